/*
 * Base activity for the app's screens. It owns a loading HUD, finishes the screen when a
 * session-expired local broadcast arrives, and hides the soft keyboard when a tap lands outside
 * the focused field. On resume, it opens the screen named by a pending notification form stored in
 * the "HNUtils" preferences. The receiver is registered in onCreate and the delayed hide tasks are
 * posted to mHandler; onDestroy releases both.
 */
package com.lanvebex.base.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.widget.EditTextLogin
import com.lanvebex.base.widget.PhoneNumberEditText
import com.lanvebex.main.activity.AppointmentScheduleActivity
import com.lanvebex.main.confirm_appointment_schedule.ConfirmAppointmentActivity
import com.lanvebex.main.disease_history.activity.DiseaseHistoryActivity
import com.lanvebex.main.notification.NotificationActivity
import com.lanvebex.main.working_schedule.activity.WorkingScheduleActivity
import com.kaopiz.kprogresshud.KProgressHUD
import org.koin.android.ext.android.inject
import timber.log.Timber

open class BaseActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate, so calling showProgress or hideProgress before super.onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hudLoading: KProgressHUD
    private lateinit var mBroadcastExpired: BroadcastReceiver
    private val userRepository: UserRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hudLoading = KProgressHUD.create(this)
            .setCancellable(false)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setDimAmount(0.5f)
        // Any local broadcast with action "NOTIFY_SESSION_EXPIRED" reaches every live
        // BaseActivity, and each one calls onSessionExpired.
        mBroadcastExpired = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                onSessionExpired()
            }
        }
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(mBroadcastExpired, IntentFilter("NOTIFY_SESSION_EXPIRED"))
    }

    /**
     * Subclasses may override this; zero or a negative value hides the keyboard at once instead of
     * after a delay.
     */
    protected open val delayHideKeyboard: Long = 500

    /**
     * Only a finger lift is checked, and the event is always passed on to super, so hiding the
     * keyboard never swallows the touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_UP) {
            val view = currentFocus
            if (view is EditText) {
                val loc = IntArray(2)
                view.getLocationOnScreen(loc)
                val rawX = ev.rawX
                val rawY = ev.rawY
                // The field's box counts x from left up to but not including left+width, and y
                // from top through top+height. For example, with a field at (100,400) of size
                // 300x50, rawX 400 is outside while rawY 450 is inside.
                if (rawX < loc[0] || rawX >= loc[0] + view.measuredWidth || rawY < loc[1] || rawY > loc[1] + view.measuredHeight) {
                    val parent = view.parent
                    // For these wrapper widgets the EditText is a child, so the tap must also fall
                    // outside the wrapper; taps elsewhere inside the wrapper keep the keyboard
                    // open.
                    if (parent is EditTextLogin || parent is PhoneNumberEditText) {
                        val viewParent = parent as View
                        val loc = IntArray(2)
                        viewParent.getLocationOnScreen(loc)
                        if (rawX < loc[0] || rawX >= loc[0] + viewParent.measuredWidth || rawY < loc[1] || rawY > loc[1] + viewParent.measuredHeight) {
                            hideSoftKeyboard(view)
                        }
                    } else {
                        hideSoftKeyboard(view)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private val mHandler = Handler()
    private fun hideSoftKeyboard(view: View) {
        // Focus is cleared first so the delayed check below can tell whether another EditText has
        // taken focus meanwhile.
        view.clearFocus()
        if (delayHideKeyboard > 0) {
            mHandler.postDelayed(object : Runnable {
                override fun run() {
                    // If the user has tapped into another field during the delay, the keyboard
                    // stays up for that field.
                    if (currentFocus !is EditText) {
                        Utils.hideSoftKeyboard(this@BaseActivity, view)
                    }
                }
            }, delayHideKeyboard)
        } else {
            Utils.hideSoftKeyboard(this, view)
        }
    }

    /**
     * Acts only when userInfo holds a value. If formNoti, company_id and role_id are all set, the
     * saved role and company must equal the selected ones. Otherwise it returns early and leaves
     * formNoti for a later resume. Example: role_id "3" with selected role 3, but company_id "7"
     * with selected company 5, so nothing opens.
     */
    override fun onResume() {
        //Kiểm tra xem user đã đăng nhập chưa
        if (userRepository.userInfo.value != null) {
            val companyIdLiveData = userRepository.selectedCompanyId.value
            val roleIdLiveData = userRepository.selectedRole.value

            val roleIdStr = this.getSharedPreferences("HNUtils", 0).getString("role_id", "") ?: ""
            val companyIdStr = this.getSharedPreferences("HNUtils", 0).getString("company_id", "") ?: ""
            val formNoti = this.getSharedPreferences("HNUtils", 0).getString("formNoti", "") ?: ""

            // If formNoti is set but either id is empty, this check is skipped and the screen
            // opens anyway.
            if (!formNoti.isNullOrEmpty() && !companyIdStr.isNullOrEmpty() && !roleIdStr.isNullOrEmpty()) {
                val roleIdPref = Integer.parseInt(roleIdStr)
                if (roleIdLiveData != null && roleIdPref == roleIdLiveData) {
                    val companyIdPref = Integer.parseInt(companyIdStr)
                    if (companyIdLiveData != null && companyIdPref == companyIdLiveData) {
                        // Do nothing companyId và roleId chính xác
                    } else {
                        super.onResume()
                        return
                    }
                } else {
                    super.onResume()
                    return
                }
            }

            //Nếu thành công thì mở activity tương ứng với formNoti
            if (!formNoti.isNullOrEmpty()) {
                // Cleared before launching so the form opens once; returning from the opened
                // screen resumes with formNoti empty.
                this.getSharedPreferences("HNUtils", 0).edit().putString("formNoti", "").apply()
                var newIntent = Intent()
                val bundle = Bundle()
                // Missing keys fall back to "0" for id, "" for form and 0 for the dates; the whole
                // bundle is sent under the "data" extra.
                bundle.putString("id", this.getSharedPreferences("HNUtils", 0).getString("id", "0"))
                bundle.putString("form", this.getSharedPreferences("HNUtils", 0).getString("form", ""))
                bundle.putLong("date_from", this.getSharedPreferences("HNUtils", 0).getLong("date_from", 0))
                bundle.putLong("date_to", this.getSharedPreferences("HNUtils", 0).getLong("date_to", 0))
                // If booking_time was stored as a non-long type, getLong throws; the error is
                // logged and current_day_time is left out of the bundle.
                try {
                    bundle.putLong("current_day_time", this.getSharedPreferences("HNUtils", 0).getLong("booking_time", 0))
                } catch (ex: Exception) {
                    Timber.e(ex.toString())
                }

                when (formNoti) {
                    "tin-tuc" -> {
                        newIntent = Intent(this, NotificationActivity::class.java)
                    }
                    "lich-hen-benh-nhan-qrcode" -> {
                        newIntent = Intent(this, AppointmentScheduleActivity::class.java)
                    }
                    "benh-su" -> {
                        newIntent = Intent(this, DiseaseHistoryActivity::class.java)
                    }
                    "xac-nhan-lich-hen" -> {
                        newIntent = Intent(this, ConfirmAppointmentActivity::class.java)
                    }
                    "thong-bao" -> {
                        newIntent = Intent(this, NotificationActivity::class.java)
                    }
                    "lich-lam-viec" -> {
                        // This screen also gets current_day_time as a top-level extra, in addition
                        // to the copy inside the bundle.
                        newIntent = Intent(this, WorkingScheduleActivity::class.java)
                        newIntent.putExtra(
                            "current_day_time",
                            this.getSharedPreferences("HNUtils", 0).getLong("booking_time", 0)
                        )
                    }
                    else -> {
                        // No screen for this form: nothing to open.
                        super.onResume()
                        // formNoti was already cleared above, so an unrecognised form is dropped
                        // without being retried.
                        return
                    }
                }
                newIntent.putExtra("data", bundle)
                startActivity(newIntent)
            }
        }

        // Every path through onResume calls super.onResume exactly once, either here or just
        // before an early return.
        super.onResume()
    }

    private fun showChooseRoleDialog(companyId: Int, roleId: Int) {}

    /**
     * Open so subclasses can react differently; by default only this activity closes.
     */
    open fun onSessionExpired() {
        finish()
    }

    fun showProgress() {
        hudLoading.show()
    }

    fun hideProgress() {
        hudLoading.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending delayed keyboard-hide tasks so none run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        hudLoading.dismiss()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastExpired)
    }
}

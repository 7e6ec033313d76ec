/*
 * Shows a paged list of notifications in a RecyclerView, fetched through NotificationViewModel and
 * collected in the activity's own list as each page result arrives. onCreate registers the
 * LiveData observers, the swipe-to-refresh and scroll listeners and the adapter's click handler.
 * The page and isLoading fields tie refresh, scroll paging and error rollback together, and
 * getData always requests the current page. Tapping an item whose company or role differs from the
 * current selection opens SwitchAccountDialog, switches account and then calls
 * onSelectCompanyAndRole. Any other tap marks the item read and opens a screen chosen by the
 * item's form string, passing its fields in a "data" bundle.
 */
package com.lanvebex.main.notification

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.di.SharedPreferencesCore
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.login.response.UserInfoCompany
import com.lanvebex.apiservice.model.main.response.GetNewsAndPromotionResponse
import com.lanvebex.apiservice.model.main.response.Notification
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.widget.BaseToolbar
import com.lanvebex.login.dialog.SwitchAccountDialog
import com.lanvebex.main.activity.AppointmentScheduleActivity
import com.lanvebex.main.activity.MainActivity
import com.lanvebex.main.confirm_appointment_schedule.ConfirmAppointmentActivity
import com.lanvebex.main.disease_history.activity.DiseaseHistoryActivity
import com.lanvebex.main.viewmodel.CategoryViewModel
import com.lanvebex.main.viewmodel.NotificationViewModel
import com.lanvebex.main.working_schedule.activity.WorkingScheduleActivity
import com.lanvebex.register.activity.RegisterRoleActivity
import com.smedic365.android.R
import com.lanvebex.application.R as AppR
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import timber.log.Timber

class NotificationActivity : BaseActivity() {
    private val apiRepository: ApiRepository by inject()
    val userRepository: UserRepository by inject()
    private val sharedPreferencesCore: SharedPreferencesCore by inject()
    val mViewModel: NotificationViewModel by viewModel()

    private var isLoading = false
    private var isPromotion = false
    private lateinit var mAdapter: NotificationAdapter
    private lateinit var viewModel: CategoryViewModel
    /**
     * Set from the "notification_type" extra when present, with 3 as both the field default and
     * the extra default; it picks the matching newCategoryId in the news and promotion result.
     */
    private var notificationType = 3

    /**
     * One-based page number: refresh resets it to 1, the scroll listener raises it, and a failed
     * later page lowers it again.
     */
    private var page = 1
    /**
     * Page size sent with every getNotification request.
     */
    private val n = 20

    /**
     * Holds every page loaded so far and becomes the adapter's listItem; the scroll listener
     * compares against its size to detect the bottom.
     */
    private var list = arrayListOf<Notification.Result>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_notification)

        // Built directly from the injected repository; it is used only for updateCurrentCompany in
        // the click handler.
        viewModel = CategoryViewModel(apiRepository)

        // Only the presence of the extra is checked, so any value switches the toolbar title to
        // the promotion string.
        if (intent != null && intent.hasExtra("isPromotion")) {
            isPromotion = true
            val toolBar = findViewById<BaseToolbar>(AppR.id.tool_bar)
            val tvTitle = toolBar.findViewById<AppCompatTextView>(AppR.id.tv_title)
            tvTitle.text = getString(R.string.btn_promotion)
        }

        if (intent != null && intent.hasExtra("notification_type")) {
            notificationType = intent.getIntExtra("notification_type", 3)
        }

        // The HUD appears only while page 1 loads, so fetching later pages while scrolling does
        // not cover the list; any false value dismisses it.
        mViewModel.isLoading.observe(this, {
            if (it) {
                if (page == 1) {
                    hudLoading.show()
                }
            } else {
                hudLoading.dismiss()
            }
        })

        mViewModel.responseGetNewsAndPromotionResponse.observe(this, {
            when (it) {
                is ApiResult.Success -> {
                    var datas =
                        it.data.results?.find { it.newCategoryId == notificationType }?.datas
                            ?: arrayListOf()

                    checkShowNoData()
                    mAdapter.notifyDataSetChanged()
                    findViewById<SwipeRefreshLayout>(AppR.id.swipe_refresh_layout).isRefreshing = false
                }

                is ApiResult.Error -> {
                    // On error the adapter is emptied, so checkShowNoData shows the empty layout.
                    mAdapter.listItem = arrayListOf()
                    mAdapter.notifyDataSetChanged()
                    checkShowNoData()
                }
            }
        })

        findViewById<BaseToolbar>(AppR.id.tool_bar).setOnClickLeftIconListener {
            finish()
        }

        // Resetting to page 1 makes the success observer clear list before adding the fresh
        // results.
        findViewById<SwipeRefreshLayout>(AppR.id.swipe_refresh_layout).setOnRefreshListener {
            page = 1
            getData()
        }

        mAdapter = NotificationAdapter(this) { item ->
            val data = item.data

            var currentCompanyId = userRepository.selectedCompanyId.value
            val currentRoleId = userRepository.selectedRole.value
            // Both ids are parsed with toInt, so they must be numeric strings. Example: role_id
            // "5" matches current role 5, but company_id "7" differs from current company 3, so
            // the dialog opens.
            if (!data.form.isNullOrEmpty() && !data.company_id.isNullOrEmpty() && !data.role_id.isNullOrEmpty() && (data.role_id.toInt() != currentRoleId || data.company_id.toInt() != currentCompanyId)) {
                SwitchAccountDialog(this, data.company_name, data.role_name, {
                    viewModel.updateCurrentCompany(
                        data.company_id.toInt(),
                        data.company_code,
                        data.company_name,
                        data.role_id.toInt(),
                        data.role_code,
                        data.role_name,
                        {
                            // listUserInfoAtHospital must be non-null here. Every entry whose
                            // companyId matches marks the item read, both on the server and
                            // locally, before the account switch.
                            userRepository.listUserInfoAtHospital.value!!.forEach {
                                if (it.companyId == data.company_id.toInt()) {
                                    mViewModel.updateRead(item._id)
                                    item.read = true
                                    mAdapter.notifyDataSetChanged()

                                    onSelectCompanyAndRole(it, data.role_id.toInt())
                                    return@forEach
                                }
                            }
                        })
                    // When the dialog is confirmed, the notification's fields go into the
                    // "HNUtils" preferences under mostly the same keys as the bundle below.
                    // Booking time is the exception: it is stored as "booking_time", not
                    // "current_day_time".
                    this@NotificationActivity.getSharedPreferences("HNUtils", MODE_PRIVATE).edit()
                        .putString("formNoti", data.form).apply()
                    this@NotificationActivity.getSharedPreferences("HNUtils", MODE_PRIVATE).edit()
                        .putString("id", data._id).apply()
                    this@NotificationActivity.getSharedPreferences("HNUtils", MODE_PRIVATE).edit()
                        .putString("role_id", data.role_id).apply()
                    this@NotificationActivity.getSharedPreferences("HNUtils", MODE_PRIVATE).edit()
                        .putString("company_id", data.company_id).apply()
                    // startDate or endDate being null or non-numeric throws here; the error is
                    // only logged. If date_from fails, date_to is skipped as well.
                    try {
                        this@NotificationActivity.getSharedPreferences("HNUtils", MODE_PRIVATE).edit()
                            .putLong("date_from", data.startDate!!.toLong()).apply()
                        this@NotificationActivity.getSharedPreferences("HNUtils", MODE_PRIVATE).edit()
                            .putLong("date_to", data.endDate!!.toLong()).apply()
                    } catch (e: Exception) {
                        Timber.e(e.toString())
                    }
                    try {
                        this@NotificationActivity.getSharedPreferences("HNUtils", MODE_PRIVATE).edit()
                            .putLong("booking_time", data.booking_time).apply()
                    } catch (e: Exception) {
                        Timber.e(e.toString())
                    }
                }).show()
                // Ends the tap here, so marking read and navigation happen only after the switch,
                // inside the callback.
                return@NotificationAdapter
            }
            // Marks the item read on the server and in the local object, so the row redraws as
            // read at once.
            mViewModel.updateRead(item._id)
            item.read = true
            mAdapter.notifyDataSetChanged()

            var intent = Intent()
            val bundle = Bundle()
            bundle.putString("id", data._id)
            bundle.putString("form", data.form)
            bundle.putString("role_id", data.role_id)
            bundle.putString("company_id", data.company_id)
            // Same pattern as in the dialog: a failure on startDate also leaves date_to out of the
            // bundle.
            try {
                bundle.putLong("date_from", data.startDate!!.toLong())
                bundle.putLong("date_to", data.endDate!!.toLong())
            } catch (e: Exception) {
                Timber.e(e.toString())
            }
            try {
                bundle.putLong("current_day_time", data.booking_time)
            } catch (e: Exception) {
                Timber.e(e.toString())
            }
            // The form string picks the target screen; "tin-tuc" opens another instance of this
            // activity. An unknown form returns before startActivity, so nothing opens even though
            // the item is already marked read.
            when (data.form) {
                "tin-tuc" -> {
                    intent = Intent(this, NotificationActivity::class.java)
                }
                "lich-hen-benh-nhan-qrcode" -> {
                    intent = Intent(this, AppointmentScheduleActivity::class.java)
                }
                "benh-su" -> {
                    intent = Intent(this, DiseaseHistoryActivity::class.java)
                }
                "xac-nhan-lich-hen" -> {
                    intent = Intent(this, ConfirmAppointmentActivity::class.java)
                }
                "lich-lam-viec" -> {
                    intent = Intent(this, WorkingScheduleActivity::class.java)
                    // The working schedule screen gets booking_time as a top-level extra as well
                    // as inside the bundle.
                    intent.putExtra("current_day_time", data.booking_time)
                }
                else -> return@NotificationAdapter
            }
            intent.putExtra("data", bundle)
            startActivity(intent)
        }
        findViewById<RecyclerView>(AppR.id.recyclerview).adapter = mAdapter

        if (intent != null && intent.hasExtra("promotion_data")) {
            var promotionData =
                intent.getParcelableArrayListExtra<GetNewsAndPromotionResponse.GetNewsAndPromotionData>(
                    "promotion_data"
                ) ?: arrayListOf<GetNewsAndPromotionResponse.GetNewsAndPromotionData>()
        } else {
            getData()
        }

        // Kept in a local so the scroll listener can ask it for the last completely visible
        // position.
        var linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(AppR.id.recyclerview).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(AppR.id.recyclerview).addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                // Loads the next page when no request is pending and the last fully visible row is
                // the final item in list. Example: with n = 20, page 1 fills 20 rows; once row 19
                // is fully visible, page becomes 2 and isLoading stays true until a result
                // arrives.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (isLoading == false) {
                        val total = linearLayoutManager?.findLastCompletelyVisibleItemPosition()
                        if (total != null && total == list.size - 1) {
                            isLoading = true
                            page += 1
                            getData()
                        }
                    }
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                }
            })

        mViewModel.notificationResult.observe(this, {
            when (it) {
                is ApiResult.Success -> {
                    isLoading = false

                    var data = it.data.results ?: arrayListOf()
                    // Page 1 replaces the list, while later pages append to it.
                    if (page == 1) {
                        list.clear()
                    }
                    list!!.addAll(data)
                    mAdapter.listItem = list!!
                    checkShowNoData()
                    mAdapter.notifyDataSetChanged()
                    findViewById<SwipeRefreshLayout>(AppR.id.swipe_refresh_layout).isRefreshing = false
                }

                is ApiResult.Error -> {
                    isLoading = false
                    // A failed later page steps page back, so reaching the bottom again requests
                    // the same page: page 3 fails, page becomes 2, and the next scroll asks for 3
                    // again. A failed first page empties only the adapter and leaves list as it
                    // was.
                    if (page > 1) {
                        page -= 1
                    } else {
                        mAdapter.listItem = arrayListOf()
                    }
                    mAdapter.notifyDataSetChanged()
                    checkShowNoData()
                }
            }
        })

        getData()
    }

    // CHỌN THÔNG TIN BỆNH VIỆN
    fun onSelectCompanyAndRole(hospital: UserInfoCompany, roleId: Int) {
        // Role change path: a null or different selected role looks up the role's status for this
        // company, with 0 when none is found. A status other than 1 sends the user to
        // RegisterRoleActivity with request code 14. Status 1 saves role and company to
        // preferences and the repository, refreshes API parameters, then replaces this screen with
        // MainActivity.
        if (userRepository.selectedRole.value == null || roleId != userRepository.selectedRole.value) {
            val roleStatus = userRepository.getSelectedRole(
                hospital.companyId ?: 0, roleId
            )?.status ?: 0
            if (roleStatus != 1) {
                val intent = Intent(this, RegisterRoleActivity::class.java)
                intent.putExtra("current_role", roleId)
                intent.putExtra("role_status", roleStatus)
                intent.putExtra("company_id", hospital.companyId)
                startActivityForResult(
                    intent,
                    14
                )
            } else {
                userRepository.selectedCompanyId.value = hospital.companyId
                sharedPreferencesCore.prefs.edit()
                    .putInt("PREF_KEY_CURRENT_ROLE", roleId)
                    .putInt("PREF_KEY_SELECTED_COMPANY_ID", hospital.companyId!!).apply()
                userRepository.selectedRole.value = roleId
                updateDefaultApiParameter()

                finish()
                startActivity(Intent(this, MainActivity::class.java))
            }
        } else {
            // Same-role path: only the company is saved and applied, and this activity stays on
            // the back stack under MainActivity. hospital.companyId must be non-null here.
            sharedPreferencesCore.prefs.edit()
                .putInt("PREF_KEY_SELECTED_COMPANY_ID", hospital.companyId!!).apply()
            userRepository.selectedCompanyId.value = hospital.companyId
            apiRepository.updateSelectedCompanyAndRole(hospital.companyId)
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    private fun updateDefaultApiParameter() {
        // Does nothing when no selected company info is found.
        userRepository.getSelectedUserInfoCompany()?.let {
            apiRepository.updateSelectedCompanyAndRole(
                it.companyId
            )
        }
    }

    private fun getData() {
        // Requests the current page with size n; the result arrives through the notificationResult
        // observer registered in onCreate.
        mViewModel.getNotification(page, n)
    }

    /**
     * Checks the adapter's list rather than list, so an error on page 1, which empties the
     * adapter, shows the no-data layout.
     */
    private fun checkShowNoData() {
        findViewById<View>(AppR.id.layout_no_data).visibility =
            if (mAdapter.listItem.isEmpty()) View.VISIBLE else View.GONE
    }


}

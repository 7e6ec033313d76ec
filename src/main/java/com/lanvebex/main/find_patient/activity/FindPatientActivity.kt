/*
 * Lets the user pick a patient and hands it back to the calling screen as a Parcelable
 * "patient_info" extra with RESULT_OK. onCreate reads a date window from the launching intent,
 * passes it to FindPatientViewModel, then connects the search box, the paged patient list and the
 * QR scan button to the view model's LiveData. Typing posts a trimmed keyword, and the keyword
 * observer reloads the paged data only when that keyword differs from the data factory's current
 * one. A QR scan returns either a patient id or a booking code, and a successful lookup of either
 * also closes the activity with the found patient.
 */
package com.lanvebex.main.find_patient.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.HNPatientInformation
import com.lanvebex.apiservice.utils.NetworkUtils
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.utils.SafeOnClickListener
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.widget.BaseToolbar
import com.lanvebex.main.assign.adapter.ReceivedPatientAdapter
import com.lanvebex.main.find_patient.viewmodel.FindPatientViewModel
import com.lanvebex.main.qr_code.activity.ScanQRCodeActivity

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

class FindPatientActivity : BaseActivity() {

    private val mViewModel by viewModel<FindPatientViewModel>()
    private lateinit var mAdapterPatient: ReceivedPatientAdapter
    private val mHandler = Handler()
    private val userRepository: UserRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.smedic365.android.R.layout.activity_find_patient)
        // A missing extra reads as 0. A from or to value of 0 is passed as null, meaning no bound,
        // while currentDate is passed unchanged even when it is 0.
        val currentDate = intent?.getLongExtra("current_day_time", 0L) ?: 0L
        val fromDate = intent?.getLongExtra("from_time", 0L) ?: 0L
        val toDate = intent?.getLongExtra("to_time", 0L) ?: 0L
        // For example, from_time 0 and to_time 1700 become initListPatient(currentDate, null,
        // 1700).
        mViewModel.initListPatient(currentDate,
            if (fromDate > 0L) fromDate else null,
            if (toDate > 0L) toDate else null)

        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar).setOnClickLeftIconListener {
            finish()
        }

        findViewById<AppCompatEditText>(com.lanvebex.application.R.id.edt_search).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Clears any pending handler messages before the new keyword is posted.
                mHandler.removeCallbacksAndMessages(null)
                // A null Editable becomes an empty string. Trimming turns "  abc " into "abc", so
                // padding spaces never reach the search.
                mViewModel.keyword.postValue(s?.toString()?.trim() ?: "")
            }

        })

        // Any editor action only drops focus and hides the keyboard. Returning true consumes the
        // action, and the text watcher, not this listener, drives the search.
        findViewById<AppCompatEditText>(com.lanvebex.application.R.id.edt_search).setOnEditorActionListener { v, actionId, _ ->
            v.clearFocus()
            Utils.hideSoftKeyboard(this, v)
            true
        }

        findViewById<RecyclerView>(com.lanvebex.application.R.id.list_patient).layoutManager = LinearLayoutManager(this)
        // The fourth flag is true only when the selected role's value equals 3. The click callback
        // returns the tapped item as the activity result and finishes, just like the QR lookups
        // below.
        mAdapterPatient = ReceivedPatientAdapter(this, true, false,
            userRepository.selectedRole.value == 3,
            {
                val result = Intent()
                result.putExtra("patient_info", it as Parcelable)
                setResult(Activity.RESULT_OK, result)
                finish()
            })
        findViewById<RecyclerView>(com.lanvebex.application.R.id.list_patient).adapter = mAdapterPatient

        mViewModel.listHNPatient.observe(this, Observer<PagedList<HNPatientInformation>> {
            mAdapterPatient.submitList(it)
        })

        // This flag and isLoading both set the same progress bar, so whichever emitted last
        // decides whether it is shown.
        mViewModel.isLoadingListPatient.observe(this, Observer{
            findViewById<View>(com.lanvebex.application.R.id.progress_bar).visibility = if(it == true) View.VISIBLE else View.GONE
        })

        mViewModel.isLoading.observe(this, Observer {
            findViewById<View>(com.lanvebex.application.R.id.progress_bar).visibility = if(it == true) View.VISIBLE else View.GONE
        })

        mViewModel.isEmptyPatients.observe(this, Observer {
            findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_no_data).visibility = if(it == true) View.VISIBLE else View.GONE
        })

        // A null or blank error message falls back to the generic load-failure string.
        mViewModel.errorLoadingPatient.observe(this, Observer {
            Utils.showToast(this, if(it.isNullOrBlank())
                getString(com.smedic365.android.R.string.msg_fail_to_load_list_patient) else it)
        })

        // The comparison skips a reload when the trimmed keyword is unchanged. For example, typing
        // "abc" then "abc " posts "abc" twice, but only the first post refreshes.
        mViewModel.keyword.observe(this, Observer {
            if(mViewModel.dataFactory.keyword != it){
                mViewModel.dataFactory.updateKeyword(it)
                mViewModel.refreshPatientData()
            }
        })

        // get patient info by id scanned from QR code
        mViewModel.responseGetBookingInfo.observe(this, Observer { result ->
            when (result) {
                is ApiResult.Success -> {
                    // Success with null data or null results does nothing, and the screen stays
                    // open.
                    result.data?.results?.let {
                        val resultIntent = Intent()
                        resultIntent.putExtra("patient_info", it as Parcelable)
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    }
                }

                is ApiResult.Error -> Utils.showToast(this, if (result.message.isNullOrBlank())
                    getString(com.smedic365.android.R.string.msg_fail_to_get_patient_info) else result.message)
            }
        })

        // get today patient by booking code
        mViewModel.responseGetPatientByBookingCode.observe(this, Observer { result ->
            when (result) {
                is ApiResult.Success -> {
                    // Only the first match is returned. An empty or null list leaves the screen
                    // open without any message.
                    result.data?.results?.firstOrNull()?.let {
                        val result = Intent()
                        result.putExtra("patient_info", it as Parcelable)
                        setResult(Activity.RESULT_OK, result)
                        finish()
                    }
                }

                is ApiResult.Error -> Utils.showToast(this, if (result.message.isNullOrBlank())
                    getString(com.smedic365.android.R.string.msg_fail_to_get_patient_info) else result.message)
            }
        })


        // Request code 25 links this launch to the check in onActivityResult. The scanner receives
        // scan_type 1.
        findViewById<AppCompatImageView>(com.lanvebex.application.R.id.btn_scan_qr_code).setOnClickListener(SafeOnClickListener {
            val intentQRCode = Intent(this, ScanQRCodeActivity::class.java)
            intentQRCode.putExtra("scan_type", 1)
            startActivityForResult(intentQRCode, 25)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled scans and other request codes are ignored.
        if(requestCode == 25 && resultCode == Activity.RESULT_OK){
            val idPatient = data?.getLongExtra("id_patient", 0L) ?: 0L
            // A positive id takes priority over a booking code. The network check applies only to
            // the id lookup.
            if(idPatient > 0L) {
                if(NetworkUtils.isNetworkConnected(this)){
                    mViewModel.getPatientInformation(idPatient)
                } else {
                    Toast.makeText(this, com.lanvebex.apiservice.R.string.error_network_not_available, Toast.LENGTH_SHORT).show()
                }
            } else {
                // A missing or blank booking code results in no lookup and no message.
                val bookingCode = data?.getStringExtra("booking_code")?:""
                if(bookingCode.isNotBlank()){
                    mViewModel.getPatientInfoByBookingCode(bookingCode)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any queued handler messages so none are delivered after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null)
    }
}

/*
 * Shows a pull-to-refresh list of appointment schedules for the signed-in user and lets them
 * confirm, cancel or reject each one, or open the dialer or messaging app for its contact. The
 * activity builds the adapter, subscribes to the view model's LiveData streams and then requests
 * the list. Adapter callbacks store the tapped row in the view model's currentFocusPosition before
 * calling confirm or cancel. The matching observer later reads that position to drop the row
 * locally rather than reloading the list. One loading stream drives both the progress HUD and the
 * swipe spinner.
 */
package com.lanvebex.main.confirm_appointment_schedule

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.AppointmentScheduleData
import com.lanvebex.apiservice.model.main.response.AppointmentScheduleResponse
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.viewmodel.ConfirmAppointmentViewModel
import com.smedic365.android.R

import kotlinx.android.synthetic.main.activity_confirm_appointment.*
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Passes itself to the adapter, so row button taps arrive in the onClick overrides at the bottom.
 */
class ConfirmAppointmentActivity : BaseActivity(), OnActionClickConfirmAppointmentListener {

    private lateinit var mAdapter: ConfirmAppointmentAdapter
    private val mViewModel: ConfirmAppointmentViewModel by viewModel()
    private val userConfig: UserRepository by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_appointment)
        tool_bar.setOnClickLeftIconListener(View.OnClickListener { finish() })
        recyclerview.layoutManager = LinearLayoutManager(this)
        mAdapter = ConfirmAppointmentAdapter(
            this,
            this,
            arrayListOf(),
            true
        )
        // Company list is read once from the repository's current value; it falls back to an empty
        // list if the value is not loaded yet, and later changes are not pushed to the adapter.
        mAdapter.listCompanies = userConfig.listCompanies.value ?: arrayListOf()
        recyclerview.adapter = mAdapter
        // Observers are attached before the first request so its result and loading state reach
        // the screen.
        observerData()
        getData()
        // set on refresh listener
        refresh_layout.setOnRefreshListener {
            // Swipe refresh reuses the same request; the spinner is stopped by the loading
            // observer, not here.
            getData()
        }
    }

    private fun observerData() {
        // get list appointment
        mViewModel.responseListAppointment.observe(this, Observer { result ->
            when (result) {
                is ApiResult.Success<AppointmentScheduleResponse> -> {
                    val data = result.data
                    // A null results field becomes an empty list, so the empty-state label is
                    // shown instead of an error.
                    val listItem = data.results ?: arrayListOf()
                    mAdapter.listItem = listItem
                    mAdapter.notifyDataSetChanged()
                    tv_no_data.visibility = if (listItem.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
                is ApiResult.Error -> {
                    // A blank server message is replaced by the local fallback text.
                    val msg = result.message.ifBlank { getString(R.string.msg_fail_to_get_list_appointment) }
                    Utils.showToast(context = this, message = msg)
                }
            }
        })

        // loading status
        mViewModel.isLoading.observe(this, Observer {
            if (it == true) {
                // During a swipe refresh the spinner is already visible, so the HUD is dismissed
                // to avoid showing two indicators.
                if (!refresh_layout.isRefreshing) {
                    hudLoading.show()
                } else {
                    hudLoading.dismiss()
                }
            } else {
                hudLoading.dismiss()
            }
            // The spinner stops on false or null, whichever way the load was started.
            if (it != true) {
                refresh_layout.isRefreshing = false
            }
        })

        // cancel appointment
        mViewModel.responseCancelAppointment.observe(this, Observer { result ->
            when (result) {
                is ApiResult.Error -> {
                    val msg = result.message.ifBlank { getString(R.string.msg_has_an_error) }
                    Utils.showToast(context = this, message = msg)
                }

                is ApiResult.Success -> {
                    val resp = result.data
                    // Transport success alone is not enough; the body's status must be true,
                    // otherwise its error message is shown.
                    if (resp.status == true) {
                        // The position was saved by onClickReject or onClickCancel. With 3 rows,
                        // only 0 to 2 pass the range check; a stale position such as 3, left after
                        // a refresh shrank the list, removes nothing, but the success toast still
                        // appears.
                        val selectedPosition = mViewModel.currentFocusPosition
                        // remove the cancelled item from the list
                        if (selectedPosition in 0..(mAdapter.itemCount - 1)) {
                            (mAdapter.listItem[selectedPosition].meta)?.apply {
                                isCancelled = 1
                                cancelledRole = userConfig.getSelectedRoleModel()
                            }
                            mAdapter.listItem.removeAt(selectedPosition)
                            mAdapter.notifyDataSetChanged()
                        }
                        val msg = getString(R.string.msg_cancel_appointment_successfully)
                        Utils.showToast(context = this, message = msg)
                        // The empty label is recomputed from the adapter after the removal.
                        tv_no_data.visibility = if (mAdapter.itemCount == 0) View.VISIBLE else View.GONE
                    } else {
                        val msg = (resp.errors?.message ?: "").ifBlank { getString(R.string.msg_has_an_error) }
                        Utils.showToast(context = this, message = msg)
                    }
                }
            }
        })

        // confirm appointment
        mViewModel.responseConfirmAppointment.observe(this, Observer { result ->
            when (result) {
                is ApiResult.Error -> {
                    val msg = result.message.ifBlank { getString(R.string.msg_has_an_error) }
                    Utils.showToast(context = this, message = msg)
                }
                is ApiResult.Success -> {
                    // Unlike cancel, confirm success does not check a status field; any Success
                    // removes the focused row.
                    val selectedPosition = mViewModel.currentFocusPosition
                    if (selectedPosition in 0..(mAdapter.itemCount - 1)) {
                        mAdapter.listItem[selectedPosition].meta?.isVerified = 1
                        mAdapter.listItem[selectedPosition].meta?.isCancelled = 0
                        mAdapter.listItem.removeAt(selectedPosition)
                        mAdapter.notifyDataSetChanged()
                    }
                    val msg = getString(R.string.msg_confirm_appointment_successfully)
                    Utils.showToast(context = this, message = msg)
                    // RESULT_OK tells the launching screen that at least one confirmation
                    // happened.
                    setResult(Activity.RESULT_OK)
                }
            }
        })
    }

    private fun getData() {
        // If user info is not loaded, an empty user name is still sent.
        val userName = userConfig.userInfo.value?.userName ?: ""
        mViewModel.getListAppointment(userName = userName)
    }

    override fun onClickCall(confirmAppointmentSchedule: AppointmentScheduleData) {
        // ACTION_DIAL only opens the dialer with the number filled in; a missing number yields a
        // bare "tel:" and an empty dialer.
        val callIntent = Intent(
            Intent.ACTION_DIAL,
            Uri.parse("tel:" + (confirmAppointmentSchedule.meta?.phoneNumber ?: ""))
        )
        startActivity(callIntent)
    }

    override fun onClickConfirm(confirmAppointmentSchedule: AppointmentScheduleData, position: Int) {
        // The position must be stored before the request, because the confirm observer reads it
        // when the response arrives.
        mViewModel.currentFocusPosition = position
        mViewModel.confirmAppointment(
            id = confirmAppointmentSchedule.appointmentId ?: "",
            title = confirmAppointmentSchedule.title,
            start = confirmAppointmentSchedule.start,
            end = confirmAppointmentSchedule.end
        )
    }

    /**
     * Reject sends the same cancel request as onClickCancel, including the selected role, and is
     * handled by the cancel observer.
     */
    override fun onClickReject(confirmAppointmentSchedule: AppointmentScheduleData, position: Int) {
        mViewModel.currentFocusPosition = position
        mViewModel.cancelAppointment(
            id = confirmAppointmentSchedule.appointmentId ?: "",
            title = confirmAppointmentSchedule.title,
            start = confirmAppointmentSchedule.start,
            end = confirmAppointmentSchedule.end,
            role = userConfig.getSelectedRoleModel()
        )
    }

    override fun onClickSendMessage(confirmAppointmentSchedule: AppointmentScheduleData) {
        // Reads the top-level phoneNumber, whereas onClickCall reads meta.phoneNumber.
        val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("sms:" + (confirmAppointmentSchedule.phoneNumber)))
        startActivity(smsIntent)
    }

    override fun onClickCancel(confirmAppointmentSchedule: AppointmentScheduleData, position: Int) {
        // Overwrites any position stored by an earlier tap, so with two requests in flight both
        // responses act on the latest row.
        mViewModel.currentFocusPosition = position
        mViewModel.cancelAppointment(
            id = confirmAppointmentSchedule.appointmentId ?: "",
            title = confirmAppointmentSchedule.title,
            start = confirmAppointmentSchedule.start,
            end = confirmAppointmentSchedule.end,
            role = userConfig.getSelectedRoleModel()
        )
    }
}

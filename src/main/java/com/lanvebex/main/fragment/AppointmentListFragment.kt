/*
 * Shows the user's appointments from a view model shared with the host activity, fetching again
 * whenever the selected time period or search keyword changes, or the user pulls to refresh. Setup
 * runs once in onActivityCreated: it hands the injected repository to the view model, attaches the
 * adapter, registers the observers and posts a default "all next" period, and that post drives the
 * first fetch through the period observer. Results arrive as ApiResult values. On success, each
 * appointment's meta address is rewritten from the user's company list before the adapter's data
 * is replaced. Row actions dial, send a text, open a confirmation code in the activity, or confirm
 * a cancellation that fetches again on success.
 */
package com.lanvebex.main.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.interfaces.AppointmentSchedule
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.AppointmentScheduleData
import com.lanvebex.base.model.AllNextPeriod
import com.lanvebex.base.model.CustomPeriod
import com.lanvebex.base.model.TimePeriod
import com.lanvebex.base.model.TodayPeriod
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.activity.AppointmentScheduleActivity
import com.lanvebex.main.adapter.AppointmentScheduleAdapter
import com.lanvebex.main.adapter.OnActionClickAppointmentListener
import com.lanvebex.main.dialog.AppointmentTimeDialog
import com.lanvebex.main.viewmodel.AppointmentScheduleViewModel
import com.lanvebex.reserve.dialog.ConfirmDeleteAppointmentDialog
import com.smedic365.android.R

import java.util.Date

import org.koin.android.ext.android.inject

class AppointmentListFragment : Fragment(), OnActionClickAppointmentListener,
    View.OnClickListener {
    private val apiRepository: ApiRepository by inject()
    private val userConfig: UserRepository by inject()
    /**
     * The inflated view is kept for the fragment's lifetime, so a fragment coming back from the
     * back stack reuses the same view and the same adapter.
     */
    private var mView: View? = null
    private var isInitialized = false
    private lateinit var mViewModel: AppointmentScheduleViewModel
    private lateinit var mAppointmentAdapter: AppointmentScheduleAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated only once; later calls return the cached view.
        if (mView == null) mView =
            inflater.inflate(R.layout.fragment_appointment_schedule_list, container, false)
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated can run again when the cached view is reattached, and this guard keeps
        // observers and listeners from being registered a second time.
        if (isInitialized) return
        isInitialized = true
        // The view model is scoped to the activity, so every fragment of that activity shares the
        // same period, keyword and results.
        mViewModel = ViewModelProviders.of(requireActivity())
            .get(AppointmentScheduleViewModel::class.java)
        // The repository is assigned before any observer can trigger a fetch.
        mViewModel.apiRepository = apiRepository

        requireView().findViewById<RecyclerView>(R.id.list_appointment).layoutManager =
            LinearLayoutManager(requireActivity())
        mAppointmentAdapter = AppointmentScheduleAdapter(arrayListOf(), this)
        requireView().findViewById<RecyclerView>(R.id.list_appointment).adapter =
            mAppointmentAdapter
        requireView().findViewById<AppCompatTextView>(R.id.tv_filter_time)
            .setOnClickListener(this)
        initObserver()
        // The period is posted after the observers exist, and its arrival sets the filter label
        // and runs the first fetch.
        mViewModel.selectedTimePeriod
            .postValue(AllNextPeriod(getString(R.string.btn_all_next)))
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            getData()
        }
        // Each keyword change triggers getData; getData itself sends only the user name and role.
        mViewModel.keyword.observe(this, Observer {
            getData()
        })
    }

    private fun initObserver() {
        // TodayPeriod and AllNextPeriod show their title, while a CustomPeriod shows both ends in
        // the "HH:mm dd/MM/yyyy" pattern joined by " - ". Any other period type keeps the old
        // label but still triggers a fetch.
        mViewModel.selectedTimePeriod.observe(this, Observer { time ->
            if (time is TodayPeriod || time is AllNextPeriod) {
                requireView().findViewById<AppCompatTextView>(R.id.tv_filter_time).text =
                    time.title
            } else if (time is CustomPeriod) {
                requireView().findViewById<AppCompatTextView>(R.id.tv_filter_time).text =
                    String.format(
                        "%s - %s",
                        TimeUtils.dateFormat(
                            Date(time.start),
                            "HH:mm dd/MM/yyyy"
                        ),
                        TimeUtils.dateFormat(
                            Date(time.end),
                            "HH:mm dd/MM/yyyy"
                        )
                    )
            }
            getData()
        })

        mViewModel.isLoading.observe(this, Observer {
            // The centre spinner appears only if the swipe layout isn't already showing its own
            // indicator, so at most one indicator is visible at a time.
            requireView().findViewById<View>(R.id.progress_bar).visibility =
                if (it == true && requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing.not()) View.VISIBLE
                else View.GONE
            // The end of loading, whether it succeeded or failed, also stops the pull-to-refresh
            // animation.
            if (it != true)
                requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing =
                    false
        })

        // Only a success whose status is true fetches the list again. An error, or a success with
        // any other status, shows the server's message, or the generic error text when that
        // message is blank.
        mViewModel.responseCancelAppointment.observe(this, Observer {
            when (it) {
                is ApiResult.Error -> {
                    val message = it.message
                    Utils.showToast(
                        requireActivity(),
                        message.ifBlank { getString(R.string.msg_has_an_error) })
                }
                is ApiResult.Success -> {
                    if (it.data.status == true) getData()
                    else {
                        // A null errors object becomes an empty message and then falls back to the
                        // generic text.
                        val message = it.data.errors?.message ?: ""
                        Utils.showToast(
                            requireContext(),
                            message.ifBlank { getString(R.string.msg_has_an_error) })
                    }
                }
            }
        })

        mViewModel.isEmpty.observe(this, Observer {
            requireView().findViewById<AppCompatTextView>(R.id.tv_no_data).visibility =
                if (it == true) View.VISIBLE else View.GONE
        })
        mViewModel.responseListAppointment.observe(this, Observer {
            when (it) {
                is ApiResult.Error -> {
                    val message = it.message
                    Utils.showToast(
                        requireActivity(),
                        message.ifBlank { getString(R.string.msg_fail_to_get_list_appointment) })
                }
                is ApiResult.Success -> {
                    // Null results are treated as an empty list, so the no-data label still
                    // appears.
                    val data = it.data.results ?: arrayListOf()
                    // Show the clinic name, plus its address when known, for each appointment
                    data.forEachIndexed { _, appointmentScheduleData ->
                        val company = userConfig.listCompanies.value?.find { company ->
                            company.companyId == appointmentScheduleData.meta?.companyId
                        }
                        // When no company matches, or meta is null, the address stays unchanged.
                        // For example, a company named "A" with address "B" gives "A - B", and a
                        // blank address gives just "A".
                        company?.let { value ->
                            if (value.address.isNullOrBlank()) {
                                appointmentScheduleData.meta?.address = company.companyName ?: ""
                            } else {
                                appointmentScheduleData.meta?.address =
                                    "${company.companyName ?: ""} - ${company.address ?: ""}"
                            }
                        }
                    }
                    mAppointmentAdapter.listData = data
                    mAppointmentAdapter.notifyDataSetChanged()
                    // Posting isEmpty updates the no-data label through its observer.
                    mViewModel.isEmpty.postValue(data.isEmpty())
                }
            }
        })
    }

    /**
     * A missing user name is sent as "" and a missing role as 0.
     */
    private fun getData() {
        mViewModel.getListAppointment(
            userConfig.userInfo.value?.userName ?: "",
            userConfig.selectedRole.value ?: 0
        )
    }

    override fun onClickQrCode(appointmentSchedule: AppointmentSchedule) {
        // When the fragment is hosted by any other activity, this tap does nothing.
        if (activity is AppointmentScheduleActivity) {
            (activity as AppointmentScheduleActivity).openConfirmationCode(appointmentSchedule)
        }
    }

    override fun onClickCall(appointmentSchedule: AppointmentSchedule) {
        // The same lookup serves both the dial action and the text action.
        val phoneNumber = getContactFromAppointment(appointmentSchedule)
        val call = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
        requireActivity().startActivity(call)
    }

    override fun onClickSendMessage(appointmentSchedule: AppointmentSchedule) {
        val phoneNumber = getContactFromAppointment(appointmentSchedule)
        val sms = Intent(Intent.ACTION_SENDTO, Uri.parse("sms:$phoneNumber"))
        requireActivity().startActivity(sms)
    }

    override fun onClickCancel(appointmentSchedule: AppointmentSchedule) {
        // The index of the tapped item is stored in the view model; it is -1 if that item isn't in
        // the adapter's list.
        mViewModel.currentFocusPosition = mAppointmentAdapter.listData.indexOf(appointmentSchedule)
        // The role is read when the dialog opens, so the cancel request uses that role even if the
        // selection changes before the user confirms.
        val role = userConfig.getSelectedRoleModel()

        // Only AppointmentScheduleData rows open the confirmation dialog; other
        // AppointmentSchedule types are ignored.
        if (appointmentSchedule is AppointmentScheduleData) {
            ConfirmDeleteAppointmentDialog(
                requireActivity(),
                appointmentSchedule.patientName,
                appointmentSchedule.doctorName,
                appointmentSchedule.typeAppointment,
                appointmentSchedule.start,
                appointmentSchedule.address,
                appointmentSchedule.cancelledRole,
                object : ConfirmDeleteAppointmentDialog.OnActionClickListener {
                    override fun onClickConfirm() {
                        // A null appointmentId is sent as an empty string. The result comes back
                        // through the responseCancelAppointment observer.
                        mViewModel.cancelAppointment(
                            appointmentSchedule.appointmentId ?: "",
                            appointmentSchedule.title,
                            appointmentSchedule.start,
                            appointmentSchedule.end,
                            role
                        )
                    }
                }
            ).show()
        }
    }

    private fun getContactFromAppointment(appointmentSchedule: AppointmentSchedule): String {
        // The appointment's own number is used first. If it is blank, the number of the matching
        // selected company is used, and if both are missing the intent gets a URI with an empty
        // number.
        var phoneNumber = appointmentSchedule.phoneNumber
        if (phoneNumber.isNullOrBlank() && appointmentSchedule is AppointmentScheduleData)
            phoneNumber = userConfig.getSelectedCompany(appointmentSchedule.companyId)?.phoneNumber
        return phoneNumber ?: ""
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_filter_time -> {
                // The dialog opens with the current period preselected. The chosen period is
                // posted, and the period observer then updates the label and fetches again.
                AppointmentTimeDialog(
                    requireActivity(),
                    mViewModel.selectedTimePeriod.value,
                    { time: TimePeriod ->
                        mViewModel.selectedTimePeriod.postValue(time)
                    },
                ).show()
            }
        }
    }
}

/*
 * Holds the state of a working-schedule screen: the examination configurations, a day's and a
 * month's appointments, and the dates, times, weekdays and slots being edited, all as LiveData.
 * Requests go two ways. Repository calls take callbacks that post their result and a loading
 * state. Configuration add, update and delete run in coroutines on the main dispatcher, and their
 * results are read by the internal success handlers. On success those handlers show a toast,
 * navigate up and reload the configuration list for the logged-in user; otherwise they toast the
 * server's message or a fixed fallback string.
 */
package com.lanvebex.main.working_schedule.viewmodel

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.NavHostFragment
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.login.response.RoleModel
import com.lanvebex.apiservice.model.main.request.BooleanRequest
import com.lanvebex.apiservice.model.main.response.AppointmentScheduleData
import com.lanvebex.apiservice.model.main.response.AppointmentScheduleResponse
import com.lanvebex.apiservice.model.main.response.DayInWeek
import com.lanvebex.apiservice.model.main.response.GetAllConfigurationExaminationResponse
import com.lanvebex.apiservice.model.main.response.GetConfigurationExaminationResponse
import com.lanvebex.apiservice.model.main.response.ResultsConfigurationExamination
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject
import com.lanvebex.main.working_schedule.viewmodel.addConfigurationExamination as addConfigurationExaminationRequest
import com.lanvebex.main.working_schedule.viewmodel.deleteConfigurationExamination as deleteConfigurationExaminationRequest
import kotlin.coroutines.CoroutineContext

/**
 * Because the class is its own CoroutineScope, every bare launch here uses the coroutineContext
 * defined below. KoinComponent lets the repositories be injected with by inject(), which resolves
 * them lazily on first access. The context is used for the toasts that every response handler
 * shows.
 */
class WorkingScheduleViewModel(var context: Context) : ViewModel(), CoroutineScope, KoinComponent {
    /**
     * Set to LOADING only while a repository result is ApiResult.Loading; any other result,
     * whether it failed or not, sets LOADED.
     */
    var networkState: MutableLiveData<LoadingNetworkState> = MutableLiveData()
    val apiRepository: ApiRepository by inject()
    private val userRepository: UserRepository by inject()

    /**
     * Replaced as a whole by allConfigurationExaminationSuccess, and only when the server reports
     * status true.
     */
    var listConfigurationExamination = MutableLiveData<ArrayList<ResultsConfigurationExamination>>()
    /**
     * On any failure of getListOfAppointments this receives an empty list rather than keeping its
     * previous contents.
     */
    var listAppointmentsOfDay: MutableLiveData<ArrayList<AppointmentScheduleData>> =
        MutableLiveData()
    var listAppointmentsMonth: MutableLiveData<ArrayList<AppointmentScheduleData>> =
        MutableLiveData()

    var selectedDate: MutableLiveData<IntArray> = MutableLiveData()
    var selectedStartDate: MutableLiveData<Long> = MutableLiveData()
    var selectedEndDate: MutableLiveData<Long> = MutableLiveData()
    var listSlots: MutableLiveData<ArrayList<String>> = MutableLiveData()
    var currentListSlots: MutableLiveData<ArrayList<String>> = MutableLiveData()
    var dayInWeek: MutableLiveData<ArrayList<DayInWeek>> = MutableLiveData()
    /**
     * Cleared by resetAll; the parameterless deleteConfigurationExamination reads its id.
     */
    var selectedExamination: MutableLiveData<ResultsConfigurationExamination?> = MutableLiveData()
    var isAddConfigurationExamination = MutableLiveData<Boolean>()
    var selectedStartTime: MutableLiveData<Long> = MutableLiveData()
    var selectedEndTime: MutableLiveData<Long> = MutableLiveData()
    var numberExamination: MutableLiveData<Int> = MutableLiveData()

    var tmpSelectedStartTime: MutableLiveData<Long> = MutableLiveData()
    var tmpSelectedEndTime: MutableLiveData<Long> = MutableLiveData()
    var tmpNumberExamination: MutableLiveData<Int> = MutableLiveData()

    /**
     * Receives every result of the call, Loading included, so observers must check the ApiResult
     * type themselves.
     */
    val responseCancelAppointment = MutableLiveData<ApiResult<BaseResponse>>()
    val responseConfirmAppointment = MutableLiveData<ApiResult<BaseResponse>>()
    var currentFocusPosition = -1
    /**
     * Captured once, when the view model is created, and nothing in this class updates it
     * afterwards.
     */
    var currentTime = Calendar.getInstance()

    /**
     * Returns at once; the request runs later in a coroutine under the shared job, so clearing the
     * view model cancels it.
     */
    fun addConfigurationExamination(fragment: Fragment) {
        launch {
            // Built from the chosen dates, weekdays and slots (AddConfigurationExamination.kt).
            addConfigurationExaminationRequest(fragment)
        }
    }

    fun getAllConfigurationExamination(userName: String) {
        launch { getAllConfigurationExaminationAsync(userName) }
    }

    fun updateConfigurationExamination(id: String, fragment: Fragment) {
        launch {
            // The view model is passed as this@WorkingScheduleViewModel because inside launch a
            // bare this refers to the coroutine's own scope; the action object is built and then
            // invoked at once with ().
            UpdateConfigurationExaminationAction(this@WorkingScheduleViewModel, id, fragment)()
        }

    }

    /**
     * This overload takes an explicit id; the overload at the end of the class takes the id from
     * selectedExamination instead.
     */
    fun deleteConfigurationExamination(id: String, fragment: Fragment) {
        launch {
            deleteConfigurationExaminationRequest(id, fragment)
        }
    }

    /**
     * Uses the same repository call as getListOfAppointmentsFollowMonth; the difference is that
     * this one posts its results straight to listAppointmentsOfDay.
     */
    fun getListOfAppointments(userName: String, start: Long, end: Long) {
        apiRepository.getListOfAppointmentsFollowMonth(
            userName = userName,
            startTime = start,
            endTime = end
        ) { response ->
            networkState.postValue(if (response is ApiResult.Loading) LoadingNetworkState.LOADING else LoadingNetworkState.LOADED)
            // status is a nullable Boolean, so a null status counts as failure just as false does.
            if (response is ApiResult.Success && response.data.status == true) {
                getListOfAppointmentsResponseSuccess(response = response.data)
            } else {
                // Any failure is shown as an empty list
                getListOfAppointmentsResponseSuccess(
                    AppointmentScheduleResponse(null, null, ArrayList(), true, null)
                )
            }
        }
    }

    /**
     * Unlike getListOfAppointments, a successful response is handed to a coroutine for further
     * processing before anything is posted.
     */
    fun getListOfAppointmentsFollowMonth(userName: String, startTime: Long, endTime: Long) {
        apiRepository.getListOfAppointmentsFollowMonth(
            userName = userName,
            startTime = startTime,
            endTime = endTime
        ) { response ->
            networkState.postValue(if (response is ApiResult.Loading) LoadingNetworkState.LOADING else LoadingNetworkState.LOADED)
            if (response is ApiResult.Success && response.data.status == true) {
                getListOfAppointmentsFollowMonthResponseSuccess(response = response.data)
            } else {
                // Any failure is shown as an empty list
                getListOfAppointmentsFollowMonthResponseSuccess(
                    AppointmentScheduleResponse(null, null, ArrayList(), true, null)
                )
            }
        }
    }

    private val job = SupervisorJob()

    /**
     * Every launch shares one SupervisorJob on the main dispatcher, so one call failing or being
     * cancelled does not cancel the others; all are cancelled when the view model is cleared.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * The job is cancelled before super.onCleared(), so no pending request can toast or navigate
     * once the view model is gone. Any launch after this point starts already cancelled.
     */
    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

    /**
     * The response is checked in a fixed order: status true wins, then the server's error message,
     * then the fallback string resource.
     */
    internal fun onAddConfigurationExaminationSuccess(
        makeConExaminationResponse: GetConfigurationExaminationResponse,
        fragment: Fragment
    ) {
        var status = makeConExaminationResponse.status
        var results = makeConExaminationResponse.results
        var errors = makeConExaminationResponse.errors
        var msgSuccess = errors?.message
        if (status == true) {
            Utils.showToast(context, R.string.msg_successful_configuration_examination)
            // navigateUp runs before the reload; the reload is asynchronous, so the list refreshes
            // after the previous screen is back.
            NavHostFragment.findNavController(fragment).navigateUp()
            // The user name is read from userInfo's current value; if no user info is loaded, the
            // reload is sent with an empty name.
            val userInfo = userRepository.userInfo.value
            val userName: String = userInfo?.userName ?: ""
            getAllConfigurationExamination(userName)
        } else if (msgSuccess != null) {
            Utils.showToast(context, msgSuccess)
        } else {
            Utils.showToast(context, R.string.error_confirm_phonenumber)
        }
    }

    /**
     * Only the success case changes state; on an error the existing list stays in place and a
     * toast is shown.
     */
    internal fun allConfigurationExaminationSuccess(
        response: GetAllConfigurationExaminationResponse
    ) {
        var status = response.status
        var errors = response.errors
        var msgSuccess = errors?.message

        if (status == true) {
            // postValue makes this callable from any thread; the list is delivered later on the
            // main thread.
            listConfigurationExamination.postValue(response.results)
        } else if (msgSuccess != null) {
            Utils.showToast(context, msgSuccess)
        } else {
            Utils.showToast(context, R.string.error_confirm_phonenumber)
        }
    }

    internal fun updateConfigurationExaminationSuccess(
        response: BooleanRequest,
        fragment: Fragment
    ) {
        val status = response.status
        var errors = response.errors
        var results = response.results
        var msgSuccess = errors?.message

        // Unlike the add handler, success here also requires a non-null results.
        if (status == true && results != null) {
            Utils.showToast(context, R.string.msg_successful_update_examination)
            NavHostFragment.findNavController(fragment).navigateUp()
            val userInfo = userRepository.userInfo.value
            val userName: String = userInfo?.userName ?: ""
            getAllConfigurationExamination(userName)
        } else if (msgSuccess != null) {
            Utils.showToast(context, msgSuccess)
        } else {
            Utils.showToast(context, R.string.error_confirm_phonenumber)
        }
    }


    internal fun deleteConfigurationExaminationSuccess(
        response: BooleanRequest,
        fragment: Fragment
    ) {
        val status = response.status
        var errors = response.errors
        var results = response.results
        var msgSuccess = errors?.message
        if (status == true && results != null) {
            Utils.showToast(context, R.string.msg_successful_delete_examination)
            // resetAll runs before navigateUp, so the editing selections are already empty when
            // the previous screen resumes.
            resetAll()
            NavHostFragment.findNavController(fragment).navigateUp()
            val userInfo = userRepository.userInfo.value
            val userName: String = userInfo?.userName ?: ""
            getAllConfigurationExamination(userName)
        } else if (msgSuccess != null) {
            Utils.showToast(context, msgSuccess)
        } else {
            Utils.showToast(context, R.string.error_confirm_phonenumber)
        }
    }

    /**
     * Success posts the results even when the list is empty; the two error branches leave
     * listAppointmentsOfDay unchanged.
     */
    private fun getListOfAppointmentsResponseSuccess(response: AppointmentScheduleResponse) {
        val status = response.status
        val errors = response.errors
        val msgError = errors?.message
        val results = response.results
        if (status == true) {
            listAppointmentsOfDay.postValue(results)
        } else if (msgError != null) {
            Utils.showToast(context, msgError)
        } else {
            Utils.showToast(context, R.string.error_confirm_phonenumber)
        }
    }

    private fun getListOfAppointmentsFollowMonthResponseSuccess(response: AppointmentScheduleResponse) {
        val status = response.status
        val errors = response.errors
        val msgError = errors?.message
        val results = response.results
        if (status == true) {
            // Runs in a coroutine on the main dispatcher, so this handler returns before the month
            // data is processed. If the view model is cleared first, the work is cancelled.
            launch {
                // Fills CalendarManager's per-day counts, rebuilds the months, then posts results.
                getListOfAppointmentsFollowMonthResponseSuccessAsync(
                    results
                )
            }
        } else if (msgError != null) {
            Utils.showToast(context, msgError)
        } else {
            Utils.showToast(context, R.string.error_confirm_phonenumber)
        }
    }

    /**
     * Both the Loading result and the final result are posted, and responseCancelAppointment is
     * set before networkState each time.
     */
    fun cancelAppointment(
        id: String,
        title: String?,
        start: Long?,
        end: Long?,
        role: RoleModel?
    ) {
        apiRepository.cancelAppointment(
            id,
            title,
            start,
            end,
            role
        ) {
            responseCancelAppointment.postValue(it)
            networkState.postValue(if (it is ApiResult.Loading) LoadingNetworkState.LOADING else LoadingNetworkState.LOADED)
        }
    }

    /**
     * Mirrors cancelAppointment without a role, reporting through responseConfirmAppointment.
     */
    fun confirmAppointment(
        id: String,
        title: String?,
        start: Long?,
        end: Long?
    ) {
        apiRepository.confirmAppointment(
            id,
            title,
            start,
            end
        ) {
            responseConfirmAppointment.postValue(it)
            networkState.postValue(if (it is ApiResult.Loading) LoadingNetworkState.LOADING else LoadingNetworkState.LOADED)
        }
    }

    /**
     * Replaces numberExamination, the date and time holders and selectedExamination with new empty
     * MutableLiveData instances. listSlots and dayInWeek keep their instances and are set to empty
     * lists through value, which LiveData allows only on the main thread. The tmp fields,
     * selectedDate and isAddConfigurationExamination are left untouched.
     */
    fun resetAll() {
        numberExamination = MutableLiveData<Int>()
        selectedEndDate = MutableLiveData<Long>()
        selectedStartDate  = MutableLiveData<Long>()
        selectedEndTime = MutableLiveData<Long>()
        selectedStartTime = MutableLiveData<Long>()
        listSlots.value = ArrayList()
        dayInWeek.value = ArrayList()
        selectedExamination = MutableLiveData<ResultsConfigurationExamination?>()
    }

    /**
     * With no selected examination the request is still sent, using an empty id.
     */
    fun deleteConfigurationExamination(fragment: Fragment) {
        launch {
            // Deletes the examination configuration currently selected
            val id = selectedExamination.value?.id ?: ""
            deleteConfigurationExaminationRequest(id, fragment)
        }
    }

}

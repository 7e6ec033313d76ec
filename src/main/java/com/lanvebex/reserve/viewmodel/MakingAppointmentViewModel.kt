/*
 * Keeps the state of an appointment booking flow in LiveData fields and sends three kinds of
 * request through ApiRepository: free time slots, a refreshed doctor record, and the booking
 * itself. Screens write their choices (hospital, branch, examination, doctor, date, hour, patient)
 * into the fields, and each request reads them when it is called. Results and errors come back
 * through postValue, so the callbacks may run off the main thread. Slot and doctor lookups use the
 * selected day's start in seconds, and makeAppointment sends getBookingTime's result in seconds.
 */
package com.lanvebex.reserve.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.login.response.CompanyInformation
import com.lanvebex.apiservice.model.main.response.BranchesResponse
import com.lanvebex.apiservice.model.main.response.GetAllSlotByTimeResponse
import com.lanvebex.apiservice.model.main.response.GetListCategoryDoctorData
import com.lanvebex.apiservice.model.main.response.HNPatientInformation
import com.lanvebex.apiservice.model.main.response.MedicalService
import com.lanvebex.apiservice.model.main.response.PatientRecord
import com.lanvebex.base.utils.toFirstOfDay
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils

import java.util.Calendar

/**
 * All network work goes through the injected ApiRepository, whose calls report back through
 * callbacks taking an ApiResult.
 */
class MakingAppointmentViewModel(private val apiRepository: ApiRepository) : ViewModel() {
    var selectedHospital = MutableLiveData<CompanyInformation>()
    var selectedExamination = MutableLiveData<MedicalService>()
    var selectedBranch = MutableLiveData<BranchesResponse.Branch>()
    var selectedDoctor = MutableLiveData<GetListCategoryDoctorData>()
    /**
     * Expected as "HH:mm"; getBookingTime parses it through TimeUtils with that pattern.
     */
    var selectedHour = MutableLiveData<String>()
    /**
     * Epoch milliseconds, used directly as Calendar.timeInMillis by every method here.
     */
    var selectedDate = MutableLiveData<Long>()
    var selectedPatient = MutableLiveData<PatientRecord>()
    var selectedPatientRecord = MutableLiveData<HNPatientInformation>()
    var responseGetListHour = MutableLiveData<GetAllSlotByTimeResponse>()
    var initPatientInfo = MutableLiveData<HNPatientInformation>()
    var isLoading = MutableLiveData<Boolean>()
    var isMakingAppointmentSuccess = MutableLiveData<Boolean>()
    var errorResponse = MutableLiveData<String>()
    private var errorLoadingHour = MutableLiveData<String>()
    var errorGetFullInfoDoctor = MutableLiveData<Boolean>()
    /**
     * Filled from a successful booking response, or "" when the response has no code, and reset to
     * "" on an error result.
     */
    var newBookingCode: String = ""
    var shouldGoToPaymentAfterConfirm: Boolean = false

    // Selected date combined with the selected "HH:mm" hour, in seconds
    fun getBookingTime(): Long {
        // A missing hour becomes "", and a null parse result leaves hour and minute at 0. For
        // example, "09:15" on a selected day gives that day at 09:15:00.
        val bookingHour = TimeUtils.convertDateToCalendar(selectedHour.value ?: "", "HH:mm")
        // With no date chosen, the calendar starts from epoch zero.
        val bookingDate = selectedDate.value ?: 0L
        return Calendar.getInstance().apply {
            timeInMillis = bookingDate
            set(Calendar.HOUR_OF_DAY, bookingHour?.get(Calendar.HOUR_OF_DAY) ?: 0)
            set(Calendar.MINUTE, bookingHour?.get(Calendar.MINUTE) ?: 0)
            set(Calendar.SECOND, 0)
        }.timeInMillis / 1000
    }

    /**
     * selectedRole picks the patient source: 1 reads initPatientInfo, 2 reads
     * selectedPatientRecord, and any other value reads selectedPatient. Every branch assigns all
     * six locals, so the initial defaults never reach the request, and any absent source sends
     * nulls.
     */
    fun makeAppointment(symptom: String, selectedRole: Int) {
        // Only the Success and Error branches clear this, so any other result kind leaves
        // isLoading true.
        isLoading.postValue(true)
        var patientId: Long? = 0L
        var patientFullName: String? = ""
        var sex: Int? = 0
        var birthday: Long? = 0L
        var phoneNumber: String? = ""
        var address: String? = ""
        when (selectedRole) {
            1 -> {
                patientId = initPatientInfo.value?.patientId
                patientFullName = initPatientInfo.value?.patientFullName
                sex = initPatientInfo.value?.sex
                birthday = initPatientInfo.value?.birthday
                phoneNumber = initPatientInfo.value?.phoneNumber
                address = initPatientInfo.value?.address
            }
            2 -> {
                patientId = selectedPatientRecord.value?.patientId
                patientFullName = selectedPatientRecord.value?.patientFullName
                sex = selectedPatientRecord.value?.sex
                birthday = selectedPatientRecord.value?.birthday
                phoneNumber = selectedPatientRecord.value?.phoneNumber
                address = selectedPatientRecord.value?.address
            }
            else -> {
                patientId = selectedPatient.value?.patientId
                patientFullName = selectedPatient.value?.patientFullname
                sex = selectedPatient.value?.sex
                birthday = selectedPatient.value?.birthday
                phoneNumber = selectedPatient.value?.phoneNumber
                address = selectedPatient.value?.address
            }
        }
        val selectedHospitalData = selectedHospital.value
        val selectedExamination = selectedExamination.value
        // Computed at submit time, so selectedDate and selectedHour must already be set or the
        // booking falls back to midnight of the epoch day.
        val bookingTime = getBookingTime()
        // isOrdered and quantity are fixed at 1, and bookingCode is sent as null so the response
        // supplies it.
        apiRepository.makeAppointment(
            patientId = patientId,
            patientFullname = patientFullName,
            sex = sex,
            birthday = birthday,
            phoneNumber = phoneNumber,
            address = address,
            isOrdered = 1,
            bookingTime = bookingTime,
            bookingCode = null,
            symptoms = symptom,
            quantity = 1,
            companyId = selectedHospitalData?.companyId,
            companyCode = selectedHospitalData?.companyCode,
            companyName = selectedHospitalData?.companyName,
            serviceId = selectedExamination?.serviceId,
            serviceName = selectedExamination?.serviceName,
            serviceNameEn = selectedExamination?.serviceNameEn,
            serviceCode = selectedExamination?.serviceCode,
            serviceCategoryParentName = selectedExamination?.serviceCategoryParentName,
            serviceCategoryParentId = selectedExamination?.serviceCategoryParentId,
            serviceCategoryName = selectedExamination?.serviceCategoryName,
            serviceCategoryId = selectedExamination?.serviceCategoryId,
            servicePrice = selectedExamination?.servicePrice,
            minPrice = selectedExamination?.minPrice,
            maxPrice = selectedExamination?.maxPrice,
            isPackage = selectedExamination?.isPackage,
            servicePriceUsed = selectedExamination?.servicePriceUsed,
            servicePriceOrdered = selectedExamination?.servicePriceOrdered,
            userName = selectedDoctor.value?.userName,
            userSignature = selectedDoctor.value?.userSignature,
            branchId = selectedBranch.value?.branch_id,
            branchName = selectedBranch.value?.name
        ) { result ->
            when (result) {
                is ApiResult.Success -> {
                    isLoading.postValue(false)
                    result.data.let {
                        // Stored even when status is not true.
                        newBookingCode = it.results?.bookingCode ?: ""
                        // status is nullable and posted as is, so observers can receive null as
                        // well as true or false.
                        isMakingAppointmentSuccess.postValue(it.status)
                        // Covers both false and null, and only then posts the server message, or
                        // "" when errors is absent.
                        if (it.status != true) {
                            errorResponse.postValue(it.errors?.message ?: "")
                        }
                    }
                }
                is ApiResult.Error -> {
                    isLoading.postValue(false)
                    errorResponse.postValue(result.message)
                    newBookingCode = ""
                    isMakingAppointmentSuccess.postValue(false)
                }
                else -> {}
            }
        }
    }

    /**
     * Builds a from/to window in seconds for the selected day and asks the repository for slots
     * with isUsed 0 in that window.
     */
    fun getListBookingTime() {
        isLoading.postValue(true)
        // This local shadows the selectedDate property for the rest of the method and holds the
        // day as normalised by toFirstOfDay.
        val selectedDate = Calendar.getInstance().apply {
            timeInMillis = selectedDate.value ?: 0L
        }.toFirstOfDay()
        // Stays 0 when the branch hours are missing or have fewer than two parts, and 0 is then
        // sent as is.
        var from = 0L
        var to = 0L
        // Without a doctor the opening hours ("HH:mm") of the branch are used
        if (selectedDoctor.value == null) {
            val branchStart = selectedBranch.value?.start?.split(":")
            // Needs at least hour and minute. "08:30" becomes 8 and 30, while "08:30:15" ignores
            // its third part because seconds are forced to 0.
            if (branchStart != null && branchStart.size >= 2) {
                // The date part comes from the selected day, then hour, minute and second are set
                // here. A non-numeric part makes toInt throw.
                val calendarStart = Calendar.getInstance().apply {
                    timeInMillis = selectedDate.timeInMillis
                    set(Calendar.HOUR_OF_DAY, branchStart[0].toInt())
                    set(Calendar.MINUTE, branchStart[1].toInt())
                    set(Calendar.SECOND, 0)
                }
                from = calendarStart.timeInMillis / 1000
            }
            val branchEnd = selectedBranch.value?.end?.split(":")
            if (branchEnd != null && branchEnd.size >= 2) {
                val calendarEnd = Calendar.getInstance().apply {
                    timeInMillis = selectedDate.timeInMillis
                    set(Calendar.HOUR_OF_DAY, branchEnd[0].toInt())
                    set(Calendar.MINUTE, branchEnd[1].toInt())
                    set(Calendar.SECOND, 0)
                }
                to = calendarEnd.timeInMillis / 1000
            }
        } else {
            // Only the doctor's first infoAtCompany entry is used, whichever company it belongs
            // to.
            from = selectedDoctor.value?.infoAtCompany?.firstOrNull()?.from ?: 0L
            to = selectedDoctor.value?.infoAtCompany?.firstOrNull()?.to ?: 0L
        }
        // The same day start in seconds is sent as currentDayTime, with an empty userName when no
        // doctor is chosen.
        val dateTimestamp = selectedDate.timeInMillis / 1000
        apiRepository.getListSlotByTime(
            currentDayTime = dateTimestamp,
            userName = selectedDoctor.value?.userName ?: "",
            isUsed = 0,
            from = from,
            to = to
        ) { response ->
            isLoading.postValue(false)
            // Posted as true on every response before the result is examined, so observers see it
            // even on success.
            errorGetFullInfoDoctor.postValue(true)
            when (response) {
                is ApiResult.Success -> {
                    responseGetListHour.postValue(response.data)
                }
                is ApiResult.Error -> {
                    // The same message goes to both the private errorLoadingHour and the
                    // observable errorResponse.
                    errorLoadingHour.postValue(response.message)
                    errorResponse.postValue(response.message)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Finds the doctor's userId for selectedCompanyId, then re-queries the doctor list by company,
     * branch, day, examination and that id. The first result replaces selectedDoctor, which is
     * what getListBookingTime later reads.
     */
    fun getFullInfoDoctor(context: Context, selectedCompanyId: Int) {
        var userId = 0
        // userId stays 0 when no doctor is selected, it has no company entries, or none matches
        // selectedCompanyId.
        if (!selectedDoctor.value?.infoAtCompany.isNullOrEmpty()) {
            val listDoctorCompany = selectedDoctor.value?.infoAtCompany!!
            for (company in listDoctorCompany) {
                if (company.companyId == selectedCompanyId) {
                    // The first matching entry wins, and a null userId there throws.
                    userId = company.userId!!
                    break
                }
            }
        }
        val selectedDate = Calendar.getInstance().apply {
            timeInMillis = selectedDate.value ?: 0L
        }.toFirstOfDay()
        isLoading.postValue(true)
        // Only page 1 of 20 is requested, with an empty query, sort and userName. A missing
        // branch, category or service is sent as 0.
        apiRepository.getListCategoryDoctorHasUserId(
            companyId = selectedCompanyId,
            query = "",
            sort = "",
            userName = "",
            page = 1,
            pageSize = 20,
            branchId = selectedBranch.value?.branch_id ?: 0L,
            dayTime = selectedDate.timeInMillis / 1000,
            serviceCategoryId = selectedExamination.value?.serviceCategoryId ?: 0,
            userId = userId,
            serviceId = selectedExamination.value?.serviceId ?: 0
        ) { response ->
            isLoading.postValue(false)
            when (response) {
                is ApiResult.Success -> {
                    val listData = response.data.results ?: arrayListOf()
                    // An empty or absent list leaves both selectedDoctor and
                    // errorGetFullInfoDoctor untouched.
                    if (listData.isNotEmpty()) {
                        errorGetFullInfoDoctor.postValue(false)
                        selectedDoctor.postValue(listData[0])
                    }
                }
                is ApiResult.Error -> {
                    val message = response.message
                    if (!message.isNullOrEmpty()) {
                        // The context is used only here, to show the error message when it is
                        // non-empty.
                        Utils.showToast(context, message)
                    }
                    errorGetFullInfoDoctor.postValue(true)
                }
                else -> {
                }
            }
        }
    }
}

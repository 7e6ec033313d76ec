package com.lanvebex.apiservice.api

import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.request.ReceivePatientRequest
import com.lanvebex.apiservice.model.main.request.ReceivePatientRequestData
import com.lanvebex.apiservice.model.main.response.GetListAssignHistoryResponse
import com.lanvebex.apiservice.model.main.response.GetListRecordResponse
import com.lanvebex.apiservice.model.main.response.ListTodayReceivedPatientResponse
import com.lanvebex.apiservice.model.main.response.PaymentHistoryResponse
import com.lanvebex.apiservice.model.main.response.ReceivingPatientResponse
import kotlinx.coroutines.Job

// Methods that start API calls for payments, patient reception, records and assignments.
// Each request is run through safeApiCall.
class ApiRepository {
	private var apiService: ApiService

	constructor(apiService: ApiService) {
		this.apiService = apiService
    }

    /**
     * Returns the Job from safeApiCall. The result is delivered through callback as an ApiResult.
     */
    fun getPaymentHistory(
        currentDayTime: Long,
        receptionCode: String?,
        patientId: Long?,
        companyCode: String?,
        callback: (ApiResult<PaymentHistoryResponse>) -> Unit
    ): Job = safeApiCall(callback, { apiService.getPaymentHistoryAsync(currentDayTime, receptionCode, patientId, companyCode).await() })

    fun receiveNewPatient(
        patientFullname: String?,
        sex: Int?,
        birthday: Long?,
        phoneNumber: String?,
        address: String?,
        symptoms: String?,
        isOrderded: Int?,
        callback: (ApiResult<ReceivingPatientResponse>) -> Unit
    ): Job = safeApiCall(
            callback,
            {
                apiService.receiveNewPatientAsync(
                    ReceivePatientRequest(
                        requestApp = ReceivePatientRequestData(
                            patientFullname,
                            sex,
                            birthday,
                            phoneNumber,
                            address,
                            symptoms,
                            isOrderded
                        )
                    )
                ).await()
            })

    fun receiveOldPatient(
        bookingCode: String,
        patientFullname: String?,
        sex: Int?,
        birthday: Long?,
        phoneNumber: String?,
        address: String?,
        symptoms: String?,
        callback: (ApiResult<ReceivingPatientResponse>) -> Unit
    ): Job = safeApiCall(
            callback,
            {
                // An old patient is sent by bookingCode, which goes outside the request body. The
                // last field of the body is always null here because this path takes no isOrderded
                // argument.
                apiService.receiveOldPatientAsync(bookingCode,
                    ReceivePatientRequest(
                        requestApp = ReceivePatientRequestData(
                            patientFullname,
                            sex,
                            birthday,
                            phoneNumber,
                            address,
                            symptoms,
                            null
                        )
                    )
                ).await()
            })

    /**
     * fromTime and toTime default to null but come before parameters without defaults, so a caller
     * that omits them must pass limit, page and query by name.
     */
    fun getListTodayReceivePatient(
        currentDayTime: Long?,
        fromTime: Long? = null,
        toTime: Long? = null,
        limit: Int,
        page: Int,
        query: String?,
        callback: (ApiResult<ListTodayReceivedPatientResponse>) -> Unit
    ): Job = safeApiCall(
            callback,
            {
                // Positional call that passes page before limit, the reverse of this method's own
                // parameter order. Keep the positions in step with
                // getTodayListReceivedPatientAsync's parameters.
                apiService.getTodayListReceivedPatientAsync(currentDayTime, fromTime, toTime, page, limit, query).await()
            })

    fun getListPatientRecord(
        userName: String,
        callback: (ApiResult<GetListRecordResponse>) -> Unit
    ): Job = safeApiCall(callback, {
            apiService.getListProfileAsync(userName).await()
        })

    fun getAllAssignment(
        currentDayTime: Long,
        patientId: Long?,
        bookingCode: String,
        limit: Int?,
        page: Int?,
        callback: (ApiResult<GetListAssignHistoryResponse>) -> Unit
    ): Job = safeApiCall(callback, {
            // Named arguments keep each value on its matching parameter even if the parameter
            // order of getAllAssignmentAsync changes.
            apiService.getAllAssignmentAsync(
                currentDayTime = currentDayTime,
                patientId = patientId,
                bookingCode = bookingCode,
                limit = limit,
                page = page
            ).await()
        })

    /**
     * patienId is a String here, while the other methods take patientId as Long?.
     */
    fun getAllAssignmentByPatientId(
        currentDayTime: Long,
        patienId: String,
        limit: Int,
        page: Int,
        callback: (ApiResult<GetListAssignHistoryResponse>) -> Unit
    ): Job = safeApiCall(callback, {
            apiService.getAllAssignmentByPatientIdAsync(
                currentDayTime,
                patienId,
                limit,
                page
            ).await()
        })

}

/*
 * Wraps a Retrofit ApiService so each backend endpoint can be reached either as a callback
 * function, which launches a coroutine on the main dispatcher and returns or drops its Job, or as
 * a suspend function that returns the response body or null. Both styles send the request through
 * safeApiResult, which checks connectivity and turns responses and exceptions into ApiResult
 * values. They share the token. It is loaded from SharedPreferences at construction and replaced
 * and saved when a BaseResponse body carries a new one. On 401 it is refreshed and the call
 * retried once; on 403 the call is retried only if another call changed the token meanwhile. When
 * recovery fails, the token is cleared and NOTIFY_SESSION_EXPIRED is broadcast locally.
 */
package com.lanvebex.apiservice.api

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.category.MedicalAnswerData
import com.lanvebex.apiservice.model.category.request.FaqRequest
import com.lanvebex.apiservice.model.category.request.FullFaqRequest
import com.lanvebex.apiservice.model.category.response.FaqResponse
import com.lanvebex.apiservice.model.category.response.PharmacyResponse
import com.lanvebex.apiservice.model.category.response.ServiceICDResponse
import com.lanvebex.apiservice.model.login.request.LoginByAccountKitRequest
import com.lanvebex.apiservice.model.login.request.LoginRequest
import com.lanvebex.apiservice.model.login.response.GetUserInfoResponse
import com.lanvebex.apiservice.model.login.response.LoginResponse
import com.lanvebex.apiservice.model.login.response.RefreshTokenResponse
import com.lanvebex.apiservice.model.login.response.RoleModel
import com.lanvebex.apiservice.model.main.request.AddProfileRequest
import com.lanvebex.apiservice.model.main.request.BooleanRequest
import com.lanvebex.apiservice.model.main.request.CreateReceiptRequest
import com.lanvebex.apiservice.model.main.request.FcmTokenRequest
import com.lanvebex.apiservice.model.main.request.MakeAppointmentRequest
import com.lanvebex.apiservice.model.main.request.MakeAppointmentRequestData
import com.lanvebex.apiservice.model.main.request.MakeExaminationRequest
import com.lanvebex.apiservice.model.main.request.MomoRequest
import com.lanvebex.apiservice.model.main.request.RatingDoctorRequest
import com.lanvebex.apiservice.model.main.request.ReceivePatientRequest
import com.lanvebex.apiservice.model.main.request.ReceivePatientRequestData
import com.lanvebex.apiservice.model.main.request.RegisterRoleRequest
import com.lanvebex.apiservice.model.main.request.UpdateAppointmentScheduleRequest
import com.lanvebex.apiservice.model.main.request.UpdateCurrentCompanyRequest
import com.lanvebex.apiservice.model.main.request.UpdateProfileRequest
import com.lanvebex.apiservice.model.main.response.AppointmentScheduleDetail
import com.lanvebex.apiservice.model.main.response.AppointmentScheduleResponse
import com.lanvebex.apiservice.model.main.response.BranchesResponse
import com.lanvebex.apiservice.model.main.response.CheckUserExistResponse
import com.lanvebex.apiservice.model.main.response.CountNotificationResponse
import com.lanvebex.apiservice.model.main.response.CreateReceiptReponse
import com.lanvebex.apiservice.model.main.response.DeviceNotificationStatus
import com.lanvebex.apiservice.model.main.response.EndowResponse
import com.lanvebex.apiservice.model.main.response.GetAllCategoryService
import com.lanvebex.apiservice.model.main.response.GetAllConfigResponse
import com.lanvebex.apiservice.model.main.response.GetAllConfigurationExaminationResponse
import com.lanvebex.apiservice.model.main.response.GetAllICDResponse
import com.lanvebex.apiservice.model.main.response.GetAllSlotByTimeResponse
import com.lanvebex.apiservice.model.main.response.GetConfigurationExaminationResponse
import com.lanvebex.apiservice.model.main.response.GetDiseaseHistoryResponse
import com.lanvebex.apiservice.model.main.response.GetListAssignHistoryResponse
import com.lanvebex.apiservice.model.main.response.GetListCategoryDoctorResponse
import com.lanvebex.apiservice.model.main.response.GetListRecordResponse
import com.lanvebex.apiservice.model.main.response.GetNewsAndPromotionResponse
import com.lanvebex.apiservice.model.main.response.GetPatientInfoByIdResponse
import com.lanvebex.apiservice.model.main.response.GetReceivingPatientInfoResponse
import com.lanvebex.apiservice.model.main.response.ListTodayReceivedPatientResponse
import com.lanvebex.apiservice.model.main.response.LogoutResponse
import com.lanvebex.apiservice.model.main.response.MakeAppointmentResponse
import com.lanvebex.apiservice.model.main.response.MemberInfoResponse
import com.lanvebex.apiservice.model.main.response.Notification
import com.lanvebex.apiservice.model.main.response.NumberAppointmentNotConfirmResponse
import com.lanvebex.apiservice.model.main.response.PaymentHistoryResponse
import com.lanvebex.apiservice.model.main.response.ReceivingPatientResponse
import com.lanvebex.apiservice.model.main.response.RevenueGroupResult
import com.lanvebex.apiservice.model.main.response.RevenueInternalResult
import com.lanvebex.apiservice.model.main.response.RevenuePatientResult
import com.lanvebex.apiservice.model.main.response.RevenueReportResult
import com.lanvebex.apiservice.model.main.response.SearchCategoryServiceResponse
import com.lanvebex.apiservice.model.main.response.SetNotificationStatus
import com.lanvebex.apiservice.utils.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber

/**
 * Holds one ApiService at a time, rebuilt from baseUrl, token and companyId whenever one of them
 * changes through its setter or through updateSelectedCompanyAndRole. Every endpoint lambda reads
 * the apiService property when it runs, not when it is created. So a retry after a token change
 * goes through the rebuilt client carrying the new token.
 */
class ApiRepository(var context: Context) {
    /**
     * Credential passed to RetrofitFactory on every rebuild. Assigning an equal value does
     * nothing; assigning a different one rebuilds the client, but only once baseUrl is non-blank.
     * logOut sets it to the empty string, not null, and the session checks treat null and blank
     * alike.
     */
    var token: String? = null
        set(value) {
            // Skips the rebuild when the same token is set again, for example when a response
            // repeats the current token.
            if (value != field) {
                field = value
                // No client can be built before a base URL is known; init builds it then.
                if (baseUrl.isNotBlank()) {
                    // Passes field, the new value, together with the current baseUrl and
                    // companyId, so the rebuilt client differs from the old one only in its token.
                    apiService = RetrofitFactory.makeApiServices(baseUrl, field, companyId)
                }
            }
        }
    /**
     * Plain field with no setter. Assigning it directly does not rebuild the client, so the
     * running service keeps the old id until the next rebuild. updateSelectedCompanyAndRole
     * assigns it and rebuilds in one step.
     */
    var companyId: Int? = null
    /**
     * Unlike token, a change here always rebuilds the client, even when token is null or blank.
     * Because of this, the init block gets a client as soon as a stored or default URL is
     * assigned.
     */
    var baseUrl = ""
        set(value) {
            if (value != field) {
                field = value
                // Inside the setter, baseUrl reads the field just written, so the client is built
                // for the new URL.
                apiService = RetrofitFactory.makeApiServices(baseUrl, token, companyId)
            }
        }
    /**
     * Read from PREF_DOMAIN_MODE at construction; it is the empty string when nothing is stored.
     */
    var domainMode = ""
    /**
     * Assigned during init before any method can run, then replaced on every rebuild.
     */
    private lateinit var apiService: ApiService

    init {
        // The same preferences file and the key PREF_USER_TOKEN are written again whenever a new
        // token arrives, so the next construction starts with the latest saved token.
        val sharedPreferences = context.getSharedPreferences("PREF_LanveBex", Context.MODE_PRIVATE)
        // Runs the token setter while baseUrl is still empty, so no client is built yet; the
        // baseUrl assignment below builds it.
        token = sharedPreferences.getString("PREF_USER_TOKEN", "")
        // A stored, non-blank URL triggers the baseUrl setter and builds the first client with the
        // token just read.
        baseUrl = sharedPreferences.getString("PREF_BASE_URL", "")!!
        domainMode = sharedPreferences.getString("PREF_DOMAIN_MODE", "")!!
        // With no stored URL, baseUrl is still empty here. The fallback assignment below then
        // triggers the setter, so baseUrl always leaves init non-blank.
        if (baseUrl.isBlank()) {
            baseUrl = "https://clinic.example"
        }
        // Builds the client once more from the final baseUrl and token; companyId is still null at
        // this point.
        apiService = RetrofitFactory.makeApiServices(baseUrl, token, companyId)
    }

    /**
     * Only the in-memory token changes, which rebuilds the client with an empty token. The value
     * saved under PREF_USER_TOKEN is left as it is.
     */
    fun logOut() {
        token = ""
    }

    /**
     * Always rebuilds, even when the id is unchanged. Passing null rebuilds the client without a
     * company id.
     */
    fun updateSelectedCompanyAndRole(companyId: Int?) {
        this.companyId = companyId
        apiService = RetrofitFactory.makeApiServices(baseUrl, token, companyId)
    }

    /**
     * Passes isLogin = true, so a 401 or 403 from the login endpoint goes straight to the
     * callback. No token refresh or session-expiry broadcast is attempted. A token in a successful
     * BaseResponse body is still stored.
     */
    fun loginUsingPassword(
        userName: String,
        password: String,
        callback: (ApiResult<LoginResponse>) -> Unit
    ): Job {
        return safeApiCall({ callback(it) }, {
            apiService.loginUsingPasswordAsync(LoginRequest(LoginRequest.LoginRequestData(userName, password))).await()
        }, true)
    }

    /**
     * Uses the default isLogin = false. A 401 here therefore triggers a refresh attempt with
     * whatever token the repository currently holds.
     */
    fun loginUsingAccountKit(
        userName: String,
        password: String,
        code: String,
        callback: (ApiResult<LoginResponse>) -> Unit
    ): Job {
        return safeApiCall({ callback(it) }, {
            apiService.loginUsingAccountKitAsync(
                LoginByAccountKitRequest(
                    LoginByAccountKitRequest.LoginByAccountKitRequestData(userName, password, code)
                )
            ).await()
        })
    }

    /**
     * The launched Job is not returned, so the caller cannot cancel the request. Results still
     * arrive through the callback, Loading first.
     */
    fun register(
        userName: String,
        password: String,
        code: String,
        callback: (ApiResult<LoginResponse>) -> Unit
    ) {
        safeApiCall({ callback(it) }, {
            apiService.registerAsync(
                LoginByAccountKitRequest(
                    LoginByAccountKitRequest.LoginByAccountKitRequestData(userName, password, code)
                )
            ).await()
        })
    }

    // MAIN
    fun getAllConfig(callback: (ApiResult<GetAllConfigResponse>) -> Unit): Job {
        // Delivers Loading on the main thread first, then exactly one Success or Error.
        return safeApiCall({ callback(it) }, {
            apiService.getAllConfigAsync().await()
        })
    }

    /**
     * Suspend variant: it runs in the caller's coroutine context and emits no Loading. It returns
     * null for offline, HTTP errors and failed retries alike. A 401 triggers a refresh and a
     * single retry.
     */
    suspend fun getAllICDData(): GetAllICDResponse? {
        return safeApiCall {
            apiService.getAllICDDataAsync().await()
        }
    }

    /**
     * Returns null on any failure, so callers cannot tell a rejected request from a network
     * problem.
     */
    suspend fun makeConfigurationExamination(makeExaminationRequest: MakeExaminationRequest): GetConfigurationExaminationResponse? {
        return safeApiCall {
            apiService.makeExaminationAsync(makeExaminationRequest).await()
        }
    }

    /**
     * Delegates to the suspend path; token refresh, retries and session expiry follow the same
     * rules as getAllICDData.
     */
    suspend fun getAllConfigurationExamination(userName: String): GetAllConfigurationExaminationResponse? {
        return safeApiCall {
            apiService.getAllExaminationAsync(userName).await()
        }
    }


    // CONFIGURATION EXAMINATION ------------------------------------
    suspend fun updateConfigurationExamination(
        id: String,
        makeExaminationRequest: MakeExaminationRequest,
    ): BooleanRequest? =
        safeApiCall {
            // Sends the id and the body as separate arguments. A null result covers every kind of
            // failure, including a failed retry after a token change.
            apiService.updateConfigurationExaminationAsync(
                id,
                makeExaminationRequest
            ).await()
        }

    /**
     * Returns null rather than an error when the delete fails for any reason, including being
     * offline.
     */
    suspend fun deleteConfigurationExamination(
        id: String,
    ): BooleanRequest? =
        safeApiCall {
            apiService.deleteConfigurationExaminationAsync(id).await()
        }


    /**
     * The callback is passed by position and the request by name; both resolve to the two-argument
     * safeApiCall, so this behaves as isLogin = false.
     */
    fun getListOfAppointments(
        userName: String,
        currentDayTime: Long,
        callback: (result: ApiResult<AppointmentScheduleResponse>) -> Unit,
    ) = safeApiCall(
        callback,
        call = {
            apiService.getListOfAppointmentsAsync(
                userName, currentDayTime
            ).await()
        }
    )

    /**
     * startTime and endTime are forwarded unchanged as the range bounds; no ordering between them
     * is checked here.
     */
    fun getListOfAppointmentsFollowMonth(
        userName: String,
        startTime: Long,
        endTime: Long,
        callback: (result: ApiResult<AppointmentScheduleResponse>) -> Unit,
    ) = safeApiCall(
        callback,
        call = {
            apiService.getListOfAppointmentsFollowMonthAsync(
                userName, startTime, endTime
            ).await()
        }
    )


    // PROFILE AND RECORD -------------------------------------
    fun updateProfile(
        id: String,
        updateProfileRequest: UpdateProfileRequest,
        isRegister: Int? = null,
        callback: (result: ApiResult<BooleanRequest>) -> Unit
    ) = safeApiCall(
        callback,
        call = { apiService.updateProfileAsync(id, updateProfileRequest).await() },
    )

    /**
     * The returned Job can cancel the request before the callback receives the final result.
     */
    fun addProfile(
        addProfileRequest: AddProfileRequest,
        callback: (result: ApiResult<BooleanRequest>) -> Unit
    ) = safeApiCall(
        callback,
        call = { apiService.addProfileAsync(addProfileRequest).await() },
    )

    /**
     * Reuses AddProfileRequest as the body and adds the record id as a separate argument.
     */
    fun updateRecord(
        id: String,
        addProfileRequest: AddProfileRequest,
        callback: (result: ApiResult<BooleanRequest>) -> Unit
    ) = safeApiCall(
        callback,
        call = { apiService.updateRecordAsync(id, addProfileRequest).await() },
    )

    /**
     * Only the id is sent; the result arrives through the callback as Loading followed by Success
     * or Error.
     */
    fun deleteRecord(
        id: String,
        callback: (result: ApiResult<BooleanRequest>) -> Unit,
    ) = safeApiCall(
        callback,
        call = { apiService.deleteRecordAsync(id).await() },
    )

    /**
     * The nullable filters are forwarded as they are, so null values reach the service unchanged.
     */
    fun getPaymentHistory(
        currentDayTime: Long,
        receptionCode: String?,
        patientId: Long?,
        companyCode: String?,
        callback: (ApiResult<PaymentHistoryResponse>) -> Unit
    ): Job = safeApiCall(callback, { apiService.getPaymentHistoryAsync(currentDayTime, receptionCode, patientId, companyCode).await() })

    /**
     * The arguments are packed by position into ReceivePatientRequestData under the results field,
     * so their order must match that constructor's parameter order.
     */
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
                        results = ReceivePatientRequestData(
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

    /**
     * bookingCode travels as its own argument. The request data is built the same way as in
     * receiveNewPatient, except that the final slot, which receiveNewPatient fills with
     * isOrderded, is sent as null.
     */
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
                apiService.receiveOldPatientAsync(bookingCode,
                    ReceivePatientRequest(
                        results = ReceivePatientRequestData(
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
     * Takes limit before page but forwards page before limit to the service. The fromTime and
     * toTime defaults of null are sent as null.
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
                // Runs on Dispatchers.IO inside safeApiCallBody; the callback itself always runs
                // on the main dispatcher.
                apiService.getTodayListReceivedPatientAsync(currentDayTime, fromTime, toTime, page, limit, query).await()
            })

    /**
     * Fetches the patient profile list for userName; errors reach the callback with their HTTP
     * code.
     */
    fun getListPatientRecord(
        userName: String,
        callback: (ApiResult<GetListRecordResponse>) -> Unit
    ): Job = safeApiCall(callback, {
            apiService.getListProfileAsync(userName).await()
        })

    /**
     * Named arguments keep each value bound to its service parameter regardless of parameter
     * order; limit and page may be null.
     */
    fun getAllAssignment(
        currentDayTime: Long,
        patientId: Long?,
        bookingCode: String,
        limit: Int?,
        page: Int?,
        callback: (ApiResult<GetListAssignHistoryResponse>) -> Unit
    ): Job = safeApiCall(callback, {
            apiService.getAllAssignmentAsync(
                currentDayTime = currentDayTime,
                patientId = patientId,
                bookingCode = bookingCode,
                limit = limit,
                page = page
            ).await()
        })

    /**
     * Unlike getListTodayReceivePatient, limit and page are forwarded in the order they are
     * received.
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

    /**
     * The trailing lambda becomes the call argument of the two-argument safeApiCall. The companyId
     * parameter shadows the repository field, so the caller's value is sent, not the stored one.
     */
    fun getListCategoryDoctor(companyId: Int,
                              query: String?,
                              sort: String,
                              userName: String,
                              page: Int,
                              pageSize: Int,
                              branchId: Long,
                              dayTime: Long,
                              serviceCategoryId: Int,
                              serviceId: Int,
                              onResult: (ApiResult<GetListCategoryDoctorResponse>) -> Unit)
            = safeApiCall(onResult) {
        apiService.getListCategoryDoctorAsync(
                companyId,
                query,
                sort,
                userName,
                page,
                pageSize,
                branchId,
                dayTime,
                serviceCategoryId,
                serviceId
        ).await()
    }

    /**
     * Same request shape as getListCategoryDoctor, with userId inserted between serviceCategoryId
     * and serviceId. The extra parameter keeps the ten shared arguments in the same positions.
     */
    fun getListCategoryDoctorHasUserId(companyId: Int,
                          query: String?,
                          sort: String,
                          userName: String,
                          page: Int,
                          pageSize: Int,
                          branchId: Long,
                          dayTime: Long,
                          serviceCategoryId: Int,
                          userId: Int,
                          serviceId: Int,
                          onResult: (ApiResult<GetListCategoryDoctorResponse>) -> Unit)
            = safeApiCall(onResult) {
        apiService.getListCategoryDoctorHasUserIdAsync(
                companyId,
                query,
                sort,
                userName,
                page,
                pageSize,
                branchId,
                dayTime,
                serviceCategoryId,
                userId,
                serviceId
        ).await()
    }

    /**
     * Forwards all five filters in the order received; no check is made that from precedes to.
     */
    fun getListSlotByTime(currentDayTime: Long,
                          userName: String,
                          isUsed: Int,
                          from: Long,
                          to: Long,
                          onResult: (ApiResult<GetAllSlotByTimeResponse>) -> Unit)
            = safeApiCall(onResult) {
        apiService.getListSlotAsync(
                currentDayTime,
                userName,
                isUsed,
                from,
                to
        ).await()
    }

    /**
     * The 32 arguments are copied by position into MakeAppointmentRequestData, so any change to
     * that class's parameter order must be mirrored here. The companyId and userName parameters
     * shadow or duplicate repository state and are sent as the caller passes them.
     */
    fun makeAppointment(
            patientId: Long?,
            patientFullname: String?,
            sex: Int?,
            birthday: Long?,
            phoneNumber: String?,
            address: String?,
            isOrdered: Int?,
            bookingTime: Long?,
            bookingCode: String?,
            symptoms: String?,
            quantity: Int?,
            companyId: Int?,
            companyCode: String?,
            companyName: String?,
            serviceId: Int?,
            serviceName: String?,
            serviceNameEn: String?,
            serviceCode: String?,
            serviceCategoryParentName: String?,
            serviceCategoryParentId: Int?,
            serviceCategoryName: String?,
            serviceCategoryId: Int?,
            servicePrice: Long?,
            minPrice: Long?,
            maxPrice: Long?,
            isPackage: Int?,
            servicePriceUsed: Long?,
            servicePriceOrdered: Long?,
            userName: String?,
            userSignature: String?,
            branchId: Long?,
            branchName: String?,
            onResult: (ApiResult<MakeAppointmentResponse>) -> Unit
    ) = safeApiCall(onResult) {
        apiService.makeAppointmentAsync(
                MakeAppointmentRequest(
                        MakeAppointmentRequestData(
            patientId,
            patientFullname,
            sex,
            birthday,
            phoneNumber,
            address,
            isOrdered,
            bookingTime,
            bookingCode,
            symptoms,
            quantity,
            companyId,
            companyCode,
            companyName,
            serviceId,
            serviceName,
            serviceNameEn,
            serviceCode,
            serviceCategoryParentName,
            serviceCategoryParentId,
            serviceCategoryName,
            serviceCategoryId,
            servicePrice,
            minPrice,
            maxPrice,
            isPackage,
            servicePriceUsed,
            servicePriceOrdered,
            userName,
            userSignature,
            branchId,
            branchName)
            )).await()
    }

    /**
     * A single endpoint call with no paging; the result reaches onResult on the main dispatcher.
     */
    fun getAllCategoryService(
            companyCode: String,
            onResult: (ApiResult<GetAllCategoryService>) -> Unit
    ) = safeApiCall(onResult) {
        apiService.getAllCategoryServiceAsync(
            companyCode
        ).await()
    }

    /**
     * query may be null and is forwarded as is; page and limit are passed in that order.
     */
    fun searchCategoryService(
        query: String?,
        companyCode: String,
        page: Int,
        limit: Int,
        callback: (result: ApiResult<SearchCategoryServiceResponse>) -> Unit
    ): Job = safeApiCall(callback) {
        apiService.searchCategoryServiceAsync(query, companyCode, page, limit).await()
    }

    /**
     * Callback variant of deleteAssignAsync. It also goes through token refresh and retries, which
     * the suspend variant does not.
     */
    fun deleteAssign(
        orderId: String,
        callback: (result: ApiResult<BaseResponse>) -> Unit
    ): Job {
        return safeApiCall(callback) {
            apiService.deleteAssignAsync(orderId).await()
        }
    }

    /**
     * Sends the same request type as confirmAppointment through changeAppointmentAsync. Only the
     * Meta values differ: five values, the last being roleModel.
     */
    fun cancelAppointment(
        id: String,
        title: String?,
        start: Long?,
        end: Long?,
        roleModel: RoleModel?,
        callback: (result: ApiResult<BaseResponse>) -> Unit
    ): Job {
        return safeApiCall(callback) {
            apiService.changeAppointmentAsync(
                id,
                UpdateAppointmentScheduleRequest(
                    UpdateAppointmentScheduleRequest.Results(
                        title,
                        start,
                        end,
                        UpdateAppointmentScheduleRequest.Results.Meta(
                            0,
                            0,
                            0,
                            1,
                            roleModel
                        )
                    )
                )
            ).await()
        }
    }

    /**
     * Builds Meta from four values and passes no roleModel, unlike cancelAppointment.
     */
    fun confirmAppointment(
        id: String,
        title: String?,
        start: Long?,
        end: Long?,
        callback: (result: ApiResult<BaseResponse>) -> Unit
    ): Job {
        return safeApiCall(callback) {
            apiService.changeAppointmentAsync(
                id,
                UpdateAppointmentScheduleRequest(
                    UpdateAppointmentScheduleRequest.Results(
                        title,
                        start,
                        end,
                        UpdateAppointmentScheduleRequest.Results.Meta(
                            null,
                            1,
                            null,
                            null
                        )
                    )
                )
            ).await()
        }
    }

    /**
     * Only end, isVerified and isCancelled have defaults of null; start must be given, even if as
     * null.
     */
    fun getDoctorAppointmentSchedule(
        userName: String,
        query: String?,
        start: Long?,
        end: Long? = null,
        isVerified: Int? = null,
        isCancelled: Int? = null,
        callback: (result: ApiResult<AppointmentScheduleResponse>) -> Unit
    ): Job {
        return safeApiCall(callback) {
            apiService.getDoctorAppointmentScheduleAsync(
                userName,
                query,
                start,
                end,
                isVerified,
                isCancelled
            ).await()
        }
    }

    /**
     * Same filters as getDoctorAppointmentSchedule but end has no default, so every caller must
     * supply it.
     */
    fun getAppointmentSchedule(
        userName: String,
        query: String?,
        start: Long?,
        end: Long?,
        isVerified: Int? = null,
        isCancelled: Int? = null,
        callback: (result: ApiResult<AppointmentScheduleResponse>) -> Unit
    ): Job {
        return safeApiCall(callback) {
            apiService.getAppointmentScheduleAsync(
                userName,
                query,
                start,
                end,
                isVerified,
                isCancelled
            ).await()
        }
    }

    /**
     * Returns the existence check result through the callback; a 401 here is handled like any
     * other non-login call.
     */
    fun checkUserExist(
        userName: String,
        callback: (result: ApiResult<CheckUserExistResponse>) -> Unit
    ): Job {
        return safeApiCall(callback) {
            apiService.checkUserExistAsync(userName).await()
        }
    }

    /**
     * Both identifiers are required; the request uses currentDayTime to pick the day.
     */
    fun getPatientInfo(currentDayTime: Long, patientId: Long, callback: (ApiResult<GetReceivingPatientInfoResponse>) -> Unit): Job {
        return safeApiCall(callback) {
            apiService.getPatientInfoAsync(currentDayTime, patientId).await()
        }
    }

    /**
     * Calls safeApiResult directly. This variant does no token refresh, no retry and no token
     * update from the body, emits no Loading, and returns the raw ApiResult, including its error
     * code.
     */
    suspend fun deleteAssignAsync(orderId: String): ApiResult<BaseResponse?> {
        return safeApiResult {
            apiService.deleteAssignAsync(orderId).await()
        }
    }

    /**
     * The result type is GetUserInfoResponse, delivered after the usual Loading step.
     */
    fun getUserInfo(userName: String, callback: (ApiResult<GetUserInfoResponse>) -> Unit): Job {
        return safeApiCall(callback) {
            apiService.getUserInfoAsync(userName).await()
        }
    }

    /**
     * userName and the request body are sent separately; success or failure is reported as a
     * BaseResponse result.
     */
    fun registerRole(userName: String, request: RegisterRoleRequest, callback: (ApiResult<BaseResponse>) -> Unit): Job {
        return safeApiCall(callback) {
            apiService.registerRoleAsync(userName, request).await()
        }
    }

    /**
     * Looks the patient up by id only, without the day parameter that getPatientInfo needs.
     */
    fun getPatientInfoById(patientId: Long, callback: (ApiResult<GetPatientInfoByIdResponse>) -> Unit): Job {
        return safeApiCall(callback) {
            apiService.getPatientInfoByPatientIdAsync(patientId).await()
        }
    }

    /**
     * Returns the same list type as getListTodayReceivePatient, filtered by booking code for the
     * given day.
     */
    fun getPatientByBookingCode(currentDayTime: Long, bookingCode: String, callback: (ApiResult<ListTodayReceivedPatientResponse>) -> Unit): Job {
        return safeApiCall(callback) {
            apiService.getPatientByBookingCodeAsync(currentDayTime, bookingCode).await()
        }
    }

    /**
     * patientId and bookingCode may each be null; from and to bound the range and are forwarded
     * unchanged.
     */
    fun getDiseaseHistory(companyId: Int, patientId: Long?, bookingCode: String?, from: Long, to: Long, callback: (ApiResult<GetDiseaseHistoryResponse>) -> Unit): Job {
        return safeApiCall(callback) {
            apiService.getDiseaseHistoryAsync(companyId, patientId, bookingCode, from, to).await()
        }
    }

    /**
     * Wraps the six values in UpdateCurrentCompanyRequest.Results. This changes neither the
     * repository's companyId nor its client; updateSelectedCompanyAndRole does that.
     */
    fun updateCurrentCompany(companyId: Int, companyCode: String, companyName: String, roleId: Int, roleCode: String, roleName: String, callback: (ApiResult<BaseResponse>) -> Unit): Job {
        return safeApiCall(callback) {
            apiService.updateCurrentCompanyAsync(
                UpdateCurrentCompanyRequest(
                    UpdateCurrentCompanyRequest.Results(
                        companyId,
                        companyCode,
                        companyName,
                        roleId,
                        roleCode,
                        roleName
                    )
                )
            ).await()
        }
    }

    /** Doctor Rating **/
    fun getDoctorRating(companyId: Int, callback: (ApiResult<RatingDoctorRequest>) -> Unit) {
        // The Job is not returned, so this request cannot be cancelled by the caller.
        safeApiCall(callback,   {
            apiService.getRatingAsync(companyId).await()
        })
    }

    fun createDoctorRating(comment: String, rate: Int, userName: String, userSignature: String,
                          callback: (ApiResult<BaseResponse>) -> Unit) {
        safeApiCall(callback,   {
            // The four arguments fill RatingDoctorRequest by position.
            apiService.rateNewDoctorAsync(RatingDoctorRequest(comment, rate, userName, userSignature)).await()
        })
    }

    fun updateDoctorRating(id: String, comment: String, rate: Int, userName: String, userSignature: String,
                           callback: (ApiResult<BaseResponse>) -> Unit) {
        safeApiCall(callback,   {
            // Reuses the create body and adds the rating id as a separate argument.
            apiService.updateDoctorRatingAsync(id, RatingDoctorRequest(comment, rate, userName, userSignature)).await()
        })
    }

    /** News Promotion **/
    fun getNewsAndPromotion(callback: (ApiResult<GetNewsAndPromotionResponse>) -> Unit) {
        // Fire-and-forget like the other Unit-returning wrappers; the outcome is seen only through
        // the callback.
        safeApiCall(callback,   {
            apiService.getNewsAndPromotionAsync().await()
        })
    }

    /** Refresh Token **/
    internal suspend fun refreshToken(): ApiResult<RefreshTokenResponse> {
        // Goes through safeApiResult rather than safeApiCall. A 401 from the refresh endpoint
        // therefore cannot start another refresh, and it is sent with the token the client
        // currently carries.
        return safeApiResult {
            apiService.refreshTokenAsync().await()
        }
    }

    /** Session Expired **/
    internal fun notifySessionExpired() {
        // Because logOut leaves the token blank, later expiries from concurrent calls skip the
        // broadcast until a new token is set. Receivers get one notification per lost session on
        // this path.
        if(token.isNullOrBlank().not()) {
            // Log out user if token not null or empty
            logOut()

            // Broadcast that the session has expired
            val sessionExpiredNotifyIntent = Intent("NOTIFY_SESSION_EXPIRED")
            // LocalBroadcastManager delivers only to receivers registered in this process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(sessionExpiredNotifyIntent)
        }
    }

    /**
     * commit() writes synchronously; in safeApiCallBody it runs on the main thread, because that
     * coroutine resumes on Dispatchers.Main after each withContext.
     */
    @SuppressLint("ApplySharedPref")
    private fun <T> safeApiCall(callback: (ApiResult<T>) -> Unit,
                                call: suspend () -> Response<T>,
                                isLogin: Boolean = false):Job {
        // Each call gets a fresh CoroutineScope that no lifecycle owns. The returned Job is the
        // only way to cancel it; otherwise the request and callback run to completion even after
        // the caller is gone.
        return CoroutineScope(Dispatchers.Main).launch {
            safeApiCallBody(callback, call, isLogin)
        }
    }

    /**
     * A call with just a callback and a request resolves to this overload, since Kotlin prefers
     * the candidate that needs no default argument; it behaves exactly like isLogin = false.
     */
    private fun <T> safeApiCall(callback: (ApiResult<T>) -> Unit, call: suspend () -> Response<T>): Job =
        safeApiCall(callback, call, false)

    /**
     * Suspend counterpart of safeApiCallBody: it runs on the caller's dispatcher and returns the
     * body, or null when the final outcome is not a success. Unlike the callback path, a failed
     * refresh here logs out and broadcasts even if the token was already blank.
     */
    internal suspend fun <T> safeApiCall(call: suspend() -> Response<T>): T? {
        // Token used for the first call, compared later on a 403 error
        val oldToken = token
        // The first attempt's outcome. Its mapped value, null for any error, is what the retry
        // branches return when a retry also fails.
        val data = safeApiResult(call)
        val result = if (data is ApiResult.Success) {
            data.data
        } else {
            if (data is ApiResult.Error) {
                Timber.e("error while call api")
            }
            null
        }

        // Loading is never produced by safeApiResult, so in practice this branch handles
        // successes. Only a BaseResponse body with a non-blank token replaces and saves the token.
        if (data !is ApiResult.Error) {
            if (data is ApiResult.Success) {
                val response = data.data
                if (response is BaseResponse) {
                    val newToken = response.token
                    if (newToken.isNullOrBlank().not()) {
                        // Update new token if response data contain token
                        token = newToken

                        // Save new token to SharedPreferences
                        context.getSharedPreferences("PREF_LanveBex", Context.MODE_PRIVATE)
                            .edit()
                            .putString("PREF_USER_TOKEN", token)
                            .commit()
                    }
                }
            }
            return result
        }

        // Refresh token and retry if call api error and error code is 401
        if (data.code == 401) {
            val apiRefreshToken = refreshToken()
            if (apiRefreshToken is ApiResult.Success && apiRefreshToken.data.token.isNullOrBlank().not()) {
                token = apiRefreshToken.data.token

                // Save new token to SharedPreferences
                context.getSharedPreferences("PREF_LanveBex", Context.MODE_PRIVATE)
                    .edit()
                    .putString("PREF_USER_TOKEN", token)
                    .commit()

                // The retry's own body is not checked for a token, and its error code is only
                // logged.
                val retryData = safeApiResult(call)
                if (retryData is ApiResult.Success) {
                    return retryData.data
                }
                if (retryData is ApiResult.Error) {
                    Timber.e("error while call api")
                }
                return result
            }

            // Refresh token failed -> session expired
            logOut()
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("NOTIFY_SESSION_EXPIRED"))
            return result
        }

        // Retry call api if error code is 403 and the token has changed since the call
        if (data.code == 403) {
            // Example: call A starts with token T1 while call B gets a 401 and refreshes to T2.
            // When A then receives 403, oldToken T1 differs from T2, so A retries with T2. If
            // nothing changed the token, the 403 counts as an expired session.
            if (oldToken == token) {
                logOut()
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("NOTIFY_SESSION_EXPIRED"))
                return result
            }
            val retryData = safeApiResult(call)
            if (retryData is ApiResult.Success) {
                return retryData.data
            }
            if (retryData is ApiResult.Error) {
                Timber.e("error while call api")
            }
            return result
        }

        // Any other error code, offline and exceptions included, ends here as null with no retry.
        return result
    }

    // Runs the call and maps the response, an error body's "errors.message" or any exception to an ApiResult.
    private suspend fun <T> safeApiResult(call: suspend () -> Response<T>): ApiResult<T> {
        // Offline is reported as code 500 with an empty message, the same shape as a thrown
        // exception below. Callers cannot tell them apart by code.
        if (!NetworkUtils.isNetworkConnected(context)) {
            return ApiResult.Error(
                500,
                ""
            )
        }
        return try {
            val result = call()
            if (result.isSuccessful) {
                // A successful response with a null body throws here. The catch below turns that
                // into Error(500, "").
                ApiResult.Success(result.body()!!)
            } else {
                // Reads the error body as a string; it is read only once here.
                val errorText = result.errorBody()?.string()

                // For {"errors":{"message":"Bad range"}} the message is "Bad range". If "errors"
                // or "message" is absent the message is "". A body that is not JSON also gives "",
                // and the real HTTP code is kept.
                val message = if (!errorText.isNullOrBlank()) {
                    try {
                        JSONObject(errorText).optJSONObject("errors")
                            ?.optString("message") ?: ""
                    } catch (e: Exception) {
                        ""
                    }
                } else {
                    ""
                }
                // Keeps the real HTTP status, so the 401 and 403 branches in both call paths can
                // react to it.
                ApiResult.Error(result.code(), message)
            }
        } catch (e: Exception) {
            // Any exception, including one thrown inside call, is logged and mapped to Error(500,
            // "") instead of propagating.
            e.printStackTrace()
            ApiResult.Error(
                500,
                ""
            )
        }
    }


    fun getMemberInfo(callback: (ApiResult<MemberInfoResponse>) -> Unit) {
        // The request is launched and forgotten; only the callback reports Loading and the final
        // result.
        safeApiCall(callback, { apiService.getMemberInfo().await() })
    }

    fun getRevenueReport(
        from: Long,
        to: Long,
        callback: (ApiResult<RevenueReportResult>) -> Unit
    ) {
        // from and to are forwarded unchanged as the report range.
        safeApiCall(callback, { apiService.getRevenueReport(from, to).await() })
    }

    fun getRevenueGroup(
        from: Long,
        to: Long,
        p: Int,
        n: Int,
        callback: (ApiResult<RevenueGroupResult>) -> Unit
    ) {
        // p and n are passed after the range, in the order received.
        safeApiCall(
            callback,
            { apiService.getRevenueGroup(from, to, p, n).await() })
    }


    fun getInternalRevenue(
        uid: Int,
        from: Long,
        to: Long,
        p: Int,
        n: Int,
        callback: (ApiResult<RevenueInternalResult>) -> Unit
    ) {
        // uid comes first, then the range, then p and n, matching the order passed to
        // getInternalRevenue.
        safeApiCall(
            callback,
            {
                apiService.getInternalRevenue(
                    uid,
                    from,
                    to,
                    p,
                    n
                ).await()
            })
    }

    fun getRevenuePatient(
        patientId: Long,
        from: Long,
        to: Long,
        callback: (ApiResult<RevenuePatientResult>) -> Unit
    ) {
        // Combines a patient id with a time range; failures arrive as Error with the HTTP code.
        safeApiCall(
            callback,
            { apiService.getRevenuePatient(patientId, from, to).await() })
    }

    fun getEnDow(
        callback: (ApiResult<EndowResponse>) -> Unit
    ) {
        // No parameters; the endow data is requested with the current client's token and company
        // id.
        safeApiCall(
            callback,
            { apiService.getEndow().await() })
    }

    fun getMedicalAnswer(
        selectedServiceId: Int,
        callback: (ApiResult<MedicalAnswerData>) -> Unit
    ) {
        // selectedServiceId is the only filter sent.
        safeApiCall(
            callback,
            { apiService.getMedicalAnswer(selectedServiceId).await() })
    }

    /**
     * get icd
     */
    fun getICD(callback: (ApiResult<ServiceICDResponse>) -> Unit) {
        // Requests the ICD data through the callback path, so refresh and retries apply, as in the
        // suspend getAllICDData.
        safeApiCall(
            callback,
            { apiService.getICD().await() })
    }

    /**
     * post faq
     */
    fun postFaq(
        des: String,
        idService: Int?,
        nameService: String,
        callback: (ApiResult<BaseResponse>) -> Unit
    ) = safeApiCall(
        callback,
        {
            // FaqRequest.Results receives des, idService and nameService by position, with an
            // empty string as the fourth value.
            apiService.postFaq(
                FaqRequest(
                    FaqRequest.Results(
                        des, idService, nameService, ""
                    )
                )
            ).await()
        }
    )

    /**
     * post answer
     * */
    fun postAnswer(
        id: String?,
        answers: List<FaqResponse.Result.AnswersRequest>?,
        desc: String?,
        title: String?,
        callback: (ApiResult<BaseResponse>) -> Unit
    ) = safeApiCall(
        callback,
        {
            // id may be null and is forwarded as is. answers, desc and title fill
            // FullFaqRequest.Results in that order.
            apiService.postAnswer(
                id,
                FullFaqRequest(
                    FullFaqRequest.Results(
                        answers,
                        desc,
                        title
                    )
                )
            ).await()
        }
    )

    /**
     * get faq
     */
    fun getFaq(
        serviceId: Int,
        userName: String,
        n: Int,
        p: Int,
        callback: (ApiResult<FaqResponse>) -> Unit
    ) = safeApiCall(
        callback,
        {
            // serviceId, userName, n and p are forwarded in the order received.
            apiService.getFaq(serviceId, userName, n, p).await()
        }
    )

    /**
     * search pharmacy
     */
    fun searchPharmacy(
        key: String,
        callback: (ApiResult<PharmacyResponse>) -> Unit
    ) = safeApiCall(
        callback,
        { apiService.searchPharmacy(key).await() })

    /**
     * send FcmToken
     */
    fun sendFcmToken(fcmToken: String, callback: (ApiResult<SetNotificationStatus>) -> Unit) {
        // Wraps the token in FcmTokenRequest.Device. The result type SetNotificationStatus is the
        // same one setDeviceNotificationStatus uses.
        safeApiCall(
            callback,
            { apiService.sendFcmToken(FcmTokenRequest(FcmTokenRequest.Device(fcmToken))).await() })
    }

    /**
     * create receipt
     */
    fun createReceipt(
        createReceiptRequest: CreateReceiptRequest,
        callback: (ApiResult<CreateReceiptReponse>) -> Unit
    ) {
        // The prepared CreateReceiptRequest is sent unchanged.
        safeApiCall(
            callback,
            { apiService.createReceipt(createReceiptRequest).await() })
    }


    /**
     * payment momo
     */
    fun paymentMomo(momoRequest: MomoRequest, callback: (ApiResult<BaseResponse>) -> Unit) {
        // The MomoRequest is sent unchanged; the outcome reaches the callback as a BaseResponse
        // result.
        safeApiCall(
            callback,
            { apiService.paymentMomo(momoRequest).await() })
    }

    // --- Notification / settings ---

    fun getDeviceNotificationStatus(deviceToken: String, callback: ((result: ApiResult<DeviceNotificationStatus>) -> Unit)) {
        // deviceToken identifies the device whose status is read; it is unrelated to the
        // repository token.
        safeApiCall(callback) { apiService.getDeviceNotificationStatus(deviceToken).await() }
    }

    /**
     * The same DeviceNotificationStatus type that the getter returns is sent back as the new
     * status.
     */
    fun setDeviceNotificationStatus(deveNotificationStatus: DeviceNotificationStatus, callback: ((result: ApiResult<SetNotificationStatus>) -> Unit)) {
        safeApiCall(callback) { apiService.setDeviceNotificationStatus(deveNotificationStatus).await() }
    }

    /**
     * Returns only the notification count; getNotification fetches the items.
     */
    fun getCountNotification(callback: ((result: ApiResult<CountNotificationResponse>) -> Unit)) {
        safeApiCall(callback) { apiService.countNotification().await() }
    }

    /**
     * p and n are forwarded in the order received.
     */
    fun getNotification(p: Int, n: Int, callback: ((result: ApiResult<Notification>) -> Unit)) {
        safeApiCall(callback) { apiService.getNotification(p, n).await() }
    }

    /**
     * Marks one notification as read by id.
     */
    fun updateRead(id: String, callback: ((result: ApiResult<BaseResponse>) -> Unit)) {
        safeApiCall(callback) { apiService.updateRead(id).await() }
    }

    // --- Appointments / branches ---

    fun getAppointmentSchedule(id: String, callback: ((result: ApiResult<AppointmentScheduleDetail>) -> Unit)) {
        // Overload of getAppointmentSchedule chosen by its single id argument; it returns one
        // AppointmentScheduleDetail instead of a list.
        safeApiCall(callback) { apiService.getAppointmentSchedule(id).await() }
    }

    fun getBranches(id: Int, callback: ((result: ApiResult<BranchesResponse>) -> Unit)) {
        // id is forwarded to the branches endpoint unchanged.
        safeApiCall(callback) { apiService.getBranches(id).await() }
    }

    // --- Misc ---

    fun getAppointment(checkType: String, callback: ((result: ApiResult<NumberAppointmentNotConfirmResponse>) -> Unit)) {
        // checkType is the only parameter sent; the result type is
        // NumberAppointmentNotConfirmResponse.
        safeApiCall(callback) { apiService.getAppointment(checkType).await() }
    }

    /**
     * Calls the server logout endpoint only. Unlike logOut, it does not clear the in-memory token.
     */
    fun logout(callback: ((result: ApiResult<LogoutResponse>) -> Unit)) {
        safeApiCall(callback) { apiService.logout().await() }
    }

    /**
     * Callback pipeline behind every Job-returning wrapper. It reports Loading, runs the request
     * on IO, and on 401 refreshes and retries once. On 403 it retries only if the token changed
     * during the call. If recovery fails it signals session expiry, and then it hands over the
     * final result.
     */
    private suspend fun <T> safeApiCallBody(
        callback: (ApiResult<T>) -> Unit,
        call: suspend () -> Response<T>,
        isLogin: Boolean,
    ) {
        // Runs on the main dispatcher before any network work, so a UI can show progress at once.
        callback(ApiResult.Loading)
        // Snapshot used by the 403 branch to detect a token change made by another call while this
        // one was in flight.
        val currentToken = token

        // start main call
        var result = withContext(Dispatchers.IO) {
            // Only the request runs on IO; control returns to Main afterwards, so the token writes
            // and callbacks below run on the main thread.
            return@withContext safeApiResult(call = call)
        }

        // handle result api
        if (result is ApiResult.Error) {
            // Login calls skip recovery entirely; their errors are delivered as received.
            if (!isLogin) {
                // Codes other than 401 and 403 fall through without a retry and are delivered as
                // they are.
                when (result.code) {
                    401 -> {
                        // start try refresh token
                        val resultRefresh = withContext(Dispatchers.IO) {
                            // Sent through the client holding the current token. Its own 401 is
                            // returned as an Error and leads to the expiry path below.
                            return@withContext refreshToken()
                        }

                        // call api refresh token success
                        if (resultRefresh is ApiResult.Success && !resultRefresh.data.token.isNullOrBlank()) {
                            // refresh new token
                            token = resultRefresh.data.token
                            // Saved before the retry, so the new token survives even if the retry
                            // fails or the process ends.
                            context.getSharedPreferences("PREF_LanveBex", Context.MODE_PRIVATE)
                                .edit()
                                .putString("PREF_USER_TOKEN", token)
                                .commit()

                            // retry api with new token
                            result = withContext(Dispatchers.IO) {
                                // The retry's outcome replaces the first error. A 401 on the retry
                                // is delivered without a second refresh. Because this branch is
                                // separate from the success branch, a token in a successful
                                // retry's body is not read.
                                return@withContext safeApiResult(call = call)
                            }
                        } else {
                            // call api refresh token fail
                            notifySessionExpired()
                        }
                    }
                    // Example: this call starts with T1, another call refreshes to T2, and then
                    // this one gets 403. T1 differs from T2, so it retries; with no change it
                    // expires the session.
                    403 -> {
                        // token refreshed
                        if (currentToken != token) {
                            // retry api with new token
                            result = withContext(Dispatchers.IO) {
                                return@withContext safeApiResult(call = call)
                            }
                        } else {
                            // Uses the guarded notifySessionExpired, so a blank token suppresses a
                            // duplicate broadcast.
                            notifySessionExpired()
                        }
                    }
                }
            }
        } else if (result is ApiResult.Success) {
            // if response data contain new token as field [token], need get new token for sure
            when (val body = result.data) {
                is BaseResponse -> {
                    // Only bodies that extend BaseResponse are inspected; other types never update
                    // the token.
                    val newToken = body.token
                    if (!newToken.isNullOrBlank()) {
                        // Logged at error level so the token change stands out in logs.
                        Timber.e("=====> new token received")
                        // Goes through the setter, so the client is rebuilt before the callback
                        // below sees the result.
                        token = newToken
                        context.getSharedPreferences("PREF_LanveBex", Context.MODE_PRIVATE)
                            .edit()
                            .putString("PREF_USER_TOKEN", token)
                            .commit()
                    }
                }
            }
        }

        // Exactly one final result follows Loading, unless the Job is cancelled first.
        callback(result)
    }
}

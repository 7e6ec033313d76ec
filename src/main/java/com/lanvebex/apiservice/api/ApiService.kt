/*
 * Declares the Retrofit contract the app uses to reach its backend for login and registration,
 * service and doctor catalogs, appointment calendars and exam slots, patient reception and
 * records, FAQs, notifications, payments and revenue reports. Retrofit builds the implementation
 * from the annotations, so each method is one HTTP call whose path, query string and JSON body
 * come from its parameters, and the interface holds no state. Every method returns a Deferred
 * wrapping a Response, so the Retrofit instance needs a call adapter that produces Deferred, and
 * callers await it in a coroutine and check the status themselves. Several methods hit the same
 * endpoint and differ only in the query parameters they send.
 */
package com.lanvebex.apiservice.api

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
import com.lanvebex.apiservice.model.main.request.AddProfileRequest
import com.lanvebex.apiservice.model.main.request.BooleanRequest
import com.lanvebex.apiservice.model.main.request.CreateReceiptRequest
import com.lanvebex.apiservice.model.main.request.FcmTokenRequest
import com.lanvebex.apiservice.model.main.request.MakeAppointmentRequest
import com.lanvebex.apiservice.model.main.request.MakeExaminationRequest
import com.lanvebex.apiservice.model.main.request.MomoRequest
import com.lanvebex.apiservice.model.main.request.RatingDoctorRequest
import com.lanvebex.apiservice.model.main.request.ReceivePatientRequest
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
import com.lanvebex.apiservice.model.main.response.NumberAppointmentNotConfirmResponse
import com.lanvebex.apiservice.model.main.response.PaymentHistoryResponse
import com.lanvebex.apiservice.model.main.response.ReceivingPatientResponse
import com.lanvebex.apiservice.model.main.response.RevenueGroupResult
import com.lanvebex.apiservice.model.main.response.RevenueInternalResult
import com.lanvebex.apiservice.model.main.response.RevenuePatientResult
import com.lanvebex.apiservice.model.main.response.RevenueReportResult
import com.lanvebex.apiservice.model.main.response.SearchCategoryServiceResponse
import com.lanvebex.apiservice.model.main.response.SetNotificationStatus

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths without a leading slash resolve against the base URL, while paths starting with "/"
 * replace the base URL's path and start at the host root, so the two forms reach the same endpoint
 * only when the base URL has no path segment of its own. Wrapping results in Response lets callers
 * read the status code and error body for non-2xx replies instead of getting only the parsed body.
 */
interface ApiService {
    /**
     * The request body is serialized by whichever converter the Retrofit instance registers, and
     * the same LoginResponse type is shared with the Firebase login and with registerAsync.
     */
    @POST("login")
    fun loginUsingPasswordAsync(
        @Body request: LoginRequest
    ): Deferred<Response<LoginResponse>>

    /**
     * Sends the same request type that registerAsync uses, but to the login endpoint, so one model
     * serves both signing in and signing up.
     */
    @POST("login-by-firebase-auth")
    fun loginUsingAccountKitAsync(
        @Body request: LoginByAccountKitRequest
    ): Deferred<Response<LoginResponse>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so passing null for query sends
     * only company_code, p and n. That lists services without a text filter.
     */
    @GET("category/search-service")
    fun searchCategoryServiceAsync(
        @Query("query") query: String?,
        @Query("company_code") companyCode: String,
        @Query("p") page: Int,
        @Query("n") limit: Int
    ): Deferred<Response<SearchCategoryServiceResponse>>

    @GET("get-all-config")
    fun getAllConfigAsync() : Deferred<Response<GetAllConfigResponse>>

    @GET("category/service")
    fun getAllCategoryServiceAsync(
        @Query("company_code") companyCode: String
    ) : Deferred<Response<GetAllCategoryService>>

    /**
     * Shares the reception/order endpoint with getAllAssignmentAsync, but this form always sends
     * patient_id, as a String, and never sends booking_code.
     */
    @GET("reception/order")
    fun getAllAssignmentByPatientIdAsync(
        @Query("current_day_time") currentDayTime : Long,
        @Query("patient_id") patienId: String,
        @Query("limit") limit : Int,
        @Query("page") page : Int
    ) : Deferred<Response<GetListAssignHistoryResponse>>

    /**
     * Because patient_id, limit and page are nullable, a call such as (time, "ABC", null, null,
     * null) produces only current_day_time and booking_code in the URL.
     */
    @GET("reception/order")
    fun getAllAssignmentAsync(
        @Query("current_day_time") currentDayTime : Long, // use booking_code or patient_id
        @Query("booking_code") bookingCode : String,
        @Query("patient_id") patientId: Long? = null,
        @Query("limit") limit : Int?,
        @Query("page") page : Int?
    ) : Deferred<Response<GetListAssignHistoryResponse>>

    /**
     * Retrofit URL-encodes the id before placing it in the path segment.
     */
    @DELETE("reception/order/{id}")
    fun deleteAssignAsync(
        @Path("id") id: String
    ) : Deferred<Response<BaseResponse>>

    @GET("account/users/{user_name}")
    fun getUserInfoAsync(
        @Path("user_name") userName: String
    ) : Deferred<Response<GetUserInfoResponse>>

    /**
     * Nullable filters drop out of the URL when null: with branchId and dayTime null, the request
     * carries only company_id, p, n, service_category_id, service_id and any non-null query, sort
     * or user_name.
     */
    @GET("category/doctor")
    fun getListCategoryDoctorAsync(
        @Query("company_id") companyId : Int,
        @Query("query") query : String?,
        @Query("sort") sort : String?,
        @Query("user_name") userName : String?,
        @Query("p") page : Int,
        @Query("n") number : Int,
        @Query("branch_id") branchId : Long?,
        @Query("current_day_time") dayTime : Long?,
        @Query("service_category_id") serviceCategoryId : Int,
        @Query("service_id") serviceId : Int

    ) : Deferred<Response<GetListCategoryDoctorResponse>>

    /**
     * Same endpoint and parameters as getListCategoryDoctorAsync plus an optional user_id, which
     * is omitted when null, making the two calls identical in that case.
     */
    @GET("category/doctor")
    fun getListCategoryDoctorHasUserIdAsync(
        @Query("company_id") companyId : Int,
        @Query("query") query : String?,
        @Query("sort") sort : String?,
        @Query("user_name") userName : String?,
        @Query("p") page : Int,
        @Query("n") number : Int,
        @Query("branch_id") branchId : Long?,
        @Query("current_day_time") dayTime : Long?,
        @Query("service_category_id") serviceCategoryId : Int,
        @Query("user_id") userId : Int?,
        @Query("service_id") serviceId : Int

    ) : Deferred<Response<GetListCategoryDoctorResponse>>

    /**
     * The path names a .json resource relative to the base URL and takes no parameters, so every
     * call fetches the whole ICD list.
     */
    @GET("category/service_icd.json")
    fun getAllICDDataAsync() : Deferred<Response<GetAllICDResponse>>

    @POST("reception/order")
    fun makeAppointmentAsync(
        @Body makeAppointmentRequest: MakeAppointmentRequest
    ) : Deferred<Response<MakeAppointmentResponse>>

    /**
     * show_details has a Kotlin default of 1, so Kotlin callers send it unless they pass another
     * value. The calendar is filtered by created_by here, unlike the other calendar reads, which
     * filter by user_name.
     */
    @GET("reception/calendar")
    fun getAppointmentScheduleAsync(
        @Query("created_by") userName : String,
        @Query("query") query : String?,
        @Query("start") start : Long?,
        @Query("end") end : Long?,
        @Query("is_verify") isVerified : Int?,
        @Query("is_cancelled") isCancelled : Int?,
        @Query("show_details") showDetails : Int = 1
    ) : Deferred<Response<AppointmentScheduleResponse>>

    /**
     * Filters by user_name instead of created_by and never sends show_details. The optional range
     * and status flags are omitted when null.
     */
    @GET("reception/calendar")
    fun getDoctorAppointmentScheduleAsync(
        @Query("user_name") userName : String,
        @Query("query") query : String?,
        @Query("start") start : Long?,
        @Query("end") end : Long?,
        @Query("is_verify") isVerified : Int?,
        @Query("is_cancelled") isCancelled : Int?
    ) : Deferred<Response<AppointmentScheduleResponse>>

    /**
     * The same calendar endpoint with a required start and end and no status filters.
     */
    @GET("reception/calendar")
    fun getListOfAppointmentsFollowMonthAsync(
        @Query("user_name") userName: String,
        @Query("start") startTime: Long,
        @Query("end") endTime: Long
    ): Deferred<Response<AppointmentScheduleResponse>>

    /**
     * The same calendar endpoint keyed by a single current_day_time instead of a start/end range.
     */
    @GET("reception/calendar")
    fun getListOfAppointmentsAsync(
        @Query("user_name") userName: String,
        @Query("current_day_time") curDayTime: Long
    ): Deferred<Response<AppointmentScheduleResponse>>

    /**
     * Creating a slot configuration returns the configuration response type, while
     * updateConfigurationExaminationAsync sends the same request body to a specific id and gets a
     * BooleanRequest back.
     */
    @POST("reception/calendar-slots")
    fun makeExaminationAsync(
        @Body makeExaminationRequest: MakeExaminationRequest
    ) : Deferred<Response<GetConfigurationExaminationResponse>>

    /**
     * Every parameter is required, so the booked flag and the from/to window are always present in
     * the query.
     */
    @GET("reception/calendar-slots")
    fun getListSlotAsync(
        @Query("current_day_time") currentDayTime : Long,
        @Query("user_name") userName: String,
        @Query("is_booked") isUsed : Int,
        @Query("from") from : Long,
        @Query("to") to : Long
    ): Deferred<Response<GetAllSlotByTimeResponse>>

    /**
     * The id fills the path segment and the new schedule data goes in the JSON body.
     */
    @PUT("reception/calendar/{id}")
    fun changeAppointmentAsync(
        @Path("id") id : String,
        @Body body : UpdateAppointmentScheduleRequest
    ) : Deferred<Response<BaseResponse>>

    @DELETE("reception/calendar/{id}")
    fun deleteAppointmentAsync(
        @Path("id") id : String
    ) : Deferred<Response<BaseResponse>>

    @PUT("reception/calendar-slots/{id}")
    fun updateConfigurationExaminationAsync(
        @Path("id") id : String,
        @Body makeExaminationRequest: MakeExaminationRequest
    ) : Deferred<Response<BooleanRequest>>

    @DELETE("reception/calendar-slots/{id}")
    fun deleteConfigurationExaminationAsync(
        @Path("id") id : String
    ) : Deferred<Response<BooleanRequest>>

    @GET("reception/calendar-slots")
    fun getAllExaminationAsync(
        @Query("user_name") userName: String
    ) : Deferred<Response<GetAllConfigurationExaminationResponse>>

    /**
     * getEndow calls this same admin/get-news endpoint but parses the reply into EndowResponse
     * instead.
     */
    @GET("admin/get-news")
    fun getNewsAndPromotionAsync(

    ) : Deferred<Response<GetNewsAndPromotionResponse>>

    @POST("reception/profile")
    fun addProfileAsync(
        @Body addProfileRequest: AddProfileRequest
    ): Deferred<Response<BooleanRequest>>

    @GET("reception/profile")
    fun getListProfileAsync(
        @Query("user_name") userName: String
    ) : Deferred<Response<GetListRecordResponse>>

    /**
     * Reuses AddProfileRequest as the body, so creating and updating a record send the same shape,
     * and only the verb and the id segment differ.
     */
    @PUT("reception/profile/{id}")
    fun updateRecordAsync(
        @Path("id") id: String,
        @Body addProfileRequest: AddProfileRequest
    ): Deferred<Response<BooleanRequest>>

    /**
     * The value passed as id fills the user_name path segment, the same segment that
     * getUserInfoAsync reads.
     */
    @PUT("account/users/{user_name}")
    fun updateProfileAsync(
        @Path("user_name") id: String,
        @Body updateProfileRequest: UpdateProfileRequest
    ) : Deferred<Response<BooleanRequest>>

    @DELETE("reception/profile/{id}")
    fun deleteRecordAsync(
        @Path("id") id : String
    ) : Deferred<Response<BooleanRequest>>

    /**
     * from and to default to null and are then omitted, and current_day_time is nullable as well,
     * so a call can filter by a single day, by a range, or by neither.
     */
    @GET("reception/reception")
    fun getTodayListReceivedPatientAsync(
        @Query("current_day_time") currentDayTime : Long?,
        @Query("from") from : Long? = null,
        @Query("to") to : Long? = null,
        @Query("p") page : Int,
        @Query("n") limit : Int,
        @Query("query") query : String?
    ) : Deferred<Response<ListTodayReceivedPatientResponse>>

    /**
     * Reads the same reception list as getTodayListReceivedPatientAsync, narrowed by booking_code.
     * A null code leaves only current_day_time in the query.
     */
    @GET("reception/reception")
    fun getPatientByBookingCodeAsync(
        @Query("current_day_time") currentDayTime : Long,
        @Query("booking_code") bookingCode : String?
    ) : Deferred<Response<ListTodayReceivedPatientResponse>>

    @GET("reception/info")
    fun getPatientInfoAsync(
        @Query("current_day_time") time : Long,
        @Query("patient_id") patientId : Long
    ): Deferred<Response<GetReceivingPatientInfoResponse>>

    /**
     * The Long id is converted to text and placed in the company/profile path.
     */
    @GET("company/profile/{id}")
    fun getPatientInfoByPatientIdAsync(
        @Path("id") patientId : Long
    ): Deferred<Response<GetPatientInfoByIdResponse>>

    /**
     * booking_code defaults to null and patient_id is nullable, so either identifier, both or
     * neither can be sent, while company_id and the from/to range are always present.
     */
    @GET("patient/history")
    fun getDiseaseHistoryAsync(
        @Query("company_id") companyId : Int,
        @Query("patient_id") patientId : Long?,
        @Query("booking_code") bookingCode : String? = null,
        @Query("from") fromTime : Long,
        @Query("to") to : Long
    ) : Deferred<Response<GetDiseaseHistoryResponse>>

    /**
     * POST creates a reception entry, while receiveOldPatientAsync sends the same body with PUT to
     * the booking code's path.
     */
    @POST("reception/reception")
    fun receiveNewPatientAsync(
        @Body receivePatientRequest: ReceivePatientRequest
    ) : Deferred<Response<ReceivingPatientResponse>>

    @PUT("reception/reception/{booking_code}")
    fun receiveOldPatientAsync(
        @Path("booking_code") code : String,
        @Body receivePatientRequest: ReceivePatientRequest
    ) : Deferred<Response<ReceivingPatientResponse>>

    @GET("category/pharmacy")
    fun searchPharmacy(
        @Query("query") serviceId : String
    ) : Deferred<Response<PharmacyResponse>>

    /**
     * Takes no arguments, so the method itself sends no token or body.
     */
    @GET("auth/refresh_token")
    fun refreshTokenAsync(
    ) : Deferred<Response<RefreshTokenResponse>>

    /**
     * The leading slash makes this resolve from the host root rather than under the base URL's
     * path.
     */
    @GET("/logout")
    fun logout(
    ): Deferred<Response<LogoutResponse>>

    /**
     * The user name selects the account in the path, and the role data travels in the body.
     */
    @PUT("account/register-role/{user_name}")
    fun registerRoleAsync(
        @Path("user_name") userName : String,
        @Body body : RegisterRoleRequest
    ) : Deferred<Response<BaseResponse>>

    @POST("company/current")
    fun updateCurrentCompanyAsync(
        @Body body : UpdateCurrentCompanyRequest
    ) : Deferred<Response<BaseResponse>>

    @GET("get-comments")
    fun getRatingAsync(
        @Query("company_id") companyId : Int
    ) : Deferred<Response<RatingDoctorRequest>>

    @POST("admin/create-comment")
    fun rateNewDoctorAsync(
        @Body body : RatingDoctorRequest
    ) : Deferred<Response<BaseResponse>>

    @PUT("/admin/update-comment/{id}")
    fun updateDoctorRatingAsync(
        @Path("id") id : String,
        @Body body : RatingDoctorRequest
    ) : Deferred<Response<BaseResponse>>

    /**
     * n and p are sent as the page size and page number, alongside the category id and user name.
     */
    @GET("company/faq")
    fun getFaq(
        @Query("service_category_id") serviceId : Int,
        @Query("user_name") userName : String,
        @Query("n") n : Int,
        @Query("p") p : Int
    ) : Deferred<Response<FaqResponse>>

    @GET("company/answers")
    fun getMedicalAnswer(
        @Query("service_category_id") id : Int
    ) : Deferred<Response<MedicalAnswerData>>

    @POST("company/faq")
    fun postFaq(
        @Body body : FaqRequest
    ) : Deferred<Response<BaseResponse>>

    /**
     * Retrofit rejects a null path value when it builds the request, so the nullable id must be
     * non-null by the time this is called.
     */
    @PUT("company/faq/{id}")
    fun postAnswer(
        @Path("id") id : String?,
        @Body body : FullFaqRequest
    ) : Deferred<Response<BaseResponse>>

    @GET("category/service-icd")
    fun getICD() : Deferred<Response<ServiceICDResponse>>

    /**
     * The response model is written with its full package name rather than imported, which does
     * not change the call.
     */
    @GET("/company/notifications")
    fun getNotification(
        @Query("p") page : Int,
        @Query("n") number : Int
    ) : Deferred<Response<com.lanvebex.apiservice.model.main.response.Notification>>

    /**
     * A PUT with no body, where the path id alone identifies the notification to update.
     */
    @PUT("/company/notifications/{id}")
    fun updateRead(
        @Path("id") id : String
    ) : Deferred<Response<BaseResponse>>

    /**
     * Every filter except current_day_time defaults to null and is then omitted, so Kotlin callers
     * can pass just the time plus whichever identifier they have.
     */
    @GET("payment/receipt")
    fun getPaymentHistoryAsync(
        @Query("current_day_time") time : Long,
        @Query("booking_code") receptionCode : String? = null,
        @Query("patient_id") patientId : Long? = null,
        @Query("company_code") companyCode : String? = null
    ) : Deferred<Response<PaymentHistoryResponse>>

    /**
     * Written with the fully qualified retrofit2.Response, which is the same type as the imported
     * Response used elsewhere.
     */
    @POST("/payment/create-receipt")
    fun createReceipt(
        @Body createReceiptRequest: CreateReceiptRequest
    ): Deferred<retrofit2.Response<CreateReceiptReponse>>

    /**
     * The check-total value is fixed inside the path string, so this call always asks for both
     * counts, while getAppointment sends the same parameter with a caller-chosen value.
     */
    @GET("/company/count?check-total=calendar,notification")
    fun countNotification() : Deferred<Response<CountNotificationResponse>>

    /**
     * checkType is sent as check-total. For example, "calendar" would request only that count from
     * the endpoint countNotification uses.
     */
    @GET("/company/count")
    fun getAppointment(
        @Query("check-total") checkType : String
    ) : Deferred<Response<NumberAppointmentNotConfirmResponse>>

    @GET("/company/branches")
    fun getBranches(
        @Query("company_id") companyId : Int
    ) : Deferred<Response<BranchesResponse>>

    /**
     * Looks up by user_name as a query parameter on the users endpoint, unlike getUserInfoAsync,
     * which puts the name in the path.
     */
    @GET("users")
    fun checkUserExistAsync(
        @Query("user_name") userName : String
    ) : Deferred<Response<CheckUserExistResponse>>

    @POST("register")
    fun registerAsync(
        @Body request: LoginByAccountKitRequest
    ): Deferred<Response<LoginResponse>>

    @GET("patient/get-member-info")
    fun getMemberInfo(

    ) : Deferred<Response<MemberInfoResponse>>

    /**
     * The revenue reports all take a from/to range, and the grouped and internal variants add p
     * and n paging.
     */
    @GET("/report/get-revenue-report")
    fun getRevenueReport(
        @Query("from") from : Long,
        @Query("to") to : Long
    ) : Deferred<Response<RevenueReportResult>>

    @GET("/report/get-revenue-by-booking-code")
    fun getRevenuePatient(
        @Query("patient_id") patientId: Long,
        @Query("from") from: Long,
        @Query("to") to: Long
    ) : Deferred<Response<RevenuePatientResult>>

    @GET("/report/get-revenue-group-by-patient")
    fun getRevenueGroup(
        @Query("from") from : Long,
        @Query("to") to : Long,
        @Query("p") p : Int,
        @Query("n") n : Int
    ) : Deferred<Response<RevenueGroupResult>>

    /**
     * uid is an Int query value, and like the range and paging values it is always sent because
     * none of the parameters is nullable.
     */
    @GET("/report/get-internal-revenue")
    fun getInternalRevenue(
        @Query("uid") uid : Int,
        @Query("from") from: Long,
        @Query("to") to: Long,
        @Query("p") p : Int,
        @Query("n") n : Int
    ) : Deferred<Response<RevenueInternalResult>>

    /**
     * The device token goes in the query string, while the setup and registration calls below send
     * their data as JSON bodies.
     */
    @GET("/company/device")
    fun getDeviceNotificationStatus(
        @Query("device_token") device_token : String
    ) : Deferred<Response<DeviceNotificationStatus>>

    @POST("/company/device/setup")
    fun setDeviceNotificationStatus(
        @Body deviceNotificationStatus : DeviceNotificationStatus
    ) : Deferred<Response<SetNotificationStatus>>

    /**
     * Posts to /company/device, the same path that getDeviceNotificationStatus reads with GET, and
     * returns the same status type as the setup call.
     */
    @POST("/company/device")
    fun sendFcmToken(
        @Body fcmTokenRequest : FcmTokenRequest
    ) : Deferred<Response<SetNotificationStatus>>

    /**
     * Fetches one calendar entry by id as an AppointmentScheduleDetail, the same path shape that
     * changeAppointmentAsync and deleteAppointmentAsync use.
     */
    @GET("/reception/calendar/{id}")
    fun getAppointmentSchedule(
        @Path("id") id : String
    ) : Deferred<Response<AppointmentScheduleDetail>>

    @POST("/payment/momo-process")
    fun paymentMomo(
        @Body momoRequest : MomoRequest
    ) : Deferred<Response<BaseResponse>>

    /**
     * The same endpoint as getNewsAndPromotionAsync, parsed into a different model, so the
     * converter maps one JSON reply onto whichever type the caller picks.
     */
    @GET("admin/get-news")
    fun getEndow() : Deferred<Response<EndowResponse>>

}

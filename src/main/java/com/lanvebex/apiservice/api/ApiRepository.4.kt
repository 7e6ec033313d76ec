package com.lanvebex.apiservice.api

import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.request.MakeAppointmentRequest
import com.lanvebex.apiservice.model.main.request.MakeAppointmentRequestData
import com.lanvebex.apiservice.model.main.response.GetAllCategoryService
import com.lanvebex.apiservice.model.main.response.GetAllSlotByTimeResponse
import com.lanvebex.apiservice.model.main.response.GetListCategoryDoctorResponse
import com.lanvebex.apiservice.model.main.response.MakeAppointmentResponse

// Functions that start API calls for doctor categories, doctor lists, time slots,
// appointment booking and service categories. Each one wraps its request in safeApiCall.
class ApiRepository{

    /**
     * This must be assigned before any method in this class runs. Reading an uninitialized
     * lateinit property throws UninitializedPropertyAccessException.
     */
    private lateinit var apiService: ApiService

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
        // Arguments are passed by position to ApiService, so the order must match its declaration.
        // page and pageSize are both Int, and branchId and dayTime are both Long, so swapping
        // either pair compiles but sends wrong values.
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
        // userId sits between serviceCategoryId and serviceId, and all three are Int. A misplaced
        // argument compiles and goes to the wrong parameter.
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

    fun getListSlotByTime(currentDayTime: Long,
                          userName: String,
                          isUsed: Int,
                          from: Long,
                          to: Long,
                          onResult: (ApiResult<GetAllSlotByTimeResponse>) -> Unit)
            = safeApiCall(onResult) {
        // currentDayTime, from and to are all Long, so their order here must match
        // getListSlotAsync exactly. The compiler cannot catch a swap.
        apiService.getListSlotAsync(
                currentDayTime,
                userName,
                isUsed,
                from,
                to
        ).await()
    }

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
        // Arguments are positional and must follow the MakeAppointmentRequestData constructor
        // order. Many neighbours share a type (String?, Long?, Int?), so a swap such as minPrice
        // and maxPrice still compiles and sends wrong fields. The data object is wrapped in
        // MakeAppointmentRequest rather than sent alone.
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

    fun getAllCategoryService(
            companyCode: String,
            onResult: (ApiResult<GetAllCategoryService>) -> Unit
    ) = safeApiCall(onResult) {
        // await() suspends until the deferred response completes, so this call must stay inside
        // the safeApiCall block.
        apiService.getAllCategoryServiceAsync(
            companyCode
        ).await()
    }
}

package com.lanvebex.apiservice.api

import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.category.request.FaqRequest
import com.lanvebex.apiservice.model.category.request.FullFaqRequest
import com.lanvebex.apiservice.model.category.response.FaqResponse
import com.lanvebex.apiservice.model.category.response.PharmacyResponse
import com.lanvebex.apiservice.model.category.response.ServiceICDResponse
import com.lanvebex.apiservice.model.main.request.CreateReceiptRequest
import com.lanvebex.apiservice.model.main.request.FcmTokenRequest
import com.lanvebex.apiservice.model.main.request.MomoRequest
import com.lanvebex.apiservice.model.main.response.CreateReceiptReponse
import com.lanvebex.apiservice.model.main.response.SetNotificationStatus

// Each function calls the remote API and passes the result to its callback
// through safeApiCall.
class ApiRepository {

    private var apiService: ApiService

    /**
     * get icd
     */
    fun getICD(callback: (ApiResult<ServiceICDResponse>) -> Unit) {
        // The call is built and awaited only inside the lambda, so it runs when safeApiCall
        // invokes it. The outcome reaches the caller only through callback, never as a return
        // value.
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
            // The fourth Results field never comes from the caller. Every question is sent with
            // the same empty string there, whatever service is chosen.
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
            // id, answers, desc and title may all be null and are forwarded as they are, with no
            // check here. The id goes beside the body, not inside FullFaqRequest.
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
            // serviceId, userName, n and p go to getFaq unchanged and in this order.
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
        // The raw token is wrapped as a Device inside FcmTokenRequest before sending.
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
        // The caller builds the request, and it is sent unchanged.
        safeApiCall(
            callback,
            { apiService.createReceipt(createReceiptRequest).await() })
    }


    /**
     * payment momo
     */
    fun paymentMomo(momoRequest: MomoRequest, callback: (ApiResult<BaseResponse>) -> Unit) {
        safeApiCall(
            callback,
            { apiService.paymentMomo(momoRequest).await() })
    }

}

/*
 * Sends receipt-creation and MoMo payment requests through the injected ApiRepository and
 * republishes each callback result as LiveData. Both calls share one isLoading flag, which
 * reflects whichever callback posted last.
 */
package com.lanvebex.main.assign.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.main.request.CreateReceiptRequest
import com.lanvebex.apiservice.model.main.request.MomoRequest
import com.lanvebex.apiservice.model.main.response.CreateReceiptReponse

class PaymentViewModel(val apiRepository: ApiRepository):  ViewModel() {

    val createReceiptReponse = MutableLiveData<ApiResult<CreateReceiptReponse>>()
    var isLoading: MutableLiveData<Boolean> = MutableLiveData()
    var receiptResult: CreateReceiptReponse.Results? = null
    val momoPaymentResponse = MutableLiveData<ApiResult<BaseResponse>>()

    fun createReceipt(createReceiptRequest: CreateReceiptRequest) {
        apiRepository.createReceipt(createReceiptRequest) {
            isLoading.postValue(it is ApiResult.Loading)
            if (it is ApiResult.Success) {
                // receiptResult is kept only when the status is exactly true. A false or null
                // status leaves the previous value in place.
                if (it.data.status == true ) {
                    receiptResult = it.data.results
                }
            }
            // Posting happens after receiptResult is set, so observers reacting to success can
            // read it.
            createReceiptReponse.postValue(it)
        }
    }

    fun paymentMomo(momoRequest: MomoRequest) {
        apiRepository.paymentMomo(momoRequest) {
            isLoading.postValue(it is ApiResult.Loading)
            momoPaymentResponse.postValue(it)
        }
    }

}

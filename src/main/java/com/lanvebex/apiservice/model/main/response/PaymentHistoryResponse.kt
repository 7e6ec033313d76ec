/*
 * Models a payment history reply as a BaseResponse that carries a nullable list of payment
 * records, each with patient details and receipt lines. The nested types are Parcelable so they
 * can be passed between Android components, and Gson maps receipt_kind by annotation.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData
import kotlinx.android.parcel.Parcelize

/**
 * The base values go to BaseResponse in the order appVersion, status, token, errors, which differs
 * from this constructor's order.
 */
class PaymentHistoryResponse(
    appVersion: String?,
     status: Boolean?,
     errors: ErrorData?,
     val results:ArrayList<PaymentHistoryData>?,
     token:String?)
    : BaseResponse(appVersion, status, token, errors) {

    /**
     * Every field is nullable, so callers must handle missing values.
     */
    @Parcelize
    data class PaymentHistoryData(

        val receipt_id:String?,

        @SerializedName("receipt_kind") var receiptKind: Int? = 0,
        val patient_fullname:String?,
        val sex:Int?,
        val receipts:ArrayList<Receipt>?,
        val birthday:Long?,
        val created_at:Long?,
        val final_price:Long?,
        val in_patient:Int?,
        val patient_id:Long?,
        val phone_number:String?,
        val payment_place_name:String?,
        val payment_place_code:String?,
    ): Parcelable

    @Parcelize
    data class Receipt(
        val service_price_used:Long?,
        val quantity:Int?,
        val service_price:Long?,
        val room_name_to_do:String?,
        val room_id_to_do:Long?,
        val service_category_name:String?,
        val service_id:Long?,
        val service_category_id:Long?,
        val service_code:String?,
        val service_name:String?,
        val room_name:String?,
        val services:ArrayList<AssignHistory.SubService>?,
        val _id:String?
    ): Parcelable{
        /**
         * The viewer decides the price: a patient sees service_price, anyone else sees
         * service_price_used, and a null price becomes 0. For example, a price of 50000 with a
         * null price used shows 0 to a non-patient. Quantity is not applied.
         */
        fun getDisplayPrice(isPatient:Boolean):Long{
            return if (isPatient){
                service_price ?: 0
            }else{
                service_price_used ?: 0
            }
        }
    }
}

/*
 * Describes the appointment-list response in three nested levels: the response holds appointments,
 * and each appointment may hold a Meta record with booking, patient and service details. The four
 * shared fields go to BaseResponse rather than being stored here.
 */
package com.lanvebex.apiservice.model.main.response

import com.google.gson.annotations.SerializedName
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData

/**
 * Only results is a property of this class. The other parameters are handed to BaseResponse in the
 * order version, status, token, error, which differs from this constructor's order.
 */
class ListOfAppointmentsResponse(appVersion: String?,
                                 error: ErrorData?,
                                 val results: ArrayList<AppointmentModel>,
                                 status: Boolean?, token: String?) :
        BaseResponse(appVersion, status, token, error){

    /**
     * Every field is nullable, so any of them may be null, including start and end.
     */
    data class AppointmentModel(val _id: String?,
                                val end: Long?,
                                val meta: Meta?,
                                val start: Long?,
                                val title: String?){
        data class Meta(val address: String?,
                        val birthday: Long?,
                        val booking_code: String?,
                        @SerializedName("company_code")
                        val companyCode: String?,
                        val company_id: Int?,
                        val created_at: Int?,
                        val created_by: String?,
                        val is_sms: Int?,
                        val is_used: Int?,
                        val is_verified: Int?,
                        val order_id: String?,
                        @SerializedName("patient_fullname")
                        val patientFullname: String?,
                        val patient_id: Long?,
                        val phone_number: String?,
                        val quantity: Int?,
                        val service_category_id: Long?,
                        @SerializedName("service_category_name")
                        val serviceCategoryName: String?,
                        val service_id: Long?,
                        @SerializedName("service_name")
                        val serviceName: String?,
                        val sex: Int?,
                        val updated_at: Long?,
                        val updated_by: String?,
                        val user_id: Long?,
                        val user_name: String?,
                        val user_signature: String?)
    }
}

package com.lanvebex.apiservice.model.main.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Thông tin bệnh nhân
 */

@Parcelize
data class HNPatientInformation(
    var birthday: Long?,
    var sex: Int?,
    @SerializedName("patient_fullname") var patientFullName: String?, //Họ và tên bệnh nhân
    @SerializedName("phone_number") var phoneNumber: String?,   //SDT bệnh nhân
    var address: String?,
    @SerializedName("booking_code") var bookingCode: String?,     //Mã đặt lịch bệnh nhân
    @SerializedName("created_at") var createdAt: Long?,          //Thời gian tạo lịch hẹn
    @SerializedName("created_by") var createdBy: String?,
    @SerializedName("is_ordered") var isOrdered: Int?,
    @SerializedName("booking_time") var bookingTime: Long?,    //Giờ đặt lịch
    var avatar: String?,
    @SerializedName("medical_code") var medicalCode: String?,    //Mã bệnh án bệnh nhân
    @SerializedName("in_patient") var inPatient: Int?,           //Bệnh nhân nội trú
    @SerializedName("patient_id") var patientId: Long?,
    var symptoms: String?  //Triệu chứng bệnh nhân
) : Parcelable {
    /**
     * Treats birthday as seconds and returns milliseconds, so 1500000000 becomes 1500000000000. A
     * null birthday gives 0.
     */
    val realBirthday: Long
        get() = (birthday ?: 0L) * 1000

    /**
     * Uses patientId as the code when it is set and non-zero, otherwise falls back to medicalCode,
     * which may itself be null. For example, patientId 0 with medicalCode "A12" gives "A12".
     */
    val strMedicalCode: String?
        get() = if ((patientId ?: 0L) != 0L) patientId.toString() else medicalCode
}

/*
 * Models one appointment as parsed from JSON by Gson and exposes it through the
 * AppointmentSchedule interface. Most of the detail sits in the nested Meta object, and the
 * interface getters read from it. A missing meta or missing text field becomes an empty string,
 * while numeric fields stay null. The status getter folds the cancelled and verified flags into
 * the codes declared at the end, and isInPast compares the raw start against local midnight.
 */
package com.lanvebex.apiservice.model.main.response

import com.google.gson.annotations.SerializedName
import com.lanvebex.apiservice.interfaces.AppointmentSchedule
import com.lanvebex.apiservice.model.login.response.RoleModel
import java.util.Calendar

/**
 * Gson fills these from JSON keys matching the property names unless a SerializedName gives
 * another key; start and end hold seconds.
 */
data class AppointmentScheduleData(
    @SerializedName("_id")
    var appointmentId: String?,
    var start: Long?,
    var end: Long?,
    var title: String?,
    var color: String?,
    var meta: Meta?,
    var companyName: String?,
    @SerializedName("company_id")
    var companyId: Int?
) : AppointmentSchedule {
    /**
     * The id comes from meta.orderId, not from appointmentId, and is empty when either meta or
     * orderId is absent.
     */
    override val id: String
        get() = this.meta?.orderId ?: ""

    // start is in seconds; time is in milliseconds
    override val time: Long?
        get() = (this.start ?: 0) * 1000
    override val doctorName: String?
        get() = this.meta?.userSignature ?: ""
    override val patientName: String?
        get() = this.meta?.patientFullname ?: ""
    override val code: String?
        get() = this.meta?.bookingCode ?: ""
    override val typeAppointment: String?
        get() = this.meta?.serviceName ?: ""
    override val address: String?
        get() = this.meta?.address ?: ""

    override val branchName: String?
        get() = this.meta?.branchName ?: ""
    /**
     * Reads meta.userName; meta.phoneNumber is not consulted here.
     */
    override val phoneNumber: String?
        get() = this.meta?.userName ?: ""
    /**
     * Unlike the text getters, this and the next two pass null through when meta or the value is
     * missing.
     */
    override val birthday: Long?
        get() = this.meta?.birthday
    override val sex: Int?
        get() = this.meta?.sex
    override val serviceId: Int?
        get() = this.meta?.serviceId

    // 1 when cancelled, 3 when verified, otherwise 2
    override val status: Int?
        get() = when {
            // Elvis binds tighter than the comparison, so a null flag counts as 0; cancellation is
            // checked first, so an entry both cancelled and verified still yields 1.
            this.meta?.isCancelled ?: 0 > 0 -> 1
            // For example, isCancelled 0 and isVerified 1 give 3, while both flags null give 2.
            this.meta?.isVerified ?: 0 > 0 -> 3
            else -> 2
        }
    /**
     * Role id from the cancelling role in meta, or 0 when meta, the role or its id is absent.
     */
    val cancelledRole: Int
        get() = this.meta?.cancelledRole?.roleId ?: 0

    // true when the start time lies before the beginning of today
    fun isInPast(): Boolean =
        (start ?: 0) < Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }.timeInMillis / 1000

    /**
     * Keys without SerializedName, such as birthday, sex and start, are matched by property name;
     * the time getter uses the outer start, not this one.
     */
    data class Meta(
        @SerializedName("order_id")
        var orderId: String?,
        @SerializedName("company_id")
        var companyId: Int?,
        @SerializedName("company_code")
        var companyCode: String?,
        @SerializedName("company_name")
        var companyName: String?,
        @SerializedName("user_id")
        var userId: Int?,
        @SerializedName("user_name")
        var userName: String?,
        @SerializedName("user_signature")
        var userSignature: String?,
        @SerializedName("patient_id")
        var patientId: Int?,
        @SerializedName("patient_fullname")
        var patientFullname: String?,
        var birthday: Long?,
        @SerializedName("phone_number")
        var phoneNumber: String?,
        var sex: Int?,
        var address: String?,
        @SerializedName("booking_code")
        var bookingCode: String?,
        @SerializedName("service_name")
        var serviceName: String?,
        @SerializedName("service_id")
        var serviceId: Int?,
        @SerializedName("service_category_id")
        val service_category_id: Long?,
        @SerializedName("service_category_name")
        val serviceCategoryName: String?,
        @SerializedName("is_verified")
        var isVerified: Int?,
        @SerializedName("is_used")
        var isUsed: Int?,
        @SerializedName("is_sms")
        var isSms: Int?,
        @SerializedName("is_cancelled")
        var isCancelled: Int?,
        @SerializedName("created_at")
        var createdAt: Long?,
        var start: Long?,
        @SerializedName("created_by")
        var createdBy: String?,
        @SerializedName("updated_at")
        var updatedAt: Long?,
        @SerializedName("updated_by")
        var updatedBy: String?,
        @SerializedName("cancelled_by_role")
        var cancelledRole: RoleModel?,
        var symtom: String?,
        var title: String?,
        @SerializedName("branch_id")
        var branchId: String?,
        @SerializedName("branch_name")
        var branchName: String?
    )
}


/**
 * These match the values returned by status: 1 cancelled, 2 pending, 3 verified.
 */
const val APPOINTMENT_CANCEL = 1
const val APPOINTMENT_PENDING = 2
const val APPOINTMENT_RECEIVED = 3

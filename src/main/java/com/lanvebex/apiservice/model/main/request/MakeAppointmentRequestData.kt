/*
 * Holds patient, booking, company, service, price, user and branch values as one Gson-mapped data
 * object, where annotated properties read and write the snake_case JSON keys shown and the
 * unannotated ones (sex, birthday, address, symptoms, quantity) use their Kotlin names as keys.
 */
package com.lanvebex.apiservice.model.main.request

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so each constructor call must pass all 32 arguments, using null for
 * absent values. Only patientId is a val: it cannot be reassigned after construction, though
 * copy() can give a new instance a different one. The generated equals and hashCode compare all 32
 * properties.
 */
data class MakeAppointmentRequestData(
    @SerializedName("patient_id")
    val patientId: Long?,
    @SerializedName("patient_fullname")
    var patientFullname: String?,
    var sex: Int?,
    var birthday: Long?,
    @SerializedName("phone_number")
    var phoneNumber: String?,
    var address: String?,
    @SerializedName("is_ordered")
    var isOrdered: Int?,
    @SerializedName("booking_time")
    var bookingTime: Long?,
    @SerializedName("booking_code")
    var bookingCode: String?,
    var symptoms: String?,
    var quantity: Int?,
    @SerializedName("company_id")
    var companyId: Int?,
    @SerializedName("company_code")
    var companyCode: String?,
    @SerializedName("company_name")
    var companyName: String?,
    @SerializedName("service_id")
    var serviceId: Int?,
    @SerializedName("service_name")
    var serviceName: String?,
    @SerializedName("service_name_en")
    var serviceNameEn: String?,
    @SerializedName("service_code")
    var serviceCode: String?,
    @SerializedName("service_category_parent_name")
    var serviceCategoryParentName: String?,
    @SerializedName("service_category_parent_id")
    var serviceCategoryParentId: Int?,
    @SerializedName("service_category_name")
    var serviceCategoryName: String?,
    @SerializedName("service_category_id")
    var serviceCategoryId: Int?,
    @SerializedName("service_price")
    var servicePrice: Long?,
    @SerializedName("min_price")
    var minPrice: Long?,
    @SerializedName("max_price")
    var maxPrice: Long?,
    @SerializedName("is_package")
    var isPackage: Int?,
    @SerializedName("service_price_used")
    var servicePriceUsed: Long?,
    @SerializedName("service_price_ordered")
    var servicePriceOrdered: Long?,
    @SerializedName("user_name")
    var userName: String?,
    @SerializedName("user_signature")
    var userSignature: String?,
    @SerializedName("branch_id")
    var branchId: Long?,
    @SerializedName("branch_name")
    var branchName: String?
)

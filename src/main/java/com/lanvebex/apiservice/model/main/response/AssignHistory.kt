/*
 * Holds one assigned service record that Gson fills from JSON using the snake_case keys in
 * SerializedName, and that Parcelize lets pass between Android components. Almost every field is
 * nullable, so the AssignHistoryBill getters turn null into 0 or an empty string, and callers of
 * the interface never see null. The secondary constructor builds a record locally from a
 * MedicalService instead of from a response. Nested SubService entries list the component services
 * inside the record.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanvebex.apiservice.interfaces.AssignHistoryBill
import io.realm.annotations.PrimaryKey
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AssignHistory(@SerializedName("_id") var assignId: String?,
                         @SerializedName("current_day_time") var currentDayTime: Long? = null,
                         var birthday: Long? = null,
                         var sex: Int? = null,
                         @SerializedName("patient_fullname") var patientFullname: String? = null,
                         @SerializedName("phone_number") var phoneNumber: String? = null,
                         var address: String? = null,
                         @SerializedName("booking_code") var assignBookingCode: String? = null,
                         @SerializedName("created_at") var createdAt: Long?,
                         @SerializedName("created_by") var createdBy: String?,
                         @SerializedName("updated_at") var updatedAt: Long?,
                         @SerializedName("updated_by") var updatedBy: String?,
                         @SerializedName("is_ordered") var isOrdered: Int?,
                         @SerializedName("booking_time") var bookingTime: Long?,
                         var symptoms: String?,
                         @SerializedName("service_name") var serviceName: String?,
                         @SerializedName("service_id") var serviceId: Long?,
                         @SerializedName("is_package") var isPackage: Int?,
                         @SerializedName("service_price") var servicePrice: Long?,
                         @SerializedName("min_price") var minPrice: Long?,
                         @SerializedName("max_price") var maxPrice: Long?,
                         @SerializedName("service_price_ordered") var servicePriceOrdered: Long?,
                         @SerializedName("service_price_used") var servicePriceUsed: Long?,
                         @SerializedName("payment_status") var paymentStatus: Int?,
                         @SerializedName("quantity_cancelled") var quantityCancelled: Int?,
                         @SerializedName("quantity_used") var quantityUsed: Int?,
                         // Getter renamed so it does not clash with the interface's getQuantity()
                         @get:JvmName("getQuantity_2") var quantity: Int?,
                         @SerializedName("service_category_name") var serviceCategoryName: String?,
                         @SerializedName("service_category_id") var serviceCategoryId: Int?,
                         @SerializedName("service_category_parent_name") var serviceCategoryParentName: String?,
                         @SerializedName("service_category_parent_id") var serviceCategoryParentId: Int?,
                         @SerializedName("company_name") var companyName: String?,
                         @SerializedName("company_code") var companyCode: String?,
                         @SerializedName("company_id") var companyId: Int?,
                         @SerializedName("user_name") var userName: String?,
                         @SerializedName("user_id") var userId: Int?,
                         @SerializedName("user_signature") var userSignature: String?,
                         @SerializedName("room_id") var roomId: Int?,
                         @SerializedName("room_name") var roomName: String? = "",
                         @SerializedName("receipt_kind") var receiptKind: Int? = 0,
                         @SerializedName("payment_place_name") var paymentPlaceName: String? = "",
                         @SerializedName("payment_place_code") var paymentPlaceCode: String? = "",
                         @SerializedName("services") var listServices: ArrayList<SubService>? = null)
    : AssignHistoryBill, Parcelable {

    // Null quantity counts as 0, so a record with no quantity is treated as having none assigned.
    override fun getQuantity(): Int {
        return quantity ?: 0
    }

    // Always the patient price (servicePrice), never the ordered price; getDisplayPrice is the
    // method that can choose between the two.
    override fun getPrice(): Long {
        return servicePrice ?: 0
    }

    // Gives the same value as getQuantity() for Kotlin callers, since the quantity property's own
    // getter is renamed on the JVM.
    val assignQuantity
        get() = quantity ?: 0

    // Copies the service's identity, prices and category from the MedicalService and fills every
    // bookkeeping field with 0 or "". orderId goes into assignId. minPrice and maxPrice are both
    // set to servicePrice, so the range collapses to one value. currentDayTime, birthday, sex,
    // patient details and the booking code keep their null defaults, so getCode() returns "" for
    // such a record. The serviceId Int is widened to Long, and a null serviceId stays null.
    constructor(service: MedicalService, orderId: String, quantity: Int?) : this(orderId,
            createdAt = 0L, createdBy = "", updatedAt = 0L, updatedBy = "",
            isOrdered = 0, bookingTime = 0L, symptoms = "",
            serviceName = service.serviceName, serviceId = service.serviceId?.toLong(),
            isPackage = service.isPackage, servicePrice = service.servicePrice,
            minPrice = service.servicePrice, maxPrice = service.servicePrice,
            servicePriceOrdered = service.servicePriceOrdered, servicePriceUsed = service.servicePriceUsed,
            paymentStatus = 0, quantityCancelled = 0, quantityUsed = 0,
            quantity = quantity, serviceCategoryName = service.serviceCategoryName,
            serviceCategoryId = service.serviceCategoryId,
            serviceCategoryParentName = service.serviceCategoryParentName,
            serviceCategoryParentId = service.serviceCategoryParentId,
            companyName = "", companyCode = "", companyId = service.companyId, userName = "", userId = 0,
            userSignature = "", roomId = 0, roomName = "", receiptKind = 0, paymentPlaceName = "",
            paymentPlaceCode = "", listServices = ArrayList())

    override fun getId(): String? {
        return assignId
    }

    override fun getCode(): String {
        return assignBookingCode ?: ""
    }

    override fun getAppointingRoom(): String {
        return roomName ?: ""
    }

    override fun getName(): String {
        return serviceName ?: ""
    }

    // Returns the same value as getName(): the service name, or "" when it is null.
    override fun getType(): String {
        return serviceName ?: ""
    }

    override fun getPaymentState(): Int {
        return paymentStatus ?: 0
    }

    // A null list gives a new empty ArrayList on each call, so anything added to that result is
    // not kept on this object.
    override fun getSubServices(): ArrayList<SubService> {
        return listServices ?: ArrayList()
    }

    override fun getCancelledQuantity(): Int {
        return quantityCancelled ?: 0
    }

    // Patients see servicePrice and everyone else sees servicePriceOrdered. For example, with
    // servicePrice 200000 and servicePriceOrdered 150000, true gives 200000 and false gives
    // 150000. If the chosen field is null, the result is 0.
    fun getDisplayPrice(isPatient: Boolean): Long {
        return if (isPatient) servicePrice ?: 0 else servicePriceOrdered ?: 0
    }

    // Both conditions must hold. paymentStatus must be exactly 0, so null fails. The room name
    // must match the fixed name ignoring case. Kotlin's nullable equals returns false for a null
    // roomName, so it never throws.
    fun canBePaid(): Boolean {
        return paymentStatus == 0 && roomName.equals("smedic365", true)
    }

    // Component service inside a package record, read from the "services" array. serviceId carries
    // Realm's PrimaryKey annotation. All fields default to null, and its quantity has no null-to-0
    // getter like the outer class has.
    @Parcelize
    data class SubService(@SerializedName("service_id") @PrimaryKey var serviceId: Int? = null,
                          @SerializedName("service_name") var serviceName: String? = null,
                          @SerializedName("service_category_parent_name") var serviceCategoryParentName: String? = null,
                          @SerializedName("service_category_parent_id") var serviceCategoryParentId: Int? = null,
                          @SerializedName("service_category_name") var serviceCategoryName: String? = null,
                          @SerializedName("service_category_id") var serviceCategoryId: Int? = null,
                          var quantity: Int? = null) : Parcelable

}

/*
 * A Realm-stored medical service record that Gson fills from JSON and that can be passed between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must mirror each
 * other field for field. The nested categories and services lists hold the same type, so writing
 * and reading them recurses through CREATOR. copy builds a new instance from the current field
 * values, and getDisplayPrice chooses which stored price to show.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class MedicalService(
    @SerializedName("service_id")
    @PrimaryKey var serviceId: Int? = null,
    @SerializedName("service_name") var serviceName: String? = null,
    @SerializedName("service_name_en") var serviceNameEn: String? = null,
    @SerializedName("service_code") var serviceCode: String? = null,
    @SerializedName("service_category_parent_name") var serviceCategoryParentName: String? = null,
    @SerializedName("service_category_parent_id") var serviceCategoryParentId: Int? = null,
    @SerializedName("service_category_name") var serviceCategoryName: String? = null,
    @SerializedName("service_category_id") var serviceCategoryId: Int? = null,
    @SerializedName("service_price") var servicePrice: Long? = null,
    @SerializedName("min_price") var minPrice: Long? = null,
    @SerializedName("max_price") var maxPrice: Long? = null,
    @SerializedName("is_package") var isPackage: Int? = null,
    @SerializedName("service_price_ordered") var servicePriceOrdered: Long? = null,
    @SerializedName("service_price_used") var servicePriceUsed: Long? = null,
    @SerializedName("room_id_to_do") var roomId: Int? = null,
    @SerializedName("room_name_to_do") var roomName: String? = "",
    var quantity: Int = 0,
    var orderId: String? = "",
    var companyId: Int? = 0,
    var unsignedServiceName: String? = "",
    var categories: RealmList<MedicalService>? = null,
    var services: RealmList<MedicalService>? = null
) : RealmObject(), Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them, so adding or reordering a field
     * means changing both methods together. Nullable numbers go through readValue so that a null
     * survives the round trip. quantity and companyId use readInt, so a null companyId comes back
     * as 0. Both lists start empty here and are filled in the constructor body.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        RealmList<MedicalService>(),
        RealmList<MedicalService>()
    ) {
        // Nested lists are read after the scalar fields, in the order they were written
        categories?.addAll(parcel.createTypedArrayList(CREATOR) ?: mutableListOf())
        // Each nested item is rebuilt by CREATOR, which in turn reads that item's own nested
        // lists.
        services?.addAll(parcel.createTypedArrayList(CREATOR) ?: mutableListOf())
    }

    /**
     * Android finds the creator through a static field named CREATOR, and naming the companion
     * object provides that field.
     */
    companion object CREATOR : Parcelable.Creator<MedicalService> {
        override fun createFromParcel(parcel: Parcel): MedicalService {
            return MedicalService(parcel)
        }

        override fun newArray(size: Int): Array<MedicalService?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(serviceId)
        parcel.writeString(serviceName)
        parcel.writeString(serviceNameEn)
        parcel.writeString(serviceCode)
        parcel.writeString(serviceCategoryParentName)
        parcel.writeValue(serviceCategoryParentId)
        parcel.writeString(serviceCategoryName)
        parcel.writeValue(serviceCategoryId)
        parcel.writeValue(servicePrice)
        parcel.writeValue(minPrice)
        parcel.writeValue(maxPrice)
        parcel.writeValue(isPackage)
        parcel.writeValue(servicePriceOrdered)
        parcel.writeValue(servicePriceUsed)
        parcel.writeValue(roomId)
        parcel.writeString(roomName)
        parcel.writeInt(quantity)
        parcel.writeString(orderId)
        // writeInt cannot take null, so a missing companyId is written as 0 and read back as 0.
        parcel.writeInt(companyId ?: 0)
        parcel.writeString(unsignedServiceName)
        // A null list is written as an empty list. The reader therefore always finds a list here,
        // and the receiver gets empty lists rather than null.
        parcel.writeTypedList(categories ?: RealmList<MedicalService>())
        parcel.writeTypedList(services ?: RealmList<MedicalService>())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The copy gets the same categories and services list objects, not copies of their items, so
     * changing a nested list through one instance also changes it for the other.
     */
    fun copy(): MedicalService {
        return MedicalService(
            serviceId, serviceName, serviceNameEn, serviceCode, serviceCategoryParentName, serviceCategoryParentId,
            serviceCategoryName, serviceCategoryId, servicePrice, minPrice, maxPrice, isPackage, servicePriceOrdered,
            servicePriceUsed, roomId, roomName, quantity, orderId, companyId, unsignedServiceName,
            categories, services
        )
    }

    /**
     * Patients see servicePrice and everyone else sees servicePriceOrdered, with no fallback
     * between the two. For example, when isPatient is false, servicePriceOrdered is null and
     * servicePrice is 150000, the result is 0.
     */
    fun getDisplayPrice(isPatient: Boolean): Long {
        return if (isPatient) {
            servicePrice ?: 0
        } else {
            servicePriceOrdered ?: 0
        }
    }
}

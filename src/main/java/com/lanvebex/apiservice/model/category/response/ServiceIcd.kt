/*
 * Gson fills ServiceIcd from JSON under the annotated keys, and Realm stores it keyed by
 * serviceId. The Parcel constructor and writeToParcel carry it between Android components, both
 * using one fixed field order.
 */
package com.lanvebex.apiservice.model.category.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * One ICD code of a group. Every parameter has a default, so Realm gets the no-argument
 * constructor it needs.
 */
open class ServiceIcd(
    @SerializedName("service_id")
    @PrimaryKey
    var serviceId: Int? = 0,
    @SerializedName("service_icd_group_id")
    var serviceIcdGroupId: Int? = 0,
    @SerializedName("service_code")
    var serviceCode: String? = "",
    @SerializedName("service_name")
    var serviceName: String? = "",
    @SerializedName("service_name_en_en")
    var serviceNameEnEn: String? = ""
) : RealmObject(), Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes. readValue returns the boxed Int or null, so
     * a null id survives the round trip instead of becoming 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // writeValue, not writeInt, because the Int fields are nullable.
            writeValue(serviceId)
            writeValue(serviceIcdGroupId)
            writeString(serviceCode)
            writeString(serviceName)
            writeString(serviceNameEnEn)
        }
    }

    /**
     * 0, since no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Kotlin emits a static CREATOR field, which Parcel looks up to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<ServiceIcd> {
        override fun createFromParcel(parcel: Parcel): ServiceIcd {
            return ServiceIcd(parcel)
        }

        override fun newArray(size: Int): Array<ServiceIcd?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Models one ICD group within a chapter, serialized by Gson and stored in Realm under its own
 * group id, while the parent chapter id is kept only as a plain field. The parcel constructor
 * mirrors writeToParcel field by field. ServiceIcdChapter uses CREATOR to rebuild its nested group
 * list from the same parcel.
 */
package com.lanvebex.apiservice.model.category.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ServiceIcdGroup(
    @SerializedName("service_icd_chapter_id")
    var serviceIcdChapterId: Int? = 0,
    @SerializedName("service_icd_group_code")
    var serviceIcdGroupCode: String? = "",
    @SerializedName("service_icd_group_id")
    @PrimaryKey
    var serviceIcdGroupId: Int? = 0,
    @SerializedName("service_icd_group_name_en")
    var serviceIcdGroupNameEn: String? = "",
    @SerializedName("service_icd_group_name_vn")
    var serviceIcdGroupNameVn: String? = ""
) : RealmObject(), Parcelable {
    /**
     * Both ids use readValue and a nullable cast, so nulls survive the round trip. Reordering
     * either this or writeToParcel alone would shift every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeValue(serviceIcdChapterId)
            writeString(serviceIcdGroupCode)
            writeValue(serviceIcdGroupId)
            writeString(serviceIcdGroupNameEn)
            writeString(serviceIcdGroupNameVn)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Used by ServiceIcdChapter's createTypedArrayList and writeTypedList, so the per-group layout
     * here is embedded inside each chapter parcel.
     */
    companion object CREATOR : Parcelable.Creator<ServiceIcdGroup> {
        override fun createFromParcel(parcel: Parcel): ServiceIcdGroup {
            return ServiceIcdGroup(parcel)
        }

        override fun newArray(size: Int): Array<ServiceIcdGroup?> {
            return arrayOfNulls(size)
        }
    }


}

/*
 * Models one service ICD chapter in three roles: a Gson-mapped response object, a Realm row keyed
 * by its chapter id, and a Parcelable passed between Android components. The parcel constructor
 * reads the four scalar fields in the same order writeToParcel writes them, then fills the nested
 * group list. listServiceGroup has no serialized name, so Gson matches it by its field name.
 */
package com.lanvebex.apiservice.model.category.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ServiceIcdChapter(
    @SerializedName("service_icd_chapter_code")
    var serviceIcdChapterCode: String? = "",
    @SerializedName("service_icd_chapter_id")
    @PrimaryKey
    var serviceIcdChapterId: Int? = 0,
    @SerializedName("service_icd_chapter_name_en")
    var serviceIcdChapterNameEn: String? = "",
    @SerializedName("service_icd_chapter_name_vn")
    var serviceIcdChapterNameVn: String? = "",
    var listServiceGroup: RealmList<ServiceIcdGroup>? = RealmList()
) : RealmObject(), Parcelable {
    /**
     * Reads fields in write order: code, id, English name, Vietnamese name. The id goes through
     * readValue, so a null id stays null instead of becoming 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()
    ) {
        // Groups are added to the default empty RealmList after construction. A parcel whose list
        // reads back as null adds nothing, leaving the list empty.
        listServiceGroup?.addAll(
            parcel.createTypedArrayList(ServiceIcdGroup.CREATOR) ?: arrayListOf()
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(serviceIcdChapterCode)
            writeValue(serviceIcdChapterId)
            writeString(serviceIcdChapterNameEn)
            writeString(serviceIcdChapterNameVn)
            // A null group list is written as an empty list, so the reading side always finds a
            // list to read.
            writeTypedList(listServiceGroup ?: RealmList())
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceIcdChapter> {
        override fun createFromParcel(parcel: Parcel): ServiceIcdChapter {
            return ServiceIcdChapter(parcel)
        }

        override fun newArray(size: Int): Array<ServiceIcdChapter?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Maps a service category's id and name from JSON and adds a local check flag; as a Parcelable it
 * can be passed between Android components.
 */
package com.lanvebex.apiservice.model.login

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SpecialistModel(@SerializedName("service_category_id") var serviceCategoryId: Int?,
                           @SerializedName("service_category_name") var serviceCategoryName: String?,
                           var isChecked: Boolean = false) : Parcelable

/*
 * Holds one news or promotion entry read from JSON through Gson and passed between Android
 * components as a Parcelable. Every property is nullable, so a key missing from the JSON leaves
 * that property null.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel write and read code from the constructor properties, so a
 * property added to this list is carried through a Parcel without hand-written code.
 */
@Parcelize
data class NewsAndPromotionItem(
    @SerializedName("_id")
    var id: String?,
    @SerializedName("img_url")
    var imgUrl: String?,
    var url: String?,
    var title: String?,
    var description: String?,
    @SerializedName("new_category_name")
    var newCategoryName: String?,
    @SerializedName("new_category_id")
    var newCategoryId: Int?,
    @SerializedName("created_at")
    var createdAt: Long?,
    @SerializedName("valid_through")
    var validThrough: Long?,
    @SerializedName("company_id")
    var companyId: Int?,
    @SerializedName("company_code")
    var companyCode: String?,
    @SerializedName("company_name")
    var companyName: String?
) : Parcelable

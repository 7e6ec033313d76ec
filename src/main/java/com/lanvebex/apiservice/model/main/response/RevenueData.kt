/*
 * Holds the final_price and total_price integer lists from a JSON response.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RevenueData(
    @SerializedName("final_price") var finalPrice: ArrayList<Int>?,
    @SerializedName("total_price") var totalPrice: ArrayList<Int>?
): Parcelable

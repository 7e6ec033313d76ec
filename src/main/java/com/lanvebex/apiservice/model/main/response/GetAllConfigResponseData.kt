/*
 * Holds app configuration read with Gson, where @SerializedName maps snake_case JSON keys onto
 * properties, while unannotated ones such as pharmas and service keep their own names.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

data class GetAllConfigResponseData(
        @SerializedName("ads_campaign") var adsCampaign: HashMap<String, ArrayList<AdsCampaign>>?,
        //url background
        @SerializedName("background_url") var backgroundUrl: String,
        @SerializedName("app_version") var appVersion: String?,
        var pharmas: Service?,
        //phone emergency
        @SerializedName("phone_emergency") var phoneEmergency: String?,
        var service: HashMap<String, Service>?,
        @SerializedName("service_icd") var serviceIcd: Service?
) {
    @Parcelize
    data class AdsCampaign(
            var url: String?,
            @SerializedName("img_url") var imgUrl: String?
    ) : Parcelable

    data class Service(
            var url: String?,
            var version: String?
    )
}

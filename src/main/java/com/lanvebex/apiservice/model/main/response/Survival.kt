/*
 * Holds vital signs that Gson reads from snake_case JSON keys and that Android passes around as a
 * Parcelable, exposing them as display values through SurvivalModel. Missing numbers become 0.
 * Each string getter joins a number with its unit, using an empty unit when the unit is absent.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanvebex.apiservice.interfaces.SurvivalModel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Survival(
    var title: String?,
    @SerializedName("pulse_rate") var circuit: Int?,
    @SerializedName("pulse_rate_unit") var circuitUnit: String?,
    // Getters renamed on the JVM so they don't clash with the SurvivalModel overrides below
    @get:JvmName("getBreathing_2")
    @SerializedName("respiration_rate") var breathing: Int?,
    @SerializedName("respiration_rate_unit") var survival: String?,
    @get:JvmName("getTemperature_2")
    var temperature: Int?,
    @SerializedName("temperature_unit") var temperatureUnit: String?,
    @SerializedName("bps") var bloodPressureUp: Int?,
    @SerializedName("bpd") var bloodPressureDown: Int?,
    @SerializedName("bp_unit") var bloodPressureUnit: String?,
    @get:JvmName("getHeight_2")
    var height: Int?,
    @SerializedName("height_unit") var heightUnit: String?,
    @get:JvmName("getWeight_2")
    var weight: Int?,
    @SerializedName("weight_unit") var weightUnit: String?
) : Parcelable, SurvivalModel {
    /**
     * Returns the pulse stored in circuit, which Gson fills from the pulse_rate key.
     */
    override fun getPulse(): Int {
        return circuit ?: 0
    }

    override fun getBreathing(): Int {
        return breathing ?: 0
    }

    /**
     * A temperature of 37 with unit "C" gives "37 °C". A null unit leaves the text ending at the
     * degree sign.
     */
    override fun getTemperature(): String {
        return "${(temperature ?: 0)} \u00b0${temperatureUnit ?: ""}"
    }

    /**
     * 120, 80 and "mmHg" give "120/80 mmHg". A missing reading shows as 0, as in "0/80 mmHg".
     */
    override fun getBloodPressure(): String {
        return "${(bloodPressureUp ?: 0)}/${(bloodPressureDown ?: 0)} ${bloodPressureUnit ?: ""}"
    }

    override fun getHeight(): String {
        return "${(height ?: 0)} ${heightUnit ?: ""}"
    }

    override fun getWeight(): String {
        return "${(weight ?: 0)} ${weightUnit ?: ""}"
    }
}

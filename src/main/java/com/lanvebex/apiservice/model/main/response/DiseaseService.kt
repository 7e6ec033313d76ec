/*
 * Models one medical service entry read from JSON by Gson, whose SerializedName keys map
 * snake_case fields, and passed between Android components as a Parcelable generated by Parcelize.
 * An entry holds its service and category ids and names, diagnosis and prescription text, a list
 * of prescribed drugs and a list of lab indicator results. Only Parameter adds logic: read-only
 * properties that turn its nullable strings into display text and numeric normal bounds, and
 * classify a result as qualitative.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every property is a nullable var, so a JSON key that is absent simply leaves that property null.
 */
@Parcelize
data class DiseaseService(
    @SerializedName("service_category_id")
    var serviceCategoryId: Int?,
    @SerializedName("service_category_name")
    var serviceCategoryName: String?,
    @SerializedName("service_category_parent_id")
    var serviceCategoryParentId: Int?,
    @SerializedName("service_category_parent_name")
    var serviceCategoryParentName: String?,

    @SerializedName("service_id")
    var serviceId: String?,
    @SerializedName("service_code")
    var serviceCode: String?,
    @SerializedName("service_name")
    var serviceName: String?,
    var diagnosis: String?,
    var conclusion: String?,
    @SerializedName("service_icd_string")
    var serviceIcdString: String?,

    @SerializedName("prescription_string")
    var prescriptionString: String?,
    var url: String?,
    var advice: String?,
    @SerializedName("user_signature")
    var userSignature: String?,

    var pharmas: ArrayList<Pharma>?,
    @SerializedName("used_at_action")
    var usedAtAction: Long?,

    //xét nghiệm
    var parameters: ArrayList<Parameter>?
): Parcelable {
    /**
     * One prescribed drug, with per-time-of-day counts and dosage text; it holds data only.
     */
    @Parcelize
    data class Pharma (
        @SerializedName("pharma_name")var pharmaName: String?,
        @SerializedName("pharma_id")var pharmaId: Long?,
        @SerializedName("number_morning")var numberMorning: Int?,
        @SerializedName("number_day")var numberDay : Int?,
        var quantity: Long?,
        @SerializedName("number_noon")var numberNoon: Int?,
        @SerializedName("number_afternoon")var numberAfternoon: Int?,
        @SerializedName("number_night")var numberNight: Int?,
        @SerializedName("pharma_dosage")var pharmaDosage: String?,
        @SerializedName("pharma_dosage_detail")var pharmaDosageDetail: String? ,
        @SerializedName("pharma_way_to_use")var pharmaWayToUse: String?,
        @SerializedName("unit_name") var unitName: String?,
        var note: String?
    ): Parcelable

    /**
     * One lab indicator result; the value and the min and max bounds stay strings and are parsed
     * only when the properties below are read.
     */
    @Parcelize
    data class Parameter(
        //chỉ số
        @SerializedName("lab_indicator_max") var labIndicatorMax: String?,
        //kết quả
        @SerializedName("lab_indicator_value") var labIndicatorValue: String?,
        @SerializedName("lab_indicator_name") var labIndicatorName: String?,
        @SerializedName("lab_indicator_id") var labIndicatorId: Long?,
        @SerializedName("lab_indicator_code") var labIndicatorCode: String?,
        @SerializedName("lab_indicator_group_id") var labIndicatorGroupId: Long?,
        @SerializedName("unit_name") var unitName: String?,
        @SerializedName("unit_id") var unitId: Long?,
        @SerializedName("lab_indicator_category_id") var labIndicatorCategoryId: Long?,
        //chỉ số
        @SerializedName("lab_indicator_min") var labIndicatorMin: String?,
    ): Parcelable {
        val name: String
            get() {
                return labIndicatorName ?: ""
            }

        val result: String
            get() {
                // Kotlin's toString on a nullable value returns the text "null" when
                // labIndicatorValue is null, whereas quality returns an empty string in that case.
                return try { labIndicatorValue.toString() } catch (e: java.lang.Exception) { "0.0" }
            }

        val normalStartRange: Double?
            get() {
                // Null when the min is missing or not numeric, e.g. "3.5" gives 3.5 but "<5"
                // throws NumberFormatException and gives null.
                return try { labIndicatorMin?.toDouble() } catch (e: java.lang.Exception) { null }
            }
        val normalEndRange: Double?
            get() {
                return try { labIndicatorMax?.toDouble() } catch (e: java.lang.Exception) { null }
            }

        // Qualitative when the value is not numeric and no normal range is set
        val isQualitative: Boolean
            get() {
                // A bound that is missing, unparseable or exactly 0 all become 0.0 here, so a
                // stated range of "0" to "0" counts as no range.
                var double1 = normalStartRange?.toDouble() ?: 0.0
                var double2 = normalEndRange?.toDouble() ?: 0.0
                var isDouble = false
                // A null value becomes "", which fails to parse, so null counts as non-numeric.
                try { (labIndicatorValue ?: "").toDouble(); isDouble = true } catch (e: java.lang.Exception) {}
                // Example: value "positive" with both bounds null gives true, while value "5.2"
                // gives false whatever the bounds are.
                return if(isDouble || double1 != 0.0 || double2 != 0.0) false else true
            }
        val unit: String
            get() {
                return unitName ?: ""
            }

        val quality: String
            get() {
                return labIndicatorValue ?: ""
            }
    }
}

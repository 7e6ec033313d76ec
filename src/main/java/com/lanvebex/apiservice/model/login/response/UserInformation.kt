/*
 * Holds a user's profile from a login response. Gson fills it from JSON, where the annotated
 * fields take snake_case keys and the rest match their own names.
 */
package com.lanvebex.apiservice.model.login.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanvebex.apiservice.model.login.SpecialistModel
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the Parcelable code from these constructor properties. Every field is nullable
 * except user_id.
 */
@Parcelize
data class UserInformation (
    @SerializedName(value = "user_name")
    var userName : String?,

    @SerializedName(value = "user_fullname")
    var userFullname : String?,

    @SerializedName(value = "user_signature")
    var userSignature : String?,

    var sex : Int?,

    @SerializedName(value = "phone_number")
    var phoneNumber : String?,

    @SerializedName(value = "medical_history")
    var medicalHistory : String?,

    var medicalCode : String?,

    var address : String?,

    var email : String?,

    var birthday : Long?,

    var allergy : String?,

    var avatar : String?,

    var user_id : Int,

    var services : ArrayList<SpecialistModel>? = ArrayList()

) : Parcelable

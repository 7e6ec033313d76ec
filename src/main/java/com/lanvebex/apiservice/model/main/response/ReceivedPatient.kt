/*
 * Carries one patient's details in nullable, mutable fields.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReceivedPatient(
    var patientId: Int?,
    var userName: String?,
    var phoneNumber: String?,
    var avatar: String?,
    var birthday: Long?,
    var gender: Int?,
    var code: String?
): Parcelable

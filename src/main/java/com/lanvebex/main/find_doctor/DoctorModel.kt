/*
 * Mutable doctor record made Parcelable by @Parcelize; rate defaults to 5 and idHospital may be
 * null.
 */
package com.lanvebex.main.find_doctor

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DoctorModel(
    var avatar : String,
    var name : String,
    var idHospital: Int?,
    var position : String,
    var hospital : String,
    var rate : Int = 5
): Parcelable {
}

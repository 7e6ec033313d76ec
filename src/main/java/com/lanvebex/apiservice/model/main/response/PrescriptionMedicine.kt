/*
 * Holds one medicine entry of a prescription; every field is nullable, so the Parcel round trip
 * keeps absent values as null.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PrescriptionMedicine (var name: String?,
        var weight: Double?,
        var unit: String?,
        var description: String?,
        var count: Int?,
        var day: Int?,
        var morning: Int?,
        var evening: Int?
        ): Parcelable

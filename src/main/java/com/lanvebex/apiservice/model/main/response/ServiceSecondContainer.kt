/*
 * Groups DiseaseService entries under a category with a userSignature and time, and only services
 * can be reassigned.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ServiceSecondContainer(
    val serviceCategoryId: Int?,
    val serviceCategoryName: String?,
    val userSignature: String?,
    val time: Long?,
    var services: ArrayList<DiseaseService>?
): Parcelable

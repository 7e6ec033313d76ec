/*
 * Groups ServiceSecondContainer entries under a parent category id and name, and Parcelize
 * generates its Parcelable code.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ServiceFirstContainer(
    val serviceCategoryParentId: Int?,
    val serviceCategoryParentName: String?,
    var services: ArrayList<ServiceSecondContainer>?
): Parcelable

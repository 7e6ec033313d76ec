/*
 * Carries one prescription's diagnoses, doctor advice and medicines as a value that can be passed
 * through Android Parcels.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize also writes each item of listMedicine, so PrescriptionMedicine must stay Parcelable.
 */
@Parcelize
data class PrescriptionData(
    var serviceType: String,
    var doctorName: String?,
    var preliminaryDiagnosis: String?,
    var latestDiagnosis: String?,
    var doctorRecommend: String?,
    var listMedicine: ArrayList<PrescriptionMedicine> = ArrayList()
): Parcelable

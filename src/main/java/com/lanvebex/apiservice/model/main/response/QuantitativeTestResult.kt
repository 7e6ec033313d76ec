/*
 * Base type for numeric test results; subclasses give the name, unit and measured result, plus a
 * normal range whose start and end may each be null.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcel
import android.os.Parcelable

abstract class QuantitativeTestResult(): Parcelable{
    override fun describeContents(): Int {
       return 0
    }

    abstract val name: String
    abstract val unit: String
    abstract val normalStartRange : Double?
    abstract val normalEndRange: Double?
    abstract val result: Double

    override fun writeToParcel(dest: Parcel?, flags: Int) {
    }
}

/*
 * Base type for test results given as a quality level rather than a number; subclasses supply the
 * name and the nullable quality.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcel
import android.os.Parcelable

abstract class QualitativeTestResult : Parcelable {
    override fun describeContents(): Int {
        return 1
    }

    abstract val name: String
    abstract val quality: Int?

    override fun writeToParcel(dest: Parcel?, flags: Int) {}
}

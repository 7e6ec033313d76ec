/*
 * Parcelable bank record; @Parcelize generates the Parcel code, and only ip_address may be null.
 */
package com.lanvebex.apiservice.model.login.response

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class Bank(
    val bank_id: Int,
    val bank_code: String,
    val bank_name: String,
    val is_bank: Int,
    val img_url: String,
    val ip_address: String?
): Parcelable

/*
 * Values for the "scan_type" intent extra that the scan activity reads.
 */
package com.lanvebex.main.qr_code.activity

const val SCAN_PATIENT_ID = 1

const val SCAN_BOOKING_CODE = 2

package com.lanvebex.apiservice.model.main.response

/**
 * Appointment status codes, numbered 1 to 3; no constant is defined for zero.
 */
const val APPOINTMENT_CANCEL = 1
const val APPOINTMENT_PENDING = 2
const val APPOINTMENT_RECEIVED = 3

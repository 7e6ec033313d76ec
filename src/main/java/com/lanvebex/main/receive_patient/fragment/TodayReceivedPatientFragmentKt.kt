/*
 * Request code that lets the fragment match the appointment screen's result.
 */
@file:JvmName("TodayReceivedPatientFragmentKt")

package com.lanvebex.main.receive_patient.fragment

const val RC_MAKING_APPOINTMENT = 1

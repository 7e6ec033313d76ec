/*
 * Callbacks for the four actions offered on an appointment row, each given the AppointmentSchedule
 * that was acted on.
 */
package com.lanvebex.main.adapter

import com.lanvebex.apiservice.interfaces.AppointmentSchedule

interface OnActionClickAppointmentListener {
    fun onClickCall(appointmentSchedule: AppointmentSchedule)
    fun onClickSendMessage(appointmentSchedule: AppointmentSchedule)
    fun onClickQrCode(appointmentSchedule: AppointmentSchedule)
    fun onClickCancel(appointmentSchedule: AppointmentSchedule)
}

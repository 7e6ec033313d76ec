/*
 * Callbacks fired by the row buttons of ConfirmAppointmentAdapter, each receiving the tapped row's
 * AppointmentScheduleData.
 */
package com.lanvebex.main.confirm_appointment_schedule

import com.lanvebex.apiservice.model.main.response.AppointmentScheduleData

interface OnActionClickConfirmAppointmentListener {

    /**
     * Position arguments are the holder's adapter position, already checked to lie within the
     * list.
     */
    fun onClickConfirm(confirmAppointmentSchedule: AppointmentScheduleData, position: Int)

    fun onClickReject(confirmAppointmentSchedule: AppointmentScheduleData, position: Int)

    fun onClickCall(confirmAppointmentSchedule: AppointmentScheduleData)

    fun onClickSendMessage(confirmAppointmentSchedule: AppointmentScheduleData)

    fun onClickCancel(confirmAppointmentSchedule: AppointmentScheduleData, position: Int)
}

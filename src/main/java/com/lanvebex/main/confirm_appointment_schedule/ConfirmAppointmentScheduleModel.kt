/*
 * Mutable holder for one appointment row: id, type, time, patient, examination, symptom, hospital
 * and phone.
 */
package com.lanvebex.main.confirm_appointment_schedule

class ConfirmAppointmentScheduleModel (
    var id: Long,
    var type: Int,
    var time: Long,
    var patientName: String,
    var apointExamination: String,
    var symptom: String,
    var hospital: String,
    var phoneNumber: String
)

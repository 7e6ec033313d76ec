/*
 * Read-only appointment contract in which every field except id is nullable, so implementers may
 * leave any other value unset.
 */
package com.lanvebex.apiservice.interfaces

interface AppointmentSchedule {
    val address: String?
    val id: String
    val birthday: Long?
    val serviceId: Int?
    val time: Long?
    val phoneNumber: String?
    val sex: Int?
    val code: String?
    val patientName: String?
    val branchName: String?
    val doctorName: String?
    val typeAppointment: String?
    val status: Int?
}

/*
 * Read-only contract for a patient's identifying and contact data, with no nullable fields.
 */
package com.lanvebex.apiservice.interfaces

interface PatientInformation {
    val name: String
    val medicalCode: String
    val dateOfBirth: Long
    val gender: Int
    val phoneNumber: String
    val id: Long
}

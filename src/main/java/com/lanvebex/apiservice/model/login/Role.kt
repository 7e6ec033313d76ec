package com.lanvebex.apiservice.model.login

/**
 * The role ids the API sends (see ROLE_DOCTOR, ROLE_COLLABORATOR and ROLE_PATIENT in base/constant).
 */
enum class Role(val value: Int) {
    DOCTOR(1),
    COLLABORATOR(2),
    PATIENT(3)
}

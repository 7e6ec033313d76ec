/*
 * Thirteen category entry kinds; reordering changes ordinals and renaming changes names.
 */
package com.lanvebex.base.constant

enum class CategoryItemType {
    ACCOUNT_INFORMATION,
    CHOOSE_HOSPITAL_FUNCTION,
    RECORD_MANAGEMENT,
    ASK_THE_DOCTOR,
    SEARCH_FOR_PHARMACEUTICALS,
    MEDICAL_ANSWER,
    LOCKUP_IDC,
    EVALUATION_DOCTOR,
    SETTING,
    CALL_SUPPORT,
    APP_REVIEWS,
    LOGOUT,
    SEARCH_SPECIFIED
}

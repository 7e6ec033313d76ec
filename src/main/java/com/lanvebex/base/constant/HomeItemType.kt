/*
 * Fifteen home entry kinds as an enum; reordering changes ordinals, and renaming changes names.
 */
package com.lanvebex.base.constant

enum class HomeItemType {
    RESERVE_SCHEDULE,
    RESERVE,
    ASSIGN,
    PAYMENT_HISTORY,
    DISEASE_HISTORY,
    MEMBER_INFORMATION,
    FIND_HOSPITAL,
    PROMOTION,
    FIND_DOCTOR,
    RECEIVING_PATIENT,
    PAYMENT,
    WORKING_SCHEDULE,
    CONFIRM_SCHEDULE,
    MANAGE_FILES,
    ASSIGN_INFORMATION
}

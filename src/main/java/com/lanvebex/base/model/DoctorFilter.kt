package com.lanvebex.base.model

/**
 * Pairs a DoctorFilterType with its display title; two instances are equal when both fields match.
 */
data class DoctorFilter(
    val filterType: DoctorFilterType,
    val title: String
)

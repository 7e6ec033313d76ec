/*
 * Value pair of non-null code and name strings, compared for equality by both fields.
 */
package com.lanvebex.apiservice.model.main.response

data class DayInWeek(
    val code: String,
    val name: String
)

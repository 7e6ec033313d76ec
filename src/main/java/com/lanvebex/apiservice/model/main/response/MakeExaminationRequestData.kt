/*
 * Holds the data for an examination request: the days of the week, the slot strings, and a start
 * and end range given as Long values.
 */
package com.lanvebex.apiservice.model.main.response

data class MakeExaminationRequestData(
    val day_in_week: List<DayInWeek>,
    val end: Long,
    val slots: List<String>,
    val start: Long
)

/*
 * Holds a day's code and label with a mutable checked flag for selection.
 */
package com.lanvebex.category.icd.model

class DayOfWeekModel(
    var code: String,
    var day: String,
    var isCheck: Boolean
)

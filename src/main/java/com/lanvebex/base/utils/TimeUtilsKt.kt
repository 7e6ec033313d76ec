/*
 * Pattern strings for SimpleDateFormat. JvmName keeps TimeUtilsKt as the class name Java callers
 * use, and the last two patterns put a line break in the output.
 */
@file:JvmName("TimeUtilsKt")

package com.lanvebex.base.utils

const val DATE_FORMAT_1 = "dd/MM/yyyy"

const val DATE_FORMAT_2 = "HH:mm"

const val DATE_FORMAT_3 = "dd/M"

const val DATE_FORMAT_4 = "H:mm"

const val DATE_FORMAT_5 = "H:mm d/M/yyyy"

const val DATE_FORMAT_6 = "d/M/yyyy"

const val DATE_FORMAT_7 = "d/M"

const val DATE_FORMAT_8 = "M/yyyy"

const val DATE_FORMAT_9 = "HH:mm dd/MM/yyyy"

const val DATE_FORMAT_10 = "dd/MM\nyyyy"

const val DATE_FORMAT_11 = "dd/MM/yyyy\nHH:mm"

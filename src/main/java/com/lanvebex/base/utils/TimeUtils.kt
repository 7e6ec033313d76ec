/*
 * Date helpers built on SimpleDateFormat and Calendar, using the device's default locale and time
 * zone. They parse a string into a Calendar, format a Date, build a date header, look up weekday
 * names from string arrays, and test whether dates fall on today or on the same day.
 * isToDay(IntArray) keeps today's date cached in GlobalData.today and refreshes that cache before
 * comparing.
 */
package com.lanvebex.base.utils

import android.content.Context
import com.lanvebex.main.lich_viet.GlobalData
import com.smedic365.android.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class TimeUtils {
    companion object {
        fun convertDateToCalendar(date: String, dateFormat: String): Calendar? {
            // The pattern is checked before the try, so an invalid pattern throws instead of
            // returning null.
            val simpleDateFormat = SimpleDateFormat(dateFormat)
            val calendar: Calendar?

            try {
                // A string that does not match makes this throw, and the method returns null. For
                // example, "2024-03-05" with DATE_FORMAT_1 fails, while "05/03/2024" gives 5 March
                // 2024 at midnight.
                val oldDate = simpleDateFormat.parse(date)
                calendar = Calendar.getInstance()
                calendar.time = oldDate
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

            return calendar
        }

        fun dateFormat(date: Date, dateFormat: String): String {
            val sdf = SimpleDateFormat(dateFormat)
            return sdf.format(date)
        }

        fun formatDateHeader(context: Context, date: Long): String {
            val sdf = SimpleDateFormat(DATE_FORMAT_6)
            // For example, 5 March 2024 becomes "5/3/2024" and is placed into the
            // format_date_header string.
            return context.getString(R.string.format_date_header, sdf.format(Date(date)))
        }

        fun getDayOfWeek(context: Context, date: Date): String {
            val cal = Calendar.getInstance()
            cal.time = date
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so index 0 is Sunday and a
            // Monday gives index 1. The array needs seven entries.
            return context.resources.getStringArray(R.array.list_day_of_week)[cal.get(Calendar.DAY_OF_WEEK) - 1]
        }

        fun getDayOfWeekFull(context: Context, date: Date): String {
            val cal = Calendar.getInstance()
            cal.time = date
            // Uses the same Sunday-first indexing, into list_day_of_week1.
            return context.resources.getStringArray(R.array.list_day_of_week1)[cal.get(Calendar.DAY_OF_WEEK) - 1]
        }

        fun getDayOfWeekNumber(context: Context, date: Date): String {
            val cal = Calendar.getInstance()
            cal.time = date
            // Uses the same Sunday-first indexing, into list_day_of_week2.
            return context.resources.getStringArray(R.array.list_day_of_week2)[cal.get(Calendar.DAY_OF_WEEK) - 1]
        }


        /**
         * day is [year, 1-based month, day of month], e.g. [2024, 3, 5]. Today's date is cached in
         * GlobalData and refreshed whenever the current date no longer matches it.
         */
        fun isToDay(day: IntArray): Boolean {
            val calendar: Calendar = Calendar.getInstance()
            // Calendar.MONTH is 0-based, hence the +1 to match the cached 1-based month.
            if (GlobalData.today == null || GlobalData.today!![0] != calendar.get(Calendar.YEAR) ||
                GlobalData.today!![1] != calendar.get(Calendar.MONTH) + 1 ||
                GlobalData.today!![2] != calendar.get(Calendar.DAY_OF_MONTH)) {
                GlobalData.today = IntArray(3)
                GlobalData.today!![0] = calendar.get(Calendar.YEAR)
                GlobalData.today!![1] = calendar.get(Calendar.MONTH) + 1
                GlobalData.today!![2] = calendar.get(Calendar.DAY_OF_MONTH)
            }
            // day must hold at least three elements, or the indexing throws.
            return GlobalData.today!![0] == day[0] && GlobalData.today!![1] == day[1] && GlobalData.today!![2] == day[2]
        }


        fun isToDay(calendar: Calendar): Boolean {
            val today: Calendar = Calendar.getInstance()
            // Both sides use Calendar's 0-based month, so no adjustment is needed. The fields of
            // calendar are read in its own time zone.
            return today.get(
                Calendar.YEAR
            ) == calendar.get(
                Calendar.YEAR
            ) && today.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) && today.get(
                Calendar.DATE
            ) == calendar.get(Calendar.DATE)
        }

        fun isSameDay(time1: Long, time2: Long): Boolean {
            val c1: Calendar = Calendar.getInstance()
            c1.setTimeInMillis(time1)
            val c2: Calendar = Calendar.getInstance()
            c2.setTimeInMillis(time2)
            // Both times are read in the default time zone. So 23:59 and 00:01 of the next day
            // compare false, even though they are two minutes apart.
            return c1.get(
                Calendar.YEAR
            ) == c2.get(
                Calendar.YEAR
            ) && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) && c1.get(
                Calendar.DATE
            ) == c2.get(Calendar.DATE)
        }
    }
}

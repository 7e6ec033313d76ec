/*
 * Static helpers that format and parse date strings with SimpleDateFormat and Joda-Time, compare,
 * step and measure dates held either as Calendar objects or as int arrays of {year, month 1–12,
 * day}, and build Monday-first month grids that pair each solar day with a lunar date from
 * DateConvert. Many int-array helpers rebuild a Calendar from Calendar.getInstance(), so the
 * current time of day is carried into their millisecond arithmetic. Several Calendar-taking
 * methods change their argument in place, either zeroing its time fields or stepping it back to a
 * Monday, so a caller that still needs the original must pass a copy. isToDay shares state through
 * GlobalData.today, which it fills on its first call. Weekday, month and hour names are returned
 * as Vietnamese text.
 */
package com.lanvebex.main.lich_viet;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import static java.util.Calendar.DATE;
import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.DAY_OF_WEEK;
import static java.util.Calendar.FRIDAY;
import static java.util.Calendar.MONDAY;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.SATURDAY;
import static java.util.Calendar.SUNDAY;
import static java.util.Calendar.THURSDAY;
import static java.util.Calendar.TUESDAY;
import static java.util.Calendar.WEDNESDAY;
import static java.util.Calendar.YEAR;

public class TimeUtils {

    /**
     * Most of these are SimpleDateFormat or Joda patterns; DATE_FORMAT_15, 16, 18, 23 and 24 are
     * String.format templates instead, so DATE_FORMAT_15 with 5 and 3 gives "5/03" and
     * DATE_FORMAT_23 with 5, 3 and 2024 gives "05-03-2024".
     */
    public static final String DATE_FORMAT_1 = "MM";
    public static final String DATE_FORMAT_2 = "yyyy";
    public static final String DATE_FORMAT_3 = "MM/yyyy";
    public static final String DATE_FORMAT_4 = "MM/dd/yyyy HH:mm:ss aa";
    public static final String DATE_FORMAT_5 = "dd/MM/yyyy";
    public static final String DATE_FORMAT_6 = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT_7 = "d-M-yyyy";
    public static final String DATE_FORMAT_8 = "dd";
    public static final String DATE_FORMAT_9 = "dd/MM/yyyy HH:mm:ss";
    public static final String DATE_FORMAT_10 = "HH:mm";
    public static final String DATE_FORMAT_11 = "M - yyyy";
    public static final String DATE_FORMAT_12 = "d/M/yyyy";
    public static final String DATE_FORMAT_13 = "d/M/yyyy H:mm";
    public static final String DATE_FORMAT_14 = "HH:mm";
    public static final String DATE_FORMAT_15 = "%d/%02d";
    public static final String DATE_FORMAT_16 = "%d:%02d";
    public static final String DATE_FORMAT_17 = "dd-MM";
    public static final String DATE_FORMAT_18 = "%02d-%02d";
    public static final String DATE_FORMAT_19 = "dd-MM-yyyy";
    public static final String DATE_FORMAT_20 = "dd/MM";
    public static final String DATE_FORMAT_23 = "%02d-%02d-%4d";
    public static final String DATE_FORMAT_24 = "%02d-%02d";
    public static final String DATE_FORMAT_25 = "MM/dd/yyyy";
    public static final String DATE_FORMAT_26 = "yyyy-MM-dd";
    public static final String DATE_FORMAT_27 = "dd-MM-yyyy H:mm";
    public static final String DATE_FORMAT_28 = "yyyy-MM-dd'T'HH:mm:ssZ";
    public static final String DATE_FORMAT_29 = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT_30 = "yyyy-MM-dd";
    private static final String TAG = "TimeUtils";

    public static String getCurrentDate(String dateFormat) {
        // A new formatter is built on each call, so calls share no SimpleDateFormat instance.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return sdf.format(new Date());
    }

    public static String convertDateToString(Date date, String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return sdf.format(date);
    }

    // Returns the input unchanged when it cannot be parsed
    public static String convertDateToDate(String date_str, String dateFormat1, String dateFormat2) {
        // date starts as the input so that a ParseException leaves the input string as the result,
        // while a null input gives "". Both formatters use the default locale; for example
        // "25/12/2024" read with DATE_FORMAT_5 and written with DATE_FORMAT_26 gives "2024-12-25".
        String date = date_str;
        if (date_str == null) {
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat1);
        SimpleDateFormat formatter1 = new SimpleDateFormat(dateFormat2);
        try {
            date = formatter1.format(formatter.parse(date_str));
        } catch (ParseException ignored) {
        }
        return date;
    }

    public static String convertDateToDate(String date_str, String dateFormat1, String dateFormat2, Locale locale) {
        // Unlike the three-argument overload, a null or unparseable input gives "" rather than the
        // input. The locale reaches only the output formatter, which matters when dateFormat2
        // prints month names, weekday names or am/pm markers.
        String date = "";
        if (date_str != null) {
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat1);
            SimpleDateFormat formatter1 = new SimpleDateFormat(dateFormat2, locale);
            try {
                date = formatter1.format(formatter.parse(date_str));
            } catch (ParseException ignored) {
            }
        }
        return date;
    }

    public static Calendar convertStringToCalendar(String dateStr, String dateFormat) {
        // The Calendar starts at the current instant, so hour, minute, second and millisecond keep
        // their current values and only the date fields are replaced.
        Calendar calendar = Calendar.getInstance();
        // Each field comes from its own parse. On a parse failure convertDateToDate returns the
        // raw input, so Integer.parseInt then throws NumberFormatException unless that input
        // happens to be all digits, and a null input gives "" and also throws. For "25/12/2024"
        // with DATE_FORMAT_5 the parts are "2024", "12" and "25".
        String strYear = convertDateToDate(dateStr, dateFormat, DATE_FORMAT_2);
        String strMonth = convertDateToDate(dateStr, dateFormat, DATE_FORMAT_1);
        String strDay = convertDateToDate(dateStr, dateFormat, DATE_FORMAT_8);
        calendar.set(Calendar.YEAR, Integer.parseInt(strYear));
        // Calendar.MONTH counts from 0, so the parsed "12" is stored as 11.
        calendar.set(Calendar.MONTH, Integer.parseInt(strMonth) - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(strDay));
        return calendar;
    }

    public static Calendar convertString2Calendar(String dateStr, String format) {
        try {
            // Joda parsing is tried first. It throws on text that does not match the pattern, on a
            // null input and on a pattern Joda cannot compile.
            DateTime dateTime = getJodaFormat(format).parseDateTime(dateStr);
            return convertJodaDateTimeToCalendar(dateTime);
        } catch (Exception e) {
            // Any exception from the Joda path falls back to SimpleDateFormat. On that path the
            // Calendar takes the full parsed instant, including the time fields, and milliseconds
            // are set to zero.
            SimpleDateFormat Formatter = new SimpleDateFormat(format);
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(Formatter.parse(dateStr));
                return calendar;
            } catch (ParseException ex) {
                // When both parsers fail, the method falls through and returns null, so callers
                // must check the result, as getFacebookBirthday does.
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getTitleHoroscope() {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which is the numbering getWeekday
        // expects.
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        String date = convertDateToString(calendar.getTime(), TimeUtils.DATE_FORMAT_5);
        return TimeUtils.getWeekday(day) + ", " + date;
    }

    public static ArrayList<String> getArrayListHour() {
        ArrayList<String> arr_hour = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // The values run "1" to "12" without padding.
            arr_hour.add("" + i);
        }
        return arr_hour;
    }

    public static ArrayList<String> getArrayListMinute() {
        ArrayList<String> arr_minute = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            // Each value is zero-padded to two digits, from "00" through "59".
            String s_minute = String.format("%02d", i);
            arr_minute.add(s_minute);
        }
        return arr_minute;
    }

    public static ArrayList<String> getArrayListFiveMinute() {
        ArrayList<String> arr_minute = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // There are twelve entries in steps of five, "00", "05", … "55".
            String s_minute = String.format("%02d", i * 5);
            arr_minute.add(s_minute);
        }
        return arr_minute;
    }

    /**
     * Maps the weekday of the month's first day to a Monday-first index, Monday 0 through Sunday
     * 6. A month that starts on a Sunday gives 6, meaning six leading cells in a Monday-first
     * grid.
     */
    public static int getFirstDateWeekDayInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();

        // month is taken as 1–12 and converted to Calendar's zero-based month. The day is forced
        // to 1 before DAY_OF_WEEK is read, so today's day of month has no effect on the result.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(DAY_OF_MONTH, 1);

        int weekday;

        switch (calendar.get(DAY_OF_WEEK)) {
            case SUNDAY:
                weekday = 6;
                break;
            case MONDAY:
                weekday = 0;
                break;
            case TUESDAY:
                weekday = 1;
                break;
            case WEDNESDAY:
                weekday = 2;
                break;
            case THURSDAY:
                weekday = 3;
                break;
            case FRIDAY:
                weekday = 4;
                break;
            case SATURDAY:
                weekday = 5;
                break;
            default:
                weekday = -1;
        }
        return weekday;
    }

    public static boolean isToDay(int[] today) {
        // The current date is cached in GlobalData.today on the first call only. Every later call
        // compares against that cached {year, month 1–12, day}, even if the device date has since
        // changed.
        if (GlobalData.today == null) {
            Calendar calendar = Calendar.getInstance();
            GlobalData.today = new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)};
        }
        // Only the first three elements of today are read, so a four-element array from getToday
        // also works. A shorter array throws ArrayIndexOutOfBoundsException.
        return (GlobalData.today[0] == today[0] && GlobalData.today[1] == today[1] && GlobalData.today[2] == today[2]);
    }

    public static String getCanChi(int[] weekDay) {
        // weekDay[0] selects one of ten names (0–9) and weekDay[1] one of twelve (0–11), joined by
        // a space. An index outside its range appends nothing, so {10, 0} gives " Tí".
        StringBuffer sb = new StringBuffer();
        switch (weekDay[0]) {
            case 0:
                sb.append("Giáp");
                break;
            case 1:
                sb.append("Ất");
                break;
            case 2:
                sb.append("Bính");
                break;
            case 3:
                sb.append("Đinh");
                break;
            case 4:
                sb.append("Mậu");
                break;
            case 5:
                sb.append("Kỷ");
                break;
            case 6:
                sb.append("Canh");
                break;
            case 7:
                sb.append("Tân");
                break;
            case 8:
                sb.append("Nhâm");
                break;
            case 9:
                sb.append("Quý");
                break;
        }
        sb.append(" ");
        switch (weekDay[1]) {
            case 0:
                sb.append("Tí");
                break;
            case 1:
                sb.append("Sửu");
                break;
            case 2:
                sb.append("Dần");
                break;
            case 3:
                sb.append("Mão");
                break;
            case 4:
                sb.append("Thìn");
                break;
            case 5:
                sb.append("Tỵ");
                break;
            case 6:
                sb.append("Ngọ");
                break;
            case 7:
                sb.append("Mùi");
                break;
            case 8:
                sb.append("Thân");
                break;
            case 9:
                sb.append("Dậu");
                break;
            case 10:
                sb.append("Tuất");
                break;
            case 11:
                sb.append("Hợi");
                break;
        }
        return sb.toString();
    }

    public static boolean isSameDay(int[] date1, int[] date2) {
        // Returns false for a null array or any length other than 3, so a four-element array from
        // getToday never matches here.
        return date1 != null
                && date2 != null
                && date1.length == 3
                && date2.length == 3
                && date1[0] == date2[0]
                && date1[1] == date2[1]
                && date1[2] == date2[2];

    }

    public static boolean isSameDay(int[] date, Calendar calendar) {
        // date holds {year, month 1–12, day}, and the month is compared against Calendar's
        // zero-based month plus one.
        if (date.length != 3) return false;
        return date[0] == calendar.get(YEAR) && date[1] == calendar.get(MONTH) + 1 && date[2] == calendar.get(DATE);

    }

    public static boolean isGreaterOrEqual(Calendar calendar1, Calendar calendar2) {
        // Both arguments are changed in place, with their time fields zeroed, so only the dates
        // are compared. The result is true when calendar2 falls on the same day as calendar1 or
        // later.
        calendar1.set(Calendar.HOUR_OF_DAY, 0);
        calendar1.set(Calendar.MINUTE, 0);
        calendar1.set(Calendar.SECOND, 0);
        calendar1.set(Calendar.MILLISECOND, 0);
        calendar2.set(Calendar.HOUR_OF_DAY, 0);
        calendar2.set(Calendar.MINUTE, 0);
        calendar2.set(Calendar.SECOND, 0);
        calendar2.set(Calendar.MILLISECOND, 0);
        return calendar2.getTimeInMillis() - calendar1.getTimeInMillis() >= 0;
    }

    public static boolean isBeforeOrEqual(Calendar calendar1, Calendar calendar2) {
        // Both arguments are zeroed in place as in isGreaterOrEqual, but here the result is true
        // when calendar2 falls on the same day as calendar1 or earlier.
        calendar1.set(Calendar.HOUR_OF_DAY, 0);
        calendar1.set(Calendar.MINUTE, 0);
        calendar1.set(Calendar.SECOND, 0);
        calendar1.set(Calendar.MILLISECOND, 0);
        calendar2.set(Calendar.HOUR_OF_DAY, 0);
        calendar2.set(Calendar.MINUTE, 0);
        calendar2.set(Calendar.SECOND, 0);
        calendar2.set(Calendar.MILLISECOND, 0);
        return calendar2.getTimeInMillis() - calendar1.getTimeInMillis() <= 0;
    }

    public static int[] getNextMonth(int currentMonth, int currentYear) {
        // The parameters come in as (month, year) but the result is {year, month}. For example
        // (12, y) gives {y + 1, 1}.
        if (currentMonth + 1 <= 12) return new int[]{currentYear, currentMonth + 1};
        return new int[]{currentYear + 1, 1};
    }

    public static int[] getPrevMonth(int currentMonth, int currentYear) {
        // (1, y) gives {y - 1, 12}; any month from 2 upward simply decrements.
        if (currentMonth - 1 > 0) return new int[]{currentYear, currentMonth - 1};
        return new int[]{currentYear - 1, 12};
    }

    public static boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        // Only the three date fields are compared, each read in its own Calendar's time zone, so
        // the time of day is ignored.
        return calendar1.get(DAY_OF_MONTH) == calendar2.get(DAY_OF_MONTH)
                && calendar1.get(MONTH) == calendar2.get(MONTH)
                && calendar1.get(YEAR) == calendar2.get(YEAR);

    }

    public static int getMonthDistanceFromNow(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        // curr_month is Calendar's zero-based month and is subtracted as is. For example month 5
        // of year y against a current zero-based month 3 of year y gives 2, and a year earlier
        // gives -10.
        int curr_month = calendar.get(MONTH);
        int curr_year = calendar.get(YEAR);
        return ((year - curr_year) * 12 + (month - curr_month));
    }

    public static int getWeekDistanceFromNow(int day, int month, int year) {
        // Both sides are first moved back to their Monday, so days within the same
        // Monday-to-Sunday week give 0. The target array is {year, month 1–12, day}.
        Calendar now = getFirstDayInWeek(Calendar.getInstance());
        Calendar target = getFirstDayInWeek(new int[]{year, month, day});
        long timediff = (target.getTimeInMillis() - now.getTimeInMillis());
        // 7 days is 604,800,000 ms, which fits in an int.
        long day7Millis = 1000 * 60 * 60 * 24 * 7;
        return (int) Math.ceil(timediff / (float) day7Millis);

    }

    public static int getWeekDistanceBetweenTwoDate(int[] to_date, int[] from_date) {
        // The result is to_date's week minus from_date's week, so it is positive when to_date lies
        // in a later week.
        Calendar now = getFirstDayInWeek(to_date);
        Calendar target = getFirstDayInWeek(from_date);
        long timediff = (now.getTimeInMillis() - target.getTimeInMillis());
        long day7Millis = 1000 * 60 * 60 * 24 * 7;
        return (int) Math.ceil(timediff / (float) day7Millis);
    }

    public static int getWeekDistanceBetweenTwoDate(Calendar calendar1, Calendar calendar2) {
        // There is no Monday alignment here, and Math.ceil rounds up. A raw gap of 8 days gives 2
        // weeks, while a gap of -8 days gives -1.
        long timediff = calendar1.getTimeInMillis() - calendar2.getTimeInMillis();
        long day7Millis = 1000 * 60 * 60 * 24 * 7;
        return (int) Math.ceil(timediff / (float) day7Millis);
    }

    public static int getWeekDistanceBetweenTwoDate(Calendar calendar, int[] lvn) {
        // The calendar argument is moved back to its Monday in place by getFirstDayInWeek.
        Calendar now = getFirstDayInWeek(calendar);
        Calendar time = getFirstDayInWeek(lvn);
        long timediff = now.getTimeInMillis() - time.getTimeInMillis();
        // The difference between the two Mondays is divided by one week and rounded up.
        long day7Millis = 1000L * 60 * 60 * 24 * 7;
        return (int) Math.ceil(timediff / (float) day7Millis);
    }

    public static int getDateDifferenceBetweenTwoDate(int date1, int month1, int date2, int month2, int year) {
        // month1 and month2 go straight into Calendar.MONTH, so they are zero-based here. Both
        // Calendars also keep the current time of day.
        Calendar target = Calendar.getInstance();
        target.set(Calendar.YEAR, year);
        target.set(Calendar.DATE, date1);
        target.set(Calendar.MONTH, month1);
        Calendar now = Calendar.getInstance();
        now.set(Calendar.YEAR, year);
        now.set(Calendar.MONTH, month2);
        now.set(Calendar.DATE, date2);
        // When the second month is earlier than the first, the second date is moved to the
        // following year, so the result counts forward to its next occurrence. For example date 20
        // of month 11 to date 5 of month 0 gives 16.
        if (month2 < month1) {
            now.add(Calendar.YEAR, 1);
        }
        long timediff = (now.getTimeInMillis() - target.getTimeInMillis());
        long day7Millis = 1000 * 60 * 60 * 24;
        // Integer division truncates toward zero, so a gap just short of 24 hours counts as 0
        // days.
        return (int) (timediff / day7Millis);
    }

    public static int getDateDifferenceBetweenTwoDate(int[] lvn1, int[] lvn2) {
        // Both arrays are {year, month 1–12, day}, and the result is lvn2 minus lvn1 in whole
        // days, negative when lvn2 is earlier.
        Calendar target = Calendar.getInstance();
        target.set(Calendar.YEAR, lvn1[0]);
        target.set(Calendar.MONTH, lvn1[1] - 1);
        target.set(Calendar.DATE, lvn1[2]);
        Calendar now = Calendar.getInstance();
        now.set(Calendar.YEAR, lvn2[0]);
        now.set(Calendar.MONTH, lvn2[1] - 1);
        now.set(Calendar.DATE, lvn2[2]);
        long timediff = (now.getTimeInMillis() - target.getTimeInMillis());
        long day7Millis = 1000 * 60 * 60 * 24;
        return (int) (timediff / day7Millis);
    }

    /**
     * Both arguments are changed in place: hour, minute, second and milliseconds are zeroed.
     * The result is truncated toward zero.
     */
    public static int getDateDifferenceBetweenTwoDate(Calendar target, Calendar now) {
        target.set(Calendar.HOUR_OF_DAY, 0);
        target.set(Calendar.MINUTE, 0);
        target.set(Calendar.SECOND, 0);
        target.set(Calendar.MILLISECOND, 0);
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        long timediff = (now.getTimeInMillis() - target.getTimeInMillis());
        long day7Millis = 1000 * 60 * 60 * 24;
        return (int) (timediff / day7Millis);
    }

    public static Calendar getFirstDayInWeek(int[] date) {
        // The date is built on a Calendar at the current instant and then stepped back one day at
        // a time until it reaches Monday, which takes at most six steps. A date that is already a
        // Monday is returned unchanged.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, date[0]);
        calendar.set(Calendar.MONTH, date[1] - 1);
        calendar.set(Calendar.DATE, date[2]);
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            calendar.add(Calendar.DATE, -1);
        }
        return calendar;
    }

    public static Calendar getFirstDayInWeek(Calendar calendar) {
        // The argument itself is moved back and returned, so the caller's Calendar now holds that
        // Monday, with its time of day kept.
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            calendar.add(Calendar.DATE, -1);
        }
        return calendar;
    }


    public static int[] getFirstDayLVNInWeek(int[] lvdate) {
        // Same Monday as the Calendar form, returned as {year, month 1–12, day}.
        Calendar firstDay = getFirstDayInWeek(lvdate);
        return new int[]{firstDay.get(Calendar.YEAR), firstDay.get(Calendar.MONTH) + 1, firstDay.get(Calendar.DATE)};
    }

    public static int[] getFirstDayLVNInWeek(Calendar calendar) {
        // The argument is stepped back in place, so after the call the caller's Calendar holds the
        // Monday.
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            calendar.add(Calendar.DATE, -1);
        }
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)};
    }

    public static int[] getFirstDayLVNInMonth(Calendar calendar) {
        // The argument is first set to day 1 and then moved back to a Monday in place. If the 1st
        // is a Wednesday, the result is the previous month's Monday two days earlier, which is
        // also the first cell getListInMonth produces.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            calendar.add(Calendar.DATE, -1);
        }
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)};
    }

    public static boolean isInView(int[] now,
                                   int[] startDate,
                                   int[] endDate) {
        // All three arrays are {year, month 1–12, day}. The result is true when now lies between
        // startDate and endDate, with both ends included.
        Calendar calendarNow = Calendar.getInstance();
        calendarNow.set(Calendar.DATE, now[2]);
        calendarNow.set(Calendar.MONTH, now[1] - 1);
        calendarNow.set(Calendar.YEAR, now[0]);

        Calendar calendarStart = Calendar.getInstance();
        calendarStart.set(Calendar.DATE, startDate[2]);
        calendarStart.set(Calendar.MONTH, startDate[1] - 1);
        calendarStart.set(Calendar.YEAR, startDate[0]);

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.set(Calendar.DATE, endDate[2]);
        calendarEnd.set(Calendar.MONTH, endDate[1] - 1);
        calendarEnd.set(Calendar.YEAR, endDate[0]);

        // Millisecond gaps are divided by 86,400,000 and truncated toward zero, so only whole-day
        // differences decide the result.
        int date1 = (int) ((calendarNow.getTimeInMillis() - calendarStart.getTimeInMillis()) / (1000 * 60 * 60 * 24));
        int date2 = (int) ((calendarNow.getTimeInMillis() - calendarEnd.getTimeInMillis()) / (1000 * 60 * 60 * 24));
        return date1 >= 0 && date2 <= 0;
    }

    public static boolean isAfter(int[] now, int[] mustCompare) {
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.set(Calendar.DATE, now[2]);
        calendarStart.set(Calendar.MONTH, now[1] - 1);
        calendarStart.set(Calendar.YEAR, now[0]);

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.set(Calendar.DATE, mustCompare[2]);
        calendarEnd.set(Calendar.MONTH, mustCompare[1] - 1);
        calendarEnd.set(Calendar.YEAR, mustCompare[0]);

        // The result is true only when now is strictly later than mustCompare, with both built
        // from the current instant.
        long date1 = (calendarStart.getTimeInMillis() - calendarEnd.getTimeInMillis());
        return date1 > 0;
    }

    public static boolean isBefore(int[] now, int[] mustCompare) {
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.set(Calendar.DATE, now[2]);
        calendarStart.set(Calendar.MONTH, now[1] - 1);
        calendarStart.set(Calendar.YEAR, now[0]);

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.set(Calendar.DATE, mustCompare[2]);
        calendarEnd.set(Calendar.MONTH, mustCompare[1] - 1);
        calendarEnd.set(Calendar.YEAR, mustCompare[0]);

        // Negative means now is earlier than mustCompare; an equal date is not counted as before.
        long date1 = (calendarStart.getTimeInMillis() - calendarEnd.getTimeInMillis());
        return date1 < 0;
    }

    public static boolean isInRange(int[] current, int[] startDate, int[] endDate) {
        Calendar calendarCurrent = Calendar.getInstance();
        calendarCurrent.set(Calendar.DATE, current[2]);
        calendarCurrent.set(Calendar.MONTH, current[1] - 1);
        calendarCurrent.set(Calendar.YEAR, current[0]);

        Calendar calendarStart = Calendar.getInstance();
        calendarStart.set(Calendar.DATE, startDate[2]);
        calendarStart.set(Calendar.MONTH, startDate[1] - 1);
        calendarStart.set(Calendar.YEAR, startDate[0]);

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.set(Calendar.DATE, endDate[2]);
        calendarEnd.set(Calendar.MONTH, endDate[1] - 1);
        calendarEnd.set(Calendar.YEAR, endDate[0]);

        // The range test works on raw milliseconds rather than whole days, and it is inclusive at
        // both ends.
        long dateNowStart = (calendarCurrent.getTimeInMillis() - calendarStart.getTimeInMillis());
        long dateNowEnd = (calendarCurrent.getTimeInMillis() - calendarEnd.getTimeInMillis());
        return dateNowStart >= 0 && dateNowEnd <= 0;
    }


    public static int[] addDay(int[] dl, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, dl[0]);
        calendar.set(Calendar.MONTH, dl[1] - 1);
        calendar.set(Calendar.DATE, dl[2]);
        // Calendar.add carries over into the month and year, so {y, 12, 31} plus 1 gives {y + 1,
        // 1, 1}, and a negative day moves back.
        calendar.add(Calendar.DATE, day);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);
        return new int[]{year, month, date};
    }

    public static String getStringHours(Calendar calendar) {
        int am_pm = calendar.get(Calendar.AM_PM);
        int hour = calendar.get(Calendar.HOUR);
        // The hour uses the 12-hour field, with 0 shown as 12. The minute is split into tens and
        // units to get two digits, and the suffix follows with no space, so 13:05 gives "1:05CH"
        // and 00:30 gives "12:30SA".
        String hour_str = "" + (hour == 0 ? 12 : hour);
        int minute = calendar.get(Calendar.MINUTE);
        hour_str += (":") + (minute / 10) + (minute % 10);
        hour_str += am_pm == 0 ? "SA" : "CH";
        return hour_str;
    }

    public static String getStringHourMinute(Calendar calendar) {
        int hour = calendar.get(Calendar.HOUR);
        // This uses the same 12-hour formatting as getStringHours but adds no SA/CH suffix.
        String hour_str = "" + (hour == 0 ? 12 : hour);
        int minute = calendar.get(Calendar.MINUTE);
        hour_str += (":") + (minute / 10) + (minute % 10);
        return hour_str;
    }

    public static String getStringHoursMinute(Calendar calendar) {
        // The hour is 24-hour and unpadded, so 09:07 gives "9:07".
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String hour_str = "" + hour;
        int minute = calendar.get(Calendar.MINUTE);
        hour_str += (":") + (minute / 10) + (minute % 10);
        return hour_str;
    }

    public static int[] getToday() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int week_day = calendar.get(DAY_OF_WEEK);
        // The fourth element is DAY_OF_WEEK, from 1 for Sunday to 7 for Saturday, and it can be
        // passed straight to the getWeekday methods.
        return new int[]{year, month, day, week_day};
    }

    public static int[] addDayFromToday(int day) {
        Calendar calendar = Calendar.getInstance();
        // A negative day gives a past date; the time of day is not used in the result.
        calendar.add(Calendar.DATE, day);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);
        int week_day = calendar.get(DAY_OF_WEEK);
        return new int[]{year, month, date, week_day};
    }

    public static String getStringFromCalendar(Calendar calendar, String dateFormat) {
        Date date = calendar.getTime();
        // The formatter uses the default locale and formats the calendar's instant in the default
        // time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        return simpleDateFormat.format(date);
    }

    public static ArrayList<ItemDayModel> getListInMonth(int year, int month) {
        ArrayList<ItemDayModel> rs = new ArrayList<>();
        Calendar today = Calendar.getInstance();
        // The Calendar keeps the current time of day; only the year, month and day are set.
        today.set(year, month - 1, 1);
        // This changes only week-based fields. The DAY_OF_WEEK value read next is unaffected.
        today.setFirstDayOfWeek(Calendar.MONDAY);

        int weekday = today.get(DAY_OF_WEEK);
        // Converts DAY_OF_WEEK (Sunday 1 … Saturday 7) to a Monday-first offset: Monday 2 becomes
        // 0, and Sunday 1 becomes -1, which is then replaced by 6.
        weekday = weekday - 2;
        weekday = weekday < 0 ? 6 : weekday;
        int distance = -weekday;
        int daysInMonth = today.getActualMaximum(DAY_OF_MONTH);
        // Steps back from the 1st to the Monday that opens the grid; when the 1st is a Monday,
        // distance is 0.
        today.add(Calendar.DATE, distance);
        int[] lunar_date = DateConvert.solar2lunar(today);
        // numberOfLuner is the length of the current lunar month. A lunar day equal to it marks
        // the last day before the next conversion.
        int numberOfLuner = DateConvert.getNumDayLunarMonth(lunar_date[0], lunar_date[1]);
        // Each cell's lunar date is taken from lunar_date, which is advanced by one per solar day
        // instead of converting every day. It is converted again with solar2lunar only after the
        // last day of the lunar month, since the next lunar day then starts a new month. The loop
        // emits enough whole weeks to cover the leading days and the whole month.
        int week = (weekday + daysInMonth + 6) / 7 * 7;
        // Whole weeks are needed to cover the leading days plus the month. For example a 30-day
        // month starting on a Sunday gives (6 + 30 + 6) / 7 * 7 = 42 cells.
        for (int i = 1; i <= week; i++) {
            // The item is built before the calendar and lunar date advance, so each cell gets the
            // pair that belongs to the same day.
            rs.add(TimeUtils.convertFromCalendar(today, lunar_date));
            today.add(Calendar.DATE, 1);
            if (lunar_date[2] == numberOfLuner) {
                lunar_date = DateConvert.solar2lunar(today);
                numberOfLuner = DateConvert.getNumDayLunarMonth(lunar_date[0], lunar_date[1]);
            } else {
                // lunar_date is changed in place. Items already added keep their own copied int
                // values, so earlier cells do not change.
                lunar_date[2]++;
            }
        }
        return rs;
    }

    /**
     * lvn is {lunar year, lunar month, lunar day}, while the solar fields come from the Calendar
     * with its month converted to 1–12.
     */
    public static ItemDayModel convertFromCalendar(Calendar calendar, int[] lvn) {
        ItemDayModel item;
        item = new ItemDayModel();
        item.setSolarDate(calendar.get(DATE));
        item.setSolarMonth(calendar.get(MONTH) + 1);
        item.setSolarYear(calendar.get(YEAR));
        item.setLunarDate(lvn[2]);
        item.setLunarMonth(lvn[1]);
        item.setLunarYear(lvn[0]);
        // The good/bad day flag depends on both the lunar month and the solar Calendar.
        item.setHoangDao(LunarDate.isBadGoodDay(lvn[1], calendar));
        return item;
    }

    public static String convertDateToString(int[] date) {
        // A null array gives the literal "today". Otherwise the fields are joined unpadded, so
        // {2024, 3, 5} gives "2024-3-5".
        if (date == null) return "today";
        return date[0] + "-" + date[1] + "-" + date[2];
    }

    public static String getFacebookBirthday(String birthday) {
        String time = "";
        if (TextUtils.isEmpty(birthday)) return time;
        // convertString2Calendar returns null for input it cannot parse, so only a birthday in
        // MM/dd/yyyy form gives a time; "07/04/1990" gives "1990-07-04 00:00:00", "07/04" gives "".
        Calendar calendar = TimeUtils.convertString2Calendar(birthday, TimeUtils.DATE_FORMAT_25);
        if (calendar == null) return time;
        // Milliseconds are left as they are, but the output pattern has no millisecond field.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
        return time;
    }

    public static Calendar convertToCalendar(int[] lvn) {
        // lvn is {year, month 1–12, day}, and the current time of day is kept.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, lvn[0]);
        calendar.set(Calendar.MONTH, lvn[1] - 1);
        calendar.set(Calendar.DATE, lvn[2]);
        return calendar;
    }

    public static boolean isSameGrub(Calendar currentDate, Calendar date) {
        // Only the AM/PM halves are compared, so two different dates that are both in the morning
        // also give true.
        return currentDate.get(Calendar.AM_PM) == date.get(Calendar.AM_PM);
    }

    public static DateTimeFormatter getJodaFormat(String format) {
        // A new formatter is built from the pattern on each call; an invalid pattern throws
        // IllegalArgumentException.
        return DateTimeFormat.forPattern(format);
    }

    public static Calendar convertJodaDateTimeToCalendar(DateTime time) {
        // A null time gives null. The millisecond field keeps the value from
        // Calendar.getInstance(), since the six-argument set does not touch it, and the fields are
        // read as the DateTime's local values.
        if (time == null) return null;
        Calendar calendar = Calendar.getInstance();
        calendar.set(time.getYear(), time.getMonthOfYear() - 1, time.getDayOfMonth(), time.getHourOfDay(), time.getMinuteOfHour(), time.getSecondOfMinute());
        return calendar;
    }

    public static String convertHoursToChi(int hour) {
        // Hours are grouped into two-hour blocks: 23 and 0 form the first block, and each later
        // block starts at an odd hour, so 14 gives "Mùi". Any value outside 0–23 gives null.
        if (hour == 23 || hour == 0) return "Tí";
        if (hour == 1 || hour == 2) return "Sửu";
        if (hour == 3 || hour == 4) return "Dần";
        if (hour == 5 || hour == 6) return "Mão";
        if (hour == 7 || hour == 8) return "Thìn";
        if (hour == 9 || hour == 10) return "Tỵ";
        if (hour == 11 || hour == 12) return "Ngọ";
        if (hour == 13 || hour == 14) return "Mùi";
        if (hour == 15 || hour == 16) return "Thân";
        if (hour == 17 || hour == 18) return "Dậu";
        if (hour == 19 || hour == 20) return "Tuất";
        if (hour == 21 || hour == 22) return "Hợi";
        return null;
    }

    public static String getLunarMonth(int month) {
        // Months 1 to 12 give a name; any other value, such as 0 or 13, gives "".
        String s = "";
        switch (month) {
            case 1:
                s = "Tháng Giêng";
                break;
            case 2:
                s = "Tháng Hai";
                break;
            case 3:
                s = "Tháng Ba";
                break;
            case 4:
                s = "Tháng Tư";
                break;
            case 5:
                s = "Tháng Năm";
                break;
            case 6:
                s = "Tháng Sáu";
                break;
            case 7:
                s = "Tháng Bảy";
                break;
            case 8:
                s = "Tháng Tám";
                break;
            case 9:
                s = "Tháng Chín";
                break;
            case 10:
                s = "Tháng Mười";
                break;
            case 11:
                s = "Tháng Mười Một";
                break;
            case 12:
                s = "Tháng Chạp";
                break;
        }
        return s;

    }

    public static int getMonthDistanceBetweenTwoDate(int month1, int year1, int month2, int year2) {
        // The result is the first month/year minus the second in months. For example month 2 of
        // year y against month 11 of year y - 1 gives 12 + (2 - 11) = 3.
        return ((year1 - year2) * 12 + (month1 - month2));
    }

    public static String getWeekday(int weekday) {
        String rs = "";
        // Takes DAY_OF_WEEK numbering, 1 for Sunday through 7 for Saturday. A value of 0 gives the
        // same name as 7, and any other value gives "".
        switch (weekday) {
            case 2:
                rs = "Thứ hai";
                break;
            case 3:
                rs = "Thứ ba";
                break;
            case 4:
                rs = "Thứ tư";
                break;
            case 5:
                rs = "Thứ năm";
                break;
            case 6:
                rs = "Thứ sáu";
                break;
            case 0:
            case 7:
                rs = "Thứ bảy";
                break;
            case 1:
                rs = "Chủ nhật";
                break;
        }
        return rs;
    }

    public static String getWeekdayCompact(int weekday) {
        String rs = "";
        // This short form has no case for 0, so 0 gives "", as do values above 7.
        switch (weekday) {
            case 2:
                rs = "Thứ 2";
                break;
            case 3:
                rs = "Thứ 3";
                break;
            case 4:
                rs = "Thứ 4";
                break;
            case 5:
                rs = "Thứ 5";
                break;
            case 6:
                rs = "Thứ 6";
                break;
            case 7:
                rs = "Thứ 7";
                break;
            case 1:
                rs = "CN";
                break;
        }
        return rs;
    }

    public static String getWeekdayStandFor(int weekday) {
        String rs = "";
        // This uses the same 1-to-7 numbering as getWeekday, and any value outside that range
        // gives "".
        switch (weekday) {
            case 1:
                rs = "CN";
                break;
            case 2:
                rs = "T.Hai";
                break;
            case 3:
                rs = "T.Ba";
                break;
            case 4:
                rs = "T.Tư";
                break;
            case 5:
                rs = "T.Năm";
                break;
            case 6:
                rs = "T.Sáu";
                break;
            case 7:
                rs = "T.Bảy";
                break;
        }
        return rs;
    }
}

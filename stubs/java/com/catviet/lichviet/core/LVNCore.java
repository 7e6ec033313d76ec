// Stand-in for the Vietnamese lunar-calendar library LVNCore (com.catviet.lichviet.core), written
// for this project; it is not the library's code. LVNCore keeps one shared "current" solar date and
// time (today when the class loads) and answers questions about it:
// - the lunar date, computed astronomically for the Vietnamese calendar (UTC+7): new moons and the
//   sun's longitude after the formulas in Meeus' "Astronomical Algorithms", month 11 holding the
//   winter solstice, and a leap month being the first month of a 13-month year without a major
//   solar term;
// - the can (heavenly stem, 0 = Giap .. 9 = Quy) and chi (earthly branch, 0 = Ty .. 11 = Hoi) of the
//   day, lunar month and lunar year;
// - whether a day is "hoang dao" (auspicious) in the current lunar month.
// The day is the civil solar day; the hour and minute are kept but do not move it.
package com.catviet.lichviet.core;

import java.util.Calendar;

public class LVNCore {

    private static final double TIME_ZONE = 7.0;

    private static int solarYear;
    private static int solarMonth;
    private static int solarDay;
    private static int solarHour;
    private static int solarMinute;
    private static int solarSecond;

    // {day, month, year, leap (1 if a leap month)} of the current date.
    private static int[] lunar;
    private static int julianDay;

    static {
        Calendar now = Calendar.getInstance();
        setSolarDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
    }

    private LVNCore() {
    }

    /** The current solar date and time: {year, month (1-12), day, hour, minute, second}. */
    public static synchronized int[] getCurrentDate() {
        return new int[]{solarYear, solarMonth, solarDay, solarHour, solarMinute, solarSecond};
    }

    /** Makes the given solar date and time (month 1-12) the current one. */
    public static synchronized void setSolarDate(int year, int month, int day, int hour, int minute, int second) {
        solarYear = year;
        solarMonth = month;
        solarDay = day;
        solarHour = hour;
        solarMinute = minute;
        solarSecond = second;
        julianDay = jdFromDate(day, month, year);
        lunar = solarToLunar(day, month, year, TIME_ZONE);
    }

    /**
     * Can and chi of the current date: {can of the day, chi of the day, can of the lunar month,
     * chi of the lunar month, can of the lunar year, chi of the lunar year}.
     */
    public static synchronized int[] getCanChiLunarDate() {
        int lunarMonth = lunar[1];
        int lunarYear = lunar[2];
        return new int[]{
                floorMod(julianDay + 9, 10),
                floorMod(julianDay + 1, 12),
                floorMod(lunarYear * 12 + lunarMonth + 3, 10),
                floorMod(lunarMonth + 1, 12),
                floorMod(lunarYear + 6, 10),
                floorMod(lunarYear + 8, 12)
        };
    }

    /**
     * 1 if a day with this chi (0 = Ty .. 11 = Hoi) is a hoang dao day in the current lunar month,
     * otherwise 0. The cycle of twelve day-spirits starts with Thanh Long on Ty in months 1 and 7,
     * Dan in 2 and 8, Thin in 3 and 9, Ngo in 4 and 10, Than in 5 and 11, Tuat in 6 and 12; Thanh
     * Long, Minh Duong, Kim Quy, Bao Quang, Ngoc Duong and Tu Menh (places 0, 1, 4, 5, 7, 10) are the
     * hoang dao ones.
     */
    public static synchronized int getNiceDay(int chiOfDay) {
        int lunarMonth = lunar[1];
        int thanhLong = ((lunarMonth - 1) % 6) * 2;
        switch (floorMod(chiOfDay - thanhLong, 12)) {
            case 0:
            case 1:
            case 4:
            case 5:
            case 7:
            case 10:
                return 1;
            default:
                return 0;
        }
    }

    private static int floorMod(int value, int modulus) {
        int result = value % modulus;
        return result < 0 ? result + modulus : result;
    }

    /** Julian day number of a date (Gregorian from 15 October 1582, Julian before). */
    private static int jdFromDate(int day, int month, int year) {
        int a = (14 - month) / 12;
        int y = year + 4800 - a;
        int m = month + 12 * a - 3;
        int jd = day + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
        if (jd < 2299161) {
            jd = day + (153 * m + 2) / 5 + 365 * y + y / 4 - 32083;
        }
        return jd;
    }

    /** Julian date (UT) of the k-th new moon after the one of 1 January 1900. */
    private static double newMoon(int k) {
        double t = k / 1236.85;
        double t2 = t * t;
        double t3 = t2 * t;
        double dr = Math.PI / 180;
        double jd1 = 2415020.75933 + 29.53058868 * k + 0.0001178 * t2 - 0.000000155 * t3;
        jd1 = jd1 + 0.00033 * Math.sin((166.56 + 132.87 * t - 0.009173 * t2) * dr);
        double sunAnomaly = 359.2242 + 29.10535608 * k - 0.0000333 * t2 - 0.00000347 * t3;
        double moonAnomaly = 306.0253 + 385.81691806 * k + 0.0107306 * t2 + 0.00001236 * t3;
        double latitude = 21.2964 + 390.67050646 * k - 0.0016528 * t2 - 0.00000239 * t3;
        double c1 = (0.1734 - 0.000393 * t) * Math.sin(sunAnomaly * dr) + 0.0021 * Math.sin(2 * dr * sunAnomaly);
        c1 = c1 - 0.4068 * Math.sin(moonAnomaly * dr) + 0.0161 * Math.sin(dr * 2 * moonAnomaly);
        c1 = c1 - 0.0004 * Math.sin(dr * 3 * moonAnomaly);
        c1 = c1 + 0.0104 * Math.sin(dr * 2 * latitude) - 0.0051 * Math.sin(dr * (sunAnomaly + moonAnomaly));
        c1 = c1 - 0.0074 * Math.sin(dr * (sunAnomaly - moonAnomaly)) + 0.0004 * Math.sin(dr * (2 * latitude + sunAnomaly));
        c1 = c1 - 0.0004 * Math.sin(dr * (2 * latitude - sunAnomaly)) - 0.0006 * Math.sin(dr * (2 * latitude + moonAnomaly));
        c1 = c1 + 0.0010 * Math.sin(dr * (2 * latitude - moonAnomaly)) + 0.0005 * Math.sin(dr * (2 * moonAnomaly + sunAnomaly));
        double deltaT;
        if (t < -11) {
            deltaT = 0.001 + 0.000839 * t + 0.0002261 * t2 - 0.00000845 * t3 - 0.000000081 * t * t3;
        } else {
            deltaT = -0.000278 + 0.000265 * t + 0.000262 * t2;
        }
        return jd1 + c1 - deltaT;
    }

    /** Local day number of the k-th new moon. */
    private static int newMoonDay(int k, double timeZone) {
        return (int) Math.floor(newMoon(k) + 0.5 + timeZone / 24);
    }

    /** The sun's apparent longitude in radians (0 .. 2 pi) at a Julian date. */
    private static double sunLongitude(double jdn) {
        double t = (jdn - 2451545.0) / 36525;
        double t2 = t * t;
        double dr = Math.PI / 180;
        double meanAnomaly = 357.52910 + 35999.05030 * t - 0.0001559 * t2 - 0.00000048 * t * t2;
        double meanLongitude = 280.46645 + 36000.76983 * t + 0.0003032 * t2;
        double center = (1.914600 - 0.004817 * t - 0.000014 * t2) * Math.sin(dr * meanAnomaly)
                + (0.019993 - 0.000101 * t) * Math.sin(dr * 2 * meanAnomaly)
                + 0.000290 * Math.sin(dr * 3 * meanAnomaly);
        double longitude = (meanLongitude + center) * dr;
        return longitude - Math.PI * 2 * Math.floor(longitude / (Math.PI * 2));
    }

    /** Which of the twelve 30-degree sectors the sun is in at the start of a local day. */
    private static int sunSector(int dayNumber, double timeZone) {
        return (int) Math.floor(sunLongitude(dayNumber - 0.5 - timeZone / 24) / Math.PI * 6);
    }

    /** Day number of the first day of lunar month 11 of the given year (the winter-solstice month). */
    private static int lunarMonth11(int year, double timeZone) {
        int offset = jdFromDate(31, 12, year) - 2415021;
        int k = (int) Math.floor(offset / 29.530588853);
        int start = newMoonDay(k, timeZone);
        if (sunSector(start, timeZone) >= 9) {
            start = newMoonDay(k - 1, timeZone);
        }
        return start;
    }

    /** Number of months after month 11 (starting at a11) until the month without a major term. */
    private static int leapMonthOffset(int a11, double timeZone) {
        int k = (int) Math.floor((a11 - 2415021.076998695) / 29.530588853 + 0.5);
        int i = 1;
        int sector = sunSector(newMoonDay(k + i, timeZone), timeZone);
        int last;
        do {
            last = sector;
            i++;
            sector = sunSector(newMoonDay(k + i, timeZone), timeZone);
        } while (sector != last && i < 14);
        return i - 1;
    }

    /** {lunar day, lunar month, lunar year, leap (1 or 0)} of a solar date. */
    private static int[] solarToLunar(int day, int month, int year, double timeZone) {
        int dayNumber = jdFromDate(day, month, year);
        int k = (int) Math.floor((dayNumber - 2415021.076998695) / 29.530588853);
        int monthStart = newMoonDay(k + 1, timeZone);
        if (monthStart > dayNumber) {
            monthStart = newMoonDay(k, timeZone);
        }
        int a11 = lunarMonth11(year, timeZone);
        int b11 = a11;
        int lunarYear;
        if (a11 >= monthStart) {
            lunarYear = year;
            a11 = lunarMonth11(year - 1, timeZone);
        } else {
            lunarYear = year + 1;
            b11 = lunarMonth11(year + 1, timeZone);
        }
        int lunarDay = dayNumber - monthStart + 1;
        int diff = (int) Math.floor((monthStart - a11) / 29.0);
        int lunarLeap = 0;
        int lunarMonth = diff + 11;
        if (b11 - a11 > 365) {
            int leapDiff = leapMonthOffset(a11, timeZone);
            if (diff >= leapDiff) {
                lunarMonth = diff + 10;
                if (diff == leapDiff) {
                    lunarLeap = 1;
                }
            }
        }
        if (lunarMonth > 12) {
            lunarMonth = lunarMonth - 12;
        }
        if (lunarMonth >= 11 && diff < 4) {
            lunarYear -= 1;
        }
        return new int[]{lunarDay, lunarMonth, lunarYear, lunarLeap};
    }
}

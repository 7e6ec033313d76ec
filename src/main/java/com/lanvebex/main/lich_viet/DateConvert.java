/*
 * Converts dates between the solar calendar and a lunar calendar whose month starts and leap
 * months come from astronomical formulas for new moons and sun longitude. Each conversion first
 * sets the shared static GMT offset: 8 hours before 1968 and 7 from then on, with the lunar-side
 * switch at month 12 of lunar 1967. It then builds a 13- or 14-row table of lunar month starts
 * with lunarYear and searches that table by Julian day, using localToJD and localFromJD. A day
 * starts a solar term when the sun longitude crosses a multiple of 15 degrees during it, and
 * getDayInfo turns that term into a name or a lookup key.
 */
package com.lanvebex.main.lich_viet;

import java.util.Calendar;

public class DateConvert {
	private static final double PI = 3.141592653589793D;
	/**
	 * Hour offset added to or removed from Julian days by localToJD and localFromJD. Each public
	 * conversion overwrites it before calling the helpers, so the helpers use the zone of the most
	 * recent call.
	 */
	private static int GMT;
	/**
	 * Set to true by the lunar-to-solar conversions and cleared only by the constructor.
	 */
	private static boolean bConvertError;

	public static boolean isConvertError() {
		return bConvertError;
	}

	/**
	 * The static conversions need no instance, because each one sets GMT itself.
	 */
	public DateConvert() {
		GMT = 7;
		bConvertError = false;
	}

	// Sun longitudes (radians) at which the 24 solar terms begin, in steps of PI / 12
	private static final double SUNLONG_MAJOR[] = { 0.0D, 0.26179938779914941D, 0.52359877559829882D,
			0.78539816339744828D, 1.0471975511965976D, 1.3089969389957472D, 1.5707963267948966D, 1.8325957145940461D,
			2.0943951023931953D, 2.3561944901923448D, 2.6179938779914944D, 2.8797932657906435D, 3.1415926535897931D,
			3.4033920413889427D, 3.665191429188092D, 3.926990816987241D, 4.1887902047863905D, 4.4505895925855405D,
			4.71238898038469D, 4.974188368183839D, 5.235987755982989D, 5.497787143782138D, 5.759586531581287D,
			6.021385919380436D };

	/**
	 * For a lunar_date whose special-day index is 1 to 24 (set from calculateSpecDay by
	 * solar2lunar), returns the name of the solar term. Otherwise returns a key built from the
	 * solar day and month, e.g. 5 March gives _T_INFODAY_TITLE_NGAY_5a3a.
	 */
	public static String getDayInfo(SolarDate solar_date, LunarDate lunar_date) {
		String str_result = "";
		int spec_day = lunar_date.getSpecDay();
		if (spec_day > 0)
			switch (spec_day) {
			case 1: // '\001'
				str_result = "Xuân phân";
				break;

			case 2: // '\002'
				str_result = "Thanh minh";
				break;

			case 3: // '\003'
				str_result = "Cốc vũ";
				break;

			case 4: // '\004'
				str_result = "Lập hạ";
				break;

			case 5: // '\005'
				str_result = "Tiểu Mãn";
				break;

			case 6: // '\006'
				str_result = "Mang chủng";
				break;

			case 7: // '\007'
				str_result = "Hạ Chí";
				break;

			case 8: // '\b'
				str_result = "Tiểu thử";
				break;

			case 9: // '\t'
				str_result = "Đại thử";
				break;

			case 10: // '\n'
				str_result = "Lập thu";
				break;

			case 11: // '\013'
				str_result = "Xứ thử";
				break;

			case 12: // '\f'
				str_result = "Bạch lộ";
				break;

			case 13: // '\r'
				str_result = "Thu phân";
				break;

			case 14: // '\016'
				str_result = "Hàn lộ";
				break;

			case 15: // '\017'
				str_result = "Sương giáng";
				break;

			case 16: // '\020'
				str_result = "Lập đông";
				break;

			case 17: // '\021'
				str_result = "Tiểu thuyết";
				break;

			case 18: // '\022'
				str_result = "Đại tuyết";
				break;

			case 19: // '\023'
				str_result = "Đông chí";
				break;

			case 20: // '\024'
				str_result = "Tiểu hàn";
				break;

			case 21: // '\025'
				str_result = "Đại hàn";
				break;

			case 22: // '\026'
				str_result = "Lập xuân";
				break;

			case 23: // '\027'
				str_result = "Vũ thủy";
				break;

			case 24: // '\030'
				str_result = "Kinh trập";
				break;

			// Indexes above 24 give an empty string.
			default:
				str_result = "";
				break;
			}
		else {
			str_result = (new StringBuilder()).append("_T_INFODAY_TITLE_NGAY_").append(solar_date.getDay())
					.append("a").append(solar_date.getMonth()).append("a").toString();
			if (str_result == "") {
				int day = lunar_date.getDay();
				int month = lunar_date.getMonth();
				int i_start = 1;
				int i_end = 3;
				if (day >= i_start && day <= i_end && month == 1)
					str_result = (new StringBuilder()).append("_T_INFODAY_TITLE_NGAY_1_3b").append(month).append("b")
							.toString();
				else
					str_result = (new StringBuilder()).append("_T_INFODAY_TITLE_NGAY_").append(day).append("b")
							.append(month).append("b").toString();
			}
		}
		return str_result;
	}

	/**
	 * Returns the lunar date with its leap flag, the number of the year's leap month and the
	 * solar-term index.
	 */
	public static LunarDate solar2lunar(SolarDate solardate) {
		LunarDate lunardate = null;
		try {
			int info[][] = new int[14][5];
			for (int i = 0; i < 14; i++) {
				for (int j = 0; j < 5; j++)
					info[i][j] = 0;

			}

			// Both JD conversions below read GMT, so it must be set before them.
			if (solardate.getYear() >= 1968)
				GMT = 7;
			else
				GMT = 8;
			int dd = solardate.getDay();
			int mm = solardate.getMonth();
			int yy = solardate.getYear();
			// info rows hold day, month and year of each month start, then the lunar month number
			// and leap flag, from month 11 of yy-1 to month 11 of yy.
			int ly = lunarYear(yy, info);
			double jd = localToJD(dd, mm, yy);
			int ly_end = yy + 1;
			// A date on or after the month-11 start of yy belongs to the next table, so the table
			// is rebuilt for yy+1.
			if (jd >= localToJD(info[ly - 1][0], info[ly - 1][1], info[ly - 1][2])) {
				ly = lunarYear(ly_end, info);
				ly_end = yy + 1;
			} else {
				ly_end = yy;
			}
			int i;
			// Walks back to the last month start not after jd.
			for (i = ly - 1; jd < localToJD(info[i][0], info[i][1], info[i][2]); i--)
				;
			int a11 = i;
			// Both Julian days fall at local midnight, so the difference is whole days; a start 4
			// days earlier gives day 5.
			int day = (int) (jd - localToJD(info[a11][0], info[a11][1], info[a11][2])) + 1;
			int month = info[a11][3];
			// Months 11 and 12 at the head of a table belong to the previous lunar year.
			int year = info[a11][3] < 11 ? ly_end : ly_end - 1;
			lunardate = new LunarDate(year, month, day);
			lunardate.setLeap(info[a11][4]);
			lunardate.setSpecialDay(calculateSpecDay(dd, mm, yy));
			int mo = -1;
			// In a 14-row table the leap month repeats the number of the month before it, so the
			// first repeated number is the leap month.
			if (ly == 14) {
				for (i = 0; i < ly; i++) {
					if (mo == info[i][3]) {
						lunardate.setMonthLeap(mo);
						break;
					}
					mo = info[i][3];
				}

			} else {
				lunardate.setMonthLeap(-1);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return lunardate;
	}

	/**
	 * Finds the solar date of day 1 of month m, moves forward by that month's length and converts
	 * back. A result that is again day 1 of month m means a leap month with the same number
	 * follows.
	 */
	public static boolean isThangNhuan(int y, int m, int d) {
		boolean result = false;

		Calendar c = lunarToSolar(y, m, 1);

		// Field 5 is Calendar.DAY_OF_MONTH.
		c.add(5, getNumDayLunarMonth(y, m));
		int[] solar = solar2lunar(c);
		if (solar[1] == m && solar[2] == 1)
			result = true;

		return result;
	}

	/**
	 * Same search as the SolarDate overload, returning {year, month, day} without leap
	 * information.
	 */
	public static int[] solar2lunar(Calendar c) {
		int[] results = { 0, 0, 0 };

		int info[][] = new int[14][5];
		label0: for (int i = 0; i < 14; i++) {

			for (int j = 0; j < 5; j++) {

				try {
					info[i][j] = 0;
				} catch (Exception ex) {

					ex.printStackTrace();
					break label0;
				}
			}

		}

		if (c.get(1) >= 1968)
			GMT = 7;
		else
			GMT = 8;
		int dd = c.get(5);
		// Calendar months are 0-based.
		int mm = c.get(2) + 1;
		int yy = c.get(1);
		int ly = lunarYear(yy, info);
		double jd = localToJD(dd, mm, yy);
		if (jd >= localToJD(info[ly - 1][0], info[ly - 1][1], info[ly - 1][2])) {
			ly = lunarYear(++yy, info);
		}
		int i;
		// The i > 0 guard keeps the index at or above 0 even if jd precedes every row.
		for (i = ly - 1; i > 0 && jd < localToJD(info[i][0], info[i][1], info[i][2]); i--)
			;
		int a11 = i;

		int day = (int) (jd - localToJD(info[a11][0], info[a11][1], info[a11][2])) + 1;
		int month = info[a11][3];
		int year = info[a11][3] < 11 ? yy : yy - 1;
		results[0] = year;
		results[1] = month;
		results[2] = day;
		return results;

	}

	/**
	 * Returns {day, month, year}, the reverse of the Calendar overload's order.
	 */
	public static int[] solar2lunar(int yy, int mm, int dd) {
		int[] results = { 0, 0, 0 };

		int info[][] = new int[14][5];
		label0: for (int i = 0; i < 14; i++) {

			for (int j = 0; j < 5; j++) {

				try {
					info[i][j] = 0;
				} catch (Exception ex) {

					ex.printStackTrace();
					break label0;
				}
			}

		}

		if (yy >= 1968)
			GMT = 7;
		else
			GMT = 8;

		int ly = lunarYear(yy, info);
		double jd = localToJD(dd, mm, yy);
		if (jd >= localToJD(info[ly - 1][0], info[ly - 1][1], info[ly - 1][2])) {
			ly = lunarYear(++yy, info);
		}
		int i;
		for (i = ly - 1; i > 0 && jd < localToJD(info[i][0], info[i][1], info[i][2]); i--)
			;
		int a11 = i;

		int day = (int) (jd - localToJD(info[a11][0], info[a11][1], info[a11][2])) + 1;
		int month = info[a11][3];
		int year = info[a11][3] < 11 ? yy : yy - 1;
		results[0] = day;
		results[1] = month;
		results[2] = year;
		return results;

	}

	/**
	 * Returns k when the sun longitude reaches (k-1)*15 degrees between this day's local midnight
	 * and the day held by date_next after addadd(). Term 1 is 0 degrees, and 0 means no term
	 * starts.
	 */
	public static int calculateSpecDay(int dd, int mm, int yy) {
		// 4 February is fixed as term 22 and 3 February as no term, whatever the computed
		// longitude says.
		if (dd == 4 && mm == 2)
			return 22;
		if (dd == 3 && mm == 2)
			return 0;
		double jd = localToJD(dd, mm, yy);
		double sl_left = sunLongitude(jd);
		SolarDate date_next = new SolarDate(yy, mm, dd, 12, 0, 0);
		date_next.addadd();
		double jd_next = localToJD(date_next.getDay(), date_next.getMonth(), date_next.getYear());
		double sl_right = sunLongitude(jd_next);
		// A solar term starts on this day when the sun longitude crosses its boundary before the next day
		for (int k = 2; k <= 24; k++) {
			// Example: sl_left 0.25 and sl_right 0.27 bracket PI/12 (about 0.2618), so k = 2.
			if (sl_left <= SUNLONG_MAJOR[k - 1] && sl_right > SUNLONG_MAJOR[k - 1])
				return k;
		}

		// Term 1 at longitude 0 is reached when the value wraps from near 2*PI back to a small
		// value.
		if (sl_left > SUNLONG_MAJOR[23] && sl_left <= 6.2831853071795862D && sl_right > 0.0D
				&& sl_right < SUNLONG_MAJOR[1])
			return 1;
		else
			return 0;
	}

	/**
	 * Finds the table row matching the lunar month and leap flag, then adds dd-1 days to that
	 * month's start.
	 */
	public static SolarDate lunar2solar(LunarDate lunardate) {
		int info[][] = new int[14][5];
		for (int i = 0; i < 14; i++) {

			for (int j = 0; j < 5; j++)
				info[i][j] = 0;

		}

		// Month 12 of lunar 1967 already uses GMT+7.
		if (lunardate.getYear() < 1968 && (lunardate.getYear() != 1967 || lunardate.getMonth() != 12))
			GMT = 8;
		else
			GMT = 7;
		int dd = lunardate.getDay();
		int mm = lunardate.getMonth();
		int yy = lunardate.getYear();
		int lp = lunardate.getLeap();
		// Months 11 and 12 of lunar year yy lie at the head of the table for yy+1.
		int k = mm < 11 ? lunarYear(yy, info) : lunarYear(yy + 1, info);
		int ca[] = new int[5];
		// Copies the first matching row into ca and stops; with no match ca stays all zeros.
		label0: for (int i = 0; i < k; i++) {

			if (info[i][3] != mm || info[i][4] != lp)
				continue;
			int j = 0;
			do {
				if (j >= 5)
					break label0;
				ca[j] = info[i][j];
				j++;
			} while (true);
		}

		if (dd != ca[0])
			bConvertError = true;
		// Example: dd = 15 gives the month start plus 14 days.
		double jd = localToJD(ca[0], ca[1], ca[2]) + (double) dd - 1.0D;
		SolarDate solardate = localFromJD(jd);
		return new SolarDate(solardate.getYear(), solardate.getMonth(), solardate.getDay(), 12, 0, 0);
	}

	/**
	 * A month has 30 days when the solar date 29 days after its day 1 converts back to lunar day
	 * 30.
	 */
	public static int getNumDayLunarMonth(int y, int m) {
		Calendar c = lunarToSolar(y, m, 1);

		c.add(5, 29);
		int[] lunar = solar2lunar(c);
		if (lunar[2] == 30)
			return 30;
		return 29;

	}

	/**
	 * Same as the LunarDate overload, but matches only non-leap months.
	 */
	public static SolarDate lunar2solar(int yy, int mm, int dd) {
		int info[][] = new int[14][5];
		for (int i = 0; i < 14; i++) {

			for (int j = 0; j < 5; j++)
				info[i][j] = 0;

		}

		if (yy < 1968 && (yy != 1967 || mm != 12))
			GMT = 8;
		else
			GMT = 7;
		int k = mm < 11 ? lunarYear(yy, info) : lunarYear(yy + 1, info);
		int ca[] = new int[5];
		label0: for (int i = 0; i < k; i++) {

			if (info[i][3] != mm || info[i][4] != 0)
				continue;
			int j = 0;
			do {
				if (j >= 5)
					break label0;
				ca[j] = info[i][j];
				j++;
			} while (true);
		}

		if (dd != ca[0])
			bConvertError = true;
		double jd = localToJD(ca[0], ca[1], ca[2]) + (double) dd - 1.0D;
		SolarDate solardate = localFromJD(jd);
		return new SolarDate(solardate.getYear(), solardate.getMonth(), solardate.getDay(), 12, 0, 0);
	}

	/**
	 * Same lookup as lunar2solar(int, int, int), returned as a Calendar.
	 */
	public static Calendar lunarToSolar(int yy, int mm, int dd) {
		Calendar c = Calendar.getInstance();
		int info[][] = new int[14][5];
		for (int i = 0; i < 14; i++) {

			for (int j = 0; j < 5; j++)
				info[i][j] = 0;

		}

		if (yy < 1968 && (yy != 1967 || mm != 12))
			GMT = 8;
		else
			GMT = 7;
		int k = mm < 11 ? lunarYear(yy, info) : lunarYear(yy + 1, info);
		int ca[] = new int[5];
		label0: for (int i = 0; i < k; i++) {

			if (info[i][3] != mm || info[i][4] != 0)
				continue;
			int j = 0;
			do {
				if (j >= 5)
					break label0;
				ca[j] = info[i][j];
				j++;
			} while (true);
		}

		if (dd != ca[0])
			bConvertError = true;
		double jd = localToJD(ca[0], ca[1], ca[2]) + (double) dd - 1.0D;
		SolarDate solardate = localFromJD(jd);
		// Only year, month (0-based) and day are set; the time of day stays as
		// Calendar.getInstance() gave it.
		c.set(1, solardate.getYear());
		c.set(2, solardate.getMonth() - 1);
		c.set(5, solardate.getDay());
		return c;
	}

	/**
	 * Returns {day, month, year} for a non-leap lunar month.
	 */
	public static int[] lunar2Solar(int yy, int mm, int dd) {
		int results[] = { 0, 0, 0 };
		int info[][] = new int[14][5];
		for (int i = 0; i < 14; i++) {

			for (int j = 0; j < 5; j++)
				info[i][j] = 0;

		}

		if (yy < 1968 && (yy != 1967 || mm != 12))
			GMT = 8;
		else
			GMT = 7;
		int k = mm < 11 ? lunarYear(yy, info) : lunarYear(yy + 1, info);
		int ca[] = new int[5];
		label0: for (int i = 0; i < k; i++) {

			if (info[i][3] != mm || info[i][4] != 0)
				continue;
			int j = 0;
			do {
				if (j >= 5)
					break label0;
				ca[j] = info[i][j];
				j++;
			} while (true);
		}

		if (dd != ca[0])
			bConvertError = true;
		double jd = localToJD(ca[0], ca[1], ca[2]) + (double) dd - 1.0D;
		SolarDate solardate = localFromJD(jd);
		results[0] = solardate.getDay();
		results[1] = solardate.getMonth();
		results[2] = solardate.getYear();
		return results;
	}

	/**
	 * Floors rather than truncates: -1.5 gives -2, where an int cast gives -1.
	 */
	protected static int toTInt(double numb) {
		int tInt = (int) Math.floor(numb);
		return tInt;
	}

	// Modulo in the range 1..b instead of 0..b-1
	protected static int MOD(int a, int b) {
		// Maps multiples of b to b, e.g. MOD(24, 12) = 12 and MOD(13, 12) = 1.
		int M = a - (int) ((double) b * Math.floor(a / (double) b));
		if (M == 0)
			return b;
		else
			return M;
	}

	/**
	 * Fills ly_info with every month start from month 11 of year-1 to month 11 of year, numbers
	 * the months and returns the row count, 13 or 14.
	 */
	public static int lunarYear(int year, int[][] ly_info) {
		SolarDate month11_tg = lunarMonth11(year - 1);
		double jd_nm1 = localToJD(month11_tg.getDay(), month11_tg.getMonth(), month11_tg.getYear());
		// Lunation index of the first month start, counted from the reference new moon, using the
		// mean synodic month of 29.530588853 days.
		int k = toTInt((jd_nm1 - 2415021.076998695D) / 29.530588853D + 0.5D);
		SolarDate month11_real = lunarMonth11(year);
		double jd_nm2 = localToJD(month11_real.getDay(), month11_real.getMonth(), month11_real.getYear());
		double del = jd_nm2 - jd_nm1;
		boolean bsuperyear = false;
		boolean bLeapYear = false;
		// A gap of more than 365 days between the two month-11 starts holds 13 lunations, so the
		// table needs 14 rows and one leap month.
		if (del > 365D)
			bsuperyear = true;
		if (bsuperyear)
			bLeapYear = true;
		int ly = 13;
		if (bLeapYear)
			ly = 14;
		ly_info[0][0] = month11_tg.getDay();
		ly_info[0][1] = month11_tg.getMonth();
		ly_info[0][2] = month11_tg.getYear();
		ly_info[0][3] = 0;
		ly_info[0][4] = 0;
		ly_info[ly - 1][0] = month11_real.getDay();
		ly_info[ly - 1][1] = month11_real.getMonth();
		ly_info[ly - 1][2] = month11_real.getYear();
		ly_info[ly - 1][3] = 0;
		ly_info[ly - 1][3] = 0;
		for (int i = 1; i < ly - 1; i++) {
			double nm = newMoon(k + i);
			SolarDate tmp = localFromJD(nm);
			ly_info[i][0] = tmp.getDay();
			ly_info[i][1] = tmp.getMonth();
			ly_info[i][2] = tmp.getYear();
			ly_info[i][3] = 0;
			ly_info[i][4] = 0;
		}

		// Rows get 11, 12, 1, 2 and onward; row 12 gets 11 again. initLeapYear renumbers the rows
		// in a 14-row table.
		for (int i = 0; i < ly; i++)
			ly_info[i][3] = MOD(i + 11, 12);

		if (bLeapYear)
			initLeapYear(ly, ly_info);
		return ly;
	}

	/**
	 * Marks as leap the first month during which the sun stays in one 30-degree sector, and gives
	 * each later month the number of the row before it.
	 */
	private static void initLeapYear(int ly, int[][] ly_info) {
		double sl[] = new double[14];
		for (int i = 0; i < ly; i++) {
			double jd = localToJD(ly_info[i][0], ly_info[i][1], ly_info[i][2]);
			sl[i] = sunLongitude(jd);
		}

		// The first month without a major solar term becomes the leap month
		boolean lp = false;
		for (int k = 0; k < ly; k++)
			if (lp) {
				ly_info[k][3] = MOD(k + 10, 12);
			} else {
				double del = sl[k];
				double slx = del;
				if (k != sl.length - 1)
					slx = sl[k + 1];
				// floor(6*sl/PI) is the index of the 30-degree sector, so equal indexes at this
				// start and the next mean no major term falls in the month.
				if (!(Math.floor(6D * (del / PI)) != Math.floor(6D * (slx / PI)))) {
					ly_info[k][4] = 1;
					// MOD(k+10, 12) repeats the number of row k-1.
					ly_info[k][3] = MOD(k + 10, 12);
					lp = true;
				}
			}

	}

	/**
	 * Returns the new moon on or before 31 December of year, stepped back one lunation if the sun
	 * is already past 3*PI/2 (270 degrees) on that day.
	 */
	private static SolarDate lunarMonth11(int year) {
		double d = localToJD(31, 12, year);
		// Index of the last mean new moon before the local midnight that starts 31 December.
		int k = toTInt((d - 2415021.076998695D) / 29.530588853D);
		double newmoon = newMoon(k);
		SolarDate solardate = localFromJD(newmoon);
		d = localToJD(solardate.getDay(), solardate.getMonth(), solardate.getYear());
		if (sunLongitude(d) > 4.7123889803846897D) {
			k--;
			newmoon = newMoon(k);
		}
		solardate = localFromJD(newmoon);
		return solardate;
	}

	/**
	 * Shifts a UT Julian day to local time before splitting it into a date.
	 */
	private static SolarDate localFromJD(double jd) {
		jd = jd + (double) GMT / 24D;
		return universalFromJD(jd);
	}

	/**
	 * Splits a Julian day into a calendar date at noon. Days from 2299161 on get the Gregorian
	 * century correction, so earlier days stay Julian.
	 */
	private static SolarDate universalFromJD(double jd) {
		jd = jd + 0.5D;
		int z = toTInt(jd);
		double f = jd - (double) z;
		int a = z;
		if (z >= 2299161) {
			int al = toTInt(((double) z - 1867216.25D) / 36524.25D);
			a = (z + 1 + al) - toTInt(al / 4);
		}
		double b = a + 1524;
		double c = toTInt((b - 122.1D) / 365.25D);
		double d = toTInt(365.25D * c);
		double e = toTInt((b - d) / 30.600100000000001D);
		// Fractional part f is added, then the total is floored to the day of the month.
		int dd = toTInt((b - d) - toTInt(e * 30.600100000000001D) + f);
		int day = dd;
		double mm = e < 14D ? e - 1.0D : e - 13D;
		double yy = mm >= 3D ? c - 4716D : c - 4715D;
		SolarDate solardt = new SolarDate((int) yy, (int) mm, day, 12, 0, 0);
		return solardt;
	}

	/**
	 * Julian day of new moon number k after the reference at 2415020.75933. It is the mean
	 * lunation plus periodic terms in the sun's anomaly M, the moon's anomaly Mpr and argument F,
	 * less the deltat term.
	 */
	private static double newMoon(int k) {
		double T = (double) k / 1236.85D;
		double T2 = T * T;
		double T3 = T2 * T;
		double dr = 0.017453292519943295D;
		double Jd1 = 2415020.75933D + 29.53058868D * (double) k + 0.0001178D * T2 - 1.55e-07D * T3
				+ 0.00033D * Math.sin((166.56D + 132.87D * T - 0.009173D * T2) * dr);
		double M = 359.2242D + 29.10535608D * (double) k - 3.33E-05D * T2 - 3.47E-06D * T3;
		double Mpr = 306.0253D + 385.81691806D * (double) k + 0.0107306D * T2 + 1.236E-05D * T3;
		double F = 21.2964D + 390.67050646D * (double) k - 0.0016528D * T2 - 2.39E-06D * T3;
		double C1 = (0.1734D - 0.000393D * T) * Math.sin(dr * M) + 0.0021D * Math.sin(2D * dr * M);
		C1 = C1 - 0.4068D * Math.sin(dr * Mpr) + 0.0161D * Math.sin(dr * 2D * Mpr)
				- 0.0004D * Math.sin(dr * 3D * Mpr);
		C1 = C1 + 0.0104D * Math.sin(dr * 2D * F) - 0.0051D * Math.sin(dr * (M + Mpr));
		C1 = C1 - 0.0074D * Math.sin(dr * (M - Mpr)) + 0.0004D * Math.sin(dr * (2D * F + M))
				- 0.0004D * Math.sin(dr * (2D * F - M)) - 0.0006D * Math.sin(dr * (2D * F + Mpr));
		C1 = C1 + 0.001D * Math.sin(dr * (2D * F - Mpr)) + 0.0005D * Math.sin(dr * (2D * Mpr + M));
		// A different polynomial applies to T < -11, i.e. k < -13605.
		double deltat;
		if (T < -11D)
			deltat = 0.001D + 0.000839D * T + 0.0002261D * T2 - 8.45E-06D * T3 - 8.1E-08D * T * T3;
		else
			deltat = -0.000278D + 0.000265D * T + 0.000262D * T2;
		double JdNew = (Jd1 + C1) - deltat;
		return JdNew;
	}

	/**
	 * Julian day of local midnight: 1 January 2000 at GMT 7 gives 2451544.5 - 7/24, about
	 * 2451544.2083.
	 */
	private static double localToJD(int dd, int mm, int yy) {
		double jd = universalToJD(dd, mm, yy) - (double) GMT / 24D;
		return jd;
	}

	/**
	 * The divisions inside toTInt are integer divisions. For 1 January 2000: 734000 - 3500 - 15 +
	 * 30 + 1 + 1721028.5 = 2451544.5.
	 */
	private static double universalToJD(int dd, int mm, int yy) {
		double day = dd;
		double jd;
		// Gregorian calendar from 15 October 1582, Julian calendar before
		if (yy > 1582 || yy == 1582 && mm > 10 || yy == 1582 && mm == 10 && dd >= 15)
			jd = (367 * yy - toTInt((7 * (toTInt((mm + 9) / 12) + yy)) / 4)
					- toTInt((3 * (toTInt((yy + (mm - 9) / 7) / 100) + 1)) / 4) + toTInt((275 * mm) / 9) + day)
					+ 1721028.5D;
		else
			jd = (367 * yy - toTInt((7 * (yy + 5001 + toTInt((mm - 9) / 7))) / 4) + toTInt((275 * mm) / 9) + day)
					+ 1729776.5D;
		return jd;
	}

	/**
	 * Apparent sun longitude in radians, from the mean anomaly and mean longitude in Julian
	 * centuries since 2451545, plus the equation of center.
	 */
	private static double sunLongitude(double jdn) {
		double t = (jdn - 2451545D) / 36525D;
		double t2 = t * t;
		double dr = PI / 180D;
		double M = 357.5291D + 35999.0503D * t - 0.0001559D * t2 - 4.8E-07D * t * t2;
		double L0 = 280.46645D + 36000.76983D * t + 0.0003032D * t2;
		L0 = L0 + ((1.9146D - 0.004817D * t - 1.4E-05D * t * t) * Math.sin(dr * M)
				+ (0.019993D - 0.000101D * t) * Math.sin(dr * 2D * M) + 0.00029D * Math.sin(dr * 3D * M));
		double lambda = L0 * dr;
		// Normalize to the range 0..2*PI
		double pi = PI * 2D;
		// The int cast truncates toward zero, so a negative lambda stays negative and the loop
		// below adds 2*PI.
		double x = (int) (lambda / pi);
		x = x * pi;
		lambda = lambda - x;
		if (lambda < 0.0D) {
			for (; lambda < 0.0D; lambda += pi)
				;
		} else {
			for (; lambda > pi; lambda -= pi)
				;
		}
		return lambda;
	}

}

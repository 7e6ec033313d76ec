/*
 * Holds a Gregorian date and time as six int fields and does calendar arithmetic on them by
 * stepping one unit at a time. addOneDay and subOneDay carry over month and year ends with
 * leap-year handling. addDays, addHours and addMinutes build on those two by working on a copy and
 * writing the result back. minus counts the days between two dates by stepping the earlier one
 * forward. The constructor with fields resets invalid parts while setDate clamps them, and
 * getNiceDay saves and restores LVNCore's shared current date around its lookup.
 */
package com.lanvebex.main.lich_viet;

import com.catviet.lichviet.core.LVNCore;

import java.util.Date;

public class SolarDate {
	public static final String tag = "SolarDate";
	private int year, month, day;
	private int hour, minute, second;
	private int niceDay;
	public int getNiceDay() {
		return niceDay;
	}
	public void setNiceDay(int niceDay) {
		this.niceDay = niceDay;
	}

	/**
	 * Constructors.
	 * Khởi tạo ngày giờ trong năm hiện tại
	 */
	public SolarDate() {
		setCurrentDate();
	}
	/**
	 * Date counts years from 1900 and months from 0, hence the offsets; the time fields are read
	 * in the default time zone.
	 */
	public SolarDate(Date date) {
		this.year = date.getYear() + 1900;
		this.month = date.getMonth() + 1;
		this.day = date.getDate();
		this.hour = date.getHours();
		this.minute = date.getMinutes();
		this.second = date.getSeconds();
	}
	public SolarDate(int year, int month, int day, int hour, int minute,
			int second) {
		// Out-of-range parts are reset to 0, or to 1 for day and month, rather than clamped; for
		// example 31 April becomes 1 April, where setDate would give 30 April. The year is not
		// checked.
		if (hour < 0 || hour > 23) {
			hour = 0;
		}

		if (minute < 0 || minute > 59) {
			minute = 0;
		}
		if (second < 0 || second > 59) {
			second = 0;
		}
		if (month < 1 || month > 12) {
			month = 1;
		}

		if (day < 1)
			day = 1;
		else if (month == 1 || month == 3 || month == 5 || month == 7
				|| month == 8 || month == 10 || month == 12) {
			if (day > 31)
				day = 1;
		} else if (month == 4 || month == 6 || month == 9 || month == 11) {
			if (day > 30)
				day = 1;
		} else if (month == 2) {
			if (isLeapYear(year)) {
				if (day > 29)
					day = 1;
			} else {
				if (day > 28)
					day = 1;
			}
		}
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
		this.second = second;
	}

	public static int getNiceDay(int year, int month, int day)
	{
		// LVNCore holds one global current date, so it is saved first, replaced by the queried day
		// at noon, and set back afterwards, with the restore passing hour 0, minute 0 and second
		// 0. Element 1 of the can-chi lunar result is what getNiceDay receives.
		int[] solar_save = LVNCore.getCurrentDate();
		LVNCore.setSolarDate(year, month, day, 12, 0, 0);
		int nice_day = LVNCore.getNiceDay(LVNCore.getCanChiLunarDate()[1]);
		LVNCore.setSolarDate(solar_save[0], solar_save[1], solar_save[2], 0, 0, 0);
		return nice_day;
	}

	public void setCurrentDate() {
		Date date = new Date();
		this.year = date.getYear() + 1900;
		this.month = date.getMonth() + 1;
		this.day = date.getDate();
		this.hour = date.getHours();
		this.minute = date.getMinutes();
		this.second = date.getSeconds();
	}

	public Date getDateForEvent() {
		// Seconds are not carried into the Date; year and month are shifted back to Date's
		// 1900-based and 0-based form.
		return new Date(year - 1900, month - 1 , day, this.hour, this.minute);
	}

	/**
	 * Cộng thêm 1 ngày
	 */
	public void addOneDay() {
		// Only a day past the month's length rolls over. For example, 28 Feb 2023 becomes 1 Mar,
		// and 31 Dec 2023 becomes 1 Jan 2024 through the month check below.
		day++;
		// 31
		if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
				|| month == 10 || month == 12) {
			if (day > 31) {
				day = 1;
				month++;
			}
			// 30
		} else if (month == 4 || month == 6 || month == 9 || month == 11) {
			if (day > 30) {
				day = 1;
				month++;
			}
			// 28 or 29
		} else if (month == 2) {
			if (isLeapYear(year)) {
				if (day > 29) {
					day = 1;
					month++;
				}
			} else {
				if (day > 28) {
					day = 1;
					month++;
				}
			}
		}
		// Kiểm tra tháng =1 or 12
		if (month > 12) {
			month = 1;
			year++;
		}
	}

	/**
	 * Giảm 1 ngày
	 */
	public void subOneDay() {
		day--;
		// Borrowing happens only when day reaches 0. The month is stepped back first so the new
		// day is that month's length; for example, 1 Mar 2024 becomes 29 Feb 2024.
		if (day <= 0) {
			month--;
			if (month <= 0) {
				month = 12;
				year--;
			}
			// 31
			if (month == 1 || month == 3 || month == 5 || month == 7
					|| month == 8 || month == 10 || month == 12) {
				if (day <= 0) {
					day = 31;
				}
				// 30
			} else if (month == 4 || month == 6 || month == 9 || month == 11) {
				if (day <= 0) {
					day = 30;
				}
				// 28 or 29
			} else if (month == 2) {
				if (isLeapYear(year)) {
					if (day <= 0) {
						day = 29;
					}
				} else {
					if (day <= 0) {
						day = 28;
					}
				}
			}
		}
	}

	/**
	 * Compares field by field from year down to second; equal dates give false.
	 */
	public static boolean isGreater(SolarDate left, SolarDate right) {
		if (left.getYear() > right.getYear())
			return true;
		if (left.getYear() == right.getYear()
				&& left.getMonth() > right.getMonth())
			return true;
		if (left.getYear() == right.getYear()
				&& left.getMonth() == right.getMonth()
				&& left.getDay() > right.getDay())
			return true;
		if (left.getYear() == right.getYear()
				&& left.getMonth() == right.getMonth()
				&& left.getDay() == right.getDay()
				&& left.getHour() > right.getHour())
			return true;
		if (left.getYear() == right.getYear()
				&& left.getMonth() == right.getMonth()
				&& left.getDay() == right.getDay()
				&& left.getHour() == right.getHour()
				&& left.getMinute() > right.getMinute())
			return true;
		if (left.getYear() == right.getYear()
				&& left.getMonth() == right.getMonth()
				&& left.getDay() == right.getDay()
				&& left.getHour() == right.getHour()
				&& left.getMinute() == right.getMinute()
				&& left.getSecond() > right.getSecond())
			return true;
		return false;
	}

	/**
	 * 1-Monday, 7-Sunday
	 */
	public int getDayInWeek() {
        // t is indexed by month - 1; y and y / 4 add the years and the leap days within the
        // century.
        int[] t = { 6, 2, 2, 5, 0, 3, 5, 1, 4, 6, 2, 4 };
        int y = year >= 0 ? year % 100 : -year % 100; // Chửa 0-99
        int cen = year / 100;
        int sum =  y + y / 4 + day + t[month - 1];
        
        // January and February of a leap year start one day earlier
        if (isLeapYear(this.year) && month <= 2)
        	sum--;
        
        // Century correction relative to the 2000s
        int diff = 0;
        // Worked case: 1 Jan 2024 gives y 24 and sum 24 + 6 + 1 + t[0] = 37, minus 1 for a
        // leap-year January makes 36. cen 20 adds no correction, and 36 reduced into 1..7 is 1,
        // Monday.
        if (cen >= 20)
        {
		    for (int i = 21; i <= cen; ++i)
		    {
		    	if (i % 4 == 0) // Leap year
		    		--diff;
		    	else
		    		diff -= 2;
		    }            
        }
        else
        {
		    for (int i = cen+1; i <= 20; ++i)
		    {
		    	if (i % 4 == 0) // Leap year
		    		++diff;
		    	else
		    		diff += 2;
		    }            
        }
        sum += diff;
        
        // Repeated subtraction or addition of 7 maps any sum into 1..7, with 0 becoming 7.
        if (sum > 0)
        {
		    while (sum > 7)
		    {
		    	sum -= 7;
		    }        	
        }
        else
        {
		    while (sum < 1)
		    {
		    	sum += 7;
		    }
        }
        return sum;
    }	

	public void subMinutes(int minute) {
		addMinutes(-minute);
	}

	public void subHours(int hour) {
		addHours(-hour);
	}

	/**
	 * The signed count is split into whole days, hours and leftover minutes; for example, 1500
	 * gives 1 day, 1 hour and 0 minutes. Leftover minutes are stepped one at a time on a copy,
	 * carrying into hours and days. addDays and addHours then apply the rest to a second copy
	 * before every field is written back. Negative counts are split by magnitude and the parts
	 * negated.
	 */
	public void addMinutes(int minute) {
		SolarDate date = new SolarDate(year, month, day, hour, this.minute,
				second);
		int days;
		int hours;
		if (minute >= 0) {
			days = minute / 1440;
			minute -= days * 1440;
			hours = minute / 60;
			minute -= hours * 60;
			for (int i = 0; i < minute; ++i) {
				date.setMinute(date.getMinute() + 1);
				if (date.getMinute() >= 60) {
					date.setMinute(0);
					date.setHour(date.getHour() + 1);
				}
				if (date.getHour() >= 24) {
					date.setHour(0);
					date.addOneDay();
				}
			}
		} else {
			minute = -minute;
			days = minute / 1440;
			minute -= days * 1440;
			hours = minute / 60;
			minute -= hours * 60;
			days = -days;
			hours = -hours;
			for (int i = 0; i < minute; ++i) {
				date.setMinute(date.getMinute() - 1);
				if (date.getMinute() < 0) {
					date.setMinute(59);
					date.setHour(date.getHour() - 1);
				}
				if (date.getHour() < 0) {
					date.setHour(23);
					date.subOneDay();
				}
			}
		}

		// whole days and hours are added separately
		SolarDate dateSub = new SolarDate(date.getYear(), date.getMonth(),
				date.getDay(), date.getHour(), date.getMinute(),
				date.getSecond());
		dateSub.addDays(days);
		dateSub.addHours(hours);

		this.year = dateSub.getYear();
		this.month = dateSub.getMonth();
		this.day = dateSub.getDay();
		this.hour = dateSub.getHour();
		this.minute = dateSub.getMinute();
		this.second = dateSub.getSecond();

	}

	public void addHours(int hour) {

		SolarDate date = new SolarDate(year, month, day, this.hour, minute,
				second);
		int sub = 0;

		// Example: 50 hours splits into sub = 2 days and 2 single-hour steps, each crossing
		// midnight through addOneDay or subOneDay.
		if (hour >= 0) {
			sub = hour / 24;
			hour -= sub * 24;
			for (int i = 0; i < hour; ++i) {
				date.setHour(date.getHour() + 1);
				if (date.getHour() >= 24) {
					date.setHour(0);
					date.addOneDay();
				}
			}
		} else {
			hour = -hour;
			sub = hour / 24;
			hour -= sub * 24;
			sub = -sub;
			for (int i = 0; i < hour; ++i) {
				date.setHour(date.getHour() - 1);
				if (date.getHour() < 0) {
					date.setHour(23);
					date.subOneDay();
				}
			}
		}
		// whole days are added separately
		SolarDate dateSub = new SolarDate(date.getYear(), date.getMonth(),
				date.getDay(), date.getHour(), date.getMinute(),
				date.getSecond());
		dateSub.addDays(sub);

		this.year = dateSub.getYear();
		this.month = dateSub.getMonth();
		this.day = dateSub.getDay();
		this.hour = dateSub.getHour();
		this.minute = dateSub.getMinute();
		this.second = dateSub.getSecond();
	}

	/**
	 * Added day
	 * 
	 * @param dayNum
	 */
	public void addDays(int dayNum) {
		// Cost grows linearly with dayNum because each day is one addOneDay or subOneDay. Only
		// year, month and day are written back, so the time of day is kept.
		SolarDate date = new SolarDate(year, month, day, hour, minute, second);
		if (dayNum >= 0) {
			for (int i = 0; i < dayNum; ++i) {
				date.addOneDay();
			}
		} else {
			dayNum = -dayNum;
			for (int i = 0; i < dayNum; ++i) {
				date.subOneDay();
			}
		}
		this.year = date.getYear();
		this.month = date.getMonth();
		this.day = date.getDay();
	}

	public void subDays(int dayNum) {
		addDays(-dayNum);
	}

	/**
	 * Chuyển sang tháng sau
	 */
	public void nextMonth() {
		// When the current day does not exist next month, the result is day 1 of the month after
		// it instead; for example, 31 Jan 2023 becomes 1 Mar 2023 and 31 Mar becomes 1 May.
		// Otherwise only the month advances and the day is kept.
		if (month == 1 && day >= 30 && isLeapYear(year)) {
			day = 1;
			month = 3;
		} else if (month == 1 && day >= 29 && !isLeapYear(year)) {
			day = 1;
			month = 3;
		} else if (month == 3 && day == 31) {
			day = 1;
			month = 5;
		} else if (month == 5 && day == 31) {
			day = 1;
			month = 7;
		} else if (month == 8 && day == 31) {
			day = 1;
			month = 10;
		} else if (month == 10 && day == 31) {
			day = 1;
			month = 12;
		} else {
			month++;
			// Kiểm tra tháng =1 or 12
			if (month > 12) {
				month = 1;
				year++;
			}
		}
	}

	/**
	 * Chuyển sang tháng trước
	 */
	public void previousMonth() {
		// Mirror of nextMonth: a day missing from the previous month jumps to day 1 two months
		// back, so 30 Mar 2024 becomes 1 Jan 2024 and 31 Dec becomes 1 Oct.
		if (month == 3 && day >= 30 && isLeapYear(year)) {
			day = 1;
			month = 1;
		} else if (month == 3 && day >= 29 && !isLeapYear(year)) {
			day = 1;
			month = 1;
		} else if (month == 5 && day == 31) {
			day = 1;
			month = 3;
		} else if (month == 7 && day == 31) {
			day = 1;
			month = 5;
		} else if (month == 10 && day == 31) {
			day = 1;
			month = 8;
		} else if (month == 12 && day == 31) {
			day = 1;
			month = 10;
		} else {
			month--;
			// Kiểm tra tháng =1 hoặc 12
			if (month <= 0) {
				month = 12;
				year--;
			}
		}
	}

	/**
	 * Chuyển sang năm sau
	 */
	public void nextYear() {
		year++;
		// Kiểm tra lỗi ngày tháng
		if (month == 2) {
			if (day >= 29 && !isLeapYear(year)) {
				day = 28;
			}
		}
	}

	/**
	 * Chuyển sang năm trước
	 */
	public void previousYear() {
		year--;
		// Kiểm tra lỗi ngày tháng
		if (month == 2) {
			if (day >= 29 && !isLeapYear(year)) {
				day = 28;
			}
		}
	}

	/**
	 * Trả về số ngày trong tháng
	 */
	public int getNumDayMonth() {
		if (month == 4 || month == 6 || month == 9 || month == 11) {
			return 30;
		}
		if (month == 2) {
			return isLeapYear(year) ? 29 : 28;
		}
		return 31;
	}

	public boolean isLeapYear(int year) {
		// Gregorian rule: 2000 is leap, 1900 is not, and 2024 is.
		if (year % 400 == 0)
			return true;
		if ((year % 100 == 0) && (year % 400 != 0))
			return false;
		return (year % 4 == 0);
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	public boolean notEqual(SolarDate date) {
		// All six fields take part, so dates that differ only by a second are not equal.
		if (this.year != date.getYear() || this.month != date.getMonth()
				|| this.day != date.getDay() || this.hour != date.getHour()
				|| this.minute != date.getMinute()
				|| this.second != date.getSecond())
			return true;
		else
			return false;
	}

	public int getNumberDay(){
		return 0;
	}
	
	public static int minus(SolarDate left, SolarDate right){
		// Both working copies are set to noon with zero minutes and seconds. Time of day is
		// therefore ignored, and notEqual turns false exactly when the earlier copy reaches the
		// later date.
		SolarDate two = new SolarDate();
		SolarDate oneadding = new SolarDate();
		int sot = 1;
		// The later date becomes the target, and the sign is +1 when left is later and -1
		// otherwise. Example: left 3 Mar and right 1 Mar return 2, and equal dates return 0.
		if(SolarDate.isGreater(left, right)){
			two.setDate(left.year, left.month, left.day, 12, 0, 0);
			oneadding.setDate(right.year, right.month, right.day, 12, 0, 0);
			sot=1;
		}else{
			oneadding.setDate(left.year, left.month, left.day, 12, 0, 0);
			two.setDate(right.year, right.month, right.day, 12, 0, 0);
			sot= -1;
		}
		int res = 0;
		while(two.notEqual(oneadding)){
			oneadding.addadd();
			++res;
		}
		
		return res*sot;
	}
	public void addadd(){addDays(1);}
	public void addadd(int number){addDays(number);}
	public void minusminus(){subDays(1);}
	public void minusminus(int number){subDays(number);}
	
	@Override
	public String toString() {
		// No zero padding: 5 March 2024 prints as 5-3-2024, the form the String constructor reads
		// back.
		return "" + this.day + "-" + this.month + "-" + this.year;
	}
	public String toStringEventTime() {
		return "" + this.day + "/" + this.month + "/" + this.year + " "
				+ this.hour + ":" + this.minute;
	}
	public SolarDate(String date){
		// Parts are read as day-month-year, optionally followed by hour-minute-second, and passed
		// through setDate's clamping. Any other part count leaves every field 0, and non-numeric
		// parts make parseInt throw NumberFormatException.
		String[] parts = date.split("-");
		if(parts.length == 3){
			setDate(Integer.parseInt(parts[2]), Integer.parseInt(parts[1]), Integer.parseInt(parts[0]), 0, 0, 0);
		}else if(parts.length == 6){
			setDate(Integer.parseInt(parts[2]), Integer.parseInt(parts[1]), Integer.parseInt(parts[0]),Integer.parseInt(parts[3]), Integer.parseInt(parts[4]), Integer.parseInt(parts[5]));
		}
	}
	public void setDate(int year, int month, int day, int hour, int minute,
			int second) {
		if (hour < 0)
			hour = 0;
		else if (hour > 23)
			hour = 23;

		if (minute < 0)
			minute = 0;
		else if (minute > 59)
			minute = 59;

		if (second < 0)
			second = 0;
		else if (second > 59)
			second = 59;

		// Month is clamped before the day check so that the day limit uses the corrected month.
		// For example, month 13 with day 31 becomes 31 December, and 31 April becomes 30 April.
		if (month < 1)
			month = 1;
		else if (month > 12)
			month = 12;

		if (day < 1)
			day = 1;
		else if (month == 1 || month == 3 || month == 5 || month == 7
				|| month == 8 || month == 10 || month == 12) {
			if (day > 31)
				day = 31;
		} else if (month == 4 || month == 6 || month == 9 || month == 11) {
			if (day > 30)
				day = 30;
		} else if (month == 2) {
			if (isLeapYear(year)) {
				if (day > 29)
					day = 29;
			} else {
				if (day > 28)
					day = 28;
			}
		}
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
		this.second = second;

	}

}

/*
 * Models one calendar month as a grid of day cells for display, with flags for full-moon and
 * special-event markers. Each constructor calls initData, which asks CalendarManager for the
 * month's day list and derives the week count and whether the month holds today's date per
 * GlobalData.today. Parceling stores only the year, month, day and both flags. The day list is
 * rebuilt from these on unparceling instead of being copied.
 */
package com.lanvebex.main.lich_viet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;

public class Month implements Parcelable {
    private final int mYear;
    private final int mMonth;
    private final int mDay;
    private int mDelta;
    private int mTotalDays;
    private int mTotalWeeks;
    private static final int DAYS_IN_WEEK = 7;

    private boolean isShowFullMoon = true;
    private boolean isShowSpecialEvents = true;

    private ArrayList<ItemDayModel> mMonthDayList = new ArrayList<ItemDayModel>();

    public static final Parcelable.Creator<Month> CREATOR = new Parcelable.Creator<Month>() {
        @Override
        public Month createFromParcel(Parcel in) {
            return new Month(in);
        }

        @Override
        public Month[] newArray(int size) {
            return new Month[size];
        }
    };

    public Month(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
        initData(mYear, mMonth);
    }

    public Month(int year, int month, int day, boolean isShowFullMoon, boolean isShowSpecialEvents) {
        mYear = year;
        mMonth = month;
        mDay = day;

        this.isShowFullMoon = isShowFullMoon;
        this.isShowSpecialEvents = isShowSpecialEvents;

        initData(mYear, mMonth);
    }

    /**
     * The five reads must follow the order in writeToParcel, and each flag comes back true only
     * when its stored int is 1.
     */
    private Month(Parcel in) {
        this(in.readInt(), in.readInt(), in.readInt(),
             in.readInt() == 1, in.readInt() == 1);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mYear);
        out.writeInt(mMonth);
        out.writeInt(mDay);
        out.writeInt(isShowFullMoon ? 1 : 0); // 0 means false
        out.writeInt(isShowSpecialEvents ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Runs after the flags are assigned, because CalendarManager builds the day cells using them;
     * GlobalData.today is read as year at index 0 and month at index 1.
     */
    private void initData(int year, int month) {
        mMonthDayList = CalendarManager.obtainDaysInMonth(year, month, isShowFullMoon,
                                                          isShowSpecialEvents);
        // Rounds up to whole weeks: 35 cells give (35 + 6) / 7 = 5 rows, while 36 cells give 42 /
        // 7 = 6.
        mTotalWeeks = (mMonthDayList.size() + DAYS_IN_WEEK - 1) / DAYS_IN_WEEK;
        mIsMonthOfToday = (month == GlobalData.today[1] && year == GlobalData.today[0]);
    }

    private boolean isMonthOfToday(Calendar calendar) {
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        return (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH));
    }

    protected int getWeeksInMonth() {
        return mTotalWeeks;
    }

    /**
     * Gives null for any index at or past the end of the list, such as empty trailing cells in the
     * last row.
     */
    protected ItemDayModel getMonthDay(int index) {
        return (mMonthDayList.size() <= index) ? null : mMonthDayList.get(index);
    }

    /**
     * Cells are laid out row by row with seven per row, so row 2, column 3 maps to index 2 * 7 + 3
     * = 17.
     */
    protected ItemDayModel getMonthDay(int row, int col) {
        int index = row * DAYS_IN_WEEK + col;
        return getMonthDay(index);
    }

    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return mMonth;
    }

    /**
     * Skips cells not in the current month, so a matching day number in a neighbouring month is
     * never chosen; returns the first match, or -1 if none.
     */
    public int getIndexOfDayInCurMonth(int solarDay) {
        int index = -1;
        ItemDayModel monthDay = null;

        for (int i = 0; i < mMonthDayList.size(); i++) {
            monthDay = mMonthDayList.get(i);
            if (monthDay.isInCurrentMonth()) {
                if (monthDay.getSolarDate() == solarDay) {
                    index = i;
                    break;
                }
            }
        }

        return index;
    }

    /**
     * Uses GlobalData.today index 2 as the day of the month.
     */
    public int getIndexOfToday() {
        return mIsMonthOfToday ? getIndexOfDayInCurMonth(GlobalData.today[2]) : -1;
    }

    public ArrayList<ItemDayModel> getMonthDayList() {
        return mMonthDayList;
    }

    private boolean mIsMonthOfToday;

    public boolean isMonthOfToday() {
        return mIsMonthOfToday;
    }

    public boolean isShowFullMoon() {
        return isShowFullMoon;
    }

    public boolean isShowSpecialEvents() {
        return isShowSpecialEvents;
    }
}

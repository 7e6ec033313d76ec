/*
 * Builds and caches 42-day month grids of ItemDayModel, each day carrying its solar and lunar
 * date, the LunarDate flag, today and Sunday flags and an appointment count. All state is static
 * and shared. initNumberExam turns listAppointments into per-day counts in mapNumExamination, and
 * convertFromCalendar reads those counts, so it must run before grids are built for counts to
 * show. obtainDaysInMonth and loadDaysInWeek keep built grids in DATE_CACHE, which init empties,
 * and isReload makes obtainDaysInMonth rebuild.
 */
package com.lanvebex.main.lich_viet;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.collection.SparseArrayCompat;

import com.lanvebex.apiservice.model.main.response.AppointmentScheduleData;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarManager {

  private static final String TAG = "CalendarManager";
  /**
   * Keyed by year * 100 + 1-based month, so March 2024 is 202403. It is null until init or the
   * first lookup creates it.
   */
  public static SparseArrayCompat<ArrayList<ItemDayModel>> DATE_CACHE;
  public static ArrayList<AppointmentScheduleData> listAppointments = new ArrayList<>();
  /**
   * Keys use Calendar's 0-based month, so 5 March 2024 is 2024*10000 + 2*100 + 5 = 20240205. Its
   * keys differ from DATE_CACHE keys.
   */
  public static SparseArrayCompat<Integer> mapNumExamination = new SparseArrayCompat<>();
  /**
   * When true, obtainDaysInMonth ignores its cached grid and overwrites it. loadDaysInWeek does
   * not read this flag.
   */
  public static boolean isReload = false;

  public static void init() {
    if (DATE_CACHE != null) DATE_CACHE.clear();
    DATE_CACHE = new SparseArrayCompat<>();
  }

  /**
   * Counts add onto whatever the map already holds, because the map is not cleared here.
   */
  public static void initNumberExam() {
    int size = listAppointments.size();

    for (int i = 0; i < size; i++) {
      AppointmentScheduleData schedule = listAppointments.get(i);
      // getStart is taken as seconds. The L keeps the multiplication to milliseconds in long
      // arithmetic.
      Date date = new Date(schedule.getStart() * 1000L);
      // The default time zone decides which local day an appointment falls on.
      Calendar c = Calendar.getInstance();
      c.setTime(date);
      int key = getKeyFromMapExam(c);
      Integer num = mapNumExamination.get(key);
      if (num == null) {
        mapNumExamination.put(key, 1);
      } else {
        mapNumExamination.put(key, num + 1);
      }
    }
  }

  public static ArrayList<ItemDayModel> loadDaysInMonth(int year, int month,boolean isEndDay,boolean checkFinish) {
    ArrayList<ItemDayModel> dayList = new ArrayList<>();
    Calendar c = Calendar.getInstance();
    c.set(year, month - 1, 1);
    c.setFirstDayOfWeek(Calendar.MONDAY);
    // For example, if the 1st is a Sunday (1), 1 - 2 = -1, so the grid steps back 6 days. If it is
    // a Wednesday (4), it steps back 2 days.
    int fWeekDay = c.get(Calendar.DAY_OF_WEEK);
    // Go back to the Monday on or before the first day of the month
    c.add(Calendar.DAY_OF_MONTH, -(fWeekDay - Calendar.MONDAY == -1 ? 6 : fWeekDay - Calendar.MONDAY));
    // The result is read as [lunar year, lunar month, lunar day]. max is the length of that lunar
    // month.
    int[] lunarVN = DateConvert.solar2lunar(c);
    int max = DateConvert.getNumDayLunarMonth(lunarVN[0], lunarVN[1]);
    // 6 weeks of 7 days
    for (int i = 1; i <= 42; i++) {
            // Only days of the requested month are marked current. Leading and trailing days from
            // neighbouring months are not.
            dayList.add(convertFromCalendar(c, lunarVN,
                c.get(Calendar.MONTH) == (month - 1),isEndDay,checkFinish));
      c.add(Calendar.DATE, 1);
      // The lunar day is advanced by one instead of converting every date. Once it reaches the
      // month length, a full conversion handles the move to the next lunar month and year.
      if (lunarVN[2] >= max) {
        lunarVN = DateConvert.solar2lunar(c);
        max = DateConvert.getNumDayLunarMonth(lunarVN[0], lunarVN[1]);
      } else {
        lunarVN[2]++;
      }
    }

    return dayList;
  }

  private static int getKeyFromMapExam(Calendar c) {
    return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DATE);
  }

  /**
   * The returned item does not keep a reference to the passed Calendar or array, so the caller can
   * keep mutating them.
   */
  public static ItemDayModel convertFromCalendar(Calendar calendar, int[] lunarNumber, boolean isCurrent,boolean isEndDay,boolean checkFinish) {
    ItemDayModel item = new ItemDayModel();
    item.setSolarDate(calendar.get(Calendar.DAY_OF_MONTH));
    // Calendar months are 0-based, so 1 is added to store months 1 to 12.
    item.setSolarMonth(calendar.get(Calendar.MONTH) + 1);
    item.setSolarYear(calendar.get(Calendar.YEAR));
    item.setLunarDate(lunarNumber[2]);
    item.setLunarMonth(lunarNumber[1]);
    item.setLunarYear(lunarNumber[0]);
    item.setInCurrentMonth(isCurrent);
    item.setHoangDao(LunarDate.isBadGoodDay(lunarNumber[1], calendar));
    item.setIsCurrentDay(TimeUtils.isToDay(item.getDateTime()));

    if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
      item.setISpecialDay(true);
    }

    int num;

    int key = getKeyFromMapExam(calendar);

    if (mapNumExamination.containsKey(key)) {
      num = mapNumExamination.get(key);
    } else {
      num = 0;
    }

    // The count is set only when positive. Otherwise it stays at the model's default.
    if (num > 0) {
      item.setNumberExamination(num);
      item.setExamination(true);
    } else {
      item.setExamination(false);
    }
    return item;
  }

  /**
   * Matches each start, formatted in local time as dd/MM/yyyy, against the text. The input
   * therefore needs zero-padded day-first form, such as "05/03/2024".
   */
  public static int numberExamination(String date) {
    ArrayList<AppointmentScheduleData> list = new ArrayList<>();
    for (int i = 0; i < listAppointments.size(); i++) {
      @SuppressLint("SimpleDateFormat")
      DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
      Date start = new Date((listAppointments.get(i).getStart()) * 1000L);
      String date1 = dateFormat.format(start);
      if (date1.equals(date)) {
        list.add(listAppointments.get(i));
      }
    }
    return list.size();
  }

  /**
   * Parses month-first MM/dd/yyyy and is true only when the date lies after the current instant.
   * Today's date at midnight is already past, so it gives false. Unparseable input throws
   * ParseException.
   */
  public static boolean isValidDate(String input) throws ParseException {
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
    Date date = formatter.parse(input);
    Date today = new Date();
    return today.before(date);
  }

  public static ArrayList<ItemDayModel> obtainDaysInMonth(int year, int month) {
    return CalendarManager.obtainDaysInMonth(year, month,true,true);
  }

  public static ArrayList<ItemDayModel> obtainDaysInMonth(int year, int month,boolean isEndDay,boolean checkFinish) {
    int key = year * 100 + month;
    if (DATE_CACHE == null) {
      DATE_CACHE = new SparseArrayCompat<>();
    }

    // A hit returns the cached list instance itself, so caller changes show up in later calls. The
    // two flags are not part of the key.
    if (DATE_CACHE.get(key) != null && !isReload) {
      return DATE_CACHE.get(key);
    }

    ArrayList<ItemDayModel> days = CalendarManager.loadDaysInMonth(year, month,isEndDay,checkFinish);


    if (DATE_CACHE == null) {
      DATE_CACHE = new SparseArrayCompat<>();

    }
    DATE_CACHE.put(key, days);
    return days;
  }

  public static ArrayList<ItemDayModel> loadDaysInWeek(int year, int month, int week) {
    return CalendarManager.loadDaysInWeek(year, month, week,true,true);
  }

  /**
   * week 1 to 6 picks one row of the 42-day grid. For example, week 2 gives indices 7 to 13.
   */
  public static ArrayList<ItemDayModel> loadDaysInWeek(int year, int month, int week,
      boolean begin, boolean includeOther) {
    int key = year * 100 + month;
    if (DATE_CACHE == null) {
      DATE_CACHE = new SparseArrayCompat<>();
    }
    ArrayList<ItemDayModel> lstAll;
    ArrayList<ItemDayModel> lstInWeek = new ArrayList<>();
    if (DATE_CACHE.get(key) == null) {
      lstAll = CalendarManager.loadDaysInMonth(year, month,begin,includeOther);
      if (DATE_CACHE == null) {
        DATE_CACHE = new SparseArrayCompat<>();
      }
      DATE_CACHE.put(key, lstAll);
    } else {
      lstAll = DATE_CACHE.get(key);
    }

    int fromIndex = (week - 1) * 7;
    int toIndex = week * 7;
    // A week outside 1 to 6 makes subList throw. That is caught and logged, and an empty list is
    // returned.
    try {
      lstInWeek.addAll(lstAll.subList(fromIndex, toIndex));
    } catch (Exception ex) {
      Log.e(TAG, "==========> Index out of bound");
    }
    return lstInWeek;
  }

  public enum SlideMode {HOR, VER}
}

/*
 * Holds the state of one day cell: its solar and lunar date parts, display flags such as focus,
 * selection and current day, a value named hoangDao, and event flags and counters. Every field is
 * public and also has a getter and setter that only read or write it. Direct writes and setter
 * calls are therefore interchangeable, and no method derives one field from another.
 */
package com.lanvebex.main.lich_viet;

public class ItemDayModel {
    /**
     * None of these flags is computed here. isEventExisting is not kept in step with the system,
     * ram, persional or examination flags, so whoever fills the model must set each one.
     */
    public boolean isFocus, isCurrentDay, iSpecialDay, isInCurrentMonth;
    public boolean isSelected = false;
    /**
     * These are plain ints with no link to LunarDate, and nothing here checks their ranges.
     */
    public int  solarDate, solarMonth, solarYear, lunarDate, hoangDao;

    public boolean isEventExisting, isSystemEventExisting = false, isRamEventExisting = false,
            isPersionalEventExisting = false, isExamination = false;
    public int lunarMonth, lunarYear;

    public boolean isEventExisting() {
        return isEventExisting;
    }

    public void setEventExisting(boolean eventExisting) {
        isEventExisting = eventExisting;
    }

    public boolean isSystemEventExisting() {
        return isSystemEventExisting;
    }

    public void setSystemEventExisting(boolean eventExisting) {
        isSystemEventExisting = eventExisting;
    }

    public boolean isRamEventExisting() {
        return isRamEventExisting;
    }

    public void setRamEventExisting(boolean ramEventExisting) {
        isRamEventExisting = ramEventExisting;
    }

    public boolean isPersionalEventExisting() {
        return isPersionalEventExisting;
    }

    public void setPersionalEventExisting(boolean persionalEventExisting) {
        isPersionalEventExisting = persionalEventExisting;
    }

    public boolean isExamination() {
        return isExamination;
    }

    public void setExamination(boolean examination) {
        isExamination = examination;
    }

    /**
     * Defaults to 9 rather than 0 until it is set.
     */
    public int numberExamination = 9;

    public int getNumberExamination() {
        return numberExamination;
    }

    public void setNumberExamination(int numberExamination) {
        this.numberExamination = numberExamination;
    }

    public void setSolarDate(int val){
        solarDate = val;
    }
    public int getSolarDate(){
        return solarDate;
    }

    public void setSolarMonth(int val){
        solarMonth = val;
    }
    public int getSolarMonth(){
        return solarMonth;
    }

    public void setSolarYear(int val){
        solarYear = val;
    }
    public int getSolarYear(){
        return solarYear;
    }

    public void setLunarDate(int val){
        lunarDate = val;
    }
    public int getLunarDate(){
        return lunarDate;
    }

    public void setHoangDao(int val){
        hoangDao = val;
    }
    public int getHoangDao(){
         return hoangDao;
    }

    public void setIsCurrentDay(boolean val){
        isCurrentDay = val;
    }

    public boolean getIsCurrentDay(){
        return isCurrentDay;
    }

    public void setIsFocus(boolean val){
        isFocus = val;
    }
    public boolean getIsFocus(){
        return isFocus;
    }

    public void setISpecialDay(boolean val){
        iSpecialDay = val;
    }
    public boolean getISpecialDay(){
        return iSpecialDay;
    }

    public boolean isInCurrentMonth() {
        return isInCurrentMonth;
    }

    public void setInCurrentMonth(boolean inCurrentMonth) {
        isInCurrentMonth = inCurrentMonth;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Returns a new array on each call, in year, month, day order. This is the order
     * LunarDate.getLunarHour expects for its date argument, and that method subtracts 1 from the
     * month, so it needs a 1-based solarMonth.
     */
    public int[] getDateTime(){
        return new int[] {solarYear, solarMonth, solarDate};
    }

    public int getLunarMonth() {
        return lunarMonth;
    }

    public void setLunarMonth(int lunarMonth) {
        this.lunarMonth = lunarMonth;
    }

    public int getLunarYear() {
        return lunarYear;
    }

    public void setLunarYear(int lunarYear) {
        this.lunarYear = lunarYear;
    }

    /**
     * Counters start at 0, and nothing checks fullMoonEvents or specialEvents against totalEvents.
     */
    public int totalEvents = 0;
    public int fullMoonEvents = 0;
    public int specialEvents = 0;

    public int getTotalEvents() {
        return totalEvents;
    }

    public void setTotalEvents(int totalEvents) {
        this.totalEvents = totalEvents;
    }

    public int getFullMoonEvents() {
        return fullMoonEvents;
    }

    public void setFullMoonEvents(int fullMoonEvents) {
        this.fullMoonEvents = fullMoonEvents;
    }

    public int getSpecialEvents() {
        return specialEvents;
    }

    public void setSpecialEvents(int specialEvents) {
        this.specialEvents = specialEvents;
    }
}

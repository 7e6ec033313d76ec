/*
 * Represents a lunar date as year, month and day, plus a leap marker and a special-day marker. It
 * computes can and chi index pairs for the year, the month, the day, and an hour of a solar day.
 * Day-based indices count the days from an anchor picked by year divided by 400, add an entry of
 * KArrNumday, lift negatives to a non-negative value, then add a fixed offset and take the
 * remainder. getLunarDay and GetNumDayMonth go through DateConvert, while getChiNgay and
 * getLunarHour use java.util.Calendar directly.
 */
package com.lanvebex.main.lich_viet;

import java.util.Calendar;

public class LunarDate {
    private int year;
    private int month;
    private int day;
    private int leap=0;
    /**
     * These offsets are added to the day count before the remainder is taken: KCanDay0 before mod
     * 10, KChiDay0 before mod 12, and KCanHour0 in getLunarHour's hour can.
     */
    private static final int KCanDay0 = 9;
    private static final int KChiDay0 = 9;
    private static final int KCanHour0=8;

    /**
     * Twenty-five entries, indexed by year / 400 clamped to 0..24 wherever the array is read;
     * consecutive entries rise by 146097.
     */
    private static final int[] KArrNumday = { 73049, 219146, 365243, 511340,
            657437, 803534, 949631, 1095728, 1241825, 1387922, 1534019, 1680116, 1826213,
            1972310, 2118407, 2264504, 2410601, 2556698, 2702795, 2848892, 2994989,
            3141086, 3287183, 3433280, 3579377 };
    private int specialDay =0;

    public int getMonthLeap() {
        return monthLeap;
    }

    public void setMonthLeap(int monthLeap) {
        this.monthLeap = monthLeap;
    }

    /**
     * Kept apart from leap; no method here reads monthLeap, so setting it does not affect the
     * conversions below.
     */
    private int monthLeap;

    public LunarDate(){
        year = 0;
        month = 0;
        day = 0;
        leap = 0;
        specialDay = 0;

    }

    /**
     * Out-of-range parts are replaced rather than rejected, so new LunarDate(2024, 13, 0) gives
     * month 1, day 1; the year is taken as is.
     */
    public LunarDate(int y,int m,int d){
        year = y;
        if ((m<=12) && (m>0))
            month = m;
        else
            month = 1;
        if ((d<=30) && (d>0))
            day = d;
        else
            day = 1;
        leap = 0;
        specialDay = 0;
    }

    public void setSpecialDay(int i) {
        specialDay = i;
    }

    public void setLeap(int i) {
        leap = i;

    }
    public void setYear(int nam){
        year=nam;
    }
    public void setMonth(int thang){
        month=thang;
    }
    public void setDay(int ngay){
        day=ngay;
    }
    public void setDate(int nam, int thang, int ngay){
        year = nam;
        month = thang;
        day = ngay;
    }

    /**
     * Steps only month and year, so month 12 becomes month 1 of the next year; day and leap are
     * kept as they are.
     */
    public void addOneMonth() {
        if (month < 12)
            month++;
        else {
            month = 1;
            year++;
        }
    }
    public void addOneYear() {
        year++;
    }


    /**
     * hàm kiểm tra tốt xấu theo ngày
     */
    public static int isBadGoodDay(int type, Calendar calendar){
        // Types come in pairs six apart. Each pair rates four chi values 1, four -1 and the
        // remaining four 0. For example, type 4 gives 1 for chi 6, -1 for chi 0 and 0 for chi 2,
        // and any type outside 1..12 gives 0.
        int chingay = getChiNgay(calendar);

        switch (type){
            case 4:
            case 10:
                if(chingay == 6 || chingay == 7
                        || chingay == 1 || chingay == 11)
                    return 1;
                else {
                    if(chingay == 0 || chingay == 3
                            || chingay == 5 || chingay == 9)
                        return -1;
                    else return 0;
                }

            case 1:
            case 7:
                if(chingay == 0 || chingay == 7
                        || chingay == 1 || chingay == 5)
                    return 1;
                else{
                    if(chingay == 6 || chingay == 3
                            || chingay == 11 || chingay == 9)
                        return -1;
                    else return 0;
                }

            case 2:
            case 8:
                if(chingay == 2 || chingay == 3
                        || chingay == 7 || chingay == 9)
                    return 1;
                else{
                    if(chingay == 8 || chingay == 5
                            || chingay == 11 || chingay == 1)
                        return -1;
                    else return 0;
                }

            case 3:
            case 9:
                if(chingay == 4 || chingay == 5
                        || chingay == 9 || chingay == 11)
                    return 1;
                else{
                    if(chingay == 10 || chingay == 7
                            || chingay == 1 || chingay == 3)
                        return -1;
                    else return 0;
                }

            case 5:
            case 11:
                if(chingay == 8 || chingay == 3
                        || chingay == 9 || chingay == 1)
                    return 1;
                else{
                    if(chingay == 2 || chingay == 7
                            || chingay == 5 || chingay == 11)
                        return -1;
                    else return 0;
                }

            case 6:
            case 12:
                if(chingay == 10 || chingay == 5
                        || chingay == 3 || chingay == 11)
                    return 1;
                else{
                    if(chingay == 4 || chingay == 7
                            || chingay == 1 || chingay == 9)
                        return -1;
                    else return 0;
                }

            default:
        }
        return 0;
    }


    /**
     * hàm trả về chi của ngày (0 - 11)
     */
    public static int getChiNgay(Calendar date){
        // Years below 0, or 10000 and above, fall into the end blocks. For 2024, navn is 5 and the
        // anchor is noon on 1 January 2200, so the gap is negative and KArrNumday[5] is added to
        // it.
        int navn = date.get(Calendar.YEAR) / 400;
        if (navn < 0) navn = 0; if (navn > 24) navn = 24;

        Calendar date1 = (Calendar) date.clone();

        date1.set(navn*400+200, Calendar.JANUARY, 1);
        date1.set(Calendar.HOUR_OF_DAY, 12);
        date1.set(Calendar.MINUTE, 0);
        date1.set(Calendar.SECOND, 0);

        // This changes the caller's calendar. Both ends are at 12:00:00 so the millisecond gap is
        // close to whole days, and rounding turns it into a day count.
        date.set(Calendar.HOUR_OF_DAY, 12);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);

        int songay = (int) Math.round((date.getTimeInMillis()
                - date1.getTimeInMillis()) / (86400000f)
                + KArrNumday[navn]);
        // Adds the smallest whole number of 12s that makes the count non-negative without changing
        // its remainder mod 12, so -5 becomes 7 and -12 becomes 12.
        if (songay < 0)
            songay += (-songay / 12 + 1) * 12;
        songay += KCanDay0;
        songay = songay % 12;
        return songay;
    }

    public int getYear(){
        return year;
    }
    /**
     * hàm trả về can chi của năm
     * */
    public int[] getLunarYear(){
        int[] ngay_thang_nam=new int[2];
        // For year 2024 this gives {0, 4}; the can index repeats every 10 years and the chi index
        // every 12.
        ngay_thang_nam[0]=(year+6)%10;
        ngay_thang_nam[1]=(year+8)%12;
        return ngay_thang_nam;
    }
    public int getMonth(){
        return month;
    }
    /**
     * hàm trả về can chi của tháng
     * */
    public int[] getLunarMonth(){
        int[] ngay_thang_nam=new int[2];
        // year*12+month grows by one each month, so the can index steps once per month across year
        // ends. For 2024, month 1 gives {2, 2}, and month 11 has chi index 0.
        ngay_thang_nam[0]=(year*12+month+3)%10;
        ngay_thang_nam[1]=(month+1)%12;
        return ngay_thang_nam;
    }
    public int getDay(){
        return day;
    }
    /**
     * hàm trả về can chi của ngày
     * */
    public int[] getLunarDay(){
        int[] ngay_thang_nam=new int[2];
        // Works on a copy that carries leap, so the solar conversion sees the leap flag while this
        // object stays unchanged.
        LunarDate date1 = new LunarDate(year, month, day);
        date1.setLeap(leap);
        SolarDate m = DateConvert.lunar2solar(date1);

        int navn = m.getYear() / 400;
        if (navn < 0) navn = 0; if (navn > 24) navn = 24;
        SolarDate date2 = new SolarDate(navn*400+200, 1, 1, 12, 0, 0);

        // Both indices come from this one count, lifted separately: the can value is raised by
        // multiples of 10 into a, which leaves songay untouched for the lift by multiples of 12
        // that follows.
        int songay = SolarDate.minus(m, date2)
                + KArrNumday[navn];

        int a;
        if (songay < 0)
            a = songay +(-songay/10 + 1) * 10;
        else a = songay;
        a+= KCanDay0;
        ngay_thang_nam[0]=a%10;

        if (songay < 0)
            songay +=(-songay/12 + 1) * 12;
        songay+= KChiDay0;
        ngay_thang_nam[1]=songay % 12;
        return ngay_thang_nam;
    }
    /**
     * đánh dấu ngày âm lịch đặc biệt
     * */
    public int getSpecDay(){
        return specialDay;
    }
    /**
     * kiểm tra xem có phải tháng nhuận ko
     * */
    public int getLeap(){
        return leap;
    }

    /**
     * hàm trả về giờ âm lịch, can chi theo kiểu tròn giờ
     *
     * @param date: gồm 3 phần tử theo thứ tự: năm, tháng, ngày
     * @param hour: giờ bắt đầu từ 0 giờ đêm
     * */
    public static int[] getLunarHour(int[] date, int hour){
        int namduong = date[0];

        int[] giolunar = new int[2];

        // giờ âm lịch theo điểm bắt đầu là 23 của ngày dương lịch
        // đổi sang tròn giờ, trả về 0 - 11
        int iGio = (hour + 1) % 24;
        iGio = iGio/2;
        giolunar[1] = iGio;

        int navn = namduong / 400;
        if (navn < 0) navn = 0; if (navn > 24) navn = 24;

        // Calendar.set does not reset milliseconds, so the two getInstance times leave a gap that
        // is only close to whole days, and Math.round absorbs it. date[1] is a 1-based month,
        // hence the minus 1 below.
        Calendar date1 = Calendar.getInstance(); //tạo date1 làm mốc thời gian
        date1.set(navn*400+200, Calendar.JANUARY, 1, 12, 0, 0);//gán ngày, ở đây là ngày 1/1/ năm 200 +400m

        Calendar date2 = Calendar.getInstance();
        date2.set(date[0], date[1] - 1, date[2], 12, 0, 0);//gán ngày

        int songay = (int) Math.round((date2.getTimeInMillis()
                - date1.getTimeInMillis()) / (86400000f)
                + KArrNumday[navn]);//số ngày từ ngày mốc

        //đổi số ngày ra đơn vị tính là can, khi đó mỗi can bằng 10 ngày
        int a = songay;

        int b;
        if (a < 0)
            b = a + (-a/10 + 1) * 10;
        else
            b=a;


        //từ can của ngày, tính can bắt đầu của ngày đó
        b = 2 * b;
        b += KCanHour0;
        b = b % 10; // b là thứ tự stt10 phiên âm của của can đầu tiên

        //phiên Can bắt đầu của ngày + giờ âm lịch hiện tại = can giờ âm lịch
        giolunar[0] = ( b + (giolunar[1] - 0)) % 10;

        return giolunar;
    }

    /**
     * Converts lunar day 30 of this month, with leap, to a solar date and back. It returns 30 only
     * when the round trip gives day 30 again; any other day gives 29.
     */
    public int GetNumDayMonth(){
        LunarDate date1 =new LunarDate(year, month, 30);
        date1.setLeap(leap);
        SolarDate m= DateConvert.lunar2solar(date1);
        date1=DateConvert.solar2lunar(m);

        if (date1.getDay()==30) return 30;
        else return 29;//day la mot thang nho
    }

    @Override
    public String toString() {
        // Writes day-month-year without zero padding, which is the form the String constructor
        // splits.
        return (day + "-" + month + "-" + year);
    }

    public LunarDate(String st){
        // Parts are read as day, month and year, the reverse of setDate's order, and are not
        // range-checked as in the int constructor. Fewer than three parts throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        String[] str = st.split("-");//formar dd-mm-yyyy
        this.setDate(Integer.parseInt(str[2]),
                Integer.parseInt(str[1]),
                Integer.parseInt(str[0]));
    }

        /**
         * Same rating table as the Calendar overload, but the chi index is passed in directly, so
         * no calendar is read or changed.
         */
        public static int isBadGoodDay(int type, int chi_day){
        //chi phan biet theo day so
        switch (type){
            case 4:
            case 10:
                if(chi_day == 6 || chi_day == 7
                        || chi_day == 1 || chi_day == 11)
                    return 1;
                else {
                    if(chi_day == 0 || chi_day == 3
                            || chi_day == 5 || chi_day == 9)
                        return -1;
                    else return 0;
                }

            case 1:
            case 7:
                if(chi_day == 0 || chi_day == 7
                        || chi_day == 1 || chi_day == 5)
                    return 1;
                else{
                    if(chi_day == 6 || chi_day == 3
                            || chi_day == 11 || chi_day == 9)
                        return -1;
                    else return 0;
                }

            case 2:
            case 8:
                if(chi_day == 2 || chi_day == 3
                        || chi_day == 7 || chi_day == 9)
                    return 1;
                else{
                    if(chi_day == 8 || chi_day == 5
                            || chi_day == 11 || chi_day == 1)
                        return -1;
                    else return 0;
                }

            case 3:
            case 9:
                if(chi_day == 4 || chi_day == 5
                        || chi_day == 9 || chi_day == 11)
                    return 1;
                else{
                    if(chi_day == 10 || chi_day == 7
                            || chi_day == 1 || chi_day == 3)
                        return -1;
                    else return 0;
                }

            case 5:
            case 11:
                if(chi_day == 8 || chi_day == 3
                        || chi_day == 9 || chi_day == 1)
                    return 1;
                else{
                    if(chi_day == 2 || chi_day == 7
                            || chi_day == 5 || chi_day == 11)
                        return -1;
                    else return 0;
                }

            case 6:
            case 12:
                if(chi_day == 10 || chi_day == 5
                        || chi_day == 3 || chi_day == 11)
                    return 1;
                else{
                    if(chi_day == 4 || chi_day == 7
                            || chi_day == 1 || chi_day == 9)
                        return -1;
                    else return 0;
                }

            default:
        }
        return 0;
    }
}

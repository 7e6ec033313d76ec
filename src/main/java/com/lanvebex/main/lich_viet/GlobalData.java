/*
 * Holds process-wide static state for the calendar: two lists of names built on demand, a few
 * arrays and flags, and one shared thread pool. The getters build their list or the pool on first
 * use, or again after clearData has dropped it, and return the shared field itself rather than a
 * copy. clearData empties and nulls the lists, nulls the arrays and releases the pool, so the next
 * getter call rebuilds from scratch.
 */
package com.lanvebex.main.lich_viet;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GlobalData {

    /**
     * The lists are cleared before the reference is dropped, so any caller still holding a list
     * from getListChiName or getListCanName sees it become empty.
     */
    public static void clearData() {
        if (chiNameArray != null) {
            chiNameArray.clear();
            chiNameArray = null;
        }

        if (canNameArray != null) {
            canNameArray.clear();
            canNameArray = null;
        }

        if (arrayDirection != null) {
            arrayDirection = null;
        }
        if (arrayTietkhi != null) {
            arrayTietkhi = null;
        }

        if (arrayTietkhiIcon != null) {
            arrayTietkhiIcon.clear();
            arrayTietkhiIcon = null;
        }
        if (arrayThapNhiBatTu != null) {
            arrayThapNhiBatTu = null;
        }
        // With core thread timeout on, the dropped pool's idle core threads also exit after the
        // 10-second keep-alive instead of lingering; tasks already running or queued are not
        // cancelled.
        if (executor instanceof ThreadPoolExecutor) {
            ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
        }
        executor = null;
    }

    private static ArrayList<String> chiNameArray = new ArrayList<String>();
    private static ArrayList<String> canNameArray = new ArrayList<String>();
    private static String[] arrayDirection = null ;
    private static String[] arrayTietkhi  = null;
    private static ArrayList<Integer> arrayTietkhiIcon = new ArrayList<Integer>();;
    private static String[] arrayThapNhiBatTu = null;
    public static int[] today;
    public static boolean isFirstTime = false ;
    public static boolean isCanSeeDetailOrAddAccount = false;
    public static boolean isUpdatingEventUser = false;
    private static Executor executor = null;

    public GlobalData() {
        super();

    }


    /**
     * Rebuilds only when the list is null or empty, adding the twelve names in a fixed order, so
     * "Tí" is index 0 and "Hợi" is index 11. The ensureCapacity calls only reserve room and do not
     * change the contents. Callers get the shared list, so a caller that empties it causes a
     * rebuild on the next call.
     */
    public static ArrayList<String> getListChiName() {
        try {
            if ((chiNameArray == null) || (chiNameArray.size() == 0)) {
                if (chiNameArray != null) {
                    chiNameArray.clear();
                }

                chiNameArray = new ArrayList<String>();
                chiNameArray.add("Tí");
                chiNameArray.ensureCapacity(chiNameArray.size() + 1);
                chiNameArray.add("Sửu");
                chiNameArray.ensureCapacity(chiNameArray.size() + 1);
                chiNameArray.add("Dần");
                chiNameArray.ensureCapacity(chiNameArray.size() + 1);
                chiNameArray.add("Mão");
                chiNameArray.ensureCapacity(chiNameArray.size() + 1);
                chiNameArray.add("Thìn");
                chiNameArray.ensureCapacity(chiNameArray.size() + 1);
                chiNameArray.add("Tỵ");
                chiNameArray.ensureCapacity(chiNameArray.size() + 1);
                chiNameArray.add("Ngọ");
                chiNameArray.ensureCapacity(chiNameArray.size() + 1);
                chiNameArray.add("Mùi");
                chiNameArray.ensureCapacity(chiNameArray.size() + 1);
                chiNameArray.add("Thân");
                chiNameArray.ensureCapacity(chiNameArray.size() + 1);
                chiNameArray.add("Dậu");
                chiNameArray.ensureCapacity(chiNameArray.size() + 1);
                chiNameArray.add("Tuất");
                chiNameArray.ensureCapacity(chiNameArray.size() + 1);
                chiNameArray.add("Hợi");
                chiNameArray.ensureCapacity(chiNameArray.size() + 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return chiNameArray;
    }

    /**
     * Same on-demand scheme as getListChiName, but with ten names: "Giáp" at index 0 through "Quý"
     * at index 9.
     */
    public static ArrayList<String> getListCanName() {
        try{
            if (canNameArray == null || canNameArray.size() == 0) {
                if (canNameArray != null) {
                    canNameArray.clear();
                }

                canNameArray = new ArrayList<String>();
                canNameArray.ensureCapacity(canNameArray.size() + 1);
                canNameArray.add("Giáp");
                canNameArray.ensureCapacity(canNameArray.size() + 1);
                canNameArray.add("Ất");
                canNameArray.ensureCapacity(canNameArray.size() + 1);
                canNameArray.add("Bính");
                canNameArray.ensureCapacity(canNameArray.size() + 1);
                canNameArray.add("Đinh");
                canNameArray.ensureCapacity(canNameArray.size() + 1);
                canNameArray.add("Mậu");
                canNameArray.ensureCapacity(canNameArray.size() + 1);
                canNameArray.add("Kỷ");
                canNameArray.ensureCapacity(canNameArray.size() + 1);
                canNameArray.add("Canh");
                canNameArray.ensureCapacity(canNameArray.size() + 1);
                canNameArray.add("Tân");
                canNameArray.ensureCapacity(canNameArray.size() + 1);
                canNameArray.add("Nhâm");
                canNameArray.ensureCapacity(canNameArray.size() + 1);
                canNameArray.add("Quý");
                canNameArray.ensureCapacity(canNameArray.size() + 1);
            }
        }catch (Exception e){
            canNameArray = new ArrayList<String>();
            e.printStackTrace();
        }

        return canNameArray;
    }

    /**
     * Creates the pool on the first call and returns that instance afterwards. New tasks start
     * threads up to the 60 core threads, and then queue. Only when all 80 queue slots are full do
     * extra threads start, up to 80. A task that arrives with 80 threads busy and 80 queued is
     * rejected by ThreadPoolExecutor's default handler with RejectedExecutionException.
     */
    public static Executor getLargeThreadPool(){
        try{
            if (executor == null) {
                BlockingQueue<Runnable> workQueue =
                        new LinkedBlockingQueue<Runnable>(80);
                executor = new ThreadPoolExecutor(60, 80, 10, TimeUnit.SECONDS, workQueue);
            }
        }catch (Exception e){e.printStackTrace();}
        return executor;
    }


}

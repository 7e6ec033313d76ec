package com.lanvebex.main.lich_viet;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Calendar;

/**
 * Month calendar: one MonthItemView page per month, swiped sideways. Pages run from January of
 * MIN_YEAR to December of MAX_YEAR; page p shows month p % 12 + 1 of year MIN_YEAR + p / 12.
 * A day chosen on the current page is reported to the OnDateSelectedListener as
 * (parent key, year, month, day), month 1-based, unless autoSelect is off.
 */
public class LunarView extends ViewPager {
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;
    private static final int MONTH_COUNT = (MAX_YEAR - MIN_YEAR + 1) * 12;

    private final SparseArray<MonthItemView> mPages = new SparseArray<>();
    private OnDateSelectedListener onDateSelectedListener;
    private MonthItemView.OnLineChooseListener onLineChooseListener;
    private MonthItemView.OnLineCountChangeListener onLineCountChangeListener;
    private int parent = 222;
    private boolean isDisplayHoangdao = true;
    private boolean autoSelect = true;
    private boolean shouldPickOnMonthChange = false;
    // While true, a page marks its selected day without reporting it (pages built off screen).
    private boolean isSilent = false;
    // {year, month, day} of the selected day, month 1-based.
    private int[] mSelectedDate;
    // The day to select once the page at mPendingPosition becomes current (0 = pick by itself).
    private int mPendingPosition = -1;
    private int mPendingDay = 0;
    // A current page that was not built yet when it was selected gets this day when it is built.
    private int mDeferredPosition = -1;
    private int mDeferredDay = 0;

    public LunarView(Context context) {
        this(context, null);
    }

    public LunarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new MonthPagerAdapter());
        Calendar today = Calendar.getInstance();
        setCurrentItem(positionOf(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1), false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // An explicit day comes from selectDate or showPrevMonth/showNextMonth; a swipe
                // leaves 0 and the page picks today or the 1st.
                int day = position == mPendingPosition ? mPendingDay : 0;
                mPendingPosition = -1;
                mPendingDay = 0;
                showDayAt(position, day);
            }
        });
    }

    private static int positionOf(int year, int month) {
        int position = (year - MIN_YEAR) * 12 + month - 1;
        return Math.max(0, Math.min(MONTH_COUNT - 1, position));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height the pager takes six sevenths of its width, as MonthItemView does.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * 6f / 7f), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void showDayAt(int position, int day) {
        MonthItemView view = mPages.get(position);
        if (view == null) {
            mDeferredPosition = position;
            mDeferredDay = day;
            return;
        }
        showDay(view, day);
    }

    private void showDay(MonthItemView view, int day) {
        shouldPickOnMonthChange = day == 0;
        view.setSelectedDay(day);
        shouldPickOnMonthChange = false;
        if (onLineCountChangeListener != null) {
            onLineCountChangeListener.onLineCountChange(view.getLineCount());
        }
    }

    /**
     * Shows the month of date {year, month, day} (month 1-based) and selects the day.
     */
    public void selectDate(int[] date) {
        int position = positionOf(date[0], date[1]);
        if (position == getCurrentItem()) {
            showDayAt(position, date[2]);
        } else {
            mPendingPosition = position;
            mPendingDay = date[2];
            setCurrentItem(position, false);
        }
    }

    /**
     * Called by the current page when one of its days is selected.
     */
    public void selectDate(ItemDayModel objDay) {
        if (isSilent) {
            return;
        }
        mSelectedDate = new int[]{objDay.solarYear, objDay.solarMonth, objDay.solarDate};
        if (autoSelect && onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(parent, objDay.solarYear, objDay.solarMonth, objDay.solarDate);
        }
    }

    public void showPrevMonth(int solarDay) {
        mPendingPosition = getCurrentItem() - 1;
        mPendingDay = solarDay;
        setCurrentItem(getCurrentItem() - 1, true);
    }

    public void showNextMonth(int solarDay) {
        mPendingPosition = getCurrentItem() + 1;
        mPendingDay = solarDay;
        setCurrentItem(getCurrentItem() + 1, true);
    }

    /**
     * Rebuilds the pages from CalendarManager's current month lists (for example after the
     * month's appointment counts were loaded).
     */
    public void refreshData() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public void refreshView() {
        for (int i = 0; i < mPages.size(); i++) {
            mPages.valueAt(i).invalidate();
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    public void setParent(int parent) {
        this.parent = parent;
        for (int i = 0; i < mPages.size(); i++) {
            mPages.valueAt(i).setParent(parent);
        }
    }

    public void setDisplayHoangdao(boolean displayHoangdao) {
        isDisplayHoangdao = displayHoangdao;
        for (int i = 0; i < mPages.size(); i++) {
            mPages.valueAt(i).setDisplayHoangdao(displayHoangdao);
        }
    }

    public boolean getAutoSelect() {
        return autoSelect;
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    public boolean getShouldPickOnMonthChange() {
        return shouldPickOnMonthChange;
    }

    public MonthItemView.OnLineChooseListener getOnLineChooseListener() {
        return isSilent ? null : onLineChooseListener;
    }

    public void setOnLineChooseListener(MonthItemView.OnLineChooseListener onLineChooseListener) {
        this.onLineChooseListener = onLineChooseListener;
    }

    public void setOnLineCountChangeListener(MonthItemView.OnLineCountChangeListener onLineCountChangeListener) {
        this.onLineCountChangeListener = onLineCountChangeListener;
    }

    private class MonthPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return MONTH_COUNT;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Month month = new Month(MIN_YEAR + position / 12, position % 12 + 1, 1);
            // The inflation AttributeSet is only valid inside the constructor, so pages are built
            // with the WeekView styleable's default sizes.
            MonthItemView view = new MonthItemView(getContext(), month, LunarView.this, null);
            view.setParent(parent);
            view.setDisplayHoangdao(isDisplayHoangdao);
            container.addView(view);
            mPages.put(position, view);
            if (position == mDeferredPosition) {
                mDeferredPosition = -1;
                showDay(view, mDeferredDay);
            } else if (mSelectedDate != null && position == positionOf(mSelectedDate[0], mSelectedDate[1])) {
                isSilent = true;
                view.setSelectedDay(mSelectedDate[2]);
                isSilent = false;
            }
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            if (mPages.get(position) == object) {
                mPages.remove(position);
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // refreshData rebuilds every page so each takes a fresh Month from CalendarManager.
            return POSITION_NONE;
        }
    }
}

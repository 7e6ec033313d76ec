/*
 * Draws a swipeable strip of seven-day weeks with solar and lunar day numbers, tracks one selected
 * day, and reports chosen days to a listener. A static anchor calendar holds the Monday of the
 * centre week. The left and right weeks are derived one week either side, and onDraw loads all
 * three from CalendarManager and paints them one content width apart. Horizontal drags scroll the
 * view through a Scroller; on release, a long enough swipe shifts the anchor by seven days,
 * changes indexWeek and snaps the scroll to indexWeek times the width. setItemDayModel creates the
 * anchor that moveForward, moveBackward, computeDate and selectFirstDayOfWeek read, so it must
 * have run before a swipe completes.
 */
package com.lanvebex.main.lich_viet;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.lanvebex.application.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class WeekView extends View {
    private String TAG = getClass().getSimpleName();
    protected Paint mPaintTextContent;
    /**
     * These are the three weeks on screen: the centre one is visible and left and right are its
     * neighbours. onDraw replaces all three on every draw, and selectX and selectPosition read the
     * centre list to find the day to report.
     */
    protected ArrayList<ItemDayModel> mListCellCenter = new ArrayList<>();
    protected ArrayList<ItemDayModel> mListCellLeft = new ArrayList<>();
    protected ArrayList<ItemDayModel> mListCellRight = new ArrayList<>();
    /**
     * Holds the centre of each of the seven cells in content coordinates and is rebuilt by
     * onSizeChanged. drawContent reuses the same points for every week and only shifts the canvas.
     */
    protected ArrayList<Point> arrayPoint = new ArrayList<>();
    /**
     * Maps the centre week's "year/month/weekOfMonth" key to its selected column. Every writer
     * clears it before putting, so it holds at most one entry, and a week whose key differs from
     * the stored one shows no selection.
     */
    protected HashMap<String, Integer> regionSelected = new HashMap<>();

    /**
     * Holds the animated horizontal offset; computeScroll copies it into the view's scroll
     * position.
     */
    private Scroller mScroller;
    /**
     * Receives the chosen day with code 111 from selectX and selectPosition; it may be null, in
     * which case selection still happens without a callback.
     */
    private OnDateSelectedListener onDateSelectedListener;
    /**
     * wper2 is half a cell's width and hper2 half a cell's height; both are set in onSizeChanged
     * from a square cell of width / 7.
     */
    int wper2, hper2;

    private boolean isDisplayHoangdao = false;
    private boolean isDisplayEvent = true;
    private boolean isCancelMoveToPast = false;
    private boolean isDisableMove = false;
    private boolean isDisableViewSelected = false;
    private boolean isEditSymbol = false;
    /**
     * enableClickAgainDate lets a tap on the already-selected day fire the listener again.
     * enableSecondClickAgainDate is the one-second lock on that path.
     */
    private boolean enableClickAgainDate = false;
    private boolean enableSecondClickAgainDate = true;
    private int numScroll = 0;
    private boolean requestDisallowIntercept = false;
    private boolean isShowFullMoon = true;
    private boolean isShowSpecialEvents = true;

    /**
     * Holds the Monday of the centre week. It is static, so every WeekView instance reads the same
     * anchor, and setItemDayModel on any one of them replaces it for all.
     */
    private static Calendar sAnchorCalendar;

    /**
     * lastPointX/Y is where the current gesture went down. lastMoveX is the settled scroll offset,
     * indexWeek * width, and drags are measured from it.
     */
    private int lastPointX, lastPointY, lastMoveX, lastMoveY;
    /**
     * criticalWidth is the swipe distance needed to change week, 20% of the content width.
     */
    private int criticalWidth, criticalHeight, paddingTop;
    private int imgSpecialSize;
    private int mTvMarginTop;
    private int mTvMarginBottom;
    private int mTvSolarDateSize;
    private int mTvLunarDateSize;
    private int mTvNumExamSize;

    private int hoangDaoMarginRight;
    private int hoangDaoMarginTop;
    private int eventMarginTop;
    /**
     * Counts week pages since the last setItemDayModel. The settled scroll X is indexWeek * width,
     * and with isCancelMoveToPast it stays between 0 and 4.
     */
    private int indexWeek;
    /**
     * Content width (view width minus horizontal padding), used both as the page width for
     * scrolling and to size the cells.
     */
    private int width;
    private int centerYear;
    private int leftYear;
    private int rightYear;
    private int centerMonth;
    private int leftMonth;
    private int rightMonth;
    private int centerWeekOfMonth;
    private int leftWeekOfMonth;
    private int rightWeekOfMonth;
    /**
     * True from ACTION_DOWN until the gesture is classified as horizontal, so that classification
     * happens at most once per gesture.
     */
    private boolean isNewEvent;
    private int specialTextColor;
    private int normalTextColor;
    private int todayTextColor;
    private int unfocusTextColor;
    /**
     * Reused bounds buffers for text measuring, so drawing a cell allocates no Rect.
     */
    private Rect solarRect = new Rect();
    private Rect lunarRect = new Rect();
    private Rect numExaminationRect = new Rect();
    /**
     * Inset in pixels (4dp) between a cell's edge and its round highlight drawables.
     */
    private int marginDrawable;

    private GradientDrawable drawableTodaySelected;
    private GradientDrawable drawableSelectedDay;
    private GradientDrawable drawableToday;
    private GradientDrawable drawableEvent;
    private GradientDrawable drawableBgExamination;
    private GradientDrawable drawableNumberExamination;
    private BitmapDrawable drawableHoangdao;
    private BitmapDrawable drawableHacdao;
    private GradientDrawable drawableSystemEvent;
    /**
     * Null until a drag passes 100 px sideways in the current gesture, then HOR. Only HOR makes
     * moves scroll and a release change week.
     */
    private CalendarManager.SlideMode mSlideMode;
    public int parentKey = 222;

    /**
     * Scales by densityDpi / 160 and truncates toward zero. At 480 dpi, 9.5dp gives 9.5 * 3 =
     * 28.5, returned as 28. A null context returns the dp value unscaled.
     */
    public static int convertDpToPixel(float dp, Context context) {
        if (context == null) {
            return (int) dp;
        }
        float denxity = context.getResources().getDisplayMetrics().densityDpi / 160f;
        return (int) (dp * denxity);
    }

    /**
     * Scales by the font's scaled density, so the user's text size setting is included, and
     * truncates. Unlike convertDpToPixel, it needs a non-null context.
     */
    public static int convertSpToPixel(float sp, Context context) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity);
    }

    /**
     * Reads text sizes and margins from the WeekView styleable, using the dp/sp defaults shown
     * when an attribute is absent, then builds the paint and drawables in init.
     */
    public WeekView(Context c, AttributeSet attrs) {
        super(c, attrs, 0);
        mScroller = new Scroller(c);
        TypedArray mTypedArray = c.obtainStyledAttributes(attrs, R.styleable.WeekView);
        imgSpecialSize = mTypedArray.getDimensionPixelSize(R.styleable.WeekView_height_data_special_day, convertDpToPixel(9.5f, c));
        mTvSolarDateSize = mTypedArray.getDimensionPixelSize(R.styleable.WeekView_solar_day_text_size, convertSpToPixel(19f, c));
        mTvLunarDateSize = mTypedArray.getDimensionPixelSize(R.styleable.WeekView_lunar_day_text_size, convertSpToPixel(12f, c));
        mTvNumExamSize = convertSpToPixel(9f, c);
        mTvMarginBottom = mTypedArray.getDimensionPixelSize(R.styleable.WeekView_lunar_text_margin_bottom, convertDpToPixel(3f, c));
        mTvMarginTop = mTypedArray.getDimensionPixelSize(R.styleable.WeekView_solar_text_margin_bottom, convertDpToPixel(5f, c));
        hoangDaoMarginRight = mTypedArray.getDimensionPixelSize(R.styleable.WeekView_hoangdao_margin_right, convertDpToPixel(2.5f, c));
        hoangDaoMarginTop = mTypedArray.getDimensionPixelSize(R.styleable.WeekView_hoangdao_margin_top, convertDpToPixel(10f, c));
        eventMarginTop = mTypedArray.getDimensionPixelSize(R.styleable.WeekView_event_margin_top, convertDpToPixel(3f, c));
        // The TypedArray must be recycled after its last read, so every attribute is fetched
        // before this call.
        mTypedArray.recycle();
        // Clears the will-not-draw flag so the framework calls onDraw for this view.
        setWillNotDraw(false);
        init();
    }

    public void setParent(int key) {
        parentKey = key;
    }

    public void init() {
        mPaintTextContent = new Paint();
        mPaintTextContent.setAntiAlias(true);
        mPaintTextContent.setColor(Color.BLUE);
        mPaintTextContent.setDither(true);
        mPaintTextContent.setAlpha(128);
        // The TextView only resolves a typeface from a text appearance style. Below Lollipop the
        // paint keeps its default typeface.
        TextView current = new TextView(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            current.setTextAppearance(com.smedic365.android.R.style.AppTheme_WeekViewMediumTextStyle);
            mPaintTextContent.setTypeface(current.getTypeface());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            current.setTextAppearance(getContext(), com.smedic365.android.R.style.AppTheme_WeekViewMediumTextStyle);
            mPaintTextContent.setTypeface(current.getTypeface());
        }
        normalTextColor = ContextCompat.getColor(getContext(), android.R.color.black);
        unfocusTextColor = ContextCompat.getColor(getContext(), com.smedic365.android.R.color.gray_66);
        specialTextColor = ContextCompat.getColor(getContext(), com.smedic365.android.R.color.spec_red);
        todayTextColor = ContextCompat.getColor(getContext(), vn.momo.momo_partner.R.color.white);
        // Each resource is cast to the drawable class it must inflate to. A resource of another
        // type throws ClassCastException here, when the view is built.
        drawableSelectedDay = (GradientDrawable) ResourcesCompat.getDrawable(getContext().getResources(), com.smedic365.android.R.drawable.background_selected_day_item, null);
        drawableToday = (GradientDrawable) ResourcesCompat.getDrawable(getContext().getResources(), com.smedic365.android.R.drawable.background_today_item, null);
        drawableHoangdao = (BitmapDrawable) ResourcesCompat.getDrawable(getContext().getResources(), com.smedic365.android.R.drawable.vang_to_vien_new_home, null);
        drawableHacdao = (BitmapDrawable) ResourcesCompat.getDrawable(getContext().getResources(), com.smedic365.android.R.drawable.den_to_vien_new_home, null);
        drawableEvent = (GradientDrawable) ResourcesCompat.getDrawable(getContext().getResources(), com.smedic365.android.R.drawable.background_img_event_month, null);
        drawableSystemEvent = (GradientDrawable) ResourcesCompat.getDrawable(getContext().getResources(), com.smedic365.android.R.drawable.background_img_system_event_month, null);
        drawableTodaySelected = (GradientDrawable) ResourcesCompat.getDrawable(getContext().getResources(), com.smedic365.android.R.drawable.background_today_selected_new, null);
        drawableBgExamination = (GradientDrawable) ResourcesCompat.getDrawable(getContext().getResources(), com.smedic365.android.R.drawable.background_examination, null);
        drawableNumberExamination = (GradientDrawable) ResourcesCompat.getDrawable(getContext().getResources(), com.smedic365.android.R.drawable.background_number_examination, null);
        marginDrawable = convertDpToPixel(4f, getContext());
    }

    /**
     * Paints one week's seven cells with the canvas shifted by lastLeft, so the same cell centres
     * serve the left, centre and right weeks. A null or empty list draws nothing; otherwise
     * mListCell must hold at least seven items or get(i) throws.
     */
    public void drawContent(Canvas can, int lastLeft, ArrayList<ItemDayModel> mListCell) {
        can.save();
        can.translate(lastLeft, 0);
        // The key is always built from the centre week, so the same selected column is also
        // applied when this runs for the left or right week.
        String dateSelected = centerYear + "/" + centerMonth + "/" + centerWeekOfMonth;
        int position = -1;
        if (regionSelected.containsKey(dateSelected)) {
            position = regionSelected.get(dateSelected);
        }
        if (mListCell == null || mListCell.size() == 0) {
            can.restore();
            return;
        }
        for (int i = 0; i < 7; i++) {
            ItemDayModel item = mListCell.get(i);
            // Until onSizeChanged has filled arrayPoint, no cell is drawn.
            if (i < arrayPoint.size()) {
                Point p = arrayPoint.get(i);
                String solar = item.solarDate + "";
                String lunar = item.lunarDate + "";
                String lunarNumExam = item.numberExamination + "";
                /*bg Examination*/
                if (item.isExamination && i != position) {
                    // Each cell background is a square of half side wper2 - marginDrawable around
                    // the cell centre. With a 100 px cell and a 12 px margin it spans 2 * (50 -
                    // 12) = 76 px.
                    drawableBgExamination.setBounds(p.x - (wper2 - marginDrawable), p.y - (wper2 - marginDrawable), p.x + (wper2 - marginDrawable), p.y + (wper2 - marginDrawable));
                    drawableBgExamination.draw(can);
                }
                // With selection enabled, the selected cell gets the today-selected look and today
                // gets its own background. With selection disabled, only today is highlighted,
                // always with the today-selected look.
                if (!isDisableViewSelected) {
                    if (i == position) {
                        drawableTodaySelected.setBounds(p.x - (wper2 - marginDrawable), p.y - (wper2 - marginDrawable), p.x + (wper2 - marginDrawable), p.y + (wper2 - marginDrawable));
                        drawableTodaySelected.draw(can);
                    } else if (item.isCurrentDay) {
                        drawableToday.setBounds(p.x - (wper2 - marginDrawable), p.y - (wper2 - marginDrawable), p.x + (wper2 - marginDrawable), p.y + (wper2 - marginDrawable));
                        drawableToday.draw(can);
                    }
                } else {
                    if (item.isCurrentDay || (item.isCurrentDay && i == position)) {
                        drawableTodaySelected.setBounds(p.x - (wper2 - marginDrawable), p.y - (wper2 - marginDrawable), p.x + (wper2 - marginDrawable), p.y + (wper2 - marginDrawable));
                        drawableTodaySelected.draw(can);
                    }
                }
                /*solar date*/
                if (item.getISpecialDay()) {
                    if (item.isCurrentDay && isDisableViewSelected) {
                        mPaintTextContent.setColor(todayTextColor);
                    } else {
                        mPaintTextContent.setColor(specialTextColor);
                    }
                } else if (item.isCurrentDay && isDisableViewSelected) {
                    mPaintTextContent.setColor(todayTextColor);
                } else {
                    mPaintTextContent.setColor(normalTextColor);
                }
                mPaintTextContent.setTextSize(mTvSolarDateSize);
                mPaintTextContent.getTextBounds(solar, 0, solar.length(), solarRect);
                // Today, and the selected cell while its highlight is drawn, get todayTextColor,
                // whatever colour was picked above. The bounds are measured first because colour
                // does not change them.
                if (item.isCurrentDay || (i == position && !isDisableViewSelected)) {
                    mPaintTextContent.setColor(todayTextColor);
                }
                // The x is moved left by half the text width so the number is centred on p.x. The
                // baseline sits mTvMarginTop below the centre, raised by half the text height.
                can.drawText(item.solarDate + "", p.x - solarRect.width() / 2, p.y + mTvMarginTop - solarRect.height() / 2, mPaintTextContent);
                /*lunar date*/
                mPaintTextContent.setTextSize(mTvLunarDateSize);
                if (isDisableViewSelected && item.isCurrentDay) {
                    mPaintTextContent.setColor(todayTextColor);
                } else if (!item.getISpecialDay()) {
                    mPaintTextContent.setColor(unfocusTextColor);
                }
                if ((item.lunarDate == 1) || (item.lunarDate == 15)) {
                    if (item.lunarDate == 1) {
                        lunar += ("/" + item.lunarMonth);
                    }
                    if (item.isCurrentDay && isDisableViewSelected) {
                        mPaintTextContent.setColor(todayTextColor);
                    } else {
                        mPaintTextContent.setColor(specialTextColor);
                    }
                }
                if (item.isCurrentDay && i == position) {
                    mPaintTextContent.setColor(todayTextColor);
                }
                mPaintTextContent.getTextBounds(lunar, 0, lunar.length(), lunarRect);
                if (item.isCurrentDay || (i == position && !isDisableViewSelected)) {
                    mPaintTextContent.setColor(todayTextColor);
                }
                // 2 * p.y equals the cell's bottom edge plus paddingTop, so the lunar text sits
                // near the bottom of the cell, lifted by mTvMarginBottom and half its height.
                can.drawText("" + lunar, p.x - lunarRect.width() / 2, 2 * p.y - mTvMarginBottom - lunarRect.height() / 2, mPaintTextContent);
                /*draw examination*/
                if (item.isExamination) {
                    int drawableTop = p.y - hper2;
                    int drawableRight = p.x + wper2;
                    int drawableLeft = p.x + wper2 - 4 * marginDrawable;
                    int drawableBottom = p.y - hper2 / 2;
                    drawableNumberExamination.setAlpha(255);
                    drawableNumberExamination.setBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
                    drawableNumberExamination.draw(can);
                    /*draw lunarNumExam*/
                    mPaintTextContent.setTextSize(mTvNumExamSize);
                    mPaintTextContent.getTextBounds(lunarNumExam, 0, lunarNumExam.length(), numExaminationRect);
                    // The colour is set after measuring because colour does not change the bounds.
                    // The count is centred at drawableLeft + 2 * marginDrawable, the middle of the
                    // badge.
                    mPaintTextContent.setColor(todayTextColor);
                    can.drawText("" + lunarNumExam, drawableLeft + 4 * marginDrawable / 2 - numExaminationRect.width() / 2, drawableBottom - numExaminationRect.height() / 2, mPaintTextContent);

                }
            }
        }
        // Undoes the translation so the next week is positioned from the unshifted canvas.
        can.restore();
    }

    private void showItemDefault(ItemDayModel item, Canvas can, int drawableLeft, int drawableTop, int drawableRight, int drawableBottom, Point p, Rect lunarDateRect) {
        if (item.hoangDao == 1) {
            drawableHoangdao.setBounds(drawableLeft + eventMarginTop / 2, drawableTop, drawableRight - eventMarginTop / 2, drawableTop + imgSpecialSize - eventMarginTop);
            drawableHoangdao.draw(can);
        } else if (item.hoangDao == -1) {
            drawableHacdao.setBounds(drawableLeft + eventMarginTop / 2, drawableTop, drawableRight - eventMarginTop / 2, drawableTop + imgSpecialSize - eventMarginTop);
            drawableHacdao.draw(can);
        }
        boolean fullMoon = item.isRamEventExisting && isShowFullMoon;
        boolean systemEvent = item.isSystemEventExisting && isShowSpecialEvents;
        int doubleEvent = p.y + mTvMarginTop - lunarDateRect.height() * 3 / 2;
        if (fullMoon || systemEvent) {

            drawableSystemEvent.setAlpha(255);
            drawableSystemEvent.setBounds(drawableLeft + eventMarginTop / 2, doubleEvent, drawableRight - eventMarginTop / 2, doubleEvent + imgSpecialSize - eventMarginTop);
            drawableSystemEvent.draw(can);
        }
        if (item.isPersionalEventExisting) {
            drawableEvent.setAlpha(255);
            drawableEvent.setBounds(drawableLeft + eventMarginTop / 2, doubleEvent + imgSpecialSize, drawableRight - eventMarginTop / 2, doubleEvent + 2 * imgSpecialSize - eventMarginTop);
            drawableEvent.draw(can);
        }
        if (item.isPersionalEventExisting) {
            drawableEvent.setAlpha(255);
            drawableEvent.setBounds(drawableLeft + eventMarginTop / 2, doubleEvent + imgSpecialSize, drawableRight - eventMarginTop / 2, doubleEvent + 2 * imgSpecialSize - eventMarginTop);
            drawableEvent.draw(can);
        }
    }

    public void setDisplayHoangdao(boolean isDisplayHoangdao) {
        this.isDisplayHoangdao = isDisplayHoangdao;
    }

    public void setDisplayEvent(boolean isDisplayEvent) {
        this.isDisplayEvent = isDisplayEvent;
    }

    /**
     * Makes the week containing the given date the centre page, resets paging to 0 and selects
     * that date's column; month is 1-based. Neighbours become the weeks starting seven days before
     * and after the anchor Monday.
     */
    public void setItemDayModel(int solar, int month, int year) {
        indexWeek = 0;
        lastMoveX = 0;
        centerYear = year;
        centerMonth = month;
        // Animates back to offset 0, starting from wherever the Scroller last aimed.
        smoothScrollTo(width * indexWeek, 0);
        sAnchorCalendar = Calendar.getInstance();
        sAnchorCalendar.set(Calendar.DATE, solar);
        sAnchorCalendar.set(Calendar.MONTH, month - 1);
        sAnchorCalendar.set(Calendar.YEAR, year);
        // WEEK_OF_MONTH depends on the first day of the week, so Monday is set before the week
        // number is read. Later add calls and clones keep this setting.
        sAnchorCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        centerWeekOfMonth = sAnchorCalendar.get(Calendar.WEEK_OF_MONTH);
        // days is the distance back to Monday. DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7,
        // so Wednesday gives 4 - 2 = 2, and Sunday gives -1, which maps to 6. The same value is
        // stored below as the selected column.
        int days = sAnchorCalendar.get(Calendar.DAY_OF_WEEK) - 2;
        days = days == -1 ? 6 : days;
        sAnchorCalendar.add(Calendar.DATE, -days);
        // This key uses the month and week number of the given date, not of the Monday. When that
        // Monday falls in the previous month, the key still names the given month.
        String dateSelected = this.centerYear + "/" + centerMonth + "/" + centerWeekOfMonth;
        regionSelected.clear();
        regionSelected.put(dateSelected, days);
        Calendar tempLeft = (Calendar) sAnchorCalendar.clone();
        tempLeft.add(Calendar.DATE, -7);
        this.leftYear = tempLeft.get(Calendar.YEAR);
        this.leftWeekOfMonth = tempLeft.get(Calendar.WEEK_OF_MONTH);
        this.leftMonth = tempLeft.get(Calendar.MONTH) + 1;
        tempLeft.add(Calendar.DATE, 14);
        this.rightYear = tempLeft.get(Calendar.YEAR);
        this.rightWeekOfMonth = tempLeft.get(Calendar.WEEK_OF_MONTH);
        this.rightMonth = tempLeft.get(Calendar.MONTH) + 1;
        // requestLayout and invalidate make onDraw reload all three weeks for the new anchor.
        requestLayout();
        invalidate();
    }

    public void setCancelMoveToPast(boolean isCancelMoveToPast) {
        this.isCancelMoveToPast = isCancelMoveToPast;
    }

    /**
     * Makes the strip static: moves are refused, taps no longer repaint or show a selection
     * highlight, and today is always drawn with the today-selected look. The listener is still
     * called on taps.
     */
    public void disableMoveWeekView() {
        this.isDisableMove = true;
        this.isDisableViewSelected = true;
        this.isEditSymbol = true;
    }

    /**
     * Loads the three weeks from CalendarManager on every draw, including each frame of a scroll
     * animation, then paints them at page offsets around indexWeek. The view is scrolled to about
     * indexWeek * width, so the centre week fills it and its neighbours sit one width to each
     * side.
     */
    protected void onDraw(Canvas can) {
        super.onDraw(can);
        mListCellLeft = CalendarManager.loadDaysInWeek(leftYear, leftMonth, leftWeekOfMonth, isShowFullMoon, isShowSpecialEvents);
        mListCellCenter = CalendarManager.loadDaysInWeek(centerYear, centerMonth, centerWeekOfMonth, isShowFullMoon, isShowSpecialEvents);
        mListCellRight = CalendarManager.loadDaysInWeek(rightYear, rightMonth, rightWeekOfMonth, isShowFullMoon, isShowSpecialEvents);

        // With isCancelMoveToPast the paging range is 0 to 4, so no previous week is drawn at page
        // 0 and no next week at page 4.
        if (isCancelMoveToPast) {
            if (indexWeek <= 0) {
                // Not do anything
            } else {
                drawContent(can, (indexWeek - 1) * width, mListCellLeft);
            }
        } else {
            drawContent(can, (indexWeek - 1) * width, mListCellLeft);
        }

        drawContent(can, indexWeek * width, mListCellCenter);

        if (isCancelMoveToPast) {
            if (indexWeek >= 4) {
                // Not do anything
            } else {
                drawContent(can, (indexWeek + 1) * width, mListCellRight);
            }
        } else {
            drawContent(can, (indexWeek + 1) * width, mListCellRight);
        }
    }

    private int resolveMeasured(int measureSpec, int desired) {
        int result;
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.UNSPECIFIED:
                result = desired;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.max(specSize, desired);
                break;
            case MeasureSpec.EXACTLY:
            default:
                result = specSize;
        }
        return result;
    }

    public void setShowFullMoon(boolean isShowFullMoon) {
        this.isShowFullMoon = isShowFullMoon;
    }

    public void setShowSpecialEvents(boolean isShowSpecialEvents) {
        this.isShowSpecialEvents = isShowSpecialEvents;
    }

    /**
     * Turns a gesture into either a week change or a tap. On release, a horizontal drag of at
     * least criticalWidth changes week and a shorter one over 25 px snaps back. A tap, or a
     * horizontal drag of 25 px or less, selects the column under the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Asks the parent on every event not to intercept, so a scrolling parent does not take
        // over the swipe.
        if (requestDisallowIntercept) {
            this.getParent().requestDisallowInterceptTouchEvent(true);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops any running snap animation, so the view stays where the finger caught it.
                mScroller.forceFinished(true);
                mSlideMode = null;
                isNewEvent = true;
                lastPointX = (int) event.getX();
                lastPointY = (int) event.getY();
                // Returning true claims the gesture, so MOVE and UP events keep reaching this
                // view.
                return true;

            case MotionEvent.ACTION_MOVE:
                if (isDisableMove) {
                    // Moves are refused while disabled. ACTION_UP still arrives and is treated as
                    // a tap, because mSlideMode stays null.
                    return false;
                }
                if (isNewEvent && Math.abs(lastPointX - event.getX()) > 100) {
                    mSlideMode = CalendarManager.SlideMode.HOR;
                    isNewEvent = false;
                }
                if (mSlideMode == CalendarManager.SlideMode.HOR) {
                    // desX is the scroll offset the finger asks for: the settled offset plus the
                    // drag distance. With width 700 at page 1 (lastMoveX 700), dragging from x 500
                    // to 300 gives 200 + 700 = 900.
                    int desX = (int) (lastPointX - event.getX()) + lastMoveX;
                    if (isCancelMoveToPast) {
                        if (indexWeek >= 0 && indexWeek <= 4) {
                            // A drag toward earlier weeks at page 0, or toward later weeks at page
                            // 4, is ignored, so the strip cannot leave the 0 to 4 range.
                            if (((indexWeek == 0) && (desX < lastMoveX)) || ((indexWeek == 4) && (desX > lastMoveX))) {
                            } else {
                                smoothScrollTo(desX, 0);
                            }
                        }

                    } else {
                        smoothScrollTo(desX, 0);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSlideMode == CalendarManager.SlideMode.HOR) {
                    // A finger moving left (lastPointX > x) means the next week. With width 700,
                    // criticalWidth is 140, so a 200 px leftward swipe moves forward and a 100 px
                    // one snaps back to the same page.
                    if (Math.abs(lastPointX - event.getX()) > 25) {
                        if (lastPointX > event.getX() && Math.abs(lastPointX - event.getX()) >= criticalWidth) {
                            // break leaves the switch, so at a range limit no dates are recomputed
                            // and no snap-back scroll is started.
                            if ((indexWeek >= 4) && isCancelMoveToPast) {
                                break;
                            } else {
                                indexWeek += 1;
                                moveForward();
                                Log.e(TAG, "======> move forward");
                            }
                        } else if (lastPointX < event.getX() && Math.abs(lastPointX - event.getX()) >= criticalWidth) {
                            if ((indexWeek <= 0) && isCancelMoveToPast) {
                                break;
                            } else {
                                indexWeek -= 1;
                                moveBackward();
                                Log.e(TAG, "======> move backward");
                            }
                        }
                        // Neighbour weeks are recomputed only after the anchor has moved, then the
                        // scroll snaps to the page boundary.
                        computeDate();
                        smoothScrollTo(indexWeek * width, 0);
                        // Only a real page change schedules the new week's default selection.
                        // lastMoveX still holds the previous page offset here and is updated just
                        // after.
                        if (indexWeek * width != lastMoveX) {
                            selectFirstDayOfWeek(centerMonth, centerYear);
                        }
                        lastMoveX = indexWeek * width;
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        selectX((int) event.getX());
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    selectX((int) event.getX());
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setRequestDisallowIntercept(boolean requestDisallowIntercept) {
        this.requestDisallowIntercept = requestDisallowIntercept;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int newX = mScroller.getCurrX();
            int newY = mScroller.getCurrY();
            scrollTo(newX, newY);
            invalidate();
        }
    }

    /**
     * The anchor is always a Monday, so adding seven days lands on the next Monday; the centre
     * fields are then read from that Monday.
     */
    private void moveForward() {
        sAnchorCalendar.add(Calendar.DATE, 7);
        centerWeekOfMonth = sAnchorCalendar.get(Calendar.WEEK_OF_MONTH);
        centerMonth = sAnchorCalendar.get(Calendar.MONTH) + 1;
        centerYear = sAnchorCalendar.get(Calendar.YEAR);
    }

    private void moveBackward() {
        sAnchorCalendar.add(Calendar.DATE, -7);
        centerWeekOfMonth = sAnchorCalendar.get(Calendar.WEEK_OF_MONTH);
        centerMonth = sAnchorCalendar.get(Calendar.MONTH) + 1;
        centerYear = sAnchorCalendar.get(Calendar.YEAR);
    }

    /**
     * Waits 300 ms, the snap animation's length, then selects a default day in the new centre
     * week. It picks today's column when TimeUtils reports 0 weeks between the anchor and now,
     * otherwise Monday, column 0. If the anchor's month or year no longer matches the values
     * passed in, nothing is selected.
     */
    private void selectFirstDayOfWeek(final int month, final int year) {
        new CountDownTimer(300, 300) {

            @Override
            public void onTick(long arg0) {

            }

            @Override
            public void onFinish() {
                if ((month - 1 == sAnchorCalendar.get(Calendar.MONTH)) && (year == sAnchorCalendar.get(Calendar.YEAR))) {
                    int days = TimeUtils.getWeekDistanceBetweenTwoDate(sAnchorCalendar, Calendar.getInstance());
                    if (days == 0) {
                        // Uses the same Monday-based mapping as setItemDayModel, where Sunday
                        // becomes 6.
                        int daysOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 2;
                        daysOfWeek = daysOfWeek == -1 ? 6 : daysOfWeek;
                        selectPosition(daysOfWeek);
                    } else {
                        selectPosition(0);
                    }
                }
            }
        }.start();
    }

    /**
     * Maps a touch x to a column using the current view width; an x inside the right padding can
     * yield 7. cellWidth is zero while the content width is under seven pixels, and the integer
     * division then throws ArithmeticException.
     */
    public int detectCell(MotionEvent event) {
        float x = event.getX();
        int cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        return (int) (x - getPaddingLeft()) / cellWidth;
    }

    /**
     * Derives the left and right weeks from a clone of the anchor, seven days before and after, so
     * the anchor itself is not moved. Months are stored 1-based, like centerMonth.
     */
    private void computeDate() {
        Calendar tempLeft = (Calendar) sAnchorCalendar.clone();
        tempLeft.add(Calendar.DATE, -7);
        this.leftMonth = tempLeft.get(Calendar.MONTH) + 1;
        this.leftYear = tempLeft.get(Calendar.YEAR);
        this.leftWeekOfMonth = tempLeft.get(Calendar.WEEK_OF_MONTH);
        tempLeft.add(Calendar.DATE, 14);
        this.rightMonth = tempLeft.get(Calendar.MONTH) + 1;
        this.rightYear = tempLeft.get(Calendar.YEAR);
        this.rightWeekOfMonth = tempLeft.get(Calendar.WEEK_OF_MONTH);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w - getPaddingLeft() - getPaddingRight();
        int xpad = width / 14;
        int h100 = width / 7;
        paddingTop = getPaddingTop();
        criticalWidth = (int) (0.2f * width);
        criticalHeight = (int) (0.2f * h100);
        this.wper2 = xpad;
        this.hper2 = h100 / 2;
        arrayPoint.clear();
        for (int i = 0; i < 7; i++) {
            Point p = new Point(getPaddingLeft() + xpad + i * 2 * xpad, getPaddingTop() + hper2);
            arrayPoint.add(p);
        }
        invalidate();
    }

    /**
     * Maps a tap's x to a column using the cell width from onSizeChanged and stores it as the
     * centre week's selection. The listener is told only for columns 0 to 6, with that day's solar
     * year, month and date. A column outside that range is still stored and then matches no drawn
     * cell.
     */
    public void selectX(int mx) {
        int cellWidth = width / 7;
        int position = (mx - getPaddingLeft()) / cellWidth;
        String dateSelected = centerYear + "/" + centerMonth + "/" + centerWeekOfMonth;
        int positionSelecetd = -1;
        if (regionSelected.containsKey(dateSelected)) {
            positionSelecetd = regionSelected.get(dateSelected);
        }
        if (mListCellCenter == null || mListCellCenter.size() <= 0) {
            return;
        }
        // Without enableClickAgainDate, tapping the column already stored for this week does
        // nothing.
        if (!enableClickAgainDate) {
            if (positionSelecetd == position) {

            } else {
                regionSelected.clear();
                regionSelected.put(dateSelected, position);
                if (position >= 0 && position < 7) {
                    ItemDayModel item = mListCellCenter.get(position);
                    if (onDateSelectedListener != null) {
                        onDateSelectedListener.onDateSelected(111, item.solarYear, item.solarMonth, item.solarDate);
                    }
                }
                if (!isDisableViewSelected) {
                    invalidate();
                }
            }
        } else {
            // Allow re-selecting the same date, but at most once per second
            if (enableSecondClickAgainDate) {
                enableSecondClickAgainDate = false;
                regionSelected.clear();
                regionSelected.put(dateSelected, position);
                if (position >= 0 && position < 7) {
                    ItemDayModel item = mListCellCenter.get(position);
                    if (onDateSelectedListener != null) {
                        onDateSelectedListener.onDateSelected(111, item.solarYear, item.solarMonth, item.solarDate);
                    }
                }
                if (!isDisableViewSelected) {
                    invalidate();
                }
                // The Handler uses the calling thread's looper, which is the UI thread for touch
                // events, and clears the lock one second later. Taps in between are dropped, even
                // on another column.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        enableSecondClickAgainDate = true;
                    }
                }, 1000L);
            }
        }
    }

    /**
     * Works like selectX without the repeat handling. Re-selecting the stored column does nothing;
     * otherwise the column replaces any earlier selection and, if it is 0 to 6, the listener gets
     * that day.
     */
    public void selectPosition(int position) {
        String dateSelected = centerYear + "/" + centerMonth + "/" + centerWeekOfMonth;
        int positionSelecetd = -1;
        if (regionSelected.containsKey(dateSelected)) {
            positionSelecetd = regionSelected.get(dateSelected);
        }
        if (mListCellCenter == null || mListCellCenter.size() <= 0) {
            return;
        }
        if (positionSelecetd == position) {

        } else {
            regionSelected.clear();
            regionSelected.put(dateSelected, position);
            if (position >= 0 && position < 7) {
                ItemDayModel item = mListCellCenter.get(position);
                if (onDateSelectedListener != null) {
                    onDateSelectedListener.onDateSelected(111, item.solarYear, item.solarMonth, item.solarDate);
                }
            }
            if (!isDisableViewSelected) {
                invalidate();
            }
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    public void setEnableClickAgainDate(boolean enableClickAgainDate) {
        this.enableClickAgainDate = enableClickAgainDate;
    }

    /**
     * Measures the distance from the Scroller's final X rather than the current scroll. Each new
     * animation therefore starts at the previous target and runs to fx.
     */
    private void smoothScrollTo(int fx, int fy) {
        int dx = fx - mScroller.getFinalX();
        int dy = fy - mScroller.getFinalY();
        smoothScrollBy(dx, dy);
    }

    /**
     * Every animation lasts 300 ms, and invalidate starts the computeScroll loop that applies it.
     */
    private void smoothScrollBy(int dx, int dy) {
        mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy, 300);
        invalidate();
    }
}

/*
 * Draws one month of a solar and lunar calendar as a grid of 28, 35 or 42 day cells, and turns
 * taps into date selection. Cell centers are computed into static point lists shared by all
 * instances, either in onSizeChanged or lazily on first draw. The half cell sizes wper2 and hper2
 * then drive all later drawing and hit testing. drawContent paints each day's backgrounds, solar
 * number, lunar number and examination count badge from the Month's day list, with colors chosen
 * by today, selection, special-day and in-month state. A tap maps its position back to a cell
 * index and either selects that date through the LunarView or asks it to move to the previous or
 * next month; setSelectedDay makes the same selection from code.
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
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.lanvebex.application.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Custom View with no child views; all content is painted on the canvas, and the pixel sizes below
 * are read once in a constructor.
 */
public class MonthItemView extends View {
    public static final int MONTH_KEY = 1;
    public static final int EVENT_KEY = 2;
    private int parentKey;

    protected Paint mPaintTextContent;

    /**
     * Cell heights for six-, five- and four-row grids. They are static, so the most recently sized
     * instance writes them for all, and init reads them before this instance has been sized.
     */
    public static int cellW6, cellW5, cellW4;
    /**
     * Cell-center lists, one per row count, shared by all instances; arrayPoint refers to the one
     * matching this month's day count and is indexed the same way as the month day list.
     */
    protected static ArrayList<Point> arrayPointSixWeek = new ArrayList<>();
    protected static ArrayList<Point> arrayPointFiveWeek = new ArrayList<>();
    protected static ArrayList<Point> arrayPointFourWeek = new ArrayList<>();
    protected ArrayList<Point> arrayPoint = new ArrayList<>();
    protected HashMap<String, Integer> regionSelected = new HashMap<>();
    /**
     * wper2 is half a cell width (width / 14, since there are seven columns) and hper2 is half a
     * cell height for the current row count; both are offsets from a cell center to its edge.
     */
    int wper2, hper2;
    private int width;

    /**
     * Number of day cells in mMonth, fixed in init; the values 42, 35 and 28 each select a layout.
     */
    private int listSize;
    private LunarView mLunarView;
    private int itemHeight;
    protected Month mMonth;
    private int normalTextColor;
    private int todayTextColor;
    private int unfocusTextColor;
    private int specialTextColor;
    private GradientDrawable drawableSelectedDay;
    private GradientDrawable drawableToday;
    private GradientDrawable drawableTodaySelected;
    private GradientDrawable drawableEvent;
    private GradientDrawable drawableSystemEvent;
    private BitmapDrawable drawableHacdao, drawableHoangdao;
    private GradientDrawable drawableBgExamination;
    private GradientDrawable drawableNumberExamination;
    /**
     * Rows in the grid; init replaces it with listSize / 7 before onSizeChanged divides the height
     * by it.
     */
    private int lineCount = 6;
    /**
     * Inset in pixels (4 dp) between a cell edge and its round backgrounds; it is also the unit
     * for the badge width.
     */
    private int marginDrawable;
    private boolean isDisplayHoangdao = true;
    private boolean selectFirstDay = false;
    private boolean isNewEvent;
    private int numScroll = 0;
    /**
     * Cell index of the selected day in the day list, or -1 for none; drawContent compares it with
     * its loop index.
     */
    private int selectedPosition = -1;
    /**
     * When true, tapping a day outside the month selects it instead of switching month, and today
     * is drawn with the selected-today background.
     */
    private boolean isDisableViewSelected = false;
    private String TAG = this.getClass().getSimpleName();
    /**
     * Reused bounds holders, so drawing allocates no Rect per cell.
     */
    private Rect solarRect = new Rect();
    private Rect lunarRect = new Rect();
    private Rect numExaminationRect = new Rect();
    private OnDateSelectedListener onDateSelectedListener;
    private int imgSpecialSize;
    private int mTvSolarDateSize;
    private int mTvLunarDateSize;
    private int mTvNumExamSize;
    private int mTvMarginBottom;
    private int mTvMarginTop;
    private int hoangDaoMarginRight;
    private int hoangDaoMarginTop;
    int[] mPosHover = new int[2];
    private int eventMarginTop;
    private int parent = 1;

    /**
     * Receives the row index (selectedPosition / 7) of a newly selected day, fetched from the
     * LunarView.
     */
    public interface OnLineChooseListener {
        void onLineChange(int line);
    }

    public interface OnLineCountChangeListener {
        void onLineCountChange(int lineCount);
    }

    /**
     * Each size is read from the WeekView styled attributes by index, falling back to a dp or sp
     * default converted for this display. The TypedArray is recycled before init, which needs
     * mMonth to be set already.
     */
    public MonthItemView(Context context, Month month, LunarView lunarView, AttributeSet attrs) {
        super(context);
        this.mMonth = month;
        this.mLunarView = lunarView;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WeekView);
        imgSpecialSize = a.getDimensionPixelSize(3, convertDpToPixel(10, context));
        mTvSolarDateSize = a.getDimensionPixelSize(9, convertSpToPixel(19, context));
        mTvLunarDateSize = a.getDimensionPixelSize(5, convertSpToPixel(12, context));
        mTvNumExamSize = convertSpToPixel(9, context);
        mTvMarginBottom = a.getDimensionPixelSize(4, convertDpToPixel(3, context));
        mTvMarginTop = a.getDimensionPixelSize(8, convertDpToPixel(5, context));
        hoangDaoMarginRight = a.getDimensionPixelSize(1, convertDpToPixel(2.5f, context));
        hoangDaoMarginTop = a.getDimensionPixelSize(2, convertDpToPixel(10, context));
        eventMarginTop = a.getDimensionPixelSize(0, convertDpToPixel(3, context));
        a.recycle();
        init();

    }

    /**
     * Converts dp using densityDpi / 160 and truncates the result. For example, 10 dp at 480 dpi
     * gives 3 * 10 = 30 px, and 2.5 dp at 240 dpi gives 3 px (3.75 truncated). Without a context
     * the dp value is returned unchanged.
     */
    public static int convertDpToPixel(float dp, Context context) {
        if (context == null) {
            return (int) dp;
        }

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float pixels = metrics.densityDpi / 160f;
        return (int) (dp * pixels);
    }

    /**
     * Uses scaledDensity, so the user's font scale is applied; for example, 12 sp at a
     * scaledDensity of 3.0 gives 36 px. The result is truncated, and unlike the dp helper this one
     * needs a non-null context.
     */
    public static int convertSpToPixel(float sp, Context context) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Layout constructor; no LunarView is assigned here, and the solar-date default size is 18 sp
     * instead of 19.
     */
    public MonthItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflated from a layout, the view shows the current month.
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the + 1.
        this.mMonth = new Month(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, 1);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WeekView);
        imgSpecialSize = a.getDimensionPixelSize(3, convertDpToPixel(10, context));
        mTvSolarDateSize = a.getDimensionPixelSize(9, convertSpToPixel(18, context));
        mTvLunarDateSize = a.getDimensionPixelSize(5, convertSpToPixel(12, context));
        mTvNumExamSize = convertSpToPixel(9, context);
        mTvMarginBottom = a.getDimensionPixelSize(4, convertDpToPixel(3, context));
        mTvMarginTop = a.getDimensionPixelSize(8, convertDpToPixel(5, context));
        hoangDaoMarginRight = a.getDimensionPixelSize(1, convertDpToPixel(2.5f, context));
        hoangDaoMarginTop = a.getDimensionPixelSize(2, convertDpToPixel(10, context));
        eventMarginTop = a.getDimensionPixelSize(0, convertDpToPixel(3, context));
        a.recycle();
        init();
    }

    public void setDisableViewSelected(boolean isDisableViewSelected) {
        this.isDisableViewSelected = isDisableViewSelected;
    }

    /**
     * Builds the shared Paint and loads colors and drawables. It must run after mMonth is set,
     * because it sizes the grid from the month's day list.
     */
    public void init() {
        mPaintTextContent = new Paint();
        mPaintTextContent.setAntiAlias(true);
        mPaintTextContent.setColor(Color.BLUE);
        mPaintTextContent.setDither(true);
        mPaintTextContent.setAlpha(128);
        // A throwaway TextView applies the text style so that its resolved typeface can be copied
        // to the Paint; below API 21 the Paint keeps the default typeface.
        TextView textView = new TextView(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAppearance(com.smedic365.android.R.style.AppTheme_WeekViewMediumTextStyle);
            mPaintTextContent.setTypeface(textView.getTypeface());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //noinspection deprecation
            textView.setTextAppearance(getContext(), com.smedic365.android.R.style.AppTheme_WeekViewMediumTextStyle);
            mPaintTextContent.setTypeface(textView.getTypeface());
        }

        normalTextColor = ContextCompat.getColor(getContext(), android.R.color.black);
        unfocusTextColor = ContextCompat.getColor(getContext(), com.smedic365.android.R.color.gray_66);
        specialTextColor = ContextCompat.getColor(getContext(), com.smedic365.android.R.color.spec_red);
        todayTextColor = ContextCompat.getColor(getContext(), android.R.color.white);
        // Each cast expects the resource to inflate to a GradientDrawable or a BitmapDrawable; any
        // other type throws a ClassCastException here.
        drawableSelectedDay = (GradientDrawable) ResourcesCompat.getDrawable(getContext().getResources(), com.smedic365.android.R.drawable.background_selected_day_item, null);
        drawableToday = (GradientDrawable) ResourcesCompat.getDrawable(getContext().getResources(), com.smedic365.android.R.drawable.background_today_item, null);
        drawableHoangdao = (BitmapDrawable) ResourcesCompat.getDrawable(getContext().getResources(), com.smedic365.android.R.drawable.vang_to_vien_new_home, null);
        drawableHacdao = (BitmapDrawable) ResourcesCompat.getDrawable(getContext().getResources(), com.smedic365.android.R.drawable.den_to_vien_new_home, null);
        drawableEvent = (GradientDrawable) ResourcesCompat.getDrawable(getContext().getResources(), com.smedic365.android.R.drawable.background_img_event_month, null);
        drawableSystemEvent = (GradientDrawable) ResourcesCompat.getDrawable(getContext().getResources(), com.smedic365.android.R.drawable.background_img_system_event_month, null);
        drawableTodaySelected = (GradientDrawable) ResourcesCompat.getDrawable(getContext().getResources(), com.smedic365.android.R.drawable.background_today_selected_new, null);
        drawableBgExamination = (GradientDrawable) ResourcesCompat.getDrawable(getContext().getResources(), com.smedic365.android.R.drawable.background_examination, null);
        drawableNumberExamination = (GradientDrawable) ResourcesCompat.getDrawable(getContext().getResources(), com.smedic365.android.R.drawable.background_number_examination, null);
        marginDrawable = convertDpToPixel(4, getContext());
        listSize = mMonth.getMonthDayList().size();
        // For example, 42 cells give 6 rows, 35 give 5 and 28 give 4.
        lineCount = listSize / 7;
        // Takes the half height from static cell sizes that another instance may already have
        // computed. They are still zero before any instance has been sized, and onSizeChanged
        // overwrites hper2 in any case.
        if (listSize == 42) {
            hper2 = cellW6 / 2;
        } else if (listSize == 35) {
            hper2 = cellW5 / 2;
        } else {
            hper2 = cellW4 / 2;
        }
    }

    /**
     * Paints every cell in order: examination background, today or selection background, solar
     * number, lunar number, then examination badge. It needs arrayPoint to hold at least listSize
     * points, and builds them from the measured size first if the list is empty.
     */
    public void drawContent(Canvas canvas) {
        canvas.save();
        if (arrayPoint == null || arrayPoint.size() == 0) {
            getArrayPoint();
        }
        for (int i = 0; i < listSize; i++) {
            ItemDayModel objDay = mMonth.getMonthDayList().get(i);
            String text = "" + objDay.solarDate;
            String subText = "" + objDay.lunarDate;
            String numExamination = "" + objDay.numberExamination;
            Point point = arrayPoint.get(i);
            //ve background cho ngay co kiem tra
            if (objDay.isExamination && i != selectedPosition) {
                // Round backgrounds are squares of side 2 * (wper2 - marginDrawable) centered on
                // the cell; for example, wper2 50 and margin 8 give an 84 px square from x - 42 to
                // x + 42. The selected cell gets no examination background, only its selection
                // background.
                drawableBgExamination.setBounds(point.x - (wper2 - marginDrawable), point.y - (wper2 - marginDrawable), point.x + (wper2 - marginDrawable), point.y + (wper2 - marginDrawable));
                drawableBgExamination.draw(canvas);
            }

            //ve background cho ngay duoc chon mac dinh hoac ngay hien tai hoac ngay duoc chon sau khi setDisableViewSeleced(true)
            if (!isDisableViewSelected) {
                if (objDay.isCurrentDay && i == selectedPosition) {
                    drawableTodaySelected.setBounds(point.x - (wper2 - marginDrawable), point.y - (wper2 - marginDrawable), point.x + (wper2 - marginDrawable), point.y + (wper2 - marginDrawable));
                    drawableTodaySelected.draw(canvas);
                } else if (objDay.isCurrentDay) {
                    drawableToday.setBounds(point.x - (wper2 - marginDrawable), point.y - (wper2 - marginDrawable), point.x + (wper2 - marginDrawable), point.y + (wper2 - marginDrawable));
                    drawableToday.draw(canvas);
                } else if (i == selectedPosition) {
                    drawableTodaySelected.setBounds(point.x - (wper2 - marginDrawable), point.y - (wper2 - marginDrawable), point.x + (wper2 - marginDrawable), point.y + (wper2 - marginDrawable));
                    drawableTodaySelected.draw(canvas);
                }
            } else {
                // With selection display disabled, today and the selected cell share the same
                // today-selected background.
                if (objDay.isCurrentDay || i == selectedPosition) {
                    drawableTodaySelected.setBounds(point.x - (wper2 - marginDrawable), point.y - (wper2 - marginDrawable), point.x + (wper2 - marginDrawable), point.y + (wper2 - marginDrawable));
                    drawableTodaySelected.draw(canvas);
                }
            }

            // Color priority is white for today, then red for special days inside the month,
            // otherwise black; the else branch produces the same colors in a different order.
            if (!isDisableViewSelected) {
                if (objDay.isCurrentDay) {
                    mPaintTextContent.setColor(todayTextColor);
                } else if (objDay.getISpecialDay() && objDay.isInCurrentMonth()) {
                    mPaintTextContent.setColor(specialTextColor);
                } else {
                    mPaintTextContent.setColor(normalTextColor);
                }
            } else {
                if (!objDay.isCurrentDay) {
                    if (objDay.getISpecialDay() && objDay.isInCurrentMonth()) {
                        mPaintTextContent.setColor(specialTextColor);
                    } else {
                        mPaintTextContent.setColor(normalTextColor);
                    }
                } else {
                    mPaintTextContent.setColor(todayTextColor);
                }
            }
            // Days from neighbouring months are drawn at alpha 122 of 255, about half opacity.
            // Alpha is set after the color because setColor also replaces the alpha.
            if (!objDay.isInCurrentMonth) {
                mPaintTextContent.setAlpha(122);
            } else {
                mPaintTextContent.setAlpha(255);
            }
            mPaintTextContent.setTextSize(mTvSolarDateSize);
            mPaintTextContent.getTextBounds(text, 0, text.length(), solarRect);

            //set mau neu ngay duoc chon mac dinh hoac ngay hien tai
            if (i == selectedPosition || objDay.isCurrentDay) {
                mPaintTextContent.setColor(todayTextColor);
            }
            // The text is centered horizontally by half its measured width, and its baseline sits
            // mTvMarginTop below the cell center, raised by half the text height.
            canvas.drawText("" + objDay.solarDate, point.x - solarRect.width() / 2, point.y + mTvMarginTop - solarRect.height() / 2, mPaintTextContent);
            mPaintTextContent.setTextSize(mTvLunarDateSize);
            if (objDay.getISpecialDay() && objDay.isInCurrentMonth()) {
                mPaintTextContent.setColor(specialTextColor);
            } else {
                mPaintTextContent.setColor(unfocusTextColor);
            }
            //ve ngay am
            if (objDay.lunarDate == 1 || objDay.lunarDate == 15) {
                if (objDay.lunarDate == 1) {
                    subText += "/" + objDay.lunarMonth;
                }
                if (!isDisableViewSelected) {
                    if (objDay.isInCurrentMonth()) {
                        mPaintTextContent.setColor(specialTextColor);
                    }
                } else {
                    if (objDay.isInCurrentMonth()) {
                        if (!objDay.isCurrentDay) {
                            mPaintTextContent.setColor(specialTextColor);
                        } else {
                            mPaintTextContent.setColor(todayTextColor);
                        }

                    }
                }

            }
            // The selected day and the current day always get white lunar text, overriding the
            // colors chosen above.
            if (i == selectedPosition || objDay.isCurrentDay) {
                mPaintTextContent.setColor(todayTextColor);
            }
            // Set again because the setColor calls above reset the alpha.
            if (!objDay.isInCurrentMonth) {
                mPaintTextContent.setAlpha(122);
            } else {
                mPaintTextContent.setAlpha(255);
            }

            mPaintTextContent.getTextBounds(subText, 0, subText.length(), lunarRect);
            // The lunar text baseline sits near the bottom of the cell: hper2 below the center,
            // minus mTvMarginBottom, raised by half the text height.
            canvas.drawText("" + subText, point.x - lunarRect.width() / 2, point.y + hper2 - mTvMarginBottom - lunarRect.height() / 2, mPaintTextContent);

            //ve vong tron so luong item kiem tra
            if (objDay.isExamination) {
                // The badge occupies the cell's top-right corner, from hper2 above the center down
                // to hper2 / 2 above it, and is 4 * marginDrawable wide, ending at the right edge.
                // For example, center (150, 50), wper2 50, hper2 50 and margin 8 give left 168,
                // top 0, right 200 and bottom 25.
                int top = point.y - hper2;
                int right = point.x + wper2;
                int left = point.x + wper2 - marginDrawable * 4;
                int bottom = point.y - hper2 / 2;
                drawableNumberExamination.setAlpha(255);
                drawableNumberExamination.setBounds(left, top, right, bottom);
                drawableNumberExamination.draw(canvas);
                mPaintTextContent.setTextSize(mTvNumExamSize);
                mPaintTextContent.getTextBounds(numExamination, 0, numExamination.length(), numExaminationRect);
                mPaintTextContent.setColor(todayTextColor);
                // The count is centered on the badge's horizontal middle (left + 2 *
                // marginDrawable) and raised by half its height from the badge bottom.
                canvas.drawText(numExamination, left + marginDrawable * 4 / 2 - numExaminationRect.width() / 2, bottom - numExaminationRect.height() / 2, mPaintTextContent);
            }
        }
        // Balances the save at the start of drawContent.
        canvas.restore();
    }

    /**
     * Draws a day's marker icons within the given cell box. A hoang dao or hac dao image goes at
     * the top when hoangDao is 1 or -1, with no image for other values. An event marker follows,
     * and a personal-event marker sits one imgSpecialSize lower.
     */
    private void showItemDefault(ItemDayModel objDay, Canvas canvas, int left, int top, int right, int bottom, Point point, Rect subRect) {
        // hoang dao
        if (objDay.hoangDao == 1) {
            drawableHoangdao.setBounds(left + eventMarginTop / 2, top, right - eventMarginTop / 2,
                    top + imgSpecialSize - eventMarginTop);
            drawableHoangdao.draw(canvas);
        } else if (objDay.hoangDao == -1) {
            drawableHacdao.setBounds(left + eventMarginTop / 2, top, right - eventMarginTop / 2,
                    top + imgSpecialSize - eventMarginTop);
            drawableHacdao.draw(canvas);
        }
        // The month's full-moon and special-event switches decide whether a day's own flags are
        // shown; both kinds of event share one marker.
        boolean isRamEventShow = objDay.isRamEventExisting && mMonth.isShowFullMoon();
        boolean isSystemEventShow = objDay.isSystemEventExisting && mMonth.isShowSpecialEvents();
        // top is reset to 1.5 sub-text heights above point.y + mTvMarginTop, the same offset the
        // solar number uses, instead of using the top passed in.
        int distanceSpec = (subRect.height() * 3) / 2;
        top = point.y + mTvMarginTop - distanceSpec;
        if (isRamEventShow || isSystemEventShow) {
            if (objDay.isInCurrentMonth) {
                drawableSystemEvent.setAlpha(255);
            } else {
                drawableSystemEvent.setAlpha(122);
            }

            // Each marker is inset by eventMarginTop / 2 on both sides and is imgSpecialSize -
            // eventMarginTop tall.
            drawableSystemEvent.setBounds(left + eventMarginTop / 2, top, right - eventMarginTop / 2, top + imgSpecialSize - eventMarginTop);
            drawableSystemEvent.draw(canvas);
        }

        if (objDay.isPersionalEventExisting) {
            if (objDay.isInCurrentMonth) {
                drawableEvent.setAlpha(255);
            } else {
                drawableEvent.setAlpha(122);
            }
            drawableEvent.setBounds(left + eventMarginTop / 2, top + imgSpecialSize, right - eventMarginTop / 2, top + imgSpecialSize - eventMarginTop + imgSpecialSize);
            drawableEvent.draw(canvas);
        }
    }

    public void setDisplayHoangdao(boolean displayHoangdao) {
        isDisplayHoangdao = displayHoangdao;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = (int) (parentWidth * 6f / 7f);
        this.setMeasuredDimension(parentWidth, parentHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN returns true so the view receives the matching ACTION_UP. Selection happens
        // only on release, and all other actions go to the default handling.
        int actionId = event.getAction();
        switch (actionId) {
            case MotionEvent.ACTION_DOWN:
                return true;

            case MotionEvent.ACTION_UP:
                int x = (int) event.getX();
                int y = (int) event.getY();
                selectPosition(x, y);
                break;
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        int height = h - getPaddingBottom() - getPaddingTop();
        // These sizes come from the current size, and the static point lists below are rebuilt
        // when empty or when the size changes.
        wper2 = width / 14;
        // itemHeight divides by lineCount, which init has already set from the day list.
        itemHeight = height / lineCount;
        hper2 = itemHeight / 2;
        cellW6 = height / 6;
        itemMarginFiveWeek = cellW6 / 6;
        itemMarginFourWeek = (cellW6 * 2) / 5;
        // Five rows leave six margins (above, between and below the rows); four rows leave five.
        cellW5 = (height - itemMarginFiveWeek * 6) / 5;
        cellW4 = (height - itemMarginFourWeek * 5) / 4;

        if (listSize == 42) {
            // The list is rebuilt when it is missing or this view's size changed. A new list
            // object is created, so instances still holding the previous list keep using it.
            if (arrayPointSixWeek == null || arrayPointSixWeek.size() == 0 || w != oldw || h != oldh) {
                arrayPointSixWeek = new ArrayList<>();
                //tinh vi tri trung tam cua moi item
                for (int k = 0; k < 42; k++) {
                    // Center of cell k: column k % 7 times the cell width plus half a cell, and
                    // row k / 7 times cellW6 plus half. For example, k = 9 with wper2 50 and
                    // cellW6 100 gives (250, 150) without padding.
                    Point point = new Point(k % 7 * 2 * wper2 + 0 + wper2, getPaddingTop() + cellW6 * (k / 7) + cellW6 / 2);
                    arrayPointSixWeek.add(point);
                }
            }
            arrayPoint = arrayPointSixWeek;
            hper2 = cellW6 / 2;
        } else if (listSize == 35) {
            if (arrayPointFiveWeek == null || arrayPointFiveWeek.size() == 0 || w != oldw || h != oldh) {
                arrayPointFiveWeek = new ArrayList<>();
                for (int k = 0; k < 35; k++) {
                    // Rows are spaced cellW5 + itemMarginFiveWeek apart after one leading margin;
                    // for example, row 1 with values 100 and 16 is centered at 116 + 16 + 50 =
                    // 182.
                    Point point = new Point(k % 7 * 2 * wper2 + 0 + wper2, getPaddingTop() + (cellW5 + itemMarginFiveWeek) * (k / 7) + itemMarginFiveWeek + cellW5 / 2);
                    arrayPointFiveWeek.add(point);
                }
            }
            arrayPoint = arrayPointFiveWeek;
            hper2 = cellW5 / 2;
        } else if (listSize == 28) {
            if (arrayPointFourWeek == null || arrayPointFourWeek.size() == 0 || w != oldw || h != oldh) {
                arrayPointFourWeek = new ArrayList<>();
                for (int k = 0; k < 28; k++) {
                    // Same spacing for four rows; row 1 with values 100 and 40 is centered at 140
                    // + 40 + 50 = 230.
                    Point point = new Point(k % 7 * 2 * wper2 + 0 + wper2, getPaddingTop() + (cellW4 + itemMarginFourWeek) * (k / 7) + itemMarginFourWeek + cellW4 / 2);
                    arrayPointFourWeek.add(point);
                }
            }
            arrayPoint = arrayPointFourWeek;
            hper2 = cellW4 / 2;
        }
        // Redraws so that the new geometry is used.
        invalidate();
    }

    /**
     * Lazy form of onSizeChanged, called from drawContent and working from the measured size. It
     * builds a point list only when none exists, so an existing shared list is reused as it is.
     * For any other list size, arrayPoint is left as it was.
     */
    private void getArrayPoint() {
        width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight() - getPaddingBottom() - getPaddingTop();
        wper2 = width / 14;
        itemHeight = height / lineCount;
        hper2 = itemHeight / 2;
        cellW6 = height / 6;
        itemMarginFiveWeek = cellW6 / 6;
        itemMarginFourWeek = (cellW6 * 2) / 5;
        cellW5 = (height - itemMarginFiveWeek * 6) / 5;
        cellW4 = (height - itemMarginFourWeek * 5) / 4;
        if (listSize == 42) {
            if (arrayPointSixWeek == null || arrayPointSixWeek.size() == 0) {
                arrayPointSixWeek = new ArrayList<>();
                //tinh vi tri trung tam cua moi item
                for (int k = 0; k < 42; k++) {
                    Point point = new Point(k % 7 * 2 * wper2 + 0 + wper2, getPaddingTop() + cellW6 * (k / 7) + cellW6 / 2);
                    arrayPointSixWeek.add(point);
                }
            }
            arrayPoint = arrayPointSixWeek;
            hper2 = cellW6 / 2;
        } else if (listSize == 35) {
            if (arrayPointFiveWeek == null || arrayPointFiveWeek.size() == 0) {
                arrayPointFiveWeek = new ArrayList<>();
                for (int k = 0; k < 35; k++) {
                    Point point = new Point(k % 7 * 2 * wper2 + 0 + wper2, getPaddingTop() + (cellW5 + itemMarginFiveWeek) * (k / 7) + itemMarginFiveWeek + cellW5 / 2);
                    arrayPointFiveWeek.add(point);
                }
            }
            arrayPoint = arrayPointFiveWeek;
            hper2 = cellW5 / 2;
        } else if (listSize == 28) {
            if (arrayPointFourWeek == null || arrayPointFourWeek.size() == 0) {
                arrayPointFourWeek = new ArrayList<>();
                for (int k = 0; k < 28; k++) {
                    Point point = new Point(k % 7 * 2 * wper2 + 0 + wper2, getPaddingTop() + (cellW4 + itemMarginFourWeek) * (k / 7) + itemMarginFourWeek + cellW4 / 2);
                    arrayPointFourWeek.add(point);
                }
            }
            arrayPoint = arrayPointFourWeek;
            hper2 = cellW4 / 2;
        }
    }

    /**
     * Row margins for five- and four-row grids; static, like the cell sizes.
     */
    public static int itemMarginFiveWeek, itemMarginFourWeek;

    /**
     * Turns a touch into a cell index: column is x / (2 * wper2), row is y divided by the row
     * pitch for the current row count, and index is row * 7 + column. For example, x 250 and y 150
     * in a 42-cell grid with wper2 50 and cellW6 100 give column 2, row 1, index 9.
     */
    private void selectPosition(int x, int y) {
        int widthCurrent = wper2 * 2;
        int i = x / widthCurrent;
        int j;
        int sizeList = mMonth.getMonthDayList().size();
        if (sizeList == 42) {
            j = y / cellW6;
        } else if (sizeList == 35) {
            j = y / (cellW5 + itemMarginFiveWeek);

        } else {
            j = y / (cellW4 + itemMarginFourWeek);
        }
        int index = j * 7 + i;
        // Tapping the already selected cell does nothing, and indices outside the day list, such
        // as a tap below the last row, are ignored.
        if (index != selectedPosition) {
            if (index >= 0 && index < mMonth.getMonthDayList().size()) {
                selectedPosition = index;
                ItemDayModel objDay = mMonth.getMonthDayList().get(index);
                // An out-of-month day in the first row belongs to the previous month and any other
                // to the next; the LunarView switches month using that solar date. With selection
                // display disabled, the day is selected in place instead.
                if (!objDay.isInCurrentMonth() && !isDisableViewSelected) {
                    if (index / 7 == 0) {
                        mLunarView.showPrevMonth(objDay.getSolarDate());
                    } else {
                        mLunarView.showNextMonth(objDay.getSolarDate());
                    }
                } else {
                    // The selection goes to the LunarView first, then the view redraws, then the
                    // row listener gets the new row.
                    mLunarView.selectDate(objDay);
                    invalidate();
                    if (mLunarView.getOnLineChooseListener() != null) {
                        mLunarView.getOnLineChooseListener().onLineChange(selectedPosition / 7);
                    }
                }
            }
        }
    }


    /**
     * selectedDay 0 means a default: today's cell when this is today's month, otherwise day 1. Any
     * other value is looked up as a day of this month.
     */
    protected void setSelectedDay(int selectedDay) {
        if (mMonth.isMonthOfToday() && selectedDay == 0)
            selectedPosition = mMonth.getIndexOfToday();
        else {
            int day = selectedDay;
            if (day == 0) {
                day = 1;
            }
            selectedPosition = mMonth.getIndexOfDayInCurMonth(day);
        }
        invalidate();

        // The row listener and the LunarView are told only when a cell was found and either a day
        // was asked for explicitly or the LunarView wants a pick on month change. The redraw above
        // happens in every case.
        if (selectedPosition != -1 && (selectedDay != 0 || mLunarView.getShouldPickOnMonthChange())) {
            ItemDayModel object = mMonth.getMonthDayList().get(selectedPosition);

            if (mLunarView.getOnLineChooseListener() != null) {
                mLunarView.getOnLineChooseListener().onLineChange(selectedPosition / 7);

            }
            mLunarView.selectDate(object);

        }
    }


    public void setParent(int parent) {
        this.parent = parent;
    }

    /**
     * Row count derived from the current day list; for example, 35 cells give 5.
     */
    public int getLineCount() {
        return mMonth.getMonthDayList().size() / 7;
    }
}

// Stand-in for the WheelPicker library (com.aigestudio.wheelpicker), written for this project; it
// is not the library's code. DateWheels: the shared inner workings of WheelDatePicker and
// WheelDateTimePicker: the selected day, month (1-12), year and, for the date-time picker, hour and
// minute; the look settings; drawing one wheel column per field; and dragging a column up or down
// by whole rows. A change made by dragging calls onChanged; changes made from code do not.
package com.aigestudio.wheelpicker.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

final class DateWheels {

    static final int ALIGN_CENTER = 0;
    static final int ALIGN_LEFT = 1;
    static final int ALIGN_RIGHT = 2;

    private static final int DAY = 0;
    private static final int MONTH = 1;
    private static final int YEAR = 2;
    private static final int HOUR = 3;
    private static final int MINUTE = 4;
    private static final int YEAR_START = 1900;
    private static final int YEAR_END = 2100;

    private final View view;
    private final int[] columns;
    private final Runnable onChanged;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint curtainPaint = new Paint();

    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;

    int visibleItemCount = 7;
    boolean atmospheric = false;
    boolean curtain = false;
    boolean curved = false;
    int curtainColor = 0x88FFFFFF;
    int itemTextColor = 0xFF888888;
    // Kept for their getters; no indicator is drawn, as nothing turns the indicator on.
    int indicatorColor = 0xFFEE3333;
    int indicatorSize;
    int selectedItemTextColor = Color.BLACK;
    int alignDay = ALIGN_CENTER;
    int alignMonth = ALIGN_CENTER;
    int alignYear = ALIGN_CENTER;

    private int touchColumn = -1;
    private float touchDownY;
    private float dragOffset;

    DateWheels(View view, boolean withTime, Runnable onChanged) {
        this.view = view;
        this.onChanged = onChanged;
        this.columns = withTime ? new int[]{DAY, MONTH, YEAR, HOUR, MINUTE} : new int[]{DAY, MONTH, YEAR};
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, view.getResources().getDisplayMetrics()));
        indicatorSize = (int) view.getResources().getDisplayMetrics().density;
        curtainPaint.setStyle(Paint.Style.FILL);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    void setYearAndMonth(int year, int month) {
        this.year = year;
        this.month = Math.max(1, Math.min(month, 12));
        this.day = Math.min(day, daysInMonth());
        view.invalidate();
    }

    void setSelectedDay(int day) {
        this.day = Math.max(1, Math.min(day, daysInMonth()));
        view.invalidate();
    }

    void setSelectedHour(int hour) {
        this.hour = Math.max(0, Math.min(hour, 23));
        view.invalidate();
    }

    void setSelectedMinute(int minute) {
        this.minute = Math.max(0, Math.min(minute, 59));
        view.invalidate();
    }

    Date selectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, 0);
        return calendar.getTime();
    }

    private int minimum(int column) {
        switch (column) {
            case DAY:
            case MONTH:
                return 1;
            case YEAR:
                return Math.min(YEAR_START, year);
            default:
                return 0;
        }
    }

    private int maximum(int column) {
        switch (column) {
            case DAY:
                return daysInMonth();
            case MONTH:
                return 12;
            case YEAR:
                return Math.max(YEAR_END, year);
            case HOUR:
                return 23;
            default:
                return 59;
        }
    }

    private int value(int column) {
        switch (column) {
            case DAY:
                return day;
            case MONTH:
                return month;
            case YEAR:
                return year;
            case HOUR:
                return hour;
            default:
                return minute;
        }
    }

    private void setValue(int column, int value) {
        switch (column) {
            case DAY:
                day = value;
                break;
            case MONTH:
                month = value;
                break;
            case YEAR:
                year = value;
                break;
            case HOUR:
                hour = value;
                break;
            default:
                minute = value;
                break;
        }
        day = Math.min(day, daysInMonth());
    }

    private static String text(int column, int value) {
        return column == YEAR ? String.valueOf(value) : String.format("%02d", value);
    }

    private int align(int column) {
        switch (column) {
            case DAY:
                return alignDay;
            case MONTH:
                return alignMonth;
            case YEAR:
                return alignYear;
            default:
                return ALIGN_CENTER;
        }
    }

    private float itemHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (metrics.descent - metrics.ascent) * 1.6f;
    }

    int desiredWidth() {
        return (int) (paint.measureText("0000") * 1.5f * columns.length);
    }

    int desiredHeight() {
        return (int) (itemHeight() * Math.max(1, visibleItemCount));
    }

    void draw(Canvas canvas) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        float width = view.getWidth() - left - view.getPaddingRight();
        float height = view.getHeight() - top - view.getPaddingBottom();
        if (width <= 0f || height <= 0f) {
            return;
        }
        float rowHeight = itemHeight();
        float centerY = top + height / 2f;
        if (curtain) {
            curtainPaint.setColor(curtainColor);
            canvas.drawRect(left, centerY - rowHeight / 2f, left + width, centerY + rowHeight / 2f, curtainPaint);
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseTextSize = paint.getTextSize();
        int half = Math.max(1, visibleItemCount) / 2;
        float columnWidth = width / columns.length;
        for (int c = 0; c < columns.length; c++) {
            int column = columns[c];
            float columnLeft = left + c * columnWidth;
            int alignment = align(column);
            float textX;
            if (alignment == ALIGN_LEFT) {
                paint.setTextAlign(Paint.Align.LEFT);
                textX = columnLeft + columnWidth * 0.1f;
            } else if (alignment == ALIGN_RIGHT) {
                paint.setTextAlign(Paint.Align.RIGHT);
                textX = columnLeft + columnWidth * 0.9f;
            } else {
                paint.setTextAlign(Paint.Align.CENTER);
                textX = columnLeft + columnWidth / 2f;
            }
            float offset = column == touchColumn ? dragOffset : 0f;
            for (int row = -half - 1; row <= half + 1; row++) {
                int shown = value(column) + row;
                if (shown < minimum(column) || shown > maximum(column)) {
                    continue;
                }
                float y = centerY + row * rowHeight + offset;
                float distance = Math.abs(y - centerY) / rowHeight;
                if (distance > half + 0.5f) {
                    continue;
                }
                float scale = 1f;
                if (curved) {
                    scale = (float) Math.max(0.4, Math.cos(distance / (half + 1) * Math.PI / 2));
                }
                paint.setTextSize(baseTextSize * scale);
                paint.setColor(Math.round(distance) == 0 ? selectedItemTextColor : itemTextColor);
                if (atmospheric) {
                    paint.setAlpha((int) Math.max(40, 255 - distance * 255f / (half + 1)));
                }
                float baselineShift = -(metrics.ascent + metrics.descent) / 2f * scale;
                canvas.drawText(text(column, shown), textX, y + baselineShift, paint);
            }
            paint.setTextSize(baseTextSize);
        }
    }

    /**
     * A drag changes the value only when the finger lifts, by the whole rows it covered; there is
     * no fling, unlike the library's wheels, which keep scrolling after a fast swipe and then
     * settle.
     */
    boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                if (width <= 0f) {
                    return false;
                }
                int index = (int) ((event.getX() - view.getPaddingLeft()) / (width / columns.length));
                touchColumn = columns[Math.max(0, Math.min(index, columns.length - 1))];
                touchDownY = event.getY();
                dragOffset = 0f;
                if (view.getParent() != null) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - touchDownY;
                view.invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchColumn < 0) {
                    return true;
                }
                int rows = Math.round(dragOffset / itemHeight());
                int column = touchColumn;
                touchColumn = -1;
                dragOffset = 0f;
                int newValue = Math.max(minimum(column), Math.min(value(column) - rows, maximum(column)));
                boolean changed = newValue != value(column);
                setValue(column, newValue);
                view.invalidate();
                if (changed) {
                    onChanged.run();
                }
                return true;
            default:
                return true;
        }
    }
}

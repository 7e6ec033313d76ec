// Stand-in for the WheelPicker library (com.aigestudio.wheelpicker), written for this project; it
// is not the library's code. DateWheelsView: what WheelDatePicker and WheelDateTimePicker share, a
// View drawing DateWheels and taking its settings.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * One View draws every column itself, unlike the library's WheelDatePicker, which is a
 * LinearLayout holding a separate wheel view for each field.
 */
public abstract class DateWheelsView extends View {

    final DateWheels wheels;

    DateWheelsView(Context context, AttributeSet attrs, boolean withTime) {
        super(context, attrs);
        wheels = new DateWheels(this, withTime, new Runnable() {
            @Override
            public void run() {
                onDateChanged();
            }
        });
    }

    /** Called when dragging a wheel changed the selected date. */
    abstract void onDateChanged();

    public void setYearAndMonth(int year, int month) {
        wheels.setYearAndMonth(year, month);
    }

    public void setSelectedDay(int day) {
        wheels.setSelectedDay(day);
    }

    public int getVisibleItemCount() {
        return wheels.visibleItemCount;
    }

    public void setVisibleItemCount(int count) {
        wheels.visibleItemCount = count;
        requestLayout();
        invalidate();
    }

    public void setAtmospheric(boolean hasAtmospheric) {
        wheels.atmospheric = hasAtmospheric;
        invalidate();
    }

    public void setCurtain(boolean hasCurtain) {
        wheels.curtain = hasCurtain;
        invalidate();
    }

    public int getCurtainColor() {
        return wheels.curtainColor;
    }

    public void setCurtainColor(int color) {
        wheels.curtainColor = color;
        invalidate();
    }

    public void setCurved(boolean isCurved) {
        wheels.curved = isCurved;
        invalidate();
    }

    public int getItemTextColor() {
        return wheels.itemTextColor;
    }

    public void setItemTextColor(int color) {
        wheels.itemTextColor = color;
        invalidate();
    }

    public int getIndicatorColor() {
        return wheels.indicatorColor;
    }

    public void setIndicatorColor(int color) {
        wheels.indicatorColor = color;
        invalidate();
    }

    public int getIndicatorSize() {
        return wheels.indicatorSize;
    }

    public void setIndicatorSize(int size) {
        wheels.indicatorSize = size;
        invalidate();
    }

    public int getSelectedItemTextColor() {
        return wheels.selectedItemTextColor;
    }

    public void setSelectedItemTextColor(int color) {
        wheels.selectedItemTextColor = color;
        invalidate();
    }

    /** 0 centre, 1 left, 2 right. */
    public void setItemAlignDay(int align) {
        wheels.alignDay = align;
        invalidate();
    }

    /** 0 centre, 1 left, 2 right. */
    public void setItemAlignMonth(int align) {
        wheels.alignMonth = align;
        invalidate();
    }

    /** 0 centre, 1 left, 2 right. */
    public void setItemAlignYear(int align) {
        wheels.alignYear = align;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                resolveSize(wheels.desiredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(wheels.desiredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        wheels.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return wheels.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

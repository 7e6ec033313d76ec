// Stand-in for the WheelPicker library (com.aigestudio.wheelpicker), written for this project; it
// is not the library's code. WheelDatePicker: a View with day, month and year wheels
// (months 1-12). It keeps the selected date; dragging a wheel changes it and calls the
// OnDateSelectedListener with the new Date. The setters take effect at once without calling it.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Date;

public class WheelDatePicker extends DateWheelsView {

    public interface OnDateSelectedListener {
        void onDateSelected(WheelDatePicker picker, Date date);
    }

    private OnDateSelectedListener onDateSelectedListener;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    @Override
    void onDateChanged() {
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(this, wheels.selectedDate());
        }
    }
}

// Stand-in for the WheelPicker library (com.aigestudio.wheelpicker), written for this project; it
// is not the library's code. WheelDateTimePicker: a View with day, month, year, hour and minute wheels
// (months 1-12). It keeps the selected date; dragging a wheel changes it and calls the
// OnDateSelectedListener with the new Date. The setters take effect at once without calling it.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Date;

public class WheelDateTimePicker extends DateWheelsView {

    public interface OnDateSelectedListener {
        void onDateSelected(WheelDateTimePicker picker, Date date);
    }

    private OnDateSelectedListener onDateSelectedListener;

    public WheelDateTimePicker(Context context) {
        this(context, null);
    }

    public WheelDateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }

    public void setOnDateTimeSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    public void setSelectedHour(int hour) {
        wheels.setSelectedHour(hour);
    }

    public void setSelectedMinute(int minute) {
        wheels.setSelectedMinute(minute);
    }

    @Override
    void onDateChanged() {
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(this, wheels.selectedDate());
        }
    }
}

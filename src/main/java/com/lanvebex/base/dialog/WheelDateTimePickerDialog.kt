/*
 * A bottom sheet with a date-and-time wheel that hands the chosen Date to onSelectListener on OK.
 * Init sets selectedDate from the five init values, or to the current moment. 300 ms later, a
 * posted task moves the wheel and, when hour and minute are given, rebuilds selectedDate. After
 * that, wheel callbacks replace it. The posted task is removed when the dialog is detached from
 * its window.
 */
package com.lanvebex.base.dialog

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import com.aigestudio.wheelpicker.widgets.WheelDateTimePicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R
import java.util.Calendar
import java.util.Date

class WheelDateTimePickerDialog(
    context: Context,
    initYear: Int? = null,
    initMonth: Int? = null,
    initDay: Int? = null,
    initHour: Int? = null,
    initMinute: Int? = null,
    val onSelectListener: (date: Date) -> Unit
) : BottomSheetDialog(context), View.OnClickListener, WheelDateTimePicker.OnDateSelectedListener {

    /**
     * Created with no arguments, so it posts to the looper of the thread that builds the dialog.
     */
    private val mHandler = Handler()

    private var selectedDate: Date? = null

    init {
        val cal = Calendar.getInstance().apply {
            // All five values are needed, and if any is missing the start value is the current
            // moment. Seconds and milliseconds come from the current time in both cases.
            if (initYear != null && initMonth != null && initDay != null && initHour != null && initMinute != null) {
                set(Calendar.YEAR, initYear)
                set(Calendar.MONTH, initMonth - 1)
                set(Calendar.DATE, initDay)
                set(Calendar.HOUR_OF_DAY, initHour)
                set(Calendar.MINUTE, initMinute)
            }
        }
        selectedDate = cal.time

        setContentView(R.layout.dialog_date_time_picker)

        findViewById<View>(R.id.btn_cancel)?.setOnClickListener(this)
        findViewById<View>(R.id.btn_ok)?.setOnClickListener(this)

        findViewById<WheelDateTimePicker>(R.id.date_picker)?.apply {
            // Apply the initial selection after a short delay
            mHandler.postDelayed({
                // Date and time are applied separately. A date without a time, or a time without a
                // date, still moves the matching wheels.
                if (initYear != null && initMonth != null && initDay != null) {
                    setYearAndMonth(initYear, initMonth)
                    setSelectedDay(initDay)
                }
                if (initHour != null && initMinute != null) {
                    setSelectedHour(initHour)
                    setSelectedMinute(initMinute)
                    // Missing date parts fall back to today. For example, initHour 9 and
                    // initMinute 30 alone give today at 09:30.
                    this@WheelDateTimePickerDialog.selectedDate = Calendar.getInstance().apply {
                        if (initYear != null) set(Calendar.YEAR, initYear)
                        if (initMonth != null) set(Calendar.MONTH, initMonth - 1)
                        if (initDay != null) set(Calendar.DATE, initDay)
                        set(Calendar.HOUR_OF_DAY, initHour)
                        set(Calendar.MINUTE, initMinute)
                    }.time
                }
            }, 300)
            // Registered at once, before the delayed task runs.
            setOnDateTimeSelectedListener(this@WheelDateTimePickerDialog)

            visibleItemCount = 5
            setAtmospheric(true)
            setCurtain(true)
            curtainColor = Color.TRANSPARENT
            setCurved(true)
            itemTextColor = ContextCompat.getColor(context, R.color.gray_99)
            indicatorColor = ContextCompat.getColor(context, R.color.gray_66)
            indicatorSize = Utils.dpToPx(context, 30)
            selectedItemTextColor = Color.BLACK
            setItemAlignDay(0)
            setItemAlignMonth(0)
            setItemAlignYear(0)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_cancel -> dismiss()
            R.id.btn_ok -> {
                // If the wheel reported a null date, nothing is sent and the dialog just closes.
                selectedDate?.let { onSelectListener(it) }
                dismiss()
            }
        }
    }

    override fun onDateSelected(picker: WheelDateTimePicker?, date: Date?) {
        selectedDate = date
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the delayed selection from running after the dialog is detached.
        mHandler.removeCallbacksAndMessages(null)
    }
}

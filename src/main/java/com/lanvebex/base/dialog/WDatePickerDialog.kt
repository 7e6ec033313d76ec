/*
 * Lets the user pick a date on a styled wheel in a bottom sheet and passes year, month and day to
 * onSelectListener on OK. selectedDate starts as today, or as the given date when all three init
 * values are present. Each wheel change replaces it, and onClick splits it back into fields
 * through a Calendar.
 */
package com.lanvebex.base.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.aigestudio.wheelpicker.widgets.WheelDatePicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R
import java.util.Calendar
import java.util.Date

class WDatePickerDialog(
    context: Context,
    initYear: Int? = null,
    initMonth: Int? = null,
    initDay: Int? = null,
    val onSelectListener: (year: Int, month: Int, day: Int) -> Unit
) : BottomSheetDialog(context), View.OnClickListener, WheelDatePicker.OnDateSelectedListener {

    /**
     * A Date rather than separate fields, so onClick can rebuild all three values from one object.
     */
    private var selectedDate: Date? = null

    init {
        Calendar.getInstance().apply {
            // Calendar months count from zero, so initMonth is treated as counting from one. For
            // example, initMonth 3 becomes index 2, which is March. The wheel further down
            // receives initMonth unchanged.
            if (initYear != null && initMonth != null && initDay != null) {
                set(initYear, initMonth - 1, initDay)
            }
            selectedDate = Date(timeInMillis)
        }

        setContentView(R.layout.dialog_date_picker)

        findViewById<View>(R.id.btn_cancel)?.setOnClickListener(this)
        findViewById<View>(R.id.btn_ok)?.setOnClickListener(this)

        findViewById<WheelDatePicker>(R.id.date_picker)?.apply {
            // The wheel is moved only when all three values are given. Otherwise it shows its own
            // default, and selectedDate stays today.
            if (initYear != null && initMonth != null && initDay != null) {
                setYearAndMonth(initYear, initMonth)
                setSelectedDay(initDay)
            }
            setOnDateSelectedListener(this@WDatePickerDialog)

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
                selectedDate?.let { date ->
                    Calendar.getInstance().apply {
                        setTime(date)
                        // Values come from Calendar.get, so the month is Calendar's MONTH field
                        // (March gives 2) and the day is the day of the month.
                        onSelectListener(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DATE))
                    }
                }
                dismiss()
            }
        }
    }

    override fun onDateSelected(picker: WheelDatePicker?, date: Date?) {
        // A null date from the wheel clears the selection, and OK then only dismisses the dialog.
        selectedDate = date
    }
}

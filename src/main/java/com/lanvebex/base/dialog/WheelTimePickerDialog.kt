/*
 * Shows a bottom-sheet time picker with an hour wheel and a minute wheel, and passes the chosen
 * pair to onSelectListener when OK is pressed. Each wheel's selection callback keeps selectedHour
 * and selectedMinute up to date. The starting wheel positions are set by delayed handler posts
 * after the wheels are filled, and those posts are cancelled when the dialog leaves the window.
 */
package com.lanvebex.base.dialog

import android.content.Context
import android.os.Handler
import android.view.View
import com.aigestudio.wheelpicker.WheelPicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.smedic365.android.R

class WheelTimePickerDialog(
    context: Context,
    initHour: Int? = null,
    initMinute: Int? = null,
    minuteInterval: Int = 1,
    val onSelectListener: ((hour: Int, minute: Int) -> Unit)
) : BottomSheetDialog(context), View.OnClickListener, WheelPicker.OnItemSelectedListener {

    /**
     * Runs the delayed posts that set the starting positions; its queue is emptied in
     * onDetachedFromWindow.
     */
    private val mHandler = Handler()
    private var selectedHour: Int = 0
    private var selectedMinute: Int = 0

    init {
        setContentView(R.layout.dialog_time_picker)
        findViewById<View>(R.id.btn_cancel)?.setOnClickListener(this)
        findViewById<View>(R.id.btn_ok)?.setOnClickListener(this)
        findViewById<WheelPicker?>(R.id.hour_picker)?.let { picker ->
            picker.setOnItemSelectedListener(this)
            // Hour entries are Int values 0 to 23, so a wheel position equals the hour;
            // onItemSelected casts each entry back to Int.
            picker.data = ArrayList<Int>().apply {
                (0..23).forEach {
                    add(it)
                }
            }
            selectedHour = initHour ?: 0
            mHandler.postDelayed({
                if ((initHour ?: 0) >= 0) {
                    picker.setSelectedItemPosition(initHour ?: 0)
                }
            }, 300)
        }
        findViewById<WheelPicker?>(R.id.minute_picker)?.let { picker ->
            picker.setOnItemSelectedListener(this)
            // Minute entries are zero-padded strings stepped by minuteInterval, which must be
            // positive because Kotlin's step rejects zero; with 15 the list is 00, 15, 30, 45.
            picker.data = ArrayList<String>().apply {
                (0..59 step minuteInterval).forEach {
                    add(String.format("%02d", it))
                }
            }
            selectedMinute = initMinute ?: 0
            mHandler.postDelayed({
                if ((initMinute ?: 0) >= 0) {
                    // Snap the initial minute down to the nearest interval entry
                    val pos = (initMinute ?: 0) / minuteInterval
                    picker.setSelectedItemPosition(pos)
                    if (minuteInterval != 1) {
                        // For example, initMinute 37 with interval 15 gives position 2, so the
                        // reported minute becomes 30, matching the wheel.
                        selectedMinute = pos * minuteInterval
                    }
                }
            }, 500)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_cancel -> dismiss()
            R.id.btn_ok -> {
                this.onSelectListener(selectedHour, selectedMinute)
                dismiss()
            }
            else -> {

            }
        }
    }

    override fun onItemSelected(picker: WheelPicker?, data: Any?, position: Int) {
        when (picker?.id) {
            R.id.hour_picker -> selectedHour = data as Int
            // Minute data is the padded string, so "05" parses back to 5.
            R.id.minute_picker -> selectedMinute = (data as String).toInt()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mHandler.removeCallbacksAndMessages(null)
    }
}

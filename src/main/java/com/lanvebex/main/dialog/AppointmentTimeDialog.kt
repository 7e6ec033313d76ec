/*
 * Shows a dialog for choosing an appointment time filter: all upcoming, today, or a custom from/to
 * range. onCreate builds a fixed three-entry list of periods and checks the radio button that
 * matches selectedPeriod. The from/to labels open a date-time picker that writes straight into the
 * custom entry. On confirm, the checked radio button picks an entry from the list and hands it to
 * onTimeSelectedListener. A start or end of 0 means that bound has not been chosen yet.
 */
package com.lanvebex.main.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.lanvebex.base.model.AllNextPeriod
import com.lanvebex.base.model.CustomPeriod
import com.lanvebex.base.model.TimePeriod
import com.lanvebex.base.model.TodayPeriod
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R
import java.util.Calendar
import java.util.Date

class AppointmentTimeDialog(
    private var activity: Activity,
    var selectedPeriod: TimePeriod?,
    var onTimeSelectedListener: (TimePeriod) -> Unit
) : Dialog(activity), View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Its order is fixed: index 0 is AllNextPeriod, 1 is TodayPeriod and the last is CustomPeriod.
     * applyDate and showDateTimePicker look entries up by these positions.
     */
    private var listFilter = arrayListOf<TimePeriod>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_appointment_filter_time)
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setWindowAnimations(R.style.DialogAnimation)
            val lp = attributes
            val displayMetrics = DisplayMetrics()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            // The width is the full screen width less a 24 dp margin, converted by Utils.dpToPx.
            // For example, on a 1080 px screen where 24 dp comes to 72 px, the dialog is 1008 px
            // wide.
            lp.width = displayMetrics.widthPixels - Utils.dpToPx(activity, 24)
            attributes = lp
            setGravity(Gravity.CENTER)
        }
        listFilter = arrayListOf(
            AllNextPeriod(activity.getString(R.string.btn_all_next)),
            TodayPeriod(activity.getString(R.string.txt_today)),
        )

        val option = activity.getString(R.string.option)
        // The custom entry is a new CustomPeriod, even when it copies the start and end of an
        // incoming custom selection. Picking dates therefore edits this copy, not selectedPeriod,
        // until confirm hands the copy out. With no custom selection, both bounds start at 0
        // (unset).
        selectedPeriod.let {
            if (it is CustomPeriod) {
                val from = it.start
                val to = it.end
                listFilter.add(CustomPeriod(option, from, to))
            } else {
                listFilter.add(CustomPeriod(option, 0, 0))
            }
        }

        // A null selectedPeriod falls to the else branch, so no radio button is checked. The date
        // row's visibility is set by hand here because the checked-change listener is only
        // attached at the end of onCreate, after this check has run.
        selectedPeriod.let {
            when (it) {
                is TodayPeriod -> {
                    findViewById<RadioGroup>(R.id.radiogroup_filter).check(R.id.btn_today)
                    findViewById<LinearLayoutCompat>(R.id.layout_select_date).visibility =
                        View.GONE
                }
                is CustomPeriod -> {
                    findViewById<RadioGroup>(R.id.radiogroup_filter).check(R.id.btn_custom)
                    val customDateTime = selectedPeriod as CustomPeriod
                    // A bound of 0 shows the placeholder text instead of a date.
                    findViewById<AppCompatTextView>(R.id.tv_from_date).text =
                        if (customDateTime.start == 0L) activity.getString(R.string.txt_from_date_time)
                        else TimeUtils.dateFormat(
                            Date(customDateTime.start),
                            "dd/MM/yyyy\nHH:mm"
                        )
                    findViewById<AppCompatTextView>(R.id.tv_to_date).text =
                        if (customDateTime.end == 0L) activity.getString(R.string.txt_to_date_time)
                        else TimeUtils.dateFormat(
                            Date(customDateTime.end),
                            "dd/MM/yyyy\nHH:mm"
                        )
                    findViewById<LinearLayoutCompat>(R.id.layout_select_date).visibility =
                        View.VISIBLE
                }
                is AllNextPeriod -> {
                    findViewById<RadioGroup>(R.id.radiogroup_filter).check(R.id.btn_all_next)
                    findViewById<LinearLayoutCompat>(R.id.layout_select_date).visibility =
                        View.GONE
                }
                else -> {
                    findViewById<LinearLayoutCompat>(R.id.layout_select_date).visibility =
                        View.GONE
                }
            }
        }

        findViewById<AppCompatImageView>(R.id.btn_close).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.btn_confirm).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_from_date).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_to_date).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_title).text =
            activity.getString(R.string.title_choose_time_period)
        // The from label starts out highlighted as the active field. The container's selected
        // state follows whether the from field is active.
        findViewById<LinearLayoutCompat>(R.id.layout_select_date).isSelected = true
        findViewById<AppCompatTextView>(R.id.tv_from_date).isSelected = true
        findViewById<AppCompatTextView>(R.id.tv_to_date).isSelected = false
        findViewById<RadioGroup>(R.id.radiogroup_filter).setOnCheckedChangeListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_close -> {
                dismiss()
            }
            R.id.tv_from_date -> {
                // The date labels only open a picker while the custom option is checked. The
                // highlight moves to the tapped label.
                if (findViewById<RadioGroup>(R.id.radiogroup_filter).checkedRadioButtonId == R.id.btn_custom) {
                    findViewById<LinearLayoutCompat>(R.id.layout_select_date).isSelected = true
                    v.isSelected = true
                    findViewById<AppCompatTextView>(R.id.tv_to_date).isSelected = false
                    showDateTimePickerView(true)
                }
            }
            R.id.tv_to_date -> {
                if (findViewById<RadioGroup>(R.id.radiogroup_filter).checkedRadioButtonId == R.id.btn_custom) {
                    findViewById<LinearLayoutCompat>(R.id.layout_select_date).isSelected = false
                    v.isSelected = true
                    findViewById<AppCompatTextView>(R.id.tv_from_date).isSelected = false
                    showDateTimePickerView(false)
                }
            }
            R.id.btn_confirm -> {
                applyDate()
            }
        }
    }

    /**
     * Seeds the picker from the existing bound when it is set. Otherwise an unset start defaults
     * to today at 00:01. An unset end defaults to 23:59 on the start's day, or on today if there
     * is no start either.
     */
    private fun showDateTimePickerView(isStartDate: Boolean) {
        val calendar: Calendar = Calendar.getInstance()
        val customPeriod = listFilter.last() as CustomPeriod
        if (isStartDate) {
            if (customPeriod.start > 0)
                calendar.timeInMillis = customPeriod.start
            else {
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 1
            }
        } else {
            if (customPeriod.end > 0)
                calendar.timeInMillis = customPeriod.end
            else {
                if (customPeriod.start > 0) {
                    calendar.timeInMillis = customPeriod.start
                    calendar[Calendar.HOUR_OF_DAY] = 23
                    calendar[Calendar.MINUTE] = 59
                } else {
                    calendar[Calendar.HOUR_OF_DAY] = 23
                    calendar[Calendar.MINUTE] = 59
                }

            }
        }
        // Calendar months are zero-based, so the month is passed one higher. For example, March is
        // 2 and is passed as 3.
        Utils.showDateTimePicker(
            activity,
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH] + 1,
            calendar[Calendar.DAY_OF_MONTH],
            calendar[Calendar.HOUR_OF_DAY],
            calendar[Calendar.MINUTE]
        ) {
            // A new start is rejected when an end is already set and the new start is not strictly
            // before it. For example, with the end at 10:00, a start of 10:00 shows the error
            // toast and leaves the start unchanged.
            if (isStartDate) {
                if (customPeriod.end <= it.time && customPeriod.end > 0) {
                    Utils.showToast(activity, R.string.error_start_time_must_be_smaller_than_endtime)
                } else {
                    customPeriod.start = it.time
                    findViewById<AppCompatTextView>(R.id.tv_from_date).text =
                        TimeUtils.dateFormat(it, "dd/MM/yyyy\nHH:mm")
                }
            } else {
                // A new end must be strictly after the start. While the start is 0, any positive
                // time is accepted.
                if (customPeriod.start >= it.time) {
                    Utils.showToast(activity, R.string.error_start_time_must_be_smaller_than_endtime)
                } else {
                    customPeriod.end = it.time
                    findViewById<AppCompatTextView>(R.id.tv_to_date).text =
                        TimeUtils.dateFormat(it, "dd/MM/yyyy\nHH:mm")
                }
            }
        }
    }

    /**
     * If no radio button is checked, nothing happens and the dialog stays open.
     */
    private fun applyDate() {
        when (findViewById<RadioGroup>(R.id.radiogroup_filter).checkedRadioButtonId) {
            R.id.btn_all_next -> {
                onTimeSelectedListener.invoke(listFilter.first())
                dismiss()
            }
            R.id.btn_today -> {
                onTimeSelectedListener.invoke(listFilter[1])
                dismiss()
            }
            R.id.btn_custom -> {
                val period = listFilter.last()
                if (period is CustomPeriod)
                    // Both bounds must be set. Otherwise a toast is shown and the dialog stays
                    // open, so the user can finish picking.
                    if (period.start == 0L || period.end == 0L) {
                        Utils.showToast(activity, R.string.msg_choose_start_end_time)
                    } else {
                        onTimeSelectedListener.invoke(period)
                        dismiss()
                    }
            }
        }
    }

    /**
     * The from/to row is only shown for the custom option, and is hidden for every other choice.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.btn_custom -> findViewById<LinearLayoutCompat>(R.id.layout_select_date).visibility =
                View.VISIBLE
            else -> findViewById<LinearLayoutCompat>(R.id.layout_select_date).visibility =
                View.GONE
        }
    }
}

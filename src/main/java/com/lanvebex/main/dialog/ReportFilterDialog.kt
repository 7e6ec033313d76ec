/*
 * Lets the user pick a report date range from six preset radio buttons split across two radio
 * groups, rg1 and rg2, where rb12 in rg1 is a custom from/to option that reveals a date row. The
 * init block builds two checked-change listeners that keep at most one button checked across both
 * groups. onCreate sizes the window, restores the saved choice from position (and, for the custom
 * choice, from from/to in epoch seconds), and only then attaches those listeners. Confirm turns
 * the checked button into epoch-second bounds plus a title, passes them to onItemClick with a
 * selection index from 0 to 5, and dismisses.
 */
package com.lanvebex.main.dialog

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RadioGroup
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R
import kotlinx.android.synthetic.main.dialog_filter_report.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * position uses the same 0 to 5 indices that confirm passes back as selectPos; from and to are
 * epoch seconds, since onCreate multiplies them by 1000 before formatting.
 */
class ReportFilterDialog(
    private var activity: Activity,
    private var position: Int,
    var from: Long,
    var to: Long,
    var onItemClick: (fromTime: Long, toTime: Long, rangeTime: String, selectPos: Int) -> Unit
) : Dialog(activity), View.OnClickListener {

    /**
     * Chooses which text view the dpd callback writes into: 0 for the from date, 1 for the to
     * date; any other value writes nothing.
     */
    var indexSelectDate = -1

    private var listener1: RadioGroup.OnCheckedChangeListener? = null
    private var listener2: RadioGroup.OnCheckedChangeListener? = null

    /**
     * Read once when the dialog is constructed and used only as dpd's initial date.
     */
    val c = Calendar.getInstance()
    val year = c.get(Calendar.YEAR)
    val month = c.get(Calendar.MONTH)
    val day = c.get(Calendar.DAY_OF_MONTH)

    val dpd: DatePickerDialog = DatePickerDialog(
        activity, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            // Display Selected date in textbox

            when (indexSelectDate) {
                0 -> {
                    // monthOfYear is zero-based, hence the +1; day and month are not zero-padded,
                    // which the dd/MM/yyyy parser used elsewhere still reads.
                    tvFromDate.setText("" + dayOfMonth + "/" + (monthOfYear + 1) + "/" + year)
                }

                1 -> {
                    tvToDate.setText("" + dayOfMonth + "/" + (monthOfYear + 1) + "/" + year)
                }
            }


        }, year, month, day
    )

    init {
        // Checking any rg1 button clears rg2 with listener2 detached so the clear does not run it,
        // and shows the custom date row only when rb12 is the one checked.
        listener1 = RadioGroup.OnCheckedChangeListener { radioGroup, i ->
            if (i != -1) {
                rg2.setOnCheckedChangeListener(null)
                rg2.clearCheck()
                rg2.setOnCheckedChangeListener(listener2)
                if (i == rb12.id)
                    rlSelectDate.visibility = View.VISIBLE
                else
                    rlSelectDate.visibility = View.GONE


            }
        }

        // The custom option lives only in rg1, so any rg2 selection hides the date row.
        listener2 = RadioGroup.OnCheckedChangeListener { radioGroup, i ->
            if (i != -1) {
                rg1.setOnCheckedChangeListener(null)
                rg1.clearCheck()
                rlSelectDate.visibility = View.GONE
                rg1.setOnCheckedChangeListener(listener1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The synthetic view references below only resolve after the content view is set.
        setContentView(R.layout.dialog_filter_report)

        val window = window
        window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setWindowAnimations(R.style.DialogAnimation)
            val windowMetrics = attributes
            val dm = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
                dm
            )
            // The window is the screen width minus 24dp, centered by the gravity set below.
            val screenWidth = dm.widthPixels - Utils.dpToPx(activity, 24)
            windowMetrics.width = screenWidth
            attributes = windowMetrics
            setGravity(Gravity.CENTER)

        }
        val dp = dpd.datePicker
        // Keeps dates picked through dpd at today or earlier.
        dp.maxDate = System.currentTimeMillis()

        // The listeners are not attached yet, so restoring the checked button does not trigger
        // cross-clearing; case 2 therefore shows the date row itself.
        rg1.clearCheck()
        rg2.clearCheck()
        when (position) {
            0 -> {
                rb10.isChecked = true
            }

            1 -> {
                rb11.isChecked = true
            }

            2 -> {
                rb12.isChecked = true
                // The stored bounds are shown only when both are positive.
                if (from > 0 && to > 0) {
                    rlSelectDate.visibility = View.VISIBLE
                    tvFromDate.text =
                        SimpleDateFormat("dd/MM/yyyy").format(from * 1000)

                    tvToDate.text =
                        SimpleDateFormat("dd/MM/yyyy").format(to * 1000)
                }

            }

            3 -> {
                rb20.isChecked = true
            }

            4 -> {
                rb21.isChecked = true
            }

            5 -> {
                rb22.isChecked = true
            }
        }

        rg1.setOnCheckedChangeListener(listener1)
        rg2.setOnCheckedChangeListener(listener2)


        close.setOnClickListener(this)
        tvConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The listeners leave at most one group checked, so rg2 is read only when rg1 has
                // nothing; with neither checked, no branch matches and the callback gets 0, 0, an
                // empty title and -1.
                var id = rg1.checkedRadioButtonId
                val id2 = rg2.checkedRadioButtonId
                if (id == -1) {
                    id = id2
                }

                // cal starts at today's midnight in the default time zone; Locale.UK makes Monday
                // the first day of the week.
                val cal = Calendar.getInstance(Locale.UK)
                cal[Calendar.HOUR_OF_DAY] = 0
                cal[Calendar.MINUTE] = 0
                cal[Calendar.SECOND] = 0
                cal[Calendar.MILLISECOND] = 0
                var title: String = ""
                var fromTime: Long = 0
                var toTime: Long = 0
                var selectPosition: Int = -1
                // After -1 then -29 days, the range runs from 30 days before today to yesterday;
                // every bound built with +1 sits one second past midnight.
                if (id == rb10.id) {
                    title = rb10.text.toString()
                    cal.add(Calendar.DATE, -1)
                    toTime = cal.timeInMillis / 1000 + 1
                    cal.add(Calendar.DATE, -29)
                    fromTime = cal.timeInMillis / 1000 + 1
                    selectPosition = 0
                } else if (id == rb11.id) {
                    title = rb11.text.toString()
                    toTime = cal.timeInMillis / 1000 + 1
                    // Moves back within the current week to its first day, so the range runs from
                    // that day to today's midnight.
                    cal[Calendar.DAY_OF_WEEK] = cal.firstDayOfWeek
                    fromTime = cal.timeInMillis / 1000 + 1
                    selectPosition = 1
                } else if (id == rb12.id) {
                    // The dialog stays open with a toast until both custom dates are filled in.
                    if (tvToDate.text.isEmpty() || tvFromDate.text.isEmpty()) {
                        Utils.showToast(context, R.string.msg_select_date)
                        return
                    }
                    var sdf = SimpleDateFormat("dd/MM/yyyy")
                    var date: Date = sdf.parse(tvToDate.text.toString())
                    toTime = date.time / 1000 + 1
                    sdf = SimpleDateFormat("dd/MM/yyyy")
                    date = sdf.parse(tvFromDate.text.toString())
                    fromTime = date.time / 1000 + 1
                    // The title uses two-digit years, unlike the four-digit format shown in the
                    // text views.
                    title = SimpleDateFormat("dd/MM/yy").format(fromTime * 1000) + " - " +
                            SimpleDateFormat("dd/MM/yy").format(toTime * 1000)
                    selectPosition = 2

                } else if (id == rb20.id) {
                    title = rb20.text.toString()
                    // After -1 then -6 days, the range covers the seven days ending yesterday.
                    cal.add(Calendar.DATE, -1)
                    toTime = cal.timeInMillis / 1000 + 1
                    cal.add(Calendar.DATE, -6)
                    fromTime = cal.timeInMillis / 1000 + 1
                    selectPosition = 3
                } else if (id == rb21.id) {
                    title = rb21.text.toString()
                    // This option alone uses the current time as its end and adds no extra second
                    // to either bound.
                    toTime = System.currentTimeMillis() / 1000
                    cal[Calendar.DAY_OF_MONTH] = 1
                    fromTime = cal.timeInMillis / 1000
                    selectPosition = 4
                } else if (id == rb22.id) {
                    title = rb22.text.toString()
                    // Steps into the previous month, then takes its first day and the start of its
                    // last day, both as midnight plus one second.
                    cal.add(Calendar.MONTH, -1)
                    cal[Calendar.DAY_OF_MONTH] = 1
                    fromTime = cal.timeInMillis / 1000 + 1
                    cal[Calendar.DAY_OF_MONTH] = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
                    toTime = cal.timeInMillis / 1000 + 1
                    selectPosition = 5

                }
                onItemClick.invoke(fromTime, toTime, title, selectPosition)
                dismiss()

            }
        })

        // Seeds the picker with the date already shown, or today when empty; the callback writes
        // the text and also updates from, although confirm re-parses the text instead.
        tvFromDate.setOnClickListener {
            val cal = Calendar.getInstance()
            if (tvFromDate.text.toString().isNotEmpty()) {
                val sdf_ = SimpleDateFormat("dd/MM/yyyy")
                val date_: Date = sdf_.parse(tvFromDate.text.toString())
                cal.timeInMillis = date_.time
            }
            val year = cal[Calendar.YEAR]
            val month = cal[Calendar.MONTH]
            val day = cal[Calendar.DAY_OF_MONTH]

            Utils.showDatePicker(
                context, year, month + 1, day
            ) { year, monthOfYear, dayOfMonth ->
                // Display Selected date in textbox
                tvFromDate.setText("" + dayOfMonth + "/" + (monthOfYear + 1) + "/" + year)
                var sdf = SimpleDateFormat("dd/MM/yyyy")
                var date: Date = sdf.parse(tvFromDate.text.toString())
                from = date.time / 1000 + 1
            }
        }
        // Mirrors the from-date handler for tvToDate and the to field.
        tvToDate.setOnClickListener {
            val cal = Calendar.getInstance()
            if (tvToDate.text.toString().isNotEmpty()) {
                val sdf_ = SimpleDateFormat("dd/MM/yyyy")
                val date_: Date = sdf_.parse(tvToDate.text.toString())
                cal.timeInMillis = date_.time
            }
            val year = cal[Calendar.YEAR]
            val month = cal[Calendar.MONTH]
            val day = cal[Calendar.DAY_OF_MONTH]

            Utils.showDatePicker(
                context, year, month + 1, day
            ) { year, monthOfYear, dayOfMonth ->
                // Display Selected date in textbox
                tvToDate.setText("" + dayOfMonth + "/" + (monthOfYear + 1) + "/" + year)
                var sdf = SimpleDateFormat("dd/MM/yyyy")
                var date: Date = sdf.parse(tvToDate.text.toString())
                to = date.time / 1000 + 1
            }
        }
    }

    /**
     * Sets the target text view before showing dpd, since dpd's callback reads indexSelectDate
     * when a date is set.
     */
    private fun clickSelectDate(position: Int) {
        when (position) {
            0 -> {
                indexSelectDate = 0
            }

            1 -> {
                indexSelectDate = 1
            }
        }
        dpd.show()
    }

    /**
     * Handles only the close button, which dismisses without calling onItemClick.
     */
    override fun onClick(v: View?) {
        dismiss()
    }
}

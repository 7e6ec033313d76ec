/*
 * Drives a screen that adds or edits an examination configuration: a date range, a set of weekdays
 * and a grid of time slots, all kept in a WorkingScheduleViewModel shared with other fragments.
 * onActivityCreated runs initUI, which wires the buttons and sizes the weekday strip, then
 * initDataDefault, which seeds default dates and observes the LiveData so the date labels and slot
 * grid redraw. Tapping a date label opens a picker whose result is checked before it is posted
 * back to the view model. Saving either adds a new configuration or, once checkUpdate finds a
 * difference, updates the selected one; all dates are held as epoch seconds.
 */
package com.lanvebex.main.working_schedule.fragment

import android.graphics.Rect
import android.os.Bundle
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.base.fragment.BaseFragment
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.utils.toFirstOfDay
import com.lanvebex.category.icd.model.DayOfWeekModel
import com.lanvebex.main.working_schedule.adapter.DayOfWeekAdapter
import com.lanvebex.main.working_schedule.adapter.ListSlotsAdapter
import com.lanvebex.main.working_schedule.viewmodel.WorkingScheduleViewModel
import com.smedic365.android.R
import org.koin.android.viewmodel.ext.android.sharedViewModel
import timber.log.Timber
import java.util.Calendar
import java.util.Date

/**
 * Implements View.OnClickListener so the add-examination button and both date labels share one
 * onClick.
 */
class DetailConfigurationExaminationFragment : BaseFragment(), View.OnClickListener {
    private val mViewModel: WorkingScheduleViewModel by sharedViewModel()
    /**
     * Set by onClick just before showDatePicker; the picker callback reads this field, not its
     * isStart parameter, to choose the time of day and which bound to check.
     */
    private var isClickStartDate: Boolean = false
    /**
     * Replaced by a new instance on every showListSlots call; the clear handler and the remove
     * callback reach whichever instance is current through this field.
     */
    private lateinit var adapter: ListSlotsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_detail_configuration_examination,
            container,
            false
        )
    }

    /**
     * initUI runs first so both RecyclerViews have layout managers and listeners before the
     * observers registered in initDataDefault start filling the views.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initUI()
        initDataDefault()
    }

    private fun initUI() {
        requireView().findViewById<AppCompatTextView>(R.id.btn_add_examination)
            .setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.tv_start_date).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.tv_end_date).setOnClickListener(this)

        requireView().findViewById<RecyclerView>(R.id.rv_examination).layoutManager =
            GridLayoutManager(requireActivity(), 4)

        requireView().findViewById<RecyclerView>(R.id.rv_day_of_week).layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)

        // All seven days start unchecked; the loop below checks those whose code is already in the
        // shared dayInWeek, so earlier choices show up again.
        val list = arrayListOf(
            DayOfWeekModel("monday", "Thứ 2", false),
            DayOfWeekModel("tuesday", "Thứ 3", false),
            DayOfWeekModel("wednesday", "Thứ 4", false),
            DayOfWeekModel("thursday", "Thứ 5", false),
            DayOfWeekModel("friday", "Thứ 6", false),
            DayOfWeekModel("saturday", "Thứ 7", false),
            DayOfWeekModel("sunday", "CN", false)
        )

        mViewModel.dayInWeek.value?.iterator()
            ?.forEach { d -> list.firstOrNull { d.code == it.code }?.isCheck = true }

        val textPaint = TextPaint()
        textPaint.textSize =
            resources.getDimensionPixelOffset(R.dimen.subtitle_text_size).toFloat()
        textPaint.typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_medium)
        // Keeps the label with the most characters; since the test is strict, the first of equal
        // length wins.
        var text = ""
        list.iterator().forEach { if (text.length < it.day.length) text = it.day }
        val bounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, bounds)
        // Every day cell gets this same width: the rendered width of the longest label in subtitle
        // size and roboto_medium, plus 12dp.
        val width: Int = bounds.width() + Utils.dp2Px(requireContext(), 12)
        val dm = Utils.getScreenDimension(requireContext())
        val widthScreen = dm.widthPixels
        var space: Int = Utils.dp2Px(requireContext(), 4)
        var isScrollable = false

        // If all seven days fit on screen, spread them evenly; otherwise let the list scroll
        if (width * 7 + space * 6 + Utils.dp2Px(requireContext(), 32) <= widthScreen) {
            (requireView().findViewById<RecyclerView>(R.id.rv_day_of_week).layoutParams as RelativeLayout.LayoutParams).apply {
                marginStart = Utils.dp2Px(requireContext(), 16)
                marginEnd = Utils.dp2Px(requireContext(), 16)
            }.apply {
                requireView().findViewById<RecyclerView>(R.id.rv_day_of_week).layoutParams = this
            }
            // Spreads the spare pixels over the six gaps, using integer division; the 32dp matches
            // the 16dp start and end margins just set. Example with 4dp = 12px and 32dp = 96px:
            // width 120px on a 1080px screen gives 840 + 72 + 96 = 1008 ≤ 1080, so space = (1080 −
            // 840 − 96) / 6 = 24px.
            space =
                (widthScreen - width * 7 - Utils.dp2Px(requireContext(), 32)) / (6)
        } else isScrollable = true

        // The adapter gets the marked list, the cell width, the gap and whether the strip must
        // scroll.
        requireView().findViewById<RecyclerView>(R.id.rv_day_of_week).adapter =
            DayOfWeekAdapter(requireActivity(), mViewModel, width, space, isScrollable, list)
        // The progress bar is visible only while the state is LOADING; any other state hides it.
        mViewModel.networkState.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<View>(R.id.progress_bar).visibility =
                if (it == LoadingNetworkState.LOADING) View.VISIBLE else View.GONE
        })

        requireView().findViewById<AppCompatTextView>(R.id.btn_save_config)
            .setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {
                    saveConfiguration()
                }
            })

        requireView().findViewById<AppCompatTextView>(R.id.btnClear)
            .setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {
                    try {
                        // A null list throws into the catch, which only logs, so the count reset
                        // and redraw are skipped. Clearing changes the list in place without
                        // setting it, so the observer does not fire; that is why the adapter is
                        // notified and showListSlots is called here by hand.
                        mViewModel.currentListSlots.value?.clear() ?: throw NullPointerException()
                        adapter.notifyDataSetChanged()
                        mViewModel.numberExamination.postValue(0)
                        showListSlots()
                    } catch (e: Exception) {
                        Timber.e(e.toString())
                    }
                }
            })
    }


    private fun saveConfiguration() {
        if (mViewModel.isAddConfigurationExamination.value == true) {
            // In add mode an empty dayInWeek or slot list stops the save with a toast; a null list
            // yields null != 0, which is true, so it is not treated as empty.
            if (!(mViewModel.dayInWeek.value?.size != 0 && (mViewModel.currentListSlots.value?.size != 0))) {
                Utils.showToast(
                    requireContext(),
                    getString(R.string.msg_error_add_config_examination)
                )
                return
            }
        }
        // Add mode: after the user confirms, the nav host fragment is handed to
        // addConfigurationExamination.
        if (mViewModel.isAddConfigurationExamination.value == true) {
            AlertDialog
                .Builder(requireContext())
                .setTitle(R.string.title_confirm)
                .setMessage(R.string.txt_confirm_add_config_examination)
                .setNegativeButton(R.string.btn_cancel) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(R.string.btn_ok) { dialog, _ ->
                    dialog.dismiss()
                    mViewModel.addConfigurationExamination(
                        fragmentManager!!.findFragmentById(R.id.nav_host_fragment)!!
                    )
                }.show()
        } else {
            // Edit mode: the dialog appears only when checkUpdate reports a change. Otherwise a
            // toast says nothing changed.
            if (checkUpdate()) {
                AlertDialog
                    .Builder(requireContext())
                    .setTitle(R.string.title_confirm)
                    .setMessage(R.string.txt_confirm_update_config_examination)
                    .setNegativeButton(
                        R.string.btn_cancel
                    ) { dialog, _ ->
                        dialog.dismiss()
                        // Cancelling here drops the edits through resetAll and leaves the screen.
                        mViewModel.resetAll()
                        NavHostFragment.findNavController(
                            fragmentManager!!.findFragmentById(
                                R.id.nav_host_fragment
                            )!!
                        )
                            .navigateUp()
                    }
                    .setPositiveButton(
                        R.string.btn_ok
                    ) { dialog, _ ->
                        dialog.dismiss()
                        // With no selected examination, an empty string is sent as the id.
                        mViewModel.updateConfigurationExamination(
                            mViewModel.selectedExamination.value?.id ?: "",
                            fragmentManager!!.findFragmentById(
                                R.id.nav_host_fragment
                            )!!
                        )
                    }.show()
            } else Utils.showToast(
                requireContext(),
                getString(R.string.msg_not_change_examination)
            )
        }

    }


    private fun initDataDefault() {
        mViewModel.selectedStartDate.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // Stored values are seconds, so they are scaled to milliseconds; the label reads
                // as weekday, then dd/MM/yyyy.
                val date = Date(it * 1000)
                requireView().findViewById<AppCompatTextView>(R.id.tv_start_date).text =
                    "${TimeUtils.getDayOfWeekNumber(
                        requireContext(),
                        date
                    )}, ${TimeUtils.dateFormat(date, "dd/MM/yyyy")}"
            }
        })
        val calendar = Calendar.getInstance()
        val calendarCurrent = calendar.toFirstOfDay()
        // Posts the stored start back, or the default when none is set, so the observer above
        // fills the label even on first display.
        mViewModel.selectedStartDate.postValue(
            mViewModel.selectedStartDate.value ?: (calendarCurrent.timeInMillis / 1000)
        )
        mViewModel.selectedEndDate.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                val date = Date(it * 1000)
                requireView().findViewById<AppCompatTextView>(R.id.tv_end_date).text =
                    "${TimeUtils.getDayOfWeekNumber(
                        requireContext(),
                        date
                    )}, ${TimeUtils.dateFormat(date, "dd/MM/yyyy")}"
            }
        })
        // The run block is evaluated only when no end is stored. It moves calendarCurrent on by
        // one month and sets 23:59:59. This must come after the start value was read at 213,
        // because it changes that same object.
        mViewModel.selectedEndDate.postValue(mViewModel.selectedEndDate.value ?: run {
            calendarCurrent.add(Calendar.MONTH, 1)
            calendarCurrent.set(Calendar.HOUR_OF_DAY, 23)
            calendarCurrent.set(Calendar.MINUTE, 59)
            calendarCurrent.set(Calendar.SECOND, 59)
            calendarCurrent.timeInMillis / 1000
        })
        // The grid is rebuilt each time the slot list is replaced; a null list is ignored.
        mViewModel.currentListSlots.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                showListSlots()
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Opens the add-examination screen through the nav host's controller.
            R.id.btn_add_examination -> NavHostFragment.findNavController(
                fragmentManager!!.findFragmentById(
                    R.id.nav_host_fragment
                )!!
            )
                .navigate(R.id.action_detail_configuration_examination_to_add_examination)
            R.id.tv_start_date -> {
                isClickStartDate = true
                // With no stored start, 0 seconds is passed, so the picker opens at the epoch.
                showDatePicker(mViewModel.selectedStartDate.value ?: 0L, true)
            }
            R.id.tv_end_date -> {
                isClickStartDate = false
                showDatePicker(mViewModel.selectedEndDate.value ?: 0L, false)
            }
        }
    }

    fun showDatePicker(date: Long, isStart: Boolean) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date * 1000
        // The month is handed over as Calendar.MONTH + 1, so January is passed as 1.
        Utils.showDatePicker(
            requireActivity(), calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)
        ) { year, monthOfYear, dayOfMonth ->
            val date = Calendar.getInstance()
            date.set(Calendar.YEAR, year)
            date.set(Calendar.MONTH, monthOfYear)
            date.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            // A start is snapped to 00:00:00 and an end to 23:59:59, so the range covers whole
            // days; milliseconds keep whatever Calendar.getInstance held.
            if (isClickStartDate) {
                date.set(Calendar.HOUR_OF_DAY, 0)
                date.set(Calendar.MINUTE, 0)
                date.set(Calendar.SECOND, 0)
            } else {
                date.set(Calendar.HOUR_OF_DAY, 23)
                date.set(Calendar.MINUTE, 59)
                date.set(Calendar.SECOND, 59)
            }
            if (isClickStartDate) {
                when {
                    // Today's 00:00:00 is already past, so a start of today is rejected; the
                    // earliest accepted start is tomorrow.
                    date.timeInMillis < System.currentTimeMillis() -> {
                        Utils.showToast(
                            requireContext(), R.string
                                .msg_start_date_must_be_greater_than_current
                        )
                    }
                    // A start later than the stored end is rejected; a null end counts as 0, which
                    // rejects every start.
                    date.timeInMillis / 1000 > (mViewModel.selectedEndDate.value ?: 0L) -> {
                        Utils.showToast(
                            requireContext(), R.string
                                .msg_end_date_must_be_greater_than_start_date
                        )
                    }
                    else -> mViewModel.selectedStartDate.postValue(date.timeInMillis / 1000)
                }
            } else {
                when {
                    // Today's 23:59:59 is still ahead of now, so today is an accepted end.
                    date.timeInMillis < System.currentTimeMillis() -> {
                        Utils.showToast(
                            requireContext(), R.string
                                .msg_end_date_must_be_greater_than_current
                        )
                    }
                    // An end before the start is rejected; an end equal to the start passes.
                    date.timeInMillis / 1000 < (mViewModel.selectedStartDate.value ?: 0L) -> Utils.showToast(
                        requireContext(), R.string
                            .msg_end_date_must_be_greater_than_start_date
                    )
                    else -> mViewModel.selectedEndDate.postValue(date.timeInMillis / 1000)
                }
            }
        }
    }

    private fun showListSlots() {
        val value = mViewModel.currentListSlots.value ?: ArrayList()
        // The clear button is shown only while at least one slot exists.
        if (value.size > 0) {
            requireView().findViewById<AppCompatTextView>(R.id.btnClear).visibility = View.VISIBLE
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.btnClear).visibility = View.GONE
        }
        // The remove callback receives the tapped index. It builds a copy without that entry and
        // assigns it with setValue, which notifies active observers synchronously, so
        // initDataDefault's observer redraws the grid before the notify calls below run.
        adapter = ListSlotsAdapter(requireActivity(), value) {
            val temp = arrayListOf<String>()
            // Example: [a, b, c] with index 1 gives [a, c].
            value.forEachIndexed { index, s -> if (index != it) temp.add(s) }
            mViewModel.currentListSlots.value = temp
            adapter.notifyItemRemoved(it)
            adapter.notifyItemRangeChanged(it, value.size)
            // The count drops by one; if it was null it stays null.
            mViewModel.numberExamination.postValue(mViewModel.numberExamination.value?.minus(1))
        }
        requireView().findViewById<RecyclerView>(R.id.rv_examination).adapter = adapter
    }

    // Returns true when the edited configuration differs from the selected one
    private fun checkUpdate(): Boolean {
        var result = true
        // In add mode, or when the flag is null, this reports no update at all.
        if (mViewModel.isAddConfigurationExamination.value != false) return false
        val size1 = mViewModel.selectedExamination.value?.slots?.size ?: 0
        val size2 = mViewModel.currentListSlots.value?.size ?: 0

        var check1 = false
        // Counts as unchanged only when start, end, the set of days and every slot match.
        if (mViewModel.selectedExamination.value?.start == mViewModel.selectedStartDate.value
            && mViewModel.selectedExamination.value?.end == mViewModel.selectedEndDate.value
            && mViewModel.selectedExamination.value?.dayInWeek?.toSet() == mViewModel.dayInWeek.value?.toSet()
            && mViewModel.selectedExamination.value?.slots == mViewModel.currentListSlots.value
        ) {
            // Runs only after the full lists already compared equal, and checks the first slots
            // again. Example: start 100, end 200, days [mon, tue] against [tue, mon] and identical
            // slots match as sets and lists, so check1 becomes true and the method returns false.
            if (mViewModel.selectedExamination.value?.slots?.firstOrNull() ==
                mViewModel.currentListSlots.value?.firstOrNull()
            ) check1 = true
            if (check1) {
                // With more than one slot on each side, the last slots must also match for check1
                // to stay true.
                if (size1 > 1 && size2 > 1) {
                    if (mViewModel.selectedExamination.value?.slots?.get(size1 - 1) ==
                        mViewModel.currentListSlots.value?.get(size2 - 1)
                    ) check1 = true
                    else check1 = false
                }
            }
        }
        // Any mismatch above leaves check1 false, so result stays true and the caller offers the
        // update dialog.
        if (check1) result = false
        return result
    }
}

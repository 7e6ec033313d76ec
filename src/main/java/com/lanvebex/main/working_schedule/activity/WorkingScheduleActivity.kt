/*
 * Runs the working-schedule screens inside one navigation host and reshapes a single toolbar for
 * whichever destination is showing. A destination listener records the active screen in
 * currentFragment and sets the title, button visibility and labels, and onClick branches on that
 * value to choose what each toolbar button does. Screen state lives in WorkingScheduleViewModel
 * LiveData. Adding an examination commits the tmp values, saves them to shared preferences,
 * navigates up, and merges evenly spaced time slots into currentListSlots. isUpdateTitle and
 * currentTitle keep the month title intact across a trip from the schedule to the configuration
 * screens.
 */
package com.lanvebex.main.working_schedule.activity

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lanvebex.apiservice.model.main.response.ResultsConfigurationExamination
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.widget.BaseToolbar
import com.lanvebex.main.lich_viet.ScrollLayout
import com.lanvebex.main.lich_viet.WeekView
import com.lanvebex.main.working_schedule.fragment.WorkingScheduleFragment
import com.lanvebex.main.working_schedule.viewmodel.WorkingScheduleViewModel
import com.smedic365.android.R
import kotlinx.android.synthetic.main.activity_working_schedule.*
import org.koin.android.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.Date
import vn.momo.momo_partner.R as MomoR

class WorkingScheduleActivity : BaseActivity(), View.OnClickListener {
    private val mViewModel: WorkingScheduleViewModel by viewModel()
    /**
     * When true, reaching the schedule screen rebuilds the title through updateTitle. The
     * configuration screens set it to false, so the saved currentTitle is restored instead.
     */
    var isUpdateTitle = true
    /**
     * Month title saved on entering the configuration list; restored when the schedule screen is
     * shown again with isUpdateTitle false.
     */
    private var currentTitle = ""

    /**
     * Current screen: 0 is working schedule, 1 is configuration list,
     * 2 is configuration detail, 3 is add examination
     */
    private var currentFragment = SCREEN_C

    /**
     * Values held in currentFragment. onClick has no branch for SCREEN_C, so the text actions do
     * nothing on that screen.
     */
    companion object {
        const val SCREEN_W = 0
        const val SCREEN_C = 1
        const val SCREEN_D = 2
        const val SCREEN_ADD_E = 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_working_schedule)
        // navigateUp returns false at the graph's start destination, and only then does the back
        // icon close the activity.
        tool_bar.setOnClickLeftIconListener {
            if (!NavHostFragment.findNavController(supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!).navigateUp()) {
                finish()
            }
        }
        // This listener is later replaced by a changeView lambda on the schedule screen and
        // cleared on the configuration list.
        tool_bar.findViewById<AppCompatTextView>(R.id.tv_title).setOnClickListener(this)
        tool_bar.findViewById<AppCompatImageView>(R.id.drawable_right).setOnClickListener(this)
        tool_bar.findViewById<AppCompatTextView>(R.id.tv_action_right).setTextColor(
            ContextCompat.getColor(
                this, MomoR.color.white
            )
        )
        tool_bar.findViewById<AppCompatTextView>(R.id.tv_action_right).setOnClickListener(this)
        tool_bar.findViewById<AppCompatImageView>(R.id.btn_action_right).setOnClickListener(this)
        tool_bar.findViewById<AppCompatTextView>(R.id.tv_action_left).setOnClickListener(this)
        // Starts the arrow at 180 degrees, the expanded position.
        changeCalendarArrow(true)
        val navController =
            NavHostFragment.findNavController(supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!)
        // NavController calls this listener for the current destination as soon as it is added,
        // and again on every later change. Each branch rewrites the toolbar pieces that differ for
        // its screen.
        navController.addOnDestinationChangedListener(NavController.OnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.working_schedule_fragment -> {
                    currentFragment = SCREEN_W
                    // The false case means we are returning from a configuration screen, so the
                    // title saved there is put back and the flag is re-armed.
                    if (isUpdateTitle) {
                        updateTitle()
                    } else {
                        tool_bar.findViewById<AppCompatTextView>(R.id.tv_title).text =
                            currentTitle
                        isUpdateTitle = true
                    }
                    tool_bar.findViewById<AppCompatTextView>(R.id.tv_title)
                        .setOnClickListener { changeView() }
                    tool_bar.findViewById<AppCompatTextView>(R.id.tv_action_right).visibility =
                        View.VISIBLE
                    tool_bar.findViewById<AppCompatImageView>(R.id.drawable_right).visibility =
                        View.VISIBLE
                    tool_bar.findViewById<AppCompatTextView>(R.id.tv_action_right).text =
                        getString(R.string.txt_today)
                    tool_bar.findViewById<AppCompatImageView>(R.id.btn_action_right).visibility =
                        View.GONE
                    tool_bar.findViewById<AppCompatTextView>(R.id.tv_action_left).visibility =
                        View.GONE
                }
                R.id.configuration_examination_fragment -> {
                    currentFragment = SCREEN_C
                    // The title is captured only while the flag is still true. Otherwise a later
                    // visit would save the configuration title over the month title.
                    if (isUpdateTitle) {
                        this.currentTitle =
                            tool_bar.findViewById<AppCompatTextView>(R.id.tv_title).text.toString()
                    }
                    isUpdateTitle = false
                    tool_bar.setTitle(getString(R.string.title_configuration_examination))
                    tool_bar.findViewById<AppCompatTextView>(R.id.tv_title)
                        .setOnClickListener(null)
                    tool_bar.findViewById<AppCompatTextView>(R.id.tv_action_right).visibility =
                        View.GONE
                    tool_bar.findViewById<AppCompatImageView>(R.id.drawable_right).visibility =
                        View.GONE
                    tool_bar.findViewById<AppCompatTextView>(R.id.tv_action_left).visibility =
                        View.GONE
                    tool_bar.findViewById<AppCompatImageView>(R.id.btn_action_right).visibility =
                        View.VISIBLE
                    tool_bar.findViewById<AppCompatImageView>(R.id.btn_action_right)
                        .setImageResource(R.drawable.ic_add)
                    tool_bar.findViewById<AppCompatImageView>(R.id.btn_left).visibility =
                        View.VISIBLE
                }
                R.id.detail_configuration_examination_fragment -> {
                    currentFragment = SCREEN_D
                    isUpdateTitle = false
                    // The add/edit flag picks the title, and the delete action is hidden in add
                    // mode because there is nothing to delete yet.
                    if (mViewModel.isAddConfigurationExamination.value == true) {
                        tool_bar.setTitle(getString(R.string.title_add_configuration_examination))
                    } else {
                        tool_bar.setTitle(getString(R.string.title_edit_configuration_examination))
                    }
                    tool_bar.findViewById<AppCompatTextView>(R.id.tv_action_right).visibility =
                        if (mViewModel.isAddConfigurationExamination.value == true) View.GONE else View.VISIBLE
                    tool_bar.findViewById<AppCompatTextView>(R.id.tv_action_left).visibility =
                        View.VISIBLE
                    tool_bar.findViewById<AppCompatTextView>(R.id.tv_action_right).text =
                        getString(R.string.tv_delete)
                    tool_bar.findViewById<AppCompatTextView>(R.id.tv_action_left).text =
                        getString(R.string.tv_cancel)
                    tool_bar.findViewById<AppCompatImageView>(R.id.btn_left).visibility =
                        View.GONE
                    tool_bar.findViewById<AppCompatImageView>(R.id.btn_action_right).visibility =
                        View.GONE
                }
                // Only the title and right action change here; btn_left, btn_action_right and
                // tv_action_left keep whatever the previous destination set.
                R.id.add_examination_fragment -> {
                    currentFragment = SCREEN_ADD_E
                    isUpdateTitle = false
                    tool_bar.setTitle(getString(R.string.title_add_examination))
                    tool_bar.findViewById<AppCompatTextView>(R.id.tv_action_right).visibility =
                        View.VISIBLE
                    tool_bar.findViewById<AppCompatTextView>(R.id.tv_action_right).text =
                        getString(R.string.txt_add)
                }
            }
        })
        // Defaults the view model to add mode, which the detail screen's title and delete
        // visibility read.
        mViewModel.isAddConfigurationExamination.value = true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_title, R.id.drawable_right -> changeView()
            R.id.tv_action_right -> {
                when (currentFragment) {
                    SCREEN_W -> gotoToday()
                    SCREEN_D -> deleteConfiguration()
                    SCREEN_ADD_E -> {
                        // Commits the values being edited on the add screen before they are
                        // validated.
                        mViewModel.selectedStartTime.value = mViewModel.tmpSelectedStartTime.value
                        mViewModel.selectedEndTime.value = mViewModel.tmpSelectedEndTime.value
                        mViewModel.numberExamination.value =
                            mViewModel.tmpNumberExamination.value
                        Utils.hideSoftKeyboard(this, tool_bar)

                        // Long.compareTo gives -1, 0 or 1 here. A null start time makes compare
                        // null, so no branch runs. A null end time counts as 0, so any positive
                        // start falls into the error branch for 1.
                        val compare = mViewModel.selectedStartTime.value?.compareTo(
                            mViewModel.selectedEndTime.value ?: 0L
                        )

                        when (compare) {
                            -1 -> {
                                // A null or zero count is rejected here, which also keeps the
                                // division below from dividing by zero.
                                if (mViewModel.numberExamination.value != null) {
                                    if (mViewModel.numberExamination.value == 0) {
                                        Utils.showToast(this, getString(R.string.msg_error_add_examination))
                                        return
                                    }
                                } else {
                                    Utils.showToast(applicationContext,
                                        R.string.msg_error_add_examination
                                    )
                                    return
                                }

                                // These saved values become the defaults the add button reads back
                                // when it opens a new configuration.
                                Utils.getSharedPreference(this).edit().putLong(
                                    "START_TIME",
                                    mViewModel.tmpSelectedStartTime.value!!
                                ).apply()

                                Utils.getSharedPreference(this).edit()
                                    .putLong(
                                        "END_TIME", mViewModel.tmpSelectedEndTime.value!!
                                    ).apply()

                                Utils.getSharedPreference(this).edit().putInt(
                                    "COUNT_EXAM",
                                    mViewModel.numberExamination.value!!
                                ).apply()

                                // Navigation happens first, and the slot merge below still runs
                                // afterwards against the view model.
                                NavHostFragment.findNavController(supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!).navigateUp()

                                // Split the time range into evenly spaced slots and merge them into the current slots
                                val count = mViewModel.numberExamination.value ?: 0
                                val minTime = mViewModel.selectedStartTime.value ?: 0L
                                val maxTime = mViewModel.selectedEndTime.value ?: 0L
                                // Slot spacing uses integer milliseconds. For example, a two-hour
                                // range (7,200,000 ms) with count 4 gives 1,800,000 ms, producing
                                // start, +30, +60 and +90 minutes. The end time itself never
                                // becomes a slot.
                                val time = (maxTime - minTime) / count
                                val listExamination = ArrayList<String>()
                                for (i in 0 until count) {
                                    listExamination.add(
                                        TimeUtils.dateFormat(
                                            Date(
                                                minTime + i * time
                                            ), "HH:mm"
                                        ))
                                }

                                // An empty working list is seeded from a clone of listSlots, so
                                // the merge builds on the existing slots.
                                if (mViewModel.currentListSlots.value.isNullOrEmpty()) {
                                    mViewModel.currentListSlots.value =
                                        mViewModel.listSlots.value?.clone() as ArrayList<String>? ?: arrayListOf()
                                }

                                // The merge works on a clone rather than the list held by the
                                // LiveData. Times already present are skipped, and the string sort
                                // orders zero-padded HH:mm values chronologically.
                                val newSlot =
                                    (mViewModel.currentListSlots.value?.clone() as ArrayList<String>?) ?: arrayListOf()
                                if (newSlot.isEmpty()) {
                                    newSlot.addAll(listExamination)
                                } else {
                                    for (t in listExamination) {
                                        if (!newSlot.contains(t)) {
                                            newSlot.add(t)
                                        }
                                    }
                                }
                                newSlot.sort()
                                // postValue delivers the list to observers asynchronously, not
                                // within this click.
                                mViewModel.currentListSlots.postValue(newSlot)
                            }
                            // Start after end.
                            1 -> {
                                Utils.showToast(this, getString(R.string.msg_error_great_save_examination))
                            }
                            // Start equal to end gives an empty range.
                            0 -> {
                                Utils.showToast(this, getString(R.string.msg_error_save_examination))
                            }
                        }
                    }
                }
            }
            R.id.tv_action_left -> {
                when (currentFragment) {
                    // Cancelling the detail screen clears the view model's edit state before
                    // leaving.
                    SCREEN_D -> {
                        mViewModel.resetAll()
                        NavHostFragment.findNavController(supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!).navigateUp()
                    }
                    SCREEN_ADD_E -> {
                        Utils.hideSoftKeyboard(this, tool_bar)
                        NavHostFragment.findNavController(supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!).navigateUp()
                    }
                }
            }
            // The add button on the configuration list switches to add mode, clears state and an
            // empty slot list, then prefills from the last saved values. It falls back to the
            // current time and a count of 0 when nothing is saved.
            R.id.btn_action_right -> {
                 mViewModel.isAddConfigurationExamination.value = true
                mViewModel.resetAll()
                mViewModel.currentListSlots.value =  arrayListOf()
                mViewModel.selectedStartTime.value = Utils.getSharedPreference(this).getLong("START_TIME", System.currentTimeMillis())
                mViewModel.selectedEndTime.value = Utils.getSharedPreference(this).getLong("END_TIME", System.currentTimeMillis())
                mViewModel.numberExamination.value = Utils.getSharedPreference(this).getInt("COUNT_EXAM", 0)
                NavHostFragment.findNavController(supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!).navigate(
                    R.id.action_configuration_examination_to_detail_configuration_examination
                )
            }
        }
    }

    /**
     * Asks for confirmation first. The selected item's id is passed to the view model, or an empty
     * string when nothing is selected, together with the nav host fragment.
     */
    private fun deleteConfiguration() {
        AlertDialog.Builder(this)
            .setMessage(R.string.msg_confirm_delete_configuration)
            .setNegativeButton(R.string.btn_cancel) { it, _ ->
                it.dismiss()
            }
            .setPositiveButton(R.string.btn_ok) { it, _ ->
                it.dismiss()
                val resultsConfigurationExamination =
                    mViewModel.selectedExamination.value as ResultsConfigurationExamination?
                mViewModel.deleteConfigurationExamination(
                    resultsConfigurationExamination?.id ?: "",
                    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                )
            }
            .show()
    }

    /**
     * Treats the nav host's first child as the WorkingScheduleFragment and toggles between week
     * and month layouts. A visible week view means the calendar expands, the week view hides and
     * the arrow turns to 180. Otherwise everything reverses.
     */
    internal fun changeView() {
        val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val fragments = fragment!!.childFragmentManager
        if (fragments.fragments.size > 0) {
            val fragmentGoTo =
                (supportFragmentManager.findFragmentById(R.id.nav_host_fragment))
            val fragmentMonth =
                (fragmentGoTo!!.childFragmentManager.fragments[0] as WorkingScheduleFragment)
            if (fragmentMonth.view!!.findViewById<WeekView>(R.id.weekView).visibility == View.VISIBLE) {
                animateExpand(tool_bar.findViewById(R.id.drawable_right))
                fragmentMonth.view!!.findViewById<ScrollLayout>(R.id.scroll_view)
                    .expand()
                fragmentMonth.view!!.findViewById<WeekView>(R.id.weekView).visibility =
                    View.GONE
            } else {
                animateCollapse(tool_bar.findViewById(R.id.drawable_right))
                fragmentMonth.view!!.findViewById<ScrollLayout>(R.id.scroll_view)
                    .collapse()
                fragmentMonth.view!!.findViewById<WeekView>(R.id.weekView).visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * Sets the arrow without touching the calendar, for callers that already changed the layout.
     */
    fun changeCalendarArrow(isExpand: Boolean) {
        if (isExpand) {
            animateExpand(tool_bar.findViewById(R.id.drawable_right))
        } else {
            animateCollapse(tool_bar.findViewById(R.id.drawable_right))
        }
    }

    /**
     * Unlike changeView, this checks the child's type before casting, so it does nothing when
     * another screen is on top.
     */
    private fun gotoToday() {
        val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val fragments = fragment!!.childFragmentManager
        if (fragments.fragments.size > 0) {
            if (fragments.fragments[0] is WorkingScheduleFragment) {
                val fragmentGoTo =
                    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment))
                val fragmentW =
                    (fragmentGoTo!!.childFragmentManager.fragments[0] as WorkingScheduleFragment)
                fragmentW.gotoToday()
            }
        }
    }

    /**
     * Rotation animates to an absolute angle, so repeated calls leave the arrow at 180 instead of
     * adding turns.
     */
    fun animateExpand(view: View) {
        val an = ObjectAnimator.ofFloat(view, "rotation", 180f)
        an.duration = 300
        an.start()
    }

    fun animateCollapse(view: View) {
        val an = ObjectAnimator.ofFloat(view, "rotation", 0f)
        an.duration = 300
        an.start()
    }

    /**
     * When the nav host has children, the title follows selectedDate through LiveData, read as
     * [year, month, ...]. With no children yet, it is built once from today's Calendar date.
     */
    fun updateTitle() {
        val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val fragments = fragment!!.childFragmentManager
        if (fragments.fragments.size > 0) {
            mViewModel.selectedDate.observe(
                this,
                Observer<IntArray> { selectedDate ->
                    tool_bar.findViewById<AppCompatTextView>(R.id.tv_title).text =
                        "${getString(R.string.txt_month)} ${selectedDate[1]} - ${selectedDate[0]}"
                })
        } else {
            val date = intArrayOf(0, 0, 0)
            val instance = Calendar.getInstance()
            date[0] = instance.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so index 2 is shown as month 3.
            date[1] = instance.get(Calendar.MONTH) + 1
            date[2] = instance.get(Calendar.DAY_OF_MONTH)
            tool_bar.findViewById<AppCompatTextView>(R.id.tv_title).text =
                "${getString(R.string.txt_month)} ${date[1]} - ${date[0]}"
        }
    }
}

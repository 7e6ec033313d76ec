/*
 * Exercises the doctor's WorkingScheduleActivity under Robolectric against a StandInServer. It
 * covers the month grid's per-day counts, the chosen day's appointment list with its cancel and
 * SMS actions, and the slot-configuration editor that adds, edits and deletes configurations.
 * Every test opens the calendar on tomorrow through openOnTomorrow, and the configuration tests go
 * on through openConfigurations to the saved list. Interaction goes through AppointmentScreens
 * helpers: click waits out the click debounce, pickTime sets the time wheels, and confirm presses
 * the latest AlertDialog's positive button. Outcomes are checked on screen and in the server's
 * slot_configs and calendar JSON.
 */
package com.lanvebex.main.working_schedule.activity

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.aigestudio.wheelpicker.WheelPicker
import com.aigestudio.wheelpicker.widgets.WheelDatePicker
import com.lanvebex.TestSupport
import com.lanvebex.base.dialog.WDatePickerDialog
import com.lanvebex.base.dialog.WheelTimePickerDialog
import com.lanvebex.main.lich_viet.CalendarManager
import com.lanvebex.reserve.AppointmentScreens.appointment
import com.lanvebex.reserve.AppointmentScreens.click
import com.lanvebex.reserve.AppointmentScreens.latestDialog
import com.lanvebex.reserve.AppointmentScreens.pass
import com.lanvebex.reserve.AppointmentScreens.row
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** The doctor's working calendar (WorkingScheduleActivity, the home "working schedule" tile) and slot configurations. */
@RunWith(RobolectricTestRunner::class)
class WorkingScheduleActivityTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        TestSupport.signInAsDoctor(server)
        // The month grid's cache is static: start from none, as a fresh app does.
        CalendarManager.init()
        CalendarManager.mapNumExamination.clear()
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    /**
     * JUnit builds a new instance for each test, so this is computed per test. Only the hour is
     * fixed at 09; minutes and seconds keep the current time.
     */
    private val tomorrow: Calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 9) }

    /** The signed-in doctor's slot configurations as the server holds them. */
    private fun configs() = server.state.getAsJsonObject("appointments").getAsJsonArray("slot_configs")
        .map { it.asJsonObject }.filter { it.get("user_name").asString == "0912345678" }

    /** The calendar opened on tomorrow, as a "working schedule" notification opens it; waits for the day's list. */
    private fun openOnTomorrow(): Pair<WorkingScheduleActivity, RecyclerView> {
        val intent = Intent(TestSupport.context(), WorkingScheduleActivity::class.java)
            .putExtra("current_day_time", tomorrow.timeInMillis / 1000)
        val schedule = Robolectric.buildActivity(WorkingScheduleActivity::class.java, intent).setup().get()
        val day = schedule.findViewById<RecyclerView>(R.id.list_data)
        // Two rows is the sign that tomorrow's appointments have loaded, and the tests index rows
        // 0 and 1 on that basis.
        TestSupport.awaitMain { day.adapter?.itemCount == 2 }
        return schedule to day
    }

    /** The number the month grid shows on [date]'s cell. */
    private fun countOn(date: Calendar): Int =
        CalendarManager.obtainDaysInMonth(date[Calendar.YEAR], date[Calendar.MONTH] + 1)
            .first { it.solarDate == date[Calendar.DAY_OF_MONTH] && it.solarMonth == date[Calendar.MONTH] + 1 }
            .let { if (it.isExamination) it.numberExamination else 0 }

    /**
     * row() waits for the position and lays the list out, so the text view read here is bound.
     */
    private fun rowText(list: RecyclerView, position: Int, id: Int) =
        row(list, position).findViewById<AppCompatTextView>(id).text.toString()

    @Test
    fun theMonthShowsEachDaysCountAndTheChosenDaysAppointments() {
        val (schedule, day) = openOnTomorrow()
        // The grid's count arrives separately from the list, so it is polled. countOn gives 0 for
        // a day not marked as an examination day.
        TestSupport.awaitMain { countOn(tomorrow) == 2 }

        // Today's cell reads 0, so counts are kept per day rather than spread over the month.
        assertEquals(0, countOn(Calendar.getInstance()))
        assertEquals("Le Thi Hoa", rowText(day, 0, R.id.patient_name))
        assertEquals("Pham Van Nam", rowText(day, 1, R.id.patient_name))
        // The month is 0-based in Calendar, hence the +1. For example, month index 2 shows as 3 in
        // the title.
        assertEquals("${schedule.getString(R.string.txt_month)} ${tomorrow[Calendar.MONTH] + 1} - ${tomorrow[Calendar.YEAR]}",
            schedule.findViewById<AppCompatTextView>(R.id.tv_title).text.toString())
        // Tapping the title folds the month into its week and back.
        val week = schedule.findViewById<View>(R.id.weekView)
        click(schedule.findViewById(R.id.tv_title))
        assertEquals(View.VISIBLE, week.visibility)
        click(schedule.findViewById(R.id.tv_title))
        assertEquals(View.GONE, week.visibility)
    }

    @Test
    fun theDoctorCancelsOneOfTheDaysAppointmentsAndTextsAnother() {
        val (schedule, day) = openOnTomorrow()
        // Cancelling the first row must relabel its type with txt_doctor_cancel, and on the server
        // must mark apt-1 as cancelled and record who cancelled it.
        click(row(day, 0).findViewById(R.id.btn_cancel))
        TestSupport.awaitMain { rowText(day, 0, R.id.type_examination) == schedule.getString(R.string.txt_doctor_cancel) }
        val meta = appointment(server, "apt-1").getAsJsonObject("meta")
        assertEquals(1, meta.get("is_cancelled").asInt)
        assertEquals(1, meta.getAsJsonObject("cancelled_by_role").get("role_id").asInt)

        click(row(day, 1).findViewById(R.id.btn_send_message))
        // The SMS intent is taken from the activity's started-activity queue instead of being
        // launched.
        val sms = shadowOf(schedule).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("sms:0933333333", sms.data.toString())
    }

    private fun openConfigurations(): Pair<WorkingScheduleActivity, RecyclerView> {
        val (schedule, _) = openOnTomorrow()
        click(schedule.findViewById(R.id.btn_configuration_examination))
        val list = schedule.findViewById<RecyclerView>(R.id.rv_examination)
        // One row is the configuration the server already holds for this doctor, and every
        // configuration test starts from it.
        TestSupport.awaitMain { list.adapter?.itemCount == 1 }
        return schedule to list
    }

    /** Turns the hour and minute wheels of the time picker opened from [field] and presses OK. */
    private fun pickTime(field: View, hour: Int, minute: Int) {
        click(field)
        val wheel = latestDialog() as WheelTimePickerDialog
        // Lets the picker's delayed main-thread work finish before the selections below are set.
        pass(600)
        // The listener is called directly with the value and its index instead of scrolling the
        // wheel. For the hour wheel the index equals the hour.
        wheel.onItemSelected(wheel.findViewById<WheelPicker>(R.id.hour_picker), hour, hour)
        // The minute wheel gets a zero-padded string and the index minute / 15, matching
        // quarter-hour steps. For example, 30 gives "30" at index 2 and 15 gives "15" at index 1.
        wheel.onItemSelected(wheel.findViewById<WheelPicker>(R.id.minute_picker), "%02d".format(minute), minute / 15)
        click(wheel.findViewById(R.id.btn_ok)!!)
    }

    private fun confirm() {
        // The save and delete flows both ask for this confirmation, and the latest dialog must be
        // an AlertDialog.
        click((latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
    }

    @Test
    fun aNewConfigurationOfMondaysAndTuesdaysIsSavedAndListed() {
        val (schedule, list) = openConfigurations()
        // The existing configuration shows 5 examinations on all days of the week. The later tests
        // edit these five slots.
        assertEquals("5 ${schedule.getString(R.string.txt_examination_lower)}", rowText(list, 0, R.id.tv_number_examination))
        assertEquals(schedule.getString(R.string.txt_all_day_of_week), rowText(list, 0, R.id.tv_dayofweek))

        // btn_action_right starts a new configuration. Day rows 0 and 1 are the days later saved
        // as monday and tuesday.
        click(schedule.findViewById(R.id.btn_action_right))
        val days = schedule.findViewById<RecyclerView>(R.id.rv_day_of_week)
        click(row(days, 0))
        click(row(days, 1))
        click(schedule.findViewById(R.id.btn_add_examination))
        // From midnight first, so the order of the checks holds whatever the time of day.
        pickTime(schedule.findViewById(R.id.tv_start_time), 0, 0)
        pickTime(schedule.findViewById(R.id.tv_end_time), 10, 0)
        // Setting the end to 10:00 before the start to 08:00 keeps the start before the end at
        // every step.
        pickTime(schedule.findViewById(R.id.tv_start_time), 8, 0)
        schedule.findViewById<EditText>(R.id.tv_number_examination).setText("4")
        // Lets the count field's debounce run before the next click reads it.
        pass(400)
        click(schedule.findViewById(R.id.tv_action_right))
        val slots = schedule.findViewById<RecyclerView>(R.id.rv_examination)
        TestSupport.awaitMain { slots.adapter?.itemCount == 4 }
        // Four examinations over 08:00–10:00 take (120 minutes) / 4 = 30 minutes each, so row 1 is
        // 08:30.
        assertEquals("08:30", rowText(slots, 1, R.id.tv_time))

        click(schedule.findViewById(R.id.btn_save_config))
        confirm()
        // Both the server and the screen list must hold the new configuration before the toast is
        // read.
        TestSupport.awaitMain { configs().size == 2 && list.adapter?.itemCount == 2 }
        assertEquals(schedule.getString(R.string.msg_successful_configuration_examination), ShadowToast.getTextOfLatestToast())
        val saved = configs().last()
        assertEquals("[\"08:00\",\"08:30\",\"09:00\",\"09:30\"]", saved.get("slots").toString())
        assertEquals(listOf("monday", "tuesday"), saved.getAsJsonArray("day_in_week").map { it.asJsonObject.get("code").asString })
        assertEquals("0912345678", saved.get("user_name").asString)
    }

    @Test
    fun slotsAndConfigurationsAreCheckedBeforeTheyAreAdded() {
        val (schedule, _) = openConfigurations()
        click(schedule.findViewById(R.id.btn_action_right))
        // Saving a new configuration with no slots added gives msg_error_add_config_examination.
        click(schedule.findViewById(R.id.btn_save_config))
        assertEquals(schedule.getString(R.string.msg_error_add_config_examination), ShadowToast.getTextOfLatestToast())
        // A configuration cannot start today or earlier.
        val startShown = schedule.findViewById<AppCompatTextView>(R.id.tv_start_date).text.toString()
        click(schedule.findViewById(R.id.tv_start_date))
        val datePicker = latestDialog() as WDatePickerDialog
        // Today's date is passed straight to the date picker's listener. After OK the shown start
        // date must be unchanged.
        datePicker.onDateSelected(datePicker.findViewById<WheelDatePicker>(R.id.date_picker), Calendar.getInstance().time)
        click(datePicker.findViewById(R.id.btn_ok)!!)
        assertEquals(schedule.getString(R.string.msg_start_date_must_be_greater_than_current), ShadowToast.getTextOfLatestToast())
        assertEquals(startShown, schedule.findViewById<AppCompatTextView>(R.id.tv_start_date).text.toString())

        click(schedule.findViewById(R.id.btn_add_examination))
        pickTime(schedule.findViewById(R.id.tv_start_time), 0, 0)
        pickTime(schedule.findViewById(R.id.tv_end_time), 10, 0)
        // An 11:00 start is after the 10:00 end, so it is refused and the field keeps 00:00 from
        // the first pick.
        pickTime(schedule.findViewById(R.id.tv_start_time), 11, 0)
        assertEquals(schedule.getString(R.string.msg_end_hour_must_be_greater_than_start_hour), ShadowToast.getTextOfLatestToast())
        assertEquals("00:00", schedule.findViewById<AppCompatTextView>(R.id.tv_start_time).text.toString())
        // No count of examinations given.
        click(schedule.findViewById(R.id.tv_action_right))
        assertEquals(schedule.getString(R.string.msg_error_add_examination), ShadowToast.getTextOfLatestToast())
        // The title still reads title_add_examination, so the add step stayed open. The server
        // still holds only the original configuration.
        assertEquals(schedule.getString(R.string.title_add_examination), schedule.findViewById<AppCompatTextView>(R.id.tv_title).text.toString())
        assertEquals(1, configs().size)
    }

    /** The five slots 08:00-10:00 are offered again as 08:00 to 10:30, which splits back into the same five. */
    @Test
    fun anEditedConfigurationsHoursEndOneSlotAfterTheLast() {
        val (schedule, list) = openConfigurations()
        // Opening row 0 edits the existing configuration. btn_add_examination then fills in its
        // hours.
        click(row(list, 0))
        click(schedule.findViewById(R.id.btn_add_examination))
        assertEquals("08:00", schedule.findViewById<AppCompatTextView>(R.id.tv_start_time).text.toString())
        // The last slot 10:00 plus the 30-minute step gives 10:30.
        assertEquals("10:30", schedule.findViewById<AppCompatTextView>(R.id.tv_end_time).text.toString())
    }

    @Test
    fun aConfigurationWithAnotherMiddleSlotIsSaved() {
        val (schedule, list) = openConfigurations()
        click(row(list, 0))
        // Row 2 is 09:00, so 08:00, 08:30, 09:30 and 10:00 remain.
        click(row(schedule.findViewById(R.id.rv_examination), 2).findViewById(R.id.delete))
        click(schedule.findViewById(R.id.btn_add_examination))
        pickTime(schedule.findViewById(R.id.tv_end_time), 9, 30)
        // The end is set first, so a 09:15 start is already before the 09:30 end. One examination
        // over 09:15–09:30 adds the single slot 09:15.
        pickTime(schedule.findViewById(R.id.tv_start_time), 9, 15)
        schedule.findViewById<EditText>(R.id.tv_number_examination).setText("1")
        pass(400)
        click(schedule.findViewById(R.id.tv_action_right))
        // Four remaining slots plus the one added make five. They are saved in time order, with
        // 09:15 between 08:30 and 09:30.
        TestSupport.awaitMain { schedule.findViewById<RecyclerView>(R.id.rv_examination)?.adapter?.itemCount == 5 }
        click(schedule.findViewById(R.id.btn_save_config))
        confirm()
        // The update toast is expected here, not the new-configuration toast, because an existing
        // configuration was edited.
        TestSupport.awaitMain { ShadowToast.getTextOfLatestToast() == schedule.getString(R.string.msg_successful_update_examination) }
        assertEquals("[\"08:00\",\"08:30\",\"09:15\",\"09:30\",\"10:00\"]", configs()[0].get("slots").toString())
    }

    @Test
    fun aConfigurationIsEditedThenDeleted() {
        val (schedule, list) = openConfigurations()
        click(row(list, 0))
        // Saving an unchanged configuration gives msg_not_change_examination.
        click(schedule.findViewById(R.id.btn_save_config))
        assertEquals(schedule.getString(R.string.msg_not_change_examination), ShadowToast.getTextOfLatestToast())

        val slots = schedule.findViewById<RecyclerView>(R.id.rv_examination)
        // Row 4 is the last slot, 10:00, which leaves four.
        click(row(slots, 4).findViewById(R.id.delete))
        click(schedule.findViewById(R.id.btn_save_config))
        confirm()
        // The count row reads "<count> <txt_examination_lower>", so "4 " marks the saved edit.
        TestSupport.awaitMain { rowText(list, 0, R.id.tv_number_examination).startsWith("4 ") }
        assertEquals(schedule.getString(R.string.msg_successful_update_examination), ShadowToast.getTextOfLatestToast())
        assertEquals("[\"08:00\",\"08:30\",\"09:00\",\"09:30\"]", configs()[0].get("slots").toString())

        click(row(list, 0))
        // With a configuration open, tv_action_right deletes it after confirmation. The list then
        // empties, tv_no_data shows, and the server keeps none for this doctor.
        click(schedule.findViewById(R.id.tv_action_right))
        confirm()
        TestSupport.awaitMain { list.adapter?.itemCount == 0 }
        assertEquals(schedule.getString(R.string.msg_successful_delete_examination), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, schedule.findViewById<View>(R.id.tv_no_data).visibility)
        assertTrue(configs().isEmpty())
    }
}

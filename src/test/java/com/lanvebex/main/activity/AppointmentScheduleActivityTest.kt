/*
 * Exercises the patient's appointment list and the confirmation code screen against a
 * StandInServer, with a patient signed in before each test. openList starts the list activity and
 * waits until three rows are loaded. The tests then act through the AppointmentScreens helpers and
 * check both the rows and the server's appointment records. The filter test goes through the time
 * filter dialog and the date-time wheel dialog by way of chooseOnWheel. The notification test
 * takes the intent the list activity starts and builds ConfirmationCodeActivity from it.
 */
package com.lanvebex.main.activity

import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.aigestudio.wheelpicker.widgets.WheelDateTimePicker
import com.lanvebex.TestSupport
import com.lanvebex.base.dialog.WheelDateTimePickerDialog
import com.lanvebex.base.widget.BaseToolbar
import com.lanvebex.reserve.AppointmentScreens.appointment
import com.lanvebex.reserve.AppointmentScreens.click
import com.lanvebex.reserve.AppointmentScreens.latestDialog
import com.lanvebex.reserve.AppointmentScreens.pass
import com.lanvebex.reserve.AppointmentScreens.row
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar

/** My appointments (AppointmentScheduleActivity, the home "appointments" tile) and the confirmation code. */
@RunWith(RobolectricTestRunner::class)
class AppointmentScheduleActivityTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        // Signing in comes after pointAppAt so that the sign-in is made against this server.
        TestSupport.signInAsPatient(server)
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    /**
     * Builds a whole minute offset days from today, with seconds and milliseconds zeroed; day(1,
     * 14, 0) is tomorrow at 14:00:00.000.
     */
    private fun day(offset: Int, hour: Int, minute: Int) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, offset); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }

    private fun openList(): Pair<AppointmentScheduleActivity, RecyclerView> {
        val schedule = Robolectric.buildActivity(AppointmentScheduleActivity::class.java).setup().get()
        val list = schedule.findViewById<RecyclerView>(R.id.list_appointment)
        // Upcoming: the two pending ones and the cancelled one; the past visit is left out.
        TestSupport.awaitMain { list.adapter?.itemCount == 3 }
        return schedule to list
    }

    /**
     * Reads the text of the view [id] in the row at [position], which row lays out first.
     */
    private fun text(list: RecyclerView, position: Int, id: Int) =
        row(list, position).findViewById<AppCompatTextView>(id).text.toString()

    @Test
    fun aPatientCancelsAnUpcomingAppointmentAndCallsTheDoctor() {
        val (schedule, list) = openList()
        assertEquals(schedule.getString(R.string.format_confimation_code, "BK000001"), text(list, 0, R.id.tv_appointment_code))

        click(row(list, 0).findViewById(R.id.btn_cancel_appointment))
        val confirm = latestDialog()
        val at = SimpleDateFormat("dd/MM/yyyy").format(day(1, 14, 0).time)
        // Only the ends of the text are checked: the time 14:00 and tomorrow's date in dd/MM/yyyy;
        // the text between them is left free.
        assertTrue(confirm.findViewById<AppCompatTextView>(R.id.tv_examination_time).text.toString().let { it.startsWith("14:00") && it.endsWith(at) })
        click(confirm.findViewById(R.id.btn_confirm))
        // The cancelled appointment stays in the list; only its status text changes, so the test
        // waits for that text.
        TestSupport.awaitMain { text(list, 0, R.id.tv_appointment_status) == schedule.getString(R.string.txt_appointment_patient_cancelled) }

        val meta = appointment(server, "apt-1").getAsJsonObject("meta")
        assertEquals(1, meta.get("is_cancelled").asInt)
        // The server records the canceller's role as role_id 3, and is_cancelled as 1.
        assertEquals(3, meta.getAsJsonObject("cancelled_by_role").get("role_id").asInt)

        // The second row's call button must start a dial intent to that appointment's number.
        click(row(list, 1).findViewById(R.id.btn_call))
        val dial = shadowOf(schedule).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0912345678", dial.data.toString())
    }

    @Test
    fun aKeywordNarrowsTheList() {
        val (schedule, list) = openList()
        val toolbar = schedule.findViewById<BaseToolbar>(R.id.tool_bar)
        // The search field is opened through the toolbar's first action button before text is set.
        click(toolbar.findViewById(R.id.btn_action_1))
        toolbar.getEdtSearch().setText("skin")
        TestSupport.awaitMain { list.adapter?.itemCount == 1 }
        assertEquals(schedule.getString(R.string.format_confimation_code, "BK000002"), text(list, 0, R.id.tv_appointment_code))
    }

    @Test
    fun aCustomPeriodNeedsBothEndsWithTheStartFirst() {
        val (schedule, list) = openList()
        click(schedule.findViewById(R.id.tv_filter_time))
        val filter = latestDialog()
        click(filter.findViewById<RadioButton>(R.id.btn_custom))
        click(filter.findViewById(R.id.btn_confirm))
        assertEquals(schedule.getString(R.string.msg_choose_start_end_time), ShadowToast.getTextOfLatestToast())
        // With custom chosen but neither end set, confirm only toasts and the dialog stays open.
        assertTrue(filter.isShowing)

        // The end: the wheel turned to tomorrow 23:59.
        chooseOnWheel(filter.findViewById(R.id.tv_to_date), day(1, 23, 59))
        // A start after that end is refused ...
        chooseOnWheel(filter.findViewById(R.id.tv_from_date), day(2, 8, 0))
        assertEquals(schedule.getString(R.string.error_start_time_must_be_smaller_than_endtime), ShadowToast.getTextOfLatestToast())
        // The refused start leaves the from field showing its placeholder text.
        assertEquals(schedule.getString(R.string.txt_from_date_time), filter.findViewById<AppCompatTextView>(R.id.tv_from_date).text.toString())
        // ... one before it is taken: today from 00:01.
        chooseOnWheel(filter.findViewById(R.id.tv_from_date), null)
        click(filter.findViewById(R.id.btn_confirm))

        // Only BK000001, tomorrow at 14:00, falls between the two chosen ends.
        TestSupport.awaitMain { list.adapter?.itemCount == 1 }
        assertEquals(schedule.getString(R.string.format_confimation_code, "BK000001"), text(list, 0, R.id.tv_appointment_code))
    }

    /** Opens the date-time wheel from [field], turns it to [date] (or leaves where it opens) and presses OK. */
    private fun chooseOnWheel(field: AppCompatTextView, date: Calendar?) {
        click(field)
        val wheel = latestDialog() as WheelDateTimePickerDialog
        // Time is let pass after the dialog opens before the wheel reports a date.
        pass(400)
        // onDateSelected is called as the wheel view would call its dialog; with null the value
        // the wheel opened at is kept.
        if (date != null) wheel.onDateSelected(wheel.findViewById<WheelDateTimePicker>(R.id.date_picker), date.time)
        click(wheel.findViewById(R.id.btn_ok)!!)
    }

    @Test
    fun aNotificationOpensTheAppointmentsConfirmationCode() {
        val intent = Intent(TestSupport.context(), AppointmentScheduleActivity::class.java)
            .putExtra("data", Bundle().apply { putString("id", "apt-2") })
        val schedule = Robolectric.buildActivity(AppointmentScheduleActivity::class.java, intent).setup().get()
        // The list activity starts the code screen by itself, so the test waits until a started
        // intent is queued, then builds that activity from it.
        TestSupport.awaitMain { shadowOf(schedule).peekNextStartedActivity() != null }
        val codeIntent = shadowOf(schedule).nextStartedActivity
        val code = Robolectric.buildActivity(ConfirmationCodeActivity::class.java, codeIntent).setup().get()

        assertEquals(code.getString(R.string.format_confimation_code, "BK000002"), code.findViewById<AppCompatTextView>(R.id.tv_booking_code).text.toString())
        assertEquals("tran.minh", code.findViewById<AppCompatTextView>(R.id.tv_doctor_name).text.toString())
        assertEquals("9:00", code.findViewById<AppCompatTextView>(R.id.tv_hour).text.toString())
        assertEquals(code.getString(R.string.txt_appointment_pending), code.findViewById<AppCompatTextView>(R.id.tv_appointment_status).text.toString())
        assertNotNull(code.findViewById<AppCompatImageView>(R.id.img_qr_code).drawable)
    }
}

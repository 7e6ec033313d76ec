/*
 * Robolectric checks of the doctor's confirm and reject buttons on booked appointments. open
 * starts ConfirmAppointmentActivity and waits for its four rows. The AppointmentScreens helpers
 * click buttons, fetch rows by position and read appointments from the server's state. Each action
 * is checked three ways: the row leaves the list, a toast appears, and the appointment's meta
 * changes on the server. The second test changes the server between loading and clicking.
 */
package com.lanvebex.main.confirm_appointment_schedule

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.TestSupport
import com.lanvebex.reserve.AppointmentScreens.appointment
import com.lanvebex.reserve.AppointmentScreens.click
import com.lanvebex.reserve.AppointmentScreens.row
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The doctor confirms or rejects booked appointments (ConfirmAppointmentActivity, the home "confirm" tile). */
@RunWith(RobolectricTestRunner::class)
class ConfirmAppointmentActivityTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        TestSupport.signInAsDoctor(server)
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    /**
     * Returns the screen and its list together so the tests can destructure both.
     */
    private fun open(): Pair<ConfirmAppointmentActivity, RecyclerView> {
        val screen = Robolectric.buildActivity(ConfirmAppointmentActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerview)
        // The doctor's appointments from today on: two pending, one confirmed, one cancelled.
        TestSupport.awaitMain { list.adapter?.itemCount == 4 }
        return screen to list
    }

    /**
     * Reads the patient name shown on the row at position.
     */
    private fun patient(list: RecyclerView, position: Int) =
        row(list, position).findViewById<AppCompatTextView>(R.id.patient_name).text.toString()

    @Test
    fun theDoctorConfirmsOneAppointmentAndRejectsAnother() {
        val (screen, list) = open()
        // Row 1 (apt-3) is confirmed already: nothing to confirm there.
        assertEquals(View.GONE, row(list, 1).findViewById<View>(R.id.btn_confirm).visibility)

        // Row 0 is apt-1, as the server check below shows.
        click(row(list, 0).findViewById(R.id.btn_confirm))
        // A confirmed row leaves the list, so 4 rows become 3.
        TestSupport.awaitMain { list.adapter?.itemCount == 3 }
        assertEquals(screen.getString(R.string.msg_confirm_appointment_successfully), ShadowToast.getTextOfLatestToast())
        assertEquals(1, appointment(server, "apt-1").getAsJsonObject("meta").get("is_verified").asInt)
        // Confirming sets the activity's result to RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // apt-3, then apt-2.
        assertEquals("Le Thi Hoa", patient(list, 1))
        // With apt-1 gone, position 1 is the row after apt-3; rejecting it removes it, so 3 rows
        // become 2.
        click(row(list, 1).findViewById(R.id.btn_reject))
        TestSupport.awaitMain { list.adapter?.itemCount == 2 }
        assertEquals(screen.getString(R.string.msg_cancel_appointment_successfully), ShadowToast.getTextOfLatestToast())
        val rejected = appointment(server, "apt-2").getAsJsonObject("meta")
        assertEquals(1, rejected.get("is_cancelled").asInt)
        // The server records role id 1 as the one that cancelled.
        assertEquals(1, rejected.getAsJsonObject("cancelled_by_role").get("role_id").asInt)
    }

    @Test
    fun confirmingWhatThePatientCancelledMeanwhileShowsTheServersMessage() {
        val (_, list) = open()
        // The server's state changes after the list has loaded, so the screen still shows apt-1 as
        // pending.
        appointment(server, "apt-1").getAsJsonObject("meta").addProperty("is_cancelled", 1)

        click(row(list, 0).findViewById(R.id.btn_confirm))
        // The list does not change here, so the wait is for any toast.
        TestSupport.awaitMain { ShadowToast.getLatestToast() != null }

        // The toast shows the server's own message text.
        assertEquals("The appointment has already been cancelled", ShadowToast.getTextOfLatestToast())
        assertEquals(4, list.adapter?.itemCount)
        // The list keeps its 4 rows, and apt-1 stays unverified.
        assertEquals(0, appointment(server, "apt-1").getAsJsonObject("meta").get("is_verified").asInt)
    }
}

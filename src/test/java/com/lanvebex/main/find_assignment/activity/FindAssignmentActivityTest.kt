/*
 * Drives FindAssignmentActivity under Robolectric, signed in as a doctor, with the app pointed at
 * a StandInServer. Each test gets a freshly built activity, and tearDown stops both the server and
 * the app. searchFor stands in for FindPatientActivity by feeding a patient back through
 * receiveResult, then presses Search. It waits for AssignmentInfoFragment and its bill list. The
 * tests then pay, try a future date, or try to pay a zero total.
 */
package com.lanvebex.main.find_assignment.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.TestSupport
import com.lanvebex.base.dialog.WDatePickerDialog
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.assign.PaymentsTestSupport.destination
import com.lanvebex.main.assign.PaymentsTestSupport.receivedPatient
import com.lanvebex.main.assign.PaymentsTestSupport.settle
import com.lanvebex.main.assign.PaymentsTestSupport.texts
import com.lanvebex.main.assign.PaymentsTestSupport.unpaidForStaff
import com.lanvebex.main.assign.fragment.ConfirmAssignInfoFragment
import com.lanvebex.main.find_assignment.fragment.AssignmentInfoFragment
import com.lanvebex.main.find_patient.activity.FindPatientActivity
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Date

/**
 * The qualifiers fix the screen at 411 by 891 dp for every test, so layouts are measured the same
 * way on each run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FindAssignmentActivityTest {

    private lateinit var server: StandInServer
    private lateinit var activity: FindAssignmentActivity

    @Before
    fun setUp() {
        // The server is started first, the app is pointed at it, and then sign-in runs, so the
        // activity built next already has a doctor session.
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        TestSupport.signInAsDoctor(server)
        // setup() drives the activity through create, start and resume before the test reads any
        // view.
        activity = Robolectric.buildActivity(FindAssignmentActivity::class.java).setup().get()
        settle()
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    /**
     * Reads a text view by id as a String; an id missing from the layout makes the .text call
     * throw.
     */
    private fun text(id: Int) = activity.findViewById<AppCompatTextView>(id).text.toString()

    /** The patient comes back from FindPatientActivity; then Search shows that patient's assignments of the day. */
    private fun searchFor(bookingCode: String): RecyclerView {
        // Search must stay disabled until a patient has been chosen, which is why the patient is
        // picked before the button is pressed.
        assertFalse(activity.findViewById<View>(R.id.btn_search).isEnabled)
        activity.findViewById<View>(R.id.spinner_patient).performClick()
        // Taking the recorded request consumes it, and receiveResult replays its intent so the
        // result matches the request code the activity used.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FindPatientActivity::class.java.name, request.intent.component!!.className)
        // The activity reads the patient from the "patient_info" extra, the same key
        // FindPatientActivity returns.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra("patient_info", receivedPatient(server, bookingCode)))
        settle()
        activity.findViewById<View>(R.id.btn_search).performClick()
        // The fragment switch is awaited first because the bill list only exists in
        // AssignmentInfoFragment's view.
        TestSupport.awaitMain { destination(activity) is AssignmentInfoFragment }
        val bills = activity.findViewById<RecyclerView>(R.id.list_bill)
        // The adapter may still be unset, so it counts as zero rows until the bills arrive.
        TestSupport.awaitMain { (bills.adapter?.itemCount ?: 0) > 0 }
        settle()
        return bills
    }

    /** A patient's assignments of one day, then paying them. */
    @Test
    fun findsAPatientsAssignmentsAndPays() {
        assertEquals("Riverside Clinic", text(R.id.spinner_hospital))
        val bills = searchFor("BK0001")
        assertEquals("Le Thi Hoa", text(R.id.tv_patient_name))
        assertTrue(texts(bills).containsAll(listOf("Blood test", "Chest X-ray")))

        activity.findViewById<View>(R.id.btn_pay).performClick()
        TestSupport.awaitMain { destination(activity) is ConfirmAssignInfoFragment }
        settle()
        // The confirm screen's total must equal the second value of unpaidForStaff for this
        // booking, formatted with Utils.formatPrice exactly as the screen formats it.
        assertEquals(Utils.formatPrice(activity, unpaidForStaff(server, "BK0001").second), text(R.id.tv_total_price))
    }

    @Test
    fun aFutureDayIsRefused() {
        // The date label is captured before the picker opens, so the test can check that the
        // refusal leaves it unchanged.
        val today = text(R.id.spinner_time)
        activity.findViewById<View>(R.id.spinner_time).performClick()
        val picker = ShadowDialog.getLatestDialog() as WDatePickerDialog
        // The picker is given a date 86,400,000 ms (one day) after now, with no view argument.
        picker.onDateSelected(null, Date(System.currentTimeMillis() + 86_400_000L))
        picker.findViewById<View>(R.id.btn_ok)!!.performClick()
        settle()

        assertEquals(activity.getString(R.string.error_time_must_be_earlier_than_current), ShadowToast.getTextOfLatestToast())
        // Before any pick, the label shows today's date in dd/MM/yyyy form.
        assertEquals(TimeUtils.dateFormat(Date(), "dd/MM/yyyy"), today)
        assertEquals(today, text(R.id.spinner_time))
    }

    @Test
    fun payingNothingIsRefused() {
        searchFor("BK0002") // one payable check-up priced 0
        activity.findViewById<View>(R.id.btn_pay).performClick()
        settle()

        assertEquals(activity.getString(R.string.msg_amount_money_must_be_greater_than_zero), ShadowToast.getTextOfLatestToast())
        // After the refusal the screen stays on AssignmentInfoFragment rather than moving to the
        // confirm step.
        assertTrue(destination(activity) is AssignmentInfoFragment)
    }
}

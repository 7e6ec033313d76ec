/*
 * Robolectric checks of ConfirmAssignInfoFragment, the screen between choosing services and
 * paying. openConfirmScreen takes the patient to pass and opens AssignActivity with it. It then
 * waits for the two service rows and presses Pay to navigate to the confirm screen. One test
 * deletes the only payable bill and expects Pay to be refused with a toast. The other sets a
 * birthday one day short of 30 years and checks the age label.
 */
package com.lanvebex.main.assign.fragment

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.TestSupport
import com.lanvebex.apiservice.model.main.response.HNPatientInformation
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.assign.PaymentsTestSupport.destination
import com.lanvebex.main.assign.PaymentsTestSupport.receivedPatient
import com.lanvebex.main.assign.PaymentsTestSupport.settle
import com.lanvebex.main.assign.activity.AssignActivity
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ConfirmAssignInfoFragmentTest {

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

    /** Opens the assign screen for a received patient and goes on to the confirm screen. */
    private fun openConfirmScreen(patient: HNPatientInformation): AssignActivity {
        // Taking the patient as a parameter lets a test change it, such as its birthday, before
        // the screen reads it.
        val activity = Robolectric.buildActivity(AssignActivity::class.java,
            Intent(TestSupport.context(), AssignActivity::class.java).putExtra("patient_info", patient))
            .setup().get()
        TestSupport.awaitMain { activity.findViewById<RecyclerView>(R.id.list_service).adapter?.itemCount == 2 }
        settle()
        // Pay on the service list navigates onward; the confirm screen's Pay button uses the same
        // id.
        activity.findViewById<View>(R.id.btn_pay).performClick()
        TestSupport.awaitMain { destination(activity) is ConfirmAssignInfoFragment }
        settle()
        return activity
    }

    /** The confirm screen checks the live total: once its bills are removed, Pay is refused. */
    @Test
    fun payIsRefusedOnceTheTotalIsZero() {
        val activity = openConfirmScreen(receivedPatient(server, "BK0001"))
        val bills = activity.findViewById<RecyclerView>(R.id.list_bill)
        assertEquals(1, bills.adapter!!.itemCount) // only the unpaid blood test is payable

        // This is the delete button of the only bill row; the dialog's positive button confirms
        // it.
        bills.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(Utils.formatPrice(activity, 0), activity.findViewById<AppCompatTextView>(R.id.tv_total_price).text.toString())
        // The total shown is 0 at this point, so the press is expected to be refused.
        activity.findViewById<View>(R.id.btn_pay).performClick()

        assertEquals(activity.getString(R.string.msg_amount_money_must_be_greater_than_zero), ShadowToast.getTextOfLatestToast())
        // No activity is started, so the payment screen never opens.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** A patient whose birthday is still to come later this month is shown 11 months past the last whole year. */
    @Test
    fun theAgeCountsTheMonthsSinceTheLastBirthday() {
        // Born 30 years ago tomorrow: in this month unless today is its last day
        val born = Calendar.getInstance().apply { add(Calendar.YEAR, -30); add(Calendar.DAY_OF_MONTH, 1) }
        // The birthday is stored in seconds. When tomorrow falls in the same month, 29 whole years
        // have passed, and the last birthday was 11 months and some days ago.
        val activity = openConfirmScreen(receivedPatient(server, "BK0001").apply { birthday = born.timeInMillis / 1000 })
        // format_year_and_month is filled with 29 and 11; the label is read from the current
        // destination's view.
        assertEquals(activity.getString(R.string.format_year_and_month, 29, 11),
            destination(activity)!!.requireView().findViewById<AppCompatTextView>(R.id.tv_age).text.toString())
    }
}

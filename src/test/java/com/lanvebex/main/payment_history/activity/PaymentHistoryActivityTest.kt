package com.lanvebex.main.payment_history.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.TestSupport
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.assign.PaymentsTestSupport.destination
import com.lanvebex.main.assign.PaymentsTestSupport.receivedPatient
import com.lanvebex.main.assign.PaymentsTestSupport.settle
import com.lanvebex.main.assign.PaymentsTestSupport.texts
import com.lanvebex.main.find_patient.activity.FindPatientActivity
import com.lanvebex.main.payment_history.fragment.PaymentDetailFragment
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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PaymentHistoryActivityTest {

    private lateinit var server: StandInServer
    private lateinit var activity: PaymentHistoryActivity

    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        TestSupport.signInAsDoctor(server)
        activity = Robolectric.buildActivity(PaymentHistoryActivity::class.java).setup().get()
        settle()
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    /** Today's bills of a patient picked in FindPatientActivity. */
    private fun searchTodaysBills(): RecyclerView {
        assertFalse(activity.findViewById<View>(R.id.btn_search).isEnabled)
        activity.findViewById<View>(R.id.spinner_patient).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FindPatientActivity::class.java.name, request.intent.component!!.className)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra("patient_info", receivedPatient(server, "BK0001")))
        settle()
        activity.findViewById<View>(R.id.btn_search).performClick()
        val bills = activity.findViewById<RecyclerView>(R.id.list_assign_history)
        TestSupport.awaitMain { (bills.adapter?.itemCount ?: 0) > 0 }
        settle()
        return bills
    }

    /** N21: the paid bills of the day, with their sum. */
    @Test
    fun showsTheDaysPaidBills() {
        val bills = searchTodaysBills()
        assertEquals(1, bills.adapter!!.itemCount) // yesterday's bill is not among them
        assertTrue(texts(bills).contains(activity.getString(R.string.format_bill_number, "R0001")))
        assertEquals(Utils.formatPrice(activity, 200_000), activity.findViewById<AppCompatTextView>(R.id.tv_total_price).text.toString())
    }

    /** N22: a bill opens with its number, the patient and its services. */
    @Test
    fun aBillShowsItsServices() {
        searchTodaysBills().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        TestSupport.awaitMain { destination(activity) is PaymentDetailFragment }
        settle()

        assertEquals(activity.getString(R.string.format_bill_number, "R0001"),
            activity.findViewById<AppCompatTextView>(R.id.tvBill).text.toString())
        assertEquals("Le Thi Hoa", activity.findViewById<AppCompatTextView>(R.id.tv_patient_name).text.toString())
        assertTrue(texts(activity.findViewById(R.id.list_bill)).contains("Chest X-ray"))
    }
}

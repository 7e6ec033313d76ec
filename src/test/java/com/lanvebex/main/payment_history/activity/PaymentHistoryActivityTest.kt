/*
 * Checks the payment history screen for a signed-in doctor: searching one patient's bills for
 * today, then opening one bill. searchTodaysBills follows the user's path. The search button
 * starts disabled, the patient spinner starts FindPatientActivity for a result, the test returns
 * reception BK0001's patient, and then it searches and waits for rows. todaysPaidBills works out
 * the expected bills from the server's receipts. The tests compare the screen's bill numbers,
 * total and services against them, calling settle() after each step that loads data.
 */
package com.lanvebex.main.payment_history.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.lanvebex.TestSupport
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.assign.PaymentsTestSupport.destination
import com.lanvebex.main.assign.PaymentsTestSupport.order
import com.lanvebex.main.assign.PaymentsTestSupport.receipts
import com.lanvebex.main.assign.PaymentsTestSupport.receivedPatient
import com.lanvebex.main.assign.PaymentsTestSupport.settle
import com.lanvebex.main.assign.PaymentsTestSupport.texts
import com.lanvebex.main.assign.PaymentsTestSupport.todaysOrders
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
        // Search stays disabled until a patient is chosen.
        assertFalse(activity.findViewById<View>(R.id.btn_search).isEnabled)
        activity.findViewById<View>(R.id.spinner_patient).performClick()
        // The spinner must have started FindPatientActivity for a result; the returned record
        // tells the test which intent to answer.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FindPatientActivity::class.java.name, request.intent.component!!.className)
        // Delivers the result as FindPatientActivity would, with BK0001's reception record under
        // "patient_info".
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra("patient_info", receivedPatient(server, "BK0001")))
        settle()
        activity.findViewById<View>(R.id.btn_search).performClick()
        val bills = activity.findViewById<RecyclerView>(R.id.list_assign_history)
        // itemCount is read null-safe because the adapter may not be set until the answer arrives.
        TestSupport.awaitMain { (bills.adapter?.itemCount ?: 0) > 0 }
        settle()
        return bills
    }

    /** The server's paid receipts for today's orders of reception BK0001. */
    private fun todaysPaidBills(): List<JsonObject> {
        // Ids of today's orders whose booking_code is BK0001.
        val orders = todaysOrders(server).filter { it.get("booking_code").asString == "BK0001" }.map { it.get("_id").asString }
        // A receipt counts only if it is paid and every one of its object_ids is among those
        // orders. A receipt with an empty object_ids passes all() and counts too.
        return receipts(server).filter { receipt -> receipt.get("paid").asBoolean && receipt.getAsJsonArray("object_ids").all { it.asString in orders } }
    }

    /** The paid bills of the day, with their sum. */
    @Test
    fun showsTheDaysPaidBills() {
        val paid = todaysPaidBills()
        val bills = searchTodaysBills()
        assertEquals(paid.size, bills.adapter!!.itemCount)
        // Bill numbers are formatted with format_bill_number. containsAll ignores any other texts
        // in the rows.
        assertTrue(texts(bills).containsAll(paid.map { activity.getString(R.string.format_bill_number, it.get("receipt_id").asString) }))
        // The total is the sum of the paid receipts' amount fields, formatted as the screen
        // formats prices.
        assertEquals(Utils.formatPrice(activity, paid.sumOf { it.get("amount").asLong }),
            activity.findViewById<AppCompatTextView>(R.id.tv_total_price).text.toString())
    }

    /** A paid bill opens with its number, the patient, its services and its state, paid. */
    @Test
    fun aBillShowsItsServices() {
        val bill = todaysPaidBills().first()
        // Opens row 0. The checks that follow hold only if that row is the same receipt as the
        // first of todaysPaidBills.
        searchTodaysBills().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        TestSupport.awaitMain { destination(activity) is PaymentDetailFragment }
        settle()

        assertEquals(activity.getString(R.string.format_bill_number, bill.get("receipt_id").asString),
            activity.findViewById<AppCompatTextView>(R.id.tvBill).text.toString())
        assertEquals("Le Thi Hoa", activity.findViewById<AppCompatTextView>(R.id.tv_patient_name).text.toString())
        val rows = texts(activity.findViewById(R.id.list_bill))
        // Each of the bill's object_ids is looked up as an order whose service_name must appear;
        // the !! fails if an id has no order.
        assertTrue(rows.containsAll(bill.getAsJsonArray("object_ids").map { order(server, it.asString)!!.get("service_name").asString }))
        // The detail must show the paid state and must not show the unpaid one.
        assertTrue(rows.contains(activity.getString(R.string.txt_paid)))
        assertFalse(rows.contains(activity.getString(R.string.txt_unpaid)))
    }
}

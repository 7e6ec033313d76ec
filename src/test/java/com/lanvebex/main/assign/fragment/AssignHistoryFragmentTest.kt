/*
 * Robolectric check of what a signed-in patient sees of their own assignments. Opened without
 * extras, AssignActivity shows AssignHistoryAdapter rows. The expected rows are today's server
 * orders for patient id 102; the test waits until the adapter holds that many, then compares ids
 * and names. Pay moves to PayAssignFragment, whose total must match the payable orders. A second
 * Pay starts PaymentMethodActivity for a result, with those orders as the bill.
 */
package com.lanvebex.main.assign.fragment

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.TestSupport
import com.lanvebex.apiservice.model.main.response.AssignHistory
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.activity.PaymentMethodActivity
import com.lanvebex.main.assign.PaymentsTestSupport.destination
import com.lanvebex.main.assign.PaymentsTestSupport.settle
import com.lanvebex.main.assign.PaymentsTestSupport.texts
import com.lanvebex.main.assign.PaymentsTestSupport.todaysOrders
import com.lanvebex.main.assign.activity.AssignActivity
import com.lanvebex.main.assign.adapter.AssignHistoryAdapter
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AssignHistoryFragmentTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        TestSupport.signInAsPatient(server)
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    /**
     * The home tile "Assignment information" (AssignActivity with no extras) shows the day's
     * assignments of the patient's own record, found by the record's medical code; the payable ones
     * lead on to paying them.
     */
    @Test
    fun patientSeesTheDaysAssignmentsAndPaysThem() {
        // Today's orders at company 1 with patient_id 102 are the ones this patient should see.
        val mine = todaysOrders(server).filter { it.get("patient_id").asInt == 102 }
        val activity = Robolectric.buildActivity(AssignActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list_assign_history)
        TestSupport.awaitMain { (list.adapter as AssignHistoryAdapter).currentList?.size == mine.size }
        // Ids are compared as sets, so the rows may come in any order.
        assertEquals(mine.map { it.get("_id").asString }.toSet(),
            (list.adapter as AssignHistoryAdapter).currentList!!.map { it!!.id }.toSet())
        // A second wait is needed because the names are bound after the adapter's list is set.
        TestSupport.awaitMain { texts(list).containsAll(mine.map { it.get("service_name").asString }) }

        val payable = mine.filter { it.get("payment_status").asInt == 0 }
        activity.findViewById<View>(R.id.btn_pay).performClick()
        TestSupport.awaitMain { destination(activity) is PayAssignFragment }
        settle()
        // This total uses service_price, not service_price_ordered; for example, payable orders of
        // 100 000 × 1 and 50 000 × 2 give 200 000.
        assertEquals(Utils.formatPrice(activity, payable.sumOf { it.get("service_price").asLong * it.get("quantity").asInt }),
            activity.findViewById<AppCompatTextView>(R.id.tv_total_price).text.toString())

        activity.findViewById<View>(R.id.btn_pay).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PaymentMethodActivity::class.java.name, request.intent.component!!.className)
        // The bill travels inside the "data" bundle under the key "bill".
        val bill = request.intent.getBundleExtra("data")!!.getParcelableArrayList<AssignHistory>("bill")!!
        // The comparison is ordered: the bill lists the payable orders in the server's order.
        assertEquals(payable.map { it.get("_id").asString }, bill.map { it.assignId })
    }
}

/*
 * Robolectric checks of the doctor's service assignment for the received patient of booking
 * BK0001. setUp opens AssignActivity with that patient, as the reception list does, and keeps the
 * activity and its service list in fields. It waits until the list shows the patient's two orders,
 * so each test starts from a loaded list. One test adds a service as FindServiceActivity would
 * return it, with a chosen quantity, then checks the new server order and the total. The other
 * deletes the first row through its confirm dialog.
 */
package com.lanvebex.main.assign.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.TestSupport
import com.lanvebex.apiservice.model.main.response.MedicalService
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.assign.PaymentsTestSupport.order
import com.lanvebex.main.assign.PaymentsTestSupport.receivedPatient
import com.lanvebex.main.assign.PaymentsTestSupport.settle
import com.lanvebex.main.assign.PaymentsTestSupport.texts
import com.lanvebex.main.assign.PaymentsTestSupport.todaysOrders
import com.lanvebex.main.assign.PaymentsTestSupport.unpaidForStaff
import com.lanvebex.main.assign.activity.AssignActivity
import com.lanvebex.main.find_service.activity.FindServiceActivity
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AssignServiceFragmentTest {

    private lateinit var server: StandInServer
    /**
     * Set in setUp before each test and read by the helpers below.
     */
    private lateinit var activity: AssignActivity
    private lateinit var services: RecyclerView

    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        TestSupport.signInAsDoctor(server)
        // As the reception list's "assign" button opens it: with the received patient.
        activity = Robolectric.buildActivity(AssignActivity::class.java,
            Intent(TestSupport.context(), AssignActivity::class.java).putExtra("patient_info", receivedPatient(server, "BK0001")))
            .setup().get()
        services = activity.findViewById(R.id.list_service)
        // Without this wait the tests could act on an empty list; settle then lets the rows bind.
        TestSupport.awaitMain { services.adapter?.itemCount == 2 }
        settle()
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    private fun text(id: Int) = activity.findViewById<AppCompatTextView>(id).text.toString()

    /**
     * Formatting with the app's own Utils keeps the comparisons independent of the currency
     * format.
     */
    private fun price(amount: Long) = Utils.formatPrice(activity, amount)

    /** A service from FindServiceActivity is added with its quantity (never below 1); the total counts quantities of unpaid rows. */
    @Test
    fun assignsAServiceWithItsQuantity() {
        val unpaid = unpaidForStaff(server, "BK0001").second // what the doctor is shown for the unpaid orders; the paid ones not counted
        assertEquals(price(unpaid), text(R.id.tv_total_price))
        // Adding stays disabled until a service is chosen.
        assertFalse(activity.findViewById<View>(R.id.btn_add_service).isEnabled)

        activity.findViewById<View>(R.id.spinner_service).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FindServiceActivity::class.java.name, request.intent.component!!.className)
        // getIntExtra returns the default 0 when the extra is missing, so 1 shows the company id
        // was passed on.
        assertEquals(1, request.intent.getIntExtra("selected_company_id", 0))
        val ultrasound = MedicalService(serviceId = 21, serviceName = "Ultrasound", servicePrice = 250_000,
            servicePriceOrdered = 250_000, servicePriceUsed = 250_000)
        // The result is delivered straight to the activity; FindServiceActivity itself never runs.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("service", ultrasound))
        settle()
        assertEquals("Ultrasound", text(R.id.spinner_service))

        activity.findViewById<View>(R.id.btn_decrease).performClick()
        // Pressing decrease at 1 leaves the quantity at 1.
        assertEquals("1", text(R.id.tv_quantity))
        activity.findViewById<View>(R.id.btn_increase).performClick()
        activity.findViewById<View>(R.id.btn_increase).performClick()
        // Two increases from 1 give 3.
        assertEquals("3", text(R.id.tv_quantity))
        activity.findViewById<View>(R.id.btn_add_service).performClick()
        // The third row appears only after the server has taken the new order.
        TestSupport.awaitMain { services.adapter?.itemCount == 3 }
        settle()

        // The newest of today's orders is taken to be the one just added.
        val added = todaysOrders(server).last()
        assertEquals(21, added.get("service_id").asInt)
        assertEquals(3, added.get("quantity").asInt)
        assertEquals("BK0001", added.get("booking_code").asString)
        assertTrue(texts(services).contains("Ultrasound"))
        // The total grows by 3 × 250 000 = 750 000 over the earlier unpaid amount.
        assertEquals(price(unpaid + 3 * 250_000), text(R.id.tv_total_price))
    }

    /** An unpaid row is deleted on the server after the user confirms. */
    @Test
    fun deletesAnUnpaidService() {
        // Row 0 is the blood test, order O0001; the dialog's positive button confirms the delete.
        services.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestSupport.awaitMain { services.adapter?.itemCount == 1 }
        settle()

        // The order is gone from the server's state, not just hidden on screen.
        assertNull(order(server, "O0001"))
        // The texts include prices and other labels, so only the two service names are kept.
        assertEquals(listOf("Chest X-ray"), texts(services).filter { it == "Blood test" || it == "Chest X-ray" })
        // The remaining row is not counted in the total, so the total falls to 0.
        assertEquals(price(0), text(R.id.tv_total_price))
    }
}

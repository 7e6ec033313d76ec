/*
 * Robolectric checks of PaymentMethodActivity, reached the way a signed-in doctor reaches it from
 * the assign screen. openFromAssignedServices opens AssignActivity with the received patient of
 * booking BK0001 and presses Pay to reach ConfirmAssignInfoFragment. It presses Pay again,
 * captures the intent that starts PaymentMethodActivity for a result, and builds that activity
 * from it. The tests then pay and read the server's receipts and orders through
 * PaymentsTestSupport. The first method creates a receipt for all unpaid services and opens the
 * page URL in WebviewActivity; the second leaves everything unpaid and the screen open.
 */
package com.lanvebex.main.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.TestSupport
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.assign.PaymentsTestSupport.destination
import com.lanvebex.main.assign.PaymentsTestSupport.order
import com.lanvebex.main.assign.PaymentsTestSupport.receipts
import com.lanvebex.main.assign.PaymentsTestSupport.receivedPatient
import com.lanvebex.main.assign.PaymentsTestSupport.settle
import com.lanvebex.main.assign.PaymentsTestSupport.unpaidForStaff
import com.lanvebex.main.assign.activity.AssignActivity
import com.lanvebex.main.assign.fragment.ConfirmAssignInfoFragment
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

/**
 * The fixed phone-sized screen matters because findViewHolderForAdapterPosition returns only rows
 * that are laid out, and the method list's second row must exist to be tapped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PaymentMethodActivityTest {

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

    /** The patient's services, paid from the assign screen: Pay, then Pay on the confirm screen, opens this screen. */
    private fun openFromAssignedServices(): PaymentMethodActivity {
        val assign = Robolectric.buildActivity(AssignActivity::class.java,
            Intent(TestSupport.context(), AssignActivity::class.java).putExtra("patient_info", receivedPatient(server, "BK0001")))
            .setup().get()
        // Waits for the patient's two service rows to load before paying; settle then lets the
        // rows bind.
        TestSupport.awaitMain { assign.findViewById<RecyclerView>(R.id.list_service).adapter?.itemCount == 2 }
        settle()
        assign.findViewById<View>(R.id.btn_pay).performClick()
        TestSupport.awaitMain { destination(assign) is ConfirmAssignInfoFragment }
        settle()
        // Before anything is paid, the confirm screen must show the same unpaid total that the
        // helper computes from the server's orders.
        assertEquals(Utils.formatPrice(assign, unpaidForStaff(server, "BK0001").second), assign.findViewById<AppCompatTextView>(R.id.tv_total_price).text.toString())
        assign.findViewById<View>(R.id.btn_pay).performClick()
        // The request is read and then cleared, so the queue of started activities holds nothing
        // from the assign screen when the tests look for what the payment screen starts.
        val request = shadowOf(assign).nextStartedActivityForResult
        shadowOf(assign).clearNextStartedActivities()
        assertEquals(PaymentMethodActivity::class.java.name, request.intent.component!!.className)
        // Built from the captured intent, so the payment screen gets exactly the extras the
        // confirm screen sent.
        val activity = Robolectric.buildActivity(PaymentMethodActivity::class.java, request.intent).setup().get()
        settle()
        return activity
    }

    /** Paying through the bank: one receipt for the unpaid services, of the total shown, and the bank's page opens. */
    @Test
    fun paysThroughTheBanksPage() {
        // The ids and total are taken from the server before paying, so they describe the orders
        // the receipt should cover.
        val (unpaid, total) = unpaidForStaff(server, "BK0001")
        val activity = openFromAssignedServices()
        assertEquals(Utils.formatPrice(activity, total), activity.findViewById<AppCompatTextView>(R.id.tv_total_price).text.toString())
        activity.findViewById<View>(R.id.btn_pay).performClick() // the first method, VNPay, is chosen
        var page: Intent? = null
        // nextStartedActivity hands back each started intent only once, so it is kept in page as
        // soon as the poll sees it.
        TestSupport.awaitMain { page = shadowOf(activity).nextStartedActivity; page != null }

        // The newest receipt is the one this payment created.
        val receipt = receipts(server).last()
        // List equality is ordered: the receipt's object_ids must name the unpaid orders in the
        // server's order.
        assertEquals(unpaid, receipt.getAsJsonArray("object_ids").map { it.asString })
        assertEquals(total, receipt.get("amount").asLong)
        assertEquals(WebviewActivity::class.java.name, page!!.component!!.className)
        // The page URL is the server base URL, then "payment/vnpay/", then the receipt's id.
        val url = server.baseUrl() + "payment/vnpay/" + receipt.get("receipt_id").asString
        assertEquals(url, page!!.getStringExtra("url"))
        // Once the page is launched, the payment screen reports RESULT_OK and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)

        // WebviewActivity is built from the same intent, and its WebView must have loaded that
        // URL.
        val web = Robolectric.buildActivity(WebviewActivity::class.java, page).setup().get()
        assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    /** MoMo (a stand-in that never pays) gets the receipt; nothing is paid and the screen stays. */
    @Test
    fun moMoLeavesTheServicesUnpaid() {
        // Counting the receipts before opening lets the wait below notice the one receipt this
        // test adds.
        val before = receipts(server).size
        val activity = openFromAssignedServices()
        val methods = activity.findViewById<RecyclerView>(R.id.rvMethod)
        // Position 1 is the second method; tapping its radio button selects it.
        methods.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.rbCheck).performClick()
        activity.findViewById<View>(R.id.btn_pay).performClick()
        // No activity starts for this method, so the wait watches the server's receipt count
        // instead.
        TestSupport.awaitMain { receipts(server).size == before + 1 }
        settle()

        val receipt = receipts(server).last()
        assertEquals("Momo", receipt.get("bank_code").asString)
        assertFalse(receipt.get("paid").asBoolean)
        // Order O0001 keeps payment_status 0, so nothing was settled.
        assertEquals(0, order(server, "O0001")!!.get("payment_status").asInt)
        assertNull(shadowOf(activity).nextStartedActivity)
        // Nothing is started and the screen is not finishing, so the user stays on it.
        assertFalse(activity.isFinishing)
    }
}

package com.lanvebex.main.payment_history.activity

import android.content.Intent
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.TestSupport
import com.lanvebex.apiservice.model.main.response.RevenueGroupResult
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.assign.PaymentsTestSupport.settle
import com.lanvebex.main.assign.PaymentsTestSupport.texts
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PaymentDetailActivityTest {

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

    /** N23: a revenue report row (a patient over the report's period, in seconds) opens what that patient paid for. */
    @Test
    fun showsAPatientsRevenueByService() {
        val to = System.currentTimeMillis() / 1000
        val intent = Intent(TestSupport.context(), PaymentDetailActivity::class.java)
            .putExtra("from", to - 7 * 86_400)
            .putExtra("to", to)
            .putExtra("patient_info", RevenueGroupResult.RevenuePatient(102, "Le Thi Hoa", 2, 300_000, 2))
        val activity = Robolectric.buildActivity(PaymentDetailActivity::class.java, intent).setup().get()
        val services = activity.findViewById<RecyclerView>(R.id.rvItem)
        TestSupport.awaitMain { services.adapter != null }
        settle()

        assertEquals("Le Thi Hoa", activity.findViewById<AppCompatTextView>(R.id.tv_patient_name).text.toString())
        assertEquals(Utils.formatPrice(activity, 300_000), activity.findViewById<AppCompatTextView>(R.id.tv_total_price).text.toString())
        val shown = texts(services)
        assertTrue(shown.toString(), shown.containsAll(listOf("Chest X-ray", Utils.formatPrice(activity, 200_000),
            "Consultation", Utils.formatPrice(activity, 100_000))))
    }
}

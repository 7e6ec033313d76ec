package com.lanvebex.main.assign.fragment

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lanvebex.TestSupport
import com.lanvebex.apiservice.model.main.response.AssignHistory
import com.lanvebex.apiservice.model.main.response.PatientRecord
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.activity.PaymentMethodActivity
import com.lanvebex.main.assign.PaymentsTestSupport.destination
import com.lanvebex.main.assign.PaymentsTestSupport.settle
import com.lanvebex.main.assign.PaymentsTestSupport.texts
import com.lanvebex.main.assign.activity.AssignActivity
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

    /** M15: a patient's assignments of the day (as booking's "confirm and pay" opens them) lead on to paying the payable ones. */
    @Test
    fun patientSeesTheDaysAssignmentsAndPaysThem() {
        val record = Gson().fromJson("""{"_id":"PR1","user_name":"0987654321","patient_fullname":"Le Thi Hoa","sex":2,
            "birthday":631152000,"phone_number":"0987654321","company_id":1,"patient_id":102,"medical_code":"MC0002"}""",
            PatientRecord::class.java)
        val activity = Robolectric.buildActivity(AssignActivity::class.java,
            Intent(TestSupport.context(), AssignActivity::class.java)
                .putExtra("patient_info", record).putExtra("current_day_time", System.currentTimeMillis()))
            .setup().get()
        TestSupport.awaitMain { destination(activity) is PayAssignFragment }
        settle()

        val bills = activity.findViewById<RecyclerView>(R.id.list_bill)
        assertTrue(texts(bills).contains("Blood test"))
        assertFalse("already paid", texts(bills).contains("Chest X-ray"))
        assertEquals(Utils.formatPrice(activity, 300_000), activity.findViewById<AppCompatTextView>(R.id.tv_total_price).text.toString())

        activity.findViewById<View>(R.id.btn_pay).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PaymentMethodActivity::class.java.name, request.intent.component!!.className)
        val bill = request.intent.getBundleExtra("data")!!.getParcelableArrayList<AssignHistory>("bill")!!
        assertEquals(listOf("O0001"), bill.map { it.assignId })
    }
}

package com.lanvebex.main.receive_patient.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.TestSupport
import com.lanvebex.TestSupport.awaitMain
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.main.ReceptionTestKit.dayFromToday
import com.lanvebex.main.ReceptionTestKit.destination
import com.lanvebex.main.ReceptionTestKit.pickDate
import com.lanvebex.main.ReceptionTestKit.receptions
import com.lanvebex.main.ReceptionTestKit.row
import com.lanvebex.main.ReceptionTestKit.shownFragment
import com.lanvebex.main.receive_patient.adapter.ListReceivedPatientAdapter
import com.lanvebex.main.receive_patient.activity.ReceivingPatientActivity
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ListReceivedPatientFragmentTest {

    private lateinit var server: StandInServer
    private lateinit var activity: ReceivingPatientActivity

    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        TestSupport.signInAsDoctor(server)
        activity = Robolectric.buildActivity(ReceivingPatientActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btn_action_right).performClick()
        awaitMain { destination(activity) == R.id.listReceivedPatientFragment }
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    private fun list() = activity.findViewById<RecyclerView>(R.id.list_patient)

    private fun codes(): List<String> = (0 until list().adapter!!.itemCount).map {
        row(list(), it).findViewById<TextView>(R.id.tv_reception_code).text.toString()
    }

    @Test
    fun anEarlierDaysPatientsAreListedAndOneIsReceivedAgainToday() {
        awaitMain { list().adapter?.itemCount == 1 }
        activity.findViewById<View>(R.id.spinner_time).performClick()
        pickDate(dayFromToday(days = -1))
        awaitMain { list().adapter?.itemCount == 2 }
        assertEquals(
            listOf("RC0902", "RC0901").map { activity.getString(R.string.format_receive_code, it) }, codes()
        )

        row(list(), 1).findViewById<View>(R.id.btn_receive_patient).performClick()
        awaitMain { (shownFragment(activity) as? ReceivingPatientFragment)?.mBinding?.edtUsername?.getText() == "Le Thi Hoa" }
        val form = (shownFragment(activity) as ReceivingPatientFragment).mBinding
        awaitMain { form.tvReceptionCode.text.toString() == "RC0901" && form.btnReceivingPatient.isEnabled }
        val before = receptions(server).size
        form.btnReceivingPatient.performClick()
        awaitMain { destination(activity) == R.id.todayReceivedPatientFragment2 }

        assertEquals(before + 1, receptions(server).size)
        val again = receptions(server).last()
        assertEquals(102, again.get("patient_id").asInt)
        assertEquals(TimeUtils.dateFormat(java.util.Date(), "dd/MM/yyyy"),
            TimeUtils.dateFormat(java.util.Date(again.get("current_day_time").asLong * 1000), "dd/MM/yyyy"))
    }

    @Test
    fun aFutureDayIsRefused() {
        awaitMain { list().adapter?.itemCount == 1 }
        val shownDay = activity.findViewById<TextView>(R.id.spinner_time).text.toString()
        activity.findViewById<View>(R.id.spinner_time).performClick()
        pickDate(dayFromToday(days = 1))

        assertEquals(activity.getString(R.string.error_time_must_be_earlier_than_current), ShadowToast.getTextOfLatestToast())
        assertEquals(shownDay, activity.findViewById<TextView>(R.id.spinner_time).text.toString())
        assertEquals(listOf(activity.getString(R.string.format_receive_code, "BK1001")), codes())
    }

    @Test
    fun aDayWithMoreThanAPageOfPatientsComesPageByPage() {
        awaitMain { list().adapter?.itemCount == 1 }
        val booked = receptions(server).single { it.get("booking_code").asString == "BK1001" }
        val all = server.state.getAsJsonObject("reception").getAsJsonArray("receptions")
        for (n in 1..24) all.add(booked.deepCopy().apply { addProperty("booking_code", "BK2%03d".format(n)) })

        activity.findViewById<View>(R.id.spinner_time).performClick()
        pickDate(dayFromToday())
        awaitMain { list().adapter?.itemCount == 25 }
        assertEquals(25, (list().adapter as ListReceivedPatientAdapter).currentList!!.map { it.bookingCode }.toSet().size)
    }
}

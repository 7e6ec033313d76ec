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
import org.junit.Assert.assertTrue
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

    /** The booking codes of the patients received at the chosen company (1) on the day [days] from today. */
    private fun serversCodesOfDay(days: Int): Set<String> {
        val day = TimeUtils.dateFormat(dayFromToday(days).time, "dd/MM/yyyy")
        return receptions(server).filter {
            it.get("company_id").asInt == 1 && it.get("received").asBoolean &&
                TimeUtils.dateFormat(java.util.Date(it.get("current_day_time").asLong * 1000), "dd/MM/yyyy") == day
        }.map { it.get("booking_code").asString }.toSet()
    }

    private fun shown(codes: Set<String>) = codes.map { activity.getString(R.string.format_receive_code, it) }.toSet()

    /** Waits until the list shows the server's receptions of the day [days] from today, each once. */
    private fun awaitDayListed(days: Int) {
        awaitMain { list().adapter?.itemCount == serversCodesOfDay(days).size && codes().toSet() == shown(serversCodesOfDay(days)) }
    }

    @Test
    fun anEarlierDaysPatientsAreListedAndOneIsReceivedAgainToday() {
        awaitDayListed(0)
        activity.findViewById<View>(R.id.spinner_time).performClick()
        pickDate(dayFromToday(days = -1))
        awaitDayListed(-1)
        val yesterday = codes()
        assertTrue(yesterday.containsAll(shown(setOf("RC0902", "RC0901"))))
        assertTrue("newest first", yesterday.indexOf(shown(setOf("RC0902")).single()) < yesterday.indexOf(shown(setOf("RC0901")).single()))

        row(list(), yesterday.indexOf(shown(setOf("RC0901")).single())).findViewById<View>(R.id.btn_receive_patient).performClick()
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
        awaitDayListed(0)
        val today = codes()
        assertEquals(shown(serversCodesOfDay(0)), today.toSet())
        val shownDay = activity.findViewById<TextView>(R.id.spinner_time).text.toString()
        activity.findViewById<View>(R.id.spinner_time).performClick()
        pickDate(dayFromToday(days = 1))

        assertEquals(activity.getString(R.string.error_time_must_be_earlier_than_current), ShadowToast.getTextOfLatestToast())
        assertEquals(shownDay, activity.findViewById<TextView>(R.id.spinner_time).text.toString())
        assertEquals(today, codes())
    }

    @Test
    fun aDayWithMoreThanAPageOfPatientsComesPageByPage() {
        awaitDayListed(0)
        val received = receptions(server).first { it.get("booking_code").asString in serversCodesOfDay(0) }
        val all = server.state.getAsJsonObject("reception").getAsJsonArray("receptions")
        for (n in 1..24) all.add(received.deepCopy().apply { addProperty("booking_code", "BK2%03d".format(n)) })

        activity.findViewById<View>(R.id.spinner_time).performClick()
        pickDate(dayFromToday())
        val todays = serversCodesOfDay(0)
        assertTrue(todays.size > 20)
        awaitMain { list().adapter?.itemCount == todays.size }
        assertEquals(todays, (list().adapter as ListReceivedPatientAdapter).currentList!!.map { it.bookingCode }.toSet())
    }
}

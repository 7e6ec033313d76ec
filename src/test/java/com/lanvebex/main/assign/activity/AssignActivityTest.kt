/*
 * Robolectric check of the doctor's first step in assigning services. Opened without extras,
 * AssignActivity lists today's received patients. The test finds Le Thi Hoa's row by its texts and
 * taps it. It waits for the navigation graph to show AssignServiceFragment, then for that
 * fragment's two service rows, and checks the name and services shown.
 */
package com.lanvebex.main.assign.activity

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.TestSupport
import com.lanvebex.main.assign.PaymentsTestSupport.destination
import com.lanvebex.main.assign.PaymentsTestSupport.settle
import com.lanvebex.main.assign.PaymentsTestSupport.texts
import com.lanvebex.main.assign.fragment.AssignServiceFragment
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AssignActivityTest {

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

    /** The home ASSIGN tile opens today's received patients; a row leads to assigning services to that patient. */
    @Test
    fun doctorPicksOneOfTodaysReceivedPatients() {
        // With no extras, as from the home tile, the screen starts on the patient list.
        val activity = Robolectric.buildActivity(AssignActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list_patient)
        TestSupport.awaitMain { (list.adapter?.itemCount ?: 0) > 0 }
        settle()
        val shown = texts(list)
        assertTrue(shown.containsAll(listOf("Le Thi Hoa", "Pham Van Nam")))
        // The first argument is only the failure message.
        assertFalse("received yesterday", shown.contains("Vo Thi Lan"))

        // Every position's item view is fetched, which needs all rows laid out on the phone-sized
        // screen; single fails unless exactly one row shows the name.
        val hoa = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { texts(it).contains("Le Thi Hoa") }
        hoa.performClick()
        // Navigation is awaited before the service list is looked up, because that list belongs to
        // the new fragment.
        TestSupport.awaitMain { destination(activity) is AssignServiceFragment }
        val services = activity.findViewById<RecyclerView>(R.id.list_service)
        TestSupport.awaitMain { services.adapter?.itemCount == 2 }
        settle()
        assertEquals("Le Thi Hoa", activity.findViewById<AppCompatTextView>(R.id.tv_patient_name).text.toString())
        assertTrue(texts(services).toString(), texts(services).containsAll(listOf("Blood test", "Chest X-ray")))
    }
}

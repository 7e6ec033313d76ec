/*
 * Checks MainActivity's pages and bottom tabs by role. A signed-in doctor and a signed-in patient
 * each get a different list of pager fragments, and tapping the tabs must switch pages, open a
 * dialog or start another screen. Each test starts a fresh StandInServer, points the app at it,
 * signs in and only then calls startMain. The doctor test also checks that the service ICD codes
 * the server returns end up in ICDDatabase with the same codes.
 */
package com.lanvebex.main.activity

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lanvebex.TestSupport
import com.lanvebex.base.database.ICDDatabase
import com.lanvebex.base.widget.NonSwipableViewPager
import com.lanvebex.main.MainScreenTesting.results
import com.lanvebex.main.MainScreenTesting.startMain
import com.lanvebex.main.MainScreenTesting.startedActivity
import com.lanvebex.main.MainScreenTesting.tap
import com.lanvebex.main.dialog.CallEmergencyDialog
import com.lanvebex.main.fragment.CategoryFragment
import com.lanvebex.main.fragment.FindDoctorFragment
import com.lanvebex.main.fragment.HomeFragment
import com.lanvebex.main.fragment.RevenueReportFragment
import com.lanvebex.reserve.activity.MakingAppointmentActivity
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    /**
     * Lists the fragment class of each pager position in order; only the classes are compared, not
     * the fragment instances.
     */
    private fun pages(main: MainActivity): List<Class<*>> {
        val adapter = main.findViewById<NonSwipableViewPager>(R.id.view_pager).adapter as FragmentStatePagerAdapter
        return (0 until adapter.count).map { adapter.getItem(it).javaClass }
    }

    @Test
    fun doctorGetsTheRevenueReportTabAndTheIcdCacheIsFilled() {
        TestSupport.signInAsDoctor(server)
        val main = startMain()
        assertEquals(listOf(HomeFragment::class.java, RevenueReportFragment::class.java, CategoryFragment::class.java), pages(main))
        // For a doctor, the second tab's label reads "Report".
        assertEquals("Report", main.findViewById<TextView>(R.id.tv_tab_find_doctor).text.toString())
        // The expected codes are fetched from the server directly with the stored token, not
        // through the app.
        val codes = results(server, "category/service-icd").getAsJsonArray("service_icd").map { it.asJsonObject }
        // Guards the check below, which would pass on an empty list.
        assertTrue(codes.isNotEmpty())
        // The cache fills after main starts, so the test waits until every service id can be
        // found.
        TestSupport.awaitMain { codes.all { ICDDatabase().getService(it.get("service_id").asInt) != null } }
        assertEquals(codes.map { it.get("service_code").asString }, codes.map { ICDDatabase().getService(it.get("service_id").asInt)!!.serviceCode })

        val pager = main.findViewById<NonSwipableViewPager>(R.id.view_pager)
        tap(main.findViewById(R.id.tab_category))
        // The category tab shows page 2; back then returns to page 0 rather than leaving main.
        assertEquals(2, pager.currentItem)
        main.onBackPressed()
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun patientGetsFindDoctorAndTheReserveTabBooks() {
        TestSupport.signInAsPatient(server)
        val main = startMain()
        assertEquals(listOf(HomeFragment::class.java, FindDoctorFragment::class.java, CategoryFragment::class.java), pages(main))
        tap(main.findViewById(R.id.tab_reserve))
        // The reserve tab starts MakingAppointmentActivity instead of changing page.
        assertEquals(MakingAppointmentActivity::class.java.name, startedActivity(main)!!.component!!.className)
    }

    @Test
    fun callTabDialsTheClinicsNumber() {
        TestSupport.signInAsDoctor(server)
        val main = startMain()
        tap(main.findViewById(R.id.tab_call))
        val dialog = ShadowDialog.getLatestDialog() as CallEmergencyDialog
        // The dialog shows the clinic's emergency number, and its call button dials that same
        // number.
        assertEquals("02838000001", dialog.findViewById<TextView>(R.id.tv_emergency_number).text.toString())
        tap(dialog.findViewById(R.id.btn_call))
        val dial = startedActivity(main)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:02838000001", dial.data.toString())
    }
}

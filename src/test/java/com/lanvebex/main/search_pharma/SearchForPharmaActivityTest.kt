/*
 * Drives SearchForPharmaActivity under Robolectric against a StandInServer, with a patient signed
 * in. Each test types a keyword, polls the result rows' names until the expected list appears, and
 * then checks the detail view or the empty state. setUp gives each test a fresh server and
 * activity, and tearDown stops both the server and the app, so no state carries from one test to
 * the next.
 */
package com.lanvebex.main.search_pharma

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.TestSupport
import com.lanvebex.category.CategoryTestSupport.awaitShown
import com.lanvebex.category.CategoryTestSupport.idle
import com.lanvebex.category.CategoryTestSupport.rows
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Drugs searched by keyword and one drug's detail (CategoryFragment -> SearchForPharmaActivity). */
@RunWith(RobolectricTestRunner::class)
class SearchForPharmaActivityTest {

    private lateinit var server: StandInServer
    private lateinit var activity: SearchForPharmaActivity

    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        TestSupport.signInAsPatient(server)
        // The app is pointed at the server and signed in before the activity is built, because
        // setup() runs create, start and resume at once.
        activity = Robolectric.buildActivity(SearchForPharmaActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    /**
     * Reads each bound row's name label through CategoryTestSupport.rows, so awaitShown can poll
     * it until the rows match.
     */
    private fun names() = rows(view(R.id.recyclerview)).map { it.findViewById<TextView>(R.id.tv_name).text.toString() }

    @Test
    fun aFoundDrugOpensItsDetail() {
        view<EditText>(R.id.edt_search).setText("PARA")
        // Results do not appear right after setText, so the names are polled. A one-row list shows
        // that the keyword matched a single drug.
        awaitShown(listOf("Paracetamol, 500 mg, tablet")) { names() }
        assertEquals("Pain and fever relief", rows(view(R.id.recyclerview))[0].findViewById<TextView>(R.id.tv_uses).text.toString())

        rows(view(R.id.recyclerview))[0].performClick()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        assertEquals(R.id.pharmainfo, navController.currentDestination?.id)
        // Lets pending main-thread work run so the detail destination has filled its views before
        // they are read.
        idle()
        assertEquals("Paracetamol, 500 mg, tablet", view<TextView>(R.id.title).text.toString())
        assertEquals("• Mild to moderate pain\n• Fever", view<TextView>(R.id.tv_indication).text.toString())
        assertEquals("Severe liver disease", view<TextView>(R.id.tv_contraindication).text.toString())
    }

    @Test
    fun aKeywordWithNoDrugShowsNoData() {
        view<EditText>(R.id.edt_search).setText("amox")
        // A first search that does find a drug fills the list, so the empty result that follows
        // proves the list is cleared, not merely never filled.
        awaitShown(listOf("Amoxicillin, 250 mg, capsule")) { names() }
        view<EditText>(R.id.edt_search).setText("zzz")
        awaitShown(View.VISIBLE) { view<View>(R.id.tv_no_data).visibility }
        assertEquals(0, view<RecyclerView>(R.id.recyclerview).adapter!!.itemCount)
    }
}

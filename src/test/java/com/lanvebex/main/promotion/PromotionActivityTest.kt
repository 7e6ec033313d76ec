/*
 * Checks PromotionActivity for a signed-in patient: the category tabs, the promotions of the shown
 * category, and the page one promotion opens. awaitShown polls a reading of the screen until it
 * equals the expected list, so tabs and rows are compared only after the server answers. layOut
 * runs before the rows are read, and idle runs before the WebView's loaded URL is checked.
 */
package com.lanvebex.main.promotion

import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanvebex.TestSupport
import com.lanvebex.category.CategoryTestSupport.awaitShown
import com.lanvebex.category.CategoryTestSupport.idle
import com.lanvebex.category.CategoryTestSupport.layOut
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
import org.robolectric.Shadows.shadowOf

/** Promotions by category and one promotion's page (HomeFragment PROMOTION -> PromotionActivity). */
@RunWith(RobolectricTestRunner::class)
class PromotionActivityTest {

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

    @Test
    fun promotionsAreListedByCategoryAndOneOpensItsPage() {
        val activity = Robolectric.buildActivity(PromotionActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // admin/get-news answers every category of the clinic, in id order
        awaitShown(listOf("Member endowments", "News", "Promotions", "Health news", "Clinic news")) { (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } }

        layOut(activity)
        // A lambda, so each call reads the RecyclerView's rows afresh rather than a list captured
        // once.
        val promotions = { rows(activity.findViewById<RecyclerView>(R.id.rv_redeem)) }
        awaitShown(listOf("10% off dental care", "Free blood pressure check")) {
            promotions().map { it.findViewById<TextView>(R.id.tv_title).text.toString() }
        }
        // Read after the titles match, so row 0 is the dental offer when its description is
        // checked.
        assertEquals("For silver card holders", promotions()[0].findViewById<TextView>(R.id.tv_description).text.toString())

        promotions()[0].performClick()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The destination is checked straight after the click. idle() then lets the page load
        // before its URL is read.
        assertEquals(R.id.detailEnDowFragment, navController.currentDestination?.id)
        idle()
        assertEquals("http://localhost/news/dental-offer", shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }
}

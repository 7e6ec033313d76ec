/*
 * Checks the patient's member card screen, built directly in setUp after signing a patient in on a
 * fresh server. One test pages from the first card to the second and opens a card's redeem
 * history. The other opens endowments from the short list and then the full list of news
 * categories. Navigation is checked by reading destination(activity) after each click, and back()
 * returns through the toolbar's btn_left.
 */
package com.lanvebex.main.member_info

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lanvebex.TestSupport
import com.lanvebex.TestSupport.awaitMain
import com.lanvebex.main.ReceptionTestKit.destination
import com.lanvebex.main.ReceptionTestKit.row
import com.lanvebex.main.ReceptionTestKit.shownFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MemberInfoActivityTest {

    private lateinit var server: StandInServer
    private lateinit var activity: MemberInfoActivity

    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        TestSupport.signInAsPatient(server)
        activity = Robolectric.buildActivity(MemberInfoActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Uses the toolbar's left button, so the tests expect the nav destination to go back to
     * memberInfoFragment rather than the activity closing.
     */
    private fun back() = activity.findViewById<View>(R.id.btn_left).performClick()

    @Test
    fun eachCardShowsItsHolderPointsAndRedeemHistory() {
        // The first card's holder name shows once the server's data has loaded; the other fields
        // are read only after that.
        awaitMain { text(R.id.tv_name) == "Le Thi Hoa" }
        assertEquals("Silver card", text(R.id.tv_type_member))
        assertEquals(activity.getString(R.string.txt_accumulated_point) + " 50", text(R.id.accumulated_point))
        // The pager holds two cards, and the right arrow below moves to the second.
        assertEquals(2, activity.findViewById<ViewPager>(R.id.list_card).adapter!!.count)

        // The card screen's own right arrow (the toolbar has a view with that id too)
        shownFragment(activity).requireView().findViewById<View>(R.id.btn_action_right).performClick()
        awaitMain { text(R.id.tv_name) == "Le Minh Khoa" }
        assertEquals(activity.getString(R.string.txt_accumulated_point) + " 40", text(R.id.accumulated_point))

        // Clicked while the second card is shown. The single history row is then expected to read
        // "Vaccination payment" with +40.
        activity.findViewById<View>(R.id.bgr_redeem_point_history).performClick()
        awaitMain { destination(activity) == R.id.redeemHistory }
        val history = activity.findViewById<RecyclerView>(R.id.rv_redeem_history)
        assertEquals(1, history.adapter!!.itemCount)
        assertEquals("Vaccination payment", row(history, 0).findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("+40", row(history, 0).findViewById<TextView>(R.id.tv_point).text.toString())
    }

    @Test
    fun theClinicsEndowmentsAreListedAndOpen() {
        val endows = activity.findViewById<RecyclerView>(R.id.endow_recycler_view)
        awaitMain { endows.adapter?.itemCount == 2 }
        assertEquals("10% off dental care", row(endows, 0).findViewById<TextView>(R.id.tv_title).text.toString())

        // The first endowment opens detailEnDowFragment, and its URL is checked through the
        // WebView shadow's lastLoadedUrl.
        row(endows, 0).performClick()
        awaitMain { destination(activity) == R.id.detailEnDowFragment }
        assertEquals("http://localhost/news/dental-offer", shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl)

        back()
        awaitMain { destination(activity) == R.id.memberInfoFragment }
        // The second endowment still reaches detailEnDowFragment but shows the toast "lỗi url"
        // instead of a loaded page.
        row(endows, 1).performClick()
        awaitMain { destination(activity) == R.id.detailEnDowFragment }
        assertEquals("lỗi url", ShadowToast.getTextOfLatestToast())

        back()
        awaitMain { destination(activity) == R.id.memberInfoFragment }
        // bgr_redeem opens the full endowment list with one tab per category.
        activity.findViewById<View>(R.id.bgr_redeem).performClick()
        awaitMain { destination(activity) == R.id.listEnDowFragment }
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // One tab per news category the server answers (other screens' categories too), the endowments first
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        assertEquals("Member endowments", titles.first())
        // titles.toString() is the failure message, so a failing run prints every tab title.
        assertTrue(titles.toString(), titles.contains("Clinic news"))
    }
}

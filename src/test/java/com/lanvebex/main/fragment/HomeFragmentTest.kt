/*
 * Tests the home page, pager page 0 of MainActivity, for doctor and patient sign-ins. setUp waits
 * until the "fcmToken" entry in the "HNUtils" preferences is filled. The doctor test adds a
 * pending appointment to server state before opening the screen. It then checks the tiles, the
 * badges, the week's revenue figures and chart, and that the device token reached the server. The
 * banner test starts from SplashActivity and follows its intent into MainActivity. The patient
 * test checks the tiles, the hidden report, and the news passed to NotificationActivity.
 */
package com.lanvebex.main.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.mikephil.charting.charts.LineChart
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lanvebex.TestSupport
import com.lanvebex.apiservice.model.main.response.NewsAndPromotionItem
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.widget.NonSwipableViewPager
import com.lanvebex.main.MainScreenTesting.mainscreen
import com.lanvebex.main.MainScreenTesting.paidBills
import com.lanvebex.main.MainScreenTesting.prefs
import com.lanvebex.main.MainScreenTesting.results
import com.lanvebex.main.MainScreenTesting.row
import com.lanvebex.main.MainScreenTesting.rows
import com.lanvebex.main.MainScreenTesting.startMain
import com.lanvebex.main.MainScreenTesting.startedActivity
import com.lanvebex.main.MainScreenTesting.tap
import com.lanvebex.main.activity.MainActivity
import com.lanvebex.main.activity.WebviewActivity
import com.lanvebex.main.notification.NotificationActivity
import com.lanvebex.main.viewmodel.MainViewModel
import com.lanvebex.splash.SplashActivity
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        // The device token the app keeps (MainApplication asks for it at start).
        TestSupport.awaitMain { !prefs("HNUtils").getString("fcmToken", "").isNullOrEmpty() }
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    private fun home(main: MainActivity): View {
        val pager = main.findViewById<NonSwipableViewPager>(R.id.view_pager)
        // Page 0 of the pager adapter is the home fragment; requireView throws if its view does
        // not exist yet.
        return (pager.adapter as FragmentStatePagerAdapter).getItem(0).requireView()
    }

    private fun string(id: Int) = TestSupport.context().getString(id)

    @Test
    fun doctorHomeShowsTilesBadgesAndTheWeeksRevenueAndSendsTheDeviceToken() {
        TestSupport.signInAsDoctor(server)
        // The waiting count is read from the server before the extra appointment is added, so the
        // badge should show one more.
        val waiting = results(server, "company/count?check-total=calendar").get("total_calendar").asInt
        // One more appointment booked with the doctor, still to be confirmed.
        val appointment = JsonObject()
        // Starts 86,400 seconds (one day) after now, in seconds rather than milliseconds.
        appointment.addProperty("start", System.currentTimeMillis() / 1000 + 86_400)
        appointment.add("meta", JsonObject().apply {
            addProperty("user_name", "0912345678"); addProperty("company_id", 1)
            // Marked neither verified nor cancelled, so it still counts as waiting for
            // confirmation.
            addProperty("is_verified", 0); addProperty("is_cancelled", 0)
        })
        // Put into server state under pending.calendar before MainActivity starts, so the first
        // count already includes it.
        server.state.add("pending", JsonObject().apply { add("calendar", JsonArray().apply { add(appointment) }) })
        val home = home(startMain())

        val tiles = home.findViewById<RecyclerView>(R.id.list_item)
        assertEquals(listOf(R.string.btn_receiving_patient, R.string.btn_assign, R.string.btn_confirm_schedule,
            R.string.btn_working_schedule, R.string.btn_payment_history, R.string.btn_disease_history).map(::string),
            rows(tiles).map { it.findViewById<TextView>(R.id.tv_item).text.toString() })
        val bell = home.findViewById<TextView>(R.id.tv_badge)
        TestSupport.awaitMain { bell.visibility == View.VISIBLE }
        // The notification bell shows the count "2" from the server data.
        assertEquals("2", bell.text.toString())
        // The confirm-schedule tile's badge equals waiting plus one; for example, 4 waiting gives
        // "5".
        assertEquals("${waiting + 1}", row(tiles, string(R.string.btn_confirm_schedule)).findViewById<TextView>(R.id.tv_badge).text.toString())

        // The week's revenue: the list value of the bills paid in the seven days that end yesterday, and the amounts paid.
        val week = paidBills(server, 7)
        // The report panel is only shown once loaded, so its visibility is awaited before its
        // figures are read.
        TestSupport.awaitMain { home.findViewById<View>(R.id.layout_report).visibility == View.VISIBLE }
        assertEquals(Utils.formatPrice(home.context, week.sumOf { it.listValue }), home.findViewById<TextView>(R.id.tv_total_revenue).text.toString())
        assertEquals(Utils.formatPrice(home.context, week.sumOf { it.amount }), home.findViewById<TextView>(R.id.tv_total_profit).text.toString())
        // For each day, takes the larger of the summed list values and the summed amounts, then
        // the largest over all days. For example, day A at 300/250 gives 300, day B at 200/400
        // gives 400, so the answer is 400. maxOf throws if the week has no bills.
        val highest = week.groupBy { it.day }.values.maxOf { day -> maxOf(day.sumOf { it.listValue }, day.sumOf { it.amount }) }
        // The chart's top value must equal that daily peak as a Float.
        assertEquals(highest.toFloat(), home.findViewById<LineChart>(R.id.report_chart).data.yMax)

        val token = prefs("HNUtils").getString("fcmToken", "")
        // The token is read first, then isSendToken is awaited, because the server's device list
        // is checked only after the app marks the token as sent.
        TestSupport.awaitMain { prefs("HNUtils").getBoolean("isSendToken", false) }
        val device = mainscreen(server).getAsJsonArray("devices")[0].asJsonObject
        // The server's first device must hold the same token and the doctor's user name.
        assertEquals(token, device.get("device_token").asString)
        assertEquals("0912345678", device.get("user_name").asString)
    }

    /** From the app's start, the config's home banners show, the pager moves on to the next, and a tapped banner opens its page. */
    @Test
    fun theConfigsHomeBannersShowAdvanceAndOpenTheirPage() {
        TestSupport.signInAsPatient(server)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        // The splash decides the next screen after setup, so its started intent is captured once
        // it appears.
        TestSupport.awaitMain { next = startedActivity(splash); next != null }
        // MainActivity is built from the splash's own intent so it gets whatever extras the splash
        // passed on.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val ads = server.state.getAsJsonObject("config").getAsJsonObject("ads_campaign").getAsJsonArray("home").map { it.asJsonObject }
        val banners = home(main).findViewById<ViewPager>(R.id.list_banner)
        // The banner pager must be visible and hold exactly one page per "home" entry of the
        // server config's ads_campaign.
        TestSupport.awaitMain { banners.visibility == View.VISIBLE && banners.adapter?.count == ads.size }
        // the pager starts on the first banner; five seconds after the banners are set (maybe while the
        // screen was still being set up on a loaded machine) the timer moves it on to the second
        TestSupport.awaitMain(15_000) { banners.currentItem == 1 }

        // instantiateItem returns the fragment at position 1, the banner the timer moved to.
        val shown = (banners.adapter as FragmentStatePagerAdapter).instantiateItem(banners, 1) as Fragment
        tap(shown.requireView().findViewById(R.id.img_banner))
        // Pulls recorded intents until one targets WebviewActivity, skipping any others; the
        // sequence ends at the first null, and first then throws.
        val page = generateSequence { startedActivity(main) }.first { it.component?.className == WebviewActivity::class.java.name }
        // The web page opened is the second ad's "url".
        assertEquals(ads[1].get("url").asString, page.getStringExtra("url"))
    }

    @Test
    fun patientHomeHasThePatientTilesNoReportAndTheBellOpensTheNews() {
        TestSupport.signInAsPatient(server)
        val main = startMain()
        val home = home(main)
        val titles = rows(home.findViewById(R.id.list_item)).map { it.findViewById<TextView>(R.id.tv_item).text.toString() }
        // The patient home has nine tiles, including the booking, member information and promotion
        // ones.
        assertEquals(9, titles.size)
        assertTrue(titles.containsAll(listOf(R.string.btn_reserve, R.string.btn_member_information, R.string.btn_promotion).map(::string)))
        // Patients get no revenue report at all.
        assertEquals(View.GONE, home.findViewById<View>(R.id.layout_report).visibility)

        // The news list in MainViewModel is awaited before the tap, so the started intent carries
        // the loaded items.
        TestSupport.awaitMain { main.getViewModel<MainViewModel>().newsAndPromotionData.isNotEmpty() }
        tap(home.findViewById(R.id.btn_notification))
        val news = startedActivity(main)!!
        assertEquals(NotificationActivity::class.java.name, news.component!!.className)
        // The bell opens NotificationActivity with notification_type 1; the default 0 would show
        // the extra was missing.
        assertEquals(1, news.getIntExtra("notification_type", 0))
        // The "promotion_data" list must carry the loaded news titles in this order.
        assertEquals(listOf("New cardiology wing", "Holiday opening hours"),
            news.getParcelableArrayListExtra<NewsAndPromotionItem>("promotion_data")!!.map { it.title })
    }
}

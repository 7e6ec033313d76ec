/*
 * Checks how a push travels through the app under Robolectric. MessagingService turns an FCM
 * RemoteMessage into a posted notification whose tap opens SplashActivity with the target's data.
 * The splash screen stores that target in the HNUtils preferences, and a later MainActivity reads
 * it back to open the matching screen or to ask the user to switch account. setUp and tearDown
 * start and stop both StandInServer and the app around every test, so neither server state nor app
 * state carries over. The receive and launch helpers drive the service and the splash screen and
 * return what each produces.
 */
package com.lanvebex.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.lanvebex.TestSupport
import com.lanvebex.login.dialog.SwitchAccountDialog
import com.lanvebex.main.MainScreenTesting.prefs
import com.lanvebex.main.MainScreenTesting.startMain
import com.lanvebex.main.MainScreenTesting.startedActivity
import com.lanvebex.main.activity.AppointmentScheduleActivity
import com.lanvebex.main.activity.MainActivity
import com.lanvebex.splash.SplashActivity
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {

    /**
     * Assigned in setUp before each test; the sign-in helpers need it.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        // The server must be running before pointAppAt is handed it.
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
    }

    @After
    fun tearDown() {
        // Stopping both after every test keeps server and app state from leaking into the next
        // test.
        server.stop()
        TestSupport.stopApp()
    }

    /** A push as FCM hands it to the app: a notification part and the data of its target. */
    private fun receive(form: String): Notification {
        // This bundle is the raw payload that the RemoteMessage is built from.
        val message = Bundle()
        message.putString("gcm.n.e", "1")
        // The title and body entries become the notification's EXTRA_TITLE and EXTRA_TEXT, as the
        // first test asserts.
        message.putString("gcm.n.title", "Appointment confirmed")
        message.putString("gcm.n.body", "See you on Monday")
        // These are the target's data; the tests expect _id to come out as id, start-date as
        // date_from, end-date as date_to and booking_time as current_day_time, with the numbers
        // read as Long, e.g. the string 1715000000 becomes getLong("date_from") == 1715000000L.
        mapOf("form" to form, "_id" to "apt-7", "role_id" to "3", "company_id" to "1",
            "start-date" to "1715000000", "end-date" to "1715086400", "booking_time" to "1715040000")
            .forEach { (key, value) -> message.putString(key, value) }
        // The service is built and created the way the system would, then onMessageReceived is
        // called on it directly.
        Robolectric.buildService(MessagingService::class.java).create().get().onMessageReceived(RemoteMessage(message))
        val manager = TestSupport.context().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Reads back the notification posted under id 0, so this helper relies on the service
        // using that id.
        return shadowOf(manager).getNotification(0)
    }

    private fun launch(intent: Intent): Intent {
        // setup() takes the splash screen through its full start-up lifecycle with the given
        // intent.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        var next: Intent? = null
        // The splash screen moves on asynchronously; the condition becomes true once
        // startedActivity reports an intent, which next keeps for the return.
        TestSupport.awaitMain { next = startedActivity(splash); next != null }
        return next!!
    }

    /**
     * HNUtils holds the FCM token and the pending push target (formNoti, id, role, company and
     * dates), as the tests read them.
     */
    private fun hnUtils() = prefs("HNUtils")

    @Test
    fun pushIsShownAndOpensTheAppWithItsData() {
        val shown = receive("lich-hen-benh-nhan-qrcode")
        assertEquals("Appointment confirmed", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("See you on Monday", shown.extras.getString(Notification.EXTRA_TEXT))
        // savedIntent is the Intent wrapped in the notification's PendingIntent, so its extras are
        // what a tap delivers.
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component!!.className)
        val data = opens.getBundleExtra("data")!!
        assertEquals(listOf("apt-7", "lich-hen-benh-nhan-qrcode", "3", "1"), listOf("id", "form", "role_id", "company_id").map { data.getString(it) })
        assertEquals(listOf(1715000000L, 1715086400L, 1715040000L), listOf("date_from", "date_to", "current_day_time").map { data.getLong(it) })
    }

    @Test
    fun newTokenIsKept() {
        Robolectric.buildService(MessagingService::class.java).create().get().onNewToken("token-b")
        assertEquals("token-b", hnUtils().getString("fcmToken", ""))
    }

    @Test
    fun openingThePushKeepsItsTargetAndTheHomeScreenOpensIt() {
        // role_id 3 is the role the switch prompt shows as Patient, so this push matches the
        // signed-in account and no switch is asked for.
        TestSupport.signInAsPatient(server)
        val opens = shadowOf(receive("lich-hen-benh-nhan-qrcode").contentIntent).savedIntent
        // The splash screen opens MainActivity, not the target; it only stores the form under
        // formNoti.
        assertEquals(MainActivity::class.java.name, launch(opens).component!!.className)
        assertEquals("lich-hen-benh-nhan-qrcode", hnUtils().getString("formNoti", ""))

        // A fresh MainActivity consumes formNoti: it opens AppointmentScheduleActivity with the
        // stored data and leaves formNoti empty.
        val main = startMain()
        val target = startedActivity(main)!!
        assertEquals(AppointmentScheduleActivity::class.java.name, target.component!!.className)
        val data = target.getBundleExtra("data")!!
        assertEquals("apt-7", data.getString("id"))
        assertEquals(listOf(1715000000L, 1715086400L, 1715040000L), listOf("date_from", "date_to", "current_day_time").map { data.getLong(it) })
        // A null default makes a missing key fail; only an explicitly stored empty string passes.
        assertEquals("", hnUtils().getString("formNoti", null))
    }

    @Test
    fun trayTapWithFlatExtrasKeepsTheDates() {
        TestSupport.signInAsPatient(server)
        // Here the push fields arrive as flat intent extras rather than inside a data bundle, the
        // tray-tap case the test name refers to.
        val tap = Intent(TestSupport.context(), SplashActivity::class.java)
        mapOf("form" to "benh-su", "_id" to "r-1", "role_id" to "3", "company_id" to "1",
            "start-date" to "1715000000", "end-date" to "1715086400", "booking_time" to "1715040000")
            .forEach { (key, value) -> tap.putExtra(key, value) }
        launch(tap)
        assertEquals("benh-su", hnUtils().getString("formNoti", ""))
        assertEquals("r-1", hnUtils().getString("id", ""))
        // In this path the third time is stored under booking_time, unlike the current_day_time
        // key of the data bundle.
        assertEquals(listOf(1715000000L, 1715086400L, 1715040000L), listOf("date_from", "date_to", "booking_time").map { hnUtils().getLong(it, 0) })
    }

    @Test
    fun pushForAnotherAccountAsksToSwitchInsteadOfOpening() {
        TestSupport.signInAsDoctor(server)
        // A pending push for role 3 at company 2 is written straight into HNUtils; it does not
        // match the signed-in doctor.
        hnUtils().edit().putString("formNoti", "tin-tuc").putString("role_id", "3").putString("company_id", "2").commit()
        val main = startMain()
        // Nothing is opened; a SwitchAccountDialog instead fills msg_switch_account with the
        // company name and the role name.
        assertNull(startedActivity(main))
        val ask = ShadowDialog.getLatestDialog() as SwitchAccountDialog
        assertEquals(main.getString(R.string.msg_switch_account).format("Hillside Hospital", "Patient"),
            ask.findViewById<TextView>(R.id.tvContent).text.toString())
    }

    @Test
    fun pushWithAFormTheAppDoesNotKnowOpensNothing() {
        TestSupport.signInAsDoctor(server)
        // checkActivities(true) makes Robolectric throw when a started intent matches no activity,
        // so any attempt to open an unknown form would fail the test.
        shadowOf(TestSupport.context() as android.app.Application).checkActivities(true)
        hnUtils().edit().putString("formNoti", "khuyen-mai").commit()
        val main = startMain()
        assertNull(startedActivity(main))
        // An unknown form opens nothing but is still cleared, so it is not retried on the next
        // start.
        assertEquals("", hnUtils().getString("formNoti", null))
    }
}

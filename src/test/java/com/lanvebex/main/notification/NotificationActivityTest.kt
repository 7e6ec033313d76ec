/*
 * Checks NotificationActivity opened for a signed-in doctor with notification_type 1. setUp waits
 * until the list holds three rows, so each test starts from the server's three notifications.
 * Opening a notification is checked from two sides. One side is what the screen starts or asks.
 * The other is the server's stored record, read through stored, whose read flag must turn true.
 */
package com.lanvebex.main.notification

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.lanvebex.TestSupport
import com.lanvebex.main.MainScreenTesting.mainscreen
import com.lanvebex.main.MainScreenTesting.prefs
import com.lanvebex.main.MainScreenTesting.row
import com.lanvebex.main.MainScreenTesting.rows
import com.lanvebex.main.MainScreenTesting.startedActivity
import com.lanvebex.main.MainScreenTesting.tap
import com.lanvebex.main.activity.MainActivity
import com.lanvebex.main.confirm_appointment_schedule.ConfirmAppointmentActivity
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {

    private lateinit var server: StandInServer
    private lateinit var screen: NotificationActivity
    private lateinit var list: RecyclerView

    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        TestSupport.signInAsDoctor(server)
        // As the home screen's bell opens it.
        val intent = Intent(TestSupport.context(), NotificationActivity::class.java).putExtra("notification_type", 1)
        screen = Robolectric.buildActivity(NotificationActivity::class.java, intent).setup().get()
        list = screen.findViewById(R.id.recyclerview)
        // Both tests rely on exactly these three rows being present before they tap.
        TestSupport.awaitMain { rows(list).size == 3 }
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    /**
     * Looks up a notification by _id in the server's mainscreen data. first throws if no record
     * has that id.
     */
    private fun stored(id: String): JsonObject =
        mainscreen(server).getAsJsonArray("notifications").map { it.asJsonObject }.first { it.get("_id").asString == id }

    @Test
    fun listShowsMyNotificationsAndOpeningOneMarksItRead() {
        assertEquals(listOf("New appointment to confirm", "Your test results", "Working schedule changed"),
            rows(list).map { it.findViewById<TextView>(R.id.content).text.toString() })
        // The first two rows show the unread icon and the third hides it.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), rows(list).map { it.findViewById<View>(R.id.icon_unread).visibility })

        tap(row(list, "New appointment to confirm"))
        // startedActivity returns the intent the screen last started. The !! fails the test if the
        // tap started none.
        val opened = startedActivity(screen)!!
        assertEquals(ConfirmAppointmentActivity::class.java.name, opened.component!!.className)
        // The target travels in a "data" bundle as an id and a form string, both checked as given.
        assertEquals("apt-1", opened.getBundleExtra("data")!!.getString("id"))
        assertEquals("xac-nhan-lich-hen", opened.getBundleExtra("data")!!.getString("form"))
        // The read flag changes on the server after the tap, so the test waits for it before
        // checking the row's icon.
        TestSupport.awaitMain { stored("noti-1").get("read").asBoolean }
        assertEquals(View.GONE, row(list, "New appointment to confirm").findViewById<View>(R.id.icon_unread).visibility)
    }

    @Test
    fun notificationForAnotherHospitalAsksToSwitchAndSwitches() {
        // This notification belongs to another hospital, so the tap shows a confirm dialog instead
        // of opening its target.
        tap(row(list, "Your test results"))
        val ask = ShadowDialog.getLatestDialog()
        // The dialog text is msg_switch_account filled with the hospital's name and then the role.
        assertEquals(screen.getString(R.string.msg_switch_account).format("Hillside Hospital", "Patient"),
            ask.findViewById<TextView>(R.id.tvContent).text.toString())
        tap(ask.findViewById(R.id.btn_confirm))
        // next is set inside the wait because MainActivity starts only after the switch request
        // completes.
        var next: Intent? = null
        TestSupport.awaitMain { next = startedActivity(screen); next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(screen.isFinishing)
        // The switch stores the new company 2 and role 3 in prefs. The 0 defaults make a missing
        // key fail.
        assertEquals(2, prefs().getInt("PREF_KEY_SELECTED_COMPANY_ID", 0))
        assertEquals(3, prefs().getInt("PREF_KEY_CURRENT_ROLE", 0))
        // The server's first user must also have its current company_id changed to 2.
        assertEquals(2, server.state.getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("current").get("company_id").asInt)
        TestSupport.awaitMain { stored("noti-2").get("read").asBoolean }
        // Kept for the next screen to open the notification's target once the switch is made.
        val target = prefs("HNUtils")
        // Missing keys read as "", so any absent one fails the list comparison.
        assertEquals(listOf("tin-tuc", "news-9", "3", "2"), listOf("formNoti", "id", "role_id", "company_id").map { target.getString(it, "") })
    }
}

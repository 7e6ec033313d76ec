/*
 * Checks SettingActivity for a signed-in doctor under Robolectric. Each test runs against its own
 * StandInServer and reads the screen, the server's JSON state and the shared preferences. The
 * tests switch push notifications off, pick reminder times in a dialog, and take the
 * change-password form through a mismatch, the phone code step and a successful change. Building a
 * new activity with start() is how each test checks that a setting is still there when the screen
 * opens again.
 */
package com.lanvebex.main.setting

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.firebase.auth.PhoneAuthProvider
import com.lanvebex.TestSupport
import com.lanvebex.base.widget.EditTextLogin
import com.lanvebex.main.MainScreenTesting.mainscreen
import com.lanvebex.main.MainScreenTesting.prefs
import com.lanvebex.main.MainScreenTesting.row
import com.lanvebex.main.MainScreenTesting.tap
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {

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

    /** The settings screen, as the menu's Settings row opens it. */
    private fun start(): SettingActivity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    private fun string(id: Int) = TestSupport.context().getString(id)

    @Test
    fun pushRowTurnsThisDevicesNotificationsOff() {
        // The test waits until the app has stored a token under fcmToken, because the device entry
        // added next copies that token and the switch is then expected to show on.
        TestSupport.awaitMain { !prefs("HNUtils").getString("fcmToken", "").isNullOrEmpty() }
        val device = JsonObject()
        device.addProperty("device_token", prefs("HNUtils").getString("fcmToken", ""))
        device.addProperty("status", true)
        // JsonArray.add stores the object itself, so later reads of device see any change the
        // server makes to this entry.
        mainscreen(server).getAsJsonArray("devices").add(device)
        val list = start().findViewById<RecyclerView>(R.id.recyclerview)
        // This is a lambda rather than a value, so each poll looks up the switch again instead of
        // holding a view the list may have replaced.
        val push = { row(list, string(R.string.btn_notification)).findViewById<SwitchCompat>(R.id.switchcompat) }
        TestSupport.awaitMain { push().isChecked }

        tap(row(list, string(R.string.btn_notification)))
        // One tap must both set the server's status for this device to false and uncheck the
        // switch.
        TestSupport.awaitMain { !device.get("status").asBoolean && !push().isChecked }
        // Shown off again when the screen is opened later.
        val again = start().findViewById<RecyclerView>(R.id.recyclerview)
        // getBoolean defaults to true here, so this wait ends only once false has actually been
        // written under PREF_KEY_TURNON_NOTIFICATION.
        TestSupport.awaitMain { !prefs().getBoolean("PREF_KEY_TURNON_NOTIFICATION", true) }
        assertTrue(!row(again, string(R.string.btn_notification)).findViewById<SwitchCompat>(R.id.switchcompat).isChecked)
    }

    @Test
    fun chosenReminderTimesAreSavedAndShown() {
        val list = start().findViewById<RecyclerView>(R.id.recyclerview)
        tap(row(list, string(R.string.txt_alarm_appointment_schedule)))
        val dialog = ShadowDialog.getLatestDialog()
        val times = dialog.findViewById<RecyclerView>(R.id.list_alarm)
        // The two choices are tapped in order. The row is then expected to list them on separate
        // lines in that same order.
        tap(row(times, string(R.string.txt_alarm_before_15m)))
        tap(row(times, string(R.string.txt_alarm_before_1d)))
        tap(dialog.findViewById(R.id.btn_choose))

        val shown = string(R.string.txt_alarm_before_15m) + "\n" + string(R.string.txt_alarm_before_1d)
        assertEquals(shown, row(list, string(R.string.txt_alarm_appointment_schedule)).findViewById<TextView>(R.id.content).text.toString())
        val saved = prefs().getString("PREF_KEY_ALARM_APPOINTMENT_SCHEDULE", "")!!
        // The saved preference is JSON text. The check requires the 15-minute entry's id, title
        // and checked fields to appear in exactly this order and form.
        assertTrue(saved, saved.contains("\"id\":2,\"title\":\"${string(R.string.txt_alarm_before_15m)}\",\"checked\":true"))
        val again = start().findViewById<RecyclerView>(R.id.recyclerview)
        assertEquals(shown, row(again, string(R.string.txt_alarm_appointment_schedule)).findViewById<TextView>(R.id.content).text.toString())
    }

    @Test
    fun changePasswordNeedsMatchingPasswordsAndThePhoneCode() {
        val activity = start()
        tap(row(activity.findViewById(R.id.recyclerview), string(R.string.txt_change_pass)))
        val newPassword = activity.findViewById<EditTextLogin>(R.id.edt_new_password)
        val confirmPassword = activity.findViewById<EditTextLogin>(R.id.edt_confirm_new_password)
        val confirm = activity.findViewById<View>(R.id.btn_confirm)
        newPassword.setText("newpass1")
        confirmPassword.setText("newpass2")
        tap(confirm)
        // Passwords that differ stop at this toast, before the code field is shown.
        assertEquals(string(R.string.msg_new_password_must_be_the_same), ShadowToast.getTextOfLatestToast())

        confirmPassword.setText("newpass1")
        tap(confirm)
        val code = activity.findViewById<EditTextLogin>(R.id.edt_otp)
        // Matching passwords reveal the code field, which does not appear at once, so its
        // visibility is polled.
        TestSupport.awaitMain { code.visibility == View.VISIBLE }
        // The code entered is whatever PhoneAuthProvider.lastSentCode reports for the doctor's
        // number.
        code.setText(PhoneAuthProvider.lastSentCode("0912345678"))
        tap(confirm)
        TestSupport.awaitMain { ShadowToast.getTextOfLatestToast() == string(R.string.msg_change_password_successfully) }
        // Success is checked in the server's first user record. The screen must then be back on
        // setting_fragment.
        assertEquals("newpass1", server.state.getAsJsonArray("users")[0].asJsonObject.get("password").asString)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.setting_fragment, host.navController.currentDestination!!.id)
    }
}

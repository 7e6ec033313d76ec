/*
 * Checks that a user whose server record has an empty full name is sent from MainActivity to
 * UpdateProfileActivity and must fill the name in. setUp blanks the name on the server before
 * signing in, so the stored user also lacks it. The test builds MainActivity with
 * need_update_user_info, finds the intent it started for the profile screen and builds that
 * activity from it. Back is refused while the name is missing. After the name is typed and saved,
 * the new name must be on the server, in the success toast, in RESULT_OK and in PREF_USER_INFO.
 */
package com.lanvebex.category.account_information.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.lanvebex.TestSupport
import com.lanvebex.base.widget.UpdateInfoEdittext
import com.lanvebex.category.CategoryTestSupport.lastToast
import com.lanvebex.category.CategoryTestSupport.serverUser
import com.lanvebex.category.CategoryTestSupport.text
import com.lanvebex.main.activity.MainActivity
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
import org.robolectric.Shadows.shadowOf

/** K2: after log-in, a user without a name completes the profile (MainActivity need_update_user_info -> UpdateProfileActivity). */
@RunWith(RobolectricTestRunner::class)
class UpdateProfileActivityTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        // This must precede signIn, which copies user_info from the login answer into preferences.
        serverUser(server, "0987654321").addProperty("user_fullname", "")
        TestSupport.signInAsPatient(server)
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    @Test
    fun theMissingNameIsCompletedAndStored() {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(TestSupport.context(), MainActivity::class.java).putExtra("need_update_user_info", true)).setup().get()
        // MainActivity may start other activities first. This drains its started intents until the
        // profile screen's one appears; if none does, the sequence ends at null and first()
        // throws.
        val started = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == UpdateProfileActivity::class.java.name }
        // Building from the captured intent keeps any extras MainActivity put on it.
        val activity = Robolectric.buildActivity(UpdateProfileActivity::class.java, started).setup().get()
        val name = activity.findViewById<UpdateInfoEdittext>(R.id.edt_username)
        // The name is empty, so the test waits on the loaded address to know the form is filled.
        TestSupport.awaitMain { activity.findViewById<UpdateInfoEdittext>(R.id.edt_address).getText() == "8 Lake Lane" }
        assertFalse(activity.findViewById<View>(R.id.btn_update).isEnabled)
        // With no name, back leaves the activity open.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        name.setText("Le Thi Hoa")
        assertTrue(activity.findViewById<View>(R.id.btn_update).isEnabled)
        activity.findViewById<View>(R.id.btn_update).performClick()
        TestSupport.awaitMain { activity.isFinishing }

        assertEquals("Le Thi Hoa", serverUser(server, "0987654321").get("user_fullname").asString)
        assertEquals(text(R.string.msg_update_infor_successful), lastToast())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val stored = activity.getSharedPreferences("PREF_LanveBex", Context.MODE_PRIVATE).getString("PREF_USER_INFO", "")!!
        // The exact JSON pair is checked, so a partial match elsewhere in the stored user does not
        // pass.
        assertTrue(stored.contains("\"user_fullname\":\"Le Thi Hoa\""))
    }
}

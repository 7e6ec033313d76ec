/*
 * Exercises expired sessions against StandInServer, whose state JSON holds a sessions object keyed
 * by token and a users array. Each test signs in as a doctor and then sets expired, or expired and
 * revoked, on the current token's session, so that the next authenticated call is refused. The
 * tests then compare PREF_USER_TOKEN in the PREF_LanveBex preferences with the server's sessions
 * and check which screens finish or start. submitRegisterRole provides the authenticated call, and
 * its hook lets a test change a session after the form is ready but before the submit.
 */
package com.lanvebex.login.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lanvebex.TestSupport
import com.lanvebex.base.widget.NonSwipableViewPager
import com.lanvebex.main.activity.MainActivity
import com.lanvebex.register.activity.RegisterRoleActivity
import com.lanvebex.splash.SplashActivity
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A call refused with 401 asks auth/refresh_token for a new session; if that is refused too, the user is logged out. */
@RunWith(RobolectricTestRunner::class)
class SessionExpiryTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        // After this sign-in, PREF_USER_TOKEN holds a token that is also a key of the server's
        // sessions object, which the tests read before changing that session.
        TestSupport.signInAsDoctor(server)
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    private fun prefs() = TestSupport.context().getSharedPreferences("PREF_LanveBex", Context.MODE_PRIVATE)

    /**
     * Returns the server's own object, so flags added to it apply to the server's next check of
     * that token.
     */
    private fun sessions() = server.state.getAsJsonObject("sessions")

    /** The doctor asks to work as collaborator at company 1: an authenticated call (PUT account/register-role). */
    private fun submitRegisterRole(beforeSubmit: () -> Unit = {}): RegisterRoleActivity {
        // Extras ask for role 2 with role_status 0 at company 1; after a successful submit, the
        // first test expects that role to have status 2.
        val intent = Intent(TestSupport.context(), RegisterRoleActivity::class.java)
            .putExtra("current_role", 2).putExtra("role_status", 0).putExtra("company_id", 1)
        val form = Robolectric.buildActivity(RegisterRoleActivity::class.java, intent).setup().get()
        TestSupport.awaitMain { form.findViewById<View>(R.id.btn_update).isEnabled }
        // Runs after btn_update is enabled and before the click, so a session change made here
        // hits only the submit call.
        beforeSubmit()
        form.findViewById<View>(R.id.btn_update).performClick()
        return form
    }

    @Test
    fun anExpiredSessionIsRefreshedAndTheCallRetried() {
        val oldToken = prefs().getString("PREF_USER_TOKEN", "")!!
        // expired alone lets the refresh succeed; the third test adds revoked to make the refresh
        // fail as well.
        sessions().getAsJsonObject(oldToken).addProperty("expired", true)

        val form = submitRegisterRole()
        // The form finishes with RESULT_OK only if the PUT was retried with the new token and
        // succeeded.
        TestSupport.awaitMain { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        val newToken = prefs().getString("PREF_USER_TOKEN", "")!!
        assertNotEquals(oldToken, newToken)
        // The refresh replaces the session: the old token is gone from the server and the new one
        // is both stored locally and known to the server.
        assertFalse(sessions().has(oldToken))
        assertTrue(sessions().has(newToken))
        // users[0] is the signed-in doctor; the role with role_id 2 at its first company must now
        // have status 2.
        val collaborator = server.state.getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("at_companies")[0]
            .asJsonObject.getAsJsonArray("roles").map { it.asJsonObject }.first { it.get("role_id").asInt == 2 }
        assertEquals(2, collaborator.get("status").asInt)
    }

    @Test
    fun aLaunchWithAnExpiredSessionRefreshesItOnceForAllTheMainScreensCalls() {
        val oldToken = prefs().getString("PREF_USER_TOKEN", "")!!
        sessions().getAsJsonObject(oldToken).addProperty("expired", true)
        // Kept so the last assertion can prove that exactly one session was added and only the old
        // one removed.
        val others = sessions().keySet() - oldToken

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        TestSupport.awaitMain { next = shadowOf(splash).nextStartedActivity; next != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The home page's badge and report come from two of the calls that went out at once.
        val home = (main.findViewById<NonSwipableViewPager>(R.id.view_pager).adapter as FragmentStatePagerAdapter).getItem(0).requireView()
        // Stops either when main finishes, which would be a log-out, or when both views are shown;
        // assertFalse below tells the two apart.
        TestSupport.awaitMain {
            main.isFinishing || home.findViewById<View>(R.id.tv_badge).visibility == View.VISIBLE
                    && home.findViewById<View>(R.id.layout_report).visibility == View.VISIBLE
        }
        assertFalse(main.isFinishing)
        val token = prefs().getString("PREF_USER_TOKEN", "")!!
        assertNotEquals(oldToken, token)
        // If each of the concurrent calls had refreshed on its own, more than one new token would
        // appear; with others of size n, the set must have exactly n + 1 keys.
        assertEquals(others + token, sessions().keySet())
    }

    @Test
    fun aRefusedRefreshLogsOutAndTheUserIsBackAtLogIn() {
        val token = prefs().getString("PREF_USER_TOKEN", "")!!
        // MainActivity is started first so a log-out has a screen to finish; clearing its queue
        // leaves only the intents that the log-out starts.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(main).clearNextStartedActivities()

        // The session ends once the form is filled in, so the form's own call is the one refused.
        val form = submitRegisterRole {
            sessions().getAsJsonObject(token).addProperty("expired", true)
            // Revoking on top of expiring makes the refresh itself fail, which is the log-out
            // path.
            sessions().getAsJsonObject(token).addProperty("revoked", true)
        }
        TestSupport.awaitMain {
            // generateSequence drains the queue of started intents until it returns null; any() is
            // true once one of them targets LoginActivity.
            generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == LoginActivity::class.java.name }
        }
        assertTrue(main.isFinishing)
        assertTrue(form.isFinishing)
        // 0 is RESULT_CANCELED, so the form did not report success.
        assertEquals(0, shadowOf(form).resultCode)
        // The log-out leaves the stored token as an empty string.
        assertEquals("", prefs().getString("PREF_USER_TOKEN", ""))
    }
}

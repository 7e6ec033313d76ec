/*
 * Robolectric tests of how SplashActivity routes at launch. Before each test a StandInServer
 * starts and the app is pointed at it; after each, both are stopped. Each test launches the splash
 * screen, waits until it has started another activity and is finishing, and checks which activity
 * that is. With no stored user it must open LoginActivity and have saved the config to
 * preferences. With a user record committed beforehand it must open MainActivity. With the server
 * stopped it must still open LoginActivity.
 */
package com.lanvebex.splash

import android.content.Context
import com.lanvebex.TestSupport
import com.lanvebex.login.activity.LoginActivity
import com.lanvebex.main.activity.MainActivity
import com.lanvebex.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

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

    private fun launchAndRoute(): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: android.content.Intent? = null
        // Robolectric hands out each started intent only once, so the first non-null intent is
        // kept in next for the later checks.
        TestSupport.awaitMain { next = shadowOf(splash).nextStartedActivity; next != null }
        assertTrue(splash.isFinishing)
        return next!!.component!!.className
    }

    @Test
    fun withoutStoredUserTheConfigIsStoredAndLoginOpens() {
        assertEquals(LoginActivity::class.java.name, launchAndRoute())
        val stored = TestSupport.context().getSharedPreferences("PREF_LanveBex", Context.MODE_PRIVATE)
            .getString("PREF_KEY_APP_CONFIG", null)
        assertTrue(stored!!.contains("\"phone_emergency\":\"115\""))
    }

    @Test
    fun withStoredUserMainOpens() {
        // The user is written with commit, which writes at once, before the launch so that the
        // splash screen finds it when it starts.
        TestSupport.context().getSharedPreferences("PREF_LanveBex", Context.MODE_PRIVATE).edit()
            .putString("PREF_USER_INFO", """{"user_name":"0912345678","user_fullname":"An","user_id":1}""")
            .commit()
        assertEquals(MainActivity::class.java.name, launchAndRoute())
    }

    @Test
    fun withTheServerDownTheAppStillRoutes() {
        server.stop()
        assertEquals(LoginActivity::class.java.name, launchAndRoute())
    }
}

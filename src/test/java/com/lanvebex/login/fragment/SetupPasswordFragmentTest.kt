/*
 * Drives the set-up password step of the log-in flow against a StandInServer. A user with no
 * password logs in by a code, lands on the set-up screen, and then either sets a password or
 * skips. setUp starts a fresh server and points the app at it before any screen opens, and
 * tearDown stops both, so changes one test makes to the server's state never reach another. Each
 * test checks the screen (toasts, the intent of the next activity) and also the server's JSON
 * state, which it reads through user().
 */
package com.lanvebex.login.fragment

import android.content.Intent
import com.lanvebex.TestSupport
import com.lanvebex.login.LoginScreens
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SetupPasswordFragmentTest {

    /**
     * Assigned anew in setUp for each test; its state is the JSON that the assertions read.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.start()
        // The server is started first because pointAppAt is handed this running instance.
        TestSupport.pointAppAt(server)
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    /**
     * Looks the user up by user name in the server's current state on every call, so it sees
     * writes the app made since the last call; first throws if no user has that name.
     */
    private fun user() = server.state.getAsJsonArray("users").map { it.asJsonObject }
        .first { it.get("user_name").asString == "0933333333" }

    /** Logs in by code as the user without a password; the set-up screen then shows. */
    private fun openSetupAfterCodeLogIn(): LoginScreens {
        val screens = LoginScreens.open()
        screens.logIn("0933333333")
        // Typing is only safe once the code entry screen is current, so this waits for it first.
        TestSupport.awaitMain { screens.at(R.id.enterOtpFragment) }
        // The code is read back from what the server sent, so the test never depends on its value.
        screens.typeCode(screens.sentCode("+84933333333"))
        screens.click(R.id.btn_confirm)
        TestSupport.awaitMain { screens.at(R.id.setupPasswordFragment) }
        return screens
    }

    /** The account is at no clinic yet: it registers at the one offered first, and main opens. */
    private fun awaitMain(screens: LoginScreens): Intent {
        // The clinic offered is expected to be the first company in the server's state, and the
        // intent returned is the activity the app starts next.
        val next = screens.registerAtTheOfferedClinic(server.state.getAsJsonArray("companies")[0].asJsonObject.get("company_name").asString)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return next
    }

    @Test
    fun aPasswordSetAfterACodeLogInIsKeptAndMainOpens() {
        val screens = openSetupAfterCodeLogIn()
        screens.type(R.id.edt_new_password, "nam12345")
        // With only the new-password field filled, confirm stays disabled.
        assertFalse(screens.enabled(R.id.btn_confirm))
        screens.type(R.id.edt_confirm_new_password, "nam12346")
        screens.click(R.id.btn_confirm)
        assertEquals(LoginScreens.string(R.string.msg_new_password_must_be_the_same), LoginScreens.toast())
        // The mismatch is refused before anything reaches the server, so the user still has no
        // password field.
        assertFalse(user().has("password"))

        // Only the confirm field is retyped; the new-password field still holds nam12345 from
        // before.
        screens.type(R.id.edt_confirm_new_password, "nam12345")
        screens.click(R.id.btn_confirm)
        val main = awaitMain(screens)
        assertTrue(ShadowToast.showedToast(LoginScreens.string(R.string.msg_setup_password_successfully)))
        assertEquals("nam12345", user().get("password").asString)
        // The user has no birthday yet: main asks for the profile.
        assertTrue(main.getBooleanExtra("need_update_user_info", false))
        // The signed-in user is also held in the app's repository, not only on the server.
        assertEquals("0933333333", LoginScreens.userRepository().userInfo.value!!.userName)
    }

    @Test
    fun skippingGoesOnWithoutAPassword() {
        val screens = openSetupAfterCodeLogIn()
        screens.click(R.id.btn_skip)
        awaitMain(screens)
        // Skipping leaves the server record without a password field.
        assertFalse(user().has("password"))
    }
}

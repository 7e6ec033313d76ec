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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RegisterFragmentTest {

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

    private fun user(userName: String) = server.state.getAsJsonArray("users").map { it.asJsonObject }
        .firstOrNull { it.get("user_name").asString == userName }

    /** A new number is offered registration; its confirm opens the register screen. */
    private fun openRegister(): LoginScreens {
        val screens = LoginScreens.open()
        screens.logIn("0944444444")
        TestSupport.awaitMain { LoginScreens.dialog()?.isShowing == true }
        LoginScreens.dialog()!!.findViewById<android.view.View>(R.id.btn_confirm).performClick()
        TestSupport.awaitMain { screens.at(R.id.registerFragment) }
        return screens
    }

    @Test
    fun aNewNumberRegistersWithTheSentCodeAndMainOpens() {
        val screens = openRegister()
        assertFalse(screens.enabled(R.id.btn_register))
        screens.type(R.id.edt_password, "hoa98765")
        screens.type(R.id.edt_confirm_password, "hoa98765")
        screens.click(R.id.btn_register)
        val code = screens.sentCode("+84944444444")
        assertTrue(screens.visible(R.id.edt_otp))
        screens.type(R.id.edt_otp, code)
        screens.click(R.id.btn_register)

        var next: Intent? = null
        TestSupport.awaitMain { next = shadowOf(screens.activity).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(next!!.getBooleanExtra("need_update_user_info", false))
        assertTrue(ShadowToast.showedToast(LoginScreens.string(R.string.msg_register_successfully)))
        assertEquals("hoa98765", user("0944444444")!!.get("password").asString)
        assertEquals("0944444444", LoginScreens.userRepository().userInfo.value!!.userName)
    }

    @Test
    fun differentPasswordsAreRefusedBeforeAnyCodeIsSent() {
        val screens = openRegister()
        screens.type(R.id.edt_password, "hoa98765")
        screens.type(R.id.edt_confirm_password, "hoa98766")
        screens.click(R.id.btn_register)
        assertEquals(LoginScreens.string(R.string.msg_new_password_must_be_the_same), LoginScreens.toast())
        assertFalse(screens.visible(R.id.edt_otp))
        assertNull(user("0944444444"))
    }
}

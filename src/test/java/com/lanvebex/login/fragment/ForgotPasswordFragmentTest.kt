/*
 * Runs the forgot-password flow from the log-in screen: with a number filled in, the new password
 * is entered twice and confirmed, and the code sent to the number is then typed and confirmed. The
 * flow ends back at loginFragment, where the log-in goes on to the clinic-and-role dialog. The
 * server's user record must then hold the new password.
 */
package com.lanvebex.login.fragment

import com.lanvebex.TestSupport
import com.lanvebex.login.LoginScreens
import com.lanvebex.login.dialog.ChooseHospitalFeatureDialog
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordFragmentTest {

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

    @Test
    fun aForgottenPasswordIsResetWithTheSentCodeAndTheLogInGoesOn() {
        val screens = LoginScreens.open()
        screens.phone("0987654321")
        screens.click(R.id.btn_forgot_password)
        TestSupport.awaitMain { screens.at(R.id.forgotPasswordFragment) }
        screens.type(R.id.edt_new_password, "hoa-new-1")
        screens.type(R.id.edt_confirm_new_password, "hoa-new-1")
        screens.click(R.id.btn_confirm)
        // The first confirm sends the code; the same button then submits it once edt_otp is
        // filled.
        val code = screens.sentCode("+84987654321")
        screens.type(R.id.edt_otp, code)
        screens.click(R.id.btn_confirm)

        TestSupport.awaitMain { (LoginScreens.dialog() as? ChooseHospitalFeatureDialog)?.isShowing == true }
        assertTrue(ShadowToast.showedToast(LoginScreens.string(R.string.msg_reset_password_successfully)))
        assertTrue(screens.at(R.id.loginFragment))
        // users[1] is the account reset here; its stored password must equal the new one.
        val user = server.state.getAsJsonArray("users")[1].asJsonObject
        assertEquals("0987654321", user.get("user_name").asString)
        assertEquals("hoa-new-1", user.get("password").asString)
    }
}

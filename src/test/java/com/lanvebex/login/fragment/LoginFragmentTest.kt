/*
 * Tests the log-in fragment through LoginScreens against StandInServer. The cases are password
 * log-in with the clinic-and-role choice, a wrong password, when the log-in button is enabled, the
 * route to the code screen for a number without a password, prefilling the last number, and the
 * registration offer for an unknown number. Assertions check both the screens and what was
 * persisted: the PREF_LanveBex preferences, the server's sessions and users state, and
 * UserRepository.
 */
package com.lanvebex.login.fragment

import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.TestSupport
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.di.SharedPreferencesCore
import com.lanvebex.login.LoginScreens
import com.lanvebex.login.dialog.ChooseHospitalFeatureDialog
import com.lanvebex.login.dialog.RequireRegisterDialog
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

@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {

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

    private fun prefs() = TestSupport.context().getSharedPreferences("PREF_LanveBex", Context.MODE_PRIVATE)

    @Test
    fun passwordLogInThenCompanyAndRoleChoiceOpensMainAndIsStored() {
        val screens = LoginScreens.open()
        // logIn submits the number first and types the password once its field appears.
        screens.logIn("0912345678", "doctor123")
        TestSupport.awaitMain { (LoginScreens.dialog() as? ChooseHospitalFeatureDialog)?.isShowing == true }
        val dialog = LoginScreens.dialog()!!
        assertEquals("Riverside Clinic", dialog.findViewById<AppCompatTextView>(R.id.spinner_hospital).text.toString())
        // The doctor row is found by its label, not its position in the list.
        val roles = dialog.findViewById<RecyclerView>(R.id.list_role)
        (0 until roles.childCount).map { roles.getChildAt(it) as AppCompatTextView }
            .first { it.text.toString() == LoginScreens.string(R.string.txt_doctor) }.performClick()
        dialog.findViewById<AppCompatTextView>(R.id.btn_confirm).performClick()

        var next: Intent? = null
        TestSupport.awaitMain { next = shadowOf(screens.activity).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // With a default of true, the check passes only if the extra is present and false.
        assertFalse(next!!.getBooleanExtra("need_update_user_info", true))
        assertTrue(screens.activity.isFinishing)

        val token = prefs().getString("PREF_USER_TOKEN", "")!!
        // The stored token must be a key of the server's sessions object, and that session must
        // belong to the number that logged in.
        val session = server.state.getAsJsonObject("sessions").getAsJsonObject(token)
        assertEquals("0912345678", session.get("user_name").asString)
        // The server saves the choice in the user's current object; role 1 is the role that the
        // txt_doctor row selects.
        val current = server.state.getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("current")
        assertEquals(1, current.get("company_id").asInt)
        assertEquals(1, current.get("role_id").asInt)

        // What the app holds now, and what a later start reads back from storage.
        for (repository in listOf(LoginScreens.userRepository(), UserRepository(SharedPreferencesCore(TestSupport.context())))) {
            // The second repository is built fresh on storage; the whole list of two companies is
            // kept along with the chosen company and role.
            assertEquals("0912345678", repository.userInfo.value!!.userName)
            assertEquals(1, repository.selectedCompanyId.value)
            assertEquals(1, repository.selectedRole.value)
            assertEquals(1, repository.getSelectedRoleModel()!!.status)
            assertEquals(2, repository.listCompanies.value!!.size)
        }
    }

    @Test
    fun wrongPasswordShowsTheMessageAndStoresNothing() {
        val screens = LoginScreens.open()
        screens.logIn("0912345678", "doctor124")
        LoginScreens.awaitToast(LoginScreens.string(R.string.msg_wrong_password))
        assertTrue(screens.at(R.id.loginFragment))
        assertNull(LoginScreens.dialog())
        // An empty token and a null userInfo show that a failed log-in stores nothing.
        assertEquals("", prefs().getString("PREF_USER_TOKEN", ""))
        assertNull(LoginScreens.userRepository().userInfo.value)
    }

    @Test
    fun logInStaysDisabledUntilNumberAndPasswordAreGiven() {
        val screens = LoginScreens.open()
        assertFalse(screens.enabled(R.id.btn_login))
        // With no number given, forgot password shows the invalid-number toast and stays on
        // loginFragment.
        screens.click(R.id.btn_forgot_password)
        assertEquals(LoginScreens.string(R.string.txt_invalid_phone_number), LoginScreens.toast())
        assertTrue(screens.at(R.id.loginFragment))

        screens.phone("0912345678")
        assertTrue(screens.enabled(R.id.btn_login))
        screens.click(R.id.btn_login)
        TestSupport.awaitMain { screens.visible(R.id.edt_password) }
        // Once the number check shows the password field, log-in is disabled again until a
        // password is typed; a password of spaces only counts as none.
        assertFalse(screens.enabled(R.id.btn_login))
        screens.type(R.id.edt_password, "   ")
        assertFalse(screens.enabled(R.id.btn_login))
        screens.type(R.id.edt_password, "doctor123")
        assertTrue(screens.enabled(R.id.btn_login))

        // Another number must be checked again: the password field goes away.
        screens.phone("0987654321")
        assertFalse(screens.visible(R.id.edt_password))
    }

    @Test
    fun numberWithoutPasswordGoesToTheCodeScreen() {
        val screens = LoginScreens.open()
        screens.logIn("0933333333")
        TestSupport.awaitMain { screens.at(R.id.enterOtpFragment) }
        // The code screen shows the number with +84 in place of its leading 0.
        assertTrue(screens.screen.findViewById<AppCompatTextView>(R.id.tv_otp_sent).text.contains("+84933333333"))
    }

    @Test
    fun theLastUsersNumberIsFilledIn() {
        // commit() writes synchronously, so the value is stored before the screen opens and reads
        // it.
        prefs().edit().putString("PREF_KEY_LAST_USER_PHONE_NUMBER", "0912345678").commit()
        val screens = LoginScreens.open()
        // getRawPhoneNumber returns the stored number in its +84 form.
        assertEquals("+84912345678", screens.screen.findViewById<com.lanvebex.base.widget.PhoneNumberEditText>(R.id.layout_phone_number).getRawPhoneNumber())
    }

    @Test
    fun unknownNumberIsOfferedRegistration() {
        val screens = LoginScreens.open()
        screens.logIn("0944444444")
        TestSupport.awaitMain { (LoginScreens.dialog() as? RequireRegisterDialog)?.isShowing == true }
        LoginScreens.dialog()!!.findViewById<AppCompatTextView>(R.id.btn_back).performClick()
        // btn_back only closes RequireRegisterDialog and the user stays on loginFragment.
        assertFalse(LoginScreens.dialog()!!.isShowing)
        assertTrue(screens.at(R.id.loginFragment))

        // Pressing log-in again with the same number brings the offer back; confirming it carries
        // the number over to registerFragment.
        screens.click(R.id.btn_login)
        TestSupport.awaitMain { LoginScreens.dialog()?.isShowing == true }
        LoginScreens.dialog()!!.findViewById<AppCompatTextView>(R.id.btn_confirm).performClick()
        TestSupport.awaitMain { screens.at(R.id.registerFragment) }
        assertEquals("+84944444444", screens.screen.findViewById<com.lanvebex.base.widget.PhoneNumberEditText>(R.id.layout_phone_number).getRawPhoneNumber())
    }
}

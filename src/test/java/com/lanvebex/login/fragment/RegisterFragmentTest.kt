/*
 * Checks registration of a number the server does not know. The log-in offer leads to
 * registerFragment, matching passwords send a code, and the code completes the account.
 * registerAtTheOfferedClinic then joins the first clinic as a patient before MainActivity opens,
 * and MainActivity's category page is used to log out. A second test checks that mismatched
 * passwords stop before any code is sent or any account exists.
 */
package com.lanvebex.login.fragment

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lanvebex.TestSupport
import com.lanvebex.base.widget.NonSwipableViewPager
import com.lanvebex.login.LoginScreens
import com.lanvebex.login.activity.LoginActivity
import com.lanvebex.main.MainScreenTesting.row
import com.lanvebex.main.MainScreenTesting.tap
import com.lanvebex.main.activity.MainActivity
import com.lanvebex.main.fragment.CategoryFragment
import com.lanvebex.main.fragment.FindDoctorFragment
import com.lanvebex.main.fragment.HomeFragment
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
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

    /**
     * Returns null when no user has that number, which the mismatch test relies on.
     */
    private fun user(userName: String) = server.state.getAsJsonArray("users").map { it.asJsonObject }
        .firstOrNull { it.get("user_name").asString == userName }

    /**
     * companies[0] is the clinic that the choice dialog offers first.
     */
    private fun firstClinic() = server.state.getAsJsonArray("companies")[0].asJsonObject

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
        // Register starts disabled while the fields are empty.
        assertFalse(screens.enabled(R.id.btn_register))
        screens.type(R.id.edt_password, "hoa98765")
        screens.type(R.id.edt_confirm_password, "hoa98765")
        // The first press sends the code and shows edt_otp; the second press, with the code filled
        // in, registers the account.
        screens.click(R.id.btn_register)
        val code = screens.sentCode("+84944444444")
        assertTrue(screens.visible(R.id.edt_otp))
        screens.type(R.id.edt_otp, code)
        screens.click(R.id.btn_register)

        // The new account chooses a clinic and role as a known one does, and registers there.
        val next = screens.registerAtTheOfferedClinic(firstClinic().get("company_name").asString)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // A new account opens MainActivity with need_update_user_info true, the opposite of the
        // password log-in case.
        assertTrue(next.getBooleanExtra("need_update_user_info", false))
        assertTrue(ShadowToast.showedToast(LoginScreens.string(R.string.msg_register_successfully)))
        assertEquals("hoa98765", user("0944444444")!!.get("password").asString)
        assertEquals("0944444444", LoginScreens.userRepository().userInfo.value!!.userName)
        val current = user("0944444444")!!.getAsJsonObject("current")
        assertEquals(firstClinic().get("company_id").asInt, current.get("company_id").asInt)
        // role_id 3 is the patient role that the offered choice registers.
        assertEquals(3, current.get("role_id").asInt)

        // The main screen has its pages, and its menu logs out.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The pager must hold exactly these three pages in this order; CategoryFragment at index 2
        // holds the logout row.
        val pages = main.findViewById<NonSwipableViewPager>(R.id.view_pager).adapter as FragmentStatePagerAdapter
        assertEquals(listOf(HomeFragment::class.java, FindDoctorFragment::class.java, CategoryFragment::class.java),
            (0 until pages.count).map { pages.getItem(it).javaClass })
        tap(main.findViewById(R.id.tab_category))
        // row finds the category item labelled category_logout; the AlertDialog that follows is
        // confirmed with its positive button.
        tap(row(pages.getItem(2).requireView().findViewById(R.id.rv_category), main.getString(R.string.category_logout)))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.awaitMain { main.isFinishing }
        // Log-out finishes MainActivity and starts LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun differentPasswordsAreRefusedBeforeAnyCodeIsSent() {
        val screens = openRegister()
        screens.type(R.id.edt_password, "hoa98765")
        screens.type(R.id.edt_confirm_password, "hoa98766")
        screens.click(R.id.btn_register)
        // The mismatch is caught before any request: the toast shows, edt_otp stays hidden and the
        // server has no user with the number.
        assertEquals(LoginScreens.string(R.string.msg_new_password_must_be_the_same), LoginScreens.toast())
        assertFalse(screens.visible(R.id.edt_otp))
        assertNull(user("0944444444"))
    }
}

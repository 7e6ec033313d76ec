/*
 * Covers the one-time-code screen that a number without a password reaches. The log-in check moves
 * the nav graph to enterOtpFragment, LoginScreens.sentCode reads back the code that was sent, and
 * the code is typed into the OtpInput digit by digit. Each test judges the outcome by the next
 * destination, the toast shown, and how many sessions the server holds for that user.
 */
package com.lanvebex.login.fragment

import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.TestSupport
import com.lanvebex.login.LoginScreens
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EnterOtpFragmentTest {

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

    /** Sessions the server holds for the user without a password (0933333333). */
    private fun sessionsOfUser() = server.state.getAsJsonObject("sessions").entrySet()
        .count { it.value.asJsonObject.get("user_name").asString == "0933333333" }

    /**
     * Every test starts here: log-in with the number alone, then a wait until the code screen is
     * shown.
     */
    private fun openCodeScreen(): LoginScreens {
        val screens = LoginScreens.open()
        screens.logIn("0933333333")
        TestSupport.awaitMain { screens.at(R.id.enterOtpFragment) }
        return screens
    }

    @Test
    fun theSentCodeLogsInAndAPasswordIsAskedFor() {
        val screens = openCodeScreen()
        // The number is passed in its +84 form, the form the code was sent under.
        val code = screens.sentCode("+84933333333")
        // Five digits leave confirm disabled and the sixth enables it, so confirm needs the full
        // six-digit code.
        screens.typeCode(code.substring(0, 5))
        assertFalse(screens.enabled(R.id.btn_confirm))
        screens.typeCode(code.substring(5))
        assertTrue(screens.enabled(R.id.btn_confirm))
        screens.click(R.id.btn_confirm)

        TestSupport.awaitMain { screens.at(R.id.setupPasswordFragment) }
        assertEquals(LoginScreens.string(R.string.msg_login_success), LoginScreens.toast())
        // Exactly one session shows that the confirm logged in once.
        assertEquals(1, sessionsOfUser())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone wide enough for all six cells
    fun tappingAnEmptyCellAndABackspaceInsideTheCodeEditOneDigit() {
        val screens = openCodeScreen()
        val code = screens.sentCode("+84933333333")
        val cells = screens.screen.findViewById<RecyclerView>(R.id.list_otp_input)
        fun tapCell(position: Int) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a frame: the cells are laid out
            cells.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        screens.typeCode(code.substring(0, 3))
        // Tapping the last, still empty cell after three digits must not move where typing lands;
        // the final assertion shows the digits still end up in order.
        tapCell(5)
        screens.typeCode(code.substring(3))
        // Tapping cell 2 puts the caret at position 2, so deleting the span 1 to 2 is the
        // backspace just before it.
        tapCell(2)
        val input = screens.screen.findViewById<EditText>(R.id.edt_input)
        input.text!!.delete(1, 2) // the keyboard's backspace before the caret
        // For example, code 123456 must become 13456, with every other digit kept in place.
        assertEquals(code.removeRange(1, 2), input.text.toString())
    }

    @Test
    fun aWrongCodeIsRefusedAndAResentCodeWorks() {
        val screens = openCodeScreen()
        val code = screens.sentCode("+84933333333")
        // Each digit goes up by one and 9 wraps to 0, so every digit differs from the sent code:
        // 123459 becomes 234560.
        screens.typeCode(code.map { if (it == '9') '0' else it + 1 }.joinToString(""))
        screens.click(R.id.btn_confirm)
        LoginScreens.awaitToast(LoginScreens.string(R.string.msg_otp_not_valid))
        assertTrue(screens.at(R.id.enterOtpFragment))
        // A refused code creates no session.
        assertEquals(0, sessionsOfUser())

        // The reset makes sentCode wait for a new code-sent toast instead of matching the one
        // already shown.
        ShadowToast.reset()
        screens.click(R.id.btn_resend_otp)
        val resent = screens.sentCode("+84933333333")
        // typeCode appends, so the wrong code is cleared first.
        screens.screen.findViewById<android.widget.EditText>(R.id.edt_input).setText("")
        screens.typeCode(resent)
        screens.click(R.id.btn_confirm)
        TestSupport.awaitMain { screens.at(R.id.setupPasswordFragment) }
        assertEquals(1, sessionsOfUser())
    }
}

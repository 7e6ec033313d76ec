package com.lanvebex.login

import android.app.Dialog
import android.view.View
import android.widget.EditText
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.auth.PhoneAuthProvider
import com.lanvebex.TestSupport
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.base.widget.EditTextLogin
import com.lanvebex.base.widget.OtpInput
import com.lanvebex.base.widget.PhoneNumberEditText
import com.lanvebex.login.activity.LoginActivity
import com.smedic365.android.R
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Drives the log-in screens the way a user does: the shown fragment's real views. */
class LoginScreens(val activity: LoginActivity) {

    val nav: NavController
        get() = NavHostFragment.findNavController(activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!)

    /** The view of the fragment the nav host shows now. */
    val screen: View
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!.requireView()

    fun at(destinationId: Int) = nav.currentDestination?.id == destinationId

    fun phone(number: String) = screen.findViewById<PhoneNumberEditText>(R.id.layout_phone_number).mEdtContent.setText(number)

    fun type(fieldId: Int, text: String) = screen.findViewById<EditTextLogin>(fieldId).setText(text)

    fun click(viewId: Int) = screen.findViewById<View>(viewId).performClick()

    fun enabled(viewId: Int) = screen.findViewById<View>(viewId).isEnabled

    /** Types a code into the code boxes one digit at a time, as a keyboard does. */
    fun typeCode(code: String) {
        val input = screen.findViewById<OtpInput>(R.id.otp_input).findViewById<EditText>(R.id.edt_input)
        code.forEach { input.text!!.append(it) }
    }

    fun visible(viewId: Int) = screen.findViewById<View>(viewId).visibility == View.VISIBLE

    /** Presses log-in with a number (the account check) and, if it has one, the password. */
    fun logIn(number: String, password: String? = null) {
        phone(number)
        click(R.id.btn_login)
        if (password != null) {
            TestSupport.awaitMain { visible(R.id.edt_password) }
            type(R.id.edt_password, password)
            click(R.id.btn_login)
        }
    }

    /** Once the screen says a code was sent: the code the sign-in stand-in "sent" to [rawNumber] (the SMS). */
    fun sentCode(rawNumber: String): String {
        awaitToast(string(R.string.msg_otp_sent))
        return PhoneAuthProvider.lastSentCode(rawNumber)
    }

    companion object {
        fun open(): LoginScreens {
            ShadowToast.reset()
            ShadowDialog.reset()
            return LoginScreens(Robolectric.buildActivity(LoginActivity::class.java).setup().get())
        }

        fun toast(): String? = ShadowToast.getTextOfLatestToast()

        fun awaitToast(text: String) = TestSupport.awaitMain { ShadowToast.showedToast(text) }

        fun dialog(): Dialog? = ShadowDialog.getLatestDialog()

        fun userRepository(): UserRepository = GlobalContext.get().koin.get()

        fun string(id: Int): String = TestSupport.context().getString(id)
    }
}

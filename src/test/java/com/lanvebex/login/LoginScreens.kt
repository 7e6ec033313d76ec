package com.lanvebex.login

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.auth.PhoneAuthProvider
import com.lanvebex.TestSupport
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.base.widget.EditTextLogin
import com.lanvebex.base.widget.OtpInput
import com.lanvebex.base.widget.PhoneNumberEditText
import com.lanvebex.base.widget.UpdateInfoEdittext
import com.lanvebex.login.activity.LoginActivity
import com.lanvebex.login.dialog.ChooseHospitalFeatureDialog
import com.lanvebex.register.activity.RegisterRoleActivity
import com.smedic365.android.R
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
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

    /**
     * After the log-in of an account at no clinic yet: confirms the clinic and role offered first (the
     * first clinic, as a patient, not registered), fills in the registration form that opens, hands its
     * result back; returns the screen opened next.
     */
    fun registerAtTheOfferedClinic(clinicName: String): Intent {
        TestSupport.awaitMain { (dialog() as? ChooseHospitalFeatureDialog)?.isShowing == true }
        val choice = dialog()!!
        assertEquals(clinicName, choice.findViewById<TextView>(R.id.spinner_hospital).text.toString())
        assertEquals(string(R.string.btn_register), choice.findViewById<TextView>(R.id.btn_confirm).text.toString())
        choice.findViewById<View>(R.id.btn_confirm).performClick()

        var request: Intent? = null
        TestSupport.awaitMain { request = shadowOf(activity).peekNextStartedActivityForResult()?.intent; request != null }
        val form = Robolectric.buildActivity(RegisterRoleActivity::class.java, request).setup().get()
        TestSupport.awaitMain { form.findViewById<UpdateInfoEdittext>(R.id.edt_phone_number).getText().isNotEmpty() }
        form.findViewById<UpdateInfoEdittext>(R.id.edt_username).setText("Le Van Nam")
        form.findViewById<UpdateInfoEdittext>(R.id.edt_address).setText("3 Lake Road")
        form.findViewById<View>(R.id.radio_btn_male).performClick()
        form.findViewById<View>(R.id.btn_update).performClick()
        TestSupport.awaitMain { form.isFinishing }
        shadowOf(activity).clearNextStartedActivities()
        shadowOf(activity).receiveResult(request, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        var next: Intent? = null
        TestSupport.awaitMain { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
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

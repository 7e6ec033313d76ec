/*
 * Runs the account-information screen for a signed-in patient and checks the outcome on the
 * server's user record, in toasts, in the activity result and in the stored PREF_USER_INFO. setUp
 * signs in before building the activity and waits until the name field is filled, so every test
 * starts editing a loaded form. Entering a medical code held under another phone does not save
 * right away. It starts a sign-in activity for result, and the test completes that step with
 * Firebase phone auth (signInByPhone) before delivering RESULT_OK. FirebaseAuth is signed out
 * after each test.
 */
package com.lanvebex.category.account_information.activity

import android.app.Activity
import android.content.Context
import android.view.View
import com.firebase.ui.auth.AuthUI
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.lanvebex.TestSupport
import com.lanvebex.base.widget.UpdateInfoEdittext
import com.lanvebex.category.CategoryTestSupport.lastToast
import com.lanvebex.category.CategoryTestSupport.serverUser
import com.lanvebex.category.CategoryTestSupport.text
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
import org.robolectric.shadows.ShadowActivity
import java.util.concurrent.TimeUnit

/** K1: a signed-in patient edits the account information (CategoryFragment -> UpdateInformationActivity). */
@RunWith(RobolectricTestRunner::class)
class UpdateInformationActivityTest {

    private lateinit var server: StandInServer
    private lateinit var activity: UpdateInformationActivity

    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        // The screen needs the token and stored user that signIn writes to preferences, so this
        // comes before the activity is built.
        TestSupport.signInAsPatient(server)
        activity = Robolectric.buildActivity(UpdateInformationActivity::class.java).setup().get()
        // Waiting for the loaded name means the screen's first answer has arrived before a test
        // types into any field.
        TestSupport.awaitMain { field(R.id.edt_username).getText() == "Le Thi Hoa" }
    }

    @After
    fun tearDown() {
        // FirebaseAuth is a process-wide instance, so a phone sign-in from one test would
        // otherwise still be active in the next.
        FirebaseAuth.getInstance().signOut()
        server.stop()
        TestSupport.stopApp()
    }

    private fun field(id: Int) = activity.findViewById<UpdateInfoEdittext>(id)

    private fun update() = activity.findViewById<View>(R.id.btn_update).performClick()

    /**
     * This reads the address from the server's user record, so assertions show what was actually
     * saved rather than what the form displays.
     */
    private fun serverAddress() = serverUser(server, "0987654321").get("address").asString

    @Test
    fun savedChangesReachTheServerAndTheStoredUser() {
        // The update button stays disabled until a field differs from the loaded data.
        assertFalse(activity.findViewById<View>(R.id.btn_update).isEnabled)
        field(R.id.edt_address).setText("9 New Street")
        assertTrue(activity.findViewById<View>(R.id.btn_update).isEnabled)
        update()
        TestSupport.awaitMain { activity.isFinishing }

        assertEquals("9 New Street", serverAddress())
        assertEquals(text(R.string.msg_update_infor_successful), lastToast())
        assertEquals(4000, shadowOf(activity).resultCode)
        // The save also rewrites the user JSON in preferences, so the new address appears there.
        val stored = activity.getSharedPreferences("PREF_LanveBex", Context.MODE_PRIVATE).getString("PREF_USER_INFO", "")!!
        assertTrue(stored.contains("9 New Street"))
    }

    /** Saves a new address with the medical code of a patient whose phone is 0933333333: the SMS sign-in opens. */
    private fun updateWithMedicalCode104(): ShadowActivity.IntentForResult {
        // The address change shows that nothing is saved yet while the sign-in is pending.
        field(R.id.edt_address).setText("9 New Street")
        field(R.id.edt_medical_code).setText("104")
        update()
        // peekNextStartedActivityForResult leaves the entry in place; the return below then takes
        // it.
        TestSupport.awaitMain { shadowOf(activity).peekNextStartedActivityForResult() != null }
        return shadowOf(activity).nextStartedActivityForResult
    }

    @Test
    fun aMedicalCodeOpenedWithAnotherPhoneIsConfirmedBySmsBeforeSaving() {
        // After this call the server still holds the seeded address: the save waits for the SMS
        // step.
        val signIn = updateWithMedicalCode104()
        assertEquals(99, signIn.requestCode)
        assertEquals(AuthUI.ACTION_SIGN_IN_STAND_IN, signIn.intent.action)
        // The sign-in intent is preset with the phone number registered for medical code 104.
        assertEquals("0933333333", signIn.intent.getStringExtra("default_phone_number"))
        assertEquals("8 Lake Lane", serverAddress())

        // Signing in with the matching number before RESULT_OK lets the activity find a verified
        // phone equal to the code's phone, and it then saves and finishes.
        signInByPhone("0933333333")
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, null)
        TestSupport.awaitMain { activity.isFinishing }
        assertEquals("9 New Street", serverAddress())
    }

    @Test
    fun aMedicalCodeIsNotLinkedWhenAnotherPhoneIsVerified() {
        val signIn = updateWithMedicalCode104()
        // With a different verified number, the activity shows the verification failure, stays
        // open and leaves the server record unchanged.
        signInByPhone("0944444444")
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, null)
        TestSupport.awaitMain { lastToast() != null }
        assertEquals(text(R.string.msg_fail_to_verify_phone_number), lastToast())
        assertFalse(activity.isFinishing)
        assertEquals("8 Lake Lane", serverAddress())
    }

    @Test
    fun anUnknownMedicalCodeIsRefusedWithTheAppsMessage() {
        field(R.id.edt_address).setText("9 New Street")
        field(R.id.edt_medical_code).setText("999")
        update()
        // An unknown code is rejected only after a server round trip, so the test waits for the
        // toast.
        TestSupport.awaitMain { lastToast() != null }
        assertEquals(text(R.string.msg_medical_code_not_exist), lastToast())
        assertFalse(activity.isFinishing)
        assertEquals("8 Lake Lane", serverAddress())
    }

    @Test
    fun anInvalidPhoneNumberIsNotSent() {
        // This number fails a check inside the app. The toast is already shown without any
        // waiting, and no sign-in activity is started.
        field(R.id.edt_phone_number).setText("0012345")
        update()
        assertEquals(text(R.string.txt_invalid_phone_number), lastToast())
        assertNull(shadowOf(activity).peekNextStartedActivityForResult())
    }

    /** What the user does in the sign-in screen: receives the SMS code for the number and enters it. */
    private fun signInByPhone(phone: String) {
        // The code arrives through onCodeSent on another callback, so the id is captured here and
        // the main looper is run until it is set.
        var verificationId: String? = null
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phone, 60, TimeUnit.SECONDS, activity,
            object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                override fun onVerificationCompleted(credential: PhoneAuthCredential) {}
                override fun onVerificationFailed(exception: FirebaseException) {}
                override fun onCodeSent(id: String, token: PhoneAuthProvider.ForceResendingToken) {
                    verificationId = id
                }
            })
        TestSupport.awaitMain { verificationId != null }
        // The SMS code is taken from PhoneAuthProvider.lastSentCode for the same number. The
        // sign-in is not awaited here; callers deliver the activity result next and then wait on
        // the screen.
        FirebaseAuth.getInstance().signInWithCredential(
            PhoneAuthProvider.getCredential(verificationId!!, PhoneAuthProvider.lastSentCode(phone)!!))
    }
}

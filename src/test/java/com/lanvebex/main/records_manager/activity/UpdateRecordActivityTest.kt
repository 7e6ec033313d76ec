package com.lanvebex.main.records_manager.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.firebase.ui.auth.AuthUI
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.lanvebex.TestSupport
import com.lanvebex.TestSupport.awaitMain
import com.lanvebex.base.widget.UpdateInfoEdittext
import com.lanvebex.main.ReceptionTestKit.aSecondLater
import com.lanvebex.main.ReceptionTestKit.dayFromToday
import com.lanvebex.main.ReceptionTestKit.pickDate
import com.lanvebex.main.ReceptionTestKit.records
import com.lanvebex.main.ReceptionTestKit.row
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UpdateRecordActivityTest {

    private lateinit var server: StandInServer
    private lateinit var records: RecordsManagerActivity

    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        TestSupport.signInAsPatient(server)
        records = Robolectric.buildActivity(RecordsManagerActivity::class.java).setup().get()
        awaitMain { list().adapter?.itemCount == 3 }
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    private fun list() = records.findViewById<RecyclerView>(R.id.rv_list_records)

    private fun field(editor: Activity, id: Int) = editor.findViewById<UpdateInfoEdittext>(id)

    private fun openEditor(open: () -> Unit): Pair<Intent, UpdateRecordActivity> {
        aSecondLater()
        open()
        val intent = shadowOf(records).nextStartedActivity
        return intent to Robolectric.buildActivity(UpdateRecordActivity::class.java, intent).setup().get()
    }

    private fun fillNewRecord(editor: UpdateRecordActivity, phone: String) {
        field(editor, R.id.edt_username).setText("Le Thi Lan")
        field(editor, R.id.edt_date_of_birth).findViewById<View>(R.id.edt_input).performClick()
        pickDate(dayFromToday(years = -5))
        editor.findViewById<View>(R.id.radio_btn_female).performClick()
        field(editor, R.id.edt_phone_number).setText(phone)
        field(editor, R.id.edt_address).setText("8 Lake Lane")
    }

    private fun update(editor: Activity) = editor.findViewById<View>(R.id.btn_update).performClick()

    /** The phone sign-in a user goes through on the sign-in screen, with the code the SMS brought. */
    private fun signInByPhone(activity: Activity, phone: String) {
        var verificationId: String? = null
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phone, 60, TimeUnit.SECONDS, activity,
            object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                override fun onVerificationCompleted(credential: PhoneAuthCredential) {}
                override fun onVerificationFailed(exception: FirebaseException) {}
                override fun onCodeSent(id: String, token: PhoneAuthProvider.ForceResendingToken) {
                    verificationId = id
                }
            })
        awaitMain { verificationId != null }
        FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(verificationId!!, PhoneAuthProvider.lastSentCode(phone)))
    }

    @Test
    fun aNewRecordIsAddedAndTheListReloads() {
        val (intent, editor) = openEditor { records.findViewById<View>(R.id.btn_add_record).performClick() }
        fillNewRecord(editor, phone = "09 5555")
        update(editor)
        assertEquals(editor.getString(R.string.txt_invalid_phone_number), ShadowToast.getTextOfLatestToast())

        field(editor, R.id.edt_phone_number).setText("0955555555")
        update(editor)
        awaitMain { editor.isFinishing }
        assertEquals(editor.getString(R.string.msg_add_infor_successful), ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val saved = records(server).single { it.get("patient_fullname").asString == "Le Thi Lan" }
        assertEquals("0987654321", saved.get("user_name").asString)
        assertEquals(2, saved.get("sex").asInt)

        shadowOf(records).receiveResult(intent, Activity.RESULT_OK, null)
        awaitMain { list().adapter?.itemCount == 4 }
    }

    @Test
    fun linkingAPatientWhoGetsCodesBySmsNeedsThatPhoneVerified() {
        val (_, editor) = openEditor { records.findViewById<View>(R.id.btn_add_record).performClick() }
        fillNewRecord(editor, phone = "0955555555")
        field(editor, R.id.edt_medical_code).setText("105")

        update(editor)
        var signIn: Intent? = null
        awaitMain { signIn = shadowOf(editor).nextStartedActivity; signIn != null }
        assertEquals(AuthUI.ACTION_SIGN_IN_STAND_IN, signIn!!.action)
        assertEquals("0966666666", signIn!!.getStringExtra("default_phone_number"))
        signInByPhone(editor, "0911111111")
        shadowOf(editor).receiveResult(signIn, Activity.RESULT_OK, null)
        awaitMain { ShadowToast.getTextOfLatestToast() == editor.getString(R.string.error_confirm_phonenumber) }
        assertFalse(editor.isFinishing)
        assertFalse(records(server).any { it.get("patient_fullname").asString == "Le Thi Lan" })

        update(editor)
        awaitMain { signIn = shadowOf(editor).nextStartedActivity; signIn != null }
        signInByPhone(editor, "0966666666")
        shadowOf(editor).receiveResult(signIn, Activity.RESULT_OK, null)
        awaitMain { editor.isFinishing }
        assertEquals(105, records(server).single { it.get("patient_fullname").asString == "Le Thi Lan" }.get("patient_id").asInt)
    }

    /** A patient whose phone is the user's own needs no code: the app is not asked to verify, and the server saves the link. */
    @Test
    fun linkingAPatientWithTheUsersOwnPhoneNeedsNoCode() {
        val own = server.state.getAsJsonObject("reception").getAsJsonArray("company_patients").map { it.asJsonObject }
            .first { it.get("phone_number").asString == "0987654321" && it.get("patient_fullname").asString != "Le Thi Hoa" }
        val (_, editor) = openEditor { records.findViewById<View>(R.id.btn_add_record).performClick() }
        fillNewRecord(editor, phone = "0955555555")
        field(editor, R.id.edt_medical_code).setText(own.get("patient_id").asString)

        update(editor)
        awaitMain { editor.isFinishing }
        assertNull(shadowOf(editor).nextStartedActivity)
        assertEquals(own.get("patient_id").asInt, records(server).single { it.get("patient_fullname").asString == "Le Thi Lan" }.get("patient_id").asInt)
    }

    @Test
    fun anEditedRecordIsSavedButAnUnknownMedicalCodeIsRefused() {
        val (_, editor) = openEditor { row(list(), 2).findViewById<View>(R.id.row_foreground).performClick() }
        assertEquals("Le Van Binh", field(editor, R.id.edt_username).getText())
        assertFalse(editor.findViewById<View>(R.id.btn_update).isEnabled)
        field(editor, R.id.edt_address).setText("9 River Road")
        assertTrue(editor.findViewById<View>(R.id.btn_update).isEnabled)

        field(editor, R.id.edt_medical_code).setText("999")
        update(editor)
        awaitMain { ShadowToast.getTextOfLatestToast() == editor.getString(R.string.msg_medical_code_not_exist) }
        assertFalse(editor.isFinishing)

        field(editor, R.id.edt_medical_code).setText("")
        update(editor)
        awaitMain { editor.isFinishing }
        assertEquals(editor.getString(R.string.msg_update_infor_successful), ShadowToast.getTextOfLatestToast())
        assertEquals("9 River Road", records(server).single { it.get("_id").asString == "rec-2" }.get("address").asString)
    }

    @Test
    fun aRecordIsDeletedFromItsEditor() {
        val (_, editor) = openEditor { row(list(), 1).findViewById<View>(R.id.row_foreground).performClick() }
        editor.findViewById<View>(R.id.tv_action_right).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        awaitMain { editor.isFinishing }
        assertEquals(3000, shadowOf(editor).resultCode)
        assertFalse(records(server).any { it.get("_id").asString == "rec-1" })
    }
}

/*
 * Tests RegisterRoleActivity, the form for taking a role at a company, against a StandInServer. In
 * one test a doctor logs in, picks another hospital and the doctor role in
 * ChooseHospitalFeatureDialog, and receives the started-for-result form. The form is then built
 * from that very intent, submitted, and its result handed back, after which a new choice dialog
 * shows the role as awaiting approval. The other test opens forms directly through openForm and
 * checks which inputs keep the update button disabled or stop the submission. roleStatus reads the
 * outcome from the server's users JSON.
 */
package com.lanvebex.register.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.TestSupport
import com.lanvebex.base.widget.UpdateInfoEdittext
import com.lanvebex.login.LoginScreens
import com.lanvebex.login.dialog.ChooseHospitalFeatureDialog
import com.lanvebex.main.dialog.ChooseHospitalDialog
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RegisterRoleActivityTest {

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
     * This sees only the list's attached children, and each one must be a TextView or the cast
     * fails.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) as android.widget.TextView }

    /**
     * Walks from the user to the at_companies entry for companyId, then to the roles entry for
     * roleId, and returns its status. It returns null when the user has no such role there, and
     * throws when the company entry is missing, because first is used.
     */
    private fun roleStatus(userIndex: Int, companyId: Int, roleId: Int): Int? =
        server.state.getAsJsonArray("users")[userIndex].asJsonObject.getAsJsonArray("at_companies")
            .map { it.asJsonObject }.first { it.get("company_id").asInt == companyId }
            .getAsJsonArray("roles").map { it.asJsonObject }.firstOrNull { it.get("role_id").asInt == roleId }
            ?.get("status")?.asInt

    private fun openForm(roleId: Int): RegisterRoleActivity {
        val intent = Intent(TestSupport.context(), RegisterRoleActivity::class.java)
            .putExtra("current_role", roleId).putExtra("role_status", 0).putExtra("company_id", 1)
        return Robolectric.buildActivity(RegisterRoleActivity::class.java, intent).setup().get()
    }

    @Test
    fun aDoctorRegistersAtAnotherCompanyFromTheRoleChoiceAndWaitsForApproval() {
        val screens = LoginScreens.open()
        screens.logIn("0912345678", "doctor123")
        // Login answers asynchronously, so the choice dialog is polled for rather than read at
        // once.
        TestSupport.awaitMain { (LoginScreens.dialog() as? ChooseHospitalFeatureDialog)?.isShowing == true }
        val choice = LoginScreens.dialog()!!
        choice.findViewById<View>(R.id.spinner_hospital).performClick()
        TestSupport.awaitMain { (LoginScreens.dialog() as? ChooseHospitalDialog)?.isShowing == true }
        rows(LoginScreens.dialog()!!.findViewById(R.id.list_hospital)).first { it.text == "Hillside Hospital" }.performClick()
        // Picking a hospital refills the role list. Three rows means that hospital's roles have
        // arrived.
        TestSupport.awaitMain { rows(choice.findViewById(R.id.list_role)).size == 3 }
        rows(choice.findViewById(R.id.list_role)).first { it.text.startsWith(LoginScreens.string(R.string.txt_doctor)) }.performClick()
        assertEquals(LoginScreens.string(R.string.btn_register), choice.findViewById<AppCompatTextView>(R.id.btn_confirm).text.toString())
        choice.findViewById<View>(R.id.btn_confirm).performClick()

        var request: Intent? = null
        // request is captured inside the poll because a peek leaves the start queued. It is later
        // passed back to receiveResult.
        TestSupport.awaitMain { request = shadowOf(screens.activity).peekNextStartedActivityForResult()?.intent; request != null }
        // The form is started for company 2, the hospital picked in the dialog.
        assertEquals(2, request!!.getIntExtra("company_id", 0))
        val form = Robolectric.buildActivity(RegisterRoleActivity::class.java, request).setup().get()
        // The name field is filled before anything is typed.
        assertEquals("Tran Minh", form.findViewById<UpdateInfoEdittext>(R.id.edt_username).getText())
        TestSupport.awaitMain { form.findViewById<View>(R.id.btn_update).isEnabled }
        form.findViewById<View>(R.id.btn_update).performClick()
        TestSupport.awaitMain { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // The first user's role 1 at company 2 now carries status 2 on the server.
        assertEquals(2, roleStatus(0, 2, 1))

        // Back at the choice: the role now waits for approval, so it is offered again.
        shadowOf(screens.activity).receiveResult(request, Activity.RESULT_OK, shadowOf(form).resultIntent)
        TestSupport.awaitMain { (LoginScreens.dialog() as? ChooseHospitalFeatureDialog)?.isShowing == true }
        val again = LoginScreens.dialog()!!
        // A new dialog instance is shown, not the earlier one.
        assertTrue(again !== choice)
        assertEquals("Hillside Hospital", again.findViewById<AppCompatTextView>(R.id.spinner_hospital).text.toString())
        assertEquals(LoginScreens.string(R.string.btn_update_information), again.findViewById<AppCompatTextView>(R.id.btn_confirm).text.toString())
    }

    @Test
    fun theFormNeedsASpecialistForADoctorAndAValidPhoneNumber() {
        TestSupport.signInAsPatient(server)
        val doctorForm = openForm(1)
        TestSupport.awaitMain { doctorForm.findViewById<UpdateInfoEdittext>(R.id.edt_username).getText().isNotEmpty() }
        // With the name loaded, the role 1 form still keeps update disabled, while the role 2 form
        // below enables it.
        assertFalse(doctorForm.findViewById<View>(R.id.btn_update).isEnabled)

        val collaboratorForm = openForm(2)
        TestSupport.awaitMain { collaboratorForm.findViewById<View>(R.id.btn_update).isEnabled }
        // A name made only of a space disables the button again.
        collaboratorForm.findViewById<UpdateInfoEdittext>(R.id.edt_username).setText(" ")
        assertFalse(collaboratorForm.findViewById<View>(R.id.btn_update).isEnabled)
        collaboratorForm.findViewById<UpdateInfoEdittext>(R.id.edt_username).setText("Le Thi Hoa")
        // A malformed number passes the enabled check but is rejected on click with a toast. The
        // server gains no role 2 at company 1 for the second user, and the form stays open.
        collaboratorForm.findViewById<UpdateInfoEdittext>(R.id.edt_phone_number).setText("0987-654")
        collaboratorForm.findViewById<View>(R.id.btn_update).performClick()
        assertEquals(LoginScreens.string(R.string.txt_invalid_phone_number), ShadowToast.getTextOfLatestToast())
        assertTrue(roleStatus(1, 1, 2) == null)
        assertFalse(collaboratorForm.isFinishing)
    }
}

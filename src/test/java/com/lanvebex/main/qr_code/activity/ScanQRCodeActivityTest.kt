/*
 * Checks ScanQRCodeActivity by giving handleResult a decoded Result directly, since no camera runs
 * in these tests. scan builds the scanner from a request intent and delivers one text to it. One
 * test goes through the reception form: its right icon starts the scanner, and the scanner's
 * result carries a patient id back so the form fills from the server. The other test checks that a
 * booking code comes back and that blank text is refused.
 */
package com.lanvebex.main.qr_code.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.lanvebex.TestSupport
import com.lanvebex.TestSupport.awaitMain
import com.lanvebex.main.ReceptionTestKit.shownFragment
import com.lanvebex.main.ReceptionTestKit.tapRightIcon
import com.lanvebex.main.receive_patient.activity.ReceivingPatientActivity
import com.lanvebex.main.receive_patient.fragment.ReceivingPatientFragment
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
import org.robolectric.shadows.ShadowAlertDialog

/** The camera cannot run here: the scanner is handed the decoded text, as ZXingScannerView hands it to its ResultHandler. */
@RunWith(RobolectricTestRunner::class)
class ScanQRCodeActivityTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        TestSupport.signInAsDoctor(server)
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    private fun scan(request: Intent, text: String): ScanQRCodeActivity {
        val scanner = Robolectric.buildActivity(ScanQRCodeActivity::class.java, request).setup().get()
        // Only the text and the QR_CODE format are given; the raw bytes and result points are
        // null.
        scanner.handleResult(Result(text, null, null, BarcodeFormat.QR_CODE))
        return scanner
    }

    @Test
    fun aScannedPatientCodeFillsTheReceptionForm() {
        val reception = Robolectric.buildActivity(ReceivingPatientActivity::class.java).setup().get()
        // mBinding of the shown ReceivingPatientFragment gives direct access to the form's fields.
        val form = (shownFragment(reception) as ReceivingPatientFragment).mBinding
        // Tapping the right icon of the username field starts the scanner. That started intent is
        // reused below as the scanner's request.
        tapRightIcon(form.edtUsername.findViewById(R.id.edt_input))
        val request = shadowOf(reception).nextStartedActivity
        assertEquals(ScanQRCodeActivity::class.java.name, request.component!!.className)
        val scanner = scan(request, "102")
        // A numeric text finishes the scanner with id_patient as a Long, so "102" becomes 102L.
        assertTrue(scanner.isFinishing)
        val result = shadowOf(scanner).resultIntent
        assertEquals(102L, result.getLongExtra("id_patient", 0L))

        // Returns the scanner's result code and intent to the reception screen as the system
        // would. The form then loads that patient.
        shadowOf(reception).receiveResult(request, shadowOf(scanner).resultCode, result)
        awaitMain { form.edtUsername.getText() == "Le Thi Hoa" }
        assertEquals("0987654321", form.edtPhoneNumber.getText())
        assertEquals("8 Lake Lane", form.edtAddress.getText())
    }

    @Test
    fun otherTextIsABookingCodeAndBlankTextIsRefused() {
        // The request names SCAN_PATIENT_ID. Even so, "BK1001" comes back under booking_code with
        // RESULT_OK.
        val request = Intent().putExtra("scan_type", SCAN_PATIENT_ID)
        val booking = scan(request, "BK1001")
        assertEquals(Activity.RESULT_OK, shadowOf(booking).resultCode)
        assertEquals("BK1001", shadowOf(booking).resultIntent.getStringExtra("booking_code"))

        // A single space leaves the scanner open and shows msg_data_is_not_valid in an alert.
        val blank = scan(request, " ")
        assertFalse(blank.isFinishing)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(blank.getString(R.string.msg_data_is_not_valid), shadowOf(dialog).message.toString())
    }
}

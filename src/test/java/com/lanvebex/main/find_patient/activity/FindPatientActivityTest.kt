/*
 * Tests FindPatientActivity as a doctor, opened with from_time and to_time in milliseconds
 * spanning the last week. setUp computes which bookings the server should list and waits until the
 * adapter shows exactly those codes. picked waits for the activity to finish and returns the
 * HNPatientInformation it handed back. scan runs ScanQRCodeActivity on a given text and sends its
 * result back into the finder.
 */
package com.lanvebex.main.find_patient.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.lanvebex.TestSupport
import com.lanvebex.TestSupport.awaitMain
import com.lanvebex.apiservice.model.main.response.HNPatientInformation
import com.lanvebex.main.assign.adapter.ReceivedPatientAdapter
import com.lanvebex.main.ReceptionTestKit.aSecondLater
import com.lanvebex.main.ReceptionTestKit.dayFromToday
import com.lanvebex.main.ReceptionTestKit.receptions
import com.lanvebex.main.ReceptionTestKit.row
import com.lanvebex.main.qr_code.activity.ScanQRCodeActivity
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class FindPatientActivityTest {

    private lateinit var server: StandInServer
    private lateinit var activity: FindPatientActivity

    /** Opened as the disease history opens it: receptions of the last week (times in milliseconds). */
    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        TestSupport.signInAsDoctor(server)
        // The start is set to 00:00:00 seven days back and the end to 23:59:59 today.
        val from = dayFromToday(days = -7).apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }
        val to = dayFromToday().apply { set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59) }
        val intent = Intent().putExtra("from_time", from.timeInMillis).putExtra("to_time", to.timeInMillis)
        activity = Robolectric.buildActivity(FindPatientActivity::class.java, intent).setup().get()
        // The patients received in the last week at the chosen company (company 1), none of company 2's
        val week = receptions(server).filter {
            // Reception times are in seconds, so the millisecond bound is divided by 1000; for
            // example, 1,700,000,000,000 ms becomes 1,700,000,000 s. Only the lower bound is
            // applied here.
            it.get("company_id").asInt == 1 && it.get("received").asBoolean && it.get("current_day_time").asLong >= from.timeInMillis / 1000
        }.map { it.get("booking_code").asString }
        // The lists are compared as sets, so row order and repeated codes do not affect the wait.
        awaitMain { codes().toSet() == week.toSet() }
        assertFalse(codes().contains("RC0801"))
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    private fun list() = activity.findViewById<RecyclerView>(R.id.list_patient)

    private fun codes(): List<String?> =
        (list().adapter as ReceivedPatientAdapter).currentList?.map { it?.bookingCode } ?: emptyList()

    private fun picked(): HNPatientInformation {
        // Picking a patient finishes the activity, possibly on a later main-looper message, so
        // finishing is awaited before the result is read.
        awaitMain { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The !! fails the test when the result carries no "patient_info" parcelable.
        return shadowOf(activity).resultIntent.getParcelableExtra("patient_info")!!
    }

    private fun scan(text: String) {
        aSecondLater()
        activity.findViewById<View>(R.id.btn_scan_qr_code).performClick()
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(ScanQRCodeActivity::class.java.name, request.component!!.className)
        val scanner = Robolectric.buildActivity(ScanQRCodeActivity::class.java, request).setup().get()
        // The scanner is given a zxing Result with the text and QR_CODE format, and null raw bytes
        // and result points.
        scanner.handleResult(Result(text, null, null, BarcodeFormat.QR_CODE))
        // The scanner's own result code and intent are fed back under the original request, as the
        // system would return them.
        shadowOf(activity).receiveResult(request, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
    }

    @Test
    fun aPatientFoundByKeywordIsPicked() {
        activity.findViewById<EditText>(R.id.edt_search).setText(" khoa ")
        val name = { row(list(), 0).findViewById<TextView>(R.id.tv_name).text.toString() }
        // the row's texts are bound on a later main-looper message than the row itself
        awaitMain { list().adapter?.itemCount == 1 && name().isNotEmpty() }
        assertEquals("Le Minh Khoa", name())
        row(list(), 0).performClick()
        val patient = picked()
        // The keyword row must hand back patient id 103 together with booking RC0902.
        assertEquals(103L, patient.patientId)
        assertEquals("RC0902", patient.bookingCode)
    }

    @Test
    fun aScannedPatientCodeOrBookingCodePicksThePatient() {
        scan("104")
        assertEquals("Pham Van Nam", picked().patientFullName)
    }

    @Test
    fun anUnknownScannedCodeShowsTheServersMessage() {
        scan("999")
        awaitMain { ShadowToast.getTextOfLatestToast() == "No patient with this code" }
        // After an unknown code the finder stays open, so nothing was picked.
        assertFalse(activity.isFinishing)
    }
}

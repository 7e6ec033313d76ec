/*
 * Robolectric checks of the screen that shows a signed-in patient's medical code as text and as a
 * QR image, and shares that image. Each test starts a StandInServer, points the app at it, signs
 * in as a patient, then opens MyCodeActivity with a PatientRecord extra built by open. decodeQr
 * reads the bitmap back off the ImageView with ZXing, so the test checks the code the image
 * actually encodes and not only the label.
 */
package com.lanvebex.main.activity

import android.Manifest
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.lanvebex.TestSupport
import com.lanvebex.apiservice.model.main.response.PatientRecord
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My medical code as a QR, and sharing it (HomeFragment btn_left, patient -> MyCodeActivity). */
@RunWith(RobolectricTestRunner::class)
class MyCodeActivityTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        // The server has to exist before the app is pointed at it, and the app has to point at it
        // before sign-in, so that sign-in reaches this server.
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        TestSupport.signInAsPatient(server)
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    /** The extras HomeFragment passes for the signed-in patient (medical code = patient id at the company). */
    private fun open(patientId: Long): MyCodeActivity {
        // Only patientId changes between calls, and it is the value the screen is expected to show
        // and encode; all other arguments are fixed.
        val record = PatientRecord("", "", "0987654321", 631152000L, 2, "Le Thi Hoa", "0987654321", "8 Lake Lane",
            1, "RIVER", "Riverside Clinic", "le.hoa@mail.example", patientId, "Asthma", "Penicillin", "", "", 0)
        val intent = Intent(TestSupport.context(), MyCodeActivity::class.java)
            .putExtra("user_info", record).putExtra("is_mine", true)
        // setup() takes the activity through create, start and resume, so its views and the QR
        // bitmap exist on return.
        return Robolectric.buildActivity(MyCodeActivity::class.java, intent).setup().get()
    }

    private fun decodeQr(activity: MyCodeActivity): String {
        // Assumes the ImageView holds a BitmapDrawable; any other drawable makes this cast throw.
        val bitmap = (activity.findViewById<ImageView>(R.id.img_qr_code).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // QRCodeReader.decode throws when it finds no readable QR code, which fails the test
        // instead of returning text.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun theQrHoldsMyMedicalCodeAndIsShared() {
        val activity = open(102)
        assertEquals(activity.getString(R.string.format_medical_code, "102"),
            activity.findViewById<TextView>(R.id.tv_appointment_code).text.toString())
        // With open(102), both the label filled from the format string and the decoded QR text
        // carry "102".
        assertEquals("102", decodeQr(activity))

        // Both storage permissions are granted before the click, since the assertions below expect
        // the share click to start an activity straight away.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.findViewById<View>(R.id.btn_share).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the actual send intent in EXTRA_INTENT; the !! fails the test if it
        // is absent.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/png", share.type)
        // The PNG is handed over as a content Uri whose authority is the app's provider.
        assertEquals("com.smedic365.android.provider", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
    }
}

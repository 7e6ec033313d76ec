/*
 * Shows a patient's medical code: profile fields bound through data binding, plus a QR image of
 * the patient ID. A share button saves the QR as an image and sends it. Sharing needs both storage
 * permissions; if either is missing, both are requested and onRequestPermissionsResult retries the
 * share when permission is granted. The bitmap is built once in onCreate and reused by
 * shareQRCode. onDestroy recycles it and deletes captured photos.
 */
package com.lanvebex.main.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.lanvebex.apiservice.model.main.response.PatientRecord
import com.lanvebex.application.databinding.ActivityMyCodeBinding
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.widget.BaseToolbar
import com.smedic365.android.R
import net.glxn.qrgen.android.QRCode

const val REQUEST_STORAGE_PERMISSION = 1

class MyCodeActivity : BaseActivity() {
    /**
     * Held so sharing and onDestroy use the same bitmap. It stays null when no patient extra or no
     * positive patient ID was passed.
     */
    private var codeBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityMyCodeBinding>(this, R.layout.activity_my_code)
        val patient = intent?.getParcelableExtra<PatientRecord>("user_info")
        binding.lifecycleOwner = this
        val isMine = intent?.getBooleanExtra("is_mine", false) ?: false
        // The is_mine extra only chooses the toolbar title; everything else is bound the same way.
        binding.toolBar.setTitle(if (isMine) getString(R.string.title_my_code) else getString(R.string.tittle_record_medical_code))
        if (patient != null) {
            // sex and gender both receive the same value, and phoneNumber is bound from the
            // patient's userName.
            binding.sex = patient.sex
            binding.gender = patient.sex
            // The birthday is multiplied by 1000, treating it as seconds to give milliseconds;
            // 86400 becomes 86,400,000. A null birthday yields 0.
            binding.dob = 1000 * (patient.birthday ?: 0L)
            binding.userName = patient.patientFullname
            binding.phoneNumber = patient.userName
            // A null, zero or negative ID shows the no_medical_code text instead of a number.
            val actualCode = if ((patient.patientId ?: 0L) > 0) patient.patientId?.toString() else getString(R.string.no_medical_code)
            findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_appointment_code).text = getString(R.string.format_medical_code, actualCode)
            // The QR encodes the same positive ID; without one no QR is drawn, as empty content
            // cannot be encoded.
            val qrContent = if ((patient.patientId ?: 0L) > 0) patient.patientId?.toString() ?: "" else ""
            val qrSize = resources.getDimensionPixelSize(R.dimen.img_qr_code_size)
            if (qrContent.isNotEmpty()) {
                codeBitmap = QRCode.from(qrContent).withSize(qrSize, qrSize).bitmap()
                binding.imgQrCode.setImageBitmap(codeBitmap)
            }
        }
        findViewById<AppCompatTextView>(com.lanvebex.application.R.id.btn_share).setOnClickListener {
            // Sharing goes ahead only when both read and write external storage are granted.
            // Otherwise both are requested together under REQUEST_STORAGE_PERMISSION.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            ) {
                shareQRCode()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    REQUEST_STORAGE_PERMISSION
                )
            }
        }
        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar)
            .setOnClickLeftIconListener { finish() }
    }

    private fun shareQRCode() {
        // Does nothing when no bitmap was built (no patient extra or no patient ID).
        codeBitmap?.let {
            // The bitmap is written out through Utils.saveImageFromBitmap, and the returned Uri is
            // sent as EXTRA_STREAM. A null Uri shows a failure toast instead.
            val imageUri = Utils.saveImageFromBitmap(this, it)
            if (imageUri != null) {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "image/png"
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
                startActivity(Intent.createChooser(shareIntent, "Share"))
            } else {
                Utils.showToast(this, getString(R.string.msg_fail_to_share_your_code))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Recycling frees the bitmap's pixel memory, so nothing may draw it after this point.
        codeBitmap?.recycle()
        Utils.deleteAllCapturedPhoto(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only grantResults[0] is checked. Given the order of the request above, that is
        // READ_EXTERNAL_STORAGE.
        if (requestCode == REQUEST_STORAGE_PERMISSION && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            shareQRCode()
        }
    }
}

/*
 * Runs a camera QR scanner and returns what it reads to the calling screen as an activity result,
 * then closes. Starting the camera depends on the CAMERA runtime permission: onCreate checks or
 * requests it, the permission callback starts the camera once it is granted, and onPause and
 * onResume stop and restart it, with cameraRunning preventing a second start. Each decoded code
 * goes through handleResult, which sends back either a numeric patient id or a booking code string
 * through setResult. When a scan is rejected, an error dialog is shown, and the preview resumes
 * once the dialog is dismissed. The view model's patient LiveData is also observed and returned
 * under its own extra when it is non-null.
 */
package com.lanvebex.main.qr_code.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.zxing.Result
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.qr_code.viewmodel.ScanQRCodeViewModel
import com.smedic365.android.R
import kotlinx.android.synthetic.main.activity_scan_qrcode.*
import me.dm7.barcodescanner.zxing.ZXingScannerView
import timber.log.Timber

class ScanQRCodeActivity : BaseActivity(), ZXingScannerView.ResultHandler {
    private lateinit var mViewModel: ScanQRCodeViewModel
    /**
     * Request code that onRequestPermissionsResult matches to recognise the camera request.
     */
    private val RC_REQUEST_CAMERA = 1
    private var scanType = SCAN_PATIENT_ID
    /**
     * True from a startCamera call until the next onPause, so onResume does not start the camera
     * again right after onCreate or a permission grant has already started it.
     */
    private var cameraRunning = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_qrcode)
        mViewModel = ViewModelProviders.of(this)[ScanQRCodeViewModel::class.java]
        scanType = intent?.getIntExtra("scan_type", SCAN_PATIENT_ID) ?: SCAN_PATIENT_ID
        tool_bar.setOnClickLeftIconListener { finish() }
        qr_code_view.setResultHandler(this)
        checkCameraPermission()
        // A null patient shows a not-found toast and keeps the screen open, while a non-null one
        // is returned under "patient_info".
        mViewModel.patient.observe(this, Observer {
            if (it != null) {
                val iData = Intent()
                iData.putExtra("patient_info", it)
                setResult(Activity.RESULT_OK, iData)
                finish()
            } else {
                Utils.showToast(this, R.string.msg_can_not_find_patient_information)
            }
        })
    }

    private fun checkCameraPermission() {
        // Before Android 6, permissions are granted at install, so the camera starts straight
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Returns without starting the camera, which is started in
                // onRequestPermissionsResult if the user grants the permission.
                requestPermissions(arrayOf(Manifest.permission.CAMERA), RC_REQUEST_CAMERA)
                return
            }
        }
        qr_code_view.startCamera()
        cameraRunning = true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == RC_REQUEST_CAMERA) {
            // An empty result array means the request was cancelled, and on denial the camera
            // stays off.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                qr_code_view.startCamera()
                cameraRunning = true
            }
        }
    }


    override fun handleResult(rawResult: Result?) {
        var code: String? = rawResult?.text ?: ""
        Timber.e("=====> scan result: $code")
        if (!code.isNullOrBlank()) {
            try {
                // Non-numeric text such as "AB12" parses to null instead of throwing.
                val patientId: Long? = code.takeIf { it.isNotEmpty() }?.let {
                    try {
                        it.toLong()
                    } catch (e: Exception) {
                        null
                    }
                }
                // A positive id wins: "42" gives id_patient 42 and booking_code null, while "AB12"
                // keeps the text as booking_code with a null id.
                if ((patientId ?: 0L) > 0 || code.isNullOrBlank()) {
                    code = null
                }
                if ((patientId ?: 0L) > 0 || !code.isNullOrBlank()) {
                    val iData = Intent()
                    iData.putExtra("id_patient", patientId)
                    iData.putExtra("booking_code", code)
                    setResult(Activity.RESULT_OK, iData)
                    finish()
                } else {
                    showErrorDialog(getString(R.string.msg_data_is_not_valid))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showErrorDialog(getString(R.string.msg_data_is_not_valid))
            }
        } else {
            showErrorDialog(getString(R.string.msg_data_is_not_valid))
        }

    }

    override fun onPause() {
        super.onPause()
        qr_code_view.stopCameraPreview()
        qr_code_view.stopCamera()
        cameraRunning = false
    }

    override fun onResume() {
        super.onResume()
        // The permission is checked again because the user may have revoked it while the screen
        // was paused.
        if (!cameraRunning && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            qr_code_view.startCamera()
            cameraRunning = true
        }
    }

    private fun showErrorDialog(message: String) {
        val alertDialog = AlertDialog
            .Builder(this)
            .setTitle(R.string.title_error)
            .setMessage(message)
            .setPositiveButton(R.string.btn_ok) { d, _ ->
                d.dismiss()
                qr_code_view.resumeCameraPreview(this)
            }
            .show()
        // Dismissal by any path resumes the preview so the scanner can deliver another result.
        alertDialog.setOnDismissListener {
            qr_code_view.resumeCameraPreview(this)
        }
    }
}

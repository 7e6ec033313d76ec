/*
 * Lets a fragment or activity get image paths, either from a new camera photo or from a gallery
 * pick, and hands each path to onUpdateImage. onSelectPicture first checks for storage and camera
 * permissions, then offers a camera, gallery or cancel dialog that launches an intent with request
 * code 1 or 2. The host must forward its onRequestPermissionsResult and onActivityResult calls to
 * this class, because the results are delivered to the host. mCurrentFilePath is shared state:
 * openCamera sets it before launch so that onPhotoTaken can find the file afterwards.
 */
package com.lanvebex.base.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.smedic365.android.R
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class ImagePickerManager(
    val fragment: Fragment?,
    val activity: Activity? = null,
    val onUpdateImage: ((String) -> Unit)
) {

    /**
     * Path of the latest image. It stays empty until a camera target is created or a pick sets it.
     */
    var mCurrentFilePath = ""

    /**
     * The fragment's activity is used when fragment is non-null, and requireActivity throws if the
     * fragment is not attached. When fragment is null, activity must be non-null or construction
     * throws a NullPointerException.
     */
    val context: Activity = fragment?.requireActivity()
        ?: activity!!

    // Re-encodes the captured photo in place with its rotation corrected.
    private fun onPhotoTaken() {
        val file = File(mCurrentFilePath)
        if (file.exists()) {
            // The bitmap is decoded before the delete, because the delete removes the only copy of
            // the photo.
            val bmp = Utils.rotateImageCameraIfNeed(mCurrentFilePath)
            file.delete()
            var out: FileOutputStream? = null
            try {
                out = FileOutputStream(file)
                // Uses quality 70 of 100. The rewritten JPEG replaces the original at the same
                // path.
                bmp.compress(Bitmap.CompressFormat.JPEG, 70, out)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } finally {
                try {
                    out?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // The bitmap is recycled even if the write failed, and updatePath below still runs
                // in that case.
                bmp.recycle()
            }

            updatePath(mCurrentFilePath)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        when (requestCode) {
            1 -> {
                // An empty result array counts as all granted, because all() on an empty array is
                // true. onSelectPicture then rechecks each permission and asks again if one is
                // missing.
                val allGranted = grantResults.all {
                    it == PackageManager.PERMISSION_GRANTED
                }
                if (allGranted) {
                    onSelectPicture()
                }
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Code 1 is the camera request from openCamera. The photo is written to mCurrentFilePath
        // and is not returned in data.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            onPhotoTaken()
        }

        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // A single pick arrives in data. A multi-item result arrives in clipData instead.
            val uri = data?.data
            if (uri != null) {

                // Any exception while resolving the path is treated like an unresolved path and
                // leads to the invalid-image toast.
                val path = try {
                    UriUtils.getPath(context, uri)
                } catch (e: Exception) {
                    null
                }

                if (!path.isNullOrBlank()) {
                    mCurrentFilePath = path
                    updatePath(path)
                } else {
                    Utils.showToast(context, R.string.your_image_is_not_valid)
                }

            } else {

                val clip = data?.clipData

                clip?.let {
                    // Each item is handled on its own. With three items where the second fails,
                    // onUpdateImage runs twice, one toast shows, and mCurrentFilePath ends at the
                    // third item's path.
                    for (i in 0 until it.itemCount) {
                        val item = it.getItemAt(i)
                        val itemUri = item.uri

                        val path = try {
                            UriUtils.getPath(context, itemUri)
                        } catch (e: Exception) {
                            null
                        }

                        if (!path.isNullOrBlank()) {
                            mCurrentFilePath = path
                            updatePath(path)
                        } else {
                            Utils.showToast(context, R.string.your_image_is_not_valid)
                        }
                    }
                }

            }
        }

    }

    fun onSelectPicture() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            val permissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )

            // If any one of the three permissions is missing, all three are requested together
            // with code 1. The dialog is not shown until the result returns through
            // onRequestPermissionsResult.
            if ((ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED)
            ) {
                context.requestPermissions(
                    permissions,
                    1
                )
                return
            }
        }

        val dialog =
            AlertDialog.Builder(context).setTitle(null)
                .setMessage(R.string.msg_confirm_select_picture)
                .setNegativeButton(R.string.camera) { dialog, _ ->
                    dialog.dismiss()
                    openCamera()
                }
                .setPositiveButton(R.string.gallery) { dialog, _ ->
                    dialog.dismiss()
                    openSelectPictureFromGallery()
                }
                .setNeutralButton(R.string.btn_cancel) { dialog, _ ->
                    dialog.dismiss()
                }.show()

        // Coloring comes after show() because getButton only returns the buttons once the dialog
        // has been created.
        val color = ContextCompat.getColor(context, R.color.colorPrimary)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(color)
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL)?.setTextColor(color)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(color)

    }

    private fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val folder = Utils.getCapturedImageAppDirectory(context)

        // Without the folder, no EXTRA_OUTPUT is set and mCurrentFilePath keeps its old value. In
        // that case onPhotoTaken only acts if a file exists at that old path.
        if (folder != null && folder.exists()) {

            // Naming the file by the current time in milliseconds gives each capture its own file.
            val file = File(folder, "${System.currentTimeMillis()}.jpg")
            mCurrentFilePath = file.absolutePath

            val uri = Utils.getUriFromFile(context, file)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)

        }

        try {
            // The fragment launches the intent when present, so the result returns to the
            // fragment. The activity is used only when fragment is null.
            fragment?.startActivityForResult(intent, 1) ?: activity?.startActivityForResult(
                intent,
                1
            )
        } catch (ex: ActivityNotFoundException) {
            Utils.showToast(
                context,
                R.string.msg_device_does_not_support_this_feature
            )
        }
    }

    private fun openSelectPictureFromGallery() {
        val intent = Intent()

        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        try {
            fragment?.startActivityForResult(
                Intent.createChooser(
                    intent,
                    context.getString(R.string.title_select_picture_using)
                ), 2
            ) ?: activity?.startActivityForResult(
                Intent.createChooser(
                    intent,
                    context.getString(R.string.title_select_picture_using)
                ), 2
            )
        } catch (ex: ActivityNotFoundException) {
            Utils.showToast(context, R.string.msg_device_does_not_support_this_feature)
        }

    }

    /**
     * With trigger false the path is only stored, and onUpdateImage is not called.
     */
    fun updatePath(filePath: String, trigger: Boolean = true) {
        mCurrentFilePath = filePath
        if (trigger) {
            onUpdateImage.invoke(filePath)
        }
    }
}

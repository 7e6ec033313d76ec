/*
 * Asks the user to confirm switching to a given company and role, and shows both inside a
 * formatted message. Confirm runs onConfirm and then closes the dialog. Close clears the
 * "formNoti" value in the "HNUtils" preferences and closes without calling onConfirm. The dialog's
 * window is made transparent, centred, and as wide as the screen less 32 dp.
 */
package com.lanvebex.login.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

class SwitchAccountDialog(
    private var activity: Activity,
    private val company: String?,
    private val role: String?,
    private var onConfirm: () -> Unit
) : Dialog(activity), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_switch_account)
        if (window != null) {

            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            window!!.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val wlp = window!!.attributes
            val dm = DisplayMetrics()
            val wm: WindowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(dm)
            val screenWidth: Int = dm.widthPixels
            // The width is the screen width less the pixel value Utils.dpToPx gives for 32 dp.
            // With centre gravity, that margin is split between the two sides.
            wlp.width = screenWidth - Utils.dpToPx(activity, 32)
            window!!.attributes = wlp
            window!!.setGravity(Gravity.CENTER)

            findViewById<AppCompatImageView>(R.id.btn_close).setOnClickListener(this)
            findViewById<AppCompatTextView>(R.id.btn_confirm).setOnClickListener(this)
            val tvContent = findViewById<TextView>(R.id.tvContent)
            // The format string is filled with company first and role second.
            tvContent.text = context.getString(R.string.msg_switch_account).format(company, role)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_close -> {
                // Only the close path clears this preference value; confirm leaves it as it is.
                context.getSharedPreferences("HNUtils", Context.MODE_PRIVATE)
                    .edit().putString("formNoti", "").apply()
                dismiss()
            }
            R.id.btn_confirm -> {
                // onConfirm runs before dismiss, so the callback runs while the dialog is still
                // showing.
                onConfirm.invoke()
                dismiss()
            }
        }
    }
}

/*
 * Shows a centered dialog with an emergency number and, when its call button is tapped, opens the
 * phone dialer prefilled with that number and closes. onCreate inflates the bound layout, sets the
 * dialog as the binding's click handler and picks the number to show. callEmergency and onClick
 * read emergencyPhone, so they rely on onCreate having run first.
 */
package com.lanvebex.main.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.lanvebex.application.databinding.DialogCallEmergencyBinding
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

class CallEmergencyDialog(private var activity: Activity, var phoneNumber: String) : Dialog(activity),
    View.OnClickListener {

    private lateinit var mBinding: DialogCallEmergencyBinding

    /**
     * Holds the number both shown and dialed; it stays empty until onCreate fills it.
     */
    private var emergencyPhone: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(
                context
            ), R.layout.dialog_call_emergency, null, false
        )
        setContentView(mBinding.root)
        mBinding.onClick = this

        // A phoneNumber of only spaces counts as blank, so it also falls back to the string
        // resource.
        emergencyPhone = if (phoneNumber.isNotBlank()) phoneNumber 
						  else activity.getString(R.string.txt_emergency)
        mBinding.tvEmergencyNumber.text = emergencyPhone

        val window = window
        val wlp: WindowManager.LayoutParams
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            wlp = window.attributes
            val displaymetrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displaymetrics)
            // Width is the screen width minus Utils.dpToPx(activity, 32), which replaces the
            // WRAP_CONTENT width set just above.
            wlp.width = displaymetrics.widthPixels - Utils.dpToPx(activity, 32)
            window.attributes = wlp
            window.setGravity(Gravity.CENTER)
        }
    }

    private fun callEmergency() {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call. The
        // number goes into the tel: URI exactly as it was stored.
        val uri = Uri.parse("tel:$emergencyPhone")
        val view = Intent(Intent.ACTION_DIAL, uri)
        activity.startActivity(view)
    }

    override fun onClick(v: View?) {
        // Clicks from any view other than btn_call are ignored.
        if (v?.id == R.id.btn_call) {
            callEmergency()
            dismiss()
        }
    }
}

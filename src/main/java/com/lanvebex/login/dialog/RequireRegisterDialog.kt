/*
 * Shows a centered prompt with confirm and back buttons: confirm closes it and then runs
 * onConfirmRegister, while back only closes it.
 */
package com.lanvebex.login.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.lanvebex.application.databinding.DialogSuggestRegisterBinding
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

class RequireRegisterDialog(
    private val activity: Activity,
    private val onConfirmRegister: () -> Unit
) : Dialog(activity), View.OnClickListener {

    private lateinit var mBinding: DialogSuggestRegisterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_suggest_register, null, false)
        setContentView(mBinding.root)
        // Every tap in the layout reaches onClick, which switches on the view id; ids other than
        // the two buttons are ignored.
        mBinding.onClick = this

        val window = window
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            val layoutParams = window.attributes
            val displayMetrics = DisplayMetrics()
            val mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            mWindowManager.defaultDisplay.getMetrics(displayMetrics)
            // Width is the screen width less Utils.dpToPx(activity, 32); the dialog is centered
            // and its height is left to wrap its content.
            layoutParams.width = displayMetrics.widthPixels - Utils.dpToPx(activity, 32)
            window.attributes = layoutParams
            window.setGravity(Gravity.CENTER)
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_confirm -> {
                // dismiss is called before onConfirmRegister, so the callback runs after the
                // dialog has been asked to close.
                dismiss()
                onConfirmRegister.invoke()
            }
            R.id.btn_back -> {
                // Back closes the prompt without calling onConfirmRegister, so the caller gets no
                // signal for this choice.
                dismiss()
            }
        }
    }
}

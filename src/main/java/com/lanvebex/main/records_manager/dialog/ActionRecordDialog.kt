/*
 * Shows a full-width action sheet anchored to the bottom of the screen, with edit, delete and
 * cancel entries, and reports the chosen action through onClickItem. onCreate inflates the layout,
 * styles the window and registers the dialog as the click listener for all three entries. onClick
 * then maps the tapped view to a code and closes the sheet.
 */
package com.lanvebex.main.records_manager.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatTextView

import com.smedic365.android.R

class ActionRecordDialog(
     private val activity: Activity,
     var onClickItem: (id: Int) -> Unit
) : Dialog(activity), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_action_record)

        // The transparent background lets the layout's own shape show, and MATCH_PARENT width with
        // bottom gravity stretches the sheet along the screen's lower edge.
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setWindowAnimations(R.style.ActionSheetDialogAnimation)
            attributes = attributes.apply {
                this.gravity = Gravity.BOTTOM
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)
            }
        }

        findViewById<AppCompatTextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_delete).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_edit).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Edit sends 1 and delete sends 2, while cancel only dismisses, so the caller hears only
        // about real actions.
        when (v?.id) {
            R.id.tv_edit -> {
                onClickItem.invoke(1)
                dismiss()
            }
            R.id.tv_delete -> {
                onClickItem.invoke(2)
                dismiss()
            }
            R.id.tv_cancel -> {
                dismiss()
            }
        }
    }
}

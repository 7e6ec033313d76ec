/*
 * Shows listFilter as a single-choice radio list in a centred dialog, titled for filtering or
 * sorting according to isFilter. It reports the chosen DoctorFilter through onItemClick, then
 * closes. Buttons are added in list order, so a button's child index in the group matches its
 * listFilter index; onCheckedChanged depends on this. The button whose filterType equals
 * indexFilter starts checked, and the close view only dismisses.
 */
package com.lanvebex.main.find_doctor

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import com.lanvebex.base.model.DoctorFilter
import com.lanvebex.base.model.DoctorFilterType
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R
import java.util.ArrayList

class SortDoctorDialog(
    private val activity: Activity,
    var listFilter: ArrayList<DoctorFilter>,
    var indexFilter: DoctorFilterType,
    var isFilter: Boolean,
    var onItemClick: (item: DoctorFilter) -> Unit
) : Dialog(activity), View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_sort_doctor)

        val window = window
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setWindowAnimations(R.style.DialogAnimation)
            val params = window.attributes

            val metrics = DisplayMetrics()
            val mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            mWindowManager.defaultDisplay.getMetrics(metrics)
            // Overrides the MATCH_PARENT width set above with the screen width minus
            // Utils.dpToPx(activity, 24), leaving a margin beside the centred dialog.
            params.width = metrics.widthPixels - Utils.dpToPx(activity, 24)

            window.attributes = params
            window.setGravity(Gravity.CENTER)
        }
        findViewById<View>(com.lanvebex.application.R.id.close).setOnClickListener(this)
        for (filter in listFilter) {
            val radioButton = RadioButton(context)
            radioButton.text = filter.title
            val padding = Utils.convertDpToPixel(12f, context)
            radioButton.setPadding(padding, 0, 0, 0)
            val rp = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT)
            rp.setMargins(0, 0, 0, Utils.convertDpToPixel(24f, context))
            if (isFilter) {
                radioButton.setButtonDrawable(R.drawable.selected_radio_button_green)
            } else {
                radioButton.setButtonDrawable(R.drawable.selected_radio_button)
            }
            findViewById<RadioGroup>(com.lanvebex.application.R.id.radiogroup_filter).addView(radioButton, rp)
            // This is checked after addView so the group can enforce single selection. RadioGroup
            // gives id-less children a generated id when they are added, and onCheckedChanged
            // looks buttons up by that id.
            radioButton.isChecked = filter.filterType == indexFilter
        }
        findViewById<AppCompatTextView>(com.lanvebex.application.R.id.title).text = if(isFilter){
            context.getString(R.string.title_filter)
        }else{
            context.getString(R.string.txt_sort)
        }
        // The listener is attached only after the loop. This stops the initial check from
        // indexFilter from firing onItemClick and closing the dialog straight away.
        findViewById<RadioGroup>(com.lanvebex.application.R.id.radiogroup_filter).setOnCheckedChangeListener(this)
    }


    override fun onClick(v: View?) {
        dismiss()
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // The checked id is mapped back to its position; for example, checking the third button
        // gives 2 and selects listFilter[2]. A null group falls back to index 0.
        val indexxx = group?.indexOfChild(findViewById(checkedId)) ?: 0
        clickFilter(indexxx)
    }

    /**
     * The callback runs before dismiss, so the caller receives the choice while the dialog is
     * still showing.
     */
    private fun clickFilter(position: Int) {
        onItemClick(listFilter[position])
        dismiss()
    }
}

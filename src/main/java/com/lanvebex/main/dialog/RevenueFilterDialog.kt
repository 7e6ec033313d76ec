/*
 * Dialog that builds one radio button inside a RadioGroup for each string in listFilter, and
 * checks the one at indexFilter. It reports the index of the next button the user checks through
 * onItemClick, then closes. isFilter chooses the green button drawable and the filter title;
 * otherwise it uses the plain drawable and the sort title. The close icon only dismisses.
 */
package com.lanvebex.main.dialog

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
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R
import java.util.ArrayList

class RevenueFilterDialog(
	private var activity: Activity,
	var listFilter: ArrayList<String>,
	var indexFilter: Int,
	var isFilter: Boolean,
	var onItemClick: (position: Int) -> Unit,
) : Dialog(activity), View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.dialog_sort_doctor)

		window?.let {
			it.setBackgroundDrawableResource(android.R.color.transparent)
			it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			it.setWindowAnimations(R.style.DialogAnimation)

			val wlp = it.attributes
			val displaymetrics = DisplayMetrics()
			(context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displaymetrics)
			// Replaces the MATCH_PARENT width with the screen width minus Utils.dpToPx(activity,
			// 24).
			wlp.width = displaymetrics.widthPixels - Utils.dpToPx(activity, 24)
			it.attributes = wlp
			it.setGravity(Gravity.CENTER)
		}

		findViewById<AppCompatImageView>(com.lanvebex.application.R.id.close).setOnClickListener(this)

		// Buttons are added in list order, so a button's child index in the group equals its index
		// in listFilter, which onCheckedChanged relies on.
		listFilter.forEachIndexed { index, s ->
			val radioButton = RadioButton(context)
			radioButton.text = s
			radioButton.setPadding(Utils.convertDpToPixel(12f, context), 0, 0, 0)
			val params =
				RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			params.setMargins(0, 0, 0, Utils.convertDpToPixel(24f, context))
			if (isFilter) 
				radioButton.setButtonDrawable(R.drawable.selected_radio_button_green)
			else 
				radioButton.setButtonDrawable(R.drawable.selected_radio_button)
			findViewById<RadioGroup>(com.lanvebex.application.R.id.radiogroup_filter).addView(radioButton, params)
			// This runs before the listener is attached below, so checking the starting item does
			// not call onItemClick. If indexFilter is out of range, no button starts checked.
			radioButton.isChecked = (index == indexFilter)
		}
		findViewById<AppCompatTextView>(com.lanvebex.application.R.id.title).text =
			context.getString(if (isFilter) R.string.title_filter else R.string.txt_sort)
		// Attached only after the loop, so only user picks reach clickFilter.
		findViewById<RadioGroup>(com.lanvebex.application.R.id.radiogroup_filter).setOnCheckedChangeListener(this)
	}

	override fun onClick(v: View?) {
		this.dismiss()
	}

	override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
		// The child index of the checked view becomes the list index. A null group gives 0.
		clickFilter(group?.indexOfChild(findViewById(checkedId)) ?: 0)
	}

	/**
	 * Any change of selection closes the dialog, so each showing reports at most one pick.
	 */
	private fun clickFilter(index: Int) {
		onItemClick.invoke(index)
		this.dismiss()
	}
}

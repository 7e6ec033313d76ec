/*
 * Shows a bottom sheet with a wheel of every country name from the CountryPicker library, and
 * hands the chosen Country to onSelectListener when OK is pressed. The wheel items are built from
 * listCountries in the same order, so onItemSelected can use a wheel position directly as a list
 * index. A task posted from init moves the wheel to initCountry.
 */
package com.lanvebex.base.dialog

import android.content.Context
import android.os.Handler
import android.view.View
import com.aigestudio.wheelpicker.WheelPicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mukesh.countrypicker.Country
import com.mukesh.countrypicker.CountryPicker
import com.smedic365.android.R

class CountryPickerDialog(
    context: Context,
    initCountry: Country? = null,
    val onSelectListener: (country: Country) -> Unit
) : BottomSheetDialog(context), View.OnClickListener, WheelPicker.OnItemSelectedListener {

    /**
     * Its order must match the wheel data, because positions are read back as indexes.
     */
    private var listCountries: ArrayList<Country>
    private var selectedCountry: Country? = null

    private val mHandler = Handler()

    init {

        setContentView(R.layout.dialog_country_picker)

        findViewById<View>(R.id.btn_ok)?.setOnClickListener(this)
        findViewById<View>(R.id.btn_cancel)?.setOnClickListener(this)

        val picker =
            CountryPicker.Builder().sortBy(1).build()
        listCountries = picker.allCountries

        findViewById<WheelPicker>(R.id.country_picker)?.apply {
            setOnItemSelectedListener(this@CountryPickerDialog)
            data = listCountries.map { it.name }

            // Apply the initial selection after a short delay
            mHandler.postDelayed({
                if (initCountry == null) return@postDelayed
                // Countries are matched by code. selectedCountry becomes initCountry even if no
                // code matches, and the wheel then stays where it is.
                listCountries.size.let { size ->
                    selectedCountry = initCountry
                    for (i in 0 until size) {
                        listCountries[i].also {
                            if (it.code == initCountry.code) {
                                selectedItemPosition = i
                                return@postDelayed
                            }
                        }
                    }
                }
            }, 300)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_cancel -> dismiss()
            R.id.btn_ok -> {
                // With no initCountry and no wheel movement, OK only closes the dialog.
                selectedCountry?.let { onSelectListener(it) }
                dismiss()
            }
        }
    }

    override fun onItemSelected(picker: WheelPicker?, data: Any?, position: Int) {
        selectedCountry = listCountries[position]
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the pending initial-selection task, so it cannot touch the wheel after the
        // dialog is detached.
        mHandler.removeCallbacksAndMessages(null)
    }
}

/*
 * Labels chart values: values of 1000 and above are shown in millions with a trailing space, so
 * 2500000 shows "2.5 m ", and smaller values are truncated, so 999.7 shows "999".
 */
package com.lanvebex.main.fragment

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.NumberFormat
import java.util.Locale

internal class RevenueReportFragmentAmountFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        return if (value >= 1000) {
            (NumberFormat.getNumberInstance(Locale.getDefault()).format(value / 1000000) + " m ")
        } else {
            value.toInt().toString()
        }
    }

}

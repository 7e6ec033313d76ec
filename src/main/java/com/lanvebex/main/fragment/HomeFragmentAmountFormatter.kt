/*
 * Formats chart values in millions using the default locale; for example, 2500000 becomes "2.5 m"
 * under an English locale.
 */
package com.lanvebex.main.fragment

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.NumberFormat
import java.util.Locale

internal class HomeFragmentAmountFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String = NumberFormat.getNumberInstance(Locale.getDefault()).format(value / 1000000) + " m"

}

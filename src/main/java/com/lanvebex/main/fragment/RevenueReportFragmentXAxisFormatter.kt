/*
 * Maps a grouped bar chart's x position back to its label by dividing by the group width. For
 * example, width 0.5 and value 1.2 give index 2, and any negative or out-of-range position gives
 * an empty string.
 */
package com.lanvebex.main.fragment

import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.ArrayList

internal class RevenueReportFragmentXAxisFormatter(
    private val groupWidth: Float,
    private val xAxisValues: ArrayList<String>
) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        val realValue = value / groupWidth
        val index = realValue.toInt()
        return if (realValue < 0 || xAxisValues.size - 1 < index) {
            ""
        } else {
            xAxisValues[index]
        }
    }

}

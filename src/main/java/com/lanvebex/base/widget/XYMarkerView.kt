/*
 * A chart marker that shows the highlighted entry's y value as a grouped whole number followed by
 * " đ", positioned centred above the touched point. The chart library calls refreshContent before
 * drawing and uses getOffset to place the marker. The x-axis formatter passed in is stored but
 * never read here.
 */
package com.lanvebex.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.smedic365.android.R

import java.text.DecimalFormat

@SuppressLint("ViewConstructor")
class XYMarkerView(context: Context?, xAxisValueFormatter: ValueFormatter) :
    MarkerView(context, R.layout.custom_marker_view) {

    private val tvContent: TextView = findViewById(R.id.tvContent)
    private val xAxisValueFormatter: ValueFormatter
    /**
     * The pattern has no fraction digits, so 1234567.6 formats as "1,234,568".
     */
    private val format = DecimalFormat("###,###,###")

    override fun refreshContent(e: Entry, highlight: Highlight) {
        tvContent.text = String.format("%s đ", format.format(e.y))
        // The text is set before the super call, so the marker's layout can be measured with the
        // new content.
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // With width 100 and height 40 the offset is (-50, -40), which centres the marker
        // horizontally and puts its bottom edge on the point.
        return MPPointF(-((width / 2).toFloat()), -height.toFloat())
    }

    init {
        this.xAxisValueFormatter = xAxisValueFormatter
    }
}

// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project; it is not
// the library's code. YAxis: a vertical axis; adds whether the label at the top of the axis range
// is drawn.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private boolean drawTopYLabelEntry = true;

    public void setDrawTopYLabelEntry(boolean enabled) {
        this.drawTopYLabelEntry = enabled;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return drawTopYLabelEntry;
    }
}

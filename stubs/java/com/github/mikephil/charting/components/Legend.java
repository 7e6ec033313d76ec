// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project; it is not
// the library's code. Legend: the row of data-set colours and labels. LineChart draws it when it is
// enabled, inside the plot area or below it.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    private boolean drawInside = false;

    public void setDrawInside(boolean value) {
        this.drawInside = value;
    }

    public boolean isDrawInsideEnabled() {
        return drawInside;
    }
}

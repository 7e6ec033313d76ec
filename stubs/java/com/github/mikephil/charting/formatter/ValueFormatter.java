// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project; it is not
// the library's code. ValueFormatter: turns an axis value into its label text; subclasses override
// getFormattedValue. The base version prints the number as it is.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}

// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project; it is not
// the library's code. Description: the chart's description part; only whether it is enabled is
// kept, since no description text is ever set.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}

// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project; it is not
// the library's code. ComponentBase: what every chart part (axes, legend, description) has: whether
// it is drawn, and the size of its text in dp.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;
    private float textSize = 10f;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }
}

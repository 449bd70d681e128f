// Replacement for MPAndroidChart's chart legend, written from the app's caller
// (ReadReportActivity), which only switches it off.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

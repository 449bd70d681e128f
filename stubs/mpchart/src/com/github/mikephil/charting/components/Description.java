// Replacement for MPAndroidChart's chart description, written from the app's caller
// (ReadReportActivity), which only switches it off.
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

// Replacement for MPAndroidChart's percent formatter, written from the app's caller
// (ReadReportActivity): writes a slice's share of the pie as a percentage with one decimal.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class PercentFormatter {

    public String getFormattedValue(float percent) {
        return String.format(Locale.US, "%.1f %%", percent);
    }
}

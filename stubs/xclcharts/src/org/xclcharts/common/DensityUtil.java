// Replacement for XCL-Charts' DensityUtil, written from the app's callers (PieChart01View,
// CustomExerciseFillViewGroup): dp to pixels on the device's screen.
package org.xclcharts.common;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Shows or hides the on-screen keyboard for an activity through the system InputMethodManager.
 */
package com.obdetia.americanread.common.utils;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftInputUtils {
    /**
     * Requests the keyboard for the focused view; it stays shown if already visible.
     */
    public static void showSoftInput(Activity activity) {
        // If no view has focus, the window's decor view is used as the target instead.
        View view = activity.getCurrentFocus();
        ((InputMethodManager) activity.getSystemService("input_method")).showSoftInput(view != null ? view : activity.getWindow().getDecorView(), 0);
    }

    public static void hideSoftInput(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        if (inputMethodManager != null) {
            // The decor view's window token is used, so hiding works whichever view has focus.
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}

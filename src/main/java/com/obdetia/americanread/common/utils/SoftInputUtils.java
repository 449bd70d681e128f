package com.obdetia.americanread.common.utils;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

public class SoftInputUtils {
    /**
     * Flag 2 hides only when the keyboard was not forced open; toggle hides it if already shown.
     */
    public static void showSoftInput(Activity activity) {
        ((InputMethodManager) activity.getSystemService("input_method")).toggleSoftInput(0, 2);
    }

    public static void hideSoftInput(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        if (inputMethodManager != null) {
            // Uses the decor view token, so the focused view is not required.
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}

/*
 * Shows toasts using the application context from BaseAppUtil, so callers need not pass a Context.
 * The short, long and user-defined forms create a new Toast on each call. showToast reuses one
 * static Toast and changes its text, so repeated calls update a single toast instead of queuing
 * several.
 */
package com.obdetia.americanread.common.utils;

import android.widget.Toast;

public class ToastUtils {
    /**
     * Used only by showToast, and created lazily on its first call.
     */
    private static Toast toast;

    public ToastUtils() {
        // Throwing here leaves the static methods as the only way to use the class.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void showToastShort(CharSequence text) {
        Toast.makeText(BaseAppUtil.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToastShort(int resId) {
        Toast.makeText(BaseAppUtil.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(CharSequence text) {
        Toast.makeText(BaseAppUtil.getAppContext(), text, Toast.LENGTH_LONG).show();
    }

    public static void showToastLong(int resId) {
        Toast.makeText(BaseAppUtil.getAppContext(), resId, Toast.LENGTH_LONG).show();
    }

    public static void showToastUserDefined(CharSequence text, int duration) {
        Toast.makeText(BaseAppUtil.getAppContext(), text, duration).show();
    }

    public static void showToastUserDefined(int resId, int duration) {
        Toast.makeText(BaseAppUtil.getAppContext(), resId, duration).show();
    }

    public static void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(BaseAppUtil.getAppContext(), message, Toast.LENGTH_SHORT);
        } else {
            // Only the text changes; the duration stays LENGTH_SHORT from the first creation.
            toast.setText(message);
        }
        toast.show();
    }
}

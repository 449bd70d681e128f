/*
 * Passes app log messages to android.util.Log at the level named by the method called; the
 * one-argument e and d log under the shared TAG.
 */
package com.obdetia.americanread.common.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "americanread";


    /**
     * Set to false, every method here logs nothing, as each one calls Log only inside a check of
     * this constant.
     */
    private final static boolean LOG_ENABLE = true;

    public static void i(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.v(tag, msg);
        }
    }

    public static void d(final String TAG, String msg) {
        if (LOG_ENABLE) {
            Log.d(TAG, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.e(tag, msg);
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }


}

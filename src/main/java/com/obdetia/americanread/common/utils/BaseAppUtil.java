package com.obdetia.americanread.common.utils;

import android.content.Context;
import android.content.res.Resources;

import com.obdetia.americanread.RazChinaApplication;

/**
 * The application context and resources for code that has no context of its own.
 */
public class BaseAppUtil {

    public static Context getAppContext() {
        return RazChinaApplication.getInstance().getApplicationContext();
    }

    public static Resources getResources() {
        return getAppContext().getResources();
    }
}

package com.obdetia.americanread.common.utils;

import android.app.Activity;

import com.obdetia.americanread.RazChinaApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * Tracks the visible activities, so the app knows whether it is in the foreground: the eye-care
 * period of RazChinaApplication runs only then.
 */
public class AppForegroundStateManager {
    private static final AppForegroundStateManager instance = new AppForegroundStateManager();
    private final Set<Activity> visible = new HashSet<>();

    public static AppForegroundStateManager getInstance() {
        return instance;
    }

    public void onActivityVisible(Activity activity) {
        if (visible.add(activity)) {
            RazChinaApplication.getInstance().onActivitiesShown(1);
        }
    }

    public void onActivityNotVisible(Activity activity) {
        if (visible.remove(activity)) {
            RazChinaApplication.getInstance().onActivitiesShown(-1);
        }
    }

}

package com.obdetia.americanread.common.utils;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Tracks the visible activities, so the app knows whether it is in the foreground.
 */
public class AppForegroundStateManager {
    private static final AppForegroundStateManager instance = new AppForegroundStateManager();
    private final Set<Activity> visible = new HashSet<>();

    public static AppForegroundStateManager getInstance() {
        return instance;
    }

    public void onActivityVisible(Activity activity) {
        visible.add(activity);
    }

    public void onActivityNotVisible(Activity activity) {
        visible.remove(activity);
    }

}

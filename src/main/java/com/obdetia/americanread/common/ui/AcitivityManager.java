package com.obdetia.americanread.common.ui;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities: the top one hosts app-wide dialogs, and the stack can be
 * closed down to the top one or as a whole.
 */
public class AcitivityManager {
    private static final AcitivityManager instance = new AcitivityManager();
    private final Stack<Activity> activities = new Stack<>();

    public static AcitivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity getTopAty() {
        return activities.isEmpty() ? null : activities.peek();
    }

    /** Finishes every activity below the top one. */
    public void finishAtyBeforeThis() {
        Activity top = getTopAty();
        for (Activity activity : new Stack<Activity>() {{ addAll(activities); }}) {
            if (activity != top) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    public void exitApplication() {
        for (Activity activity : new Stack<Activity>() {{ addAll(activities); }}) {
            activity.finish();
        }
        activities.clear();
    }
}

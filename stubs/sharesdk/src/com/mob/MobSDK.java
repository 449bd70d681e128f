// Stand-in for the MobSDK setup calls, written from the app's callers (StartActivity,
// StartPresenter). There is no Mob service behind it; init keeps the application context, where
// the sign-in stand-in (cn.sharesdk.framework.PlatformDb) keeps the device's profile.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    /** The app passes null as the callback, so nothing is reported back. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}

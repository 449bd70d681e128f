// Stand-in for the MobSDK setup calls, written from the app's callers (StartActivity,
// StartPresenter). There is no Mob service behind it; the calls only let the app run.
package com.mob;

import android.content.Context;

public class MobSDK {

    /** The app passes null as the callback, so nothing is reported back. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }

    public static void init(Context context) {
    }
}

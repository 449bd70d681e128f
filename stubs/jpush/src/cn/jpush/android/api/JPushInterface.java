// Stand-in for the JPush push service (JPushInterface), written from the app's callers
// (StartActivity, StartPresenter). No push connection is made; the calls only let the app run.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}

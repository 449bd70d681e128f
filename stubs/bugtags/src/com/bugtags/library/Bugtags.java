// Stand-in for the Bugtags bug-report service, written from the app's caller
// (BaseFragmentActivity). Nothing is recorded or sent; the calls only let the app run.
package com.bugtags.library;

import android.app.Activity;
import android.view.MotionEvent;

public class Bugtags {

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }
}

// Part of the stand-in for the Baidu speech-recognition sample code (see MyRecognizer), written
// from the app's callers (ToDoCardActivity, ToDoCardActivity2): the recognizer's log, written to
// Android's log. The handler the app gives is kept for it, but no message is sent to it, as the
// app's handlers have none for log lines.
package com.baiduyuyin.util;

import android.os.Handler;
import android.util.Log;

public class MyLogger {

    private static final String TAG = "MyLogger";
    private static Handler handler;

    public static void setHandler(Handler handler) {
        MyLogger.handler = handler;
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}

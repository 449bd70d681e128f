// Part of the stand-in for the Baidu speech-recognition sample code (see MyRecognizer), written
// from the app's callers (ToDoCardActivity, ToDoCardActivity2): checks, on its own thread, what
// the recognizer needs for the given parameters (the microphone permission, a "pid", a writable
// folder for "outfile"; offline recognition is not available) and then sends message 100 with
// itself to the handler; obtainErrorMessage() gives the problems found, one a line, or "".
package com.baiduyuyin.mini;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.io.File;
import java.util.Map;

public class AutoCheck {

    private final Context context;
    private final Handler handler;
    private final boolean enableOffline;
    private final StringBuilder errors = new StringBuilder();

    public AutoCheck(Context context, Handler handler, boolean enableOffline) {
        this.context = context;
        this.handler = handler;
        this.enableOffline = enableOffline;
    }

    public void checkAsr(final Map<String, Object> params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (AutoCheck.this) {
                    if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        errors.append("RECORD_AUDIO permission not granted\n");
                    }
                    if (!params.containsKey("pid")) {
                        errors.append("no pid given\n");
                    }
                    Object outfile = params.get("outfile");
                    if (outfile != null) {
                        File folder = new File(String.valueOf(outfile)).getAbsoluteFile().getParentFile();
                        if (!folder.isDirectory() && !folder.mkdirs() || !folder.canWrite()) {
                            errors.append("cannot write to ").append(folder).append('\n');
                        }
                    }
                    if (enableOffline) {
                        errors.append("offline recognition is not available\n");
                    }
                }
                handler.sendMessage(handler.obtainMessage(100, AutoCheck.this));
            }
        }, "AutoCheck").start();
    }

    public String obtainErrorMessage() {
        return errors.toString();
    }
}

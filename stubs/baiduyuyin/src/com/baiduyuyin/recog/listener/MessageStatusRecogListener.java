// Part of the stand-in for the Baidu speech-recognition sample code (see MyRecognizer), written
// from the app's handlers (ToDoCardActivity, ToDoCardActivity2): turns the recognizer's events
// into messages for the handler, what being the IStatus state, or 110 for the volume (0..100 in
// obj); STATUS_FINISHED carries arg2 1 and the recognised text in obj for a result, arg2 0 and
// the error for a failure.
package com.baiduyuyin.recog.listener;

import android.os.Handler;
import android.os.Message;

import com.baiduyuyin.recog.IStatus;

public class MessageStatusRecogListener implements IStatus {

    public static final int MESSAGE_VOLUME = 110;
    private final Handler handler;

    public MessageStatusRecogListener(Handler handler) {
        this.handler = handler;
    }

    public void onReady() {
        send(STATUS_READY, 0, null);
    }

    public void onSpeechBegin() {
        send(STATUS_SPEAKING, 0, null);
    }

    public void onSpeechEnd() {
        send(STATUS_RECOGNITION, 0, null);
    }

    public void onVolume(int volume) {
        send(MESSAGE_VOLUME, 0, volume);
    }

    public void onResult(String text) {
        send(STATUS_FINISHED, 1, text);
    }

    public void onError(String error) {
        send(STATUS_FINISHED, 0, error);
    }

    public void onCancel() {
        send(STATUS_NONE, 0, null);
    }

    /** The engine is idle again after a result or an error. */
    public void onExit() {
        send(STATUS_NONE, 0, null);
    }

    private void send(int what, int arg2, Object obj) {
        if (handler != null) {
            Message msg = handler.obtainMessage(what, 0, arg2, obj);
            handler.sendMessage(msg);
        }
    }
}

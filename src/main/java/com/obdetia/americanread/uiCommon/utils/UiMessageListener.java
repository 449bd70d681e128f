/*
 * Forwards text-to-speech callbacks to a Handler as Messages so UI code can react on that
 * Handler's thread. Synthesis progress is posted under what 2 and playback progress under what 1,
 * with the progress value in arg1. Text messages carry the line plus a newline in obj, and both
 * finish and error post the same what 122 message with obj 1.
 */
package com.obdetia.americanread.uiCommon.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.tts.client.SpeechError;

/**
 * 本类继承了{@link com.obdetia.americanread.uiCommon.utils.MessageListener}，
 * 通过主线程的Handler把合成和播放的回调转发出去。
 */
public class UiMessageListener extends MessageListener {

    private static final String TAG = "UiMessageListener";
    // 主线程的Handler
    private Handler mainHandler;

    public UiMessageListener(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {
        // 接收到合成数据回调。每次合成，本回调可能被调用多次，直到全部合成数据都返回时，回调停止调用。
        mainHandler.sendMessage(mainHandler.obtainMessage(2, progress, 0)
                );
    }


    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
        // 播放的进度回调。
        mainHandler.sendMessage(mainHandler.obtainMessage(1, progress, 0)
                );
    }


    protected void sendMessage(String message) {
        this.sendMessage(message, false);
    }

    @Override
    protected void sendMessage(String message, boolean isError) {
        this.sendMessage(message, isError, 0);
    }

    /**
     * The base-class handling runs first, and then the message is posted. The one- and
     * two-argument forms reach here with what set to 0. Calling super with two arguments avoids
     * looping back into the overridden two-argument method.
     */
    protected void sendMessage(String message, boolean isError, int what) {
        super.sendMessage(message, isError);
        if (mainHandler != null) {
            /**
             * 由于UI不能在非主线程中直接改动，因此加入此方法。这样也可以继续使用Android的Message机制。
             */
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = message + "\n";
            mainHandler.sendMessage(msg);
            Log.i(TAG, message);
        }
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        super.onSpeechFinish(utteranceId);
        if (mainHandler != null) {
            Message msg = Message.obtain();
            // Finish and error post identical messages, so the receiving handler cannot tell them
            // apart.
            msg.what = 122;
            msg.obj = 1;
            mainHandler.sendMessage(msg);
        }
    }

    @Override
    public void onError(String utteranceId, SpeechError speechError) {
        super.onError(utteranceId, speechError);
        if (mainHandler != null) {
            Message msg = Message.obtain();
            msg.what = 122;
            msg.obj = 1;
            mainHandler.sendMessage(msg);
        }
    }

}

package com.obdetia.americanread.uiCommon.utils;

import android.util.Log;

import com.baidu.tts.client.SpeechError;

/**
 * Base of the speech-synthesis callbacks: each event is turned into a line of text for
 * sendMessage, which logs it; subclasses override the events and sendMessage to pass them on.
 */
public class MessageListener {

    private static final String TAG = "MessageListener";

    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {
    }

    public void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    public void onSpeechFinish(String utteranceId) {
        sendMessage("播放结束回调, 序列号:" + utteranceId, false);
    }

    public void onError(String utteranceId, SpeechError speechError) {
        sendMessage("错误发生：" + speechError + "，序列号:" + utteranceId, true);
    }

    protected void sendMessage(String message, boolean isError) {
        if (isError) {
            Log.e(TAG, message);
        } else {
            Log.i(TAG, message);
        }
    }
}

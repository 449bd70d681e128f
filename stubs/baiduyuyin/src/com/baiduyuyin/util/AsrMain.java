// Stand-in for the Baidu speech-recognition REST sample (a cloud service), written from the
// app's caller (h5ComRecordAsrMainActivity): it sends nothing anywhere and has no speech model, so it
// recognises no words. run() reads the recording (16 kHz mono 16-bit PCM; a missing file throws)
// and sends message 3000 to the handler with "page" and "regResult", the reply in the shape
// BaiduRegBean reads: {"err_no":0,"result":[]} when the recording holds sound at speech level,
// else {"err_no":3301,"err_msg":"no speech in the recording"}.
package com.baiduyuyin.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class AsrMain {

    /** RMS (16-bit scale) from which a 20 ms frame counts as speech: about -36 dBFS. */
    private static final double VOICE_RMS = 500;
    private static final int FRAME_BYTES = 640;

    private final String filePath;
    private final int page;
    private final Handler handler;

    public AsrMain(String filePath, int page, Handler handler) {
        this.filePath = filePath;
        this.page = page;
        this.handler = handler;
    }

    public void run() throws IOException, JSONException {
        byte[] pcm = Files.readAllBytes(new File(filePath).toPath());
        JSONObject reply = hasSpeech(pcm)
                ? new JSONObject().put("err_no", 0).put("result", new JSONArray())
                : new JSONObject().put("err_no", 3301).put("err_msg", "no speech in the recording");
        Bundle data = new Bundle();
        data.putString("regResult", reply.toString());
        data.putInt("page", page);
        Message msg = handler.obtainMessage(3000);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    private static boolean hasSpeech(byte[] pcm) {
        for (int start = 0; start + FRAME_BYTES <= pcm.length; start += FRAME_BYTES) {
            double sum = 0;
            for (int i = start; i < start + FRAME_BYTES; i += 2) {
                int value = (pcm[i] & 0xff) | (pcm[i + 1] << 8);
                sum += (double) value * value;
            }
            if (Math.sqrt(sum / (FRAME_BYTES / 2)) >= VOICE_RMS) {
                return true;
            }
        }
        return false;
    }
}

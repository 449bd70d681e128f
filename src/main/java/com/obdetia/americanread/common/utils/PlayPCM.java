/*
 * Plays a raw 16 kHz mono 16-bit PCM file through a new streaming AudioTrack on the calling
 * thread, blocking until the file is used up. play first hands the track to the handler as message
 * 1201 so other code can stop it, then copies the file in chunks of AudioTrack's minimum buffer
 * size. Both playStop forms post a "playOver" event to EventBus, then stop and release the track;
 * the two-argument form also sends 1221 to the handler.
 */
package com.obdetia.americanread.common.utils;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;

import com.obdetia.americanread.model.bean.EventBusYuYinBean;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class PlayPCM {
    public static final int DEFAULT_SAMPLING_RATE = 16000;

    public static void play(AudioTrack audioTrack, File file, Handler handler) {
        DataInputStream dataInputStream = null;
        try {
            dataInputStream = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
        } catch (FileNotFoundException e) {
            // If the file is missing the stream stays null, so the first chunk is empty and
            // playback stops at once.
            e.printStackTrace();
        }
        int minBufferSize = AudioTrack.getMinBufferSize(DEFAULT_SAMPLING_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // Data is pushed in minBufferSize chunks.
        AudioTrack playTrack = new AudioTrack(AudioManager.STREAM_MUSIC, DEFAULT_SAMPLING_RATE,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
        Message obtainMessage = handler.obtainMessage();
        obtainMessage.what = 1201;
        obtainMessage.obj = playTrack;
        // Message 1201 carries the new track in obj.
        handler.sendMessage(obtainMessage);
        byte[] bytes = new byte[minBufferSize];
        playTrack.play();
        while (true) {
            int i = 0;
            try {
                while (true) {
                    // A chunk ends when the stream is exhausted or when it holds minBufferSize
                    // bytes.
                    if (dataInputStream == null || dataInputStream.available() <= 0 || i >= minBufferSize) {
                        break;
                    }
                    bytes[i] = dataInputStream.readByte();
                    i++;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 1 is AudioTrack.PLAYSTATE_STOPPED, so nothing more is written once the track has
            // been stopped elsewhere.
            if (playTrack.getPlayState() != 1) {
                playTrack.write(bytes, 0, i);
            }
            // A short chunk means end of file or a read error. With a minBufferSize of 1280 and a
            // 3000-byte file, the passes write 1280, 1280 and then 440 bytes, and the third pass
            // stops playback.
            if (i != minBufferSize) {
                if (dataInputStream != null) {
                    try {
                        dataInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                playStop(playTrack);
                return;
            }
        }
    }

    public static void playStop(AudioTrack audioTrack) {
        EventBus.getDefault().post(new EventBusYuYinBean("playOver"));
        if (audioTrack != null) {
            try {
                // 1 is AudioTrack.STATE_INITIALIZED; stop is only called on an initialised track.
                if (audioTrack.getState() == 1) {
                    audioTrack.stop();
                }
                if (audioTrack != null) {
                    audioTrack.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void playStop(AudioTrack audioTrack, Handler handler) {
        EventBus.getDefault().post(new EventBusYuYinBean("playOver"));
        // 1221 is sent before the track is stopped and released.
        handler.sendEmptyMessage(1221);
        if (audioTrack != null) {
            try {
                if (audioTrack.getState() == 1) {
                    audioTrack.stop();
                }
                if (audioTrack != null) {
                    audioTrack.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

package com.obdetia.americanread.common.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Tells whether the microphone can be used: it tries to set up an AudioRecord, which fails when
 * the record permission is missing or the microphone is taken.
 */
public class CheckAudioPmis {
    private static final int SAMPLE_RATE = 16000;

    /**
     * AudioRecord.STATE_INITIALIZED (1) when a recorder could be set up, else
     * AudioRecord.STATE_UNINITIALIZED (0).
     */
    public static int getRecordState() {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 1024));
            return record.getState();
        } catch (Exception e) {
            LogUtils.e("CheckAudioPmis " + e);
            return AudioRecord.STATE_UNINITIALIZED;
        } finally {
            if (record != null) {
                record.release();
            }
        }
    }
}

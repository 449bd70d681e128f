package com.obdetia.americanread.common.record;

import android.media.AudioFormat;

/**
 * Sample formats of the raw PCM that the recorders write, with the AudioFormat encoding that
 * AudioRecord is opened with.
 */
public enum PCMFormat {
    PCM_16BIT(AudioFormat.ENCODING_PCM_16BIT);

    private final int audioFormat;

    PCMFormat(int audioFormat) {
        this.audioFormat = audioFormat;
    }

    public int getAudioFormat() {
        return audioFormat;
    }
}

package com.obdetia.americanread.common.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Records the microphone as raw 16 kHz mono 16-bit little-endian PCM into a file, reporting the
 * volume of each buffer read on the main thread; startEncode turns such a file into MP3.
 */
public class Mp3Recorder {
    private static final int SAMPLING_RATE = CommonRrecordParms.Common_SAMPLING_RATE;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private VoiceValueChangeListener voiceValueChangeListener;
    private Thread recordThread;
    private volatile boolean recording;
    private volatile IOException error;

    public interface VoiceValueChangeListener {
        /** volume: 10·log10 of the buffer's RMS amplitude, 0 for silence, about 40 when loud. */
        void onVoiceValueChanged(int volume);
    }

    public void setVoiceValueChangeListener(VoiceValueChangeListener listener) {
        this.voiceValueChangeListener = listener;
    }

    /** Stops any recording under way, then records into dirPath/fileName (made or replaced). */
    public void record(String dirPath, String fileName) throws IOException {
        stopRecording();
        File dir = new File(dirPath);
        dir.mkdirs();
        final FileOutputStream os = new FileOutputStream(new File(dir, fileName));
        int format = PCMFormat.PCM_16BIT.getAudioFormat();
        // At least 100 ms of audio a read.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLING_RATE, AudioFormat.CHANNEL_IN_MONO, format),
                SAMPLING_RATE / 10 * 2);
        final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLING_RATE,
                AudioFormat.CHANNEL_IN_MONO, format, bufferSize);
        try {
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            audioRecord.release();
            os.close();
            throw e;
        }
        final short[] samples = new short[bufferSize / 2];
        final byte[] bytes = new byte[bufferSize];
        recording = true;
        recordThread = new Thread("Mp3Recorder") {
            @Override
            public void run() {
                try {
                    while (recording) {
                        int read = audioRecord.read(samples, 0, samples.length);
                        if (read > 0) {
                            ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(samples, 0, read);
                            os.write(bytes, 0, read * 2);
                            reportVolume(samples, read);
                        }
                    }
                } catch (IOException e) {
                    error = e;
                } finally {
                    audioRecord.stop();
                    audioRecord.release();
                    try {
                        os.close();
                    } catch (IOException e) {
                        error = e;
                    }
                }
            }
        };
        recordThread.start();
    }

    /** Stops recording and waits until the PCM file is complete; does nothing when not recording. */
    public void stopRecording() throws IOException {
        recording = false;
        if (recordThread != null) {
            try {
                recordThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            recordThread = null;
            IOException failed = error;
            error = null;
            if (failed != null) {
                throw failed;
            }
        }
    }

    /** Encodes the PCM file to dirPath/mp3Name (see Mp3RecorderNew), blocking until done. */
    public void startEncode(File pcm, String dirPath, String mp3Name) throws Exception {
        new Mp3RecorderNew().startEncode(pcm, dirPath, mp3Name);
    }

    private void reportVolume(short[] samples, int count) {
        final VoiceValueChangeListener listener = voiceValueChangeListener;
        if (listener == null) {
            return;
        }
        double sum = 0;
        for (int i = 0; i < count; i++) {
            sum += samples[i] * samples[i];
        }
        double rms = Math.sqrt(sum / count);
        final int volume = rms > 1 ? (int) (10 * Math.log10(rms)) : 0;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onVoiceValueChanged(volume);
            }
        });
    }
}

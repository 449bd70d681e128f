// Stand-in for the Baidu speech-recognition sample code's recognizer (a cloud service), written
// from the app's callers (ToDoCardActivity, ToDoCardActivity2): it sends nothing anywhere and
// hands the recording on to Debian's pocketsphinx (stubs.speech.Pocketsphinx, its open English
// model). start() records from the microphone (16 kHz mono 16-bit) on its own thread, writes the
// PCM to the "outfile" parameter when "accept-audio-data" is true, reports the volume when
// "accept-audio-volume" is true, and the start of speech. The recording ends on stop(), after
// "vad.endpoint-timeout" ms (default 800) of silence following speech, or after 60 s; the
// listener then gets the end of speech, the words pocketsphinx heard as the result ("" for
// none) and the engine's exit (idle again). cancel() ends it without a result.
package com.baiduyuyin.recog;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.baiduyuyin.recog.listener.MessageStatusRecogListener;
import com.baiduyuyin.util.MyLogger;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import stubs.speech.Pocketsphinx;

public class MyRecognizer {

    private static final int SAMPLE_RATE = 16000, BYTES_PER_SECOND = SAMPLE_RATE * 2, MAX_MS = 60000;
    /** RMS (16-bit scale) from which a 100 ms chunk counts as speech: about -36 dBFS. */
    private static final double VOICE_RMS = 500;

    private MessageStatusRecogListener listener;
    private volatile Recording recording;

    public MyRecognizer(Context context, MessageStatusRecogListener listener) {
        this.listener = listener;
    }

    public synchronized void start(Map<String, Object> params) {
        cancel();
        recording = new Recording(params);
        recording.start();
    }

    public void stop() {
        end(true);
    }

    public void cancel() {
        end(false);
    }

    public void release() {
        cancel();
        listener = null;
    }

    private void end(boolean withResult) {
        Recording current = recording;
        if (current == null) {
            return;
        }
        current.withResult = withResult;
        current.running = false;
        if (Thread.currentThread() != current) {
            try {
                current.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private class Recording extends Thread {

        private final Map<String, Object> params;
        volatile boolean running = true;
        volatile boolean withResult = true;

        Recording(Map<String, Object> params) {
            super("MyRecognizer");
            this.params = params;
        }

        @Override
        public void run() {
            MessageStatusRecogListener out = listener;
            int bufferSize = Math.max(BYTES_PER_SECOND / 10, AudioRecord.getMinBufferSize(SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
            AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                recorder.release();
                done();
                if (out != null) {
                    out.onError("cannot open the microphone");
                }
                return;
            }
            Object outfile = params.get("outfile");
            boolean keepAudio = Boolean.TRUE.equals(params.get("accept-audio-data")) && outfile != null;
            boolean volume = Boolean.TRUE.equals(params.get("accept-audio-volume"));
            long endpoint = params.containsKey("vad.endpoint-timeout")
                    ? Long.parseLong(String.valueOf(params.get("vad.endpoint-timeout"))) : 800;
            byte[] buffer = new byte[BYTES_PER_SECOND / 10];
            long recorded = 0, lastVoice = -1, started = System.nanoTime();
            String error = null, heard = "";
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            recorder.startRecording();
            if (out != null) {
                out.onReady();
            }
            try (OutputStream file = keepAudio ? new FileOutputStream(String.valueOf(outfile)) : null) {
                while (running && recorded * 1000 / BYTES_PER_SECOND < MAX_MS) {
                    int n = recorder.read(buffer, 0, buffer.length);
                    if (n < 0) {
                        break;
                    }
                    if (file != null) {
                        file.write(buffer, 0, n);
                    }
                    pcm.write(buffer, 0, n);
                    recorded += n;
                    // keeps to real time where the audio source answers faster than that
                    long ahead = recorded * 1000 / BYTES_PER_SECOND - (System.nanoTime() - started) / 1000000;
                    if (ahead > 0) {
                        sleep(ahead);
                    }
                    double rms = rms(buffer, n);
                    long at = recorded * 1000 / BYTES_PER_SECOND;
                    if (volume && out != null) {
                        out.onVolume(rms < 1 ? 0 : (int) Math.min(100, 20 * Math.log10(rms) * 100 / 90));
                    }
                    if (rms >= VOICE_RMS) {
                        if (lastVoice < 0 && out != null) {
                            out.onSpeechBegin();
                        }
                        lastVoice = at;
                    } else if (lastVoice >= 0 && at - lastVoice >= endpoint) {
                        break;
                    }
                }
            } catch (IOException e) {
                error = "cannot write " + outfile + ": " + e.getMessage();
            } catch (InterruptedException e) {
                error = "interrupted";
            } finally {
                recorder.stop();
                recorder.release();
            }
            if (error == null && withResult) {
                try {
                    heard = String.join(" ", Pocketsphinx.hear(pcm.toByteArray(), SAMPLE_RATE, 1, 2, null));
                } catch (IOException e) {
                    error = "cannot recognize: " + e.getMessage();
                }
            }
            MyLogger.info("recorded " + recorded + " bytes, speech " + (lastVoice >= 0));
            done();
            if (out == null) {
                return;
            }
            if (!withResult) {
                out.onCancel();
            } else if (error != null) {
                out.onError(error);
            } else {
                out.onSpeechEnd();
                out.onResult(heard);
            }
            if (withResult) {
                out.onExit();
            }
        }

        private void done() {
            if (recording == this) {
                recording = null;
            }
        }
    }

    private static double rms(byte[] pcm, int length) {
        int samples = length / 2;
        double sum = 0;
        for (int i = 0; i < samples; i++) {
            int value = (pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8);
            sum += (double) value * value;
        }
        return samples == 0 ? 0 : Math.sqrt(sum / samples);
    }
}

// Stand-in for the Chivox speech-evaluation SDK's engine (a cloud service), written from the
// app's callers (ToDoCardActivity2, h5ComRecordActivity): it sends nothing anywhere. create()
// always succeeds, at once. start() records from the microphone on its own thread, in the
// InnerRecorder's format, reporting the sound intensity (when the start config's
// soundIntensityEnable is 1) and, when VAD is on in both the engine's and the start config,
// the start (vad_status 1) and end (vad_status 2) of speech. stop(), the recorder's duration
// or an error ends the recording; the WAV file is written and, unless cancelled, the result
// that Evaluator computes from the words that pocketsphinx hears goes to onEvalResult.
package com.chivox.aiengine;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public class Engine {

    public interface CreateCallback {
        void onSuccess(Engine engine);

        void onFail(RetValue ret);
    }

    static final int ERR_NOT_RUNNING = 70001, ERR_BUSY = 70002, ERR_AUDIO = 70003;

    private final JSONObject cfg;
    private volatile Session session;

    private Engine(JSONObject cfg) {
        this.cfg = cfg;
    }

    public static void create(Context context, JSONObject cfg, CreateCallback callback) {
        callback.onSuccess(new Engine(cfg));
    }

    /** Starts an evaluation; its token is appended to tokenId. */
    public synchronized RetValue start(Context context, AudioSrc audioSrc, StringBuilder tokenId, JSONObject cfg,
                                       EvalResultListener listener) {
        if (session != null) {
            return new RetValue(ERR_BUSY, "an evaluation is already running");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokenId.append(token);
        boolean vad = this.cfg.optJSONObject("vad") != null && this.cfg.optJSONObject("vad").optInt("enable") == 1
                && cfg.optJSONObject("vad") != null && cfg.optJSONObject("vad").optInt("vadEnable") == 1;
        session = new Session(token, ((AudioSrc.InnerRecorder) audioSrc).recordParam, cfg, vad, listener);
        session.start();
        return new RetValue(0, "");
    }

    /** Ends the recording and waits until its result has been sent. */
    public RetValue stop() {
        return end(true);
    }

    /** Ends the recording without a result. */
    public RetValue cancel() {
        return end(false);
    }

    private RetValue end(boolean withResult) {
        Session current = session;
        if (current == null) {
            return new RetValue(ERR_NOT_RUNNING, "no evaluation is running");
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
        return new RetValue(0, "");
    }

    private class Session extends Thread {

        private final String token;
        private final AudioSrc.InnerRecorder.RecordParam param;
        private final JSONObject cfg;
        private final boolean vad;
        private final EvalResultListener listener;
        volatile boolean running = true;
        volatile boolean withResult = true;

        Session(String token, AudioSrc.InnerRecorder.RecordParam param, JSONObject cfg, boolean vad,
                EvalResultListener listener) {
            super("aiengine " + token);
            this.token = token;
            this.param = param;
            this.cfg = cfg;
            this.vad = vad;
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                String path = param.saveFile == null ? null : param.saveFile.getPath();
                byte[] pcm = record(path);
                if (pcm == null) {
                    return;
                }
                if (param.saveFile != null) {
                    writeWav(param.saveFile, pcm, param);
                }
                if (withResult) {
                    String result = Evaluator.result(token, cfg, pcm, param.sampleRate, param.channel, param.sampleBytes);
                    listener.onEvalResult(token, new EvalResult(result, path));
                }
            } catch (IOException | JSONException | InterruptedException e) {
                listener.onError(token, new EvalResult(error(ERR_AUDIO, String.valueOf(e)), null));
            } finally {
                session = null;
            }
        }

        /** The recorded PCM, or null when the microphone could not be opened. */
        private byte[] record(String path) throws JSONException, InterruptedException {
            int channelMask = param.channel == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
            int encoding = param.sampleBytes == 1 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
            int bytesPerSecond = param.sampleRate * param.channel * param.sampleBytes;
            int chunk = bytesPerSecond / 10;
            AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, param.sampleRate, channelMask, encoding,
                    Math.max(chunk, AudioRecord.getMinBufferSize(param.sampleRate, channelMask, encoding)));
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                recorder.release();
                listener.onError(token, new EvalResult(error(ERR_AUDIO, "cannot open the microphone"), path));
                return null;
            }
            boolean intensity = cfg.optInt("soundIntensityEnable") == 1;
            long silenceToEnd = 10L * (cfg.optJSONObject("vad") == null ? 50 : cfg.optJSONObject("vad").optInt("speechLowSeek", 50));
            long limit = param.duration > 0 ? (long) param.duration * bytesPerSecond / 1000 : Long.MAX_VALUE;
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            byte[] buffer = new byte[chunk];
            long started = System.nanoTime(), lastVoice = -1;
            int vadStatus = 0;
            recorder.startRecording();
            try {
                while (running && pcm.size() < limit) {
                    int n = recorder.read(buffer, 0, buffer.length);
                    if (n < 0) {
                        break;
                    }
                    pcm.write(buffer, 0, n);
                    // keeps to real time where the audio source answers faster than that
                    long ahead = (long) pcm.size() * 1000 / bytesPerSecond - (System.nanoTime() - started) / 1000000;
                    if (ahead > 0) {
                        sleep(ahead);
                    }
                    double rms = Evaluator.rms(buffer, 0, n, param.sampleBytes);
                    if (intensity) {
                        listener.onSoundIntensity(token, new EvalResult(
                                new JSONObject().put("sound_intensity", Evaluator.intensity(rms)).toString(), path));
                    }
                    long at = (long) pcm.size() * 1000 / bytesPerSecond;
                    if (rms >= Evaluator.VOICE_RMS) {
                        lastVoice = at;
                    }
                    if (vad && vadStatus == 0 && lastVoice >= 0) {
                        vadStatus = 1;
                        listener.onVad(token, new EvalResult(new JSONObject().put("vad_status", 1).toString(), path));
                    } else if (vad && vadStatus == 1 && at - lastVoice >= silenceToEnd) {
                        vadStatus = 2;
                        listener.onVad(token, new EvalResult(new JSONObject().put("vad_status", 2).toString(), path));
                    }
                }
            } finally {
                recorder.stop();
                recorder.release();
            }
            return pcm.toByteArray();
        }
    }

    static String error(int errId, String error) {
        try {
            return new JSONObject().put("errId", errId).put("error", error).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writeWav(File file, byte[] pcm, AudioSrc.InnerRecorder.RecordParam param) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(Evaluator.wavHeader(pcm.length, param.sampleRate, param.channel, param.sampleBytes));
            out.write(pcm);
        }
    }
}

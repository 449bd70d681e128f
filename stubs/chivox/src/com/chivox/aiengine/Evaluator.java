// Part of the stand-in for the Chivox speech-evaluation SDK (see Engine): scores a recording
// against the request's refText from the recording's loudness alone, as no speech model is
// at hand. The recording is cut into 20 ms frames, a frame is voiced when its RMS reaches
// VOICE_RMS, and the time from the first to the last voiced frame is shared out among the
// reference words by their letter counts; a word's score is the percentage of voiced frames in
// its share (all 0 when nothing was voiced). The reply has the shape the app reads: the start
// config echoed under "params", and under "result" the overall score with the details, one
// {"char", "score"} per word for en.sent.score, and for en.pred.exam one {"words": [{"text",
// "score"}], "overall"} per sentence.
package com.chivox.aiengine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class Evaluator {

    /** RMS (on the 16-bit scale) from which a frame counts as voiced: about -36 dBFS. */
    static final double VOICE_RMS = 500;

    static String result(String token, JSONObject cfg, byte[] pcm, int sampleBytes, int samplesPerSecond)
            throws JSONException {
        JSONObject request = cfg.getJSONObject("request");
        List<String> rawWords = new ArrayList<>();
        for (String part : request.optString("refText").replace("<br/>", " ").replace("<br>", " ").split("\\s+")) {
            if (part.matches(".*[\\p{L}\\p{N}].*")) {
                rawWords.add(part);
            }
        }
        int[] scores = wordScores(rawWords, voicedFrames(pcm, sampleBytes, samplesPerSecond));
        boolean passage = "en.pred.exam".equals(request.optString("coreType"));
        JSONArray details = new JSONArray();
        JSONArray sentence = new JSONArray();
        int sentenceSum = 0;
        for (int i = 0; i < rawWords.size(); i++) {
            String raw = rawWords.get(i);
            String word = raw.replaceAll("^[^\\p{L}\\p{N}]+|[^\\p{L}\\p{N}]+$", "");
            if (!passage) {
                details.put(new JSONObject().put("char", word).put("score", scores[i]));
                continue;
            }
            sentence.put(new JSONObject().put("text", word).put("score", scores[i]));
            sentenceSum += scores[i];
            if (raw.matches(".*[.!?][\"'\u201d\u2019)]*$") || i == rawWords.size() - 1) {
                details.put(new JSONObject().put("words", sentence).put("overall", sentenceSum / sentence.length()));
                sentence = new JSONArray();
                sentenceSum = 0;
            }
        }
        int overall = 0;
        for (int score : scores) {
            overall += score;
        }
        overall = scores.length == 0 ? 0 : overall / scores.length;
        JSONObject result = new JSONObject().put("overall", overall).put("details", details);
        return new JSONObject().put("tokenId", token).put("params", cfg).put("result", result).toString();
    }

    /** Voiced flags of the recording's 20 ms frames. */
    private static boolean[] voicedFrames(byte[] pcm, int sampleBytes, int samplesPerSecond) {
        int frameBytes = Math.max(sampleBytes, samplesPerSecond / 50 * sampleBytes);
        boolean[] voiced = new boolean[pcm.length / frameBytes];
        for (int f = 0; f < voiced.length; f++) {
            voiced[f] = rms(pcm, f * frameBytes, frameBytes, sampleBytes) >= VOICE_RMS;
        }
        return voiced;
    }

    private static int[] wordScores(List<String> words, boolean[] voiced) {
        int[] scores = new int[words.size()];
        int first = -1, last = -1, letters = 0;
        for (int f = 0; f < voiced.length; f++) {
            if (voiced[f]) {
                last = f;
                first = first < 0 ? f : first;
            }
        }
        if (first < 0 || words.isEmpty()) {
            return scores;
        }
        for (String word : words) {
            letters += Math.max(1, word.length());
        }
        int span = last - first + 1, done = 0;
        for (int i = 0; i < words.size(); i++) {
            int from = first + span * done / letters;
            done += Math.max(1, words.get(i).length());
            int to = Math.max(from + 1, first + span * done / letters);
            int count = 0;
            for (int f = from; f < to; f++) {
                count += voiced[f] ? 1 : 0;
            }
            scores[i] = 100 * count / (to - from);
        }
        return scores;
    }

    /** RMS of little-endian PCM on the 16-bit scale (8-bit PCM is unsigned and scaled up). */
    static double rms(byte[] pcm, int offset, int length, int sampleBytes) {
        int samples = length / sampleBytes;
        if (samples == 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < samples; i++) {
            int at = offset + i * sampleBytes;
            int value = sampleBytes == 1 ? ((pcm[at] & 0xff) - 128) * 256 : (pcm[at] & 0xff) | (pcm[at + 1] << 8);
            sum += (double) value * value;
        }
        return Math.sqrt(sum / samples);
    }

    /** Sound intensity 0..90: the level in dB above the quietest 16-bit sample step. */
    static int intensity(double rms) {
        return rms < 1 ? 0 : (int) Math.min(90, 20 * Math.log10(rms));
    }

    static byte[] wavHeader(int dataLength, int sampleRate, int channels, int sampleBytes) {
        int byteRate = sampleRate * channels * sampleBytes;
        return new byte[]{'R', 'I', 'F', 'F', b(dataLength + 36, 0), b(dataLength + 36, 8), b(dataLength + 36, 16),
                b(dataLength + 36, 24), 'W', 'A', 'V', 'E', 'f', 'm', 't', ' ', 16, 0, 0, 0, 1, 0,
                (byte) channels, 0, b(sampleRate, 0), b(sampleRate, 8), b(sampleRate, 16), b(sampleRate, 24),
                b(byteRate, 0), b(byteRate, 8), b(byteRate, 16), b(byteRate, 24), (byte) (channels * sampleBytes), 0,
                (byte) (sampleBytes * 8), 0, 'd', 'a', 't', 'a', b(dataLength, 0), b(dataLength, 8),
                b(dataLength, 16), b(dataLength, 24)};
    }

    private static byte b(int value, int shift) {
        return (byte) (value >> shift);
    }
}

// Part of the stand-in for the Chivox speech-evaluation SDK (see Engine): scores a recording
// against the request's refText from the words that Debian's pocketsphinx hears in it (through
// stubs.speech.Pocketsphinx, limited to the reference words in any order). The words heard are
// matched to the reference words in order (the longest common subsequence): a reference word
// matched scores 100, one missed 0. The reply has the shape the app reads: the start config
// echoed under "params", and under "result" the overall score (the mean) with the details, one
// {"char", "score"} per word for en.sent.score, and for en.pred.exam one {"words": [{"text",
// "score"}], "overall"} per sentence.
package com.chivox.aiengine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubs.speech.Pocketsphinx;

class Evaluator {

    /** RMS (on the 16-bit scale) from which a 100 ms chunk counts as voiced (Engine's VAD): about -36 dBFS. */
    static final double VOICE_RMS = 500;

    static String result(String token, JSONObject cfg, byte[] pcm, int sampleRate, int channels, int sampleBytes)
            throws JSONException, IOException {
        JSONObject request = cfg.getJSONObject("request");
        List<String> rawWords = new ArrayList<>();
        for (String part : request.optString("refText").replace("<br/>", " ").replace("<br>", " ").split("\\s+")) {
            if (part.matches(".*[\\p{L}\\p{N}].*")) {
                rawWords.add(part);
            }
        }
        List<String> words = new ArrayList<>();
        for (String raw : rawWords) {
            words.add(raw.toLowerCase().replaceAll("[^\\p{L}\\p{N}']", ""));
        }
        int[] scores = wordScores(words, Pocketsphinx.hear(pcm, sampleRate, channels, sampleBytes, words));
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

    /** 100 for each reference word that the longest in-order match with the words heard takes, else 0. */
    private static int[] wordScores(List<String> words, List<String> heard) {
        int[][] longest = new int[words.size() + 1][heard.size() + 1];
        for (int i = words.size() - 1; i >= 0; i--) {
            for (int j = heard.size() - 1; j >= 0; j--) {
                longest[i][j] = words.get(i).equals(heard.get(j)) ? longest[i + 1][j + 1] + 1
                        : Math.max(longest[i + 1][j], longest[i][j + 1]);
            }
        }
        int[] scores = new int[words.size()];
        for (int i = 0, j = 0; i < words.size() && j < heard.size(); ) {
            if (words.get(i).equals(heard.get(j))) {
                scores[i++] = 100;
                j++;
            } else if (longest[i + 1][j] >= longest[i][j + 1]) {
                i++;
            } else {
                j++;
            }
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

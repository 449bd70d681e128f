// Helper of the speech stand-ins (stubs/server RecordApi and CardApi, stubs/baiduyuyin
// MyRecognizer, stubs/chivox Evaluator): hands a recording on to Debian's pocketsphinx
// (pocketsphinx_continuous with the pocketsphinx-en-us model) and returns the words it heard.
// sox first makes the audio 16 kHz mono 16-bit WAV, as pocketsphinx wants it. Given the words
// expected, pocketsphinx hears only those, in any order and any number (a JSGF grammar);
// otherwise it hears with its open English model.
package stubs.speech;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class Pocketsphinx {

    private static final String DICT = "/usr/share/pocketsphinx/model/en-us/cmudict-en-us.dict";
    private static Set<String> dictionary;

    private Pocketsphinx() {
    }

    /** The words heard in raw little-endian signed PCM. */
    public static List<String> hear(byte[] pcm, int sampleRate, int channels, int sampleBytes,
                                    Collection<String> expected) throws IOException {
        File raw = File.createTempFile("speech", ".raw");
        try {
            Files.write(raw.toPath(), pcm);
            return hear(Arrays.asList("-t", "raw", "-r", String.valueOf(sampleRate), "-c", String.valueOf(channels),
                    "-b", String.valueOf(sampleBytes * 8), "-e", sampleBytes == 1 ? "unsigned" : "signed",
                    raw.getPath()), expected);
        } finally {
            raw.delete();
        }
    }

    /** The words heard in an audio file that sox reads (WAV, MP3). */
    public static List<String> hear(File audio, Collection<String> expected) throws IOException {
        return hear(Arrays.asList(audio.getPath()), expected);
    }

    private static List<String> hear(List<String> input, Collection<String> expected) throws IOException {
        File wav = File.createTempFile("speech", ".wav"), grammar = null;
        try {
            List<String> sox = new ArrayList<>(Arrays.asList("sox", "-q"));
            sox.addAll(input);
            sox.addAll(Arrays.asList("-r", "16000", "-c", "1", "-b", "16", "-e", "signed", wav.getPath()));
            run(sox);
            List<String> command = new ArrayList<>(Arrays.asList("pocketsphinx_continuous", "-infile", wav.getPath()));
            Set<String> words = new LinkedHashSet<>();
            for (String word : expected == null ? new ArrayList<String>() : expected) {
                word = word.toLowerCase().replaceAll("[^a-z']", "");
                if (dictionary().contains(word)) {
                    words.add(word);
                }
            }
            if (!words.isEmpty()) {
                grammar = File.createTempFile("speech", ".gram");
                Files.write(grammar.toPath(), ("#JSGF V1.0;\ngrammar expected;\npublic <words> = ( "
                        + String.join(" | ", words) + " )* ;\n").getBytes(StandardCharsets.UTF_8));
                command.addAll(Arrays.asList("-jsgf", grammar.getPath()));
            }
            List<String> heard = new ArrayList<>();
            for (String line : run(command).split("\n")) {
                for (String word : line.trim().split("\\s+")) {
                    if (!word.isEmpty()) {
                        heard.add(word.replaceAll("\\(\\d+\\)$", ""));
                    }
                }
            }
            return heard;
        } finally {
            wav.delete();
            if (grammar != null) {
                grammar.delete();
            }
        }
    }

    /** The words pocketsphinx can hear: those its dictionary spells. */
    private static synchronized Set<String> dictionary() throws IOException {
        if (dictionary == null) {
            dictionary = new java.util.HashSet<>();
            for (String line : Files.readAllLines(new File(DICT).toPath(), StandardCharsets.UTF_8)) {
                dictionary.add(line.substring(0, Math.max(0, line.indexOf(' '))));
            }
        }
        return dictionary;
    }

    /** Runs a command and returns its standard output; its log goes nowhere. */
    private static String run(List<String> command) throws IOException {
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        byte[] out = process.getInputStream().readAllBytes();
        try {
            if (process.waitFor() != 0) {
                throw new IOException(command.get(0) + " failed with " + process.exitValue());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(command.get(0) + " interrupted");
        }
        return new String(out, StandardCharsets.UTF_8);
    }
}

package com.obdetia.americanread.common.record;

import com.obdetia.americanread.common.utils.LogUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes the raw PCM samples out of a WAV file (the speech engine's 16 kHz mono recording) so that
 * they can be encoded to MP3.
 */
public class PcmToWav {

    /**
     * Writes the samples of the WAV's "data" chunk to a file beside it, named as the WAV with
     * ".pcm" for ".wav", and returns that file's path (the file is absent if the WAV can't be read).
     */
    public static String WavToPcmFilePath(String wavPath) {
        String pcmPath = (wavPath.endsWith(".wav") ? wavPath.substring(0, wavPath.length() - 4) : wavPath) + ".pcm";
        File pcmFile = new File(pcmPath);
        pcmFile.delete();
        try (DataInputStream in = new DataInputStream(new FileInputStream(wavPath))) {
            byte[] id = new byte[4];
            in.readFully(id); // "RIFF"
            in.skipBytes(8);  // size, "WAVE"
            while (true) {
                in.readFully(id);
                int size = Integer.reverseBytes(in.readInt());
                if ("data".equals(new String(id, "US-ASCII"))) {
                    // A recorder that streams may leave the size 0: then the rest of the file is taken.
                    long left = size > 0 ? size : Long.MAX_VALUE;
                    byte[] buffer = new byte[8192];
                    try (FileOutputStream out = new FileOutputStream(pcmFile)) {
                        int read;
                        while (left > 0 && (read = in.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0) {
                            out.write(buffer, 0, read);
                            left -= read;
                        }
                    }
                    break;
                }
                in.skipBytes(size + (size & 1));
            }
        } catch (IOException e) {
            LogUtils.e("PcmToWav", "no PCM from " + wavPath + ": " + e);
        }
        return pcmPath;
    }
}

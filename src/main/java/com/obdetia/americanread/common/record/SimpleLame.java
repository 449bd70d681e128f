package com.obdetia.americanread.common.record;

/**
 * JNI wrapper over LAME (src/main/jni/SimpleLame.c, built into libmp3lame.so by tools/build-native.sh);
 * the app loads it with System.loadLibrary("mp3lame") at start. One encoder at a time.
 */
public class SimpleLame {

    /** Sets up the encoder: input rate (Hz), output channels, output rate (Hz), bit rate (kbps). */
    public native static void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate);

    /** Encodes samples of 16-bit PCM (right is ignored for mono); returns the MP3 bytes put in mp3buf, or < 0 on error. */
    public native static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf);

    /** Writes the last MP3 frames into mp3buf (at least 7200 bytes); returns their byte count. */
    public native static int flush(byte[] mp3buf);

    /** Frees the encoder. */
    public native static void close();
}

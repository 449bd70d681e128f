package com.obdetia.americanread.common.record;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obdetia.americanread.common.utils.LogUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CountDownLatch;

/**
 * Encoder thread with its own Looper: on message 1 it takes all 16-bit little-endian PCM out of
 * the RingBuffer in chunks of bufferSize bytes, encodes it with SimpleLame (already set up by the
 * caller), writes the MP3 to the stream, flushes and closes the encoder and ends.
 */
public class DataEncodeThread extends Thread {
    private static final int PROCESS_STOP = 1;
    private final RingBuffer ringBuffer;
    private final OutputStream os;
    private final byte[] pcm;
    private final short[] samples;
    private final byte[] mp3Buffer;
    private final CountDownLatch ready = new CountDownLatch(1);
    private Handler handler;

    public DataEncodeThread(RingBuffer ringBuffer, OutputStream os, int bufferSize) {
        this.ringBuffer = ringBuffer;
        this.os = os;
        this.pcm = new byte[bufferSize];
        this.samples = new short[bufferSize / 2];
        // LAME's worst case: 1.25 bytes a sample plus 7200, which also holds what flush writes.
        this.mp3Buffer = new byte[(int) (7200 + samples.length * 1.25)];
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == PROCESS_STOP) {
                    try {
                        while (processData() > 0) {
                        }
                        os.write(mp3Buffer, 0, Math.max(SimpleLame.flush(mp3Buffer), 0));
                    } catch (IOException e) {
                        LogUtils.e("DataEncodeThread", "mp3 write failed: " + e);
                    } finally {
                        SimpleLame.close();
                        Looper.myLooper().quit();
                    }
                }
            }
        };
        ready.countDown();
        Looper.loop();
    }

    /** The thread's handler, once its Looper runs (waits for it). */
    public Handler getHandler() {
        try {
            ready.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    /** Encodes one chunk from the ring buffer; returns the PCM bytes taken (0 when it is empty). */
    private int processData() throws IOException {
        int read = ringBuffer.read(pcm, pcm.length);
        if (read > 0) {
            int count = read / 2;
            ByteBuffer.wrap(pcm, 0, read).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples, 0, count);
            int encoded = SimpleLame.encode(samples, samples, count, mp3Buffer);
            if (encoded > 0) {
                os.write(mp3Buffer, 0, encoded);
            }
        }
        return read;
    }
}

package com.obdetia.americanread.common.record;

/**
 * A fixed-size byte ring buffer between a PCM writer and the DataEncodeThread that reads it;
 * both sides may run on different threads.
 */
public class RingBuffer {
    private final byte[] data;
    private int readPos;
    private int size;

    public RingBuffer(int capacity) {
        data = new byte[Math.max(capacity, 0)];
    }

    /** Copies up to count bytes of buffer in, as many as there is room for; returns how many. */
    public synchronized int write(byte[] buffer, int count) {
        int n = Math.min(count, data.length - size);
        for (int i = 0; i < n; i++) {
            data[(readPos + size + i) % data.length] = buffer[i];
        }
        size += n;
        return n;
    }

    /** Moves up to count bytes out into buffer; returns how many (0 when empty). */
    public synchronized int read(byte[] buffer, int count) {
        int n = Math.min(count, size);
        for (int i = 0; i < n; i++) {
            buffer[i] = data[(readPos + i) % data.length];
        }
        readPos = n == 0 ? readPos : (readPos + n) % data.length;
        size -= n;
        return n;
    }
}

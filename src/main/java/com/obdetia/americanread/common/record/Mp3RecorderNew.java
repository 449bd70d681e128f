/*
 * Converts a whole raw PCM file to an MP3 in the given directory, blocking the caller until
 * encoding ends. The three-argument startEncode reads the input with a single read call into a
 * byte array and pushes it into a RingBuffer shared with a DataEncodeThread. It then posts message
 * 1 to that thread's handler and joins it, so the output stream is closed only after the thread
 * has finished writing. The five-argument overload wraps this and reports to a Handler.
 */
package com.obdetia.americanread.common.record;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Encodes one raw PCM file to MP3 through SimpleLame and a DataEncodeThread, blocking until
 * encoding ends; the 5-argument form reports the result to a handler.
 */
public class Mp3RecorderNew {
    private static final int BIT_RATE = 32;
    private static final int DEFAULT_SAMPLING_RATE = 16000;
    private byte[] buffer;
    private int bufferSize;
    private DataEncodeThread encodeThread;
    private File mp3File;
    private FileOutputStream os = null;
    private RingBuffer ringBuffer;
    private int samplingRate;

    public Mp3RecorderNew(int samplingRate, int bitsPerSample, PCMFormat format) {
        // Only the sampling rate is stored, and startEncode hands it to SimpleLame.init.
        this.samplingRate = samplingRate;
    }

    public Mp3RecorderNew() {
        this(DEFAULT_SAMPLING_RATE, 16, PCMFormat.PCM_16BIT);
    }

    public void startEncode(File file, String dirPath, String fileName) throws Exception {
        FileInputStream fileInputStream;
        if (file.exists()) {
            fileInputStream = new FileInputStream(file);
            // The buffer is sized to the whole file so that one read can take it all. If the file
            // does not exist, bufferSize keeps its earlier value (0 on a fresh instance) and
            // nothing is read.
            this.bufferSize = fileInputStream.available();
        } else {
            fileInputStream = null;
        }
        // The ring holds ten times the file size; a 32000-byte file gives a 320000-byte ring.
        this.ringBuffer = new RingBuffer(this.bufferSize * 10);
        this.buffer = new byte[this.bufferSize];
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
            Log.d("ContentValues", "Created directory");
        }
        this.mp3File = new File(dir, fileName);
        try {
            this.os = new FileOutputStream(this.mp3File);
        } catch (Exception e) {
            if (fileInputStream != null) {
                fileInputStream.close();
            }
            // The input stream is closed before rethrowing, so a failed output open does not leave
            // it open.
            throw e;
        }
        int rate = this.samplingRate;
        // The encoder is initialised before the encode thread starts and before any data reaches
        // the ring.
        SimpleLame.init(rate, 1, rate, BIT_RATE);
        this.encodeThread = new DataEncodeThread(this.ringBuffer, this.os, this.bufferSize);
        this.encodeThread.start();
        // A single read may return fewer than bufferSize bytes; only the bytes actually read are
        // queued.
        int read = fileInputStream != null ? fileInputStream.read(this.buffer) : 0;
        if (read > 0) {
            this.ringBuffer.write(this.buffer, read);
        }
        Message.obtain(this.encodeThread.getHandler(), 1).sendToTarget();
        // The caller waits here until the encode thread ends; closing os before this could cut off
        // output still being written.
        this.encodeThread.join();
        FileOutputStream fileOutputStream = this.os;
        if (fileOutputStream != null) {
            fileOutputStream.close();
        }
        if (fileInputStream != null) {
            fileInputStream.close();
        }
    }

    /**
     * Encodes as above, then sends h what=1001 with data filePath (the MP3) and filePage (page),
     * or what=1002 if encoding failed.
     */
    public void startEncode(File file, String dirPath, String fileName, Handler h, int page) {
        try {
            startEncode(file, dirPath, fileName);
        } catch (Exception e) {
            Log.e("ContentValues", "encode failed", e);
            h.sendEmptyMessage(1002);
            return;
        }
        Message msg = h.obtainMessage(1001);
        Bundle data = new Bundle();
        // mp3File was set by the blocking call above, so the path names the finished file.
        data.putString("filePath", this.mp3File.getAbsolutePath());
        data.putInt("filePage", page);
        msg.setData(data);
        h.sendMessage(msg);
    }
}

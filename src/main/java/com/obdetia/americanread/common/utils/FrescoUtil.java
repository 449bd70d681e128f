/*
 * Fetches a picture's encoded bytes through the Fresco image pipeline and copies them to a file
 * once they arrive. The method returns at once, and the subscriber does the work later. A missing
 * result or a failed fetch writes nothing, and a failed write is only logged.
 */
package com.obdetia.americanread.common.utils;

import android.content.Context;
import android.net.Uri;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps a copy of a network picture: Fresco fetches its bytes, which are written to dir + fileName.
 */
public class FrescoUtil {

    public static void savePicture(final String dir, final String fileName, String url, Context context) {
        // fetchEncodedImage yields the bytes as served, so the file keeps the original encoding
        // rather than a decoded bitmap.
        DataSource<CloseableReference<PooledByteBuffer>> source = Fresco.getImagePipeline()
                .fetchEncodedImage(ImageRequest.fromUri(Uri.parse(url)), context);
        // CallerThreadExecutor runs the callbacks on the thread that delivers the result, so the
        // write happens there and not on the thread that called savePicture.
        source.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                CloseableReference<PooledByteBuffer> ref = dataSource.getResult();
                if (ref == null) {
                    return;
                }
                new File(dir).mkdirs();
                try (InputStream in = new PooledByteBufferInputStream(ref.get());
                     OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    LogUtils.e("savePicture " + e.getMessage());
                } finally {
                    // The reference from getResult is owned here; closing it in finally returns
                    // the pooled buffer to its pool even when the write fails.
                    CloseableReference.closeSafely(ref);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                LogUtils.e("savePicture failed " + fileName);
            }
        }, CallerThreadExecutor.getInstance());
    }
}

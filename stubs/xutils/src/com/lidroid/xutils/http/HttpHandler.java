// Replacement for xUtils 2's HttpHandler, written from the app's callers (UTL_FileLoader,
// Dialog_DownProgressBar): one download, run on a background thread, whose start, progress,
// result and cancellation reach the RequestCallBack on the main looper. With autoResume an
// existing file is continued by a Range request; with autoRename the file takes the name that
// the reply's Content-Disposition gives.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHandler implements Runnable {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String url;
    private final File target;
    private final boolean autoResume;
    private final boolean autoRename;
    private final RequestCallBack<File> callBack;
    private volatile boolean cancelled;

    public HttpHandler(String url, File target, boolean autoResume, boolean autoRename, RequestCallBack<File> callBack) {
        this.url = url;
        this.target = target;
        this.autoResume = autoResume;
        this.autoRename = autoRename;
        this.callBack = callBack;
    }

    /** Stops the download; the callback then hears onCancelled instead of a result. */
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        main.post(callBack::onStart);
        HttpURLConnection connection = null;
        try {
            long done = autoResume && target.isFile() ? target.length() : 0;
            // This stub opens the request with HttpURLConnection on a plain thread, with fixed 15
            // s connect and 30 s read timeouts. xUtils 2 sends its requests through Apache
            // HttpClient instead.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            if (code >= 300) {
                fail("HTTP " + code + " " + connection.getResponseMessage());
                return;
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                done = 0;
            }
            long length = connection.getContentLengthLong();
            final long total = length < 0 ? -1 : done + length;
            File parent = target.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(target, append)) {
                byte[] buffer = new byte[8192];
                long percent = -1;
                int n;
                while (!cancelled && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0 && done * 100 / total != percent) {
                        percent = done * 100 / total;
                        final long current = done;
                        main.post(() -> callBack.onLoading(total, current, false));
                    }
                }
            }
            if (cancelled) {
                main.post(callBack::onCancelled);
                return;
            }
            final File result = autoRename ? renamed(connection.getHeaderField("Content-Disposition")) : target;
            main.post(() -> callBack.onSuccess(new ResponseInfo<>(result)));
        } catch (IOException | RuntimeException e) {
            fail(e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(final String message) {
        main.post(() -> {
            if (cancelled) {
                callBack.onCancelled();
            } else {
                callBack.onFailure(new HttpException(message), message);
            }
        });
    }

    private File renamed(String disposition) {
        int start = disposition == null ? -1 : disposition.indexOf("filename=");
        if (start >= 0) {
            String name = new File(disposition.substring(start + 9).split(";")[0].replace("\"", "").trim()).getName();
            File named = new File(target.getAbsoluteFile().getParentFile(), name);
            if (!name.isEmpty() && (named.equals(target.getAbsoluteFile()) || target.renameTo(named))) {
                return named;
            }
        }
        return target;
    }
}

// Replacement for xUtils 2's HttpUtils, written from the app's caller (UTL_FileLoader): a file
// download over HttpURLConnection on its own thread (see HttpHandler).
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class HttpUtils {

    public HttpHandler download(String url, String target, boolean autoResume, boolean autoRename,
                                RequestCallBack<File> callBack) {
        HttpHandler handler = new HttpHandler(url, new File(target), autoResume, autoRename, callBack);
        Thread thread = new Thread(handler, "HttpUtils download");
        thread.setDaemon(true);
        thread.start();
        return handler;
    }
}

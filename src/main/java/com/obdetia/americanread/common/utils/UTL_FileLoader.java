/*
 * Starts file downloads into a local path and reports their progress through optional TextViews
 * and Handler messages. Three of the methods hand a URL to xUtils HttpUtils.download, first
 * deleting any file already at the target path, and return the HttpHandler. loadUrlFileOss instead
 * asks an OSSClient for an object, copies the returned stream to disk itself and returns the
 * OSSAsyncTask. Callers tell outcomes apart by Message.what: 10001 carries a whole percentage in
 * obj, and 9501 carries an id taken from the saved file name. The OSS path also sends 10000 when
 * the request succeeds, and 11000 to a separate handler on any failure. The methods share no
 * state, and each call builds its own client.
 */
package com.obdetia.americanread.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UTL_FileLoader {

    //下载 • 工具方法文件
    public static HttpHandler loadUrlFile(final Context context, String url, String lcfile, final TextView txv_progress, final ProgressBar progressBar, final Handler mhandler){

        // An empty url shows a toast and returns null, so callers must null-check the result.
        // Otherwise the xUtils HttpHandler comes back at once, before any byte arrives, and the
        // callbacks below report the rest.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "请输入下载的路径", Toast.LENGTH_SHORT).show();
            return null;
        }
        // 文件本地存储路径


        File temp=new File(lcfile);
        LogUtils.e("lcfile： "+lcfile);
        // Removing an earlier file at lcfile makes the download start from an empty target instead
        // of leaving old content in place.
        if (temp.exists()) {
            temp.delete();
        }

        HttpUtils http = new HttpUtils();
        // 调用download方法开始下载
        HttpHandler handler = http.download(url, lcfile, true, true, new RequestCallBack<File>() {

            @Override
            public void onStart() {
                if (txv_progress != null) {
                    txv_progress.setText("开始");
                }
            }

            @Override
            public void onCancelled() {
                super.onCancelled();

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // Percent is integer division on longs: 512 of 2048 bytes gives 512*100/2048 = 25,
                // and 2047 of 2048 gives 99, so 100 is reached only when current equals total.
                long progress = current * 100 / total;
                // progressBar is only checked for null here, and that decides whether 10001
                // messages go out. The bar itself is not updated in this method.
                if (progressBar != null) {
                    int ret = (int) progress;
                    LogUtils.e(" progressBar      " + ret);
                    if (mhandler != null) {
                        Message msg = new Message();
                        msg.what = 10001;
                        msg.obj=ret;
                        mhandler.sendMessage(msg);
                    }

                }
                if (txv_progress != null) {
                    txv_progress.setText(progress + "%");
                }

            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                // 9503 is sent only when both a progress TextView and mhandler were given, and it
                // always goes out before 9501.
                if (txv_progress != null) {
                    txv_progress.setText("OK");
                    if (mhandler != null) {
                        Message msg = new Message();
                        msg.what = 9503;
                        mhandler.sendMessage(msg);
                    }

                }
                // The id is the saved file's name up to its first dot, e.g. 1234.zip gives 1234
                // and a.b.zip gives a.
                String bookid = responseInfo.result.getName().split("\\.")[0];
                if (mhandler != null) {
                    Message msg = new Message();
                    msg.what = 9501;// 成功
                    msg.obj = bookid;
                    LogUtils.e("bookid："+bookid);
                    mhandler.sendMessage(msg);
                }



                LogUtils.e("responseInfo："+responseInfo.result.getName());

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (txv_progress != null) {
                    txv_progress.setText("请重新下载");
                }
                // 9502 goes out whenever mhandler is non-null, with or without a progress view.
                if (mhandler != null) {
                    Message msg1 = new Message();
                    msg1.what = 9502;
                    mhandler.sendMessage(msg1);
                }
                LogUtils.e(error.getMessage());
            }

        });
        return handler;
    }


    //下载 • 头像文件
    public static HttpHandler loadUrlFile2(final Context context, String path, String localPath, final TextView tv_progress, final SimpleDraweeView faceView, final Handler mhandler) {


        // The base URL is prepended, so the empty check below fires only when both parts are
        // empty; a null path becomes the text null appended to the base.
        String httpurl= httpUrlsParms.BASE_RSC_URL+path;
        LogUtils.e("loadUrlFile2  httpurl  "+httpurl);
        LogUtils.e("loadUrlFile2  lcfile  "+localPath);
        if (TextUtils.isEmpty(httpurl)) {
            Toast.makeText(context, "请输入下载的路径", Toast.LENGTH_SHORT).show();
            return null;
        }
        // 文件本地存储路径

        File temp = new File(localPath);
        // Same as in loadUrlFile: the target starts empty rather than keeping an earlier file.
        if (temp.exists()) {
            temp.delete();
        }

        HttpUtils http = new HttpUtils();

        // 调用download方法开始下载
        HttpHandler handler = http.download(httpurl, localPath, true, true, new RequestCallBack<File>() {

            @Override
            public void onStart() {
                if (tv_progress != null) {
                    tv_progress.setText("开始");
                }
            }

            @Override
            public void onCancelled() {
                super.onCancelled();

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                long progress = current * 100 / total;
                // faceView is only tested for null; it gates the 10001 messages and is never given
                // the image here.
                if (faceView != null) {
                    int ret = (int) progress;
                    LogUtils.e(" progressBar      " + ret);
                    if (mhandler != null) {
                        Message msg = new Message();
                        msg.what = 10001;
                        msg.obj=ret;
                        mhandler.sendMessage(msg);
                    }

                }
                if (tv_progress != null) {
                    tv_progress.setText(progress + "%");
                }

            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                if (tv_progress != null) {
                    tv_progress.setText("OK");
                }

                // Same first-dot rule as loadUrlFile, so avatar.v2.png gives avatar.
                String bookid = responseInfo.result.getName().split("\\.")[0];
                if (mhandler != null) {
                    Message msg = new Message();
                    msg.what = 9501;// 成功
                    msg.obj = bookid;
                    LogUtils.e("bookid："+bookid);
                    mhandler.sendMessage(msg);
                }

                LogUtils.e("responseInfo："+responseInfo.result.getName());
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // This variant sends no message on failure; only the TextView and the log show it.
                if (tv_progress != null) {
                    tv_progress.setText("请重新下载");
                }

                LogUtils.e(error.getMessage());

            }
        });
        return handler;
    }

    //下载 • utility
    public static HttpHandler loadUrlFile3(final Context context, String url, String lcfile, final TextView txv_progress, final Handler mhandler){

        // Differs from loadUrlFile in three ways: 10001 goes out whenever mhandler is non-null,
        // success shows different text, and 9501 carries the full file name.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "请输入下载的路径", Toast.LENGTH_SHORT).show();
            return null;
        }
        // 文件本地存储路径


        File temp=new File(lcfile);
        LogUtils.e("lcfile： "+lcfile);
        if (temp.exists()) {
            temp.delete();
        }

        HttpUtils http = new HttpUtils();
        // 调用download方法开始下载
        HttpHandler handler = http.download(url, lcfile, true, true, new RequestCallBack<File>() {

            @Override
            public void onStart() {
                if (txv_progress != null) {
                    txv_progress.setText("开始");
                }
            }

            @Override
            public void onCancelled() {
                super.onCancelled();

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // Same integer percent as loadUrlFile: 1 MB of 4 MB gives 25.
                long progress = current * 100 / total;
                  int ret = (int) progress;
                    LogUtils.e(" progressBar      " + ret);

                if (mhandler != null) {
                    Message msg = new Message();
                    msg.what = 10001;
                    msg.obj=ret;
                    mhandler.sendMessage(msg);
                }



                if (txv_progress != null) {
                    txv_progress.setText(progress + "%");
                }

            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                if (txv_progress != null) {
                    txv_progress.setText("开始升级安装");
                }

                // 文件名称 ，
                String bookid = responseInfo.result.getName();
                // obj keeps the extension here, e.g. x.zip stays x.zip, unlike the first-dot split
                // in the other methods.
                if (mhandler != null) {
                    Message msg = new Message();
                    msg.what = 9501;// 成功
                    msg.obj = bookid;
                    LogUtils.e("bookid："+bookid);
                    mhandler.sendMessage(msg);
                }

                LogUtils.e("responseInfo："+responseInfo.result.getName());


            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (txv_progress != null) {
                    txv_progress.setText("请重新下载");
                }

                LogUtils.e(error.getMessage());

            }

        });
        return handler;
    }

//    下载ossFile
    public static OSSAsyncTask loadUrlFileOss(Context context,String httpurl,String lcfile,final Handler mhandler,final Handler diaHandler){

        // The endpoint comes from httpUrlsParms, and a new OSSClient is built on every call, using
        // the application context rather than the caller's.
        String endpoint = httpUrlsParms.DOWN_OSS_URL;

        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
        OSS oss = new OSSClient(context.getApplicationContext(), endpoint, credentialProvider);
        // httpurl is used as the object key inside the readrsc bucket, not as a full URL.
        GetObjectRequest get = new GetObjectRequest("readrsc",httpurl);
        LogUtils.e("httpurl  "+httpurl);
        LogUtils.e("lcfile   "+lcfile);
        // The task returns immediately. All file writing and messaging happen later in these
        // callbacks.
        OSSAsyncTask task = oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                LogUtils.e("OSSAsyncTask onSuccess  ");
                // 请求成功
                if (mhandler!=null){
                    Message msg = new Message();
                    // 10000 means the server answered; it is sent before any byte is written, so a
                    // later 11000 can still follow.
                    msg.what =10000 ;
                    mhandler.sendMessage(msg);
                }


                InputStream inputStream = result.getObjectContent();
                long length = result.getContentLength();

                File zipFile = new File(staticParms.LOCALPATH_ZIP);
                // The zip directory is made first so that creating lcfile can succeed when lcfile
                // lies inside it.
                if (!(zipFile.exists() && zipFile.isDirectory())) {
                    boolean creadok = FileUtils.mkdir(staticParms.LOCALPATH_ZIP);//创建文件夹
                    LogUtils.e("创建文件夹  " + staticParms.LOCALPATH_ZIP + "  " + creadok);
                }

                File file = new File(lcfile);

                if (file.exists()&&file.isFile()) {
                    file.delete();
                }
                try {
                    file.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                    // If createNewFile throws, only the directory is retried. Opening the
                    // FileOutputStream below then either works or lands in the
                    // FileNotFoundException branch.
                    if (!(zipFile.exists() && zipFile.isDirectory())) {
                        FileUtils.mkdir(staticParms.LOCALPATH_ZIP);//创建文件夹
                    }


                }

                // The id is computed from lcfile's name before the copy starts, so it does not
                // depend on whether the copy succeeds.
                String bookid = FileUtils.getFileNameNoEx(file.getName());

                FileOutputStream fout= null;
                try {
                    fout = new FileOutputStream(lcfile);
                    byte[] buf = new byte[2048];
                    int len = 0;
                    long process = 0;
                    try {
                        while ((len = inputStream.read(buf)) != -1) {

                            fout.write(buf, 0, len);
                            process += len;
                            // length is the server's content length: after 4096 of 16384 bytes,
                            // ret is 25. One 10001 message goes out per 2048-byte read.
                            long ret = process*100/length;
                            if (mhandler != null) {
                                Message msg = new Message();
                                msg.what = 10001;
                                msg.obj=(int)ret;
                                mhandler.sendMessage(msg);
                            }

                        }
                        // 9501 with bookid is sent only after both streams are closed. An
                        // IOException during the copy closes both streams, removes the partial
                        // file and sends 11000 to diaHandler.
                        inputStream.close();
                        fout.close();
                        if (mhandler != null) {
                            Message msg = new Message();
                            msg.what = 9501;// 成功
                            msg.obj = bookid;
                            LogUtils.e("bookid："+bookid);
                            mhandler.sendMessage(msg);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        // This branch also runs when a close above fails after a full copy, so in
                        // that case 9501 is not sent, the file is deleted and 11000 is sent
                        // instead.
                        closeQuietly(inputStream);
                        closeQuietly(fout);
                        file.delete();
                        if (diaHandler != null) {
                            Message msg = new Message();
                            msg.what = 11000;
                            diaHandler.sendMessage(msg);
                        }
                    }
                } catch (FileNotFoundException e) {
                    // Here lcfile could not be opened: the input is closed and 11000 is sent, but
                    // nothing is deleted.
                    e.printStackTrace();
                    closeQuietly(inputStream);
                    if (diaHandler != null) {
                        Message msg = new Message();
                        msg.what = 11000;
                        diaHandler.sendMessage(msg);
                    }
                }

            }
            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                LogUtils.e("loadUrlFileOss  请求异常");
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e("ErrorCode", serviceException.getErrorCode());
                    LogUtils.e("RequestId", serviceException.getRequestId());
                    LogUtils.e("HostId", serviceException.getHostId());
                    LogUtils.e("RawMessage", serviceException.getRawMessage());
                }
                // 11000 is sent to diaHandler after any client or service error, as it is when the
                // local copy fails.
                if (diaHandler != null) {
                    Message msg = new Message();
                    msg.what = 11000;
                    diaHandler.sendMessage(msg);
                }
            }
        });

        return  task;
    }


    //下载 • 头像文件
    public static HttpHandler loadUrlFile2(Context context, String path, String localPath, final TextView tv_progress,final Handler mhandler) {


        // This overload has no face view, so 10001 goes out whenever mhandler is non-null;
        // otherwise it matches the six-argument loadUrlFile2.
        String httpurl= httpUrlsParms.BASE_RSC_URL+path;
        LogUtils.e("loadUrlFile2  httpurl  "+httpurl);
        LogUtils.e("loadUrlFile2  lcfile  "+localPath);
        if (TextUtils.isEmpty(httpurl)) {
            Toast.makeText(context, "请输入下载的路径", Toast.LENGTH_SHORT).show();
            return null;
        }
        // 文件本地存储路径

        File temp = new File(localPath);
        if (temp.exists()) {
            temp.delete();
        }

        HttpUtils http = new HttpUtils();

        // 调用download方法开始下载
        HttpHandler handler = http.download(httpurl, localPath, true, true, new RequestCallBack<File>() {

            @Override
            public void onStart() {
                if (tv_progress != null) {
                    tv_progress.setText("开始");
                }
            }

            @Override
            public void onCancelled() {
                super.onCancelled();

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                long progress = current * 100 / total;
                int ret = (int) progress;
                LogUtils.e(" progressBar      " + ret);
                if (mhandler != null) {
                    Message msg = new Message();
                    msg.what = 10001;
                    msg.obj=ret;
                    mhandler.sendMessage(msg);
                }

                if (tv_progress != null) {
                    tv_progress.setText(progress + "%");
                }

            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                if (tv_progress != null) {
                    tv_progress.setText("OK");
                }
                String bookid = responseInfo.result.getName().split("\\.")[0];
                if (mhandler != null) {
                    Message msg = new Message();
                    msg.what = 9501;// 成功
                    msg.obj = bookid;
                    LogUtils.e("bookid："+bookid);
                    mhandler.sendMessage(msg);
                }

                LogUtils.e("responseInfo："+responseInfo.result.getName());
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // As in the other loadUrlFile2, failure sends no Handler message.
                if (tv_progress != null) {
                    tv_progress.setText("请重新下载");
                }
                LogUtils.e(error.getMessage());

            }
        });
        return handler;
    }

    /**
     * A null argument is a no-op. An IOException on close is printed and swallowed, so cleanup in
     * the catch blocks above cannot throw.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

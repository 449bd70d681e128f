/*
 * Uploads a recorded audio file and saves a repeat-audio record on the server, then reports each
 * outcome to a YygdView. The constructor reads the user id from shared preferences and has the
 * view set up its sizes. An upload passes an .mp3 URL from the server to the view together with
 * the page id. A save fills the shared params map, sends it, Base64-decodes the reply and hands
 * the parsed result, or null on any failure, to the view's upData. onDestore cancels both requests
 * and drops the map.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.h5Web.NML_H5_AudioFileParam;
import com.obdetia.americanread.model.bean.H5RecordUpResultBean;
import com.obdetia.americanread.model.bean.RecordBookResult;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.view.YygdView;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

public class YygdPresent {
    /**
     * Read once in the constructor and sent with both the upload and the save request.
     */
    private String usr_id;
    private Context context;
    private YygdView mvpView;
    /**
     * Holds only the latest upload so onDestore can cancel it; each new upload overwrites it.
     */
    private RequestHandle repuestUploadSingleFile;
    /**
     * One map is reused by every save, so each call overwrites the same four keys. onDestore sets
     * it to null, so saveRepeatAudioRecored must not run after onDestore.
     */
    HashMap<String, String> params = new HashMap<>();

    private RequestHandle saveRecordAll;

    public YygdPresent(Context context, YygdView view) {
        this.context = context;
        this.mvpView = view;
        this.usr_id = sharedPref.getPrefInstance().getUsrId();
        // The view sets up its sizes as soon as the presenter exists, before any request is made.
        view.setHW();
    }

    public void repuestUploadSingleFile(NML_H5_AudioFileParam param, final Integer cur_page_id, int itemId) {
        // With no network the method shows a toast and returns, so no request is sent and the view
        // gets no callback.
        if (!httpConnectUtils.isOpenNetwork(context)) {
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        repuestUploadSingleFile = httpConnectUtils.uploadSingleFile(context, usr_id,
                String.valueOf(itemId),
                param, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        H5RecordUpResultBean h5RecordUpResultBean = JsonUtils.objectFromJson(responseString, H5RecordUpResultBean.class);
                        // If parsing yields null the reply is ignored: no toast is shown and the
                        // view is not called.
                        if (h5RecordUpResultBean != null) {
                            String url = h5RecordUpResultBean.getUrl();
                            if (!commonUtils.isEmpty(url)) {
                                // Only a non-empty URL ending in .mp3 counts as success. For
                                // example, "a/b.mp3" reaches setMp3Name with the page id, while
                                // "a/b.wav" or an empty URL shows the re-record toast.
                                if (!url.endsWith(".mp3")) {
                                    Toast.makeText(context, "音频上传失败，请重新录音...", Toast.LENGTH_SHORT).show();
                                } else {
                                    mvpView.setMp3Name(cur_page_id, url);
                                }
                            } else {
                                Toast.makeText(context, "音频上传失败，请重新录音...", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Toast.makeText(context, "音频上传失败，请重新录音...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                        Toast.makeText(context, "音频上传失败，请重新录音...", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Cancels the pending upload and save requests and drops the parameter map.
     */
    public void onDestore() {
        if (repuestUploadSingleFile != null) {
            repuestUploadSingleFile.cancel(true);
        }
        if (saveRecordAll != null) {
            saveRecordAll.cancel(true);
        }
        params=null;

    }

    /**
     * Sends the user id, the item id, the fixed type REPEAT_AUDIO and the uploaded audio file
     * name. Every outcome ends in exactly one upData call.
     */
    public void saveRepeatAudioRecored(String itemId, String audioFileName) {
        params.put("usr_id", usr_id);
        params.put("data_itm_id", itemId);
        params.put("data_itm_type", "REPEAT_AUDIO");
        params.put("tmpaudiofiles", audioFileName);
        String saveRepeatAudioRecored = httpUrlsParms.saveRepeatAudioRecored;
        saveRecordAll = httpConnectUtils.requestData(context, params, saveRepeatAudioRecored, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                RecordBookResult recordBookResult = null;
                try {
                    // The reply is Base64 text and is decoded before JSON parsing. A decode error
                    // or a null bean lands in the catch, which passes null to the view without a
                    // toast.
                    recordBookResult = JsonUtils.objectFromJson(new String(Base64.decode(responseString.getBytes(), Base64.DEFAULT)), RecordBookResult.class);
                    // Code 0 passes the bean to the view. Code -200 shows the network-error
                    // message, and any other code shows a retry message; in both of those cases
                    // the view receives null.
                    if (recordBookResult.getResultCode() == 0) {
                        mvpView.upData(recordBookResult);
                    } else if (recordBookResult.getResultCode() == -200) {
                        mvpView.upData(null);
                        Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
                    } else {
                        mvpView.upData(null);
                        Toast.makeText(context, "加载失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mvpView.upData(null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // An HTTP failure clears the view and shows the service-error message.
                mvpView.upData(null);
                Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                mvpView.upData(null);
                Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

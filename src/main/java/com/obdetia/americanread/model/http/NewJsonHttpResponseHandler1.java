/*
 * Repeats the envelope-unwrapping flow of NewJsonHttpResponseHandler as a subclass, keeping its
 * own tag field. setPostTag is overridden to write that field, so the tag chosen by httpClient
 * reaches this class's onSuccess. That method reads datas, decodes it for tag 1 or 2 and hands
 * both objects to the four-argument onSuccess. An empty datas or any failure overload ends in
 * onNewFailure.
 */
package com.obdetia.americanread.model.http;

import android.util.Base64;

import com.loopj.android.http.AsyncHttpClient;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewJsonHttpResponseHandler1 extends NewJsonHttpResponseHandler {
    private static final String LOG_TAG = "NewJsonHttp";
    /**
     * Separate from the superclass's POST_TAG, which this class's setPostTag never writes.
     */
    private Integer POST_TAG = 0;

    @Override
    public void setPostTag(Integer POST_TAG) {
        this.POST_TAG = POST_TAG;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        LogUtils.e("response onSuccess " + response.toString());
        try {
            String datas = response.getString("datas");
            // commonUtils.isEmpty decides whether datas is usable; if it is not, the call becomes
            // a failure with a fixed message.
            if (!commonUtils.isEmpty(datas)) {
                if (POST_TAG == 1) {
                    JSONObject json;
                    try {
                        String tem = JsonUtils.decodeStr1(datas);
                        json = new JSONObject(new String(Base64.decode(tem, Base64.NO_CLOSE), "utf-8"));
                    } catch (Exception e) {
                        // On any exception from decodeStr1, Base64 or parsing, this falls back to
                        // the response with datas set to an empty string, which is the same object
                        // put returns.
                        json = response.put("datas", "");
                    }
                    onSuccess(statusCode, headers, response, json);
                } else if (POST_TAG == 2) {
                    JSONObject json;
                    try {
                        String tem = JsonUtils.decodeStr2(datas);
                        json = new JSONObject(new String(Base64.decode(tem, Base64.NO_CLOSE), "utf-8"));
                    } catch (Exception e) {
                        json = response.put("datas", "");
                    }
                    onSuccess(statusCode, headers, response, json);
                } else {
                    // A tag other than 1 or 2 skips decoding, so the second argument is the
                    // response itself, now with an empty datas.
                    onSuccess(statusCode, headers, response, response.put("datas", ""));
                }
            } else {
                onNewFailure(statusCode, headers, null, null, "datas数据获取错误", null);
            }
        } catch (JSONException e) {
            // Reached when the response has no datas key, so overrides must expect null for both
            // objects.
            onSuccess(statusCode, headers, null, null);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response, JSONObject datasjson) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Logs a warning and forwards only the JSONObject payload and throwable to onNewFailure.
        AsyncHttpClient.log.w(LOG_TAG, "onFailure(int, Header[], Throwable, JSONObject) was not overriden, but callback was received", throwable);
        onNewFailure(statusCode, headers, errorResponse, null, null, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        AsyncHttpClient.log.w(LOG_TAG, "onFailure(int, Header[], Throwable, JSONArray) was not overriden, but callback was received", throwable);
        onNewFailure(statusCode, headers, null, errorResponse, null, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // Here the raw response text fills the responseStr slot of onNewFailure.
        AsyncHttpClient.log.w(LOG_TAG, "onFailure(int, Header[], String, Throwable) was not overriden, but callback was received", throwable);
        onNewFailure(statusCode, headers, null, null, responseString, throwable);
    }

    @Override
    public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponseJson, JSONArray errorResponseArray, String responseStr, Throwable t) {
        LogUtils.e("LIYM onNewFailure " + responseStr);
    }
}

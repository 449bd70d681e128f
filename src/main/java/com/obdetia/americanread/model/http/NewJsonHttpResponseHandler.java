/*
 * Unwraps the server's JSON envelope before app code sees it. The HTTP library calls onSuccess
 * with the parsed response. The handler reads the datas field and, by the tag httpClient set
 * through setPostTag, runs it through decodeStr1 or decodeStr2. It then Base64-decodes the result
 * and parses the UTF-8 text as a second JSONObject. Subclasses override the four-argument
 * onSuccess and onNewFailure, which receives every failure overload and an empty datas.
 */
package com.obdetia.americanread.model.http;

import android.util.Base64;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewJsonHttpResponseHandler extends JsonHttpResponseHandler {
    private static final String LOG_TAG = "NewJsonHttp";
    /**
     * 0 means no decoding; 1 and 2 select decodeStr1 or decodeStr2, paired with encryptStr1 or
     * encryptStr2 in httpClient.
     */
    private Integer POST_TAG = 0;

    public void setPostTag(Integer POST_TAG) {
        this.POST_TAG = POST_TAG;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        LogUtils.e("response onSuccess " + response.toString());
        try {
            // getString throws JSONException when datas is missing, and the catch below then
            // reports null for both objects.
            String datas = response.getString("datas");
            if (!commonUtils.isEmpty(datas)) {
                if (POST_TAG == 1) {
                    JSONObject json;
                    try {
                        String tem = JsonUtils.decodeStr1(datas);
                        json = new JSONObject(new String(Base64.decode(tem, Base64.NO_CLOSE), "utf-8"));
                    } catch (Exception e) {
                        // JSONObject.put returns the same object, so any decode or parse failure
                        // passes the original response with datas replaced by an empty string.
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
                    // With any other tag there is no decoding, and the response itself, with datas
                    // blanked, becomes both arguments.
                    onSuccess(statusCode, headers, response, response.put("datas", ""));
                }
            } else {
                // An empty datas counts as a failure with a fixed message and no payload or
                // throwable.
                onNewFailure(statusCode, headers, null, null, "datas数据获取错误", null);
            }
        } catch (JSONException e) {
            onSuccess(statusCode, headers, null, null);
        }
    }

    /**
     * An empty hook; datasjson is the decoded payload or the response with datas blanked.
     */
    public void onSuccess(int statusCode, Header[] headers, JSONObject response, JSONObject datasjson) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Each failure overload logs a warning and forwards to onNewFailure with only its own
        // payload slot filled.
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
        AsyncHttpClient.log.w(LOG_TAG, "onFailure(int, Header[], String, Throwable) was not overriden, but callback was received", throwable);
        onNewFailure(statusCode, headers, null, null, responseString, throwable);
    }

    public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponseJson, JSONArray errorResponseArray, String responseStr, Throwable t) {
        LogUtils.e("LIYM onNewFailure " + responseStr);
    }
}

/*
 * Sends requests through one shared AsyncHttpClient set for ports 80 and 443. The JSON posts add
 * device and session fields to the caller's JSONObject, Base64-encode it, encrypt it with
 * encryptStr1 or encryptStr2 and send it as the form field json. They then set the matching tag on
 * the handler, so its onSuccess decodes the reply the same way. Timeouts are stored on the shared
 * client, so each setting persists for later calls.
 */
package com.obdetia.americanread.model.http;

import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.sharedPref;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class httpClient {
    private static AsyncHttpClient client = new AsyncHttpClient();
    private static AsyncHttpClient httpsClient = new AsyncHttpClient(false, 80, 443);

    static {
        // Both clients start at 5000 ms. post, post0 and the GET overload raise httpsClient to
        // 15000 ms and nothing lowers it, so post1, post2 and post3 calls made after them also
        // wait 15000 ms.
        client.setTimeout(5000);
        httpsClient.setTimeout(5000);
    }

    /**
     * The caller's object is changed in place, and any key it already has is overwritten. For
     * example, {"id":5} gains devcode, appVersion, exekey and dev_version, is Base64-encoded on
     * one line and is then passed through encryptStr1.
     */
    public static RequestHandle post1(Context context, String url, JSONObject json, NewJsonHttpResponseHandler handler) {
        // logged before the session key is added
        LogUtils.e("post json:  " + url + json.toString());
        try {
            json.put("devcode", staticParms.devcode);
            json.put("appVersion", "RAZCN_ANDROID_" + staticParms.appVersion);
            json.put("exekey", sharedPref.getPrefInstance().getExekey());
            json.put("dev_version", staticParms.dev_version);
        } catch (JSONException e) {
            // A failed put is only printed, and the request still goes out with the fields added
            // so far.
            e.printStackTrace();
        }
        RequestParams parms = new RequestParams();
        // getBytes uses the platform default charset, and NO_WRAP keeps the Base64 text on a
        // single line.
        String args = Base64.encodeToString(json.toString().getBytes(), Base64.NO_WRAP);
        parms.put("json", JsonUtils.encryptStr1(args));
        if (staticParms.ifGuest) {
            parms.put("appmode", "guest");
        }
        // The tag is set before posting, so the handler knows the scheme when the reply arrives.
        handler.setPostTag(1);
        return httpsClient.post(context, url, parms, handler);
    }

    /**
     * Like post1, but the scheme depends on staticParms.ifGuest. Guests get encryptStr1,
     * appmode=guest and tag 1; others get encryptStr2 and tag 2, so encryption and decoding stay
     * paired.
     */
    public static RequestHandle post2(Context context, String url, JSONObject json, NewJsonHttpResponseHandler handler) {
        // logged before the session key is added
        LogUtils.e("post json:  " + url + json.toString());
        try {
            json.put("devcode", staticParms.devcode);
            json.put("appVersion", "RAZCN_ANDROID_" + staticParms.appVersion);
            json.put("exekey", sharedPref.getPrefInstance().getExekey());
            json.put("dev_version", staticParms.dev_version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams parms = new RequestParams();
        parms.setContentEncoding("UTF-8");
        String args = Base64.encodeToString(json.toString().getBytes(), Base64.NO_WRAP);
        if (staticParms.ifGuest) {
            parms.put("json", JsonUtils.encryptStr1(args));
            parms.put("appmode", "guest");
            handler.setPostTag(1);
        } else {
            parms.put("json", JsonUtils.encryptStr2(args));
            handler.setPostTag(2);
        }
        return httpsClient.post(context, url, parms, handler);
    }

    /**
     * Uses a RequestParams the caller built, so extra form fields travel beside the encrypted
     * json. It always uses encryptStr1 and tag 1 and never adds appmode, even for guests.
     */
    public static RequestHandle post3(Context context, String url, JSONObject json, RequestParams parms, NewJsonHttpResponseHandler handler) {
        // logged before the session key is added
        LogUtils.e("post json:  " + url + json.toString());
        try {
            json.put("devcode", staticParms.devcode);
            json.put("appVersion", "RAZCN_ANDROID_" + staticParms.appVersion);
            json.put("exekey", sharedPref.getPrefInstance().getExekey());
            json.put("dev_version", staticParms.dev_version);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        parms.setContentEncoding("UTF-8");
        String args = Base64.encodeToString(json.toString().getBytes(), Base64.NO_WRAP);
        parms.put("json", JsonUtils.encryptStr1(args));
        handler.setPostTag(1);
        return httpsClient.post(context, url, parms, handler);
    }

    /**
     * Adds the four common fields as plain form parameters with no Base64 or encryption, after
     * logging the parms, and sets the shared timeout to 15000 ms.
     */
    public static RequestHandle post(Context context, String url, RequestParams parms, TextHttpResponseHandler handler) {
        LogUtils.e("post parms:  " + url + parms.toString());
        parms.put("devcode", staticParms.devcode);
        parms.put("appVersion", "RAZCN_ANDROID_" + staticParms.appVersion);
        parms.put("exekey", sharedPref.getPrefInstance().getExekey());
        parms.put("dev_version", staticParms.dev_version);

        httpsClient.setTimeout(15000);
        return httpsClient.post(context, url, parms, handler);
    }

    /**
     * Caller's parms plus encryptStr1 json, appmode=guest for guests, tag 1 and the 15000 ms
     * timeout.
     */
    public static RequestHandle post0(Context context, String url, JSONObject json, RequestParams parms, NewJsonHttpResponseHandler handler) {
        // logged before the session key is added
        LogUtils.e("post json:  " + url + json.toString());
        try {
            LogUtils.e("post parms:  " + url + parms.toString());
            json.put("devcode", staticParms.devcode);
            json.put("appVersion", "RAZCN_ANDROID_" + staticParms.appVersion);
            json.put("exekey", sharedPref.getPrefInstance().getExekey());
            json.put("dev_version", staticParms.dev_version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String args = Base64.encodeToString(json.toString().getBytes(), Base64.NO_WRAP);
        String ENjson = JsonUtils.encryptStr1(args);
        if (staticParms.ifGuest) {
            parms.put("appmode", "guest");
        }
        handler.setPostTag(1);
        parms.setContentEncoding("UTF-8");
        parms.put("json", ENjson);
        httpsClient.setTimeout(15000);
        return httpsClient.post(context, url, parms, handler);
    }

    /**
     * Fetches url and shows the raw body in a short toast on context; it returns null rather than
     * a RequestHandle.
     */
    public static RequestHandle getWeixin(final Context context, String url, NewJsonHttpResponseHandler handler) {

        httpsClient.get(url, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // new String decodes the bytes with the platform default charset.
                String str = new String(responseBody);

                Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
        return null;
    }

    /**
     * This overload issues a GET and raises the shared timeout to 15000 ms.
     */
    public static RequestHandle post(String url, TextHttpResponseHandler handler) {
        httpsClient.setTimeout(15000);
        return httpsClient.get(url, handler);
    }


}

/*
 * Loads the signed-in user's course data for the class screen and passes it to the view. The
 * constructor prepares the view, reads the user id from shared preferences and sends the request
 * at once. A result code of 0 is parsed into UserCourse and handed to setData, and onDestore
 * cancels a pending request and drops the parameter map.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.UserCourse;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.MyClassActivity;
import com.obdetia.americanread.uiCommon.view.MyClassView;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyClassPresenter {
    /**
     * Request parameters, reused by each call to getData; set to null in onDestore.
     */
    HashMap<String, String> params = new HashMap<String, String>();
    MyClassActivity context;
    MyClassView mvpView;
    private RequestHandle repuestGetUserInfo;
    private String usr_id;

    /**
     * setHW and initAdapter run before getData, so the adapter exists before any reply can reach
     * setData.
     */
    public MyClassPresenter(MyClassActivity context, MyClassView mvpView) {
        this.context = context;
        this.mvpView = mvpView;
        mvpView.setHW();
        mvpView.initAdapter();
        // The user id is read once here; later calls to getData use this copy.
        usr_id = sharedPref.getPrefInstance().getUsrId();
        getData();
    }

    private void getData() {
        if (!httpConnectUtils.isOpenNetwork(context)) {
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // params is null after onDestore, so it is recreated instead of cleared.
        if (params != null) {
            params.clear();
        } else {
            params = new HashMap<String, String>();
        }
        params.put("usr_id", usr_id);
        repuestGetUserInfo = httpConnectUtils.requestData(context, params, httpUrlsParms.GetUserCourse, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response, JSONObject jsonObject) {
                try {
                    // A missing or non-numeric resultCode throws JSONException, which is caught
                    // and ignored, so the view keeps its current data.
                    int errorCode = jsonObject.getInt("resultCode");
                    switch (errorCode) {
                        case 0:
                            String string = jsonObject.toString();
                            LogUtils.e("GetUserInfo  " + string);
                            UserCourse bean = JsonUtils.objectFromJson(string, UserCourse.class);
                            // After setData, case 0 runs on into case 1's break; code 1 and any
                            // other code leave the view unchanged.
                            mvpView.setData(bean);
                        case 1:
                            break;
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray jsonobject2, String s, Throwable errorThrowable) {
                super.onNewFailure(statusCode, headers, errorResponse, jsonobject2, s, errorThrowable);
                Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onResume() {
        // Only re-initialises the view's data and sends no new request; the server fetch happens
        // once, in the constructor.
        mvpView.initData();
    }

    public void onDestore() {
        if (repuestGetUserInfo != null) {
            // true lets a request already in progress be interrupted, so no reply reaches the view
            // after it is destroyed.
            repuestGetUserInfo.cancel(true);
        }
        params = null;
    }
}

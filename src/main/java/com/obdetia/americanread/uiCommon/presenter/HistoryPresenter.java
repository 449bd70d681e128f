/*
 * Loads the user's course history as soon as it is built. The constructor prepares the view, reads
 * the user id and calls getData. getData posts the id to the step-course list endpoint and hands
 * the parsed UserHistoryCourse to the view. Only resultCode 0 updates the view, and onDestore
 * cancels the request and drops the params map.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.UserHistoryCourse;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.HistoryClassActivity;
import com.obdetia.americanread.uiCommon.view.HistoryMvpView;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryPresenter {
    HistoryMvpView mvpView;
    HistoryClassActivity context;
    private String usr_id;
    HashMap<String, String> params = new HashMap<>();
    private RequestHandle repuestData;

    public HistoryPresenter(HistoryClassActivity context,HistoryMvpView mvpView){
        this.context = context;
        this.mvpView = mvpView;
        // The view is set up before getData runs, so it is ready when a reply arrives.
        mvpView.setHW();
        mvpView.initAdapter();
        usr_id = sharedPref.getPrefInstance().getUsrId();
        getData();
    }
    private void getData() {
        // The offline check comes before loading is shown, so nothing needs hiding on this path.
        if (!httpConnectUtils.isOpenNetwork(context)) {
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // The map is cleared or rebuilt, so only usr_id is sent.
        if (params != null) {
            params.clear();
        }else {
            params = new HashMap<String,String>();
        } mvpView.loadding();
        params.put("usr_id", usr_id);
        repuestData =  httpConnectUtils.requestData(context, params,
                httpUrlsParms.GetUserStepCourseList,
                new NewJsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject timeline, JSONObject response) {
                        // Loading is hidden first, so every reply ends it whatever the code.
                        mvpView.loaddingDone();
                        // A reply missing resultCode is caught and ignored silently, leaving the
                        // view as it was.
                        try {
                            int resultCode = response.getInt("resultCode");
                            // A non-zero code leaves the view without data and shows no message.
                            if (resultCode == 0) {

                                String json = response.toString();
                                // The full reply is written to the log through LogUtils.e before
                                // it is parsed.
                                LogUtils.e("GetUserInfo  " + json);

                                UserHistoryCourse data = JsonUtils.objectFromJson(json, UserHistoryCourse.class);
                                mvpView.setData(data);

                            }
                        }  catch (JSONException e) {}


                    }
                    @Override
                    public void onNewFailure(int statusCode, Header[] headers,
                                             JSONObject errorResponse, JSONArray errorArray,
                                             String responseString, Throwable throwable) {
                        // The base handler runs before loading is hidden and a service error is
                        // shown.
                        super.onNewFailure(statusCode, headers, errorResponse,
                                errorArray, responseString, throwable);
                        mvpView.loaddingDone();
                        Toast.makeText(context, R.string.service_error,
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }



    /**
     * Cancels the pending list request; a params map set to null here would be rebuilt by getData.
     */
    public void onDestore() {
        if (repuestData!=null)
            repuestData.cancel(true);
        if (params!=null)
            params = null;
    }
}

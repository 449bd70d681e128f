/*
 * Drives the word-card screen: the constructor first shows the card list cached in shared
 * preferences, then each onResume fires two asynchronous requests (card statement report and card
 * list) with the stored user id and updates the lock state. Successful responses are parsed into
 * beans and handed to the view, and the fresh list response also replaces the cache, so the next
 * construction starts from the latest data. Both requests write into one shared params map, which
 * onDestore sets to null while cancelling both handles, so onDestore has to be the last call.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.content.Context;

import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.ShankaBean;
import com.obdetia.americanread.model.bean.ShankaStatementBean;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.view.ShanKaMvpViewy;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShanKaPresent {
    /**
     * Shared by both requests; each one puts only usr_id, so the map holds that single key and a
     * repeat put just overwrites it.
     */
    private HashMap<String, String> params = new HashMap<>();
    private String usr_id;
    private Context context;
    private ShanKaMvpViewy mvpView;
    private RequestHandle requestData;
    /**
     * Starts locked until resetIsLocked computes the real value and pushes it to the view.
     */
    private boolean isLocked = true;
    private RequestHandle requestStatementData;

    public ShanKaPresent(Context context, ShanKaMvpViewy mvpView) {
        this.context = context;
        // The user id is read once here, so a later change to the stored id is not seen by this
        // presenter.
        usr_id = sharedPref.getPrefInstance().getUsrId();
        this.mvpView = mvpView;

        // show cached card data before the network request returns
        loadRazLoaclData();

    }

    public void onDestore() {
        params = null;
        if (requestData != null) {
            requestData.cancel(true);
        }
        if (requestStatementData != null) {
            requestStatementData.cancel(true);
        }

    }

    /**
     * The role "student_tch" is never locked; any other role is locked only when the expiry day
     * count is negative, e.g. -1 locks while 0 stays unlocked.
     */
    public void resetIsLocked() {
        if (sharedPref.getPrefInstance().getUsrRole().equals("student_tch")) {
            isLocked = false;
        } else {
            if (sharedPref.getPrefInstance().getUsrExpDaycot() < 0) {
                isLocked = true;
            } else {
                isLocked = false;
            }
        }
        mvpView.setLocked(isLocked);
    }

    /**
     * Both requests are asynchronous, so setLocked from resetIsLocked normally reaches the view
     * before either response arrives.
     */
    public void onResume() {
        requestCardStatementData();
        requestData();
        resetIsLocked();
    }

    private void requestCardStatementData() {
        params.put("usr_id", usr_id);
        String url = httpUrlsParms.getWordCardRpt;
        requestStatementData = httpConnectUtils.requestData(context, params, url, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                try {
                    int resultCode = response.getInt("resultCode");
                    // A non-zero resultCode is dropped without notice, and the view keeps whatever
                    // statement it showed before.
                    if (resultCode == 0) {
                        ShankaStatementBean shankaStatementBean = JsonUtils.objectFromJson(response.toString(), ShankaStatementBean.class);
                        mvpView.statementBean(shankaStatementBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorArrayResponse, String responseString, Throwable throwable) {
                // Failures only go to the base handler; the view is not told.
                super.onNewFailure(statusCode, headers, errorResponse, errorArrayResponse, responseString, throwable);
            }
        });

    }

    private void loadRazLoaclData() {
        String shankaData = sharedPref.getPrefInstance().getShankaData();
        // With no cache the view gets nothing until the card list request succeeds.
        if (!commonUtils.isEmpty(shankaData)) {
            ShankaBean shankaBean = JsonUtils.objectFromJson(shankaData, ShankaBean.class);
            mvpView.ydrwBean(shankaBean);
        }
    }


    public void requestData() {
        params.put("usr_id", usr_id);
        String url = httpUrlsParms.getWordCardList;
        requestData = httpConnectUtils.requestData(context, params, url, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                try {
                    int resultCode = response.getInt("resultCode");
                    if (resultCode == 0) {
                        String res = response.toString();
                        ShankaBean shankaBean = JsonUtils.objectFromJson(res, ShankaBean.class);
                        mvpView.ydrwBean(shankaBean);
                        // The raw response string is cached after the view update, so
                        // loadRazLoaclData can parse it back with the same bean class.
                        sharedPref.getPrefInstance().setShankaData(res);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorArrayResponse, String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponse, errorArrayResponse, responseString, throwable);
            }
        });
    }


}

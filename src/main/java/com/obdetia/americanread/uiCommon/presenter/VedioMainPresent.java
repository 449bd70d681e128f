/*
 * Loads the video list for the main video screen as soon as the presenter is built, using a null
 * attribute value and page 1, while a progress dialog is shown. The request goes through
 * httpConnectUtils.getVideoList, and every outcome closes the dialog. With no network a toast
 * appears and nothing is sent; a resultCode other than 0, or a failed call, also ends in a toast.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.GetVideoList;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.VedioMainActivity;
import com.obdetia.americanread.uiCommon.view.VedioMainView;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VedioMainPresent {
    VedioMainView mvpView;
    private String usr_id;
    /**
     * These start values are what the constructor passes to the only request.
     */
    private String nowAttrValue=null;
    private int nowPage=1;
    VedioMainActivity activity;
    private ProgressDialog mDialog;
    private RequestHandle repuestGetVideoList;

    public VedioMainPresent(VedioMainActivity activity, VedioMainView mvpView) {
        this.activity=activity;
        this.mvpView=mvpView;
        usr_id= sharedPref.getPrefInstance().getUsrId();
        // Runs the request from the constructor, so the activity must be able to show a dialog
        // before this presenter is built.
        repuestGetVideoList(usr_id,nowAttrValue,nowPage);
    }

    private void repuestGetVideoList(String usr_id, String nowAttrValue, int nowPage) {
        try {
            // mDialog is passed in and reassigned, so each call works with one dialog reference
            // that every exit path below closes.
            mDialog = uiUtils.showProgressDialog("正在加载，请稍候...", activity, mDialog);
            if (!httpConnectUtils.isOpenNetwork(activity)) {
                uiUtils.closeProgressDialog(mDialog);
                Toast.makeText(activity, R.string.net_error, Toast.LENGTH_SHORT).show();
                return;
            }
            repuestGetVideoList=httpConnectUtils.getVideoList(activity, usr_id, nowAttrValue, nowPage, new NewJsonHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, JSONObject jsonObject, JSONObject response) {
                    uiUtils.closeProgressDialog(mDialog);
                    try {
                        // resultCode 0 marks success; the body is then logged and parsed with
                        // JsonUtils into GetVideoList.
                        int resultCode=response.getInt("resultCode");
                        if(resultCode==0){
                            String json=response.toString();
                            LogUtils.e("repuestGetVideoList   "+json);
                            GetVideoList getVideoList=JsonUtils.objectFromJson(json,GetVideoList.class);
                        }else{
                            Toast.makeText(activity,"视频列表获取失败",Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNewFailure(int httpCode, Header[] headers, JSONObject errorResponse, JSONArray arrayResponse, String responseString, Throwable throwable) {
                    // The base handler runs first, then the dialog closes and the service-error
                    // toast appears.
                    super.onNewFailure(httpCode, headers, errorResponse,arrayResponse, responseString, throwable);
                    uiUtils.closeProgressDialog(mDialog);
                    Toast.makeText(activity, R.string.service_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {

        }
    }
}

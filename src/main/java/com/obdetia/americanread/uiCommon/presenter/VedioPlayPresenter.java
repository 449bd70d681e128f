/*
 * Backs the video playing screen: it loads pages of the video list for the view, records a click
 * on a video, and decides whether content is locked for the current user. The constructor builds
 * the view's widgets and triggers its first refresh, and loadVideoList ends each normal outcome
 * with loadDataDone so the view can leave its loading state. Locked content opens a dialog that
 * sends guests to login and other users to the shop. onStop cancels the two stored requests, and a
 * Handler given to a second dialog reacts to three message codes.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.GetVideoList;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.LoginActivity;
import com.obdetia.americanread.uiCommon.activity.ShoppingActivity;
import com.obdetia.americanread.uiCommon.activity.vedioPlayActivity;
import com.obdetia.americanread.uiCommon.ui.WarningDialog;
import com.obdetia.americanread.uiCommon.view.VedioPlayMvpview;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VedioPlayPresenter {
    VedioPlayMvpview mvpview;
    vedioPlayActivity vedioPlayActivity;
    private WarningDialog dialog;
    private RequestHandle repuestGetVideoList;
    private String usr_id;
    private RequestHandle repuestGetVideoRscCmt;

    /**
     * Field initializers, including handler, run before this body whatever their textual position,
     * so handler is ready when norDialog is built here. The view is then set up in the order
     * initView, initAdapter, initRefresh, refresh.
     */
    public VedioPlayPresenter(vedioPlayActivity activity, VedioPlayMvpview mvpview, String usr_id) {
        this.mvpview=mvpview;
        this.vedioPlayActivity=activity;
        this.usr_id=usr_id;
        norDialog=new WarningDialog(activity,handler,"","");
        mvpview.initView();
        mvpview.initAdapter();
        mvpview.initRefresh();
        mvpview.refresh();
    }

    public void loadVideoList(String attrValue, int page) {
        try {
            // Offline, success and failure all call loadDataDone, so the view's loading state ends
            // in each case.
            if (!httpConnectUtils.isOpenNetwork(vedioPlayActivity)) {
                mvpview.loadDataDone();
                Toast.makeText(vedioPlayActivity, R.string.net_error, Toast.LENGTH_SHORT).show();
                return;
            }
            repuestGetVideoList = httpConnectUtils.getVideoList(vedioPlayActivity, usr_id, attrValue, page, new NewJsonHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, JSONObject jsonObject, JSONObject response) {
                    mvpview.loadDataDone();
                        try {
                            int resultCode=response.getInt("resultCode");
                            if(resultCode==0){
                                String json=response.toString();
                                LogUtils.e("repuestGetVideoList   "+json);
                                // The parsed list goes to the view only when resultCode is 0.
                                GetVideoList getVideoList=JsonUtils.objectFromJson(json,GetVideoList.class);
                                mvpview.doVedioListResponse(getVideoList);
                            }else{
                                Toast.makeText(vedioPlayActivity,"视频列表获取失败",Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                }

                @Override
                public void onNewFailure(int httpCode, Header[] headers, JSONObject errorResponse, JSONArray arrayResponse, String responseString, Throwable throwable) {
                    super.onNewFailure(httpCode, headers, errorResponse,arrayResponse, responseString, throwable);
                    mvpview.loadDataDone();
                    Toast.makeText(vedioPlayActivity, R.string.service_error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Each field keeps only the last handle, so this cancels the latest list request and the
     * latest click request.
     */
    public void onStop() {
        if(repuestGetVideoList!=null){
            repuestGetVideoList.cancel(true);
        }
        if(repuestGetVideoRscCmt!=null){
            repuestGetVideoRscCmt.cancel(true);
        }
    }

    boolean isLocked=true;
    /**
     * Users with role student_tch are never locked. Others are locked only when the stored day
     * count is below 0, so a count of 0 unlocks and -1 locks. equals is called on the stored role,
     * so a role must be stored.
     */
    public void resetIsLocked() {
        if(sharedPref.getPrefInstance().getUsrRole().equals("student_tch")){
            isLocked=false;
        }else{
            if(sharedPref.getPrefInstance().getUsrExpDaycot()<0){
                isLocked=true;
            }else{
                isLocked=false;
            }
        }
        mvpview.setLocked(isLocked);
    }

    HashMap<String,String> params=new HashMap<>();
    public void onDoLockedClick() {
        String mess=staticParms.ifGuest? "您还未登录,前去登录?":"您是未付费用户,前去商城?";
        dialog = new WarningDialog(vedioPlayActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDone();
            }
        }, "提示", mess);
        dialog.show();
    }

    private void toDone() {
        // dialog stays null until the first onDoLockedClick, and this check keeps a call before
        // then from opening a screen.
        if (dialog != null) {
            dialog.dismiss();
            if (staticParms.ifGuest) {
                Intent loginIntent = new Intent(vedioPlayActivity, LoginActivity.class);
                vedioPlayActivity.startActivity(loginIntent);
            } else {
                Intent shoppingIntent = new Intent(vedioPlayActivity, ShoppingActivity.class);
                vedioPlayActivity.startActivity(shoppingIntent);
            }
        }
    }
    /**
     * params is rebuilt when null and otherwise cleared, so each call sends just usr_id and
     * video_id.
     */
    public void doClickVideo(String id){
        if(params!=null){
            params.clear();
        }else{
            params=new HashMap<>();
        }
        params.put("usr_id",usr_id);
        params.put("video_id",id);
        // The network check comes after params are filled, so an offline call leaves them holding
        // this video's values.
        if(!httpConnectUtils.isOpenNetwork(vedioPlayActivity)){
            Toast.makeText(vedioPlayActivity,R.string.net_error,Toast.LENGTH_SHORT).show();
            return;
        }
        // The response is ignored; the handle is kept only so onStop can cancel the request.
        repuestGetVideoRscCmt=httpConnectUtils.requestData(vedioPlayActivity, params, "mob/saveVideoClick.ctl", new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject, JSONObject response) {

            }

            @Override
            public void onNewFailure(int httpCode, Header[] headers, JSONObject errorResponse, JSONArray arrayResponse, String responseString, Throwable throwable) {
                super.onNewFailure(httpCode, headers, errorResponse, arrayResponse, responseString, throwable);
            }
        });
    }

    /**
     * Built in the constructor and given handler, the only path through which the messages below
     * arrive.
     */
    private WarningDialog norDialog;
    /**
     * new Handler() binds to the Looper of the thread that builds the presenter, so messages are
     * handled on that thread.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // 2001 dismisses norDialog, 2002 and 2003 set and clear the shared ifCancle3GWarn
            // flag, and any other code does nothing.
            if (msg.what == 2001) {
                norDialog.dismiss();
            }else if(msg.what==2002){
                staticParms.ifCancle3GWarn=true;
            }else if(msg.what==2003){
                staticParms.ifCancle3GWarn=false;
            }

        }
    };
}

/*
 * Loads the user's course data for one step and asks the server to open a day within it. The
 * constructor reads position, course_id and historyClass from the activity's intent and prepares
 * the view before any request; onResume calls getData, so the data reloads each time the screen
 * resumes. getData and getOpen share one params map and one request handle, and onDestore cancels
 * the handle and drops the map, which either method recreates if called later.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.UserCourseByStep;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.ClassStepActivity;
import com.obdetia.americanread.uiCommon.view.ClsssStepView;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClsssStepPresenter {
    ClassStepActivity context;
    Intent getIntent;
    ClsssStepView mvpView;
    HashMap<String,String> params=new HashMap<>();
    private String usr_id;
    private RequestHandle repuestData;
    /**
     * Read from the intent extra position, defaulting to 1, and sent as the step in getData.
     */
    private final int position;
    private final String course_id;
    private final boolean historyClass;

    public ClsssStepPresenter(ClassStepActivity context,ClsssStepView mvpView){
        this.context=context;
        this.mvpView=mvpView;
        getIntent=context.getIntent();
        usr_id= sharedPref.getPrefInstance().getUsrId();
        position=getIntent.getIntExtra("position",1);
        course_id=getIntent.getStringExtra("course_id");
        historyClass=getIntent.getBooleanExtra("historyClass",false);
        mvpView.setHW();
        mvpView.initAdapter();
        // Title setup happens here in the constructor, after setHW and initAdapter and before any
        // data arrives.
        mvpView.setTitl(position,historyClass);
    }

    public void getData(){
        // Without a network only a toast appears; the view is not told and loading is not shown.
        if (!httpConnectUtils.isOpenNetwork(context)){
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (params==null){
            params=new HashMap<>();
        }else{
            params.clear();
        }
        params.put("usr_id",usr_id);
        params.put("course_id",course_id);
        params.put("step",""+position);
        mvpView.loadding();
        repuestData= httpConnectUtils.requestData(context,params, httpUrlsParms.GetUserCourseByStep, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                mvpView.loaddingDone();
                try {
                    // Only resultCode 0 updates the view; other codes and a missing resultCode
                    // leave it unchanged once loading ends.
                    if (response.getInt("resultCode") == 0) {
                        String s=response.toString();
                        LogUtils.e("GetUserInfo  "+s);
                        UserCourseByStep userCourseByStep = JsonUtils.objectFromJson(s,UserCourseByStep.class);
                        mvpView.setData(userCourseByStep);
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray jsonArray, String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponse, jsonArray, responseString, throwable);
                Toast.makeText(context, R.string.service_error,Toast.LENGTH_SHORT).show();
                mvpView.loaddingDone();
            }
        });
    }

    /**
     * Cancels only the latest request, since both methods write the same handle; params is set to
     * null, and both request methods rebuild it when null.
     */
    public void onDestore() {
        if (repuestData!=null) {
            repuestData.cancel(true);
        }
        if (params!=null){
            params=null;
        }
    }

    public void getOpen(int dayid) {
        // A one-element array lets the anonymous handler below set the result, since Java only
        // lets it capture effectively final locals.
        final boolean[] isOpen = {false};
        if (!httpConnectUtils.isOpenNetwork(context)){
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
             isOpen[0] =false;
            // The view always gets an open call: false with 0 here and on failure or a bad reply,
            // and with the server's resultCode otherwise. Example: resultCode 0 gives open(true,
            // 0), resultCode 3 gives open(false, 3).
            mvpView.open(isOpen[0],0);
            return;
        }
        if (params==null){
            params=new HashMap<>();
        }else{
            params.clear();
        }
        mvpView.loadding();
        params.put("usr_id",usr_id);
        params.put("day_id",""+dayid);
        repuestData= httpConnectUtils.requestData(context, params, httpUrlsParms.openCourseStepDay, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                mvpView.loaddingDone();
                try {
                    int resultCode = response.getInt("resultCode");
                    if (resultCode == 0) {
                        isOpen[0] =true;
                    }else{
                        isOpen[0] =false;
                    }
                    mvpView.open(isOpen[0],resultCode);
                } catch (JSONException e) {
                    isOpen[0] =false;
                    mvpView.open(isOpen[0],0);
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray jsonArray, String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponse, jsonArray, responseString, throwable);
                mvpView.loaddingDone();
                isOpen[0] =false;
                mvpView.open(isOpen[0],0);
                Toast.makeText(context, R.string.service_error,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reloads the step data each time the screen resumes; the constructor itself makes no request.
     */
    public void onResume() {
        getData();
    }
}

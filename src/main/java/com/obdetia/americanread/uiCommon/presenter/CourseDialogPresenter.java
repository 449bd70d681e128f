/*
 * Drives a course dialog: it reads a state code and data from the launching intent, hands them to
 * the view, then posts survey or level-down requests for the current user. commitSurvey sends a
 * difficulty choice and keeps the parsed reply in surveyBean. commitChangeSurvey's retest path
 * reads that reply, so a successful survey must come before retest is chosen. Both request methods
 * share the params map and the repuestData handle, and onDestroy cancels the handle and drops the
 * map.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.ReadBookResult;
import com.obdetia.americanread.model.bean.SaveUserSurveyBean;
import com.obdetia.americanread.model.bean.UserStepCourse;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.CePActivity;
import com.obdetia.americanread.uiCommon.ui.CourseDialog;
import com.obdetia.americanread.uiCommon.view.CourseDialogView;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseDialogPresenter {
     CourseDialogView mvpView;
     CourseDialog courseDialog;
     /**
      * Handle of the latest request; each new request overwrites it, so onDestroy can cancel only
      * the most recent one.
      */
     private RequestHandle repuestData;
     /**
      * Shared by both requests and never cleared between them; onDestroy sets it to null and each
      * request method rebuilds it when needed.
      */
     private HashMap<String,String> params = new HashMap<String,String>();
     private UserStepCourse bookData;
     private Intent getIntent;
     private String usr_id;
     /**
      * State code from the intent extra "state", 0 when absent; 7 brings book data, while 0, 1 and
      * 4 bring a read result.
      */
     private int state;
     /**
      * Set only by a reply with resultCode 0 in commitSurvey2; read by commitChangeSurvey when the
      * user picks retest.
      */
     private SaveUserSurveyBean surveyBean;
    public CourseDialogPresenter(CourseDialog courseDialog, CourseDialogView mvpView) {
        this.courseDialog = courseDialog;
        this.mvpView = mvpView;
        usr_id = sharedPref.getPrefInstance().getUsrId();
        getIntent = courseDialog.getIntent();
        state = getIntent.getIntExtra("state",0);
        if (state == 7){
            bookData = (UserStepCourse) getIntent.getSerializableExtra("bookData");
            mvpView.setBookData(bookData);
        }
        // Because state defaults to 0, an intent with no "state" extra also takes this branch and
        // passes whatever "readResult" holds, possibly null.
        if (state == 1|| state ==0 ||state ==4)
            mvpView.setBookReadData((ReadBookResult)getIntent.getSerializableExtra("readResult"));
        // The state is given to the view last, after any data setters above have run.
        mvpView.setState(state);


    }

    /**
     * A choose_type of 0 means no difficulty was picked, so only a prompt is shown and no request
     * goes out.
     */
    public void commitSurvey(int choose_type) {
        if (choose_type == 0){
            Toast.makeText(courseDialog,"请选择难度",Toast.LENGTH_SHORT).show();
        }else {
            commitSurvey2(choose_type);
        }


    }
    /**
     * Posts the choice with the user id. On resultCode 0 the whole reply is mapped to
     * SaveUserSurveyBean, stored and shown; any other code gives a failure toast. A reply without
     * resultCode only prints a stack trace.
     */
    private void commitSurvey2(final int choose_type) {
        if (!httpConnectUtils.isOpenNetwork(courseDialog)) {
            Toast.makeText(courseDialog, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // params is null after onDestroy, so it is rebuilt here instead of throwing.
        if (params == null) {
            params = new HashMap<String,String>();
        }
        params.put("choose_type", choose_type + "");
        params.put("usr_id", usr_id);
        repuestData =  httpConnectUtils.requestData(courseDialog, params, httpUrlsParms.saveUserSurvey, new NewJsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject timeline, JSONObject response) {
                try {
                    int resultCode = response.getInt("resultCode");
                    if (resultCode == 0) {
                        String json = response.toString();
                        surveyBean = JsonUtils.objectFromJson(json, SaveUserSurveyBean.class);
                        mvpView.setSurveyData(surveyBean);

                    }else{
                        Toast.makeText(courseDialog,"提交失败",Toast.LENGTH_SHORT).show();}
                }  catch (JSONException e) {
                    e.printStackTrace();
                }


            }
            @Override
            public void onNewFailure(int statusCode, Header[] headers,
                                     JSONObject errorResponse, JSONArray errorArray,
                                     String responseString, Throwable throwable) {
                // The base handler runs first, then a service error toast is shown.
                super.onNewFailure(statusCode, headers, errorResponse,
                        errorArray, responseString, throwable);
                Toast.makeText(courseDialog, R.string.service_error,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
    public void onDestroy(){
        if (repuestData!=null)
            repuestData.cancel(true);
        params = null;

    }

    /**
     * Acts on the follow-up choice: 0 prompts again, 3 posts a level-down, 2 closes the dialog and
     * 1 starts a retest; any other value does nothing.
     */
    public void commitChangeSurvey(int choose_type) {
        if (choose_type == 0){
            Toast.makeText(courseDialog,"请选择难度",Toast.LENGTH_SHORT).show();
        }else if (choose_type == 3){
            //降级
            saveDownUserLevel();
        }else if (choose_type == 2){
            //保持现有级别
            courseDialog.finish();
        } else if (choose_type == 1){
            //重测
            Intent intent = new Intent(courseDialog, CePActivity.class);
            // The extras ask CePActivity for a course retest keyed by the assessment id from the
            // earlier survey reply; surveyBean is still null if no survey succeeded.
            intent.putExtra("cpSjState", 1);
            intent.putExtra("isCourse", true);
            intent.putExtra("cpSjUsr_assessment",surveyBean.getAssess_id());
            courseDialog.startActivity(intent);
            // The dialog closes right after the new activity is started.
            courseDialog.finish();
        }
    }

    private void saveDownUserLevel() {
        if (!httpConnectUtils.isOpenNetwork(courseDialog)) {
            Toast.makeText(courseDialog, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (params == null) {
            params = new HashMap<String,String>();
        }
        // Only usr_id is put here and the map is not cleared, so a choose_type left by an earlier
        // survey is sent as well.
        params.put("usr_id", usr_id);
        repuestData =  httpConnectUtils.requestData(courseDialog, params, httpUrlsParms.saveDownUserLevel, new NewJsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject timeline, JSONObject response) {
                try {
                    int resultCode = response.getInt("resultCode");
                    if (resultCode == 0) {
                        // On success only the view is notified; the dialog stays open here.
                        mvpView.downUserLevelSucc();
                    }else{
                        Toast.makeText(courseDialog,"提交失败",Toast.LENGTH_SHORT).show();}
                }  catch (JSONException e) {
                    e.printStackTrace();
                }


            }
            @Override
            public void onNewFailure(int statusCode, Header[] headers,
                                     JSONObject errorResponse, JSONArray errorArray,
                                     String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponse,
                        errorArray, responseString, throwable);
                Toast.makeText(courseDialog, R.string.service_error,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}

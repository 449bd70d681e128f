/*
 * Loads a course list over HTTP and hands the parsed UserCourseItem to a PhonicCourseMvpView. The
 * constructor reads the user id and the saved lesson id for the given tab from sharedPref and
 * clears the view with changeUI(null). onResume then records the course type and requests data.
 * setlesson_id saves a new lesson id for the tab and requests again with the last course type.
 * Each request cancels the one before it, and onDestore cancels whatever handle is still held.
 */
package com.obdetia.americanread.uiCommon.view;

import android.content.Context;
import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.UserCourseItem;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhonicCoursePresent {
    private PhonicCourseMvpView mvpView;
    /**
     * Request parameters, reused and cleared on every call to getData.
     */
    HashMap<String, String> params = new HashMap<>();
    /**
     * While true, getData shows the loading indicator; onResume clears it only after its first
     * request, so later requests run without the indicator.
     */
    boolean isFirst = true;
    /**
     * Handle of the most recent request, kept so it can be cancelled by the next request or by
     * onDestore.
     */
    private RequestHandle repuestUserReloadding;
    private String usr_id;
    /**
     * Course type from the latest onResume; setlesson_id reuses it, so it is still null if
     * setlesson_id runs before any onResume.
     */
    private String course_type;
    private String lesson_id;
    private Context context;
    /**
     * Key under which the lesson id is read from and written to sharedPref.
     */
    private String coureTab;
    public PhonicCoursePresent(Context context, PhonicCourseMvpView mvpView, String coureTab) {
        this.context = context;
        this.mvpView = mvpView;
         this.usr_id = sharedPref.getPrefInstance().getUsrId();
        this.coureTab = coureTab;
        lesson_id = sharedPref.getPrefInstance().getNewPhonicLesson_id(coureTab);
        mvpView.changeUI(null);    }
    /**
     * Runs setHW and a fresh request on every resume; because isFirst is cleared after getData,
     * only the first resume's request shows the loader.
     */
    public void onResume( String courseType){
        mvpView.setHW();
        course_type=courseType;
        getData( courseType);
        if (isFirst) {
            isFirst = false;
        }
    }

    private void getData(String courseType) {
        if (params == null) {
            params = new HashMap<>();
        }
        String url = httpUrlsParms.getCourseList;
        // Clearing drops any lesson_id left from an earlier call, so a null lesson_id is simply
        // left out of this request.
        params.clear();
        // For example, usr_id u1, course type A and lesson id 3 give the parameters {usr_id=u1,
        // course_type=A, lesson_id=3}.
        params.put("usr_id", usr_id);
        params.put("course_type", courseType);
        if (lesson_id!=null)
            params.put("lesson_id", lesson_id);

        // Both callbacks call loaddingDone whether or not loadding was shown here.
        if (isFirst) {
            mvpView.loadding();
        }
        // Any earlier request is cancelled first, so only the newest handle is live and onDestore
        // cancels it.
        if (repuestUserReloadding != null)
            repuestUserReloadding.cancel(true);
        // The handler runs when the response arrives; onSuccess hides the loader before parsing,
        // and a non-zero resultCode only shows a short toast.
        repuestUserReloadding = httpConnectUtils.requestData(context, params, url, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response, JSONObject object) {
                mvpView.loaddingDone();
                try {
                    // getInt throws JSONException when resultCode is missing or not numeric; it is
                    // caught below, and the view then gets no changeUI call.
                    int resultCode = object.getInt("resultCode");
                    if (resultCode == 0) {
                        // Parses the whole response object into UserCourseItem; a null result
                        // leaves the view as it was.
                        UserCourseItem data = JsonUtils.objectFromJson(object.toString(),UserCourseItem.class);
                        if (data!=null){
                            mvpView.changeUI(data);
                        }
                    } else {
                        Toast.makeText(context, "没有数据", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject o, JSONArray rawJsonArray, String rawJsonData, Throwable throwable) {
                // Runs the parent handler first, then hides the loader and shows the service_error
                // string.
                super.onNewFailure(statusCode, headers, o, rawJsonArray, rawJsonData, throwable);
                mvpView.loaddingDone();
                Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Cancels the latest request handle, if one exists.
     */
    public void onDestore(){
        if (repuestUserReloadding!=null)
            repuestUserReloadding.cancel(true);
    }
      /**
       * Stores lessonId as a string in the field and in sharedPref under coureTab, then reloads
       * with the last course type; for example, 12 is saved as "12" and sent as lesson_id=12.
       */
      public void  setlesson_id(int lessonId){
        this.lesson_id=String.valueOf(lessonId);
          sharedPref.getPrefInstance().setgNewPhonicLesson_id(coureTab,lesson_id);
          getData(course_type);
      }
}

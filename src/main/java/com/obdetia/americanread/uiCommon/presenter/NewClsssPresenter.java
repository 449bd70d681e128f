/*
 * Turns a course screen's data loading and item taps into network requests, zip downloads and
 * activity launches, reporting back through the NewClsssView it was built with. The view's
 * lifecycle drives it: onResume fetches the day's course items through getData, and ondestory
 * cancels pending requests. setDayId, setLessonId and the tab setters fill the ids that go into
 * requests and launch payloads, so they must run before the calls that read them. A tapped item
 * goes through setNewDoListenClick, which builds an H5PostData, serialises it to JSON under
 * "rscmsg" and starts the matching activity; a book not yet on disk instead starts a download, and
 * the completion message re-enters the same click method. Results sent back by players arrive in
 * setResult, which reduces them to the finished code handed to the view on the next resume.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.Dialog_DownProgressBar;
import com.obdetia.americanread.common.ui.Dialog_Normal;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.h5Web.AbookVedioPlayActivity;
import com.obdetia.americanread.h5Web.Exercise.ExerciseMainActivity;
import com.obdetia.americanread.h5Web.Vocabulary.VocabularyActivity;
import com.obdetia.americanread.h5Web.h5ComEbookPlayerActivity;
import com.obdetia.americanread.h5Web.h5ComRecordActivity;
import com.obdetia.americanread.model.bean.CourseItemListBean;
import com.obdetia.americanread.model.bean.EventBusPostBean;
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.bean.RazBookList_bookItem;
import com.obdetia.americanread.model.bean.ReadBookResult;
import com.obdetia.americanread.model.bean.UserPhgCourseItem;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.Game.GameActivity;
import com.obdetia.americanread.uiCommon.activity.h5ComPlayActivity;
import com.obdetia.americanread.uiCommon.view.NewClsssView;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewClsssPresenter {
    Context context;
    /**
     * Static, so every instance of this presenter shares one day id; setDayId writes it through
     * this, but the value is class-wide.
     */
    private static int day_id;
    /**
     * Sent as data_id or data_orgn_id in every launch payload and as the "lesson_id" extra, so it
     * must be set before any click is handled.
     */
    private int lesson_id;

    /**
     * Replaced wholesale by getDownloadedBook each time a course list loads successfully, then
     * handed to the view.
     */
    private HashMap<String, Integer> localDownedMapList = new HashMap<String, Integer>();
    /**
     * One map reused by getData and getOpen; each clears it before filling, so a request built
     * later overwrites the keys of the one before.
     */
    HashMap<String, String> params = new HashMap<String, String>();
    private String usr_id;
    private RequestHandle repuestGetUserInfo;
    NewClsssView mvpView;
    private RequestHandle repuestData;
    private Intent toIntent;
    /**
     * Compared against item types in setNewDoListenClick to pick the exercise branch and
     * ExerciseMainActivity.
     */
    private String EXERCISE = "EXERCISE";
    /**
     * Becomes data_type in payloads, and only when it equals "PHG_COURSE" can an item already read
     * be flagged with islook 1.
     */
    private String coureTab = "PHG_COURSE";
    private String VOCABULARY = "VOCABULARY";
    /**
     * Receives the button messages of norDialog: 2001 closes it, while 2002 and 2003 both launch
     * toIntent and differ only in the app-wide ifCancle3GWarn flag they leave, which decides
     * whether later downloads on mobile data are prompted again.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 2001){           //dilog - no
                norDialog.dismiss();
            }else if(msg.what == 2002){     // dilog -3g -cancle
                LogUtils.e("nmDialogShow 3G");
                staticParms.ifCancle3GWarn = true;
                context.startActivity(toIntent);
            }else if(msg.what == 2003){     //dilog -3g -continue
                LogUtils.e("nmDialogShow 3G");
                staticParms.ifCancle3GWarn = false;
                context.startActivity(toIntent);
            }
        }

    };
    /**
     * Built in the constructor with handler, so its buttons end up in handleMessage above.
     */
    private Dialog_Normal norDialog;
    /**
     * True until the first onResume has run getData; while true the request carries no day_id and
     * the view shows its loading state.
     */
    boolean isFirst=true;
    /**
     * -1 means no result; setResult and setFinishSurvey change it, and onResume passes it to the
     * view.
     */
    private int finished=-1;
    /**
     * Set through setDayId2 and consumed once by getData, which clears it and skips day_id for
     * that single request.
     */
    private boolean isDayfinash;
    /**
     * Only the value "PhonicCourse" matters: it switches getData to the course item endpoint and
     * adds session_id.
     */
    String tab;
    /**
     * Copied into game payloads as setNewCourse.
     */
    boolean newPhonicCourse;
    /**
     * Changes data_type and the islook rule for every payload built afterwards.
     */
    public void setCourTab(String coureTab){
        this.coureTab=coureTab;
    }
    /**
     * The view is asked to build its adapter and size itself before anything else, and the user id
     * is read once from shared preferences; later requests reuse this value.
     */
    public NewClsssPresenter(Context context,NewClsssView mvpView){
        this.context = context;
        this.mvpView = mvpView;
        usr_id=null;
        mvpView.initAdapter();
        mvpView.setHW();
        norDialog = new Dialog_Normal(context, handler, null);

        usr_id = sharedPref.getPrefInstance().getUsrId();

    }
    /**
     * Clears the old map and swaps in the list scanned from local storage, so the view always gets
     * a fresh map rather than one merged with stale entries.
     */
    private void getDownloadedBook() {
        localDownedMapList.clear();
        localDownedMapList = FileUtils.getDownldBookList();

        mvpView.setDownLoadBook(localDownedMapList);
    }
    /**
     * getData runs before isFirst is cleared, so the first request made from here omits day_id and
     * shows the loading state; every later resume sends day_id unless isDayfinash was set.
     */
    public void onResume(){
        getData();
        mvpView.setFinished(finished);
        mvpView.showDialog();
        if(isFirst){
            isFirst=false;
        }
    }
    /**
     * Loads the course items for the current day and delivers them to the view through setData;
     * with no network it only shows a toast and leaves the view unchanged.
     */
    public void getData(){
        if (!httpConnectUtils.isOpenNetwork(context)) {
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if(params!=null){
            params.clear();
        }else{
            params = new HashMap<String, String>();
        }
        // Always sent; the other keys depend on the branch below.
        params.put("usr_id", usr_id);
        // The branches are exclusive: first load shows loading without day_id, a pending
        // day-finished flag is consumed without day_id, and otherwise day_id is sent only when
        // nonzero. Example: isFirst false, isDayfinash false, day_id 7 gives usr_id plus day_id
        // "7".
        if (isFirst){
            mvpView.loadding();
        }else if (isDayfinash){
            isDayfinash = false;
        }else if (day_id != 0){
            params.put("day_id",""+day_id);
        }
        // Default endpoint; the PhonicCourse tab replaces it and adds session_id from the same
        // day_id, even when the branch above left day_id out.
        String course="mob/getUserPhgCourseItem.ctl";
        if (tab != null && "PhonicCourse".equals(tab)) {
            params.put("session_id", "" + day_id);
            course = "mob/getCourseItemList.ctl";
        }
        // Handle kept so ondestory can cancel the request if the screen goes away first.
        repuestGetUserInfo = httpConnectUtils.requestData(context, params, course
                , new NewJsonHttpResponseHandler() {
                // Result codes 0 and 1 both count as data; the whole response string is mapped to
                // UserPhgCourseItem, and any other code sends the view setData(0).
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject object, JSONObject response) {
                    mvpView.loaddingDone();
                    try {
                        int resultCode = response.getInt("resultCode");
                        if (resultCode == 0||resultCode==1 ) {
                            //获取买了课程之后的返回值
                            String data = response.toString();
                            LogUtils.e("GetUserInfo  "+data);
                            // The downloaded-book map is refreshed before setData so the view can
                            // mark which items are already on disk when it draws the list.
                            getDownloadedBook();
                            UserPhgCourseItem userPhgCourseItem = JsonUtils.objectFromJson(data, UserPhgCourseItem.class);
                            mvpView.setData(userPhgCourseItem);
                        } else {
                            mvpView.setData(0);
                        }
                    } catch (JSONException e) {
                    }
                }

                // The loading state is cleared on failure as well as on success, so the view is
                // never left waiting.
                @Override
                public void onNewFailure(int statusCode, Header[] headers, JSONObject object, JSONArray array, String s, Throwable throwable) {
                    super.onNewFailure(statusCode, headers, object, array, s, throwable);
                    Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
                    mvpView.loaddingDone();
                }
            });

    }

    /**
     * Both pending requests are cancelled here. params and localDownedMapList become null.
     * getData and getOpen rebuild params, and getDownloadedBook replaces the map.
     */
    public void ondestory(){
        localDownedMapList = null;
        params = null;
        if (repuestGetUserInfo != null) {
            repuestGetUserInfo.cancel(true);
            repuestGetUserInfo = null;
        }
        if(repuestData !=null){
            repuestData.cancel(true);
        }
        // Clears two stored preference strings by writing empty values when the screen is torn
        // down.
        sharedPref.getPrefInstance().setCourseReadKaka_audio("");
        sharedPref.getPrefInstance().setCourseReadKaka_Word("");
    }
    /**
     * Asks the server to open the given day and reports through mvpView.open(isOpen, resultCode);
     * only result code 0 counts as open, and a missing network, an unparsable reply or a failed
     * request all report (false, 0).
     */
    public void getOpen(int day_id){
        // A one-element array because the anonymous handler below can only capture effectively
        // final locals, yet it must write the flag.
        final boolean[] open = {false};
        // Returns before touching params or showing loading, so the view gets its answer without a
        // request being made.
        if (!httpConnectUtils.isOpenNetwork(context)) {
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            open[0] =false;
            mvpView.open(open[0],0);
            return;
        }
        if(params!=null){
            params.clear();
        }else{
            params = new HashMap<String, String>();
        }
        mvpView.loadding();
        params.put("usr_id", usr_id);
        params.put("day_id",""+day_id);
        // Stored in repuestData so ondestory can cancel it.
        repuestData = httpConnectUtils.requestData(context, params, httpUrlsParms.openCourseStepDay
                , new NewJsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject object, JSONObject response) {
                        mvpView.loaddingDone();
                        try {
                            int resultCode = response.getInt("resultCode");
                            if (resultCode == 0) {
                                open[0] =true;
                            } else {
                                open[0] =false;
                            }
                            mvpView.open(open[0],resultCode);
                        } catch (JSONException e) {
                            // A reply without an integer resultCode lands here and is reported the
                            // same way as a refusal with code 0.
                            open[0] =false;
                            mvpView.open(open[0], 0);
                        }
                    }

                    @Override
                    public void onNewFailure(int statusCode, Header[] headers, JSONObject object, JSONArray array, String s, Throwable throwable) {
                        super.onNewFailure(statusCode, headers, object, array, s, throwable);
                        mvpView.loaddingDone();
                        open[0] =false;
                        mvpView.open(open[0],0);
                        Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Writes the shared static day id read by getData.
     */
    public void setDayId(int day_id) {
        this.day_id = day_id;

    }
    /**
     * Read when payloads and extras are built, not when requests are sent.
     */
    public void setLessonId(int lesson_id){
        this.lesson_id = lesson_id;
    }


    //点击之后
    public void setNewDoListenClick(CourseItemListBean data){
        // Dispatches on item type: EBOOK goes to the record or listen path depending on do_type,
        // ABOOK always to listen, CUSTRCD and CUSTWRT to their H5 activities behind the network
        // warning dialog, and every other type to a game, exercise, vocabulary or general H5
        // screen. Book items are first copied into a RazBookList_bookItem so the shared download
        // logic can work on one type.
        if("EBOOK".equals(data.getItm_type())){
            if("RECORD".equals(data.getDo_type())){

                RazBookList_bookItem bookItem = new RazBookList_bookItem();
                bookItem.setReaded(data.getReadrecord());
                bookItem.setBook_id(data.getItm_data_id());
                bookItem.setVersion_id(data.getVersion_id());
                bookItem.setBook_name(data.getItm_data_name());
                bookItem.setBook_logo(data.getItm_data_icon());
                bookItem.setBook_type(data.getItm_type());

                bookItem.setBook_logovtclflg(data.getItm_iconvtclflg());
                bookItem.setDownloaded(data.getDown());
                bookItem.setBook_level(data.getBook_level());
                bookItem.setDo_type(data.getDo_type());
                onDoRecordClick(bookItem);
            }else{
                RazBookList_bookItem bookItem = new RazBookList_bookItem();
                bookItem.setReaded(data.getReadrecord());
                bookItem.setVersion_id(data.getVersion_id());
                bookItem.setBook_id(data.getItm_data_id());
                bookItem.setDownloaded(data.getDown());
                bookItem.setBook_name(data.getItm_data_name());
                bookItem.setBook_logo(data.getItm_data_icon());
                bookItem.setBook_type(data.getItm_type());
                bookItem.setDo_type(data.getDo_type());

                bookItem.setBook_logovtclflg(data.getItm_iconvtclflg());
                onDoListenClick(bookItem);
            }
        }else if("ABOOK".equals(data.getItm_type())){
            RazBookList_bookItem bookItem = new RazBookList_bookItem();
            bookItem.setBook_id(data.getItm_data_id());
            bookItem.setDownloaded(data.getDown());
            bookItem.setVersion_id(data.getVersion_id());
            bookItem.setBook_name(data.getItm_data_name());
            bookItem.setBook_logo(data.getItm_data_icon());
            bookItem.setBook_type(data.getItm_type());
            bookItem.setBook_logovtclflg(data.getItm_iconvtclflg());
            bookItem.setReaded(data.getReadrecord());
            onDoListenClick(bookItem);
        }else if("CUSTRCD".equals(data.getItm_type())){
            // islook 1 is set only when both conditions hold: the tab is PHG_COURSE and the item
            // has a nonzero read record.
            H5PostData rscData = new H5PostData();
            if ("PHG_COURSE".equals(coureTab))
                if (data.getReadrecord() != 0) {
                    rscData.setIslook(1);
                }
            rscData.setRsc_version(data.getVersion_id());
            rscData.setRsc_id("" + data.getItm_data_id());
            rscData.setRsc_name(data.getItm_data_name());
            rscData.setRsc_logo(data.getItm_data_icon());
            rscData.setRsc_logo_flag(data.getItm_iconvtclflg());
            rscData.setRsc_type(data.getItm_type());
            rscData.setData_id(""+lesson_id);
            rscData.setData_type(coureTab);
            rscData.setAudio(data.getAudio());
            rscData.setData_cust(data.getItm_cust());
            rscData.setDoType(data.getDo_type());
            rscData.setCourse(true);
            String rscmsg= JsonUtils.jsonFromObject(rscData);
            LogUtils.e("rscmsg  "+rscmsg);
            Bundle b = new Bundle();
            b.putString("rscmsg", rscmsg);
            b.putString("itmType",data.getItm_type());
            // toIntent must be assigned before the dialog is shown, because handleMessage launches
            // whatever toIntent holds when the user presses a button.
            toIntent = new Intent(context,h5ComRecordActivity.class);
            toIntent.putExtras(b);
            norDialog.DialogShow4NetWarn(toIntent);
        }else if("CUSTWRT".equals(data.getItm_type())) {
            H5PostData rscData = new H5PostData();
            if ("PHG_COURSE".equals(coureTab))
                if (data.getReadrecord() != 0) {
                    rscData.setIslook(1);
                }
            rscData.setRsc_version(data.getVersion_id());
            rscData.setRsc_id("" + data.getItm_data_id());
            rscData.setRsc_name(data.getItm_data_name());
            rscData.setRsc_logo(data.getItm_data_icon());
            rscData.setCourse(true);
            rscData.setRsc_logo_flag(data.getItm_iconvtclflg());
            rscData.setRsc_type(data.getItm_type());
            rscData.setData_id("" + lesson_id);
            rscData.setData_type(coureTab);
            rscData.setData_cust(data.getItm_cust());
            rscData.setWrite(data.getWrite());
            String rscmsg = JsonUtils.jsonFromObject(rscData);
            LogUtils.e("rscmsg  " + rscmsg);
            Bundle b = new Bundle();
            b.putString("rscmsg", rscmsg);
            b.putString("itmType", data.getItm_type());
            toIntent = new Intent(context, h5ComPlayActivity.class);
            toIntent.putExtras(b);
            norDialog.DialogShow4NetWarn(toIntent);
        }else{
            // Everything not matched above: the same islook rule applies, and data_orgn_id carries
            // the lesson id.
            Intent intent;
            H5PostData rscData = new H5PostData();
            if ("PHG_COURSE".equals(coureTab))
                if (data.getReadrecord() != 0) {
                    rscData.setIslook(1);
                }
            rscData.setCourse(true);
            rscData.setRsc_version(data.getVersion_id());
            rscData.setData_orgn_id(lesson_id);
            if(EXERCISE.equals(data.getItm_type())){
                rscData.setRsc_id(""+data.getItm_data_id());
                rscData.setRsc_name(data.getItm_data_name());
                rscData.setRsc_logo(data.getItm_data_icon());
                rscData.setRsc_type(data.getItm_type());
                rscData.setData_type(coureTab);
                rscData.setData_id(""+lesson_id);
                // Overrides the rsc_type set two lines up, so an exercise with icon value "X" is
                // sent as "EXERCISE_X".
                rscData.setRsc_type("EXERCISE_"+data.getItm_data_icon());
            }else{
                rscData.setRsc_id(""+data.getItm_data_id());
                rscData.setRsc_name(data.getItm_data_name());
                rscData.setRsc_logo(data.getItm_data_icon());
                rscData.setRsc_logo_flag(data.getItm_iconvtclflg());
                rscData.setRsc_type(data.getItm_type());
                rscData.setData_type(coureTab);
                rscData.setData_id(""+lesson_id);
            }
            // "0" for plain screens; the game branch below replaces it with "3".
            rscData.setIshomework("0");
            // An item counts as a game when do_type is GAME or the item type is one of the three
            // named game types; such items go to GameActivity and return early.
            if("GAME".equals(data.getDo_type())||"GAME_PUZZLEBOBBLE".equals(data.getItm_type())||"GAME_BEATMOUSE".equals(data.getItm_type())||"GAME_LINKTOUCH".equals(data.getItm_type())){
                rscData.setIshomework("3");
                rscData.setNewCourse(newPhonicCourse);
                String rscmsg=JsonUtils.jsonFromObject(rscData);
                Bundle b = new Bundle();
                b.putString("rscmsg", rscmsg);
                Intent intent2 = new Intent(context,GameActivity.class);
                intent2.putExtras(b);
                intent2.putExtra("isCourse",true);
                ((Activity)(context)).startActivityForResult(intent2, 121);
                return;
            }

            String rscmsg=JsonUtils.jsonFromObject(rscData);
            LogUtils.e("rscmsg  "+rscmsg);
            Bundle b = new Bundle();
            b.putString("rscmsg", rscmsg);
            // Exercise and vocabulary types get their own activities; anything else opens the
            // general H5 player.
            if(EXERCISE.equals(data.getItm_type())){
                intent = new Intent(context, ExerciseMainActivity.class);
            }else if (VOCABULARY.equals(data.getItm_type())) {
                intent = new Intent(context, VocabularyActivity.class);
            } else {
                intent = new Intent(context, h5ComPlayActivity.class);
            }
            intent.putExtras(b);
            intent.putExtra("isCourse",true);
            ((Activity)(context)).startActivityForResult(intent, 121);
        }

    }

    /**
     * Opens an ebook in the recording activity. Download state 1 means the zip is unpacked into a
     * freshly emptied cache folder before launch; state 0, or state 2 without a visible progress
     * dialog, starts a download marked isRecord 1 so that the completion handler routes back here.
     */
    public void onDoRecordClick(RazBookList_bookItem bookItem){
        H5PostData rscData = new H5PostData();
        if ("PHG_COURSE".equals(coureTab))
        if (bookItem.getReaded() != 0 ){
            rscData.setIslook(1);
        }
        rscData.setDoType(bookItem.getDo_type());
        rscData.setRsc_id(bookItem.getBook_id().toString());
        rscData.setRsc_name(bookItem.getBook_name());
        rscData.setRsc_logo(bookItem.getBook_logo());
        rscData.setRsc_type(bookItem.getBook_type());
        rscData.setData_id(""+lesson_id);
        rscData.setCourse(true);
        rscData.setRsc_version(bookItem.getVersion_id());
        // State 2 with a progress dialog already on screen only shows that dialog again; without
        // one the item is reset to 0 and downloaded anew.
        if(bookItem.getDownloaded()==2){
            if(dialogDownProgressBar!=null&&dialogDownProgressBar.isShowing()){
                dialogDownProgressBar.show();
            }else{
                bookItem.setDownloaded(0);
                bookItem.setIsRecord(1);
                EbookRscDown(bookItem,0);
            }

        }else if(bookItem.getDownloaded()==0){
            bookItem.setIsRecord(1);
            EbookRscDown(bookItem,0);
        }else if(bookItem.getDownloaded()==1){
            // Fills the progress bar to 100 while unpacking, if a dialog from an earlier download
            // still exists.
            if(this.dialogDownProgressBar!=null){
                dialogDownProgressBar.resetData(100);
            }
            // Local zip name is book id and version joined by an underscore, e.g. book 42 version
            // 3 gives LOCALPATH_ZIP + "42_3.zip".
            String lcfile = staticParms.LOCALPATH_ZIP + bookItem.getBook_id() + "_" + bookItem.getVersion_id() + ".zip";
            File unzipFile = new File(lcfile);
            String cachePath =FileUtils.getAppCache(context.getApplicationContext(), "rsc/ebook");
            try {
                // The cache folder is emptied first so files left by another book cannot mix with
                // this one; any failure dismisses the dialog, shows a toast and launches nothing.
                FileUtils.deleteSubFiles(cachePath);
                commonUtils.upZipFile(unzipFile, cachePath);
                if(this.dialogDownProgressBar!=null){
                    dialogDownProgressBar.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if(this.dialogDownProgressBar!=null){
                    dialogDownProgressBar.dismiss();
                }
                Toast.makeText(context, "资源打开失败", Toast.LENGTH_SHORT).show();
                return;
            }
            String jsonBasepath = "file://" + cachePath;
            rscData.setJsonBasepath(jsonBasepath);
            // When offline the player is told to open the book as already read.
            if (!httpConnectUtils.isOpenNetwork(context)){
                rscData.setIslook(1);
                LogUtils.e("onDoRecordClick islook 1  离线");
            }
            rscData.setCourse(true);
            String rscmsg= JsonUtils.jsonFromObject(rscData);
            LogUtils.e("onDoRecordClick rscmsg  "+rscmsg);
            Bundle b = new Bundle();
            b.putString("rscmsg", rscmsg);
            // The voice flag is false when stringCompare returns zero or more for the lowercased
            // level against "j", and true otherwise.
            if(commonUtils.stringCompare(bookItem.getBook_level().toLowerCase(), "j")>=0){
                b.putBoolean("isVoiceRe",false);
            }else{
                b.putBoolean("isVoiceRe",true);
            }
            b.putInt("lesson_id",lesson_id);
            // Extras carry the lesson id and the item's read-recognition flag alongside the JSON
            // payload.
            b.putInt("recoFlg", bookItem.getIfreadreco());
            Intent intent = new Intent(context,h5ComRecordActivity.class);
            intent.putExtras(b);
            context.startActivity(intent);
        }
    }
    /**
     * Opens an ebook or audio book for listening. EBOOK items follow the same download-state rules
     * as onDoRecordClick but launch h5ComEbookPlayerActivity for a result; ABOOK items use
     * AbookRscDown and need no unpacking, launching AbookVedioPlayActivity directly; any other
     * type only gets a toast.
     */
    public void onDoListenClick(RazBookList_bookItem bookItem){
        LogUtils.e("onDoListenClick "+bookItem.getBook_name());
        H5PostData rscData = new H5PostData();
        if ("PHG_COURSE".equals(coureTab))
        if (bookItem.getReaded() != 0 ){
            rscData.setIslook(1);
        }
        rscData.setRsc_version(bookItem.getVersion_id());
        rscData.setDoType(bookItem.getDo_type());
        rscData.setRsc_version(bookItem.getVersion_id());
        rscData.setRsc_id(bookItem.getBook_id().toString());
        rscData.setRsc_name(bookItem.getBook_name());
        rscData.setRsc_logo(bookItem.getBook_logo());
        rscData.setRsc_logo_flag(bookItem.getBook_logovtclflg());
        rscData.setRsc_type(bookItem.getBook_type());
        rscData.setData_type(coureTab);
        rscData.setBook_level(bookItem.getBook_level());
        rscData.setCourse(true);
        rscData.setData_id(""+lesson_id);
        // This path never sets isRecord, so after a download the value the item already carries
        // decides where the completion handler sends it.
        if ("EBOOK".equals(bookItem.getBook_type())) {
            if (bookItem.getDownloaded() == 2) {
                if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()) {
                    dialogDownProgressBar.show();
                } else {
                    bookItem.setDownloaded(0);
                    EbookRscDown(bookItem, 0);
                }
            } else if (bookItem.getDownloaded() == 0) {
                EbookRscDown(bookItem,0);
            } else if (bookItem.getDownloaded() == 1) {
                if (this.dialogDownProgressBar != null) {
                    dialogDownProgressBar.resetData(100);
                }
                String lcfile = staticParms.LOCALPATH_ZIP + bookItem.getBook_id() + "_" + bookItem.getVersion_id() + ".zip";
                String cachePath = FileUtils.getAppCache(context.getApplicationContext(), "rsc/ebook");
                // Unlike the record path this unzip is not wrapped in a try and does not empty the
                // cache folder first.
                FileUtils.upZipFile(lcfile, cachePath);

                // The dialog is dismissed only while the activity is still alive.
                if(!((Activity)context).isFinishing()){
                    if(this.dialogDownProgressBar!=null){
                        dialogDownProgressBar.dismiss();
                    }
                }
                if (!httpConnectUtils.isOpenNetwork(context)){
                    rscData.setIslook(1);
                    LogUtils.e("onDoListenClick islook 1  离线");
                }
                if(this.dialogDownProgressBar!=null){
                    dialogDownProgressBar.dismiss();
                }
                if (!httpConnectUtils.isOpenNetwork(context)){
                    rscData.setIslook(1);
                    LogUtils.e("onDoListenClick islook 1  离线");
                }

                String jsonBasepath = "file://" + cachePath;
                LogUtils.e("jsonBasepath  " + jsonBasepath);
                rscData.setJsonBasepath(jsonBasepath);
                rscData.setBook_level(bookItem.getBook_level());
                // The quiz flag is true only when book_quiz is non-null and equals 1.
                if(bookItem.getBook_quiz()!=null&&bookItem.getBook_quiz().intValue() == 1){
                    rscData.setHaveLianxi(true);
                }else{
                    rscData.setHaveLianxi(false);
                }
                String rscmsg = JsonUtils.jsonFromObject(rscData);
                LogUtils.e("onDoListenClick rscmsg  " + rscmsg);
                Bundle b = new Bundle();
                b.putBoolean("isCourse", true);
                b.putString("rscmsg", rscmsg);
                // The full item travels as a Serializable extra as well as inside the JSON
                // payload.
                b.putSerializable("RazBookList_bookItem", bookItem);

                Intent intent = new Intent(context, h5ComEbookPlayerActivity.class);
                intent.putExtras(b);
                ((Activity) (context)).startActivityForResult(intent, 121);
            }
        } else if ("ABOOK".equals(bookItem.getBook_type())) {
            if (bookItem.getDownloaded() == 2) {
                if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()) {
                    dialogDownProgressBar.show();
                } else {
                    bookItem.setDownloaded(0);
                    AbookRscDown(bookItem,0);
                }
            } else if (bookItem.getDownloaded() == 0) {
                AbookRscDown(bookItem,0);
            } else if (bookItem.getDownloaded() == 1) {
                // An audio book in state 1 is played straight from its stored zip location; no
                // cache unpacking happens here.
                if(dialogDownProgressBar!=null){
                    dialogDownProgressBar.dismiss();
                }

                if (!httpConnectUtils.isOpenNetwork(context)){
                    rscData.setIslook(1);
                    LogUtils.e("onDoListenClick islook 1  离线");
                }
                if(bookItem.getBook_quiz()!=null&&bookItem.getBook_quiz().intValue() == 1){
                    rscData.setHaveLianxi(true);
                }else{
                    rscData.setHaveLianxi(false);
                }
                String rscmsg = JsonUtils.jsonFromObject(rscData);
                LogUtils.e("onDoListenClick rscmsg  " + rscmsg);
                Bundle b = new Bundle();
                b.putString("rscmsg", rscmsg);
                b.putBoolean("isCourse", true);
                b.putInt("lesson_id",lesson_id);
                b.putSerializable("RazBookList_bookItem", bookItem);
                Intent intent = new Intent(context, AbookVedioPlayActivity.class);
                intent.putExtras(b);
                context.startActivity(intent);
            }
        } else {
            Toast.makeText(context, "资源打开失败", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * At most one download dialog is tracked; starting a new download cancels a visible one before
     * replacing it.
     */
    private Dialog_DownProgressBar dialogDownProgressBar = null;

    /**
     * downUrl, lcfile, downItem and downPosition describe the most recent download; han reads
     * downItem and downPosition when the download finishes, so a newer download replaces what the
     * older one will report.
     */
    String downUrl;
    String lcfile ;
    RazBookList_bookItem downItem;
    int downPosition;
    /**
     * Starts the ebook zip download. On mobile data, when the warning has not been switched off,
     * it first shows the network warning with zipHandler; otherwise it opens the progress dialog
     * at once. Any exception in here is swallowed.
     */
    private void EbookRscDown(RazBookList_bookItem bookItem,int position){
        try{
            LogUtils.e("EbookRscDown  ");
            // The remote name uses only the book id while the local name adds the version, e.g.
            // book 42 version 3 fetches DOWN_EBOOK + "42.zip" into LOCALPATH_ZIP + "42_3.zip".
            downUrl = httpUrlsParms.DOWN_EBOOK + bookItem.getBook_id() + ".zip";
            lcfile = staticParms.LOCALPATH_ZIP + bookItem.getBook_id() + "_" + bookItem.getVersion_id() + ".zip";
            downItem = bookItem;
            downPosition = position;

            Handler zipHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // 2001 does nothing, so declining the warning starts no download; 2002 and
                    // 2003 both start it and differ only in the flag they leave.
                    if (msg.what == 2001) {  //dilog - no
                    } else if (msg.what == 2002 || msg.what == 2003) { //dilog - 3g & continue
                        if (msg.what == 2002) {
                            LogUtils.e("nmDialogShow 3G");
                            staticParms.ifCancle3GWarn = true;

                        } else if (msg.what == 2003) {
                            LogUtils.e("nmDialogShow 3G - 继续提示");
                            staticParms.ifCancle3GWarn = false;

                        }

                        LogUtils.e("zip - url:" + downUrl);

                        if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()) {
                            dialogDownProgressBar.clickCancle();
                            dialogDownProgressBar = null;
                        }
                        Bundle dialogBundle = new Bundle();
                        dialogBundle.putString("bookItem", bookItem.toString());
                        // Progress and completion messages from the dialog are sent to han.
                        dialogDownProgressBar = new Dialog_DownProgressBar(context, han, downUrl, lcfile);
                        dialogDownProgressBar.show();

                    }
                }
            };

            // The prompt appears only when the device is not on Wi-Fi and ifCancle3GWarn is false;
            // after the user answered 2002 once, later downloads skip the prompt.
            if (!httpConnectUtils.isWifi(context) && !staticParms.ifCancle3GWarn) {
                if (norDialog != null) {
                    norDialog.DialogShow4NetWarn(zipHandler);
                }
            } else {

                LogUtils.e("zip - url: "+ downUrl);
                LogUtils.e("zip - url:" + downUrl);

                if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()) {
                    dialogDownProgressBar.clickCancle();
                    dialogDownProgressBar = null;
                }
                // The dialog is created only while the activity is still alive, so a finishing
                // screen gets no download.
                if(!((Activity)context).isFinishing()){
                    dialogDownProgressBar = new Dialog_DownProgressBar(context, han, downUrl, lcfile);
                    dialogDownProgressBar.show();
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Same flow as EbookRscDown for audio books, with an "A" prefix on both names, e.g. book 42
     * version 3 fetches DOWN_EBOOK + "A42.zip" into LOCALPATH_ZIP + "A42_3.zip"; unlike the ebook
     * version it has no activity-alive check and no exception guard.
     */
    private void AbookRscDown(RazBookList_bookItem bookItem,int position){
        LogUtils.e("AbookRscDown  ");
        downUrl = httpUrlsParms.DOWN_EBOOK + "A" + bookItem.getBook_id() + ".zip";
        lcfile = staticParms.LOCALPATH_ZIP + "A" + bookItem.getBook_id() + "_" + bookItem.getVersion_id() + ".zip";
        downItem = bookItem;
        downPosition = position;

        Handler zipHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 2001 leaves the download unstarted; 2002 and 2003 both start it after setting
                // the shared warning flag.
                if (msg.what == 2001) {  //dilog - no
                } else if (msg.what == 2002 || msg.what == 2003) { //dilog - 3g & continue
                    if (msg.what == 2002) {
                        LogUtils.e("nmDialogShow 3G");
                        staticParms.ifCancle3GWarn = true;

                    } else if (msg.what == 2003) {
                        LogUtils.e("nmDialogShow 3G - 继续提示");
                        staticParms.ifCancle3GWarn = false;

                    }

                    LogUtils.e("zip - url:" + downUrl );
                    if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()) {
                        dialogDownProgressBar.clickCancle();
                        dialogDownProgressBar = null;
                    }
                    Bundle dialogBundle = new Bundle();
                    dialogBundle.putString("bookItem", bookItem.toString());
                    dialogDownProgressBar = new Dialog_DownProgressBar(context, han, downUrl, lcfile);
                    dialogDownProgressBar.show();

                }
            }
        };

        // Same Wi-Fi and warning-flag test as the ebook download.
        if (!httpConnectUtils.isWifi(context) && !staticParms.ifCancle3GWarn) {
            if (norDialog != null) {
                norDialog.DialogShow4NetWarn(zipHandler);
            }
        } else {

            LogUtils.e("zip - url:"+ downUrl);
            if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()) {
                dialogDownProgressBar.clickCancle();
                dialogDownProgressBar = null;
            }
            dialogDownProgressBar = new Dialog_DownProgressBar(context, han, downUrl, lcfile);
            dialogDownProgressBar.show();
        }
    }



    // 通过 handler 来获取进度更新
    Handler han = new Handler() {

        // Drives dialogDownProgressBar from download messages: 10000 and 11000 update its text,
        // 10001 carries an Integer in obj passed to resetData, and 9501 carries a value in obj
        // that, when non-empty, marks downItem as stored (state 1) and replays the click that
        // started the download. Exceptions are swallowed.
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 10000) {
                    dialogDownProgressBar.updateProgress("开始");
                } else if (msg.what == 11000) {
                    dialogDownProgressBar.updateProgress("请重新下载");
                } else if (msg.what == 10001) {
                    int length =(Integer) msg.obj;
                    dialogDownProgressBar.resetData(length);
                }
                else if (msg.what == 9501) {
                    if (dialogDownProgressBar != null) {
                        dialogDownProgressBar.dismiss();
                    }
                    String decompressPath = String.valueOf(msg.obj);
                    if (decompressPath != null && !"".equals(decompressPath)) {
                        // With the state set to 1 the replayed click takes the unpack-and-launch
                        // branch instead of downloading again.
                        downItem.setDownloaded(1);
                        // isRecord 0 replays the listen path, 1 the record path, and any other
                        // value (onClickRecordedIcon sets 2) replays onClickRecordedIcon with the
                        // saved position.
                        if(downItem.getIsRecord()==0){
                            onDoListenClick(downItem);
                        }else if(downItem.getIsRecord()==1){
                            //RecordClick
                            onDoRecordClick(downItem);
                        }else{
                            onClickRecordedIcon(downItem,downPosition);
                        }
                    }
                }
            } catch (Exception e) {

            }

        }
    };

    /**
     * Copies a course list item into a RazBookList_bookItem and hands it, with its list position,
     * to the overload below.
     */
    public void onClickRecordedIcon(CourseItemListBean bean,int position){
        RazBookList_bookItem bookItem = new RazBookList_bookItem();
        bookItem.setReaded(bean.getReadrecord());
        bookItem.setBook_id(bean.getItm_data_id());
        bookItem.setVersion_id(bean.getVersion_id());
        bookItem.setBook_name(bean.getItm_data_name());
        bookItem.setBook_logo(bean.getItm_data_icon());
        bookItem.setBook_type(bean.getItm_type());
        bookItem.setBook_logovtclflg(bean.getItm_iconvtclflg());
        bookItem.setDownloaded(bean.getDown());
        bookItem.setBook_level(bean.getBook_level());
        bookItem.setDo_type(bean.getDo_type());
        bookItem.setVersion_id(bean.getVersion_id());


        onClickRecordedIcon(bookItem,position);
    }

    /**
     * Opens an ebook as a recording playback with rsc_type "EBOOK_RECORD" and ishomework "3".
     * Download handling matches onDoRecordClick, but isRecord is set to 2 and the position is kept
     * so the completion handler can come back here.
     */
    public void onClickRecordedIcon(RazBookList_bookItem bookItem,int position){
        H5PostData rscData = new H5PostData();
        rscData.setRsc_version(bookItem.getVersion_id());
        rscData.setRsc_id(bookItem.getBook_id().toString());
        rscData.setRsc_name(bookItem.getBook_name());
        rscData.setRsc_logo(bookItem.getBook_logo());
        rscData.setRsc_logo_flag(bookItem.getBook_logovtclflg());
        rscData.setRsc_type("EBOOK_RECORD");
        rscData.setBook_level(bookItem.getBook_level());
        rscData.setData_id(""+lesson_id);
        if(bookItem.getDownloaded()==2){
            if(dialogDownProgressBar!=null&&dialogDownProgressBar.isShowing()){
                dialogDownProgressBar.show();
            }else{
                bookItem.setDownloaded(0);
                bookItem.setIsRecord(2);
                EbookRscDown(bookItem,position);
            }
        }else if(bookItem.getDownloaded()==0){
            bookItem.setIsRecord(2);
            EbookRscDown(bookItem,position);
        }else if(bookItem.getDownloaded()==1){
            if(this.dialogDownProgressBar!=null){
                dialogDownProgressBar.resetData(100);
            }
            // Same local zip name as the ebook download; the cache folder is emptied and refilled,
            // and an IOException dismisses the dialog, shows a toast and returns.
            String lcfile = staticParms.LOCALPATH_ZIP + bookItem.getBook_id() + "_" + bookItem.getVersion_id() + ".zip";
            File unzipFile = new File(lcfile);
            String cachePath =FileUtils.getAppCache(context, "rsc/ebook");
            try {
                FileUtils.deleteSubFiles(cachePath);
                commonUtils.upZipFile(unzipFile, cachePath);
            } catch (IOException e) {
                e.printStackTrace();
                if(this.dialogDownProgressBar!=null){
                    dialogDownProgressBar.dismiss();
                }
                Toast.makeText(context, "资源打开失败", Toast.LENGTH_SHORT).show();
                return;
            }
            if(this.dialogDownProgressBar!=null){
                dialogDownProgressBar.dismiss();
            }
            if(bookItem.getBook_quiz()!=null&&bookItem.getBook_quiz().intValue() == 1){
                rscData.setHaveLianxi(true);
            }else{
                rscData.setHaveLianxi(false);
            }
            // The view is told which list position was opened before the player starts.
            mvpView.setToPosition(position);
            String jsonBasepath = "file://" + cachePath;
            rscData.setJsonBasepath(jsonBasepath);
            rscData.setIshomework("3");
            String rscmsg = JsonUtils.jsonFromObject(rscData);
            LogUtils.e("onClickRecordedIcon rscmsg  " + rscmsg);
            Bundle b = new Bundle();
            b.putString("rscmsg", rscmsg);
            b.putBoolean("isCourse",true);
            b.putInt("lesson_id",lesson_id);

            Intent intent = new Intent(context, h5ComEbookPlayerActivity.class);
            intent.putExtras(b);
            context.startActivity(intent);
        }
    }

    /**
     * Decodes a player result and turns it into the finished code. When from is "1" the result is
     * plain JSON; in every other case, null included, it is Base64 text decoded first.
     */
    public void setResult(EventBusPostBean eventBusPostBean) {
        try {
            ReadBookResult bookResult;
            if (eventBusPostBean.from == null ||!"1".equals(eventBusPostBean.from)){
                String base64 = eventBusPostBean.result;
                String s = new String(Base64.decode(base64.getBytes(), Base64.DEFAULT));
                bookResult = JsonUtils.objectFromJson(s, ReadBookResult.class);

            }else {
                bookResult  = JsonUtils.objectFromJson(eventBusPostBean.result, ReadBookResult.class);
            }

            // Later checks overwrite earlier ones, so the highest matching rule wins. Example:
            // day_finished 1 and course_finished 2 gives 0, then 3; day_finished 1 with
            // day_show_survey 1 gives 1; nothing set leaves -1.
            finished = -1;
            if (bookResult.getDay_finished()==1)
                finished=0;
            if (bookResult.getDay_show_survey()==1)
            finished=1;
            if (bookResult.getCourse_finished()==1)
                finished=2;
            if (bookResult.getCourse_finished()==2)
            finished = 3;
            mvpView.setReadBookResult(bookResult);

        }catch (Exception e){

        }
    }

    /**
     * Overrides the code computed by setResult; the view sees it on the next onResume.
     */
    public void setFinishSurvey(int finished) {
        this.finished=finished;
    }

    /**
     * Passes the item straight to the view; the presenter keeps no state for it.
     */
    public void unRead(CourseItemListBean data) {
        mvpView.unRead(data);
    }

    /**
     * When true, the next getData leaves out day_id once and then clears the flag.
     */
    public void setDayId2(boolean b) {
        this.isDayfinash = b;
    }

    /**
     * Sets the shared day id and the tab together; the tab decides which endpoint getData calls.
     */
    public void setDayId(int day_id2, String tab) {
        this.day_id = day_id2;
        this.tab=tab;
    }

    /**
     * Read only when a game payload is built in setNewDoListenClick.
     */
    public void setNewPhonicCourseItem(boolean newPhonicCourse) {
        this.newPhonicCourse=newPhonicCourse;
    }
}

/*
 * Drives a daily-class screen: it loads the course items for the chosen session, then turns a
 * tapped item into a JSON payload and opens the matching player or H5 activity. Book items go
 * through a small state machine keyed on a download flag (0, 1 or 2): state 1 opens the local
 * copy, and the other states start a zip download first. A download's progress and result arrive
 * as messages on the field handler `han`. On success that handler marks the item downloaded and
 * calls the same click method again, so the item opens. The session and lesson ids are static, so
 * every instance shares them until onDestore clears them.
 */
package com.obdetia.americanread.uiCommon.presenter;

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
import com.obdetia.americanread.h5Web.h5ComEbookPlayerActivity;
import com.obdetia.americanread.h5Web.h5ComRecordActivity;
import com.obdetia.americanread.model.bean.CourseItemListBean;
import com.obdetia.americanread.model.bean.GetCourseItemBean;
import com.obdetia.americanread.model.bean.GetCourseItemListBean;
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.bean.RazBookList_bookItem;
import com.obdetia.americanread.model.bean.ReadBookResult;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.EveryDayClassActivity;
import com.obdetia.americanread.uiCommon.activity.h5ComPlayActivity;
import com.obdetia.americanread.uiCommon.view.EveryDayClsssView;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Field initializers such as `isFirst = true` and `finished = -1` run before the constructor body,
 * even the ones declared further down. So the constructor's first getData call already sees
 * `isFirst` as true and shows the loading state.
 */
public class EveryDayClsssPresenter {
    /**
     * Request parameters, reused by both list requests. They are cleared before each use and
     * recreated if onDestore has set them to null.
     */
    HashMap<String, String> params = new HashMap<>();
    EveryDayClassActivity context;
    EveryDayClsssView mvpView;
    Intent getIntent;
    /**
     * Read once from shared preferences in the constructor and sent as `usr_id` with every list
     * request.
     */
    private String usr_id;
    private String EXERCISE = "EXERCISE";//练习类型资源名称
    /**
     * Static, so the value set through setDayId outlives this presenter and is seen by any other
     * instance. It is sent as `session_id` only when non-null.
     */
    private static String day_id;
    /**
     * Static twin of day_id, held as an int. It is written into every H5 payload as data_id (or
     * data_orgn_id) and into some bundles as `lesson_id`. It is 0 after onDestore.
     */
    private static int lesson_id;
    /**
     * Reused list that is cleared and refilled with exactly one book id before each player launch,
     * then passed in the bundle as `yiReadList`.
     */
    private List<String> yiReadList = new ArrayList<>();
    private Dialog_Normal norDialog;
    /**
     * The single download dialog in use. Each new download cancels a showing one and replaces it.
     * Click paths check `isShowing()` on it so that a second download is not started for state 2.
     */
    private Dialog_DownProgressBar dialogDownProgressBar;
    /**
     * Map of locally downloaded books, rebuilt from FileUtils after each successful list response
     * and handed to the view.
     */
    private HashMap<String, Integer> localDownedMapList = new HashMap<>();
    /**
     * Target activity kept for the network-warning dialog. The CUSTRCD and CUSTWRT branches set it
     * before calling DialogShow4NetWarn, and `handler` starts it when the user answers 2002 or
     * 2003.
     */
    private Intent toIntent;
    /**
     * Handle of the latest list request. A new request overwrites it, so onDestore can cancel only
     * the most recent one.
     */
    private RequestHandle repuestData;
    /**
     * Receives the answers from norDialog (built with this handler in the constructor). 2001 only
     * dismisses the dialog. 2002 and 2003 both open `toIntent` and differ only in the
     * mobile-network warning flag they store.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 2001 closes the warning without opening anything, so the pending `toIntent` is
            // dropped.
            if (msg.what == 2001) {
                norDialog.dismiss(); // dialog .dismiss
            } else if (msg.what == 2002) {
                LogUtils.e("nmDialogShow 3G");
                staticParms.ifCancle3GWarn = true;
                context.startActivity(toIntent);
            } else if (msg.what == 2003) {
                LogUtils.e("nmDialogShow 3G");
                staticParms.ifCancle3GWarn = false;
                context.startActivity(toIntent);
            }
        }
    };

    /**
     * Wires the presenter to its activity and view. The view must have its size and adapter set up
     * before getData, because the response handler calls `mvpView.setData`.
     */
    public EveryDayClsssPresenter(EveryDayClassActivity context,EveryDayClsssView mvpView) {
        this.context = context;
        this.mvpView = mvpView;
        getIntent = context.getIntent();
        usr_id = sharedPref.getPrefInstance().getUsrId();
        norDialog = new Dialog_Normal(context, handler, null);
        mvpView.setHW();
        mvpView.initAdapter();
        // The first load runs while `isFirst` is still true. That is why onResume skips its reload
        // on the first resume.
        getData();
    }

    /**
     * Stores one lesson number in two forms: a String for the `session_id` request parameter and
     * an int for the H5 payloads. For example, 12 becomes "12" and 12.
     */
    public void setDayId(int Int_lesson_id) {
        day_id = String.valueOf(Int_lesson_id);
        lesson_id = Int_lesson_id;
    }

    /**
     * Clears the old map, then replaces it with a fresh scan from FileUtils. The view receives the
     * new map.
     */
    private void getDownloadedBook() {

        localDownedMapList.clear();
        // The reference is replaced, so any map the view kept from an earlier call is the old,
        // now-empty object.
        localDownedMapList = FileUtils.getDownldBookList();
        mvpView.setDownLoadBook(localDownedMapList);
    }

    /**
     * Pushes the current completion code (see setResult) to the view before any reload, so the
     * result of an activity that just closed is shown.
     */
    public void onResume() {
        mvpView.setFinished(finished);
        mvpView.showDialog();
        mvpView.showDialog();
        // The constructor has already called getData, so the first resume only clears the flag.
        // Every later resume refreshes through getDataItemList, without the loading indicator.
        if (isFirst){
            isFirst=!isFirst;
        }else {
            getDataItemList();
        }
    }

    /**
     * Loads the session's step course list. With no network it shows a toast and sends no request.
     * On resultCode 0 it refreshes the downloaded-book map first, then gives the parsed
     * GetCourseItemListBean to the view.
     */
    public void getData() {
        //--------------判断是否有网络连接----------------
        if (!httpConnectUtils.isOpenNetwork(context)) {
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // params can be null after onDestore, so it is recreated rather than cleared.
        if (params != null) {
            params.clear();
        } else {
            params = new HashMap<String, String>();
        }
        if (isFirst){
            mvpView.loadding();
        }
        // A null day_id (before setDayId, or after onDestore) means the request carries only
        // usr_id.
        if (day_id != null) {
            params.put("session_id", day_id);
        }
        params.put("usr_id", usr_id);
        String requestUrl = httpUrlsParms.GetUserStepCourseList;
        repuestData = httpConnectUtils.requestData(context, params, requestUrl, new NewJsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject object, JSONObject response) {
                mvpView.loaddingDone();
                try {
                    // Any nonzero resultCode is ignored silently: loading is already marked done
                    // and the view keeps its old data.
                    if (response.getInt("resultCode") == 0) {
                        String objString = response.toString();
                        LogUtils.e("GetUserInfo  " + objString);
                        // The map is refreshed before setData so the adapter can mark downloaded
                        // items while it binds the new list.
                        getDownloadedBook();
                        GetCourseItemListBean userInfo = JsonUtils.objectFromJson(objString, GetCourseItemListBean.class);
                        mvpView.setData(userInfo);
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject object, JSONArray jsonArray, String s, Throwable throwable) {
                super.onNewFailure(statusCode, headers, object, jsonArray, s, throwable);
                Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
                mvpView.loaddingDone();
            }
        });
    }

    /**
     * Cancels the in-flight list request and drops the cached map and params. It resets the shared
     * static ids so that the next screen starts without a session. A request started after this
     * recreates params itself.
     */
    public void onDestore() {
        if (repuestData != null) {
            repuestData.cancel(true);
        }
        if (params != null) {
            params = null;
        }
        if (localDownedMapList != null) {
            localDownedMapList = null;
        }
        // These are static. Without this reset, the next instance's first request would reuse this
        // screen's session id.
        lesson_id = 0;
        day_id = null;
    }


    /**
     * Routes a tapped course item by its itm_type. EBOOK goes to record or listen by do_type,
     * ABOOK goes to listen, CUSTRCD and CUSTWRT go through the network-warning dialog, and any
     * other type opens the generic H5 player directly with request code 121.
     */
    public void setNewDoListenClick(CourseItemListBean cib) {
        // For EBOOK the course item is copied into a RazBookList_bookItem so that it can share the
        // download state machine with the other book entry points. The copy includes the down
        // flag, level and read record.
        if ("EBOOK".equals(cib.getItm_type())) {
            if ("RECORD".equals(cib.getDo_type())) {
                RazBookList_bookItem ritem = new RazBookList_bookItem();
                ritem.setBook_id(cib.getItm_data_id());
                ritem.setVersion_id(cib.getVersion_id());
                ritem.setBook_name(cib.getItm_data_name());
                ritem.setBook_logo(cib.getItm_data_icon());
                ritem.setBook_type(cib.getItm_type());
                ritem.setBook_logovtclflg(cib.getItm_iconvtclflg());
                ritem.setDownloaded(cib.getDown());
                ritem.setBook_level(cib.getBook_level());
                ritem.setDo_type(cib.getDo_type());
                ritem.setReaded(cib.getReadrecord());
                onDoRecordClick(ritem);
            } else {
                RazBookList_bookItem ritem = new RazBookList_bookItem();
                ritem.setVersion_id(cib.getVersion_id());
                ritem.setBook_id(cib.getItm_data_id());
                ritem.setDownloaded(cib.getDown());
                ritem.setBook_name(cib.getItm_data_name());
                ritem.setBook_logo(cib.getItm_data_icon());
                ritem.setBook_type(cib.getItm_type());
                ritem.setDo_type(cib.getDo_type());
                ritem.setBook_logovtclflg(cib.getItm_iconvtclflg());
                ritem.setReaded(cib.getReadrecord());
                onDoListenClick(ritem);
            }
        } else if ("ABOOK".equals(cib.getItm_type())) {
                RazBookList_bookItem ritem = new RazBookList_bookItem();
                ritem.setBook_id(cib.getItm_data_id());
                ritem.setReaded(cib.getReadrecord());
                ritem.setDownloaded(cib.getDown());
                ritem.setVersion_id(cib.getVersion_id());
                ritem.setBook_name(cib.getItm_data_name());
                ritem.setBook_logo(cib.getItm_data_icon());
                ritem.setBook_type(cib.getItm_type());
                ritem.setBook_logovtclflg(cib.getItm_iconvtclflg());
                onDoListenClick(ritem);
        }else if ("CUSTRCD".equals(cib.getItm_type())) {
            // The CUSTRCD payload also carries the item's audio and do_type. The launch waits for
            // the user's choice in norDialog, and `handler` then starts `toIntent`.
            H5PostData h5print = new H5PostData();
            if (cib.getReadrecord() != 0) {
                h5print.setIslook(1);
            }
            h5print.setRsc_version(cib.getVersion_id());
            h5print.setRsc_id(String.valueOf(cib.getItm_data_id()));
            h5print.setRsc_name(cib.getItm_data_name());
            h5print.setRsc_logo(cib.getItm_data_icon());
            h5print.setRsc_logo_flag(cib.getItm_iconvtclflg());
            h5print.setRsc_type(cib.getItm_type());
            h5print.setData_id(String.valueOf(lesson_id));
            h5print.setData_type("PHG_COURSE");
            h5print.setAudio(cib.getAudio());
            h5print.setData_cust(cib.getItm_cust());
            h5print.setDoType(cib.getDo_type());
            h5print.setCourse(true);
            String rscmsg = JsonUtils.jsonFromObject(h5print);
            LogUtils.e("rscmsg  " + rscmsg);
            Bundle bundle = new Bundle();
            bundle.putString("rscmsg", rscmsg);
            bundle.putString("itmType", cib.getItm_type());
            toIntent = new Intent(context, h5ComRecordActivity.class);
            toIntent.putExtras(bundle);
            // The intent is passed to the dialog and also kept in the `toIntent` field, which
            // `handler` starts on 2002 or 2003.
            norDialog.DialogShow4NetWarn(toIntent);
        }else if ("CUSTWRT".equals(cib.getItm_type())) {
            H5PostData h5print = new H5PostData();
            h5print.setRsc_version(cib.getVersion_id());
            h5print.setRsc_id(String.valueOf(cib.getItm_data_id()));
            h5print.setRsc_name(cib.getItm_data_name());
            h5print.setRsc_logo(cib.getItm_data_icon());
            h5print.setRsc_logo_flag(cib.getItm_iconvtclflg());
            h5print.setRsc_type(cib.getItm_type());
            h5print.setData_id(String.valueOf(lesson_id));
            h5print.setData_type("PHG_COURSE");
            h5print.setData_cust(cib.getItm_cust());
            // Unlike CUSTRCD, the `itmType` bundle extra is the only place this branch tells the
            // player what the item is, besides rsc_type.
            h5print.setWrite(cib.getWrite());
            if (cib.getReadrecord() != 0) {
                h5print.setIslook(1);
            }
            h5print.setCourse(true);
            String rscmsg = JsonUtils.jsonFromObject(h5print);
            LogUtils.e("rscmsg  " + rscmsg);
            Bundle bundle = new Bundle();
            bundle.putString("rscmsg", rscmsg);
            bundle.putString("itmType", cib.getItm_type());
            toIntent = new Intent(context, h5ComPlayActivity.class);
            toIntent.putExtras(bundle);
            norDialog.DialogShow4NetWarn(toIntent);
        } else {
            H5PostData h5print = new H5PostData();
            if (cib.getReadrecord() != 0) {
                h5print.setIslook(1);
            }

            h5print.setRsc_version(cib.getVersion_id());
            h5print.setData_orgn_id(lesson_id);
            // EXERCISE items send no logo flag, and their rsc_type is first set to the plain type
            // and then overwritten.
            if (EXERCISE.equals(cib.getItm_type())) {
                h5print.setRsc_id("" + cib.getItm_data_id());
                h5print.setRsc_name(cib.getItm_data_name());
                h5print.setRsc_logo(cib.getItm_data_icon());
                h5print.setRsc_type(cib.getItm_type());
                h5print.setData_type("PHG_COURSE");
                h5print.setData_id("" + lesson_id);
                // The final type joins the prefix with the icon field. An icon value "X" gives
                // rsc_type "EXERCISE_X".
                h5print.setRsc_type("EXERCISE_" + cib.getItm_data_icon());

            } else {
                h5print.setRsc_id("" + cib.getItm_data_id());
                h5print.setRsc_name(cib.getItm_data_name());
                h5print.setRsc_logo(cib.getItm_data_icon());
                h5print.setRsc_logo_flag(cib.getItm_iconvtclflg());
                h5print.setRsc_type(cib.getItm_type());
                h5print.setData_type("PHG_COURSE");
                h5print.setData_id("" + lesson_id);
            }
            h5print.setCourse(true);
            String rscmsg = JsonUtils.jsonFromObject(h5print);
            LogUtils.e("rscmsg  " + rscmsg);
            Bundle bundle = new Bundle();
            bundle.putString("rscmsg", rscmsg);
            Intent intent = new Intent(context, h5ComPlayActivity.class);
            intent.putExtras(bundle);
            // Uses request code 121, the same code as the EBOOK player launch in onDoListenClick.
            context.startActivityForResult(intent, 121);
        }
    }

    /**
     * Completion code read by onResume. It is -1 when nothing is finished, and otherwise 0 to 3 as
     * set in setResult or setFinishSurvey.
     */
    private int finished = -1;

    /**
     * Decodes a Base64 JSON reading result and maps it to `finished`. Any decoding or parsing
     * exception is swallowed and leaves both `finished` and the view unchanged.
     */
    public void setResult(String resultDataStrTh) {
        try {
            // The Base64.DEFAULT flag expects standard Base64, and the decoded bytes use the
            // platform's default charset.
            ReadBookResult result = JsonUtils.objectFromJson(new String(Base64.decode(resultDataStrTh.getBytes(), Base64.DEFAULT)), ReadBookResult.class);
            // Reset before the checks. The later checks override the earlier ones, so the last
            // matching rule wins.
            finished = -1;
            // 根据阅读结果设置完成状态
            if (result.getDay_finished() == 1) {
                finished = 0;
            }
            if (result.getDay_show_survey() == 1) {
                finished = 1;
            }
            // Example: day_finished 1 and day_show_survey 1 give 1. Adding course_finished 1 gives
            // 2, and course_finished 2 gives 3, whatever the other flags say.
            if (result.getCourse_finished() == 1) {
                finished = 2;
            }
            // The result object goes to the view even when no flag matched and `finished` stays
            // -1.
            if (result.getCourse_finished() == 2) {
                finished = 3;
            }
            mvpView.setReadBookResult(result);
        } catch (Exception e) {
        }
    }

    /**
     * Opens a listen-mode book, or downloads it first. The payload is built up front. State 2 (no
     * download running) and state 0 start a download with isRecord left as it is. State 1 opens
     * the local copy. After a successful download the `han` handler calls this method again with
     * state 1.
     */
    public void onDoListenClick(RazBookList_bookItem downItem) {
        LogUtils.e("onDoListenClick " +downItem.getBook_name());
        H5PostData h5print = new H5PostData();
        // Unlike setNewDoListenClick, this reads the bean's `readed` field. It is copied from
        // readrecord by the callers here, and the download handler passes the same object back.
        if (downItem.getReaded() != 0) {
            h5print.setIslook(1);
        }
        h5print.setCourse(true);
        h5print.setDoType(downItem.getDo_type());
        h5print.setRsc_version(downItem.getVersion_id());
        h5print.setRsc_id(downItem.getBook_id().toString());
        h5print.setRsc_name(downItem.getBook_name());
        h5print.setRsc_logo(downItem.getBook_logo());
        h5print.setRsc_logo_flag(downItem.getBook_logovtclflg());
        h5print.setRsc_type(downItem.getBook_type());
        h5print.setData_type("PHG_COURSE");
        h5print.setBook_level(downItem.getBook_level());
        h5print.setData_id(String.valueOf(lesson_id));
        // EBOOK and ABOOK follow the same 2, 0, 1 pattern, but they use different download methods
        // and players. Any other book type only gets a toast.
        if ("EBOOK".equals(downItem.getBook_type())) {
            // For state 2, a download dialog that is already showing is simply shown again, so a
            // second download is not started over it.
            if (downItem.getDownloaded() == 2) {
                // Only when no dialog is showing is the item reset to 0 and downloaded again.
                if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()) {
                    dialogDownProgressBar.show();
                } else {
                    // Setting 0 before the download lets the handler's success path set 1 and
                    // reopen the book through the state-1 branch.
                    downItem.setDownloaded(0);
                    EbookRscDown(downItem, 0);
                    //--------------走更新资源流程----------------
                }
            } else if (downItem.getDownloaded() == 0) {
                //--------------走下载资源流程----------------
                EbookRscDown(downItem, 0);
            } else if (downItem.getDownloaded() == 1) {
                if (dialogDownProgressBar != null) {
                    dialogDownProgressBar.resetData(100);
                }
                //--------------走点击已阅读流程----------------
                String fileLoc = staticParms.LOCALPATH_ZIP + downItem.getBook_id() + "_" + downItem.getVersion_id() + ".zip";
                String rscLocation = FileUtils.getAppCache(context.getApplicationContext(), "rsc/" + "ebook");
                //--------------解压资源----------------
                FileUtils.upZipFile(fileLoc, rscLocation);
                if (!(context.isFinishing())) {
                    if (dialogDownProgressBar != null) {
                        dialogDownProgressBar.dismiss();
                    }
                }

                // With no network the book is opened in look-only mode, whatever its read record.
                // The same check runs again below, with the same effect.
                if (!httpConnectUtils.isOpenNetwork(context)) {
                    h5print.setIslook(1);
                    LogUtils.e("onDoListenClick islook 1  离线");
                }
                if (dialogDownProgressBar != null) {
                    dialogDownProgressBar.dismiss();
                }

                if (!httpConnectUtils.isOpenNetwork(context)) {
                    h5print.setIslook(1);
                    LogUtils.e("onDoListenClick islook 1  离线");
                }
                String jsonBasepath = "file://" + rscLocation;
                LogUtils.e("jsonBasepath  " + jsonBasepath);
                h5print.setJsonBasepath(jsonBasepath);
                h5print.setBook_level(downItem.getBook_level());
                // The quiz flag may be null, and only the value 1 enables the practice part.
                if (downItem.getBook_quiz() != null && downItem.getBook_quiz() == 1) {
                     h5print.setHaveLianxi(true);
                } else {
                     h5print.setHaveLianxi(false);
                }
                String rscmsg = JsonUtils.jsonFromObject(h5print);
                LogUtils.e("onDoListenClick rscmsg  " + rscmsg);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCourse", true);
                bundle.putString("rscmsg", rscmsg);
                // The list now holds only this book's id. It is the same list object each time, so
                // an earlier launch's id does not remain.
                yiReadList.clear();
                yiReadList.add(downItem.getBook_id().toString());
                bundle.putSerializable("yiReadList", (java.io.Serializable) yiReadList);
                bundle.putSerializable("RazBookList_bookItem", downItem);
                Intent toIntent = new Intent(context, h5ComEbookPlayerActivity.class);
                toIntent.putExtras(bundle);
                // The request code 121 is shared with the generic H5 launch in
                // setNewDoListenClick.
                context.startActivityForResult(toIntent, 121);

            }
        } else if ("ABOOK".equals(downItem.getBook_type())) {
            if (downItem.getDownloaded() == 2) {
                if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()) {
                    dialogDownProgressBar.show();
                } else {
                    downItem.setDownloaded(0);
                    AbookRscDown(downItem, 0);
                    //--------------走更新资源流程----------------
                }
            } else if (downItem.getDownloaded() == 0) {
                //--------------走下载资源流程----------------
                AbookRscDown(downItem, 0);
            } else if (downItem.getDownloaded() == 1) {
                // In state 1 an ABOOK is not unzipped here. The video player gets the payload
                // without jsonBasepath, plus the lesson id and the bean.
                if (dialogDownProgressBar != null) {
                    dialogDownProgressBar.dismiss();
                }
                if (!httpConnectUtils.isOpenNetwork(context)) {
                    h5print.setIslook(1);
                    LogUtils.e("onDoListenClick islook 1  离线");
                }
                if (downItem.getBook_quiz() != null && downItem.getBook_quiz() == 1) {
                    h5print.setHaveLianxi(true);
                } else {
                    h5print.setHaveLianxi(false);
                }
                String rscmsg = JsonUtils.jsonFromObject(h5print);
                LogUtils.e("onDoListenClick rscmsg  " + rscmsg);
                Bundle bundle = new Bundle();
                bundle.putString("rscmsg", rscmsg);
                bundle.putBoolean("isCourse", true);
                yiReadList.clear();
                yiReadList.add(downItem.getBook_id().toString());
                bundle.putBoolean("isCourse", true);
                bundle.putInt("lesson_id", lesson_id);
                bundle.putSerializable("yiReadList", (java.io.Serializable) yiReadList);
                bundle.putSerializable("RazBookList_bookItem", downItem);
                //--------------打开阅读器----------------
                Intent toIntent = new Intent(context, AbookVedioPlayActivity.class);
                toIntent.putExtras(bundle);
                // Plain startActivity, so this launch returns no result under code 121, unlike the
                // EBOOK player.
                context.startActivity(toIntent);
                //--------------打开阅读器----------------
            }
        } else {
            Toast.makeText(context, "资源打开失败", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * State of the single pending download, shared between the RscDown methods and the `han`
     * handler. A new download overwrites all four, so only the latest started item is reopened
     * when a success message arrives.
     */
    RazBookList_bookItem downItem;
    int downPosition;
    String downUrl;
    String lcfile;


    /**
     * Starts an ABOOK zip download or asks first. On a mobile network, before the warning has been
     * turned off, the choice goes through norDialog to the local handler. Otherwise the progress
     * dialog starts at once, reporting to the field handler `han`.
     */
    private void AbookRscDown(RazBookList_bookItem downItem, int position) {
        LogUtils.e("AbookRscDown  ");
        // For book 57, version 3: the server file is DOWN_EBOOK + "A57.zip" and the local file is
        // LOCALPATH_ZIP + "A57_3.zip". The version appears only in the local name.
        downUrl = httpUrlsParms.DOWN_EBOOK + "A" + downItem.getBook_id() + ".zip";
        lcfile = staticParms.LOCALPATH_ZIP + "A" + downItem.getBook_id() + "_" + downItem.getVersion_id() + ".zip";
        this.downItem = downItem;
        this.downPosition = position;
        // This local `han` shadows the field of the same name. Inside it,
        // `EveryDayClsssPresenter.this.han` refers to the field, so progress still goes to the
        // shared download handler.
        Handler han = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // 2001 means the warning was declined, so no download starts.
                if (msg.what == 2001) {
                    // 不处理
                } else if (msg.what == 2002 || msg.what == 2003) {
                    if (msg.what == 2002) {
                        LogUtils.e("nmDialogShow 3G");
                        staticParms.ifCancle3GWarn = true;
                    } else if (msg.what == 2003) {
                        LogUtils.e("nmDialogShow 3G - 继续提示");
                        staticParms.ifCancle3GWarn = false;
                    }
                    LogUtils.e("zip - url:" + downUrl);
                    // 调用Dialog_DownProgressBar
                    if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()) {
                        dialogDownProgressBar.clickCancle();
                        dialogDownProgressBar = null;
                    }
                    Bundle bs = new Bundle();
                    bs.putString("bookItem", downItem.toString());
                    dialogDownProgressBar = new Dialog_DownProgressBar(context,
                            EveryDayClsssPresenter.this.han, downUrl, lcfile);
                    dialogDownProgressBar.show();
                    //-------------------UI操作----------------
                }
            }
        };

        // The local handler goes to the dialog only when a warning is needed. If norDialog is
        // null, nothing happens at all.
        if (!httpConnectUtils.isWifi(context) && !staticParms.ifCancle3GWarn) {
            if (norDialog != null) {
                norDialog.DialogShow4NetWarn(han);
            }
        } else {
            LogUtils.e("zip - url:" + downUrl);
            // 调用Dialog_DownProgressBar
            if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()) {
                dialogDownProgressBar.clickCancle();
                dialogDownProgressBar = null;
            }
            // `this.han` here is the field handler, because the local variable is hidden by the
            // explicit `this`.
            dialogDownProgressBar = new Dialog_DownProgressBar(context,
                    this.han, downUrl,
                    lcfile);
            dialogDownProgressBar.show();
            //-------------------UI操作----------------
        }

    }

    /**
     * EBOOK counterpart of AbookRscDown, with the same warning and handler flow but without the
     * "A" prefix. It also skips creating the dialog when the activity is finishing. Every
     * exception is caught and dropped.
     */
    private void EbookRscDown(RazBookList_bookItem downItem, int position) {
        try {
            LogUtils.e("EbookRscDown  ");
            // For book 57, version 3 this gives DOWN_EBOOK + "57.zip" and LOCALPATH_ZIP +
            // "57_3.zip". The local path is the same one the state-1 branches unzip.
            downUrl = httpUrlsParms.DOWN_EBOOK + downItem.getBook_id() + ".zip";
            lcfile = staticParms.LOCALPATH_ZIP + downItem.getBook_id() + "_" + downItem.getVersion_id() + ".zip";
            this.downItem = downItem;
            this.downPosition = position;
            // Same role as the handler in AbookRscDown. It shadows the field, and its dialog
            // reports to the field through the outer `this`.
            Handler han = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 2001) {
                        // 不处理
                    } else if (msg.what == 2002 || msg.what == 2003) {
                        if (msg.what == 2002) {
                            LogUtils.e("nmDialogShow 3G");
                            staticParms.ifCancle3GWarn = true;
                        } else if (msg.what == 2003) {
                            LogUtils.e("nmDialogShow 3G - 继续提示");
                            staticParms.ifCancle3GWarn = false;
                        }
                        LogUtils.e("zip - url:" + downUrl);
                        // 调用Dialog_DownProgressBar
                        if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()) {
                            dialogDownProgressBar.clickCancle();
                            dialogDownProgressBar = null;
                        }
                        Bundle bs = new Bundle();
                        bs.putString("bookItem", downItem.toString());
                        dialogDownProgressBar = new Dialog_DownProgressBar(context
                                , EveryDayClsssPresenter.this.han, downUrl
                                , lcfile);
                        dialogDownProgressBar.show();
                        //-------------------UI操作----------------
                    }
                }
            };
            // The same skip rule holds: on Wi-Fi, or once a 2002 answer has set the flag, the
            // download starts without asking.
            if (!httpConnectUtils.isWifi(context) && !staticParms.ifCancle3GWarn) {
                if (norDialog != null) {
                    norDialog.DialogShow4NetWarn(han);
                }
            } else {
                LogUtils.e("zip - url: " + downUrl);
                LogUtils.e("zip - url:" + downUrl);
                // 调用Dialog_DownProgressBar
                if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()) {
                    dialogDownProgressBar.clickCancle();
                    dialogDownProgressBar = null;
                }
                // A showing dialog was already cancelled above. If the activity is finishing, no
                // new one is created, so the download does not start.
                if (!(context.isFinishing())) {
                    dialogDownProgressBar = new Dialog_DownProgressBar(context
                            , this.han, downUrl
                            , lcfile);
                    dialogDownProgressBar.show();
                }
                //-------------------UI操作----------------
            }
        } catch (Exception e) {
        }
    }

    /**
     * Adapter entry for the recorded icon. It converts the course item, runs the bean overload,
     * then tells the view which position was used.
     */
    public void onClickRecordedIcon(final CourseItemListBean cib, int position) {
        RazBookList_bookItem ritem = new RazBookList_bookItem();
        ritem.setReaded(cib.getReadrecord());
        ritem.setBook_id(cib.getItm_data_id());
        ritem.setVersion_id(cib.getVersion_id());
        ritem.setBook_name(cib.getItm_data_name());
        ritem.setBook_logo(cib.getItm_data_icon());
        ritem.setBook_type(cib.getItm_type());
        ritem.setBook_logovtclflg(cib.getItm_iconvtclflg());
        ritem.setDownloaded(cib.getDown());
        ritem.setBook_level(cib.getBook_level());
        ritem.setDo_type(cib.getDo_type());
        ritem.setVersion_id(cib.getVersion_id());
        onClickRecordedIcon(ritem, position);
        // Runs after the overload returns, even when the overload only started a download.
        mvpView.setUnposition(position);
    }

    /**
     * Opens the book as a recording review. The payload has type "EBOOK_RECORD" and no read or
     * offline look-only flag. States 0 and 2 mark the item with isRecord 2, so the download
     * handler returns here with `downPosition`.
     */
    public void onClickRecordedIcon(RazBookList_bookItem downItem, int position) {
        H5PostData h5print = new H5PostData();
        h5print.setRsc_id(downItem.getBook_id().toString());
        h5print.setRsc_name(downItem.getBook_name());
        h5print.setRsc_logo(downItem.getBook_logo());
        h5print.setRsc_logo_flag(downItem.getBook_logovtclflg());
        // The type is fixed here and does not come from the item, unlike the listen and record
        // paths.
        h5print.setRsc_type("EBOOK_RECORD");
        h5print.setBook_level(downItem.getBook_level());
        h5print.setData_id(String.valueOf(lesson_id));

        // State 2 with a showing dialog only shows that dialog again.
        if (downItem.getDownloaded() == 2) {
            if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()) {
                dialogDownProgressBar.show();

            } else {
                downItem.setDownloaded(0);
                downItem.setIsRecord(2);
                EbookRscDown(downItem, position);
                //--------------走更新资源流程----------------
            }
        } else if (downItem.getDownloaded() == 0) {
            // isRecord 2 selects the third branch of the `han` success handler, so the item
            // reopens through this method.
            downItem.setIsRecord(2);
            EbookRscDown(downItem, position);
        } else if (downItem.getDownloaded() == 1) {
            if (dialogDownProgressBar != null) {
                dialogDownProgressBar.resetData(100);
            }
            //--------------走点击已阅读流程----------------
            String fileLoc = staticParms.LOCALPATH_ZIP + downItem.getBook_id() + "_" + downItem.getVersion_id() + ".zip";
            File file = new File((fileLoc));
            String rscLocation = FileUtils.getAppCache(context, "rsc/" + "ebook");
            try {
                //--------------清空并解压资源----------------
                FileUtils.deleteSubFiles(rscLocation);
                commonUtils.upZipFile(file, rscLocation);
            } catch (IOException e) {
                e.printStackTrace();
                if (dialogDownProgressBar != null) {
                    dialogDownProgressBar.dismiss();
                }
                Toast.makeText(context, "资源打开失败", Toast.LENGTH_SHORT).show();
                return;
            }
            if (dialogDownProgressBar != null) {
                dialogDownProgressBar.dismiss();
            }
            if (downItem.getBook_quiz() != null && downItem.getBook_quiz() == 1) {
                h5print.setHaveLianxi(true);
            } else {
                h5print.setHaveLianxi(false);
            }
            String jsonBasepath = "file://" + rscLocation;
            h5print.setJsonBasepath(jsonBasepath);
            // The homework value "3" is set only on this review path.
            h5print.setIshomework("3");
            String rscmsg = JsonUtils.jsonFromObject(h5print);
            LogUtils.e("onClickRecordedIcon rscmsg  " + rscmsg);
            Bundle bundle = new Bundle();
            bundle.putString("rscmsg", rscmsg);
            bundle.putBoolean("isCourse", true);
            bundle.putInt("lesson_id", lesson_id);
            yiReadList.clear();
            yiReadList.add(downItem.getBook_id().toString());
            bundle.putSerializable("yiReadList", (java.io.Serializable) yiReadList);
            Intent toIntent = new Intent(context, h5ComEbookPlayerActivity.class);
            toIntent.putExtras(bundle);
            // Launched without a request code, so no result comes back through onActivityResult
            // for this path.
            context.startActivity(toIntent);

        }
    }

    /**
     * Opens an EBOOK in record mode. States 0 and 2 mark the item with isRecord 1 before
     * downloading, so the `han` success handler comes back here. State 1 clears and unzips the
     * cache, then opens the record activity.
     */
    public void onDoRecordClick(RazBookList_bookItem downItem) {
        H5PostData h5print = new H5PostData();
        if (downItem.getReaded() != 0) {
            h5print.setIslook(1);
        }
        h5print.setCourse(true);
        h5print.setDoType(downItem.getDo_type());
        h5print.setRsc_id(downItem.getBook_id().toString());
        h5print.setRsc_name(downItem.getBook_name());
        h5print.setRsc_logo(downItem.getBook_logo());
        h5print.setRsc_type(downItem.getBook_type());
        h5print.setData_id(String.valueOf(lesson_id));

        if (downItem.getDownloaded() == 2) {
            if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()) {
                dialogDownProgressBar.show();
            } else {
                downItem.setDownloaded(0);
                // isRecord 1 is what routes the download's success back to onDoRecordClick rather
                // than the listen path.
                downItem.setIsRecord(1);
                EbookRscDown(downItem, 0);
                //--------------走更新资源流程----------------
            }
        } else if (downItem.getDownloaded() == 0) {
            downItem.setIsRecord(1);
            EbookRscDown(downItem, 0);
        } else if (downItem.getDownloaded() == 1) {
            if (dialogDownProgressBar != null) {
                dialogDownProgressBar.resetData(100);
            }
            //--------------走点击已阅读流程----------------
            String fileLoc = staticParms.LOCALPATH_ZIP + downItem.getBook_id() + "_" + downItem.getVersion_id() + ".zip";
            File file = new File(fileLoc);
            // Same cache folder as the other book paths, so opening any book replaces the unpacked
            // files of the one before.
            String rscLocation = FileUtils.getAppCache(context.getApplicationContext(), "rsc/ebook");
            try {
                //--------------清空并解压资源----------------
                FileUtils.deleteSubFiles(rscLocation);
                commonUtils.upZipFile(file, rscLocation);
                if (dialogDownProgressBar != null) {
                    dialogDownProgressBar.dismiss();
                }
            } catch (Exception e) {
                // Unlike onClickRecordedIcon, an unzip failure here is only printed. The record
                // activity still opens, and the progress dialog is not dismissed.
                e.printStackTrace();
            }
            String jsonBasepath = "file://" + rscLocation;
            h5print.setJsonBasepath(jsonBasepath);
            if (!httpConnectUtils.isOpenNetwork(context)) {
                h5print.setIslook(1);
                LogUtils.e("onDoRecordClick islook 1  离线");
            }
            h5print.setCourse(true);
            String rscmsg = JsonUtils.jsonFromObject(h5print);
            LogUtils.e("onDoRecordClick rscmsg  " + rscmsg);
            Bundle bundle = new Bundle();
            bundle.putString("rscmsg", rscmsg);
            // The level is lower-cased and compared with "j". A result of zero or more sets
            // isVoiceRe false: for example, level "J" becomes "j" and gives false. Any other
            // result gives true. A null book_level throws here.
            if (commonUtils.stringCompare(downItem.getBook_level().toLowerCase(), "j") >= 0) {
                bundle.putBoolean("isVoiceRe", false);
            } else {
                bundle.putBoolean("isVoiceRe", true);
            }
            bundle.putInt("lesson_id", lesson_id);
            Intent toIntent = new Intent(context, h5ComRecordActivity.class);
            toIntent.putExtras(bundle);
            context.startActivity(toIntent);

        }
    }

    /**
     * Builds a minimal bean, with no level or read record, from a course item and opens it in
     * recorded-review mode. The position used is `downPosition`, the one stored by the last
     * download.
     */
    public void ClickRecord(CourseItemListBean cib) {
        RazBookList_bookItem ritem = new RazBookList_bookItem();
        ritem.setBook_id(cib.getItm_data_id());
        ritem.setBook_name(cib.getItm_data_name());
        ritem.setBook_logo(cib.getItm_data_icon());
        ritem.setBook_type(cib.getItm_type());
        ritem.setBook_logovtclflg(cib.getItm_iconvtclflg());
        ritem.setDownloaded(cib.getDown());
        ritem.setDo_type(cib.getDo_type());
        ritem.setVersion_id(cib.getVersion_id());
        // Passes the last download position, not one from the caller.
        onClickRecordedIcon(ritem, downPosition);
    }

    /**
     * Shared download callback for every Dialog_DownProgressBar created here. 10000 and 11000
     * update the status text, 10001 carries an Integer percentage, and 9501 signals success.
     * Exceptions inside it are caught, so a message that arrives with no dialog is ignored.
     */
    Handler han = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                // These calls do not check for null. If no dialog exists, the NullPointerException
                // lands in the catch below.
                if (msg.what == 10000) {//** 从0开始下载*/
                    dialogDownProgressBar.updateProgress("开始");
                } else if (msg.what == 11000) {
                    dialogDownProgressBar.updateProgress("请重新下载");
                } else if (msg.what == 10001) {//** 下载进度*/
                    // The message object must be an Integer. Any other type throws
                    // ClassCastException, which is caught and ignored.
                    int items = (Integer) (msg.obj);
                    dialogDownProgressBar.resetData(items);
                    //-------------------UI操作----------------
                } else if (msg.what == 9501) {
                    if (dialogDownProgressBar != null) {
                        dialogDownProgressBar.dismiss();
                    }
                    String returnData = String.valueOf(msg.obj);
                    //-------------------下载成功操作----------------
                    if (returnData != null && !"".equals(returnData)) {
                        // Marking the shared bean as downloaded makes the re-dispatch take the
                        // state-1 branch rather than download again.
                        downItem.setDownloaded(1);
                        // isRecord chooses the way back. 0 returns to listen, 1 to record
                        // (onDoRecordClick), and any other value, such as 2 from
                        // onClickRecordedIcon, returns to the recorded review with the stored
                        // position.
                        if (downItem.getIsRecord() == 0) {
                            onDoListenClick(downItem);
                        } else if (downItem.getIsRecord() == 1) {
                            onDoRecordClick(downItem);
                        } else {
                            onClickRecordedIcon(downItem, downPosition);
                        }

                    }
                } else {
                    int what = msg.what;
                }
            } catch (Exception e) {

            } catch (Throwable e) {
                throw e;
            }
        }

    };

    /**
     * Lets the activity set the completion code directly, for example after a survey. onResume
     * then passes it to the view.
     */
    public void setFinishSurvey(int i) {
        this.finished = i;
    }

    /**
     * True until the first onResume. Until then, both list loaders show the loading indicator, and
     * the first resume does not reload.
     */
    boolean isFirst =true;

    /**
     * Refreshes the list used on later resumes. It follows the same steps as getData, but calls
     * GetCourseItemList and parses a GetCourseItemBean.
     */
    public void getDataItemList() {
        //--------------判断是否有网络连接----------------
        if (!httpConnectUtils.isOpenNetwork(context)) {
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (params != null) {
            params.clear();
        } else {
            params = new HashMap<String, String>();
        }
        // After the first resume `isFirst` is false, so refreshes update quietly without the
        // loading state. loaddingDone is still called on both outcomes.
        if (isFirst){
            mvpView.loadding();
        }
        if (day_id != null) {
            params.put("session_id", day_id);
        }
        params.put("usr_id", usr_id);
        // Different endpoint from getData. The session and user parameters are the same, but the
        // response maps to a different bean type.
        String requestUrl = httpUrlsParms.GetCourseItemList;
        repuestData = httpConnectUtils.requestData(context, params, requestUrl, new NewJsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject object, JSONObject response) {
                mvpView.loaddingDone();
                try {
                    if (response.getInt("resultCode") == 0) {
                        String objString = response.toString();
                        LogUtils.e("GetUserInfo  " + objString);
                        getDownloadedBook();
                        // The same view method receives a GetCourseItemBean here but a
                        // GetCourseItemListBean in getData, so the view must accept both.
                        GetCourseItemBean userInfo = JsonUtils.objectFromJson(objString,
                                GetCourseItemBean.class);
                        mvpView.setData(userInfo);
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject object, JSONArray jsonArray, String s, Throwable throwable) {
                super.onNewFailure(statusCode, headers, object, jsonArray, s, throwable);
                Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
                mvpView.loaddingDone();
            }
        });
    }

}

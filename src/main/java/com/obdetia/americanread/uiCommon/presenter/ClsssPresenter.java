/*
 * Drives a course-step screen. It fetches the user's course progress from the server, allows a
 * step only once the step before it is finished, and opens the next resource: an ebook, an
 * audio/video book, a custom record or write task, or another play page. Ebook and ABOOK resources
 * are zip archives. If an archive is not on disk, a progress dialog downloads it, and
 * `downloadHandler` re-enters the matching open method once the download finishes. Download state
 * lives in shared fields (`downItem`, `downPosition`, `downUrl`, `lcfile`,
 * `dialogDownProgressBar`), so only the latest download is tracked. The launch branches read
 * `openEveryDay`, which only `clickUserStep` assigns.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.bean.RazBookList_bookItem;
import com.obdetia.americanread.model.bean.UserStepCourse;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.ClassStepActivity;
import com.obdetia.americanread.uiCommon.activity.EveryDayClassActivity;
import com.obdetia.americanread.uiCommon.activity.h5ComPlayActivity;
import com.obdetia.americanread.uiCommon.view.ClassActivityView;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle: the constructor sets up the view and the downloaded-book map, `onResume` refetches
 * course data, and `onDestore` cancels pending requests. Every UI change goes through `mvpView` or
 * through dialogs and toasts built on `context`.
 */
public class ClsssPresenter {
    /**
     * View callbacks for loading indicators, the course data, the downloaded-book map and the
     * open-permission result.
     */
    ClassActivityView mvpView;

    /**
     * Must be an Activity: the constructor, the download methods and the launch branches all cast
     * it to `Activity`.
     */
    Context context;
    /**
     * Read once from shared preferences in the constructor and sent as `usr_id` in both server
     * requests.
     */
    private String usr_id;
    /**
     * Taken from the launching intent's `course_id` extra; may be null, and then `getData` leaves
     * it out of the request.
     */
    private final String course_id;
    /**
     * Preference value sent as a decimal string under `is_next_rsc`.
     */
    private final int is_next_rsc;
    /**
     * One map reused by both requests and cleared before each. `onDestore` sets it to null;
     * `getData` and `getOpen` recreate it when null.
     */
    HashMap<String, String> params = new HashMap<String, String>();
    /**
     * Handle of the course-data request, kept so `onDestore` can cancel it.
     */
    private RequestHandle repuestGetUserInfo;

    //参考UserStepCourse
    private HashMap<String, Integer> localDownedMapList = new HashMap<String, Integer>();
    /**
     * Built with `handler`, so the dialog's button messages 2001–2003 arrive there.
     */
    private Dialog_Normal norDialog;
    /**
     * Activity that `clickUserStep` queues behind the network-warning dialog; `handler` starts it
     * on message 2002 or 2003.
     */
    private Intent toIntent;
    /**
     * True until the first `onResume`. It is cleared only after `getData` has read it, so only the
     * first fetch shows the loading view.
     */
    boolean isFirst = true;
    /**
     * Handles button messages from `norDialog`. 2001 only dismisses the dialog. 2002 and 2003 set
     * the global `ifCancle3GWarn` to true or false, then start `toIntent`. A true flag makes later
     * downloads skip the warning, because both download methods test `isWifi || ifCancle3GWarn`.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Any `what` other than 2001–2003 is ignored.
            if (msg.what == 2001) {
                //3g左侧按钮点击事件处理
                norDialog.dismiss();

            } else if (msg.what == 2002) {
                //3g按钮右侧钮点击事件处理
                LogUtils.e("nmDialogShow 3G");
                // Stays true for the whole process because it is static, so later non-Wi-Fi
                // downloads start without asking.
                staticParms.ifCancle3GWarn = true;
                // Uses whatever `toIntent` was last assigned by `clickUserStep`.
                context.startActivity(toIntent);
            } else if (msg.what == 2003) {
                //3g按钮右侧钮点击事件处理－－－继续提示
                LogUtils.e("nmDialogShow 3G");
                // False keeps the warning dialog appearing for later non-Wi-Fi downloads.
                staticParms.ifCancle3GWarn = false;
                // Same start as message 2002; the only difference is the flag value.
                context.startActivity(toIntent);
            }
        }
    };
    /**
     * The item being downloaded. `downloadHandler` reopens this item when message 9501 arrives, so
     * a second download overwrites the first item's reopen.
     */
    RazBookList_bookItem downItem;
    /**
     * Position passed to `EbookRscDown`; it is only handed back to `onClickRecordedIcon` after the
     * download.
     */
    int downPosition;
    /**
     * Remote archive URL of the current download; the warning callback reads it after the user
     * answers.
     */
    String downUrl;
    /**
     * Local zip path of the current download, named so the open methods can rebuild it from book
     * id and version.
     */
    String lcfile;
    /**
     * Handle of the `getOpen` request, cancelled by `onDestore`.
     */
    private RequestHandle repuestData;
    /**
     * The single active download dialog. Each new download cancels a showing one before replacing
     * it. Its handler is `downloadHandler`.
     */
    private Dialog_DownProgressBar dialogDownProgressBar;
    /**
     * Receives progress messages from the download dialog: 10000 and 11000 change the dialog's
     * status text, 10001 carries an integer progress value, and 9501 carries the finished path.
     * Other codes are ignored.
     */
    Handler downloadHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            try {
                // Every branch dereferences `dialogDownProgressBar` or `downItem`; the surrounding
                // catch turns any exception into a failure toast.
                if (msg.what == 10000) {
                    //开始下载------------------------------
                    dialogDownProgressBar.updateProgress("开始");
                    //------------------------------------
                } else if (msg.what == 11000) {
                    //文件下载出错，请重新下载
                    dialogDownProgressBar.updateProgress("请重新下载");
                } else if (msg.what == 10001) {
                    //用新的数字更新ui显示------------------------------
                    int prs = (int) msg.obj;
                    // `msg.obj` must hold an Integer; any other type throws here and ends in the
                    // failure toast.
                    dialogDownProgressBar.resetData(prs);
                } else if (msg.what == 9501) {
                    //下载完毕解压缩文件------------------------------
                    if (dialogDownProgressBar != null) dialogDownProgressBar.dismiss();
                    // The completion message carries the local path in `obj`; only a non-empty
                    // value leads to reopening the item.
                    String path = String.valueOf(msg.obj);
                    if (path != null && !"".equals(path)) {
                        // Setting 1 sends the re-entered open method down its "downloaded" branch,
                        // which unzips and launches instead of downloading again.
                        downItem.setDownloaded(1);
                        // `isRecord` tells which method started the download: `onDoRecordClick`
                        // sets 1, `onClickRecordedIcon` sets 2, and 0 reopens through
                        // `onDoListenClick`.
                        if (downItem.getIsRecord() == 0) {
                            // Handles both EBOOK and ABOOK items, since `onDoListenClick` checks
                            // the book type itself.
                            onDoListenClick(downItem);
                        } else if (downItem.getIsRecord() == 1) {
                            // Re-entry for a download started by `onDoRecordClick`.
                            onDoRecordClick(downItem);
                        } else {
                            // Any value other than 0 or 1, such as the 2 set by
                            // `onClickRecordedIcon`, reopens through the recorded-icon path with
                            // the stored position.
                            onClickRecordedIcon(downItem, downPosition);
                        }
                    }
                } else {
                    // Unknown message codes fall through with no effect.
                    int what = msg.what;
                }
            } catch (Exception ex) {
                // Covers failed casts, null fields and failures inside the reopened method.
                ex.printStackTrace();
                // One generic message is shown whatever step failed.
                Toast.makeText(context, "资源打开失败", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Pair built by `clickUserStep`: index 0 opens the step screen and index 1 the day screen.
     * Each launch branch starts both before its player, so the player sits on top of them.
     */
    private Intent[] openEveryDay;

    /**
     * Order matters: the view adapter and sizes are set up before any data arrives, then the
     * course id, user id and next-resource flag are read, and finally the local downloaded-book
     * map is passed to the view.
     */
    public ClsssPresenter(Context context, ClassActivityView mvpView) {
        this.context = context;
        this.mvpView = mvpView;
        this.mvpView.initAdapter();
        this.mvpView.setHW();
        // `norDialog` exists from construction on, so the null checks before `DialogShow4NetWarn`
        // always pass.
        norDialog = new Dialog_Normal(this.context, handler, null);
        // Casting to `Activity` here throws ClassCastException when the presenter is built with a
        // non-Activity context.
        course_id = ((Activity) context).getIntent().getStringExtra("course_id");
        usr_id = sharedPref.getPrefInstance().getUsrId();
        is_next_rsc = sharedPref.getPrefInstance().getNextRsc();
        // The view gets the locally downloaded books before any network result, so the list can
        // mark them while offline.
        getDownloadedBook();
    }

    /**
     * 获取已下载内容
     */
    private void getDownloadedBook() {
        // Clears the previous map object, then the field switches to the map returned by
        // `FileUtils`; the view receives the new object.
        localDownedMapList.clear();
        HashMap<String, Integer> localMapList = FileUtils.getDownldBookList();
        localDownedMapList = localMapList;
        // The view and the presenter share the same map instance after this call.
        mvpView.setDownLoadBook(localDownedMapList);

    }

    /**
     * Runs on every resume, so progress made in launched activities is fetched again when the user
     * returns.
     */
    public void onResume() {
        // Called while `isFirst` is still true, so the first fetch shows the loading view and
        // later ones refresh silently.
        getData();
        if (isFirst) {
            // Later calls do nothing in this block.
            isFirst = false;

        }


    }

    /**
     * 获取服务器接口获取课程数据
     */
    private void getData() {
        // When offline, only a toast is shown; no request is made and the loading view is never
        // shown.
        if (!httpConnectUtils.isOpenNetwork(context)) {
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
        } else {
            if (params != null) {
                params.clear();
            } else {
                params = new HashMap<String, String>();
            }
            // Sends `usr_id`, `is_next_rsc` as text (for example 1 becomes "1"), and `course_id`
            // only when the intent supplied one.
            params.put("usr_id", usr_id);
            params.put("is_next_rsc", is_next_rsc + "");
            if (course_id != null) params.put("course_id", course_id);
            if (isFirst) {
                mvpView.loadding();
            }

            // Asynchronous: the callbacks run later, and both the success and the failure callback
            // hide the loading view.
            repuestGetUserInfo = httpConnectUtils.requestData(context, params,
                    "mob/getUserPhgCourseItem.ctl", new NewJsonHttpResponseHandler() {
                        public void onSuccess(int code, Header[] headers, JSONObject arg5, JSONObject jo) {
                            // Hidden before parsing, so a JSON error cannot leave the loading view
                            // showing.
                            mvpView.loaddingDone();
                            try {
                                // A missing `resultCode` throws JSONException, which the catch
                                // below ignores, so the view gets no data and no message.
                                int resultCode = jo.getInt("resultCode");
                                // Both 0 and 1 count as data present; the whole response object is
                                // mapped onto `UserStepCourse`. Any other code only shows the "no
                                // data" toast.
                                if (resultCode == 0 || resultCode == 1) {
                                    String s = jo.toString();
                                    LogUtils.e("GetUserInfo  " + s);
                                    // Round-trips through text so `JsonUtils` can map the response
                                    // onto the bean.
                                    UserStepCourse userStepCourse = JsonUtils.objectFromJson(s, UserStepCourse.class);
                                    mvpView.setData(userStepCourse);
                                } else {
                                    Toast.makeText(context, "没有数据", Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {

                            }
                        }

                        // Network or server failure: after the base handling runs, a service-error
                        // toast is shown and the loading view hidden.
                        @Override
                        public void onNewFailure(int statusCode, Header[] headers,JSONObject responseJo, JSONArray jsonArray, String responseString, Throwable throwable) {
                            super.onNewFailure(statusCode, headers, responseJo, jsonArray, responseString, throwable);
                            Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
                            mvpView.loaddingDone();
                        }

                    });
        }
    }

    /**
     * Package-private teardown. It cancels both requests if they were started, then nulls `params`
     * and the downloaded map; `getData` and `getOpen` rebuild `params` if called again.
     */
    void onDestore() {
        if (repuestGetUserInfo != null) {
            repuestGetUserInfo.cancel(true);
        }
        if (repuestData != null) {
            repuestData.cancel(true);
        }
        params = null;
        localDownedMapList = null;

    }

    /**
     * Gates step screens by progress. Index 0 is always allowed. Index 1 needs `rcd_step_1 ==
     * rcd_step_num1`, and index 2 needs `rcd_step_2 == rcd_step_num2`; any other index stays
     * blocked. Example: values 3 and 5 for step one block index 1, while 5 and 5 open it.
     */
    public void onItemClick(UserStepCourse userStepCourse, int positon, boolean isLastCourse) {
        // A null bean ends the call with no message.
        if (userStepCourse == null) return;
        boolean isCanClick = false;
        if (positon == 0) {
            //第一步
            isCanClick  = true;
        }else if (positon == 1) {
            //第二步
            if (userStepCourse.getRcd_step_1() == userStepCourse.getRcd_step_num1()) {
                //第一步已全部完成，可以进行第二步
                isCanClick = true;
            }else {
                // Unequal values keep the step locked and lead to the toast below.
                isCanClick = false;
            }
        }else if (positon == 2) {
            //第三步
            if (userStepCourse.getRcd_step_2() == userStepCourse.getRcd_step_num2()) {
                //第二步已全部完成，可以进行第三步
                isCanClick = true;

            }else {
                // Same rule as the second step, applied to the second step's pair of values.
                isCanClick = false;
            }
        }

        // Blocked steps show a toast and launch nothing.
        if (!isCanClick) {
            Toast.makeText(context,"请先完成上一个step的学习！",Toast.LENGTH_SHORT).show();
        }else {
            // A new local intent; the `toIntent` field used by the warning dialog is not touched.
            Intent toIntent = new Intent(context, ClassStepActivity.class);
            toIntent.putExtra("historyClass", isLastCourse);
            // The extra is 1-based: index 0 is sent as position 1.
            toIntent.putExtra("position", positon + 1);
            // The course id is sent as text, so the step screen reads a string extra.
            toIntent.putExtra("course_id", userStepCourse.getRcd_course_id() + "");
            context.startActivity(toIntent);
        }
    }


    /**
     * Chooses an open path from the item type. EBOOK with do-type RECORD goes to
     * `onDoRecordClick`, other EBOOK and ABOOK to `onDoListenClick`, CUSTRCD and CUSTWRT wait
     * behind the network-warning dialog, and every other type, EXERCISE included, opens the play
     * page for a result.
     */
    public void clickUserStep(UserStepCourse.NextRscBean nextRscBean) {
        // Built before branching, because every launch path, and any reopen after a download,
        // starts these two intents first.
        openEveryDay = openEveryDay(context, nextRscBean);
        if ("EBOOK".equals(nextRscBean.getItm_type())) {
            if ("RECORD".equals(nextRscBean.getDo_type())) {
                // Copies the bean into a book item. `setDownloaded(getDown())` decides whether
                // `onDoRecordClick` downloads or unzips.
                RazBookList_bookItem bookItem = new RazBookList_bookItem();
                bookItem.setBook_id(nextRscBean.getItm_data_id());
                bookItem.setVersion_id(nextRscBean.getVersion_id());
                bookItem.setBook_name(nextRscBean.getItm_data_name());
                bookItem.setBook_logo(nextRscBean.getItm_data_icon());
                bookItem.setBook_type(nextRscBean.getItm_type());
                bookItem.setBook_logovtclflg(nextRscBean.getItm_iconvtclflg());
                // The downloaded state comes from the server bean, not from the local map built in
                // the constructor.
                bookItem.setDownloaded(nextRscBean.getDown());
                bookItem.setBook_level(nextRscBean.getBook_level());
                bookItem.setDo_type(nextRscBean.getDo_type());
                bookItem.setDay_id(nextRscBean.getDay_id());
                // Record path; a download started here reopens through `onDoRecordClick` thanks to
                // `isRecord` 1.
                onDoRecordClick(bookItem);
            } else {
                // Listen path. Unlike the RECORD branch, no book level is copied here.
                RazBookList_bookItem bookItem = new RazBookList_bookItem();
                bookItem.setVersion_id(nextRscBean.getVersion_id());
                bookItem.setBook_id(nextRscBean.getItm_data_id());
                bookItem.setDownloaded(nextRscBean.getDown());
                bookItem.setBook_name(nextRscBean.getItm_data_name());
                bookItem.setBook_logo(nextRscBean.getItm_data_icon());
                bookItem.setBook_type(nextRscBean.getItm_type());
                bookItem.setDo_type(nextRscBean.getDo_type());
                bookItem.setBook_logovtclflg(nextRscBean.getItm_iconvtclflg());
                bookItem.setDay_id(nextRscBean.getDay_id());
                // `onDoListenClick` checks the type again and takes its EBOOK branch.
                onDoListenClick(bookItem);
            }
        } else if ("ABOOK".equals(nextRscBean.getItm_type())) {
            // ABOOK items carry neither a do-type nor a book level.
            RazBookList_bookItem bookItem = new RazBookList_bookItem();
            bookItem.setBook_id(nextRscBean.getItm_data_id());
            bookItem.setDownloaded(nextRscBean.getDown());
            bookItem.setVersion_id(nextRscBean.getVersion_id());
            bookItem.setBook_name(nextRscBean.getItm_data_name());
            bookItem.setBook_logo(nextRscBean.getItm_data_icon());
            bookItem.setBook_type(nextRscBean.getItm_type());
            bookItem.setBook_logovtclflg(nextRscBean.getItm_iconvtclflg());
            bookItem.setDay_id(nextRscBean.getDay_id());
            // Takes the ABOOK branch of `onDoListenClick`, which downloads with an "A" prefix.
            onDoListenClick(bookItem);
        } else if ("CUSTRCD".equals(nextRscBean.getItm_type())) {

            // The record page receives its data as JSON under `rscmsg`, plus the raw item type
            // under `itmType`.
            String rscmsg;
            H5PostData hPostData = new H5PostData();
            hPostData.setRsc_version(nextRscBean.getVersion_id());
            hPostData.setRsc_id(nextRscBean.getItm_data_id() + "");
            hPostData.setRsc_name(nextRscBean.getItm_data_name());
            hPostData.setRsc_logo(nextRscBean.getItm_data_icon());
            hPostData.setRsc_logo_flag(nextRscBean.getItm_iconvtclflg());
            hPostData.setRsc_type(nextRscBean.getItm_type());
            hPostData.setData_id(nextRscBean.getDay_id() + "");
            hPostData.setData_type("PHG_COURSE");
            hPostData.setAudio(nextRscBean.getAudio());
            hPostData.setData_cust(nextRscBean.getItm_cust());
            hPostData.setDoType(nextRscBean.getDo_type());
            // Marks the payload as part of a course.
            hPostData.setCourse(true);
            rscmsg = JsonUtils.jsonFromObject(hPostData);
            LogUtils.e("rscmsg  " + rscmsg);
            Bundle bundle4rec = new Bundle();
            bundle4rec.putString("rscmsg", rscmsg);
            bundle4rec.putString("itmType", nextRscBean.getItm_type());
            // The step and day screens open immediately, even if the user later only dismisses the
            // warning dialog (message 2001).
            context.startActivity(openEveryDay[0]);
            context.startActivity(openEveryDay[1]);
            // 录制
            toIntent = new Intent(context, h5ComRecordActivity.class);
            toIntent.putExtras(bundle4rec);
            // Whether and when the record page starts is left to the dialog and `handler`.
            norDialog.DialogShow4NetWarn(toIntent);

        } else if ("CUSTWRT".equals(nextRscBean.getItm_type())) {

            // Same flow as CUSTRCD, but the payload carries `write` data instead of audio, do-type
            // and course flag, and the target is the play page.
            String rscmsg;
            H5PostData hPostData = new H5PostData();
            hPostData.setRsc_version(nextRscBean.getVersion_id());
            hPostData.setRsc_id(nextRscBean.getItm_data_id() + "");
            hPostData.setRsc_name(nextRscBean.getItm_data_name());
            hPostData.setRsc_logo(nextRscBean.getItm_data_icon());
            hPostData.setRsc_logo_flag(nextRscBean.getItm_iconvtclflg());
            hPostData.setRsc_type(nextRscBean.getItm_type());
            hPostData.setData_id(nextRscBean.getDay_id() + "");
            hPostData.setData_type("PHG_COURSE");
            hPostData.setData_cust(nextRscBean.getItm_cust());
            hPostData.setWrite(nextRscBean.getWrite());
            rscmsg = JsonUtils.jsonFromObject(hPostData);
            LogUtils.e("rscmsg  " + rscmsg);
            Bundle bundle4rec = new Bundle();
            bundle4rec.putString("rscmsg", rscmsg);
            bundle4rec.putString("itmType", nextRscBean.getItm_type());
            context.startActivity(openEveryDay[0]);
            context.startActivity(openEveryDay[1]);
            // Queued in `toIntent`, like the record page above.
            toIntent = new Intent(context, h5ComPlayActivity.class);
            toIntent.putExtras(bundle4rec);
            norDialog.DialogShow4NetWarn(toIntent);


        } else {
            // Fallback for every other type; it launches directly with no network warning.
            String rscmsg;
            H5PostData hPostData = new H5PostData();
            hPostData.setRsc_version(nextRscBean.getVersion_id());
            // Only this branch sets `data_orgn_id`, from the day id.
            hPostData.setData_orgn_id(nextRscBean.getDay_id());
            // EXERCISE takes a second type value: `rsc_type` is set from the item type, then
            // overwritten with "EXERCISE_" plus the icon value. Example: icon "abc" gives
            // "EXERCISE_abc". No logo flag is set.
            if ("EXERCISE".equals(nextRscBean.getItm_type())) {
                hPostData.setRsc_id(nextRscBean.getItm_data_id() + "");
                hPostData.setRsc_name(nextRscBean.getItm_data_name());
                hPostData.setRsc_logo(nextRscBean.getItm_data_icon());
                hPostData.setRsc_type(nextRscBean.getItm_type());
                hPostData.setData_type("PHG_COURSE");
                hPostData.setData_id(nextRscBean.getDay_id() + "");
                hPostData.setRsc_type("EXERCISE_" + nextRscBean.getItm_data_icon());
            } else {
                hPostData.setRsc_id(nextRscBean.getItm_data_id() + "");
                hPostData.setRsc_name(nextRscBean.getItm_data_name());
                hPostData.setRsc_logo(nextRscBean.getItm_data_icon());
                hPostData.setRsc_logo_flag(nextRscBean.getItm_iconvtclflg());
                hPostData.setRsc_type(nextRscBean.getItm_type());
                hPostData.setData_type("PHG_COURSE");
                hPostData.setData_id(nextRscBean.getDay_id() + "");
            }

            // The built payload is serialized once and passed as `rscmsg`.
            rscmsg = JsonUtils.jsonFromObject(hPostData);
            LogUtils.e("rscmsg  " + rscmsg);
            Bundle bundle = new Bundle();
            bundle.putString("rscmsg", rscmsg);
            // Started in order, so the day screen ends up above the step screen and the play page
            // above both.
            context.startActivity(openEveryDay[0]);
            context.startActivity(openEveryDay[1]);
            Intent intent = new Intent(context, h5ComPlayActivity.class);
            intent.putExtras(bundle);
            // Unlike the CUSTWRT path, `isCourse` is set as an intent extra, not inside the
            // payload.
            intent.putExtra("isCourse", true);
            ((Activity) context).startActivityForResult(intent, 121);

        }
    }

    /**
     * 听的点击事件
     */
    public void onDoListenClick(RazBookList_bookItem bookItem) {
        // Handles EBOOK and ABOOK by downloaded state. 0 starts a download, 2 re-shows a showing
        // dialog or else restarts from 0, and 1 opens the local copy. Other states do nothing, and
        // other types show a failure toast. `getBook_id` must be non-null because of `toString`.
        LogUtils.e("onDoListenClick " + bookItem.getBook_name());
        H5PostData hPostData = new H5PostData();
        hPostData.setDoType(bookItem.getDo_type());
        hPostData.setRsc_version(bookItem.getVersion_id());
        hPostData.setRsc_id(bookItem.getBook_id().toString());
        hPostData.setRsc_name(bookItem.getBook_name());
        hPostData.setRsc_logo(bookItem.getBook_logo());
        hPostData.setRsc_logo_flag(bookItem.getBook_logovtclflg());
        hPostData.setRsc_type(bookItem.getBook_type());
        hPostData.setData_type("PHG_COURSE");
        hPostData.setBook_level(bookItem.getBook_level());
        // The day id is sent as text in `data_id`.
        hPostData.setData_id(bookItem.getDay_id() + "");
        if ("EBOOK".equals(bookItem.getBook_type())) {
            // State 2 with a showing dialog only calls `show` again. With no showing dialog, the
            // state resets to 0 and the download starts anew.
            if (bookItem.getDownloaded() == 2) {
                if (this.dialogDownProgressBar != null && this.dialogDownProgressBar.isShowing()) {
                    this.dialogDownProgressBar.show();
                } else {
                    bookItem.setDownloaded(0);
                    EbookRscDown(bookItem, 0);//继续下载
                }
            } else if (bookItem.getDownloaded() == 0) {
                //【准备下载】------------------------------------
                EbookRscDown(bookItem, 0);
            } else if (bookItem.getDownloaded() == 1) {
                //【下载完毕】------------------------------------
                if (dialogDownProgressBar != null) dialogDownProgressBar.resetData(100);//先显示100进度，再解压；
                // Rebuilds the name `EbookRscDown` writes. Example: book 12, version 3 gives
                // LOCALPATH_ZIP + "12_3.zip". This EBOOK path does not clear the cache folder
                // first, unlike the record paths.
                String lcfile = staticParms.LOCALPATH_ZIP + bookItem.getBook_id() + "_" + bookItem.getVersion_id() + ".zip";
                //----------------------------------------------------
                //【数据】
                //----- 01 解压 -----------------------------------
                //目录
                String path = FileUtils.getAppCache(context.getApplicationContext(), "rsc/ebook");
                //解压
                FileUtils.upZipFile(lcfile, path);
                //-----  02 跳转 -----------------------------------
                if (!((Activity) context).isFinishing()) {
                    // Dismisses only while the Activity is still alive.
                    if (dialogDownProgressBar != null) dialogDownProgressBar.dismiss();
                }
                // No network means `islook` is set to 1 before the payload is serialized.
                if (!httpConnectUtils.isOpenNetwork(context)) {
                    hPostData.setIslook(1);
                    LogUtils.e("onDoListenClick islook 1  离线");
                }
                // Dismisses again without the finishing check; `dismiss` on a dismissed dialog is
                // harmless for an Android Dialog.
                if (dialogDownProgressBar != null) dialogDownProgressBar.dismiss();
                //-------------------------------------------------
                if (!httpConnectUtils.isOpenNetwork(context)) {
                    hPostData.setIslook(1);
                    LogUtils.e("onDoListenClick islook 1  离线");
                }

                String jsonBasepath = "file://" + path;
                LogUtils.e("jsonBasepath  " + jsonBasepath);
                hPostData.setJsonBasepath(jsonBasepath);// 以file开头才能加载
                hPostData.setBook_level(bookItem.getBook_level());

                // `book_quiz` is a boxed number. Null or any value other than 1 means no practice
                // section.
                if (bookItem.getBook_quiz() != null && bookItem.getBook_quiz() == 1) {
                    hPostData.setHaveLianxi(true);
                } else {
                    hPostData.setHaveLianxi(false);
                }

                String rscmsg = JsonUtils.jsonFromObject(hPostData);
                LogUtils.e("onDoListenClick rscmsg  " + rscmsg);
                Bundle bundle4Play = new Bundle();
                bundle4Play.putBoolean("isCourse", true);
                bundle4Play.putString("rscmsg", rscmsg);
                // The book item also travels as a Serializable extra.
                bundle4Play.putSerializable("RazBookList_bookItem", bookItem);
                // Step and day screens first, then the player for a result with request code 121,
                // which returns to the Activity.
                context.startActivity(openEveryDay[0]);
                context.startActivity(openEveryDay[1]);
                Intent intent = new Intent(context, h5ComEbookPlayerActivity.class);
                intent.putExtras(bundle4Play);
                ((Activity) context).startActivityForResult(intent, 121);
            }
        } else if ("ABOOK".equals(bookItem.getBook_type())) {


            // ABOOK follows the same state rules but downloads through `AbookRscDown`, whose file
            // names start with "A".
            if (bookItem.getDownloaded() == 2) {
                if (this.dialogDownProgressBar != null && this.dialogDownProgressBar.isShowing()) {
                    this.dialogDownProgressBar.show();
                } else {
                    bookItem.setDownloaded(0);
                    AbookRscDown(bookItem, 0);//继续下载
                }

            } else if (bookItem.getDownloaded() == 0) {
                //【准备下载】------------------------------------
                AbookRscDown(bookItem, 0);
            } else if (bookItem.getDownloaded() == 1) {
                //【下载完毕】------------------------------------

                if (dialogDownProgressBar != null) dialogDownProgressBar.dismiss();
                //-------------------------------------------------
                if (!httpConnectUtils.isOpenNetwork(context)) {
                    // Offline use is flagged before the payload is built.
                    hPostData.setIslook(1);
                    LogUtils.e("onDoListenClick islook 1  离线");
                }


                if (bookItem.getBook_quiz() != null && bookItem.getBook_quiz() == 1) {
                    hPostData.setHaveLianxi(true);
                } else {
                    hPostData.setHaveLianxi(false);
                }
                // No `jsonBasepath` is set and nothing is unzipped for ABOOK; the player receives
                // only the payload and the item.
                String rscmsg = JsonUtils.jsonFromObject(hPostData);
                LogUtils.e("onDoListenClick rscmsg  " + rscmsg);
                Bundle bundle4Play = new Bundle();
                bundle4Play.putString("rscmsg", rscmsg);
                bundle4Play.putBoolean("isCourse", true);
                bundle4Play.putBoolean("isCourse", true);
                // The day id is also passed on its own as `lesson_id`.
                bundle4Play.putInt("lesson_id", bookItem.getDay_id());
                bundle4Play.putSerializable("RazBookList_bookItem", bookItem);
                context.startActivity(openEveryDay[0]);
                context.startActivity(openEveryDay[1]);
                Intent intent = new Intent(context, AbookVedioPlayActivity.class);
                intent.putExtras(bundle4Play);
                // Plain start, so no result comes back, unlike the EBOOK player.
                context.startActivity(intent);
            }

        } else {
            // Types other than EBOOK and ABOOK end here.
            Toast.makeText(context, "资源打开失败", Toast.LENGTH_SHORT).show();
        }
    }




    /**
     * Builds the two screens that sit under a launched resource. The step screen gets
     * `historyClass` false, the bean's step as `position`, and the course id as text. The day
     * screen gets the day id as `lesson_id`. Callers start index 0, then index 1.
     */
    private Intent[] openEveryDay(Context context, UserStepCourse.NextRscBean nextRscBean) {
        Intent intent = new Intent(context, ClassStepActivity.class);
        intent.putExtra("historyClass", false);
        intent.putExtra("position", nextRscBean.getStep());
        intent.putExtra("course_id", nextRscBean.getCourse_id() + "");
        Intent openEveryDay = new Intent();
        openEveryDay.setClass(context, EveryDayClassActivity.class);
        openEveryDay.putExtra("lesson_id", nextRscBean.getDay_id());
        return new Intent[]{intent, openEveryDay};
    }

    /**
     * 跟读的点击事件==========================================
     */

    public void onDoRecordClick(RazBookList_bookItem ebookItem) {
        // Opens an ebook for reading aloud. Download states work as in `onDoListenClick`, but
        // `isRecord` is set to 1 before each download so `downloadHandler` comes back here.
        H5PostData hPostData = new H5PostData();


        hPostData.setDoType(ebookItem.getDo_type());
        // The book id must be non-null because of `toString`.
        hPostData.setRsc_id(ebookItem.getBook_id().toString());
        hPostData.setRsc_name(ebookItem.getBook_name());
        hPostData.setRsc_logo(ebookItem.getBook_logo());
        hPostData.setRsc_type(ebookItem.getBook_type());
        hPostData.setData_id(ebookItem.getDay_id() + "");
        // State 2 with no showing dialog restarts from 0 and marks the item for record re-entry.
        if (ebookItem.getDownloaded() == 2) {
            if (this.dialogDownProgressBar != null && this.dialogDownProgressBar.isShowing()) {
                this.dialogDownProgressBar.show();
            } else {
                ebookItem.setDownloaded(0);
                ebookItem.setIsRecord(1);
                EbookRscDown(ebookItem, 0);//开始下载
            }
        } else if (ebookItem.getDownloaded() == 0) {
            //【准备下载】--------------------------------------------------------------------------------
            ebookItem.setIsRecord(1);
            // Marked with `isRecord` 1 so `downloadHandler` returns here once the download
            // finishes.
            EbookRscDown(ebookItem, 0);

        } else if (ebookItem.getDownloaded() == 1) {
            //【下载完毕】--------------------------------------------------------------------------------
            if (dialogDownProgressBar != null) dialogDownProgressBar.resetData(100);//先显示100进度，再解压；

            // Same zip name as in the listen path, for example "12_3.zip" for book 12, version 3.
            String lcfile = staticParms.LOCALPATH_ZIP + ebookItem.getBook_id() + "_" + ebookItem.getVersion_id() + ".zip";
            //----------------------------------------------------
            //【数据】
            //----- 01 解压 -----------------------------------
            File zipfile = new File(lcfile);
            //目录
            String path = FileUtils.getAppCache(context.getApplicationContext(), "rsc/ebook");
            //解压
            try {
                //创建之前，先删除旧的资源－－－－－－－－－－－－－
                FileUtils.deleteSubFiles(path);
                // The cache folder is emptied first, so it holds only this book. Any exception
                // during deletion or unzip dismisses the dialog, shows the failure toast and
                // returns without launching.
                commonUtils.upZipFile(zipfile, path);
                //下载界面消除
                if (dialogDownProgressBar != null) dialogDownProgressBar.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                if (dialogDownProgressBar != null) dialogDownProgressBar.dismiss();
                Toast.makeText(context, "资源打开失败", Toast.LENGTH_SHORT).show();
                return;
            }


            // File URL of the unzipped content, as in the listen path.
            String jsonBasepath = "file://" + path;
            hPostData.setJsonBasepath(jsonBasepath);// 以file开头才能加载
            //-------------------------------------------------
            if (!httpConnectUtils.isOpenNetwork(context)) {
                hPostData.setIslook(1);
                LogUtils.e("onDoRecordClick islook 1  离线");
            }
            // Marks the payload as part of a course.
            hPostData.setCourse(true);

            String rscmsg = JsonUtils.jsonFromObject(hPostData);
            LogUtils.e("onDoRecordClick rscmsg  " + rscmsg);
            Bundle bundle4rec = new Bundle();
            bundle4rec.putString("rscmsg", rscmsg);
            // The stored recognition level defaults to "j" when the preference is missing.
            String shiBie = sharedPref.getPrefInstance().getShiBieLever();
            if (shiBie == null) {
                shiBie = "j";
            }
            //书的等级不低于识别等级时不开启语音识别，否则开启
            if (commonUtils.stringCompare(ebookItem.getBook_level().toLowerCase(), shiBie) >= 0) {
                bundle4rec.putBoolean("isVoiceRe", false);
            } else {
                bundle4rec.putBoolean("isVoiceRe", true);
            }
            // Step and day screens first, so the record page opens above them.
            context.startActivity(openEveryDay[0]);
            context.startActivity(openEveryDay[1]);
            //----------------------------------------------------------------------------
            bundle4rec.putInt("lesson_id", ebookItem.getDay_id());
            // `recoFlg` passes the item's read-recognition value through unchanged.
            bundle4rec.putInt("recoFlg", ebookItem.getIfreadreco());
            Intent toIntent = new Intent(context, h5ComRecordActivity.class);
            toIntent.putExtras(bundle4rec);

            // Plain start; no result comes back here.
            context.startActivity(toIntent);

        }

    }


    /**
     * abook下载资源 0
     */
    private void AbookRscDown(RazBookList_bookItem ebookItem, int position) {
        // Downloads an ABOOK archive. Example: book 12, version 3 downloads DOWN_EBOOK + "A12.zip"
        // to LOCALPATH_ZIP + "A12_3.zip"; the remote name has no version. On Wi-Fi, or after an
        // earlier warning was accepted, the dialog starts at once; otherwise the warning dialog
        // gets `netWarnHandler`.
        LogUtils.e("AbookRscDown  ");
        downUrl = httpUrlsParms.DOWN_EBOOK + "A" + ebookItem.getBook_id() + ".zip";
        lcfile = staticParms.LOCALPATH_ZIP + "A" + ebookItem.getBook_id() + "_" + ebookItem.getVersion_id() + ".zip";
        // Shared fields are overwritten here, so `downloadHandler` reopens this item when the
        // download completes.
        downItem=ebookItem;
        downPosition = position;
        // Only 2002 and 2003 start the download, after setting the global warning flag. 2001 or
        // any other code leaves nothing downloading.
        Handler netWarnHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 2002 || msg.what == 2003) {
                    if (msg.what == 2002) {   //3g右侧按钮点击事件处理
                        LogUtils.e("nmDialogShow 3G");
                        staticParms.ifCancle3GWarn = true;
                    } else if (msg.what == 2003) {  //3g按钮右侧钮点击事件处理－－－继续提示
                        LogUtils.e("nmDialogShow 3G - 继续提示");
                        staticParms.ifCancle3GWarn = false;
                    }
                    LogUtils.e("zip - url:" + downUrl);
                    // Cancels any showing dialog before making a new one, so one download dialog
                    // is active at a time.
                    if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()) {
                        dialogDownProgressBar.clickCancle();
                        dialogDownProgressBar = null;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("bookItem", ebookItem.toString());
                    // The dialog gets `downloadHandler`, which later reopens `downItem`.
                    dialogDownProgressBar = new Dialog_DownProgressBar(context, downloadHandler, downUrl, lcfile);
                    dialogDownProgressBar.show();
                }
            }
        };
        // Wi-Fi, or the warning turned off earlier, starts the download without asking.
        if (httpConnectUtils.isWifi(context) || staticParms.ifCancle3GWarn) {

            LogUtils.e("zip - url:" + downUrl);
            if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()) {
                dialogDownProgressBar.clickCancle();
                dialogDownProgressBar = null;
            }
            dialogDownProgressBar = new Dialog_DownProgressBar(context, downloadHandler, downUrl, lcfile);
            dialogDownProgressBar.show();
        } else 
            if(norDialog!=null){
                // The warning dialog here receives a handler, unlike `clickUserStep`, which passes
                // an intent.
                norDialog.DialogShow4NetWarn(netWarnHandler);
            }

    }


    /**
     * 下载资源 1
     */
    private void EbookRscDown(RazBookList_bookItem ebookItem, int position) {
        // Same as `AbookRscDown` without the "A" prefix. It also skips creating the dialog while
        // the Activity is finishing. An exception anywhere in the body ends the call with no
        // download and no message.
        try{
            LogUtils.e("EbookRscDown  ");
            // Example: book 12, version 3 downloads DOWN_EBOOK + "12.zip" to LOCALPATH_ZIP +
            // "12_3.zip", the name the EBOOK open paths rebuild.
            downUrl = httpUrlsParms.DOWN_EBOOK + ebookItem.getBook_id() + ".zip";
            lcfile = staticParms.LOCALPATH_ZIP + ebookItem.getBook_id() + "_" + ebookItem.getVersion_id() + ".zip";
            // Stores the item and position for `downloadHandler` to use on completion.
            downItem=ebookItem;
            downPosition = position;
            // Captures `ebookItem` and reads the shared fields when the user answers, after
            // setting the global warning flag.
            Handler netWarnHandler = new Handler() {
                public void handleMessage(Message msg) {
                    if (msg.what == 2002 || msg.what == 2003) {
                        if (msg.what == 2002) {   //3g右侧按钮点击事件处理
                            LogUtils.e("nmDialogShow 3G");
                            staticParms.ifCancle3GWarn = true;
                        } else if (msg.what == 2003) {  //3g按钮右侧钮点击事件处理－－－继续提示
                            LogUtils.e("nmDialogShow 3G - 继续提示");
                            staticParms.ifCancle3GWarn = false;
                        }
                        LogUtils.e("zip - url:" + downUrl);
                        if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()) {
                            dialogDownProgressBar.clickCancle();
                            dialogDownProgressBar = null;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("bookItem", ebookItem.toString());
                        dialogDownProgressBar = new Dialog_DownProgressBar(context, downloadHandler, downUrl, lcfile);
                        dialogDownProgressBar.show();
                    }
                }
            };
            // Wi-Fi, or an earlier confirmed warning, downloads at once.
            if (httpConnectUtils.isWifi(context) || staticParms.ifCancle3GWarn) {
                LogUtils.e("zip - url: " + downUrl);
                LogUtils.e("zip - url:" + downUrl);
                if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()) {
                    dialogDownProgressBar.clickCancle();
                    dialogDownProgressBar = null;
                }
                // With the Activity finishing, the old dialog is cancelled but no new one is
                // created.
                if (!((Activity) context).isFinishing()) {
                    dialogDownProgressBar = new Dialog_DownProgressBar(context, downloadHandler, downUrl, lcfile);
                    dialogDownProgressBar.show();
                }
            } else {
                if(norDialog!=null){

                    // Non-Wi-Fi without a confirmed warning waits for the user's answer in
                    // `netWarnHandler`.
                    norDialog.DialogShow4NetWarn(netWarnHandler);
                }
            }
        }catch (Exception e){

        }


    }

    /**
     * 点击录音图标的点击事件
     */
    public void onClickRecordedIcon(RazBookList_bookItem ebookItem, int position) {
        // Opens a recorded ebook in the player. The resource type is always "EBOOK_RECORD" and
        // `ishomework` is "3". Downloads mark `isRecord` 2 and forward `position`, so
        // `downloadHandler` returns here with the same position.
        H5PostData hPostData = new H5PostData();
        // The book id must be non-null because of `toString`.
        hPostData.setRsc_id(ebookItem.getBook_id().toString());
        hPostData.setRsc_name(ebookItem.getBook_name());
        hPostData.setRsc_logo(ebookItem.getBook_logo());
        hPostData.setRsc_logo_flag(ebookItem.getBook_logovtclflg());
        hPostData.setRsc_type("EBOOK_RECORD");
        hPostData.setBook_level(ebookItem.getBook_level());
        hPostData.setData_id(ebookItem.getDay_id() + "");

        // State 2 with no showing dialog restarts the download from 0.
        if (ebookItem.getDownloaded() == 2) {
            if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()) {
                dialogDownProgressBar.show();
            } else {
                //【准备下载】--------------------------------------------------------------------------------
                ebookItem.setDownloaded(0);
                // `isRecord` 2 sends the finished download back through `onClickRecordedIcon`.
                ebookItem.setIsRecord(2);
                EbookRscDown(ebookItem, position);
            }
        } else if (ebookItem.getDownloaded() == 0) {
            //【准备下载】--------------------------------------------------------------------------------
            ebookItem.setIsRecord(2);
            EbookRscDown(ebookItem, position);
        } else if (ebookItem.getDownloaded() == 1) {
            //【下载完毕】--------------------------------------------------------------------------------
            if (dialogDownProgressBar != null) dialogDownProgressBar.resetData(100);//先显示100进度，再解压；

            // Same naming as `EbookRscDown`, for example "12_3.zip".
            String lcfile = staticParms.LOCALPATH_ZIP + ebookItem.getBook_id() + "_" + ebookItem.getVersion_id() + ".zip";
            //----------------------------------------------------
            //【数据】
            //----- 01 解压 -----------------------------------
            File zipfile = new File(lcfile);
            //目录
            String path = FileUtils.getAppCache(context, "rsc/ebook");
            //解压
            try {
                // The old cache contents are deleted before unzipping. Only IOException is caught
                // here; it dismisses the dialog, shows a toast and returns.
                FileUtils.deleteSubFiles(path);
                // An IOException during unzip takes the same exit and launches nothing.
                commonUtils.upZipFile(zipfile, path);
            } catch (IOException e) {
                e.printStackTrace();
                if (dialogDownProgressBar != null) dialogDownProgressBar.dismiss();
                Toast.makeText(context, "资源打开失败", Toast.LENGTH_SHORT).show();
                return;
            }
            //下载界面消除
            if (dialogDownProgressBar != null) dialogDownProgressBar.dismiss();


            //-----  02 跳转 -----------------------------------

            if (ebookItem.getBook_quiz() != null && ebookItem.getBook_quiz() == 1) {
                // Practice is on only when `book_quiz` is exactly 1.
                hPostData.setHaveLianxi(true);
            } else {
                hPostData.setHaveLianxi(false);
            }
            // File URL of the unzipped folder, as in the other open paths.
            hPostData.setJsonBasepath("file://" + path);
            // `ishomework` is the fixed string "3" for this path.
            hPostData.setIshomework("3");

            String rscmsg = JsonUtils.jsonFromObject(hPostData);
            LogUtils.e("onClickRecordedIcon rscmsg  " + rscmsg);
            Bundle bundle4Play = new Bundle();
            //------------------------------------------------------------------------------------
            bundle4Play.putString("rscmsg", rscmsg);
            // The course flag and lesson id travel as separate extras.
            bundle4Play.putBoolean("isCourse", true);
            bundle4Play.putInt("lesson_id", ebookItem.getDay_id());
            Intent toIntent = new Intent(context, h5ComEbookPlayerActivity.class);
            toIntent.putExtras(bundle4Play);
            // Launched alone: unlike the other open paths, it does not start the step and day
            // screens first.
            context.startActivity(toIntent);

        }
    }

    /**
     * 获取是否有开始的权限
     *
     * @param course_id
     */
    public void getOpen(int course_id) {
        // Asks the server whether a day may start and reports the answer through
        // `mvpView.open(allowed, code)`. When offline, it reports false with code 0 at once and
        // shows no loading view. A one-element array holds the result so the anonymous callback
        // can set it.
        final boolean[] open = {false};
        if (!httpConnectUtils.isOpenNetwork(context)) {
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            open[0] = false;
            // Offline reports code 0, the same code a JSON error or request failure reports.
            mvpView.open(open[0],0);
        } else {
            if (params != null) {
                params.clear();
            } else {
                params = new HashMap<String, String>();
            }
            // Loading is shown before the request; each callback hides it.
            mvpView.loadding();
            params.put("usr_id", usr_id);
            // The int parameter, not the `course_id` field, is sent as `day_id`.
            params.put("day_id", course_id+ "" );
            // Held so `onDestore` can cancel it.
            repuestData = httpConnectUtils.requestData(context, params,
                    httpUrlsParms.openCourseStepDay, new NewJsonHttpResponseHandler() {
                        public void onSuccess(int code, Header[] headers, JSONObject arg5, JSONObject jo) {
                            mvpView.loaddingDone();
                            try {
                                // Only `resultCode` 0 allows opening. Every other code reports
                                // false but passes the real code to the view.
                                int resultCode = jo.getInt("resultCode");
                                //resultCode 0可以
                               if(resultCode == 0){
                                   //可以
                                   open[0] = true;
                               }else{
                                   //不可以
                                   open[0] = false;
                               }
                                // The view receives the real server code, so it can tell refusals
                                // apart.
                                mvpView.open(open[0],resultCode);
                            } catch (JSONException e) {
                                open[0] = false;
                                // A response without `resultCode` is reported as false with code
                                // 0.
                                mvpView.open(open[0],0);
                            }
                        }

                        @Override
                        public void onNewFailure(int statusCode, Header[] headers,JSONObject responseJo, JSONArray jsonArray, String responseString, Throwable throwable) {
                            // After the base handling runs, the failure is reported as false with
                            // code 0, followed by a service-error toast.
                            super.onNewFailure(statusCode, headers, responseJo, jsonArray, responseString, throwable);
                            mvpView.loaddingDone();
                            open[0] = false;
                            mvpView.open(open[0],0);
                            Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
                        }

                    });
        }
    }
}

/*
 * Drives a paged list of purchased books: it fetches pages from the server, merges in which books
 * are already on disk, and adds or removes items in a server-side Moerduo list. Clicks on a book
 * branch on its downloaded state. State 0 starts a zip download through Dialog_DownProgressBar.
 * State 2 re-shows the existing dialog or restarts the download. State 1 unzips the local archive
 * into the ebook cache and launches the matching player or recorder activity with a JSON payload.
 * Download progress and completion arrive on handler han, which reloads the list and then replays
 * the click recorded in the item's isRecord value. The fields downUrl, lcfile, downItem,
 * downPosition and dialogDownProgressBar hold a single in-flight download, so starting another
 * overwrites them.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.Dialog_DownProgressBar;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.h5Web.AbookVedioPlayActivity;
import com.obdetia.americanread.h5Web.h5ComEbookPlayerActivity;
import com.obdetia.americanread.h5Web.h5ComRecordActivity;
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.bean.RazBookListBean;
import com.obdetia.americanread.model.bean.RazBookList_bookItem;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.EbookDescActivity;
import com.obdetia.americanread.uiCommon.activity.LoginActivity;
import com.obdetia.americanread.uiCommon.activity.h5ComPlayActivity;
import com.obdetia.americanread.uiCommon.ui.WarningDialog;
import com.obdetia.americanread.uiCommon.view.BuyGoldListView;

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
 * Every UI change goes through mvpView. The context must be an Activity, because EbookRscDown
 * casts it to one before showing the download dialog.
 */
public class BuyGoldListPresenter {

    /**
     * Holds the last Intent built by onClickRecordedIcon, onDoRecordClick or onDoExerciseClick;
     * handler starts whatever this holds when it receives message 2002 or 2003.
     */
    private Intent intent;


    /**
     * Shared by loadData and the Moerduo success callbacks. loadData clears and refills it each
     * time, recreating it if onDestore set it to null. The callbacks resend whatever page value it
     * still holds.
     */
    private HashMap<String, String> params = new HashMap<String, String>();
    /**
     * Book-download map from FileUtils.getDownldBookList. Each refresh replaces it wholesale and
     * passes it to the view.
     */
    private HashMap<String,Integer> localDownedMapList = new HashMap<String,Integer>();

    private Context context;
    private String usr_id;
    private WarningDialog norDialog;
    /**
     * Handles of the latest list, remove and add requests. onDestore cancels whichever of them
     * have been started.
     */
    private RequestHandle repuestUserLogin;
    private RequestHandle repuestDeleteMoerduoItem;
    private RequestHandle repuestAddToMoerduoList;
    /**
     * Stays at 1 in this code. While it is 1, a successful Moerduo add or remove reloads the
     * current page.
     */
    private Integer NowAction = 1;
    private BuyGoldListView mvpView;

    /**
     * Holds only the id of the book being opened. onDoListenClick clears it and refills it before
     * passing it in the bundle.
     */
    private List<String> yiReadList = new ArrayList<String>();
    /**
     * The single download dialog. While it is non-null, a click on an item in state 2 re-shows it
     * instead of starting a new download.
     */
    private Dialog_DownProgressBar dialogDownProgressBar;
    /**
     * downUrl, lcfile, downItem and downPosition are written by EbookRscDown or AbookRscDown.
     * nmHandler and han read them later, when the download starts or finishes.
     */
    String downUrl;
    String lcfile;
    RazBookList_bookItem downItem;
    int downPosition;
    /**
     * Delete-confirmation dialog. toDelete dismisses it, so delete must have created it first.
     */
    private WarningDialog dialog;

    /**
     * One-based page number sent with every list request; pagerAdd sets it.
     */
    private int page = 1;//分页加载

    /**
     * Reads the user id from shared preferences once, so later requests use that value. norDialog
     * reports its button presses to handler. The view is then asked to build its adapter, size
     * itself, set up its refresh control and start a refresh.
     */
    public BuyGoldListPresenter(Context context, BuyGoldListView mvpView) {
        this.context = context;
        this.mvpView = mvpView;
        this.norDialog = new WarningDialog(context, handler, "", "");
        usr_id =  sharedPref.getPrefInstance().getUsrId();
        mvpView.setAdapter();
        mvpView.setHW();
        mvpView.initRefresh();
        mvpView.refresh();
    }

    /**
     * Rebuilds params with usr_id and the current page, tells the view which page is being loaded,
     * then requests it. For example, after pagerAdd(0) and then pagerAdd(7), page is 2, so
     * "page"="2" is sent.
     */
    public void loadData() {
        if (params != null) {
            params.clear();
        } else {
            params = new HashMap<String, String>();
        }
        LogUtils.e("loadRazGridView");
        params.put("usr_id", usr_id);
        params.put("page", page + "");
        mvpView.setViewPager(page);
        reQuestData(params);
    }

    /**
     * With no network it still calls loadDataDone so the view leaves its loading state, then
     * returns without sending a request. Otherwise it keeps the request handle so onDestore can
     * cancel it.
     */
    private void reQuestData(HashMap<String,String> params) {
        final String url = httpUrlsParms.buyBookList;
        if (!httpConnectUtils.isOpenNetwork(context)) {
            mvpView.loadDataDone();
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        repuestUserLogin = httpConnectUtils.requestData(context, params,
                url, new NewJsonHttpResponseHandler() {


                    @Override
                    public void onSuccess(int arg0, Header[] arg1, JSONObject obj, final JSONObject result) {
                        // Runs on every success, whatever resultCode turns out to be, so the
                        // loading indicator always stops.
                        mvpView.loadDataDone();
                        try {
                            // A response without an integer resultCode throws JSONException here;
                            // that is only printed, and the view gets no list.
                            int resultCode = result.getInt("resultCode");
                            RazBookListBean rzl=null;
                            if (resultCode == 0) {
                                String json=result.toString();
                                LogUtils.e(json);
                                rzl = JsonUtils.objectFromJson(json, RazBookListBean.class);
                                //将已下载书籍取出来
                                getDownloadedBook();
                                mvpView.doBookGalleryResponse(rzl);
                            } else if (resultCode == 1) {
                                String json=result.toString();
                                rzl = JsonUtils.objectFromJson(json, RazBookListBean.class);
                                mvpView.doBookGalleryResponse(rzl);
                            }else if (resultCode==-200) {
                                Toast.makeText(context, R.string.net_error,
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "加载失败，请重试",
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onNewFailure(int arg0, Header[] arg1, JSONObject obj, JSONArray arr, String res, Throwable arg3) {
                        super.onNewFailure(arg0, arg1, obj, arr, res, arg3);
                        // Transport or parse failures also end the loading state before the
                        // service-error toast is shown.
                        mvpView.loadDataDone();
                        Toast.makeText(context, R.string.service_error,
                                Toast.LENGTH_SHORT).show();
                    }

                });

    }

    /**
     * Empties the old map, points the field at the fresh map from FileUtils and hands that map to
     * the view. Called after a resultCode 0 page and from onResume.
     */
    private void getDownloadedBook(){
        localDownedMapList.clear();
        localDownedMapList = FileUtils.getDownldBookList();
        mvpView.setDownLoadBook(localDownedMapList);
    }

    /**
     * Cancels each request that has been started, allowing it to be interrupted, and sets params
     * to null. A handle that was never assigned is null and is skipped.
     */
    public void onDestore() {
        params = null;
        if (repuestUserLogin != null) {
            repuestUserLogin.cancel(true);
        }
        if (repuestDeleteMoerduoItem != null) {
            repuestDeleteMoerduoItem.cancel(true);
        }
        if (repuestAddToMoerduoList != null) {
            repuestAddToMoerduoList.cancel(true);
        }
    }

    /**
     * 收藏按钮点击
     */
    public void onDoCollectClick(RazBookList_bookItem item, int position) {
        // A loop value of 1 is treated as already in the Moerduo list, so the click removes the
        // item; any other value adds it. The type is sent as "EBOOK" for every item, whatever its
        // book type.
        if (item.getLoop() == 1) {
            repuestDeleteMoerduoItem(position, usr_id,
                    String.valueOf(item.getBook_id()), "EBOOK");
        } else {
            repuestAddToMoerduoList(position, usr_id,
                    String.valueOf(item.getBook_id()), "EBOOK");
        }
    }

    /**
     * Checks the network first, then sends the add request and keeps its handle for cancellation.
     * position is received but not used in the response handling.
     */
    private void repuestAddToMoerduoList(final int position, String usr_id,
                                         String id, String type) {
        if (!httpConnectUtils.isOpenNetwork(context)) {
            Toast.makeText(context, R.string.net_error,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        repuestAddToMoerduoList = httpConnectUtils.addToMoerduoList(context,
                usr_id, id, type, new NewJsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int arg0, Header[] arg1, JSONObject obj, JSONObject result) {
                        LogUtils.e("repuestGetMoerduoList   " + result.toString());
                        try {
                            int resultCode = result.getInt("resultCode");
                            // Code 0 reloads the page and reports success. Codes 2 and 4 each have
                            // their own message. Every other code, and a missing resultCode, shows
                            // a failure toast.
                            switch (resultCode) {
                                case 0:
                                    if (NowAction == 1) {
                                        // Puts usr_id back into params before reloading, using the
                                        // page value left in params from the last loadData, so the
                                        // list reflects the change.
                                        params.put("usr_id", BuyGoldListPresenter.this.usr_id);
                                        reQuestData(params);
                                    }
                                    Toast.makeText(context, "添加磨耳朵成功",
                                            Toast.LENGTH_SHORT).show();
                                    break;
                                case 2:
                                    Toast.makeText(context, "已存在于磨耳朵列表中",
                                            Toast.LENGTH_SHORT).show();
                                    break;
                                case 4:
                                    Toast.makeText(context, "磨耳朵收藏限额已满",
                                            Toast.LENGTH_SHORT).show();
                                    break;

                                default:
                                    Toast.makeText(context, "磨耳朵添加失败，请重试",
                                            Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "添加失败，请重试",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNewFailure(int arg0, Header[] arg1, JSONObject obj,JSONArray arr, String res, Throwable arg3) {
                        super.onNewFailure(arg0, arg1, obj, arr, res, arg3);
                        Toast.makeText(context, R.string.service_error,
                                Toast.LENGTH_SHORT).show();
                    }

                });
    }

    /**
     * Mirrors repuestAddToMoerduoList for removal. Here only resultCode 0 counts as success and
     * triggers the reload.
     */
    private void repuestDeleteMoerduoItem(final int position, String usr_id,
                                          String id, String type) {
        if (!httpConnectUtils.isOpenNetwork(context)) {
            Toast.makeText(context, R.string.net_error,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        repuestDeleteMoerduoItem = httpConnectUtils.deleteMoerduoItem(context,
                usr_id, id, type, new NewJsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int arg0, Header[] arg1, JSONObject obj, JSONObject result) {
                        LogUtils.e("repuestGetMoerduoList   " + result.toString());
                        try {
                            int resultCode = result.getInt("resultCode");
                            switch (resultCode) {
                                case 0:
                                    if (NowAction == 1) {
                                        params.put("usr_id", BuyGoldListPresenter.this.usr_id);
                                        reQuestData(params);
                                    }
                                    Toast.makeText(context, "移除磨耳朵成功",
                                            Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Toast.makeText(context, "磨耳朵移除失败，请重试",
                                            Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "移除失败，请重试",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNewFailure(int arg0, Header[] arg1, JSONObject obj,JSONArray arr, String res, Throwable arg3) {
                        super.onNewFailure(arg0, arg1, obj, arr, res, arg3);
                        Toast.makeText(context, R.string.service_error,
                                Toast.LENGTH_SHORT).show();
                    }

                });
    }

    /**
     * 点击锁
     */
    public void onClickLock(RazBookList_bookItem item, int position) {
        // Acts only for guest users, showing the guest dialog wired to handler1. For signed-in
        // users the click does nothing here.
        if (staticParms.ifGuest) {
            if (norDialog != null) {
                norDialog.DialogShowGuest(handler1);
            }
        }
    }


    /**
     * Receives norDialog's buttons. 2001 closes the dialog. 2002 sets ifCancle3GWarn to true, so
     * later mobile-data warnings are skipped, and starts the stored intent. 2003 keeps the
     * warnings on and starts the stored intent.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 2001) {
                norDialog.dismiss();
            } else if (msg.what == 2002) {
                LogUtils.e("nmDialogShow 3G");
                staticParms.ifCancle3GWarn = true;
                context.startActivity(intent);
            } else if (msg.what == 2003) {
                LogUtils.e("nmDialogShow 3G - 继续提示");
                staticParms.ifCancle3GWarn = false;
                context.startActivity(intent);
            }
        }

        ;
    };
    /**
     * Receives the guest dialog's buttons. 2001 closes it; 2002 closes it and opens LoginActivity.
     */
    Handler handler1 = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 2001) {
                norDialog.dismiss();
            } else if (msg.what == 2002) {
                norDialog.dismiss();
                context.startActivity(new Intent(
                        context, LoginActivity.class));
            }
        }



    };
    /**
     * 跳转到语音评测的方法
     */
    public void onClickRecordedIcon(RazBookList_bookItem item, int position) {
        // Builds an "EBOOK_RECORD" payload from the item, then branches on the downloaded state.
        mvpView.setHid();//把隐藏按钮去除
        H5PostData recordData = new H5PostData();
        recordData.setRsc_id(item.getBook_id().toString());
        recordData.setRsc_name(item.getBook_name());
        recordData.setRsc_logo(item.getBook_logo());
        recordData.setRsc_logo_flag(item.getBook_logovtclflg());
        recordData.setRsc_type("EBOOK_RECORD");
        recordData.setBook_level(item.getBook_level());
        // For state 2, an existing dialog is simply shown again. If there is none, the item is
        // reset to state 0 and downloaded afresh.
        if (item.getDownloaded() == 2) {
            if(null!=dialogDownProgressBar){
                dialogDownProgressBar.show();
            }else {
                item.setDownloaded(0);
                // isRecord 2 tells han to call this method again once the download completes; 1
                // replays onDoRecordClick and 0 replays onDoListenClick.
                item.setIsRecord(2);//0 1 2
                EbookRscDown(item, position);//--开始资源下载
            }
        } else if (item.getDownloaded() == 0) {
            item.setIsRecord(2);//0 1 2
            EbookRscDown(item, position);//--开始资源下载
        } else if (item.getDownloaded() == 1) {

            // Fills the bar to 100 before it is dismissed further down.
            if (null != dialogDownProgressBar) {
                dialogDownProgressBar.resetData(100);
            }
            // Uses the same name EbookRscDown saves under. For example, book 12 with version 3 is
            // read from LOCALPATH_ZIP + "12_3.zip".
            String zipPath = staticParms.LOCALPATH_ZIP + item.getBook_id() + "_"
                    + item.getVersion_id() + ".zip";

            File unZipFile = new File(zipPath);
            String zipFilePath = FileUtils.getAppCache(context, "rsc/ebook");
            try {
                // The cache directory "rsc/ebook" is shared by all books, so it is emptied first
                // and then holds only this book's unpacked files.
                FileUtils.deleteSubFiles(zipFilePath);
                commonUtils.upZipFile(unZipFile, zipFilePath);
            } catch (IOException e) {
                e.printStackTrace();
                if (null != dialogDownProgressBar) {
                    dialogDownProgressBar.dismiss();
                }
                Toast.makeText(context, "资源打开失败", Toast.LENGTH_SHORT).show();
                return;
            }
            if (null != dialogDownProgressBar) {
                dialogDownProgressBar.dismiss();
            }
            // The null test comes first, because getBook_quiz returns an object that may be null.
            // Only a value of 1 marks the book as having an exercise.
            if (null != item.getBook_quiz() && item.getBook_quiz() == 1) {
                recordData.setHaveLianxi(true);
            } else {
                recordData.setHaveLianxi(false);
            }
            String jsonPath = "file://" + zipFilePath;
            recordData.setJsonBasepath(jsonPath);
            String rscmsg = JsonUtils.jsonFromObject(recordData);
            LogUtils.e("onClickRecordedIcon rscmsg  " + rscmsg);
            Bundle bundle = new Bundle();
            bundle.putString("rscmsg", rscmsg);
            // Stored in the intent field rather than a local variable, so handler can start the
            // same screen again later.
            intent = new Intent(context, h5ComEbookPlayerActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }


    /**
     * 资源下载
     */

    private void EbookRscDown(RazBookList_bookItem item, int position) {
        // Records the download target in the shared fields. Off Wi-Fi, unless the user has turned
        // warnings off, it first shows the mobile-data warning wired to nmHandler. Otherwise it
        // starts the download at once. The remote name uses only the book id, while the local name
        // adds the version: book 12, version 3 downloads DOWN_EBOOK + "12.zip" into LOCALPATH_ZIP
        // + "12_3.zip".
        try {
            LogUtils.e("EbookRscDown  ");
            downUrl = httpUrlsParms.DOWN_EBOOK + item.getBook_id() + ".zip";
            lcfile = staticParms.LOCALPATH_ZIP + item.getBook_id() + "_" + item.getVersion_id()
                    + ".zip";
            downItem = item;
            downPosition = position;

            // Answers the mobile-data warning. 2001 starts nothing. 2002 or 2003 first records the
            // user's choice in ifCancle3GWarn, then starts the same download the Wi-Fi branch
            // would start.
            Handler nmHandler = new Handler() {
                public void handleMessage(android.os.Message msg) {
                    if (msg.what == 2001) {

                    } else if (msg.what == 2002 || msg.what == 2003) {
                        if (msg.what == 2002) {
                            LogUtils.e("nmDialogShow 3G");
                            staticParms.ifCancle3GWarn = true;
                        } else if (msg.what == 2003) {
                            LogUtils.e("nmDialogShow 3G - 继续提示");
                            staticParms.ifCancle3GWarn = false;
                        }
                        LogUtils.e("zip - url:" + downUrl);

                        // A dialog that is still showing is cancelled and released first, so only
                        // one Dialog_DownProgressBar runs at a time.
                        if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()){
                            dialogDownProgressBar.clickCancle();//先删除
                            dialogDownProgressBar = null;
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString("bookItem", item.toString());
                        dialogDownProgressBar = new Dialog_DownProgressBar(context, han, downUrl, lcfile);
                        dialogDownProgressBar.show();
                    }
                }
            };
            // The warning appears only when the device is off Wi-Fi and ifCancle3GWarn is still
            // false. Once the user picks 2002, later downloads go straight to the else branch.
            if (!httpConnectUtils.isWifi(context) && !staticParms.ifCancle3GWarn) {
                if (null != norDialog) {
                    norDialog.DialogShow4NetWarn(nmHandler);
                }
            } else {
                LogUtils.e("zip - url: " + downUrl);
                LogUtils.e("zip - url:" + downUrl);

                if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()){
                    dialogDownProgressBar.clickCancle();//先删除
                    dialogDownProgressBar = null;
                }

                // No dialog, and so no download, is started while the Activity is finishing.
                if (!((Activity) context).isFinishing()){
                    dialogDownProgressBar = new Dialog_DownProgressBar(context, han, downUrl, lcfile);
                    dialogDownProgressBar.show();
                }

            }
        } catch (Exception e) {

        }

    }

    /**
     * Receives progress messages from Dialog_DownProgressBar. 10000 and 11000 set status text on
     * the dialog. 10001 passes the rate to resetData. 9501 means the download finished. 5004 tells
     * the view to cancel the row at downPosition. Any exception inside is caught and dropped.
     */
    Handler han = new Handler() {
        public void handleMessage(android.os.Message msg) {
            try {

                if (msg.what == 10000) {
                    dialogDownProgressBar.updateProgress("开始");
                } else if (msg.what == 11000) {
                    dialogDownProgressBar.updateProgress("请重新下载");
                } else if (msg.what == 10001) {
                    // msg.obj must hold an Integer for this cast.
                    int rate = (int) msg.obj;
                    dialogDownProgressBar.resetData(rate);
                } else if (msg.what == 9501) {
                    //下载完成回调
                    if (null != dialogDownProgressBar) {
                        dialogDownProgressBar.dismiss();
                    }
                    // On completion the dialog is dismissed, and after a 300 ms delay downItem is
                    // marked downloaded and the original click is replayed. For example, a record
                    // click on a state-0 item sets isRecord to 1, so the replay calls
                    // onDoRecordClick, which now finds state 1, unzips the book and opens the
                    // recorder.
                    Handler handler = new Handler();
                    final String bookId = String.valueOf(msg.obj);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The replay is skipped when the id from msg.obj is empty.
                            if (null == bookId || "".equals(bookId)) {

                            } else {
                                downItem.setDownloaded(1);
                                if(downItem.getIsRecord()==0){
                                    onDoListenClick(downItem,downPosition);
                                }else if(downItem.getIsRecord()==1){
                                    onDoRecordClick(downItem,downPosition);
                                }else{
                                    onClickRecordedIcon(downItem,downPosition);
                                }

                            }
                        }
                    }, 300);
                    // loadData runs immediately, so the page reload is requested before the
                    // delayed replay fires.
                    loadData();
                } else if (msg.what == 5004) {
                    mvpView.cancle(downPosition);
                }
            }catch (Exception e){

            }finally {

            }

        }

        ;
    };


    /**
     * 听读按钮点击
     */
    public void onDoListenClick(final RazBookList_bookItem item, final int position) {
        // Builds a "LIB" payload that, unlike the record paths, carries the book version and its
        // real type. It then branches on type: EBOOK and ABOOK each have their own download and
        // player, and any other type shows an open-failure toast.
        LogUtils.e("onDoListenClick " + item.getBook_name());

        H5PostData listenData = new H5PostData();
        listenData.setRsc_id(item.getBook_id().toString());
        listenData.setRsc_name(item.getBook_name());
        listenData.setRsc_logo(item.getBook_logo());
        listenData.setRsc_logo_flag(item.getBook_logovtclflg());
        listenData.setRsc_type(item.getBook_type());
        listenData.setData_type("LIB");
        listenData.setBook_level(item.getBook_level());
        listenData.setRsc_version(item.getVersion_id());

        if ("EBOOK".equals(item.getBook_type())) {
            // Same state-2 and state-0 handling as onClickRecordedIcon, except that isRecord is
            // not set here.
            if (item.getDownloaded() == 2) {
                if(null!=dialogDownProgressBar){
                    dialogDownProgressBar.show();
                }else {
                    item.setDownloaded(0);
                    EbookRscDown(item, position);//--开始资源下载
                }
            } else if (item.getDownloaded() == 0) {
                EbookRscDown(item, position);//--开始资源下载
            } else if (item.getDownloaded() == 1) {
                if (null != dialogDownProgressBar) {
                    dialogDownProgressBar.resetData(100);
                }

                //下载完成回调
                String zipPath = staticParms.LOCALPATH_ZIP + item.getBook_id() + "_" + item.getVersion_id()
                        + ".zip";

                File unZipFile = new File(zipPath);

                // Uses the application context to find the shared "rsc/ebook" cache, which is
                // emptied and refilled with this book's files just as in the record paths.
                String zipFilePath = FileUtils.getAppCache(context.getApplicationContext(),
                        "rsc/ebook");
                try {
                    FileUtils.deleteSubFiles(zipFilePath);
                    commonUtils.upZipFile(unZipFile, zipFilePath);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (null != dialogDownProgressBar) {
                        dialogDownProgressBar.dismiss();
                    }
                    Toast.makeText(context, "资源打开失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (null != dialogDownProgressBar) {
                    dialogDownProgressBar.dismiss();
                }

                // Connectivity is checked at launch time; when offline, islook is set to 1 in the
                // payload.
                boolean bb = httpConnectUtils.isOpenNetwork(context);
                if (!bb) {
                    listenData.setIslook(1);
                    LogUtils.e("onDoListenClick islook 1  离线");
                }
                String jsonBasepath = "file://" + zipFilePath;
                LogUtils.e("jsonBasepath  " + jsonBasepath);
                listenData.setJsonBasepath(jsonBasepath);
                listenData.setBook_level(item.getBook_level());
                if (null != item.getBook_quiz() && item.getBook_quiz() == 1) {
                    listenData.setHaveLianxi(true);
                } else {
                    listenData.setHaveLianxi(false);
                }
                String rscmsg = JsonUtils.jsonFromObject(listenData);
                LogUtils.e("onDoListenClick rscmsg  " + rscmsg);
                Bundle bundle = new Bundle();
                bundle.putString("rscmsg", rscmsg);
                // The list is reset so it carries only this book's id.
                yiReadList.clear();
                yiReadList.add(item.getBook_id().toString());
                bundle.putSerializable("yiReadList", (Serializable) yiReadList);
                // The whole item travels serialized alongside the JSON payload, so the player gets
                // both.
                bundle.putSerializable("RazBookList_bookItem", item);

                Intent intent = new Intent(context, h5ComEbookPlayerActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } else if ("ABOOK".equals(item.getBook_type())) {
            // ABOOK items download through AbookRscDown, whose files carry an "A" prefix.
            if (item.getDownloaded() == 2) {
                if(null!=dialogDownProgressBar){
                    dialogDownProgressBar.show();
                }else {
                    item.setDownloaded(0);
                    AbookRscDown(item, position);//--开始资源下载
                }
            } else if (item.getDownloaded() == 0) {
                AbookRscDown(item, position);//--开始资源下载
            } else if (item.getDownloaded() == 1) {
                // In state 1 an ABOOK opens directly, with no unzip step and no JSON base path in
                // its payload.
                if (null != dialogDownProgressBar) {
                    dialogDownProgressBar.dismiss();
                }
                boolean bb = httpConnectUtils.isOpenNetwork(context);
                if (!bb) {
                    listenData.setIslook(1);
                    LogUtils.e("onDoListenClick islook 1  离线");
                }
                if (null != item.getBook_quiz() && item.getBook_quiz() == 1) {
                    listenData.setHaveLianxi(true);
                } else {
                    listenData.setHaveLianxi(false);
                }

                String rscmsg = JsonUtils.jsonFromObject(listenData);
                LogUtils.e("onDoListenClick rscmsg  " + rscmsg);
                Bundle bundle = new Bundle();
                bundle.putString("rscmsg", rscmsg);
                yiReadList.clear();
                yiReadList.add(item.getBook_id().toString());
                bundle.putSerializable("yiReadList", (Serializable) yiReadList);
                bundle.putSerializable("RazBookList_bookItem", item);

                // A local Intent is used here, so the intent field keeps its earlier value.
                Intent intent = new Intent(context, AbookVedioPlayActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } else {
            Toast.makeText(context, "资源打开失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 跳转到录音的方法
     */
    public void onDoRecordClick(final RazBookList_bookItem item, final int position) {
        // Builds a payload holding only id, name, logo and type, then branches on the downloaded
        // state. isRecord 1 makes han replay this method after a download.
        mvpView.setHid();//把隐藏按钮去除
        H5PostData h5PD = new H5PostData();
        h5PD.setRsc_id(item.getBook_id().toString());
        h5PD.setRsc_name(item.getBook_name());
        h5PD.setRsc_logo(item.getBook_logo());
        h5PD.setRsc_type(item.getBook_type());
        if (item.getDownloaded() == 2) {//重新下载
            if(null!=dialogDownProgressBar){
                dialogDownProgressBar.show();
            }else {
                item.setDownloaded(0);
                item.setIsRecord(1);//0 1 2
                EbookRscDown(item, position);//--开始资源下载
            }
        } else if (item.getDownloaded() == 0) {//下载
            item.setIsRecord(1);//0 1 2
            EbookRscDown(item, position);//--开始资源下载
        } else if (item.getDownloaded() == 1) {//直接录音

            //下载完成
            if (null != dialogDownProgressBar) {
                dialogDownProgressBar.resetData(100);
            }
            String zipPath = staticParms.LOCALPATH_ZIP + item.getBook_id() + "_" + item.getVersion_id()
                    + ".zip";

            File unZipFile = new File(zipPath);

            String zipFilePath = FileUtils.getAppCache(context.getApplicationContext(),
                    "rsc/ebook");
            // Any exception during delete or unzip is caught here, not just IOException. The
            // dialog is closed and nothing is launched.
            try {
                FileUtils.deleteSubFiles(zipFilePath);
                commonUtils.upZipFile(unZipFile, zipFilePath);
                if (null != dialogDownProgressBar) {
                    dialogDownProgressBar.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (null != dialogDownProgressBar) {
                    dialogDownProgressBar.dismiss();
                }
                Toast.makeText(context, "资源打开失败", Toast.LENGTH_SHORT).show();
                return;
            }

            String jsonBasepath = "file://" + zipFilePath;
            h5PD.setJsonBasepath(jsonBasepath);
            boolean bb = httpConnectUtils.isOpenNetwork(context);
            if (!bb) {
                h5PD.setIslook(1);
                LogUtils.e("onDoRecordClick islook 1  离线");
            }

            String rscmsg = JsonUtils.jsonFromObject(h5PD);
            LogUtils.e("onDoRecordClick rscmsg  " + rscmsg);

            Bundle bundle = new Bundle();
            bundle.putString("rscmsg", rscmsg);
            // The stored threshold level defaults to "j" when none is saved.
            String shiBieLever = sharedPref.getPrefInstance().getShiBieLever();
            if (shiBieLever == null)
                shiBieLever = "j";
            // The item's level is lower-cased and compared with the threshold. A non-negative
            // stringCompare result puts isVoiceRe false, and a negative one puts true.
            if (commonUtils.stringCompare(item.getBook_level().toLowerCase(),
                    shiBieLever) >= 0) {
                bundle.putBoolean("isVoiceRe", false);
            } else {
                bundle.putBoolean("isVoiceRe", true);
            }
            // Passes the item's ifreadreco value to the recorder unchanged, as the "recoFlg"
            // extra.
            bundle.putInt("recoFlg",item.getIfreadreco());
            intent = new Intent(context, h5ComRecordActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Works the same way as EbookRscDown, but both names carry an "A" prefix. For example, book
     * 12, version 3 downloads DOWN_EBOOK + "A12.zip" into LOCALPATH_ZIP + "A12_3.zip", the same
     * name toDelete removes for ABOOK items.
     */
    private void AbookRscDown(RazBookList_bookItem item, int position) {
        LogUtils.e("AbookRscDown  ");
        downUrl = httpUrlsParms.DOWN_EBOOK + "A" + item.getBook_id() + ".zip";
        lcfile = staticParms.LOCALPATH_ZIP + "A" + item.getBook_id() + "_" + item.getVersion_id()
                + ".zip";
        downItem = item;
        downPosition = position;

        Handler nmHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                if (msg.what == 2001) {

                } else if (msg.what == 2002 ||
                        msg.what == 2003) {
                    if (msg.what == 2002) {
                        LogUtils.e("nmDialogShow 3G");
                        staticParms.ifCancle3GWarn = true;
                    } else if (msg.what == 2003) {
                        LogUtils.e("nmDialogShow 3G - 继续提示");
                        staticParms.ifCancle3GWarn = false;
                    }
                    LogUtils.e("zip - url:" + downUrl);

                    if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()){
                        dialogDownProgressBar.clickCancle();//先删除
                        dialogDownProgressBar = null;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("bookItem", item.toString());
                    dialogDownProgressBar = new Dialog_DownProgressBar(context, han, downUrl, lcfile);
                    dialogDownProgressBar.show();
                }
            }
        };
        if (!httpConnectUtils.isWifi(context) && !staticParms.ifCancle3GWarn) {
            if (null != norDialog) {
                norDialog.DialogShow4NetWarn(nmHandler);
            }
        } else {
            LogUtils.e("zip - url:" + downUrl);
            if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()){
                dialogDownProgressBar.clickCancle();//先删除
                dialogDownProgressBar = null;
            }
            // Here the dialog is created and shown without the isFinishing test used in
            // EbookRscDown.
            dialogDownProgressBar = new Dialog_DownProgressBar(context, han, downUrl, lcfile);
            dialogDownProgressBar.show();
        }
    }

    /**
     * 练习按钮点击
     */
    public void onDoExerciseClick(RazBookList_bookItem item, int position) {
        // No download is needed. The payload sets both data and resource id to the book id, marks
        // it as a non-homework, single "BOOKQUIZ", and opens it in h5ComPlayActivity.
        H5PostData listenData = new H5PostData();
        listenData.setData_id(item.getBook_id().toString());
        listenData.setRsc_id(item.getBook_id().toString());
        listenData.setRsc_name(item.getBook_name());
        listenData.setRsc_logo(item.getBook_logo());

        listenData.setRsc_type("BOOKQUIZ");
        listenData.setIshomework(0 + "");
        listenData.setSingle("1");

        String rscmsg = JsonUtils.jsonFromObject(listenData);
        LogUtils.e("onDoExerciseClick rscmsg  " + rscmsg);
        Bundle bundle = new Bundle();
        bundle.putString("rscmsg", rscmsg);
        intent = new Intent(context, h5ComPlayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //跳转到新的单篇activity
    public void setNewDoListenClick(RazBookList_bookItem item) {
        // Passes the whole serialized item to EbookDescActivity. itemClick routes here and ignores
        // the position.
        Intent intent = new Intent(context,
                EbookDescActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("RazBookList_bookItem", item);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void onResume() {
        // Refreshes the download map so the view's download markers match the files on disk
        // whenever the screen resumes.
        getDownloadedBook();
    }

    /**
     * Index 0 restarts at page 1; any other index only advances the page. For example, page 3
     * followed by pagerAdd(5) gives 4, because the index value is used only for the zero test.
     */
    public void pagerAdd(int index) {
        if (index == 0) {
            page = 1;
        } else {
            page++;
        }
    }

    public void itemClick(int position, RazBookList_bookItem item) {
        setNewDoListenClick(item);
    }

    public void setDeleteItem(int position, RazBookList_bookItem item) {
        delete(position, item);
    }

    //删除
    void delete(final int position, final RazBookList_bookItem item){
        // Only items in state 1 get a confirmation dialog; items in any other state are ignored.
        // Confirming calls toDelete with the same position and item.
        if(item.getDownloaded()==1){
            dialog = new WarningDialog(context, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toDelete(position, item);
                }
            }, "提示", "确定要删除此资源?");
            dialog.show();
        }else{
            return;
        }
    }

    /**
     * Closes the confirmation, then checks state 1 again before removing anything. The zip name
     * depends on book type, using the "A" prefix for ABOOK, and matches the names the download
     * methods write.
     */
    private void toDelete(final int position, final RazBookList_bookItem item) {
        dialog.dismiss();
        if(item.getDownloaded()!=1){
            return;
        }
        LogUtils.e("XYZ~~~~~~~~~  delitem :"+ item.getBook_id());
        if("ABOOK".equals(item.getBook_type())){
            FileUtils.deleteFile(staticParms.LOCALPATH_ZIP+"A" + item.getBook_id() + "_" +item.getVersion_id()
                    +".zip");
        }else {
            FileUtils.deleteFile(staticParms.LOCALPATH_ZIP + item.getBook_id() + "_"
                    + item.getVersion_id() + ".zip");
        }
        // Marks the item as not downloaded and redraws only its row. localDownedMapList is not
        // touched here; it changes on the next getDownloadedBook.
        item.setDownloaded(0);
        mvpView.refreshAdapter(position);
    }
}

/*
 * Drives a book-gallery screen for one EbookView. It loads book lists by level from the server,
 * first showing a copy cached in preferences, and tracks which book zips are already downloaded.
 * Book clicks lead to a download through a progress dialog, an unzip into a shared cache folder,
 * and the start of a player, recording, quiz or description activity. It also handles buying books
 * with gold, adding books to and removing them from the Moerduo list, search, and level tabs. The
 * index field picks one of two level schemes (letters in rezLecels with RazLevel, numbers in
 * rezLecels22 with RazLevel22), so setIndex must come before setLevelSelect or loadData. The
 * fields downItem, downPosition, params, dialog and intent are shared across these flows.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.AcitivityManager;
import com.obdetia.americanread.common.ui.Dialog_DownProgressBar;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.h5Web.AbookVedioPlayActivity;
import com.obdetia.americanread.h5Web.h5ComEbookPlayerActivity;
import com.obdetia.americanread.h5Web.h5ComRecordActivity;
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.bean.RazBookListBean;
import com.obdetia.americanread.model.bean.RazBookList_bookItem;
import com.obdetia.americanread.model.bean.RazBookList_pushTag;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.EbookDescActivity;
import com.obdetia.americanread.uiCommon.activity.LoginActivity;
import com.obdetia.americanread.uiCommon.activity.ShoppingActivity;
import com.obdetia.americanread.uiCommon.activity.h5ComPlayActivity;
import com.obdetia.americanread.uiCommon.ui.WarningDialog;
import com.obdetia.americanread.uiCommon.view.EbookView;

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
 * Presenter tied to one EbookView and one Context. EbookRscDown, onKeyUp and hiInputMethodManager
 * cast the context to Activity, so those paths need an Activity context.
 */
public class EbookPresenter {

    /**
     * Current level for the numbered scheme (index not 0). The constructor replaces this initial
     * value with the stored preference, and setSelect updates it and saves it.
     */
    private String RazLevel22 = "new";

    /**
     * Comma-joined tag values built by setSelectTags. When not empty, reQuestData sends it as
     * book_pushtag and loadData skips showing the cached list. setSelect sets it back to null.
     */
    String selectTag;
    List<RazBookList_pushTag> selectLists;
    String[] rezLecels2;
    /**
     * Request map shared by loadData, toBuyUseGold and the Moerduo callbacks. loadData and
     * toBuyUseGold clear it before filling it. The Moerduo callbacks only put usr_id and
     * book_level into it, so any other keys from the previous request stay in the map.
     */
    HashMap<String, String> params = new HashMap<>();

    /**
     * Set by login to 1 when the stored gold is at least one, otherwise 2. It is passed to the
     * WarningDialog, and the confirm listener reads it to choose between buying with gold (1) and
     * going to the shop (2).
     */
    private int haseGold;
    private WarningDialog dialog;
    /**
     * Gold count read from preferences in login. toBuyUseGold lowers it by one and writes it back
     * after a successful purchase.
     */
    private int gold;
    /**
     * Created once in the constructor with handler. It shows the mobile-network warning before
     * downloads and the guest prompt from onClickLock.
     */
    private WarningDialog norDialog;
    private float scaling;

    EbookView mvpView;
    Context context;

    /**
     * Passed to norDialog.DialogShowGuest from onClickLock. Message 2001 only dismisses the
     * dialog; 2002 dismisses it and opens LoginActivity.
     */
    Handler handler1 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2001) {
                norDialog.dismiss();
            } else if (msg.what == 2002) {
                norDialog.dismiss();
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        }

    };
    /**
     * Bound to norDialog in the constructor. Message 2001 dismisses the dialog. Messages 2002 and
     * 2003 set the static ifCancle3GWarn to true or false, then start the intent field, which
     * holds whatever intent onDoRecordClick, onDoExerciseClick or onClickRecordedIcon built last.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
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

    };
    /**
     * Handle of the latest book-list request sent by reQuestData; onDestory cancels it.
     */
    private RequestHandle repuestUserLogin;
    /**
     * Assigned by both toBuyUseGold and repuestSearchRazBook, so it holds only the later of the
     * two and onDestory can cancel only that one.
     */
    private RequestHandle repuestSearchRazBook;
    /**
     * Positions below this value (only position 0 while it is 1) stay usable for locked users in
     * itemClick and setDeleteItem.
     */
    private int limit = 1;
    /**
     * Time of the last back press that showed the exit toast, used by onKeyUp's two-press exit.
     */
    private long firstTime = 0;
    /**
     * Stays 1 in this class, so the Moerduo success callbacks always reload the list or the
     * search.
     */
    private Integer NowAction = 1;
    /**
     * Reused list that is cleared and refilled before each player launch, so it carries only the
     * opened book's id.
     */
    private List<String> yiReadList = new ArrayList<String>();
    /**
     * Replaced by a new map from FileUtils.getDownldBookList on each getDownloadedBook call and
     * passed to the view.
     */
    private HashMap<String, Integer> localDownedMapList = new HashMap<>();
    /**
     * Book of the download in progress. The *RscDown methods set it, and bindDownHandler sets it
     * again for every dialog message, so han always reads the book tied to the dialog that sent
     * the message.
     */
    RazBookList_bookItem downItem;
    /**
     * Local zip path of the current download, passed to the progress dialog. Methods that open a
     * book declare their own lcfile, which hides this field.
     */
    String lcfile;
    String downUrl;
    /**
     * At most one progress dialog is kept: if one is showing, it is cancelled and dropped before a
     * new one is created.
     */
    private Dialog_DownProgressBar dialogDownProgressBar;
    int downPosition;
    private RequestHandle repuestDeleteMoerduoItem;
    private RequestHandle repuestAddToMoerduoList;
    /**
     * Flag shared by the two listeners from checlChange. It marks that an uncheck was made by
     * code, so the unchecked box's listener only clears the flag and does not force a box back on.
     */
    boolean isOther;
    /**
     * When true, a successful Moerduo add or remove reloads through the search request instead of
     * the level list.
     */
    public boolean isSearch;
    /**
     * Set by resumeSearch and cleared on the next search call, so that one call runs without the
     * loading indicator.
     */
    boolean resumeSearch;
    /**
     * Last search text accepted by search. resumeSearch and the Moerduo callbacks reuse it.
     */
    String resumeInput;
    /**
     * Letter level, stored lowercase. The constructor clamps it between RazLevelStart and
     * RazLevelEnd when both are set.
     */
    private String RazLevel;
    private String RazLevelStart;
    private String RazLevelEnd;
    private String usr_id;
    /**
     * In reQuestData, 1 makes book_level "all"; 0 keeps the current level. setSelect resets it to
     * 0.
     */
    int dengjiFanwei = 0;//等级范围，1：全部等级
    /**
     * Shared handler for progress-dialog messages. 10000 and 11000 change the dialog text, 10001
     * resets the progress to msg.obj, 9501 closes the dialog, schedules the reopen and reloads the
     * list, and 5004 tells the view to cancel the row at downPosition. Any exception thrown inside
     * is caught and ignored.
     */
    Handler han = new Handler() {

        public void handleMessage(Message msg) {
            try {
                if (msg.what == 10000) {
                    EbookPresenter.this.dialogDownProgressBar.updateProgress("开始");
                } else if (msg.what == 11000) {
                    EbookPresenter.this.dialogDownProgressBar.updateProgress("请重新下载");
                } else if (msg.what == 10001) {
                    // msg.obj must be an Integer here. Any other type throws ClassCastException,
                    // which the outer catch swallows, so the dialog stays unchanged.
                    int dldSize = (Integer) msg.obj;

                    EbookPresenter.this.dialogDownProgressBar.resetData(dldSize);
                } else if (msg.what == 9501) {
                    if (EbookPresenter.this.dialogDownProgressBar != null)
                        EbookPresenter.this.dialogDownProgressBar.dismiss();
                    Handler mHandler = new Handler();
                    // Waits 300 ms after the progress dialog closes, then reopens the book.
                    // getIsRecord picks the action: 0 listens, 1 records, any other value opens
                    // the recorded view. It uses downItem and downPosition as set for the download
                    // that sent this message.
                    final RazBookList_bookItem doneItem = downItem;
                    final int donePosition = downPosition;
                    // String.valueOf turns a null obj into the text "null", which is not empty, so
                    // in that case the book is still reopened.
                    final String data = String.valueOf(msg.obj);
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            if (data == null || "".equals(data)) {
                            } else {
                                // 点读或者录音
                                doneItem.setDownloaded(1);
                                if (doneItem.getIsRecord() == 0) {
                                    onDoListenClick(doneItem, donePosition);
                                } else if (doneItem.getIsRecord() == 1) {
                                    onDoRecordClick(doneItem, donePosition);
                                } else {
                                    onClickRecordedIcon(doneItem, donePosition);
                                }
                            }
                        }
                    }, 300);

                    // Runs at once, not after the 300 ms delay, so the list reload and the delayed
                    // reopen happen independently.
                    loadData();
                } else if (msg.what == 5004) {
                    mvpView.cancle(EbookPresenter.this.downPosition);
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Wraps han so that each dialog restores downItem and downPosition for its own book before han
     * handles the message. Without this, a later download's values would be used. Example: a
     * dialog made for position 3 still reports position 3 after a second download has set
     * downPosition to 5.
     */
    private Handler bindDownHandler(final RazBookList_bookItem item, final int position) {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                downItem = item;
                downPosition = position;
                han.handleMessage(msg);
            }
        };
    }
    /**
     * 0 selects the letter scheme (rezLecels, RazLevel, mob/getRazBookList.ctl); any other value
     * selects the numbered scheme (rezLecels22, RazLevel22, getStepBookList). It is still 0 while
     * the constructor runs, so the constructor always uses the letter scheme.
     */
    int index;

    /**
     * The steps must run in this order: read the levels and user id from preferences, set the
     * adapter, normalise and clamp RazLevel, then select the tab, show the level and refresh. The
     * refresh uses the clamped value.
     */
    public EbookPresenter(EbookView mvpView, Context context) {
        this.mvpView = mvpView;
        this.context = context;
        if (sharedPref.getPrefInstance().getIsFirstInEbook()){
            mvpView.showZZ();
        }
        norDialog = new WarningDialog(context, handler, "", "");
        RazLevel = sharedPref.getPrefInstance().getUsrRazLevel();
        RazLevel22 = sharedPref.getPrefInstance().getUsrRazDj();
        RazLevelStart = sharedPref.getPrefInstance().getUsrRazLevelStart();
        RazLevelEnd = sharedPref.getPrefInstance().getUsrRazLevelEnd();
        usr_id = sharedPref.getPrefInstance().getUsrId();
        mvpView.setAdapter();
        // An empty stored level falls back to "a". Otherwise it is lowercased so it matches the
        // lowercase entries of rezLecels.
        if (commonUtils.isEmpty(RazLevel)) {
            RazLevel = "a";
        } else {
            RazLevel = RazLevel.toLowerCase();
        }
        // Clamping needs both bounds; if either is empty, the stored level is used as it is.
        if (commonUtils.isEmpty(RazLevelStart) || commonUtils.isEmpty(RazLevelEnd)) {

        } else {
            // A level that stringCompare ranks below the start is raised to the start unless it is
            // "aa" or "new". A level ranked above the end is lowered to the end, and this check
            // has no exceptions.
            if (commonUtils.stringCompare(RazLevel, RazLevelStart) < 0 && !RazLevel.equals("aa") && !RazLevel.equals("new"))
                RazLevel = RazLevelStart;
            if (commonUtils.stringCompare(RazLevel, RazLevelEnd) > 0)
                RazLevel = RazLevelEnd;
        }
        setLevelSelect();
        mvpView.setLevel(RazLevel);
        mvpView.initRefresh();
        mvpView.refresh();
    }

    /**
     * Letter levels in tab order. The array position is the index passed to setAdapterSelect. It
     * holds 27 entries ("aa" and a to z) until addNewTab puts "new" first.
     */
    String rezLecels[] = new String[]{"aa", "a", "b",
            "c", "d", "e", "f", "g", "h", "i", "j", "k",
            "l", "m", "n", "o", "p", "q", "r", "s", "t",
            "u", "v", "w", "x", "y", "z",};

    String rezLecels222[];

    /**
     * Numbered levels "1" to "9"; addNewTab can also put "new" in front of them.
     */
    String rezLecels22[] = new String[]{
            "1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",};


    /**
     * Scans the array of the current scheme and selects the position equal to the current level.
     * If no entry matches, no selection call is made.
     */
    public void setLevelSelect() {
        if (index == 0) {
            for (int i = 0; i < rezLecels.length; i++) {
                if (RazLevel.equals(rezLecels[i]))
                    mvpView.setAdapterSelect(i);
            }
        } else {
            for (int i = 0; i < rezLecels22.length; i++) {
                if (RazLevel22.equals(rezLecels22[i]))
                    mvpView.setAdapterSelect(i);
            }
        }
    }

    /**
     * Adds filters to the caller's map, so the map is changed. Then it chooses the endpoint by
     * index, blocks clicks, checks the network and sends the request. loadDataDone is called on
     * the offline return, after any success result and on failure.
     */
    public void reQuestData(HashMap<String, String> params1) {
        // For the letter scheme this replaces the level that loadData put into the map. For the
        // numbered scheme the value is set again below anyway.
        if (dengjiFanwei == 1) params1.put("book_level", "all");

        if (selectTag != null && !"".equals(selectTag)) {
            params1.put("book_pushtag", selectTag);
        }

        String url;
        if (index == 0) {
            url = "mob/getRazBookList.ctl";
        } else {
            url = httpUrlsParms.getStepBookList;
            // The numbered scheme always overwrites the letter level from loadData with "all" or
            // RazLevel22.
            if (dengjiFanwei == 1) params1.put("book_level", "all");
            else params1.put("book_level", "" + RazLevel22);
        }


        mvpView.canClick(false);
        if (httpConnectUtils.isOpenNetwork(context) == false) {
            mvpView.loadDataDone();
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        mvpView.loadding();
        repuestUserLogin = httpConnectUtils.requestData(context, params1, url, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response, JSONObject json) {
                try {
                    int rc = json.getInt("resultCode");
                    // Code 0 caches the response and shows it, code 1 shows it without caching,
                    // -200 shows the network toast, and any other code shows a generic failure
                    // toast.
                    if (rc == 0) {

                        String strJson=json.toString();
                        LogUtils.e(strJson);

                        // The cache key is the response's book_level value, which is the same key
                        // loadRazLoaclData reads back with RazLevel or RazLevel22.
                        if (strJson.contains("book_level")){
                            String bookLevel = json.getString("book_level");
                            sharedPref.getPrefInstance().setRazBookData(bookLevel,strJson);
                        }
                        RazBookListBean bookList = JsonUtils.objectFromJson(strJson, RazBookListBean.class);
                        // The downloaded-book map is refreshed before the list is handed over, so
                        // the view marks downloaded books from current files.
                        getDownloadedBook();
                        mvpView.doBookGalleryResponse(bookList);
                    } else if (rc == 1) {
                        RazBookListBean bookList = JsonUtils.objectFromJson(json.toString(), RazBookListBean.class);
                        mvpView.doBookGalleryResponse(bookList);
                    } else if (rc== -200){
                        Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "加载失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mvpView.loadDataDone();
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorArray, String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponse, errorArray, responseString, throwable);
                mvpView.loadDataDone();
                Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Cancels each pending request that was started and clears the saved tag filter, so the next
     * visit starts without a filter.
     */
    public void onDestory() {
        if (repuestUserLogin != null)
            repuestUserLogin.cancel(true);
        if (repuestSearchRazBook != null)
            repuestSearchRazBook.cancel(true);
        if (repuestDeleteMoerduoItem != null)
            repuestDeleteMoerduoItem.cancel(true);
        if (repuestAddToMoerduoList != null)
            repuestAddToMoerduoList.cancel(true);
        sharedPref.getPrefInstance().saveSelectTag("");
    }

    /**
     * The order is: refresh the downloaded-book map, update the view, reload the list, then
     * restore the last-read book.
     */
    public void onResume() {
        getDownloadedBook();
        mvpView.setHW();
        mvpView.showVisiableGone();
        loadData();
        getReadHeostory();
    }

    private RazBookList_bookItem readingLogitem;

    /**
     * 获取最后阅读的书本信息
     */
    private void getReadHeostory() {
        // An empty stored log gives a null reading item; otherwise the stored JSON is parsed into
        // a book item. Either result goes to the view.
        String rzraBookItemStr = sharedPref.getPrefInstance().getRazReadingLog();
        if ("".equals(rzraBookItemStr)) {
            readingLogitem = null;
        } else {
            readingLogitem = JsonUtils.objectFromJson(rzraBookItemStr, RazBookList_bookItem.class);
        }
        mvpView.setReadingLog(readingLogitem);
    }
    /**
     * Guests are sent with the device id from getSoftUUID, logged-in users with usr_id, and both
     * with RazLevel. The cached list is shown first only when no tag filter is set, so filtered
     * results never show the unfiltered cache.
     */
    public void loadData() {
        if (params != null)
            params.clear();
        else
            params = new HashMap<String, String>();
        LogUtils.e("loadRazGridView");
        if(selectTag==null||"".equals(selectTag))loadRazLoaclData();
        if (staticParms.ifGuest) {//游客
            params.put("usr_id", sharedPref.getPrefInstance().getSoftUUID());
            params.put("book_level", RazLevel);
            reQuestData(params);
        } else {//登录
            params.put("usr_id", usr_id);
            params.put("book_level", RazLevel);
            reQuestData(params);
        }
    }

    /**
     * Reads the cached list under the current scheme's level. If nothing is cached, the view keeps
     * its current content until the request returns.
     */
    private void loadRazLoaclData() {
        if (index == 0) {
            String datas = sharedPref.getPrefInstance().getRazBookData(RazLevel);
            if (!commonUtils.isEmpty(datas)) {
                RazBookListBean bookList = JsonUtils.objectFromJson(datas, RazBookListBean.class);
                mvpView.doBookGalleryResponse(bookList);
            }
        } else {
            String datas = sharedPref.getPrefInstance().getRazBookData(RazLevel22);
            if (!commonUtils.isEmpty(datas)) {
                RazBookListBean bookList = JsonUtils.objectFromJson(datas, RazBookListBean.class);
                mvpView.doBookGalleryResponse(bookList);
            }
        }

    }

    /**
     * 获取已下载书本
     */
    private void getDownloadedBook() {
        // 遍历本地所有的书本，获取已下载书本的bookId
        localDownedMapList.clear();
        // Takes a fresh map from the files on disk instead of filling the cleared one. The view
        // gets this new map.
        localDownedMapList = FileUtils.getDownldBookList();
        mvpView.setDownLoadBook(localDownedMapList);
    }

    /**
     * Clears the level-range flag and the tag filter, saves the chosen level for the current
     * scheme, and asks the view to refresh. It does not call loadData itself.
     */
    public void setSelect(String levelSelect) {
        dengjiFanwei = 0;
        selectTag = null;
        if (index == 0) {
            RazLevel = levelSelect;
            mvpView.setLevel(RazLevel);
            sharedPref.getPrefInstance().setUsrRazLevel(RazLevel);
        } else {
            RazLevel22 = levelSelect;
            mvpView.setLevel(RazLevel22);
            sharedPref.getPrefInstance().setUsrRazDj(RazLevel22);
        }
        mvpView.refresh();
    }



    /**
     * Starts locked. resetIsLocked recomputes it, and itemClick and setDeleteItem read it.
     */
    private boolean isLocked = true;

    /**
     * Role "student_tch" always unlocks. Otherwise a negative expiry day count locks and zero or
     * more unlocks. Example: getUsrExpDaycot of -1 locks, 0 unlocks.
     */
    public void resetIsLocked() {
        String usrRole = sharedPref.getPrefInstance().getUsrRole();
        if (usrRole.equals("student_tch")) {
            isLocked = false;
        } else if (sharedPref.getPrefInstance().getUsrExpDaycot() < 0) {
            isLocked = true;
        } else {
            isLocked = false;
        }
        mvpView.setLocked(isLocked);
    }

    /**
     * 阅读，跳转到阅读的相应activity
     */

    public void onDoListenClick(final RazBookList_bookItem mBook, int position) {
        LogUtils.e("onDoListenClick " + mBook.getBook_name());
        H5PostData postData = new H5PostData();
        postData.setRsc_id(mBook.getBook_id().toString());
        postData.setRsc_name(mBook.getBook_name());
        postData.setRsc_logo(mBook.getBook_logo());
        postData.setRsc_logo_flag(mBook.getBook_logovtclflg());
        postData.setRsc_type(mBook.getBook_type());// 表示书本的类型
        postData.setData_type("LIB");
        postData.setBook_level(mBook.getBook_level());// 书本级别
        postData.setRsc_version(mBook.getVersion_id());
        // isRecord 0 makes han's completion message call this method again once the download
        // finishes.
        mBook.setIsRecord(0);
        if ("EBOOK".equals(mBook.getBook_type())) {
            //E_book
            if (mBook.getDownloaded() == 2) {
                //正在下载
                if (dialogDownProgressBar != null) {
                    dialogDownProgressBar.show();
                } else {
                    mBook.setDownloaded(0);
                    EbookRscDown(mBook, position);
                }
            } else if (mBook.getDownloaded() == 0) {
                //没有下载
                EbookRscDown(mBook, position);
            } else if (mBook.getDownloaded() == 1) {
                // 已下载
                if (dialogDownProgressBar != null) {
                    dialogDownProgressBar.resetData(100);
                }
                // The EBOOK zip name is id_version.zip, which is the name EbookRscDown saves to.
                // Example: book id 12, version 3 gives LOCALPATH_ZIP + "12_3.zip".
                String lcfile = staticParms.LOCALPATH_ZIP
                        + mBook.getBook_id() + "_" + mBook.getVersion_id() + ".zip";
                File f = new File(lcfile);
                String filePath = FileUtils.getAppCache(context
                        .getApplicationContext(), "rsc/ebook");
                try {
                    // The shared "rsc/ebook" cache is emptied before each unzip, so it only ever
                    // holds the book being opened. An IOException here closes the dialog and
                    // the player is not started.
                    FileUtils.deleteSubFiles(filePath);
                    commonUtils.upZipFile(f, filePath);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (dialogDownProgressBar != null) {
                        dialogDownProgressBar.dismiss();
                    }
                    Toast.makeText(context, "资源打开失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The presenter's own isFinishing always returns false, so the dialog is dismissed
                // whenever it exists.
                if (!isFinishing()) {
                    if (dialogDownProgressBar != null) {
                        dialogDownProgressBar.dismiss();
                    }
                }
                // With no network, islook is set to 1 so the player opens the book offline.
                if (httpConnectUtils.isOpenNetwork(context) == false) {
                    postData.setIslook(1);
                    LogUtils.e("onDoListenClick islook 1  离线");
                }
                String jsonBasepath = "file://" + filePath;
                LogUtils.e("jsonBasepath  " + jsonBasepath);
                postData.setJsonBasepath(jsonBasepath);
                postData.setBook_level(mBook.getBook_level());
                if (mBook.getBook_quiz() != null && 1 == mBook.getBook_quiz()) {
                    postData.setHaveLianxi(true);
                } else {
                    postData.setHaveLianxi(false);
                }
                String rscmsg = JsonUtils.jsonFromObject(postData);
                LogUtils.e("onDoListenClick rscmsg  " + rscmsg);
                Bundle mBundle = new Bundle();
                mBundle.putString("rscmsg", rscmsg);
                yiReadList.clear();
                yiReadList.add(mBook.getBook_id().toString());
                mBundle.putSerializable("yiReadList", (Serializable) yiReadList);
                mBundle.putSerializable("RazBookList_bookItem", mBook);
                Intent intent = new Intent(context, h5ComEbookPlayerActivity.class);
                intent.putExtras(mBundle);
                mvpView.setToEbook(true);
                context.startActivity(intent);
            }
        } else if ("ABOOK".equals(mBook.getBook_type())) {
            //Ｅbook视频
            if (mBook.getDownloaded() == 2) {
                //正在下载
                if (dialogDownProgressBar != null) {
                    dialogDownProgressBar.show();
                } else {
                    mBook.setDownloaded(0);
                    AbookRscDown(mBook, position);
                }
            } else if (mBook.getDownloaded() == 0) {
                //没有下载
                AbookRscDown(mBook, position);
            } else if (mBook.getDownloaded() == 1) {
                // 已下载
                if (dialogDownProgressBar != null) {
                    dialogDownProgressBar.dismiss();
                }
                if (httpConnectUtils.isOpenNetwork(context) == false) {
                    postData.setIslook(1);
                    LogUtils.e("onDoListenClick islook 1  离线");
                }
                if (mBook.getBook_quiz() != null && 1 == mBook.getBook_quiz()) {
                    postData.setHaveLianxi(true);
                } else {
                    postData.setHaveLianxi(false);
                }
                String rscmsg = JsonUtils.jsonFromObject(postData);
                LogUtils.e("onDoListenClick rscmsg  " + rscmsg);
                Bundle mBundle = new Bundle();
                mBundle.putString("rscmsg", rscmsg);
                yiReadList.clear();
                yiReadList.add(mBook.getBook_id().toString());
                mBundle.putSerializable("yiReadList", (Serializable) yiReadList);
                mBundle.putSerializable("RazBookList_bookItem", mBook);
                Intent intent = new Intent(context, AbookVedioPlayActivity.class);
                intent.putExtras(mBundle);
                mvpView.setToEbook(true);
                context.startActivity(intent);
            }
        } else {
            Toast.makeText(context, "资源打开失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Example paths for id 12, version 3: remote DOWN_EBOOK + "A12.zip", local LOCALPATH_ZIP +
     * "A12_3.zip". The download starts at once on Wi-Fi or when ifCancle3GWarn is set; otherwise
     * norDialog shows a network warning and the download waits for the user's answer.
     */
    private void AbookRscDown(RazBookList_bookItem mBook, int position) {
        LogUtils.e("AbookRscDown  ");
        downUrl = httpUrlsParms.DOWN_EBOOK + "A" + mBook.getBook_id() + ".zip";
        lcfile = staticParms.LOCALPATH_ZIP + "A"
                + mBook.getBook_id() + "_" + mBook.getVersion_id() + ".zip";
        downItem = mBook;
        downPosition = position;
        Handler netWarnHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // 2001 does nothing. 2002 sets ifCancle3GWarn to true and 2003 sets it to false;
                // either one then starts the download.
                if (msg.what == 2001) {
                } else if (msg.what == 2002
                        || msg.what == 2003) {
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
                    Bundle mBundle = new Bundle();
                    mBundle.putString("bookItem", mBook.toString());
                    dialogDownProgressBar = new Dialog_DownProgressBar(
                            context, bindDownHandler(mBook, position), downUrl, lcfile);
                    dialogDownProgressBar.show();
                }
            }

        };
        if (httpConnectUtils.isWifi(context) || staticParms.ifCancle3GWarn) {
            LogUtils.e("zip - url:" + downUrl);
            if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()) {
                dialogDownProgressBar.clickCancle();
                dialogDownProgressBar = null;
            }
            dialogDownProgressBar = new Dialog_DownProgressBar(
                    context, bindDownHandler(mBook, position), downUrl, lcfile);
            dialogDownProgressBar.show();
        } else {
            if (norDialog != null) {
                norDialog.DialogShow4NetWarn(netWarnHandler);
            }
        }
    }

    /**
     * Same flow as AbookRscDown with no "A" prefix. Example for id 12, version 3: remote
     * DOWN_EBOOK + "12.zip", local "12_3.zip". Before creating the dialog it checks that the
     * Activity is not finishing. Any exception, such as a failed Activity cast, is swallowed.
     */
    private void EbookRscDown(RazBookList_bookItem mBook, int position) {
        try{
            LogUtils.e("EbookRscDown  ");
            downUrl = httpUrlsParms.DOWN_EBOOK + mBook.getBook_id() + ".zip";
            lcfile = staticParms.LOCALPATH_ZIP + mBook.getBook_id()
                    + "_" + mBook.getVersion_id() + ".zip";
            downItem = mBook;
            downPosition = position;
            Handler netWarnHandler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 2001) {
                    } else if (msg.what == 2002
                            || msg.what == 2003) {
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
                        Bundle mBundle = new Bundle();
                        mBundle.putString("bookItem", mBook.toString());
                        dialogDownProgressBar = new Dialog_DownProgressBar(
                                context, bindDownHandler(mBook, position), downUrl, lcfile);
                        dialogDownProgressBar.show();
                    }
                }

            };
            if (httpConnectUtils.isWifi(context) || staticParms.ifCancle3GWarn) {
                LogUtils.e("zip - url: " + downUrl);
                LogUtils.e("zip - url:" + downUrl);
                if (dialogDownProgressBar != null && dialogDownProgressBar.isShowing()) {
                    dialogDownProgressBar.clickCancle();
                    dialogDownProgressBar = null;
                }
                if (!((Activity)context).isFinishing()){
                    dialogDownProgressBar = new Dialog_DownProgressBar(
                            context, bindDownHandler(mBook, position), downUrl, lcfile);
                    dialogDownProgressBar.show();
                }
            } else {
                if (norDialog != null) {
                    norDialog.DialogShow4NetWarn(netWarnHandler);
                }
            }
        }catch (Exception e){

        }

    }

    /**
     * Last intent built by onDoRecordClick, onDoExerciseClick or onClickRecordedIcon. handler
     * starts it on messages 2002 and 2003.
     */
    private Intent intent;

    /**
     * 录音
     */
    public void onDoRecordClick(final RazBookList_bookItem mBook, int position) {
        mvpView.setHid();
        H5PostData postData = new H5PostData();
        postData.setRsc_id(mBook.getBook_id().toString());
        postData.setRsc_name(mBook.getBook_name());
        postData.setRsc_logo(mBook.getBook_logo());
        postData.setRsc_type(mBook.getBook_type());
        if (mBook.getDownloaded() == 2) {
            //正在下载
            if (dialogDownProgressBar != null) {
                dialogDownProgressBar.show();
            } else {
                mBook.setDownloaded(0);
                mBook.setIsRecord(1);
                EbookRscDown(mBook, position);
            }
        } else if (mBook.getDownloaded() == 0) {
            mBook.setIsRecord(1);
            EbookRscDown(mBook, position);
        } else if (mBook.getDownloaded() == 1) {

            // 已下载
            if (dialogDownProgressBar != null)
                dialogDownProgressBar.resetData(100);
            //zip路径
            String lcfile = staticParms.LOCALPATH_ZIP
                    + mBook.getBook_id() + "_" + mBook.getVersion_id() + ".zip";
            File f = new File(lcfile);
            //解压路径
            String filePath = FileUtils.getAppCache(context.getApplicationContext(), "rsc/ebook");
            try {
                //appCache下的directory全部删除
                FileUtils.deleteSubFiles(filePath);
                //解压zip
                commonUtils.upZipFile(f, filePath);
                if (dialogDownProgressBar != null) {
                    dialogDownProgressBar.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (dialogDownProgressBar != null) {
                    dialogDownProgressBar.dismiss();
                }
                Toast.makeText(context, "资源打开失败", Toast.LENGTH_SHORT).show();
                return;
            }
            postData.setJsonBasepath("file://" + filePath);
            // 无网时离线打开
            if (httpConnectUtils.isOpenNetwork(context) == false) {
                postData.setIslook(1);
                LogUtils.e("onDoRecordClick islook 1  离线");
            }
            String rscmsg = JsonUtils.jsonFromObject(postData);
            LogUtils.e("onDoRecordClick rscmsg  " + rscmsg);
            Bundle mBundle = new Bundle();
            mBundle.putString("rscmsg", rscmsg);
            // 按书本级别与识别级别比较决定isVoiceRe
            String lever = sharedPref.getPrefInstance().getShiBieLever();
            // A missing recognition level falls back to "j".
            if (lever == null) lever = "j";
            // A book at or above the stored recognition level (by stringCompare on the lowercased
            // book level) gets isVoiceRe false; a book below it gets true.
            int bookLeval = commonUtils.stringCompare(mBook.getBook_level()
                    .toLowerCase(), lever);
            if (bookLeval >= 0) {
                mBundle.putBoolean("isVoiceRe", false);
            } else {
                mBundle.putBoolean("isVoiceRe", true);
            }
            // The view's recognition flag for this book is passed as recoFlg.
            mBundle.putInt("recoFlg",mBook.getIfreadreco());
            intent = new Intent(context, h5ComRecordActivity.class);
            intent.putExtras(mBundle);
            context.startActivity(intent);
        }
    }


    /**
     * 点击图标上的锁 解锁
     */
    public void onClickLock(final RazBookList_bookItem mBook, int position) {
        mvpView.setHid();
        if (staticParms.ifGuest) {
            if (norDialog != null) {
                norDialog.DialogShowGuest(handler1);
            }
        } else {
            login(mBook.getBook_id());
        }

    }

    /**
     * Two presses within 2000 ms exit the app. Example: a press at 10000 ms shows the toast; a
     * press at 11500 (1500 later) exits, while a press at 12500 (2500 later) shows the toast again
     * and becomes the new reference. Because firstTime starts at 0, the first press always shows
     * the toast.
     */
    public void onKeyUp() {
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {
            Toast.makeText(context,
                    "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
            return;
        } else {
            AcitivityManager.getInstance().exitApplication();
            android.os.Process.killProcess(android.os.Process.myPid());
            ((Activity) context).finish();
            System.exit(0);
        }
    }

    public void login(final Long book_id) {
        // Scaling from uiUtils is passed only to the logged-in purchase dialog.
        scaling = uiUtils.getScalingX(context);
        mvpView.setHid();
        if (staticParms.ifGuest) {
            dialog = new WarningDialog(context, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toDone();
                }
            }, "提示", "您还未登录,前去登录?");
        } else {
            // The gold check happens when the dialog is built, so haseGold fixes what the confirm
            // button does for this dialog.
            gold = sharedPref.getPrefInstance().getUsrBusGold();
            if (gold >= 1) {
                haseGold = 1;
            } else {
                haseGold = 2;
            }
            dialog = new WarningDialog(context, scaling, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (1 == haseGold) {
                        dialog.dismiss();
                        toBuyUseGold(book_id);
                    } else {
                        toDone();
                    }
                }
            }, "提示", "您是未付费用户,前去商城?", haseGold);
        }
        dialog.show();
    }

    /**
     * Sends usr_id and book_id to saveBuyBook. On code 0 the local gold count drops by one, is
     * saved, and the view refreshes; any other code, or a JSON error, shows the failure toast.
     */
    private void toBuyUseGold(Long book_id) {
        if (!httpConnectUtils.isOpenNetwork(context)) {
            mvpView.loaddingDone();
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        mvpView.loadding();
        if (params != null)
            params.clear();
        else
            params = new HashMap<String, String>();
        params.put("usr_id", usr_id);
        params.put("book_id", book_id + "");
        repuestSearchRazBook = httpConnectUtils.requestData(context, params, httpUrlsParms.saveBuyBook, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response, JSONObject json) {
                mvpView.loaddingDone();
                try {
                    int rc = json.getInt("resultCode");
                    if (rc == 0) {
                        // Uses the count read in login. Example: gold 3 becomes 2 and is saved.
                        gold = gold - 1;
                        sharedPref.getPrefInstance().setUsrBusGold(gold);
                        mvpView.refresh();
                    } else {
                        Toast.makeText(context, "购买失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "购买失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorArray, String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponse, errorArray, responseString, throwable);
                mvpView.loaddingDone();
                Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Does nothing when no dialog was built. Otherwise it closes the dialog, then opens login for
     * guests or the shop for users.
     */
    private void toDone() {
        if (dialog != null) {
            dialog.dismiss();
            if (staticParms.ifGuest) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, ShoppingActivity.class);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 跳转到做题界面
     */
    public void onDoExerciseClick(final RazBookList_bookItem mBook, int position) {
        // No download is needed; the quiz page gets type BOOKQUIZ, ishomework "0" and single "1".
        // The intent is also kept in the intent field.
        mvpView.setHid();
        H5PostData postData = new H5PostData();
        postData.setData_id(mBook.getBook_id().toString());
        postData.setRsc_id(mBook.getBook_id().toString());
        postData.setRsc_name(mBook.getBook_name());
        postData.setRsc_logo(mBook.getBook_logo());
        postData.setRsc_type("BOOKQUIZ");// 表示在线做题的类型
        postData.setIshomework("0");
        postData.setSingle("1");
        String rscmsg = JsonUtils.jsonFromObject(postData);
        LogUtils.e("onDoExerciseClick rscmsg  " + rscmsg);
        Bundle mBundle = new Bundle();
        mBundle.putString("rscmsg", rscmsg);
        intent = new Intent(context, h5ComPlayActivity.class);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }


    /**
     * 点击被录音图标
     */
    public void onClickRecordedIcon(final RazBookList_bookItem mBook, int position) {
        mvpView.setHid();
        H5PostData postData = new H5PostData();
        postData.setRsc_id(mBook.getBook_id().toString());
        postData.setRsc_name(mBook.getBook_name());
        postData.setRsc_logo(mBook.getBook_logo());
        postData.setRsc_logo_flag(mBook.getBook_logovtclflg());
        postData.setRsc_type("EBOOK_RECORD");
        postData.setBook_level(mBook.getBook_level());
        if (mBook.getDownloaded() == 2) {
            // 正在下载
            if (dialogDownProgressBar != null) {
                dialogDownProgressBar.show();
            } else {
                mBook.setDownloaded(0);
                mBook.setIsRecord(2);
                EbookRscDown(mBook, position);
            }
        } else if (mBook.getDownloaded() == 0) {
            // 没有下载
            mBook.setIsRecord(2);
            EbookRscDown(mBook, position);
        } else if (mBook.getDownloaded() == 1) {

            // 已下载
            if (dialogDownProgressBar != null)
                dialogDownProgressBar.resetData(100);
            // zip路径
            String lcfile = staticParms.LOCALPATH_ZIP + mBook.getBook_id() + "_"
                    + mBook.getVersion_id() + ".zip";
            File f = new File(lcfile);
            // 解压路径
            String filePath = FileUtils.getAppCache(context, "rsc/ebook");

            try {
                FileUtils.deleteSubFiles(filePath);
                commonUtils.upZipFile(f, filePath);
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
            if ((mBook.getBook_quiz() != null)
                    && (1 == mBook.getBook_quiz())) {
                postData.setHaveLianxi(true);
            } else {
                postData.setHaveLianxi(false);
            }
            postData.setJsonBasepath("file://" + filePath);

            String rscmsg = JsonUtils.jsonFromObject(postData);
            LogUtils.e("onClickRecordedIcon rscmsg  " + rscmsg);
            Bundle mBundle = new Bundle();
            mBundle.putString("rscmsg", rscmsg);
            yiReadList.clear();
            yiReadList.add(mBook.getBook_id().toString());
            mBundle.putSerializable("yiReadList", (Serializable) yiReadList);
            intent = new Intent(context, h5ComEbookPlayerActivity.class);
            intent.putExtras(mBundle);
            mvpView.setToEbook(true);
            context.startActivity(intent);

        }
    }

    /**
     * 搜索
     */
    private void repuestSearchRazBook(String usr_id, String searchKey) {
        if (!httpConnectUtils.isOpenNetwork(context)) {
            mvpView.loaddingDone();
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading indicator is skipped only for the call right after resumeSearch, and the
        // flag is then cleared.
        if (!resumeSearch) mvpView.loadding();
        resumeSearch = false;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("usr_id", usr_id);
        params.put("book_searchText", searchKey);
        repuestSearchRazBook = httpConnectUtils.requestData(context, params, "mob/searchRazBook.ctl", new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response, JSONObject json) {
                mvpView.loaddingDone();
                mvpView.removeData();
                try {
                    int rc = json.getInt("resultCode");
                    if (rc == 0) {
                        String jsonStr = json.toString();
                        LogUtils.e("repuestSearchRazBook   " + jsonStr);
                        RazBookListBean bookList = JsonUtils.objectFromJson(
                                jsonStr, RazBookListBean.class);
                        mvpView.doSearchBookResponse(bookList);
                    } else if (rc == 1) {
                        Toast.makeText(context, "关键字搜索结果为空", Toast.LENGTH_SHORT).show();
                    } else if (rc == 2) {
                        Toast.makeText(context, "请输入2个字符及以上进行搜索", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorArray, String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponse, errorArray, responseString, throwable);
                mvpView.loaddingDone();
                Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Text shorter than 2 characters is rejected with a toast. Only accepted text is saved in
     * resumeInput.
     */
    public void search(String errorStr) {
        if (commonUtils.isEmpty(errorStr) || errorStr.length() < 2) {
            Toast.makeText(context, "请输入搜索书名(1个字以上)", Toast.LENGTH_SHORT).show();
        } else {
            resumeInput = errorStr;
            repuestSearchRazBook(usr_id, errorStr);
        }
    }

    /**
     * Refreshes the downloaded-book map, then repeats the last accepted search without the loading
     * indicator.
     */
    public void resumeSearch() {
        resumeSearch = true;
        getDownloadedBook();
        repuestSearchRazBook(usr_id, resumeInput);
    }

    /**
     * Hides the keyboard using the Activity window's token; it does nothing when no input method
     * is active.
     */
    public void hiInputMethodManager() {
        InputMethodManager iManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (iManager != null && iManager.isActive()) {
            iManager.hideSoftInputFromWindow(
                    ((Activity) context).getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Guests, and locked users whose book has an expiry day count of 0 or less, may delete only
     * downloaded books at positions below limit. Everyone else goes straight to delete, which
     * itself needs downloaded 1.
     */
    public void setDeleteItem(int position, final RazBookList_bookItem item) {
        if (staticParms.ifGuest) {
            if (position < limit && 1 == item.getDownloaded()) {
                delete(position, item);
            }
        } else if (isLocked && item.getExp_daycot() <= 0) {
            if (position < limit && 1 == item.getDownloaded()) {
                delete(position, item);
            }
        } else {
            delete(position, item);
        }
    }

    void delete(final int position, final RazBookList_bookItem item) {
        //删除点击的item
        if (1 == item.getDownloaded()) {
            dialog = new WarningDialog(context, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toDelete(position, item);
                }
            }, "提示", "确定要删除此资源?");
            dialog.show();

        }
    }

    /**
     * Checks the downloaded state again before deleting, then removes the zip using the naming for
     * the book's type ("A" prefix for ABOOK). It marks the item not downloaded and updates the
     * reading log before refreshing the row. The unzipped cache is left as it is.
     */
    private void toDelete(int position, RazBookList_bookItem item) {
        dialog.dismiss();
        if (1 != item.getDownloaded()) {
            return;
        }
        LogUtils.e("DEV~~~~~~~~~  delitem :" + item.getBook_id());
        if ("ABOOK".equals(item.getBook_type())) {
            FileUtils.deleteFile(staticParms.LOCALPATH_ZIP + "A" + item.getBook_id() + "_" + item.getVersion_id() + ".zip");
        } else {
            FileUtils.deleteFile(staticParms.LOCALPATH_ZIP + item.getBook_id() + "_" + item.getVersion_id() + ".zip");
        }
        item.setDownloaded(0);
        getReadHeostory2();
        mvpView.refreshAdapter(position);
    }

    /**
     * 获取最后阅读的书本信息
     */
    private void getReadHeostory2() {
        // The downloaded-book map is refreshed first. If no reading log is stored, readingLogitem
        // keeps its old value and the view is not told anything.
        getDownloadedBook();
        String ebookinfostr = sharedPref.getPrefInstance().getRazReadingLog();
        if ("".equals(ebookinfostr)) {

        } else {
            readingLogitem = JsonUtils.objectFromJson(ebookinfostr, RazBookList_bookItem.class);
            // The saved last-read book is marked not downloaded and written back when its zip is
            // gone.
            String readingZip = staticParms.LOCALPATH_ZIP
                    + ("ABOOK".equals(readingLogitem.getBook_type()) ? "A" : "")
                    + readingLogitem.getBook_id() + "_" + readingLogitem.getVersion_id() + ".zip";
            if (!new File(readingZip).exists()) {
                readingLogitem.setDownloaded(0);
            }
            Gson gson = new Gson();
            String bookstrs = gson.toJson(readingLogitem);
            sharedPref.getPrefInstance().setRazReadingLog(bookstrs);
            mvpView.setReadingLog(readingLogitem);
        }
    }

    /**
     * 点击图标,阅读
     *
     * @param position
     * @param mBook
     */
    public void itemClick(int position, RazBookList_bookItem mBook) {

        if (isLocked) {
            if (position >= limit && mBook.getExp_daycot() <= 0) {
                login(mBook.getBook_id());
                return;
            } else {
                setNewDoListenClick(mBook);
            }
        } else {
            setNewDoListenClick(mBook);
        }
    }

    /**
     * 喜欢
     *
     * @param mBook
     */
    public void onDoCollectClick(RazBookList_bookItem mBook, int position) {
        if (mBook.getLoop() == 1) {
            //删除
            repuestDeleteMoerduoItem(position, usr_id,
                    String.valueOf(mBook.getBook_id()),
                    "EBOOK");
        } else {
            repuestAddToMoerduoList(position, usr_id,
                    String.valueOf(mBook.getBook_id()),
                    "EBOOK");
        }
    }

    /**
     * 加入磨耳朵列表
     */
    private void repuestAddToMoerduoList(final int position, String usr_id, String dataid, String rsc_type) {

        if (!httpConnectUtils.isOpenNetwork(context)) {
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        repuestAddToMoerduoList = httpConnectUtils.addToMoerduoList(
                context, usr_id, dataid, rsc_type,
                new NewJsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response, JSONObject json) {
                        LogUtils.e("repuestGetMoerduoList   " + json.toString());
                        try {
                            int rc = json.getInt("resultCode");
                            if (rc == 0) {
                                if (NowAction == 1) {//全部
                                    if (staticParms.ifGuest) {//游客
                                        // Guests reload the list with the device id, but the
                                        // search branch always sends the presenter's usr_id.
                                        params.put("usr_id", sharedPref.getPrefInstance().getSoftUUID());
                                        params.put("book_level", RazLevel);
                                        if (!isSearch) reQuestData(params);
                                        else
                                            repuestSearchRazBook(EbookPresenter.this.usr_id, resumeInput);
                                    } else {//登录
                                        params.put("usr_id", EbookPresenter.this.usr_id);
                                        params.put("book_level", RazLevel);
                                        if (!isSearch) reQuestData(params);
                                        else
                                            repuestSearchRazBook(EbookPresenter.this.usr_id, resumeInput);
                                    }
                                }
                                Toast.makeText(context, "添加磨耳朵成功", Toast.LENGTH_SHORT).show();
                            } else if (rc == 2) {
                                Toast.makeText(context, "已存在于磨耳朵列表中", Toast.LENGTH_SHORT).show();
                            } else if (rc == 4) {
                                Toast.makeText(context, "磨耳朵收藏限额已满", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "磨耳朵添加失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "添加失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorArray, String responseString, Throwable throwable) {
                        super.onNewFailure(statusCode, headers, errorResponse, errorArray, responseString, throwable);
                        Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * 从磨耳朵列表删除
     */
    private void repuestDeleteMoerduoItem(final int position, String usr_id, String dataid, String rsc_type) {
        // Same flow as repuestAddToMoerduoList, except that any code other than 0 shows a single
        // failure toast.
        if (!httpConnectUtils.isOpenNetwork(context)) {
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        repuestDeleteMoerduoItem = httpConnectUtils.deleteMoerduoItem(
                context, usr_id, dataid, rsc_type,
                new NewJsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response, JSONObject json) {
                        LogUtils.e("repuestGetMoerduoList   " + json.toString());
                        try {
                            int rc = json.getInt("resultCode");
                            if (rc == 0) {
                                if (NowAction == 1) {//全部
                                    if (staticParms.ifGuest) {//游客
                                        params.put("usr_id", sharedPref.getPrefInstance().getSoftUUID());
                                        params.put("book_level", RazLevel);
                                        if (!isSearch) reQuestData(params);
                                        else
                                            repuestSearchRazBook(EbookPresenter.this.usr_id, resumeInput);
                                    } else {//登录
                                        params.put("usr_id", EbookPresenter.this.usr_id);
                                        params.put("book_level", RazLevel);
                                        if (!isSearch) reQuestData(params);
                                        else
                                            repuestSearchRazBook(EbookPresenter.this.usr_id, resumeInput);
                                    }
                                }
                                Toast.makeText(context, "移除磨耳朵成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "磨耳朵移除失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "移除失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorArray, String responseString, Throwable throwable) {
                        super.onNewFailure(statusCode, headers, errorResponse, errorArray, responseString, throwable);
                        Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void setSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }

    /**
     * ywydState is sent with the description intent, then reset to 0 here and in the view, so a
     * state applies to one opening only. setNewBookId tells the view which book is being opened.
     */
    public void setNewDoListenClick(RazBookList_bookItem mBook) {
        Intent intent = new Intent(context, EbookDescActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("RazBookList_bookItem", mBook);
        intent.putExtra("ywydState", ywydState);
        intent.putExtras(bundle);
        ywydState = 0;
        mvpView.setYwydState(0);
        mvpView.setNewBookId(mBook.getBook_id());
        context.startActivity(intent);
    }

    int ywydState;
    boolean isShowNewTab;

    /**
     * i22 0 gives a listener that sets dengjiFanwei to 0; any other value gives one that sets it
     * to 1. On check, if cbDqdjCheck is checked, isOther is set and that box is unchecked; its own
     * listener then sees isOther and just clears it. An uncheck with isOther false re-checks
     * cbQdjCheck.
     */
    public CompoundButton.OnCheckedChangeListener checlChange(final CheckBox cbQdjCheck, final CheckBox cbDqdjCheck, int i22) {
        if (i22 == 0) {
            return new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        EbookPresenter.this.dengjiFanwei = 0;
                        if (cbDqdjCheck.isChecked()) {
                            EbookPresenter.this.isOther = true;
                            cbDqdjCheck.setChecked(false);
                        }
                    } else {
                        if (EbookPresenter.this.isOther) {
                            isOther = false;
                        } else {
                            EbookPresenter.this.dengjiFanwei = 0;
                            cbQdjCheck.setChecked(true);
                        }
                    }
                }
            };
        } else {
            return new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        EbookPresenter.this.dengjiFanwei = 1;
                        if (cbDqdjCheck.isChecked()) {
                            EbookPresenter.this.isOther = true;
                            cbDqdjCheck.setChecked(false);
                        }
                    } else {
                        if (EbookPresenter.this.isOther) {
                            isOther = false;
                        } else {
                            EbookPresenter.this.dengjiFanwei = 1;
                            cbQdjCheck.setChecked(true);
                        }
                    }
                }
            };
        }
    }

    /**
     * Joins the tag values with commas, without a trailing comma. Example: values x, y, z give
     * "x,y,z", and an empty list gives "". The result is also saved to preferences, which
     * onDestory clears.
     */
    public void setSelectTags(List<RazBookList_pushTag> selectLists) {
        this.selectLists = selectLists;
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < selectLists.size(); i++) {
            if (i != selectLists.size() - 1)
                sb.append(selectLists.get(i).getValue() + ",");
            else
                sb.append(selectLists.get(i).getValue());
        }
        selectTag = sb.toString();
        if(selectTag==null)selectTag="";
        sharedPref.getPrefInstance().saveSelectTag(selectTag);
    }
    /**
     * Sets the level-range flag directly; 1 makes the next request ask for all levels.
     */
    public void setDjfw(int dengjiFanwei){
        this.dengjiFanwei=dengjiFanwei;
    }

    /**
     * @param roundRectLayout
     * @param i               0显示，其他值隐藏
     */
    public void setViewVisibility(LinearLayout roundRectLayout, int i) {
        TranslateAnimation ani = null;
        if (i == 0) {
            ani = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 1,
                    TranslateAnimation.RELATIVE_TO_SELF, 0);
            ani.setDuration(500);
            ani.setFillAfter(true);
            roundRectLayout.startAnimation(ani);
        } else {
            ani = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.75f);
            ani.setFillAfter(true);
            ani.setDuration(500);
            roundRectLayout.startAnimation(ani);
        }
    }

    /**
     * Repeated calls with the same value do nothing, because isShowNewTab records the current
     * state. Showing puts "new" in front of both level arrays; hiding removes the first entry.
     * Example: rezLecels grows from 27 to 28 entries and "a" moves from index 1 to 2, so
     * setLevelSelect must run after this to select the right position.
     */
    public void addNewTab(boolean isShow) {
        if (isShow) {
            if (isShowNewTab) return;
            isShowNewTab = true;
            rezLecels2 = new String[rezLecels.length + 1];
            rezLecels2[0] = "new";
            for (int i = 0; i < rezLecels.length; i++) {
                rezLecels2[i + 1] = rezLecels[i];
            }
            rezLecels = rezLecels2;

            rezLecels222 = new String[rezLecels22.length + 1];
            rezLecels222[0] = "new";
            for (int i = 0; i < rezLecels22.length; i++) {
                rezLecels222[i + 1] = rezLecels22[i];
            }
            rezLecels22 = rezLecels222;
        } else {
            if (!isShowNewTab) return;
            isShowNewTab = false;
            rezLecels2 = new String[rezLecels.length - 1];

            // 去掉首位的"new"
            for (int i = 0; i < rezLecels2.length; i++) {
                rezLecels2[i] = rezLecels[i + 1];
            }
            rezLecels = rezLecels2;

            rezLecels222 = new String[rezLecels22.length - 1];
            for (int i = 0; i < rezLecels222.length; i++) {
                rezLecels222[i] = rezLecels22[i + 1];
            }
            rezLecels22 = rezLecels222;

        }
    }
    /**
     * Stored until setNewDoListenClick sends it with the next description page and resets it.
     */
    public void setYwydState(int ywydState) {
        this.ywydState = ywydState;
    }

    /**
     * Chooses the level scheme for later setLevelSelect, loadData, reQuestData and setSelect
     * calls. The constructor has already run with index 0.
     */
    public void setIndex(int index) {
        this.index=index;
    }
    /**
     * Always returns false; onDoListenClick uses it when deciding whether to dismiss the dialog.
     */
    private boolean isFinishing() {
        return false;
    }

}

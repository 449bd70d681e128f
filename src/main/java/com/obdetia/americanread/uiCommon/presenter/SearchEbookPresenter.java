/*
 * Runs a book gallery and search screen for a view, EbookView, that receives every result. Book
 * lists load by level, first from a preferences cache and then from the server. Opening a book
 * either starts a download or unzips the saved archive into an app cache folder and starts a
 * player, recording or quiz activity. The class also handles purchases, deletion and moerduo list
 * changes. The field index picks the letter-level list (rezLecels, RazLevel) or the numbered list
 * (rezLecels22, RazLevel22) and the endpoints for each. Download progress flows from
 * Dialog_DownProgressBar through a per-download handler into han, which reopens the finished book
 * and reloads the list. Fields such as params, downItem, downPosition, dialogDownProgressBar,
 * intent and the request handles are overwritten by each new call, and onDestory cancels pending
 * requests.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
 * Holds one screen's state between the view and the network and file helpers; a view and an
 * Activity context are assumed throughout, since several methods cast context to Activity.
 */
public class SearchEbookPresenter {
    /**
     * Shared warning dialog built in the constructor with handler; the download methods show its
     * network warning through it and onClickLock shows its guest prompt wired to handler1.
     */
    private WarningDialog norDialog;

    /**
     * Sent as the "ywydState" extra by setNewDoListenClick, which then sets it back to 0, so a
     * value set through setYwydState applies to one description launch only.
     */
    int ywydState;
    Context context;
    EbookView mvpView;
    private WarningDialog dialog;
    private String usr_id;
    /**
     * Level of the numbered list; the initial "new" is replaced in the constructor by the stored
     * value, and this is the key for cache reads and requests when index is not 0.
     */
    private String RazLevel22 = "new";
    /**
     * Letter level; the constructor lowercases it and clamps it to the stored start and end
     * levels, and it is the cache key and book_level value when index is 0.
     */
    private String RazLevel ;
    private String RazLevelStart ;
    private String RazLevelEnd ;
    /**
     * Last intent built by onDoRecordClick, onDoExerciseClick or onClickRecordedIcon; handler
     * starts it again on codes 2002 and 2003.
     */
    private Intent intent;

    /**
     * Gold count read from preferences in login and lowered by one after each purchase that
     * succeeds.
     */
    private int gold;
    /**
     * Set in login to 1 when gold is at least 1, otherwise 2; it decides whether the dialog button
     * buys with gold or goes to the shop.
     */
    private int haseGold;
    /**
     * Screen scale passed to the purchase dialog, read fresh on every login call.
     */
    private float scaling;


    /**
     * Request map reused across calls: loadData and toBuyUseGold clear and refill it, while the
     * moerduo success callbacks put usr_id and book_level into it without clearing, so other keys
     * from the last fill stay in that request.
     */
    HashMap<String, String> params = new HashMap<String, String>();
    /**
     * Starts true and is recomputed only by resetIsLocked; itemClick and setDeleteItem read it to
     * limit what a locked user may open or delete.
     */
    private boolean isLocked = true;
    /**
     * The 27 letter levels ("aa" then "a" to "z"); a level's array position is the adapter
     * position passed to setAdapterSelect.
     */
    String[] rezLecels = new String[]{
            "aa", "a", "b", "c", "d", "e", "f", "g", "h", "i",
            "j", "k", "l", "m", "n", "o", "p", "q", "r",
            "s", "t", "u", "v", "w", "x", "y", "z"};
    /**
     * The nine numbered levels, matched against RazLevel22 the same way.
     */
    String[] rezLecels22 = new String[]{
            "1", "2", "3",
            "4", "5", "6",
            "7", "8", "9"};

    /**
     * With limit 1, only the item at position 0 opens for a locked user whose item has no
     * remaining days.
     */
    private int limit = 1;
    /**
     * The moerduo success callbacks reload the list only while this equals 1, its initial value.
     */
    private Integer NowAction  = 1;
    /**
     * List reused for every player launch: it is cleared and given the single opened book id
     * before being put in the bundle.
     */
    private List<String> yiReadList = new ArrayList<String>();
    /**
     * Map from FileUtils.getDownldBookList, replaced on each getDownloadedBook call and passed to
     * the view.
     */
    private HashMap<String, Integer> localDownedMapList = new HashMap<String, Integer>();
    /**
     * Remote archive address of the current download, set by AbookRscDown or EbookRscDown and read
     * again when the network warning callback starts the download.
     */
    String downUrl;
    /**
     * Local archive path for the current download; it must match the paths that the open and
     * delete methods build.
     */
    String lcfile;
    /**
     * Item of the download whose messages han is handling; bindDownHandler resets it before every
     * message so han acts on the right book.
     */
    RazBookList_bookItem downItem;
    /**
     * Adapter position paired with downItem, used for the view cancel on code 5004 and for
     * reopening the book.
     */
    int downPosition;
    /**
     * Chooses what a successful moerduo change reloads: the level list when false, the last search
     * when true.
     */
    public boolean isSearch;



    /**
     * Setup order matters: preferences are read and the adapter set before the level is
     * normalised, selected and shown, and refresh runs last. Since index still holds its default 0
     * here, setLevelSelect in the constructor always searches the letter list.
     */
    public SearchEbookPresenter(EbookView mvpView, Context mContext) {
        this.mvpView = mvpView;
        this.context = mContext;

        // Calls showZZ only while the first-entry flag in preferences is set.
        if (sharedPref.getPrefInstance().getIsFirstInEbook()){
            mvpView.showZZ();
        }


        norDialog = new WarningDialog(mContext,handler,"","");
        RazLevel = sharedPref.getPrefInstance().getUsrRazLevel();
        RazLevel22 = sharedPref.getPrefInstance().getUsrRazDj();
        RazLevelStart = sharedPref.getPrefInstance().getUsrRazLevelStart();
        RazLevelEnd = sharedPref.getPrefInstance().getUsrRazLevelEnd();
        usr_id = sharedPref.getPrefInstance().getUsrId();
        mvpView.setAdapter();

        // An empty stored level falls back to "a"; otherwise lowercasing makes it match the
        // lowercase entries of rezLecels.
        if (commonUtils.isEmpty(RazLevel)){
            RazLevel = "a";
        }else {
            RazLevel = RazLevel.toLowerCase();
        }

        // Clamping runs only when both bounds are stored: a level that stringCompare puts before
        // the start becomes the start, and one after the end becomes the end. The bounds
        // themselves are used as stored, not lowercased.
        if( !commonUtils.isEmpty(RazLevelStart) &&  !commonUtils.isEmpty(RazLevelEnd) ){
            if(commonUtils.stringCompare(RazLevel , RazLevelStart ) < 0){
                RazLevel = RazLevelStart ;
            }
            if(commonUtils.stringCompare(RazLevel , RazLevelEnd ) > 0 ){
                RazLevel = RazLevelEnd ;
            }
        }


        setLevelSelect();


        mvpView.setLevel(RazLevel);
        mvpView.initRefresh();
        mvpView.refresh();
    }

    /**
     * Scans the list picked by index and calls setAdapterSelect for the matching position, for
     * example RazLevel "c" selects position 3; a level not in the list leaves the selection
     * unchanged.
     */
    public void setLevelSelect(){
        if(index == 0){
            for (int i = 0; i < rezLecels.length; i++) {
                if (RazLevel.equals(rezLecels[i])) {
                    mvpView.setAdapterSelect(i);
                }
            }
        }else {
            for (int i = 0; i < rezLecels22.length; i++) {
                if (RazLevel22.equals(rezLecels22[i])) {
                    mvpView.setAdapterSelect(i);
                }
            }
        }
    }
    /**
     * Adds the range and tag filters, picks the endpoint by index, and sends the request. Result 0
     * caches the response under the server's book_level, refreshes the download map and hands the
     * list to the view; result 1 hands it over without caching; -200 and other codes only show a
     * toast. For the numbered list, book_level is always overwritten with RazLevel22, so a range
     * of 1 gives "all" only for the letter list.
     */
    public void reQuestData(HashMap <String,String> params) {

        if (dengjiFanwei == 1){
            params.put("book_level", "all");
        }
        if (selectTag != null && !"".equals(selectTag)){
            params.put("book_pushtag", selectTag);
        }
        String url="";
        if(index == 0){
            url = "mob/getRazBookList.ctl";
        }else{
            url = httpUrlsParms.getStepBookList;
            params.put("book_level", ""+RazLevel22);
        }



        // Offline, the view's loading state is ended and no request is made, though params has
        // already been changed.
        if (!httpConnectUtils.isOpenNetwork(context)) {
            mvpView.loadDataDone();
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return ;
        }
        // The handle is kept so onDestory can cancel this request; a later list request replaces
        // it.
        repuestUserLogin = httpConnectUtils.requestData(context, params, url, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                mvpView.loadDataDone();
                try {
                    int resultCode = response.getInt("resultCode");
                    if (resultCode == 0) {
                        String data = response.toString();

                        LogUtils.e(data);
                        // The cache key comes from the response, not from the level that was asked
                        // for; loadRazLoaclData later reads it back by RazLevel or RazLevel22. A
                        // missing field throws JSONException, which skips caching and the view
                        // update.
                        String s = response.getString("book_level");
                        sharedPref.getPrefInstance().setRazBookData(s, data);

                        RazBookListBean razBookListBean = JsonUtils.objectFromJson(data, RazBookListBean.class);
                        // The download map is refreshed before the view binds the new list so
                        // downloaded marks match the files on disk.
                        getDownloadedBook();
                        mvpView.doBookGalleryResponse(razBookListBean);
                    } else if (resultCode == 1) {
                        RazBookListBean razBookListBean = JsonUtils.objectFromJson(response.toString(), RazBookListBean.class);
                        mvpView.doBookGalleryResponse(razBookListBean);
                    } else if (resultCode == -200) {
                        Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "加载失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorResponseArray, String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponse, errorResponseArray, responseString, throwable);
                mvpView.loadDataDone();
                Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * One handle per request kind; each call overwrites its handle, so onDestory can cancel only
     * the latest request of each kind.
     */
    private RequestHandle repuestUserLogin;
    private RequestHandle repuestSearchRazBook ;
    private RequestHandle repuestDeleteMoerduoItem ;
    private RequestHandle repuestAddToMoerduoList;

    /**
     * Cancels any pending requests and clears the saved select tag in preferences.
     */
    public void onDestory() {
        if (repuestUserLogin != null) repuestUserLogin.cancel(true);
        if (repuestSearchRazBook != null) repuestSearchRazBook.cancel(true);
        if (repuestDeleteMoerduoItem != null) repuestDeleteMoerduoItem.cancel(true);
        if (repuestAddToMoerduoList != null) repuestAddToMoerduoList.cancel(true);
        sharedPref.getPrefInstance().saveSelectTag("");
    }

    /**
     * On return to the screen, refreshes the download map first so the list that loadData shows
     * uses current download state, then reloads the list and the reading log.
     */
    public void onResume() {

        getDownloadedBook();
        mvpView.setHW();
        mvpView.showVisiableGone();
        loadData();
        getReadHeostory();

    }

    private RazBookList_bookItem readingLogitem  ;
    /**
     * An empty stored log clears readingLogitem to null; otherwise the JSON is parsed into an
     * item, and either value goes to the view.
     */
    private void getReadHeostory() {

        String razReadingLog = sharedPref.getPrefInstance().getRazReadingLog();
        if ("".equals(razReadingLog)) {
            readingLogitem = null;
        } else {
            readingLogitem = JsonUtils.objectFromJson(razReadingLog, RazBookList_bookItem.class);
        }
        mvpView.setReadingLog(readingLogitem);
    }

    /**
     * Resets the shared params, shows the cached list at once when no tag filter is set, then
     * requests fresh data using the device UUID for guests or usr_id for users.
     */
    public void loadData() {
        if (params != null){
            params.clear();
        }else {
            params = new HashMap<String,String>();
        }
        LogUtils.e("loadRazGridView");
        if (selectTag == null){
            loadRazLoaclData();
        }
        if (staticParms.ifGuest) {
            params.put("usr_id", sharedPref.getPrefInstance().getSoftUUID());
            params.put("book_level", RazLevel);
            reQuestData(params);
        }else {
            params.put("usr_id", usr_id);
            params.put("book_level", RazLevel);
            reQuestData(params);
        }
    }


    /**
     * Reads the cached response for the current level of the active list; with no cache nothing is
     * shown, and the network response fills the view later.
     */
    private void loadRazLoaclData() {
        if (index == 0){
            String razBookData = sharedPref.getPrefInstance().getRazBookData(RazLevel);
            if (!commonUtils.isEmpty(razBookData)){
                RazBookListBean razBookListBean = JsonUtils.objectFromJson(razBookData, RazBookListBean.class);
                mvpView.doBookGalleryResponse(razBookListBean);
            }
        }else {
            String razBookData = sharedPref.getPrefInstance().getRazBookData(RazLevel22);
            if (!commonUtils.isEmpty(razBookData)){
                RazBookListBean razBookListBean = JsonUtils.objectFromJson(razBookData, RazBookListBean.class);
                mvpView.doBookGalleryResponse(razBookListBean);
            }
        }

    }
    /**
     * Swaps in a fresh map of downloaded books from FileUtils and passes it to the view.
     */
    private void getDownloadedBook() {
        localDownedMapList.clear();
        localDownedMapList = FileUtils.getDownldBookList();
        mvpView.setDownLoadBook(localDownedMapList);
    }


    /**
     * Picking a level clears the range and tag filters, stores the level for the active list in
     * memory and in preferences, and asks the view to refresh. The level is stored as given,
     * without lowercasing.
     */
    public void setSelect(String level) {
        dengjiFanwei = 0;
        selectTag = null;
        if (index == 0){
            RazLevel = level;
            mvpView.setLevel(RazLevel);
            sharedPref.getPrefInstance().setUsrRazLevel(RazLevel);
        }else {
            RazLevel22 = level;
            mvpView.setLevel(RazLevel22);
            sharedPref.getPrefInstance().setUsrRazDj(RazLevel22);
        }
        mvpView.refresh();

    }

    /**
     * The role "student_tch" is never locked; other users are locked only when their remaining
     * days are negative, so -1 locks and 0 does not.
     */
    public void resetIsLocked() {
        if (sharedPref.getPrefInstance().getUsrRole().equals("student_tch")) {
            isLocked = false;
        } else {
            if (sharedPref.getPrefInstance().getUsrExpDaycot() < 0) {
                isLocked = true;
            } else {
                isLocked = false;
            }
        }
        mvpView.setLocked(isLocked);
    }

    /**
     * Builds the player payload and acts on the item's downloaded state: 0 starts a download, 2
     * shows the existing progress dialog or restarts the download, and 1 opens the saved archive.
     * Only EBOOK and ABOOK types are handled.
     */
    public  void onDoListenClick(final RazBookList_bookItem item, final int position) {

        LogUtils.e("onDoListenClick "+item.getBook_name());
        H5PostData h5PostData = new H5PostData();
        h5PostData.setRsc_id(item.getBook_id().toString());
        h5PostData.setRsc_name(item.getBook_name());
        h5PostData.setRsc_logo(item.getBook_logo());
        h5PostData.setRsc_logo_flag(item.getBook_logovtclflg());
        h5PostData.setRsc_type(item.getBook_type());
        h5PostData.setData_type("LIB");
        h5PostData.setBook_level(item.getBook_level());
        h5PostData.setRsc_version(item.getVersion_id());
        if ("EBOOK".equals(item.getBook_type())) {
            // With state 2 and a live progress dialog, that dialog is shown again; without one the
            // state goes back to 0 and a fresh download begins.
            if (item.getDownloaded() == 2) {
                if (dialogDownProgressBar != null) {

                    dialogDownProgressBar.show();
                } else {
                    item.setDownloaded(0);
                    EbookRscDown(item, position);
                }
            } else if (item.getDownloaded() == 0) {
                EbookRscDown(item, position);
            } else if (item.getDownloaded() == 1) {
                if (dialogDownProgressBar != null) {
                    dialogDownProgressBar.resetData(100);
                }
                // Same name as lcfile in EbookRscDown, without the "A" prefix that audio books
                // use.
                String storezipFile = staticParms.LOCALPATH_ZIP + item.getBook_id() + "_" + item.getVersion_id() + ".zip";
                File stzipFile = new File(storezipFile);
                String savePath2 = FileUtils.getAppCache(context.getApplicationContext(), "rsc/ebook");
                try {
                    // The shared ebook cache folder is emptied before unzipping, so files from the
                    // book opened before do not stay behind; an IOException ends the call with a
                    // toast.
                    FileUtils.deleteSubFiles(savePath2);
                    commonUtils.upZipFile(stzipFile, savePath2);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (dialogDownProgressBar != null) {
                        dialogDownProgressBar.dismiss();
                    }
                    Toast.makeText(context, "资源打开失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // isFinishing in this class returns false, so a live dialog is always dismissed
                // here.
                if (!isFinishing()) {
                    if (dialogDownProgressBar != null) {
                        dialogDownProgressBar.dismiss();
                    }
                }
                // Offline opening sets islook to 1 in the payload.
                if (!httpConnectUtils.isOpenNetwork(context)) {
                    h5PostData.setIslook(1);
                    LogUtils.e("onDoListenClick islook 1  离线");
                }
                String jsonBasepath = "file://" + savePath2;
                LogUtils.e("jsonBasepath  " + jsonBasepath);
                h5PostData.setJsonBasepath(jsonBasepath);
                h5PostData.setBook_level(item.getBook_level());

               // getBook_quiz can be null, so it is checked before comparing; only the value 1
               // turns the quiz on.
               if(item.getBook_quiz() != null && item.getBook_quiz() == 1)
                {
                    h5PostData.setHaveLianxi(true);
                }else {
                    h5PostData.setHaveLianxi(false);
                }


                final String rscmsg = JsonUtils.jsonFromObject(h5PostData);
                LogUtils.e("onDoListenClick rscmsg  " + rscmsg);
                Bundle bundle = new Bundle();
                bundle.putString("rscmsg", rscmsg);
                // yiReadList is cleared first, so the player gets only this book's id.
                yiReadList.clear();
                yiReadList.add(item.getBook_id().toString());
                bundle.putSerializable("yiReadList", (Serializable) yiReadList);
                bundle.putSerializable("RazBookList_bookItem", item);
                Intent i = new Intent(context, h5ComEbookPlayerActivity.class);
                i.putExtras(bundle);
                // The view is told the player is opening before the activity starts.
                mvpView.setToEbook(true);
                context.startActivity(i);
            }
        } else if ("ABOOK".equals(item.getBook_type())) {
            // Audio books follow the same download states but open without unzipping, and the
            // payload gets no jsonBasepath.
            if (item.getDownloaded() == 2) {
                if (dialogDownProgressBar != null) {

                    dialogDownProgressBar.show();
                } else {
                    item.setDownloaded(0);
                    AbookRscDown(item, position);
                }
            } else if (item.getDownloaded() == 0) {//未下载
                AbookRscDown(item, position);
            } else if (item.getDownloaded() == 1) {//已经下载
                // Any progress dialog is dismissed before the video player starts.
                if (dialogDownProgressBar != null) {
                    dialogDownProgressBar.dismiss();
                }

                if (!httpConnectUtils.isOpenNetwork(context)) {
                    h5PostData.setIslook(1);
                    LogUtils.e("onDoListenClick islook 1  离线");
                }
                if(item.getBook_quiz() != null && item.getBook_quiz() == 1)
                {
                    h5PostData.setHaveLianxi(true);
                }else {
                    h5PostData.setHaveLianxi(false);
                }



                final String rscmsg = JsonUtils.jsonFromObject(h5PostData);
                LogUtils.e("onDoListenClick rscmsg  " + rscmsg);
                Bundle bundle = new Bundle();
                bundle.putString("rscmsg", rscmsg);
                yiReadList.clear();
                yiReadList.add(item.getBook_id().toString());
                bundle.putSerializable("yiReadList", (Serializable) yiReadList);
                bundle.putSerializable("RazBookList_bookItem", item);
                Intent i = new Intent(context, AbookVedioPlayActivity.class);
                i.putExtras(bundle);
                mvpView.setToEbook(true);
                context.startActivity(i);
            }
        } else {
            // Any other book type, null included, only shows a failure toast.
            Toast.makeText(context, "资源打开失败", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Central handler for download dialog messages, reached through bindDownHandler: 10000 and
     * 11000 show status text, 10001 resets progress to the length in msg.obj, 9501 ends the
     * download and reopens the book, and 5004 has the view cancel at downPosition. Any exception
     * is caught and ignored, including a NullPointerException if no dialog exists.
     */
    Handler han = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 10000) {
                    dialogDownProgressBar.updateProgress("开始");
                } else if (msg.what == 11000) {
                    dialogDownProgressBar.updateProgress("请重新下载");
                } else if (msg.what == 10001) {

                    // msg.obj must be an Integer; any other type throws ClassCastException, which
                    // the catch below swallows.
                    final int datasLen = (Integer) msg.obj;
                    dialogDownProgressBar.resetData(datasLen);
                } else if (msg.what == 9501) {
                    if (dialogDownProgressBar != null) {
                        dialogDownProgressBar.dismiss();
                    }
                    // The reopen waits 300 ms after the dismiss, while loadData below starts at
                    // once. It uses downItem and downPosition as set for the download that sent
                    // this message, and routes by isRecord: 0 listens, 1 records, and any other
                    // value opens the recorded-book player.
                    final RazBookList_bookItem doneItem = downItem;
                    final int donePosition = downPosition;
                    final String id = String.valueOf(msg.obj);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (id != null && !"".equals(id)) {
                                // Marking the item downloaded makes the reopen take the
                                // open-saved-archive path instead of downloading again.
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
                    // The list reload runs right away, before the delayed reopen.
                    loadData();

                } else if (msg.what == 5004) {
                    // Code 5004 only tells the view to cancel at the stored position.
                    mvpView.cancle(downPosition);
                }
            } catch (Exception e) {
            }
        }
    };


    /**
     * Wraps han so each message first restores the item and position this dialog was created for,
     * even if a later download changed downItem. It calls han.handleMessage directly, so the
     * message is handled at once and not queued again.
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
     * Guest prompt callbacks: 2001 closes the dialog, and 2002 closes it and opens LoginActivity.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int button = msg.what;
            if (button == 2001) {
                norDialog.dismiss();
            } else if (button == 2002) {

                norDialog.dismiss();

                context.startActivity(new Intent(context,LoginActivity.class));
            }
        }
    };

    /**
     * Time of the last counted back press; starting at 0 makes the first press always show the
     * toast.
     */
    private long firstTime = 0;


    /**
     * Exits only on a second press within 2000 ms. Example: a press at 5000 ms shows the toast and
     * stores 5000; a press at 6500 ms is 1500 ms later and exits; a press at 7500 ms instead would
     * be 2500 ms later, so it shows the toast again and stores 7500.
     */
    public void onKeyUp( ) {
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) { //如果两次按键时间间隔大于2秒，则不退出
            Toast.makeText(context, "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            firstTime = secondTime;//更新firstTime
        } else {//两次按键小于2秒时，退出应用
            AcitivityManager.getInstance().exitApplication();
            android.os.Process.killProcess(android.os.Process.myPid());
            ((Activity) context).finish();
            System.exit(0);
        }

    }
    // 3G网络提示
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Network warning callbacks for norDialog: 2001 closes it, 2002 stops further mobile
            // data warnings and 2003 keeps them, and both start the stored intent.
            int button = msg.what;
            if (button == 2001) {
                norDialog.dismiss();
            } else if (button == 2002) {
                LogUtils.e("nmDialogShow 3G");
                staticParms.ifCancle3GWarn = true;
                context.startActivity(intent);
            } else if (button == 2003) {
                LogUtils.e("nmDialogShow 3G - 继续提示");
                staticParms.ifCancle3GWarn = false;
                context.startActivity(intent);
            }
        }
    };

    /**
     * Guests get a login prompt. Other users get a purchase dialog whose button depends on gold:
     * with gold 3, haseGold is 1 and the click buys this book with gold; with gold 0, haseGold is
     * 2 and the click goes to the shop.
     */
    public void login(Long book_id) {
        scaling= uiUtils.getScalingX(context);
        mvpView.setHid();
        if (staticParms.ifGuest){
            dialog = new WarningDialog(context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toDone();
                }
            }, "提示", "您还未登录,前去登录?");
        }else {
            gold = sharedPref.getPrefInstance().getUsrBusGold();
            if (gold >= 1  ){
                haseGold = 1;
            }else {
                haseGold = 2;
            }
            dialog = new WarningDialog(context, scaling, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (haseGold == 2 ){
                        toDone();
                    }else {
                        dialog.dismiss();
                        toBuyUseGold(book_id);
                    }
                }
            }, "提示", "您是未付费用户,前去商城?",haseGold);
        }
        dialog.show();
    }
    /**
     * 兑换
     * @param book_id
     */
    private void toBuyUseGold(final Long book_id) {
        // Offline it ends the view's loading state and returns. Otherwise it reuses the shared
        // params for usr_id and book_id and posts to the purchase endpoint, storing the handle in
        // repuestSearchRazBook, the same field that searches use.
        if (!httpConnectUtils.isOpenNetwork(context)) {
            mvpView.loaddingDone();
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return ;
        }
        mvpView.loadding();
        if (params != null){
            params.clear();
        }else {
            params = new HashMap<String,String>();
        }
        params.put("usr_id", usr_id);
        params.put("book_id", book_id + "");
        repuestSearchRazBook = httpConnectUtils.requestData(context, params, httpUrlsParms.saveBuyBook, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                mvpView.loaddingDone();
                try {
                    int resultCode = response.getInt("resultCode");

                    if (resultCode == 0){
                        // A success lowers the cached gold by one, for example 3 to 2, saves it
                        // and refreshes the view; other codes or bad JSON show a failure toast.
                        gold = gold - 1;
                        sharedPref.getPrefInstance().setUsrBusGold(gold);
                        mvpView.refresh();
                    }else {
                        Toast.makeText(context, "购买失败", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "购买失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorResponseArray, String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponse, errorResponseArray, responseString, throwable);
                mvpView.loaddingDone();
                Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Does nothing when no dialog was built; otherwise it closes it and opens login for guests or
     * the shop for users.
     */
    private void toDone() {
        if (dialog != null){
            dialog.dismiss();
            if (staticParms.ifGuest){
                Intent loginIntent = new Intent(context, LoginActivity.class);
                context.startActivity(loginIntent);
            }else {
                Intent shopIntent = new Intent(context, ShoppingActivity.class);
                context.startActivity(shopIntent);
            }
        }
    }




    /**
     * Audio book downloads use "A" plus the book id for the remote name and "A" plus id and
     * version for the local zip. On wifi, or when mobile data warnings are turned off, the
     * download starts at once; otherwise norDialog asks first and netWarnCallback starts it.
     */
    private void AbookRscDown(RazBookList_bookItem item, int position) {
        LogUtils.e("AbookRscDown  ");
        downUrl = httpUrlsParms.DOWN_EBOOK + "A" + item.getBook_id() + ".zip";
        lcfile = staticParms.LOCALPATH_ZIP + "A" + item.getBook_id() + "_" + item.getVersion_id() + ".zip";
        downItem = item;
        downPosition = position;
        final Handler netWarnCallback = new Handler() {// 网络提示
            @Override
            public void handleMessage(Message msg) {

                int button = msg.what;
                // Only 2002 and 2003 start the download, after saving the warning choice; any
                // other code leaves it not started.
                if (button == 2002 || button == 2003) {

                    if (button == 2002) {
                        LogUtils.e("nmDialogShow 3G");
                        staticParms.ifCancle3GWarn = true;
                    } else if (button == 2003) {
                        LogUtils.e("nmDialogShow 3G - 继续提示");
                        staticParms.ifCancle3GWarn = false;
                    }


                    LogUtils.e("zip - url:" + downUrl);

                    // Only a showing dialog is cancelled and dropped; a hidden one is simply
                    // replaced by the new dialog below.
                    if (dialogDownProgressBar != null) {
                        if (dialogDownProgressBar.isShowing()) {
                            dialogDownProgressBar.clickCancle();
                            dialogDownProgressBar = null;
                        }
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("bookItem", item.toString());
                    dialogDownProgressBar = new Dialog_DownProgressBar(context, bindDownHandler(item, position), downUrl, lcfile);
                    dialogDownProgressBar.show();
                }

            }
        };

        // This reduces to isWifi or ifCancle3GWarn. Example: on mobile data with ifCancle3GWarn
        // false, the warning dialog is shown instead.
        if (httpConnectUtils.isWifi(context)
                || (!httpConnectUtils.isWifi(context)
                && staticParms.ifCancle3GWarn)) {

            LogUtils.e("zip - url:" + downUrl);

            if (dialogDownProgressBar != null) {
                if (dialogDownProgressBar.isShowing()) {
                    dialogDownProgressBar.clickCancle();
                    dialogDownProgressBar = null;
                }
            }
            dialogDownProgressBar = new Dialog_DownProgressBar(context, bindDownHandler(item, position), downUrl, lcfile);
            dialogDownProgressBar.show();
        } else {


            if (norDialog != null) {
                norDialog.DialogShow4NetWarn(netWarnCallback);
            }
        }

    }

    /**
     * The current download dialog; whether it is null decides, in the open methods, between
     * showing it again and restarting a download for state 2.
     */
    private Dialog_DownProgressBar dialogDownProgressBar;
    /**
     * Same flow as AbookRscDown but with names without the "A" prefix, and the dialog is created
     * only while the Activity is not finishing. Any exception, such as a ClassCastException when
     * context is not an Activity, is caught and ignored.
     */
    private void EbookRscDown(final RazBookList_bookItem item, final int position) {
        try {
            LogUtils.e("EbookRscDown  ");
            downUrl = httpUrlsParms.DOWN_EBOOK + item.getBook_id() + ".zip";
            lcfile = staticParms.LOCALPATH_ZIP + item.getBook_id() + "_" + item.getVersion_id() + ".zip";
            downItem = item;
            downPosition = position;
            final Handler netWarnCallback = new Handler() {// 网络提示
                @Override
                public void handleMessage(Message msg) {

                    int button = msg.what;
                    if (button == 2002 || button == 2003) {

                        if (button == 2002) {
                            LogUtils.e("nmDialogShow 3G");
                            staticParms.ifCancle3GWarn = true;
                        } else if (button == 2003) {
                            LogUtils.e("nmDialogShow 3G - 继续提示");
                            staticParms.ifCancle3GWarn = false;
                        }


                        LogUtils.e("zip - url:" + downUrl);

                        if (dialogDownProgressBar != null) {
                            if (dialogDownProgressBar.isShowing()) {
                                dialogDownProgressBar.clickCancle();
                                dialogDownProgressBar = null;
                            }
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString("bookItem", item.toString());
                        dialogDownProgressBar = new Dialog_DownProgressBar(context, bindDownHandler(item, position), downUrl, lcfile);
                        dialogDownProgressBar.show();
                    }

                }
            };

            if (httpConnectUtils.isWifi(context)
                    || (!httpConnectUtils.isWifi(context)
                    && staticParms.ifCancle3GWarn)) {

                LogUtils.e("zip - url: " + downUrl);

                LogUtils.e("zip - url:" + downUrl);
                if (dialogDownProgressBar != null) {
                    if (dialogDownProgressBar.isShowing()) {
                        dialogDownProgressBar.clickCancle();
                        dialogDownProgressBar = null;
                    }
                }
                // context is cast to Activity to skip the dialog once the Activity is finishing.
                if (!((Activity) context).isFinishing()) {
                    dialogDownProgressBar = new Dialog_DownProgressBar(context, bindDownHandler(item, position), downUrl, lcfile);
                    dialogDownProgressBar.show();
                }

            } else {


                if (norDialog != null) {
                    norDialog.DialogShow4NetWarn(netWarnCallback);
                }
            }
        }catch (Exception e){
        }

    }

    /**
     * Opens the recording screen for a book. A download started from here first sets isRecord to
     * 1, so han sends the finished download back to this method. The download always goes through
     * EbookRscDown, so the archive name has no "A" prefix.
     */
    public  void onDoRecordClick(RazBookList_bookItem item,int position) {

        mvpView.setHid();

        H5PostData h5PostData = new H5PostData();
        h5PostData.setRsc_id(item.getBook_id().toString());
        h5PostData.setRsc_name(item.getBook_name());
        h5PostData.setRsc_logo(item.getBook_logo());
        h5PostData.setRsc_type(item.getBook_type());

        if (item.getDownloaded() == 2) {
            if (dialogDownProgressBar != null) {

                dialogDownProgressBar.show();
            } else {
                item.setDownloaded(0);
                item.setIsRecord(1);
                EbookRscDown(item, position);
            }
        } else if (item.getDownloaded() == 0) {
            item.setIsRecord(1);
            EbookRscDown(item, position);
        } else if (item.getDownloaded() == 1) {
            if (dialogDownProgressBar != null) {
                dialogDownProgressBar.resetData(100);
            }

            // Unzips the saved archive into the emptied ebook cache folder; any exception
            // dismisses the dialog, shows a toast and stops.
            String storezipFile = staticParms.LOCALPATH_ZIP + item.getBook_id() + "_" + item.getVersion_id() + ".zip";
            File stzipFile = new File(storezipFile);
            String savePath2 = FileUtils.getAppCache(context.getApplicationContext(), "rsc/ebook");
            try {
                FileUtils.deleteSubFiles(savePath2);
                commonUtils.upZipFile(stzipFile, savePath2);
                if (dialogDownProgressBar != null) {
                    dialogDownProgressBar.dismiss();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                if (dialogDownProgressBar != null) {
                    dialogDownProgressBar.dismiss();
                }
                Toast.makeText(context, "资源打开失败", Toast.LENGTH_SHORT).show();
                return;
            }

            h5PostData.setJsonBasepath("file://" + savePath2);

            if (!httpConnectUtils.isOpenNetwork(context)) {
                h5PostData.setIslook(1);
                LogUtils.e("onDoRecordClick islook 1  离线");
            }

            final String rscmsg = JsonUtils.jsonFromObject(h5PostData);
            LogUtils.e("onDoRecordClick rscmsg  " + rscmsg);
            Bundle bundle = new Bundle();
            bundle.putString("rscmsg", rscmsg);
            // Levels that stringCompare puts at or after "j" get isVoiceRe false, earlier ones
            // true; getBook_level must not be null for toLowerCase.
            if (commonUtils.stringCompare(item.getBook_level().toLowerCase(), "j") >= 0) {
                bundle.putBoolean("isVoiceRe", false);
            } else {
                bundle.putBoolean("isVoiceRe", true);
            }
            bundle.putInt("recoFlg", item.getIfreadreco());

            // The intent is kept in the field, so handler can start it again on codes 2002 and
            // 2003.
            intent = new Intent(context, h5ComRecordActivity.class);

            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Guests get the login prompt through handler1; other users get the purchase dialog for this
     * book.
     */
    public void onClickLock(RazBookList_bookItem item,int position) {

        mvpView.setHid();

        //去登录
        if (staticParms.ifGuest) {
            if (norDialog != null) {
                norDialog.DialogShowGuest(handler1);
            }
        }else {
            //去商城购买

            login(item.getBook_id());
        }

    }

    /**
     * Quizzes need no download: the payload uses the book id as both data and resource id, type
     * BOOKQUIZ, ishomework "0" and single "1".
     */
    public void onDoExerciseClick(RazBookList_bookItem item, int position) {

        mvpView.setHid();

        H5PostData h5PostData = new H5PostData();
        h5PostData.setData_id(item.getBook_id().toString());
        h5PostData.setRsc_id(item.getBook_id().toString());
        h5PostData.setRsc_name(item.getBook_name());
        h5PostData.setRsc_logo(item.getBook_logo());
        h5PostData.setRsc_type("BOOKQUIZ");
        h5PostData.setIshomework("0");
        h5PostData.setSingle("1");

        final String rscmsg = JsonUtils.jsonFromObject(h5PostData);
        LogUtils.e("onDoExerciseClick rscmsg  " + rscmsg);
        Bundle bundle = new Bundle();
        bundle.putString("rscmsg", rscmsg);
        intent = new Intent(context, h5ComPlayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * Opens the recorded reading in the ebook player. A download started here sets isRecord to 2,
     * which han routes back to this method through its last branch. Unlike the other open methods,
     * the cache path comes from context itself, not getApplicationContext.
     */
    public void onClickRecordedIcon(RazBookList_bookItem item , final int position) {

        mvpView.setHid();
        H5PostData h5PostData = new H5PostData();
        h5PostData.setRsc_id(item.getBook_id().toString());
        h5PostData.setRsc_name(item.getBook_name());
        h5PostData.setRsc_logo(item.getBook_logo());
        h5PostData.setRsc_logo_flag(item.getBook_logovtclflg());
        h5PostData.setRsc_type("EBOOK_RECORD");
        h5PostData.setBook_level(item.getBook_level());

        if (item.getDownloaded() == 2) {
            if (dialogDownProgressBar != null) {
                dialogDownProgressBar.show();
            } else {
                item.setDownloaded(0);
                item.setIsRecord(2);
                EbookRscDown(item, position);

            }
        } else if (item.getDownloaded() == 0) {
            item.setIsRecord(2);
            EbookRscDown(item, position);
        } else if (item.getDownloaded() == 1) {
            if (dialogDownProgressBar != null) {
                dialogDownProgressBar.resetData(100);
            }
            String storezipFile = staticParms.LOCALPATH_ZIP + item.getBook_id() + "_" + item.getVersion_id() + ".zip";
            File stzipFile = new File(storezipFile);
            String savePath2 = FileUtils.getAppCache(context, "rsc/ebook");

            // Only an IOException is caught here, so an unchecked exception from the unzip step
            // leaves the method.
            try {
                FileUtils.deleteSubFiles(savePath2);
                commonUtils.upZipFile(stzipFile, savePath2);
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

            if(item.getBook_quiz() != null && item.getBook_quiz() == 1){
                h5PostData.setHaveLianxi(true);
            }else {
                h5PostData.setHaveLianxi(false);
            }

            h5PostData.setJsonBasepath("file://" + savePath2);
            final String rscmsg = JsonUtils.jsonFromObject(h5PostData);
            LogUtils.e("onClickRecordedIcon rscmsg  " + rscmsg);
            Bundle bundle = new Bundle();
            bundle.putString("rscmsg", rscmsg);
            yiReadList.clear();
            yiReadList.add(item.getBook_id().toString());
            bundle.putSerializable("yiReadList", (Serializable) yiReadList);
            intent = new Intent(context, h5ComEbookPlayerActivity.class);
            intent.putExtras(bundle);
            mvpView.setToEbook(true);
            context.startActivity(intent);
        }
    }

    /**
     * @param usr_id           用户id
     * @param book_searchText 搜索词组
     */

    private void repuestSearchRazBook(final String usr_id, final String book_searchText) {
        // Offline, it returns before resumeSearch is cleared, so a pending quiet flag carries over
        // to the next search call.
        if (!httpConnectUtils.isOpenNetwork(context)) {
            mvpView.loaddingDone();
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            return ;
        }
        // A resumed search skips the loading indicator; the flag is cleared right after, so only
        // one call is quiet.
        if (!resumeSearch) {
            mvpView.loadding();
        }
        resumeSearch = false;


        // A local map is used, so searches do not touch the shared params.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("usr_id", usr_id);
        params.put("book_searchText", book_searchText);
        String url = null;
        // Only index 1 selects the step-book search; every other index, including 2 and above,
        // uses the letter-level search.
        if (index == 1) {
            url = httpUrlsParms.searchStepBook;
        }else {
            url = "mob/searchRazBook.ctl";
        }
        repuestSearchRazBook = httpConnectUtils.requestData(context, params, url, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                mvpView.loaddingDone();
                // Old results are removed before the code is read, so empty (1) or too-short (2)
                // results leave the list blank.
                mvpView.removeData();
                try {
                    int resultCode = response.getInt("resultCode");
                    if (resultCode == 0) {
                        String data = response.toString();
                        LogUtils.e("repuestSearchRazBook   " + data);
                        RazBookListBean razBookListBean = JsonUtils.objectFromJson(data, RazBookListBean.class);
                        mvpView.doSearchBookResponse(razBookListBean);
                    }
                    if (resultCode == 1) {
                        Toast.makeText(context, "关键字搜索结果为空", Toast.LENGTH_SHORT).show();
                    }

                    if (resultCode == 2) {
                        Toast.makeText(context, "请输入2个字符及以上进行搜索", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorResponseArray, String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponse, errorResponseArray, responseString, throwable);
                mvpView.loaddingDone();
                Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    String resumeInput ;
    /**
     * Rejects null, empty and one-character input, for example "a" gives a toast and "ab" sends a
     * request; the accepted text is kept for resumeSearch and the moerduo reloads.
     */
    public void search(String input) {

        if (commonUtils.isEmpty(input) || input.length() < 2) {
            Toast.makeText(context, "请输入搜索书名(1个字以上)", Toast.LENGTH_SHORT).show();
            return;
        }

        resumeInput = input;
        repuestSearchRazBook(usr_id, input);
    }

    boolean resumeSearch;

    /**
     * Reruns the last accepted query without the loading indicator, after refreshing the download
     * map so results show current download state.
     */
    public void resumeSearch() {

        resumeSearch = true;
        getDownloadedBook();
        repuestSearchRazBook(usr_id, resumeInput);
    }
    /**
     * Hides the soft keyboard using the Activity's window token; context must be an Activity.
     */
    public void hiInputMethodManager() {
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null && im.isActive()) {
            im.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Guests may delete only the item at position 0 when it is downloaded. A locked user on an
     * item with zero or fewer days has the same limit, while everyone else goes straight to
     * delete. Example: locked, exp_daycot 0, position 3 gives no dialog.
     */
    public void setDeleteItem(final int position, final RazBookList_bookItem item){
        if (staticParms.ifGuest){         // 判断是游客时
            if(position < 1 && item.getDownloaded() == 1){
                delete(position,item);
            }
        }else {            // 多了判断是否过了试用期
            if(isLocked && item.getExp_daycot() <= 0 ){
                if(position < 1 && item.getDownloaded() == 1){
                    delete(position,item);
                }
            }else {
                delete(position,item);
            }
        }
    }

    /**
     * 删除
     * @param position
     * @param item
     */
    void delete(final int position, final RazBookList_bookItem item){
        if(item.getDownloaded() == 1){
            dialog = new WarningDialog(context, new View.OnClickListener() {
                public void onClick(View v) {
                    toDelete(position,item);
                }
            }, "提示", "确定要删除此资源?");
            dialog.show();
        }
    }

    /**
     * The downloaded state is checked again after the dialog closes; the archive path follows the
     * download naming, with "A" for ABOOK.
     */
    private void toDelete(int position, RazBookList_bookItem item) {
        dialog.dismiss();
        if(item.getDownloaded() != 1){
            return;
        }
        LogUtils.e("LIYM~~~~~~~~~  delitem :" + item.getBook_id());
        if ("ABOOK".equals(item.getBook_type())) {
            FileUtils.deleteFile(staticParms.LOCALPATH_ZIP + "A" + item.getBook_id() + "_" + item.getVersion_id() + ".zip");
        } else {
            FileUtils.deleteFile(staticParms.LOCALPATH_ZIP + item.getBook_id() + "_" + item.getVersion_id() + ".zip");
        }

        item.setDownloaded(0);
        // Marks the saved reading-log entry as not downloaded when its archive is gone, then
        // saves it back.
        getReadHeostory2();

        mvpView.refreshAdapter(position);
    }

    /**
     * After refreshing the download map, it rebuilds the reading-log item's archive path with the
     * same "A" rule and marks the log not downloaded when that file is missing. It then saves the
     * item with Gson and passes it to the view; an empty log is left alone.
     */
    private void getReadHeostory2() {
        getDownloadedBook();
        String razReadingLog = sharedPref.getPrefInstance().getRazReadingLog();
        if (!"".equals(razReadingLog)) {
            readingLogitem = JsonUtils.objectFromJson(razReadingLog, RazBookList_bookItem.class);
            String logZip = staticParms.LOCALPATH_ZIP + ("ABOOK".equals(readingLogitem.getBook_type()) ? "A" : "") + readingLogitem.getBook_id() + "_" + readingLogitem.getVersion_id() + ".zip";
            if (!new File(logZip).exists()) {
                readingLogitem.setDownloaded(0);
            }
            String json = new Gson().toJson(readingLogitem);
            sharedPref.getPrefInstance().setRazReadingLog(json);

            mvpView.setReadingLog(readingLogitem);
        }
    }

    /**
     * A locked user opening an item at or after limit with no days left gets the purchase prompt;
     * all other cases open the description. Example: locked, position 2, exp_daycot 5 opens;
     * locked, position 2, exp_daycot 0 prompts.
     */
    public void itemClick(int position, RazBookList_bookItem item) {
        if (isLocked){
            if(position >= limit && item.getExp_daycot() <= 0) {
                login(item.getBook_id());
            }else{
                setNewDoListenClick(item);
            }
        }else {
            setNewDoListenClick(item);
        }
    }


    /**
     * getLoop 1 removes the book from the moerduo list, any other value adds it; the type is
     * always sent as "EBOOK".
     */
    public void onDoCollectClick(RazBookList_bookItem item, int position) {
        if (item.getLoop() == 1){
            repuestDeleteMoerduoItem(position,usr_id, String.valueOf(item.getBook_id()),"EBOOK");
            //移除
        }else { //收藏
            repuestAddToMoerduoList(position,usr_id, String.valueOf(item.getBook_id()),"EBOOK");
        }
    }




    /**
     * Offline gives only a toast. Result 0 reloads the level list or reruns the last search, by
     * isSearch, and shows success; 2 means already listed, 4 means the list is full, and other
     * codes or bad JSON show a failure toast.
     */
    private void repuestAddToMoerduoList(final int position, final String usr_id, final String id, final String book_type) {
        Context mContext = context;
        if (!httpConnectUtils.isOpenNetwork(mContext)) {
            Toast.makeText(mContext, R.string.net_error, Toast.LENGTH_SHORT).show();
            return ;
        }

        repuestAddToMoerduoList = httpConnectUtils.addToMoerduoList(mContext, usr_id, id,book_type, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                LogUtils.e("repuestGetMoerduoList   "+response.toString());
                try {

                    int resultCode = response.getInt("resultCode");
                    if (resultCode == 0){
                        if (NowAction ==1){
                            if (staticParms.ifGuest) {
                                params.put("usr_id", sharedPref.getPrefInstance().getSoftUUID());
                                params.put("book_level", RazLevel);
                                if (!isSearch) {
                                    reQuestData(params);
                                } else {
                                    repuestSearchRazBook(SearchEbookPresenter.this.usr_id, resumeInput);
                                }
                            } else {
                                params.put("usr_id", SearchEbookPresenter.this.usr_id);
                                params.put("book_level", RazLevel);
                                if (!isSearch) {
                                    reQuestData(params);
                                } else {
                                    repuestSearchRazBook(SearchEbookPresenter.this.usr_id, resumeInput);
                                }
                            }
                        }
                        Toast.makeText(context, "添加磨耳朵成功", Toast.LENGTH_SHORT).show();
                    }else if (resultCode == 2){
                        Toast.makeText(context, "已存在于磨耳朵列表中", Toast.LENGTH_SHORT).show();
                    }else if(resultCode == 4){
                        Toast.makeText(context, "磨耳朵收藏限额已满", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(context, "磨耳朵添加失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "添加失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorResponseArray, String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponse, errorResponseArray, responseString, throwable);
                Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Same reload rules as adding on result 0; any other code or bad JSON shows a removal failure
     * toast.
     */
    private void repuestDeleteMoerduoItem(final int position, final String usr_id, final String id, final String book_type) {
        Context mContext = context;

        if (!httpConnectUtils.isOpenNetwork(mContext)) {
            Toast.makeText(mContext, R.string.net_error, Toast.LENGTH_SHORT).show();
            return ;
        }

        repuestDeleteMoerduoItem = httpConnectUtils.deleteMoerduoItem(mContext, usr_id, id,book_type, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                LogUtils.e("repuestGetMoerduoList   "+response.toString());
                try {

                    int resultCode = response.getInt("resultCode");
                    if (resultCode == 0){
                        if (NowAction ==1){
                            if (staticParms.ifGuest) {
                                params.put("usr_id", sharedPref.getPrefInstance().getSoftUUID());
                                params.put("book_level", RazLevel);
                                if (!isSearch) {
                                    reQuestData(params);
                                } else {
                                    repuestSearchRazBook(SearchEbookPresenter.this.usr_id, resumeInput);
                                }
                            } else {
                                params.put("usr_id", SearchEbookPresenter.this.usr_id);
                                params.put("book_level", RazLevel);
                                if (!isSearch) {
                                    reQuestData(params);
                                } else {
                                    repuestSearchRazBook(SearchEbookPresenter.this.usr_id, resumeInput);
                                }
                            }
                        }
                        Toast.makeText(context, "移除磨耳朵成功", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(context, "磨耳朵移除失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "移除失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorResponseArray, String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, errorResponse, errorResponseArray, responseString, throwable);
                Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }

    /**
     * Opens the description screen with the current ywydState, then sets it back to 0 here and in
     * the view and tells the view which book id was opened.
     */
    public void setNewDoListenClick(RazBookList_bookItem item){
        Intent descIntent = new Intent(context, EbookDescActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("RazBookList_bookItem", item);
        descIntent.putExtra("ywydState",ywydState);
        descIntent.putExtras(bundle);
        ywydState = 0;
        mvpView.setYwydState(0);
        mvpView.setNewBookId(item.getBook_id());
        context.startActivity(descIntent);
    }

    public void setYwydState(int ywydState) {
        this.ywydState = ywydState;
    }

    /**
     * When 1, the letter list asks for book_level "all"; setSelect sets it back to 0.
     */
    int dengjiFanwei;
    /**
     * A non-null, non-empty tag adds book_pushtag to list requests, and any non-null value makes
     * loadData skip the cached list; setSelect sets it to null.
     */
    String selectTag;

    public void setIndex(int index) {
        this.index = index;
    }
    /**
     * 0 picks the letter list and its endpoints, any other value the numbered list; searches
     * instead test for exactly 1.
     */
    int index;

    /**
     * Always returns false, so the check in onDoListenClick always passes.
     */
    private boolean isFinishing() {
        return false;
    }
}

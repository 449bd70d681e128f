/*
 * Drives a screen of recommended books and opens the one the user picks. onResume sizes the view,
 * shows the locally downloaded books, reads the intent and requests the recommendation list for
 * usr_id and book_id. A click on an EBOOK or ABOOK item either starts a zip download behind a
 * progress dialog, or, once the item is downloaded, builds a JSON payload, records the book in the
 * read list, opens the matching player and finishes the current activity. The han handler gets
 * download events; on completion it marks the item downloaded and re-enters onDoListenClick.
 * downUrl, lcfile, downItem and downPosition hold the one pending download that the click path and
 * han share.
 */
package com.obdetia.americanread.model.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.Dialog_DownProgressBar;
import com.obdetia.americanread.common.utils.EbookAbookDownUtil;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.h5Web.AbookVedioPlayActivity;
import com.obdetia.americanread.h5Web.h5ComEbookPlayerActivity;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.LoginActivity;
import com.obdetia.americanread.uiCommon.activity.ShoppingActivity;
import com.obdetia.americanread.uiCommon.activity.h5ComPlayActivity;
import com.obdetia.americanread.uiCommon.ui.WarningDialog;
import com.obdetia.americanread.uiCommon.view.H5ShowResultView;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class H5ShowResultPresenter {
    /**
     * Used both as a Context and cast to Activity for finish and isFinishing, so it must be an
     * Activity.
     */
    private Context context;
    private H5ShowResultView mvpView;
    /**
     * Shows the mobile-data warning before a download when the device is not on Wi-Fi.
     */
    private WarningDialog norDialog;
    private WarningDialog dialog;
    /**
     * Assigned only in toLianxi; the locals named intent elsewhere shadow it. The handler field
     * starts whatever it holds.
     */
    private Intent intent;
    /**
     * Reused by every requestTj call; the two keys are overwritten each time.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * At most one download dialog exists at a time. Null means no download is tracked, and
     * onDoListenClick uses that to choose between re-showing the dialog and restarting the
     * download.
     */
    private Dialog_DownProgressBar dialogDownProgressBar;
    /**
     * Pending download state, set by EbookRscDown or AbookRscDown and read by han when the
     * download ends.
     */
    String downUrl;
    /**
     * Ids of books the user has opened, each listed once and in opening order; setYiReadlist must
     * run before a downloaded item is clicked, because this starts null.
     */
    private List<String> yiReadList;
    String lcfile;
    TjBooksBean.BookListBean downItem;
    int downPosition;
    /**
     * Read once, when the presenter is built.
     */
    private String usr_id = sharedPref.getPrefInstance().getUsrId();
    private String book_id;
    /**
     * Handle for the recommendation request, so onDestore can cancel it.
     */
    private RequestHandle repuestUserLogin;

    /**
     * The handler field is initialised before this body runs, so norDialog gets a non-null
     * handler.
     */
    public H5ShowResultPresenter(Context context, H5ShowResultView mvpView, String book_id) {
        this.book_id = book_id;
        this.context = context;
        this.mvpView = mvpView;
        norDialog = new WarningDialog(context, handler, "", "");
    }

    /**
     * 资源是否受限
     */
    private boolean isLocked = true;

    /**
     * Closes a showing download dialog, cancels the in-flight request and drops references; call
     * it when the host is destroyed.
     */
    public void onDestore() {
        if (localDownedMapList != null)
            localDownedMapList = null;
        if (yiReadList != null)
            yiReadList = null;
        if (norDialog != null)
            norDialog = null;
        if (dialogDownProgressBar != null) {
            if (dialogDownProgressBar.isShowing())
                dialogDownProgressBar.clickCancle();
            dialogDownProgressBar = null;
        }
        if (dialog != null)
            dialog = null;
        if (repuestUserLogin != null)
            repuestUserLogin.cancel(true);
    }

    /**
     * The view must be sized and the downloaded books loaded before the recommendation reply
     * arrives and is passed to it.
     */
    public void onResume() {
        mvpView.setHW();
        getDownloadedBook();
        mvpView.getAIntent();
        requestTj();
    }

    /**
     * 显示已下载的图书
     */
    private void getDownloadedBook() {
        localDownedMapList.clear();
        localDownedMapList = FileUtils.getDownldBookList();
        mvpView.setDownLoadBook(localDownedMapList);
    }

    /**
     * 点击
     *
     * @param item
     * @param position
     */
    public void onDoListenClick(final TjBooksBean.BookListBean item, int position) {
        LogUtils.e("onDoListenClick " + item.getBook_name());
        // One payload is built from the item's fields and serialised for whichever player gets
        // opened.
        final H5PostData h5PostData = new H5PostData();
        h5PostData.setRsc_version(item.getVersion_id());
        h5PostData.setRsc_id(item.getBook_id() + "");
        h5PostData.setRsc_name(item.getBook_name());
        h5PostData.setRsc_logo(item.getBook_logo());
        h5PostData.setRsc_logo_flag(item.getBook_logovtclflg());
        h5PostData.setRsc_type(item.getBook_type());
        h5PostData.setData_type("LIB");
        h5PostData.setBook_level(item.getBook_level());
        // Only a book_quiz value of 1 marks the book as having an exercise; any other value gives
        // false.
        if (item.getBook_quiz() == 1)
            h5PostData.setHaveLianxi(true);
        else
            h5PostData.setHaveLianxi(false);

        // The downloaded flag works as a state: 0 not downloaded, 1 downloaded, 2 downloading.
        if ("EBOOK".equals(item.getBook_type())) {
            // State 2 with no dialog means nothing is tracking the download, so the item is reset
            // to 0 and the download starts again.
            if (item.getDownloaded() == 2) {//在下载
                if (dialogDownProgressBar != null) {
                    dialogDownProgressBar.show();
                } else {
                    item.setDownloaded(0);
                    EbookRscDown(item, position);
                }

            } else if (item.getDownloaded() == 0) {//未下载
                EbookRscDown(item, position);
            } else if (item.getDownloaded() == 1) {//已下载
                if (dialogDownProgressBar != null) {
                    dialogDownProgressBar.resetData(100);
                }
                // Same path pattern as lcfile in EbookRscDown; book 12, version 3 gives
                // LOCALPATH_ZIP + "12_3.zip".
                String zipPath = staticParms.LOCALPATH_ZIP + item.getBook_id() + "_" + item.getVersion_id() + ".zip";
                String path = FileUtils.getAppCache(context.getApplicationContext(), "rsc/ebook");
                //处理解压的
                FileUtils.upZipFile(zipPath, path);
                // The dialog is dismissed only while the activity is not finishing.
                if (!((Activity) context).isFinishing()) {
                    if (dialogDownProgressBar != null)
                        dialogDownProgressBar.dismiss();
                }

                // When offline, islook is 1 in the payload; when online it is left unset.
                if (!httpConnectUtils.isOpenNetwork(context)) {//网络离线了
                    h5PostData.setIslook(1);
                    LogUtils.e("onDoListenClick islook 1  离线");
                }
                String basepath = "file://" + path;
                LogUtils.e("jsonBasepath  " + basepath);
                h5PostData.setJsonBasepath(basepath);
                String rscmsg = JsonUtils.jsonFromObject(h5PostData);
                LogUtils.e("onDoListenClick rscmsg  " + rscmsg);
                Bundle bundle = new Bundle();
                bundle.putString("rscmsg", rscmsg);
                // Removing, then adding moves a reopened id to the end: [5, 12, 7] with 12 clicked
                // becomes [5, 7, 12], with no duplicates.
                if (yiReadList.contains(String.valueOf(item.getBook_id()))) {
                    yiReadList.remove(String.valueOf(item.getBook_id()));
                }
                yiReadList.add(String.valueOf(item.getBook_id()));
                bundle.putSerializable("yiReadList", (Serializable) yiReadList);
                //关闭微信界面
                WeiXinLogin weiXinLogin = new WeiXinLogin();
                weiXinLogin.code = "1003";
                EventBus.getDefault().post(weiXinLogin);

                Intent intent = new Intent(context, h5ComEbookPlayerActivity.class);
                intent.putExtras(bundle);
                // The player is started before this screen finishes, so the user lands in the
                // player.
                context.startActivity(intent);
                ((Activity) context).finish();

            }
        } else if ("ABOOK".equals(item.getBook_type())) {
            // Same states as EBOOK, but an audio book opens without unpacking and without a base
            // path.
            if (item.getDownloaded() == 2) {//在下载
                if (dialogDownProgressBar != null)
                    dialogDownProgressBar.show();
                else {
                    item.setDownloaded(0);
                    AbookRscDown(item, position);
                }
            } else if (item.getDownloaded() == 0) {//未下载
                AbookRscDown(item, position);
            } else if (item.getDownloaded() == 1) {//已下载
                if (dialogDownProgressBar != null)
                    dialogDownProgressBar.dismiss();

                if (!httpConnectUtils.isOpenNetwork(context)) {//网络离线了
                    h5PostData.setIslook(1);
                    LogUtils.e("onDoListenClick islook 1  离线");
                }

                String rscmsg = JsonUtils.jsonFromObject(h5PostData);
                LogUtils.e("onDoListenClick rscmsg  " + rscmsg);
                Bundle bundle = new Bundle();
                bundle.putString("rscmsg", rscmsg);
                if (yiReadList.contains(String.valueOf(item.getBook_id()))) {
                    yiReadList.remove(String.valueOf(item.getBook_id()));
                }
                yiReadList.add(String.valueOf(item.getBook_id()));
                bundle.putSerializable("yiReadList", (Serializable) yiReadList);
                //关闭微信界面
                WeiXinLogin weiXinLogin = new WeiXinLogin();
                weiXinLogin.code = "1003";
                EventBus.getDefault().post(weiXinLogin);

                Intent intent = new Intent(context, AbookVedioPlayActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                ((Activity) context).finish();

            }
        } else {
            // Any type other than EBOOK or ABOOK only shows a toast.
            Toast.makeText(context, "资源打开失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Records the pending download and then opens the progress dialog, which is given the URL, the
     * local file and han. The mobile-data warning comes first when it applies, and the dialog
     * opens only after that warning is answered.
     */
    private void EbookRscDown(TjBooksBean.BookListBean item, int position) {
        try {
            LogUtils.e("EbookRscDown  ");
            // The URL uses only the book id, while the local name adds the version: id 12, version
            // 3 fetches "12.zip" and saves it as "12_3.zip".
            downUrl = httpUrlsParms.DOWN_EBOOK + item.getBook_id() + ".zip";
            lcfile = staticParms.LOCALPATH_ZIP + item.getBook_id() + "_" + item.getVersion_id() + ".zip";
            downItem = item;
            downPosition = position;
            // 2001 does nothing. 2002 turns the mobile-data warning off for later downloads and
            // 2003 keeps it on; both then open the progress dialog.
            Handler warnHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 2001:
                            break;
                        case 2002:
                        case 2003:
                            if (msg.what == 2002) {
                                LogUtils.e("nmDialogShow 3G");
                                staticParms.ifCancle3GWarn = true;
                            } else if (msg.what == 2003) {
                                LogUtils.e("nmDialogShow 3G - 继续提示");
                                staticParms.ifCancle3GWarn = false;
                            }
                            LogUtils.e("zip - url:" + downUrl);
                            // A showing dialog is cancelled first, so only one download runs at a
                            // time.
                            if (dialogDownProgressBar != null
                                    && dialogDownProgressBar.isShowing()) {
                                dialogDownProgressBar.clickCancle();
                                dialogDownProgressBar = null;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("bookItem", item.toString());
                            dialogDownProgressBar = new Dialog_DownProgressBar(context, han, downUrl, lcfile, "1");
                            dialogDownProgressBar.show();

                            break;
                    }
                }
            };
            // The warning appears only when not on Wi-Fi and the user has not turned it off.
            if (!httpConnectUtils.isWifi(context) && !staticParms.ifCancle3GWarn) {
                if (norDialog != null)
                    norDialog.DialogShow4NetWarn(warnHandler);
            } else {
                LogUtils.e("zip - url: " + downUrl);
                LogUtils.e("zip - url:" + downUrl);
                if (dialogDownProgressBar != null
                        && dialogDownProgressBar.isShowing()) {
                    dialogDownProgressBar.clickCancle();
                    dialogDownProgressBar = null;
                }

                // A dialog is created only while the activity is not finishing.
                if (!((Activity) context).isFinishing()) {
                    dialogDownProgressBar = new Dialog_DownProgressBar(context, han,
                            downUrl, lcfile, "1");
                    dialogDownProgressBar.show();
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Same flow as EbookRscDown with an "A" prefix: id 12, version 3 fetches "A12.zip" and saves
     * it as "A12_3.zip".
     */
    private void AbookRscDown(TjBooksBean.BookListBean item, int position) {
        LogUtils.e("AbookRscDown  ");
        downUrl = httpUrlsParms.DOWN_EBOOK + "A" + item.getBook_id() + ".zip";
        lcfile = staticParms.LOCALPATH_ZIP + "A" + item.getBook_id() + "_" + item.getVersion_id() + ".zip";
        downItem = item;
        downPosition = position;
        Handler warnHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 2001:
                        break;
                    case 2002:
                    case 2003:
                        if (msg.what == 2002) {
                            LogUtils.e("nmDialogShow 3G");
                            staticParms.ifCancle3GWarn = true;
                        } else if (msg.what == 2003) {
                            LogUtils.e("nmDialogShow 3G - 继续提示");
                            staticParms.ifCancle3GWarn = false;
                        }
                        LogUtils.e("zip - url:" + downUrl);
                        if (dialogDownProgressBar != null
                                && dialogDownProgressBar.isShowing()) {
                            dialogDownProgressBar.clickCancle();
                            dialogDownProgressBar = null;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("bookItem", item.toString());
                        dialogDownProgressBar = new Dialog_DownProgressBar(context, han, downUrl, lcfile, "1");
                        dialogDownProgressBar.show();

                        break;
                }
            }
        };
        // The warning appears only when not on Wi-Fi and the user has not turned it off.
        if (!httpConnectUtils.isWifi(context) && !staticParms.ifCancle3GWarn) {
            if (norDialog != null)
                norDialog.DialogShow4NetWarn(warnHandler);
        } else {
            LogUtils.e("zip - url:" + downUrl);
            if (dialogDownProgressBar != null
                    && dialogDownProgressBar.isShowing()) {
                dialogDownProgressBar.clickCancle();
                dialogDownProgressBar = null;
            }

            dialogDownProgressBar = new Dialog_DownProgressBar(context, han,
                    downUrl, lcfile, "1");
            dialogDownProgressBar.show();
        }
    }

    /**
     * Gets download events: 10000 start, 11000 ask to retry, 10001 percent in obj, 9501 done with
     * the file name in obj, 5004 cancelled. Any exception thrown here is swallowed.
     */
    Handler han = new Handler() {
        public void handleMessage(android.os.Message msg) {
            try {
                if (msg.what == 10000) {
                    dialogDownProgressBar.updateProgress("开始");
                } else if (msg.what == 11000) {
                    dialogDownProgressBar.updateProgress("请重新下载");
                } else if (msg.what == 10001) {
                    int x = (Integer) msg.obj;
                    dialogDownProgressBar.resetData(x);
                } else if (msg.what == 9501) {
                    if (dialogDownProgressBar != null) {
                        dialogDownProgressBar.dismiss();
                    }
                    // After the dialog closes, the item is reopened 300 ms later, but only if a
                    // non-empty file name came back. Marking it 1 first makes onDoListenClick take
                    // the open path.
                    final String filename = msg.obj != null ? String.valueOf(msg.obj) : null;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (filename != null && !"".equals(filename)) {
                                downItem.setDownloaded(1);
                                // Only items whose isRecord is 0 are reopened after the download.
                                if (downItem.getIsRecord() == 0) {
                                    onDoListenClick(downItem, downPosition);
                                } else {
                                    downItem.getIsRecord();
                                }
                            }
                        }
                    }, 300);

                } else if (msg.what == 5004) {
                    // Lets the view reset the item at the stored position.
                    mvpView.cancle(downPosition);
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * Answers norDialog as built in the constructor: 2001 dismisses it; 2002 and 2003 set the
     * warning flag and start the intent field.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2001) {
                norDialog.dismiss();
            } else if (msg.what == 2002) {//wifi提示
                LogUtils.e("nmDialogShow 3G");
                staticParms.ifCancle3GWarn = true;
                context.startActivity(intent);
            } else if (msg.what == 2003) {//wifi提示
                LogUtils.e("nmDialogShow 3G - 继续提示");
                staticParms.ifCancle3GWarn = false;
                context.startActivity(intent);
            }
        }
    };

    /**
     * 已下载的图书
     */
    private HashMap<String, Integer> localDownedMapList = new HashMap<>();

    /**
     * Passes the current download dialog so the helper can use it.
     */
    public void onDoRecordClick(H5PostData h5PostData, String id, String version) {
        EbookAbookDownUtil.onDoRecordClick(context, h5PostData, id, version, dialogDownProgressBar);

    }

    /**
     * Sends no request when offline and only shows a toast. Otherwise, resultCode 0 is parsed into
     * TjBooksBean for the view, -200 shows the network error and any other code a generic failure.
     */
    public void requestTj() {
        String url = httpUrlsParms.getRecommendBookList;
        params.put("usr_id", usr_id);
        params.put("book_id", book_id);
        if (httpConnectUtils.isOpenNetwork(context)) {
            repuestUserLogin = httpConnectUtils.requestData(context, params, url,
                    new NewJsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                            try {
                                // A reply without resultCode throws JSONException; it is only
                                // printed, and the view is not updated.
                                int resultCode = response.getInt("resultCode");
                                if (resultCode == 0) {//成功
                                    TjBooksBean item = JsonUtils.objectFromJson(response.toString(), TjBooksBean.class);
                                    mvpView.upData(item);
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
                        public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse, JSONArray errorResponseArray, String responseString, Throwable error) {
                            // An HTTP-level failure shows the service error toast, whatever the
                            // status.
                            super.onNewFailure(statusCode, headers, errorResponse, errorResponseArray, responseString, error);
                            Toast.makeText(context, R.string.service_error, Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Role "student_tch" is always unlocked. Otherwise a negative expiry day count locks: -1 locks
     * and 0 unlocks. The result is pushed to the view.
     */
    public void resetIsLocked() {
        if (sharedPref.getPrefInstance().getUsrRole().equals("student_tch"))
            isLocked = false;
        else if (sharedPref.getPrefInstance().getUsrExpDaycot() < 0) {
            isLocked = true;
        } else
            isLocked = false;
        mvpView.setLocked(isLocked);
    }

    public void login() {
        String msg = "";
        if (staticParms.ifGuest)
            msg = "您还未登录,前去登录?";
        else
            msg = "您是未付费用户,前去商城?";
        dialog = new WarningDialog(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDone();
            }
        }, "提示", msg);
        dialog.show();
    }

    /**
     * 去往登录或者商城
     */
    private void toDone() {
        // Does nothing once dialog is null, for example after onDestore.
        if (dialog != null) {
            dialog.dismiss();
            if (staticParms.ifGuest) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, ShoppingActivity.class);
                context.startActivity(intent);
            }

            //关闭微信界面
            WeiXinLogin weiXinLogin = new WeiXinLogin();
            weiXinLogin.code = "1003";
            EventBus.getDefault().post(weiXinLogin);
            ((Activity) context).finish();
        }
    }

    /**
     * Changes the given payload in place into a single, non-homework quiz, then opens the quiz
     * player through the intent field.
     */
    public void toLianxi(H5PostData h5PostData) {
        h5PostData.setRsc_type("BOOKQUIZ");
        h5PostData.setIshomework("0");
        h5PostData.setSingle("1");
        String rscmsg = JsonUtils.jsonFromObject(h5PostData);
        LogUtils.e("onDoExerciseClick rscmsg  " + rscmsg);
        Bundle bundle = new Bundle();
        bundle.putString("rscmsg", rscmsg);
        //关闭微信界面
        WeiXinLogin weiXinLogin = new WeiXinLogin();
        weiXinLogin.code = "1003";
        EventBus.getDefault().post(weiXinLogin);

        intent = new Intent(context, h5ComPlayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * A null list is replaced by an empty one, so later contains/add calls have a list to work on.
     */
    public void setYiReadlist(List<String> yiReadlist) {
        if (yiReadlist != null)
            this.yiReadList = yiReadlist;
        else this.yiReadList = new ArrayList<>();
    }
}

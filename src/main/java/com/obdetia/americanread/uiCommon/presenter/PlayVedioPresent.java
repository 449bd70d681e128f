/*
 * Drives the network work of a video-playback screen: it loads and posts comments, reports a view
 * click and builds a share sheet. At construction the view's getIntentData and setHW run first.
 * setData then stores the user id and video item that onResume and the comment and share calls
 * read, so setData must run before onResume or the item dereference fails. Each request clears and
 * refills the one params map, checks connectivity, and reports back through PlayVedioMvpview or a
 * Toast. The share record is cached after its first successful fetch, and request handles are kept
 * so onStop can cancel them.
 */
package com.obdetia.americanread.uiCommon.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Base64;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.GetShareRcs;
import com.obdetia.americanread.model.bean.GetVideoList_videoItem;
import com.obdetia.americanread.model.bean.RscCmtBean;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.view.PlayVedioMvpview;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayVedioPresent {

    /**
     * The video being played; its vid_id keys the comment list, the reload after posting and the
     * share-record request.
     */
    private GetVideoList_videoItem item;
    private String usr_id;
    Activity playVedioActivity;

    /**
     * Shared by every request in this class, and each one clears it before adding its own keys, so
     * only the latest request's keys are present.
     */
    HashMap<String,String> params = new HashMap<>();
    /**
     * Handle of the latest comment-list request, kept so onStop can cancel it.
     */
    private RequestHandle repuestGetVideoRscCmt;
    PlayVedioMvpview mvpview;

    public PlayVedioPresent(Activity activity, PlayVedioMvpview mvpview){
        this.playVedioActivity = activity;
        this.mvpview = mvpview;
        mvpview.getIntentData();
        mvpview.setHW();

    }
    /**
     * Reloads comments each time the screen resumes, so the list matches the server whenever the
     * screen returns; it needs usr_id and item from setData.
     */
    public void onResume() {
        repuestGetVideoRscCmt(usr_id,item.getVid_id());
    }
    /**
     * 评论列表
     */
    private void repuestGetVideoRscCmt(String usr_id, Long vid_id) {
        // A new map is built only if the field was set to null; otherwise the previous request's
        // keys are dropped here.
        if (params != null)
            params.clear();
        else
            params = new HashMap<>();

        params.put("usr_id", usr_id);
        // Concatenation turns the Long into text, so a null vid_id would be sent as "null".
        params.put("video_id", vid_id + "");
        // Without a network only a toast appears and no handle is stored, so the field keeps any
        // earlier request.
        if (!httpConnectUtils.isOpenNetwork(playVedioActivity)) {
            Toast.makeText(playVedioActivity, R.string.net_error, Toast.LENGTH_SHORT).show();
        } else {
            repuestGetVideoRscCmt = httpConnectUtils.requestData(playVedioActivity, params, "mob/getVideoRscCmt.ctl", new NewJsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                    try {
                        String datas = response.toString();
                        LogUtils.e("repuestGetVideoList   " + datas);
                        // The whole response text is mapped onto RscCmtBean; a null bean or a null
                        // cmtList leaves the adapter unchanged rather than emptied.
                        RscCmtBean resultListBean = JsonUtils.objectFromJson(datas,
                                RscCmtBean.class);
                        if (resultListBean == null) {
                            return;
                        }
                        List<RscCmtBean.CmtListBean> cmtList = resultListBean.getCmtList();
                        if (cmtList != null) {
                           mvpview.updateAdapter(cmtList);
                        }
                    } catch (Exception e) {
                        // Parse or view errors are only printed, and the user sees no message.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse,
                                         JSONArray errorArray, String errorString, Throwable throwable) {
                    super.onNewFailure(statusCode, headers, errorResponse, errorArray, errorString,
                            throwable);
                    // Failures show service_error after the base handler has processed them.
                    Toast.makeText(playVedioActivity, R.string.service_error, Toast.LENGTH_SHORT).show();

                }
            });

        }
    }

    public void setData(String usr_id, GetVideoList_videoItem item) {
        this.usr_id = usr_id;
        this.item = item;

    }

    /**
     * Handle of the latest comment submission, cancelled in onStop.
     */
    private RequestHandle repuestPingLun;
    /**
     * 提交评论
     *
     * @param data 评论内容
     * @param data_id 视频id
     */
    public void repuestPingLun(String data, Long data_id) {
        if (params != null)
            params.clear();
        else
            params = new HashMap<>();
        params.put("usr_id", usr_id);
        params.put("video_id", data_id + "");
        // Concatenating with "" sends a null comment as the text "null" instead of leaving the key
        // out.
        params.put("content", data + "");
        if (!httpConnectUtils.isOpenNetwork(playVedioActivity)) {
            Toast.makeText(playVedioActivity, R.string.net_error, Toast.LENGTH_SHORT).show();
        } else {
            repuestPingLun = httpConnectUtils.requestData(playVedioActivity, params, "mob/saveVideoRscCmt.ctl",
                    new NewJsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse,
                                              JSONObject response) {
                            try {
                                int resultCode = response.getInt("resultCode");
                                // resultCode 0 means the comment was saved. The list is then
                                // reloaded with the stored item's id, not data_id, and that reload
                                // refills params, replacing this request's keys.
                                if (resultCode == 0) {
                                    // 刷新评论列表
                                   repuestGetVideoRscCmt(usr_id, item.getVid_id());
                                } else {
                                    // Any non-zero resultCode shows a fixed failure message; a
                                    // missing resultCode throws and is only printed.
                                    Toast.makeText(playVedioActivity, "评论失败", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse,
                                                 JSONArray errorArray, String errorString, Throwable throwable) {
                            super.onNewFailure(statusCode, headers, errorResponse, errorArray, errorString,
                                    throwable);
                            Toast.makeText(playVedioActivity, R.string.service_error, Toast.LENGTH_SHORT).show();

                        }
                    });

        }
    }



    /** 分享 */
    private String shareLogo;
    /**
     * Share record fetched from the server; while it is null, showShare fetches it instead of
     * opening the share sheet.
     */
    private GetShareRcs shareRcs;

    /**
     * Platform name passed to OnekeyShare.setPlatform, set by the public showShare overload.
     */
    private String share_Type;
    private String data_name;
    /**
     * Stores the share target and title and builds shareLogo from RSC_URL plus picurl, then
     * continues in showShare(), which may first need a server round trip.
     */
    public void showShare(String platform, String data_name, String picurl) {
        this.data_name = data_name;
        this.shareLogo = httpUrlsParms.RSC_URL + picurl;
        this.share_Type = platform;
        showShare();
    }
    public void showShare() {
        // With no cached record this only starts repuestGetShareRcs; that request's success
        // handler calls showShare again, which then takes the else branch.
        if (this.shareRcs == null) {
            repuestGetShareRcs();
        } else {
            String shareurl = this.shareRcs.getFileurl();
            String userNick = sharedPref.getPrefInstance().getUsrName();
            // Example: data_name "Lesson 1", picurl "a.jpg" and nick "Tom" give "rsc_title=Lesson
            // 1&rsc_type=VIDEOCLIP&picurl=" + RSC_URL + "a.jpg&username=Tom" before encoding.
            String str = "rsc_title=" + data_name + "&rsc_type=VIDEOCLIP&picurl=" + shareLogo
                    + "&username=" + userNick;
            LogUtils.e(httpUrlsParms.SHARE_HTMLURL+"?actiondatas=" + str);
            // NO_WRAP keeps the Base64 output on one line so it fits in a single actiondatas query
            // value; the default flags would insert line breaks.
            str = Base64.encodeToString(
                    str.getBytes(),
                    Base64.NO_WRAP);
            // The link becomes the share page URL carrying the encoded string, replacing the file
            // url read from shareRcs above.
            shareurl = httpUrlsParms.SHARE_HTMLURL + "?actiondatas=" + str;
            OnekeyShare oks = new OnekeyShare();
            // Turns off single sign-on through installed platform clients when ShareSDK
            // authorizes.
            oks.disableSSOWhenAuthorize();
            oks.setPlatform(share_Type);
            oks.setTitle(playVedioActivity.getResources().getString(R.string.app_name));// 分享标题
            oks.setTitleUrl(shareurl);
            oks.setText("一起来RAZ中国学习英语吧！");// 分享内容
            // The image in the share is this fixed logo; the shareLogo built from picurl appears
            // only inside the encoded query string.
            shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_razcn.png";
            oks.setImageUrl(shareLogo);
            oks.setUrl(shareurl);
            oks.setSite("RAZ中国");
            oks.setSiteUrl("www.kidsreading.example");
            oks.show(playVedioActivity);
        }
    }

    /**
     * Shown only while the share record is fetched; the previous instance is passed to
     * showProgressDialog and its return value is kept here.
     */
    private ProgressDialog mDialog;
    private RequestHandle repuestGetShareRcs;

    private void repuestGetShareRcs() {
        if (params != null)
            params.clear();
        else
            params = new HashMap<>();
        params.put("usr_id", usr_id);
        // The share record is requested for the current item's video id, so a cached shareRcs
        // belongs to that item.
        params.put("data_id", item.getVid_id() + "");
        params.put("isRecord", "0");
        params.put("rcd_data_type", "VIDEOCLIP");

        // The dialog opens before the network check, so the no-network branch has to close it
        // again.
        mDialog = uiUtils.showProgressDialog("请稍候...", playVedioActivity, mDialog);
        if (!httpConnectUtils.isOpenNetwork(playVedioActivity)) {
            uiUtils.closeProgressDialog(mDialog);
            Toast.makeText(playVedioActivity, R.string.net_error, Toast.LENGTH_SHORT).show();
        } else {
            repuestGetShareRcs = httpConnectUtils.requestData(playVedioActivity, params, "mob/getShareRcs.ctl",
                    new NewJsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse,
                                              JSONObject response) {
                            // Closed before parsing, so the dialog goes away even when resultCode
                            // is non-zero or missing.
                            uiUtils.closeProgressDialog(mDialog);
                            LogUtils.e("repuestGetUserInfo   " + response.toString());
                            try {
                                int resultCode = response.getInt("resultCode");
                                if (resultCode == 0) {
                                    String datas = response.toString();
                                    LogUtils.e("repuestGetShareRcs  " + datas);
                                    // Caching the parsed record here lets the following showShare
                                    // call build the share instead of fetching again.
                                    shareRcs = JsonUtils.objectFromJson(datas, GetShareRcs.class);
                                    showShare();
                                } else {
                                    Toast.makeText(playVedioActivity, R.string.service_error, Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse,
                                                 JSONArray errorArray, String errorString, Throwable throwable) {
                            super.onNewFailure(statusCode, headers, errorResponse, errorArray, errorString,
                                    throwable);
                            // Closing on failure as well as on success keeps the dialog from
                            // staying on screen.
                            uiUtils.closeProgressDialog(mDialog);
                            Toast.makeText(playVedioActivity, R.string.service_error, Toast.LENGTH_SHORT).show();

                        }
                    });

        }
    }

    /**
     * Cancels the share, comment-list and comment-post requests if started and dismisses the
     * progress dialog; cancel(true) may interrupt a request already running.
     */
    public void onStop() {
        if (repuestGetShareRcs != null)
            repuestGetShareRcs.cancel(true);
        uiUtils.closeProgressDialog(mDialog);
        if (repuestGetVideoRscCmt != null)
            repuestGetVideoRscCmt.cancel(true);
        if (repuestPingLun != null)
            repuestPingLun.cancel(true);
    }

    private RequestHandle repuestClickVideo;

    /**
     * Reports a click on a video, sending the id exactly as given; the response is not used in
     * either outcome.
     */
    public void doClickVideo(String id) { //点击视频
        if (params != null)
            params.clear();
        else
            params = new HashMap<>();
        // 点击数
        params.put("usr_id", usr_id);
        params.put("video_id", id);
        if (!httpConnectUtils.isOpenNetwork(playVedioActivity)) {
            Toast.makeText(playVedioActivity, R.string.net_error, Toast.LENGTH_SHORT).show();
        } else {
            repuestClickVideo = httpConnectUtils.requestData(playVedioActivity, params, "mob/saveVideoClick.ctl",
                    new NewJsonHttpResponseHandler() {



                        // A successful click report needs no UI change, so the response is
                        // ignored.
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse,
                                              JSONObject response) {


                        }

                        @Override
                        public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse,
                                                 JSONArray errorArray, String errorString, Throwable throwable) {
                            // Failures go only through the base handler; no toast is shown for a
                            // click report.
                            super.onNewFailure(statusCode, headers, errorResponse, errorArray, errorString,
                                    throwable);

                        }
                    });


        }
    }
}

/*
 * Hosts a local HTML exercise page for one video item in a WebView and reacts to the calls that
 * page makes through a JavaScript bridge registered as "android". onCreate reads the user id and
 * exercise key from shared preferences, sets up the WebView, sizes the close button, and then
 * loads choose.html with the query string built by getParms. When the page reports a score, a
 * full-screen result dialog is shown. That dialog sends message codes to showResultDialog, which
 * either finishes the activity or picks a share platform and calls showShare. showShare first
 * fetches share resources from the server if none are held yet; the success callback then calls
 * showShare again, which opens the share UI and finishes the activity.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.app.ProgressDialog;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.Dialog_ShowResult;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.GetShareRcs;
import com.obdetia.americanread.model.bean.GetVideoList_videoItem;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VedioExercisesActivity extends BaseActivity {

    /**
     * Screen size in pixels, read once in onCreate and passed to the page as screenX and screenY.
     */
    private int screenX;
    private int screenY;
    /**
     * Progress dialog for the share-resource request. It is closed on success, on failure, when
     * there is no network, and in onStop.
     */
    private ProgressDialog mDialog;
    /**
     * Factor that turns layout design units into pixels. For example, a factor of 1.5 makes the
     * 80-unit close button 120 px.
     */
    private float scaling;
    /**
     * Request parameters for getShareRcs. onStop sets this to null, and repuestGetShareRcs
     * recreates it before filling it.
     */
    HashMap<String,String> params   =  new HashMap<>();
    /**
     * Video item from the launching intent. When it is null, doData loads nothing, but showShare
     * and repuestGetShareRcs still read it directly.
     */
    private GetVideoList_videoItem item;
    private String usr_id;
    private String data_id;
    private String cur_dev_type;
    private String exeid ;
    /**
     * Stays null until the first getShareRcs reply with resultCode 0. showShare uses it to choose
     * between fetching and sharing.
     */
    private GetShareRcs shareRcs;
    /**
     * Handle of the pending share request, kept so onStop can cancel it.
     */
    private RequestHandle repuestGetShareRcs;
    /**
     * Target of the last jumpPage call. It is written on the bridge thread and read by the
     * Runnable posted to the WebView.
     */
    private String exeJupUrl ="";
    /**
     * Share platform name set by the handler just before showShare; it is passed to setPlatform.
     */
    private String shareType;
    /**
     * showShare first sets this to the video logo for the share parameters, then overwrites it
     * with the app icon URL while setting the image.
     */
    private String shareLogo ="";
    private Dialog_ShowResult showDialog;
    //--------------------分享---------------------------
    private Handler showResultDialog = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog sends 1001 to close this screen, and 2001, 2002 or 2003 to share to QQ,
            // WeChat or WeChat Moments. Any other code is ignored.
            switch (msg.what) {
                case 1001:
                    finish();
                    break;
                case 2001:
                    shareType = QQ.NAME;
                    showShare();
                    break;
                case 2002:
                    shareType = Wechat.NAME;
                    showShare();
                    break;
                case 2003:
                    shareType = WechatMoments.NAME;
                    showShare();
                    break;
            }
        }
    };
    @BindView(R.id.wv_play)
    WebView wvPlay;
    @BindView(R.id.faceView_closeH5)
    SimpleDraweeView faceViewCloseH5;
    @BindView(R.id.faceView_guide)
    SimpleDraweeView faceViewGuide;
    /**
     * Starts empty and is set to "EXERCISE" in onCreate; h5JudgeShare and h5JudgeReread use it to
     * choose the dialog's buttons. getParms does not use it and sends data_type=BOOKQUIZ instead.
     */
    String data_type = "";
    @BindView(R.id.relay_mainUi)
    RelativeLayout relayMainUi;

    @Override
    protected int setChildView() {
        return R.layout.activity_vedioexerc;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen here, before initWeb and initHW, because both of them use the
        // bound views.
        ButterKnife.bind(this);
        data_type = "EXERCISE";
        screenX = uiUtils.getScreenWidth(this);
        screenY = uiUtils.getScreenHeight(this);
        usr_id = sharedPref.getPrefInstance().getUsrId();
        exeid = sharedPref.getPrefInstance().getExekey();
        cur_dev_type = "mobile";
        // Null when the extra is missing. Any other Serializable type in that extra makes the cast
        // throw ClassCastException.
        item = (GetVideoList_videoItem) this.getIntent().getSerializableExtra("GetVideoList_videoItem");
        // Settings, bridge and clients are set before doData calls loadUrl, so the first page can
        // already reach window.android.
        initWeb();
        initHW();
        doData();
    }

    //配置
    private void initWeb() {
        WebSettings webSettings = wvPlay.getSettings();
        // Needed so the page's scripts can call the jsConect methods.
        webSettings.setJavaScriptEnabled(true);
        // These two settings exist from API 16. They let the local asset page read other file URLs
        // and reach other origins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }
        webSettings.setBuiltInZoomControls(false);//隐藏内置变焦键盘
        webSettings.setSupportZoom(true);
        //不使用缓存：
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The page sees jsConect as window.android; only methods marked with @JavascriptInterface
        // are exposed to it.
        wvPlay.addJavascriptInterface(new jsConect(), "android");
        wvPlay.setWebChromeClient(new WebChromeClient());
        wvPlay.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load, so the failing resource is not shown.
                handler.cancel();
            }
        });
    }
    private  void initHW(){
        // Sizes the close button to 80 units square and places it 10 units from the left and top.
        // With a factor of 2 that is 160 px square with 20 px margins.
        scaling = uiUtils.getScaling(this);
        uiUtils.setViewWidth(faceViewCloseH5,(int)(scaling*80));
        uiUtils.setViewHeight(faceViewCloseH5,(int)(scaling*80));
        uiUtils.setViewLayoutMargin(faceViewCloseH5,(int)(scaling*10),(int)(scaling*10),0,0);
        faceViewCloseH5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void doData() {
        if(item != null){
            // String concatenation always produces a non-null string here.
            data_id = item.getVid_id()+"";
            if(data_id != null && !"".equals(data_id)){
                String params = getParms();
                // The parameters follow '?', so the page reads them as its query string.
                wvPlay.loadUrl("file:///android_asset/mobileh5/EXERCISE/choose.html?"+params);
            }

        }

    }
    /**
     * The page calls these methods on a WebView background thread, not the UI thread; transPoint
     * moves to the UI thread.
     */
    private  final  class  jsConect{
        //接口2
        @JavascriptInterface
        public void transPoint(final String scroe){
            // The dialog is built and shown on the UI thread.
            runOnUiThread(new Runnable() { public void run() {
            // Runs on the UI thread because of the surrounding runOnUiThread call, so building the
            // dialog here is allowed.
            LogUtils.e("transPoint  "+scroe);
            //判断是否显示分享&又来一次
            boolean isShow = uiUtils.h5JudgeShare(data_type);
            boolean isReread = uiUtils.h5JudgeReread(data_type);
            // A score equal to "999" passes false as the last constructor argument; every other
            // score passes true.
            if (!commonUtils.isEmpty(scroe) && scroe.equals("999")) {
                showDialog = new Dialog_ShowResult(VedioExercisesActivity.this, showResultDialog, scroe, isShow, isReread, false);
            } else {
                showDialog = new Dialog_ShowResult(VedioExercisesActivity.this, showResultDialog, scroe, isShow, isReread, true);
            }
            if (showDialog.isShowing())
                showDialog.dismiss();
            // Sets the dialog window to the full screen width and height before it is shown.
            showDialog.getWindow().setLayout(uiUtils.getScreenWidth(VedioExercisesActivity.this),uiUtils.getScreenHeight(VedioExercisesActivity.this));
            showDialog.show();
            }});
        }

        //接口3，分享页面传值
        @JavascriptInterface
        public void shareAccess(String result){

            // The value is only logged; nothing else uses it.
            LogUtils.e("shareAccess  "+result);
        }
        //接口4，关闭窗口h5传过来的值，这里不需要跳转，没有返回值，原样退出
        @JavascriptInterface
        public void closewindow(){
            // Closes the screen as-is and returns nothing to the caller.
            LogUtils.e("closewindow  ");
            finish();

        }
        //接口5，从H5跳到H5，传递过来的地址
        @JavascriptInterface
        public void jumpPage(final String url){
            LogUtils.e("jumpPage  "+url);
            if(url.length()>11 ){
                exeJupUrl = "file:///android_asset/mobileh5" + url.substring(2);
                LogUtils.e("url  "+url);
                // This call runs on a bridge background thread, so loadUrl is posted to run on the
                // WebView's own thread.
                wvPlay.post(new Runnable() {
                    @Override
                    public void run() {
                        wvPlay.loadUrl(exeJupUrl);
                    }
                });
            }else{
                Toast.makeText(VedioExercisesActivity.this, "练习题跳转错误", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

    }
    //拼接练习页面的URL参数
    private String getParms(){
        // data_id is reused as data_orgn_id and exs_id, islook is sent twice, and every counter is
        // 0. With usr_id "u1" and data_id "42", the string starts
        // "usr_id=u1&data_id=42&islook=0&baseUrlType=3&data_orgn_id=42".
        String  params = "usr_id="+usr_id
                +"&data_id="+data_id
                +"&islook="+0
                +"&baseUrlType="+3
                +"&data_orgn_id="+data_id
                +"&data_orgn_type="+"PHONIC"
                +"&exs_id="+data_id
                +"&screenX="+screenX
                +"&screenY="+screenY
                +"&islook="+0
                +"&ishomework="+0
                +"&exeid="+exeid
                +"&cur_dev_type="+cur_dev_type
                +"&data_type="+"BOOKQUIZ"
                + "&index="+0
                + "&right="+0
                + "&error="+0
                + "&devcode="+ staticParms.devcode
                + "&appVersion="+"RAZCN_ANDROID_"+ staticParms.appVersion
                + "&server="+ httpUrlsParms.BASE_URL;
        params += "&quiz_type="+"VIDEO";
        LogUtils.e("params  "+params);
        return params;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Cancelling the request keeps its callbacks from running, and from opening the share UI,
        // after the screen has stopped.
        super.onStop();
        if(repuestGetShareRcs!=null)
            repuestGetShareRcs.cancel(true);
        uiUtils.closeProgressDialog(mDialog);
        if(params!=null){params=null;};

    }
    private void showShare() {
        // The first call only starts the request. Its success callback stores shareRcs and calls
        // this method again, which then goes on to share.
        if (shareRcs == null) {
            repuestGetShareRcs();
            return;
        }
        String userName = "";

        String tempName = sharedPref.getPrefInstance().getUsrName();
        // When the stored user name is null or empty, the user id is used as the display name.
        if(tempName == null || "".equals(tempName)){
            userName =  sharedPref.getPrefInstance().getUsrId();
        }else {
            userName = tempName;
        }
        shareLogo = httpUrlsParms.RSC_URL + item.getVid_logo();
        String shareParms = "rsc_title=" + item.getVid_name() +
                "&rsc_type=" + "EXERCISE" +
                "&picurl=" + shareLogo +
                "&username=" + userName;
        LogUtils.e(httpUrlsParms.SHARE_HTMLURL + "?actiondatas=" + shareParms);
        // NO_WRAP keeps the Base64 text on one line, so it fits in a single query value.
        String strCode = Base64.encodeToString(shareParms.getBytes(), Base64.NO_WRAP); //编码
        String shareUrl = httpUrlsParms.SHARE_HTMLURL + "?actiondatas=" + strCode;
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(shareType);
        oks.setTitle(getResources().getString(R.string.app_name));
        oks.setTitleUrl(shareUrl);
        oks.setText("一起来RAZ中国学习英语吧！");
        oks.setImageUrl(shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_razcn.png");
        oks.setUrl(shareUrl);
        oks.setSite("RAZ中国");
        oks.setSiteUrl("www.share-site.example");
        oks.show(VedioExercisesActivity.this);
        // The activity finishes right after the share UI is shown, so the exercise screen does not
        // come back afterwards.
        finish();
    }

    private void repuestGetShareRcs() {
        //onStop 会把 params 置空
        if (params == null) {
            params = new HashMap<>();
        }
        params.clear();
        params.put("usr_id",usr_id);
        params.put("data_id",item.getVid_id()+"");
        params.put("isRecord","0");
        params.put("rcd_data_type","VIDEOCLIP");
        // The dialog opens before the network check, so the no-network branch must close it as
        // well.
        mDialog = uiUtils.showProgressDialog("请稍候...", this,  mDialog);

        if (!httpConnectUtils.isOpenNetwork(this)) {
            uiUtils.closeProgressDialog(mDialog);
            Toast.makeText(this,R.string.net_error,Toast.LENGTH_SHORT).show();
            return;
        }
        repuestGetShareRcs =  httpConnectUtils.requestData(this,params, "mob/getShareRcs.ctl",new NewJsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject responseString, JSONObject response) {
                uiUtils.closeProgressDialog(mDialog);
                LogUtils.e("repuestGetUserInfo   "+ response.toString());
                try {
                    // Only resultCode 0 stores the result and shares. Any other code just closes
                    // the dialog, and a reply without resultCode is logged through the
                    // JSONException.
                    if( 0 == response.getInt("resultCode")){
                        String str = response.toString();
                        LogUtils.e("repuestGetShareRcs  "+ str);
                        shareRcs= JsonUtils.objectFromJson(str, GetShareRcs.class);
                        showShare();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject responseString, JSONArray errorResponse,String str,Throwable throwable) {
                super.onNewFailure(statusCode, headers, responseString, errorResponse,str, throwable);
                uiUtils.closeProgressDialog(mDialog);
                Toast.makeText(VedioExercisesActivity.this,R.string.service_error,Toast.LENGTH_SHORT).show();
            }
        });
    }
}

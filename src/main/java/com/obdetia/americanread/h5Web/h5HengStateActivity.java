/*
 * Shows a web page chosen by the 'state' extra in a WebView and returns a result to the caller
 * when the page or the user closes it. onCreate reads the user id, role and exercise key from
 * shared preferences, configures the WebView and picks the URL. State 0 loads a bundled report
 * page with query parameters, states 2 and 3 and the default load server pages, and state 4 loads
 * the caller's 'url' extra. The page's closewindow call reaches hand, which sets result code 120
 * with the page's string and finishes. For state 4, the close button and Back ask for confirmation
 * first and return code 121.
 */
package com.obdetia.americanread.h5Web;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.uiCommon.ui.WarningDialog;

public class h5HengStateActivity extends BaseActivity implements View.OnClickListener{
    private WebView webView;
    /**
     * Server base URL; states 2 and 3 and the default append a path to it, while states 0 and 4
     * replace it.
     */
    String url= httpUrlsParms.WEBURL;
    private SimpleDraweeView faceView_closeMsg;
    private String usr_id;
    private String usr_role;
    private String exeid;
    private int state;//0学生报告,2能量,3过期,4指定url
    private WarningDialog dialog;
    /**
     * Runs on the main looper, where setResult and finish belong; what code 123 carries the page's
     * string as the 'result' extra.
     */
    Handler hand=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==123){
                Intent  intent = new Intent();
                intent.putExtra("result",(String)msg.obj);
                setResult(120, intent);
                finish();
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state=getIntent().getIntExtra("state",0);
        webView=(WebView)findViewById(R.id.webView_userMsg);
        faceView_closeMsg=(SimpleDraweeView) findViewById(R.id.faceView_closeMsg);
        uiUtils.setViewHeight(faceView_closeMsg,(int)(45* uiUtils.getScaling(this)));
        uiUtils.setViewWidth(faceView_closeMsg,(int)(45* uiUtils.getScaling(this)));
        faceView_closeMsg.setOnClickListener(this);
        usr_id =sharedPref.getPrefInstance().getUsrId();
        usr_role=sharedPref.getPrefInstance().getUsrRole();
        exeid=sharedPref.getPrefInstance().getExekey();
        WebSettings settings=webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // File-URL access is granted only for state 0, whose page is a local asset. These setters
        // exist from API 16, hence the version check.
        boolean localReportPage = state==0;
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            settings.setAllowFileAccessFromFileURLs(localReportPage);
            settings.setAllowUniversalAccessFromFileURLs(localReportPage);
        }
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        // LOAD_NO_CACHE makes every load skip the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Pages reach jumpPage and closewindow through the JavaScript object named 'android'.
        webView.addJavascriptInterface(new jsConect(), "android");
        webView.setWebChromeClient(new WebChromeClient());
        // With a WebViewClient installed, links open inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书无效时不加载
            }
        });
        if (state==0){
            url="file:///android_asset/mobileh5/REPORT/report_mob_sturpt_razcn.html?" +getParams_2();
        }else if (state==2){
            // A missing or empty 'num' extra becomes 0, so the page always receives a number.
            String energy=getIntent().getStringExtra("num");
            if (energy==null||"".equals(energy)){
                energy="0";
            }
            url+="mobileh5/DOCINTRO/energy.html?num="+energy;
        }else if (state==3){
            url+="mobileh5/DOCINTRO/expiry.html";
        }else if (state==4){
            url=getIntent().getStringExtra("url");
        }else {
            url+="mobileh5/DOCINTRO/app_doclist_razcn.html?usr_role="+usr_role;
        }
        webView.loadUrl(url);

    }
    private final class jsConect{
        @JavascriptInterface
        public void jumpPage(String url){
            // Only logs the requested URL; no navigation happens.
            LogUtils.e("jumpPage  "+url);
        }
        @JavascriptInterface
        public void closewindow(String result){
            // JavaScript interface methods run on a WebView thread, so the work is handed to hand.
            Message msg=hand.obtainMessage();
            msg.what=123;
            msg.obj=result;
            hand.sendMessage(msg);
        }
    }
    /**
     * Builds the report page's query from the stored user fields, device code, app version and
     * server base URL.
     */
    public String getParams_2() {
        return "usr_id=" +usr_id
                + "&usr_role=" +usr_role
                + "&exeid=" +exeid
                + "&devcode=" + staticParms.devcode
                + "&appVersion=RAZCN_ANDROID_" + staticParms.appVersion
                + "&exeid=" +exeid
                + "&baseUrlType=3"
                + "&server=" + httpUrlsParms.BASE_URL;
    }
    @Override
    protected int setChildView() {
        return R.layout.h5_main_state;
    }
    @Override
    public void onClick(View v) {
        // Only state 4 asks for confirmation; other states close at once without setting a result.
        if (v==faceView_closeMsg){
           if (state==4){
               toClose();
           }else {
               finish();
           }

        }
    }
    @Override
    public boolean onKeyUp(int keyCode,  KeyEvent event) {
        // Back is handled on key release and consumed, in the same way as the close button.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            if (state==4){
                toClose();
            }else {
                finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    /**
     * Only the confirm listener finishes the activity, with result code 121 and an empty intent;
     * the dialog warns that closing during an exam loses data.
     */
    private void toClose(){
        dialog=new WarningDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回值
                Intent intent =new Intent();
                setResult(121,intent);
                finish();
            }
        },"提示","考试正在进行中,关闭将造成数据丢失,确定关闭吗?");
        dialog.show();
    }
}

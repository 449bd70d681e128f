/*
 * Shows a web page in a WebView and never returns a result to the caller. A non-empty 'exeJupUrl'
 * extra is loaded directly, and onCreate returns before the custom WebViewClient is installed.
 * Otherwise the 'state' extra picks the URL: a bundled report page with user query parameters (0),
 * server pages for energy and gold (2), expiry (3), terms (5), agreement (6) or the document list
 * (default), or the caller's 'url' extra (4). The user id, role and exercise key used in query
 * strings come from shared preferences.
 */
package com.obdetia.americanread.h5Web;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;

public class h5MainStateActivity extends BaseActivity implements View.OnClickListener{
    private WebView webView;
    /**
     * Server base URL; most states append a page path, while state 0, state 4 and exeJupUrl
     * replace it.
     */
    String url= httpUrlsParms.WEBURL;
    private ImageView faceView_closeMsg;
    private String usr_id;
    private String usr_role;
    private String exeid;
    private int state;//0学生报告,2能量积分,3过期,4指定url,5服务条款,6服务协议
    /**
     * Optional direct URL from the launching intent; when non-empty, it takes precedence over
     * state.
     */
    private String exeJupUrl="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         state=getIntent().getIntExtra("state",0);
        exeJupUrl=getIntent().getStringExtra("exeJupUrl");
        webView=(WebView)findViewById(R.id.webView_userMsg);
        faceView_closeMsg=(ImageView) findViewById(R.id.faceView_closeMsg);
        uiUtils.setViewHeight(faceView_closeMsg,(int)(45* uiUtils.getScaling(this)));
        uiUtils.setViewWidth(faceView_closeMsg,(int)(45* uiUtils.getScaling(this)));
        faceView_closeMsg.setOnClickListener(this);
        usr_id =sharedPref.getPrefInstance().getUsrId();
        usr_role=sharedPref.getPrefInstance().getUsrRole();
        exeid=sharedPref.getPrefInstance().getExekey();
        WebSettings settings=webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Local file access is granted only for the bundled report page, that is, state 0 with no
        // exeJupUrl.
        boolean localReportPage = state==0 && commonUtils.isEmpty(exeJupUrl);
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            settings.setAllowFileAccessFromFileURLs(localReportPage);
            settings.setAllowUniversalAccessFromFileURLs(localReportPage);
        }
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.addJavascriptInterface(new jsConect(), "android");
        webView.setWebChromeClient(new WebChromeClient());
        // This early return leaves the page loading with the default WebView handling.
        if (!commonUtils.isEmpty(exeJupUrl)){
          url=exeJupUrl;
          webView.loadUrl(url);
          return;
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书无效时不加载
            }
        });
        if (state==0){
            url="file:///android_asset/mobileh5/REPORT/report_mob_sturpt_razcn.html?" +getParams_2();
        }else if (state==2){
            // Missing or empty 'num' and 'gold' extras default to 0; e.g. no extras gives
            // energy.html?num=0&gold=0.
            String energy=getIntent().getStringExtra("num");
            String gold=getIntent().getStringExtra("gold");
            if (energy==null||"".equals(energy)){
                energy="0";
            }
            if (gold==null||"".equals(gold)){
                gold="0";
            }
            url+="mobileh5/DOCINTRO/energy.html?num="+energy+"&gold="+gold;
        }else if (state==3){
            url+="mobileh5/DOCINTRO/expiry.html";
        }else if (state==4){
            // State 4 loads the caller's URL exactly as given.
            url=getIntent().getStringExtra("url");
        }else if (state==5){//服务条款
            url+="mobileh5/DOCINTRO/app_intro_policy_cn.html";
        }else if (state==6){//服务协议
            url+="mobileh5/DOCINTRO/app_agreement.html";
        } else {
            url+="mobileh5/DOCINTRO/app_doclist_razcn.html?usr_role="+usr_role;
        }
        webView.loadUrl(url);
    }
    private final class jsConect{
        @JavascriptInterface
        public void jumpPage(String url){
            LogUtils.e("jumpPage  "+url);
        }
    }
    /**
     * Same query as the report page's; it is used only for state 0.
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
        // The close button finishes without setting a result.
        if (v==faceView_closeMsg){
            finish();
        }
    }

}

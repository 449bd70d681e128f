/*
 * Shows a single WebView filled with an inline HTML page instead of a fetched URL. The page holds
 * only a status line and a hidden form that posts fixed fields to an external HTTPS endpoint. No
 * bridge or WebView client is set on this screen.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.ui.BaseActivity;

/**
 * 模拟浏览器跳转
 * */

public class WebActivity extends BaseActivity{

    /**
     * Filled in by ButterKnife.bind in onCreate; until then it is null.
     */
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int setChildView() {
        // The layout has to contain a WebView with id web_view, or binding fails.
        return R.layout.activity_webview;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bind must run before loadDataWithBaseURL, because webView is still null before it.
        // The base URL and history URL are both null, so the page has no origin of its own, and
        // the form's absolute action URL is what decides where the POST goes.
        ButterKnife.bind(this);
        // Renders an inline page whose script submits forwardForm by POST as soon as the page is
        // parsed. The user sees only the "交易处理中..." text until the response replaces it. All
        // hidden field names and values are fixed in this string and are sent exactly as written.
        // The encoding argument sets UTF-8 so the Chinese text and the cust_nm value show correctly.
        // loadDataWithBaseURL takes the markup as is, neither as URL-style text nor as base64.
        webView.loadDataWithBaseURL(null,
                "<html>" +
                "<head>" +
                        "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" pageEncoding=\"utf-8\" />" +
                        "<title>loading</title>" +
                        "<style type=\"text/css\">" +
                        "body" +
                        "{" +
                        "margin:200px auto;" +
                        "font-family: \"宋体\", Arial;" +
                        "font-size: 12px;" +
                        "color: #369;" +
                        "text-align: center;" +
                        "}" +
                        "#1" +
                        "{height:auto; width:78px; margin:0 auto;}" +
                        "#2" +
                        "{height:auto; width:153px; margin:0 auto;}" +
                        "vertical-align: bottom;" +
                        "}" +
                        "</style>" +
                "</head>" +
                "<body>" +
                        "<div id=\"3\">交易处理中...</div>" +
                        "<form name=\"forwardForm\" " +
                              "action=\"https://jzh-test.fuiou.com/jzh//app/appWebReg.action\" " +
                              "method=\"POST\"" +
                        ">" +
                            "  <input type=\"hidden\" name=\"capAcntNo\" value=\"6200000000000000000\"/>" +
                            "  <input type=\"hidden\" name=\"back_notify_url\" value=\"http://203.0.113.10:8185/bankcustody/appWebRegCallBack.do\"/>" +
                            "  <input type=\"hidden\" name=\"user_id_from\" value=\"\"/>" +
                            "  <input type=\"hidden\" name=\"certif_tp\" value=\"0\"/>" +
                            "  <input type=\"hidden\" name=\"ver\" value=\"0.44\"/>" +
                            "  <input type=\"hidden\" name=\"city_id\" value=\"\"/>" +
                            "  <input type=\"hidden\" name=\"email\" value=\"\"/>" +
                            "  <input type=\"hidden\" name=\"page_notify_url\" value=\"http://203.0.113.10:8185/bankcustody/\"/>" +
                            "  <input type=\"hidden\" name=\"mchnt_cd\" value=\"MERCHANT_CODE_PLACEHOLDER\"/>" +
                            "  <input type=\"hidden\" name=\"cust_nm\" value=\"张三\"/>" +
                            "  <input type=\"hidden\" name=\"certif_id\" value=\"110000000000000000\"/>" +
                            "  <input type=\"hidden\" name=\"parent_bank_id\" value=\"0105\"/>" +
                            "  <input type=\"hidden\" name=\"signature\" value=\"SIGNATURE_PLACEHOLDER\"/>" +
                            "  <input type=\"hidden\" name=\"mchnt_txn_ssn\" value=\"1610201707040000003\"/>" +
                            "  <input type=\"hidden\" name=\"mobile_no\" value=\"13800000000\"/>" +
                            "  <input type=\"hidden\" name=\"bank_nm\" value=\"\"/>" +
                        "</form>" +
                        "<SCRIPT LANGUAGE=\"Javascript\">" +
                            "    document.forwardForm.submit();" +
                        "</SCRIPT>" +
                "</body>" +
            "</html>"
                ,"text/html","UTF-8",null);
    }
}

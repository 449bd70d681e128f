/*
 * Plays a learning resource inside a WebView. The resource is described by a JSON H5PostData
 * extra, and the activity loads one of the bundled HTML pages under android_asset/mobileh5, chosen
 * by resource type, with a query that getParms builds from activity fields. The page reports back
 * through the jsConect bridge. transPoint hands over a Base64 JSON result, and doResultPoints
 * turns it into a result dialog, a result activity, or EventBus posts followed by finish. Dialog
 * choices reach the showResultDialog Handler, which can rerun the page or start sharing; showShare
 * fetches share data once via repuestGetShareRcs, then calls itself again to open the share panel.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.Dialog_ShowResult;
import com.obdetia.americanread.common.utils.AnimationUtil;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.EventBusPostBean;
import com.obdetia.americanread.model.bean.EventBusYuYinBean;
import com.obdetia.americanread.model.bean.GetShareRcs;
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.bean.ReadBookResult;
import com.obdetia.americanread.model.bean.WeiXinLogin;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;

import cz.msebera.android.httpclient.Header;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are set in onCreate and read later by getParms, doResultPoints and showShare. Each
 * type branch in onCreate must therefore finish adjusting data_id, data_type and data_orgn_type
 * before it calls getParms.
 */
public class h5ComPlayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Screen size in pixels, passed to the page as screenX and screenY.
     */
    private int screenY;
    private int screenX;
    private String usr_id;
    /**
     * Resource id taken from rsc_id. Several exercise branches in onCreate overwrite it with
     * data_orgn_id before it goes to the page and to the share request.
     */
    private String data_id;
    /**
     * Id of the item the resource belongs to. It falls back to data_id when the extra leaves it
     * empty, so it is non-empty whenever data_id is.
     */
    private String data_orgn_id;
    private String data_orgn_type;
    /**
     * Copied from data_id before any type branch rewrites data_id, so the page receives the
     * original rsc_id as exs_id.
     */
    private String exs_id;
    /**
     * "1" selects the homework form of the share request. It defaults to "0" when empty, so the
     * equals call in showShare does not meet null.
     */
    private String ishomework;
    private String exeid;
    private String cur_dev_type;
    private String data_type;
    private String data_name;
    /**
     * Keeps the rsc_type from the extra even when course exercises replace data_type, and it is
     * the type showShare reports to the share page.
     */
    private String secoundType;
    private String data_logo;
    /**
     * Platform name set by the Handler just before showShare. It stays set across the network
     * round trip, so the second showShare call still uses it.
     */
    private String shareType;
    private WebView webView;
    private SimpleDraweeView faceView_closeH5Ebook;
    private boolean isPunchClock;
    private boolean isCourse;
    private int pck_id;
    private ProgressDialog mDialog;
    /**
     * Handle of the pending share-data request, kept so onStop can cancel it.
     */
    private RequestHandle repuestGetShareRcs;
    /**
     * Share data from the server. It is null until the first successful request, and whether it is
     * set decides if showShare fetches or shares.
     */
    private GetShareRcs shareRcs;
    /**
     * Target of jumpPage, held in a field so the Runnable posted to the WebView can read it.
     */
    private String exeJupUrl;
    private String single;
    /**
     * 1 marks a view-only run. It comes from the extra and is forced to 1 for guests and by the
     * re-read action; doResultPoints then shows the dialog with "999" instead of the score.
     */
    private int islook;
    private String itm_cust;
    private String write;
    /**
     * Last result parsed in transPoint. It keeps its previous value when a later payload fails to
     * decode.
     */
    ReadBookResult readResult;
    private RelativeLayout rl_dlkp;
    private LinearLayout ll_bjgm;
    private RelativeLayout rl_count;
    private ImageView iv_dl_face;
    private H5PostData bean;
    /**
     * Raw Base64 string last passed to transPoint, forwarded unchanged in EventBusPostBean and to
     * the result page.
     */
    String points;
    private Dialog_ShowResult showDialog;
    private TextView tv_word;

    /**
     * shareLogo starts empty, so types that set no logo (USER_UPLOAD, LESITEM) add an empty picurl
     * rather than "null". readResult starts null, so doResultPoints can tell that no result was
     * parsed.
     */
    public h5ComPlayActivity() {
        this.shareLogo = "";
        this.exeJupUrl = "";
        this.readResult = null;
        // Actions chosen in the result dialog: close, re-read, or share to a platform
        this.showResultDialog = new Handler() {
            // Handler() binds to the looper of the thread that constructs the activity, which is
            // the main thread for activities. Messages from the dialog, and the sendEmptyMessage
            // in onMessage, are therefore handled there.
            public void handleMessage(final Message msg) {
                switch (msg.what) {
                    case 1001: {
                        h5ComPlayActivity.this.finish();
                        break;
                    }
                    case 1002: {
                        // Setting view-only mode before reRead() sends the next non-course result
                        // to the "999" dialog instead of posting points again.
                        h5ComPlayActivity.this.islook = 1;
                        h5ComPlayActivity.this.webView.loadUrl("javascript:reRead()");
                        break;
                    }
                    case 2001: {
                        h5ComPlayActivity.this.shareType = QQ.NAME;
                        h5ComPlayActivity.this.showShare();
                        break;
                    }
                    case 2002: {
                        h5ComPlayActivity.this.shareType = Wechat.NAME;
                        h5ComPlayActivity.this.showShare();
                        break;
                    }
                    case 2003: {
                        h5ComPlayActivity.this.shareType = WechatMoments.NAME;
                        h5ComPlayActivity.this.showShare();
                        break;
                    }
                }
            }
        };
    }

    private String shareLogo;
    private Handler showResultDialog;

    /**
     * Parses the extra, sizes the close button, configures the WebView and then loads at most one
     * asset page chosen by data_type. An unknown type, including the null type left by an empty
     * extra, loads nothing.
     */
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenX = uiUtils.getScreenWidth(this);
        screenY = uiUtils.getScreenHeight(this);
        this.usr_id = sharedPref.getPrefInstance().getUsrId();
        final Bundle bundle = this.getIntent().getExtras();
        final String rscmsg = bundle.getString("rscmsg");
        this.isPunchClock = bundle.getBoolean("isPunchClock");
        this.pck_id = bundle.getInt("pck_id", 0);
        LogUtils.e("rscmsg :  " + rscmsg);
        // The extra's rsc_id and rsc_type become data_id and data_type, while its data_id and
        // data_type become the origin fields.
        if (!commonUtils.isEmpty(rscmsg)) {
            this.bean = JsonUtils.objectFromJson(rscmsg, H5PostData.class);
            this.data_orgn_id = bean.getData_id();
            this.data_orgn_type = bean.getData_type();
            this.data_id = bean.getRsc_id();
            this.data_name = bean.getRsc_name();
            this.data_logo = bean.getRsc_logo();
            this.data_type = bean.getRsc_type();
            this.secoundType = bean.getRsc_type();
            this.ishomework = bean.getIshomework();
            this.single = bean.getSingle();
            this.islook = bean.getIslook();
            this.itm_cust = bean.getItm_cust();
            this.write = bean.getWrite();
            this.isCourse = bean.isCourse();
            // finish() does not end onCreate; the view and WebView setup below still runs before
            // the activity closes.
            if (commonUtils.isEmpty(this.data_id) || commonUtils.isEmpty(this.data_type)) {
                Toast.makeText(this, "打开失败", Toast.LENGTH_SHORT).show();
                this.finish();
            }
        } else {
            Toast.makeText(this, "打开失败", Toast.LENGTH_SHORT).show();
            this.finish();
        }
        this.rl_dlkp = findViewById(R.id.rl_dlkp);
        this.ll_bjgm = findViewById(R.id.ll_bjgm);
        this.rl_count = findViewById(R.id.rl_count);
        this.tv_word = findViewById(R.id.tv_word);
        this.iv_dl_face = findViewById(R.id.iv_dl_face);
        webView = this.findViewById(R.id.webView_ebook);
        faceView_closeH5Ebook = this.findViewById(R.id.faceView_closeH5Ebook);
        final float screenScaling = uiUtils.getScaling(this);
        // Sizes follow uiUtils.getScaling, with each product truncated by the int cast. At a
        // scaling of 1.5 the close button gets 27 px top and left margins and a 120 by 120 px
        // size.
        uiUtils.setViewLayoutMargin(faceView_closeH5Ebook, (int) (screenScaling * 18.0f), (int) (screenScaling * 18.0f), 0, 0);
        uiUtils.setViewHeight(faceView_closeH5Ebook, (int) (80.0f * screenScaling));
        uiUtils.setViewWidth(faceView_closeH5Ebook, (int) (80.0f * screenScaling));
        this.faceView_closeH5Ebook.setOnClickListener(this);
        final WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 16) {
            mWebSettings.setAllowFileAccessFromFileURLs(true);
            mWebSettings.setAllowUniversalAccessFromFileURLs(true);
        }
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setSupportZoom(true);
        // 2 is WebSettings.LOAD_NO_CACHE, so pages and their requests are fetched rather than
        // served from the WebView cache.
        mWebSettings.setCacheMode(2);
        // The page calls the @JavascriptInterface methods of jsConect as
        // window.android.methodName(...).
        webView.addJavascriptInterface(new jsConect(), "android");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            // Cancelling the handler stops any load whose certificate fails validation instead of
            // continuing to the page.
            public void onReceivedSslError(final WebView view, final SslErrorHandler sslErrorHandler, final SslError sslError) {
                sslErrorHandler.cancel();
            }
        });
        // Must run before the type branches, because several exercise branches copy data_orgn_id
        // into data_id and getParms sends it as data_orgn_id.
        if (commonUtils.isEmpty(this.data_orgn_id)) {
            this.data_orgn_id = this.data_id;
        }
        // Guests start every run in view-only mode.
        if (staticParms.ifGuest) {
            this.islook = 1;
        }
        if (commonUtils.isEmpty(this.ishomework)) {
            this.ishomework = "0";
        }
        // exeid comes from shared preferences and cur_dev_type is fixed; getParms is the only
        // reader of both.
        this.exeid = sharedPref.getPrefInstance().getExekey();
        this.cur_dev_type = "mobile";
        this.exs_id = this.data_id;
        // EBOOK resources are not played here: the activity shows a failure toast and closes
        // without loading a page.
        if ("EBOOK".equals(this.data_type)) {
            Toast.makeText(this, "资源打开失败", Toast.LENGTH_SHORT).show();
            this.finish();
        } else if ("PHONIC".equals(this.data_type)) {
            if (commonUtils.isEmpty(this.data_orgn_type)) {
                this.data_orgn_type = "PHONIC";
            }
            this.shareLogo = httpUrlsParms.RSC_URL + this.data_logo;
            final String params = this.getParms();
            this.webView.loadUrl("file:///android_asset/mobileh5/PHONIC/index_phonic.html?" + params);
        } else if ("PHONIC_PHONIC".equals(this.data_type)) {
            if (commonUtils.isEmpty(this.data_orgn_type)) {
                this.data_orgn_type = "PHONIC_PHONIC";
            }
            this.shareLogo = httpUrlsParms.RSC_URL + this.data_logo;
            final String params = this.getParms();
            this.webView.loadUrl("file:///android_asset/mobileh5/PHONIC/index_phonic.html?" + params);
        } else if ("PHONIC_GROUP".equals(this.data_type)) {
            if (commonUtils.isEmpty(this.data_orgn_type)) {
                this.data_orgn_type = "PHONIC_GROUP";
            }
            this.shareLogo = httpUrlsParms.RSC_URL + this.data_logo;
            final String params = this.getParms();
            this.webView.loadUrl("file:///android_asset/mobileh5/PHONIC/index_group.html?" + params);
        } else if ("PHONIC_ROLL".equals(this.data_type)) {
            if (commonUtils.isEmpty(this.data_orgn_type)) {
                this.data_orgn_type = "PHONIC_ROLL";
            }
            this.shareLogo = httpUrlsParms.RSC_URL + this.data_logo;
            final String params = this.getParms();
            this.webView.loadUrl("file:///android_asset/mobileh5/PHONIC/index_roll.html?" + params);
        } else if ("ABOOK".equals(this.data_type)) {
            if (commonUtils.isEmpty(this.data_orgn_type)) {
                this.data_orgn_type = "ABOOK";
            }
            this.shareLogo = httpUrlsParms.RSC_URL + this.data_logo;
            final String params = this.getParms();
            this.webView.loadUrl("file:///android_asset/mobileh5/VIDEO/index.html?" + params);
        } else if ("CONVERSITION".equals(this.data_type)) {
            if (commonUtils.isEmpty(this.data_orgn_type)) {
                this.data_orgn_type = "CONVERSITION";
            }
            this.shareLogo = httpUrlsParms.RSC_URL + this.data_logo;
            final String params = this.getParms();
            this.webView.loadUrl("file:///android_asset/mobileh5/VIDEO/index.html?" + params);
        } else if ("VOCABULARYCARD".equals(this.data_type)) {
            if (commonUtils.isEmpty(this.data_orgn_type)) {
                this.data_orgn_type = "VOCABULARYCARD";
            }
            this.shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_vacabularycard.png";
            final String params = this.getParms();
            this.webView.loadUrl("file:///android_asset/mobileh5/VOCABULARYCARD/index.html?" + params);
        } else if ("WORDSPELL".equals(this.data_type) || "VOCABULARY".equals(this.data_type)) {
            if (commonUtils.isEmpty(this.data_orgn_type)) {
                this.data_orgn_type = "WORDSPELL";
            }
            this.shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_vacabulary.png";
            final String params = this.getParms();
            this.webView.loadUrl("file:///android_asset/mobileh5/WORDSPELL/index.html?" + params);
        } else if ("GAME_BEATMOUSE".equals(this.data_type)) {
            if (commonUtils.isEmpty(this.data_orgn_type)) {
                this.data_orgn_type = "GAME_BEATMOUSE";
            }
            this.shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_gmbeatmouse.png";
            final String params = this.getParms();
            this.webView.loadUrl("file:///android_asset/mobileh5/GAME/BEATMOUSE/index.html?" + params);
        } else if ("GAME_LINKTOUCH".equals(this.data_type)) {
            if (commonUtils.isEmpty(this.data_orgn_type)) {
                this.data_orgn_type = "GAME_LINKTOUCH";
            }
            this.shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_gmlinktouch.png";
            final String params = this.getParms();
            this.webView.loadUrl("file:///android_asset/mobileh5/GAME/LINKTOUCH/index.html?" + params);
        } else if ("GAME_PUZZLEBOBBLE".equals(this.data_type)) {
            if (commonUtils.isEmpty(this.data_orgn_type)) {
                this.data_orgn_type = "GAME_PUZZLEBOBBLE";
            }
            this.shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_gmpuzzlebobble.png";
            final String params = this.getParms();
            this.webView.loadUrl("file:///android_asset/mobileh5/GAME/PUZZLEBOBBLE/index.html?" + params);
        } else if ("EXERCISE_choose".equals(this.data_type)) {
            if (commonUtils.isEmpty(this.data_orgn_type)) {
                this.data_orgn_type = "EXERCISE_choose";
            }
            this.shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/img_excersize.png";
            // For course exercises the page receives the origin item's type and id as data_type
            // and data_id, while exs_id still carries the rsc_id.
            if (this.isCourse) {
                this.data_type = this.data_orgn_type;
                this.data_id = this.data_orgn_id;
            }
            final String params = this.getParms();
            this.webView.loadUrl("file:///android_asset/mobileh5/EXERCISE/choose.html?" + params);
        } else if ("EXERCISE_QUESTION".equals(this.data_type)) {
            if (commonUtils.isEmpty(this.data_orgn_type)) {
                this.data_orgn_type = "EXERCISE_choose";
            }
            this.shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_excersize.png";
            if (this.isCourse) {
                this.data_type = this.data_orgn_type;
                this.data_id = this.data_orgn_id;
            }
            final String params = this.getParms();
            this.webView.loadUrl("file:///android_asset/mobileh5/EXERCISE/choose.html?" + params);
        } else if ("EXERCISE_drag".equals(this.data_type)) {
            if (commonUtils.isEmpty(this.data_orgn_type)) {
                this.data_orgn_type = "EXERCISE_drag";
            }
            this.shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_excersize.png";
            // This branch and the exercise branches after it replace data_id with data_orgn_id
            // whether or not isCourse is set. The repeated assignment inside the isCourse block
            // then changes only data_type.
            this.data_id = this.data_orgn_id;
            if (this.isCourse) {
                this.data_type = this.data_orgn_type;
                this.data_id = this.data_orgn_id;
            }
            final String params = this.getParms();
            this.webView.loadUrl("file:///android_asset/mobileh5/EXERCISE/drag.html?" + params);
        } else if ("EXERCISE_fill".equals(this.data_type)) {
            if (commonUtils.isEmpty(this.data_orgn_type)) {
                this.data_orgn_type = "EXERCISE_fill";
            }
            this.shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_excersize.png";
            this.data_id = this.data_orgn_id;
            if (this.isCourse) {
                this.data_type = this.data_orgn_type;
                this.data_id = this.data_orgn_id;
            }
            final String params = this.getParms();
            this.webView.loadUrl("file:///android_asset/mobileh5/EXERCISE/fill.html?" + params);
        } else if ("EXERCISE_judge".equals(this.data_type)) {
            if (commonUtils.isEmpty(this.data_orgn_type)) {
                this.data_orgn_type = "EXERCISE_judge";
            }
            this.shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_excersize.png";
            this.data_id = this.data_orgn_id;
            if (this.isCourse) {
                this.data_type = this.data_orgn_type;
                this.data_id = this.data_orgn_id;
            }
            final String params = this.getParms();
            this.webView.loadUrl("file:///android_asset/mobileh5/EXERCISE/judge.html?" + params);
        } else if ("EXERCISE_link".equals(this.data_type)) {
            if (commonUtils.isEmpty(this.data_orgn_type)) {
                this.data_orgn_type = "EXERCISE_link";
            }
            this.shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_excersize.png";
            this.data_id = this.data_orgn_id;
            if (this.isCourse) {
                this.data_type = this.data_orgn_type;
                this.data_id = this.data_orgn_id;
            }
            final String params = this.getParms();
            this.webView.loadUrl("file:///android_asset/mobileh5/EXERCISE/link.html?" + params);
        } else if ("EXERCISE_reorder".equals(this.data_type)) {
            if (commonUtils.isEmpty(this.data_orgn_type)) {
                this.data_orgn_type = "EXERCISE_reorder";
            }
            this.shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_excersize.png";
            this.data_id = this.data_orgn_id;
            if (this.isCourse) {
                this.data_type = this.data_orgn_type;
                this.data_id = this.data_orgn_id;
            }
            final String params = this.getParms();
            this.webView.loadUrl("file:///android_asset/mobileh5/EXERCISE/reorder.html?" + params);
        } else if ("EXERCISE_write".equals(this.data_type)) {
            if (commonUtils.isEmpty(this.data_orgn_type)) {
                this.data_orgn_type = "EXERCISE_write";
            }
            this.shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_excersize.png";
            this.data_id = this.data_orgn_id;
            if (this.isCourse) {
                this.data_type = this.data_orgn_type;
                this.data_id = this.data_orgn_id;
            }
            final String params = this.getParms();
            this.webView.loadUrl("file:///android_asset/mobileh5/EXERCISE/write.html?" + params);
        } else if ("BOOKQUIZ".equals(this.data_type)) {
            if (commonUtils.isEmpty(this.data_orgn_type)) {
                this.data_orgn_type = "BOOKQUIZ";
            }
            this.shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_excersize.png";
            this.data_id = this.data_orgn_id;
            if (this.isCourse) {
                this.data_type = this.data_orgn_type;
                this.data_id = this.data_orgn_id;
            }
            final String params = this.getParms();
            this.webView.loadUrl("file:///android_asset/mobileh5/EXERCISE/choose.html?" + params);
        } else if ("MUSIC".equals(this.data_type)) {
            if (commonUtils.isEmpty(this.data_orgn_type)) {
                this.data_orgn_type = "MUSIC";
            }
            this.shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_music.png";
            final String params = this.getParms();
            this.webView.loadUrl("file:///android_asset/mobileh5/MUSIC1/index.html?" + params);
        } else if ("USER_UPLOAD".equals(this.data_type) || "LESITEM".equals(this.data_type)) {
            if (commonUtils.isEmpty(this.data_orgn_type)) {
                this.data_orgn_type = this.data_type;
            }
            final String params = this.getParms();
            this.webView.loadUrl("file:///android_asset/mobileh5/EBOOKPDF/pdfview.html?" + params);
        } else if ("CUSTWRT".equals(this.data_type)) {
            if (commonUtils.isEmpty(this.data_orgn_type)) {
                this.data_orgn_type = "CUSTWRT";
            }
            this.shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/img_custwrite.png";
            String params = this.getParms();
            // The whole string, including itm_cust and the optional write text, is then
            // Base64-encoded with NO_WRAP into a single actiondatas parameter. The other branches
            // append their query as is.
            params = params + "&content=" + this.itm_cust;
            // write_content is added only for a non-null, non-empty write value.
            if (this.write != null && !"".equals(this.write)) {
                params = params + "&write_content=" + this.write;
            }
            final String url = "file:///android_asset/mobileh5/CUSTWRT_WRITE/write.html?actiondatas=" + Base64.encodeToString(params.getBytes(), Base64.NO_WRAP);
            LogUtils.e("loadUrl  file:///android_asset/mobileh5/CUSTWRT_WRITE/write.html?" + params);
            this.webView.loadUrl(url);
        }
    }

    /**
     * Reads the fields at call time, so it sends whatever the calling branch has set; index, right
     * and error start at 0 and baseUrlType is fixed at 3. Example: with usr_id "u1" the string
     * starts "usr_id=u1&data_id=" and ends with "&server=" plus BASE_URL. An empty single adds
     * nothing, while single "1" appends "&single=1".
     */
    private String getParms() {
        String params = "usr_id=" + this.usr_id + "&data_id=" + this.data_id + "&islook=" + this.islook + "&baseUrlType=3&data_orgn_id=" + this.data_orgn_id + "&data_orgn_type=" + this.data_orgn_type + "&exs_id=" + this.exs_id + "&screenX=" + screenX + "&screenY=" + screenY + "&ishomework=" + this.ishomework + "&exeid=" + this.exeid + "&cur_dev_type=" + this.cur_dev_type + "&data_type=" + this.data_type + "&index=0&right=0&error=0&devcode=" + staticParms.devcode + "&appVersion=RAZCN_ANDROID_" + staticParms.appVersion + "&server=" + httpUrlsParms.BASE_URL;
        if (!commonUtils.isEmpty(this.single)) {
            params = params + "&single=" + this.single;
        }
        LogUtils.e("params  " + params);
        return params;
    }

    /**
     * Decides what follows a finished run. Course runs open H5CourseShowResultActivity, unless the
     * "read last" preference is on and the parsed result has day_finished, day_show_survey or
     * course_finished equal to 1. In that case doOver and the points are posted on EventBus and
     * the activity closes. Example: values 0, 0, 1 lead to the posts and finish, while 0, 0, 0
     * opens the result page. Non-course runs show a full-screen Dialog_ShowResult.
     */
    private void doResultPoints() {
        // Both flags are computed from data_type, which course exercises may have rewritten in
        // onCreate.
        final boolean ifShare = uiUtils.h5JudgeShare(this.data_type);
        final boolean ifReread = uiUtils.h5JudgeReread(this.data_type);
        if (this.isCourse) {
            if (sharedPref.getPrefInstance().getIsReadLast() && readResult != null) {
                if (readResult.getDay_finished() != 1) {
                    if (readResult.getDay_show_survey() != 1) {
                        if (readResult.getCourse_finished() != 1) {
                            toResultPage(ifShare, ifReread, points);
                        } else {
                            final EventBusYuYinBean bean = new EventBusYuYinBean("doOver");
                            EventBus.getDefault().post(bean);
                            final EventBusPostBean postBean = new EventBusPostBean(points);
                            EventBus.getDefault().post(postBean);
                            this.finish();
                        }
                    } else {
                        final EventBusYuYinBean bean = new EventBusYuYinBean("doOver");
                        EventBus.getDefault().post(bean);
                        final EventBusPostBean postBean = new EventBusPostBean(points);
                        EventBus.getDefault().post(postBean);
                        this.finish();
                    }
                } else {
                    final EventBusYuYinBean bean = new EventBusYuYinBean("doOver");
                    EventBus.getDefault().post(bean);
                    final EventBusPostBean postBean = new EventBusPostBean(points);
                    EventBus.getDefault().post(postBean);
                    this.finish();
                }
            } else {
                toResultPage(ifShare, ifReread, points);
            }
        } else {
            // A points value of "999", or view-only mode, gets the dialog with "999", no share
            // option and no points post. Otherwise the points are posted first, and the dialog
            // shows readResult's score with the share and re-read flags.
            if (points.equals("999") || this.islook == 1) {
                showDialog = new Dialog_ShowResult(this, this.showResultDialog, "999", false, true, false);
            } else {
                final EventBusPostBean postBean2 = new EventBusPostBean(points);
                EventBus.getDefault().post(postBean2);
                showDialog = new Dialog_ShowResult(this, this.showResultDialog, String.valueOf(readResult.getScore()), ifShare, ifReread, true);
            }
            if (showDialog.isShowing()) {
                showDialog.dismiss();
            }
            // The dialog is sized to the full screen width and height before it is shown.
            showDialog.getWindow().setLayout(uiUtils.getScreenWidth(this), uiUtils.getScreenHeight(this));
            showDialog.show();
        }
    }

    /**
     * The result page receives both flags, the raw points string, data_id as book_id and the whole
     * H5PostData. This activity stays open behind it.
     */
    private void toResultPage(final boolean ifShare, final boolean ifReread, final String points) {
        final Intent intent = new Intent(this, H5CourseShowResultActivity.class);
        intent.putExtra("ifShare", ifShare);
        intent.putExtra("ifReread", ifReread);
        intent.putExtra("points", points);
        intent.putExtra("book_id", this.data_id);
        intent.putExtra("H5PostData", bean);
        this.startActivity(intent);
    }

    /**
     * One share takes two calls. The first call, made while shareRcs is unset, only starts
     * repuestGetShareRcs, whose success handler stores shareRcs and calls back here. The second
     * call builds the share URL, opens the share panel for shareType and finishes the activity.
     */
    private void showShare() {
        if (this.shareRcs == null) {
            // For homework the origin item id is sent as orgn_id; otherwise null is sent.
            // homestatus is 0 in both calls.
            if (this.ishomework.equals("1")) {
                this.repuestGetShareRcs(this.data_type, 0, this.data_id, this.data_orgn_id, this.usr_id);
            } else {
                this.repuestGetShareRcs(this.data_type, 0, this.data_id, null, this.usr_id);
            }
        } else {
            // Exercise subtypes collapse to one type for the share page, e.g. "EXERCISE_fill"
            // becomes "EXERCISE". BOOKQUIZ types are also sent as EXERCISE.
            String newSecoundType = this.secoundType;
            if (newSecoundType.startsWith("EXERCISE")) {
                newSecoundType = "EXERCISE";
            } else if (newSecoundType.startsWith("BOOKQUIZ")) {
                newSecoundType = "EXERCISE";
            }
            String username = sharedPref.getPrefInstance().getUsrName();
            // An empty stored user name falls back to the user id.
            if ("".equals(username)) {
                username = sharedPref.getPrefInstance().getUsrId();
            }
            String encode = "rsc_title=" + this.data_name + "&rsc_type=" + newSecoundType + "&picurl=" + this.shareLogo + "&username=" + username;
            // audiourl is added only when the server returned a non-empty file URL.
            if (this.shareRcs.getFileurl() != null && !"".equals(this.shareRcs.getFileurl())) {
                encode = encode + "&audiourl=" + this.shareRcs.getFileurl();
            }
            LogUtils.e(httpUrlsParms.SHARE_HTMLURL + "?actiondatas=" + encode);
            // NO_WRAP keeps the Base64 text on one line, so it can sit in the URL as the
            // actiondatas value.
            encode = Base64.encodeToString(encode.getBytes(), Base64.NO_WRAP);
            final String url = httpUrlsParms.SHARE_HTMLURL + "?actiondatas=" + encode;
            final OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();
            oks.setPlatform(this.shareType);
            oks.setTitle(this.getResources().getString(R.string.app_name));
            oks.setTitleUrl(url);
            oks.setText("一起来RAZ中国学习英语吧！");
            // shareLogo is replaced by a fixed app icon for the share image. The per-type logo
            // chosen in onCreate appears only as picurl inside the encoded data.
            this.shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_razcn.png";
            oks.setImageUrl(this.shareLogo);
            oks.setUrl(url);
            oks.setSite("RAZ中国");
            oks.setSiteUrl("www.kidsreading.example");
            oks.show(this);
            // The activity closes right after the share panel is requested.
            this.finish();
        }
    }

    /**
     * Wraps httpConnectUtils.getShareRcs in a progress dialog. Without network it closes the
     * dialog, shows a toast and stores no request handle. A response with resultCode 0 is parsed
     * into shareRcs and showShare runs again. Any other resultCode only closes the dialog, and a
     * missing resultCode ends in the JSONException catch.
     */
    private void repuestGetShareRcs(final String data_type, final Integer homestatus, final String data_id, final String orgn_id, final String usr_id) {
        this.mDialog = uiUtils.showProgressDialog("正在加载，请稍候...", this, this.mDialog);
        final boolean isOpenNetwork = httpConnectUtils.isOpenNetwork(this);
        if (!isOpenNetwork) {
            uiUtils.closeProgressDialog(this.mDialog);
            Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
        } else {
            this.repuestGetShareRcs = httpConnectUtils.getShareRcs(this, data_type, homestatus, data_id, orgn_id, usr_id, new NewJsonHttpResponseHandler() {
                public void onSuccess(final int statusCode, final Header[] headers, final JSONObject responseS, final JSONObject responseO) {
                    uiUtils.closeProgressDialog(h5ComPlayActivity.this.mDialog);
                    LogUtils.e("repuestGetUserInfo   " + responseO.toString());
                    try {
                        if (responseO.getInt("resultCode") == 0) {
                            final String json = responseO.toString();
                            LogUtils.e("repuestGetShareRcs  " + json);
                            h5ComPlayActivity.this.shareRcs = JsonUtils.objectFromJson(json, GetShareRcs.class);
                            h5ComPlayActivity.this.showShare();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Runs the parent handler first, then closes the progress dialog and shows a
                // service error toast. shareRcs stays null, so a later share action requests
                // again.
                public void onNewFailure(final int statusCode, final Header[] arg1, final JSONObject responseS, final JSONArray responseA, final String responseString, final Throwable throwable) {
                    super.onNewFailure(statusCode, arg1, responseS, responseA, responseString, throwable);
                    uiUtils.closeProgressDialog(h5ComPlayActivity.this.mDialog);
                    Toast.makeText(h5ComPlayActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * The close button is registered with this listener in onCreate; clicking it closes the
     * activity.
     */
    public void onClick(final View v) {
        if (v == this.faceView_closeH5Ebook) {
            this.finish();
        }
    }

    @Override
    protected int setChildView() {
        return R.layout.h5_common_player;
    }

    /**
     * A share request still in flight is cancelled and its progress dialog closed. shareRcs then
     * stays null, so sharing after a return fetches again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (this.repuestGetShareRcs != null) {
            this.repuestGetShareRcs.cancel(true);
            uiUtils.closeProgressDialog(this.mDialog);
        }
    }

    /**
     * Script is disabled, and the WebView is detached from its parent, emptied and destroyed, all
     * before super.onDestroy().
     */
    @Override
    protected void onDestroy() {
        if (this.webView != null) {
            this.webView.getSettings().setJavaScriptEnabled(false);
            final ViewGroup parent = (ViewGroup) this.webView.getParent();
            if (parent != null) {
                parent.removeView(this.webView);
            }
            this.webView.removeAllViews();
            this.webView.destroy();
        }
        super.onDestroy();
    }

    // Bridge exposed to the page scripts under the name "android"
    private final class jsConect {
        /**
         * Receives the page's result as Base64-encoded JSON, keeping the raw string in points and
         * the parsed ReadBookResult in readResult. A result with iscollect 1 only shows the
         * collect card and does not reach doResultPoints. Any other result hides the card (8 is
         * View.GONE) and runs doResultPoints, as does the case where readResult is still null.
         */
        @JavascriptInterface
        public void transPoint(final String points) {
            LogUtils.e("transPoint  " + h5ComPlayActivity.this.points);
            h5ComPlayActivity.this.points = points;
            // Decode and parse errors are swallowed, so readResult keeps whatever an earlier call
            // stored.
            try {
                final String sb = new String(Base64.decode(h5ComPlayActivity.this.points.getBytes(), Base64.DEFAULT));
                h5ComPlayActivity.this.readResult = JsonUtils.objectFromJson(sb, ReadBookResult.class);
            } catch (Exception e) {
            }
            if (h5ComPlayActivity.this.readResult != null) {
                if (h5ComPlayActivity.this.readResult.getIscollect() == 1) {
                    h5ComPlayActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // rl_dlkp is shown through AnimationUtil, and the card's word and
                            // image come from readResult's collect entry, with the image URL built
                            // from RSC_URL plus wc_img.
                            AnimationUtil.setViewVisibleGone(h5ComPlayActivity.this.rl_dlkp, 1, h5ComPlayActivity.this);
                            h5ComPlayActivity.this.tv_word.setText(h5ComPlayActivity.this.readResult.getCollect().wc_word);
                            Glide
                                    .with(h5ComPlayActivity.this)
                                    .load(httpUrlsParms.RSC_URL + h5ComPlayActivity.this.readResult.getCollect().wc_img)
                                    .into(h5ComPlayActivity.this.iv_dl_face);
                        }
                    });
                } else {
                    // Bridge calls come on the WebView's thread; the views and the result page belong to the UI thread.
                    h5ComPlayActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            h5ComPlayActivity.this.rl_dlkp.setVisibility(8);
                            h5ComPlayActivity.this.doResultPoints();
                        }
                    });
                }
            } else {
                h5ComPlayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        h5ComPlayActivity.this.doResultPoints();
                    }
                });
            }
        }

        /**
         * shareAccess only logs the data it receives.
         */
        @JavascriptInterface
        public void shareAccess(final String data) {
            LogUtils.e("shareAccess  " + data);
        }

        /**
         * closewindow calls finish() directly from the bridge call.
         */
        @JavascriptInterface
        public void closewindow() {
            LogUtils.e("closewindow  ");
            h5ComPlayActivity.this.finish();
        }

        @JavascriptInterface
        public void jumpPage(final String url) {
            LogUtils.e("jumpPage  " + url);
            if (url.length() > 11) {
                h5ComPlayActivity.this.exeJupUrl = "file:///android_asset/mobileh5" + url.substring(2);
                LogUtils.e("url  " + url);
                h5ComPlayActivity.this.webView.post(new Runnable() {
                    @Override
                    public void run() {
                        h5ComPlayActivity.this.webView.loadUrl(h5ComPlayActivity.this.exeJupUrl);
                    }
                });
            } else {
                Toast.makeText(h5ComPlayActivity.this, "练习题跳转错误", Toast.LENGTH_SHORT).show();
                h5ComPlayActivity.this.finish();
            }
        }
    }

    /**
     * A WeiXinLogin event with code "1003" closes the activity; other codes are ignored.
     */
    @Subscribe
    public void onMessage(final WeiXinLogin event) {
        if (event != null && event.code.equals("1003")) {
            finish();
        }
    }

    /**
     * "nextOne" closes the activity. "chongdu" goes through the Handler's re-read case, so islook
     * becomes 1 and the page's reRead() runs on the Handler's thread. A "doOver" event like the
     * one doResultPoints posts matches neither branch and is ignored here.
     */
    @Subscribe
    public void onMessage(final EventBusYuYinBean event) {
        if (event != null) {
            if ("nextOne".equals(event.result)) {
                finish();
            }
            if ("chongdu".equals(event.result)) {
                h5ComPlayActivity.this.showResultDialog.sendEmptyMessage(1002);
            }
        }
    }
}

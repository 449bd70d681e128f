/*
 * Shows a local HTML5 e-book page in a WebView and drives it from native controls. onCreate reads
 * the intent extras into fields, and loadH5Uri builds a query string and loads one of two asset
 * pages. The page reports back through the "android" JavaScript bridge (jsConect): page count,
 * current page, playback state, load errors and the final score. Page turns come from buttons or
 * from messages sent to moveHandler; they update NowPlayPage, call the page's JavaScript and fade
 * an overlay. The score in transPoint leads to a word card, a result dialog, an EventBus post or a
 * result screen. While ywydState is nonzero, back and close are ignored.
 */
package com.obdetia.americanread.h5Web;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.Dialog_ProgressBar;
import com.obdetia.americanread.common.ui.Dialog_ShowResult;
import com.obdetia.americanread.common.ui.ScrollWebView;
import com.obdetia.americanread.common.utils.AnimationUtil;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.EventBusPostBean;
import com.obdetia.americanread.model.bean.EventBusYuYinBean;
import com.obdetia.americanread.model.bean.EventRwydPostBean;
import com.obdetia.americanread.model.bean.GetShareRcs;
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.bean.ReadBookResult;
import com.obdetia.americanread.model.bean.WeiXinLogin;
import com.obdetia.americanread.model.bean.WordCardBean;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.H5CourseShowResultActivity;
import com.obdetia.americanread.uiCommon.activity.H5ShowResultActivity;
import com.obdetia.americanread.uiCommon.activity.LoginActivity;
import com.obdetia.americanread.uiCommon.ui.WarningDialog;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class h5ComEbookPlayerActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener {

    private ProgressDialog mDialog;
    private Handler mHandler;
    private ScrollWebView webView;
    private SimpleDraweeView faceView_closeH5Re;
    private Button bt_leftH5Eb,bt_rightH5Eb,bt_moH5Eb,btShare,bt_hideH5Eb;

    private Dialog_ShowResult showDialog;
    private Dialog_ProgressBar progressBarDialog;
    /**
     * Text fields filled by getInputParms, loadH5Uri and the preferences; getParms sends most of
     * them to the page as query parameters.
     */
    String data_id,data_type,usr_id,exeid,jsonBasepath,ishomework,cur_dev_type,data_orgn_id,data_orgn_type,single,points,version_id;
    private String data_name,data_logo,shareType;
    /**
     * NowPlayPage is the native 1-based page counter. zidongPage is the page saved when playback
     * asks for an automatic turn; nextPage only advances if the counter still equals it.
     */
    Integer NowPlayPage=1,zidongPage=1;
    private List<String> yiReadList;
    /**
     * isPlaying only follows the native play button and the reread paths. It is not read back from
     * the page.
     */
    private boolean isPunchClock,isCourse,ifShare,ifReread,isPlaying=false,isFirstIn;
    /**
     * Set from H5PostData and forced to 1 for guests; sent to the page as the islook parameter.
     */
    int islook;
    /**
     * reNowPage and rePages come from the bridge (current page and total pages). downPage is the
     * page saved by a 123 message and is compared in nextPage when down is true.
     */
    int reNowPage,rePages,downPage=1;
    /**
     * Picks which saved page nextPage compares against: true for the 125/126 messages, false for
     * the playback-driven 121/122.
     */
    boolean down;
    /**
     * True only for EBOOK_RECORD. The hide button then shows or hides the share button along with
     * the control bar.
     */
    private boolean luyinhuidu;
    private H5PostData bean;
    private LinearLayout llyShare,ll_bjgm;
    private RelativeLayout rlyShare,relay_contralBTH5Eb,rl_count,rl_dlkp;
    private Integer data_logoflag;
    /**
     * Pending share-info request, cancelled in onStop.
     */
    private RequestHandle repuestGetShareRcs;
    /**
     * Cached share info. While it is null, showShare fetches it instead of sharing.
     */
    private GetShareRcs shareRcs;
    private ImageView iv_dl_face;
    /**
     * Set in loadH5Uri to the resource URL plus the cover. The picurl in showShare's info string
     * uses this value before showShare replaces it with a fixed icon URL.
     */
    private String shareLogo="";
    private String reIsLook="";
    /**
     * Screen width in pixels, passed to ScrollWebView together with moveHandler.
     */
    private int with;
    //新手引导步骤：0未开始 1第一步 2第二步
    private int guideStep;
    /**
     * Read from the intent. Any nonzero value stops tofinish from closing the screen. -1 makes
     * transPoint post event 2 and exit after 2 s, and a positive value starts the guide once the
     * page count arrives.
     */
    private int ywydState;
    private Controller guideController;
    View rwydView=null;
    /**
     * Touch state for the swipe overlay: downX and amount hold the x positions, and alpha is the
     * overlay opacity built up during a move.
     */
    float downX=0,alpha,amount;
    private WarningDialog dialog;
    private TextView tv_word;
    RelativeLayout rl_webtransH5Re;
    private SimpleDraweeView fvWeixin,fvWechat,fvQQ;
    ImageView iv_remide;

    /**
     * Decoded score payload from transPoint. It stays null when the score is not Base64 JSON, and
     * doResultPoints then takes the plain-score paths.
     */
    ReadBookResult readResult=null;

    /**
     * Factor from uiUtils by which initView and toRwYd multiply their design sizes. For example,
     * 0.5 turns an 80-unit button into 40 px.
     */
    private float scaling;

    @Override
    protected int setChildView() {
        return R.layout.h5_common_ebookplayer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before initView, which uses it to decide whether the first-visit reminder image is
        // shown.
        isFirstIn=sharedPref.getPrefInstance().isFirstInEbook();
        usr_id=sharedPref.getPrefInstance().getUsrId();
        scaling= uiUtils.getScaling(h5ComEbookPlayerActivity.this);
        // Created on the main thread, so posts through it run there; the bridge methods rely on
        // this for changeLRStatus and initViewStatus.
        mHandler=new Handler();
        Bundle b = this.getIntent().getExtras();

        ywydState=getIntent().getIntExtra("ywydState",0);
        // H5PostData
        if(b==null){
            // Without extras there is no rscmsg to parse, so the screen closes before any view or
            // WebView setup.
            Toast.makeText(h5ComEbookPlayerActivity.this,"资源读取失败",Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
        String rscmsg = b.getString("rscmsg");
        // Unchecked cast; the list is only passed on to H5ShowResultActivity.
        yiReadList= (List<String>) b.getSerializable("yiReadList");
        // 打卡
        isPunchClock=b.getBoolean("isPunchClock");
        // 判断是否是跳转课程页
        isCourse=b.getBoolean("isCourse");

        // This local String shadows the int field islook and is only copied into reIsLook. The
        // field is set from H5PostData in getInputParms.
        String islook = b.getString("islook");
        if(islook == null){
            islook = "";
        }
        reIsLook=islook;

        // 解析参数
        getInputParms(rscmsg);
        // The dialog gets `handler`, whose 2001 message dismisses it, plus the cover image and its
        // flag.
        progressBarDialog = new Dialog_ProgressBar(this, handler,data_logo,data_logoflag);
        if (progressBarDialog.isShowing()) {
            progressBarDialog.dismiss();
        }
        // The layout is stretched to the full screen size so the dialog covers the page while it
        // loads.
        progressBarDialog.getWindow().setLayout(uiUtils.getScreenWidth(h5ComEbookPlayerActivity.this), uiUtils.getScreenHeight(h5ComEbookPlayerActivity.this));
        progressBarDialog.show();
        // Back on the loading dialog marks it hidden and tries to exit through tofinish. Returning
        // false lets the dialog's normal key handling run as well.
        progressBarDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//是向下的，如果不加，执行两次
                    progressBarDialog.setShow(false);
                    tofinish();
                }
                return false;
            }
        });
        // initView must run before loadH5Uri, because loadH5Uri changes btShare's visibility and
        // configures webView.
        initView();
        loadH5Uri();
    }

    /**
     * Parses rscmsg into bean and copies its values into fields. It closes the screen when rscmsg
     * is empty or when the resource id or type is missing.
     */
    private void getInputParms(String rscmsg) {
        if(!commonUtils.isEmpty(rscmsg)){
            // 获取json参数
            bean = JsonUtils.objectFromJson(rscmsg,H5PostData.class);
            data_id=bean.getRsc_id();
            data_name=bean.getRsc_name();
            String rsc_logo=bean.getRsc_logo();

            // 图书封面处理
            data_logo=rsc_logo;

            data_type=bean.getRsc_type();
            data_orgn_id=bean.getData_id();
            data_orgn_type=bean.getData_type();
            data_logoflag=bean.getRsc_logo_flag();
            ishomework=bean.getIshomework();
            single=bean.getSingle();
            jsonBasepath=bean.getJsonBasepath();
            // String concatenation turns a null version into the text "null" instead of throwing.
            version_id=""+bean.getRsc_version();
            try {
                // Encoded because getParms puts it straight into a URL query. A null path makes
                // encode throw, and the catch turns it into "".
                jsonBasepath= URLEncoder.encode(jsonBasepath,"utf-8");
            } catch (Exception e) {
                jsonBasepath="";
            }

            // Assigns to the int field islook; loadH5Uri may override it for guests.
            islook=bean.getIslook();
            if(commonUtils.isEmpty(data_id) || commonUtils.isEmpty(data_type)){
                Toast.makeText(h5ComEbookPlayerActivity.this,"录音打开失败",Toast.LENGTH_SHORT).show();
                h5ComEbookPlayerActivity.this.finish();
            }
        }else{
            Toast.makeText(h5ComEbookPlayerActivity.this,"录音打开失败",Toast.LENGTH_SHORT).show();
            h5ComEbookPlayerActivity.this.finish();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // setShow(false) is called before dismiss here as in the other close paths, which changes
        // how the dialog treats its own closing.
        if (progressBarDialog != null && progressBarDialog.isShowing()) {
            progressBarDialog.setShow(false);
            progressBarDialog.dismiss();
        }
        // Cancels an unfinished share-info request so its callback does not run after the screen
        // stops, and closes its progress dialog.
        if(repuestGetShareRcs != null){
            repuestGetShareRcs.cancel(true);
            uiUtils.closeProgressDialog(mDialog);
        }

    }

    private void initView(){
        ll_bjgm=(LinearLayout)findViewById(R.id.ll_bjgm);
        rl_count=(RelativeLayout)findViewById(R.id.rl_count);
        rl_dlkp=(RelativeLayout)findViewById(R.id.rl_dlkp);
        iv_dl_face=(ImageView)findViewById(R.id.iv_dl_face);
        tv_word=(TextView)findViewById(R.id.tv_word);

        rl_webtransH5Re=(RelativeLayout)findViewById(R.id.rl_webtransH5Re);

        webView = (ScrollWebView) findViewById(R.id.webView_ebookH5Eb);
        with=this.getResources().getDisplayMetrics().widthPixels;
        // The ScrollWebView gets moveHandler and the screen width. moveHandler handles the
        // page-turn codes 121–126.
        webView.setHandler(moveHandler,with);
        faceView_closeH5Re = (SimpleDraweeView)findViewById(R.id.faceView_closeH5Eb);
        relay_contralBTH5Eb = (RelativeLayout) findViewById(R.id.relay_contralBTH5Eb);
        bt_leftH5Eb = (Button) findViewById(R.id.bt_leftH5Eb);
        bt_rightH5Eb = (Button) findViewById(R.id.bt_rightH5Eb);
        bt_moH5Eb = (Button) findViewById(R.id.bt_moH5Eb);
        bt_hideH5Eb=(Button)findViewById(R.id.bt_hideH5Eb);
        btShare=(Button)findViewById(R.id.btShare);
        rlyShare=(RelativeLayout)findViewById(R.id.rlyShare);
        llyShare=(LinearLayout)findViewById(R.id.llyShare);

        fvWeixin=(SimpleDraweeView)findViewById(R.id.fvWeixin);
        fvWechat=(SimpleDraweeView)findViewById(R.id.fvWechat);
        fvQQ=(SimpleDraweeView)findViewById(R.id.fvQQ);

        iv_remide=(ImageView)findViewById(R.id.iv_remide);
        // The reminder image appears only on the first e-book visit and never for homework ("1").
        // Tapping it clears the preference flag.
        if(isFirstIn && !"1".equals(ishomework)){
            iv_remide.setVisibility(View.VISIBLE);
        }
        // 适配
        uiUtils.setViewLayoutMargin(faceView_closeH5Re,(int)(18*scaling),(int)(18*scaling),0,0);
        uiUtils.setViewHeight(faceView_closeH5Re,(int)(80*scaling));
        uiUtils.setViewWidth(faceView_closeH5Re,(int)(80*scaling));

        uiUtils.setViewHeight(bt_leftH5Eb,(int)(146*scaling));
        uiUtils.setViewWidth(bt_leftH5Eb,(int)(81*scaling));
        uiUtils.setViewLayoutMargin(bt_leftH5Eb,(int)(40*scaling),0,0,0);

        uiUtils.setViewHeight(bt_rightH5Eb,(int)(146*scaling));
        uiUtils.setViewWidth(bt_rightH5Eb,(int)(81*scaling));
        uiUtils.setViewLayoutMargin(bt_rightH5Eb,0,0,(int)(40*scaling),0);

        uiUtils.setViewHeight(bt_moH5Eb,(int)(116*scaling));
        uiUtils.setViewWidth(bt_moH5Eb,(int)(116*scaling));
        uiUtils.setViewLayoutMargin(bt_moH5Eb,0,0,(int)(40*scaling),(int)(50*scaling));

        uiUtils.setViewHeight(bt_hideH5Eb,(int)(77*scaling));
        uiUtils.setViewWidth(bt_hideH5Eb,(int)(163*scaling));
        uiUtils.setViewLayoutMargin(bt_hideH5Eb,(int)(50*scaling),0,0,(int)(50*scaling));

        uiUtils.setViewHeight(btShare,(int)(77*scaling));
        uiUtils.setViewWidth(btShare,(int)(163*scaling));
        uiUtils.setViewLayoutMargin(btShare,(int)(35*scaling),0,0,(int)(50*scaling));

        uiUtils.setViewWidth(llyShare,(int)(500*scaling));
        uiUtils.setViewHeight(llyShare,(int)(170*scaling));
        uiUtils.setViewLayoutMargin(llyShare,(int)(249*scaling),0,0,(int)(135*scaling));

        uiUtils.setViewWidth(fvWeixin,(int)(101*scaling));
        uiUtils.setViewHeight(fvWeixin,(int)(146*scaling));
        uiUtils.setViewWidth(fvWechat,(int)(101*scaling));
        uiUtils.setViewHeight(fvWechat,(int)(146*scaling));
        uiUtils.setViewWidth(fvQQ,(int)(101*scaling));
        uiUtils.setViewHeight(fvQQ,(int)(146*scaling));

        faceView_closeH5Re.setOnClickListener(this);
        bt_leftH5Eb.setOnClickListener(this);
        bt_rightH5Eb.setOnClickListener(this);
        bt_moH5Eb.setOnClickListener(this);
        bt_hideH5Eb.setOnClickListener(this);
        rlyShare.setOnClickListener(this);
        btShare.setOnClickListener(this);
        fvWeixin.setOnClickListener(this);
        fvWechat.setOnClickListener(this);
        fvQQ.setOnClickListener(this);
        // onTouch always returns false, so the WebView still receives every touch; the listener
        // only drives the fade overlay.
        webView.setOnTouchListener(this);
        iv_remide.setOnClickListener(this);
        ll_bjgm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Hides the word card, then opens H5ShowResultActivity 1 s later so the hide animation can
        // play first.
        if(v==ll_bjgm){
            AnimationUtil.setViewVisibleGone(rl_dlkp,0,h5ComEbookPlayerActivity.this);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toResultPage2(ifShare,ifReread,points);
                }
            },1000);
        }else if(v==faceView_closeH5Re){
            tofinish();
        }else if(v==iv_remide){
            sharedPref.getPrefInstance().setFirstInEbook(false);
            iv_remide.setVisibility(View.GONE);
        }else if(v==bt_moH5Eb){
            playOrgAudio();
        }else if(v==bt_leftH5Eb){
            beforePage();
        }else if(v==bt_rightH5Eb){
            nextPage();
        }else if(v==bt_hideH5Eb){
            // Toggles the control bar and marks the hide button selected while the bar is hidden.
            // For recordings the share button follows the bar.
            if(relay_contralBTH5Eb.getVisibility()==View.VISIBLE){
                relay_contralBTH5Eb.setVisibility(View.INVISIBLE);
                bt_hideH5Eb.setSelected(true);
                if(luyinhuidu){
                    btShare.setVisibility(View.INVISIBLE);
                }
            }else{
                relay_contralBTH5Eb.setVisibility(View.VISIBLE);
                if(luyinhuidu){
                    btShare.setVisibility(View.VISIBLE);
                }
                bt_hideH5Eb.setSelected(false);
                bt_hideH5Eb.setEnabled(true);
            }
        }else if(v==btShare){
            // 分享点击事件
            if(rlyShare.getVisibility()==View.VISIBLE){
                rlyShare.setVisibility(View.GONE);
            }else{
                LogUtils.e("SHARE");
                rlyShare.setVisibility(View.VISIBLE);
            }
        }else if(v==rlyShare){
            rlyShare.setVisibility(View.GONE);
        }else if(v==fvWeixin){
            rlyShare.setVisibility(View.GONE);
            // Every platform icon first closes the panel, then records the platform in shareType
            // for showShare to read.
            shareType= Wechat.NAME;
            showShare();
        }else if(v==fvWechat){
            rlyShare.setVisibility(View.GONE);
            shareType=WechatMoments.NAME;
            showShare();
        }else if(v==fvQQ){
            rlyShare.setVisibility(View.GONE);
            shareType=QQ.NAME;
            showShare();
        }
    }



    /**
     * Exposed to the page as window.android. transPoint, getPagelist, playType and showErrorTips
     * move themselves onto the UI thread first. getH5Page and closewindow do not: getH5Page only
     * writes a field and posts to mHandler, and closewindow only calls finish().
     */
    private final class jsConect {
        @JavascriptInterface
        public void transPoint(final String piont) {
            // Bridge calls come on the WebView's thread; the views, toasts and screens belong to the UI thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                runOnUiThread(new Runnable() { public void run() { transPoint(piont); } });
                return;
            }
            // Stored before any branch so doResultPoints and the word-card click can read it
            // later.
            points =piont;
            // The first score clears a nonzero ywydState. With -1 it posts event 2 and exits after
            // 2 s without showing results; any other nonzero value posts event 1 and then goes on
            // to handle the score.
            if(ywydState!=0){
                if(ywydState==-1){
                    ywydState=0;
                    EventRwydPostBean bean=new EventRwydPostBean(2);
                    EventBus.getDefault().post(bean);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tofinish();
                        }
                    },2000);
                    return;
                }else{
                    ywydState=0;
                    EventRwydPostBean bean=new EventRwydPostBean(1);
                    EventBus.getDefault().post(bean);
                }
            }
            LogUtils.e("h5ComEbookPlayerActivity transPoint  "+ points);
            // Guests get a prompt instead of results. Either button closes this screen, and the
            // login button also opens LoginActivity.
            if(staticParms.ifGuest){
                dialog = new WarningDialog(h5ComEbookPlayerActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//登录
                        dialog.dismiss();
                        startActivity(new Intent(h5ComEbookPlayerActivity.this, LoginActivity.class));
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//关闭
                        dialog.dismiss();
                        h5ComEbookPlayerActivity.this.finish();
                    }
                }, "提示", "登录后有更多精彩内容哦!", "关闭", "登录");
                dialog.show();
            }else{
                // 打卡：返回成绩
                if(isPunchClock){
                    Intent intent = new Intent();
                    intent.putExtra("punchPoints", points);
                    setResult(121, intent);
                    finish();
                }else{
                    // Both flags depend only on data_type and are forwarded to the result screens.
                    ifShare= uiUtils.h5JudgeShare(data_type);
                    ifReread=uiUtils.h5JudgeReread(data_type);
                    // 解析阅读结果
                    readResult=null;
                    try {
                        // Unless it is a plain marker such as "999", points is Base64 text holding
                        // ReadBookResult JSON. Any decode or parse failure is swallowed, and
                        // readResult stays null.
                        byte[] results = Base64.decode(points.getBytes(),Base64.DEFAULT);
                        String result= new String(results);
                        readResult= JsonUtils.objectFromJson(result,ReadBookResult.class);
                    } catch (Exception e) {
                    }
                    if(readResult != null){
                        // With iscollect == 1 the word card opens first, and the result screen
                        // only follows when the card's ll_bjgm is tapped. Any other value skips
                        // the card.
                        if(readResult.getIscollect() == 1){
                            final WordCardBean cradle = readResult.getCollect();
                            // 显示生词卡片
                            h5ComEbookPlayerActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The card image URL is the resource base URL plus the
                                    // relative wc_img path.
                                    AnimationUtil.setViewVisibleGone(rl_dlkp,1,h5ComEbookPlayerActivity.this);
                                    tv_word.setText(cradle.wc_word);
                                    Glide.with(h5ComEbookPlayerActivity.this).load(httpUrlsParms.RSC_URL+cradle.wc_img).into(iv_dl_face);
                                }
                            });
                        }else{
                            rl_dlkp.setVisibility(View.GONE);
                            doResultPoints();
                        }
                    }else{
                        doResultPoints();
                    }
                }
            }

        }

        @JavascriptInterface
        public void getPagelist(final String pages) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                runOnUiThread(new Runnable() { public void run() { getPagelist(pages); } });
                return;
            }
            LogUtils.e("getPagelist "+pages);
            rePages = Integer.valueOf(pages);
            if(rePages==0){
                Toast.makeText(h5ComEbookPlayerActivity.this,"数据加载失败",Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // Sets up the buttons, and initViewStatus starts the narration 1 s later.
            mHandler.post(initViewStatus);
            // The guide starts only once, when the caller passed a positive ywydState and no step
            // has been shown yet (guideStep 0).
            if(ywydState>0 && guideStep==0){
                guideStep=1;
                toRwYd();
            }
        }

        @JavascriptInterface
        public void getH5Page(String reNowPage) {
            LogUtils.e("getH5Page  "+reNowPage);
            // Runs on the bridge thread, so the UI update goes through mHandler, which belongs to
            // the main thread.
            h5ComEbookPlayerActivity.this.reNowPage= Integer.valueOf(reNowPage);
            mHandler.post(changeLRStatus);
        }

        @JavascriptInterface
        public void shareAccess(String title) {
            LogUtils.e("shareAccess  "+title);
        }

        @JavascriptInterface
        public void closewindow() {
            LogUtils.e("closewindow  ");
            // Called on the bridge thread; finish() only schedules the close.
            finish();
        }

        @JavascriptInterface
        public void playType(final String playType) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                runOnUiThread(new Runnable() { public void run() { playType(playType); } });
                return;
            }
            LogUtils.e("playType  "+playType);
            // "0" locks the arrows, saves NowPlayPage in zidongPage and sends 121 after 700 ms to
            // turn the page. For example, at page 3 zidongPage becomes 3, and unless the page
            // changes within 700 ms the 121 moves to page 4. "1" unlocks the controls.
            if ("0".equals(playType) ) {
                bt_leftH5Eb.setClickable(false);
                bt_rightH5Eb.setClickable(false);
                zidongPage=NowPlayPage;
                Message msg =moveHandler.obtainMessage();
                msg.what = 121;
                moveHandler.sendMessageDelayed(msg,700);
            }else if("1".equals(playType)){
                bt_moH5Eb.setClickable(true);
                bt_leftH5Eb.setClickable(true);
                bt_rightH5Eb.setClickable(true);
            }
        }

        @JavascriptInterface
        public void showErrorTips(final String errorTips) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                runOnUiThread(new Runnable() { public void run() { showErrorTips(errorTips); } });
                return;
            }
            LogUtils.e("showErrorTips  "+errorTips);
            // "1" lets the loading dialog finish; "2" and "3" close the screen with a message.
            if("1".equals(errorTips)){
                // 数据加载成功
                progressBarDialog.setOver(true);
            }else if("2".equals(errorTips)){
                // 数据加载失败
                progressBarDialog.setShow(false);
                progressBarDialog.dismiss();
                Toast.makeText(h5ComEbookPlayerActivity.this,"数据加载失败",Toast.LENGTH_SHORT).show();
                finish();
            }else if("3".equals(errorTips)){
                // 音频过期
                Toast.makeText(h5ComEbookPlayerActivity.this,"音频已过期",Toast.LENGTH_SHORT).show();
                finish();
            }else if("4".equals(errorTips)){
                // 资源文件错误
                // 删除文件
                FileUtils.deleteFile(staticParms.LOCALPATH_ZIP+data_id+".zip");
                FileUtils.deleteSubFiles(staticParms.LOCALPATH_ZIP_RSC+data_id);
                FileUtils.deleteFile(staticParms.LOCALPATH_ZIP_RSC+data_id);
                Toast.makeText(h5ComEbookPlayerActivity.this,"请重新下载",Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }




    // --------- 方法
    /**原声播放*/
    private void playOrgAudio(){
        // palyAction is called on every tap; the page switches play and pause itself. The native
        // selected state is flipped alongside, so the two can differ if the page changes state on
        // its own.
        LogUtils.e("播放原声 playOrgAudio");
        webView.loadUrl("javascript:palyAction()");
        if(!isPlaying){
            bt_moH5Eb.setSelected(true);
            isPlaying=true;
        }else{
            bt_moH5Eb.setSelected(false);
            isPlaying=false;
        }
    }

    /**加载H5*/
    private void loadH5Uri(){
        // JavaScript has to be on because the page is driven only through javascript: URLs and the
        // bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 16) {
            webView.getSettings().setAllowFileAccessFromFileURLs(true);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        }
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        // 不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Added before loadUrl so that window.android exists when the page's scripts run.
        webView.addJavascriptInterface(new jsConect(), "android");
        // The alert override only calls the default behaviour.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书错误时取消加载
            }
        });
        // Defaults used by getParms: the source id falls back to the resource id, and homework
        // falls back to "0". showShare and the runnables call ishomework.equals and depend on it
        // not being null.
        if(commonUtils.isEmpty(data_orgn_id)){
            data_orgn_id=data_id;
        }
        if(commonUtils.isEmpty(ishomework)){
            ishomework="0";
        }
        // Guests always open in mode islook=1, whatever H5PostData says.
        if(staticParms.ifGuest){
            islook=1;
        }

        // Read here rather than in onCreate; both getParms and the recording share URL use it.
        exeid= sharedPref.getPrefInstance().getExekey();
        cur_dev_type="mobile";
        if (Build.VERSION.SDK_INT <19) {
            Toast.makeText(this,"由于您的ANDROID系统版本较低，部分资源可能无法正常观看",Toast.LENGTH_SHORT).show();
        }

        /**如果是电子书*/
        if("EBOOK".equals(data_type)){
            btShare.setVisibility(View.GONE);
            if(commonUtils.isEmpty(data_orgn_type)){
                data_orgn_type="EBOOK";
            }
            shareLogo=httpUrlsParms.RSC_URL+ data_logo;
            //  拼接参数
            String parms=getParms();
            webView.loadUrl("file:///android_asset/mobileh5/EBOOKPDF/ebookview.html?"+parms);
        }else if("EBOOK_RECORD".equals(data_type)){
            btShare.setVisibility(View.VISIBLE);
            luyinhuidu=true;
            if(commonUtils.isEmpty(data_orgn_type)){
                data_orgn_type=data_type;
            }
            shareLogo=httpUrlsParms.RSC_URL+ data_logo;
            //  拼接参数
            String parms=getParms();
            webView.loadUrl("file:///android_asset/mobileh5/EBOOKPDF/ebookview_userlook.html?"+parms);
        }else {
            LogUtils.e("访问H5错误 "+data_type);
            finish();
        }
    }

    /**拼接参数*/
    private String getParms(){
        // Only jsonBasepath is URL-encoded. The other values go into the query as they are, and a
        // null field becomes the text "null". index, right and error always start at 0.
        String string="usr_id="+usr_id+"&data_id="+data_id
                +"&islook="+islook
                +"&baseUrlType="+3
                +"&data_orgn_id="+data_orgn_id
                +"&data_orgn_type="+data_orgn_type
                +"&jsonBasepath="+jsonBasepath
                +"&ishomework="+ishomework
                +"&exeid="+exeid
                +"&cur_dev_type="+cur_dev_type
                +"&data_type="+data_type
                +"&index="+0
                +"&right="+0
                +"&error="+0
                +"&devcode="+staticParms.devcode
                +"&appVersion="+ "RAZCN_ANDROID_"+staticParms.appVersion
                +"&server="+httpUrlsParms.BASE_URL;

        // single is added only when present, so the page can tell it is missing.
        if(!commonUtils.isEmpty(single)){
            string=string+"&single="+single;
        }
        return string;
    }

    /**处理分数*/
    private void doResultPoints(){
        // A plain "999" score, or any course reading, keeps the score off the EventBus post in the
        // else branch. Course readings go to H5CourseShowResultActivity, or end here when
        // readResult says the day or course is finished.
        if("999".equals(points) || isCourse){

                if(isCourse){
                    // The finish-check runs only when getIsReadLast is true and readResult
                    // decoded. If any of the day-finished, survey or course-finished flags is 1,
                    // "doOver" and the score are posted and the screen closes without a result
                    // page.
                    if(sharedPref.getPrefInstance().getIsReadLast()){
                        if(readResult != null){
                            if(readResult.getDay_finished() == 1 || readResult.getDay_show_survey() ==1 || readResult.getCourse_finished() == 1){
                                // doOver
                                EventBusYuYinBean bean=new EventBusYuYinBean("doOver");
                                EventBus.getDefault().post(bean);
                                EventBusPostBean bean1=new EventBusPostBean(points);
                                EventBus.getDefault().post(bean1);
                                finish();
                            }else{
                                // 正常提交成绩
                                toResultPage(ifShare,ifReread,points);
                            }
                        }else{
                            // 正常提交成绩
                            toResultPage(ifShare,ifReread,points);
                        }
                    }else{
                        toResultPage(ifShare,ifReread,points);
                    }
                }else{
                    // A non-course "999" opens Dialog_ShowResult full screen. Its buttons come
                    // back through showResultDialog (finish, reread or share).
                    showDialog = new Dialog_ShowResult(h5ComEbookPlayerActivity.this, showResultDialog,points,false,true,false);
                    if (showDialog.isShowing()) {
                        showDialog.dismiss();
                    }
                    showDialog.getWindow().setLayout(uiUtils.getScreenWidth(h5ComEbookPlayerActivity.this), uiUtils.getScreenHeight(h5ComEbookPlayerActivity.this));
                    showDialog.show();
                }
        }else{
            // Every other score is posted on the EventBus before H5ShowResultActivity opens, and
            // this screen stays open below it.
            EventBusPostBean bean=new EventBusPostBean(points);
            EventBus.getDefault().post(bean);

            toResultPage2(ifShare,ifReread,points);
        }
    }

    /**
     * Builds one guide overlay that highlights the narration button. Both steps use the same
     * arrow, text and position. The highlight click plays the narration and then either starts
     * step 2 or shows the reminder image.
     */
    private void toRwYd(){
        View view=View.inflate(h5ComEbookPlayerActivity.this,R.layout.view_guide_ebook,null);
        LinearLayout ll_dzl=(LinearLayout)view.findViewById(R.id.ll_dzl);
        ImageView iv_xiangxia1=(ImageView)view.findViewById(R.id.iv_xiangxia1);
        ImageView iv_xiangxia2=(ImageView)view.findViewById(R.id.iv_xiangxia2);
        TextView tv_dzl=(TextView)view.findViewById(R.id.tv_dzl);

        iv_xiangxia1.setVisibility(View.GONE);
        iv_xiangxia2.setVisibility(View.VISIBLE);

        if(guideStep==1){
            // 第一步
            iv_xiangxia1.setVisibility(View.GONE);
            iv_xiangxia2.setVisibility(View.VISIBLE);
            rwydView=bt_moH5Eb;
            tv_dzl.setText("点这里");
            uiUtils.setViewLayoutMargin(ll_dzl,(int)(1750*scaling),(int)(820*scaling),0,0);
        }else if(guideStep==2){
            // 第二步
            iv_xiangxia1.setVisibility(View.GONE);
            iv_xiangxia2.setVisibility(View.VISIBLE);
            rwydView=bt_moH5Eb;
            tv_dzl.setText("点这里");
            uiUtils.setViewLayoutMargin(ll_dzl,(int)(1750*scaling),(int)(820*scaling),0,0);
        }
        // 高亮显示
        HighlightOptions options = new HighlightOptions.Builder().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In step 1, toRwYd queues the next page 500 ms later, so the remove() below still
                // acts on the step-1 controller.
                if(guideStep == 1){
                    playOrgAudio();
                    guideStep=2;
                    toRwYd();
                }else if(guideStep == 2){
                    playOrgAudio();
                    iv_remide.setVisibility(View.VISIBLE);
                }
                guideController.remove();
            }
        }).build();
        GuidePage page = GuidePage.newInstance().setEverywhereCancelable(false)
                .addHighLightWithOptions(rwydView,options)
                .setLayoutView(view,1);
        // The 500 ms delay gives the button time to be laid out before its position is
        // highlighted. alwaysShow ignores the count of 1.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                guideController = NewbieGuide.with(h5ComEbookPlayerActivity.this)
                        .setLabel("guide1")
                        .setShowCounts(1) // 设置显示次数
                        .alwaysShow(true)
                        .addGuidePage(page)
                        .show();
            }
        },500);
    }

    // 跳转结果界面
    private void toResultPage(boolean ifShare, boolean ifReread,String points){
        Intent intent = new Intent(h5ComEbookPlayerActivity.this, H5CourseShowResultActivity.class);
        intent.putExtra("ifShare", ifShare);
        intent.putExtra("ifReread", ifReread);
        intent.putExtra("points", points);
        intent.putExtra("book_id",data_id);
        intent.putExtra("H5PostData",bean);
        startActivity(intent);
        EventRwydPostBean postBean=new EventRwydPostBean(1);
        EventBus.getDefault().post(postBean);
        ywydState=0;
    }

    // 跳转结果界面2
    private void toResultPage2(boolean ifShare1, boolean ifReread1,String points1){
        Intent intent = new Intent(h5ComEbookPlayerActivity.this, H5ShowResultActivity.class);
        intent.putExtra("ifShare", ifShare1);
        intent.putExtra("ifReread", ifReread1);
        intent.putExtra("points", points1);
        intent.putExtra("book_id", data_id);
        intent.putExtra("H5PostData",bean);
        intent.putExtra("version_id",version_id);
        intent.putExtra("yiReadList", (Serializable)yiReadList);
        startActivity(intent);
    }

    /**分享*/
    private void showShare() {
        // 请求接口
        if(shareRcs == null){
            if(ishomework.equals("1")){
                if(btShare.getVisibility() == View.VISIBLE){
                    repuestGetShareRcs(data_type, 1,data_id,data_orgn_id,usr_id);
                }else{
                    repuestGetShareRcs(data_type, 0,data_id,data_orgn_id,usr_id);
                }
            }else{
                if(btShare.getVisibility() == View.VISIBLE){
                    repuestGetShareRcs(data_type, 1,data_id,null,usr_id);
                }else{
                    repuestGetShareRcs(data_type, 0,data_id,null,usr_id);
                }
            }

            return;
        }
        String usrName=sharedPref.getPrefInstance().getUsrName();
        // Uses the user id as the name when the stored name is empty.
        if(usrName == null || "".equals(usrName)){
            usrName= sharedPref.getPrefInstance().getUsrId();
        }
        // picurl is still the cover URL set in loadH5Uri at this point, because shareLogo only
        // changes further down.
        String info="rsc_title="+ data_name +"&rsc_type="+data_type+"&picurl="+shareLogo+"&audiourl="+shareRcs.getFileurl()+"&username="+usrName;
        LogUtils.e(httpUrlsParms.SHARE_HTMLURL+"?actiondatas="+info);
        String url=httpUrlsParms.SHARE_HTMLURL;
        // Recordings link to a separate audio page and add the book, exercise, user and avatar
        // values.
        if("EBOOK_RECORD".equals(data_type)){
            info=info+"&book_id="+data_id+"&exeid="+exeid+"&usr_id="+sharedPref.getPrefInstance().getUsrId()+"&usr_img="+httpUrlsParms.RSC_URL+sharedPref.getPrefInstance().getUsrFaceicon()+"&appVersion="+staticParms.appVersion;
            url=httpUrlsParms.razcnBookAudio;
        }
        // The whole parameter string becomes one Base64 value. NO_WRAP keeps line breaks out of
        // the URL.
        url=url+"?actiondatas="+ Base64.encodeToString(info.getBytes(),Base64.NO_WRAP);
        //关闭sso授权
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(shareType);
        // title标题
        oks.setTitle(getResources().getString(R.string.app_name));
        // titleUrl是标题的网络链接
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText("一起来书虫中国学习英语吧！");
        shareLogo=httpUrlsParms.SHARE_LOGOURL +"img/ico_razcn.png";
        //分享网络图片
        oks.setImageUrl(shareLogo);
        // url链接
        oks.setUrl(url);
        // site是分享此内容的网站名称
        oks.setSite("书虫课堂");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("www.shuchong.example");
        // 启动分享GUI
        oks.show(h5ComEbookPlayerActivity.this);
        // The screen closes right after the share UI opens.
        finish();
    }

    /**请求分享资源*/
    private void repuestGetShareRcs(String data_type, Integer isShareBtn1,String data_id,String rsc_id,String taskUsrid){
        // Course readings send their own type codes. For example, EBOOK_RECORD becomes
        // PGHCOURSE_BOOK_RECORD and CUSTRCD becomes PGHCOURSE_RECORD.
        if(isCourse){
            if(!"CUSTRCD".equals(data_type)){
                data_type="PGHCOURSE_BOOK_RECORD";
            }else{
                data_type="PGHCOURSE_RECORD";
            }
        }
        mDialog = uiUtils.showProgressDialog("正在加载，请稍候...",this, mDialog);
        // The progress dialog opens first and is closed again if there is no network, so no
        // request is made then.
        if(!httpConnectUtils.isOpenNetwork(this)){
            uiUtils.closeProgressDialog(mDialog);
            Toast.makeText(this,R.string.net_error,Toast.LENGTH_SHORT).show();
            return;
        }
        repuestGetShareRcs= httpConnectUtils.getShareRcs(h5ComEbookPlayerActivity.this, data_type, isShareBtn1,data_id,rsc_id,taskUsrid,new NewJsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response,JSONObject result) {
                uiUtils.closeProgressDialog(mDialog);
                LogUtils.e("repuestGetUserInfo   " + result.toString());
                try {
                    // Only resultCode 0 caches the info and goes on to share. Any other code just
                    // closes the dialog without a message.
                    if (result.getInt("resultCode") == 0) {
                        // 分享资源信息
                        String userInfo= result.toString();
                        LogUtils.e("repuestGetShareRcs  "+userInfo);
                        shareRcs= JsonUtils.objectFromJson(userInfo,GetShareRcs.class);
                        showShare();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject newData,JSONArray errorResponse, String responseString, Throwable throwable) {
                super.onNewFailure(statusCode, headers, newData,errorResponse,responseString, throwable);
                uiUtils.closeProgressDialog(mDialog);
                Toast.makeText(h5ComEbookPlayerActivity.this,R.string.service_error,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // JavaScript is turned off and the view is detached before destroy(), so no bridge call or
        // page script runs into a half-destroyed activity.
        if(webView!=null){
            webView.getSettings().setJavaScriptEnabled(false);
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    // ---------------------- handlder  ----------------------

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // 2001 is the only code handled; Dialog_ProgressBar receives this handler in onCreate.
            if (msg.what == 2001) {
                progressBarDialog.dismiss();
            }
        }

    };

    /**结果弹窗回调handler*/
    private Handler showResultDialog = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes from Dialog_ShowResult: 1001 closes, 1002 rereads, and 2001, 2002 and 2003
            // share to three different platforms.
            switch (msg.what) {
                case 1001:
                    finish();
                    break;
                case 1002:
                    // 重读
                    LogUtils.e("重读");
                    // Reread restarts the page, marks narration as playing and resets reNowPage to
                    // 1 before the arrow state is recalculated.
                    webView.loadUrl("javascript:reRead()");
                    bt_moH5Eb.setSelected(true);
                    bt_moH5Eb.setClickable(true);
                    isPlaying=true;
                    reNowPage=1;
                    mHandler.post(changeLRStatus);
                    break;
                case 2001:
                    shareType=QQ.NAME;
                    showShare();
                    break;
                case 2002:
                    shareType=Wechat.NAME;
                    showShare();
                    break;
                case 2003:
                    shareType=WechatMoments.NAME;
                    showShare();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Touches are ignored while a page turn has the arrows disabled, and always in
                // homework.
                if(!bt_leftH5Eb.isEnabled() || !bt_rightH5Eb.isEnabled()){
                    return false;
                }
                if("1".equals(ishomework)){
                    return false;
                }
                // Shows the overlay fully transparent; moves then make it more opaque.
                downX=event.getX();
                amount=downX;
                alpha=0;
                rl_webtransH5Re.setVisibility(View.VISIBLE);
                rl_webtransH5Re.setAlpha(0f);
                break;
            case MotionEvent.ACTION_MOVE:
                if(!bt_leftH5Eb.isEnabled() || !bt_rightH5Eb.isEnabled()){
                    break;
                }
                if("1".equals(ishomework)){
                    break;
                }
                float newX=event.getX();
                // Opacity goes up by 0.05 only after the finger has moved more than 10 px since
                // the last step. For example, six such steps give 0.3.
                if(Math.abs(newX-amount)>10){
                    alpha= (float) (alpha+0.05);
                    amount=newX;
                }
                // Each move sends a new message with the current opacity to alphaHandler, which
                // applies the cap.
                Message msg =new Message();
                // 设置透明度
                msg.obj=alpha;
                alphaHandler.sendMessage(msg);
                break;
            case MotionEvent.ACTION_CANCEL:
                // Ending or cancelling the touch resets the counters and hides the overlay at
                // once.
                amount=0;
                alpha=0;
                rl_webtransH5Re.setVisibility(View.GONE);
                break;
            case MotionEvent.ACTION_UP:
                amount=0;
                alpha=0;
                rl_webtransH5Re.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        return false;
    }

    Handler alphaHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The opacity is capped at 0.8. For example, 20 steps give 1.0, which is shown as 0.8.
            float alpha1=Float.parseFloat(String.valueOf(msg.obj))>0.8?0.8f: Float.parseFloat(String.valueOf(msg.obj));
            rl_webtransH5Re.setAlpha(alpha1);
        }
    };

    /**翻页遮罩渐隐动画*/
    private void startPropertyAnim(){
        // Fades from 1.0 to 0 over 400 ms after a page turn and hides the overlay when the value
        // reaches exactly 0.
        ObjectAnimator anim = ObjectAnimator.ofFloat(rl_webtransH5Re, "alpha", 1.0f , 0.5f,0.1f,0.0f);
        anim.setDuration(400);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                if (cVal==0.0f){
                    rl_webtransH5Re.setVisibility(View.GONE);
                }
            }
        });
        // 开始播放动画
        anim.start();
    }


    // ---------------------- 重设h5 ----------------------

    /**初始化界面状态*/
    Runnable initViewStatus=new Runnable() {
        @Override
        public void run() {
            // Both branches show the narration button and hide the arrows; only the hide button
            // differs, and it is gone for non-recording homework.
            if(ishomework.equals("1") && !"EBOOK_RECORD".equals(data_type)){
                bt_leftH5Eb.setVisibility(View.GONE);
                bt_rightH5Eb.setVisibility(View.GONE);
                bt_moH5Eb.setVisibility(View.VISIBLE);
                bt_hideH5Eb.setVisibility(View.GONE);
            }else{
                bt_leftH5Eb.setVisibility(View.GONE);
                bt_rightH5Eb.setVisibility(View.GONE);
                bt_moH5Eb.setVisibility(View.VISIBLE);
                bt_hideH5Eb.setVisibility(View.VISIBLE);
            }
            // 1秒后播放原声
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playOrgAudio();
                }
            },1000);
        }
    };

    /**动态改变初始化状态*/
    Runnable changeLRStatus=new Runnable() {
        @Override
        public void run() {
            // Non-recording homework leaves the buttons alone. Otherwise each branch sets both
            // arrows to GONE, so they stay hidden on every page.
            if(ishomework.equals("1") && !"EBOOK_RECORD".equals(data_type)){
                // 如果是作业，不改变左右按钮
            }else{
                if(reNowPage==rePages){
                    // 已经到最后一页
                    bt_leftH5Eb.setVisibility(View.GONE);
                    bt_rightH5Eb.setVisibility(View.GONE);
                }else if(reNowPage==1){
                    // 已经到第一页
                    bt_leftH5Eb.setVisibility(View.GONE);
                    bt_rightH5Eb.setVisibility(View.GONE);
                }else{
                    bt_leftH5Eb.setVisibility(View.GONE);
                    bt_rightH5Eb.setVisibility(View.GONE);
                }
            }
        }
    };

    /**触摸调用*/
    Handler moveHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Any page-turn message first hides the swipe overlay.
            rl_webtransH5Re.setVisibility(View.GONE);
            switch (msg.what) {
                // 121 and 122 come from playback and compare against zidongPage. 125 and 126 set
                // down and compare against downPage, which 123 saves.
                case 121:
                    //播放状态 自动下一页
                    down=false;
                    nextPage();
                    break;
                case 122:
                    //播放状态 自动上一页
                    down=false;
                    beforePage();
                    break;
                case 123:
                    //记录当前页数
                    downPage=NowPlayPage;
                    break;
                case 124:
                    //当前页
                    nowPage();
                    break;
                case 125:
                    down=true;
                    // nextPage
                    nextPage();
                    break;
                case 126:
                    down=true;
                    // 上一页
                    beforePage();
                    break;
                default:
                    break;
            }
        }
    };

    /**当前页*/
    private void nowPage(){
        // Leaves NowPlayPage unchanged but still calls the page's previousPageAction, then sends
        // the unchanged page number back to the ScrollWebView.
        rl_webtransH5Re.setVisibility(View.VISIBLE);
        startPropertyAnim();
        webView.loadUrl("javascript:previousPageAction()");
        bt_leftH5Eb.setEnabled(false);
        bt_rightH5Eb.setEnabled(false);
        // A zero delay re-enables the arrows on the next message-loop turn, after the current
        // event has been handled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("Logo   "+sharedPref.getPrefInstance().getUsrRole());
                bt_leftH5Eb.setEnabled(true);
                bt_rightH5Eb.setEnabled(true);
            }
        },0);
        webView.setNowPage(NowPlayPage);
    }

    /**上一页*/
    private void beforePage(){
        tobefore();
    }

    private void tobefore(){
        // The counter stops at 1, but previousPageAction is still called on page 1, which leaves
        // moving past the start to the page.
        if(NowPlayPage!=1){
            NowPlayPage=NowPlayPage-1;
        }
        rl_webtransH5Re.setVisibility(View.VISIBLE);
        startPropertyAnim();
        webView.loadUrl("javascript:previousPageAction()");
        bt_leftH5Eb.setEnabled(false);
        bt_rightH5Eb.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("Logo   "+sharedPref.getPrefInstance().getUsrRole());
                bt_leftH5Eb.setEnabled(true);
                bt_rightH5Eb.setEnabled(true);
            }
        },0);
        webView.setNowPage(NowPlayPage);
    }

    /**下一页*/
    private void nextPage(){
        // Advances only if no turn happened since the saved page was taken. For example, after a
        // 123 at page 5, a 125 moves to 6; a second 125 finds 5 ≠ 6 and does nothing.
        if(down){
            if(downPage==NowPlayPage){
                toNext();
            }
        }else{
            if (zidongPage ==NowPlayPage ) {
                toNext();
            }
        }
    }

    private void toNext(){
        // On the last page, nextPageAction is not called and the ScrollWebView's scroView runs
        // instead.
        if(NowPlayPage<rePages){
            NowPlayPage=NowPlayPage+1;
            rl_webtransH5Re.setVisibility(View.VISIBLE);
            startPropertyAnim();
            webView.loadUrl("javascript:nextPageAction()");
            bt_leftH5Eb.setEnabled(false);
            bt_rightH5Eb.setEnabled(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("Logo   "+sharedPref.getPrefInstance().getUsrRole());
                    bt_leftH5Eb.setEnabled(true);
                    bt_rightH5Eb.setEnabled(true);
                }
            },0);
            webView.setNowPage(NowPlayPage);
        }else{
            webView.scroView();
        }
    }


    // ---------------------- 监听返回键  ----------------------

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event) {
        // Both branches hand the key to the superclass, so back ends up in onBackPressed and
        // tofinish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }


    // ---------------------- 传递登录信息----------------------

    @Subscribe
    public void onMessage(WeiXinLogin login) {
        if(login != null){
            // The codes match showResultDialog's actions: 1002 rereads, 1003 closes, and 1004 to
            // 1006 pick a share platform. A login with a null code would throw here.
            if(login.code.equals("1002")){
                webView.loadUrl("javascript:reRead()");
                bt_moH5Eb.setSelected(true);
                bt_moH5Eb.setClickable(true);
                isPlaying=true;
                reNowPage=1;
                mHandler.post(changeLRStatus);
            }else if(login.code.equals("1003")){
                finish();
            }else if(login.code.equals("1004")){
                // 微信分享
                shareType= Wechat.NAME;
                showShare();
            }else if(login.code.equals("1005")){
                // 微信朋友圈分享
                shareType=WechatMoments.NAME;
                showShare();
            }else if(login.code.equals("1006")){
                // QQ分享
                shareType=QQ.NAME;
                showShare();
            }
        }
    }

    @Subscribe
    public void onMessage(EventBusYuYinBean bean) {
        if(bean != null){
            // The two checks are separate, so one event runs at most one of them; "chongdu" reuses
            // the 1002 reread path.
            if("nextOne".equals(bean.result)){
                // 直接退出
                finish();
            }
            if("chongdu".equals(bean.result)){
                // 重读
                showResultDialog.sendEmptyMessage(1002);
            }
        }
    }


    /**返回键退出*/
    @Override
    public void onBackPressed() {
        // Back only closes the screen when tofinish allows it.
        tofinish();
    }

    /**检测退出*/
    private void tofinish(){
        // Any nonzero ywydState keeps the screen open. toResultPage and transPoint are the only
        // places that clear it.
        if(ywydState==0){
            finish();
        }
    }



}

/*
 * Runs a reading-level assessment screen. The user picks an age and a study-time option from a
 * shared popup list, and the presenter submits them. The reply either starts CepingExciseActivity
 * under request code 120 or shows a result panel with a default level. The exercise's JSON result
 * returns through onActivityResult, and the page's JavaScript bridge can also return one. Both go
 * to a main-thread Handler as message 122, 123 or 124, which fills the matching result panel and
 * saves levels to sharedPref. The "cpSjState" and "isCourse" intent extras choose the starting
 * panel. Buttons then share the level through OnekeyShare or open the course or e-book activities.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Base64;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.CpResult;
import com.obdetia.americanread.model.bean.CpSjResult;
import com.obdetia.americanread.model.bean.EventBusYuYinBean;
import com.obdetia.americanread.model.bean.MainLoutPost;
import com.obdetia.americanread.model.bean.PCData;
import com.obdetia.americanread.model.bean.PCResult;
import com.obdetia.americanread.uiCommon.presenter.CePresenter;
import com.obdetia.americanread.uiCommon.view.CePingView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CePActivity extends BaseActivity implements CePingView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.faceView_closeMsg)
    SimpleDraweeView faceViewCloseMsg;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_studyTime)
    TextView tvStudyTime;
    @BindView(R.id.iv_commit)
    TextView ivCommit;
    @BindView(R.id.tv_title0)
    TextView tvTitle0;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_bodytitle)
    LinearLayout llBodytitle;
    /**
     * Stored by onResponseList. The age and study-time pickers do nothing while it is still null.
     */
    private PCData pcData;
    /**
     * Horizontal scale factor from uiUtils.getScalingX. Design pixel values in setHW and in the
     * adapter's padding are multiplied by it.
     */
    private float scaling;
    private TextViewAdapter adapter;
    /**
     * Dropdown popup created in setHW. It holds one ListView whose adapter switches between the
     * age list and the study-time list.
     */
    PopupWindow window;
    private ListView listView;
    /**
     * Static, so the chosen age keeps its value across instances of this activity. The study-time
     * click also checks tvAge's text, so a leftover selection with an empty field still asks for
     * an age.
     */
    static PCData.AgeListBean selectAge;
    /**
     * Cleared whenever a new age is picked, because the study-time options come from the chosen
     * age.
     */
    PCData.AgeListBean.LearnListBean selectLearn;
    CePresenter presenter;
    @BindView(R.id.rll_1)
    RelativeLayout rll1;
    @BindView(R.id.rll_2)
    RelativeLayout rll2;
    @BindView(R.id.iv_know)
    TextView ivKnow;
    @BindView(R.id.iv_zz)
    TextView ivZz;
    @BindView(R.id.iv_jrkc)
    ImageView ivJrkc;
    @BindView(R.id.iv_zyyd)
    ImageView ivZyyd;
    @BindView(R.id.iv_qwkcb)
    ImageView ivQwkcb;
    @BindView(R.id.iv_qwtsg)
    ImageView ivQwtsg;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_wxq)
    ImageView ivWxq;
    @BindView(R.id.iv_cxcp)
    ImageView ivCxcp;
    @BindView(R.id.rl_mainResult)
    LinearLayout rlMainResult;
    @BindView(R.id.ll_popu)
    LinearLayout llPopu;
    @BindView(R.id.tv_mid)
    TextView tvMid;
    @BindView(R.id.tv_jy)
    TextView tvJy;
    @BindView(R.id.tv_min)
    TextView tvMin;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.tv_booklevel)
    TextView tvBooklevel;
    @BindView(R.id.rl_book)
    RelativeLayout rlBook;
    @BindView(R.id.rl_mainResult2)
    LinearLayout rlMainResult2;

    /**
     * Set by the retake button. It makes commitSucc and message 123 show the second result panel
     * (rlMainResult2) instead of rlMainResult.
     */
    boolean cxcpBoo;
    @BindView(R.id.rl_webview)
    RelativeLayout rlWebview;
    @BindView(R.id.webView_userMsg)
    WebView webViewUserMsg;

    @BindView(R.id.ll_begin)
    LinearLayout llBegin;
    @BindView(R.id.ll_sjcount)
    LinearLayout llSjcount;
    @BindView(R.id.tv_qx)
    TextView tvQx;
    @BindView(R.id.iv_cpbs)
    ImageView ivCpbs;
    @BindView(R.id.rl_sjfirst)
    RelativeLayout rlSjfirst;
    @BindView(R.id.iv_kstz)
    ImageView ivKstz;
    @BindView(R.id.rl_mainBody)
    RelativeLayout rlMainBody;

    /**
     * Base address. beginSj and commitSucc append the assessment page path and query to it, and
     * showShare replaces it with the share link.
     */
    String url = "https://portal.example/";

    @BindView(R.id.ll_sjresult)
    RelativeLayout llSjresult;
    /**
     * Start mode from the intent, defaulting to 0. Value 1 starts a challenge, 2 starts the
     * exercise directly, 4 shows the result panel, and anything else shows the input form. It also
     * picks the message code in onActivityResult and the id source in getParams.
     */
    private int cpSjState;
    @BindView(R.id.rl_sj)
    RelativeLayout rlSj;
    /**
     * Assessment id handed to the exercise activity and used as assess_id by getParams_2 and by
     * getParams when cpSjState is 1.
     */
    private String cpSjUsr_assessment;

    @BindView(R.id.ll_sjresult2)
    RelativeLayout llSjresult2;
    @BindView(R.id.iv_sjresult)
    ImageView ivSjresult;
    @BindView(R.id.tv_tzjg)
    TextView tvTzjg;
    @BindView(R.id.tv_tzagain)
    TextView tvTzagain;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_sjfs)
    TextView tvSjfs;
    @BindView(R.id.tv_bedesc)
    TextView tvBedesc;
    @BindView(R.id.tv_zzb)
    TextView tvZzb;
    @BindView(R.id.tv_zdzj)
    TextView tvZdzj;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.rl_cp)
    LinearLayout rlCp;
    @BindView(R.id.tv_hl)
    TextView tvHl;
    @BindView(R.id.rl_sjbottom)
    RelativeLayout rlSjbottom;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    private CpSjResult sjResult;
    @BindView(R.id.iv_sjtp)
    ImageView ivSjtp;
    @BindView(R.id.tv_sjjg)
    TextView tvSjjg;
    @BindView(R.id.tv_sjdesc)
    TextView tvSjdesc;
    @BindView(R.id.tv_bedesc2)
    TextView tvBedesc2;
    @BindView(R.id.tv_jyyd)
    TextView tvJyyd;
    private String data_name;
    private String share_Type;
    private String usr_id;
    private String exeid;
    @BindView(R.id.tv_glkx)
    TextView tvGlkx;
    @BindView(R.id.tv_booklevel2)
    TextView tvBooklevel2;
    /**
     * Recommended level shown on the result panel. The "go to picture books" buttons save it as
     * the user's level before opening EbookActivity.
     */
    String level = "";

    /**
     * Player created by payMapToast. It is released when playback completes or in onDestroy, and
     * the completion listener sets it back to null.
     */
    private MediaPlayer mPlayer;
    private AssetManager assetManager;
    /**
     * True when opened from the course flow. It then skips the challenge intro, routes results to
     * message 124 and makes the back key return to NewCourseActivity.
     */
    private boolean isCourse;

    @Override
    protected int setChildView() {
        // Layout resource that BaseActivity inflates for this screen.
        return R.layout.dialog_cp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        scaling = uiUtils.getScalingX(this);
        presenter = new CePresenter(this, this);
        // Both extras are read before any panel is chosen, because every branch below depends on
        // them.
        cpSjState = getIntent().getIntExtra("cpSjState", 0);
        isCourse = getIntent().getBooleanExtra("isCourse", false);
        cpSjUsr_assessment = getIntent().getStringExtra("cpSjUsr_assessment");
        usr_id = sharedPref.getPrefInstance().getUsrId();
        exeid = sharedPref.getPrefInstance().getExekey();
        rlMainResult.setAlpha(0.8f);
        // Mode 5 and course mode leave the challenge panel fully opaque, while the other modes dim
        // it to 0.8 like the result panel.
        if (cpSjState != 5 && !isCourse) {
            rlSj.setAlpha(0.8f);
        }
        if (cpSjState == 1) {
            cpSjUsr_assessment = getIntent().getStringExtra("cpSjUsr_assessment");
            // Challenge mode. Outside a course, the intro panel waits for iv_kstz to call beginSj;
            // inside a course, the exercise starts at once.
            rlSj.setVisibility(View.VISIBLE);
            if (!isCourse) {
                rlSjfirst.setVisibility(View.VISIBLE);
            } else {
                beginSj(cpSjUsr_assessment);
            }
        } else if (cpSjState == 2) {
            // Mode 2 goes straight to the exercise with the given assessment id.
            cpSjUsr_assessment = getIntent().getStringExtra("cpSjUsr_assessment");
            beginSj(cpSjUsr_assessment);
        } else if (cpSjState == 4) {
            // Mode 4 opens on the result panel with the input form hidden.
            rlCp.setVisibility(View.VISIBLE);
            rlMainResult.setVisibility(View.VISIBLE);
            rlMainBody.setVisibility(View.GONE);
        } else {
            // Any other mode, such as the default 0, shows the age and study-time form.
            rlCp.setVisibility(View.VISIBLE);
            rlMainBody.setVisibility(View.VISIBLE);
        }
    }

    private void beginSj(String assessment) {
        // The page address is built here but not passed to the Intent; the exercise activity gets
        // only the assessment id and mode. Its outcome comes back to onActivityResult under
        // request code 120.
        url = url + "mobileh5/CEPING/index.html?" + getParams_2();
        Intent intent = new Intent(this, CepingExciseActivity.class);
        intent.putExtra("cpSjUsr_assessment", assessment);
        intent.putExtra("cpSjState", cpSjState);
        startActivityForResult(intent, 120);
        // The form is hidden so that the result panels appear in its place when the exercise
        // returns.
        rlMainBody.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setHW() {
        // Sizes and margins are design pixels times scaling. For example, with scaling 1.5 the
        // 526-pixel fields become 789 px wide.
        uiUtils.setViewLayoutMargin(tvTitle, 0, (int) (33 * scaling), (int) (0 * scaling), 0);
        uiUtils.setViewHeight(faceViewCloseMsg, (int) (80 * scaling));
        uiUtils.setViewWidth(faceViewCloseMsg, (int) (80 * scaling));
        uiUtils.setViewWidth(tvStudyTime, (int) (526 * scaling));
        uiUtils.setViewHeight(tvStudyTime, (int) (52 * scaling));
        uiUtils.setViewHeight(tvAge, (int) (52 * scaling));
        uiUtils.setViewWidth(tvAge, (int) (526 * scaling));
        uiUtils.setViewWidth(rll1, (int) (526 * scaling));
        uiUtils.setViewWidth(rll2, (int) (526 * scaling));

        uiUtils.setViewLayoutMargin(ivCommit, 0, 0, 0, (int) (41 * scaling));
        uiUtils.setViewLayoutMargin(tvZdzj, 0, (int) (420 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(tvZzb, 0, (int) (80 * scaling), 0, (int) (80 * scaling));
        uiUtils.setViewLayoutMargin(ivKstz, 0, (int) (0 * scaling), 0, (int) (40 * scaling));
        uiUtils.setViewLayoutMargin(tvHl, 0, (int) (20 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(rlSjbottom, 0, (int) (20 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(tvTzjg, 0, (int) (25 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(tvSjfs, 0, (int) (370 * scaling), 0, 0);
        uiUtils.setViewHeight(rlBook, (int) (307 * scaling));
        uiUtils.setViewWidth(rlBook, (int) (307 * scaling));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (41 * scaling));
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (35 * scaling));
        tvBedesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (35 * scaling));

        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindowlayout, null);
        // The popup is as wide as tv_age and tv_studyTime (526 design pixels), so it lines up
        // under whichever field it drops from.
        window = new PopupWindow(view, (int) (526 * scaling), ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        window.setBackgroundDrawable(dw);
        listView = (ListView) view.findViewById(R.id.lv_list);
        adapter = new TextViewAdapter();
        listView.setAdapter(adapter);

        // The WebView runs scripts and exposes jsConect under the name "android". A page can then
        // call android.closewindow(json) to deliver an assessment result as message 123.
        WebSettings webSettings = webViewUserMsg.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewUserMsg.addJavascriptInterface(new jsConect(), "android");
        webViewUserMsg.setWebChromeClient(new WebChromeClient());
        // When a certificate error occurs, the handler cancels the load instead of proceeding.
        webViewUserMsg.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        // Builds a coloured HTML note: white brackets around "complete the assessment to earn" and
        // "5 coins" in orange.
        String emsg = ("<font color=\"#ffffff\">(" + "完成测评后可获得</font> " + "<font color=\"#ffb400\">5个金币</font>");
        emsg += "<font color=\"#ffffff\">)</font>";
        tvBedesc2.setText(Html.fromHtml(emsg));
    }

    @Override
    public void onResponseList(PCData pcData) {
        //success
        this.pcData = pcData;
    }

    @Override
    public void commitSucc(PCResult result) {
        // A non-null id other than "0" means an assessment must be taken, so the exercise starts.
        // Any other reply shows a result straight away with the fixed level "aa".
        if (result.getUsr_assessment() != null && !"0".equals(result.getUsr_assessment())) {
            // Through getParams this uses the stored id in mode 1 and the reply's id otherwise.
            url = url + "mobileh5/CEPING/index.html?" + getParams(result);
            Intent intent = new Intent(this, CepingExciseActivity.class);
            intent.putExtra("cpSjUsr_assessment", result.getUsr_assessment());
            startActivityForResult(intent, 120);
            rlMainBody.setVisibility(View.GONE);
        } else {
            // After a retake, the second result panel is used and both the form and the first
            // panel are hidden.
            if (cxcpBoo) {
                rlMainBody.setVisibility(View.GONE);
                rlMainResult.setVisibility(View.GONE);
                rlMainResult2.setVisibility(View.VISIBLE);
                // Marks the user as assessed in preferences in both branches.
                sharedPref.getPrefInstance().setUsrIsCe(true);
                level = "aa";
                tvBooklevel2.setText("aa");
                tvJyyd.setText("建议您从Level " + level + " 开始阅读");
            } else {
                rlMainResult.setVisibility(View.VISIBLE);
                rlMainResult2.setVisibility(View.GONE);
                sharedPref.getPrefInstance().setUsrIsCe(true);
                rlMainBody.setVisibility(View.GONE);
                level = "aa";
                tvBooklevel.setText("aa");
                tvJyyd.setText("建议您从Level " + level + " 开始阅读");
            }
        }

    }

    @Override
    public void ziliaoSucc() {
        // Shows the description and hides the submit button and the start section once the profile
        // data is accepted.
        tvDesc.setVisibility(View.VISIBLE);
        ivCommit.setVisibility(View.GONE);
        llBegin.setVisibility(View.GONE);
    }


    /**
     * ButterKnife sends clicks on each listed view id here, and the switch matches v.getId()
     * against the R.id constants.
     */
    @OnClick({2131297719, 2131297521, 2131296725, 2131296531, 2131297592, 2131296785, 2131296784, 2131297614,
            2131297182, 2131296852, 2131296888, 2131296891, 2131296824, 2131296910, 2131297678, 2131296909, 2131296778,
            2131296731, 2131296827, 2131296828})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_know:
            case R.id.tv_hl:
                //同意
                finish();
                break;
            case R.id.iv_commit:
                //提交
                presenter.iVCommitDa(selectAge, selectLearn);
                break;
            case R.id.tv_age:
                //点击选择年龄
               if (pcData != null) {
                   // Loads the age list into the shared adapter (mode 1) and drops the popup under
                   // the age field.
                   state = 1;
                   adapter.setDatas(1, pcData.getAgeList());
                   window.showAsDropDown(tvAge);
               }
                break;
            case R.id.tv_qx:
                //取消
                finish();
                break;
            case R.id.tv_studyTime:
                //点击选择学习时间
                if (pcData != null) {
                    String select = tvAge.getText().toString();
                    // A study time can only be chosen after an age, since its options come from
                    // selectAge.getLearnList().
                    if (selectAge == null || "".equals(select)) {
                        Toast.makeText(this, "请选择年龄", Toast.LENGTH_SHORT).show();
                    } else {
                        state = 2;
                        adapter.setData(2, selectAge.getLearnList());
                        window.showAsDropDown(tvStudyTime);
                    }
                }
                break;
            case R.id.iv_cxcp:
                //重新测评
                cxcpBoo = true;
                rlMainResult.setVisibility(View.GONE);
                rlMainBody.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_book:
                // Hands the challenge result to the presenter and closes this screen. sjResult is
                // only set by messages 122 and 124.
                presenter.clickBook(sjResult);
                finish();
                break;
            case R.id.iv_qq:
                // Each share button stores the target platform name, which showShare reads.
                shareType = QQ.NAME;
                showShare();
                break;
            case R.id.iv_wx:
                //微信
                shareType = Wechat.NAME;
                showShare();
                break;
            case R.id.iv_wxq:
                shareType = WechatMoments.NAME;
                showShare();
                break;
            case R.id.iv_share:
                //分享
                if (llPopu.getVisibility() == View.VISIBLE) {
                    llPopu.setVisibility(View.INVISIBLE);
                } else {
                    llPopu.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_kstz:
                //开始挑战
                beginSj(cpSjUsr_assessment);
                rlSjfirst.setVisibility(View.GONE);
                break;
            case R.id.faceView_closeMsg:
            case R.id.iv_close2:
            case R.id.iv_close:
                //取消
                finish();
                break;
            // 进入我的课程
            case R.id.iv_qwkcb:
            case R.id.iv_jrkc:
                Intent courBeg = new Intent(this, NewCourseActivity.class);
                startActivity(courBeg);
                finish();
                break;
            // 关卡信息完毕
            case R.id.iv_zz:
                // Finishing the level: posts a "JJdoOver" event, flags the next course entry as
                // the first, and opens the course list. The back key does the same in course mode.
                EventBusYuYinBean yuYinBean = new EventBusYuYinBean("JJdoOver");
                EventBus.getDefault().post(yuYinBean);
                sharedPref.getPrefInstance().setFirstInNewCourse(true);
                Intent courBeg2 = new Intent(this, NewCourseActivity.class);
                startActivity(courBeg2);
                finish();
                break;
            // 前往绘本
            case R.id.iv_qwtsg:
            case R.id.iv_zyyd:
                // Saves the recommended level so that EbookActivity opens at it.
                sharedPref.getPrefInstance().setUsrRazLevel(level);
                Intent goBook = new Intent(this, EbookActivity.class);
                startActivity(goBook);
                finish();
                break;
            default:
                break;

        }
    }

    private void showShare() {
        llPopu.setVisibility(View.INVISIBLE);

        // Share text uses the level from sjResult, so this needs a challenge result. The share
        // button only becomes visible in the success branch of message 122.
        data_name="示例阅读";
        share_Type="Level "+sjResult.getUsr_level();
        String img_Url = httpUrlsParms.SHARE_LOGOURL;
        String usrName = sharedPref.getPrefInstance().getUsrName();
        // Falls back to the user id when there is no user name.
        if (usrName == null || "".equals(usrName)) {
            usrName = sharedPref.getPrefInstance().getUsrId();
        }
        // The query payload is Base64 of text such as "rsc_type=Level 3&username=amy". NO_WRAP
        // keeps line breaks out of the encoded value.
        url="https://portal.example/mobileh5/SHARE/shareReadV2CN.html?actiondatas="+Base64.encodeToString(("rsc_type="+share_Type+"&username="+usrName).getBytes(),Base64.NO_WRAP);

        // Builds the OnekeyShare dialog for the single platform chosen by the clicked button, with
        // title, link, text and image.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(shareType);
// title标题
        oks.setTitle(getResources().getString(R.string.app_name));
// titleUrl是标题的网络链接
        oks.setTitleUrl(url);
// text是分享文本
        oks.setText("一起来示例阅读学习英语吧！");

// imageUrl是图片的网络路径
        shareLogo=httpUrlsParms.SHARE_LOGOURL+"img/ico_razcn.png";
        oks.setImageUrl(shareLogo);
        oks.setUrl(url);
// site是分享此内容的网站
       oks.setSiteUrl("www.portal.example");
      oks.show(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity closes an open dropdown. This assumes setHW has
        // already created the window.
        if (window.isShowing()) {
            window.dismiss();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter clean up, then frees a sound that may still be playing.
        presenter.onDestore();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * One adapter serves both dropdown lists. itemState 1 shows ageList and 2 shows learnList, and
     * any other value shows nothing.
     */
    private class TextViewAdapter extends BaseAdapter {
        private int itemState;
        List<PCData.AgeListBean> ageList;
        List<PCData.AgeListBean.LearnListBean> learnList;

        @Override
        public int getCount() {
            // Returns 0 for an unset mode or a null list, so an empty popup shows no rows.
            if (itemState == 1) {
                return ageList != null ? ageList.size() : 0;
            }
            if (itemState == 2) {
                return learnList != null ? learnList.size() : 0;
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns null outside modes 1 and 2.
            if (itemState == 1) {
                return ageList.get(position);
            }
            if (itemState == 2) {
                return learnList.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new TextView is built on every call, and convertView is not reused.
            TextView view = new TextView(CePActivity.this);
            // Rows are only filled while ageList is non-null, which holds once the age list has
            // been loaded.
            if (ageList != null) {
                view.setTextColor(getResources().getColor(R.color.black));
                view.setPadding((int) ((16) * scaling), 0, 0, 0);
                view.setBackgroundResource(R.color.Baef1ff);
                // rows get more opaque further down the list
                float add5 = (float) (0.3 + (position / 10.0));
                // Lists shorter than 5 add 0.5 more. For example, row 2 of a 3-item list gets 0.3
                // + 0.2 + 0.5 = 1.0, while row 2 of a longer list gets 0.5.
                if (ageList.size()< 5 ) {
                    add5 = (float)(0.5+add5) ;
                }
                view.setAlpha(add5);
                if (itemState == 1) {
                    view.setText(ageList.get(position).getName());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Picking an age also clears the study-time choice and its text,
                            // because the earlier option may not belong to the new age.
                            selectAge = ageList.get(position);
                            tvAge.setText(selectAge.getName());
                            selectLearn = null;
                            tvStudyTime.setText("");
                            if (window.isShowing()) {
                                window.dismiss();
                            }
                        }
                    });

                } else if (itemState == 2) {
                    view.setText(learnList.get(position).getName());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stores the chosen study time that the submit button sends.
                            selectLearn = learnList.get(position);
                            tvStudyTime.setText(selectLearn.getName());
                            if (window.isShowing()) {
                                window.dismiss();
                            }
                        }
                    });
                }
            }
            return view;
        }

        /**
         * Switches the adapter to ages and refreshes the list. It is called just before the popup
         * is shown.
         */
        public void setDatas(int itemState, List<PCData.AgeListBean> ageList) {
            this.itemState = itemState;
            this.ageList = ageList;
            notifyDataSetChanged();
        }

        /**
         * Switches the adapter to the chosen age's study times and refreshes.
         */
        public void setData(int itemState, List<PCData.AgeListBean.LearnListBean> learnList) {
            this.itemState = itemState;
            this.learnList = learnList;
            notifyDataSetChanged();
        }
    }

    /**
     * Builds the page query. In mode 1 assess_id is the id from the intent, and otherwise it is
     * the id from the submit reply. The result looks like
     * "usr_id=U&exeid=E&assess_id=A&appVersion=RAZCN_ANDROID_" followed by staticParms.appVersion.
     */
    public String getParams(PCResult result) {
        String par = "";
        if (cpSjState == 1) {
            par = "usr_id=" + usr_id + "&exeid=" + exeid + "&assess_id=" + cpSjUsr_assessment + "&appVersion=RAZCN_ANDROID_" + staticParms.appVersion;
        } else {
            par = "usr_id=" + usr_id + "&exeid=" + exeid + "&assess_id=" + result.getUsr_assessment() + "&appVersion=RAZCN_ANDROID_" + staticParms.appVersion;
        }
        return par;
    }

    public String getParams_2() {
        // Same query, always using the stored assessment id.
        String par = "usr_id=" + usr_id + "&exeid=" + exeid + "&assess_id=" + cpSjUsr_assessment + "&appVersion=RAZCN_ANDROID_" + staticParms.appVersion;
        return par;
    }

    /**
     * Records which list the popup last showed: 1 for ages, 2 for study times.
     */
    private int state = 0;
    private String shareLogo;
    private String shareType;
    /**
     * Created during field setup on the main thread, so handleMessage runs there. Results from the
     * JavaScript bridge, which is called off the UI thread, are posted here before they touch
     * views. The message codes are 122 (challenge result), 123 (assessment result) and 124
     * (challenge result in course mode).
     */
    Handler hand = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 122:
                    // Parses the returned JSON as a challenge result and shows its panel.
                    sjResult = JsonUtils.objectFromJson((String) msg.obj, CpSjResult.class);
                    llSjresult.setVisibility(View.VISIBLE);
                    // up_type 0 takes the success branch. It saves the current and next level,
                    // marks the next course entry, and reveals the share button.
                    if (sjResult.getUp_type() == 0) {
                        sharedPref.getPrefInstance().setUsrNextLevel(sjResult.getNext_level());
                        sharedPref.getPrefInstance().setUsr_level(sjResult.getUsr_level());
                        sharedPref.getPrefInstance().setFirstInNewCourse(true);
                        ivShare.setVisibility(View.VISIBLE);
                        llPopu.setVisibility(View.INVISIBLE);
                        ivSjresult.setBackgroundResource(R.drawable.bg_sjcgtk);
                        // HTML line of the form "your result is" followed by the score in white
                        // and "points! congratulations!".
                        String info1 = "<font color=\"#16c3e2\">你的评测结果为</font>";
                        info1 += "<font color=\"#ffffff\">" + sjResult.getScore() + "</font>";
                        info1 += "<font color=\"#16c3e2\">分 ! 恭喜 ! </font>";
                        tvSjfs.setText(Html.fromHtml(info1));
                        tvTzjg.setText("挑战成功 !");

                        // A next_level of "0" hides the reading-count hint. Otherwise getReadNum
                        // fills it, and it stays empty when both counts are zero.
                        if (sjResult.getNext_level() != null && "0".equals(sjResult.getNext_level())) {
                            tvMid.setVisibility(View.INVISIBLE);
                        } else {
                            String conte = getReadNum(sjResult.getReadnum(), sjResult.getAudionum());
                            tvMid.setText(Html.fromHtml(conte));
                        }
                        tvJy.setText("示例学堂推荐你从该等级开始阅读,继续努力吧!");
                        // Cover image from RSC_URL plus book_logo. Flag 0 uses book_error_h as
                        // placeholder and error image, and any other flag uses book_error_v.
                        if (sjResult.getBook_logovtclflg() == 0) {
                            Glide.with(CePActivity.this).load(httpUrlsParms.RSC_URL + sjResult.getBook_logo()).
                                    error(R.drawable.book_error_h).
                                    placeholder(R.drawable.book_error_h).into(ivFace);
                        } else {
                            Glide.with(CePActivity.this).load(httpUrlsParms.RSC_URL + sjResult.getBook_logo()).
                                    error(R.drawable.book_error_v).
                                    placeholder(R.drawable.book_error_v).into(ivFace);
                        }
                        String info2 = "<font color=\"#ffffff\">level-</font>";
                        info2 += "<font color=\"#16c3e2\">" + sjResult.getUsr_level() + "</font>";
                        tvLevel.setText(Html.fromHtml(info2));
                        // The level is kept in the tag so that clickResult can save it and open
                        // the e-book screen.
                        tvLevel.setTag(sjResult.getUsr_level() + "");
                        tvLevel.setOnClickListener(clickResult);
                    } else {
                        // Failure branch: no sharing, a different background, and a "challenge
                        // failed" line. The reading-count hint is always filled here.
                        ivShare.setVisibility(View.INVISIBLE);
                        llPopu.setVisibility(View.INVISIBLE);
                        ivSjresult.setBackgroundResource(R.drawable.bg_sjsbtk);
                        String info1 = "<font color=\"#16c3e2\">很遗憾,你的评测结果为</font>";
                        info1 += "<font color=\"#ffffff\">" + sjResult.getScore() + "</font>";
                        info1 += "<font color=\"#16c3e2\">分 !</font>";
                        tvSjfs.setText(Html.fromHtml(info1));
                        tvTzjg.setText(Html.fromHtml("<font color=\"#ffffff\">挑战失败 !</font>"));
                        String conte = getReadNum(sjResult.getReadnum(), sjResult.getAudionum());
                        tvMid.setText(Html.fromHtml(conte));
                        tvJy.setText("示例学堂推荐你从该等级开始阅读,别灰心哦!");
                        if (sjResult.getBook_logovtclflg() == 0) {
                            Glide.with(CePActivity.this).load(httpUrlsParms.RSC_URL + sjResult.getBook_logo()).
                                    error(R.drawable.book_error_h).
                                    placeholder(R.drawable.book_error_h).into(ivFace);
                        } else {
                            Glide.with(CePActivity.this).load(httpUrlsParms.RSC_URL + sjResult.getBook_logo()).
                                    error(R.drawable.book_error_v).
                                    placeholder(R.drawable.book_error_v).into(ivFace);
                        }
                        String info2 = "<font color=\"#ffffff\">level-</font>";
                        info2 += "<font color=\"#16c3e2\">" + sjResult.getUsr_level() + "</font>";
                        tvLevel.setText(Html.fromHtml(info2));
                        tvLevel.setTag(sjResult.getUsr_level() + "");
                        tvLevel.setOnClickListener(clickResult);
                    }
                    break;
                case 123:
                    // Assessment result, from the exercise or from the page's closewindow call.
                    // The user is marked as assessed, and the first result panel is shown, even
                    // when parsing fails.
                    CpResult s = JsonUtils.objectFromJson((String) msg.obj, CpResult.class);
                    // 测评完成
                    sharedPref.getPrefInstance().setUsrIsCe(true);
                    rlMainResult.setVisibility(View.VISIBLE);
                    // Levels are saved and displayed only for a parsed reply with resultCode 0.
                    if (s != null && s.getResultCode() == 0) {
                    // the level and the next one, as the home keeps them, for the course that follows
                    sharedPref.getPrefInstance().setUsr_level(s.getUsr_level());
                    sharedPref.getPrefInstance().setUsrNextLevel(s.getNext_level());
                    String usrLevel = s.getUsr_level();
                    if (cxcpBoo) {
                        rlMainResult.setVisibility(View.GONE);
                        rlMainResult2.setVisibility(View.VISIBLE);
                        if (usrLevel!=null) {
                            // A level list with commas keeps only its first entry. For example,
                            // "J,K" gives level "J" on the panel and in the "start reading from
                            // Level J" text.
                            if (usrLevel.contains(",")) {
                                String[] split = usrLevel.split(",");
                                level = split[0];
                                tvBooklevel2.setText(split[0]);
                                tvJyyd.setText("建议您从Level " + level + " 开始阅读");
                            }else{
                            level = s.getUsr_level();
                            tvBooklevel2.setText(level);
                            tvJyyd.setText("建议您从Level " + level + " 开始阅读");}
                        }else{
                            level = s.getUsr_level();
                            tvBooklevel2.setText(level);
                            tvJyyd.setText("建议您从Level " + level + " 开始阅读");
                        }

                    } else {
                        // Same level handling, but on the first result panel for a first-time
                        // assessment.
                        rlMainResult.setVisibility(View.VISIBLE);
                        rlMainResult2.setVisibility(View.GONE);
                        if (usrLevel!=null) {
                            if (usrLevel.contains(",")) {
                                String[] split = usrLevel.split(",");
                                level = split[0];
                                tvBooklevel.setText(split[0]);
                                tvJyyd.setText("建议您从Level " + level + " 开始阅读");
                            }else{
                                level = s.getUsr_level();
                                tvBooklevel.setText(level);
                                tvJyyd.setText("建议您从Level " + level + " 开始阅读");
                            }
                        }else{
                            level = s.getUsr_level();
                            tvBooklevel.setText(level);
                            tvJyyd.setText("建议您从Level " + level + " 开始阅读");
                        }


                    }
                }
                    break;
                case 124:
                    // In course mode the challenge result goes to the compact panel, and
                    // toCourseSJ sets its texts and sound.
                    sjResult = JsonUtils.objectFromJson((String) msg.obj, CpSjResult.class);
                    llSjresult2.setVisibility(View.VISIBLE);
                    toCourseSJ(sjResult);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Shared by both branches of message 122. It reads the level saved in the clicked view's tag,
     * stores it, opens EbookActivity and closes this screen.
     */
    private View.OnClickListener clickResult = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String level = (String) v.getTag();
            sharedPref.getPrefInstance().setUsrRazLevel(level);
            Intent intent = new Intent();
            intent.setClass(CePActivity.this, EbookActivity.class);
            startActivity(intent);
            finish();
        }
    };

    private void toCourseSJ(CpSjResult sjResult) {
        // up_type 0 counts as a pass. It saves the new levels, flags the next course entry, plays
        // the A2.mp3 asset and labels iv_zz "start new course". Anything else plays A1.mp3 and
        // offers a return to the previous course.
        if (sjResult.getUp_type() == 0) {
            sharedPref.getPrefInstance().setUsrNextLevel(sjResult.getNext_level());
            sharedPref.getPrefInstance().setUsr_level(sjResult.getUsr_level());
            sharedPref.getPrefInstance().setFirstInNewCourse(true);
            tvSjjg.setText("挑战通过!");
            payMapToast("A2.mp3");
            tvSjdesc.setText(Html.fromHtml("<font color=\"#27bbb9\">进入</font><font color=\"#05d781\">我的课程</font><font color=\"#27bbb9\">开始新的课程学习吧!</font>"));
            ivSjtp.setImageResource(R.drawable.bg_sjresult_kx);
            ivZz.setText("开启新课程");
            tvGlkx.setText("继续努力完成新的课程哦!");
        } else {
            payMapToast("A1.mp3");
            tvSjjg.setText("很遗憾!");
            tvSjdesc.setText(Html.fromHtml("<font color=\"#27bbb9\">根据你的测评结果,建议继续留在原有课程学习!</font>"));
            ivSjtp.setImageResource(R.drawable.bg_sjresult_jy);
            ivZz.setText("回到原课程");
            tvGlkx.setText("继续努力不要气馁,下次可以表现地更好!");
        }
    }


    /**
     * Plays an asset file asynchronously. An I/O or player error is only printed, and nothing
     * plays.
     */
    private void payMapToast(String fileName) {
        try {
            mPlayer = new MediaPlayer();
            mPlayer.reset();
            assetManager = getAssets();
            AssetFileDescriptor fileDescriptor = assetManager.openFd(fileName);
            // The asset descriptor gives the player an offset and length inside the packed asset
            // file, so the descriptor can be closed after this call.
            mPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Preparation can finish after the user leaves. The player then starts only if
                    // the activity is not finishing, and is released otherwise.
                    if (!isFinishing()) {
                        mPlayer.start();
                    } else {
                        mPlayer.release();
                    }
                }
            });
            mPlayer.prepareAsync();
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    // The field is cleared only if it still points at this player, so a newer
                    // player started by a later call is kept.
                    if (mPlayer == mp) {
                        mPlayer = null;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bridge object exposed to the WebView's JavaScript. closewindow receives the result JSON
     * string and hands it to the main-thread handler as message 123.
     */
    private final class jsConect {
        @JavascriptInterface
        public void closewindow(String resultbacks) {
            Message message = hand.obtainMessage();
            message.what = 123;
            message.obj = resultbacks;
            hand.sendMessage(message);
        }
    }

    private String getReadNum(int readNum, int audioNum) {
        // Returns an empty string when both counts in sjResult are zero. Otherwise it returns HTML
        // such as "read 2 books, record 1 book, to earn another challenge", using the passed
        // counts.
        if (sjResult.getReadnum() == 0 && sjResult.getAudionum() == 0) {
            return "";
        } else {
            return ("<font color=\"#ffffff\">阅读</font><font color=\"#16c3e2\">" + readNum + "</font>" + "<font color=\"#ffffff\">本,录音</font>" + "<font color=\"#16c3e2\">" + audioNum + "</font>" + "<font color=\"#ffffff\">本,可获得再次挑战机会!加油!</font>");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 120 is the exercise. Result code 120 means it finished with a JSON "result"
        // extra, and any other code, such as backing out, closes this screen too.
        if (requestCode == 120) {
            if (resultCode == 120) {
                // Mode 1 is a challenge, giving message 124 in course mode and 122 otherwise.
                // Every other mode is a plain assessment (message 123).
                if (cpSjState == 1) {
                    String result = data.getStringExtra("result");
                    Message message = hand.obtainMessage();
                    if (isCourse) {
                        message.what = 124;
                    } else {
                        message.what = 122;
                    }
                    message.obj = result;
                     hand.sendMessage(message);
                } else {
                    String result = data.getStringExtra("result");
                    Message message = hand.obtainMessage();
                    message.what = 123;
                    message.obj = result;
                    hand.sendMessage(message);
                }
            } else {
                finish();
            }
        }

    }

    /**
     * EventBus subscriber for logout events.
     */
    @Subscribe
    public void onMessage(MainLoutPost event) {
        if (event != null && "isLogout".equals(event.isLogout)) {
            finish();   // 如果是注销指令，直接退出
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // In course mode the back key acts like iv_zz: it posts "JJdoOver", flags the next course
        // entry and returns to NewCourseActivity before the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isCourse) {
            EventBusYuYinBean yuYinBean = new EventBusYuYinBean("JJdoOver");
            EventBus.getDefault().post(yuYinBean);
            sharedPref.getPrefInstance().setFirstInNewCourse(true);
            Intent courBeg2 = new Intent(this, NewCourseActivity.class);
            startActivity(courBeg2);
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }
}

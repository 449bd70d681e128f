/*
 * Runs a read-aloud recording session over pages that a WebView shows from bundled HTML assets:
 * either an e-book with many pages or a single custom recording. The page sends its page list back
 * through the jsConect bridge, and initPagesDate fills parallel per-page lists indexed by
 * NowPlayPage - 1. A recording starts after a cue sound and ends by button or timer. It is
 * converted from PCM to MP3, scored through regHandler and uploaded page by page. Saving sends one
 * of three requests, and the answer returns through transPoint to a result dialog or page. The
 * static NowSataus gates buttons, timers and swipes.
 */
package com.obdetia.americanread.h5Web;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.baiduyuyin.util.AsrMain;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.record.BaiduRestApi;
import com.obdetia.americanread.common.record.Mp3Recorder;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.ChildClickableLinearLayout;
import com.obdetia.americanread.common.ui.Dialog_Normal;
import com.obdetia.americanread.common.ui.Dialog_ShowResult;
import com.obdetia.americanread.common.utils.AnimationUtil;
import com.obdetia.americanread.common.utils.CheckAudioPmis;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.BaiduRegBean;
import com.obdetia.americanread.model.bean.EventBusPostBean;
import com.obdetia.americanread.model.bean.EventBusYuYinBean;
import com.obdetia.americanread.model.bean.EventRwydPostBean;
import com.obdetia.americanread.model.bean.GetShareRcs;
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.bean.H5RecordUpResultBean;
import com.obdetia.americanread.model.bean.KeyTimeBean;
import com.obdetia.americanread.model.bean.RazRecord_page;
import com.obdetia.americanread.model.bean.ReadBookResult;
import com.obdetia.americanread.model.bean.WeiXinLogin;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.activity.H5CourseShowResultActivity;
import com.obdetia.americanread.uiCommon.ui.WarningDialog;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class h5ComRecordAsrMainActivity extends BaseActivity implements View.OnClickListener,
        Mp3Recorder.VoiceValueChangeListener, View.OnTouchListener {
    private String single;
    private String ishomework;
    private SimpleDraweeView faceView_record_py;
    private String cur_dev_type;
    private String exeid;
    private String audio;
    private H5PostData bean;
    private boolean isFirstIn;
    /**
     * Seconds added to a short page's length to get its recording limit. A page of 8 seconds gets
     * 8 + 6 = 14; pages over 10 seconds get 1.6 times their length instead (see recordAction and
     * updateViewStatus).
     */
    private static final int DEFAULT_ADDTIME = 6;
    /**
     * Milliseconds between volume image refreshes by mPollTask while recording.
     */
    private static final int POLL_INTERVAL = 300;
    private String usr_id;
    private String data_id;
    private String data_name;
    private String data_logo;// 书籍或者课程的图片资源
    private String data_type;
    private String data_orgn_type;
    private String data_orgn_id;
    /**
     * 录音文件在手机中的存储地址
     */
    private String savePath;
    /**
     * 录音文件名前缀
     */
    private static String recordFileNamePre = "mp3File";
    /**
     * 录音文件名称
     */
    private String recordFileName = "";
    /**
     * h5的总分
     */
    String points;
    /**
     * ifShare and ifReread are set in transPoint and passed on to the result dialog or result
     * page.
     */
    private boolean ifShare;
    private boolean ifReread;
    /**
     * When false, no recognition runs after a page is recorded, and the view moves straight on to
     * the next page.
     */
    private boolean isVoiceRe = true;
    private List<RazRecord_page> bookPageList = new ArrayList<>();
    /**
     * Sent in the asset page's query string; getInputParms URL-encodes it first.
     */
    private String jsonBasepath;
    /**
     * 1 means trial mode. It is forced for guests and by the "islook" extra in loadH5Uri. In this
     * mode stopRecorderAction skips upload and recognition, and saving in a course reports "999"
     * instead of sending.
     */
    private int islook;

    private String shareLogo = "";
    /**
     * 0 when idle; 1 from pressing record until it is pressed again or the time runs out.
     * setLeftViewVisibleGone does nothing while it is 1.
     */
    int recordState;
    /**
     * Nonzero starts the guided walk-through (wak steps 1 to 9) the first time updateViewStatus
     * runs with pages loaded.
     */
    private int ywydState;
    /**
     * Per-page lists, all indexed by page number minus one. initPagesDate fills them to one
     * length: durationList holds each page's audio length in seconds, actDurationList the recorded
     * length, contentcombinList the page text and recordedFileList the MP3 (null until recorded).
     * pageTvList holds the page number views, reHtmlList the recognition string and reMp3FileName
     * the URL from the upload.
     */
    LinkedList<Integer> durationList = new LinkedList<>();
    LinkedList<Integer> actDurationList = new LinkedList<>();
    LinkedList<String> contentcombinList = new LinkedList<>();
    LinkedList<String> markScoreList = new LinkedList<>();
    LinkedList<File> recordedFileList = new LinkedList<>();
    LinkedList<TextView> pageTvList = new LinkedList<>();
    LinkedList<String> reHtmlList = new LinkedList<>();
    LinkedList<String> reMp3FileName = new LinkedList<>();
    /**
     * 1-based page now shown. Every list access uses NowPlayPage - 1, so it must stay between 1
     * and durationList.size(); beforePage and nextPage check both ends.
     */
    Integer NowPlayPage = 1;// 当前播放的页
    /**
     * 是否全部页都完成了录音
     */
    boolean ifRecordedOver = false;
    private AssetManager assetManager;
    /**
     * Set once any page holds a recording; tofinish then asks before leaving.
     */
    boolean haveMp3 = false;
    /**
     * 播放录音的倒计时
     */
    int tempAllTime;
    /**
     * Seconds left for the original audio: the page length plus one, counted down by rTimerTask.
     */
    int moAllTime;
    /**
     * 本次录音实际时长
     */
    private int allActualTime = 0;
    /**
     * The page number grid is built once by initPopTv; after that updateViewStatus only restyles
     * its views.
     */
    boolean ifPageTvInited = false;
    /**
     * 学习时间
     */
    int studyTime = 0;
    /**
     * Holds the raw .pcm recording of the current page, named in recordAction and read back after
     * stopRecording.
     */
    private File amrFile;
    private File mp3File;
    /**
     * Seconds left in the current recording, counted down by mTimerTask. For book pages toRecord
     * sets it to 1, so the next tick reaches 0 and runs the stop path.
     */
    int recordAllTime;
    /**
     * Null until repuestGetShareRcs succeeds. showShare fetches it on the first call, and the
     * success callback calls showShare again to open the share sheet.
     */
    private GetShareRcs shareRcs;
    /**
     * Share platform name chosen through showResultDialog or a WeiXinLogin event before showShare
     * runs.
     */
    private String shareType;
    /**
     * The four request handles are cancelled in onStop.
     */
    private RequestHandle repuestSaveAudioRecored;
    private RequestHandle repuestSaveHomeWorkAudioRecored;
    private RequestHandle repuestGetShareRcs;
    private RequestHandle repuestUploadSingleFile;
    /**
     * One progress dialog shared by the save, upload and share requests; each callback closes it.
     */
    private ProgressDialog mDialog;
    private String doType;
    /**
     * Becomes true once the result panel has been shown for a page, so updateViewStatus pops it up
     * only once per page.
     */
    private HashMap<Integer, Boolean> nissd = new HashMap<>();// 判断本页是否点过语音识别
    /**
     * Word-count threshold for scoring. Page text with fewer words is matched word by word by
     * position, longer text word by word anywhere. The default 4 is replaced by the saved key-time
     * settings.
     */
    private int soundmodelcot = 4;
    /**
     * When it carries a point list, getAssessPoint uses those bands in place of the built-in ones.
     */
    private KeyTimeBean keyTimeBean;
    /**
     * Multiplier from uiUtils that turns the fixed design pixel sizes in initView into screen
     * pixels.
     */
    private float scaling;
    private boolean isCourse;
    Dialog_Normal norDialog;
    /**
     * norDialog is built with this handler; messages 2001 and 2002 both dismiss the dialog and
     * close the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2001) {
                norDialog.dismiss();
                finish();
            } else if (msg.what == 2002) {
                norDialog.dismiss();
                finish();
            }
        }
    };
    private WarningDialog dialog;
    /**
     * True while the custom recording page plays its own audio, as reported by "play" and "ended"
     * in getPagelist. toRecord and startPlayRecord do nothing meanwhile.
     */
    private boolean h5Play;
    /**
     * Overlay of the current guide step; removed after each click on the highlight and when
     * recording stops.
     */
    private Controller guideController;
    View rwydView = null;
    /**
     * Course result decoded in transPoint and read by doCourseResult.
     */
    ReadBookResult readResult = null;

    /**
     * Codes come from Dialog_ShowResult. 1001 closes, 1002 asks the page to start reading again,
     * and 2001 to 2003 choose QQ.NAME, Wechat.NAME or WechatMoments.NAME before showShare.
     */
    private Handler showResultDialog = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    finish();
                    break;
                case 1002:
                    webView.loadUrl("javascript:reRead()");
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

                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        usr_id = sharedPref.getPrefInstance().getUsrId();
        scaling = uiUtils.getScaling(this);
        isFirstIn = sharedPref.getPrefInstance().isFirstInRecord();
        ywydState = getIntent().getIntExtra("ywydState", 0);
        Bundle bd = getIntent().getExtras();
        if (bd == null) {
            Toast.makeText(this, "资源读取失败", Toast.LENGTH_SHORT).show();
            finish();
        }
        String rscmsg = bd.getString("rscmsg");
        reIsLook = bd.getString("islook");
        itmType = bd.getString("itmType");
        isVoiceRe = bd.getBoolean("isVoiceRe", true);
        // The key-time settings are stored as JSON. An empty string means none are saved, which
        // leaves soundmodelcot at 4 and jsonWord null.
        String usrKeyTime = sharedPref.getPrefInstance().getUsrKeyTime();
        if (!"".equals(usrKeyTime)) {
            keyTimeBean = JsonUtils.objectFromJson(usrKeyTime, KeyTimeBean.class);
            soundmodelcot = keyTimeBean.getSoundmodelcot();
            try {
                JSONObject jsonmsg = new JSONObject(usrKeyTime);
                // jsonWord maps a lower-case page word to a string of accepted spoken forms.
                // regHandler looks each heard word up there as "-" + word + "-".
                jsonWord = (JSONObject) jsonmsg.get("word");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Order matters. getInputParms sets data_type, ishomework and the ids that initView and
        // loadH5Uri read, and loadH5Uri creates recordUtils and mHandler, which the page's later
        // getPagelist call relies on.
        getInputParms(rscmsg);
        initView();
        loadH5Uri();
    }

    private void getInputParms(String rscmsg) {
        if (!commonUtils.isEmpty(rscmsg)) {
            // Copies the launch data out of the H5PostData JSON; bean is also passed on to the
            // result page.
            bean = JsonUtils.objectFromJson(rscmsg, H5PostData.class);
            doType = bean.getDoType();
            data_id = bean.getRsc_id();
            data_name = bean.getRsc_name();
            data_logo = bean.getRsc_logo();
            data_type = bean.getRsc_type();
            data_orgn_id = bean.getData_id();
            data_orgn_type = bean.getData_type();
            ishomework = bean.getIshomework();

            single = bean.getSingle();
            islook = bean.getIslook();
            jsonBasepath = bean.getJsonBasepath();
            itm_cust = bean.getItm_cust();
            audio = bean.getAudio();
            isCourse = bean.isCourse();
            // jsonBasepath goes into the asset page's query string. Null becomes empty, and an
            // encoding failure also leaves it empty.
            if (jsonBasepath == null) {
                jsonBasepath = "";
            }
            try {
                jsonBasepath = URLEncoder.encode(jsonBasepath, "utf-8");
            } catch (Exception e) {
                jsonBasepath = "";
            }
            // Without a resource id and type the page cannot be built, so the activity closes.
            if (commonUtils.isEmpty(data_id) || commonUtils.isEmpty(data_type)) {
                Toast.makeText(this, "录音打开失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            Toast.makeText(this, "录音打开失败", Toast.LENGTH_SHORT).show();
            finish();
        }
        if (islook == 1) {
            Toast.makeText(h5ComRecordAsrMainActivity.this, "只可试录音哦",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds every view and sizes it from fixed design pixels times scaling. The three main buttons
     * are guarded against double clicks, and the one-page custom recording layout is set up.
     */
    private void initView() {
        tv_result = (TextView) this.findViewById(R.id.tv_result);
        rl_dlkp = (RelativeLayout) this.findViewById(R.id.rl_dlkp);
        ll_bjgm = (LinearLayout) this.findViewById(R.id.ll_bjgm);
        rl_count = (RelativeLayout) this.findViewById(R.id.rl_count);
        tv_word = (TextView) this.findViewById(R.id.tv_word);
        iv_dl_face = (ImageView) this.findViewById(R.id.iv_dl_face);
        tv_which_weilu = (TextView) this.findViewById(R.id.tv_which_weilu);
        // 评分主页面
        relay_popshowH5Re = (RelativeLayout) this.findViewById(R.id.relay_popshowH5Re);
        faceView_record_py = (SimpleDraweeView) this.findViewById(R.id.faceView_record_py);
        rl_webtransH5Re = (RelativeLayout) this.findViewById(R.id.rl_webtransH5Re);
        faceView_volumeH5Re = (SimpleDraweeView) this
                .findViewById(R.id.faceView_volumeH5Re);
        // 正在录音的浅灰色背景
        relay_popReing = (RelativeLayout) this.findViewById(R.id.relay_popReing);
        // 主屏幕
        CClilay_mainH5Re = (ChildClickableLinearLayout) this
                .findViewById(R.id.CClilay_mainH5Re);
        // 顶部titilebar
        relay_titleH5Re = (RelativeLayout) this.findViewById(R.id.relay_titleH5Re);
        // 左上角返回按钮
        faceView_close = (SimpleDraweeView) this
                .findViewById(R.id.faceView_closeH5Re);
        // 跳转到多少页
        attv_pagesH5Re = (AutoCompleteTextView) this
                .findViewById(R.id.attv_pagesH5Re);
        // 录制按钮
        bt_recordH5Re = (Button) this.findViewById(R.id.bt_recordH5Re);
        // 播放按钮
        bt_playH5Re = (Button) this.findViewById(R.id.bt_playH5Re);
        // 保存按钮
        bt_saveH5Re = (Button) this.findViewById(R.id.bt_saveH5Re);
        // 进入页面加载的H5
        webView = (WebView) this.findViewById(R.id.webView_ebookH5Re);
        webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        // 评级图片
        faceView_gradeH5Re = (SimpleDraweeView) this.findViewById(R.id.faceView_gradeH5Re);
        faceView_gradeH5Re2 = (ImageView) this.findViewById(R.id.faceView_gradeH5Re2);

        // 播放原声按钮
        bt_moH5Re = (SimpleDraweeView) this.findViewById(R.id.bt_moH5Re);
        // 整个popview
        relay_popH5Re = (RelativeLayout) this.findViewById(R.id.relay_popH5Re);
        // PopView的mainview
        lilay_popMainH5Re = (RelativeLayout) this.findViewById(R.id.lilay_popMainH5Re);
        // popiew的title
        relay_popTitleH5Re = (RelativeLayout) this
                .findViewById(R.id.relay_popTitleH5Re);
        // pop的关闭按钮
        faceView_popcloseH5Re = (SimpleDraweeView) this
                .findViewById(R.id.faceView_popcloseH5Re);
        actv_poptitleH5Re = (AutoCompleteTextView) this
                .findViewById(R.id.actv_poptitleH5Re);
        // 语音识别结果
        tv_h5showH5Re = (TextView) this.findViewById(R.id.tv_h5showH5Re);
        // PopView 的第二个title
        relay_popH5Re2 = (RelativeLayout) this.findViewById(R.id.relay_popH5Re2);
        // 页码列表
        lilay_pageshouH5Re = (LinearLayout) this.findViewById(R.id.lilay_pageshouH5Re);
        // 录制时间
        tv_timeH5Re = (TextView) this.findViewById(R.id.tv_timeH5Re);
        ll_record = (LinearLayout) this.findViewById(R.id.ll_record);
        sl_text = (ScrollView) findViewById(R.id.sl_text);
        // 进入页面提示
        iv_remide = (SimpleDraweeView) this.findViewById(R.id.iv_remide);
        // The first-visit hint shows only outside the guided walk-through. For typed items it
        // shows just for an EBOOK opened with the RECORD do type, and always when either type is
        // missing.
        if (isFirstIn && ywydState == 0) {
            if (itmType != null && doType != null) {
                if ("EBOOK".equals(itmType) && "RECORD".equals(doType)) {
                    iv_remide.setVisibility(View.VISIBLE);
                } else {
                    iv_remide.setVisibility(View.GONE);
                }
            } else {
                iv_remide.setVisibility(View.VISIBLE);
            }
        }

        bt_moH5Re.setImageResource(R.drawable.ic_laba);
        ll_clnext = (LinearLayout) this.findViewById(R.id.ll_clnext);
        iv_cl = (ImageView) this.findViewById(R.id.iv_cl);
        iv_nextpage = (ImageView) this.findViewById(R.id.iv_nextpage);
        iv_closePo = (ImageView) this.findViewById(R.id.iv_closePo);
        // Sizes are design pixels times scaling; for example 76 * 1.5 gives a volume bar 114 px
        // high when scaling is 1.5.
        uiUtils.setViewHeight(faceView_volumeH5Re, (int) (76 * scaling));// 高
        uiUtils.setViewWidth(faceView_volumeH5Re, (int) (382 * scaling));// 宽
        uiUtils.setViewLayoutMargin(sl_text, (int) (108 * scaling), 0, (int) (88 * scaling), 0);
        uiUtils.setViewLayoutMargin(ll_clnext, 0, 0, (int) (108 * scaling), 0);
        uiUtils.setViewLayoutMargin(iv_nextpage, 0, (int) (40 * scaling), 0, 0);
        uiUtils.setViewHeight(sl_text, (int) (376 * scaling));
        uiUtils.setViewLayoutMargin(faceView_volumeH5Re, 0, 0, (int) (150 * scaling), 0);
        uiUtils.setViewHeight(faceView_record_py, (int) (77 * scaling));// 高
        uiUtils.setViewWidth(faceView_record_py, (int) (55 * scaling));// 宽
        uiUtils.setViewLayoutMargin(faceView_record_py, 0, 0, (int) (34 * scaling), 0);
        uiUtils.setViewLayoutMargin(tv_timeH5Re, (int) (50 * scaling), 0, 0, 0);

        uiUtils.setViewHeight(relay_titleH5Re, (int) (134 * scaling));// 高
        uiUtils.setViewLayoutMargin(faceView_close, (int) (18 * scaling),// 左
                (int) (18 * scaling), 0, 0);// 上
        uiUtils.setViewHeight(faceView_close, (int) (96 * scaling));// 高
        uiUtils.setViewWidth(faceView_close, (int) (96 * scaling));// 宽
        uiUtils.setViewHeight(attv_pagesH5Re, (int) (104 * scaling));
        uiUtils.setViewWidth(attv_pagesH5Re, (int) (290 * scaling));
        uiUtils.setViewLayoutMargin(attv_pagesH5Re, 0, 0, (int) (30 * scaling), 0);
        uiUtils.setViewHeight(bt_recordH5Re, (int) (193 * scaling));// 高
        uiUtils.setViewWidth(bt_recordH5Re, (int) (222 * scaling));// 宽
        uiUtils.setViewHeight(bt_playH5Re, (int) (193 * scaling));// 高
        uiUtils.setViewWidth(bt_playH5Re, (int) (222 * scaling));// 宽
        uiUtils.setViewHeight(bt_saveH5Re, (int) (193 * scaling));// 高
        uiUtils.setViewWidth(bt_saveH5Re, (int) (222 * scaling));// 宽

        uiUtils.setViewHeight(faceView_gradeH5Re, (int) (165 * scaling));
        uiUtils.setViewWidth(faceView_gradeH5Re, (int) (254 * scaling));
        uiUtils.setViewLayoutMargin(faceView_gradeH5Re, 0, (int) (25 * scaling), 0, 0);
        uiUtils.setViewHeight(faceView_gradeH5Re2, (int) (165 * scaling));
        uiUtils.setViewWidth(faceView_gradeH5Re2, (int) (254 * scaling));
        uiUtils.setViewLayoutMargin(faceView_gradeH5Re2, 0, (int) (25 * scaling), 0, 0);

        uiUtils.setViewHeight(bt_moH5Re, (int) (199 * scaling));// 高
        uiUtils.setViewWidth(bt_moH5Re, (int) (232 * scaling));// 宽
        uiUtils.setViewLayoutMargin(bt_moH5Re, (int) (40 * scaling),
                (int) (40 * scaling), 0, (int) (40 * scaling));

        uiUtils.setViewHeight(lilay_popMainH5Re, (int) (738 * scaling));// 高
        uiUtils.setViewWidth(lilay_popMainH5Re, (int) (1488 * scaling));// 宽
        uiUtils.setViewHeight(relay_popshowH5Re, (int) (622 * scaling));// 高
        uiUtils.setViewHeight(relay_popTitleH5Re, (int) (116 * scaling));// 高
        uiUtils.setViewHeight(faceView_popcloseH5Re, (int) (84 * scaling));// 高
        uiUtils.setViewWidth(faceView_popcloseH5Re, (int) (84 * scaling));// 宽
        uiUtils.setViewLayoutMargin(faceView_popcloseH5Re, (int) (27 * scaling), 0, 0, 0);
        uiUtils.setViewWidth(actv_poptitleH5Re, (int) (160 * scaling));// 宽

        uiUtils.setViewHeight(relay_popReing, (int) (103 * scaling));// 高
        uiUtils.setViewWidth(relay_popReing, (int) (882 * scaling));// 宽
        // 如果是题单中的自定义录音，则标题栏背景为特殊颜色
        if (ishomework != null && "1".equals(ishomework) && "CUSTRCD".equals(data_type)) {
            relay_titleH5Re.setBackgroundResource(R.color.g_ffffd6);
        }
        faceView_close.setOnClickListener(this);
        // These buttons pass through NoDoubleClickListener, which drops clicks within 1100 ms of
        // the last accepted one, and then through onClick's own fast-click check.
        bt_recordH5Re.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                LogUtils.e("bt_recordH5Re onNoDoubleClick");
                h5ComRecordAsrMainActivity.this.onClick(v);
            }
        });
        bt_playH5Re.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                LogUtils.e("bt_playH5Re onNoDoubleClick");
                h5ComRecordAsrMainActivity.this.onClick(v);
            }
        });
        bt_saveH5Re.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                LogUtils.e("bt_saveH5Re onNoDoubleClick");
                h5ComRecordAsrMainActivity.this.onClick(v);
            }
        });
        faceView_gradeH5Re.setOnClickListener(this);
        bt_moH5Re.setOnClickListener(this);
        attv_pagesH5Re.setOnClickListener(this);
        faceView_popcloseH5Re.setOnClickListener(this);
        webView.setOnTouchListener(this);
        iv_remide.setOnClickListener(this);
        iv_closePo.setOnClickListener(this);
        iv_cl.setOnClickListener(this);
        iv_nextpage.setOnClickListener(this);
        relay_popH5Re2.setOnClickListener(this);
        ll_bjgm.setOnClickListener(this);

        setTextViewTexSize(tv_timeH5Re, 55, scaling);
        // 自定义录音只有一页，隐藏页码
        if ("CUSTRCD".equals(data_type)) {
            attv_pagesH5Re.setVisibility(View.GONE);
            ll_record.setVisibility(View.VISIBLE);
            bt_recordH5Re.setEnabled(true);
            // A custom recording has one page, so each list gets one slot here with a 180-second
            // length. The page's later getPagelist call rebuilds the lists through initPagesDate.
            recordedFileList.add(null);
            actDurationList.add(null);
            durationList.add(180);
        }
    }

    @Override
    public void onClick(View v) {
        // Global fast-click gate in uiUtils; a rejected click does nothing at all.
        if (uiUtils.isFastDoubleClick()) {
            return;
        } else {
            if (v == ll_bjgm) {
                // Hides the collected-word card with an animation, then shows the course result
                // one second later.
                AnimationUtil.setViewVisibleGone(rl_dlkp, 0, this);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doCourseResult();
                    }
                }, 1000);
                return;
            }
            if (v == faceView_close) {
                // Closing is ignored while recording.
                if (NowSataus != Status.RECORDING) {
                    tofinish();
                }

            } else if (v == iv_remide) {
                sharedPref.getPrefInstance().setFirstInRecord(false);
                iv_remide.setVisibility(View.GONE);
            } else if (v == bt_recordH5Re) {
                toRecord();
                // The button toggles recording; it is disabled for one second so a quick second
                // tap cannot stop what just started.
                bt_recordH5Re.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bt_recordH5Re.setEnabled(true);
                    }
                }, 1000);
            } else if (v == bt_playH5Re) {
                // Playback is refused during recording or playback, and the button is deselected.
                if (NowSataus == Status.RECORDING || NowSataus == Status.PLAYING) {
                    bt_playH5Re.setSelected(false);
                    return;
                }
                // resetPagePlayer stops the original audio and any earlier playback before this
                // page's recording is played 300 ms later.
                resetPagePlayer();
                if (recordedFileList.get(NowPlayPage - 1) != null) {
                    mp3File = recordedFileList.get(NowPlayPage - 1);
                    Runnable startPlayRunnable = new Runnable() {
                        @Override
                        public void run() {
                            startPlayRecord();
                        }
                    };
                    new Handler().postDelayed(startPlayRunnable, 300);
                } else {
                    Toast.makeText(this, "录音无法播放", Toast.LENGTH_SHORT).show();
                }
            } else if (v == bt_moH5Re) {
                playYuanSheng();
            } else if (v == bt_saveH5Re) {
                // The save button is selected only when every page is recorded (see
                // updateViewStatus). Unselected on a book, it opens the page grid with the
                // unrecorded-pages hint; on a custom recording it does nothing.
                if (!bt_saveH5Re.isSelected()) {
                    if (!"CUSTRCD".equals(data_type)) {
                        recordOver(1);
                        CClilay_mainH5Re.setChildClickable(false);
                        lilay_pageshouH5Re.setVisibility(View.VISIBLE);
                        actv_poptitleH5Re.setVisibility(View.VISIBLE);
                        relay_popH5Re.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (NowSataus == Status.RECORDING) {
                        Toast.makeText(h5ComRecordAsrMainActivity.this, "录音中...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Guests cannot save; the dialog's handler closes the activity.
                    if (staticParms.ifGuest) {
                        norDialog = new Dialog_Normal(this, handler, "游客模式下无法保存数据，请登录后再进行录音操作");
                        if (norDialog.isShowing()) {
                            norDialog.dismiss();
                        }
                        norDialog.hideCancelBtn();
                        norDialog.show();
                    } else {
                        // Books outside a course go through submitRecordAudio. A course outside
                        // trial mode sends the uploaded URLs joined by commas, for example
                        // ["a.mp3", "b.mp3"] gives "a.mp3,b.mp3". A trial course reports "999",
                        // and a custom recording outside a course sends its files with no URL
                        // list.
                        if (!"CUSTRCD".equals(data_type) && !isCourse) {// 单页录音
                            submitRecordAudio();
                        } else {
                            if (isCourse) {
                                if (islook == 0) {
                                    String s = "";
                                    for (int i = 0; i < reMp3FileName.size(); i++) {
                                        if (i == reMp3FileName.size() - 1) {
                                            s += reMp3FileName.get(i);
                                        } else {
                                            s += reMp3FileName.get(i) + ",";
                                        }
                                    }
                                    repuestSaveCourseAudioRecored(s);
                                } else {
                                    new jsConect().transPoint("999");
                                }
                            } else {
                                repuestSaveCourseAudioRecored(null);
                            }
                        }
                    }
                }


            } else if (v == attv_pagesH5Re) {
                // The page counter opens the same grid as save, but recordOver(0) clears the
                // unrecorded-pages hint.
                recordOver(0);
                CClilay_mainH5Re.setChildClickable(false);
                lilay_pageshouH5Re.setVisibility(View.VISIBLE);
                actv_poptitleH5Re.setVisibility(View.VISIBLE);
                relay_popH5Re.setVisibility(View.VISIBLE);
            } else if (v == faceView_popcloseH5Re) {
                CClilay_mainH5Re.setChildClickable(true);
                relay_popH5Re.setVisibility(View.GONE);
                lilay_pageshouH5Re.setVisibility(View.GONE);
            } else if (v == faceView_gradeH5Re) {

                showVoiceRecognition();

            } else if (v == iv_closePo) {
                CClilay_mainH5Re.setChildClickable(true);
                lilay_pageshouH5Re.setVisibility(View.GONE);
                setLeftViewVisibleGone(relay_popH5Re2, 0);
            } else if (v == iv_cl) {
                CClilay_mainH5Re.setChildClickable(true);
                setLeftViewVisibleGone(relay_popH5Re2, 0);
                lilay_pageshouH5Re.setVisibility(View.GONE);
                toRecord();
            } else if (v == iv_nextpage) {
                CClilay_mainH5Re.setChildClickable(true);
                setLeftViewVisibleGone(relay_popH5Re2, 0);
                lilay_pageshouH5Re.setVisibility(View.GONE);
                nextPage();
            } else if (v == relay_popH5Re2) {
                setLeftViewVisibleGone(relay_popH5Re2, 0);
            }
        }


    }

    private void playYuanSheng() {
        // The original audio is refused while a recording plays or is being made.
        if (NowSataus == Status.PLAYING) {
            return; // 正在播放录音,不能播放原声
        }
        if (NowSataus == Status.RECORDING) {
            Toast.makeText(this, "录音中...", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("CUSTRCD".equals(data_type)) {
            playOrgAudio();
        } else {
            playOrgAudio();
        }

    }

    private void tofinish() {
        // Asks for confirmation once any page has been recorded; otherwise leaves at once.
        if (haveMp3) {
            dialog = new WarningDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    dialog.dismiss();
                }
            }, "提示", "尚未完成录音，是否退出?");
            dialog.show();
        } else {
            cancelToast();
            finish();
        }
    }

    private void toRecord() {
        // No recording while the custom page plays its own audio.
        if (h5Play) {
            return;
        }
        LogUtils.e("点击录音按钮");
        // Starting checks microphone access through CheckAudioPmis. It then plays the start cue
        // with type 1, so recordAction runs only when the cue has finished.
        if (recordState == 0) {
            if (CheckAudioPmis.getRecordState() != AudioRecord.STATE_INITIALIZED) {
                showToast("录音功能未授权，请授权后重试。 \n 授权方法：【设置】-【应用】-【权限管理】-【录音】");
                return;
            } else {
                LogUtils.e("有录音权限");
                recordState = 1;
                bt_recordH5Re.setSelected(true);
                startRecordAndPlaying(true);
                resetPagePlayer();
                payMapToast("record_start.mp3", 1);
            }
        } else {
            if (guideController != null) {
                guideController.remove();
            }
            // Stopping a custom recording ends it at once. A book page only sets recordAllTime to
            // 1, so mTimerTask's next tick reaches 0 and runs the same stop path.
            recordState = 0;
            if ("CUSTRCD".equals(data_type)) {
                if (NowSataus == Status.RECORDING) {
                    stopRecorderAction();
                }
                bt_recordH5Re.setSelected(false);
                stopRecordAndPlaying();
            } else {
                recordAllTime = 1;
            }

        }
    }

    private void loadH5Uri() {
        // recordUtils and mHandler are created here, on the UI thread; initPagesDate and the
        // timers post to mHandler, so they must come after this.
        recordUtils = new Mp3Recorder();
        recordUtils.setVoiceValueChangeListener(this);
        mHandler = new Handler();
        WebSettings ws = webView.getSettings();
        // 使WebView支持执行JS函数
        ws.setJavaScriptEnabled(true);
        // The page is loaded from a file URL; these settings let its scripts reach other file and
        // network URLs.
        if (Build.VERSION.SDK_INT >= 16) {
            ws.setAllowFileAccessFromFileURLs(true);
            ws.setAllowUniversalAccessFromFileURLs(true);
        }
        // 关闭缩放
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);
        // The page is never served from the WebView cache.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 把Java中的指定对象绑定到了js中 并指定名字android
        webView.addJavascriptInterface(new jsConect(), "android");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // 证书有误时不继续加载
                handler.cancel();
            }
        });

        // An empty origin id falls back to the resource id, and an empty homework flag to "0".
        if (commonUtils.isEmpty(data_orgn_id)) {
            data_orgn_id = data_id;
        }
        if (commonUtils.isEmpty(ishomework)) {
            ishomework = "0";
        }
        // Guests are always in trial mode; otherwise a "1" in the islook extra forces it.
        if (staticParms.ifGuest) {
            islook = 1;
        } else {
            if (reIsLook != null && "1".equals(reIsLook)) {
                islook = 1;
            }
        }
        exeid = sharedPref.getPrefInstance().getExekey();
        cur_dev_type = "mobile";
        // An e-book page takes its parameters as a plain query string.
        if ("EBOOK".equals(data_type)) {// 电子书
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                Toast.makeText(this, "由于您的ANDROID系统版本较低，部分资源可能无法正常观看",
                        Toast.LENGTH_SHORT).show();
            }
            if (commonUtils.isEmpty(data_orgn_type)) {
                data_orgn_type = "EBOOK";
            }
            shareLogo = httpUrlsParms.RSC_URL + data_logo;
            data_type = "EBOOK";
            String parms = getParms();
            webView.loadUrl("file:///android_asset/mobileh5/EBOOKPDF/ebookview_record.html?" + parms);

        } else if ("CUSTRCD".equals(data_type)) {// 自定义录音;
            relay_titleH5Re.setBackgroundResource(R.color.g_ffffd6);
            CClilay_mainH5Re.setBackgroundResource(R.color.g_ffffd6);
            uiUtils.setViewLayoutMargin(webView, 0, 0, (int) (222 * scaling), 0);
            if (commonUtils.isEmpty(data_orgn_type)) {
                data_orgn_type = "CUSTRCD";
            }
            shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_custaudio.png";
            data_type = "CUSTRCD";
            String parms = getParms();
            // A custom recording adds its text and optional model audio URL. It then
            // Base64-encodes the whole string with NO_WRAP, so no line breaks enter the URL, and
            // sends it as one actiondatas parameter.
            parms += "&content=" + itm_cust;
            if (audio != null) {
                parms += "&hwk_audio=" + httpUrlsParms.RSC_URL + audio;
            }
            String base64 = Base64.encodeToString(parms.getBytes(),
                    Base64.NO_WRAP);
            String url = "file:///android_asset/mobileh5/CUSTRCD_RECORD/index.html?actiondatas=" + base64;
            webView.loadUrl(url);
        }
    }

    /**
     * Shows one step of the guided walk-through, chosen by wak from 1 to 9. Each step points a
     * hint at one view, with margins in design pixels times scaling. A click on the highlight
     * performs that view's action, advances wak and calls toRwYd again. Step 3 advances in
     * showVoiceRecognition and step 5 in mTimerDownTask, when their results arrive.
     */
    private void toRwYd() {
        final View view_guide_ebook = View.inflate(this,
                R.layout.view_guide_ebook, null);
        LinearLayout ll_dzl = (LinearLayout) view_guide_ebook.findViewById(R.id.ll_dzl);
        ImageView iv_xiangxia1 = (ImageView) view_guide_ebook.findViewById(R.id.iv_xiangxia1);
        final ImageView iv_xiangxia2 = (ImageView) view_guide_ebook.findViewById(R.id.iv_xiangxia2);
        TextView tv_dzl = (TextView) view_guide_ebook.findViewById(R.id.tv_dzl);
        LinearLayout ll_dzl2 = (LinearLayout) view_guide_ebook.findViewById(R.id.ll_dzl2);
        ImageView iv_xiangxia12 = (ImageView) view_guide_ebook.findViewById(R.id.iv_xiangxia12);
        final ImageView iv_xiangxia22 = (ImageView) view_guide_ebook.findViewById(R.id.iv_xiangxia22);
        TextView tv_dzl2 = (TextView) view_guide_ebook.findViewById(R.id.tv_dzl2);
        iv_xiangxia1.setVisibility(View.GONE);
        iv_xiangxia2.setVisibility(View.VISIBLE);
        ll_dzl2.setVisibility(View.GONE);
        if (wak == 1) {
            iv_xiangxia1.setVisibility(View.VISIBLE);
            iv_xiangxia2.setVisibility(View.GONE);
            rwydView = bt_moH5Re;
            tv_dzl.setText("点这里播放原声");
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (150 * scaling), (int) (750 * scaling), 0, 0);
        } else if (wak == 2) {
            rwydView = bt_recordH5Re;
            tv_dzl.setText("点这里开始录音");
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (1480 * scaling), (int) (350 * scaling), 0, 0);
        } else if (wak == 3) {
            iv_xiangxia12.setVisibility(View.GONE);
            iv_xiangxia22.setVisibility(View.VISIBLE);
            rwydView = bt_recordH5Re;
            ll_dzl2.setVisibility(View.VISIBLE);
            tv_dzl.setText("点这里停止录音");
            tv_dzl2.setText("这里是录音时间和音量条");
            uiUtils.setViewLayoutMargin(ll_dzl2, (int) (400 * scaling), (int) (150 * scaling), 0, 0);
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (1480 * scaling), (int) (350 * scaling), 0, 0);
        } else if (wak == 4) {
            ll_dzl2.setVisibility(View.VISIBLE);
            iv_xiangxia1.setVisibility(View.GONE);
            iv_xiangxia2.setVisibility(View.VISIBLE);
            rwydView = iv_closePo;
            tv_dzl2.setText("这里是语音识别结果");
            tv_dzl.setText("点这里");
            iv_xiangxia12.setVisibility(View.VISIBLE);
            iv_xiangxia22.setVisibility(View.GONE);
            uiUtils.setViewLayoutMargin(ll_dzl2, (int) (200 * scaling), (int) (350 * scaling), 0, 0);
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (1810 * scaling), (int) (520 * scaling), 0, 0);
        } else if (wak == 5) {
            rwydView = bt_playH5Re;
            tv_dzl.setText("点这里播放录音");
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (1480 * scaling), (int) (150 * scaling), 0, 0);
        } else if (wak == 6) {
            ll_dzl2.setVisibility(View.VISIBLE);
            ll_dzl.setVisibility(View.GONE);
            iv_xiangxia12.setVisibility(View.GONE);
            iv_xiangxia22.setVisibility(View.VISIBLE);
            rwydView = attv_pagesH5Re;
            tv_dzl2.setText("点这里");
            uiUtils.setViewLayoutMargin(ll_dzl2, (int) (1580 * scaling), (int) (150 * scaling), 0, 0);
        } else if (wak == 7) {
            iv_xiangxia1.setVisibility(View.VISIBLE);
            iv_xiangxia2.setVisibility(View.GONE);
            rwydView = faceView_popcloseH5Re;
            tv_dzl.setText("点这里");
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (350 * scaling), (int) (110 * scaling), 0, 0);
        } else if (wak == 8) {
            iv_xiangxia1.setVisibility(View.VISIBLE);
            iv_xiangxia2.setVisibility(View.GONE);
            rwydView = faceView_gradeH5Re;
            tv_dzl.setText("点这里");
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (150 * scaling), (int) (100 * scaling), 0, 0);
        } else if (wak == 9) {
            iv_xiangxia1.setVisibility(View.GONE);
            iv_xiangxia2.setVisibility(View.VISIBLE);
            rwydView = iv_nextpage;
            tv_dzl.setText("点这里");
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (1680 * scaling), (int) (710 * scaling), 0, 0);
        }
        // The click handler repeats what the highlighted view would do, so the step has the same
        // effect as the real button.
        HighlightOptions options = new HighlightOptions.Builder()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (wak == 1) {
                            wak += 1;
                            playYuanSheng();
                            toRwYd();
                        } else if (wak == 2) {
                            if (h5Play) {
                                return;
                            }
                            if (recordState == 0) {
                                if (CheckAudioPmis.getRecordState() != AudioRecord.STATE_INITIALIZED) {
                                    showToast("录音功能未授权，请授权后重试。 \n 授权方法：【设置】-【应用】-【权限管理】-【录音】");
                                }
                            }
                            wak += 1;
                            toRecord();
                            toRwYd();
                        } else if (wak == 3) {
                            toRecord();
                        } else if (wak == 4) {
                            CClilay_mainH5Re.setChildClickable(true);
                            lilay_pageshouH5Re.setVisibility(View.GONE);
                            setLeftViewVisibleGone(relay_popH5Re2, 0);
                            wak += 1;
                            toRwYd();
                        } else if (wak == 5) {
                            if (NowSataus == Status.RECORDING || NowSataus == Status.PLAYING) {
                                bt_playH5Re.setSelected(false);
                                return;
                            }
                            resetPagePlayer();
                            if (recordedFileList.get(NowPlayPage - 1) != null) {
                                mp3File = recordedFileList.get(NowPlayPage - 1);
                                Runnable startPlayRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        startPlayRecord();
                                    }
                                };
                                new Handler().postDelayed(startPlayRunnable, 300);
                            } else {
                                Toast.makeText(h5ComRecordAsrMainActivity.this, "录音无法播放", Toast.LENGTH_SHORT).show();
                            }
                        } else if (wak == 6) {
                            CClilay_mainH5Re.setChildClickable(false);
                            lilay_pageshouH5Re.setVisibility(View.VISIBLE);
                            actv_poptitleH5Re.setVisibility(View.VISIBLE);
                            relay_popH5Re.setVisibility(View.VISIBLE);
                            wak += 1;
                            toRwYd();
                        } else if (wak == 7) {
                            CClilay_mainH5Re.setChildClickable(true);
                            relay_popH5Re.setVisibility(View.GONE);
                            lilay_pageshouH5Re.setVisibility(View.GONE);
                            wak += 1;
                            toRwYd();
                        } else if (wak == 8) {
                            showVoiceRecognition();
                            wak += 1;
                            toRwYd();
                        } else if (wak == 9) {
                            // The last step moves to the next page and reports the finished
                            // walk-through through saveUserMission.
                            CClilay_mainH5Re.setChildClickable(true);
                            setLeftViewVisibleGone(relay_popH5Re2, 0);
                            lilay_pageshouH5Re.setVisibility(View.GONE);
                            nextPage();
                            saveUserMission();
                        }
                        // The next step is posted 500 ms later by toRwYd, so this remove closes
                        // the current overlay and not the new one.
                        guideController.remove();
                    }
                })
                .build();
        // Tapping outside the highlight does nothing, so only the highlighted view moves the guide
        // on.
        GuidePage guidePage = GuidePage.newInstance()
                .setEverywhereCancelable(false)
                .addHighLightWithOptions(rwydView, options)
                .setLayoutView(view_guide_ebook, 1);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // alwaysShow(true) shows the page every time, whatever count is stored for the
                // "guide1" label.
                guideController = NewbieGuide.with(h5ComRecordAsrMainActivity.this)
                        .setLabel("guide1")
                        .setShowCounts(1)
                        .alwaysShow(true)
                        .addGuidePage(guidePage)
                        .show();
            }
        }, 500);
    }

    private void saveUserMission() {
        // Posts EventRwydPostBean(1) to the default EventBus when the walk-through ends.
        EventRwydPostBean eventRwyd = new EventRwydPostBean(1);
        EventBus.getDefault().post(eventRwyd);
    }

    /**
     * Builds the asset page's query string. Only jsonBasepath is URL-encoded, and the counters
     * index, right and error always start at 0. For example it begins
     * "usr_id=…&data_id=…&islook=0&baseUrlType=3".
     */
    private String getParms() {
        String parms = "";
        parms += "usr_id=" + usr_id;
        parms += "&data_id=" + data_id;
        parms += "&islook=" + islook;
        parms += "&baseUrlType=3";
        parms += "&data_orgn_id=" + data_orgn_id;
        parms += "&data_orgn_type=" + data_orgn_type;
        parms += "&jsonBasepath=" + jsonBasepath;
        parms += "&ishomework=" + ishomework;
        parms += "&exeid=" + exeid;
        parms += "&cur_dev_type=" + cur_dev_type;
        parms += "&data_type=" + data_type;
        parms += "&index=" + 0;
        parms += "&right=" + 0;
        parms += "&error=" + 0;
        parms += "&devcode=" + staticParms.devcode;
        parms += "&appVersion=RAZCN_ANDROID_" + staticParms.appVersion;
        if (!commonUtils.isEmpty(single)) {
            parms += "&single=" + single;
        }
        LogUtils.e("params  " + parms);
        return parms;
    }

    private void doCourseResult() {
        // When the read-last flag is set and the decoded result marks the day, survey or course as
        // finished, "doOver" and the points are posted on EventBus and the activity closes. Every
        // other case opens the result page.
        if (sharedPref.getPrefInstance().getIsReadLast()) {
            if (readResult != null) {
                if (readResult.getDay_finished() == 1
                        || readResult.getDay_show_survey() == 1
                        || readResult.getCourse_finished() == 1) {
                    EventBusYuYinBean eventRe2 = new EventBusYuYinBean(
                            "doOver");
                    EventBus.getDefault().post(eventRe2);
                    EventBusPostBean eventBean = new EventBusPostBean(points);
                    EventBus.getDefault().post(eventBean);
                    finish();
                } else {
                    toResultPage(ifShare, ifReread, points);
                }
            } else {
                toResultPage(ifShare, ifReread, points);
            }
        } else {
            toResultPage(ifShare, ifReread, points);
        }
    }

    /**
     * 跳去结果展示页
     */
    private void toResultPage(boolean ifShare, boolean ifReread, String points) {
        Intent intent = new Intent(this, H5CourseShowResultActivity.class);
        intent.putExtra("ifShare", ifShare);
        intent.putExtra("ifReread", ifReread);
        intent.putExtra("points", points);
        intent.putExtra("book_id", data_id);
        intent.putExtra("H5PostData", bean);
        startActivity(intent);
    }

    /**
     * 分享
     */
    private void showShare() {
        // 分享
        if (shareRcs == null) {
            // For homework the origin id goes along as the item id.
            if (ishomework.equals("1")) {
                repuestGetShareRcs(data_type, 1, data_id, data_orgn_id,
                        usr_id);
            } else {
                repuestGetShareRcs(data_type, 1, data_id, null, usr_id);
            }
        } else {
            // rsc_title,rsc_type,picurl,audiourl,username,book_id
            String username = sharedPref.getPrefInstance().getUsrName();
            // An empty user name falls back to the user id.
            if (username == null || "".equals(username)) {
                username = sharedPref.getPrefInstance().getUsrId();
            }
            String parms = "rsc_title=" + data_name + "&rsc_type=" + data_type
                    + "&picurl=" + shareLogo + "&audiourl="
                    + shareRcs.getFileurl() + "&username=" + username;
            String webshareurl = httpUrlsParms.razcnBookAudio;
            // Book shares go to razcnBookAudio and carry the book, user and avatar fields. Custom
            // recordings use SHARE_HTMLURL. Either way the fields are Base64-encoded with NO_WRAP
            // into actiondatas.
            if (!"CUSTRCD".equals(data_type)) {
                parms += "&book_id=" + data_id + "&exeid=" + exeid
                        + "&usr_id=" + sharedPref.getPrefInstance().getUsrId();
                parms += "&usr_img="
                        + httpUrlsParms.RSC_URL
                        + sharedPref.getPrefInstance().getUsrFaceicon();
                parms += "&appVersion=" + staticParms.appVersion;
            } else {
                webshareurl = httpUrlsParms.SHARE_HTMLURL;
            }

            LogUtils.e(httpUrlsParms.SHARE_HTMLURL + "?actiondatas=" + parms);
            String base64 = Base64.encodeToString(parms.getBytes(),
                    Base64.NO_WRAP);

            String url = webshareurl + "?actiondatas=" + base64;
            LogUtils.e("url     " + url);
            OnekeyShare oks = new OnekeyShare();
            // 关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setTitle(getResources().getString(R.string.app_name));
            oks.setTitleUrl(url);
            // text是分享文本
            oks.setText("一起来书香园学习英语吧！");
            // shareLogo is replaced by the app icon only after it went into picurl above, so the
            // share image and picurl can differ.
            shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_razcn.png";
            oks.setImageUrl(shareLogo);// 网络图片的url
            oks.setUrl(url);
            // site是分享此内容的网站名称
            oks.setSite("书香园");
            // siteUrl是分享此内容的网站地址
            oks.setSiteUrl("www.bookshare.example");
            oks.setPlatform(shareType);
            oks.show(h5ComRecordAsrMainActivity.this);
            // The activity closes right after the share sheet opens.
            finish();
        }
    }

    /**
     * 初始化各页数据
     */
    private void initPagesDate(List<RazRecord_page> d) {
        // All lists are cleared, then get one entry per page, so index i holds page i + 1. For 3
        // pages, recordedFileList becomes [null, null, null] and nissd {1=false, 2=false,
        // 3=false}.
        durationList.clear();
        nissd.clear();
        contentcombinList.clear();
        markScoreList.clear();
        recordedFileList.clear();
        actDurationList.clear();
        reHtmlList.clear();
        reMp3FileName.clear();
        NowPlayPage = 1;
        NowSataus = Status.IDLE;
        // 是否全部页都完成录音-默认没有
        ifRecordedOver = false;
        for (int i = 0; i < d.size(); i++) {
            RazRecord_page dd = d.get(i);
            durationList.add(dd.getPage_duration());
            nissd.put(i + 1, false);
            if (dd.getPage_contentcombin() != null) {
                contentcombinList.add(dd.getPage_contentcombin());
            } else {
                contentcombinList.add("");
            }
            markScoreList.add("not");
            recordedFileList.add(null);
            actDurationList.add(0);
            reHtmlList.add(null);
            reMp3FileName.add(null);
            // One slot per page, which initPopTv fills with the page views.
            pageTvList.add(null);
            LogUtils.e(i + "  " + dd.getPage_contentcombin());
        }
        // getPagelist runs on the JavaScript bridge thread, so the view update is posted to
        // mHandler, which was created on the UI thread.
        mHandler.post(initViewStatus);
        // 开始计时
        studyTime = 0;
        // studyTime counts seconds from here until onDestroy removes the task; save requests turn
        // it into minutes.
        mHandler.postDelayed(studyTimerTask, 1000);
    }

    Runnable initViewStatus = new Runnable() {

        @Override
        public void run() {
            updateViewStatus();
        }
    };

    /**
     * Recomputes every button, the countdown, the grade image, the page counter and the page grid
     * from NowSataus, NowPlayPage and the per-page lists. It is called after each change of state.
     */
    private void updateViewStatus() {
        if (isActivityDetroyed()) {
            return;
        }
        // Nothing to show before the page list arrives.
        if (durationList == null || durationList.size() <= 0) {
            return;
        }

        // 原声按钮状态
        if ("CUSTRCD".equals(data_type)) {// 自定义录音，隐藏原声按钮
            bt_moH5Re.setVisibility(View.GONE);
        } else {
            bt_moH5Re.setVisibility(View.VISIBLE);
            // The walk-through starts here the first time pages are ready, moving wak from 0 to 1.
            if (ywydState != 0 && wak == 0) {
                wak = 1;
                toRwYd();
            }
            if (NowSataus == Status.ORGPLAYING) {
                bt_moH5Re.setSelected(true);
            } else {
                bt_moH5Re.setEnabled(true);
                bt_moH5Re.setSelected(false);
            }
        }
        // 录音按钮状态
        if (NowSataus == Status.RECORDING) {
            bt_recordH5Re.setSelected(true);
        } else {
            bt_recordH5Re.setEnabled(true);
            bt_recordH5Re.setSelected(false);
            faceView_volumeH5Re.setImageResource(R.drawable.h5_record_rdvolumen);
        }
        // 播放录音按钮状态
        if (NowSataus == Status.PLAYING) {
            bt_playH5Re.setSelected(true);
        } else if (NowSataus == Status.RECORDING) {
            bt_playH5Re.setEnabled(false);
        } else {
            // Playback is enabled only when this page has a recording.
            if (recordedFileList.get(NowPlayPage - 1) != null) {
                bt_playH5Re.setEnabled(true);
                bt_playH5Re.setSelected(false);
            } else {
                bt_playH5Re.setEnabled(false);
            }
        }
        // save按钮状态
        if (NowSataus == Status.RECORDING) {
            bt_saveH5Re.setClickable(false);
        } else {
            bt_saveH5Re.setClickable(true);
        }
        // Save shows as ready once all pages are recorded, except in trial mode outside a course.
        if (ifRecordedOver) {
            if (islook == 1 && !isCourse) {
                bt_saveH5Re.setSelected(false);
            } else {
                bt_saveH5Re.setSelected(true);
            }
        } else {
            bt_saveH5Re.setSelected(false);
        }

        // The countdown shows the recording limit. A page of 20 s gives (int) (1.6 * 20) = 32, a
        // page of 8 s gives 8 + 6 = 14, and a custom recording shows 0.
        int ast = 0;
        if ("CUSTRCD".equals(data_type)) {
            ast = 0;
        } else {
            if (durationList.get(NowPlayPage - 1) > 10) {
                ast = (int) (1.6 * durationList.get(NowPlayPage - 1));
            } else {
                ast = durationList.get(NowPlayPage - 1) + DEFAULT_ADDTIME;
            }
        }
        updateCountDownView(ast);

        if (!"CUSTRCD".equals(data_type)) {// 不是自定义录音
            // reHtmlList entries read "page;;score;;stars;;html", so index 2 is the star count.
            // While recognition runs (shibieIng) for the page in shibiePager, the loading GIF
            // takes the grade's place.
            if (!shibieIng) {
                if (reHtmlList.get(NowPlayPage - 1) != null) {
                    faceView_gradeH5Re.setVisibility(View.VISIBLE);
                    updateGradeView(Integer.valueOf(reHtmlList.get(
                            NowPlayPage - 1).split(";;")[2]));
                    // The first visit to a scored page opens its result panel once.
                    if (!nissd.get(NowPlayPage)) {
                        showVoiceRecognition();
                        nissd.put(NowPlayPage, true);
                    }
                } else {
                    faceView_gradeH5Re.setVisibility(View.GONE);
                }
            } else {
                if (NowPlayPage != shibiePager) {
                    if (reHtmlList.get(NowPlayPage - 1) != null) {
                        faceView_gradeH5Re.setVisibility(View.VISIBLE);
                        updateGradeView(Integer.valueOf(reHtmlList.get(
                                NowPlayPage - 1).split(";;")[2]));
                    } else {
                        faceView_gradeH5Re.setVisibility(View.GONE);
                    }
                } else {
                    faceView_gradeH5Re.setVisibility(View.GONE);
                    faceView_gradeH5Re2.setVisibility(View.VISIBLE);
                    Glide.with(this).load(R.drawable.load).asGif().into(faceView_gradeH5Re2);
                }

            }

        }

        if ("CUSTRCD".equals(data_type)) {// 如果是自定义录音
            attv_pagesH5Re.setVisibility(View.GONE);
            ll_record.setVisibility(View.VISIBLE);
        } else {
            // Shows the position as "page/total", for example "3/12".
            attv_pagesH5Re.setText(NowPlayPage + "/"
                    + durationList.size());
            attv_pagesH5Re.setVisibility(View.VISIBLE);
            ll_record.setVisibility(View.VISIBLE);
        }

        if (!"CUSTRCD".equals(data_type)) {// 不是自定义录音
            if (ifPageTvInited) {
                for (int i = 0; i < pageTvList.size(); i++) {
                    TextView tv = pageTvList.get(i);
                    File cur = recordedFileList.get(i);
                    if (cur != null && cur.exists()) {
                        tv.setBackgroundResource(R.drawable.xml_h5record_popcircle1);
                    } else {
                        tv.setBackgroundResource(R.drawable.xml_h5record_popcircle2);
                    }
                    if (NowPlayPage == (i + 1)) {
                        tv.setTextColor(getResources().getColor(R.color.h5Font2));
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.h5Font3));
                    }
                }
            } else {
                initPopTv();
            }
        }

    }

    /**
     * 数据来源：recordedFileList 创建初始化页码线性布局
     */
    private void initPopTv() {
        TextView temp;
        if (recordedFileList == null || recordedFileList.size() <= 0) {
            return;
        } else {
            LinearLayout line1 = new LinearLayout(this);
            LinearLayout line2 = new LinearLayout(this);
            LinearLayout line3 = new LinearLayout(this);
            LinearLayout line4 = new LinearLayout(this);
            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
                    (int) (1150 * scaling), (int) (143 * scaling));
            parms.gravity = Gravity.CENTER_HORIZONTAL;
            LinearLayout.LayoutParams tvParms = new LinearLayout.LayoutParams(
                    (int) (105 * scaling), (int) (123 * scaling));
            tvParms.gravity = Gravity.CENTER;
            tvParms.setMargins((int) (10 * scaling), 0, 0, 0);
            // i is the 1-based page number of the file now placed.
            int i = 1;
            // 每行10个页码，最多4行
            for (File f : recordedFileList) {
                // Each row's layout is set when its first page is reached (pages 1, 11, 21 and
                // 31).
                if (i == 1) {
                    line1.setOrientation(LinearLayout.HORIZONTAL);
                    line1.setLayoutParams(parms);
                } else if (i == 11) {
                    line2.setOrientation(LinearLayout.HORIZONTAL);
                    line2.setLayoutParams(parms);
                } else if (i == 21) {
                    line3.setOrientation(LinearLayout.HORIZONTAL);
                    line3.setLayoutParams(parms);
                } else if (i == 31) {
                    line4.setOrientation(LinearLayout.HORIZONTAL);
                    line4.setLayoutParams(parms);
                }
                temp = new TextView(this);
                temp.setLayoutParams(tvParms);
                temp.setGravity(Gravity.CENTER);
                temp.setText(String.valueOf(i));
                temp.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (0.5 * (105 * scaling)));
                temp.setSingleLine(true);
                temp.setFocusable(false);
                temp.setClickable(true);
                temp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                temp.setTag(i);
                if (f == null || !f.exists()) {
                    temp.setBackgroundResource(R.drawable.xml_h5record_popcircle2);
                } else {
                    temp.setBackgroundResource(R.drawable.xml_h5record_popcircle1);
                }

                if (NowPlayPage == i) {
                    temp.setTextColor(getResources().getColor(
                            R.color.h5Font2));
                } else {
                    temp.setTextColor(getResources().getColor(
                            R.color.h5Font3));
                }
                if (i < 11) {
                    line1.addView(temp);
                } else if (i < 21) {
                    line2.addView(temp);
                } else if (i < 31) {
                    line3.addView(temp);
                } else if (i < 41) {
                    line4.addView(temp);
                }
                temp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.e("goToPage onClick");
                        if (NowSataus == Status.RECORDING) {
                            Toast.makeText(h5ComRecordAsrMainActivity.this, "录音中...", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        goToPage(v);
                    }
                });
                pageTvList.set(i - 1, temp);
                i++;
            }
            // i ends one past the last page: 15 pages leave i at 16, which adds line1 and line2.
            if (i < 11) {
                lilay_pageshouH5Re.addView(line1);
            } else if (i < 21) {
                lilay_pageshouH5Re.addView(line1);
                lilay_pageshouH5Re.addView(line2);
            } else if (i < 31) {
                lilay_pageshouH5Re.addView(line1);
                lilay_pageshouH5Re.addView(line2);
                lilay_pageshouH5Re.addView(line3);
            } else if (i < 41) {
                lilay_pageshouH5Re.addView(line1);
                lilay_pageshouH5Re.addView(line2);
                lilay_pageshouH5Re.addView(line3);
                lilay_pageshouH5Re.addView(line4);
            }
            ifPageTvInited = true;
        }

    }

    private Mp3Recorder recordUtils;
    private Handler mHandler;
    /**
     * Static, so it is shared by every instance of this activity and outlives one screen;
     * initPagesDate resets it to IDLE.
     */
    static Status NowSataus = Status.IDLE;
    private int amp = 0;

    /**
     * Runs when the start cue finishes. It stops other audio and timers, records to the "myvoice"
     * cache folder as mp3File<page>.pcm (page 3 gives mp3File3.pcm), then starts volume polling
     * and the one-second countdown.
     */
    private void recordAction() {
        resetPagePlayer();
        NowSataus = Status.RECORDING;
        updateViewStatus();
        savePath = getRecorderPath();
        recordFileName = recordFileNamePre + NowPlayPage + ".pcm";
        try {
            if (recordUtils == null) {
                recordUtils = new Mp3Recorder();
            }
            recordUtils.record(savePath, recordFileName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Polling and the countdown go through mHandler so resetPagePlayer and stopRecorderAction
        // can remove them.
        mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        if ("CUSTRCD".equals(data_type)) {
            recordAllTime = 180;
        } else {
            // Same limit as the countdown in updateViewStatus; a custom recording gets 180
            // seconds.
            if (durationList.get(NowPlayPage - 1) > 10) {
                recordAllTime = (int) (1.6 * durationList.get(NowPlayPage - 1));
            } else {
                recordAllTime = durationList.get(NowPlayPage - 1)
                        + DEFAULT_ADDTIME;
            }
        }

        // allActualTime starts at 1 and grows by one per tick. A 14-second limit that runs out
        // leaves it at 15, which is stored as the page's recorded length.
        allActualTime = 1;
        mHandler.postDelayed(mTimerTask, 1000);
    }

    @Override
    public void onVoiceValueChanged(int amp) {
        // Called by the recorder; mPollTask reads the latest value.
        this.amp = amp;
    }

    private Runnable mPollTask = new Runnable() {
        @Override
        public void run() {
            updateVolume(amp);
            // Reschedules itself until stopRecorderAction or resetPagePlayer removes it.
            mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        }
    };

    /**
     * 更改音量面板图片
     */
    private void updateVolume(int amp) {
        LogUtils.e("音量改变  " + amp);
        // Levels 0 to 5 pick the matching volume image; any other level shows the empty one.
        int cur = dealValue(amp);
        LogUtils.e("音阶  " + cur);
        switch (cur) {
            case 0:
                faceView_volumeH5Re.setImageResource(R.drawable.h5_record_rdvolumen);
                break;
            case 1:
                faceView_volumeH5Re.setImageResource(R.drawable.h5_record_rdvolume1);
                break;
            case 2:
                faceView_volumeH5Re.setImageResource(R.drawable.h5_record_rdvolume2);
                break;
            case 3:
                faceView_volumeH5Re.setImageResource(R.drawable.h5_record_rdvolume3);
                break;
            case 4:
                faceView_volumeH5Re.setImageResource(R.drawable.h5_record_rdvolume4);
                break;
            case 5:
                faceView_volumeH5Re.setImageResource(R.drawable.h5_record_rdvolume5);
                break;

            default:
                faceView_volumeH5Re.setImageResource(R.drawable.h5_record_rdvolumen);
                break;
        }
    }

    /**
     * 录音倒计时，每秒更新时间；时间到则停止录音
     */
    private Runnable mTimerTask = new Runnable() {
        @Override
        public void run() {
            // A stale tick after the recording stopped ends here without rescheduling.
            if (NowSataus != Status.RECORDING) {
                return;
            }
            allActualTime++;
            if ("CUSTRCD".equals(data_type)) {
                recordAllTime--;
            } else {
                recordAllTime--;
            }

            // At zero it runs the same stop path as a custom recording's button: state, button,
            // recorder and the grey band.
            if (recordAllTime == 0) {
                NowSataus = Status.IDLE;
                recordState = 0;
                bt_recordH5Re.setSelected(false);
                stopRecorderAction();
                stopRecordAndPlaying();
                return;
            }
            updateCountDownView(recordAllTime);
            mHandler.postDelayed(mTimerTask, 1000);
        }
    };

    /**
     * Splits the seconds into the tens and units of minutes and of seconds. For example 75 gives
     * hgao 0, hdi 1, mgao 1, mdi 5.
     */
    private void updateCountDownView(Integer time) {

        int hgao = time / 60 / 10;
        int hdi = time / 60 - hgao * 10;
        int mgao = (time - hgao * 600 - hdi * 60) / 10;
        int mdi = time - hgao * 600 - hdi * 60 - mgao * 10;
        tv_timeH5Re.setText(hgao + hdi + ":" + mgao + ""
                + mdi + " s");
    }

    /**
     * 停止录音
     */
    protected void stopRecorderAction() {
        // Plays the cue with type 0, so nothing follows it, then stops polling and the countdown
        // before stopping the recorder.
        payMapToast("record_start.mp3", 0);
        mHandler.removeCallbacks(mPollTask);
        mHandler.removeCallbacks(mTimerTask);
        try {
            recordUtils.stopRecording();

            // The conversion to MP3 and the bookkeeping for the page run 100 ms after
            // stopRecording, on the UI thread.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    if ("CUSTRCD".equals(data_type)) {
                        amrFile = new File(savePath, recordFileName);
                        File mp3File = pcmToMp3(amrFile);
                        recordedFileList.set(NowPlayPage - 1, mp3File);
                        actDurationList.set(NowPlayPage - 1, allActualTime);
                        LogUtils.e("录音文件路径："
                                + amrFile.getAbsolutePath() + "   "
                                + getFileSize(amrFile));
                        // All pages are recorded when no entry is null. First and last are checked
                        // up front, then the loop breaks at the first gap; haveMp3 is set once the
                        // loop passes a recorded page.
                        if (recordedFileList.getLast() != null
                                && recordedFileList.getFirst() != null) {
                            boolean isEnd = true;
                            for (int i = 0; i < recordedFileList.size(); i++) {
                                LogUtils.e((i + 1) + "页录音完了");
                                if (recordedFileList.get(i) == null) {
                                    isEnd = false;
                                    break;
                                }
                                haveMp3 = true;
                            }
                            if (isEnd) {
                                ifRecordedOver = true;
                                haveMp3 = true;
                            }
                        }
                        NowSataus = Status.IDLE;
                        updateViewStatus();
                    } else {
                        amrFile = new File(savePath, recordFileName);
                        File mp3File = pcmToMp3(amrFile);
                        VoiceMp3FileList = new NML_H5_AudioFileParam();
                        VoiceMp3FileList.setMp3File1(mp3File);
                        recordedFileList.set(NowPlayPage - 1, mp3File);
                        actDurationList.set(NowPlayPage - 1, allActualTime);

                        // Trial mode stores the recording but neither scores nor uploads it.
                        if (islook == 1) {// 只可试录
                            if (recordedFileList.getLast() != null
                                    && recordedFileList.getFirst() != null) {
                                boolean isEnd = true;
                                for (int i = 0; i < recordedFileList.size(); i++) {
                                    LogUtils.e((i + 1) + "页录音完了");
                                    if (recordedFileList.get(i) == null) {
                                        isEnd = false;
                                        break;
                                    }
                                    haveMp3 = true;
                                }
                                if (isEnd) {
                                    ifRecordedOver = true;
                                }
                            }
                            NowSataus = Status.IDLE;
                            updateViewStatus();
                            if (!isVoiceRe) {
                                nextPage();
                            }
                        } else {// 正常模式
                            // Normal mode resets the retry count, then starts recognition and the
                            // upload of this page's MP3 together.
                            errorNum = 0;
                            voiceRecognition();
                            repuestUploadSingleFile(VoiceMp3FileList, NowPlayPage - 1);
                        }
                    }

                }
            }, 100);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // recordOver runs 120 ms later, after the conversion posted at 100 ms, so it sees this
        // page as recorded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recordOver(1);
            }
        }, 120);
    }

    private void recordOver(int i) {
        changeWeiluTabTan(i);
        // On the last page, before everything is recorded, the page grid opens so the grey
        // unrecorded pages are visible.
        if (NowPlayPage == recordedFileList.size() && !ifRecordedOver) {
            CClilay_mainH5Re.setChildClickable(false);
            lilay_pageshouH5Re.setVisibility(View.VISIBLE);
            actv_poptitleH5Re.setVisibility(View.VISIBLE);
            relay_popH5Re.setVisibility(View.VISIBLE);
        }
    }

    private List<String> weiluPage = new ArrayList<>();

    /**
     * Collects the page numbers with no recording file on disk into weiluPage; with i == 1 the
     * hint shows whenever one is missing, and otherwise it is cleared.
     */
    private void changeWeiluTabTan(int i) {
        weiluPage.clear();
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        for (int j = 0; j < pageTvList.size(); j++) {
            File cur = recordedFileList.get(j);
            if (cur == null || !cur.exists()) {
                weiluPage.add("" + (j + 1));
            }
        }
        for (int j = 1; j <= weiluPage.size(); j++) {
            String s = weiluPage.get(j - 1);
            if (weiluPage.size() == j) {
                buffer.append("" + s);
            } else {
                buffer.append(s + ",");
            }
        }
        if (i == 1) {
            if (weiluPage.size() > 0) {
                tv_which_weilu.setText("有未录音页面(上面显示灰色的页)");
            } else {
                tv_which_weilu.setText("");
            }
        } else {
            tv_which_weilu.setText("");
        }
    }

    /**
     * pcm 转为 mp3
     */
    private File pcmToMp3(File fromfile) {
        // The MP3 goes next to the PCM as mp3File<page>.mp3. The File is returned even when
        // encoding failed.
        String toFileName = recordFileNamePre + NowPlayPage + ".mp3";
        try {
            recordUtils.startEncode(fromfile, savePath, toFileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new File(savePath, toFileName);
    }

    /**
     * The last recorded page's MP3, wrapped for the single-file upload.
     */
    NML_H5_AudioFileParam VoiceMp3FileList;

    private void voiceRecognition() {
        if (isVoiceRe) {
            LogUtils.e("语音识别");
            if (recordedFileList == null || amrFile == null
                    || NowPlayPage == null) {
                return;
            }
            if (recordedFileList.getLast() != null
                    && recordedFileList.getFirst() != null) {
                boolean isEnd = true;
                for (int i = 0; i < recordedFileList.size(); i++) {
                    LogUtils.e((i + 1) + "页录音完了");
                    if (recordedFileList.get(i) == null) {
                        isEnd = false;
                        break;
                    }
                    haveMp3 = true;
                }
                if (isEnd) {
                    ifRecordedOver = true;
                }
            }

            // haveMp3 is set as soon as any page holds a recording.
            for (int i = 0; i < recordedFileList.size(); i++) {
                LogUtils.e((i + 1) + "页录音完了");
                if (recordedFileList.get(i) != null) {
                    haveMp3 = true;
                    break;
                }
            }
            NowSataus = Status.IDLE;
            // A PCM file over 80000 bytes goes to recognition and shows the loading GIF. A smaller
            // or missing file gets an immediate 3001, which stores a zero score with the plain
            // page text.
            File pcmFile = new File(savePath + recordFileNamePre + NowPlayPage + ".pcm");
            if (pcmFile.exists()) {
                if (pcmFile.length() > 80000) {
                    shibieIng = true;
                    startReg(savePath + recordFileNamePre + NowPlayPage + ".pcm", NowPlayPage);
                    faceView_gradeH5Re.setVisibility(View.GONE);
                    faceView_gradeH5Re2.setVisibility(View.VISIBLE);
                    Glide.with(this).load(R.drawable.load).asGif().into(faceView_gradeH5Re2);
                } else {
                    Message msg = new Message();
                    msg.what = 3001;
                    msg.obj = NowPlayPage;
                    regHandler.sendMessage(msg);
                }
            } else {
                Message msg = new Message();
                msg.what = 3001;
                msg.obj = NowPlayPage;
                regHandler.sendMessage(msg);
            }
            // The view is refreshed right away; the grade arrives later through regHandler.
            updateViewStatus();
        } else {
            LogUtils.e("不进行语音识别");
            if (recordedFileList.getLast() != null
                    && recordedFileList.getFirst() != null) {
                boolean isEnd = true;
                for (int i = 0; i < recordedFileList.size(); i++) {
                    LogUtils.e((i + 1) + "页录音完了");
                    if (recordedFileList.get(i) == null) {
                        isEnd = false;
                        break;
                    }
                    haveMp3 = true;
                }
                if (isEnd) {
                    ifRecordedOver = true;
                }
            }
            NowSataus = Status.IDLE;
            updateViewStatus();
            nextPage();
        }

        uiUtils.closeProgressDialog(mDialog);
    }

    private void startReg2(final String filePath, final int pageNum) {

        new Thread(new Runnable() {

            public void run() {
                try {
                    // A recognition token is fetched first when none is held; an error 3302 in
                    // regHandler clears it.
                    if (commonUtils.isEmpty(BaiduRestApi.getTokenId())) {
                        BaiduRestApi.getToken(h5ComRecordAsrMainActivity.this);
                    }
                    shibiePager = NowPlayPage;
                    BaiduRestApi.sendSpeechRecognition(filePath, pageNum, regHandler);
                } catch (Exception e) {
                    LogUtils.e("识别错误后重新识别一次");
                    // On failure this worker thread gets its own Looper to retry once after 200
                    // ms; a second failure reports 3001 for the page.
                    Looper.prepare();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                BaiduRestApi.sendSpeechRecognition(filePath, pageNum, regHandler);
                            } catch (Exception e2) {
                                Message msg00 = new Message();
                                msg00.what = 3001;
                                msg00.obj = pageNum;
                                regHandler.sendMessage(msg00);
                            }
                        }
                    }, 200);
                    Looper.loop();
                }
            }
        }).start();
    }

    /**
     * Page whose recognition is running; updateViewStatus shows the loading GIF there.
     */
    int shibiePager;

    private void startReg(final String filePath, final int pageNum) {

        new Thread(new Runnable() {

            public void run() {
                // AsrMain reports to regHandler, which was created on the UI thread, so results
                // are handled there.
                AsrMain asrMain = new AsrMain(filePath, pageNum, regHandler);
                try {
                    asrMain.run();
                } catch (Exception e) {
                    e.printStackTrace();
                    // This is the worker thread: the failure is shown on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (contentcombinList == null) {
                                return;
                            }
                            shibieIng = false;
                            Toast.makeText(h5ComRecordAsrMainActivity.this, "当前网速有点慢,识别失败", Toast.LENGTH_SHORT).show();
                            // A failure stores the page with score 0, 0 stars and its plain text,
                            // in the same format as a result.
                            String baiduResult = pageNum + ";;" + "0" + ";;" + "0" + ";;" +
                                    (pageNum > 0 ? contentcombinList.get(pageNum - 1) : "");
                            String[] bString = baiduResult.split(";;");
                            responseVoiceRecognition(bString, baiduResult);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 识别处理：3000 为识别结果，3001 为识别失败；结果格式为 页码;;分数;;星级;;html
     */
    Handler regHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // onDestroy sets the page lists to null: a result that comes after it is dropped.
            if (contentcombinList == null) {
                return;
            }
            // 3000 carries the recognition JSON and page number in the message's Bundle. The page
            // text is normalised and each word marked heard or not, then a score, a star count and
            // coloured HTML are built and passed to responseVoiceRecognition.
            if (msg.what == 3000) {
                shibieIng = false;
                Bundle b = new Bundle();
                b = msg.getData();
                String regResult = b.getString("regResult");
                // An empty result only shows a toast; nothing is stored for the page.
                if ("".equals(regResult)) {
                    Toast.makeText(h5ComRecordAsrMainActivity.this, "当前网速有点慢,识别失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                int curPage = b.getInt("page");
                String orgstr = contentcombinList.get(curPage - 1);
                String baiduResult = "";
                if (!commonUtils.isEmpty(regResult)) {// 语音解析成功
                    BaiduRegBean bean = JsonUtils.objectFromJson(regResult, BaiduRegBean.class);
                    if (bean.getErr_no() == 0) {
                        List<String> regLisyAry = bean.getResult();
                        // A null hypothesis list becomes a one-item list so the matching loops
                        // below still run.
                        if (regLisyAry == null) {
                            regLisyAry = new ArrayList<>();
                            regLisyAry.add("a");
                        }
                        String regList = "";
                        for (String s : regLisyAry) {
                            regList += s.toLowerCase().replace(",", "").replace(".", "").trim() + " <br> ";
                        }
                        // 原句中string
                        orgstr = orgstr.replace("<br/>", "").replace("<br>", "").
                                replace("“", "").replace("”", "").replace(",", "").
                                replace("?", "").replace("!", "").replace("\r\n", " ").replace("  ", " ").replace("(", " ").replace(")", " ").replace(".", "").trim().
                                replace("-", "").replace("’", "").replace("\"", "");
                        // Each word of the normalised page text gets "1" in strs when heard and
                        // "0" when not, and sumGreen counts the ones.
                        String orgcntspilt[] = orgstr.split(" ");
                        String strs = "";
                        Integer sumGreen = 0;
                        for (int hi = 0; hi < orgcntspilt.length; hi++) {
                            String curStr = orgcntspilt[hi].toLowerCase();
                            curStr = curStr.replace(".", "").replace(",", "").trim();
                            String tempRegString = "";
                            if (jsonWord != null) {
                                try {
                                    tempRegString = jsonWord.getString(curStr);
                                } catch (JSONException e) {
                                }
                            }
                            // tempRegString holds the accepted spoken forms for this word from
                            // jsonWord, or "" when there are none.
                            if (commonUtils.isEmpty(tempRegString)) {
                                tempRegString = "";
                            } else {
                                LogUtils.e("tihz  " + tempRegString);
                            }
                            boolean ifgreen = false;
                            // Short text matches by position. For "i see you" (3 words, below the
                            // default 4) heard as "i saw you", words 1 and 3 match and word 2 does
                            // not.
                            if (orgcntspilt.length < soundmodelcot) {
                                // 短句按位置比对
                                for (String s1 : regLisyAry) {
                                    String s11[] = s1.toLowerCase().replace(",", "").replace(".", "").trim().split(" ");
                                    if (s11.length >= (hi + 1) && (s11[hi].equals(curStr) || tempRegString.contains("-" + s11[hi].trim() + "-"))) {
                                        ifgreen = true;
                                        break;
                                    }
                                }
                            } else {
                                // 长句只要识别结果中出现即可
                                for (String s1 : regLisyAry) {
                                    String s11[] = s1.toLowerCase().replace(",", "").replace(".", "").trim().split(" ");
                                    for (String s : s11) {
                                        if (s.equals(curStr) || tempRegString.contains("-" + s.trim() + "-")) {
                                            ifgreen = true;
                                            break;
                                        }
                                    }
                                    if (ifgreen) {
                                        break;
                                    }
                                }
                            }
                            if (ifgreen) {
                                strs = strs + "1" + ",";
                                sumGreen = sumGreen + 1;
                            } else {
                                strs = strs + "0" + ",";
                            }
                        }
                        baiduResult = sumGreen + "";

                        if (strs.length() > 1) {
                            strs = strs.substring(0, strs.length() - 1);
                        }
                        // Score is heard words over total words times 100, truncated by the cast
                        // below. For example 2 of 3 gives 66.67 and then 66.
                        double point = Double.valueOf(baiduResult) / (Double.valueOf(String.valueOf(orgstr.split(" ").length))) * 100;
                        String orgcntspilt2[] = strs.split(",");
                        int hi = 0;
                        String htmlStrgreen = "";
                        // Each word is wrapped in a green or red font tag followed by two
                        // non-breaking spaces, with merge filling the "888".
                        for (String s : orgcntspilt2) {
                            if ("1".equals(s)) {
                                LogUtils.e("htmlStrgreen <font  color='green'  size='15'>888</font>&nbsp;&nbsp;   orgcntsplit[hi]  " + orgcntspilt[hi]);
                                htmlStrgreen = htmlStrgreen + merge("<font  color='green'  size='15'>888</font>&nbsp;&nbsp;", orgcntspilt[hi]);
                            } else {
                                LogUtils.e("htmlStrgreen <font  color='green'  size='15'>888</font>&nbsp;&nbsp;   orgcntsplit[hi]  " + orgcntspilt[hi]);
                                htmlStrgreen = htmlStrgreen + merge("<font color='red' size='15'>888</font>&nbsp;&nbsp;", orgcntspilt[hi]);
                            }
                            hi++;
                        }
                        Integer assessPoint = getAssessPoint((int) point);

                        // The stored result reads, for example, "2;;66;;2;;<font …>" for page 2
                        // with score 66, which the built-in bands turn into 2 stars.
                        baiduResult = curPage + ";;" + String.valueOf((int) (point)) + ";;" + String.valueOf(assessPoint) + ";;" + htmlStrgreen;
                    } else if (bean.getErr_no() == 3302) {
                        // Error 3302 clears the stored token, so the next fetch gets a new one;
                        // the page still gets a zero result.
                        BaiduRestApi.setTokenId("");
                        baiduResult = curPage + ";;" + "0" + ";;" + "0" + ";;" + orgstr;
                    } else {
                        baiduResult = curPage + ";;" + "0" + ";;" + "0" + ";;" + orgstr;
                    }
                    String bString[] = baiduResult.split(";;");
                    responseVoiceRecognition(bString, baiduResult);
                }
            } else if (msg.what == 3001) {
                shibieIng = false;
                // For 3001, obj is the page number as an Integer.
                int curPage = (int) msg.obj;
                String baiduResult = curPage + ";;" + "0" + ";;" + "0" + ";;" +
                        (curPage > 0 ? contentcombinList.get(curPage - 1) : "");
                String[] bString = baiduResult.split(";;");
                responseVoiceRecognition(bString, baiduResult);
            }
        }

    };

    /**
     * 依次用参数替换模板中的 "888"
     */
    public String merge(String offer0, Object... objects) {
        // Each argument fills the next "888" in turn; merge("<b>888</b>", "cat") gives
        // "<b>cat</b>", and null fills it with "".
        for (Object object : objects) {
            if (object == null || object.toString() == null) {
                offer0 = offer0.replaceFirst("888", "");
            } else {
                offer0 = offer0.replaceFirst("888", object.toString());
            }
        }
        return offer0;
    }

    boolean shibieIng;
    private String reIsLook;
    private String itmType;
    private JSONObject jsonWord;

    /**
     * Turns a score into 0 to 3 stars. The built-in bands are 0 → 0, 1–39 → 1, 40–74 → 2 and 75
     * and up → 3. A saved point list instead gives the point of the first band with min < score <=
     * max, and 0 when no band fits.
     */
    private Integer getAssessPoint(int point) {
        if (keyTimeBean == null || keyTimeBean.getPointList() == null) {
            if (point == 0) {
                return 0;
            } else if (point < 40) {
                return 1;
            } else if (point >= 40 && point < 75) {
                return 2;
            } else if (point >= 75) {
                return 3;
            } else {
                return 0;
            }
        } else {
            for (KeyTimeBean.PointListBean pointBean : keyTimeBean.getPointList()) {
                int min = Integer.parseInt(pointBean.getMin());
                int max = Integer.parseInt(pointBean.getMax());
                if (point > min && point <= max) {
                    return Integer.parseInt(pointBean.getPoint());
                }
            }
            return 0;
        }

    }

    /**
     * Fields come from "page;;score;;stars;;html". For example "2;;66;;2;;…" is page 2 with score
     * 66 and 2 stars.
     */
    private void responseVoiceRecognition(String[] bString, String string) {
        int id = Integer.valueOf(bString[0]);//页码
        int point = Integer.valueOf(bString[2]);//几星
        int p = Integer.valueOf(bString[1]);//分数
        // A page recorded again replaces its earlier score in the total.
        if (reHtmlList.get(id - 1) != null) {
            totalScore = totalScore - Integer.valueOf(reHtmlList.get(id - 1).split(";;")[1]);
        }
        totalScore = totalScore + p;
        reHtmlList.set(id - 1, string);
        // Only the shown page updates its views; a result for another page is kept until the user
        // returns to it.
        if (id == NowPlayPage) {
            faceView_gradeH5Re2.setVisibility(View.GONE);
            updateGradeView(point);
            showVoiceRecognition();
        }
    }

    private void showVoiceRecognition() {
        // Shows the HTML part of the page's result and slides the panel in; the walk-through's
        // step 3 advances here.
        if (reHtmlList.get(NowPlayPage - 1) != null) {
            String s = reHtmlList.get(NowPlayPage - 1).split(";;")[3];// 显示语音识别结果
            tv_h5showH5Re.setText(Html.fromHtml(s));
            tv_h5showH5Re.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            setLeftViewVisibleGone(relay_popH5Re2, 1);
            CClilay_mainH5Re.setChildClickable(false);
            if (wak == 3) {
                wak = 4;
                toRwYd();
            }
        }

    }


    /**
     * Sum of the latest score of each page. submitRecordAudio divides it by the page count, so 66
     * + 90 + 0 over 3 pages sends 52.
     */
    int totalScore;
    /**
     * Upload retries used for the current page; stopRecorderAction resets it to 0.
     */
    int errorNum = 0;

    /**
     * Player for a recorded page, created on PlayRecordThread by playMp3 and released by
     * resetPagePlayer, nextPage and onStop.
     */
    private MediaPlayer mPlayer;

    /**
     * 播放录音
     */
    protected void startPlayRecord() {
        if (mp3File == null) {
            return;
        }
        if (h5Play) {
            return;
        }
        NowSataus = Status.PLAYING;
        bt_playH5Re.setSelected(true);
        bt_playH5Re.setBackgroundResource(R.drawable.h5_record_pying);
        // The playback countdown starts from the page's recorded length in actDurationList.
        tempAllTime = actDurationList.get(NowPlayPage - 1);
        mHandler.postDelayed(mTimerDownTask, 10);

        mTestThread = new PlayRecordThread();
        mTestThread.start();
    }

    Handler playHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1201 comes from getPagelist when the custom page plays its own audio over ours:
            // state returns to IDLE and the button is restored. 1221 follows completion or
            // release, restores the button and leaves the state to mTimerDownTask.
            if (msg.what == 1201) {
                NowSataus = Status.IDLE;
                bt_playH5Re.setEnabled(true);
                bt_playH5Re.setBackgroundResource(R.drawable.h5_record_play);
                updateViewStatus();
            } else if (msg.what == 1221) {
                bt_playH5Re.setBackgroundResource(R.drawable.h5_record_play);
                bt_playH5Re.setEnabled(true);
                updateViewStatus();
            }
        }
    };

    class PlayRecordThread extends Thread {
        @Override
        public void run() {
            try {
                // Errors while setting up playback are dropped; the countdown still runs.
                playMp3(mp3File.getPath());
            } catch (Exception e) {

            }
        }
    }

    PlayRecordThread mTestThread;

    private Runnable mTimerDownTask = new Runnable() {
        @Override
        public void run() {
            // Stops when playback was replaced, for example by a page change or recording.
            if (NowSataus != Status.PLAYING) {
                mHandler.removeCallbacks(mTimerDownTask);
                return;
            }
            if (tempAllTime > 0) {
                tempAllTime--;
            }
            // At zero the state goes IDLE and the time shows 00:00; the walk-through's step 5
            // advances here.
            if (tempAllTime == 0) {
                NowSataus = Status.IDLE;
                tv_timeH5Re.setText(" 00:00");
                updateViewStatus();
                if (wak == 5) {
                    wak += 1;
                    toRwYd();
                }
            } else {
                updateCountDownView(tempAllTime);
                mHandler.postDelayed(mTimerDownTask, 1000);
            }
        }
    };

    private Runnable rTimerTask = new Runnable() {
        @Override
        public void run() {
            LogUtils.e("原声倒计时器 " + moAllTime);
            // A state change or the end of the count stops the page audio through
            // javascript:stopCurPaly() and removes the task.
            if (NowSataus != Status.ORGPLAYING) {
                webView.loadUrl("javascript:stopCurPaly()");
                mHandler.removeCallbacks(rTimerTask);
                return;
            }
            moAllTime--;
            if (moAllTime <= 0) {
                NowSataus = Status.IDLE;
                bt_moH5Re.setImageResource(R.drawable.ic_laba);
                webView.loadUrl("javascript:stopCurPaly()");
                updateViewStatus();
                mHandler.removeCallbacks(rTimerTask);
                return;
            } else {
                mHandler.postDelayed(rTimerTask, 1000);
            }
        }
    };

    /**
     * Fades the page cover from opaque to clear over one second and hides it at 0, covering the
     * page change in the WebView.
     */
    private void startPropertyAnim() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(rl_webtransH5Re,
                "alpha", 1f, 0.5f, 0.1f, 0f);
        anim.setDuration(1000);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (value == 0f) {
                    rl_webtransH5Re.setVisibility(View.GONE);
                }
            }
        });
        anim.start();
    }

    /**
     * 播放原声
     */
    private void playOrgAudio() {
        LogUtils.e("播放原声 playOrgAudio");
        // The page plays its audio through javascript:palyAction(). The limit is the page length
        // plus one second, so an 8-second page runs 9 ticks.
        webView.loadUrl("javascript:palyAction()");
        NowSataus = Status.ORGPLAYING;
        updateViewStatus();
        moAllTime = durationList.get(NowPlayPage - 1) + 1;
        mHandler.postDelayed(rTimerTask, 1000);
        bt_moH5Re.setImageURI(Uri.parse("res://com.obdetia.americanread/2131231565"));
    }

    private void beforePage() {
        LogUtils.e("beforePage  " + NowPlayPage);
        // Bounded at page 1. The WebView turns its page first, then the current page and views
        // follow.
        if (NowPlayPage > 1) {
            rl_webtransH5Re.setVisibility(View.VISIBLE);
            startPropertyAnim();
            faceView_gradeH5Re.setVisibility(View.GONE);
            faceView_gradeH5Re2.setVisibility(View.GONE);
            webView.loadUrl("javascript:previousPageAction()");
            NowSataus = Status.IDLE;
            NowPlayPage = NowPlayPage - 1;
            resetPagePlayer();
            updateViewStatus();
        }
    }

    private void nextPage() {
        LogUtils.e("nextPage  " + NowPlayPage);
        // Bounded at the last page; any playback is released and its button restored before the
        // page turns.
        if (durationList != null && NowPlayPage < durationList.size()) {
            rl_webtransH5Re.setVisibility(View.VISIBLE);
            startPropertyAnim();
            faceView_gradeH5Re.setVisibility(View.GONE);
            faceView_gradeH5Re2.setVisibility(View.GONE);
            if (mPlayer != null) {
                mPlayer.release();
                playHandler.sendEmptyMessage(1221);
            }
            webView.loadUrl("javascript:nextPageAction()");
            NowSataus = Status.IDLE;
            NowPlayPage = NowPlayPage + 1;
            resetPagePlayer();
            updateViewStatus();
        }

    }

    /**
     * Stops the page audio, releases the playback player and removes all four timers (original
     * audio, volume, recording, playback). It runs before any page or state change so no stale
     * tick touches the new page.
     */
    private void resetPagePlayer() {

        bt_moH5Re.setImageResource(R.drawable.ic_laba);
        webView.loadUrl("javascript:stopCurPaly()");
        if (mPlayer != null) {
            mPlayer.release();
            playHandler.sendEmptyMessage(1221);
        }
        mHandler.removeCallbacks(rTimerTask);
        mHandler.removeCallbacks(mPollTask);
        mHandler.removeCallbacks(mTimerTask);
        mHandler.removeCallbacks(mTimerDownTask);
    }

    /**
     * 提交录音
     */
    private void submitRecordAudio() {
        LogUtils.e("submitRecordAudio");
        NML_H5_AudioFileParam VoiceMp3FileList = new NML_H5_AudioFileParam();
        VoiceMp3FileList.setListMp3File(recordedFileList);

        int score = 0;
        if (durationList != null && durationList.size() > 0) {
            // Average over all pages, counting unrecorded pages as 0.
            score = totalScore / durationList.size();
        }
        int m = 0;
        // Study minutes use integer division: 150 seconds give 2 and 59 give 0.
        m = Math.round(studyTime / 60);
        mDialog = uiUtils.showProgressDialog("正在加载，请稍候...", this,
                mDialog);
        // Homework and normal records use different requests. A custom recording sends its files,
        // while books send the comma-joined URLs of the page uploads.
        if ("1".equals(ishomework)) {
            if ("CUSTRCD".equals(data_type)) {
                repuestSaveHomeWorkAudioRecored(usr_id, data_orgn_id, m, score,
                        VoiceMp3FileList, null);
            } else {
                String s = "";
                for (int j = 0; j < reMp3FileName.size(); j++) {
                    if (j == reMp3FileName.size() - 1) {
                        s += reMp3FileName.get(j);
                    } else {
                        s += reMp3FileName.get(j) + ",";
                    }
                }
                repuestSaveHomeWorkAudioRecored(usr_id, data_orgn_id, m, score,
                        null, s);
            }
        } else {
            if ("CUSTRCD".equals(data_type)) {
                repuestSaveAudioRecored(usr_id, data_id, "AUDIO", m,
                        VoiceMp3FileList, null);
            } else {
                String s = "";
                for (int j = 0; j < reMp3FileName.size(); j++) {
                    if (j == reMp3FileName.size() - 1) {
                        s += reMp3FileName.get(j);
                    } else {
                        s += reMp3FileName.get(j) + ",";
                    }
                }
                repuestSaveAudioRecored(usr_id, data_id, "AUDIO", m, null, s);
            }
        }
        resetPagePlayer();
    }

    private void goToPage(View v) {
        // The tag set in initPopTv holds the page number.
        String page = v.getTag().toString();
        LogUtils.e("跳转到 " + page);

        if (commonUtils.isEmpty(page)) {
            Toast.makeText(this, "跳转出错", Toast.LENGTH_SHORT).show();
            return;
        }
        // Choosing the current page only keeps the grid open; any other page moves the WebView
        // with javascript:goPage(n) and closes the grid.
        if (Integer.valueOf(page) != NowPlayPage) {
            webView.loadUrl("javascript:goPage(" + page + ")");
            NowSataus = Status.IDLE;
            NowPlayPage = Integer.valueOf(page);
            resetPagePlayer();
            updateViewStatus();
            CClilay_mainH5Re.setChildClickable(true);
            relay_popH5Re.setVisibility(View.GONE);
            lilay_pageshouH5Re.setVisibility(View.GONE);
        }

    }

    /**
     * Methods called by the asset page as window.android. They run on the JavaScript bridge
     * thread, and the save callbacks also call transPoint directly.
     */
    private final class jsConect {
        @JavascriptInterface
        public void transPoint(String point) {
            points = point;
            LogUtils.e("transPoint  " + points);
            // The page calls this on the JavaScript bridge thread; views change on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ifShare = uiUtils.h5JudgeShare(data_type);
                    ifReread = false;
                    // For courses points is Base64 JSON of a ReadBookResult. With iscollect == 1 a
                    // collected-word card shows first, and ll_bjgm leads on to doCourseResult;
                    // otherwise the result follows at once.
                    if (isCourse) {
                        try {
                            String string = new String(Base64.decode(points.getBytes(), Base64.DEFAULT));
                            readResult = JsonUtils.objectFromJson(string, ReadBookResult.class);
                        } catch (Exception e) {
                        }
                        if (readResult != null) {
                            if (readResult != null && readResult.getIscollect() == 1) {
                                AnimationUtil.setViewVisibleGone(rl_dlkp, 1, h5ComRecordAsrMainActivity.this);
                                tv_word.setText(readResult.getCollect().wc_word);
                                Glide.with(h5ComRecordAsrMainActivity.this).load(httpUrlsParms.RSC_URL + readResult.getCollect().wc_img).into(iv_dl_face);
                            } else {
                                rl_dlkp.setVisibility(View.GONE);
                                doCourseResult();
                            }
                        } else {
                            doCourseResult();
                        }
                    } else {
                        // "999" marks a trial result; the dialog gets false as its last flag and
                        // true otherwise.
                        if (!commonUtils.isEmpty(points) && points.equals("999")) {
                            showDialog = new Dialog_ShowResult(h5ComRecordAsrMainActivity.this, showResultDialog, points, ifShare, ifReread, false);
                        } else {
                            showDialog = new Dialog_ShowResult(h5ComRecordAsrMainActivity.this, showResultDialog, points, ifShare, ifReread, true);
                        }
                        if (showDialog.isShowing()) {
                            showDialog.dismiss();
                        }
                        showDialog.getWindow().setLayout(uiUtils.getScreenWidth(h5ComRecordAsrMainActivity.this), uiUtils.getScreenHeight(h5ComRecordAsrMainActivity.this));
                        showDialog.show();
                    }
                }
            });
        }

        @JavascriptInterface
        public void getPagelist(String page) {
            LogUtils.e("CUSTRCD RETURN " + page);
            if (commonUtils.isEmpty(page)) {
                Toast.makeText(h5ComRecordAsrMainActivity.this, "数据获取异常",
                        Toast.LENGTH_SHORT).show();
                finish();
            }
            // The custom page sends "flag,value". "ok,120" sets realRecordAllTime to 180 and
            // "ok,240" to 240, since values below 180 are raised to 180. "play" sets h5Play and
            // stops our playback, "ended" clears h5Play, and both return before the page set-up.
            if ("CUSTRCD".equals(data_type)) {
                String flag = "";
                try {
                    if (page.contains(",")) {
                        String p[] = page.split(",");
                        flag = p[0];
                        if (flag.equals("ok")) {
                            if (Integer.parseInt(p[1]) < 180) {
                                realRecordAllTime = 180;
                            } else {
                                realRecordAllTime = Integer.parseInt(p[1]);
                            }
                        } else if (flag.equals("play")) {
                            h5Play = true;
                            if (NowSataus == Status.PLAYING) {
                                if (mPlayer.isPlaying()) {
                                    mPlayer.release();
                                }
                                Message msg = playHandler.obtainMessage();
                                msg.what = 1201;
                                playHandler.sendMessage(msg);
                            }
                        } else if (flag.equals("ended")) {
                            h5Play = false;
                        }
                    }
                } catch (Exception e) {
                    realRecordAllTime = 180;
                }
                if ("play".equals(flag) || "ended".equals(flag)) {
                    return;
                }
                LogUtils.e("CUSTRCD RETURN " + page);
                // A custom recording becomes one page whose text is "CUSTRCD".
                RazRecord_page cn = new RazRecord_page();
                cn.setPage_contentcombin("CUSTRCD");
                List<RazRecord_page> bn = new ArrayList<>();
                bn.add(cn);
                initPagesDate(bn);
            } else {
                LogUtils.e("getPagelist  " + page);
                // Books send a JSON array of pages; an empty or unreadable list closes the
                // activity.
                bookPageList = JsonUtils.objectFromJsonArray(page, RazRecord_page.class);
                if (bookPageList != null && bookPageList.size() > 0) {
                    initPagesDate(bookPageList);
                } else {
                    Toast.makeText(h5ComRecordAsrMainActivity.this, "数据获取异常",
                            Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }

        @JavascriptInterface
        public void getH5Page(String page) {
            LogUtils.e("getH5Page  " + page);
        }

        /**
         * 分享发送方式
         */
        @JavascriptInterface
        public void shareAccess(String type) {
            LogUtils.e("shareAccess  " + type);
        }

        @JavascriptInterface
        public void closewindow() {
            LogUtils.e("closewindow  ");
            finish();
        }

        @JavascriptInterface
        public void showErrorTips(String errorCode) {
            // Error "4" deletes the book's downloaded zip and unpacked resources and closes with a
            // request to download again.
            if ("4".equals(errorCode)) {
                FileUtils.deleteFile(staticParms.LOCALPATH_ZIP + data_id
                        + ".zip");
                FileUtils.deleteSubFiles(staticParms.LOCALPATH_ZIP_RSC
                        + data_id);
                FileUtils.deleteFile(staticParms.LOCALPATH_ZIP_RSC + data_id);
                Toast.makeText(h5ComRecordAsrMainActivity.this, "请重新下载",
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        }

    }

    private void againUploadSingleFile(final NML_H5_AudioFileParam VoiceMp3FileList, final Integer pageNumber) {
        // errorNum starts at 0 for a page. Each failure below 5 retries, so a page gets one upload
        // and up to five retries before the toast.
        if (errorNum == 5) {
            uiUtils.closeProgressDialog(mDialog);
            Toast.makeText(h5ComRecordAsrMainActivity.this, "音频上传失败，请重新录音...", Toast.LENGTH_SHORT).show();
        } else {
            errorNum += 1;
            LogUtils.e("第" + errorNum + "次上传" + "  repuestUploadSingleFile  " + VoiceMp3FileList.getMp3File1().getAbsolutePath());
            repuestUploadSingleFile(VoiceMp3FileList, pageNumber);
        }

    }

    /**
     * 上传单文件
     */
    private void repuestUploadSingleFile(final NML_H5_AudioFileParam VoiceMp3FileList, final Integer cur_page_id) {
        if (!httpConnectUtils.isOpenNetwork(h5ComRecordAsrMainActivity.this)) {
            Toast.makeText(h5ComRecordAsrMainActivity.this, R.string.net_error,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // The page number sent is NowPlayPage at the time of the call, while cur_page_id picks the
        // slot for the returned URL.
        repuestUploadSingleFile = httpConnectUtils.uploadSingleFile(
                h5ComRecordAsrMainActivity.this, usr_id, String.valueOf(NowPlayPage),
                VoiceMp3FileList,
                new TextHttpResponseHandler() {

                    @Override
                    public void onFailure(int arg0, Header[] arg1, byte[] arg2,
                                          Throwable arg3) {
                        // Only the byte-body failure retries; the string-body failure below does
                        // nothing.
                        againUploadSingleFile(VoiceMp3FileList, cur_page_id);
                    }

                    @Override
                    public void onFailure(int arg0, Header[] arg1, String arg2,
                                          Throwable arg3) {
                    }

                    @Override
                    public void onSuccess(int arg0, Header[] arg1, String result) {
                        H5RecordUpResultBean bean = JsonUtils.objectFromJson(result, H5RecordUpResultBean.class);
                        if (bean != null) {
                            String a = bean.getUrl();
                            if (!commonUtils.isEmpty(a)) {
                                // Only a URL ending in ".mp3" is stored for the page, where
                                // submitRecordAudio and the course save join it.
                                if (a.endsWith(".mp3")) {
                                    reMp3FileName.set(cur_page_id, a);
                                }
                            }
                        }

                    }

                });
    }

    /**
     * 提交单页的录音资源
     */
    private void repuestSaveAudioRecored(String usr_id, String book_id,
                                         String rcdtype, Integer points,
                                         NML_H5_AudioFileParam VoiceMp3FileList, String savepath) {
        repuestSaveAudioRecored = httpConnectUtils.saveAudioRecored(
                h5ComRecordAsrMainActivity.this,
                usr_id,
                book_id,
                rcdtype,
                points,
                VoiceMp3FileList,
                savepath,
                new TextHttpResponseHandler() {

                    @Override
                    public void onFailure(int arg0, Header[] arg1, byte[] arg2,
                                          Throwable arg3) {
                        uiUtils.closeProgressDialog(mDialog);
                        Toast.makeText(h5ComRecordAsrMainActivity.this,
                                R.string.service_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int arg0, Header[] arg1,
                                          String arg2, Throwable arg3) {
                        uiUtils.closeProgressDialog(mDialog);
                        Toast.makeText(h5ComRecordAsrMainActivity.this,
                                R.string.service_error, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onSuccess(int arg0, Header[] arg1,
                                          String result) {
                        uiUtils.closeProgressDialog(mDialog);
                        // The body is Base64 JSON. Once decoded, the controls stop responding, and
                        // the score goes to transPoint, or 10 when it is not numeric.
                        String jiemi = new String(Base64.decode(result.getBytes(), Base64.DEFAULT));
                        ReadBookResult readResult = JsonUtils.objectFromJson(jiemi, ReadBookResult.class);
                        if (readResult != null) {
                            bt_recordH5Re.setClickable(false);
                            bt_playH5Re.setClickable(false);
                            faceView_gradeH5Re.setClickable(false);
                            bt_moH5Re.setClickable(false);
                            attv_pagesH5Re.setClickable(false);
                            if (commonUtils.isNumeric(String.valueOf(readResult.getScore()))) {
                                new jsConect()
                                        .transPoint(String.valueOf(readResult.getScore()));
                            } else {
                                new jsConect().transPoint(String.valueOf(10));
                            }

                        } else {
                            Toast.makeText(h5ComRecordAsrMainActivity.this, "录音保存错误", Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }

    /**
     * 提交课程录音资源
     */
    private void repuestSaveCourseAudioRecored(String mp3s) {
        NML_H5_AudioFileParam VoiceMp3FileList = new NML_H5_AudioFileParam();
        VoiceMp3FileList.setListMp3File(recordedFileList);

        HashMap<String, String> attPamrs = new HashMap<>();
        attPamrs.put("usr_id", usr_id);
        attPamrs.put("data_orgn_type", "PHG_COURSE");
        attPamrs.put("data_orgn_id", data_orgn_id);
        attPamrs.put("data_type", data_type);
        attPamrs.put("data_id", data_id);
        attPamrs.put("do_type", doType);
        int m = 0;
        m = Math.round(studyTime / 60);
        // Study minutes use integer division and are raised to at least 1, then sent as attr_3.
        if (m <= 0) {
            m = 1;
        }
        attPamrs.put("attr_3", String.valueOf(m));
        mDialog = uiUtils.showProgressDialog("正在加载，请稍候...", this, mDialog);
        repuestSaveAudioRecored = httpConnectUtils.saveCOurseAudioRecored(
                h5ComRecordAsrMainActivity.this,
                attPamrs,
                VoiceMp3FileList,
                mp3s,
                new TextHttpResponseHandler() {

                    @Override
                    public void onFailure(int arg0, Header[] arg1,
                                          String arg2, Throwable arg3) {
                        uiUtils.closeProgressDialog(mDialog);
                        Toast.makeText(h5ComRecordAsrMainActivity.this,
                                R.string.service_error, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onSuccess(int arg0, Header[] arg1,
                                          String result) {
                        uiUtils.closeProgressDialog(mDialog);
                        try {
                            ReadBookResult readResult = JsonUtils.objectFromJson(new String(Base64.decode(result.getBytes(), Base64.DEFAULT)), ReadBookResult.class);
                            if (readResult != null) {
                                bt_recordH5Re.setClickable(false);
                                bt_playH5Re.setClickable(false);
                                faceView_gradeH5Re.setClickable(false);
                                bt_moH5Re.setClickable(false);
                                attv_pagesH5Re.setClickable(false);
                                // The raw Base64 body goes to transPoint, which decodes it for
                                // courses.
                                new jsConect().transPoint(result);
                            } else {
                                Toast.makeText(h5ComRecordAsrMainActivity.this,
                                        "录音保存错误", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(h5ComRecordAsrMainActivity.this, "录音保存错误",
                                    Toast.LENGTH_SHORT).show();
                        }

                    }

                });
    }

    /**
     * 提交作业的录音资源
     */
    private void repuestSaveHomeWorkAudioRecored(String usr_id, String itm_id,
                                                 Integer finishtime, Integer points,
                                                 NML_H5_AudioFileParam VoiceMp3FileList, String savepath) {
        repuestSaveHomeWorkAudioRecored = httpConnectUtils
                .saveHomeWorkAudioRecored(
                        h5ComRecordAsrMainActivity.this,
                        usr_id,
                        itm_id,
                        finishtime,
                        points,
                        VoiceMp3FileList,
                        savepath,
                        new TextHttpResponseHandler() {

                            @Override
                            public void onFailure(int arg0, Header[] arg1,
                                                  byte[] arg2, Throwable arg3) {
                                uiUtils.closeProgressDialog(mDialog);
                                Toast.makeText(h5ComRecordAsrMainActivity.this,
                                        R.string.service_error, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFailure(int arg0, Header[] arg1,
                                                  String arg2, Throwable arg3) {
                                uiUtils.closeProgressDialog(mDialog);
                                Toast.makeText(h5ComRecordAsrMainActivity.this,
                                        R.string.service_error, Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void onSuccess(int arg0, Header[] arg1,
                                                  String result) {
                                LogUtils.e("repuestSaveHomeWorkAudioRecored : " + result);
                                uiUtils.closeProgressDialog(mDialog);
                                // The reply is comma-separated with the score first; fewer than
                                // two fields counts as a failed save.
                                String s[] = result.split(",");
                                if (s != null && s.length >= 2) {
                                    bt_recordH5Re.setClickable(false);
                                    bt_playH5Re.setClickable(false);
                                    faceView_gradeH5Re.setClickable(false);
                                    bt_moH5Re.setClickable(false);
                                    attv_pagesH5Re.setClickable(false);
                                    if (commonUtils.isNumeric(s[0])) {
                                        new jsConect()
                                                .transPoint(s[0]);
                                    } else {
                                        new jsConect().transPoint(String.valueOf(10));
                                    }
                                } else {
                                    Toast.makeText(h5ComRecordAsrMainActivity.this, "录音保存错误", Toast.LENGTH_SHORT).show();
                                }
                            }

                        });
    }

    /**
     * 获取分享相关信息
     */
    private void repuestGetShareRcs(String doType, Integer itm_min,
                                    String rsc_id, String itm_id, String usr_id) {
        // Courses replace the share type by the course book or course recording type.
        if (isCourse) {
            if (!"CUSTRCD".equals(data_type)) {
                doType = "PGHCOURSE_BOOK_RECORD";
            } else {
                doType = "PGHCOURSE_RECORD";
            }

        }
        mDialog = uiUtils.showProgressDialog("正在加载，请稍候...", this, mDialog);
        if (!httpConnectUtils.isOpenNetwork(h5ComRecordAsrMainActivity.this)) {
            uiUtils.closeProgressDialog(mDialog);
            Toast.makeText(h5ComRecordAsrMainActivity.this, R.string.net_error,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        repuestGetShareRcs = httpConnectUtils.getShareRcs(
                h5ComRecordAsrMainActivity.this, doType, itm_min, rsc_id, itm_id,
                usr_id, new NewJsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject jsonobj, JSONObject jsonResult) {

                        uiUtils.closeProgressDialog(mDialog);
                        LogUtils.e("repuestGetUserInfo   "
                                + jsonResult.toString());

                        try {
                            int code = jsonResult.getInt("resultCode");
                            // resultCode 0 stores the share data and calls showShare again, which
                            // now opens the share sheet.
                            if (code == 0) {
                                String result = jsonResult.toString();
                                LogUtils.e("repuestGetShareRcs  " + result);
                                shareRcs = JsonUtils.objectFromJson(result, GetShareRcs.class);
                                showShare();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNewFailure(int arg0, Header[] arg1,
                                             JSONObject arg2, JSONArray arg3, String arg4, Throwable arg5) {
                        super.onNewFailure(arg0, arg1, arg2, arg3, arg4, arg5);
                        uiUtils.closeProgressDialog(mDialog);
                        Toast.makeText(h5ComRecordAsrMainActivity.this,
                                R.string.service_error, Toast.LENGTH_SHORT).show();
                    }

                });
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Pending requests are cancelled and playback released when the screen stops.
        if (repuestSaveAudioRecored != null) {
            repuestSaveAudioRecored.cancel(true);
        }

        if (repuestSaveHomeWorkAudioRecored != null) {
            repuestSaveHomeWorkAudioRecored.cancel(true);
        }

        if (repuestGetShareRcs != null) {
            repuestGetShareRcs.cancel(true);
            uiUtils.closeProgressDialog(mDialog);
        }
        if (repuestUploadSingleFile != null) {
            repuestUploadSingleFile.cancel(true);
        }
        if (mPlayer != null) {
            mPlayer.release();
        }
    }

    /**
     * 播放原声、录音、播放录音的状态
     */
    public enum Status {
        IDLE, PAUSE, PLAYING, ORGPLAYING, RECORDING
    }

    private Runnable studyTimerTask = new Runnable() {

        @Override
        public void run() {
            // One tick per second, rescheduled until onDestroy removes it.
            studyTime++;
            mHandler.postDelayed(studyTimerTask, 1000);
        }
    };

    private String getRecorderPath() {
        // The folder ends with a separator, so savePath + file name forms a full path.
        return FileUtils.getAppCache(this, "myvoice");
    }

    SimpleDraweeView iv_remide;
    private SimpleDraweeView bt_moH5Re;
    private SimpleDraweeView faceView_volumeH5Re, faceView_close, faceView_popcloseH5Re;
    private Button bt_recordH5Re, bt_playH5Re, bt_saveH5Re;
    private AutoCompleteTextView actv_poptitleH5Re, attv_pagesH5Re;
    private LinearLayout lilay_pageshouH5Re, ll_bjgm;
    private WebView webView;
    private RelativeLayout lilay_popMainH5Re, relay_popshowH5Re,
            relay_popTitleH5Re, relay_popReing, relay_titleH5Re,
            relay_popH5Re, relay_popH5Re2;
    private ChildClickableLinearLayout CClilay_mainH5Re;
    private SimpleDraweeView faceView_gradeH5Re;
    private ImageView faceView_gradeH5Re2;
    private TextView tv_h5showH5Re, tv_timeH5Re;
    LinearLayout ll_record;

    private MediaPlayer mPlayer1;

    private void updateGradeView(int point) {
        if (isDestroyed()) {
            return;
        }
        // Stars 0 to 3 pick the grade image; any other value leaves the image unchanged but still
        // shows it.
        if (point == 0) {
            Glide.with(this).load(R.drawable.h5_record_scred).into(faceView_gradeH5Re);
        } else if (point == 1) {
            Glide.with(this).load(R.drawable.h5_record_sc1).into(faceView_gradeH5Re);
        } else if (point == 2) {
            Glide.with(this).load(R.drawable.h5_record_sc2).into(faceView_gradeH5Re);
        } else if (point == 3) {
            Glide.with(this).load(R.drawable.h5_record_sc3).into(faceView_gradeH5Re);
        }
        faceView_gradeH5Re.setVisibility(View.VISIBLE);
    }

    private RelativeLayout rl_dlkp, rl_count, rl_webtransH5Re;
    private ImageView iv_dl_face;
    private TextView tv_word;

    /**
     * Each listener keeps its own time, so only clicks within 1100 ms of its last accepted click
     * are dropped.
     */
    private abstract class NoDoubleClickListener implements View.OnClickListener {
        public static final int MIN_CLICK_DELAY_TIME = 1100;
        private long lastClickTime = 0;

        public void onNoDoubleClick(View v) {
        }

        @Override
        public void onClick(View v) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
        }
    }

    private static long getFileSize(File file) {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // available() stands in for the size; the value is only logged.
                size = fis.available();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    @Override
    protected int setChildView() {
        // Layout used by BaseActivity for this screen.
        return R.layout.h5_common_record;
    }

    private Dialog_ShowResult showDialog;

    /**
     * Guide step: 0 when the walk-through is off, 1 to 9 while it runs.
     */
    private int wak;
    /**
     * Recording length reported by the custom page, at least 180 seconds.
     */
    private int realRecordAllTime;
    private ImageView iv_cl, iv_nextpage, iv_closePo;
    private ScrollView sl_text;
    private String itm_cust;
    private LinearLayout ll_clnext;
    private TextView tv_which_weilu, tv_result;


    @Subscribe
    public void onMessage(EventBusYuYinBean event) {
        if (event != null) {
            // "playOver" restores the play button 5 ms later through message 1221; "nextOne"
            // closes the activity.
            if ("playOver".equals(event.result)) {
                Message msg = playHandler.obtainMessage();
                msg.what = 1221;
                msg.obj = "playOver";
                playHandler.sendMessageDelayed(msg, 5);
            }
            if ("nextOne".equals(event.result)) {
                finish();
            }
        }
    }

    @Subscribe
    public void onMessage(WeiXinLogin event) {
        if (event != null) {
            // Codes 1004, 1005 and 1006 choose Wechat.NAME, WechatMoments.NAME or QQ.NAME and
            // share; 1003 closes.
            if (event.code.equals("1003")) {
                finish();
            } else if (event.code.equals("1004")) {
                shareType = Wechat.NAME;
                showShare();
            } else if (event.code.equals("1005")) {
                shareType = WechatMoments.NAME;
                showShare();
            } else if (event.code.equals("1006")) {
                shareType = QQ.NAME;
                showShare();
            }
        }
    }

    private void playMp3(String path) {

        try {
            mPlayer = new MediaPlayer();
            mPlayer.reset();// 重置多媒体
            mPlayer.setDataSource(path);// 读取音乐
            // Preparation is asynchronous; if the activity is finishing by then, the player is
            // released instead of started.
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer arg0) {
                    if (!isFinishing()) {
                        mPlayer.start();
                    } else {
                        mPlayer.release();
                    }
                }
            });
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    playHandler.sendEmptyMessage(1221);
                }
            });// 注册一个响应函数，当文件播放完毕时被调用
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Stops the recorder, the players and the timers, then tears down the WebView: scripts
            // are switched off, it is detached and destroyed.
            recordUtils.stopRecording();
        } catch (Exception e) {
            e.printStackTrace();
        }
        resetPagePlayer();
        if (webView != null) {
            WebSettings ws = webView.getSettings();
            ws.setJavaScriptEnabled(false);
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        mHandler.removeCallbacks(studyTimerTask);
        // The lists are set to null, so late recognition results and failure callbacks see null
        // and return.
        durationList = null;
        actDurationList = null;
        contentcombinList = null;
        markScoreList = null;
        recordedFileList = null;
        pageTvList = null;
        reHtmlList = null;
        reMp3FileName = null;
        if (mPlayer1 != null) {
            mPlayer1.stop();
            mPlayer1.release();
            mPlayer1 = null;
        }
        super.onDestroy();
    }


    /**
     * 滑动翻页相关
     */
    float downX = 0f;
    float alpha;
    float amount;

    Handler alphaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Cover opacity is capped at 0.8 so the page stays visible.
            float curAlpha = (Float.parseFloat(String.valueOf(msg.obj)) > 0.8 ? 0.8f : Float.parseFloat(String.valueOf(msg.obj)));// 设置透明度
            rl_webtransH5Re.setAlpha(curAlpha);
        }
    };

    @Override
    public boolean onTouch(View arg0, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: // 按下
                // Swipes are ignored while recording and on a single page. Returning false lets
                // the WebView handle every event as well.
                if (NowSataus == Status.RECORDING || durationList.size() <= 1) {
                    return false;
                }
                amount = downX = event.getX();
                alpha = 0.0f;
                rl_webtransH5Re.setVisibility(View.VISIBLE);
                rl_webtransH5Re.setAlpha(alpha);
                break;
            case MotionEvent.ACTION_MOVE: // 移动
                if (NowSataus == Status.RECORDING || durationList.size() <= 1) {
                    return false;
                }
                float changeNum = event.getX();
                // Each move of more than 10 px adds 0.05 to the cover's opacity, so five such
                // moves reach 0.25.
                if (Math.abs(changeNum - amount) > 10) {
                    alpha += 0.05;
                    amount = changeNum;
                }
                Message msg = new Message();
                msg.obj = alpha;
                alphaHandler.sendMessage(msg);
                break;
            case MotionEvent.ACTION_UP: // 抬起
                if (NowSataus == Status.RECORDING || durationList.size() <= 1) {
                    return false;
                }
                amount = 0.0f;
                alpha = 0.0f;
                float upX = event.getX();
                rl_webtransH5Re.setVisibility(View.GONE);
                // A release more than 200 px right of the press goes back a page, and more than
                // 200 px left goes forward.
                if (upX - downX > 200) {
                    beforePage();
                }
                if (upX - downX < -200) {
                    nextPage();
                }
                break;
        }
        return false;
    }

    public void showToast(String text) {
        // One Toast is reused, so a new message replaces the one on screen.
        if (mToast == null) {
            mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        tofinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed while recording, so onBackPressed does not run then.
            if (NowSataus == Status.RECORDING) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private Toast mToast;

    private int dealValue(int amp) {
        if (amp - 24 < 0) return 0;
        if (amp - 22 < 0) return 1;
        if (amp - 25 < 0) return 2;
        if (amp - 30 < 0) return 3;
        if (amp - 35 < 0) return 4;
        if (amp - 40 < 0) return 5;
        return 6;
    }

    private void startRecordAndPlaying(boolean isRecord) {
        // Shows the grey band behind the recording time and volume bar.
        relay_popReing.setVisibility(View.VISIBLE);
    }

    private void stopRecordAndPlaying() {
        relay_popReing.setVisibility(View.GONE);
    }

    /**
     * 播放提示音，type 为 1 时播放完开始录音
     */
    public void payMapToast(String fileName, final int i) {

        try {
            mPlayer1 = new MediaPlayer();
            mPlayer1.reset();
            assetManager = this.getAssets();
            AssetFileDescriptor afd;
            // Plays a bundled asset through its file descriptor. mPlayer1 is replaced on each
            // call, and only type 1 starts recording when the sound ends.
            afd = assetManager.openFd(fileName);// 读取音乐文件
            mPlayer1.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
            afd.close();
            mPlayer1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer arg0) {
                    if (!isFinishing()) {
                        mPlayer1.start();
                    } else {
                        mPlayer1.release();
                    }
                }
            });
            mPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    if (i == 1) {
                        recordAction();
                    }
                }
            });// 注册一个响应函数，当文件播放完毕时被调用
            mPlayer1.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setLeftViewVisibleGone(View view, int isVisibleOrGone) {
        // Does nothing while recordState is 1. 0 slides the panel out and restores clicks. 1 plays
        // a cue, marks the page as shown in nissd, hides the next-page arrow on the last page and
        // slides the panel in.
        if (recordState != 1) {
            if (isVisibleOrGone == 0) {
                CClilay_mainH5Re.setChildClickable(true);
                view.setAnimation(AnimationUtil.moveToViewBottom());
                view.setVisibility(View.GONE);
            } else {
                payMapToast("luyinsanhua.mp3", 2);
                nissd.put(NowPlayPage, true);
                if (NowPlayPage == durationList.size()) {
                    iv_nextpage.setVisibility(View.GONE);
                } else {
                    iv_nextpage.setVisibility(View.VISIBLE);
                }
                view.setAnimation(AnimationUtil.moveBottomToView());
                view.setVisibility(View.VISIBLE);
            }
        }

    }
}

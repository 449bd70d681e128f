/*
 * Hosts a local HTML reading page in a WebView and lets the user hear each page's original audio,
 * record their own reading page by page, get a word-by-word score for each page, and submit the
 * recordings. The page reports its page list through the "android" JavaScript bridge;
 * initPagesDate then fills a set of parallel per-page lists indexed by NowPlayPage minus one.
 * Recording starts only after a prompt tone finishes (payMapToast), runs under timer runnables on
 * mHandler, and ends in stopRecorderAction, which encodes the PCM to MP3. Recognition then goes
 * either to BaiduRestApi on a worker thread or to the server inside the page upload. Both paths
 * produce a "page;;percent;;grade;;html" string that responseVoiceRecognition stores in
 * reHtmlList. Saving posts the files or the uploaded MP3 URLs and hands the returned score to
 * jsConect.transPoint, which shows the result dialog or the course result page.
 */
package com.obdetia.americanread.h5Web;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Typeface;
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
import java.lang.ref.WeakReference;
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

/**
 * The activity is its own click, touch and recorder-volume listener. Most state lives in fields
 * shared by the UI thread, the JavaScript bridge thread and the recognition worker thread, so
 * results are routed back through Handlers before they touch views.
 */
public class h5ComRecordBaiduRestActivity extends BaseActivity implements View.OnClickListener, Mp3Recorder.VoiceValueChangeListener, View.OnTouchListener{
    /**
     * Set by tofinish when a recording exists, so the exit confirmation's button can close both
     * the dialog and the activity.
     */
    private WarningDialog dialog;
    /**
     * Launch data parsed in getInputParms; it is also passed unchanged to the course result page
     * in toResultPage.
     */
    private H5PostData bean;



    /**
     * Plays mp3File on its own thread, so the blocking MediaPlayer setup in playMp3 stays off the
     * UI thread. Any exception ends the thread with no status change, and mTimerDownTask still
     * counts the playback down.
     */
    class PlayRecordThread extends Thread {

        @Override
        public void run() {
            try {
                playMp3(mp3File.getPath());
            } catch (Exception e1) {

            }
        }

    }

    private WebView webView;
    /**
     * Pages parsed from the JSON array that the page sends to getPagelist for non-CUSTRCD books.
     */
    private List<RazRecord_page> bookPageList = new ArrayList<>();
    private static h5ComRecordBaiduRestActivity.MyHandler myHandler;
    /**
     * Seconds added to the recording allowance of pages of 10 seconds or less, e.g. an 8-second
     * page gets 8 + 6 = 14 seconds.
     */
    private static final int DEFAULT_ADDTIME = 6;
    /**
     * Milliseconds between volume icon refreshes in mPollTask, which reads the latest value stored
     * in amp.
     */
    private static final int POLL_INTERVAL = 300;

    private Button bt_recordH5Re, bt_playH5Re, bt_saveH5Re;//录音按钮  播放按钮  保存按钮
    private ChildClickableLinearLayout CClilay_mainH5Re;
    private RelativeLayout relay_titleH5Re;//标题bar所在的布局
    private AutoCompleteTextView attv_pagesH5Re, actv_poptitleH5Re;
    private RelativeLayout relay_popH5Re, lilay_popMainH5Re;//跳页所在的 父布局
    private LinearLayout lilay_pageshouH5Re;//跳页
    private SimpleDraweeView faceView_close, faceView_grad, faceView_volumeH5Re, faceView_popcloseH5Re;
    private ImageView faceView_grad2;
    private SimpleDraweeView faceView_record_py;

    /**
     * Created in loadH5Uri; record writes a PCM file, stopRecording ends it, and startEncode turns
     * it into the MP3 used for playback and upload.
     */
    private Mp3Recorder recordUtils;
    /**
     * The four request handles are kept so onStop can cancel any request still in flight.
     */
    private RequestHandle repuestSaveAudioRecored;//提交作业  保存录音
    private RequestHandle repuestSaveHomeWorkAudioRecored;//提交作业  保存录音
    private RequestHandle repuestGetShareRcs;//获取分享url地址
    /**
     * Also holds the getSticRsc.ctl request from getSticRes, so that request is cancelled by
     * onStop as well.
     */
    private RequestHandle repuestUploadSingleFile;//单页上传


    /**
     * Directory from getRecorderPath, reset at the start of every recording and reused by pcmToMp3
     * and voiceRecognition.
     */
    private String savePath; //存放录音mp3文件的路径
    private Toast mToast;
    /**
     * Set in recordAction to the prefix plus page number, e.g. page 3 records to "mp3File3.pcm"
     * and pcmToMp3 writes "mp3File3.mp3".
     */
    private String recordFileName = "";//录音文件名
    private static String recordFileNamePre = "mp3File";

    PlayRecordThread mTestThread;

    private AssetManager assetManager;
    /**
     * mPlayer plays the user's page recordings; mPlayer1 plays the short prompt tones from assets
     * in payMapToast.
     */
    private MediaPlayer mPlayer, mPlayer1;
    /**
     * PCM file of the latest recording, set after stopRecording; voiceRecognition returns early
     * while it is still null.
     */
    private File amrFile;
    /**
     * File the play button hands to PlayRecordThread, taken from recordedFileList for the current
     * page.
     */
    private File mp3File;//播放文件
    private TextView tv_h5showH5Re;//语音识别结果
    private TextView tv_timeH5Re;//显示录音时间
    /**
     * Main-thread handler created in loadH5Uri; it runs the timer, volume, study-time and initial
     * status runnables, so initPagesDate must not run before loadH5Uri.
     */
    private Handler mHandler;
    private ProgressDialog mDialog;

    //录音部分
    static Status NowSataus = Status.IDLE;
    /**
     * NowSataus above is static, so one value is shared by every instance; initPagesDate resets it
     * to IDLE. ORGPLAYING means the page's own audio is playing, PLAYING means a user recording is
     * playing, and RECORDING blocks paging, playback and exit.
     */
    public enum Status {
        IDLE, PAUSE, PLAYING, ORGPLAYING, RECORDING
    }

    /**
     * Seconds left of the original audio, counted down by rTimerTask.
     */
    int moAllTime;//原声播放时间
    /**
     * Seconds left of recording playback, started from the page's actual recorded length and
     * counted down by mTimerDownTask.
     */
    int tempAllTime;  //录音播放计时
    /**
     * Seconds left in the current recording; mTimerTask stops the recorder when it reaches zero,
     * and toRecord sets it to 1 to stop at the next tick.
     */
    int recordAllTime;//录音倒计时总时间
    /**
     * 1 while the record button is in its recording mode; toRecord flips it, and
     * setLeftViewVisibleGone ignores requests while it is 1.
     */
    int recordState;
    /**
     * Sum of the latest percent score of every page; responseVoiceRecognition swaps a page's old
     * score for its new one, and submitRecordAudio averages it.
     */
    int totalScore;

    /**
     * Last value handed to transPoint: a score, "999" for a trial save, or a Base64 course result.
     */
    String points;       //录音打分
    /**
     * Set once any page has a recording; tofinish then asks for confirmation before leaving.
     */
    boolean haveMp3;//是否录音

    private String usr_id;//用户id
    private String exeid;// 执行id
    private String itm_cust;           //课文
    private String cur_dev_type;//当前设备类型


    private String data_id;//书籍id
    private String data_type;//书籍类型
    private String data_name;
    private String data_logo;
    private String data_orgn_type;
    private String data_orgn_id;

    private String shareLogo = "";
    private String shareType;
    private GetShareRcs shareRcs;

    private String jsonBasepath;//json的基础路径
    private String ishomework;//是否为作业  0 否  1是
    private int islook;//是否是试读  1是 0 不是
    private String reIsLook;//传入的是否只可试录标识
    private String book_level;
    private String single;
    private String audio;
    /**
     * Page number at which automatic paging last fired; recordOver compares it with the page count
     * to detect that the last page was just recorded.
     */
    int lastRecord;
    /**
     * Overlay of the current guide step; removed when the step is clicked or when recording stops.
     */
    private Controller guideController;
    /**
     * View the current guide step highlights, chosen by wak in toRwYd.
     */
    View rwydView;
    private TextView tv_sdhszd;

    private RelativeLayout relay_popH5Re2;
    private RelativeLayout relay_popTitleH5Re;
    private RelativeLayout relay_popshowH5Re;
    private RelativeLayout relay_popReing;

    /**
     * Page numbers with no recording, rebuilt on every changeWeiluTabTan call.
     */
    private List<String> weiluPage = new ArrayList<>();
    /**
     * Parsed from the saved key-time preference; when it has a point list, that list replaces the
     * built-in grade thresholds in getAssessPoint.
     */
    private KeyTimeBean keyTimeBean;
    /**
     * Maps a lowercase page word to a string of accepted alternates; a recognized word x counts as
     * a match when that string contains "-x-". Loaded from preferences in onCreate and replaced by
     * getSticRes.
     */
    private JSONObject jsonWord;

    HashMap<String, String> params;

    /**
     * durationList and the seven lists after it hold one entry per page, filled together by
     * initPagesDate. durationList holds page lengths in seconds.
     */
    LinkedList<Integer> durationList = new LinkedList<>();
    /**
     * Seconds actually recorded for each page, used as the playback countdown.
     */
    LinkedList<Integer> actDurationList = new LinkedList<>();
    /**
     * Page text used for matching recognized words and for the upload.
     */
    LinkedList<String> contentcombinList = new LinkedList<>();
    LinkedList<String> markScoreList = new LinkedList<>();
    /**
     * MP3 of each page, or null until that page is recorded; a page counts as complete only when
     * its entry is non-null.
     */
    LinkedList<File> recordedFileList = new LinkedList<>();
    /**
     * Page number views of the jump popup; filled by initPopTv.
     */
    LinkedList<TextView> pageTvList = new LinkedList<>();
    /**
     * Result string of each page as "page;;percent;;grade;;html", or null before recognition.
     */
    LinkedList<String> reHtmlList = new LinkedList<>();
    /**
     * Server URL of each uploaded page MP3, set only when the upload returns a URL ending in
     * ".mp3"; joined with commas when saving.
     */
    LinkedList<String> reMp3FileName = new LinkedList<>();
    /**
     * Current page, 1-based; every per-page list is read at NowPlayPage - 1.
     */
    Integer NowPlayPage = 1;
    /**
     * True once every page has a recording; updateViewStatus then selects the save button, which
     * switches it from opening the page picker to saving.
     */
    boolean ifRecordedOver = false;
    /**
     * Seconds recorded so far, starting at 1 and increased by each mTimerTask tick.
     */
    private int allActualTime = 0;
    boolean ifPageTvInited = false;
    /**
     * Seconds since the pages loaded, increased by studyTimerTask and sent as study minutes when
     * saving.
     */
    int studyTime = 0;
    /**
     * Latest recorder volume, stored by the callback and read every POLL_INTERVAL by mPollTask.
     */
    private int amp = 0;
    private HashMap<Integer, Boolean> nissd = new HashMap<>();//已经显示过语音识别结果的页码
    /**
     * Word count up to which a page is matched word by word in position; longer pages accept a
     * page word found anywhere in the recognized text. With the value 1, only one-word pages use
     * position matching.
     */
    private int soundmodelcot = 1;
    /**
     * 0 sends the PCM to BaiduRestApi and still uploads the MP3; 1 leaves recognition to the
     * upload request. Guests are forced to 1 in onCreate.
     */
    Integer recoFlg = 1;
    /**
     * Wrapper for the latest page MP3, built in stopRecorderAction and passed to
     * repuestUploadSingleFile.
     */
    NML_H5_AudioFileParam VoiceMp3FileList;
    /**
     * Recording length the CUSTRCD page reports through "ok,<seconds>", never below 180.
     */
    private int realRecordAllTime;

    /**
     * True between the page's "play" and "ended" messages; while it is true, recording and
     * playback of the user's file are refused.
     */
    private boolean h5Play;
    private SimpleDraweeView bt_moH5Re;
    /**
     * Whether recordings are scored; when false, each page is only uploaded.
     */
    private boolean isVoiceRe = true;

    /**
     * shibieIng is true while a recognition request is pending; shibiePager is the page it belongs
     * to, so updateViewStatus can show a loading image on that page only.
     */
    boolean shibieIng;
    int shibiePager;
    int shibieType;
    /**
     * Guide step: 0 means no guide, 1 to 9 walk through the controls in toRwYd.
     */
    int wak;

    /**
     * Course result decoded in transPoint and read by doCourseResult.
     */
    ReadBookResult readResult = null;
    private boolean ifReread, ifShare;//是否可以重读   分享

    /**
     * Receives the button codes of the guest-mode Dialog_Normal; both codes close the dialog and
     * the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2001) {
                nordDialog.dismiss();
                finish();
            } else if (msg.what == 2002) {
                nordDialog.dismiss();
                finish();
            }
        }
    };

    /**
     * Receives the choice from Dialog_ShowResult: 1001 closes, 1002 asks the page to re-read
     * through reRead(), and 2001 to 2003 share to QQ, WeChat or WeChat Moments.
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

    /**
     * Main-thread handler for recognition results. 2999 carries per-word scores in its bundle, the
     * percent in arg1 and the page in arg2; 3000 carries raw recognition JSON in "regResult" and
     * the page in "page"; 3001 carries only the page in obj and gives that page a zero score. Each
     * case ends in responseVoiceRecognition.
     */
    Handler regHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // onDestroy sets the page lists to null: a result that comes after it is dropped.
            if (contentcombinList == null) {
                return;
            }
            if (msg.what == 2999) {
                shibieIng = false;
                Bundle b = msg.getData();
                int reqPage = msg.arg2;
                b.getStringArrayList("wordList");
                ArrayList<String> wordScoreList = b.getStringArrayList("wordScoreList");
                // Strips line-break tags, quotes and punctuation; here periods become spaces and
                // double spaces are collapsed afterwards. For example "Hi, Tom. Run!" becomes "Hi
                // Tom Run", which splits into three words.
                String orgcnt = contentcombinList.get(reqPage - 1).replace("<br/>", "").replace(
                        "<br>", "").replace("“", "").replace("”", "").replace(",", "").replace("?",
                        "").replace("!", "").replace(".", " ").replace("\r\n", " ").replace("  ",
                        " ").replace("(", " ").replace(")", " ").trim().replace("-", "").replace(
                        "’", "").replace("\"", "");
                String[] orgcntsplit = orgcnt.split(" ");
                String htmlStr = "";

                // Page words are paired with scores by index; a word past the end of the score
                // list gets 0 and is shown in red.
                for (int hi = 0; hi < orgcntsplit.length; hi++) {
                    int fscore = 0;
                    if (hi < wordScoreList.size()) {
                        fscore = Integer.parseInt(wordScoreList.get(hi));
                    }

                    // A word scoring 50 or more is shown in green, lower scores in red.
                    if (fscore >= 50) {

                        htmlStr = htmlStr + merge(
                                "<font  color='green'  size='15'>888</font>&nbsp;&nbsp;",
                                orgcntsplit[hi]);
                    } else {
                        htmlStr = htmlStr + merge(
                                "<font color='red' size='15'>888</font>&nbsp;&nbsp;",
                                orgcntsplit[hi]);
                    }
                }
                // Builds the result string stored per page, e.g. page 2 at 80 percent becomes
                // "2;;80;;3;;<html>" with the default grade thresholds.
                String htmlStrgreen = (reqPage + ";;" + String.valueOf(msg.arg1) + ";;"
                        + getAssessPoint(msg.arg1) + ";;" + htmlStr);
                String[] res = htmlStrgreen.split(";;");
                responseVoiceRecognition(res, htmlStrgreen);
            } else if (msg.what == 3000) {
                shibieIng = false;
                Bundle b2 = new Bundle();
                b2 = msg.getData();
                String resobj = b2.getString("regResult");
                // An empty result only shows a toast; no result is stored, so the page keeps its
                // earlier score, if it has one.
                if ("".equals(resobj)) {
                    Toast.makeText(h5ComRecordBaiduRestActivity.this, "当前网速有点慢,识别失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                int reqPage = b2.getInt("page");
                String orgcnt = contentcombinList.get(reqPage - 1);


                if (!commonUtils.isEmpty(resobj)) {
                    // err_no 0 means recognition succeeded; other codes give the page a zero score
                    // with its plain text.
                    BaiduRegBean objectRes = JsonUtils.objectFromJson(resobj, BaiduRegBean.class);
                    if (objectRes.getErr_no() == 0) {
                        List<String> regResultList = objectRes.getResult();
                        // A missing result list is replaced by one placeholder word so the
                        // matching below still runs.
                        if (regResultList == null) {
                            regResultList = new ArrayList<>();
                            regResultList.add("a");
                        }
                        String rrStr = "";
                        for (String regResult : regResultList) {
                            rrStr += regResult.toLowerCase().replace(",", "").replace(".", "").trim() + " <br> ";
                            // shibieresult keeps growing across requests; doRecognitionResult
                            // replaces it instead.
                            shibieresult += regResult.toLowerCase().replace(",", "").replace(".", "").trim() + " <br> ";
                        }


                        // Unlike the 2999 branch, periods are removed rather than turned into
                        // spaces before the text is split into words.
                        orgcnt = orgcnt.replace("<br/>", "").replace("<br>", "").replace("“", "")
                                .replace("”", "").replace(",", "").replace("?", "").replace("!", "")
                                .replace("\r\n", " ").replace("  ", " ").replace("(", " ").replace(")", " ")
                                .replace(".", "").trim().replace("-", "").replace("’", "").replace("\"", "");
                        String[] orgcntsplit = orgcnt.split(" ");

                        String htmlStr = "";
                        Integer er = 0;               //匹配的个数
                        boolean pdflg;
                        String tihz;
                        int atfor = 0;
                        // Each page word is lowercased and looked up in jsonWord. A missing key
                        // throws JSONException, which leaves tihz empty so only an exact match can
                        // count.
                        for (String orgcntsplxx : orgcntsplit) {
                            pdflg = false;
                            tihz = "";

                            // 从词表中取该词的替换形式
                            orgcntsplxx = orgcntsplxx.toLowerCase().replace(".", "").replace(",", "").trim();

                            if (jsonWord != null) {
                                try {
                                    tihz = jsonWord.getString(orgcntsplxx);
                                } catch (JSONException e) {
                                    tihz = "";
                                }
                            }

                            if (commonUtils.isEmpty(tihz)) {
                                tihz = "";
                            } else {
                                LogUtils.e("tihz  " + tihz);
                            }


                            //如果一句话的长度 小于指定的长度，按位置逐词匹配
                            if (orgcntsplit.length <= soundmodelcot) {
                                // Position matching for short pages: word number atfor matches
                                // when the word at the same index of any recognition candidate
                                // equals it or appears as "-x-" in tihz, e.g. tihz
                                // "-colour-color-" accepts "color".
                                for (String regResult : regResultList) {

                                    String[] rrsplit = regResult.toLowerCase().replace(",", "").replace(".", "").trim().split(" ");
                                    if (rrsplit.length >= atfor + 1
                                            &&
                                            (rrsplit[atfor].equals(orgcntsplxx) || tihz.contains("-" + rrsplit[atfor].trim() + "-"))) {
                                        pdflg = true;     //结果匹配
                                        break;
                                    }
                                }
                                atfor++;
                            } else {
                                // Matching for longer pages: a page word counts if any word of any
                                // candidate equals it or is listed in tihz.
                                for (String regResult : regResultList) {

                                    String[] rrsplit = regResult.toLowerCase().replace(",", "").replace(".", "").trim().split(" ");

                                    for (String rrsplxx : rrsplit) {
                                        if (rrsplxx.equals(orgcntsplxx) || tihz.contains("-" + rrsplxx.trim() + "-")) {          // 边界匹配
                                            pdflg = true;     //结果匹配
                                            break;
                                        }
                                    }
                                    if (pdflg == true) {
                                        break;
                                    }
                                }
                            }


                            if (pdflg == true) {
                                htmlStr += "1,";
                                er++;
                            } else {
                                htmlStr += "0,";
                            }
                        }

                        // Removes the trailing comma of the "1,0,1," flag list.
                        if (htmlStr.length() > 1) {
                            htmlStr = htmlStr.substring(0, htmlStr.length() - 1);
                        }
                        Double dd = 0d;
                        // Percent of page words matched, e.g. 3 of 4 words gives 75.0, stored as
                        // 75, which is grade 3 with the default thresholds.
                        dd = Double.valueOf(String.valueOf(er))
                                / Double.valueOf(String.valueOf(orgcntsplit.length)) * 100;
                        // The flags are turned back into coloured HTML, index for index with the
                        // page words.
                        String[] htmlres = htmlStr.split(",");
                        htmlStr = "";
                        int hi = 0;
                        for (String s : htmlres) {
                            if ("1".equals(s)) {
                                LogUtils.e("htmlStrgreen <font  color='green'  size='15'>888</font>&nbsp;&nbsp;   orgcntsplit[hi]  " + orgcntsplit[hi]);
                                htmlStr += merge(
                                        "<font  color='green'  size='15'>888</font>&nbsp;&nbsp;",
                                        orgcntsplit[hi]);
                            } else {
                                LogUtils.e("htmlStrgreen <font  color='green'  size='15'>888</font>&nbsp;&nbsp;   orgcntsplit[hi]  " + orgcntsplit[hi]);
                                htmlStr += merge(
                                        "<font color='red' size='15'>888</font>&nbsp;&nbsp;",
                                        orgcntsplit[hi]);
                            }
                            hi++;
                        }
                        // The HTML shown in the result panel starts with this label.
                        htmlStr = "百度:" + htmlStr;
                        Integer nn = getAssessPoint(dd.intValue());
                        htmlStr = reqPage + ";;" + String.valueOf(dd.intValue()) + ";;"
                                + String.valueOf(nn) + ";;" + htmlStr;
                        String[] res = htmlStr.split(";;");
                        responseVoiceRecognition(res, htmlStr);
                    } else if (objectRes.getErr_no() == 3302) {//token失效
                        // Clears the stored token in BaiduRestApi, then reports the page with zero
                        // score and its original text.
                        BaiduRestApi.setTokenId("");
                        String str = reqPage + ";;" + String.valueOf(0) + ";;"
                                + String.valueOf(0) + ";;" + orgcnt;
                        String[] res = str.split(";;");
                        responseVoiceRecognition(res, str);
                    } else {
                        String str = reqPage + ";;" + String.valueOf(0) + ";;"
                                + String.valueOf(0) + ";;" + orgcnt;
                        String[] res = str.split(";;");
                        responseVoiceRecognition(res, str);
                    }
                }


            } else if (msg.what == 3001) {
                shibieIng = false;
                // A page number of 0 or less gives an empty HTML field.
                int page = (Integer) msg.obj;
                String htmlStr = "";
                if (page > 0) {
                    htmlStr = contentcombinList.get(page - 1);
                }
                String str = page + ";;" + String.valueOf(0) + ";;"
                        + String.valueOf(0) + ";;" + htmlStr;
                String[] res = str.split(";;");
                responseVoiceRecognition(res, str);
            }

        }

    };
    /**
     * Replaces each "888" placeholder in turn with the next argument, and a null argument with "".
     * For example merge("<font>888</font>", "cat") returns "<font>cat</font>".
     */
    public String merge(String text, Object... args) {
        for (Object arg : args) {
            if (arg != null && arg.toString() != null) {
                text = text.replaceFirst("888", arg.toString());
            } else {
                text = text.replaceFirst("888", "");
            }
        }
        return text;
    }


    /**
     * Recognized text: the 3000 branch appends to it, and doRecognitionResult overwrites it.
     */
    String shibieresult = "";

    private ScrollView sl_text;


    /**
     * isFirstIn comes from preferences and shows the reminder image once; ywydState comes from the
     * intent, and a nonzero value starts the guide in updateViewStatus.
     */
    private boolean isFirstIn;
    private int ywydState;
    private RelativeLayout rl_webtransH5Re;
    private SimpleDraweeView iv_remide;
    private LinearLayout ll_record;
    private LinearLayout ll_clnext;
    private ImageView iv_cl;
    private ImageView iv_nextpage;
    private ImageView iv_closePo;
    private TextView tv_which_weilu;

    private String itmType;
    private String doType;
    private boolean isCourse;
    /**
     * Guest-mode notice shown when saving; its buttons report to handler.
     */
    private Dialog_Normal nordDialog;
    private RelativeLayout rl_dlkp;
    private TextView tv_word;
    private RelativeLayout rl_count;
    private ImageView iv_dl_face;
    private Dialog_ShowResult showDialog;
    private ImageView iv_children;//成人  小孩
    private RelativeLayout rl_children;
    private RelativeLayout rl_sdorzd;//手动  自动
    private ImageView iv_sdorzd;
    private LinearLayout ll_bjgm;
    private TextView tv_result;//结果显示
    private boolean isChildren = true;//成人  小孩
    private boolean isShoudong = true;//手动  自动翻页
    /**
     * Factor from uiUtils; every size and margin in design pixels is multiplied by it, e.g. 96 ×
     * 0.5 gives 48 pixels.
     */
    private float scaling;


    /**
     * The word-alternate table is fetched again on every resume, so a newer server copy replaces
     * the one loaded in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getSticRes();
    }

    /**
     * Posts user, book, homework flag, record flag ("1" when scoring) and level to getSticRsc.ctl.
     * Only resultCode 0 replaces jsonWord, with the parsed "wordcng" field; any failure keeps the
     * table loaded from preferences.
     */
    private void getSticRes() {
        if (!httpConnectUtils.isOpenNetwork(this)) {
            Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
        } else {
            params = new HashMap<>();
            params.put("usr_id", usr_id);
            params.put("rsc_type", "ebook");
            params.put("book_id", data_id);
            params.put("ishomework", ishomework);
            params.put("isrecord", isVoiceRe ? "1" : "0");
            params.put("data_level", book_level);
            repuestUploadSingleFile = httpConnectUtils.requestLoginData(this, params,
                    "mob/getSticRsc.ctl", new NewJsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              JSONObject jsontext, JSONObject jsonObject) {

                            // The text is checked for "resultCode" before getInt is called on it.
                            if ((jsonObject != null) && (jsonObject.toString().contains("resultCode"))) {
                                try {
                                    int res = jsonObject.getInt("resultCode");
                                    if (res == 0) {

                                        String jsonResult = jsonObject.getString("wordcng");
                                        if (jsonResult != null) {
                                            jsonWord = new JSONObject(jsonResult);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);

                        }
                    });
        }
    }

    /**
     * The order matters: extras and preferences first, then getInputParms sets the data fields
     * that initView and loadH5Uri read, and loadH5Uri creates the recorder and mHandler before the
     * page can call back.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        usr_id = sharedPref.getPrefInstance().getUsrId();
        scaling = uiUtils.getScaling(this);
        isFirstIn = sharedPref.getPrefInstance().isFirstInRecord();
        ywydState = getIntent().getIntExtra("ywydState", 0);

        Bundle bundle = getIntent().getExtras();

        if (bundle == null) {
            Toast.makeText(this, "资源读取失败", Toast.LENGTH_SHORT).show();
            finish();
        }
        String rscmsg = bundle.getString("rscmsg");
        reIsLook = bundle.getString("islook");
        itmType = bundle.getString("itmType");
        isVoiceRe = bundle.getBoolean("isVoiceRe", true);
        // 0 is used when the extra is absent; guests are then forced to 1.
        recoFlg = bundle.getInt("recoFlg", 0);//0走百度识别  1由上传接口识别
        if (staticParms.ifGuest) {
            recoFlg = 1;
        }
        // The saved key-time JSON is parsed twice: once into KeyTimeBean for grading, and once for
        // its "word" object of alternates. A JSONException leaves jsonWord as it was.
        String usrKeyTime = sharedPref.getPrefInstance().getUsrKeyTime();
        if (!"".equals(usrKeyTime)) {
            keyTimeBean = JsonUtils.objectFromJson(usrKeyTime, KeyTimeBean.class);
            JSONObject jb = null;
            try {
                jb = new JSONObject(usrKeyTime);
                jsonWord = (JSONObject) jb.get("word");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        getInputParms(rscmsg);

        initView();

        loadH5Uri();
    }

    /**
     * Copies the launch JSON into fields. jsonBasepath is URL-encoded because it goes into the
     * page's query string, e.g. "a/b c" becomes "a%2Fb+c"; an encoding failure leaves it empty.
     */
    private void getInputParms(String json) {


        if (!commonUtils.isEmpty(json)) {
            bean = JsonUtils.objectFromJson(json, H5PostData.class);
            doType = bean.getDoType();
            book_level = bean.getBook_level();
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

            if (jsonBasepath == null) {
                jsonBasepath = "";
            }
            try {
                jsonBasepath = URLEncoder.encode(jsonBasepath, "utf-8");
            } catch (Exception e) {
                jsonBasepath = "";
            }
            if (commonUtils.isEmpty(data_id) || commonUtils.isEmpty(data_type)) {
                Toast.makeText(this, "录音打开失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            Toast.makeText(this, "录音打开失败", Toast.LENGTH_SHORT).show();
            finish();
        }

        // islook 1 marks a trial: pages are recorded without recognition and the final save shows
        // a result without submitting.
        if (islook == 1) {
            Toast.makeText(this, "只可试录音哦", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Finds the views, sizes them from design pixels times scaling, and wires the listeners. The
     * record, play, save and mode buttons go through NoDoubleClickListener and then through
     * onClick's own fast-click check.
     */
    private void initView() {
        iv_children = (ImageView) findViewById(R.id.iv_children);
        rl_children = (RelativeLayout) findViewById(R.id.rl_children);
        rl_sdorzd = (RelativeLayout) findViewById(R.id.rl_sdorzd);
        iv_sdorzd = (ImageView) findViewById(R.id.iv_sdorzd);
        if (!isVoiceRe) {
            rl_sdorzd.setVisibility(View.VISIBLE);
        }
        rl_sdorzd.setVisibility(View.VISIBLE);
        tv_sdhszd = (TextView) findViewById(R.id.tv_sdhszd);
        tv_result = (TextView) findViewById(R.id.tv_result);

        rl_dlkp = (RelativeLayout) findViewById(R.id.rl_dlkp);
        ll_bjgm = (LinearLayout) findViewById(R.id.ll_bjgm);
        rl_count = (RelativeLayout) findViewById(R.id.rl_count);
        tv_word = (TextView) findViewById(R.id.tv_word);
        iv_dl_face = (ImageView) findViewById(R.id.iv_dl_face);

        tv_which_weilu = (TextView) findViewById(R.id.tv_which_weilu);

        relay_popshowH5Re = (RelativeLayout) findViewById(R.id.relay_popshowH5Re);
        faceView_record_py = (SimpleDraweeView) findViewById(R.id.faceView_record_py);

        rl_webtransH5Re = (RelativeLayout) findViewById(R.id.rl_webtransH5Re);
        faceView_volumeH5Re = (SimpleDraweeView) findViewById(R.id.faceView_volumeH5Re);
        relay_popReing = (RelativeLayout) findViewById(R.id.relay_popReing);

        CClilay_mainH5Re = (ChildClickableLinearLayout) findViewById(R.id.CClilay_mainH5Re);
        relay_titleH5Re = (RelativeLayout) findViewById(R.id.relay_titleH5Re);
        faceView_close = (SimpleDraweeView) findViewById(R.id.faceView_closeH5Re);
        attv_pagesH5Re = (AutoCompleteTextView) findViewById(R.id.attv_pagesH5Re);
        bt_recordH5Re = (Button) findViewById(R.id.bt_recordH5Re);
        bt_playH5Re = (Button) findViewById(R.id.bt_playH5Re);
        bt_saveH5Re = (Button) findViewById(R.id.bt_saveH5Re);
        webView = (WebView) findViewById(R.id.webView_ebookH5Re);
        webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        faceView_grad = (SimpleDraweeView) findViewById(R.id.faceView_gradeH5Re);
        faceView_grad2 = (ImageView) findViewById(R.id.faceView_gradeH5Re2);
        bt_moH5Re = (SimpleDraweeView) findViewById(R.id.bt_moH5Re);
        relay_popH5Re = (RelativeLayout) findViewById(R.id.relay_popH5Re);
        lilay_popMainH5Re = (RelativeLayout) findViewById(R.id.lilay_popMainH5Re);
        relay_popTitleH5Re = (RelativeLayout) findViewById(R.id.relay_popTitleH5Re);
        faceView_popcloseH5Re = (SimpleDraweeView) findViewById(R.id.faceView_popcloseH5Re);
        actv_poptitleH5Re = (AutoCompleteTextView) findViewById(R.id.actv_poptitleH5Re);
        tv_h5showH5Re = (TextView) findViewById(R.id.tv_h5showH5Re);
        relay_popH5Re2 = (RelativeLayout) findViewById(R.id.relay_popH5Re2);
        lilay_pageshouH5Re = (LinearLayout) findViewById(R.id.lilay_pageshouH5Re);
        tv_timeH5Re = (TextView) findViewById(R.id.tv_timeH5Re);
        ll_record = (LinearLayout) findViewById(R.id.ll_record);
        iv_remide = (SimpleDraweeView) findViewById(R.id.iv_remide);
        ll_clnext = (LinearLayout) findViewById(R.id.ll_clnext);
        iv_cl = (ImageView) findViewById(R.id.iv_cl);
        iv_nextpage = (ImageView) findViewById(R.id.iv_nextpage);
        iv_closePo = (ImageView) findViewById(R.id.iv_closePo);
        sl_text = (ScrollView) findViewById(R.id.sl_text);

        // The reminder image appears only on a first visit without the guide: for EBOOK with
        // RECORD, or when either type is missing.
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

        uiUtils.setViewHeight(faceView_volumeH5Re, (int) (76 * scaling));
        uiUtils.setViewWidth(faceView_volumeH5Re, (int) (382 * scaling));
        uiUtils.setViewLayoutMargin(sl_text, (int) (108 * scaling), 0, (int) (88 * scaling), 0);
        uiUtils.setViewLayoutMargin(ll_clnext, 0, 0, (int) (108 * scaling), 0);
        uiUtils.setViewLayoutMargin(iv_nextpage, 0, (int) (40 * scaling), 0, 0);
        uiUtils.setViewHeight(sl_text, (int) (376 * scaling));
        uiUtils.setViewLayoutMargin(faceView_volumeH5Re, 0, 0, (int) (150 * scaling), 0);

        uiUtils.setViewHeight(faceView_record_py, (int) (77 * scaling));
        uiUtils.setViewWidth(faceView_record_py, (int) (55 * scaling));
        uiUtils.setViewLayoutMargin(faceView_record_py, 0, 0, (int) (34 * scaling), 0);
        uiUtils.setViewLayoutMargin(tv_timeH5Re, (int) (50 * scaling), 0, 0, 0);

        uiUtils.setViewHeight(relay_titleH5Re, (int) (134 * scaling));
        uiUtils.setViewLayoutMargin(faceView_close, (int) (18 * scaling), (int) (18 * scaling), 0, 0);

        uiUtils.setViewHeight(faceView_close, (int) (96 * scaling));
        uiUtils.setViewWidth(faceView_close, (int) (96 * scaling));
        uiUtils.setViewHeight(attv_pagesH5Re, (int) (104 * scaling));
        uiUtils.setViewWidth(attv_pagesH5Re, (int) (290 * scaling));
        uiUtils.setViewLayoutMargin(attv_pagesH5Re, 0, 0, (int) (30 * scaling), 0);

        uiUtils.setViewHeight(bt_recordH5Re, (int) (193 * scaling));
        uiUtils.setViewWidth(bt_recordH5Re, (int) (222 * scaling));
        uiUtils.setViewHeight(bt_playH5Re, (int) (193 * scaling));
        uiUtils.setViewWidth(bt_playH5Re, (int) (222 * scaling));
        uiUtils.setViewHeight(bt_saveH5Re, (int) (193 * scaling));
        uiUtils.setViewWidth(bt_saveH5Re, (int) (222 * scaling));

        uiUtils.setViewHeight(faceView_grad, (int) (165 * scaling));
        uiUtils.setViewWidth(faceView_grad, (int) (254 * scaling));
        uiUtils.setViewLayoutMargin(faceView_grad, 0, (int) (25 * scaling), 0, 0);

        uiUtils.setViewHeight(faceView_grad2, (int) (165 * scaling));
        uiUtils.setViewWidth(faceView_grad2, (int) (254 * scaling));
        uiUtils.setViewLayoutMargin(faceView_grad2, 0, (int) (25 * scaling), 0, 0);

        uiUtils.setViewHeight(bt_moH5Re, (int) (199 * scaling));
        uiUtils.setViewWidth(bt_moH5Re, (int) (232 * scaling));
        uiUtils.setViewLayoutMargin(bt_moH5Re, (int) (40 * scaling), (int) (40 * scaling), 0, (int) (40 * scaling));

        uiUtils.setViewHeight(lilay_popMainH5Re, (int) (738 * scaling));
        uiUtils.setViewWidth(lilay_popMainH5Re, (int) (1488 * scaling));

        uiUtils.setViewHeight(relay_popshowH5Re, (int) (622 * scaling));

        uiUtils.setViewHeight(relay_popTitleH5Re, (int) (116 * scaling));
        uiUtils.setViewHeight(faceView_popcloseH5Re, (int) (84 * scaling));
        uiUtils.setViewWidth(faceView_popcloseH5Re, (int) (84 * scaling));
        uiUtils.setViewLayoutMargin(faceView_popcloseH5Re, (int) (27 * scaling), 0, 0, 0);

        uiUtils.setViewWidth(actv_poptitleH5Re, (int) (160 * scaling));
        uiUtils.setViewHeight(relay_popReing, (int) (103 * scaling));
        uiUtils.setViewWidth(relay_popReing, (int) (882 * scaling));

        // 课文录音作业 用不同的背景色
        if (ishomework != null && "1".equals(ishomework) && "CUSTRCD".equals(data_type)) {
            relay_titleH5Re.setBackgroundResource(R.color.g_ffffd6);
        }

        faceView_close.setOnClickListener(this);
        bt_recordH5Re.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                LogUtils.e("bt_recordH5Re onNoDoubleClick");
                onClick(view);
            }
        });
        bt_playH5Re.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                LogUtils.e("bt_playH5Re onNoDoubleClick");
                onClick(view);
            }
        });
        bt_saveH5Re.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                LogUtils.e("bt_saveH5Re onNoDoubleClick");
                onClick(view);
            }
        });
        rl_children.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                LogUtils.e("bt_saveH5Re onNoDoubleClick");
                onClick(view);
            }
        });


        faceView_grad.setOnClickListener(this);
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
        //这种录音类型  没有 页码显示
        if ("CUSTRCD".equals(data_type)) {
            attv_pagesH5Re.setVisibility(View.GONE);
            ll_record.setVisibility(View.VISIBLE);
            //课文录音 时长 3分钟
            bt_recordH5Re.setEnabled(true);
            recordedFileList.add(null);
            actDurationList.add(null);
            durationList.add(180);
        }

        rl_sdorzd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                LogUtils.e("bt_saveH5Re onNoDoubleClick");
                onClick(view);
            }
        });

    }

    /**
     * Central click dispatch; uiUtils.isFastDoubleClick drops repeated taps before any branch
     * runs.
     */
    @Override
    public void onClick(View v) {
        if (uiUtils.isFastDoubleClick()) {
            return;// 避免快速双击
        }
        // Toggles the adult or child icon; isChildren is not read anywhere else here.
        if (v == rl_children) {  //选择成人 孩子
            if (isChildren) {
                isChildren = false;
                iv_children.setImageResource(R.drawable.btn_chengren);
            } else {
                isChildren = true;
                iv_children.setImageResource(R.drawable.btn_xiaohai);
            }
        } else if (rl_sdorzd == v) {//选择手动 自动翻页
            if (isShoudong) {
                isShoudong = false;
                iv_sdorzd.setImageResource(R.drawable.btn_zdfy);
            } else {
                isShoudong = true;
                iv_sdorzd.setImageResource(R.drawable.btn_sdfy);
            }
        } else if (v == ll_bjgm) {
            // Shows the collected-word card, then moves on to the course result one second later.
            AnimationUtil.setViewVisibleGone(rl_dlkp, View.VISIBLE, this);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doCourseResult();
                }
            }, 1000);

        } else if (v == faceView_close) {
            // Closing is ignored while recording.
            if (NowSataus != Status.RECORDING) {
                tofinish();
            }
        } else if (v == iv_remide) {
            sharedPref.getPrefInstance().setFirstInRecord(false);
            iv_remide.setVisibility(View.GONE);
        } else if (v == bt_recordH5Re) {
            toRecord();
        } else if (v == bt_playH5Re) {
            // Playback is refused while recording or already playing; resetPagePlayer stops the
            // other audio, and the 300 ms delay lets that stop take effect before startPlayRecord.
            if (NowSataus == Status.RECORDING || NowSataus == Status.PLAYING) {
                bt_playH5Re.setSelected(false);
                return;
            }
            resetPagePlayer();
            if (recordedFileList.get(NowPlayPage - 1) != null) {
                mp3File = recordedFileList.get(NowPlayPage - 1);
                Runnable toPlay = new Runnable() {
                    @Override
                    public void run() {
                        startPlayRecord();
                    }
                };
                new Handler().postDelayed(toPlay, 300);
            } else {
                Toast.makeText(h5ComRecordBaiduRestActivity.this, "录音无法播放", Toast.LENGTH_SHORT).show();
            }
        } else if (v == bt_moH5Re) {
            //播放原声
            playYuanSheng();
        } else if (v == bt_saveH5Re) {
            // An unselected save button means some pages are still unrecorded, so for books it
            // opens the page picker with the unrecorded hint; for CUSTRCD it does nothing.
            if (!bt_saveH5Re.isSelected()) {

                if (!"CUSTRCD".equals(data_type)) {
                    recordOver(1);
                    CClilay_mainH5Re.setChildClickable(false);             //弹出页码选择
                    lilay_pageshouH5Re.setVisibility(View.VISIBLE);
                    actv_poptitleH5Re.setVisibility(View.VISIBLE);
                    relay_popH5Re.setVisibility(View.VISIBLE);
                }

            } else {    //保存录音数据

                // Saving is refused while recording and in guest mode; the guest notice has only a
                // confirm button.
                if (NowSataus == h5ComRecordBaiduRestActivity.Status.RECORDING) {
                    Toast.makeText(h5ComRecordBaiduRestActivity.this, "录音中...", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (staticParms.ifGuest) {
                    nordDialog = new Dialog_Normal(this, handler, "游客模式下无法保存数据，请登录后再进行录音操作");
                    if (nordDialog.isShowing()) {
                        nordDialog.dismiss();
                    }
                    nordDialog.hideCancelBtn();
                    nordDialog.show();
                    return;
                }
                // A course outside trial sends the uploaded MP3 URLs joined with commas, e.g.
                // ["u1","u2"] gives "u1,u2"; a trial course shows the result for "999"; CUSTRCD
                // outside a course uploads its file list.
                if ("CUSTRCD".equals(data_type) || isCourse) {//课文录音或课程  保存数据方法
                    if (isCourse) {
                        if (islook == 0) {
                            String mp3Str = "";
                            for (int i = 0; i < reMp3FileName.size(); i++) {
                                if (i == reMp3FileName.size() - 1) {
                                    mp3Str += reMp3FileName.get(i);
                                } else {
                                    mp3Str += reMp3FileName.get(i) + ",";
                                }
                            }
                            repuestSaveCourseAudioRecored(mp3Str);
                        } else {
                            new h5ComRecordBaiduRestActivity.jsConect().transPoint("999");
                        }
                    } else {
                        repuestSaveCourseAudioRecored(null);
                    }
                } else {
                    submitRecordAudio();
                }
            }

        } else if (v == attv_pagesH5Re) {      // 点击页码
            // Opening the picker from the page label clears the unrecorded hint.
            recordOver(0);
            CClilay_mainH5Re.setChildClickable(false);
            lilay_pageshouH5Re.setVisibility(View.VISIBLE);
            actv_poptitleH5Re.setVisibility(View.VISIBLE);
            relay_popH5Re.setVisibility(View.VISIBLE);
        } else if (v == faceView_popcloseH5Re) {       //关闭页码选择
            CClilay_mainH5Re.setChildClickable(true);
            relay_popH5Re.setVisibility(View.GONE);
            lilay_pageshouH5Re.setVisibility(View.GONE);
        } else if (v == faceView_grad) {       //显示语音识别结果框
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

    /**
     * Both branches call playOrgAudio; nothing happens while playing, and a toast appears while
     * recording.
     */
    private void playYuanSheng() {
        if (NowSataus == Status.PLAYING) {
            return;
        }
        if (NowSataus == Status.RECORDING) {
            Toast.makeText(h5ComRecordBaiduRestActivity.this, "录音中...", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("CUSTRCD".equals(data_type)) {
            playOrgAudio();
        } else {
            playOrgAudio();
        }
    }

    /**
     * With any recording made, exiting asks first; otherwise the reusable toast is cancelled and
     * the activity closes.
     */
    private void tofinish() {
        if (haveMp3) {
            dialog = new WarningDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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

    /**
     * 进行录音
     */
    private void toRecord() {
        // Toggles recording through recordState; refused while the page plays its own audio. To
        // start, CheckAudioPmis must return 1; the panel is shown, other audio stops, and
        // payMapToast with tag 1 starts recordAction only after the prompt tone ends.
        if (h5Play) {
            return;
        }
        LogUtils.e("点击录音按钮");
        if (recordState == 0) {
            int checkRecode = CheckAudioPmis.getRecordState();
            if (checkRecode == 1) {
                LogUtils.e("有录音权限");
                recordState = 1;
                bt_recordH5Re.setSelected(true);
                startRecordAndPlaying(true);
                resetPagePlayer();
                payMapToast("record_start.mp3", 1);
            } else {
                showToast("录音功能未授权，请授权后重试。 \n 授权方法：【设置】-【应用】-【权限管理】-【录音】");
            }
        } else {
            if (null != guideController) {
                guideController.remove();//停止录音时 隐藏掉 引导页
            }
            recordState = 0;
            // CUSTRCD stops at once; for books recordAllTime becomes 1, so the next mTimerTask
            // tick reaches zero and runs the normal stop path, e.g. pressing stop with 9 seconds
            // left stops within a second.
            if ("CUSTRCD".equals(data_type)) {
                if (NowSataus == Status.RECORDING) {
                    stopRecorderAction();
                }
                bt_recordH5Re.setSelected(false);
                stopRecordAndPlaying();
            } else {
                // 倒计时在下一秒结束录音
                recordAllTime = 1;
            }
        }
    }

    /**
     * Creates the recorder and mHandler, configures the WebView (JavaScript on, file URL access
     * for the asset page, no zoom, no cache) and registers jsConect as "android". SSL errors are
     * cancelled. The URL depends on data_type: EBOOK gets a plain query string, CUSTRCD gets it
     * Base64-encoded as actiondatas, and any other type loads nothing.
     */
    private void loadH5Uri() {
        recordUtils = new Mp3Recorder();
        recordUtils.setVoiceValueChangeListener(this);
        mHandler = new Handler();

        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ws.setAllowFileAccessFromFileURLs(true);
            ws.setAllowUniversalAccessFromFileURLs(true);
        }
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.addJavascriptInterface(new h5ComRecordBaiduRestActivity.jsConect(), "android");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                handler.cancel();
            }
        });
        String params = "";
        // Defaults applied before getParms reads them: origin id falls back to the book id,
        // ishomework to "0", and guests or a launch flag of "1" force trial mode.
        if (commonUtils.isEmpty(data_orgn_id)) {
            data_orgn_id = data_id;
        }
        if (commonUtils.isEmpty(ishomework)) {
            ishomework = "0";
        }
        if (staticParms.ifGuest) {
            islook = 1;
        } else if (reIsLook != null && "1".equals(reIsLook)) {
            islook = 1;
        }

        exeid = sharedPref.getPrefInstance().getExekey();
        cur_dev_type = "mobile";
        if ("EBOOK".equals(data_type)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {//低于4.4
                Toast.makeText(this, "由于您的ANDROID系统版本较低，部分资源可能无法正常观看", Toast.LENGTH_SHORT).show();
            }

            if(commonUtils.isEmpty(data_orgn_type))
            {
                data_orgn_type = "EBOOK";
            }
            shareLogo = httpUrlsParms.RSC_URL + data_logo;
            data_type = "EBOOK";
            params = getParms();
            webView.loadUrl("file:///android_asset/mobileh5/EBOOKPDF/ebookview_record.html?" + params);

        } else if ("CUSTRCD".equals(data_type)) {
            relay_titleH5Re.setBackgroundResource(R.color.g_ffffd6);
            CClilay_mainH5Re.setBackgroundResource(R.color.g_ffffd6);
            uiUtils.setViewLayoutMargin(webView, 0, 0, (int) (222 * scaling), 0);
            if(commonUtils.isEmpty(data_orgn_type))
            {
                data_orgn_type = "CUSTRCD";
            }
            shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_custaudio.png";
            data_type = "CUSTRCD";
            params = getParms();
            // CUSTRCD adds the text to read and, when present, the homework audio URL, all inside
            // the Base64 blob.
            params += "&content=" + itm_cust;
            String url ;
            if (audio!=null){
                params += "&hwk_audio=" + httpUrlsParms.RSC_URL + audio;
            }
            url = "file:///android_asset/mobileh5/CUSTRCD_RECORD/index.html?actiondatas=";
            String finUrl = url + Base64.encodeToString(params.getBytes(), Base64.NO_WRAP);
            webView.loadUrl(finUrl);
        }
    }


    /**
     * Builds one guide step from wak: the highlighted view, the hint texts and their margins. The
     * click handler performs that control's own action, advances wak and builds the next step.
     * Step 3 advances through showVoiceRecognition, step 5 through mTimerDownTask, and step 9 ends
     * the guide by posting the mission event.
     */
    private void toRwYd() {
        View vv = View.inflate(this, R.layout.view_guide_ebook, null);
        LinearLayout ll_dzl = (LinearLayout) vv.findViewById(R.id.ll_dzl);
        ImageView iv_xiangxia1 = (ImageView) vv.findViewById(R.id.iv_xiangxia1);
        ImageView iv_xiangxia2 = (ImageView) vv.findViewById(R.id.iv_xiangxia2);
        TextView tv_dzl = (TextView) vv.findViewById(R.id.tv_dzl);
        LinearLayout ll_dzl2 = (LinearLayout) vv.findViewById(R.id.ll_dzl2);
        ImageView iv_xiangxia12 = (ImageView) vv.findViewById(R.id.iv_xiangxia12);
        ImageView iv_xiangxia22 = (ImageView) vv.findViewById(R.id.iv_xiangxia22);
        TextView tv_dzl2 = (TextView) vv.findViewById(R.id.tv_dzl2);

        //初始化
        iv_xiangxia1.setVisibility(View.GONE);
        iv_xiangxia2.setVisibility(View.VISIBLE);
        ll_dzl2.setVisibility(View.GONE);

        if (wak == 1) {
            iv_xiangxia1.setVisibility(View.VISIBLE);
            iv_xiangxia2.setVisibility(View.GONE);
            rwydView = bt_moH5Re;
            tv_dzl.setText("点这里播放原声");
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (150 * scaling),
                    (int) (750 * scaling), 0, 0);
        } else if (wak == 2) {
            rwydView = bt_recordH5Re;
            tv_dzl.setText("点这里开始录音");
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (1480 * scaling),
                    (int) (350 * scaling), 0, 0);
        } else if (wak == 3) {
            iv_xiangxia12.setVisibility(View.GONE);
            iv_xiangxia22.setVisibility(View.VISIBLE);
            rwydView = bt_recordH5Re;
            ll_dzl2.setVisibility(View.VISIBLE);
            tv_dzl.setText("点这里停止录音");
            tv_dzl2.setText("这里是录音时间和音量条");
            uiUtils.setViewLayoutMargin(ll_dzl2, (int) (400 * scaling),
                    (int) (150 * scaling), 0, 0);
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (1480 * scaling),
                    (int) (350 * scaling), 0, 0);

        } else if (wak == 4) {
            ll_dzl2.setVisibility(View.VISIBLE);

            iv_xiangxia1.setVisibility(View.GONE);
            iv_xiangxia2.setVisibility(View.VISIBLE);
            rwydView = iv_closePo;

            tv_dzl2.setText("这里是语音识别结果");
            tv_dzl.setText("点这里");
            iv_xiangxia12.setVisibility(View.VISIBLE);
            iv_xiangxia22.setVisibility(View.GONE);
            uiUtils.setViewLayoutMargin(ll_dzl2, (int) (200 * scaling),
                    (int) (350 * scaling), 0, 0);
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (1810 * scaling),
                    (int) (520 * scaling), 0, 0);

        } else if (wak == 5) {

            rwydView = bt_playH5Re;
            tv_dzl.setText("点这里播放录音");
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (1480 * scaling),
                    (int) (150 * scaling), 0, 0);
        } else if (wak == 6) {
            ll_dzl2.setVisibility(View.VISIBLE);
            ll_dzl.setVisibility(View.GONE);
            iv_xiangxia12.setVisibility(View.GONE);
            iv_xiangxia22.setVisibility(View.VISIBLE);


            rwydView = attv_pagesH5Re;
            tv_dzl2.setText("点这里");

            uiUtils.setViewLayoutMargin(ll_dzl2, (int) (1580 * scaling),
                    (int) (150 * scaling), 0, 0);
        } else if (wak == 7) {
            iv_xiangxia1.setVisibility(View.VISIBLE);
            iv_xiangxia2.setVisibility(View.GONE);
            rwydView = faceView_popcloseH5Re;
            tv_dzl.setText("点这里");

            uiUtils.setViewLayoutMargin(ll_dzl, (int) (350 * scaling),
                    (int) (110 * scaling), 0, 0);
        } else if (wak == 8) {
            iv_xiangxia1.setVisibility(View.VISIBLE);
            iv_xiangxia2.setVisibility(View.GONE);
            rwydView = faceView_grad;
            tv_dzl.setText("点这里");

            uiUtils.setViewLayoutMargin(ll_dzl, (int) (150 * scaling),
                    (int) (100 * scaling), 0, 0);
        } else if (wak == 9) {

            iv_xiangxia1.setVisibility(View.GONE);
            iv_xiangxia2.setVisibility(View.VISIBLE);
            rwydView = iv_nextpage;
            tv_dzl.setText("点这里");
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (1680 * scaling),
                    (int) (710 * scaling), 0, 0);
        }

        // Every branch ends with guideController.remove for the current overlay; the next step's
        // overlay is posted 500 ms later in toRwYd, so it appears after this removal.
        HighlightOptions options = new HighlightOptions.Builder()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (wak == 1) {
                            wak = wak + 1;
                            playYuanSheng();
                            toRwYd();
                        } else if (wak == 2) {
                            if (h5Play) {
                                return;
                            }
                            if (recordState == 0) {
                                int checkRecode = CheckAudioPmis.getRecordState();
                                if (checkRecode != 1) {
                                    showToast("录音功能未授权，请授权后重试。 \n 授权方法：【设置】-【应用】-【权限管理】-【录音】");
                                }
                            }
                            wak = wak + 1;
                            toRecord();
                            toRwYd();
                        } else if (wak == 3) {
                            toRecord();
                        } else if (wak == 4) {
                            CClilay_mainH5Re.setChildClickable(true);
                            lilay_pageshouH5Re.setVisibility(View.GONE);
                            setLeftViewVisibleGone(relay_popH5Re2, 0);
                            wak = wak + 1;
                            toRwYd();
                        } else if (wak == 5) {
                            if (NowSataus == Status.RECORDING || NowSataus == Status.PLAYING) {
                                bt_playH5Re.setSelected(false);
                                return;
                            }
                            resetPagePlayer();
                            if (recordedFileList.get(NowPlayPage - 1) != null) {
                                mp3File = recordedFileList.get(NowPlayPage - 1);
                                Runnable toPlay = new Runnable() {
                                    @Override
                                    public void run() {
                                        startPlayRecord();
                                    }
                                };
                                new Handler().postDelayed(toPlay, 300);
                            } else {
                                Toast.makeText(h5ComRecordBaiduRestActivity.this, "录音无法播放", Toast.LENGTH_SHORT).show();
                            }
                        } else if (wak == 6) {
                            CClilay_mainH5Re.setChildClickable(false);             //弹出页码选择
                            lilay_pageshouH5Re.setVisibility(View.VISIBLE);
                            actv_poptitleH5Re.setVisibility(View.VISIBLE);
                            relay_popH5Re.setVisibility(View.VISIBLE);
                            wak = wak + 1;
                            toRwYd();
                        } else if (wak == 7) {
                            CClilay_mainH5Re.setChildClickable(true);
                            relay_popH5Re.setVisibility(View.GONE);
                            lilay_pageshouH5Re.setVisibility(View.GONE);
                            wak = wak + 1;
                            toRwYd();
                        } else if (wak == 8) {
                            showVoiceRecognition();
                            wak = wak + 1;
                            toRwYd();
                        } else if (wak == 9) {
                            CClilay_mainH5Re.setChildClickable(true);
                            setLeftViewVisibleGone(relay_popH5Re2, 0);
                            lilay_pageshouH5Re.setVisibility(View.GONE);
                            nextPage();
                            saveUserMission();
                        }
                        guideController.remove();

                    }
                })
                .build();

        GuidePage shibieResult1 = GuidePage.newInstance()
                .setEverywhereCancelable(false)
                .addHighLightWithOptions(rwydView, options)
                .setLayoutView(vv, 1);

        // The delay lets the layout settle before the highlighted view is measured for the
        // overlay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                guideController = NewbieGuide.with(h5ComRecordBaiduRestActivity.this)
                        .setLabel("guide1")
                        .setShowCounts(1)
                        .alwaysShow(true)
                        .addGuidePage(shibieResult1)
                        .show();
            }
        }, 500);
    }

    /**
     * Tells subscribers that the guide finished, through an EventRwydPostBean with value 1.
     */
    private void saveUserMission() {
        EventRwydPostBean bean = new EventRwydPostBean(1);
        EventBus.getDefault().post(bean);
    }


    //内嵌页面参数
    private String getParms() {
        // Query string for the local page; values are joined as they are, only jsonBasepath being
        // encoded earlier. index, right and error always start at 0, and single is added only when
        // present.
        String params = "usr_id=" + usr_id + //用户id
                "&data_id=" + data_id +//书籍id
                "&islook=" + islook +//是否试录
                "&baseUrlType=3" +
                "&data_orgn_id=" + data_orgn_id +
                "&data_orgn_type=" + data_orgn_type +
                "&jsonBasepath=" + jsonBasepath +//根路径
                "&ishomework=" + ishomework +//是否作业
                "&exeid=" + exeid +
                "&cur_dev_type=" + cur_dev_type +
                "&data_type=" + data_type +
                "&index=" + 0 +
                "&right=" + 0 +
                "&error=" + 0 +
                "&devcode=" + staticParms.devcode +
                "&appVersion=" + "RAZCN_ANDROID_" + staticParms.appVersion;
        if (!commonUtils.isEmpty(single)) {
            params += "&single=" + single;
        }

        LogUtils.e("params  " + params);
        return params;
    }

    /**
     * When the last-read flag is set and readResult marks the day, the survey or the course as
     * finished, posts "doOver" and the points, then closes instead of opening the result page.
     * Every other case opens H5CourseShowResultActivity.
     */
    private void doCourseResult() {
        if (sharedPref.getPrefInstance().getIsReadLast()) {
            if (readResult != null) {
                if (readResult.getDay_finished() != 1 &&
                        readResult.getDay_show_survey() != 1 && readResult.getCourse_finished() != 1) {
                    toResultPage(ifShare, ifReread, points);
                } else {
                    EventBusYuYinBean b = new EventBusYuYinBean("doOver");
                    EventBus.getDefault().post(b);

                    EventBusPostBean p = new EventBusPostBean(points);
                    EventBus.getDefault().post(p);
                    finish();
                }
            } else {
                toResultPage(ifShare, ifReread, points);
            }
        } else {
            toResultPage(ifShare, ifReread, points);
        }
    }

    /**
     * Passes the share and re-read flags, the points, the book id and the launch data to the
     * result page.
     */
    private void toResultPage(boolean ifShare, boolean ifReread, String points) {
        Intent it = new Intent(h5ComRecordBaiduRestActivity.this, H5CourseShowResultActivity.class);
        it.putExtra("ifShare", ifShare);
        it.putExtra("ifReread", ifReread);
        it.putExtra("points", points);
        it.putExtra("book_id", data_id);

        it.putExtra("H5PostData", bean);
        startActivity(it);
    }

    /**
     * Methods the page calls through the "android" bridge. WebView runs these on a background
     * thread, which is why transPoint moves its view work to the UI thread. Java code also calls
     * transPoint directly after a save.
     */
    private final class jsConect {
        /**
         * Course: points is a Base64 JSON ReadBookResult; a collected word shows its card and
         * waits for the card's button, otherwise doCourseResult runs. Other types: a full-screen
         * Dialog_ShowResult whose last flag is false only for "999".
         */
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

                    if (isCourse) {
                        try{
                            // A decode or parse failure leaves readResult as it was, null on the
                            // first call.
                            String ss = new String(Base64.decode(points.getBytes(), Base64.DEFAULT));
                            readResult = JsonUtils.objectFromJson(ss, ReadBookResult.class);
                        }catch (Exception e){

                        }
                            if (readResult != null) {
                                if (readResult != null && readResult.getIscollect() == 1) {
                                    AnimationUtil.setViewVisibleGone(rl_dlkp, 1, h5ComRecordBaiduRestActivity.this);
                                    tv_word.setText(readResult.getCollect().wc_word);
                                    Glide.with(h5ComRecordBaiduRestActivity.this)
                                            .load(httpUrlsParms.RSC_URL + readResult.getCollect().wc_img)
                                            .into(iv_dl_face);
                                } else {
                                    rl_dlkp.setVisibility(View.GONE);
                                    doCourseResult();
                                }
                            } else {
                                doCourseResult();
                            }
                    } else {

                        if (!commonUtils.isEmpty(points) && points.equals("999")) {
                            showDialog = new Dialog_ShowResult(h5ComRecordBaiduRestActivity.this, showResultDialog, points, ifShare, ifReread,false);
                        } else {
                            showDialog = new Dialog_ShowResult(h5ComRecordBaiduRestActivity.this, showResultDialog, points, ifShare, ifReread,true);
                        }
                            if (showDialog.isShowing()) {
                                showDialog.dismiss();
                            }
                            showDialog.getWindow().setLayout(uiUtils.getScreenWidth(h5ComRecordBaiduRestActivity.this), uiUtils.getScreenHeight(h5ComRecordBaiduRestActivity.this));
                            showDialog.show();
                    }
                }
            });
        }

        /**
         * CUSTRCD sends "status,value" messages. "ok,<seconds>" sets realRecordAllTime to at least
         * 180, e.g. "ok,120" gives 180 and "ok,240" gives 240. "play" stops the user's playback
         * and blocks recording, and "ended" unblocks it. Any other message rebuilds one page.
         * Other types send a JSON array of pages.
         */
        @JavascriptInterface
        public void getPagelist(String pagelist) {
            LogUtils.e("CUSTRCD RETURN " + pagelist);

            if (commonUtils.isEmpty(pagelist)) {
                Toast.makeText(h5ComRecordBaiduRestActivity.this, "数据获取异常", Toast.LENGTH_SHORT).show();
                finish();
            }

            if ("CUSTRCD".equals(data_type)) {
                String starus = "";
                try {
                    if (pagelist.contains(",")) {
                        String[] sres = pagelist.split(",");
                        starus = sres[0];
                        if (starus.equals("ok")) {
                            if (Integer.parseInt(sres[1]) < 180) {
                                realRecordAllTime = 180;
                            } else {
                                realRecordAllTime = Integer.parseInt(sres[1]);
                            }
                        } else if (starus.equals("play")) {
                            h5Play = true;
                            if (NowSataus == Status.PLAYING) {
                                if (mPlayer.isPlaying()) {
                                    mPlayer.release();
                                }
                                // Resetting the status is posted to playHandler so it runs on the
                                // UI thread, not on the bridge thread.
                                Message msg = playHandler.obtainMessage();
                                msg.what = 1201;
                                playHandler.sendMessage(msg);
                            }
                        } else if (starus.equals("ended")) {
                            h5Play = false;
                        }
                    }
                } catch (Exception e) {
                    realRecordAllTime = 180;
                }
                if (!"play".equals(starus) && !"ended".equals(starus)) {
                    LogUtils.e("CUSTRCD RETURN " + pagelist);
                    RazRecord_page pp = new RazRecord_page();
                    pp.setPage_contentcombin("CUSTRCD");
                    List<RazRecord_page> pageList = new ArrayList<>();
                    pageList.add(pp);
                    // initPagesDate runs on the bridge thread, but it only changes the lists; the
                    // view refresh is posted to mHandler.
                    initPagesDate(pageList);
                }
            } else {
                LogUtils.e("getPagelist  " + pagelist);
                bookPageList = JsonUtils.objectFromJsonArray(pagelist, RazRecord_page.class);
                if (bookPageList != null && bookPageList.size() > 0) {
                    initPagesDate(bookPageList);
                } else {
                    Toast.makeText(h5ComRecordBaiduRestActivity.this, "数据获取异常", Toast.LENGTH_SHORT).show();
                    finish();
                }

            }


        }

        @JavascriptInterface
        public void getH5Page(String page) {
            LogUtils.e("getH5Page  " + page);
        }

        @JavascriptInterface
        public void shareAccess(String status) {

            LogUtils.e("shareAccess  " + status);
        }

        @JavascriptInterface
        public void closewindow() {

            LogUtils.e("closewindow  ");
            finish();
        }

        @JavascriptInterface
        public void showErrorTips(String datanull) {
            // Code "4" deletes the downloaded zip and its unpacked folder so the book is
            // downloaded again, then closes.
            if ("4".equals(datanull)) {
                FileUtils.deleteFile(staticParms.LOCALPATH_ZIP + data_id + ".zip");
                FileUtils.deleteSubFiles(staticParms.LOCALPATH_ZIP_RSC + data_id);
                FileUtils.deleteFile(staticParms.LOCALPATH_ZIP_RSC + data_id);
                Toast.makeText(h5ComRecordBaiduRestActivity.this, "请重新下载", Toast.LENGTH_SHORT).show();
                finish();
            }

        }
    }

    /**
     * Runs in two passes: without shareRcs it requests the share resource (homework passes the
     * origin id as homework id), and that request's success calls showShare again. The second pass
     * builds a Base64 actiondatas URL, opens the share sheet for shareType and closes the
     * activity.
     */
    private void showShare() {
        if (shareRcs == null) {
            if (ishomework.equals("1")) {
                repuestGetShareRcs(data_type, 1, data_id, data_orgn_id, usr_id);
            } else {
                repuestGetShareRcs(data_type, 1, data_id, null, usr_id);
            }
        } else {
            String name = sharedPref.getPrefInstance().getUsrName();
            if (name == null || "".equals(name)) {
                name = sharedPref.getPrefInstance().getUsrId();
            }
            String temp = "rsc_title=" + data_name
                    + "&rsc_type=" + data_type
                    + "&picurl=" + shareLogo
                    + "&audiourl=" + shareRcs.getFileurl()
                    + "&username=" + name;
            String url = httpUrlsParms.razcnBookAudio;


            // Book shares add book, exe key, user id, avatar and version and use the book audio
            // page; CUSTRCD uses the share HTML page.
            if (!"CUSTRCD".equals(data_type)) {
                temp = temp
                        + "&book_id=" + data_id
                        + "&exeid=" + exeid
                        + "&usr_id=" + sharedPref.getPrefInstance().getUsrId()
                        + "&usr_img=" + httpUrlsParms.RSC_URL + sharedPref.getPrefInstance().getUsrFaceicon()
                        + "&appVersion=" + staticParms.appVersion;
                url = httpUrlsParms.razcnBookAudio;

            } else {
                url = httpUrlsParms.SHARE_HTMLURL;
            }
            LogUtils.e(httpUrlsParms.SHARE_HTMLURL + "?actiondatas=" + temp);
            String finUrl = url + "?actiondatas="
                    + Base64.encodeToString(temp.getBytes(), Base64.NO_WRAP);

            LogUtils.e("url     " + finUrl);

            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();

            oks.setPlatform(shareType); //设置分享的平台
            oks.setTitle(getResources().getString(R.string.app_name));
            oks.setTitleUrl(finUrl);
            oks.setText("一起来ReadFun学习英语吧！");
            // The image URL is replaced by a fixed app logo; the book logo appears only as picurl
            // in the link data.
            shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_razcn.png";
            oks.setImageUrl(shareLogo);
            oks.setUrl(finUrl);
            oks.setSite("ReadFun");
            oks.setSiteUrl("www.readfun.example");

            //启动分享GUI
            oks.show(this);
            finish();
        }
    }

    /**
     * @param pageContentList 解析的页面信息表
     */
    private void initPagesDate(List<RazRecord_page> pageContentList) {
        // Resets every per-page list and adds one entry per page, so all lists stay the same
        // length as durationList. Pages without text get "". The view refresh is posted to
        // mHandler, and the study timer restarts from zero.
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
        ifRecordedOver = false;
        for (int i = 0; i < pageContentList.size(); i++) {
            RazRecord_page pageContent = pageContentList.get(i);
            durationList.add(pageContent.getPage_duration());
            nissd.put(i + 1, false);
            if (pageContent.getPage_contentcombin() != null) {
                contentcombinList.add(pageContent.getPage_contentcombin());
            } else {
                contentcombinList.add("");
            }
            markScoreList.add("not");
            recordedFileList.add(null);
            actDurationList.add(0);
            reHtmlList.add(null);
            reMp3FileName.add(null);
            // pageTvList gets placeholder slots here; initPopTv later fills them with set().
            pageTvList.add(null);
            LogUtils.e(i + "  " + pageContent.getPage_contentcombin());
        }
        mHandler.post(initViewStatus);
        studyTime = 0;
        mHandler.postDelayed(studyTimerTask, 1000);

    }

    /**
     * 页面分值和状态
     */
    private void updateViewStatus() {
        // Brings every control in line with NowSataus and the current page; it is called after
        // every state change and returns at once after destroy.
        if (isActivityDetroyed()) {
            return;
        }
        if (null != durationList && durationList.size() > 0) {
            int recordAAllTime;
            if ("CUSTRCD".equals(data_type)) {
                bt_moH5Re.setVisibility(View.GONE);
            } else {
                bt_moH5Re.setVisibility(View.VISIBLE);
                // The guide starts at the first refresh of a book when the launch asked for it.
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
            if (NowSataus == Status.RECORDING) {
                bt_recordH5Re.setSelected(true);
            } else {
                bt_recordH5Re.setEnabled(true);
                bt_recordH5Re.setSelected(false);
                faceView_volumeH5Re.setImageResource(R.drawable.h5_record_rdvolumen);
            }
            if (NowSataus == Status.PLAYING) {
                bt_playH5Re.setSelected(true);
            } else if (NowSataus == Status.RECORDING) {
                bt_playH5Re.setEnabled(false);
            } else {
                if (recordedFileList.get(NowPlayPage - 1) != null) {
                    bt_playH5Re.setEnabled(true);
                    bt_playH5Re.setSelected(false);
                } else {
                    bt_playH5Re.setEnabled(false);
                }
            }
            if (NowSataus == Status.RECORDING) {
                bt_saveH5Re.setClickable(false);
            } else {
                bt_saveH5Re.setClickable(true);
            }

            // Saving is enabled only when all pages are recorded; a non-course trial never enables
            // it.
            if (ifRecordedOver) {//全部录完后 可提交录音
                if (islook == 1 && !isCourse) {
                    bt_saveH5Re.setSelected(false);
                } else {
                    bt_saveH5Re.setSelected(true);
                }
            } else {
                bt_saveH5Re.setSelected(false);
            }
            if ("CUSTRCD".equals(data_type)) {
                recordAAllTime = 0;
            } else {
                // Countdown preview: pages over 10 seconds get 1.6 times their length, shorter
                // ones 6 more seconds, e.g. 20 gives 32 and 8 gives 14; CUSTRCD shows 0.
                if (durationList.get(NowPlayPage - 1) > 10) {
                    recordAAllTime = (int) (durationList.get(NowPlayPage - 1) * 1.6);
                } else {
                    recordAAllTime = durationList.get(NowPlayPage - 1) + DEFAULT_ADDTIME;
                }
            }
            updateCountDownView(recordAAllTime);
            if (!"CUSTRCD".equals(data_type)) {
                // The grade icon comes from the third field of the page's result; the result panel
                // opens by itself once per page (tracked in nissd); the page being recognized
                // shows a loading GIF instead.
                if (!shibieIng) {
                    if (reHtmlList.get(NowPlayPage - 1) != null) {
                        faceView_grad.setVisibility(View.VISIBLE);
                        updateGradeView(Integer.valueOf(reHtmlList.get(NowPlayPage - 1).split(";;")[2]));
                        if (!nissd.get(NowPlayPage)) {
                            showVoiceRecognition();
                            nissd.put(NowPlayPage, true);
                        }
                    } else {
                        faceView_grad.setVisibility(View.GONE);
                    }
                } else {
                    if (NowPlayPage != shibiePager) {
                        if (reHtmlList.get(NowPlayPage - 1) != null) {
                            faceView_grad.setVisibility(View.VISIBLE);
                            updateGradeView(Integer.valueOf(reHtmlList.get(NowPlayPage - 1).split(";;")[2]));
                        } else {
                            faceView_grad.setVisibility(View.GONE);
                        }
                    } else {
                        faceView_grad.setVisibility(View.GONE);
                        faceView_grad2.setVisibility(View.VISIBLE);
                        Glide.with(this).load(R.drawable.load).asGif().into(faceView_grad2);
                    }
                }
            }


            if ("CUSTRCD".equals(data_type)) {
                attv_pagesH5Re.setVisibility(View.GONE);
                ll_record.setVisibility(View.VISIBLE);
            } else {
                // Page label in the form current/total, e.g. "3/12".
                attv_pagesH5Re.setText(NowPlayPage + "/" + durationList.size());
                attv_pagesH5Re.setVisibility(View.VISIBLE);
                ll_record.setVisibility(View.VISIBLE);
            }


            if (!"CUSTRCD".equals(data_type)) {
                // The popup is built once; later calls only recolour the circles: recorded pages
                // use the first background, and the current page the highlight colour.
                if (ifPageTvInited) {      //更新弹出页码列表的状态

                    int pageid = 0;
                    for (TextView ptv : pageTvList) {
                        File recordedFile = recordedFileList.get(pageid);
                        if (recordedFile != null && recordedFile.exists()) {
                            ptv.setBackgroundResource(R.drawable.xml_h5record_popcircle1);
                        } else {
                            ptv.setBackgroundResource(R.drawable.xml_h5record_popcircle2);
                        }
                        // The pre-increment turns the 0-based list index into the page number
                        // before the comparison.
                        if (NowPlayPage == ++pageid) {
                            ptv.setTextColor(getResources().getColor(R.color.h5Font2));
                        } else {
                            ptv.setTextColor(getResources().getColor(R.color.h5Font3));
                        }

                    }

                } else {
                    initPopTv();
                }
            }

        }

    }

    /**
     * 初始化弹出页列表
     */
    private void initPopTv() {
        // Builds the page-jump popup as rows of ten numbered circles, up to four rows (40 pages),
        // each tagged with its page number for goToPage.
        if (null != recordedFileList && recordedFileList.size() > 0) {
            int itNum = 1;
            LinearLayout linearLayout1 = new LinearLayout(h5ComRecordBaiduRestActivity.this);
            LinearLayout linearLayout2 = new LinearLayout(h5ComRecordBaiduRestActivity.this);
            LinearLayout linearLayout3 = new LinearLayout(h5ComRecordBaiduRestActivity.this);
            LinearLayout linearLayout4 = new LinearLayout(h5ComRecordBaiduRestActivity.this);
            // Rows are 1150 × 143 design pixels; cells are 105 × 123 with a 10-pixel left margin,
            // and text is half the cell width.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (1150 * scaling), (int) (143 * scaling));

            lp.gravity = Gravity.CENTER_HORIZONTAL;
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams((int) (105 * scaling), (int) (123 * scaling));
            lp2.gravity = Gravity.CENTER;
            lp2.setMargins((int) (10 * scaling), 0, 0, 0);


            for (File file : recordedFileList) {
                if (itNum == 1) {  //每行10个页码
                    linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout1.setLayoutParams(lp);
                } else if (itNum == 11) {
                    linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout2.setLayoutParams(lp);
                } else if (itNum == 21) {
                    linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout3.setLayoutParams(lp);
                } else if (itNum == 31) {
                    linearLayout4.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout4.setLayoutParams(lp);
                }
                TextView tv = new TextView(this);
                tv.setLayoutParams(lp2);
                tv.setGravity(Gravity.CENTER);
                tv.setText(itNum + "");
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (105 * scaling * 0.5));
                tv.setSingleLine(true);      // 设置单行显示
                tv.setFocusable(false);
                tv.setClickable(true);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv.setTag(itNum);
                if (null != file && file.exists()) {
                    tv.setBackgroundResource(R.drawable.xml_h5record_popcircle1);
                } else {
                    tv.setBackgroundResource(R.drawable.xml_h5record_popcircle2);
                }

                if (NowPlayPage == itNum) {
                    tv.setTextColor(getResources().getColor(R.color.h5Font2));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.h5Font3));
                }
                if (itNum < 11) {
                    linearLayout1.addView(tv);
                } else if (itNum < 21) {
                    linearLayout2.addView(tv);
                } else if (itNum < 31) {
                    linearLayout3.addView(tv);
                } else if (itNum < 41) {
                    linearLayout4.addView(tv);
                }
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.e("goToPage onClick");
                        // Jumping pages is refused while recording.
                        if (NowSataus == Status.RECORDING) {
                            Toast.makeText(h5ComRecordBaiduRestActivity.this, "录音中...", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        goToPage(v);
                    }
                });
                pageTvList.set(itNum - 1, tv);
                itNum++;
            }
            // itNum ends one past the page count, e.g. 15 pages leave 16, so rows one and two are
            // attached.
            if (itNum < 11) {
                lilay_pageshouH5Re.addView(linearLayout1);
            } else if (itNum < 21) {
                lilay_pageshouH5Re.addView(linearLayout1);
                lilay_pageshouH5Re.addView(linearLayout2);
            } else if (itNum < 31) {
                lilay_pageshouH5Re.addView(linearLayout1);
                lilay_pageshouH5Re.addView(linearLayout2);
                lilay_pageshouH5Re.addView(linearLayout3);
            } else if (itNum < 41) {
                lilay_pageshouH5Re.addView(linearLayout1);
                lilay_pageshouH5Re.addView(linearLayout2);
                lilay_pageshouH5Re.addView(linearLayout3);
                lilay_pageshouH5Re.addView(linearLayout4);
            }
            ifPageTvInited = true;
        }
    }


    /**
     * 录音操作
     */
    private void recordAction() {
        // Starts recording the current page into "mp3File<page>.pcm" under the cache folder, polls
        // volume every 300 ms and sets the allowance: 180 seconds for CUSTRCD, otherwise the same
        // rule as the countdown preview. allActualTime starts at 1, and mTimerTask ticks every
        // second.
        resetPagePlayer();
        NowSataus = Status.RECORDING;
        updateViewStatus();

        savePath = getRecorderPath();
        recordFileName = recordFileNamePre + NowPlayPage + ".pcm";
        try {
            if (null == recordUtils) {
                recordUtils = new Mp3Recorder();
            }
            recordUtils.record(savePath, recordFileName);    //录制成pcm
        } catch (Exception e) {
            e.printStackTrace();
        }

        mHandler.postDelayed(mPollTask, POLL_INTERVAL);  //录音音量
        if ("CUSTRCD".equals(data_type)) {
            recordAllTime = 180;
        } else {

            if (durationList.get(NowPlayPage - 1) > 10) {
                recordAllTime = (int) (durationList.get(NowPlayPage - 1) * 1.6);
            } else {
                recordAllTime = durationList.get(NowPlayPage - 1) + DEFAULT_ADDTIME;
            }
        }

        allActualTime = 1;
        mHandler.postDelayed(mTimerTask, 1000);
    }

    @Override
    public void onVoiceValueChanged(int volume) {
        // Only stores the value; mPollTask applies it on the UI thread.
        this.amp = volume;
    }

    /**
     * Levels 0 to 5 pick a volume image; level 6 falls to the default and shows the empty image.
     */
    private void updateVolume(int volume) {
        int level = 0;
        LogUtils.e("音量改变  " + volume);
        level = dealValue(volume);

        LogUtils.e("音阶  " + level);
        switch (level) {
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
     * Maps raw volume to a level, e.g. 23 gives 0, 24 gives 2, 27 gives 3, 33 gives 4, 38 gives 5
     * and 45 gives 6.
     */
    private int dealValue(int value) {
        int level;
        if (value - 24 < 0) {
            level = 0;
        } else if (value - 22 < 0) {
            level = 1;
        } else if (value - 25 < 0) {
            level = 2;
        } else if (value - 30 < 0) {
            level = 3;
        } else if (value - 35 < 0) {
            level = 4;
        } else if (value - 40 < 0) {
            level = 5;
        } else {
            level = 6;
        }
        return level;
    }

    // 按 分钟十位、分钟个位 : 秒十位、秒个位 显示
    private void updateCountDownView(Integer recordAllTi) {

        // z and rwq are added as integers before the colon, the seconds as two digits after it,
        // e.g. 125 gives "2:05 s" and 32 gives "0:32 s".
        int z = recordAllTi / 60 / 10;
        int rwq = recordAllTi / 60 - z * 10;
        int mo = (recordAllTi - ((z * 10) * 60 + rwq * 60)) / 10;
        int v = recordAllTi - mo * 10 - rwq * 60 - z * 60 * 10;

        tv_timeH5Re.setText(z + rwq + ":" + mo + v + " s");
    }


    /**
     * Plays the stop tone, stops the volume and countdown timers and the recorder. The encoding
     * runs 100 ms later, then the page slot gets its MP3 and actual seconds. CUSTRCD and trial
     * pages finish locally; other pages go to voiceRecognition. recordOver(1) follows at 120 ms.
     */
    protected void stopRecorderAction() {
        payMapToast("record_start.mp3", 0);
        mHandler.removeCallbacks(mPollTask);
        mHandler.removeCallbacks(mTimerTask);
        try {
            recordUtils.stopRecording();//停止录音
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ("CUSTRCD".equals(data_type)) {
                        amrFile = new File(savePath, recordFileName);
                        File mp3 = pcmToMp3(amrFile);
                        recordedFileList.set(NowPlayPage - 1, mp3);
                        actDurationList.set(NowPlayPage - 1, allActualTime);
                        LogUtils.e("录音文件路径：" + amrFile.getAbsolutePath() + "   " + getFileSize(amrFile));
                        // The loop runs only when both the first and last slots hold files; it
                        // stops at the first empty slot, so completion needs every page recorded.
                        if (null != recordedFileList.getLast() && null != recordedFileList.getFirst()) {
                            int i = 1;
                            boolean allOver = true;
                            for (File file : recordedFileList) {
                                LogUtils.e(i++ + "页录音完了");
                                if (file == null) {
                                    allOver = false;
                                    break;
                                }
                                haveMp3 = true;
                            }
                            if (allOver) {
                                ifRecordedOver = true;
                                haveMp3 = true;
                            }
                        }
                        NowSataus = Status.IDLE;
                        updateViewStatus();
                    } else {
                        amrFile = new File(savePath, recordFileName);
                        File mp3 = pcmToMp3(amrFile);
                        VoiceMp3FileList = new NML_H5_AudioFileParam();
                        VoiceMp3FileList.setMp3File1(mp3);
                        recordedFileList.set(NowPlayPage - 1, mp3);
                        actDurationList.set(NowPlayPage - 1, allActualTime);
                        if (islook == 1) {
                            if (null != recordedFileList.getLast() && null != recordedFileList.getFirst()) {
                                int i = 1;
                                boolean allOver = true;
                                for (File file : recordedFileList) {
                                    LogUtils.e(i++ + "页录音完了");
                                    if (file == null) {
                                        allOver = false;
                                        break;
                                    }
                                    haveMp3 = true;
                                }
                                if (allOver) {
                                    ifRecordedOver = true;
                                }
                            }
                            NowSataus = Status.IDLE;
                            updateViewStatus();
                            dorecoirdOever();
                        } else {
                            voiceRecognition();
                        }
                    }

                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recordOver(1);
            }
        }, 120);
    }

    /**
     * Shows the "done" image and a hint for 1.5 seconds; in automatic mode it records lastRecord
     * and turns to the next page.
     */
    private void dorecoirdOever() {
        tv_sdhszd.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.img_lywc).into(faceView_grad);
        faceView_grad.setVisibility(View.VISIBLE);
        if (!isShoudong) {
            lastRecord = NowPlayPage;
            tv_sdhszd.setText("录音完成自动翻页");
            nextPage();
        } else {
            tv_sdhszd.setText("录音完成手动翻页");
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_sdhszd.setVisibility(View.GONE);
            }
        }, 1500);
    }

    /**
     * Refreshes the unrecorded hint, and opens the page picker when the last page was just
     * recorded in automatic mode while some page is still missing, e.g. page 10 of 10 done with
     * page 4 empty.
     */
    private void recordOver(int type) {
        changeWeiluTabTan(type);
        if (lastRecord == recordedFileList.size() && !ifRecordedOver) {
            lilay_pageshouH5Re.setVisibility(View.VISIBLE);
            actv_poptitleH5Re.setVisibility(View.VISIBLE);
            relay_popH5Re.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A page counts as unrecorded when its slot is null or its file is gone; type 1 shows the hint
     * text only if such pages exist, and other types clear it.
     */
    private void changeWeiluTabTan(int type) {
        weiluPage.clear();
        StringBuffer weilustr = new StringBuffer();
        weilustr.append("[");
        for (int i = 0; i < pageTvList.size(); i++) {
            File recordFile = recordedFileList.get(i);
            if (recordFile == null || !recordFile.exists()) {
                weiluPage.add(i + 1 + "");
            }
        }
        for (int i = 1; i <= weiluPage.size(); i++) {
            String s = weiluPage.get(i - 1);
            if (weiluPage.size() == i) {
                weilustr.append(s + "");
            } else {
                weilustr.append(s + ",");
            }
        }
        if (type == 1) {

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
     * 将pcm文件转换成mp3
     */
    private File pcmToMp3(File pcm) {
        // The MP3 path is returned even when encoding throws, so the file may not exist; later
        // code checks exists() where it matters.
        String mp3FileName = recordFileNamePre + NowPlayPage + ".mp3";
        try {
            recordUtils.startEncode(pcm, savePath, mp3FileName);  // 转换为mp3格式
        } catch (Exception e) {
            e.printStackTrace();
        }
        File file = new File(savePath, mp3FileName);
        return file;
    }

    /**
     * 语音识别
     */
    private void voiceRecognition() {
        // With scoring on, marks completion, refreshes the view, then sends the PCM for
        // recognition; a missing PCM gives the page a zero score through 3001. With scoring off,
        // the page is only uploaded and finishes like a trial page. Either way the progress dialog
        // is closed.
        if (isVoiceRe) {
            LogUtils.e("语音识别");
            if (null == recordedFileList || null == amrFile || null == NowPlayPage) {
                return;
            }


            if (null != recordedFileList.getLast() && null != recordedFileList.getFirst()) {
                int i = 1;
                boolean allOver = true;
                for (File file : recordedFileList) {
                    LogUtils.e(i++ + "页录音完了");
                    if (file == null) {
                        allOver = false;
                        break;
                    }
                    haveMp3 = true;
                }
                if (allOver) {
                    ifRecordedOver = true;
                }
            }


            int i = 1;

            for (File file : recordedFileList) {
                LogUtils.e(i++ + "页录音完了");
                if (file != null) {
                    haveMp3 = true;
                    break;
                }
            }

            updateViewStatus();
            NowSataus = Status.IDLE;
            String source = savePath + recordFileNamePre + NowPlayPage + ".pcm";
            File file = new File(source);
            if (!file.exists()) {
                Message msg = new Message();
                msg.what = 3001;
                msg.obj = NowPlayPage;
                regHandler.sendMessage(msg);
            } else {
                shibieIng = true;
                startReg2(source, NowPlayPage);
                faceView_grad.setVisibility(View.GONE);
                faceView_grad2.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.drawable.load).asGif().into(faceView_grad2);
            }
        } else {
            repuestUploadSingleFile(VoiceMp3FileList, (NowPlayPage - 1));
            int i = 1;

            LogUtils.e("不进行语音识别");
            if (null != recordedFileList.getLast() && null != recordedFileList.getFirst()) {
                boolean allOver = true;
                for (File file : recordedFileList) {
                    LogUtils.e(i++ + "页录音完了");
                    if (file == null) {
                        allOver = false;
                        break;
                    }
                    haveMp3 = true;
                }
                if (allOver) {
                    ifRecordedOver = true;
                }
            }


            NowSataus = Status.IDLE;
            updateViewStatus();
            dorecoirdOever();
        }

        uiUtils.closeProgressDialog(mDialog);
    }

    /**
     * With recoFlg 1 the upload does the recognition; otherwise a worker thread sends the PCM to
     * BaiduRestApi, which answers through regHandler, and the MP3 is still uploaded so the save
     * has its URL.
     */
    private void startReg2(final String filePath, final int page) {
        if (recoFlg == 1) {
            shibiePager = NowPlayPage;
            repuestUploadSingleFile(VoiceMp3FileList, (NowPlayPage - 1));
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        shibiePager = NowPlayPage;
                        BaiduRestApi.sendSpeechRecognition(filePath, page, regHandler);
                    } catch (Exception e) {
                        LogUtils.e("识别错误");
                        // On failure the page gets a zero-score 3001 message; regHandler delivers
                        // it on the UI thread.
                        Looper.prepare();
                        Message msg = new Message();
                        msg.what = 3001;
                        msg.obj = page;
                        regHandler.sendMessage(msg);
                        Looper.loop();
                    }
                }
            }).start();
            repuestUploadSingleFile(VoiceMp3FileList, (NowPlayPage - 1));
        }
    }

    /**
     * Built-in grades: 0 gives 0, 1 to 39 give 1 (negative values too), 40 to 74 give 2, 75 and up
     * give 3. With a point list, the first entry with min < c <= max wins, e.g. min 60 and max 100
     * exclude 60 itself; no match gives 0.
     */
    private Integer getAssessPoint(int c) {
        Integer result = 0;
        if (keyTimeBean == null || keyTimeBean.getPointList() == null) {
            if (c == 0) {
                result = 0;
            } else if (c < 40) {
                result = 1;
            } else if (c >= 40 && c < 75) {
                result = 2;
            } else if (c >= 75) {
                result = 3;
            }
        } else {
            for (KeyTimeBean.PointListBean p : keyTimeBean.getPointList()) {
                int min = Integer.parseInt(p.getMin());
                int max = Integer.parseInt(p.getMax());
                if (c > min && c <= max) {
                    result = Integer.parseInt(p.getPoint());
                    break;
                }
            }

        }


        return result;
    }

    /**
     * @param res  页码;;百分比;;评分;;红色绿色的html
     * @param temp 未拆分的结果字符串
     */
    private void responseVoiceRecognition(String[] res, String temp) {
        // res is the split result string; the grade in field 2 picks the icon and the percent in
        // field 1 goes into totalScore.
        int page = Integer.valueOf(res[0]);
        int grade = Integer.valueOf(res[2]);

        int nowscore = Integer.valueOf(res[1]);
        // A page recorded again replaces its earlier score in the total.
        if (reHtmlList.get(page - 1) != null) {
            // Example: a page scored 40 and then re-recorded at 70 adds 40 and then 30 in total.
            totalScore -= Integer.valueOf(reHtmlList.get(page - 1).split(";;")[1]);
        }
        totalScore += nowscore;


        reHtmlList.set(page - 1, temp);   //page 结果

        // The icon and panel update only if the user is still on that page; otherwise the stored
        // result appears on the next visit.
        if (page == NowPlayPage.intValue()) {
            faceView_grad2.setVisibility(View.GONE);

            updateGradeView(grade);
            showVoiceRecognition();
        }
    }

    /**
     * 显示语音识别结果
     */
    private void showVoiceRecognition() {
        // Shows the HTML in the fourth field and slides the panel in; guide step 3 moves to step 4
        // here.
        if (reHtmlList.get(NowPlayPage - 1) != null) {
            String[] s = reHtmlList.get(NowPlayPage - 1).split(";;");
            tv_h5showH5Re.setText(Html.fromHtml(s[3]));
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
     * 获取文件的大小
     */
    private static long getFileSize(File f) {
        // Size is taken from the stream's available() count; a missing file gives 0.
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(f);
                size = fis.available();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } else {
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * Playback counts down from the page's actual recorded seconds; the status must be PLAYING
     * before mTimerDownTask runs, or that task stops itself.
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
        tempAllTime = actDurationList.get(NowPlayPage - 1);
        mHandler.postDelayed(mTimerDownTask, 10);
        mTestThread = new PlayRecordThread();
        mTestThread.start();
    }

    private String getRecorderPath() {
        return FileUtils.getAppCache(this, "myvoice");
    }

    /**
     * 根据评分更新评分图标
     *
     * @param grade 阅读得分
     */
    private void updateGradeView(int grade) {
        // Grades 0 to 3 each have an icon; any other value only makes the view visible with its
        // previous image.
        if (isDestroyed()) {
            return;
        }
        if (grade == 0) {
            Glide.with(this).load(R.drawable.h5_record_scred).into(faceView_grad);
        } else if (grade == 1) {
            Glide.with(this).load(R.drawable.h5_record_sc1).into(faceView_grad);
        } else if (grade == 2) {
            Glide.with(this).load(R.drawable.h5_record_sc2).into(faceView_grad);
        } else if (grade == 3) {
            Glide.with(this).load(R.drawable.h5_record_sc3).into(faceView_grad);
        }
        faceView_grad.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the page to play its audio and counts down one second more than the page length, e.g. 7
     * seconds gives 8 ticks, after which rTimerTask tells the page to stop.
     */
    private void playOrgAudio() {
        LogUtils.e("播放原声 playOrgAudio");
        webView.loadUrl("javascript:palyAction()");
        NowSataus = Status.ORGPLAYING;
        updateViewStatus();
        moAllTime = durationList.get(NowPlayPage - 1) + 1;
        mHandler.postDelayed(rTimerTask, 1000);
        bt_moH5Re.setImageURI(Uri.parse("res://com.obdetia.americanread/2131231565"));
    }

    /**
     * Only from page 2 on: fades the overlay, clears the grade icons, asks the page to go back,
     * then resets playback and refreshes.
     */
    private void beforePage() {
        LogUtils.e("beforePage  " + NowPlayPage);
        if (NowPlayPage > 1) {
            rl_webtransH5Re.setVisibility(View.VISIBLE);
            startPropertyAnim();
            faceView_grad.setVisibility(View.GONE);
            faceView_grad2.setVisibility(View.GONE);
            webView.loadUrl("javascript:previousPageAction()");
            NowSataus = Status.IDLE;
            NowPlayPage -= 1;
            resetPagePlayer();
            updateViewStatus();
        }
    }

    /**
     * Same as beforePage going forward, up to the last page; a playing recording is released first
     * and the play button restored.
     */
    private void nextPage() {
        LogUtils.e("nextPage  " + NowPlayPage);
        if (durationList != null && NowPlayPage < durationList.size()) {
            rl_webtransH5Re.setVisibility(View.VISIBLE);
            startPropertyAnim();
            faceView_grad.setVisibility(View.GONE);
            faceView_grad2.setVisibility(View.GONE);
            if (null != mPlayer) {
                mPlayer.release();
                playHandler.sendEmptyMessage(1221);
            }
            webView.loadUrl("javascript:nextPageAction()");
            NowSataus = Status.IDLE;
            NowPlayPage += 1;
            resetPagePlayer();
            updateViewStatus();
        }
    }

    /**
     * Restores the speaker icon, tells the page to stop, releases the recording player and cancels
     * all four timers, so nothing from the previous page keeps ticking.
     */
    private void resetPagePlayer() {
        bt_moH5Re.setImageResource(R.drawable.ic_laba);
        webView.loadUrl("javascript:stopCurPaly()");

        if (null != mPlayer) {
            mPlayer.release();
            playHandler.sendEmptyMessage(1221);
        }

        mHandler.removeCallbacks(rTimerTask);
        mHandler.removeCallbacks(mPollTask);
        mHandler.removeCallbacks(mTimerTask);
        mHandler.removeCallbacks(mTimerDownTask);
    }

    /**
     * 向服务器提交录音文件
     */
    private void submitRecordAudio() {
        // avgGrade is totalScore divided by the page count, e.g. 250 over 4 pages gives 62. Study
        // minutes come from integer division, e.g. 150 seconds give 2. CUSTRCD sends its file
        // list; books send the uploaded MP3 URLs joined with commas.
        LogUtils.e("submitRecordAudio");

        NML_H5_AudioFileParam reAudio = new NML_H5_AudioFileParam();
        reAudio.setListMp3File(recordedFileList);
        int avgGrade = 0;
        if (null != durationList && durationList.size() > 0) {
            avgGrade = totalScore / durationList.size();
        }
        int studyMinutes = Math.round(studyTime / 60);


        mDialog = uiUtils.showProgressDialog("正在加载，请稍候...", this, mDialog);
        if ("1".equals(ishomework)) {
            if ("CUSTRCD".equals(data_type)) {       //如果是课文录音
                repuestSaveHomeWorkAudioRecored(usr_id, data_orgn_id, studyMinutes, avgGrade,
                        reAudio, null);
            } else {
                String mp3Str = "";
                for (int i = 0; i < reMp3FileName.size(); i++) {
                    if (i == reMp3FileName.size() - 1) {
                        mp3Str += reMp3FileName.get(i);
                    } else {
                        mp3Str += reMp3FileName.get(i) + ",";
                    }
                }
                repuestSaveHomeWorkAudioRecored(usr_id, data_orgn_id, studyMinutes, avgGrade,
                        null, mp3Str);
            }
        } else {
            if ("CUSTRCD".equals(data_type)) {
                repuestSaveAudioRecored(usr_id, data_id, "AUDIO",
                        studyMinutes, reAudio, null);
            } else {
                String mp3Str = "";
                for (int i = 0; i < reMp3FileName.size(); i++) {
                    if (i == reMp3FileName.size() - 1) {
                        mp3Str += reMp3FileName.get(i);
                    } else {
                        mp3Str += reMp3FileName.get(i) + ",";
                    }
                }
                repuestSaveAudioRecored(usr_id, data_id, "AUDIO",
                        studyMinutes, null, mp3Str);
            }
        }

        resetPagePlayer();
    }

    /**
     * The tag holds the page number set in initPopTv; tapping the current page does nothing.
     */
    private void goToPage(View v) {

        String pagename = v.getTag().toString();
        LogUtils.e("跳转到 " + pagename);
        if (commonUtils.isEmpty(pagename)) {
            Toast.makeText(h5ComRecordBaiduRestActivity.this, "跳转出错", Toast.LENGTH_SHORT).show();
        } else if (Integer.valueOf(pagename) != NowPlayPage) {
            webView.loadUrl("javascript:goPage(" + pagename + ")");
            NowSataus = Status.IDLE;
            NowPlayPage = Integer.valueOf(pagename);
            resetPagePlayer();
            updateViewStatus();
            CClilay_mainH5Re.setChildClickable(true);
            relay_popH5Re.setVisibility(View.GONE);
            lilay_pageshouH5Re.setVisibility(View.GONE);
        }
    }

    /**
     * 文件单页上传
     *
     * @param cur_page_id 当前第几页文件（从0开始）
     */
    private void repuestUploadSingleFile(NML_H5_AudioFileParam audios, Integer cur_page_id) {
        // Uploads one page's MP3 with its 1-based page number, recoFlg and page text. With server
        // recognition the reply's recognized text goes to doRecognitionResult, and no text gives a
        // zero score. A reply URL ending in ".mp3" is stored for saving.
        if (!httpConnectUtils.isOpenNetwork(this)) {
            Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        repuestUploadSingleFile = httpConnectUtils.uploadSingleFil(h5ComRecordBaiduRestActivity.this, usr_id,
                data_id, book_level,
                String.valueOf(cur_page_id + 1),
                String.valueOf(recoFlg),
                contentcombinList.get(cur_page_id), audios,
                new NewJsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject jsontext, JSONObject jsonObject) {
                        H5RecordUpResultBean bean = JsonUtils.objectFromJson(jsonObject.toString(), H5RecordUpResultBean.class);

                        if (bean != null) {
                            if (isVoiceRe && recoFlg == 1) {
                                if (bean.getVoiceRecoStr() != null) {
                                    doRecognitionResult(cur_page_id, bean.getVoiceRecoStr());
                                }else {
                                    doerrorResult(bean.getPage());
                                }
                            }
                            String mp3Url = bean.getUrl();
                            if (!commonUtils.isEmpty(mp3Url)) {
                                if (mp3Url.endsWith(".mp3")) {
                                    reMp3FileName.set(cur_page_id, mp3Url);
                                } else {
                                    doerrorResult(bean.getPage());
                                }
                            } else {
                                doerrorResult(bean.getPage());
                            }
                        } else {
                            doerrorResult(bean.getPage());

                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // A failed request with server recognition ends as an empty result, which
                        // only shows a toast.
                        super.onFailure(statusCode, headers, responseString, throwable);
                        Toast.makeText(h5ComRecordBaiduRestActivity.this, "请求失败...", Toast.LENGTH_SHORT).show();
                        if (isVoiceRe && recoFlg == 1) {
                            doRecognitionResult(cur_page_id, "");
                        }

                    }
                });
    }

    /**
     * With server recognition the page gets a zero score through regHandler; otherwise only a
     * toast.
     */
    private void doerrorResult(int page) {
        if (isVoiceRe && recoFlg == 1) {
            Message msg = new Message();
            msg.what = 3001;
            msg.obj = page;
            regHandler.sendMessage(msg);
        } else {
            Toast.makeText(h5ComRecordBaiduRestActivity.this, "请求失败...", Toast.LENGTH_SHORT).show();
        }
    }

    void doRecognitionResult(Integer pageNum, String temp) {
        shibieresult = temp;
        shibieIng = false;

        if ("".equals(temp)) {
            Toast.makeText(h5ComRecordBaiduRestActivity.this, "当前网速有点慢,识别失败", Toast.LENGTH_SHORT).show();
            return;
        }
        String orgcnt = contentcombinList.get(pageNum);
        if (!commonUtils.isEmpty(temp)) {

            List<String> regResultList = new ArrayList<>();
            orgcnt = orgcnt.replace("<br/>", "").replace("<br>","").replace("“", "")
                    .replace("”", "").replace(",", "").replace("?", "").replace("!", "")
                    .replace("\r\n", " ").replace("  ", " ").replace("(", " ").replace(")", " ")
                    .replace(".", "").trim().replace("-", "").replace("’", "").replace("\"", "");
            String[] orgcntsplit = temp.split(" ");
            for (String ocs : orgcntsplit) {
                regResultList.add(ocs);

            }
            String rrStr = "";
            for (String regResult : regResultList) {
                rrStr += regResult.toLowerCase().replace(",", "").replace(".", "").trim() + " <br> ";
            }


            int fcount = 0;//匹配的个数
            boolean pdflg;
            String[] orgcntsplit2 = orgcnt.split(" ");

            String htmlStr = "";
            int hi = 0;
            String tihz;
            for (String orgcntsplxx : orgcntsplit2) {
                pdflg = false;
                tihz = "";
                orgcntsplxx = orgcntsplxx.toLowerCase().replace(".", "").replace(",", "").trim();
                if (jsonWord != null) {
                    try {
                        tihz = jsonWord.getString(orgcntsplxx);
                    } catch (JSONException e) {
                        tihz = "";
                    }
                }

                if (commonUtils.isEmpty(tihz)) {
                    tihz = "";
                } else {
                    LogUtils.e("tihz  " + tihz);
                }


                if (orgcntsplit2.length <= soundmodelcot) {
                    for (String regResult : regResultList) {

                        String[] rrsplit = regResult.toLowerCase().replace(",", "").replace(".", "").trim().split(" ");
                        if (rrsplit.length >= hi + 1
                                &&
                                (rrsplit[hi].equals(orgcntsplxx) || tihz.contains("-" + rrsplit[hi].trim() + "-"))) {
                            pdflg = true;     //结果匹配
                            fcount++;
                            break;
                        }
                    }
                    hi++;
                } else {
                    for (String regResult : regResultList) {

                        String[] rrsplit = regResult.toLowerCase().replace(",", "").replace(".", "").trim().split(" ");

                        for (String rrsplxx : rrsplit) {
                            if (rrsplxx.equals(orgcntsplxx) || tihz.contains("-" + rrsplxx.trim() + "-")) {          // 边界匹配
                                pdflg = true;     //结果匹配
                                fcount++;
                                break;
                            }
                        }
                        if (pdflg == true) {
                            break;
                        }
                    }
                }


                if (pdflg == true) {
                    htmlStr += "1,";
                } else {
                    htmlStr += "0,";
                }
            }


            if (htmlStr.length() > 1) {
                htmlStr = htmlStr.substring(0, htmlStr.length() - 1);
            }
            Double dd = 0d;
            dd = Double.valueOf(String.valueOf(fcount))
                    / Double.valueOf(String.valueOf(orgcntsplit2.length)) * 100;
            String[] htmlres = htmlStr.split(",");
            htmlStr = "";
            hi = 0;
            for (String s : htmlres) {
                if ("1".equals(s)) {
                    LogUtils.e("htmlStrgreen <font  color='green'  size='15'>888</font>&nbsp;&nbsp;   orgcntsplit[hi]  " + orgcntsplit2[hi]);
                    htmlStr += merge(
                            "<font  color='green'  size='15'>888</font>&nbsp;&nbsp;",
                            orgcntsplit2[hi]);
                } else {
                    LogUtils.e("htmlStrgreen <font  color='green'  size='15'>888</font>&nbsp;&nbsp;   orgcntsplit[hi]  " + orgcntsplit2[hi]);
                    htmlStr += merge(
                            "<font color='red' size='15'>888</font>&nbsp;&nbsp;",
                            orgcntsplit2[hi]);
                }
                hi++;
            }

            htmlStr = (pageNum + 1) + ";;" + String.valueOf(dd.intValue()) + ";;"
                    + String.valueOf(getAssessPoint(dd.intValue())) + ";;" + htmlStr;
            shibieType = 1;
            String[] res = htmlStr.split(";;");
            responseVoiceRecognition(res, htmlStr);
        }
    }

    /**
     * The reply is Base64 JSON of a ReadBookResult; on success the controls are locked and the
     * score goes to transPoint, with 10 used when the score is not numeric.
     */
    private void repuestSaveAudioRecored(String usr_id, String data_id, String data_type,
                                         Integer out_time, NML_H5_AudioFileParam audios, String mp3FileNames) {
        repuestSaveAudioRecored = httpConnectUtils.saveAudioRecored(h5ComRecordBaiduRestActivity.this, usr_id, data_id,
                data_type, out_time, audios, mp3FileNames, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        uiUtils.closeProgressDialog(mDialog);
                        ReadBookResult object = JsonUtils.objectFromJson(new String(Base64.decode(responseString.getBytes(), Base64.DEFAULT)), ReadBookResult.class);
                        if (object != null) {
                            bt_recordH5Re.setClickable(false);
                            bt_playH5Re.setClickable(false);
                            faceView_grad.setClickable(false);
                            bt_moH5Re.setClickable(false);
                            attv_pagesH5Re.setClickable(false);

                            if (commonUtils.isNumeric(String.valueOf(object.getScore()))) {
                                new h5ComRecordBaiduRestActivity.jsConect().transPoint(String.valueOf(object.getScore()));
                            } else {
                                new h5ComRecordBaiduRestActivity.jsConect().transPoint(String.valueOf(10));
                            }
                        } else {
                            Toast.makeText(h5ComRecordBaiduRestActivity.this, "录音保存错误", Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                        uiUtils.closeProgressDialog(mDialog);
                        Toast.makeText(h5ComRecordBaiduRestActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        uiUtils.closeProgressDialog(mDialog);
                        Toast.makeText(h5ComRecordBaiduRestActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Saves a course or CUSTRCD recording with at least one study minute, e.g. 45 seconds count as
     * 1. The whole Base64 reply goes to transPoint, which decodes it when isCourse is true.
     */
    private void repuestSaveCourseAudioRecored(String mp3FileNames) {
        NML_H5_AudioFileParam reAudio = new NML_H5_AudioFileParam();
        reAudio.setListMp3File(recordedFileList);
        HashMap<String, String> params = new HashMap<>();
        params.put("usr_id", usr_id);
        params.put("data_orgn_type", "PHG_COURSE");
        params.put("data_orgn_id", data_orgn_id);
        params.put("data_type", data_type);
        params.put("data_id", data_id);
        params.put("do_type", doType);

        int time = Math.round(studyTime / 60);
        int studyMinutes;
        if (time > 0) {
            studyMinutes = time;
        } else {
            studyMinutes = 1;
        }
        params.put("attr_3", String.valueOf(studyMinutes));


        mDialog = uiUtils.showProgressDialog("正在加载，请稍候...", this, mDialog);
        repuestSaveAudioRecored = httpConnectUtils.saveCOurseAudioRecored(h5ComRecordBaiduRestActivity.this, params, reAudio, mp3FileNames, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                uiUtils.closeProgressDialog(mDialog);
                try {
                    ReadBookResult object = JsonUtils.objectFromJson(new String(Base64.decode(s.getBytes(), Base64.DEFAULT)), ReadBookResult.class);
                    if (object != null) {
                        bt_recordH5Re.setClickable(false);
                        bt_playH5Re.setClickable(false);
                        faceView_grad.setClickable(false);
                        bt_moH5Re.setClickable(false);
                        attv_pagesH5Re.setClickable(false);
                        new h5ComRecordBaiduRestActivity.jsConect().transPoint(s);
                    } else {
                        Toast.makeText(h5ComRecordBaiduRestActivity.this, "录音保存错误", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(h5ComRecordBaiduRestActivity.this, "录音保存错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                uiUtils.closeProgressDialog(mDialog);
                Toast.makeText(h5ComRecordBaiduRestActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The homework reply is comma-separated with at least two fields; the first is the score, and
     * 10 is used when it is not numeric.
     */
    private void repuestSaveHomeWorkAudioRecored(String usr_id, String data_orgn_id, Integer out_time,
                                                 Integer avgGrade, NML_H5_AudioFileParam audios, String mp3FileNames) {

        repuestSaveHomeWorkAudioRecored = httpConnectUtils.saveHomeWorkAudioRecored(h5ComRecordBaiduRestActivity.this, usr_id,
                data_orgn_id, out_time, avgGrade,
                audios, mp3FileNames, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        LogUtils.e("repuestSaveHomeWorkAudioRecored : " + responseString);
                        uiUtils.closeProgressDialog(mDialog);
                        String[] res = responseString.split(",");
                        if (res != null && res.length >= 2) {
                            bt_recordH5Re.setClickable(false);
                            bt_playH5Re.setClickable(false);
                            faceView_grad.setClickable(false);
                            bt_moH5Re.setClickable(false);
                            attv_pagesH5Re.setClickable(false);
                            if (commonUtils.isNumeric(res[0])) {
                                new h5ComRecordBaiduRestActivity.jsConect().transPoint(res[0]);
                            } else {
                                new h5ComRecordBaiduRestActivity.jsConect().transPoint(String.valueOf(10));
                            }
                        } else {
                            Toast.makeText(h5ComRecordBaiduRestActivity.this, "录音保存错误", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                        uiUtils.closeProgressDialog(mDialog);
                        Toast.makeText(h5ComRecordBaiduRestActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        uiUtils.closeProgressDialog(mDialog);
                        Toast.makeText(h5ComRecordBaiduRestActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Courses share under a course record type instead of the data type; the progress dialog
     * closes on a network error, and success stores shareRcs and calls showShare again to open the
     * share sheet.
     */
    private void repuestGetShareRcs(String data_type, Integer share_type, String data_id,
                                    String homework_id, String usr_id) {
        String shareData_type = data_type;//资源类型
        if (isCourse) {
            if (!"CUSTRCD".equals(this.data_type)) {
                shareData_type = "PGHCOURSE_BOOK_RECORD";
            } else {
                shareData_type = "PGHCOURSE_RECORD";
            }
        }
        mDialog = uiUtils.showProgressDialog("正在加载，请稍候...", this, mDialog);
        if (!httpConnectUtils.isOpenNetwork(this)) {
            uiUtils.closeProgressDialog(mDialog);
            Toast.makeText(h5ComRecordBaiduRestActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        repuestGetShareRcs = httpConnectUtils.getShareRcs(h5ComRecordBaiduRestActivity.this, shareData_type,
                share_type, data_id, homework_id, usr_id,
                new NewJsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject jsontext, JSONObject jsonObject) {
                        uiUtils.closeProgressDialog(mDialog);
                        LogUtils.e("repuestGetUserInfo   " + jsonObject.toString());
                        try {
                            int resultCode = jsonObject.getInt("resultCode");
                            if (resultCode == 0) {
                                String getShareRcs = jsonObject.toString();
                                LogUtils.e("repuestGetShareRcs  " + getShareRcs);
                                shareRcs = JsonUtils.objectFromJson(getShareRcs, GetShareRcs.class);
                                showShare();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNewFailure(int statusCode, Header[] headers, JSONObject errorResponse,
                                             JSONArray errResponseArray, String errResponseString, Throwable throwable) {
                        super.onNewFailure(statusCode, headers, errorResponse, errResponseArray, errResponseString, throwable);
                        uiUtils.closeProgressDialog(mDialog);
                        Toast.makeText(h5ComRecordBaiduRestActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Cancels every pending request and releases the recording player when the activity leaves the
     * screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (null != repuestSaveAudioRecored) {
            repuestSaveAudioRecored.cancel(true);
        }
        if (null != repuestSaveHomeWorkAudioRecored) {
            repuestSaveHomeWorkAudioRecored.cancel(true);
        }
        if (null != repuestGetShareRcs) {
            repuestGetShareRcs.cancel(true);
            uiUtils.closeProgressDialog(mDialog);
        }

        if (null != repuestUploadSingleFile) {
            repuestUploadSingleFile.cancel(true);
        }

        if (null != mPlayer) {
            mPlayer.release();
        }
    }

    /**
     * The flag is ignored; only the recording panel is shown.
     */
    private void startRecordAndPlaying(boolean ifRecording) {
        relay_popReing.setVisibility(View.VISIBLE);
    }

    private void stopRecordAndPlaying() {
        relay_popReing.setVisibility(View.GONE);
    }

    /**
     * x where the current touch went down, compared on release to detect a swipe.
     */
    float downX = 0;

    // 左右滑动翻页，滑动时逐渐加深遮罩
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Swipes change pages only when not recording and with more than one page: more than 200
        // pixels right goes back, more than 200 left goes forward. Each move of over 10 pixels
        // darkens the overlay by 0.05, e.g. 12 such moves give 0.6. Returning false lets the
        // WebView handle the touch too.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (NowSataus != Status.RECORDING && durationList.size() > 1) {
                    downX = event.getX();
                    amount = downX;
                    alpha = (float) 0;
                    rl_webtransH5Re.setVisibility(View.VISIBLE);
                    rl_webtransH5Re.setAlpha((float) 0);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (NowSataus != Status.RECORDING && durationList.size() > 1) {
                    amount = 0;
                    alpha = (float) 0;
                    float upX = event.getX();
                    rl_webtransH5Re.setVisibility(View.GONE);
                    if (upX - downX > 200) {
                        beforePage();
                    }
                    if (upX - downX < -200) {
                        nextPage();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (NowSataus != Status.RECORDING && durationList.size() > 1) {
                    float x1 = event.getX();
                    if (Math.abs(x1 - amount) > 10) {
                        alpha = (float) (alpha + 0.05);
                        amount = x1;
                    }
                    Message msg = new Message();
                    msg.obj = alpha;
                    alphaHandler.sendMessage(msg);
                }
                break;
        }
        return false;
    }

    /**
     * amount is the x of the last counted move; alpha is the overlay darkness sent to
     * alphaHandler.
     */
    float amount;
    float alpha;
    /**
     * Caps the overlay alpha at 0.8.
     */
    Handler alphaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            float al = Float.parseFloat(String.valueOf(msg.obj)) > 0.8 ? (float) 0.8 : Float.parseFloat(String.valueOf(msg.obj));
            rl_webtransH5Re.setAlpha(al);
        }
    };

    /**
     * Fades the overlay from 1 to 0 over one second and hides it when the value reaches 0.
     */
    private void startPropertyAnim() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(rl_webtransH5Re, "alpha", 1f, 0.5f, 0.1f, 0f);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                if ((float) animation.getAnimatedValue() == 0) {
                    rl_webtransH5Re.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }

    /**
     * One Toast is reused, so a new message replaces the shown one instead of queueing.
     */
    public void showToast(String text) {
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

    /**
     * Back goes through the same exit check as the close button.
     */
    @Override
    public void onBackPressed() {
        tofinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While recording, the back key is consumed here, so onBackPressed is not reached.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (NowSataus == Status.RECORDING) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * "playOver" restores the play button after 5 ms; "nextOne" closes the activity.
     */
    @Subscribe
    public void onMessage(final EventBusYuYinBean bean) {
        if (bean != null) {
            if ("playOver".equals(bean.result)) {
                Message msg;

                msg = playHandler.obtainMessage();
                msg.what = 1221;
                msg.obj = "playOver";
                playHandler.sendMessageDelayed(msg, 5);

            }

            if ("nextOne".equals(bean.result)) {
                finish();
            }
        }
    }


    /**
     * 1003 closes; 1004, 1005 and 1006 share to WeChat, WeChat Moments and QQ.
     */
    @Subscribe
    public void onMessage(final WeiXinLogin bean) {
        if (bean != null) {
            if (bean.code.equals("1003")) {
                finish();
            } else if (bean.code.equals("1004")) {

                shareType = Wechat.NAME;
                showShare();
            } else if (bean.code.equals("1005")) {
                shareType = WechatMoments.NAME;
                showShare();
            } else if (bean.code.equals("1006")) {
                shareType = QQ.NAME;
                showShare();
            }
        }
    }

    /**
     * 播放
     */
    private void playMp3(String s) {
        // Prepares asynchronously and starts only if the activity is not finishing; completion
        // restores the play button through playHandler.
        try {
            mPlayer = new MediaPlayer();
            mPlayer.reset();
            mPlayer.setDataSource(s);
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (!h5ComRecordBaiduRestActivity.this.isFinishing()) {
                        mPlayer.start();
                    } else {
                        mPlayer.release();
                    }
                }
            });

            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playHandler.sendEmptyMessage(1221);
                }
            });
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 1201 returns the status to IDLE and refreshes; 1221 only restores the play button and
     * refreshes, because mTimerDownTask resets the status when its countdown ends.
     */
    Handler playHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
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

    /**
     * Stops the recorder and all playback and timers, disables JavaScript and destroys the WebView
     * after detaching it, and stops the study timer. The page lists are set to null so that a late
     * recognition result is dropped by regHandler.
     */
    @Override
    protected void onDestroy() {

        try {
            recordUtils.stopRecording();
        } catch (Exception e) {
            e.printStackTrace();
        }
        resetPagePlayer();
        if (null != webView) {
            webView.getSettings().setJavaScriptEnabled(false);
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        mHandler.removeCallbacks(studyTimerTask);

        durationList = null;
        actDurationList = null;
        contentcombinList = null;
        markScoreList = null;
        recordedFileList = null;
        pageTvList = null;
        reHtmlList = null;
        reMp3FileName = null;

        if (null != mPlayer1) {
            mPlayer1.stop();
            mPlayer1.release();
            mPlayer1 = null;
        }
        super.onDestroy();
    }

    // type 0 收起结果框，其他 弹出结果框
    private void setLeftViewVisibleGone(View view, int type) {
        // Ignored while recording. Type 0 slides the panel out and re-enables the main area. Any
        // other type marks the page's result as seen, plays a tone, hides the next-page arrow on
        // the last page and slides the panel in, unless it is already visible.
        if (recordState != 1) {
            if (type == 0) {
                CClilay_mainH5Re.setChildClickable(true);
                view.setAnimation(AnimationUtil.moveToViewBottom());
                view.setVisibility(View.GONE);
            } else {
                nissd.put(NowPlayPage, true);
                if (view.getVisibility() == View.VISIBLE) {
                    return;
                }
                payMapToast("luyinsanhua.mp3", 2);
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

    /**
     * 播放assets中的提示音，tag为1时播放完开始录音
     */
    public void payMapToast(String s, final int tag) {
        // Plays an asset sound; tag 1 starts recordAction when the sound completes, so if the
        // asset cannot be opened, recording does not start.
        try {
            mPlayer1 = new MediaPlayer();
            mPlayer1.reset();
            assetManager = getAssets();
            AssetFileDescriptor descriptor = assetManager.openFd(s);
            mPlayer1.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            mPlayer1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (!h5ComRecordBaiduRestActivity.this.isFinishing()) {
                        mPlayer1.start();
                    } else {
                        mPlayer1.release();
                    }
                }
            });
            mPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (tag == 1) {
                        recordAction();
                    }
                }
            });
            mPlayer1.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Integer formula, e.g. (2, 10) gives 2 × 10 × 8000 / 1600 = 100; a second argument of 0
     * throws ArithmeticException.
     */
    public static int getSleepDelta(int i, int i1) {
        return i * 10 * 8000 / (i1 * 160);
    }

    @Override
    protected int setChildView() {
        return R.layout.h5_common_record;
    }

    /**
     * Adds one second and reschedules itself until onDestroy removes it.
     */
    Runnable studyTimerTask = new Runnable() {

        @Override
        public void run() {
            studyTime++;
            mHandler.postDelayed(studyTimerTask, 1000);
        }

    };

    Runnable initViewStatus = new Runnable() {
        @Override
        public void run() {
            updateViewStatus();
        }
    };


    /**
     * Refreshes the volume icon and reschedules itself until resetPagePlayer or stopRecorderAction
     * removes it.
     */
    private Runnable mPollTask = new Runnable() {
        @Override
        public void run() {
            updateVolume(amp);
            mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        }
    };

    /**
     * Stops silently if recording already ended; otherwise counts one second. Zero runs the full
     * stop path, e.g. an allowance of 14 stops after 14 ticks with allActualTime at 15.
     */
    private Runnable mTimerTask = new Runnable() {
        @Override
        public void run() {
            if (NowSataus != h5ComRecordBaiduRestActivity.Status.RECORDING) {
                return;
            }
            allActualTime++;
            if ("CUSTRCD".equals(data_type)) {
                recordAllTime--;
            } else {
                recordAllTime--;
            }
            if (recordAllTime == 0) {
                NowSataus = h5ComRecordBaiduRestActivity.Status.IDLE;
                recordState = 0;
                bt_recordH5Re.setSelected(false);

                stopRecorderAction();
                stopRecordAndPlaying();

                return;
            } else {
                //倒计时
                updateCountDownView(recordAllTime);
                mHandler.postDelayed(mTimerTask, 1000);
            }
        }
    };

    /**
     * Counts the playback down and stops once the status leaves PLAYING. At zero it returns to
     * IDLE, shows zero time and moves guide step 5 to step 6.
     */
    private Runnable mTimerDownTask = new Runnable() {
        @Override
        public void run() {
            if (NowSataus != h5ComRecordBaiduRestActivity.Status.PLAYING) {
                mHandler.removeCallbacks(mTimerDownTask);
                return;
            }
            if (tempAllTime > 0) {
                tempAllTime--;
            }
            if (tempAllTime == 0) {
                NowSataus = h5ComRecordBaiduRestActivity.Status.IDLE;
                tv_timeH5Re.setText(" 00:00");
                updateViewStatus();
                if (wak == 5) {
                    wak++;
                    toRwYd();
                }

                return;
            } else {
                updateCountDownView(tempAllTime);
                mHandler.postDelayed(mTimerDownTask, 1000);
            }
        }
    };

    // 原声播放倒计时
    private Runnable rTimerTask = new Runnable() {
        // Counts the original audio down each second and tells the page to stop when the status
        // changes or the count reaches zero.
        @Override
        public void run() {
            LogUtils.e("原声倒计时器 " + moAllTime);
            if (NowSataus != h5ComRecordBaiduRestActivity.Status.ORGPLAYING) {
                webView.loadUrl("javascript:stopCurPaly()");
                mHandler.removeCallbacks(rTimerTask);
                return;
            }
            moAllTime--;
            if (moAllTime <= 0) {
                NowSataus = h5ComRecordBaiduRestActivity.Status.IDLE;
                bt_moH5Re.setImageResource(R.drawable.ic_laba);
                webView.loadUrl("javascript:stopCurPaly()");
                updateViewStatus();
                mHandler.removeCallbacks(rTimerTask);
                return;
            }
            mHandler.postDelayed(rTimerTask, 1000);
        }
    };

    /**
     * Shows streamed recognition text from fastjson "payload" messages. A result whose time is not
     * -1 is final and is appended with a newline; any other result is shown after the finals so
     * far, e.g. final "hello" then partial "wor" shows "hello\nwor".
     */
    private class MyHandler extends Handler {
        StringBuilder fullResult = new StringBuilder();
        private final WeakReference<h5ComRecordBaiduRestActivity> mActivity;

        public MyHandler(h5ComRecordBaiduRestActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        public void clearResult() {
            fullResult = new StringBuilder();
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.obj == null) {
                return;
            }
            String obj = (String) msg.obj;
            if (!obj.equals("")) {
                com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(obj);
                if (object.containsKey("payload")) {
                    String result = object.getJSONObject("payload").getString("result");
                    String text;
                    if (object.getJSONObject("payload").getIntValue("time") != -1) {
                        fullResult.append(result);
                        text = fullResult.toString();
                        fullResult.append("\n");
                    } else {
                        text = fullResult.toString() + result;
                    }
                    Toast.makeText(h5ComRecordBaiduRestActivity.this, text, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Passes a click on only if more than 1100 ms passed since the last one passed, e.g. clicks at
     * 0 and 800 ms keep only the first. lastClickTime starts at 0, so the first click always
     * passes.
     */
    private abstract class NoDoubleClickListener implements View.OnClickListener {
        public static final int MIN_CLICK_DELAY_TIME = 1100;
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
        }

        public void onNoDoubleClick(View v) {
        }
    }

}

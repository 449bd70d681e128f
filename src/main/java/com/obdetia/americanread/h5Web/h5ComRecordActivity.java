/*
 * Runs a page-by-page read-aloud recording screen beside a local H5 book or custom-recording page
 * shown in a WebView. The page script reports its pages through the "android" bridge, and that
 * report fills parallel per-page lists read at NowPlayPage - 1. A take starts after a cue sound
 * and runs either through the cloud assessment engine on one worker thread or through Mp3Recorder
 * plus a speech-recognition request; results become "page;;score;;level;;html" strings cached per
 * page. Book takes in normal mode are encoded and uploaded per page, and saving hands the reply to
 * transPoint. Timers and handlers share the static NowSataus on the main thread.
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
import android.os.SystemClock;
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
import com.chivox.aiengine.AudioSrc;
import com.chivox.aiengine.Engine;
import com.chivox.aiengine.EvalResult;
import com.chivox.aiengine.EvalResultListener;
import com.chivox.aiengine.GlobalCfg;
import com.chivox.aiengine.RetValue;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obdetia.americanread.R;
import com.obdetia.americanread.RazChinaApplication;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.record.BaiduRestApi;
import com.obdetia.americanread.common.record.Mp3Recorder;
import com.obdetia.americanread.common.record.Mp3RecorderNew;
import com.obdetia.americanread.common.record.PcmToWav;
import com.obdetia.americanread.common.record.csreg.AIEngineHelper;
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
import com.obdetia.americanread.model.bean.CSPredResultBean;
import com.obdetia.americanread.model.bean.CSSentResultBean;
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
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that pairs a WebView page with recording, playback and save controls. It also receives
 * volume callbacks from Mp3Recorder and touch events from the WebView.
 *
 * Activity for recording a book page by page next to an H5 page shown in a WebView. NowPlayPage
 * counts from 1, while the per-page lists are read at NowPlayPage - 1.
 */
public class h5ComRecordActivity extends BaseActivity implements View.OnClickListener,
        Mp3Recorder.VoiceValueChangeListener, View.OnTouchListener {
    /**
     * Static, so it is shared by every instance of this screen. Each timer Runnable checks it on
     * every tick and stops itself once the state it serves has ended; initPagesDate, page turns
     * and the stop paths set it back to IDLE.
     */
    static Status NowSataus = Status.IDLE;
    /**
     * Holds the one file sent by the next single-page upload; the stop paths and encodeHanler
     * replace it with a fresh wrapper around the newest MP3 before calling
     * repuestUploadSingleFile.
     */
    NML_H5_AudioFileParam VoiceMp3FileList;
    private String audio;
    /**
     * Parsed from the "rscmsg" extra in getInputParms and passed on unchanged to the course result
     * screen.
     */
    private H5PostData bean;
    private String book_level;
    private SimpleDraweeView bt_moH5Re;
    private Button bt_playH5Re;
    private String data_id;
    private String data_logo;
    private String data_name;
    private String data_orgn_id;
    private String data_orgn_type;
    private String data_type;//判断是否是普通录音
    private String doType; //操作类型，如RECORD
    private boolean isCourse;
    private boolean isFirstIn;//是否第一次进入

    private String ishomework;//判断是否是作业
    private int islook;
    private String itmType; //组件类别
    private String itm_cust;
    private String jsonBasepath;
    private JSONObject jsonWord;
    /**
     * Built from the stored key-time preference in onCreate; when it carries a point list,
     * getAssessPoint uses that list instead of the fixed score bands.
     */
    private KeyTimeBean keyTimeBean;
    /**
     * Created in loadH5Uri, so every post to it must come after onCreate has run that method; the
     * countdown, volume poll and study timers all run through it.
     */
    private Handler mHandler;
    /**
     * Seconds left for the page's reference audio; playOrgAudio sets it to the page duration plus
     * one and rTimerTask counts it down once per second.
     */
    int moAllTime;
    /**
     * Request parameters for getSticRes, rebuilt on each onResume.
     */
    HashMap<String, String> params;
    private String reIsLook;
    /**
     * Handle of the latest request started by getSticRes or by a page upload; each call overwrites
     * it, so onStop can only cancel the most recent of them.
     */
    private RequestHandle repuestUploadSingleFile;
    private RelativeLayout rl_webtransH5Re;

    private float scaling;//放大倍率
    /**
     * Set when a recognition request starts and cleared by each result handler; while it is set,
     * updateViewStatus shows a loading animation on shibiePager instead of that page's grade.
     */
    boolean shibieIng;//是否正在识别
    private String single;
    /**
     * Seconds left in playback of the user's own recording, loaded from actDurationList for the
     * current page in startPlayRecord and counted down by mTimerDownTask.
     */
    int tempAllTime;
    private TextView tv_timeH5Re;
    private String usr_id;
    /**
     * Current step of the guided walkthrough: 0 means not started, 1 to 9 select the highlight
     * built by toRwYd, and updateViewStatus starts it at 1 when ywydState is non-zero.
     */
    private int wak;
    private WebView webView;
    private int ywydState; //为0时才显示首次提示

    private boolean isVoiceRe = true;//是不是语音录音
    LinkedList<String> contentcombinList = new LinkedList<String>(); // 合并后的内容
    /**
     * recordedFileList, contentcombinList and the other per-page lists are kept the same length by
     * initPagesDate; a null entry in recordedFileList marks a page that has no take yet.
     */
    LinkedList<File> recordedFileList = new LinkedList();
    /**
     * 1-based page on screen; beforePage, nextPage and goToPage change it, and each of them also
     * resets the players and refreshes the controls.
     */
    Integer NowPlayPage = 1;


    boolean ifRecordedOver = false;// 是否全部录音完毕
    /**
     * Word-count limit for strict matching: a page text with at most this many words must match
     * each recognised word at the same position, while longer texts accept a word found anywhere
     * in any candidate.
     */
    private int soundmodelcot = 1;
    /**
     * Wraps updateViewStatus so handlers and worker threads can post it to mHandler and have the
     * refresh run on the main thread.
     */
    Runnable initViewStatus = new Runnable() {
        @Override
        public void run() {
            h5ComRecordActivity.this.updateViewStatus();
        }
    };

    /**
     * 状态 空闲 暂停 播放中 播放原音中 录音中
     */
    public enum Status {
        IDLE,
        PAUSE,
        PLAYING,
        ORGPLAYING,
        RECORDING
    }

    /**
     * Main-thread handler for recognition outcomes: 2999 carries per-word scores, 3000 a
     * recognition-service reply and 3001 a failure. Each branch clears shibieIng and, unless the
     * service reply is empty, ends by building "page;;score;;level;;html" for
     * responseVoiceRecognition.
     */
    Handler regHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Returns once onDestroy has nulled the lists, so a reply arriving after the screen
            // closed changes nothing.
            if (h5ComRecordActivity.this.contentcombinList == null) {
                return;
            }
            int what = message.what;
            String html = "";
            if (what == 2999) {
                // word scores delivered by the local assessment engine
                h5ComRecordActivity.this.shibieIng = false;
                Bundle data = message.getData();
                // arg2 carries the 1-based page and arg1 the percentage score computed by the
                // sender.
                int page = message.arg2;
                data.getStringArrayList("wordList");
                ArrayList<String> wordScores = data.getStringArrayList("wordScoreList");
                // The page text is stripped of breaks, quotes and punctuation, with "." and
                // brackets turned into spaces, then split on single spaces. Example: "Hi, Tom."
                // becomes "Hi Tom " after the replacements, trims to "Hi Tom" and splits into
                // ["Hi", "Tom"].
                String[] words = h5ComRecordActivity.this.contentcombinList.get(page - 1).replace("<br/>", "")
                        .replace("<br>", "").replace("\u201c", "").replace("\u201d", "").replace(",", "")
                        .replace("?", "").replace("!", "").replace(".", " ").replace("\r\n", " ").replace("  ", " ")
                        .replace("(", " ").replace(")", " ").trim().replace("-", "").replace("\u2019", "")
                        .replace("\"", "").split(" ");
                for (int i = 0; i < words.length; i++) {
                    // Words beyond the end of the score list count as 0. A score of 50 or more
                    // colours the word green and anything lower red; for example scores ["80",
                    // "30"] over ["Hi", "Tom"] give a green "Hi" and a red "Tom".
                    int score = i < wordScores.size() ? Integer.parseInt(wordScores.get(i)) : 0;
                    if (score >= 50) {
                        html = html + h5ComRecordActivity.this.merge("<font  color='green'  size='15'>888</font>&nbsp;&nbsp;",
                                words[i]);
                    } else {
                        html = html + h5ComRecordActivity.this.merge("<font color='red' size='15'>888</font>&nbsp;&nbsp;",
                                words[i]);
                    }
                }
                // Example: page 2 with arg1 66 and the default bands gives "2;;66;;2;;<html>", and
                // splitting on ";;" yields the four parts responseVoiceRecognition reads.
                String response = page + ";;" + String.valueOf(message.arg1) + ";;"
                        + String.valueOf(h5ComRecordActivity.this.getAssessPoint(message.arg1).intValue()) + ";;" + html;
                h5ComRecordActivity.this.responseVoiceRecognition(response.split(";;"), response);
            } else if (what == 3000) {
                // recognition result returned by the Baidu speech service
                h5ComRecordActivity.this.shibieIng = false;
                new Bundle();
                Bundle data = message.getData();
                String regResult = data.getString("regResult");
                // An empty reply ends here with a toast; no result is stored, so the page keeps
                // whatever grade it had.
                if ("".equals(regResult)) {
                    Toast.makeText(h5ComRecordActivity.this, "当前网速有点慢,识别失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The page number comes from the reply bundle rather than NowPlayPage, so a reply
                // for a page the user has already left still lands on its own page.
                int page = data.getInt("page");
                String original = h5ComRecordActivity.this.contentcombinList.get(page - 1);
                if (!commonUtils.isEmpty(regResult)) {
                    // Only err_no 0 is scored; token expiry (3302) and other errors fall back to
                    // the page text with score 0 and level 0.
                    BaiduRegBean regBean = JsonUtils.objectFromJson(regResult, BaiduRegBean.class);
                    String response;
                    if (regBean.getErr_no() == 0) {
                        List<String> result = regBean.getResult();
                        // A reply without candidates is treated as the single word "a", so the
                        // matching loops below still run over one candidate.
                        if (result == null) {
                            result = new ArrayList<>();
                            result.add("a");
                        }
                        // Each candidate is lowercased, stripped of commas and dots and appended
                        // to shibieresult with a " <br> " separator.
                        String recognizedText = "";
                        for (String candidate : result) {
                            recognizedText = recognizedText
                                    + candidate.toLowerCase().replace(",", "").replace(".", "").trim() + " <br> ";
                            h5ComRecordActivity.this.shibieresult = h5ComRecordActivity.this.shibieresult
                                    + candidate.toLowerCase().replace(",", "").replace(".", "").trim() + " <br> ";
                        }
                        // Counts page words found in the candidates; divided by the page's word
                        // count below to give the percentage.
                        Integer matchCount = 0;
                        // Same clean-up as the 2999 branch except that "." is deleted rather than
                        // turned into a space, so "Hi.Tom" becomes the single word "HiTom" here.
                        String normalized = original.replace("<br/>", "").replace("<br>", "").replace("\u201c", "")
                                .replace("\u201d", "").replace(",", "").replace("?", "").replace("!", "")
                                .replace("\r\n", " ").replace("  ", " ").replace("(", " ").replace(")", " ")
                                .replace(".", "").trim().replace("-", "").replace("\u2019", "").replace("\"", "");
                        String[] words = normalized.split(" ");
                        String flags = "";
                        int wordIndex = 0;
                        for (String rawWord : words) {
                            String word = rawWord.toLowerCase().replace(".", "").replace(",", "").trim();
                            // alternative spellings of the word, written as "-alt1-alt2-"
                            String alternates;
                            // jsonWord maps a lowercased word to its accepted alternatives written
                            // as "-alt-"; a word with no entry makes getString throw and leaves
                            // alternates empty.
                            if (h5ComRecordActivity.this.jsonWord != null) {
                                try {
                                    alternates = h5ComRecordActivity.this.jsonWord.getString(word);
                                } catch (JSONException e) {
                                    alternates = "";
                                }
                            } else {
                                alternates = "";
                            }
                            // An empty entry is normalised to "" so the contains checks below work
                            // on a string; a non-empty one is logged.
                            if (commonUtils.isEmpty(alternates)) {
                                alternates = "";
                            } else {
                                LogUtils.e("tihz  " + alternates);
                            }
                            boolean matched = false;
                            // Example for the strict branch: the one-word page "cat" against the
                            // candidate "the cat" fails, because position 0 holds "the"; in the
                            // loose branch any candidate word equal to "cat" would match.
                            if (words.length <= h5ComRecordActivity.this.soundmodelcot) {
                                // short text: compare word by word at the same position
                                for (String candidate : result) {
                                    String[] candidateWords = candidate.toLowerCase().replace(",", "").replace(".", "")
                                            .trim().split(" ");
                                    // The length check keeps candidateWords[wordIndex] in range;
                                    // an alternates entry such as "-kat-" lets the candidate word
                                    // "kat" count as a match for "cat".
                                    if (candidateWords.length >= wordIndex + 1
                                            && (candidateWords[wordIndex].equals(word)
                                            || alternates.contains("-" + candidateWords[wordIndex].trim() + "-"))) {
                                        matched = true;
                                        break;
                                    }
                                }
                                // wordIndex moves with each page word, pairing page word i with
                                // candidate word i in every candidate.
                                wordIndex++;
                            } else {
                                // Loose branch: the inner break only leaves the current candidate,
                                // so later candidates are still scanned, but matched stays true
                                // once set.
                                for (String candidate : result) {
                                    for (String candidateWord : candidate.toLowerCase().replace(",", "").replace(".", "")
                                            .trim().split(" ")) {
                                        if (candidateWord.equals(word)
                                                || alternates.contains("-" + candidateWord.trim() + "-")) {
                                            matched = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            // flags records 1 or 0 per page word in order, so flag i belongs to
                            // words[i] when the HTML is built below.
                            if (matched) {
                                flags = flags + "1,";
                                matchCount = matchCount.intValue() + 1;
                            } else {
                                flags = flags + "0,";
                            }
                        }
                        // Drops the trailing comma; for example "1,0,1," becomes "1,0,1".
                        String trimmedFlags = flags.length() > 1 ? flags.substring(0, flags.length() - 1) : flags;
                        // Example: 2 of 3 words matched gives 66.66…, truncated to 66 below, which
                        // the default bands map to level 2.
                        double percent = (double) matchCount.intValue() / normalized.split(" ").length * 100.0;
                        String[] flagList = trimmedFlags.split(",");
                        int flagIndex = 0;
                        // Builds the coloured HTML from the flags: green for matched words and red
                        // for the rest, each followed by two non-breaking spaces.
                        for (String flag : flagList) {
                            if ("1".equals(flag)) {
                                LogUtils.e("htmlStrgreen <font  color='green'  size='15'>888</font>&nbsp;&nbsp;   orgcntsplit[hi]  "
                                        + words[flagIndex]);
                                html = html + h5ComRecordActivity.this.merge("<font  color='green'  size='15'>888</font>&nbsp;&nbsp;",
                                        words[flagIndex]);
                            } else {
                                LogUtils.e("htmlStrgreen <font  color='green'  size='15'>888</font>&nbsp;&nbsp;   orgcntsplit[hi]  "
                                        + words[flagIndex]);
                                html = html + h5ComRecordActivity.this.merge("<font color='red' size='15'>888</font>&nbsp;&nbsp;",
                                        words[flagIndex]);
                            }
                            flagIndex++;
                        }
                        int score = (int) percent;
                        Integer point = h5ComRecordActivity.this.getAssessPoint(score);
                        response = page + ";;" + String.valueOf(score) + ";;" + String.valueOf(point.intValue()) + ";;" + html;
                    } else if (regBean.getErr_no() == 3302) {
                        // token expired: clear it so that a new one is requested
                        BaiduRestApi.setTokenId("");
                        // The page's raw text is returned with score 0 and level 0, so the panel
                        // shows the original words uncoloured.
                        response = page + ";;0;;0;;" + original;
                    } else {
                        response = page + ";;0;;0;;" + original;
                    }
                    h5ComRecordActivity.this.responseVoiceRecognition(response.split(";;"), response);
                }
            } else if (message.what == 3001) {
                // recognition failed
                h5ComRecordActivity.this.shibieIng = false;
                // obj carries the 1-based page as an Integer; a page of 0 or less falls back to an
                // empty html part.
                int page = (Integer) message.obj;
                String response = page + ";;0;;0;;"
                        + (page > 0 ? h5ComRecordActivity.this.contentcombinList.get(page - 1) : html);
                h5ComRecordActivity.this.responseVoiceRecognition(response.split(";;"), response);
            }
        }
    };
    /**
     * Main-thread handler for playback events: 1201 forces IDLE when the custom page's own audio
     * starts, 1221 restores the play button after playback ends or a player is released, and 1300
     * runs recordOver(1) at the end of the assessment-engine stop path.
     */
    Handler playHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (h5ComRecordActivity.this.contentcombinList == null) {
                return;
            }
            if (message.what == 1201) {
                // Only 1201 resets NowSataus; after 1221 the state is left to mTimerDownTask,
                // which sets IDLE when its countdown reaches zero.
                h5ComRecordActivity.NowSataus = Status.IDLE;
                h5ComRecordActivity.this.bt_playH5Re.setEnabled(true);
                h5ComRecordActivity.this.bt_playH5Re.setBackgroundResource(R.drawable.h5_record_play);
                h5ComRecordActivity.this.updateViewStatus();
            } else if (message.what == 1221) {
                h5ComRecordActivity.this.bt_playH5Re.setBackgroundResource(R.drawable.h5_record_play);
                h5ComRecordActivity.this.bt_playH5Re.setEnabled(true);
                h5ComRecordActivity.this.updateViewStatus();
            } else if (message.what == 1300) {
                h5ComRecordActivity.this.recordOver(1);
            }
        }
    };
    /**
     * Playback countdown, one tick per second; it stops without changes as soon as NowSataus is no
     * longer PLAYING. At zero it shows 00:00 and sets IDLE, and if the walkthrough waits at step 5
     * (play your recording) it moves on to step 6.
     */
    private Runnable mTimerDownTask = new Runnable() {
        @Override
        public void run() {
            if (h5ComRecordActivity.NowSataus != Status.PLAYING) {
                h5ComRecordActivity.this.mHandler.removeCallbacks(h5ComRecordActivity.this.mTimerDownTask);
                return;
            }
            // When tempAllTime starts at 0 the count is not lowered, so the next check ends
            // playback state on the first tick.
            if (h5ComRecordActivity.this.tempAllTime > 0) {
                h5ComRecordActivity.this.tempAllTime--;
            }
            if (h5ComRecordActivity.this.tempAllTime == 0) {
                h5ComRecordActivity.NowSataus = Status.IDLE;
                h5ComRecordActivity.this.tv_timeH5Re.setText(" 00:00");
                h5ComRecordActivity.this.updateViewStatus();
                if (h5ComRecordActivity.this.wak == 5) {
                    h5ComRecordActivity.this.wak++;
                    h5ComRecordActivity.this.toRwYd();
                }
                return;
            }
            h5ComRecordActivity.this.updateCountDownView(h5ComRecordActivity.this.tempAllTime);
            h5ComRecordActivity.this.mHandler.postDelayed(h5ComRecordActivity.this.mTimerDownTask, 1000L);
        }
    };
    /**
     * Reference-audio countdown: each tick lowers moAllTime; when it reaches 0, or when another
     * action has moved NowSataus off ORGPLAYING, it tells the page script to stop and stops
     * ticking.
     */
    private Runnable rTimerTask = new Runnable() {
        @Override
        public void run() {
            LogUtils.e("原声倒计时器 " + h5ComRecordActivity.this.moAllTime);
            if (h5ComRecordActivity.NowSataus != Status.ORGPLAYING) {
                h5ComRecordActivity.this.webView.loadUrl("javascript:stopCurPaly()");
                h5ComRecordActivity.this.mHandler.removeCallbacks(h5ComRecordActivity.this.rTimerTask);
                return;
            }
            h5ComRecordActivity.this.moAllTime--;
            if (h5ComRecordActivity.this.moAllTime <= 0) {
                h5ComRecordActivity.NowSataus = Status.IDLE;
                h5ComRecordActivity.this.bt_moH5Re.setImageResource(R.drawable.ic_laba);
                h5ComRecordActivity.this.webView.loadUrl("javascript:stopCurPaly()");
                h5ComRecordActivity.this.updateViewStatus();
                h5ComRecordActivity.this.mHandler.removeCallbacks(h5ComRecordActivity.this.rTimerTask);
                return;
            }
            h5ComRecordActivity.this.mHandler.postDelayed(h5ComRecordActivity.this.rTimerTask, 1000L);
        }
    };
    /**
     * X position of the last ACTION_DOWN, compared with the ACTION_UP position to decide a page
     * swipe.
     */
    float downX = 0.0F;
    /**
     * Sets the swipe overlay's alpha from the message, capped at 0.8; onTouch adds 0.05 for every
     * step of more than 10 px, so for example 1.05 is shown as 0.8.
     */
    Handler alphaHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            float alpha = Float.parseFloat(String.valueOf(message.obj)) > 0.8 ? 0.8F
                    : Float.parseFloat(String.valueOf(message.obj));
            h5ComRecordActivity.this.rl_webtransH5Re.setAlpha(alpha);
        }
    };
    /**
     * Accumulates recognised text from the recognition service; doRecognitionResult overwrites it
     * with its own input.
     */
    String shibieresult = "";
    /**
     * resultReg and resultAry carry the latest assessment-engine result from the callback thread
     * to the runOnUiThread block that shows it.
     */
    String resultReg = "";
    /**
     * Receives results of encodePcm with ifCustom true: on 1001 it stores the MP3 at filePage - 1
     * and refreshes the controls, without uploading.
     */
    Handler encodeCustHanler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (h5ComRecordActivity.this.recordedFileList == null) {
                return;
            }
            if (message.what == 1001) {
                String filePath = message.getData().getString("filePath");
                File file = new File(filePath);
                int index = message.getData().getInt("filePage") - 1;
                LogUtils.e("encodeCustHanler PCM转换MP3成功  " + index + "    " + filePath);
                h5ComRecordActivity.this.recordedFileList.set(index, file);
                h5ComRecordActivity.this.mHandler.post(h5ComRecordActivity.this.initViewStatus);
            } else if (message.what == 1002) {
                LogUtils.e("PCM转换失败");
            }
        }
    };
    /**
     * Receives results of encodePcm for book pages: on 1001 it stores the MP3 at filePage - 1,
     * sets ifRecordedOver once every page has a file, refreshes the controls and uploads that
     * page.
     */
    Handler encodeHanler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (h5ComRecordActivity.this.recordedFileList == null) {
                return;
            }
            if (message.what == 1001) {
                String filePath = message.getData().getString("filePath");
                File file = new File(filePath);
                int filePage = message.getData().getInt("filePage");
                LogUtils.e("PCM转换MP3成功  " + filePath);
                h5ComRecordActivity.this.recordedFileList.set(filePage - 1, file);
                // Checking the first and last entries first skips the full scan while either end
                // still has no take.
                if (h5ComRecordActivity.this.recordedFileList.getLast() != null
                        && h5ComRecordActivity.this.recordedFileList.getFirst() != null) {
                    // every page has a recorded file
                    boolean allRecorded = true;
                    for (int index = 0; index < h5ComRecordActivity.this.recordedFileList.size(); index++) {
                        LogUtils.e((index + 1) + "页录音完了");
                        if (h5ComRecordActivity.this.recordedFileList.get(index) == null) {
                            allRecorded = false;
                            break;
                        }
                    }
                    if (allRecorded) {
                        h5ComRecordActivity.this.ifRecordedOver = true;
                    }
                }
                // Each upload wraps only the newest file, for the page it was recorded on.
                h5ComRecordActivity.this.VoiceMp3FileList = new NML_H5_AudioFileParam();
                h5ComRecordActivity.this.VoiceMp3FileList.setMp3File1(file);
                h5ComRecordActivity.this.mHandler.post(h5ComRecordActivity.this.initViewStatus);
                // filePage - 1 is the 0-based index repuestUploadSingleFile expects; it sends it
                // as page filePage.
                h5ComRecordActivity.this.repuestUploadSingleFile(h5ComRecordActivity.this.VoiceMp3FileList,
                        filePage - 1);
            } else if (message.what == 1002) {
                LogUtils.e("PCM转换失败");
            }
        }
    };

    /**
     * Order matters here: prefs and extras fill the fields that getInputParms completes, initView
     * reads data_type, isVoiceRe and islook from them, initEngine only queues engine creation on
     * workerThread, and loadH5Uri creates recordUtils and mHandler before loading the page that
     * calls back through the bridge.
     */
    @Override
    public void onCreate(Bundle arg0) {
        String rscMsg;
        super.onCreate(arg0);
        this.usr_id = sharedPref.getPrefInstance().getUsrId();
        this.scaling = uiUtils.getScaling(this);
        this.isFirstIn = sharedPref.getPrefInstance().isFirstInRecord();
        this.ywydState = getIntent().getIntExtra("ywydState", 0);
        Bundle bd = getIntent().getExtras();
        // Without extras the screen closes at once.
        if (bd == null) {
            Toast.makeText(this, "资源读取失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        rscMsg = bd.getString("rscmsg");
        this.reIsLook = bd.getString("islook");
        this.itmType = bd.getString("itmType");
        this.isVoiceRe = bd.getBoolean("isVoiceRe", true);
        String poe = sharedPref.getPrefInstance().getUsrKeyTime();
        // The key-time preference is a JSON object; besides the KeyTimeBean fields it holds a
        // "word" object of alternative spellings that seeds jsonWord until getSticRes replaces it.
        if (!"".equals(poe)) {
            this.keyTimeBean = JsonUtils.objectFromJson(poe, KeyTimeBean.class);
            try {
                this.jsonWord = (JSONObject) new JSONObject(poe).get("word");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        getInputParms(rscMsg);
        initView();
        initEngine();
        loadH5Uri();
    }

    /**
     * Refreshes the alternative-spelling table each time the screen comes to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getSticRes();
    }

    /**
     * Posts user, book and mode to mob/getSticRsc.ctl; on resultCode 0 the reply's "wordcng" text
     * is parsed into jsonWord, and a parse error leaves the old table. Without a network it only
     * shows a toast.
     */
    private void getSticRes() {
        if (httpConnectUtils.isOpenNetwork(this)) {
            this.params = new HashMap();
            this.params.put("usr_id", this.usr_id);
            this.params.put("rsc_type", "ebook");
            this.params.put("data_id", this.data_id);
            this.params.put("ishomework", this.ishomework);
            this.params.put("isrecord", this.isVoiceRe ? "1" : "0");
            this.params.put("book_level", this.book_level);
            this.repuestUploadSingleFile = httpConnectUtils.requestLoginData(this, this.params, "mob/getSticRsc.ctl", new NewJsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject, JSONObject jo) {
                    if (jo != null && jo.toString().contains("resultCode")) {
                        try {
                            if (jo.getInt("resultCode") == 0) {
                                String wordcng = jo.getString("wordcng");
                                if (wordcng != null) {
                                    h5ComRecordActivity.this.jsonWord = new JSONObject(wordcng);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                    super.onFailure(statusCode, headers, res, t);
                }
            });
            return;
        }
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills the resource fields from the rscmsg JSON. islook 1 (trial) turns voice recognition
     * off; jsonBasepath is URL-encoded so it can sit in the page's query string, and a null or
     * unencodable value becomes "".
     */
    private void getInputParms(String rscmsg) {
        if (commonUtils.isEmpty(rscmsg)) {
            Toast.makeText(this, "录音打开失败", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            this.bean = JsonUtils.objectFromJson(rscmsg, H5PostData.class);
            this.doType = this.bean.getDoType();
            this.book_level = this.bean.getBook_level();
            this.data_id = this.bean.getRsc_id();
            this.data_name = this.bean.getRsc_name();
            this.data_logo = this.bean.getRsc_logo();
            this.data_type = this.bean.getRsc_type();
            this.data_orgn_id = this.bean.getData_id();
            this.data_orgn_type = this.bean.getData_type();
            this.ishomework = this.bean.getIshomework();
            this.single = this.bean.getSingle();
            this.islook = this.bean.getIslook();
            if (this.islook == 1) {
                this.isVoiceRe = false;
            }
            this.jsonBasepath = this.bean.getJsonBasepath();
            this.itm_cust = this.bean.getItm_cust();
            this.audio = this.bean.getAudio();
            this.isCourse = this.bean.isCourse();
            if (this.jsonBasepath == null) {
                this.jsonBasepath = "";
            }
            try {
                // Example: "a/b c" is encoded as "a%2Fb+c".
                this.jsonBasepath = URLEncoder.encode(this.jsonBasepath, "utf-8");
            } catch (Exception e) {
                this.jsonBasepath = "";
            }
            // A resource without id or type shows a toast and closes.
            if (commonUtils.isEmpty(this.data_id) || commonUtils.isEmpty(this.data_type)) {
                Toast.makeText(this, "录音打开失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        if (this.islook == 1) {
            Toast.makeText(this, "只可试录音哦", Toast.LENGTH_SHORT).show();
        }
    }


    LinearLayout ll_record;//本组件录音控件
    private SimpleDraweeView faceView_gradeH5Re, faceView_volumeH5Re, faceView_record_py, faceView_close, faceView_popcloseH5Re;//按钮
    private ImageView faceView_gradeH5Re2;

    private RelativeLayout relay_popH5Re2;//提示面板

    private RelativeLayout lilay_popMainH5Re;//设置面板
    private RelativeLayout relay_titleH5Re, relay_popTitleH5Re, relay_popshowH5Re, relay_popH5Re, relay_popReing;

    private LinearLayout lilay_pageshouH5Re, ll_bjgm, ll_clnext;

    private AutoCompleteTextView attv_pagesH5Re, actv_poptitleH5Re;//autocomplete_views

    private ImageView iv_cl, iv_nextpage;//翻页
    private Button bt_recordH5Re, bt_saveH5Re;//按钮

    private TextView tv_h5showH5Re, tv_result, tv_word, tv_which_weilu, tv_sdhszd;//文字

    private ChildClickableLinearLayout CClilay_mainH5Re;//设置面板主面板
    private ImageView iv_sdorzd, iv_dl_face;

    SimpleDraweeView iv_remide;
    private RelativeLayout rl_children, rl_sdorzd;
    RelativeLayout rlLysm, rlLysm2;
    private RelativeLayout rl_dlkp, rl_count;
    private ImageView iv_children;
    private ImageView iv_closePo;

    private ScrollView sl_text;

    /**
     * Reference duration in seconds of each page, used for the record and countdown limits.
     */
    LinkedList<Integer> durationList = new LinkedList<>();
    /**
     * Seconds actually recorded for each page, set when a take stops and used as the playback
     * countdown.
     */
    LinkedList<Integer> actDurationList = new LinkedList<>();

    /**
     * Looks up every view, sizes them as design pixel values times scaling, and attaches
     * listeners. For CUSTRCD it seeds one empty page with a 180-second duration before the page
     * list arrives.
     */
    private void initView() {
        rlLysm2 = (RelativeLayout) findViewById(R.id.rl_lysm2);
        rlLysm = (RelativeLayout) findViewById(R.id.rl_lysm);
        iv_children = (ImageView) findViewById(R.id.iv_children);
        rl_children = (RelativeLayout) findViewById(R.id.rl_children);
        rl_sdorzd = (RelativeLayout) findViewById(R.id.rl_sdorzd);
        iv_sdorzd = (ImageView) findViewById(R.id.iv_sdorzd);
        // Without voice recognition the auto/manual page-turn toggle is shown; with it, the
        // recording-instructions button.
        if (!isVoiceRe) {
            rl_sdorzd.setVisibility(View.VISIBLE);

        } else {
            rlLysm.setVisibility(View.VISIBLE);

        }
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
        faceView_gradeH5Re = (SimpleDraweeView) findViewById(R.id.faceView_gradeH5Re);
        faceView_gradeH5Re2 = (ImageView) findViewById(R.id.faceView_gradeH5Re2);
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
        // The first-use reminder shows only on first entry and when no walkthrough was requested
        // (ywydState 0); when both types are known it appears only for an EBOOK in RECORD mode.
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
        // Example: with scaling 0.5 the volume bar is 38 px high and 191 px wide; the casts
        // truncate fractions.
        uiUtils.setViewHeight(faceView_volumeH5Re, (int) (scaling * 76));
        uiUtils.setViewWidth(faceView_volumeH5Re, (int) (scaling * 382));
        uiUtils.setViewLayoutMargin(sl_text, (int) (scaling * 108), 0, (int) (scaling * 88), 0);
        uiUtils.setViewLayoutMargin(ll_clnext, 0, 0, (int) (scaling * 108), 0);
        uiUtils.setViewLayoutMargin(iv_nextpage, 0, (int) (scaling * 40), 0, 0);
        uiUtils.setViewHeight(sl_text, (int) (scaling * 376));
        uiUtils.setViewLayoutMargin(faceView_volumeH5Re, 0, 0, (int) (scaling * 150), 0);

        uiUtils.setViewHeight(faceView_record_py, (int) (scaling * 77));
        uiUtils.setViewWidth(faceView_record_py, (int) (scaling * 55));
        uiUtils.setViewLayoutMargin(faceView_record_py, 0, 0, (int) (scaling * 34), 0);

        uiUtils.setViewLayoutMargin(tv_timeH5Re, (int) (scaling * 50), 0, 0, 0);


        uiUtils.setViewHeight(relay_titleH5Re, (int) (scaling * 134));
        uiUtils.setViewLayoutMargin(faceView_close, (int) (scaling * 18), (int) (scaling * 18), 0, 0);
        uiUtils.setViewHeight(faceView_close, (int) (scaling * 96));
        uiUtils.setViewWidth(faceView_close, (int) (scaling * 96));
        uiUtils.setViewHeight(attv_pagesH5Re, (int) (scaling * 104));
        uiUtils.setViewWidth(attv_pagesH5Re, (int) (scaling * 290));
        uiUtils.setViewLayoutMargin(attv_pagesH5Re, 0, 0, (int) (scaling * 30), 0);
        uiUtils.setViewHeight(bt_recordH5Re, (int) (scaling * 193));
        uiUtils.setViewWidth(bt_recordH5Re, (int) (scaling * 222));
        uiUtils.setViewHeight(bt_playH5Re, (int) (scaling * 193));
        uiUtils.setViewWidth(bt_playH5Re, (int) (scaling * 222));
        uiUtils.setViewHeight(bt_saveH5Re, (int) (scaling * 193));
        uiUtils.setViewWidth(bt_saveH5Re, (int) (scaling * 222));
        uiUtils.setViewHeight(faceView_gradeH5Re, (int) (scaling * 165));
        uiUtils.setViewWidth(faceView_gradeH5Re, (int) (scaling * 254));
        uiUtils.setViewLayoutMargin(faceView_gradeH5Re, 0, (int) (scaling * 25), 0, 0);

        uiUtils.setViewHeight(faceView_gradeH5Re2, (int) (scaling * 165));
        uiUtils.setViewWidth(faceView_gradeH5Re2, (int) (scaling * 254));
        uiUtils.setViewLayoutMargin(faceView_gradeH5Re2, 0, (int) (scaling * 25), 0, 0);
        uiUtils.setViewHeight(bt_moH5Re, (int) (scaling * 199));
        uiUtils.setViewWidth(bt_moH5Re, (int) (scaling * 232));
        uiUtils.setViewLayoutMargin(bt_moH5Re, (int) (scaling * 40), (int) (scaling * 40), 0, (int) (scaling * 40));
        uiUtils.setViewHeight(lilay_popMainH5Re, (int) (scaling * 738));
        uiUtils.setViewWidth(lilay_popMainH5Re, (int) (scaling * 1488));
        uiUtils.setViewHeight(relay_popshowH5Re, (int) (scaling * 622));
        uiUtils.setViewHeight(relay_popTitleH5Re, (int) (scaling * 116));
        uiUtils.setViewHeight(faceView_popcloseH5Re, (int) (scaling * 84));
        uiUtils.setViewWidth(faceView_popcloseH5Re, (int) (scaling * 84));
        uiUtils.setViewLayoutMargin(faceView_popcloseH5Re, (int) (scaling * 27), 0, 0, 0);
        uiUtils.setViewWidth(actv_poptitleH5Re, (int) (scaling * 160));
        uiUtils.setViewHeight(relay_popReing, (int) (scaling * 103));
        uiUtils.setViewWidth(relay_popReing, (int) (scaling * 882));

        // Homework custom recordings get a different title-bar colour.
        if (null != ishomework && "1".equals(ishomework) && "CUSTRCD".equals(data_type)) {
            relay_titleH5Re.setBackgroundResource(R.color.g_ffffd6);//修改标题栏背景
        }

        //******************addlistener***************************
        faceView_close.setOnClickListener(this);
        // Clicks on these controls pass two filters: the listener's own 1100 ms gap and then
        // uiUtils.isFastDoubleClick inside onClick.
        bt_recordH5Re.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                LogUtils.e("bt_recordH5Re onNoDoubleClick");
                h5ComRecordActivity.this.onClick(v);
            }
        });
        bt_playH5Re.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                LogUtils.e("bt_playH5Re onNoDoubleClick");
                h5ComRecordActivity.this.onClick(v);
            }
        });
        bt_saveH5Re.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                LogUtils.e("bt_saveH5Re onNoDoubleClick");
                h5ComRecordActivity.this.onClick(v);
            }
        });
        rl_children.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                LogUtils.e("bt_saveH5Re onNoDoubleClick");
                h5ComRecordActivity.this.onClick(v);
            }
        });
        rlLysm.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                LogUtils.e("bt_saveH5Re onNoDoubleClick");
                h5ComRecordActivity.this.onClick(v);
            }
        });
        rlLysm2.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                LogUtils.e("bt_saveH5Re onNoDoubleClick");
                h5ComRecordActivity.this.onClick(v);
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

        if ("CUSTRCD".equals(data_type)) {
            attv_pagesH5Re.setVisibility(View.GONE);
            ll_record.setVisibility(View.VISIBLE);
            bt_recordH5Re.setEnabled(true);
            // 将第一个录音文件置null
            recordedFileList.add(null);
            // Placeholders for the single custom page; initPagesDate rebuilds all lists once the
            // page reports its length.
            actDurationList.add(null);
            durationList.add(180);
        }
        rl_sdorzd.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                LogUtils.e("bt_saveH5Re onNoDoubleClick");
                h5ComRecordActivity.this.onClick(v);
            }
        });
    }

    // Ignores clicks that follow the last accepted one within MIN_CLICK_DELAY_TIME ms
    private abstract class NoDoubleClickListener implements View.OnClickListener {
        /**
         * Example: after an accepted click at time t, a click at t + 1000 ms is dropped and one at
         * t + 1200 ms is accepted; the first click passes because lastClickTime starts at 0. Each
         * listener instance keeps its own time.
         */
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
    /**
     * Created in loadH5Uri with this screen as its volume listener; used by the non-engine record,
     * stop and encode paths.
     */
    private Mp3Recorder recordUtils;

    //引导界面控制器
    private Controller daf大方;
    private WarningDialog dialog;
    Dialog_Normal norDialog;


    /**
     * True while the custom page's own audio plays (set through getPagelist "play", cleared on
     * "ended"); it blocks recording and playback of the user's file.
     */
    private boolean h5Play;
    /**
     * Set once any page has a recorded file; tofinish then asks before leaving.
     */
    boolean haveMp3;
    //录音
    private File mp3File;


    private boolean isChildren = true;
    private boolean isShoudong = true;

    private String cur_dev_type, exeid;
    private String shareLogo = "";
    LinkedList<String> reMp3FileName = new LinkedList<String>();// 上传服务器上的名字
    /**
     * recordAllTime is the recording countdown in seconds; recordState is 1 from the first record
     * press until a stop, and setLeftViewVisibleGone ignores calls while it is 1.
     */
    int recordAllTime, recordState;

    /**
     * Dispatches on the clicked view. Several branches are also driven by the walkthrough in
     * toRwYd, which repeats the same calls.
     */
    @Override
    public void onClick(View view) {
        LogUtils.e("onClick  " + view);

        if (uiUtils.isFastDoubleClick()) {
            return;
        }
        if (view == rlLysm2) {
            rlLysm2.setVisibility(View.GONE);
        } else if (view == rlLysm) {
            rlLysm2.setVisibility(View.VISIBLE);
        } else if (view == rl_children) {
            // Switches between the child and adult voice icons; isChildren is read and written
            // only here.
            if (isChildren) {
                isChildren = false;
                iv_children.setImageResource(R.drawable.btn_chengren);

            } else {
                isChildren = true;
                iv_children.setImageResource(R.drawable.btn_xiaohai);
            }
        } else if (rl_sdorzd == view) {
            // Manual (true) or automatic page turn; dorecoirdOever calls nextPage after a take
            // when it is false.
            if (isShoudong) {
                isShoudong = false;
                iv_sdorzd.setImageResource(R.drawable.btn_zdfy);
            } else {
                isShoudong = true;
                iv_sdorzd.setImageResource(R.drawable.btn_sdfy);
            }
        } else if (view == ll_bjgm) {
            AnimationUtil.setViewVisibleGone(rl_dlkp, 0, this);
            // The course result opens one second after the word card starts hiding.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doCourseResult();
                }
            }, 1000);
        } else if (view == faceView_close) {
            // Closing is ignored while recording.
            if (NowSataus != Status.RECORDING) {
                tofinish();
            }
        } else if (view == iv_remide) {
            sharedPref.getPrefInstance().setFirstInRecord(false);
            iv_remide.setVisibility(View.GONE);
        } else if (view == bt_recordH5Re) {
            toRecord();

        } else if (view == bt_playH5Re) {
            // Playback is ignored during recording or an ongoing playback.
            if (NowSataus == Status.RECORDING || NowSataus == Status.PLAYING) {
                bt_playH5Re.setSelected(false);
                return;
            }
            // Players and timers are reset first, and playback starts 300 ms later.
            resetPagePlayer();
            if (recordedFileList.get(NowPlayPage - 1) != null) {
                mp3File = recordedFileList.get(NowPlayPage - 1);
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        startPlayRecord();
                    }
                };
                new Handler().postDelayed(runnable, 300);
            } else {
                Toast.makeText(this, "录音无法播放", Toast.LENGTH_SHORT).show();
            }
        } else if (view == bt_moH5Re) {//播放原生

            playYuanSheng();
        } else if (view == bt_saveH5Re) {
            // The save button is selected only when every page has a take (see updateViewStatus).
            // Until then a press on a book opens the page panel with the unrecorded-pages hint; on
            // a custom recording it does nothing.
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
                    Toast.makeText(this, "录音中...", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Guests cannot save; the dialog's buttons send 2001 or 2002 to handler, which
                // closes the screen.
                if (staticParms.ifGuest) {
                    norDialog = new Dialog_Normal(this, handler, "游客模式下无法保存数据，请登录后再进行录音操作");
                    if (norDialog.isShowing())
                        norDialog.dismiss();
                    norDialog.hideCancelBtn();
                    norDialog.show();
                } else {
                    // Book outside a course: full submit. Course: uploaded URLs joined by commas,
                    // or in trial mode a transPoint("999") result with no score. Custom recording
                    // outside a course: course-style save with no URL list.
                    if (!"CUSTRCD".equals(data_type) && !isCourse) {
                        submitRecordAudio();
                    } else if (isCourse) {
                        if (islook == 0) {
                            // Example: ["u1.mp3", "u2.mp3"] joins to "u1.mp3,u2.mp3".
                            String ids = "";
                            for (int i = 0; i < reMp3FileName.size(); i++) {
                                if (i == reMp3FileName.size() - 1) {
                                    ids = ids + reMp3FileName.get(i);
                                } else {
                                    ids = ids + reMp3FileName.get(i) + ",";

                                }
                            }
                            repuestSaveCourseAudioRecored(ids);
                        } else {
                            jsConect us = new jsConect();
                            us.transPoint("999");
                        }


                    } else {
                        repuestSaveCourseAudioRecored(null);
                    }
                }
            }
        } else if (view == attv_pagesH5Re) {
            // Opening the page panel this way passes 0, which clears the unrecorded-pages hint.
            recordOver(0);
            CClilay_mainH5Re.setChildClickable(false);
            lilay_pageshouH5Re.setVisibility(View.VISIBLE);
            actv_poptitleH5Re.setVisibility(View.VISIBLE);
            relay_popH5Re.setVisibility(View.VISIBLE);
        } else if (view == faceView_gradeH5Re) {
            showVoiceRecognition();

        } else if (view == faceView_popcloseH5Re) {

            CClilay_mainH5Re.setChildClickable(true);
            relay_popH5Re.setVisibility(View.GONE);
            lilay_pageshouH5Re.setVisibility(View.GONE);
        } else if (view == iv_closePo) {
            CClilay_mainH5Re.setChildClickable(true);
            lilay_pageshouH5Re.setVisibility(View.GONE);
            // 0 hides the recognition panel with a slide-down animation, unless a take is
            // recording.
            setLeftViewVisibleGone(relay_popH5Re2, 0);
        } else if (view == iv_cl) {
            CClilay_mainH5Re.setChildClickable(true);
            setLeftViewVisibleGone(relay_popH5Re2, 0);
            lilay_pageshouH5Re.setVisibility(View.GONE);
            // Recording from the panel closes it and starts or stops a take as a record press
            // would.
            toRecord();
        } else if (view == iv_nextpage) {
            CClilay_mainH5Re.setChildClickable(true);
            setLeftViewVisibleGone(relay_popH5Re2, 0);
            lilay_pageshouH5Re.setVisibility(View.GONE);
            nextPage();
        } else if (view == relay_popH5Re2) {
            setLeftViewVisibleGone(relay_popH5Re2, 0);
        }

    }


    /**
     * Plays the page's reference audio unless the user's recording is playing or a take is in
     * progress; both remaining branches do the same.
     */
    private void playYuanSheng() {
        if (NowSataus == Status.PLAYING) {
            // 正在播放时不处理
        } else if (NowSataus == Status.RECORDING) {
            Toast.makeText(this, "录音中...", Toast.LENGTH_SHORT).show();
        } else if ("CUSTRCD".equals(data_type)) {
            playOrgAudio();
        } else {
            playOrgAudio();
        }
    }

    /**
     * With any recorded page the user must confirm leaving; otherwise the pending toast is
     * cancelled and the screen closes.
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
            return;
        }
        cancelToast();
        finish();
    }

    /**
     * 点击麦克风 开启/结束录音
     */
    private void toRecord() {
        // Toggles recording. First press: with permission it sets recordState, shows the recording
        // bar and plays the start cue with order 1, and the cue's completion starts the actual
        // take in payMapToast. Second press: custom recordings stop at once, while book pages set
        // recordAllTime to 1 so the next mTimerTask tick reaches 0 and runs the normal stop path.
        if (h5Play)
            return;

        LogUtils.e("点击录音按钮");
        if (recordState == 0) {
            if (CheckAudioPmis.getRecordState() == 1) {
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
            if (daf大方 != null) {
                daf大方.remove();
            }
            recordState = 0;
            if ("CUSTRCD".equals(data_type)) {
                if (NowSataus == Status.RECORDING) {
                    stopRecorderAction();
                }
                bt_recordH5Re.setSelected(false);
                stopRecordAndPlaying();
            } else {
                // Example: recordAllTime 1 is lowered to 0 on the next one-second tick, which
                // calls stopRecorderAction.
                recordAllTime = 1;
            }
        }
    }


    /**
     * 加载网页
     */
    private void loadH5Uri() {
        // Prepares recording and the WebView, then loads the local page. Defaults are filled
        // before building the query: data_orgn_id falls back to data_id, ishomework to "0", and
        // guests or an "islook" extra of "1" force trial mode.
        recordUtils = new Mp3Recorder();
        recordUtils.setVoiceValueChangeListener(this);
        mHandler = new Handler();
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);//打开网页Js
        // The page script reaches jsConect through the "android" name; its getPagelist call starts
        // the per-page setup.
        webView.addJavascriptInterface(new jsConect(), "android");//添加js监听 这样html就能调用客户端
        // Lets scripts in the asset page, which is loaded from a file URL, read other file URLs.
        if (Build.VERSION.SDK_INT >= 16) {
            setting.setAllowFileAccessFromFileURLs(true);
            setting.setAllowUniversalAccessFromFileURLs(true);
        }
        //关闭缩放
        setting.setBuiltInZoomControls(false);
        setting.setSupportZoom(false);
        // Loads bypass the cache.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebViewClient client = new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();  //证书无效时不继续加载
            }
        };
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(client);
        if (commonUtils.isEmpty(data_orgn_id)) {
            data_orgn_id = data_id;
        }

        if (commonUtils.isEmpty(ishomework)) {
            ishomework = "0";
        }

        if (staticParms.ifGuest) {
            islook = 1;
        } else {
            if (reIsLook != null && "1".equals(reIsLook)) {
                islook = 1;
            }
        }

        exeid = sharedPref.getPrefInstance().getExekey();
        cur_dev_type = "mobile";


        if ("EBOOK".equals(data_type)) {//加载电子书
            if (Build.VERSION.SDK_INT < 19) {
                Toast.makeText(this, "由于您的ANDROID系统版本较低，部分资源可能无法正常观看", Toast.LENGTH_SHORT).show();
            }
            if (commonUtils.isEmpty(data_orgn_type)) {
                data_orgn_type = "EBOOK";
            }

            shareLogo = httpUrlsParms.RSC_URL + data_logo;
            data_type = "EBOOK";
            String temp = getParms();
            // Book pages get the query appended as plain text.
            webView.loadUrl("file:///android_asset/mobileh5/EBOOKPDF/ebookview_record.html?" + temp);//网址


        } else if ("CUSTRCD".equals(data_type)) {//加载 CUSTRCD 录音
            relay_titleH5Re.setBackgroundResource(R.color.g_ffffd6);
            CClilay_mainH5Re.setBackgroundResource(R.color.g_ffffd6);
            uiUtils.setViewLayoutMargin(webView, 0, 0, (int) (222 * scaling), 0);

            if (commonUtils.isEmpty(data_orgn_type)) {
                data_orgn_type = "CUSTRCD";
            }

            shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_custaudio.png";
            data_type = "CUSTRCD";
            String temp = getParms();

            String content = "&content=" + itm_cust;
            temp = temp + content;

            if (audio != null) {
                temp = temp + "&hwk_audio=" + httpUrlsParms.RSC_URL + audio;
            }
            // Custom recordings pass the whole query, including content and the optional audio
            // URL, as one Base64 "actiondatas" value without line breaks.
            String url = "file:///android_asset/mobileh5/CUSTRCD_RECORD/index.html?actiondatas=" + Base64.encodeToString(temp.getBytes(), Base64.NO_WRAP);
            webView.loadUrl(url);//网址


        }


    }
    private String shareType;
    private RequestHandle repuestGetShareRcs;
    private GetShareRcs shareRcs;

    /**
     * Shows walkthrough step wak: it inflates the hint layout, picks the view to highlight, places
     * arrow and text at scaled coordinates, and makes a click on the highlight do what the real
     * control does. Most steps then advance wak and show the next one; step 3 advances in
     * showVoiceRecognition when the result appears, step 5 in mTimerDownTask when playback ends,
     * and step 9 ends the walkthrough by turning the page and posting the mission event.
     */
    private void toRwYd() {
        View inflate = View.inflate(this, R.layout.view_guide_ebook, null);
        final LinearLayout ll_dzl = (LinearLayout) inflate.findViewById(R.id.ll_dzl);
        ImageView iv_xiangxia1 = (ImageView) inflate.findViewById(R.id.iv_xiangxia1);
        final ImageView iv_xiangxia2 = (ImageView) inflate.findViewById(R.id.iv_xiangxia2);
        TextView tv_dzl = (TextView) inflate.findViewById(R.id.tv_dzl);
        LinearLayout ll_dzl2 = (LinearLayout) inflate.findViewById(R.id.ll_dzl2);
        ImageView iv_xiangxia12 = (ImageView) inflate.findViewById(R.id.iv_xiangxia12);
        ImageView iv_xiangxia22 = (ImageView) inflate.findViewById(R.id.iv_xiangxia22);
        TextView tv_dzl2 = (TextView) inflate.findViewById(R.id.tv_dzl2);

        iv_xiangxia1.setVisibility(View.GONE);
        iv_xiangxia2.setVisibility(View.VISIBLE);
        ll_dzl2.setVisibility(View.GONE);
        if (wak == 1) {
            iv_xiangxia1.setVisibility(View.VISIBLE);
            iv_xiangxia2.setVisibility(View.GONE);
            rwydView = bt_moH5Re;
            tv_dzl.setText("点这里播放原声");
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (scaling * 150), (int) (scaling * 750), 0, 0);
        } else if (wak == 2) {
            rwydView = bt_recordH5Re;
            tv_dzl.setText("点这里开始录音");
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (scaling * 1480), (int) (scaling * 350), 0, 0);
        } else if (wak == 3) {
            iv_xiangxia12.setVisibility(View.GONE);
            iv_xiangxia22.setVisibility(View.VISIBLE);
            rwydView = bt_recordH5Re;
            ll_dzl2.setVisibility(View.VISIBLE);
            tv_dzl.setText("点这里停止录音");
            tv_dzl2.setText("这里是录音时间和音量条");
            uiUtils.setViewLayoutMargin(ll_dzl2, (int) (scaling * 400), (int) (scaling * 150), 0, 0);
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (scaling * 1480), (int) (scaling * 350), 0, 0);
        } else if (wak == 4) {
            ll_dzl2.setVisibility(View.VISIBLE);
            iv_xiangxia1.setVisibility(View.GONE);
            iv_xiangxia2.setVisibility(View.VISIBLE);
            rwydView = iv_closePo;
            tv_dzl2.setText("这里是语音识别结果");
            tv_dzl.setText("点这里");

            iv_xiangxia12.setVisibility(View.VISIBLE);
            iv_xiangxia22.setVisibility(View.GONE);
            uiUtils.setViewLayoutMargin(ll_dzl2, (int) (scaling * 200), (int) (scaling * 350), 0, 0);
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (scaling * 1810), (int) (scaling * 520), 0, 0);
        } else if (wak == 5) {
            rwydView = bt_playH5Re;
            tv_dzl.setText("点这里播放录音");
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (scaling * 1480), (int) (scaling * 150), 0, 0);
        } else if (wak == 6) {
            ll_dzl2.setVisibility(View.VISIBLE);
            ll_dzl.setVisibility(View.GONE);
            iv_xiangxia12.setVisibility(View.GONE);
            iv_xiangxia22.setVisibility(View.VISIBLE);
            rwydView = attv_pagesH5Re;
            tv_dzl2.setText("点这里");
            uiUtils.setViewLayoutMargin(ll_dzl2, (int) (scaling * 1580), (int) (scaling * 150), 0, 0);
        } else if (wak == 7) {
            iv_xiangxia1.setVisibility(View.VISIBLE);
            iv_xiangxia2.setVisibility(View.GONE);
            rwydView = faceView_popcloseH5Re;
            tv_dzl.setText("点这里");
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (scaling * 350), (int) (scaling * 110), 0, 0);
        } else if (wak == 8) {
            iv_xiangxia1.setVisibility(View.VISIBLE);
            iv_xiangxia2.setVisibility(View.GONE);
            rwydView = faceView_gradeH5Re;
            tv_dzl.setText("点这里");
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (scaling * 150), (int) (scaling * 100), 0, 0);
        } else if (wak == 9) {
            iv_xiangxia1.setVisibility(View.GONE);
            iv_xiangxia2.setVisibility(View.VISIBLE);
            rwydView = iv_nextpage;
            tv_dzl.setText("点这里");
            uiUtils.setViewLayoutMargin(ll_dzl, (int) (scaling * 1680), (int) (scaling * 710), 0, 0);
        }

        // Each branch repeats the matching onClick branch; the only added effect is the step
        // bookkeeping.
        HighlightOptions options = new HighlightOptions.Builder().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wak == 1) {
                    wak++;
                    playYuanSheng();
                    toRwYd();
                } else if (wak == 2) {
                    if (h5Play) {
                        return;
                    }
                    //判断是否有录音权限
                    if (recordState == 0 && CheckAudioPmis.getRecordState() != 1) {
                        showToast("录音功能未授权，请授权后重试。 \n 授权方法：【设置】-【应用】-【权限管理】-【录音】");
                    }
                    wak++;
                    toRecord();
                    toRwYd();

                } else if (wak == 3) {
                    toRecord();
                } else if (wak == 4) {
                    CClilay_mainH5Re.setChildClickable(true);
                    lilay_pageshouH5Re.setVisibility(View.GONE);
                    setLeftViewVisibleGone(relay_popH5Re2, View.VISIBLE);
                    wak++;
                    toRwYd();
                } else if (wak == 5) {
                    if (NowSataus == Status.RECORDING || NowSataus == Status.PLAYING) {
                        bt_playH5Re.setSelected(false);
                        return;
                    }
                    resetPagePlayer();
                    if (recordedFileList.get(NowPlayPage - 1) != null) {
                        mp3File = recordedFileList.get(NowPlayPage - 1);
                        //延迟播放
                        Runnable r1 = new Runnable() {
                            public void run() {
                                startPlayRecord();
                            }
                        };
                        new Handler().postDelayed(r1, 300);
                    } else {
                        Toast.makeText(h5ComRecordActivity.this, "录音无法播放", Toast.LENGTH_SHORT).show();
                    }
                } else if (wak == 6) {
                    CClilay_mainH5Re.setChildClickable(false);
                    lilay_pageshouH5Re.setVisibility(View.VISIBLE);
                    actv_poptitleH5Re.setVisibility(View.VISIBLE);
                    relay_popH5Re.setVisibility(View.VISIBLE);
                    wak++;
                    toRwYd();
                } else if (wak == 7) {
                    CClilay_mainH5Re.setChildClickable(true);
                    relay_popH5Re.setVisibility(View.GONE);
                    lilay_pageshouH5Re.setVisibility(View.GONE);
                    wak++;
                    toRwYd();
                } else if (wak == 8) {
                    showVoiceRecognition();
                    wak++;
                    toRwYd();
                } else if (wak == 9) {
                    CClilay_mainH5Re.setChildClickable(true);
                    setLeftViewVisibleGone(relay_popH5Re2, View.VISIBLE);
                    lilay_pageshouH5Re.setVisibility(View.GONE);
                    nextPage();
                    saveUserMission();
                }
                // Runs after the branch above, which may already have scheduled the next step; the
                // new controller replaces daf大方 only 500 ms later, so this call removes the page
                // that was clicked.
                daf大方.remove();
            }
        }).build();

        GuidePage guidePage = GuidePage.newInstance()
                .setEverywhereCancelable(false)
                .addHighLightWithOptions(rwydView, options)
                .setLayoutView(inflate, 1);
        // The controller is assigned 500 ms later; see the removal in the click handler above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                daf大方 = NewbieGuide.with(h5ComRecordActivity.this)
                        .setLabel("guide1")
                        .setShowCounts(1)
                        .alwaysShow(true)
                        .addGuidePage(guidePage)
                        .show();
            }
        }, 500);
    }

    /**
     * 保存任务墙数据
     */
    private void saveUserMission() {
        // Posts a mission-complete event with value 1 on the default EventBus for any subscriber.
        EventRwydPostBean messageUploadRecord = new EventRwydPostBean(1);
        EventBus.getDefault().post(messageUploadRecord);
    }
    private boolean ifShare;
    private boolean ifReread;
    /**
     * Last value passed to transPoint: a score, "999" for trial mode, or a Base64 course reply.
     */
    String points;
    /**
     * Seconds spent on the current book, counted by studyTimerTask from initPagesDate; saves send
     * it as whole minutes.
     */
    int studyTime = 0;
    /**
     * markScoreList holds "not" per page; reHtmlList holds each page's cached
     * "page;;score;;level;;html" result or null.
     */
    LinkedList<String> markScoreList = new LinkedList<>();
    LinkedList<TextView> pageTvList = new LinkedList<>();
    LinkedList<String> reHtmlList = new LinkedList<>();

    /**
     * Per page, whether its recognition panel has already been opened; updateViewStatus opens it
     * once per page and setLeftViewVisibleGone marks it shown.
     */
    private HashMap<Integer, Boolean> nissd = new HashMap<>();
    View rwydView = null;
    ReadBookResult readResult = null;

    /**
     * Counts study seconds; it reposts itself until onDestroy or the next initPagesDate removes
     * it.
     */
    private Runnable studyTimerTask = new Runnable() {
        @Override
        public void run() {
            studyTime++;
            mHandler.postDelayed(studyTimerTask, 1000);
        }
    };

    /**
     * Builds the page's query string; only jsonBasepath was encoded. It starts like
     * "usr_id=7&data_id=12&islook=0&baseUrlType=3…", and "&single=…" is appended only when single
     * is set.
     */
    private String getParms() {
        String param = "usr_id=" + usr_id
                + "&" + "data_id=" + data_id
                + "&" + "islook=" + islook
                + "&" + "baseUrlType=" + "3"
                + "&" + "data_orgn_id=" + data_orgn_id
                + "&" + "data_orgn_type=" + data_orgn_type
                + "&" + "jsonBasepath=" + jsonBasepath
                + "&" + "ishomework=" + ishomework
                + "&" + "exeid=" + exeid
                + "&" + "cur_dev_type=" + cur_dev_type
                + "&" + "data_type=" + data_type
                + "&" + "index=" + "0"
                + "&" + "right=" + "0"
                + "&" + "error=" + "0"
                + "&" + "devcode=" + staticParms.devcode + "&appVersion=RAZCN_ANDROID_" + staticParms.appVersion;
        if (!commonUtils.isEmpty(single)) {
            param += "&single=" + single;
        }
        LogUtils.e("params  " + param);
        return param;
    }

    /**
     * When this was the last reading task and the reply marks the day finished, a survey due or
     * the course finished, it posts doOver and the points on EventBus and closes; otherwise it
     * opens H5CourseShowResultActivity.
     */
    private void doCourseResult() {
        if (sharedPref.getPrefInstance().getIsReadLast()) {
            //判断是不是最后一个完成的阅读任务
            if (readResult != null && (readResult.getDay_finished() == 1
                    || readResult.getDay_show_survey() == 1
                    || readResult.getCourse_finished() == 1)) {
                EventBusYuYinBean messageClosePlayer = new EventBusYuYinBean("doOver");
                EventBus.getDefault().post(messageClosePlayer);
                EventBusPostBean messagePoints = new EventBusPostBean(points);
                EventBus.getDefault().post(messagePoints);
                finish();
            } else {
                toResultPage(ifShare, ifReread, points);
            }
        } else {
            toResultPage(ifShare, ifReread, points);
        }
    }

    /**
     * Passes the result flags, points, book id and the H5PostData read at start to the result
     * screen.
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

    //分享开始
    private void showShare() {
        // Needs shareRcs: the first call only requests it and returns, and the reply handler calls
        // showShare again. The second call builds Base64 "actiondatas" with title, type, logo,
        // audio URL and user name (book pages add ids and face icon), opens the share sheet for
        // shareType and then closes this screen.
        if (shareRcs == null) {
            if (ishomework.equals("1")) {
                repuestGetShareRcs(data_type, 1, data_id, data_orgn_id, usr_id);
            } else {
                repuestGetShareRcs(data_type, 1, data_id, null, usr_id);
            }
            return;
        } else {
            String usr_nick = sharedPref.getPrefInstance().getUsrName();
            // Falls back to the user id when no nick name is stored.
            if (usr_nick == null || "".equals(usr_nick)) {
                usr_nick = sharedPref.getPrefInstance().getUsrId();
            }
            String actiondatas = "rsc_title=" + data_name
                    + "&rsc_type=" + data_type
                    + "&picurl=" + shareLogo
                    + "&audiourl=" + shareRcs.getFileurl()
                    + "&username=" + usr_nick;
            String Urls = httpUrlsParms.razcnBookAudio;
            if (!"CUSTRCD".equals(data_type)) {
                actiondatas += "&book_id=" + data_id
                        + "&exeid=" + exeid
                        + "&usr_id=" + sharedPref.getPrefInstance().getUsrId() +
                        "&usr_img=" + httpUrlsParms.RSC_URL + sharedPref.getPrefInstance().getUsrFaceicon() + "&appVersion=" + staticParms.appVersion;
                Urls = httpUrlsParms.razcnBookAudio;
            } else {
                Urls = httpUrlsParms.SHARE_HTMLURL;
            }
            LogUtils.e(httpUrlsParms.SHARE_HTMLURL + "?actiondatas=" + actiondatas);
            String url = Urls + "?" + "actiondatas=" + Base64.encodeToString(actiondatas.getBytes(), Base64.NO_WRAP);
            LogUtils.e("url     " + url);
            OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();
            oks.setPlatform(shareType);
            String title = getResources().getString(R.string.app_name);
            String content = "一起来阅读乐园学习英语吧！";

            // title标题，微信、QQ和QQ空间等平台使用
            oks.setTitle(title);
            // titleUrl QQ和QQ空间跳转链接
            oks.setTitleUrl(url);
            // text是分享文本，所有平台都需要这个字段
            oks.setText(content);
            shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_razcn.png";
            oks.setImageUrl(shareLogo);
            // url在微信、Facebook等平台中使用
            oks.setUrl(url);
            // site是分享此内容的网站名称，仅在QQ空间使用
            oks.setSite("阅读乐园");
            // siteUrl是分享此内容的网站地址，仅在QQ空间使用
            oks.setSiteUrl("www.readingpark.example");
            // 启动分享GUI
            oks.show(this);
        }
        finish();
    }

    /**
     * 初始化页面数据
     */
    private void initPagesDate(List<RazRecord_page> pageslist) {
        //先清空之前数据
        durationList.clear();
        // Rebuilds all per-page state from the page list: every list is cleared and refilled with
        // one entry per page, so they stay the same length, and the screen returns to page 1, IDLE
        // and not finished. The study timer restarts from 0.
        nissd.clear();
        pageTvList.clear();
        ifPageTvInited = false;
        lilay_pageshouH5Re.removeAllViews();
        contentcombinList.clear();
        markScoreList.clear();
        recordedFileList.clear();
        actDurationList.clear();
        reHtmlList.clear();
        reMp3FileName.clear();
        NowPlayPage = 1;
        NowSataus = Status.IDLE;
        ifRecordedOver = false;
        for (int i = 0; i < pageslist.size(); i++) {
            RazRecord_page razRecord_page = pageslist.get(i);
            durationList.add(razRecord_page.getPage_duration());
            nissd.put(i + 1, false);
            if (razRecord_page.getPage_contentcombin() != null) {
                contentcombinList.add(razRecord_page.getPage_contentcombin());
            } else {
                contentcombinList.add("");//防止有的页面没有内容
            }
            markScoreList.add("not");
            recordedFileList.add(null);
            actDurationList.add(0);
            reHtmlList.add(null);
            reMp3FileName.add(null);
            pageTvList.add(null);
            LogUtils.e(i + "  " + razRecord_page.getPage_contentcombin());
        }
        // Called from the bridge method getPagelist, which does not run on the main thread, so the
        // refresh is posted to mHandler.
        mHandler.post(initViewStatus);
        studyTime = 0;
        mHandler.removeCallbacks(studyTimerTask);
        mHandler.postDelayed(studyTimerTask, 1000);
    }
    /**
     * Seconds recorded in the current take; starts at 1 and mTimerTask adds one per tick.
     */
    private int allActualTime=0;
    boolean ifPageTvInited = false;
    /**
     * Latest volume, written by the recorder listener or the engine's sound-intensity callback and
     * read every 300 ms by mPollTask.
     */
    private int amp=0;

    /**
     * Recording files are named mp3File<page> with .pcm, .wav or .mp3, so a new take on a page
     * replaces the old file.
     */
    private static String recordFileNamePre = "mp3File";
    private String recordFileName = "";
    private String savePath;
    private File amrFile;
    /**
     * recordTimes counts stops on the current page since the last nextPage; shibiePager is the
     * page under recognition; lastRecord is the page of the last finished take.
     */
    int recordTimes;
    int shibiePager;
    int lastRecord;


    /**
     * Sets every control from NowSataus, NowPlayPage and the per-page lists; called after each
     * state change. It does nothing once the screen is destroyed or before pages exist.
     */
    private void updateViewStatus() {
        if (isActivityDetroyed())
            return;
        if(durationList!=null&&durationList.size()>0) {
            if("CUSTRCD".equals(data_type)){
                bt_moH5Re.setVisibility(View.GONE);
            }else {
                bt_moH5Re.setVisibility(View.VISIBLE);
                // The walkthrough starts on the first refresh that has pages, when one was
                // requested.
                if(ywydState!=0&&wak==0){
                    wak = 1;
                    toRwYd();
                }

                if(NowSataus==Status.ORGPLAYING){
                    bt_moH5Re.setSelected(true);
                }else{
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
            } else {
                if (NowSataus == Status.RECORDING) {
                    bt_playH5Re.setEnabled(false);

                } else {

                    // Playback is allowed only when the current page has a file.
                    if (recordedFileList.get(NowPlayPage - 1) != null) {
                        bt_playH5Re.setEnabled(true);
                        bt_playH5Re.setSelected(false);

                    } else {
                        bt_playH5Re.setEnabled(false);
                    }

                }
            }

            if (NowSataus == Status.RECORDING) {
                bt_saveH5Re.setClickable(false);
            } else {
                bt_saveH5Re.setClickable(true);
            }
            // In trial mode outside a course the save button stays unselected, so a save press on
            // a book only opens the page panel.
            if(ifRecordedOver) {
                if(islook==1&&!isCourse){
                    bt_saveH5Re.setSelected(false);
                }else{
                    bt_saveH5Re.setSelected(true);
                }

            }else{
                bt_saveH5Re.setSelected(false);
            }
            // Same limit formula as recordAction. Example: a 20-second page shows 32 s, an
            // 8-second page 14 s; custom recordings show 0.
            int recordTime;
            if("CUSTRCD".equals(data_type))
                recordTime=0;
            else if(durationList.get(NowPlayPage-1)>10)
                recordTime=(int) (durationList.get(NowPlayPage-1)*1.6d);
            else
                recordTime =  durationList.get(NowPlayPage - 1)+6;
            updateCountDownView(recordTime);
            if(!"CUSTRCD".equals(data_type)) {
                // While a result is pending, the loading animation shows only on the page being
                // recognised; other pages show their cached grade.
                if (shibieIng) {
                    if (NowPlayPage == shibiePager) {
                        faceView_gradeH5Re.setVisibility(View.GONE);
                        faceView_gradeH5Re2.setVisibility(View.VISIBLE);
                        Glide.with(this).load(R.drawable.load).asGif().into(faceView_gradeH5Re2);
                    } else {
                        if (reHtmlList.get(NowPlayPage - 1) != null) {
                            faceView_gradeH5Re.setVisibility(View.VISIBLE);

                            // Part 2 of the cached string is the level passed to updateGradeView.
                            updateGradeView(Integer.valueOf(reHtmlList.get(NowPlayPage - 1).split(";;")[2]));
                        } else {
                            faceView_gradeH5Re.setVisibility(View.GONE);
                        }
                    }
                }else{
                    if (reHtmlList.get(NowPlayPage - 1) != null) {
                        faceView_gradeH5Re.setVisibility(View.VISIBLE);

                        updateGradeView(Integer.valueOf(reHtmlList.get(NowPlayPage - 1).split(";;")[2]));
                        // The result panel opens by itself once per page.
                        if(nissd.get(NowPlayPage)==false) {
                            showVoiceRecognition();
                            nissd.put(NowPlayPage,true);
                        }
                    } else {
                        faceView_gradeH5Re.setVisibility(View.GONE);
                    }
                }
            }
            if("CUSTRCD".equals(data_type)){
                attv_pagesH5Re.setVisibility(View.GONE);
                ll_record.setVisibility(View.VISIBLE);
            }else{
                attv_pagesH5Re.setText((NowPlayPage)+"/"+durationList.size());
                attv_pagesH5Re.setVisibility(View.VISIBLE);
                ll_record.setVisibility(View.VISIBLE);

            }
            if(!"CUSTRCD".equals(data_type)){
                // Circle backgrounds mark pages that have a file and the current page gets the
                // highlight colour; the circles are built once by initPopTv and then only
                // restyled.
                if (ifPageTvInited) {
                    for (int i = 0; i < pageTvList.size(); i++) {
                        TextView tv_page = pageTvList.get(i);
                        File file_page = recordedFileList.get(i);
                        if (file_page != null && file_page.exists()) {
                            tv_page.setBackgroundResource(R.drawable.xml_h5record_popcircle1);
                        } else {
                            tv_page.setBackgroundResource(R.drawable.xml_h5record_popcircle2);
                        }
                        if (NowPlayPage == i + 1) {
                            tv_page.setTextColor(getResources().getColor(R.color.h5Font2));
                        } else {
                            tv_page.setTextColor(getResources().getColor(R.color.h5Font3));
                        }
                    }
                } else {
                    initPopTv();
                }
            }


        }
    }


    /**
     * Builds the page-number circles for the page panel, ten per row and up to four rows; each
     * circle's tag holds its 1-based number for goToPage. Example: 15 pages leave i at 16 after
     * the loop, so rows 1 and 2 are added. A page past 40 gets a circle that is not placed in any
     * row.
     */
    private void initPopTv() {
        if (recordedFileList != null && recordedFileList.size() > 0) {
            int i=1;
            LinearLayout ll1 = new LinearLayout(this);
            LinearLayout ll2 = new LinearLayout(this);
            LinearLayout ll3 = new LinearLayout(this);
            LinearLayout ll4 = new LinearLayout(this);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int)(scaling*1150),(int) (scaling * 143));
            param.gravity=Gravity.CENTER_HORIZONTAL;
            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams((int)(scaling*105),(int) (scaling * 123));
            param2.gravity=Gravity.CENTER;
            param2.setMargins((int)(scaling * 10),0,0,0);
            for (File file_page : recordedFileList) {
                if (i == 1) {
                    ll1.setOrientation(LinearLayout.HORIZONTAL);
                    ll1.setLayoutParams(param);
                }else if (i == 11) {
                    ll2.setOrientation(LinearLayout.HORIZONTAL);
                    ll2.setLayoutParams(param);
                }else if (i == 21) {
                    ll3.setOrientation(LinearLayout.HORIZONTAL);
                    ll3.setLayoutParams(param);
                }else if (i == 31) {
                    ll4.setOrientation(LinearLayout.HORIZONTAL);
                    ll4.setLayoutParams(param);
                }
                TextView tv_page = new TextView(this);
                tv_page.setLayoutParams(param2);
                tv_page.setGravity(Gravity.CENTER);
                tv_page.setText(String.valueOf(i));
                tv_page.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(scaling*105*0.5d));
                tv_page.setSingleLine(true);
                tv_page.setFocusable(false);
                tv_page.setClickable(true);
                tv_page.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_page.setTag(i);
                if (file_page != null && file_page.exists()) {
                    tv_page.setBackgroundResource(R.drawable.xml_h5record_popcircle1);
                } else {
                    tv_page.setBackgroundResource(R.drawable.xml_h5record_popcircle2);
                }
                if (NowPlayPage == i) {
                    tv_page.setTextColor(getResources().getColor(R.color.h5Font2));
                } else {
                    tv_page.setTextColor(getResources().getColor(R.color.h5Font3));
                }
                if (i < 11) {
                    ll1.addView(tv_page);
                }else if (i < 21) {
                    ll2.addView(tv_page);
                }else if (i < 31) {
                    ll3.addView(tv_page);
                }else if (i < 41) {
                    ll4.addView(tv_page);
                }
                tv_page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.e("goToPage onClick");
                        if (NowSataus == Status.RECORDING) {
                            Toast.makeText(h5ComRecordActivity.this, "录音中...", Toast.LENGTH_SHORT).show();
                        } else {
                            goToPage(v);
                        }
                    }
                });
                // pageTvList was filled with nulls by initPagesDate, so set works at each index.
                pageTvList.set(i - 1, tv_page);
                i++;
            }
            if(i<11){
                lilay_pageshouH5Re.addView(ll1);
            }else if (i < 21) {
                lilay_pageshouH5Re.addView(ll1);
                lilay_pageshouH5Re.addView(ll2);
            }else if (i < 31) {
                lilay_pageshouH5Re.addView(ll1);
                lilay_pageshouH5Re.addView(ll2);
                lilay_pageshouH5Re.addView(ll3);
            }else if (i < 41) {
                lilay_pageshouH5Re.addView(ll1);
                lilay_pageshouH5Re.addView(ll2);
                lilay_pageshouH5Re.addView(ll3);
                lilay_pageshouH5Re.addView(ll4);
            }
            ifPageTvInited = true;
        }
    }
    /**
     * Non-engine take: status becomes RECORDING, Mp3Recorder writes mp3File<page>.pcm into the
     * "myvoice" cache folder, and the volume poll (300 ms) and countdown (1 s) start. Reached from
     * the start cue's completion in payMapToast. Example limits: a 20-second page gets 32 s, an
     * 8-second page 14 s, a custom recording at least 180 s.
     */
    private void recordAction() {
        resetPagePlayer();
        NowSataus = Status.RECORDING;
        updateViewStatus();

        savePath = getRecorderPath();
        recordFileName = recordFileNamePre + NowPlayPage + ".pcm";
        try {
            if(recordUtils==null){
                recordUtils=new Mp3Recorder();
            }
            recordUtils.record(savePath,recordFileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mHandler.postDelayed(mPollTask, 300);
        if("CUSTRCD".equals(data_type))
            recordAllTime=Math.max(realRecordAllTime, 180);
        else if(durationList.get(NowPlayPage-1)>10)
            recordAllTime=(int) (durationList.get(NowPlayPage-1)*1.6d);
        else
            recordAllTime =  durationList.get(NowPlayPage - 1)+6;
        allActualTime=1;
        mHandler.postDelayed(mTimerTask, 1000);

    }

    /**
     * Only stores the value; mPollTask updates the image on the main thread.
     */
    @Override
    public void onVoiceValueChanged(int volume) {

        amp=volume;

    }

    /**
     * Reposts itself every 300 ms until a stop path or resetPagePlayer removes it.
     */
    private Runnable mPollTask = new Runnable() {

        public void run() {
            updateVolume(amp);
            mHandler.postDelayed(mPollTask, 300);
        }
    };

    /**
     * Maps the volume to one of six bar images through dealValue.
     */
    private void updateVolume(int volume) {
        LogUtils.e("音量改变  " + volume);
        int va = dealValue(volume);
        LogUtils.e("音阶  " + va);
        switch (va) {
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
     * Splits seconds into tens and units of minutes and seconds. Example: 125 gives fm 0, m 2, fs
     * 0, s 5; fm + m is an int sum, so the text is "2:05 s".
     */
    private void updateCountDownView(Integer timeMiss) {
        int fm = timeMiss / 60 / 10;
        int m = timeMiss / 60 - fm * 10;
        int fs = (timeMiss - fm * 60 * 10 - m * 60) / 10;
        int s = timeMiss - fs * 10 - m * 60 - fm * 60 * 10;
        tv_timeH5Re.setText(fm+m+":"+fs+""+s+" s");


    }

    /**
     * Marks a finished take: shows the done image, records lastRecord, turns the page at once in
     * automatic mode, and hides the status text after 1.5 s.
     */
    private void dorecoirdOever(){
        tv_sdhszd.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.img_lywc).into(faceView_gradeH5Re);

        faceView_gradeH5Re.setVisibility(View.VISIBLE);
        lastRecord=NowPlayPage;
        if(isShoudong==false){
            tv_sdhszd.setText("录音完成自动翻页");
            nextPage();
        }else{
            tv_sdhszd.setText("录音完成手动翻页");
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_sdhszd.setVisibility(View.GONE);
            }
        },1500);
    }

    /**
     * Refreshes the unrecorded-pages hint (1 shows it, 0 clears it); when the last finished take
     * was on the last page and some page still has no take, it opens the page panel.
     */
    private void recordOver(int whe){
        changeWeiluTabTan(whe);
        if(lastRecord==recordedFileList.size()){//录音翻页到最后一页会弹出以下框
            if(!ifRecordedOver) {
                lilay_pageshouH5Re.setVisibility(View.VISIBLE);
                actv_poptitleH5Re.setVisibility(View.VISIBLE);
                relay_popH5Re.setVisibility(View.VISIBLE);
            }

        }
    }
    /**
     * Stops a take. Book pages with recognition in normal mode go to stopRecorderActionCS.
     * Otherwise it counts the take, plays the cue with order 0 (no follow-up), stops the poll,
     * countdown and recorder, and 100 ms later encodes the PCM to MP3 and stores it for the
     * current page; recordOver runs 120 ms after the stop.
     */
    protected void stopRecorderAction() {
        if(!"CUSTRCD".equals(data_type)&&
                isVoiceRe&&
                islook==0){
            stopRecorderActionCS();
            return;
        }
        recordTimes++;
        payMapToast("record_start.mp3",0);
        mHandler.removeCallbacks(mPollTask);
        mHandler.removeCallbacks(mTimerTask);
        try {
            recordUtils.stopRecording();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Custom recording: the file and duration are stored, haveMp3 and
                    // ifRecordedOver are set when every entry has a file, and the screen goes IDLE
                    // without recognition or upload.
                    if("CUSTRCD".equals(data_type)){
                        amrFile = new File(savePath, recordFileName);
                        File mp3File = pcmToMp3(amrFile);
                        recordedFileList.set(NowPlayPage - 1, mp3File);
                        actDurationList.set(NowPlayPage-1,allActualTime);
                        LogUtils.e("录音文件路径：" + amrFile.getAbsolutePath() + "   " + getFileSize(amrFile));
                        boolean allRecorded=true;
                        if(recordedFileList.getLast()!=null&&recordedFileList.getFirst()!=null){
                            for(int i=0;i<recordedFileList.size();i++){
                                LogUtils.e((i+1)+"页录音完了");
                                if (recordedFileList.get(i) != null){
                                    haveMp3=true;
                                }else{
                                    allRecorded=false;
                                    break;
                                }
                            }
                            if(allRecorded) {
                                ifRecordedOver=true;
                                haveMp3=true;
                            }
                        }
                        NowSataus = Status.IDLE;
                        updateViewStatus();
                    }else{
                        amrFile = new File(savePath, recordFileName);
                        File mp3File = pcmToMp3(amrFile);
                        VoiceMp3FileList=new NML_H5_AudioFileParam();
                        VoiceMp3FileList.setMp3File1(mp3File);
                        recordedFileList.set(NowPlayPage - 1, mp3File);
                        actDurationList.set(NowPlayPage-1,allActualTime);
                        boolean allRecorded=true;
                        // Trial mode stores the take without recognition or upload.
                        if(islook==1){
                            if(recordedFileList.getLast()!=null&&recordedFileList.getFirst()!=null){
                                for(int i=0;i<recordedFileList.size();i++){
                                    LogUtils.e((i+1)+"页录音完了");
                                    if (recordedFileList.get(i) != null){
                                        haveMp3=true;
                                    }else{
                                        allRecorded=false;
                                        break;
                                    }
                                }
                                if(allRecorded)
                                    ifRecordedOver=true;
                            }
                            NowSataus = Status.IDLE;
                            updateViewStatus();
                            dorecoirdOever();
                        }else {
                            // When islook is 0 this branch is only reached with isVoiceRe false,
                            // so voiceRecognition takes its upload-only path.
                            voiceRecognition();
                        }
                    }
                }
            },100);

        } catch (Exception e) {
            e.printStackTrace();
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recordOver(1);
            }
        }, 120);//录音完成点击停止弹出记录框延时


    }
    private RequestHandle repuestSaveAudioRecored, repuestSaveHomeWorkAudioRecored;
    private ProgressDialog mDialog;
    private MediaPlayer mPlayer = null;
    int totalScore;// 只算录音的总值
    PlayRecordThread mTestThread;

    /**
     * Collects the 1-based numbers of pages without an existing file into weiluPage and sets the
     * hint: typeinfo 1 with any such page shows it, anything else clears it. Only pages that have
     * a circle in pageTvList are checked.
     */
    private void changeWeiluTabTan(int typeinfo) {
        weiluPage.clear();
        StringBuffer sb = new StringBuffer();
        sb.append("[");

        for (int i = 0; i < pageTvList.size(); i++) {
            File file = recordedFileList.get(i);
            if (file == null || !file.exists()) {
                weiluPage.add((i + 1) + "");
            }
        }
        for (int i = 1; i <= weiluPage.size(); i++) {
            String weiluPageNum = weiluPage.get(i - 1);

            if (weiluPage.size() == i) {
                sb.append(weiluPageNum + "");
            } else {
                sb.append(weiluPageNum + ",");
            }
        }
        if (typeinfo == 1) {
            if (weiluPage.size() > 0) {
                tv_which_weilu.setText("有未录音页面(上面显示灰色的页)");
            } else {
                tv_which_weilu.setText("");
            }

        } else {
            tv_which_weilu.setText("");
        }
    }

    // 转成mp3文件
    private File pcmToMp3(File pcmfile) {
        // Encodes with recordUtils into mp3File<page>.mp3 beside the PCM and returns that path; an
        // encoding exception is logged and the same File is still returned.
        String mp3FileName = recordFileNamePre + NowPlayPage + ".mp3";
        try {
            recordUtils.startEncode(pcmfile, savePath, mp3FileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        File file = new File(savePath, mp3FileName);
        return file;
    }

    /**
     * Runs after a non-engine take. With recognition on it updates the finished flags, shows the
     * loading animation and sends the saved PCM to startReg2, or posts 3001 when the file is
     * missing. With recognition off it uploads the page at once and marks the take done. The
     * progress dialog is closed in both cases.
     */
    private void voiceRecognition() {
        if (isVoiceRe) {
            // 进行语音识别
            LogUtils.e("语音识别");
            if (recordedFileList == null || amrFile == null || NowPlayPage == null) {
                return;
            }
            if (recordedFileList.getLast() != null && recordedFileList.getFirst() != null) {
                boolean ifAllFinishRecord = true;
                for (int i = 0; i < recordedFileList.size(); i++) {
                    LogUtils.e(i + 1 + "页录音完了");
                    if (recordedFileList.get(i) != null) {
                        // 有某一页没有录音就不能提交哟
                        haveMp3 = true;
                    } else {
                        ifAllFinishRecord = false;
                        break;
                    }
                }
                if (ifAllFinishRecord) {
                    ifRecordedOver = true;
                }

            }

            // haveMp3 becomes true as soon as any page has a file.
            for (int i = 0; i < recordedFileList.size(); i++) {
                LogUtils.e(i + 1 + "页录音完了");
                if (recordedFileList.get(i) != null) {
                    haveMp3 = true;
                    break;
                }
            }

            // 语音识别
            updateViewStatus();

            NowSataus = Status.IDLE;

            File amrFile = new File(savePath + recordFileNamePre + NowPlayPage + ".pcm");
            if (amrFile.exists()) {
                shibieIng = true;
                faceView_gradeH5Re.setVisibility(View.GONE);
                faceView_gradeH5Re2.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.drawable.load).asGif().into(faceView_gradeH5Re2);
                startReg2(savePath + recordFileNamePre + NowPlayPage + ".pcm", NowPlayPage);
            } else {
                // 文件不存在
                Message msg = new Message();
                msg.what = 3001;
                msg.obj = NowPlayPage;
                regHandler.sendMessage(msg);

            }

        } else {
            // 不进行语音识别
            repuestUploadSingleFile(VoiceMp3FileList, NowPlayPage - 1);
            LogUtils.e("不进行语音识别");

            if (recordedFileList.getLast() != null && recordedFileList.getFirst() != null) {
                boolean ifAllFinishRecord = true;
                for (int i = 0; i < recordedFileList.size(); i++) {
                    LogUtils.e(i + 1 + "页录音完了");
                    if (recordedFileList.get(i) != null) {
                        // 有某一页没有录音就不能提交哟
                        haveMp3 = true;
                    } else {
                        ifAllFinishRecord = false;
                        break;
                    }
                }
                if (ifAllFinishRecord) {
                    ifRecordedOver = true;
                }

            }
            // 不进行语音识别
            NowSataus = Status.IDLE;
            updateViewStatus();
            dorecoirdOever();
        }
        uiUtils.closeProgressDialog(mDialog);
    }

    /**
     * Runs recognition on a new thread: it fetches a token when none is stored, then hands file
     * and page to BaiduRestApi, which reports to regHandler; an exception there is reported as
     * 3001 for the page. The upload of the page's MP3 starts right away on the calling thread,
     * without waiting for recognition.
     */
    private void startReg2(final String fileName, final int NowPlayPage) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Reads the field NowPlayPage, not the parameter of the same name.
                    shibiePager = h5ComRecordActivity.this.NowPlayPage;// 当前识别的页号
                    if(commonUtils.isEmpty(BaiduRestApi.getTokenId())){
                       BaiduRestApi.getToken(h5ComRecordActivity.this);
                    }
                    BaiduRestApi.sendSpeechRecognition(fileName, NowPlayPage, regHandler);
                } catch (Exception e) {
                    LogUtils.e("识别错误");
                    Looper.prepare();
                    Message msg = new Message();
                    msg.what = 3001;
                    msg.obj = NowPlayPage;
                    regHandler.sendMessage(msg);
                    Looper.loop();
                }

            }
        }).start();
        repuestUploadSingleFile(VoiceMp3FileList, this.NowPlayPage - 1);
    }

    /**
     * Fills each "888" placeholder in path with the next argument, in order; a null argument
     * removes its placeholder. Example: merge("<font color='red'>888</font>", "cat") gives "<font
     * color='red'>cat</font>".
     */
    public String merge(String path, Object... str) {
        for (Object object : str) {
            if (object == null || object.toString() == null) {
                path = path.replaceFirst("888", "");
            } else {
                path = path.replaceFirst("888", object.toString());

            }
        }
        return path;

    }

    /**
     * Maps a percentage to a grade level. Without a point list: 0 gives 0, other values below 40
     * give 1, 40 to 74 give 2, 75 and above give 3. With a list, the first band where min < score
     * ≤ max gives its point, so with min 60 and max 100 a score of 60 is outside that band; no
     * match gives 0.
     */
    private Integer getAssessPoint(int myPoint) {
        // 0：没读   1：2分   2：3分   3：4分
        if (keyTimeBean == null || keyTimeBean.getPointList() == null) {
            if (myPoint == 0) {
                return 0;
            } else if (myPoint < 40) {
                return 1;
            } else if (myPoint >= 40 && myPoint < 75) {
                return 2;
            } else if (myPoint >= 75) {
                return 3;
            }
        } else {

            List<KeyTimeBean.PointListBean> list = keyTimeBean.getPointList();
            for (KeyTimeBean.PointListBean pBean : list) {
                int min = Integer.parseInt(pBean.getMin());
                int max = Integer.parseInt(pBean.getMax());
                if (myPoint > min && myPoint <= max) {
                    return Integer.parseInt(pBean.getPoint());
                }
            }
        }
        return 0;
    }

    /**
     * s holds the 1-based page, the score added to totalScore (in place of the page's earlier
     * score), and the assessment level. receStr is cached for its page and must split on ";;" into
     * at least four parts, since part 3 is shown as HTML. The UI only changes if the result is for the page still on screen.
     */
    private void responseVoiceRecognition(String[] s, String receStr) {
        // Returns once onDestroy has nulled the list.
        if (reHtmlList == null) {
            return;
        }
        final int reId = Integer.valueOf(s[0]);
        final int reAssess = Integer.valueOf(s[2]);
        // 0：没读   1：2分   2：3分   3：4分
        // A page recorded again replaces its earlier score in the total.
        if (reHtmlList.get(reId - 1) != null) {
            totalScore = totalScore - Integer.valueOf(reHtmlList.get(reId - 1).split(";;")[1]);
        }
        totalScore = totalScore + Integer.valueOf(s[1]);

        reHtmlList.set(reId - 1, receStr);
        // Only the page still on screen gets its grade and panel updated; results for other pages
        // are just cached.
        if (reId == NowPlayPage) {
            LogUtils.e("responseVoiceRecognition    reId:" + reId + "       NowPlayPage:" + NowPlayPage + "   reAssess:" + reAssess);
            faceView_gradeH5Re2.setVisibility(View.GONE);
            updateGradeView(reAssess);
            showVoiceRecognition();
        }

    }

    /**
     * Shows the cached coloured words of the current page in the recognition panel and blocks the
     * main panel's children; does nothing when the page has no result. At walkthrough step 3 the
     * result's arrival moves it to step 4.
     */
    private void showVoiceRecognition() {
        LogUtils.e("showVoiceRecognition");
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


    // 取得文件大小
    private static long getFileSize(File f) {
        // Returns the byte count that FileInputStream.available reports for the local file, or 0
        // when it is missing or cannot be read.
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(f);
                size = fis.available();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * Starts playback of mp3File unless the page's own audio is playing: status PLAYING, a
     * countdown from the recorded seconds of the current page, and MediaPlayer setup on a new
     * thread.
     */
    protected void startPlayRecord() {
        if (mp3File == null) {
            return;
        }
        if (h5Play == true) {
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

    /**
     * Any playback setup error is dropped; the countdown still ends the playback state.
     */
    class PlayRecordThread extends Thread {
        @Override
        public void run() {
            try {
                playMp3(mp3File.getPath());
            } catch (Exception e) {
            }
        }
    }


    /**
     * Cache folder "myvoice" that holds all recording files.
     */
    private String getRecorderPath() {
        return FileUtils.getAppCache(this, "myvoice");
    }

    /**
     * Picks the grade face for a level; from the third take on this page the top face is shown
     * whatever the level. No effect once the activity is destroyed.
     */
    private void updateGradeView(int assessLevel) {
        if (isDestroyed()) {
            return;
        }
        LogUtils.e("updateGradeView  " + assessLevel);
        if (recordTimes >= 3) {
            Glide.with(this).load(R.drawable.h5_record_sc3).into(faceView_gradeH5Re);
        } else {
            if (assessLevel == 0) {
                Glide.with(this).load(R.drawable.h5_record_scred).into(faceView_gradeH5Re);
            } else if (assessLevel == 1) {
                Glide.with(this).load(R.drawable.h5_record_sc1).into(faceView_gradeH5Re);
            } else if (assessLevel == 2) {
                Glide.with(this).load(R.drawable.h5_record_sc2).into(faceView_gradeH5Re);
            } else if (assessLevel == 3) {
                Glide.with(this).load(R.drawable.h5_record_sc3).into(faceView_gradeH5Re);
            }
        }
        faceView_gradeH5Re.setVisibility(View.VISIBLE);
    }
    private List<String> weiluPage = new ArrayList<String>();

    /**
     * Tells the page script to play the reference audio and counts down its duration plus one
     * second through rTimerTask. Example: an 8-second page leaves the reference state after 9
     * ticks, about 9 seconds.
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
     * Turns back one page when not on page 1: fade overlay, grades hidden, page script told to
     * turn, status IDLE and players reset.
     */
    private void beforePage() {
        LogUtils.e("beforePage  " + NowPlayPage);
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

    /**
     * Turns forward when a later page exists, also ending any playback and restarting the take
     * count used by updateGradeView.
     */
    private void nextPage() {
        LogUtils.e("nextPage  " + NowPlayPage);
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
            recordTimes = 0;
            NowPlayPage = NowPlayPage + 1;
            resetPagePlayer();
            updateViewStatus();
            // 到页数变了 播放区域更新

        }
    }

    /**
     * Stops the page script's audio and any playback, and removes the reference, volume, record
     * and playback timers. It leaves NowSataus and the study timer alone.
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
     * Sends the whole book. Example: 3 pages with totalScore 200 send an average of 66, and 150
     * study seconds give 150 / 60 = 2 minutes, since the int division runs before Math.round.
     * Custom recordings send the MP3 files, book pages the comma-joined upload URLs; homework goes
     * to a separate request.
     */
    private void submitRecordAudio() {
        LogUtils.e("submitRecordAudio");
        NML_H5_AudioFileParam param = new NML_H5_AudioFileParam();
        param.setListMp3File(recordedFileList);
        int allTotalScore = 0;

        if (durationList != null && durationList.size() > 0) {
            allTotalScore = totalScore / durationList.size();
        }

        int studyTime = Math.round(this.studyTime / 60);
        mDialog = uiUtils.showProgressDialog("正在加载，请稍候...", this, mDialog);

        if ("1".equals(ishomework)) {
            if ("CUSTRCD".equals(data_type)) {
                repuestSaveHomeWorkAudioRecored(usr_id, data_orgn_id, studyTime, allTotalScore, param, null);
            } else {
                String chb = "";
                for (int i = 0; i < reMp3FileName.size(); i++) {
                    if (i == reMp3FileName.size() - 1) {
                        chb = chb + reMp3FileName.get(i);
                    } else {
                        chb = chb + reMp3FileName.get(i) + ",";
                    }

                }
                repuestSaveHomeWorkAudioRecored(usr_id, data_orgn_id, studyTime, allTotalScore, null, chb);
            }
        } else {
            if ("CUSTRCD".equals(data_type)) {
                repuestSaveAudioRecored(usr_id, data_id, "AUDIO", studyTime, param, null);
            } else {
                String chb = "";
                for (int i = 0; i < reMp3FileName.size(); i++) {
                    if (i == reMp3FileName.size() - 1) {
                        chb = chb + reMp3FileName.get(i);
                    } else {
                        chb = chb + reMp3FileName.get(i) + ",";
                    }

                }
                repuestSaveAudioRecored(usr_id, data_id, "AUDIO", studyTime, null, chb);
            }
        }

        resetPagePlayer();
    }

    /**
     * The circle's tag is its 1-based page number; choosing a different page tells the page script
     * to jump there, resets players and closes the panel.
     */
    private void goToPage(View v) {
        String currPage = v.getTag().toString();
        LogUtils.e("跳转到 " + currPage);
        if (commonUtils.isEmpty(currPage)) {
            Toast.makeText(h5ComRecordActivity.this, "跳转出错", Toast.LENGTH_SHORT).show();
        } else {
            if (Integer.valueOf(currPage) != NowPlayPage) {
                webView.loadUrl("javascript:goPage(" + currPage + ")");
                NowSataus = Status.IDLE;
                NowPlayPage = Integer.valueOf(currPage);
                resetPagePlayer();
                updateViewStatus();
                // 到页数变了 播放区域更新
                CClilay_mainH5Re.setChildClickable(true);
                relay_popH5Re.setVisibility(View.GONE);
                lilay_pageshouH5Re.setVisibility(View.GONE);
            }

        }

    }

    /**
     * cur_page_id counts from 0 and is sent as page cur_page_id + 1. Without a network it only
     * shows a toast, and reMp3FileName stays unchanged. A reply that comes after onDestroy is dropped.
     */
    private void repuestUploadSingleFile(NML_H5_AudioFileParam param, final Integer cur_page_id) {
        if (!httpConnectUtils.isOpenNetwork(this)) {
            Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends the 1-based page, the page's text and the file; contentcombinList is read at
        // cur_page_id, so this needs the page list to exist.
        repuestUploadSingleFile = httpConnectUtils.uploadSingleFil(this, usr_id, data_id, book_level, String.valueOf(cur_page_id + 1), "0",
                contentcombinList.get(cur_page_id), param, new NewJsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response, JSONObject object) {
                        LogUtils.e("repuestUploadSingleFile   onSuccess:" + object.toString());
                        if (reMp3FileName == null) {
                            return;
                        }
                        H5RecordUpResultBean h5RecordUpResultBean = JsonUtils.objectFromJson(object.toString(), H5RecordUpResultBean.class);
                        if (h5RecordUpResultBean == null) {
                            doerrorResult(0);
                            return;
                        }
                        String upUrl = h5RecordUpResultBean.getUrl();

                        if (commonUtils.isEmpty(upUrl)) {
                            doerrorResult(h5RecordUpResultBean.getPage());
                            return;
                        } else {
                            // Only a URL ending in ".mp3" is kept for the page; anything else
                            // shows the failure toast.
                            if (upUrl.endsWith(".mp3")) {
                                reMp3FileName.set(cur_page_id, upUrl);

                            } else {
                                doerrorResult(h5RecordUpResultBean.getPage());
                                return;
                            }

                        }

                    }

                    @Override
                    public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                        super.onFailure(arg0, arg1, arg2, arg3);
                        Toast.makeText(h5ComRecordActivity.this, "请求失败...", Toast.LENGTH_SHORT).show();
                    }

                });
    }

    /**
     * Shows the same failure toast for any page.
     */
    private void doerrorResult(int page) {
        Toast.makeText(h5ComRecordActivity.this, "请求失败...", Toast.LENGTH_SHORT).show();
    }

	/**
	 * Player for the short asset cues; onDestroy stops and releases it.
	 */
	private MediaPlayer mPlayer1;

	/**
	 * Saves a normal, non-homework recording. The reply body is Base64 of a ReadBookResult JSON;
	 * on success it disables the record, play, grade, reference and page controls and passes the
	 * score to transPoint, using 10 when the score is not numeric.
	 */
	private void repuestSaveAudioRecored(String usr_id, String data_id,
										 String data_orgn_id, Integer doType, NML_H5_AudioFileParam param, String mydate_id) {
		repuestSaveAudioRecored = httpConnectUtils.saveAudioRecored(this,
				usr_id, data_id, data_orgn_id, doType,param , mydate_id,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, String arg2) {
						uiUtils.closeProgressDialog(mDialog);
						ReadBookResult result = JsonUtils.objectFromJson(new String(Base64.decode(arg2.getBytes(), Base64.DEFAULT)), ReadBookResult.class);

						if (result != null) {
							bt_recordH5Re.setClickable(false);
							bt_playH5Re.setClickable(false);
							faceView_gradeH5Re.setClickable(false);
							bt_moH5Re.setClickable(false);
							attv_pagesH5Re.setClickable(false);
							if (commonUtils.isNumeric(String.valueOf(result.getScore()))) {
								new jsConect().transPoint(String.valueOf(result.getScore()));
							} else {
								new jsConect().transPoint(String.valueOf(10));
							}
						} else {
							Toast.makeText(h5ComRecordActivity.this, "录音保存错误", Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
										  byte[] arg2, Throwable arg3) {
						uiUtils.closeProgressDialog(mDialog);
						Toast.makeText(h5ComRecordActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
										  String arg2, Throwable arg3) {
						uiUtils.closeProgressDialog(mDialog);
						Toast.makeText(h5ComRecordActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Saves a course or custom recording with the files and an optional URL list. attr_3 is whole
	 * minutes with a floor of 1, so 30 seconds send 1. The raw Base64 reply goes to transPoint,
	 * which decodes it in its course branch.
	 */
	private void repuestSaveCourseAudioRecored(String mydate_id) {
		NML_H5_AudioFileParam param = new NML_H5_AudioFileParam();
		param.setListMp3File(recordedFileList);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("usr_id", usr_id);
		map.put("data_orgn_type", "PHG_COURSE");
		map.put("data_orgn_id", data_orgn_id);
		map.put("data_type", data_type);
		map.put("data_id", data_id);
		map.put("do_type", doType);
		int min = Math.round(studyTime/60);
		map.put("attr_3", String.valueOf(min <= 0 ? 1 : min));
		mDialog = uiUtils.showProgressDialog("正在加载，请稍候...", this, mDialog);
		repuestSaveAudioRecored = httpConnectUtils.saveCOurseAudioRecored(this,
				map, param, mydate_id,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, String arg2) {
						uiUtils.closeProgressDialog(mDialog);
						try {
							ReadBookResult result = JsonUtils.objectFromJson(
									new String(Base64.decode(arg2.getBytes(),
											Base64.DEFAULT)),
									ReadBookResult.class);
							if (result != null) {
								bt_recordH5Re.setClickable(false);
								bt_playH5Re.setClickable(false);
								faceView_gradeH5Re.setClickable(false);
								bt_moH5Re.setClickable(false);
								attv_pagesH5Re.setClickable(false);
								new jsConect().transPoint(arg2);
							} else {
								Toast.makeText(h5ComRecordActivity.this,
										"录音保存错误", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							Toast.makeText(h5ComRecordActivity.this,
									"录音保存错误", Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void onFailure(int arg0, Header[] arg1, String arg2,
										  Throwable arg3) {
						uiUtils.closeProgressDialog(mDialog);
						Toast.makeText(h5ComRecordActivity.this,
								R.string.service_error, Toast.LENGTH_SHORT)
								.show();
					}
				});
	}

	/**
	 * Saves homework; the reply is plain text split on commas, at least two parts are required and
	 * the first is the score passed to transPoint, or 10 when it is not numeric.
	 */
	private void repuestSaveHomeWorkAudioRecored(String usr_id, String task_id,
												 Integer page, Integer duration, NML_H5_AudioFileParam param, String mydate_id) {
		repuestSaveHomeWorkAudioRecored = httpConnectUtils
				.saveHomeWorkAudioRecored(this, usr_id, task_id,
						page, duration, param, mydate_id, new TextHttpResponseHandler() {

							@Override
							public void onSuccess(int arg0, Header[] arg1,
												  String arg2) {
								LogUtils.e("repuestSaveHomeWorkAudioRecored : " + arg2);
								uiUtils.closeProgressDialog(mDialog);
								String results[] = arg2.split(",");
								if (results != null && results.length >= 2) {
									bt_recordH5Re.setClickable(false);
									bt_playH5Re.setClickable(false);
									faceView_gradeH5Re.setClickable(false);
									bt_moH5Re.setClickable(false);
									attv_pagesH5Re.setClickable(false);
									if (commonUtils.isNumeric(results[0])) {
										new jsConect().transPoint(results[0]);
									} else {
										new jsConect().transPoint(String.valueOf(10));
									}
								} else {
									Toast.makeText(h5ComRecordActivity.this,
											"录音保存错误", Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onFailure(int arg0, Header[] arg1,
												  byte[] arg2, Throwable arg3) {
								uiUtils.closeProgressDialog(mDialog);
								Toast.makeText(h5ComRecordActivity.this,
										R.string.service_error,
										Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onFailure(int arg0, Header[] arg1,
												  String arg2, Throwable arg3) {
								uiUtils.closeProgressDialog(mDialog);
								Toast.makeText(h5ComRecordActivity.this,
										R.string.service_error,
										Toast.LENGTH_SHORT).show();
							}
						});
	}

	/**
	 * Course shares use a course-specific origin type. On resultCode 0 the reply becomes shareRcs
	 * and showShare is called again to open the share sheet; a failure closes the dialog and shows
	 * a toast.
	 */
	private void repuestGetShareRcs(String data_orgn_type, Integer do_type,
									String data_type, String data_id, String data_orgn_id) {
		if (isCourse) {
			if ("CUSTRCD".equals(this.data_type)) {
				data_orgn_type = "PGHCOURSE_RECORD";
			} else {
				data_orgn_type = "PGHCOURSE_BOOK_RECORD";
			}
		}
		mDialog = uiUtils.showProgressDialog("正在加载，请稍候...", this, mDialog);
		if (!httpConnectUtils.isOpenNetwork(h5ComRecordActivity.this)) {
			uiUtils.closeProgressDialog(mDialog);
			Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
			return;
		}
		repuestGetShareRcs = httpConnectUtils.getShareRcs(
				h5ComRecordActivity.this, data_orgn_type, do_type, data_type,
				data_id, data_orgn_id, new NewJsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject response, JSONObject resultJson) {
						uiUtils.closeProgressDialog(mDialog);
						LogUtils.e("repuestGetUserInfo   "
								+ resultJson.toString());
						try {
							if (resultJson.getInt("resultCode") == 0) {
								String resultSTr = resultJson.toString();
								LogUtils.e("repuestGetShareRcs  " + resultSTr);
								shareRcs = JsonUtils.objectFromJson(resultSTr,
										GetShareRcs.class);
								showShare();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onNewFailure(int statusCode, Header[] headers,
											 JSONObject errorResponse, JSONArray errorArray, String sta,
											 Throwable throwable) {
						super.onNewFailure(statusCode, headers, errorResponse,
								errorArray, sta, throwable);
						uiUtils.closeProgressDialog(mDialog);
						Toast.makeText(h5ComRecordActivity.this,
								R.string.service_error, Toast.LENGTH_SHORT)
								.show();
					}
				});

	}


	/**
	 * Cancels each outstanding request and releases the playback player when the screen leaves the
	 * foreground.
	 */
	@Override
	protected void onStop() {
		super.onStop();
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
	 * Swipe state: alpha is the overlay opacity built up during a move, and amount the X position
	 * where it last grew.
	 */
	float alpha;
	float amount;

	/**
	 * Shows the recording bar; stopRecordAndPlaying hides it again.
	 */
	private void startRecordAndPlaying(boolean isRecord) {
		relay_popReing.setVisibility(View.VISIBLE);
	}

	private void stopRecordAndPlaying() {
		relay_popReing.setVisibility(View.GONE);
	}

	/**
	 * Detects page swipes on the WebView when there is more than one page and nothing is
	 * recording. Each move of over 10 px adds 0.05 to the overlay opacity; on release a drag over
	 * 200 px to the right turns back and over 200 px to the left turns forward. Example: down at x
	 * 500 and up at 250 is -250, so nextPage runs. Returning false leaves the touch to the WebView
	 * too.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (NowSataus != Status.RECORDING && durationList.size() > 1) {
					downX = event.getX();
					amount = downX;
					alpha = 0;
					rl_webtransH5Re.setVisibility(View.VISIBLE);
					rl_webtransH5Re.setAlpha(alpha);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (NowSataus != Status.RECORDING && durationList.size() > 1) {
					float mUpX = event.getX();
					if (Math.abs(mUpX - amount) > 10) {
						alpha = (float) (alpha + 0.05);
						amount = mUpX;
					}

					Message message = new Message();
					message.obj = alpha;
					alphaHandler.sendMessage(message);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (NowSataus != Status.RECORDING && durationList.size() > 1) {
					amount = 0;
					alpha = 0;
					float mUpX = event.getX();
					rl_webtransH5Re.setVisibility(View.GONE);
					if (mUpX - downX > 200) {
						beforePage();
					}
					if (mUpX - downX < -200) {
						nextPage();
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				rl_webtransH5Re.setVisibility(View.GONE);
				break;
		}
		return false;
	}

	/**
	 * Fades the swipe overlay from 1 to 0 over one second and hides it at 0.
	 */
	private void startPropertyAnim() {
		ObjectAnimator animA = ObjectAnimator.ofFloat(rl_webtransH5Re, "alpha", 1f, 0.5f, 0.1f, 0f);
		animA.setDuration(1000);
		animA.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float curValue = (float) animation.getAnimatedValue();
				if (curValue == 0f) {
					rl_webtransH5Re.setVisibility(View.GONE);
				}

			}
		});
		animA.start();
	}

	@Override
	public void onBackPressed() {
		// Back goes through the same confirmation as the close button.
		tofinish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is swallowed while recording, so onBackPressed does not run then.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (NowSataus == Status.RECORDING) {
				return true;
			}
			return super.onKeyDown(keyCode, event);
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Subscribe
	public void onMessage(EventBusYuYinBean controller) {
		// "playOver" restores the play button through playHandler after 5 ms; "nextOne" closes the
		// screen.
		if (controller != null) {
			if ("playOver".equals(controller.result)) {
				Message obtainMessage = playHandler.obtainMessage();// 结束
				obtainMessage.what = 1221;
				obtainMessage.obj = "playOver";
				playHandler.sendMessageDelayed(obtainMessage, 5);
			}
			if ("nextOne".equals(controller.result)) {
				h5ComRecordActivity.this.finish();
			}
		}
	}

	@Subscribe
	public void onMessage(WeiXinLogin msg) {
		// Codes from the share dialog: 1003 closes, 1004 to 1006 pick the share target and call
		// showShare.
		if (msg != null) {
			if (msg.code.equals("1003")) {
				this.finish();
			} else if (msg.code.equals("1004")) {
				this.shareType = Wechat.NAME;
				showShare();
			} else if (msg.code.equals("1005")) {
				this.shareType = WechatMoments.NAME;
				showShare();
			} else if (msg.code.equals("1006")) {
				this.shareType = QQ.NAME;
				showShare();
			}
		}
	}

	/**
	 * Plays a local file with an asynchronous prepare: it starts only if the screen is not
	 * finishing, and completion sends 1221 to playHandler.
	 */
	private void playMp3(String filePath) {
		try {
			mPlayer = new MediaPlayer();
			mPlayer.reset();
			mPlayer.setDataSource(filePath);
			mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer arg0) {
					if (!h5ComRecordActivity.this.isFinishing()) {
						mPlayer.start();
					} else {
						mPlayer.release();
					}

				}

			});
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer arg0) {
					playHandler.sendEmptyMessage(1221);
				}
			});
			mPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		// Tear-down stops recording, players and timers and destroys the WebView after detaching
		// it, then nulls the lists and stops the worker thread from taking new tasks.
		try {
			recordUtils.stopRecording();
		} catch (Exception e) {
			e.printStackTrace();
		}
		resetPagePlayer();
		if (webView != null) {
			webView.getSettings().setJavaScriptEnabled(false);
			ViewGroup vg = (ViewGroup) (webView.getParent());
			if (vg != null) {
				vg.removeView(webView);
			}
			webView.removeAllViews();
			webView.destroy();
		}
		mHandler.removeCallbacks(studyTimerTask);
		// The lists are nulled after the players and WebView are torn down. A result, encoding or
		// record-over message arriving later finds them null and is dropped.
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
		workerThread.shutdown();
		super.onDestroy();
	}

	/**
	 * Slides a panel in or out, ignored while a take is recording. 0 hides it and re-enables the
	 * main panel. Any other value marks the page's result as shown, returns if the panel is
	 * already visible, plays the panel cue, hides the next-page arrow on the last page and slides
	 * the panel in.
	 */
	private void setLeftViewVisibleGone(View leftView, int visiGone) {
		LogUtils.e("setLeftViewVisibleGone   visiGone:" + visiGone);
		if (recordState != 1) {
			if (visiGone == 0) {
				CClilay_mainH5Re.setChildClickable(true);
				leftView.setAnimation(AnimationUtil.moveToViewBottom());
				leftView.setVisibility(View.GONE);
			} else {
				nissd.put(NowPlayPage, true);
				LogUtils.e("setLeftViewVisibleGone   visiGone:" + visiGone + "    " + leftView.getVisibility());
				if (leftView.getVisibility() == View.VISIBLE)
					return;
				payMapToast("luyinsanhua.mp3", 2);
				if (NowPlayPage == durationList.size()) {
					iv_nextpage.setVisibility(View.GONE);
				} else {
					iv_nextpage.setVisibility(View.VISIBLE);
				}
				leftView.setAnimation(AnimationUtil.moveBottomToView());
				leftView.setVisibility(View.VISIBLE);
			}
		}
	}
    private AssetManager assetManager;
    /**
     * Length of a custom recording in seconds, set from the page's "ok,<seconds>" report with a
     * floor of 180; 0 until then.
     */
    private int realRecordAllTime;
    public String recordSavePath;
    String[] resultAry;
    int shibieType;
    /**
     * One thread, so engine creation, start, stop and WAV conversion run one after another in
     * submission order.
     */
    private ExecutorService workerThread = Executors.newFixedThreadPool(1);
    private Engine aiengine = null;
    /**
     * Limit in seconds above which a take is assessed as a passage rather than a sentence.
     */
    private int CSOprTime = 39;
    /**
     * Per-take file names for the engine path, all mp3File<page> with .pcm, .mp3 or .wav.
     */
    public String recordPcmFileName = "";
    public String recordMp3FileName = "";
    public String recordWavFileName = "";

    public static int getSleepDelta(int sampleRate, int bufferSize) {
        // Example: sampleRate 16000 and bufferSize 1024 give 16000 * 10 * 8000 / (1024 * 160) =
        // 1,280,000,000 / 163,840 = 7812 after int division.
        return ((sampleRate * 10) * 8000) / (bufferSize * 160);
    }

    /**
     * Plays a cue from the app's assets. order 1 starts the actual take when the cue ends, through
     * the engine for book pages with recognition in normal mode and otherwise through
     * recordAction, so recording waits for the cue to finish; other orders play the cue only. The
     * player is released on completion and the field cleared if it still refers to it.
     */
    public void payMapToast(String sourse, final int order) {
        try {
            this.mPlayer1 = new MediaPlayer();
            this.mPlayer1.reset();
            this.assetManager = getAssets();
            AssetFileDescriptor fileDescriptor = this.assetManager.openFd(sourse);
            this.mPlayer1.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            this.mPlayer1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (!h5ComRecordActivity.this.isFinishing()) {
                        h5ComRecordActivity.this.mPlayer1.start();
                    } else {
                        h5ComRecordActivity.this.mPlayer1.release();
                    }
                }
            });
            this.mPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (order == 1) {
                        if (!"CUSTRCD".equals(h5ComRecordActivity.this.data_type) && h5ComRecordActivity.this.isVoiceRe && h5ComRecordActivity.this.islook == 0) {
                            h5ComRecordActivity.this.recordActionCS();
                        } else {
                            h5ComRecordActivity.this.recordAction();
                        }
                    }
                    mp.release();
                    if (h5ComRecordActivity.this.mPlayer1 == mp) {
                        h5ComRecordActivity.this.mPlayer1 = null;
                    }
                }
            });
            this.mPlayer1.prepareAsync();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Scores a recognised text against the page at 0-based index values with the same
     * normalisation, alternative spellings and matching as the 3000 branch of regHandler, and
     * passes "page+1;;score;;level;;html" on. An empty text shows a toast and stops.
     */
    void doRecognitionResult(Integer values, String ron_pinyin) {
        this.shibieresult = ron_pinyin;
        this.shibieIng = false;
        if ("".equals(ron_pinyin)) {
            Toast.makeText(this, "当前网速有点慢,识别失败", Toast.LENGTH_SHORT).show();
            return;
        }
        String mRecOrgCnt = this.contentcombinList.get(values.intValue());
        if (commonUtils.isEmpty(ron_pinyin)) {
            String.valueOf(values.intValue() + 1);
            return;
        }
        List<String> recWordsList = new ArrayList<>();
        String[] shibieAry = ron_pinyin.split(" ");
        for (String string : shibieAry) {
            recWordsList.add(string);
        }
        String shibieNewWords = "";
        Iterator<String> iterator = recWordsList.iterator();
        while (iterator.hasNext()) {
            String part = iterator.next();
            shibieNewWords = shibieNewWords + part.toLowerCase().replace(",", "").replace(".", "").trim() + " <br> ";
        }
        Integer recNow2WordsCount = 0;
        String mRecOrgCnt2 = mRecOrgCnt.replace("<br/>", "").replace("<br>", "").replace("“", "").replace("”", "").replace(",", "").replace("?", "").replace("!", "").replace("\r\n", " ").replace("  ", " ").replace("(", " ").replace(")", " ").replace(".", "").trim().replace("-", "").replace("’", "").replace("\"", "");
        String[] orgCntSplit = mRecOrgCnt2.split(" ");
        String seperate = "";
        int hi = 0;
        for (String orgWord : orgCntSplit) {
            String orgWord2 = orgWord.toLowerCase().replace(".", "").replace(",", "").trim();
            JSONObject jSONObject = this.jsonWord;
            String orgWordChn = "";
            if (jSONObject != null) {
                try {
                    String rj = jSONObject.getString(orgWord2);
                    orgWordChn = rj;
                } catch (JSONException e) {
                    // word has no entry: keep the empty value
                }
            }
            if (commonUtils.isEmpty(orgWordChn)) {
                orgWordChn = "";
            } else {
                LogUtils.e("tihz  " + orgWordChn);
            }
            // Strict branch: candidate word hi must equal page word hi or one of its alternatives.
            if (mRecOrgCnt2.split(" ").length <= this.soundmodelcot) {
                boolean rs = false;
                Iterator<String> iterator2 = recWordsList.iterator();
                while (true) {
                    if (!iterator2.hasNext()) {
                        break;
                    }
                    String new2Words = iterator2.next();
                    String[] newWordsAry = new2Words.toLowerCase().replace(",", "").replace(".", "").trim().split(" ");
                    if (newWordsAry.length >= hi + 1 && (newWordsAry[hi].equals(orgWord2) || orgWordChn.contains("-" + newWordsAry[hi].trim() + "-"))) {
                        rs = true;
                        break;
                    }
                }
                hi++;
                if (rs) {
                    seperate = seperate + "1,";
                    recNow2WordsCount = Integer.valueOf(recNow2WordsCount.intValue() + 1);
                } else {
                    seperate = seperate + "0,";
                }
            } else {
                boolean ty = false;
                Iterator<String> iterator3 = recWordsList.iterator();
                while (true) {
                    if (iterator3.hasNext()) {
                        String newUnit = iterator3.next();
                        for (String newSentenceWords : newUnit.toLowerCase().replace(",", "").replace(".", "").trim().split(" ")) {
                            if (newSentenceWords.equals(orgWord2) || orgWordChn.contains("-" + newSentenceWords.trim() + "-")) {
                                ty = true;
                                break;
                            }
                        }
                        if (ty) {
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (ty) {
                    seperate = seperate + "1,";
                    recNow2WordsCount = Integer.valueOf(recNow2WordsCount.intValue() + 1);
                } else {
                    seperate = seperate + "0,";
                }
            }
        }
        if (seperate.length() > 1) {
            seperate = seperate.substring(0, seperate.length() - 1);
        }
        String htmlStr2 = "";
        // Example: 3 of 4 words found gives 75.0, which the default bands map to level 3.
        Double scale = Double.valueOf((Double.valueOf(String.valueOf(recNow2WordsCount)).doubleValue() / Double.valueOf(String.valueOf(mRecOrgCnt2.split(" ").length)).doubleValue()) * 100.0d);
        String[] st2 = seperate.split(",");
        int hin = 0;
        for (String part2 : st2) {
            if ("1".equals(part2)) {
                htmlStr2 = htmlStr2 + merge("<font  color='green'  size='15'>888</font>&nbsp;&nbsp;", orgCntSplit[hin]);
                LogUtils.e("htmlStrgreen <font  color='green'  size='15'>888</font>&nbsp;&nbsp;   orgcntsplit[hi]  " + orgCntSplit[hin]);
            } else {
                htmlStr2 = htmlStr2 + merge("<font color='red' size='15'>888</font>&nbsp;&nbsp;", orgCntSplit[hin]);
                LogUtils.e("htmlStrgreen <font  color='green'  size='15'>888</font>&nbsp;&nbsp;   orgcntsplit[hi]  " + orgCntSplit[hin]);
            }
            hin++;
        }
        Integer scorer = getAssessPoint((int) scale.doubleValue());
        String scorer2 = (values.intValue() + 1) + ";;" + String.valueOf(scale.intValue()) + ";;" + String.valueOf(scorer.intValue()) + ";;" + htmlStr2;
        this.shibieType = 1;
        responseVoiceRecognition(scorer2.split(";;"), scorer2);
    }

    public void runOnWorkerThread(final Runnable action) {
        // Queues work on the single worker thread.
        this.workerThread.execute(action);
    }

    private void initEngine() {
        // Creates the assessment engine on the worker thread: resource files are extracted once,
        // VAD and profiling are disabled, and cloud scoring is enabled with 30-second timeouts. On
        // success aiengine is set; on failure it stays null and later engine takes return without
        // recording.
        LogUtils.e("initEngine");
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                JSONObject cfg = new JSONObject();
                try {
                    String provision = AIEngineHelper.extractResourceOnce(RazChinaApplication.getInstance().getApplicationContext(), "aiengine.provision", false);
                    LogUtils.d("provisionPath:" + provision);
                    String vadPath = AIEngineHelper.extractResourceOnce(RazChinaApplication.getInstance().getApplicationContext(), "vad.bin", false);
                    LogUtils.d("vadPath:" + vadPath);
                    String logPath = staticParms.LOCALPATH_LOG + "Log.txt";
                    cfg.put("appKey", "YOUR_APP_KEY");
                    cfg.put("secretKey", "YOUR_SECRET_KEY");
                    cfg.put("provision", provision);
                    JSONObject vadCfg = new JSONObject();
                    vadCfg.put("enable", 0);
                    vadCfg.put("res", vadPath);
                    vadCfg.put("speechLowSeek", 50);
                    vadCfg.put("sampleRate", 16000);
                    vadCfg.put("strip", 0);
                    cfg.put("vad", vadCfg);
                    JSONObject profCfg = new JSONObject();
                    profCfg.put("enable", 0);
                    profCfg.put("output", logPath);
                    cfg.put("prof", profCfg);
                    JSONObject cloud = new JSONObject();
                    cloud.put("enable", 1);
                    cloud.put("connectTimeout", 30);
                    cloud.put("serverTimeout", 30);
                    cfg.put("cloud", cloud);
                } catch (JSONException e) {
                    return;
                }
                Engine.create(RazChinaApplication.getInstance().getApplicationContext(), cfg, new Engine.CreateCallback() {
                    @Override
                    public void onSuccess(Engine engine) {
                        h5ComRecordActivity.this.aiengine = engine;
                        LogUtils.e("aiengine" + String.valueOf(h5ComRecordActivity.this.aiengine));
                        GlobalCfg gcfg = new GlobalCfg();
                        gcfg.setUserId(h5ComRecordActivity.this.usr_id);
                        gcfg.setLogUpEnable(true);
                    }

                    @Override
                    public void onFail(RetValue ret) {
                        LogUtils.e(ret.errId + ", " + ret.error);
                    }
                });
            }
        });
    }

    public void recordActionCS() {
        // Engine take for a book page: status RECORDING, per-page file names, and the volume poll
        // and countdown start at once; the worker then waits 200 ms, builds the request and starts
        // the engine's own recorder writing 16 kHz mono 16-bit WAV. The countdown limit uses the
        // recordAction formula capped at 175 s.
        LogUtils.e("AIrecordAction");
        resetPagePlayer();
        NowSataus = Status.RECORDING;
        updateViewStatus();
        this.recordSavePath = FileUtils.getAppCache(this, "myvoice");
        this.recordPcmFileName = recordFileNamePre + this.NowPlayPage + ".pcm";
        this.recordMp3FileName = recordFileNamePre + this.NowPlayPage + ".mp3";
        this.recordWavFileName = recordFileNamePre + this.NowPlayPage + ".wav";
        this.mHandler.postDelayed(this.mPollTask, 300);
        if ("CUSTRCD".equals(this.data_type)) {
            this.recordAllTime = this.realRecordAllTime;
        } else {
            if (this.durationList.get(this.NowPlayPage.intValue() - 1).intValue() > 10) {
                this.recordAllTime = (int) (this.durationList.get(this.NowPlayPage.intValue() - 1).intValue() * 1.6d);
            } else {
                this.recordAllTime = this.durationList.get(this.NowPlayPage.intValue() - 1).intValue() + 6;
            }
            // Example: a 120-second page would get 192 s and is capped at 175.
            if (this.recordAllTime > 175) {
                this.recordAllTime = 175;
            }
        }
        final int regTime = this.recordAllTime;
        this.allActualTime = 1;
        this.mHandler.postDelayed(this.mTimerTask, 1000L);
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("click record buttosn");
                SystemClock.sleep(200L);
                JSONObject cfg = new JSONObject();
                try {
                    cfg.put("coreProvideType", "cloud");
                    cfg.put("soundIntensityEnable", 1);
                    JSONObject app = new JSONObject();
                    app.put("userId", h5ComRecordActivity.this.usr_id);
                    cfg.put("app", app);
                    JSONObject audio = new JSONObject();
                    audio.put("audioType", "wav");
                    audio.put("channel", 1);
                    audio.put("sampleBytes", 2);
                    audio.put("sampleRate", 16000);
                    audio.put("compress", "speex");
                    cfg.put("audio", audio);
                    JSONObject requestJsonCfg = new JSONObject();
                    // Takes with a limit above 39 s are scored as a passage with per-word details,
                    // shorter ones as a sentence. Example: a 30-second page (48 s limit) uses the
                    // passage type, a 20-second page (32 s) the sentence type.
                    if (regTime > h5ComRecordActivity.this.CSOprTime) {
                        requestJsonCfg.put("coreType", "en.pred.exam");
                        requestJsonCfg.put("rank", 100);
                        requestJsonCfg.put("precision", 0.5d);
                        JSONObject clientParams = new JSONObject();
                        clientParams.put("ext_subitem_rank4", 0);
                        clientParams.put("ext_word_details", 1);
                        requestJsonCfg.put("client_params", clientParams);
                    } else {
                        requestJsonCfg.put("coreType", "en.sent.score");
                    }
                    requestJsonCfg.put("refText", h5ComRecordActivity.this.contentcombinList.get(h5ComRecordActivity.this.NowPlayPage.intValue() - 1));
                    // The page number is echoed back in the result's request parameters, so the
                    // result handler colours the page that was recorded even after a page turn.
                    requestJsonCfg.put("nowPlayPage", "" + h5ComRecordActivity.this.NowPlayPage);
                    cfg.put("request", requestJsonCfg);
                } catch (JSONException e) {
                    return;
                }
                AudioSrc.InnerRecorder recorder = new AudioSrc.InnerRecorder();
                recorder.recordParam.sampleBytes = 2;
                recorder.recordParam.sampleRate = 16000;
                recorder.recordParam.channel = 1;
                File file = new File(h5ComRecordActivity.this.recordSavePath);
                // Any earlier WAV for this page is deleted and an empty file created for the
                // recorder.
                File file2 = new File(h5ComRecordActivity.this.recordSavePath + "/" + h5ComRecordActivity.this.recordWavFileName);
                if (!file.exists()) {
                    file.mkdirs();
                }
                try {
                    if (file2.exists()) {
                        file2.delete();
                    }
                    file2.createNewFile();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
                recorder.recordParam.saveFile = file2;
                StringBuilder tokenIdRef = new StringBuilder();
                LogUtils.e("tokenId" + tokenIdRef);
                // Without an engine the worker stops here, after the countdown has already
                // started.
                if (h5ComRecordActivity.this.aiengine == null) {
                    return;
                }
                if (h5ComRecordActivity.this.aiengine.start(RazChinaApplication.getInstance().getApplicationContext(), recorder, tokenIdRef, cfg, new EvalResultListener() {
                    @Override
                    public void onError(String tokenId, EvalResult result) {
                        // An engine error shows a toast and cancels the take.
                        LogUtils.e("record onError" + result.text());
                        h5ComRecordActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                h5ComRecordActivity.this.showToast("识别错误，请重新录音");
                            }
                        });
                        h5ComRecordActivity.this.aiengine.cancel();
                    }

                    @Override
                    public void onEvalResult(String tokenId, EvalResult result) {
                        LogUtils.e("record EvalResult" + result);
                        LogUtils.e("record EvalResult.recFilePath:" + result.recFilePath());
                        LogUtils.e("record EvalResult.text:" + result.text());
                        if (h5ComRecordActivity.this.contentcombinList == null) {
                            return;
                        }
                        // Uses the same regTime test as the request, so the reply is parsed into
                        // the bean type of the chosen core.
                        if (regTime > h5ComRecordActivity.this.CSOprTime) {
                            h5ComRecordActivity.this.CSShowResult(JsonUtils.objectFromJson(result.text(), CSPredResultBean.class));
                        } else {
                            h5ComRecordActivity.this.CSShowResult(JsonUtils.objectFromJson(result.text(), CSSentResultBean.class));
                        }
                    }

                    @Override
                    public void onBinResult(String tokenId, EvalResult result) {
                        LogUtils.e("onBinResult" + result);
                        LogUtils.e("onBinResult.recFilePath:" + result.recFilePath());
                        LogUtils.e("onBinResult.text:" + result.text());
                        LogUtils.e("onBinResult" + result);
                    }

                    @Override
                    public void onVad(String tokenId, EvalResult result) {
                        LogUtils.e("onVad" + result);
                        LogUtils.e("onVad.recFilePath:" + result.recFilePath());
                        LogUtils.e("onVad.text:" + result.text());
                        LogUtils.e("onVad" + result);
                    }

                    @Override
                    public void onSoundIntensity(String tokenId, EvalResult result) {
                        LogUtils.e("onSoundIntensity" + result);
                        LogUtils.e("onSoundIntensity.recFilePath:" + result.recFilePath());
                        LogUtils.e("onSoundIntensity.text:" + result.text());
                        LogUtils.e("onSoundIntensity" + result);
                        try {
                            JSONObject cfg2 = new JSONObject(result.text());
                            if (!cfg2.has("sound_intensity")) {
                                return;
                            }
                            // Turns the engine's intensity into the value dealValue expects.
                            // Example: 5 becomes 25 + 7 = 32, bar level 4; 15 becomes 35 + 18 =
                            // 53, level 5.
                            int intensity = cfg2.optInt("sound_intensity");
                            int intensity2 = intensity + 20;
                            if (intensity < 10) {
                                intensity = (int) (intensity * 1.5d);
                            } else if (intensity < 20) {
                                intensity = (int) (intensity * 1.2d);
                            }
                            int intensity3 = intensity2 + intensity;
                            h5ComRecordActivity.this.amp = intensity3;
                        } catch (JSONException e4) {
                            e4.printStackTrace();
                        }
                    }

                    @Override
                    public void onOther(String tokenId, EvalResult result) {
                        LogUtils.e("onOther" + result);
                        LogUtils.e("onOther.recFilePath:" + result.recFilePath());
                        LogUtils.e("onOther.text:" + result.text());
                        LogUtils.e("onOther" + result);
                    }
                }).errId != 0) {
                }
            }
        });
    }

    private void CSShowResult(CSSentResultBean sentResultBean) {
        // Sentence result: the page text, with quotes spaced apart and breaks removed, is split on
        // spaces. When the word count equals the number of details the page's own words are
        // coloured, otherwise the engine's characters are; a detail score of 70 or more is green.
        // The percentage is taken over the page's word count and shown on the main thread.
        LogUtils.e("CSShowResult  CSSentResultBean");
        this.shibieIng = false;
        int nowPage = Integer.valueOf(sentResultBean.getParams().getRequest().getNowPlayPage()).intValue();
        String recogo = this.contentcombinList.get(nowPage - 1);
        recogo.replace("<br/>", "").replace("<br>", "").replace("“", "").replace("”", "").replace(",", "").replace("?", "").replace("!", "").replace("'", "").replace("\r\n", " ").replace("  ", " ").replace("(", " ").replace(")", " ").replace(".", "").toLowerCase().trim().replace("-", "").replace("’", "").replace("\"", "").split(" ");
        String orgCntSentencesHwd2 = this.contentcombinList.get(nowPage - 1).replace("“", " “").replace("”", "” ").replace("<br/>", "").replace("<br>", "").replace("\r\n", " ").replace("  ", " ");
        String orgCntSentencesHwd3 = orgCntSentencesHwd2.replace("  ", " ");
        String orgCntSentencesHwd4 = orgCntSentencesHwd3.replace("  ", " ");
        String orgCntSentencesHwd5 = orgCntSentencesHwd4.replace("  ", " ");
        // Each pass collapses pairs of spaces; "a    b" with four spaces needs two passes to
        // become "a b".
        String seperate = orgCntSentencesHwd5.replace("  ", " ");
        String seperate2 = seperate.trim();
        String[] st2 = seperate2.split(" ");
        List<CSSentResultBean.ResultDTO.DetailsDTO> details = sentResultBean.getResult().getDetails();
        String htmlStr = "";
        LogUtils.e(st2.length + "    " + details.size());
        int recNow2WordsCount = 0;
        if (st2.length == details.size()) {
            int hii = 0;
            while (hii < st2.length) {
                if (sentResultBean.getResult().getDetails().get(hii).getScore() >= 70) {
                    recNow2WordsCount++;
                    htmlStr = htmlStr + merge("<font  color='green'  size='15'>888</font>&nbsp;&nbsp;", st2[hii]);
                } else {
                    htmlStr = htmlStr + merge("<font color='red' size='15'>888</font>&nbsp;&nbsp;", st2[hii]);
                }
                hii++;
            }
        } else {
            for (CSSentResultBean.ResultDTO.DetailsDTO cc : details) {
                if (cc.getScore() >= 70) {
                    recNow2WordsCount++;
                    htmlStr = htmlStr + merge("<font  color='green'  size='15'>888</font>&nbsp;&nbsp;", cc.getCharX());
                } else {
                    htmlStr = htmlStr + merge("<font color='red' size='15'>888</font>&nbsp;&nbsp;", cc.getCharX());
                }
            }
        }
        String fractio = String.valueOf(recNow2WordsCount);
        // Example: 4 of 5 words at 70 or more give 80, which the default bands map to level 3.
        int percent = (int) ((Double.valueOf(fractio).doubleValue() / Double.valueOf(String.valueOf(st2.length)).doubleValue()) * 100.0d);
        Integer scorer = getAssessPoint(percent);
        this.resultReg = nowPage + ";;" + String.valueOf(percent) + ";;" + String.valueOf(scorer.intValue()) + ";;" + htmlStr;
        this.resultAry = this.resultReg.split(";;");
        LogUtils.e("resultReg   " + this.resultReg);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                h5ComRecordActivity.this.responseVoiceRecognition(h5ComRecordActivity.this.resultAry, h5ComRecordActivity.this.resultReg);
            }
        });
    }


    @Override
    protected int setChildView() {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.h5_common_record;
    }
    public File pcmFile;
    private Toast mToast;
    private Dialog_ShowResult showDialog;
    private List<RazRecord_page> bookPageList = new ArrayList<>();



    private final class jsConect {
        /**
         * Methods called by the page script through the "android" bridge; the save paths also call
         * transPoint directly. transPoint stores the value and shows the outcome on the main
         * thread: in a course the value is decoded, a collected word card is shown first and
         * closing it leads to doCourseResult, otherwise doCourseResult runs at once. Outside a
         * course a full-screen result dialog opens, without a score for "999".
         */
        @JavascriptInterface
        public void transPoint(String point) {
            points = point;
            LogUtils.e("transPoint  " + points);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
            ifShare = uiUtils.h5JudgeShare(data_type);// 是否可以分享
            ifReread = false;// 是否可以重听
            if (isCourse) {
                try {
                    // points is Base64 of a JSON ReadBookResult. A failed decode or parse is
                    // swallowed and leaves readResult holding whatever it held before.
                    String resultstr = new String(Base64.decode(points.getBytes(), Base64.DEFAULT));
                    readResult = JsonUtils.objectFromJson(resultstr, ReadBookResult.class);
                } catch (Exception e) {
                }
                if (null != readResult) {
                    if (readResult != null && readResult.getIscollect() == 1) {
                        AnimationUtil.setViewVisibleGone(rl_dlkp, 1, h5ComRecordActivity.this);
                        tv_word.setText(readResult.getCollect().wc_word);
                        Glide.with(h5ComRecordActivity.this).load(httpUrlsParms.RSC_URL + readResult.getCollect().wc_img).into(iv_dl_face);
                    } else {
                        rl_dlkp.setVisibility(View.GONE);
                        doCourseResult();
                    }
                } else {
                    doCourseResult();
                }
            } else {
                if (!commonUtils.isEmpty(points) && points.equals("999")) {
                    showDialog = new Dialog_ShowResult(h5ComRecordActivity.this,
                            showResultDialog, points, ifShare, ifReread, false);
                } else {
                    showDialog = new Dialog_ShowResult(h5ComRecordActivity.this,
                            showResultDialog, points, ifShare, ifReread, true);
                }
                if (showDialog.isShowing())
                    showDialog.dismiss();
                showDialog.getWindow().setLayout(uiUtils.getScreenWidth(h5ComRecordActivity.this), uiUtils.getScreenHeight(h5ComRecordActivity.this));
                showDialog.show();
            }
                }
            });
        }

        @JavascriptInterface
        public void getPagelist(String pageList) {
            // The page script reports its pages. Custom recordings send "ok,<seconds>", "play" or
            // "ended"; "ok" sets the recording length with a floor of 180, and any report other
            // than play or ended rebuilds a single page. Books send a JSON page array, and an
            // empty one closes the screen. Examples: "ok,120" gives 180, "ok,300" gives 300,
            // "ok,abc" fails to parse and gives 180.
            LogUtils.e("CUSTRCD RETURN " + pageList);
            if (commonUtils.isEmpty(pageList)) {
                Toast.makeText(h5ComRecordActivity.this, "数据获取异常", Toast.LENGTH_SHORT).show();
                finish();
            }
            if ("CUSTRCD".equals(data_type)) {//是否是自由录音
                String status = "";
                try {
                    if (pageList.contains(",")) {
                        String[] sts = pageList.split(",");
                        status = sts[0];
                        if (status.equals("ok")) {
                            if(Integer.parseInt(sts[1])<180){//都需要3分钟以上
                                realRecordAllTime = 180;
                            }else{
                                realRecordAllTime = Integer.parseInt(sts[1]);
                            }
                        } else if (status.equals("play")) {
                            // The page's own audio starting stops playback of the user's file and
                            // forces IDLE through 1201.
                            h5Play = true;
                            if (NowSataus == Status.PLAYING) {
                                // 强制停止
                                if (mPlayer.isPlaying())
                                    mPlayer.release();
                                Message tmp = playHandler.obtainMessage();
                                tmp.what = 1201;
                                playHandler.sendMessage(tmp);
                            }
                        } else if (status.equals("ended")) {
                            h5Play = false;
                        }
                    }
                } catch(Exception e){
                    realRecordAllTime = 180;
                }
                if ("play".equals(status) || "ended".equals(status)) {
                    //播放状态不插值
                } else {
                    LogUtils.e("CUSTRCD RETURN " + pageList);
                    RazRecord_page page = new RazRecord_page();
                    page.setPage_contentcombin("CUSTRCD");
                    List<RazRecord_page> tmp = new ArrayList<>();
                    tmp.add(page);
                    initPagesDate(tmp);
                }
            } else {
                LogUtils.e("getPagelist  " + pageList);
                bookPageList = JsonUtils.objectFromJsonArray(pageList, RazRecord_page.class);
                if (null != bookPageList && bookPageList.size() > 0) {
                    initPagesDate(bookPageList);
                } else {
                    Toast.makeText(h5ComRecordActivity.this, "数据获取异常", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
            }
        }

        @JavascriptInterface
        public void getH5Page(String showPage) {
            LogUtils.e("getH5Page  " + showPage);
        }

        @JavascriptInterface
        public void shareAccess(String isOk) {
            LogUtils.e("shareAccess  " + isOk);
        }

        @JavascriptInterface
        public void closewindow() {
            LogUtils.e("closewindow  ");
            finish();
        }

        @JavascriptInterface
        public void showErrorTips(String res) {
            // Code "4" deletes the downloaded zip and the unpacked folder of this book and closes,
            // asking for a new download.
            if ("4".equals(res)) {
                FileUtils.deleteFile(staticParms.LOCALPATH_ZIP + data_id + ".zip");
                FileUtils.deleteSubFiles(staticParms.LOCALPATH_ZIP_RSC + data_id);
                FileUtils.deleteFile(staticParms.LOCALPATH_ZIP_RSC + data_id);
                Toast.makeText(h5ComRecordActivity.this, "请重新下载", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    public void showToast(String message) {
        // Reuses one Toast so a new message replaces the one on screen.
        if (mToast == null) {
            mToast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(message);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public void showToast(int message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    public void encodePcm(File pcmFile, String recordSavePath, String nameMp3, int number,
                          boolean ifCustom) {

        // Encodes on Mp3RecorderNew with the handler chosen by ifCustom; both handlers expect 1001
        // with filePath and filePage (number, the 1-based page) or 1002 on failure.
        LogUtils.e("encodePcm");
        try {
            if (ifCustom) {
                new Mp3RecorderNew().startEncode(pcmFile, recordSavePath, nameMp3, encodeCustHanler, number);
            } else {
                new Mp3RecorderNew().startEncode(pcmFile, recordSavePath, nameMp3, encodeHanler, number);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class MyHandler extends Handler {

        /**
         * Shows streaming recognition text as toasts. A payload with time other than -1 is final
         * and is appended to fullResult; otherwise the partial result is shown after the final
         * text gathered so far.
         */
        private final WeakReference<h5ComRecordActivity> mActivity;
        StringBuilder fullResult = new StringBuilder();
        public MyHandler(h5ComRecordActivity activity) {
            mActivity = new WeakReference<h5ComRecordActivity>(activity);
        }

        public void clearResult() {
            fullResult = new StringBuilder();
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.obj == null) {
                return;
            }
            String str = (String) msg.obj;
            if (!str.equals("")) {
                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(str);
                if (jsonObject.containsKey("payload")) {
                    String result = jsonObject.getJSONObject("payload").getString("result");
                    String toastText;
                    int isFinal = jsonObject.getJSONObject("payload").getIntValue("time");
                    if (isFinal != -1) {// 有识别到最终结果
                        fullResult.append(result);
                        toastText = fullResult.toString();
                        fullResult.append("\n");
                    } else {// 有音频输入返回的中间结果
                        toastText = fullResult.toString() + result;
                    }

                    Toast.makeText(h5ComRecordActivity.this, toastText, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }

    /**
     * 处理C/S测评结果，逐词标色并计算得分
     *
     * @param result
     */
    private void CSShowResult(CSPredResultBean result) {
        // Passage result: the words of all detail sentences are flattened into one list and
        // compared with the page text split as in the sentence case; equal counts colour the
        // page's words, otherwise the engine's words are shown. Example: 7 of 10 words at 70 or
        // more give 70, level 2.
        LogUtils.e("CSShowResult  " + "CSPredResultBean");
        shibieIng = false;
        int page = Integer.valueOf(result.getParams().getRequest().getNowPlayPage());
        String content = contentcombinList.get(page - 1); // 原文
        String contentDiv = contentcombinList.get(page - 1);  // 分词后原文

        String s1 = content.replace("<br/>", "").replace("<br>", "").replace("“","").replace("”","").replace(",", "").replace("?", "").replace("!", "").replace("'", "").replace("\r\n", " ").replace("  ", " ").replace("(", " ").replace(")", " ").replace(".", "").toLowerCase().trim().replace("-", "").replace("’", "").replace("\"", "");
        String s2 = contentDiv.replace("“"," “").replace("”","” ").replace("<br/>", "").replace("<br>", "").replace("\r\n", " ").replace("  ", " ").replace("  ", " ").replace("  ", " ").replace("  ", " ").replace("  ", " ").trim();
        String resultreduce = "";
        String[] a = s1.split(" ");
        String[] b = s2.split(" ");

        List<CSPredResultBean.ResultDTO.DetailsDTO.WordsDTO> wordsDTOList =new ArrayList<>();

        List<CSPredResultBean.ResultDTO.DetailsDTO> details = result.getResult().getDetails();
        for (CSPredResultBean.ResultDTO.DetailsDTO details1 : details) {
            List<CSPredResultBean.ResultDTO.DetailsDTO.WordsDTO> words = details1.getWords();
            for (CSPredResultBean.ResultDTO.DetailsDTO.WordsDTO words1 : words) {
                wordsDTOList.add(words1);
            }
        }

        int acc = 0;
        if (b.length == wordsDTOList.size()) {
            for (int i = 0; i < b.length; i++) {
                double score = wordsDTOList.get(i).getScore();
                if (score >= 70) {
                    acc += 1;
                    resultreduce = resultreduce + merge("<font  color='green'  size='15'>888</font>&nbsp;&nbsp;", b[i]);
                } else {
                    resultreduce = resultreduce + merge("<font color='red' size='15'>888</font>&nbsp;&nbsp;", b[i]);
                }
            }
        } else {
            for (CSPredResultBean.ResultDTO.DetailsDTO.WordsDTO s : wordsDTOList) {
                double score = s.getScore();
                if (score >= 70) {
                    acc += 1;
                    resultreduce = resultreduce + merge("<font  color='green'  size='15'>888</font>&nbsp;&nbsp;", s.getText());
                } else {
                    resultreduce = resultreduce + merge("<font color='red' size='15'>888</font>&nbsp;&nbsp;", s.getText());
                }
            }
        }


        int nowScore1 = (int) ((Double.valueOf(String.valueOf(acc)) / Double.valueOf(String.valueOf(b.length)) * 100));//C/S 总分计算结果为总分
        int grade = getAssessPoint(nowScore1);
        resultReg = page + ";;" + String.valueOf(nowScore1) + ";;" + String.valueOf(grade) + ";;" + resultreduce;
        resultAry = resultReg.split(";;");
        LogUtils.e("resultReg   " + resultReg);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                responseVoiceRecognition(resultAry, resultReg);
            }
        });
    }

    protected void stopRecorderActionCS() {
        // 结束录音,生成wav文件
        recordTimes++;
        // Stops an engine take. The stop is queued on the worker after the start, the countdown
        // and poll end, the take's length is stored and the loading animation shown. On the
        // worker, 500 ms after the stop, the WAV is converted to PCM and encoded for shibiePager,
        // whose handler stores and uploads it; 1221 and 1300 then reset the play button and run
        // recordOver. The score comes separately from the engine's result callback.
        shibiePager = NowPlayPage;
        payMapToast("record_start.mp3", 0);
        LogUtils.e("stopRecorderActionCS");
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("aiengine stop start");
                if (aiengine == null) {
                    return;
                }
                RetValue retVal = aiengine.stop();
                LogUtils.e("aiengine stop end" + retVal.errId);
                if (retVal.errId != 0) {
                    LogUtils.e("stop_errorid" + retVal.errId + "    " + retVal.error);
                }

            }
        });
        mHandler.removeCallbacks(mPollTask);
        mHandler.removeCallbacks(mTimerTask);
        actDurationList.set(NowPlayPage - 1, allActualTime);// 设置录音实际时长单元格内容
        LogUtils.e("语音识别结果");


        // 判定是否全部录音完成
        if (recordedFileList.getLast() != null && recordedFileList.getFirst() != null) {
            // The current take's file is stored later by encodeHanler, so here ifRecordedOver
            // turns true only when every page, this one included, already had a file from an
            // earlier take.
            boolean ifhas = true;// 是否录音完毕
            for (int i = 0; i < recordedFileList.size(); i++) {
                LogUtils.e(i + 1 + "页录音完了");
                if (recordedFileList.get(i) == null) {

                    ifhas = false;
                    break;
                }
            }
            if (ifhas)
                ifRecordedOver = true;
        }
        NowSataus = Status.IDLE;
        mHandler.post(initViewStatus);
        faceView_gradeH5Re.setVisibility(View.GONE);
        faceView_gradeH5Re2.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.load).asGif().into(faceView_gradeH5Re2);
        uiUtils.closeProgressDialog(mDialog);
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(500);
                LogUtils.e("aiengine stop WavToPcmFilePath");
                String wavtoPcmPath = PcmToWav.WavToPcmFilePath(recordSavePath + "/" + recordWavFileName);
                pcmFile = new File(wavtoPcmPath);
                // 对这一页音频进行编码
                encodePcm(pcmFile, recordSavePath, recordMp3FileName, shibiePager, false);
                playHandler.sendEmptyMessage(1221);
                playHandler.sendEmptyMessage(1300);
            }
        });

    }

    // 成绩分档处理
    private int dealValue(int value) {
        // Example: 21 gives 0, 23 gives 1, 24 gives 2, 31 gives 4, 40 and above give 5.
        if (value - 22 < 0) {
            return 0;
        } else if (value - 24 < 0) {
            return 1;
        } else if (value - 25 < 0) {
            return 2;
        } else if (value - 30 < 0) {
            return 3;
        } else if (value - 35 < 0) {
            return 4;
        } else if (value - 40 < 0) {
            return 5;
        } else {
            return 5;
        }
    }

    /**
     * Buttons of the guest dialog: both codes close the screen.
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

    /**
     * Buttons of the result dialog: 1001 closes, 1002 asks the page script to start reading again,
     * and 2001 to 2003 pick the share target.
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
     * Recording countdown, one tick per second while RECORDING: it adds to allActualTime and
     * lowers recordAllTime, and at 0 it resets the record state and runs the normal stop path.
     * Example: a 14-second limit stops the take after 14 ticks.
     */
    private Runnable mTimerTask = new Runnable() {
        @Override
        public void run() {
            if (NowSataus != Status.RECORDING) {
                return;
            }
            allActualTime++;
            if ("CUSTRCD".equals(data_type)) {
                recordAllTime--;
            } else {
                recordAllTime--;
            }
            if (recordAllTime == 0) {
                NowSataus = Status.IDLE;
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
}

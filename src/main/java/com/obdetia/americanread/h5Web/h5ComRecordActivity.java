package com.obdetia.americanread.h5Web;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.record.BaiduRestApi;
import com.obdetia.americanread.common.record.Mp3Recorder;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.BaiduRegBean;
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.bean.KeyTimeBean;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class h5ComRecordActivity extends BaseActivity implements View.OnClickListener,
        Mp3Recorder.VoiceValueChangeListener, View.OnTouchListener {
    /**
     * This is static, so the status is shared by all instances and outlives a single activity.
     */
    static Status NowSataus = Status.IDLE;
    NML_H5_AudioFileParam VoiceMp3FileList;
    private String audio;
    private H5PostData bean;
    private String book_level;
    private SimpleDraweeView bt_moH5Re;
    private Button bt_playH5Re;
    private String data_id;
    private String data_logo;
    private String data_name;
    private String data_orgn_id;
    private String data_orgn_type;
    private String data_type;
    private String doType;
    private boolean isCourse;
    private boolean isFirstIn;
    private String ishomework;
    private int islook;
    private String itmType;
    private String itm_cust;
    private String jsonBasepath;
    private JSONObject jsonWord;
    private KeyTimeBean keyTimeBean;
    private Handler mHandler;
    int moAllTime;
    HashMap<String, String> params;
    private String reIsLook;
    private RequestHandle repuestUploadSingleFile;
    private RelativeLayout rl_webtransH5Re;
    private float scaling;
    boolean shibieIng;
    private String single;
    int tempAllTime;
    private TextView tv_timeH5Re;
    private String usr_id;
    private int wak;
    private WebView webView;
    private int ywydState;
    private boolean isVoiceRe = true;
    LinkedList<String> contentcombinList = new LinkedList();
    LinkedList<File> recordedFileList = new LinkedList();
    Integer NowPlayPage = Integer.valueOf(1);
    boolean ifRecordedOver = false;
    private int soundmodelcot = 1;
    /**
     * Posted after each encode so the buttons reflect the new file list.
     */
    Runnable initViewStatus = new Runnable() {
        @Override
        public void run() {
            h5ComRecordActivity.this.updateViewStatus();
        }
    };

    public enum Status {
        IDLE,
        PAUSE,
        PLAYING,
        ORGPLAYING,
        RECORDING
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * replies are handled on that thread.
     */
    Handler regHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
            String html = "";
            if (what == 2999) {
                // word scores delivered by the local assessment engine
                h5ComRecordActivity.this.shibieIng = false;
                Bundle data = message.getData();
                int page = message.arg2;
                data.getStringArrayList("wordList");
                ArrayList<String> wordScores = data.getStringArrayList("wordScoreList");
                // Markup and punctuation are stripped so that words[i] lines up with
                // wordScores[i]. Example: "Hi, Tom." becomes ["Hi", "Tom"]. Pages are numbered
                // from 1, so page 1 reads the first list entry.
                String[] words = h5ComRecordActivity.this.contentcombinList.get(page - 1).replace("<br/>", "")
                        .replace("<br>", "").replace("\u201c", "").replace("\u201d", "").replace(",", "")
                        .replace("?", "").replace("!", "").replace(".", " ").replace("\r\n", " ").replace("  ", " ")
                        .replace("(", " ").replace(")", " ").trim().replace("-", "").replace("\u2019", "")
                        .replace("\"", "").split(" ");
                for (int i = 0; i < words.length; i++) {
                    // Words with no score get 0, so they are shown red.
                    int score = i < wordScores.size() ? Integer.parseInt(wordScores.get(i)) : 0;
                    // A score of 50 or more colours the word green, anything lower red.
                    if (score >= 50) {
                        html = html + h5ComRecordActivity.this.merge("<font  color='green'  size='15'>888</font>&nbsp;&nbsp;",
                                words[i]);
                    } else {
                        html = html + h5ComRecordActivity.this.merge("<font color='red' size='15'>888</font>&nbsp;&nbsp;",
                                words[i]);
                    }
                }
                // The reply format is "page;;score;;point;;html" and it is split on ";;". The html
                // part must not contain ";;" or the fields shift.
                String response = page + ";;" + String.valueOf(message.arg1) + ";;"
                        + String.valueOf(h5ComRecordActivity.this.getAssessPoint(message.arg1).intValue()) + ";;" + html;
                h5ComRecordActivity.this.responseVoiceRecognition(response.split(";;"), response);
            } else if (what == 3000) {
                // recognition result returned by the Baidu speech service
                h5ComRecordActivity.this.shibieIng = false;
                new Bundle();
                Bundle data = message.getData();
                String regResult = data.getString("regResult");
                // An empty result only shows a toast. No reply reaches responseVoiceRecognition
                // for this page.
                if ("".equals(regResult)) {
                    Toast.makeText(h5ComRecordActivity.this, "当前网速有点慢,识别失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                int page = data.getInt("page");
                String original = h5ComRecordActivity.this.contentcombinList.get(page - 1);
                if (!commonUtils.isEmpty(regResult)) {
                    BaiduRegBean regBean = JsonUtils.objectFromJson(regResult, BaiduRegBean.class);
                    String response;
                    if (regBean.getErr_no() == 0) {
                        List<String> result = regBean.getResult();
                        // With no candidate list, the single word "a" stands in, so a score is
                        // still produced. Every other word then counts as unmatched.
                        if (result == null) {
                            result = new ArrayList<>();
                            result.add("a");
                        }
                        String recognizedText = "";
                        for (String candidate : result) {
                            recognizedText = recognizedText
                                    + candidate.toLowerCase().replace(",", "").replace(".", "").trim() + " <br> ";
                            h5ComRecordActivity.this.shibieresult = h5ComRecordActivity.this.shibieresult
                                    + candidate.toLowerCase().replace(",", "").replace(".", "").trim() + " <br> ";
                        }
                        Integer matchCount = 0;
                        // This normalisation deletes "." rather than turning it into a space,
                        // unlike the 2999 branch. Text like "Hi.Tom" therefore counts as one word
                        // here and two words there.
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
                            if (h5ComRecordActivity.this.jsonWord != null) {
                                try {
                                    // jsonWord maps a lowercase word to its alternates. A missing
                                    // key throws JSONException and is treated as no alternates.
                                    alternates = h5ComRecordActivity.this.jsonWord.getString(word);
                                } catch (JSONException e) {
                                    alternates = "";
                                }
                            } else {
                                alternates = "";
                            }
                            if (commonUtils.isEmpty(alternates)) {
                                alternates = "";
                            } else {
                                LogUtils.e("tihz  " + alternates);
                            }
                            boolean matched = false;
                            // soundmodelcot is 1, so position-by-position matching applies only to
                            // one-word text. Longer text accepts a word found anywhere in any
                            // candidate, ignoring order and repeats.
                            if (words.length <= h5ComRecordActivity.this.soundmodelcot) {
                                // short text: compare word by word at the same position
                                for (String candidate : result) {
                                    String[] candidateWords = candidate.toLowerCase().replace(",", "").replace(".", "")
                                            .trim().split(" ");
                                    // The length check keeps candidateWords[wordIndex] in range
                                    // when a candidate has fewer words than the text.
                                    if (candidateWords.length >= wordIndex + 1
                                            && (candidateWords[wordIndex].equals(word)
                                            || alternates.contains("-" + candidateWords[wordIndex].trim() + "-"))) {
                                        matched = true;
                                        break;
                                    }
                                }
                                wordIndex++;
                            } else {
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
                            if (matched) {
                                flags = flags + "1,";
                                matchCount = matchCount.intValue() + 1;
                            } else {
                                flags = flags + "0,";
                            }
                        }
                        // The trailing comma is dropped. An empty flags string stays empty.
                        String trimmedFlags = flags.length() > 1 ? flags.substring(0, flags.length() - 1) : flags;
                        double percent = (double) matchCount.intValue() / normalized.split(" ").length * 100.0;
                        String[] flagList = trimmedFlags.split(",");
                        int flagIndex = 0;
                        // Flags follow the order of words, so flagIndex also indexes words.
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
                        response = page + ";;0;;0;;" + original;
                    } else {
                        response = page + ";;0;;0;;" + original;
                    }
                    h5ComRecordActivity.this.responseVoiceRecognition(response.split(";;"), response);
                }
            } else if (message.what == 3001) {
                // recognition failed
                h5ComRecordActivity.this.shibieIng = false;
                // message.obj must be an Integer page number. A page of 0 or less sends an empty
                // html part instead of the page text.
                int page = (Integer) message.obj;
                String response = page + ";;0;;0;;"
                        + (page > 0 ? h5ComRecordActivity.this.contentcombinList.get(page - 1) : html);
                h5ComRecordActivity.this.responseVoiceRecognition(response.split(";;"), response);
            }
        }
    };
    Handler playHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // 1201 returns status to IDLE. 1221 re-enables the play button without changing
            // status.
            if (message.what == 1201) {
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
    private Runnable mTimerDownTask = new Runnable() {
        @Override
        public void run() {
            // This runs once a second only while status is PLAYING. Any other status stops the
            // countdown.
            if (h5ComRecordActivity.NowSataus != Status.PLAYING) {
                h5ComRecordActivity.this.mHandler.removeCallbacks(h5ComRecordActivity.this.mTimerDownTask);
                return;
            }
            // The counter is clamped at 0, so it never goes negative.
            if (h5ComRecordActivity.this.tempAllTime > 0) {
                h5ComRecordActivity.this.tempAllTime--;
            }
            if (h5ComRecordActivity.this.tempAllTime == 0) {
                h5ComRecordActivity.NowSataus = Status.IDLE;
                h5ComRecordActivity.this.tv_timeH5Re.setText(" 00:00");
                h5ComRecordActivity.this.updateViewStatus();
                // wak moves from 5 to 6, so toRwYd runs at most once per activity.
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
    private Runnable rTimerTask = new Runnable() {
        @Override
        public void run() {
            LogUtils.e("原声倒计时器 " + h5ComRecordActivity.this.moAllTime);
            // Leaving ORGPLAYING by any route also stops the page's audio through stopCurPaly.
            if (h5ComRecordActivity.NowSataus != Status.ORGPLAYING) {
                h5ComRecordActivity.this.webView.loadUrl("javascript:stopCurPaly()");
                h5ComRecordActivity.this.mHandler.removeCallbacks(h5ComRecordActivity.this.rTimerTask);
                return;
            }
            h5ComRecordActivity.this.moAllTime--;
            // When the countdown ends, status, icon and page audio are all reset together before
            // the timer stops.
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
    float downX = 0.0F;
    Handler alphaHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Alpha is capped at 0.8. message.obj is parsed through its string form, so a value
            // that is not numeric throws NumberFormatException.
            float alpha = Float.parseFloat(String.valueOf(message.obj)) > 0.8 ? 0.8F
                    : Float.parseFloat(String.valueOf(message.obj));
            h5ComRecordActivity.this.rl_webtransH5Re.setAlpha(alpha);
        }
    };
    String shibieresult = "";
    String resultReg = "";
    Handler encodeCustHanler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1001) {
                String filePath = message.getData().getString("filePath");
                File file = new File(filePath);
                int index = message.getData().getInt("filePage") - 1;
                LogUtils.e("encodeCustHanler PCM转换MP3成功  " + index + "    " + filePath);
                // filePage counts from 1. LinkedList.set throws unless the list already holds an
                // entry for that page, so the list must be sized to the page count beforehand.
                h5ComRecordActivity.this.recordedFileList.set(index, file);
                h5ComRecordActivity.this.mHandler.post(h5ComRecordActivity.this.initViewStatus);
            } else if (message.what == 1002) {
                LogUtils.e("PCM转换失败");
            }
        }
    };
    Handler encodeHanler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1001) {
                String filePath = message.getData().getString("filePath");
                File file = new File(filePath);
                int filePage = message.getData().getInt("filePage");
                LogUtils.e("PCM转换MP3成功  " + filePath);
                h5ComRecordActivity.this.recordedFileList.set(filePage - 1, file);
                // Checking the first and last entries first skips the full scan while either end
                // is still empty. ifRecordedOver is only ever set to true here.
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
                // Each upload wraps only the newest file. The upload index comes from NowPlayPage,
                // not filePage.
                h5ComRecordActivity.this.VoiceMp3FileList = new NML_H5_AudioFileParam();
                h5ComRecordActivity.this.VoiceMp3FileList.setMp3File1(file);
                h5ComRecordActivity.this.mHandler.post(h5ComRecordActivity.this.initViewStatus);
                h5ComRecordActivity.this.repuestUploadSingleFile(h5ComRecordActivity.this.VoiceMp3FileList,
                        h5ComRecordActivity.this.NowPlayPage.intValue() - 1);
            } else if (message.what == 1002) {
                LogUtils.e("PCM转换失败");
            }
        }
    };

    @Override
    public void onCreate(Bundle arg0) {
        String rscMsg;
        super.onCreate(arg0);
        this.usr_id = sharedPref.getPrefInstance().getUsrId();
        this.scaling = uiUtils.getScaling(this);
        this.isFirstIn = sharedPref.getPrefInstance().isFirstInRecord();
        this.ywydState = getIntent().getIntExtra("ywydState", 0);
        Bundle bd = getIntent().getExtras();
        // Without extras there is nothing to load, so the activity closes before reading any
        // fields.
        if (bd == null) {
            Toast.makeText(this, "资源读取失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        rscMsg = bd.getString("rscmsg");
        this.reIsLook = bd.getString("islook");
        this.itmType = bd.getString("itmType");
        this.isVoiceRe = bd.getBoolean("isVoiceRe", true);
        // The stored key-time JSON feeds both keyTimeBean and the initial alternate-word table.
        String poe = sharedPref.getPrefInstance().getUsrKeyTime();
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

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume refetches the word table from the server.
        getSticRes();
    }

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
                    // The key is checked before getInt so that a reply without resultCode does not
                    // throw.
                    if (jo != null && jo.toString().contains("resultCode")) {
                        try {
                            if (jo.getInt("resultCode") == 0) {
                                String wordcng = jo.getString("wordcng");
                                if (wordcng != null) {
                                    // The server's "wordcng" replaces any table loaded from
                                    // preferences in onCreate.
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
        // Without a network the previous word table, if any, stays in use.
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
    }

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
            // islook 1 forces recording off even when the extra asked for it.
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
                // The path is URL-encoded for use in a URL. Example: "a/b c" becomes "a%2Fb+c". A
                // null path becomes "" first, and an encoding failure also falls back to "".
                this.jsonBasepath = URLEncoder.encode(this.jsonBasepath, "utf-8");
            } catch (Exception e) {
                this.jsonBasepath = "";
            }
            // Both ids are needed to load the resource, so a missing one closes the activity.
            if (commonUtils.isEmpty(this.data_id) || commonUtils.isEmpty(this.data_type)) {
                Toast.makeText(this, "录音打开失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        if (this.islook == 1) {
            Toast.makeText(this, "只可试录音哦", Toast.LENGTH_SHORT).show();
        }
    }
}

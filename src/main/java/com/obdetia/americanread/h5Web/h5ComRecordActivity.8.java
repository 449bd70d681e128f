package com.obdetia.americanread.h5Web;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;
import com.chivox.aiengine.AudioSrc;
import com.chivox.aiengine.Engine;
import com.chivox.aiengine.EvalResult;
import com.chivox.aiengine.EvalResultListener;
import com.chivox.aiengine.GlobalCfg;
import com.chivox.aiengine.RetValue;
import com.obdetia.americanread.RazChinaApplication;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.record.Mp3Recorder;
import com.obdetia.americanread.common.record.csreg.AIEngineHelper;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.model.bean.CSPredResultBean;
import com.obdetia.americanread.model.bean.CSSentResultBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONException;
import org.json.JSONObject;

public class h5ComRecordActivity extends BaseActivity implements View.OnClickListener, Mp3Recorder.VoiceValueChangeListener, View.OnTouchListener {
    /**
     * This field is static, so the status is shared by every instance of this activity.
     */
    static Status NowSataus = Status.IDLE;
    private static String recordFileNamePre = "mp3File";
    private AssetManager assetManager;
    private String data_type;
    private int islook;
    private JSONObject jsonWord;
    private Handler mHandler;
    private MediaPlayer mPlayer1;
    private int realRecordAllTime;
    int recordAllTime;
    public String recordSavePath;
    String[] resultAry;
    boolean shibieIng;
    int shibieType;
    private String usr_id;
    private boolean isVoiceRe = true;
    LinkedList<Integer> durationList = new LinkedList<>();
    LinkedList<String> contentcombinList = new LinkedList<>();
    /**
     * Pages are 1-based, and list lookups subtract 1.
     */
    Integer NowPlayPage = 1;
    private int allActualTime = 0;
    private int amp = 0;
    private int soundmodelcot = 1;
    private ExecutorService workerThread = Executors.newFixedThreadPool(1);
    private Engine aiengine = null;
    private int CSOprTime = 39;
    public String recordPcmFileName = "";
    public String recordMp3FileName = "";
    public String recordWavFileName = "";
    // Refreshes the volume display every 300 ms while recording
    private Runnable mPollTask = new Runnable() {
        @Override
        public void run() {
            h5ComRecordActivity.this.updateVolume(h5ComRecordActivity.this.amp);
            h5ComRecordActivity.this.mHandler.postDelayed(h5ComRecordActivity.this.mPollTask, 300L);
        }
    };
    String shibieresult = "";
    String resultReg = "";

    public enum Status {
        IDLE,
        PAUSE,
        PLAYING,
        ORGPLAYING,
        RECORDING
    }

    /**
     * All arithmetic is int. Example: sampleRate 16000, bufferSize 1600 gives 1,280,000,000 /
     * 256,000 = 5000. sampleRate * 80000 overflows once sampleRate exceeds 26843, so 44100 yields
     * a wrong value. A bufferSize of 0 throws ArithmeticException.
     */
    public static int getSleepDelta(int sampleRate, int bufferSize) {
        return ((sampleRate * 10) * 8000) / (bufferSize * 160);
    }

    public void payMapToast(String sourse, final int order) {
        try {
            this.mPlayer1 = new MediaPlayer();
            this.mPlayer1.reset();
            this.assetManager = getAssets();
            AssetFileDescriptor fileDescriptor = this.assetManager.openFd(sourse);
            this.mPlayer1.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            this.mPlayer1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // If the activity is already finishing when preparation completes, the player
                    // is released instead of started.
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
                    // Only order 1 chains into recording after the prompt finishes. The scored
                    // cloud path is used unless the type is CUSTRCD, voice recognition is off, or
                    // islook is non-zero.
                    if (order == 1) {
                        if (!"CUSTRCD".equals(h5ComRecordActivity.this.data_type) && h5ComRecordActivity.this.isVoiceRe && h5ComRecordActivity.this.islook == 0) {
                            h5ComRecordActivity.this.recordActionCS();
                        } else {
                            h5ComRecordActivity.this.recordAction();
                        }
                    }
                }
            });
            this.mPlayer1.prepareAsync();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void doRecognitionResult(Integer values, String ron_pinyin) {
        this.shibieresult = ron_pinyin;
        this.shibieIng = false;
        // An exact empty result is treated as a recognition failure. It returns before the content
        // list is indexed, and no score is reported.
        if ("".equals(ron_pinyin)) {
            Toast.makeText(this, "当前网速有点慢,识别失败", 0).show();
            return;
        }
        // values is a zero-based index into contentcombinList.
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
                    // A word whose entry contains "-token-" also counts as matched. Example: an
                    // entry "-color-colour-" accepts "colour" for "color". A word with no entry
                    // only matches itself.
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
            // When the reference has no more words than soundmodelcot, the match must sit at the
            // same position (hi) in a recognized unit. Otherwise the word may appear anywhere in
            // the recognition.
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
                // hi tracks the reference word position and only advances in the positional
                // branch.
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
        // Drops the trailing comma, e.g. "1,0,1," becomes "1,0,1".
        if (seperate.length() > 1) {
            seperate = seperate.substring(0, seperate.length() - 1);
        }
        String htmlStr2 = "";
        // The percentage is matched words over reference words, e.g. 3 of 4 gives 75.0. split(" ")
        // always returns at least one element, so the divisor is never zero.
        Double scale = Double.valueOf((Double.valueOf(String.valueOf(recNow2WordsCount)).doubleValue() / Double.valueOf(String.valueOf(mRecOrgCnt2.split(" ").length)).doubleValue()) * 100.0d);
        String[] st2 = seperate.split(",");
        int hin = 0;
        // The flags in st2 line up one-to-one with orgCntSplit, so hin picks the original-case
        // word. Matched words are green and unmatched ones red.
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
        // Result format is "page;;percent;;score;;html", where the page is 1-based (values + 1).
        // Splitting relies on ";;" never appearing inside the html.
        String scorer2 = (values.intValue() + 1) + ";;" + String.valueOf(scale.intValue()) + ";;" + String.valueOf(scorer.intValue()) + ";;" + htmlStr2;
        this.shibieType = 1;
        responseVoiceRecognition(scorer2.split(";;"), scorer2);
    }

    /**
     * With a single worker thread, engine creation and each recording start run one at a time, in
     * the order they were submitted.
     */
    public void runOnWorkerThread(final Runnable action) {
        this.workerThread.execute(action);
    }

    private void initEngine() {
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
                    // VAD and profiling are turned off. Only cloud evaluation is enabled, with
                    // 30-second connect and server timeouts.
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
                // aiengine is assigned only in onSuccess. A failure, or a JSONException above,
                // leaves it null.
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
        LogUtils.e("AIrecordAction");
        resetPagePlayer();
        NowSataus = Status.RECORDING;
        updateViewStatus();
        this.recordSavePath = FileUtils.getAppCache(this, "myvoice");
        // File names carry the page number, e.g. page 3 gives "mp3File3.wav".
        this.recordPcmFileName = recordFileNamePre + this.NowPlayPage + ".pcm";
        this.recordMp3FileName = recordFileNamePre + this.NowPlayPage + ".mp3";
        this.recordWavFileName = recordFileNamePre + this.NowPlayPage + ".wav";
        this.mHandler.postDelayed(this.mPollTask, 300);
        if ("CUSTRCD".equals(this.data_type)) {
            // CUSTRCD takes its limit straight from realRecordAllTime, without the scaling or the
            // cap.
            this.recordAllTime = this.realRecordAllTime;
        } else {
            // NowPlayPage is 1-based, so the duration index is NowPlayPage - 1. Example: a
            // duration of 20 gives 32 (x1.6, truncated), and 8 gives 14 (+6). Any result is capped
            // at 175.
            if (this.durationList.get(this.NowPlayPage.intValue() - 1).intValue() > 10) {
                this.recordAllTime = (int) (this.durationList.get(this.NowPlayPage.intValue() - 1).intValue() * 1.6d);
            } else {
                this.recordAllTime = this.durationList.get(this.NowPlayPage.intValue() - 1).intValue() + 6;
            }
            if (this.recordAllTime > 175) {
                this.recordAllTime = 175;
            }
        }
        // Captured as a final copy so the worker and the result callback use the budget from the
        // moment recording began.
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
                    // These audio settings (16 kHz, mono, 2-byte samples) must match
                    // recorder.recordParam set below.
                    audio.put("audioType", "wav");
                    audio.put("channel", 1);
                    audio.put("sampleBytes", 2);
                    audio.put("sampleRate", 16000);
                    audio.put("compress", "speex");
                    cfg.put("audio", audio);
                    JSONObject requestJsonCfg = new JSONObject();
                    // Takes longer than CSOprTime (39) use the passage core, and shorter ones use
                    // the sentence core. The same test at the result callback picks the bean class
                    // to parse into, so both tests must change together.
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
                    // This page number travels with the request so that CSShowResult can pick the
                    // matching reference text from the echoed params.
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
                // One wav per page. Any earlier take for the page is deleted, so each recording
                // replaces the last one.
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
                if (h5ComRecordActivity.this.aiengine.start(RazChinaApplication.getInstance().getApplicationContext(), recorder, tokenIdRef, cfg, new EvalResultListener() {
                    @Override
                    public void onError(String tokenId, EvalResult result) {
                        LogUtils.e("record onError" + result.text());
                        h5ComRecordActivity.this.showToast("识别错误，请重新录音");
                        // After an error, the running evaluation session is cancelled.
                        h5ComRecordActivity.this.aiengine.cancel();
                    }

                    @Override
                    public void onEvalResult(String tokenId, EvalResult result) {
                        LogUtils.e("record EvalResult" + result);
                        LogUtils.e("record EvalResult.recFilePath:" + result.recFilePath());
                        LogUtils.e("record EvalResult.text:" + result.text());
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
                            // Maps raw intensity to the volume level that mPollTask displays. Low
                            // values get an extra boost. Examples: 5 gives 25 + 7 = 32, 15 gives
                            // 35 + 18 = 53, and 30 gives 50 + 30 = 80.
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
        LogUtils.e("CSShowResult  CSSentResultBean");
        this.shibieIng = false;
        // The page comes from the request echoed back in the result, not from NowPlayPage. The
        // score therefore stays tied to the text that was actually read, even if the page changed
        // while the cloud evaluated it.
        int nowPage = Integer.valueOf(sentResultBean.getParams().getRequest().getNowPlayPage()).intValue();
        String recogo = this.contentcombinList.get(nowPage - 1);
        recogo.replace("<br/>", "").replace("<br>", "").replace("“", "").replace("”", "").replace(",", "").replace("?", "").replace("!", "").replace("'", "").replace("\r\n", " ").replace("  ", " ").replace("(", " ").replace(")", " ").replace(".", "").toLowerCase().trim().replace("-", "").replace("’", "").replace("\"", "").split(" ");
        // Curly quotes are padded so they split off neighbouring words. The repeated passes then
        // collapse longer runs of spaces, so that split(" ") yields one token per word.
        String orgCntSentencesHwd2 = this.contentcombinList.get(nowPage - 1).replace("“", " “").replace("”", "” ").replace("<br/>", "").replace("<br>", "").replace("\r\n", " ").replace("  ", " ");
        String orgCntSentencesHwd3 = orgCntSentencesHwd2.replace("  ", " ");
        String orgCntSentencesHwd4 = orgCntSentencesHwd3.replace("  ", " ");
        String orgCntSentencesHwd5 = orgCntSentencesHwd4.replace("  ", " ");
        String seperate = orgCntSentencesHwd5.replace("  ", " ");
        String seperate2 = seperate.trim();
        String[] st2 = seperate2.split(" ");
        List<CSSentResultBean.ResultDTO.DetailsDTO> details = sentResultBean.getResult().getDetails();
        String htmlStr = "";
        LogUtils.e(st2.length + "    " + details.size());
        int recNow2WordsCount = 0;
        // When the reference text and the engine details have the same word count, words are
        // coloured in their original form, with case and punctuation kept. Otherwise the engine's
        // own word text is shown. A word counts as correct at a score of 70 or more.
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
        // The denominator is always the reference token count, even in the fallback branch.
        // Example: 7 passing words out of 10 tokens gives 70.
        int percent = (int) ((Double.valueOf(fractio).doubleValue() / Double.valueOf(String.valueOf(st2.length)).doubleValue()) * 100.0d);
        Integer scorer = getAssessPoint(percent);
        // Same result format as doRecognitionResult: page;;percent;;score;;html.
        this.resultReg = nowPage + ";;" + String.valueOf(percent) + ";;" + String.valueOf(scorer.intValue()) + ";;" + htmlStr;
        this.resultAry = this.resultReg.split(";;");
        LogUtils.e("resultReg   " + this.resultReg);
        // This callback arrives on the engine's thread, so the page response is posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                h5ComRecordActivity.this.responseVoiceRecognition(h5ComRecordActivity.this.resultAry, h5ComRecordActivity.this.resultReg);
            }
        });
    }
}

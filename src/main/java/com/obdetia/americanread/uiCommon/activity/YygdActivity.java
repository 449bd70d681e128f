/*
 * onCreate reads the sentences and other extras, and creating YygdPresent leads to setHW, which
 * builds the pages and fills cntspiltList in the same order. The record button is started and
 * stopped from the UI thread. Encoding, the token fetch and scoring run on a worker thread, which
 * reports back only through mHandler. mHandler also takes the fragments' messages and passes
 * results on through each fragment's own handler. Per-sentence state is kept in maps keyed by the
 * page number from 1: scores, sentence html, mp3 files and upload names. iv_next reads those maps
 * to decide whether to move on and, on the last sentence, whether to start the save whose outcome
 * upData receives.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.record.BaiduRestApi;
import com.obdetia.americanread.common.record.Mp3Recorder;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.BaseLazyFragment;
import com.obdetia.americanread.common.ui.ViewPagerForScrollerSpeed;
import com.obdetia.americanread.common.ui.WaveLineView;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.h5Web.NML_H5_AudioFileParam;
import com.obdetia.americanread.model.bean.BookJsonData;
import com.obdetia.americanread.model.bean.RecordBookResult;
import com.obdetia.americanread.uiCommon.adapter.FragAdapter;
import com.obdetia.americanread.uiCommon.fragment.RecordGenduFragment;
import com.obdetia.americanread.uiCommon.presenter.YygdPresent;
import com.obdetia.americanread.uiCommon.view.YygdView;

import com.obdetia.americanread.common.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Follow-read for the lower levels: one RecordGenduFragment page per sentence of the read result.
 * Each sentence is recorded (iv_record starts and stops), encoded to mp3, uploaded and scored
 * through BaiduRestApi; iv_next moves on once the sentence has a score. After the last sentence
 * the uploaded recordings are saved and a result page is appended.
 */
public class YygdActivity extends BaseActivity implements YygdView, Mp3Recorder.VoiceValueChangeListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_jdall)
    ImageView ivJdall;
    @BindView(R.id.rl_jdt)
    RelativeLayout rlJdt;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.ll_jindu)
    LinearLayout llJindu;
    @BindView(R.id.rl_body)
    RelativeLayout rlBody;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_cacj)
    TextView tvCacj;
    @BindView(R.id.rl_record_utils)
    RelativeLayout rlRecordUtils;
    @BindView(R.id.wv_wave)
    WaveLineView wvWave;
    @BindView(R.id.iv_loging)
    ImageView ivLoging;
    @BindView(R.id.view_pager)
    ViewPagerForScrollerSpeed viewPager;
    @BindView(R.id.iv_jd1)
    ImageView ivJd1;
    @BindView(R.id.iv_jd2)
    ImageView ivJd2;
    @BindView(R.id.iv_jd3)
    ImageView ivJd3;
    @BindView(R.id.iv_jd0)
    RelativeLayout ivJd0;

    /** what of the message that hands a page's encoded mp3 (obj) for page arg1 to mHandler. */
    private static final int MP3_READY = 10;

    /**
     * Created last in onCreate and released in onDestroy.
     */
    private YygdPresent present;
    /**
     * Converts design units to pixels and is read once in onCreate; with 0.5, the 150-unit record
     * button becomes 75 px.
     */
    private float scaling;
    private boolean smart;
    private String bookkFace;
    private String data_name;
    private BookJsonData readResult;
    private List<BookJsonData.RstLiseBean> rstList;
    /** The sentence texts, the originals BaiduRestApi scores page n against (index n-1). */
    private final LinkedList<String> cntspiltList = new LinkedList<>();
    private final ArrayList<BaseLazyFragment> fragments = new ArrayList<>();
    private FragAdapter adapter;
    private Mp3Recorder recorder;
    /**
     * True only between a successful recorder.record and stopRecord; while it is set, iv_next
     * refuses to move.
     */
    private boolean recording;
    /**
     * Cache folder holding each page's gendu<page>.pcm and .mp3; recording a page again overwrites
     * that page's own files.
     */
    private String savePath;
    /** The sentence on screen, from 1. */
    private int nowPage = 1;
    // Keyed by sentence from 1, as the result page reads them.
    private final HashMap<Integer, Integer> reMp3FileFenshu = new HashMap<>();
    /**
     * The html of each scored sentence, at index page-1, written by message 3000.
     */
    private final LinkedList<String> reHtmlList = new LinkedList<>();
    /**
     * The encoded mp3 of each page, handed to the result page.
     */
    private final HashMap<Integer, File> hasFile = new HashMap<>();
    /**
     * Upload names by page, written by setMp3Name; iv_next waits for the last page's entry before
     * saving.
     */
    private final HashMap<Integer, String> mp3Names = new HashMap<>();
    /**
     * Created when the first word is spoken and shut down in onDestroy.
     */
    private TextToSpeech tts;

    /**
     * Gets the fragments' 121 (say a word of the error list) and 124 (stop it), BaiduRestApi's
     * 3000 (score bundle), and this screen's MP3_READY and 3001 (recognition failed, page arg1).
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MP3_READY:
                    // Stores the file, gives it to the page's fragment as that fragment's message
                    // 10, and starts the upload right away, while the worker goes on to scoring.
                    File mp3 = (File) msg.obj;
                    hasFile.put(msg.arg1, mp3);
                    pageFragment(msg.arg1).getHandler().obtainMessage(10, mp3).sendToTarget();
                    NML_H5_AudioFileParam param = new NML_H5_AudioFileParam();
                    param.setMp3File1(mp3);
                    present.repuestUploadSingleFile(param, msg.arg1, msg.arg1);
                    break;
                case 3000:
                    // resultAry: page;;score;;assess level;;html of the sentence
                    Bundle data = msg.getData();
                    String[] resultAry = data.getStringArray("resultAry");
                    int page = Integer.parseInt(resultAry[0]);
                    reMp3FileFenshu.put(page, Integer.valueOf(resultAry[1]));
                    // Sentences are scored in order, so page is at most one past the list's end.
                    if (reHtmlList.size() >= page) {
                        reHtmlList.set(page - 1, data.getString("resultReg"));
                    } else {
                        reHtmlList.add(data.getString("resultReg"));
                    }
                    // The loader is hidden, and the page's fragment gets the whole bundle as its
                    // message 12.
                    ivLoging.setVisibility(View.GONE);
                    Message result = pageFragment(page).getHandler().obtainMessage(12);
                    result.setData(data);
                    result.sendToTarget();
                    break;
                case 3001:
                    // No score is stored, so iv_next keeps refusing this page until a new take
                    // scores; the fragment gets message 12 with an empty resultReg.
                    ivLoging.setVisibility(View.GONE);
                    Message failed = pageFragment(msg.arg1).getHandler().obtainMessage(12);
                    Bundle empty = new Bundle();
                    empty.putString("resultReg", "");
                    failed.setData(empty);
                    failed.sendToTarget();
                    break;
                case 121:
                    speak((String) msg.obj);
                    break;
                case 124:
                    if (tts != null) {
                        tts.stop();
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before anything touches a view field.
        ButterKnife.bind(this);
        scaling = uiUtils.getScalingX(this);
        // readResult is required: its sentences make the pages.
        readResult = (BookJsonData) getIntent().getSerializableExtra("readResult");
        smart = getIntent().getBooleanExtra("smart", false);
        bookkFace = getIntent().getStringExtra("bookkFace");
        data_name = getIntent().getStringExtra("data_name");
        // The size of this list is the page count used throughout the activity.
        rstList = readResult.getRstlist();
        savePath = FileUtils.getAppCache(this, "myvoice");
        // One recorder serves every page, and its volume callbacks come to this activity.
        recorder = new Mp3Recorder();
        recorder.setVoiceValueChangeListener(this);
        // The presenter calls setHW, which builds the pages from the fields above.
        present = new YygdPresent(this, this);
    }

    @Override
    public void setHW() {
        tvTitle.setText(data_name);
        uiUtils.setViewWidth(ivRecord, (int) (150 * scaling));
        uiUtils.setViewHeight(ivRecord, (int) (150 * scaling));
        uiUtils.setViewWidth(ivNext, (int) (100 * scaling));
        uiUtils.setViewHeight(ivNext, (int) (100 * scaling));
        // The sentence text and its page are added in the same pass, so cntspiltList and fragments
        // both hold page n at index n-1; the result page added by upData comes after the last
        // sentence.
        for (BookJsonData.RstLiseBean rst : rstList) {
            cntspiltList.add(rst.getRs_content());
            // Each page gets mHandler, which is how it sends 121 and 124 back here.
            RecordGenduFragment fragment = new RecordGenduFragment(mHandler);
            Bundle args = new Bundle();
            args.putSerializable("rstBean", rst);
            args.putBoolean("smart", smart);
            args.putString("bookkFace", bookkFace);
            args.putString("data_name", data_name);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        adapter = new FragAdapter(getSupportFragmentManager(), fragments);
        // Pages change only through iv_next, so a sentence can't be left unscored.
        viewPager.setScanScroll(false);
        viewPager.setAdapter(adapter);
        // iv_record is not in the @OnClick list, so this listener is the only way the iv_record
        // case of clickView is reached.
        ivRecord.setOnClickListener(this::clickView);
        showPage();
    }

    @OnClick({R.id.iv_back, R.id.iv_next})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_record:
                if (recording) {
                    stopRecord();
                } else {
                    startRecord();
                }
                break;
            case R.id.iv_next:
                // This check comes before the last-page case, so the last sentence also needs a
                // score before anything is saved.
                if (recording || !reMp3FileFenshu.containsKey(nowPage)) {
                    Toast.makeText(this, "请先跟读这一句", Toast.LENGTH_SHORT).show();
                } else if (nowPage < rstList.size()) {
                    pageFragment(nowPage).stopMedio();
                    nowPage++;
                    // ViewPager counts from 0 and nowPage counts from 1, hence the minus one.
                    viewPager.setCurrentItem(nowPage - 1);
                    showPage();
                } else if (!mp3Names.containsKey(nowPage)) {
                    Toast.makeText(this, "录音正在上传，请稍候", Toast.LENGTH_SHORT).show();
                } else {
                    // Uploaded names joined by commas; one not uploaded shows as "null".
                    StringBuilder names = new StringBuilder();
                    // Example: three sentences uploaded as a, b and c give a,b,c.
                    for (int i = 1; i <= rstList.size(); i++) {
                        names.append(i > 1 ? "," : "").append(mp3Names.get(i));
                    }
                    ivLoging.setVisibility(View.VISIBLE);
                    present.saveRepeatAudioRecored(readResult.getBook_id(), names.toString());
                }
                break;
        }
    }

    private void showPage() {
        tvPage.setText(nowPage + "/" + rstList.size());
        // Posted so the width is read after layout, when it is no longer 0; multiplying before
        // dividing keeps integer precision, so a width of 600 on page 2 of 3 gives 400 px.
        ivJdall.post(() -> uiUtils.setViewWidth(ivJd0, ivJdall.getWidth() * nowPage / rstList.size()));
    }

    private RecordGenduFragment pageFragment(int page) {
        // page counts from 1; the cast also holds for the result page, which upData creates as a
        // RecordGenduFragment too.
        return (RecordGenduFragment) fragments.get(page - 1);
    }

    private void startRecord() {
        RecordGenduFragment fragment = pageFragment(nowPage);
        // Any playback on the page is stopped before the microphone opens.
        fragment.stopMedio();
        // State 2 is set before recording and put back to 1, the value stopRecord also sets, if
        // recorder.record throws.
        fragment.setRecordState(2);
        try {
            recorder.record(savePath, "gendu" + nowPage + ".pcm");
        } catch (Exception e) {
            fragment.setRecordState(1);
            Toast.makeText(this, "无法录音，请检查录音权限", Toast.LENGTH_SHORT).show();
            return;
        }
        // recording is set only after record succeeds, so after a failed start the button simply
        // tries again.
        recording = true;
        ivRecord.setSelected(true);
        ivLoging.setVisibility(View.GONE);
        rlRecordUtils.setVisibility(View.VISIBLE);
        wvWave.startAnim();
    }

    /** Stops recording, then encodes and scores the sentence on a worker thread. */
    private void stopRecord() {
        // Cleared first, so a failed stopRecording still leaves the screen out of recording mode.
        recording = false;
        try {
            recorder.stopRecording();
        } catch (IOException e) {
            LogUtils.e("YygdActivity stopRecording " + e);
        }
        pageFragment(nowPage).setRecordState(1);
        ivRecord.setSelected(false);
        wvWave.stopAnim();
        rlRecordUtils.setVisibility(View.GONE);
        ivLoging.setVisibility(View.VISIBLE);
        // The page is copied into a final local before the thread starts, so the worker reports on
        // the sentence that was recorded whatever nowPage becomes later.
        final int page = nowPage;
        final File pcm = new File(savePath, "gendu" + page + ".pcm");
        new Thread(() -> {
            try {
                recorder.startEncode(pcm, savePath, "gendu" + page + ".mp3");
                // MP3_READY is sent before scoring, so the upload runs while BaiduRestApi scores.
                mHandler.obtainMessage(MP3_READY, page, 0, new File(savePath, "gendu" + page + ".mp3")).sendToTarget();
                // A token is fetched only when none is held.
                if (commonUtils.isEmpty(BaiduRestApi.getTokenId())) {
                    BaiduRestApi.getToken(this);
                }
                // Scoring reads the pcm rather than the mp3, and page picks its original text from
                // cntspiltList; the result comes back to mHandler as 3000.
                BaiduRestApi.recognizeAndScore(pcm.getPath(), page, mHandler, cntspiltList, null, null);
            } catch (Exception e) {
                // An exception from encoding, the token fetch or scoring turns into 3001 for this
                // page, which hides the loader; if scoring fails, MP3_READY has already gone out.
                mHandler.obtainMessage(3001, page, 0).sendToTarget();
            }
        }).start();
    }

    @Override
    public void onVoiceValueChanged(int volume) {
        wvWave.setVolume(volume * 2);
    }

    /** Says a word of the error list. */
    private void speak(final String word) {
        if (tts == null) {
            // On first use the engine is created and the word is spoken from its init callback,
            // because TextToSpeech can't speak before init finishes; later calls speak at once,
            // and QUEUE_FLUSH cuts off any word still playing.
            tts = new TextToSpeech(this, status -> {
                tts.setLanguage(Locale.US);
                tts.speak(word, TextToSpeech.QUEUE_FLUSH, null, "word");
            });
        } else {
            tts.speak(word, TextToSpeech.QUEUE_FLUSH, null, "word");
        }
    }

    @Override
    public void setMp3Name(int tag, String s) {
        // iv_next reads this map by page number, so tag is expected to be the page.
        mp3Names.put(tag, s);
    }

    /** Appends the result page once the recordings are saved; null leaves iv_next to retry. */
    @Override
    public void upData(RecordBookResult bean) {
        // The loader is hidden whatever the outcome.
        ivLoging.setVisibility(View.GONE);
        if (bean == null) {
            return;
        }
        pageFragment(nowPage).stopMedio();
        RecordGenduFragment resultPage = new RecordGenduFragment(mHandler);
        Bundle args = new Bundle();
        args.putBoolean("result", true);
        args.putSerializable("readResult", bean);
        // The maps go in as they are, keyed by page from 1; rstList is copied into an ArrayList
        // because putSerializable needs a Serializable type and List is not one.
        args.putSerializable("reMp3FileFenshu", reMp3FileFenshu);
        args.putSerializable("reHtmlList", reHtmlList);
        args.putSerializable("rstList", new ArrayList<>(rstList));
        args.putSerializable("hasFile", hasFile);
        args.putBoolean("smart", smart);
        args.putSerializable("BookJsonData", readResult);
        args.putString("bookkFace", bookkFace);
        args.putString("data_name", data_name);
        resultPage.setArguments(args);
        fragments.add(resultPage);
        adapter.notifyDataSetChanged();
        // The result page is the last entry, so fragments.size() - 1 is its index.
        viewPager.setCurrentItem(fragments.size() - 1);
        rlBottom.setVisibility(View.GONE);
        rlJdt.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen in the middle of a recording stops it, which also sends that take off
        // to be encoded and scored.
        if (recording) {
            stopRecord();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter and the wave view are released here; tts exists only if a word was spoken.
        present.onDestore();
        wvWave.release();
        if (tts != null) {
            tts.shutdown();
        }
    }

    @Override
    protected int setChildView() {
        return R.layout.activity_yygd;
    }
}

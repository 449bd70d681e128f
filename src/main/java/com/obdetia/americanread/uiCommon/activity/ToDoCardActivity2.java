package com.obdetia.americanread.uiCommon.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baiduyuyin.mini.AutoCheck;
import com.baiduyuyin.recog.IStatus;
import com.baiduyuyin.recog.MyRecognizer;
import com.baiduyuyin.recog.listener.MessageStatusRecogListener;
import com.baiduyuyin.util.MyLogger;
import com.chivox.aiengine.AudioSrc;
import com.chivox.aiengine.Engine;
import com.chivox.aiengine.EvalResult;
import com.chivox.aiengine.EvalResultListener;
import com.chivox.aiengine.RetValue;
import com.fashare.stack_layout.StackLayout;
import com.fashare.stack_layout.transformer.AngleTransformer;
import com.fashare.stack_layout.transformer.StackPageTransformer3;
import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.RazChinaApplication;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.record.Mp3Recorder;
import com.obdetia.americanread.common.record.csreg.AIEngineHelper;
import com.obdetia.americanread.common.ui.WaveLineView;
import com.obdetia.americanread.common.ui.slike.SuperLikeLayout;
import com.obdetia.americanread.common.utils.AnimationUtil;
import com.obdetia.americanread.common.utils.CheckAudioPmis;
import com.obdetia.americanread.common.utils.FileUtils;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.ToastUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.CSSentResultBean;
import com.obdetia.americanread.model.bean.CSVadResultStatusBean;
import com.obdetia.americanread.model.bean.CommitResultBean;
import com.obdetia.americanread.model.bean.ErrorWordCardBean;
import com.obdetia.americanread.model.bean.ErrorWordItemCardBean;
import com.obdetia.americanread.model.bean.H5RecordUpResultBean;
import com.obdetia.americanread.model.bean.ShankaBean;
import com.obdetia.americanread.model.bean.WordCardBean;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.adapter.StackLayoutAdapter;
import com.obdetia.americanread.uiCommon.presenter.ToDoCardPresent;
import com.obdetia.americanread.uiCommon.ui.DoCardFanZhuanLinearLayou;
import com.obdetia.americanread.uiCommon.ui.DragView;
import com.obdetia.americanread.uiCommon.view.ToDoCardMvpView;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class ToDoCardActivity2 extends Activity implements ToDoCardMvpView, IStatus, Mp3Recorder.VoiceValueChangeListener {
    /**
     * Minimum score of the first detail in an Engine evaluation result that counts as a correct
     * reading in recordStartCS; a score of 70 passes and 69 fails.
     */
    private static final int GoodScore = 70;

    @BindView(R.id.tv_state)
    TextView tvState;

    @BindView(R.id.super_like_layout)
    SuperLikeLayout superLikeLayout;

    @BindView(R.id.wv_wave)
    WaveLineView wvWave;

    @BindView(R.id.stack_layout)
    StackLayout mStackLayout;
    @BindView(R.id.ll_dodo)
    LinearLayout llDodo;
    @BindView(R.id.tv_listen)
    ImageView tvListen;
    @BindView(R.id.tv_record)
    ImageView tvRecord;
    @BindView(R.id.tv_next)
    ImageView tvNext;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.tv_rkp0)
    TextView tvRkp0;
    @BindView(R.id.tv_rkp1)
    DragView tvRkp1;
    @BindView(R.id.tv_rkp2)
    DragView tvRkp2;
    @BindView(R.id.tv_rkp3)
    DragView tvRkp3;
    @BindView(R.id.tv_rkp4)
    DragView tvRkp4;

    @BindView(R.id.iv_good)
    ImageView ivGood;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;

    @BindView(R.id.iv_tkp)
    ImageView ivTkp;
    @BindView(R.id.iv_dkp)
    ImageView ivDkp;
    @BindView(R.id.iv_rkp)
    ImageView ivRkp;
    @BindView(R.id.iv_qzkp)
    ImageView ivQzkp;

    @BindView(R.id.iv_ctdc)
    ImageView ivCtdc;
    @BindView(R.id.iv_qh)
    ImageView ivQh;
    @BindView(R.id.iv_sc)
    ImageView ivSc;


    @BindView(R.id.ll_result)
    RelativeLayout llResult;
    @BindView(R.id.tv_df)
    TextView tvDf;
    @BindView(R.id.rl_state2)
    DoCardFanZhuanLinearLayou rlState2;
    @BindView(R.id.rl_dodo)
    RelativeLayout rlDodo;

    @BindView(R.id.rl_read)
    RelativeLayout rlRead;

    @BindView(R.id.rl_dfxx)
    RelativeLayout rlDfxx;
    @BindView(R.id.tv_qxz)
    TextView tvQxz;

    @BindView(R.id.rl_state2_top)
    RelativeLayout rlState2Top;
    @BindView(R.id.rl_state2_bottom)
    RelativeLayout rlState2Bottom;
    @BindView(R.id.tv_nlk)
    TextView tvNlk;

    @BindView(R.id.tv_state2_result)
    TextView tvState2Result;
    @BindView(R.id.tv_djs_desc)
    TextView tvDjsDesc;
    @BindView(R.id.srl_refresh)
    RelativeLayout srlRefresh;
    @BindView(R.id.tv_result)
    TextView tvResult;


    //0 抽屉 1拼音 2认卡片 3抢着卡片
    private int state;
    /**
     * Cards of the current mode from the Intent extra, also handed to the adapter; the current
     * card is always looked up as shaiXuanList.get(mStackLayout.getCurrentItem()). Set to null in
     * onDestroy.
     */
    private List<WordCardBean> shaiXuanList;
    private StackLayoutAdapter mAdapter;

    private ToDoCardPresent present;
    /**
     * Recognition path read from preferences: "2", which is forced for guests, makes startRecord
     * run the timed Mp3Recorder upload; any other value uses the recognizer status toggle.
     */
    private String shibieType;
    //已完成的 0 抽屉 1拼音 2认卡片 3抢着卡片
    private String alreadyDone;
    /**
     * Copy of the incoming list that is passed on when restarting in another mode, rebuilt as zero
     * entries at the end of state 3, and used as the card count in the success rate.
     */
    private List<WordCardBean> oldshaiXuanList = new ArrayList<>();

    int playIng = 0;//   0 未播放/播放完毕   1 播放中
    private   Handler mHandler;
    private Mp3Recorder recordUtils;

    private String recordFileName = "";
    /**
     * Recognizer status: starts at 2, the value at which startRecord calls start(); messages 2 to
     * 6 overwrite it, 8001 marks a running recording, 10 marks a stop, and mTimerTask only counts
     * down while it is 8001.
     */
    protected int status = 2;
    protected boolean enableOffline;
    private static String recordFileNamePre = "mp3File";
    protected MyRecognizer myRecognizer;
    /**
     * Misheard text per target word, keyed by wc_word and filled by commitErrorData; changeMoshi
     * sends it through present.commitErrorRecord when mode 1 is among the finished modes.
     */
    private Map<String, ErrorWordCardBean> errorList = new HashMap<String, ErrorWordCardBean>();




    /**
     * Creates the recognizer only once, wiring its status listener and MyLogger to the shared
     * handler so recognizer events land in handleMsg, then asks for missing permissions; start()
     * calls this lazily when myRecognizer is still null.
     */
    private void init() {

        if (myRecognizer == null) {
            MessageStatusRecogListener listener = new MessageStatusRecogListener(handler);
            myRecognizer = new MyRecognizer(this, listener);
            MyLogger.setHandler(handler);
            initPermission();
        }
    }


    /**
     * One worker thread for every Engine call, so creation, start, stop and cancel run in the
     * order they were submitted; onDestroy queues a cancel on it and then shuts it down.
     */
    private ExecutorService workerThread = Executors.newFixedThreadPool(1);
    /**
     * Shared handler created with the activity on the UI thread; the recognizer listener,
     * MyLogger, the adapter, the four DragViews, rlState2 and the background measuring threads all
     * post to it, and every message goes to handleMsg.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handleMsg(msg);
        }
    };


    /**
     * Dispatches on msg.what: 2 to 6 record the recognizer status (6 with arg2 == 1 also grades
     * the text), 110 feeds the wave view, 10101 repeats playback in state 0, 120 grades uploaded
     * text, 121 and 123 pass position strings to the four DragViews, 124 counts a try, and 122
     * checks an option choice.
     */
    protected void handleMsg(Message msg) {


        switch (msg.what) {
            case 2:
            case 3:
            case 4:
            case 5:
                status = msg.what;
                break;
            case 6:
                if (msg.arg2 == 1) {//识别成功
                    doResult(msg);
                }
                status = msg.what;
                break;
            case 110://音量改变
                wvWave.setVolume((Integer) msg.obj);
                break;
            case 10101://播放完成
                // Only state 0 replays the card each time playback completes; the other modes play
                // a card once unless a button asks again.
                if (state == 0) {
                    play();
                }
                break;
            case 120:
                doResult(msg);
                break;
            case 121:
                String blurs = (String) msg.obj;
                tvRkp1.setLeftRightTopBottom(blurs, 0);
                tvRkp2.setLeftRightTopBottom(blurs, 1);
                tvRkp3.setLeftRightTopBottom(blurs, 2);
                tvRkp4.setLeftRightTopBottom(blurs, 3);
                break;
            case 123://初始化四个坐标
                String s = (String) msg.obj;
                tvRkp1.setLeftRightTopBottom1(s);
                tvRkp2.setLeftRightTopBottom1(s);
                tvRkp3.setLeftRightTopBottom1(s);
                tvRkp4.setLeftRightTopBottom1(s);
                break;
            case 124:
                // Counts a try for the current card without checking any answer; cot is per card
                // and reset on swipe, while doneCount grows for the whole session and feeds the
                // success rate.
                cot++;
                doneCount++;
                addCommitResult();
                break;
            case 125:
                ivQh.setVisibility(View.GONE);
                ivCtdc.setVisibility(View.GONE);
                break;
            case 122:
                cot++;
                doneCount++;
                // Returns early when no options exist or the index is past the list; cot and
                // doneCount were already incremented above, so such a message still counts as a
                // try but is not written to commitData.
                if (shaiXuanDaAn == null) {
                    return;
                }
                int index = (int) msg.obj;
                if (index >= shaiXuanDaAn.size()) {
                    return;
                }
                // msg.obj is the chosen position 0 to 3 in shaiXuanDaAn; the check compares word
                // text, not wc_id, so any option spelled the same as the target also counts as
                // right.
                WordCardBean selectWordBean = shaiXuanDaAn.get(index);
                if (selectWordBean.wc_word.equals(selectWord.wc_word)) {
                    mAdapter.setAnswer(msg.obj, selectWordBean.wc_word, true);
                    right = 1;
                    String rightMap = "luyinsanhua.mp3";
                    present.payMapToast2(rightMap);
                    ivQh.setVisibility(View.GONE);
                    ivCtdc.setVisibility(View.GONE);
                    tvRkp1.setCancTraw(false);
                    tvRkp2.setCancTraw(false);
                    tvRkp3.setCancTraw(false);
                    tvRkp4.setCancTraw(false);
                    // The one-second delay lets the right sound and answer mark show before the
                    // card moves on; playIng is cleared first because toNext ignores calls while
                    // it is 1.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playIng = 0;
                            toNext();
                        }
                    }, 1000);
                } else {
                    mAdapter.setAnswer(msg.obj, selectWordBean.wc_word, false);
                    String errorMap = "bdspeech_recognition_error.mp3";
                    present.payMapToast2(errorMap);
                }
                // The chosen option's DragView is hidden whether right or wrong, so after two
                // wrong choices only two options remain on screen; position n maps to tvRkp(n+1),
                // the same mapping getData uses for the labels.
                if ((int) msg.obj == 0) {
                    tvRkp1.setVisibility(View.GONE);
                } else if ((int) msg.obj == 1) {
                    tvRkp2.setVisibility(View.GONE);
                } else if ((int) msg.obj == 2) {
                    tvRkp3.setVisibility(View.GONE);
                } else if ((int) msg.obj == 3) {
                    tvRkp4.setVisibility(View.GONE);
                }
                addCommitResult();
                break;
        }
    }


    /**
     * Option choices over the whole state 2 session; never reset on swipe, it is the divisor of
     * the success rate shown by changeMoshi.
     */
    int doneCount;


    boolean over = false;//是否结束
    /**
     * Recomputed by resetIsLocked at the start of every changeUI; while true the favourite button
     * stays hidden in state 0.
     */
    private boolean isLocked = true;

    int state2Type = 0;//认卡片方式0 出现抽屉 1 消失抽屉
    /**
     * Tries on the current card, copied into commitData by addCommitResult; onSwiped resets it to
     * 0 together with right and recordCount.
     */
    int cot;
    /**
     * Set to 1 once the current card was answered right or revealed in state 3, otherwise 0;
     * copied into commitData.
     */
    int right;
    /**
     * Wrong readings on the current card that kept the next button locked: the first two wrong
     * readings lock it and raise this to 2, the third wrong reading unlocks it.
     */
    int recordCount;


    /**
     * Countdown for the upload path, rescheduled each second while status is 8001; toRecord sets
     * recordAllTime to 3, so ticks leave 2, then 1, then 0, and the third tick, about three
     * seconds after recording began, stops the recorder, converts the PCM to MP3 and uploads it.
     */
    private Runnable mTimerTask = new Runnable() {
        @Override
        public void run() {
            // Once status has moved off 8001 the chain ends here without rescheduling, so a
            // stopped or replaced recording is not stopped a second time.
            if (status != 8001) {
                return;
            }
            recordAllTime--;


            if (recordAllTime == 0) {
                // Setting status to 10 before stopping makes any tick still queued return at the
                // check above; the upload result later carries this status in arg1.
                status = 10;
                mHandler.removeCallbacks(mTimerTask);
                try {
                    recordUtils.stopRecording();
                    amrFile = new File(savePath, recordFileName);
                    wvWave.setVisibility(View.GONE);
                    wvWave.stopAnim();
                    tvDjsDesc.setVisibility(View.VISIBLE);
                    // Conversion runs on the UI thread before the upload starts; an IOException
                    // from stopRecording skips both conversion and upload.
                    File mp3file = pcmToMp3(amrFile);
                    upshibie(mp3file);

                } catch (IOException e) {
                    e.printStackTrace();


                }
                return;
            }
            mHandler.postDelayed(mTimerTask, 1000);
        }
    };
    private RequestHandle repuestUploadSingleFile;

    /**
     * Users with role "student_tch" are never locked; anyone else is locked only while
     * getUsrExpDaycot() is negative, so -1 locks and 0 unlocks.
     */
    public void resetIsLocked() {
        if (sharedPref.getPrefInstance().getUsrRole().equals("student_tch")) {
            isLocked = false;
        } else {
            if (sharedPref.getPrefInstance().getUsrExpDaycot().intValue() < 0) {
                isLocked = true;
            } else {
                isLocked = false;
            }
        }
    }

    /**
     * Shows the favourite icon matching selectWord.isSc; the button is visible in state 0 when
     * unlocked and in state 3 with a warning icon, which the click handler uses to reveal the
     * card, hidden in other states, and hidden in every state once over is set.
     */
    private void changeUI() {
        resetIsLocked();
        if (!selectWord.isSc) {
            ivSc.setImageResource(R.drawable.ic_scfalse);
        } else {
            ivSc.setImageResource(R.drawable.ic_sctrue);
        }
        if (state == 0 && !isLocked) {
            ivSc.setVisibility(View.VISIBLE);
        } else if (state == 3) {
            ivSc.setVisibility(View.VISIBLE);
            ivSc.setImageResource(R.drawable.btn_warring);
        } else {
            ivSc.setVisibility(View.GONE);
        }
        if (over) {
            ivSc.setVisibility(View.GONE);
        }
    }

    /**
     * The "word" object from the stored key-time JSON; doResult reads the entry for the target's
     * first word and accepts a heard word written inside it as -word-. Stays null when nothing is
     * stored or parsing fails.
     */
    JSONObject jsonWord;

    /**
     * Setup order matters: preferences choose the option layout and recognition path, getFirst
     * schedules a delayed adapter rebuild, the Intent supplies state and cards, the Engine starts
     * building in the background, and only then are the views sized and the first card read.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which Android requires, and
        // ButterKnife.bind needs the inflated layout, so these four calls keep this order.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_todocard);
        ButterKnife.bind(this);
        mHandler = new Handler();
        recordUtils = new Mp3Recorder();
        recordUtils.setVoiceValueChangeListener(this);
        state2Type = sharedPref.getPrefInstance().getDoCardType();
        shibieType = sharedPref.getPrefInstance().getCardShiBieType();
        // Guests always use the upload path, whatever the stored preference says.
        if (staticParms.ifGuest) {
            shibieType = "2";
        }
        //语音识别典型单词
        String usrKeyTime = sharedPref.getPrefInstance().getUsrKeyTime();
        // An empty stored value leaves jsonWord null, so doResult then accepts only substring and
        // first-word matches.
        if (!"".equals(usrKeyTime)) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(usrKeyTime);
                jsonWord = (JSONObject) jsonObject.get("word");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Starts the background wait that later rebuilds the adapter once mStackLayout's bottom
        // can be read; see getFirst().
        getFirst();
        commitData.clear();
        // 获取传过来的参数
        Intent intent = getIntent();
        state = intent.getIntExtra("state", 0);

        alreadyDone = intent.getStringExtra("alreadyDone");
        if (null == alreadyDone) {
            alreadyDone = "";
        }
        // Appends the mode being entered with a "_" separator: a first visit in state 2 gives
        // "2_", and restarting from there in state 0 gives "2_0_"; changeMoshi splits on "_" to
        // hide finished modes.
        alreadyDone += state + "_";

        shaiXuanList = (List<WordCardBean>) intent.getSerializableExtra("shaiXuanList");
        // The Intent must carry shaiXuanList, since addAll throws NullPointerException on null,
        // before any view is set up.
        oldshaiXuanList.addAll(shaiXuanList);

        present = new ToDoCardPresent(this, this);
        initEngine();

        // Any exception from view setup or reading the first card is only logged, leaving the
        // screen as far as it got.
        try {
            initView();
            // The first card comes from the adapter's data at the current index, so initView must
            // have attached the adapter before this line.
            selectWord = mAdapter.getData().get(mStackLayout.getCurrentItem());
            if (state == 2) {
                // getData runs before setData because it needs selectWord, and setData in state 2
                // relies on the options it builds.
                getData();
            }
            setData();
            state2TypeChange();
        } catch (Exception e) {
            Log.e("eeeee", "把偶从了" );

        }




    }
    /**
     * Sleeps 500 ms on a new thread, reads mStackLayout.getBottom() from there, then rebuilds the
     * adapter on the UI thread so initAdapter can place llDodo from the read bottom instead of the
     * 1460 default.
     */
    private void getFirst() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    bottom = mStackLayout.getBottom();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            initAdapter();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        })
                .start();
    }

    /**
     * States 0, 1 and 2 lock swiping and play the first card; state 3 is left swipeable and does
     * not play here. State 2 also measures mStackLayout for the DragViews and, in the flip layout,
     * shows the word for two seconds.
     */
    private void setData() {
        if (state == 0) {
            mStackLayout.setCanScrool(false);
            play();
        } else if (state == 1) {
            mStackLayout.setCanScrool(false);
            play();
        } else if (state == 2) {
            mStackLayout.setCanScrool(false);
            play();
            getFirst(mStackLayout);
            if (state2Type == 1) {
                tvState2Result.setText(selectWord.wc_word);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvState2Result.setText("");
                    }
                }, 2000);
            }
        }
        changeUI();
    }

    /**
     * Builds the state 2 options: loads the card pool from the stored ShankaBean JSON, draws up to
     * three distractors at random, inserts selectWord at a random position, hands the list to
     * rlState2 and labels the four DragViews.
     */
    private void getData() {
        String shankaData = sharedPref.getPrefInstance().getShankaData();
        if (!commonUtils.isEmpty(shankaData)) {
            ShankaBean beans = JsonUtils.objectFromJson(shankaData, ShankaBean.class);
            if (beans != null) {
                // Every call reloads the pool from preferences, so distractors removed below are
                // gone only for this call.
                wordCardList = beans.wordCardList;
            }
        }
        if (null != wordCardList) {
            if (shaiXuanDaAn == null) {
                shaiXuanDaAn = new ArrayList<>();
            }
            shaiXuanDaAn.clear();

            if (state == 2) {

                // Three random draws; a draw that hits the target's wc_id adds nothing, so one
                // such hit gives the target plus two distractors. Each drawn distractor is removed
                // from the pool, so the same pool entry is not drawn twice.
                for (int i = 0; i < 3; i++) {
                    int nextInt = new Random().nextInt(wordCardList.size());
                    if (!wordCardList.get(nextInt).wc_id.equals(selectWord.wc_id)) {
                        shaiXuanDaAn.add(wordCardList.get(nextInt));
                        wordCardList.remove(nextInt);
                    }
                }

                // nextInt(size + 1) allows every slot including the end: with three distractors i
                // is 0 to 3, so the target can land in any of the four positions.
                int i = new Random().nextInt(shaiXuanDaAn.size() + 1);
                shaiXuanDaAn.add(i, selectWord);
                rlState2.setData(shaiXuanDaAn, selectWord);
                // Layout 0 shows the four draggable options at once; layout 1 hides them and only
                // flashes the target word.
                if (state2Type == 0) {
                    tvRkp1.setVisibility(View.VISIBLE);
                    tvRkp2.setVisibility(View.VISIBLE);
                    tvRkp3.setVisibility(View.VISIBLE);
                    tvRkp4.setVisibility(View.VISIBLE);
                } else {
                    tvRkp1.setVisibility(View.INVISIBLE);
                    tvRkp2.setVisibility(View.INVISIBLE);
                    tvRkp3.setVisibility(View.INVISIBLE);
                    tvRkp4.setVisibility(View.INVISIBLE);
                    if (null != selectWord) {
                        try {
                            // In the flip layout the word appears 2 s after the options are built
                            // and is cleared at 3.5 s.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != selectWord && null != selectWord.wc_word && null != tvState2Result)
                                        tvState2Result.setText(selectWord.wc_word + "");
                                }
                            }, 2000);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != tvState2Result)
                                        tvState2Result.setText("");
                                }
                            }, 3500);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

        // Labels follow shaiXuanDaAn order, so option n sits on tvRkp(n+1); fewer than four
        // options leave the remaining DragViews with their previous text.
        if (shaiXuanDaAn.size() > 0)
            tvRkp1.setText(shaiXuanDaAn.get(0).wc_word);
        if (shaiXuanDaAn.size() > 1)
            tvRkp2.setText(shaiXuanDaAn.get(1).wc_word);
        if (shaiXuanDaAn.size() > 2)
            tvRkp3.setText(shaiXuanDaAn.get(2).wc_word);
        if (shaiXuanDaAn.size() > 3)
            tvRkp4.setText(shaiXuanDaAn.get(3).wc_word);
    }


    /**
     * Requests, with code 123, only the permissions not yet granted; onRequestPermissionsResult
     * ignores the answer, so each recording path checks CheckAudioPmis.getRecordState() itself.
     */
    private void initPermission() {
        String permissions[] = {Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };

        ArrayList<String> toApplyList = new ArrayList<String>();

        for (String perm : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                toApplyList.add(perm);
                // 进入到这里代表没有权限.

            }
        }
        String tmpList[] = new String[toApplyList.size()];
        if (!toApplyList.isEmpty()) {
            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 123);
        }

    }

    /**
     * Screen scale from uiUtils.getScalingX; the sizes below are design units multiplied by it,
     * e.g. an option 421 units wide at scaling 0.75 becomes (int) 315.75 = 315 px.
     */
    float scaling;
    int llDodoX, llDodoY;
    private void initView() {

        if (null != wvWave)
            wvWave.setMoveSpeed(350);


        // Sizes and margins must be set before initAdapter, which reads scaling for the adapter
        // and for placing llDodo.
        scaling = uiUtils.getScalingX(this);
        if (null != tvRecord)
            uiUtils.setViewLayoutMargin(tvRecord, (int) (70 * scaling), 0, (int) (70 * scaling), 0);
        if (null != rlDodo)
            uiUtils.setViewWidth(rlDodo, (int) (520 * scaling));
        uiUtils.setViewLayoutMargin(tvRkp1, (int) (90 * scaling), 0, 0, (int) (205 * scaling));
        uiUtils.setViewLayoutMargin(tvRkp2, 0, 0, (int) (90 * scaling), (int) (205 * scaling));
        uiUtils.setViewLayoutMargin(tvRkp3, (int) (90 * scaling), 0, 0, (int) (35 * scaling));
        uiUtils.setViewLayoutMargin(tvRkp4, 0, 0, (int) (90 * scaling), (int) (35 * scaling));
        uiUtils.setViewHeight(tvRkp1, (int) (144 * scaling));
        uiUtils.setViewWidth(tvRkp1, (int) (421 * scaling));
        uiUtils.setViewHeight(tvRkp2, (int) (144 * scaling));
        uiUtils.setViewWidth(tvRkp2, (int) (421 * scaling));
        uiUtils.setViewHeight(tvRkp3, (int) (144 * scaling));
        uiUtils.setViewWidth(tvRkp3, (int) (421 * scaling));
        uiUtils.setViewHeight(tvRkp4, (int) (144 * scaling));
        uiUtils.setViewWidth(tvRkp4, (int) (421 * scaling));
        uiUtils.setViewHeight(tvRkp0, (int) (144 * scaling));
        uiUtils.setViewWidth(tvRkp0, (int) (421 * scaling));
        uiUtils.setViewHeight(rlDodo, (int) (100 * scaling));
        uiUtils.setViewHeight(rlRead, (int) (400 * scaling));
        uiUtils.setViewLayoutMargin(ivGood, 0, 0, 0, (int) (440 * scaling));


        uiUtils.setViewLayoutMargin(ivBack, (int) (25 * scaling), (int) (0 * scaling), (int) (25 * scaling), (int) (0 * scaling));
        uiUtils.setViewLayoutMargin(ivBack2, (int) (25 * scaling), (int) (25 * scaling), (int) (25 * scaling), (int) (25 * scaling));


        uiUtils.setViewHeight(ivTkp, (int) (350 * scaling));
        uiUtils.setViewWidth(ivTkp, (int) (235 * scaling));
        uiUtils.setViewHeight(ivDkp, (int) (350 * scaling));
        uiUtils.setViewWidth(ivDkp, (int) (235 * scaling));
        uiUtils.setViewHeight(ivRkp, (int) (350 * scaling));
        uiUtils.setViewWidth(ivRkp, (int) (235 * scaling));
        uiUtils.setViewHeight(ivQzkp, (int) (350 * scaling));
        uiUtils.setViewWidth(ivQzkp, (int) (235 * scaling));

        uiUtils.setViewHeight(ivCtdc, (int) (120 * scaling));
        uiUtils.setViewWidth(ivCtdc, (int) (120 * scaling));
        uiUtils.setViewHeight(ivQh, (int) (120 * scaling));
        uiUtils.setViewWidth(ivQh, (int) (120 * scaling));
        uiUtils.setViewHeight(ivSc, (int) (120 * scaling));
        uiUtils.setViewWidth(ivSc, (int) (120 * scaling));
        uiUtils.setViewHeight(ivBack, (int) (120 * scaling));
        uiUtils.setViewWidth(ivBack, (int) (120 * scaling));


        uiUtils.setViewLayoutMargin(ivTkp, (int) (40 * scaling), 0, (int) (40 * scaling), 0);
        uiUtils.setViewLayoutMargin(ivDkp, (int) (40 * scaling), 0, (int) (40 * scaling), 0);
        uiUtils.setViewLayoutMargin(ivRkp, (int) (40 * scaling), 0, (int) (40 * scaling), 0);
        uiUtils.setViewLayoutMargin(ivQzkp, (int) (40 * scaling), 0, (int) (40 * scaling), 0);

        uiUtils.setViewHeight(rlState2Top, (int) (170 * scaling));
        uiUtils.setViewHeight(rlState2Bottom, (int) (170 * scaling));

        uiUtils.setViewLayoutMargin(rlState2, 0, (int) (40 * scaling), 0, (int) (40 * scaling));
        rlState2.setHW(scaling, handler);

        // State 2 lowers and shortens the stack to leave room for the options, with a smaller
        // offset and height when scaling is under 0.8; other states use a 1400-unit stack.
        if (state == 2) {
            if (scaling < 0.8) {
                uiUtils.setViewLayoutMargin(mStackLayout, 0, (int) (185 * scaling), 0, 0);
                uiUtils.setViewHeight(mStackLayout, (int) (1250 * scaling));
            } else {
                uiUtils.setViewLayoutMargin(mStackLayout, 0, (int) (220 * scaling), 0, 0);
                uiUtils.setViewHeight(mStackLayout, (int) (1300 * scaling));
            }
            ivQh.setVisibility(View.VISIBLE);
        } else {
            uiUtils.setViewHeight(mStackLayout, (int) (1400 * scaling));
        }
        uiUtils.setViewWidth(mStackLayout, (int) (904 * scaling));

        initAdapter();
        mStackLayout.setOnSwipeListener(new StackLayout.OnSwipeListener() {


            // Runs after a card is swiped away: resets the swipe visuals, re-enables option
            // dragging in state 2, then either moves selectWord to the new current card and plays
            // it, or, when no card is left, sets over and sends commitData.
            @Override
            public void onSwiped(View view, int direction, boolean left, int index) {//划走后
                mAdapter.setSwipe(mStackLayout.getCurrentItem(), -1, null, false, false);
                mStackLayout.doViewReleased0();

                if (state == 2) {
                    tvRkp1.setCancTraw(true);
                    tvRkp2.setCancTraw(true);
                    tvRkp3.setCancTraw(true);
                    tvRkp4.setCancTraw(true);
                    ivQh.setVisibility(View.VISIBLE);
                    if (rlState2.getVisibility() == View.VISIBLE)
                        ivCtdc.setVisibility(View.VISIBLE);
                }

                // shaiXuanList is null after onDestroy, so a late swipe callback stops here.
                if (shaiXuanList == null) return;
                // Once the current index reaches the list size, e.g. index 5 in a list of 5, the
                // session is over.
                if (shaiXuanList.size() > mStackLayout.getCurrentItem()) {
                    selectWord = shaiXuanList.get(mStackLayout.getCurrentItem());
                    // Layout 0 plays at once and layout 1 after 1.5 s; state 3 never plays on
                    // swipe.
                    if (state2Type == 0) {//直接播放
                        if (state != 3)
                            play();
                    } else {//延迟播放
                        final Handler handler = new Handler();
                        final Runnable runnable = new Runnable() {

                            public void run() {
                                if (state != 3)
                                    play();
                            }
                        };
                        handler.postDelayed(runnable, 1500);
                    }
                } else {
                    over=true;
                    // State 3 replaces every collected result with one zeroed entry per original
                    // card before sending.
                    if (state == 3) {
                        addAllCommitResult();
                    }
                    present.commitData(commitData);
                }
                // Per-card counters are cleared after the over check, so the last card's values
                // are already in commitData when it is sent.
                cot = 0;
                right = 0;
                recordCount = 0;
                changeUI();
            }
        });
        present.setDatas(state, mAdapter, mStackLayout);
        // The DragViews report choices and positions through the shared handler, which turns them
        // into messages 121 and 122.
        tvRkp1.setHandler(handler);
        tvRkp2.setHandler(handler);
        tvRkp3.setHandler(handler);
        tvRkp4.setHandler(handler);


    }

    /**
     * Creates a new StackLayoutAdapter over shaiXuanList, replacing mAdapter, and places llDodo
     * and tvRkp0; it runs from initView and again from getFirst once the stack's bottom is known.
     */
    private void initAdapter() {

        mStackLayout.setAdapter(mAdapter = new StackLayoutAdapter(handler, shaiXuanList, this, state, scaling));
        llDodoX = 283;

        // bottom stays 0 until getFirst's background read, so the first call uses a y of 1460;
        // afterwards the y is the read bottom minus 210, e.g. 1700 gives 1490, and both are then
        // multiplied by scaling.
        if (bottom == 0)
            llDodoY = 1460;
        else
            llDodoY = bottom - 210;

        mStackLayout.addPageTransformer(new StackPageTransformer3(0.5f, 0.85f, 3), new AngleTransformer(-45f, 0f));

        uiUtils.setViewLayoutMargin(llDodo, (int) (llDodoX * scaling), (int) (llDodoY * scaling), 0, 0);
        // tvRkp0 sits 50 units right of and 100 units above llDodo.
        uiUtils.setViewLayoutMargin(tvRkp0, (int) ((llDodoX + 50) * scaling), (int) ((llDodoY - 100) * scaling), 0, 0);
    }

    @OnClick({R.id.iv_tkp, R.id.iv_dkp, R.id.iv_rkp, R.id.iv_qzkp, R.id.tv_listen, R.id.tv_record, R.id.tv_next, R.id.iv_ctdc, R.id.iv_qh, R.id.iv_sc, R.id.iv_good, R.id.iv_back, R.id.iv_back2})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back2:
                finish();
                break;
            // Each mode button sets state and restarts the activity on the full original list
            // through toNextMoshi.
            case R.id.iv_tkp:
                state = 0;
                toNextMoshi();
                break;
            case R.id.iv_dkp:
                state = 1;
                toNextMoshi();
                break;
            case R.id.iv_rkp:
                state = 2;
                toNextMoshi();
                break;
            case R.id.iv_qzkp:
                state = 3;
                toNextMoshi();
                break;
            // Replays the card and shows its word for two seconds.
            case R.id.iv_ctdc:
                play();
                tvState2Result.setText(selectWord.wc_word);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != tvState2Result)
                            tvState2Result.setText("");
                    }
                }, 2000);
                break;
            // Toggles between layout 0 and layout 1 and saves the choice for later sessions;
            // switching back to 0 clears the adapter's answer mark with setAnswer(-1).
            case R.id.iv_qh:
                if (state2Type == 0) {
                    state2Type = 1;
                } else {
                    state2Type = 0;
                    mAdapter.setAnswer(-1);
                }
                sharedPref.getPrefInstance().saveDoCardType(state2Type);
                state2TypeChange();
                play();
                tvState2Result.setText(selectWord.wc_word);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != tvState2Result)
                            tvState2Result.setText("");
                    }
                }, 3000);
                break;
            case R.id.iv_sc:
                // Outside state 3 this toggles the favourite through the presenter. In state 3 it
                // reveals the card instead, counting one try with right = 1, and is ignored while
                // audio plays.
                if (state != 3) {
                    present.clickSC(selectWord);
                } else {//直接显示
                    if (playIng == 1) {

                    } else {
                        play();
                        mAdapter.setIsShow(true);
                        cot++;
                        right = 1;
                        addCommitResult();
                    }

                }

                break;
            case R.id.iv_good:

                break;
            case R.id.tv_listen:
            case R.id.tv_record:
                // Listen and re-record are ignored while playIng is 1; otherwise selectWord is
                // read again from the current index before playing.
                if (playIng == 1) {

                } else {
                    selectWord = shaiXuanList.get(mStackLayout.getCurrentItem());
                    if (view.getId() == R.id.tv_record) {
                        // re-record: the word, the record prompt and the recording, as for each card
                        present.toPlay(selectWord);
                    } else {
                        // Listen plays only the card's audio, built from RSC_URL plus wc_audio,
                        // and hides the result panel.
                        present.playMp32(httpUrlsParms.RSC_URL + selectWord.wc_audio);
                    }
                    rlRead.setVisibility(View.GONE);

                }
                break;
            case R.id.tv_next:

                // Skips advancing while the activity is already finishing.
                if (!isFinishing()) {
                    toNext();
                }
                break;

        }
    }

    WordCardBean selectWord;

    /**
     * Acts only in state 2. Layout 0 shows the stack with the four draggable options; layout 1
     * makes the stack INVISIBLE, so it keeps its place in the layout, and shows rlState2 with the
     * replay button.
     */
    private void state2TypeChange() {
        if (state != 2) return;
        if (state2Type == 0) {//显示抽屉
            tvRkp1.setVisibility(View.VISIBLE);
            tvRkp2.setVisibility(View.VISIBLE);
            tvRkp3.setVisibility(View.VISIBLE);
            tvRkp4.setVisibility(View.VISIBLE);
            rlState2.setVisibility(View.GONE);
            ivCtdc.setVisibility(View.GONE);
            mStackLayout.setVisibility(View.VISIBLE);
            ivQh.setImageResource(R.drawable.ic_chang);
            rlState2Bottom.setVisibility(View.GONE);

        } else {//不显示抽屉
            ivQh.setImageResource(R.drawable.ic_chang2);
            ivCtdc.setVisibility(View.VISIBLE);
            rlState2.setVisibility(View.VISIBLE);
            mStackLayout.setVisibility(View.INVISIBLE);
            tvRkp1.setVisibility(View.INVISIBLE);
            tvRkp2.setVisibility(View.INVISIBLE);
            tvRkp3.setVisibility(View.INVISIBLE);
            tvRkp4.setVisibility(View.INVISIBLE);
            rlState2Bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts a new instance in the chosen mode with the original list and the modes done so far,
     * then finishes this one; commitData and errorList are not passed on.
     */
    private void toNextMoshi() {
        if (alreadyDone == null)
            alreadyDone = "";
        Intent intent = new Intent();
        intent.setClass(this, ToDoCardActivity2.class);
        intent.putExtra("shaiXuanList", (Serializable) oldshaiXuanList);
        intent.putExtra("state", state);
        intent.putExtra("alreadyDone", alreadyDone);

        startActivity(intent);
        finish();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Releases the recognizer and wave view, drops list and presenter references, cancels any
     * upload and the countdown, then queues an Engine cancel before shutting the worker down;
     * shutdown still runs tasks already queued, so the cancel is carried out.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        present.onDestroy();

        if (myRecognizer != null) {
            myRecognizer.release();
        }
        if (wvWave != null) wvWave.release();
        wordCardList = null;
        shaiXuanDaAn = null;
        selectWord = null;
        shaiXuanList = null;
        oldshaiXuanList = null;
        present = null;
        errorList = null;
        state = 0;

        if (repuestUploadSingleFile != null) {
            repuestUploadSingleFile.cancel(true);
        }
        mHandler.removeCallbacks(mTimerTask);
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                if (aiengine != null) {
                    aiengine.cancel();
                }
            }
        });
        workerThread.shutdown();
    }

    private String savePath;

    /**
     * Recordings go to the app cache folder "myvoice" from FileUtils.getAppCache.
     */
    private String getRecorderPath() {

        return FileUtils.getAppCache(this, "myvoice");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != wvWave)
            wvWave.onResume();

    }


    /**
     * Marks playback busy and, 100 ms later, plays the card at the current index through
     * present.toPlay; only setPlayIng(0) or the right-choice path set it back to 0, and until then
     * toNext and the listen, record and reveal buttons are ignored.
     */
    private void play() {
        if (playIng == 1) {

        } else {
            playIng = 1;

        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shaiXuanList != null) {
                    if (shaiXuanList.size() > 0) {
                        int currentItem = mStackLayout.getCurrentItem();
                        if (currentItem < shaiXuanList.size()) {
                            selectWord = shaiXuanList.get(currentItem);
                            LogUtils.e("play  selectWord " + selectWord);
                            present.toPlay(selectWord);
                        }
                    }
                }

            }
        }, 100);

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wvWave != null)
            wvWave.onPause();
    }

    /**
     * Ignored while playIng is 1. Slides the current card's view out and releases it in the
     * StackLayout; in state 2 it then hides every option once the index equals the list size, or
     * rebuilds the options for the new current card.
     */
    @Override
    public void toNext() {
        if (playIng == 1) {

        } else {
            setViewVisibleGone(mStackLayout.getChildViewAt(mStackLayout.getCurrentItem()), 0);
            mStackLayout.doViewReleased();
            rlRead.setVisibility(View.GONE);
            if (state == 2) {
                if (shaiXuanList.size() == mStackLayout.getCurrentItem()) {
                    tvRkp0.setVisibility(View.GONE);
                    tvRkp1.setVisibility(View.GONE);
                    tvRkp2.setVisibility(View.GONE);
                    tvRkp3.setVisibility(View.GONE);
                    tvRkp4.setVisibility(View.GONE);
                } else
                    try {
                        // Exceptions while rebuilding options are swallowed, leaving the previous
                        // labels in place.
                        selectWord = shaiXuanList.get(mStackLayout.getCurrentItem());
                        getData();
                    } catch (Exception e) {
                    }
            }
        }
    }


    @Override
    public void setPlayIng(int playIng) {
        this.playIng = playIng;
    }

    /**
     * Two paths: shibieType "2" runs the timed upload recording. Otherwise status works as a
     * toggle: at 2 start() and set 8001, pressing again at 8001 or at 3 to 6 stops and sets 10,
     * and at 10 or 7 cancels and goes back to 2.
     */
    @Override
    public void startRecord() {
        if (shibieType != null && "2".equals(shibieType)) {
            toRecord();
        } else {
            if (status == 10 || status == 7) {
                cancel();
                status = 2;
            } else if (status == 8001) {
                stop();
                status = 10;
            } else if (status == 2) {
                start();
                status = 8001;
            } else if (status == 3 || status == 4 || status == 5 || status == 6) {
                stop();
                status = 10;
            }
        }
    }

    /**
     * Seconds left in the upload recording; reset to 3 by toRecord and counted down by mTimerTask.
     */
    int recordAllTime = 3;

    /**
     * Records PCM through Mp3Recorder into the cache folder as mp3File_<index>.pcm, e.g.
     * mp3File_4.pcm for the fifth card, and starts the countdown; status is set to 8001 first so
     * the first tick goes on counting.
     */
    private void toRecord() {
        if (CheckAudioPmis.getRecordState() == 1) {
            LogUtils.e("有录音权限");
            status = 8001;

            savePath = getRecorderPath();
            recordFileName = recordFileNamePre + "_" + (mStackLayout.getCurrentItem()) + ".pcm";
            try {
                if (recordUtils == null) {
                    recordUtils = new Mp3Recorder();
                }

                recordAllTime = 3;
                recordUtils.record(savePath, recordFileName);
                wvWave.setVisibility(View.VISIBLE);
                wvWave.startAnim();
                mHandler.postDelayed(mTimerTask, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast("录音功能未授权，请授权后重试。 \n 授权方法：【设置】-【应用】-【权限管理】-【录音】");
        }


    }

    File amrFile;

    /**
     * Uploads the MP3 with the user id and the lower-cased, trimmed target word. A parsed response
     * becomes message 120 carrying the recognized text, or "" when none came back, which doResult
     * grades as wrong; an unparsed response or a failure grades nothing.
     */
    private void upshibie(File mp3file) {
        tvDjsDesc.setText("识别中...");

        repuestUploadSingleFile = httpConnectUtils.upCardVoiceRecogniz(this, sharedPref.getPrefInstance().getUsrId(), selectWord.wc_word.toLowerCase().trim(), mp3file, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject responseString, JSONObject response) {
                H5RecordUpResultBean baseResult = JsonUtils.objectFromJson(response.toString(), H5RecordUpResultBean.class);
                if (baseResult != null) {
                    if (baseResult.getVoiceRecoStr() != null) {
                        Message message = Message.obtain();
                        message.what = 120;
                        message.arg1 = status;
                        message.obj = baseResult.getVoiceRecoStr();
                        handler.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        message.what = 120;
                        message.arg1 = status;
                        message.obj = "";
                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                tvDjsDesc.setVisibility(View.GONE);
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    /**
     * The toast reflects isSc before the change, so a card that was a favourite shows the cancel
     * text; isSc then becomes the opposite of isCancleSc and the icon is redrawn.
     */
    @Override
    public void changeScResult(boolean isCancleSc) {
        if (selectWord.isSc) {
            Toast.makeText(this, "取消收藏", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
        }
        selectWord.isSc = !isCancleSc;
        changeUI();
    }

    /**
     * Builds the end screen: hides the button of each mode listed in alreadyDone, sends errorList
     * when mode 1 is among them, and finishes outright once four modes are listed unless in state
     * 2; state 2 also shows the success rate.
     */
    @Override
    public void changeMoshi() {
        if (alreadyDone != null) {
            // split drops the trailing empty piece, so "2_0_" gives ["2", "0"] and each piece
            // parses as an int.
            String[] dones = alreadyDone.split("_");
            for (String s : dones) {
                int i = Integer.parseInt(s);
                if (i == 0) {
                    ivTkp.setVisibility(View.GONE);
                } else if (i == 1) {
                    ivDkp.setVisibility(View.GONE);
                    present.commitErrorRecord(errorList);
                } else if (i == 2) {
                    ivRkp.setVisibility(View.GONE);
                } else if (i == 3) {
                    ivQzkp.setVisibility(View.GONE);
                }
            }
            // Four pieces, e.g. "0_1_3_2_", mean every mode has been played.
            if (dones.length == 4 && state != 2) {
                finish();
            } else
                llResult.setVisibility(View.VISIBLE);
        } else {
            llResult.setVisibility(View.VISIBLE);
            if (state == 0) {
                ivTkp.setVisibility(View.GONE);
            } else if (state == 1) {
                ivDkp.setVisibility(View.GONE);
            } else if (state == 2) {
                ivRkp.setVisibility(View.GONE);
            } else if (state == 3) {
                ivQzkp.setVisibility(View.GONE);
            }
        }
        if (state == 2) {
            rlDfxx.setVisibility(View.VISIBLE);
            // Rate is cards ÷ choices × 100, rounded half up to a whole number: 10 cards over 12
            // choices gives 83.33, shown as 83%; one choice per card gives 100%.
            BigDecimal b1 = new BigDecimal(oldshaiXuanList.size() / (double) doneCount * 100).setScale(0, BigDecimal.ROUND_HALF_UP);
            tvDf.setText("成功率: " + b1 + "%");
            String[] dones = alreadyDone.split("_");
            if (alreadyDone != null && dones.length == 4) {
                tvQxz.setVisibility(View.GONE);
            }
        } else {
            rlDfxx.setVisibility(View.GONE);
        }

    }


    /**
     * Recognizer path: builds the parameter map (endpoint timeout 1000, volume and audio data
     * callbacks on, output file savePath + recordFileName), runs AutoCheck on it, then starts the
     * recognizer, creating it first when needed, and shows the wave animation.
     */
    private void start() {
        if (CheckAudioPmis.getRecordState() == 1) {
            LogUtils.e("有录音权限");
            llDodo.setVisibility(View.VISIBLE);
            savePath = getRecorderPath();
            recordFileName = recordFileNamePre + "_" + (mStackLayout.getCurrentItem()) + ".pcm";
            final Map<String, Object> params = new HashMap<String, Object>();


            String pid = "1737";
            params.put("pid", pid);
            params.put("accept-audio-volume", true);
            params.put("vad.endpoint-timeout", "1000");
            params.put("accept-audio-data", true);

            params.put("outfile", savePath + recordFileName);
            // AutoCheck reports on its own handler; message 100 carries the AutoCheck object,
            // which is locked while its error message is read.
            AutoCheck autocheck = new AutoCheck(getApplicationContext(), new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 100) {
                        AutoCheck autoCheck = (AutoCheck) msg.obj;
                        synchronized (autoCheck) {
                            autoCheck.obtainErrorMessage();
                        }
                    }

                }

            }, enableOffline);
            autocheck.checkAsr(params);

            if (myRecognizer == null)
                init();
            myRecognizer.start(params);

            wvWave.setVisibility(View.VISIBLE);
            wvWave.startAnim();
        } else {
            ToastUtils.showToast("录音功能未授权，请授权后重试。 \n 授权方法：【设置】-【应用】-【权限管理】-【录音】");
        }
    }

    /**
     * Grades recognized text against selectWord. If the text contains the whole target it is
     * right; otherwise only first words are compared. For example, target "run" heard as "ran"
     * passes when jsonWord's "run" entry contains "-ran-", and "car" heard for target "cart"
     * passes because "cart" contains "car".
     */
    private void doResult(Message msg) {
        if (selectWord == null) {
            return;
        }
        String s = msg.obj.toString().toLowerCase().trim();

        String contain = selectWord.wc_word.toLowerCase().trim();
        boolean isRight = s.contains(contain);
        if (isRight == false) {
            String[] split = s.split(" ");
            if (split.length > 0) {
                s = split[0];
            }
            String[] split1 = contain.split(" ");
            if (split1.length > 0) {
                contain = split1[0];
            }
            // A missing key in jsonWord throws JSONException, which is turned into an empty string
            // of alternatives.
            String lines = "";
            if (jsonWord != null) {
                try {
                    lines = jsonWord.getString(contain);
                } catch (JSONException e) {
                    lines = "";
                }

            }

            if (commonUtils.isEmpty(lines)) {
                lines = "";
            } else {
                LogUtils.e("tihz  " + lines);
            }
            // Empty heard text is always wrong, whatever the alternatives hold.
            if ("".equals(s)) {
                isRight = false;
            } else {
                if (s.equals(contain)) {
                    isRight = true;
                } else if (lines.contains("-" + s + "-") || selectWord.wc_word.toLowerCase().trim().contains(s)) {

                    isRight = true;
                } else {
                    isRight = false;
                }
            }

        }
        // Records 6 or 120, whichever message carried the text.
        status = msg.what;

        llDodo.setVisibility(View.GONE);
        // From here on the steps match doResult(boolean, String): mark the card, show the result
        // panel, play the sound, set the buttons, log a miss, count the try.
        mAdapter.setResult(mStackLayout.getCurrentItem(), isRight);
        rlRead.setVisibility(View.VISIBLE);
        if (isRight) {
            String rightMap = "luyinsanhua.mp3";
            present.payMapToast2(rightMap);
            AnimationUtil.congxiaobianda(ivGood, 1, this, superLikeLayout);
            right = 1;
            tvDesc.setText("发音非常标准哦~");
            tvListen.setImageResource(R.drawable.btn_playmp3_false);
            tvRecord.setImageResource(R.drawable.btn_chonglufalse);
            tvNext.setImageResource(R.drawable.ic_nextcard);
            tvNext.setClickable(true);
            tvListen.setClickable(false);
            tvRecord.setClickable(false);
        } else {
            String errorMap = "bdspeech_recognition_error.mp3";
            present.payMapToast2(errorMap);
            tvDesc.setText("听听原声,再来一次吧~");
            tvListen.setImageResource(R.drawable.btn_playmp3_true);
            tvRecord.setImageResource(R.drawable.btn_chonglu);
            tvListen.setClickable(true);
            tvRecord.setClickable(true);
            // The first two wrong readings keep next locked and raise recordCount; the third
            // unlocks it.
            if (recordCount >= 2) {
                tvNext.setClickable(true);
                tvNext.setImageResource(R.drawable.ic_nextcard);
            } else {
                tvNext.setClickable(false);
                recordCount++;
                tvNext.setImageResource(R.drawable.ic_nextcard_false);
            }
            String s1 = s;

            commitErrorData(s1);
        }
        // Every graded attempt, right or wrong, counts as one try in commitData.
        cot++;
        addCommitResult();
        wvWave.setVisibility(View.GONE);
        wvWave.stopAnim();
    }


    /**
     * Counts each distinct misheard text per target word: the first miss creates an entry with
     * count 1, the same text again raises its count, and a new text adds another item, e.g. for
     * "cup" hearing "cap" twice and "cop" once gives cap 2 and cop 1. Text containing the literal
     * 错误码 is skipped.
     */
    private void commitErrorData(String s1) {
        if (s1.contains("错误码")) {
            return;
        }
        if (errorList.get(selectWord.wc_word) == null) {
            ErrorWordCardBean errorItem = new ErrorWordCardBean();
            errorItem.word = selectWord.wc_word;
            List<ErrorWordItemCardBean> list = new ArrayList<>();
            ErrorWordItemCardBean errorWordItemCardBean = new ErrorWordItemCardBean();
            errorWordItemCardBean.name = s1;
            errorWordItemCardBean.num = 1;
            list.add(errorWordItemCardBean);
            errorItem.list = list;
            errorList.put(selectWord.wc_word, errorItem);
        } else {
            ErrorWordCardBean errorItem = errorList.get(selectWord.wc_word);
            List<ErrorWordItemCardBean> list = errorItem.list;
            ErrorWordItemCardBean find = null;
            // The loop keeps the last item whose name matches.
            for (ErrorWordItemCardBean errorWordItemCardBean : list) {
                if (errorWordItemCardBean.name.equals(s1))
                    find = errorWordItemCardBean;
            }
            if (find != null) {
                find.num++;
            } else {
                ErrorWordItemCardBean errorWordItemCardBean = new ErrorWordItemCardBean();
                errorWordItemCardBean.name = s1;
                errorWordItemCardBean.num = 1;
                list.add(errorWordItemCardBean);
            }
            errorList.put(selectWord.wc_word, errorItem);
        }
    }

    private void stop() {
        myRecognizer.stop();
    }

    private void cancel() {
        myRecognizer.cancel();
    }

    /**
     * Shows the four options, then, after 500 ms on a new thread, reads the view's bounds and
     * sends them as "left_right_top_bottom", e.g. "0_904_220_1520", in message 123, which hands
     * the string to every DragView.
     */
    private void getFirst(View view) {
        tvRkp1.setVisibility(View.VISIBLE);
        tvRkp2.setVisibility(View.VISIBLE);
        tvRkp3.setVisibility(View.VISIBLE);
        tvRkp4.setVisibility(View.VISIBLE);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);

                    left1 = view.getLeft();
                    right1 = view.getRight();
                    top1 = view.getTop();
                    bottom1 = view.getBottom();
                    Message message = handler.obtainMessage();
                    message.what = 123;
                    message.obj = left1 + "_" + right1 + "_" + top1 + "_" + bottom1;
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        })
                .start();
    }

    private int left1;
    private int right1;
    private int top1;
    private int bottom1;
    /**
     * Bottom of mStackLayout read by getFirst(); 0 until then, which makes initAdapter use its
     * default position.
     */
    private int bottom;
    private List<WordCardBean> wordCardList;
    /**
     * Options of the current state 2 card, the target included at a random index; a choice index
     * refers to this list.
     */
    private List<WordCardBean> shaiXuanDaAn;


    /**
     * Type 0 slides the view out to the left and hides it; any other type slides it in and shows
     * it. Null views are ignored.
     */
    private void setViewVisibleGone(View tvSC, int type) {
        if (tvSC == null) {
            return;
        }
        if (type == 0) {
            tvSC.setAnimation(AnimationUtil.moveToViewLeft2(this));
            tvSC.setVisibility(View.GONE);
        } else {
            tvSC.setAnimation(AnimationUtil.moveToViewHLocation());
            tvSC.setVisibility(View.VISIBLE);
        }
    }

    /**
     * At most one CommitResultBean per wc_id; type is state + 1, so modes 0 to 3 are sent as 1 to
     * 4.
     */
    private List<CommitResultBean> commitData = new ArrayList<>();


    /**
     * Updates or adds the current card's counters by wc_id; two wrong readings and then a right
     * one leave a single entry with cot 3 and right 1.
     */
    public void addCommitResult() {
        boolean isOldItem = false;
        for (CommitResultBean commitResultBean : commitData) {
            if (commitResultBean.wc_id.equals(selectWord.wc_id)) {
                isOldItem = true;
                commitResultBean.cot = cot;
                commitResultBean.right = right;
                commitResultBean.wc_id = selectWord.wc_id;
                commitResultBean.wc_word = selectWord.wc_word;
                commitResultBean.type = state + 1;
            }

        }
        // A new entry is added only when no entry with the same wc_id exists and a card is
        // selected.
        if (isOldItem == false) {
            if (selectWord != null) {
                CommitResultBean commitResultBean = new CommitResultBean();
                commitResultBean.cot = cot;
                commitResultBean.right = right;
                commitResultBean.wc_id = selectWord.wc_id;
                commitResultBean.wc_word = selectWord.wc_word;
                commitResultBean.type = state + 1;
                commitData.add(commitResultBean);
            }
        }
    }

    /**
     * Replaces everything collected with one entry per original card, all with cot 0 and right 0;
     * onSwiped uses this when a state 3 session ends.
     */
    void addAllCommitResult() {
        commitData.clear();
        //内容不分顺序
        for (WordCardBean record : oldshaiXuanList) {
            CommitResultBean commitResultBean = new CommitResultBean();
            commitResultBean.cot = 0;
            commitResultBean.right = 0;
            commitResultBean.wc_id = record.wc_id;
            commitResultBean.wc_word = record.wc_word;
            commitResultBean.type = state + 1;
            commitData.add(commitResultBean);
        }
    }


    @Override
    public void toAddCommitResult() {
        addCommitResult();
    }

    /**
     * Permission answers are ignored; each recording path checks the record permission again
     * before starting.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void csetCanScrool(boolean isCanScrool) {
        mStackLayout.setCanScrool(isCanScrool);
    }

    @Override
    public void showRead() {
        rlRead.setVisibility(View.VISIBLE);
    }

    /**
     * Encodes the PCM into mp3File_<index>.mp3 in the same folder; the File for that name is
     * returned whether or not startEncode succeeded.
     */
    private File pcmToMp3(File amrFile) {
        //         将录制的 pcm 转化成 mp3
        File mp3file = null;

        String file = recordFileNamePre + "_" + (mStackLayout.getCurrentItem()) + ".mp3";
        try {
            recordUtils.startEncode(amrFile, savePath, file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mp3file = new File(savePath, file);
        return mp3file;
    }

    @Override
    public void onVoiceValueChanged(int voiceValue) {
        wvWave.setVolume(voiceValue);
    }
    /**
     * 在工作线程中执行
     *
     * @param runnable  非UI线程
     */
    public void runOnWorkerThread(Runnable runnable) {
        // Once the worker has been shut down in onDestroy, tasks are dropped without running.
        if (workerThread.isShutdown()) {
            return;
        }
        workerThread.execute(runnable);
    }

    /**
     * Builds the Engine configuration on the worker thread: extracts the provision and VAD
     * resources, enables VAD at 16000 Hz with strip 0, disables profiling, and enables cloud mode
     * with connect and server timeouts of 30. aiengine is set only in the success callback, so
     * until then recordStartCS grades every attempt as wrong.
     */
    private void initEngine() {
        LogUtils.e("initEngine");
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                JSONObject cfg = new JSONObject();
                try {
                    //环境配置
                    String provisionPath = AIEngineHelper.extractResourceOnce(RazChinaApplication.getInstance().getApplicationContext(), "aiengine.provision", false);
                    LogUtils.d("provisionPath:" + provisionPath);

                    //设置Vad
                    String vadPath = AIEngineHelper.extractResourceOnce(RazChinaApplication.getInstance().getApplicationContext(), "vad.0.13.bin", false);
                    LogUtils.d("vadPath:" + vadPath);
                    String logPath = AIEngineHelper.getFilesDir(RazChinaApplication.getInstance().getApplicationContext()).getPath() + "/Log.txt";

                    cfg.put("appKey", "YOUR_APP_KEY");
                    cfg.put("secretKey", "YOUR_SECRET_KEY");
                    cfg.put("provision", provisionPath);


                    JSONObject vad = new JSONObject();
                    vad.put("enable", 1);
                    vad.put("res", vadPath);
                    vad.put("sampleRate", 16000);
                    vad.put("strip", 0);
                    cfg.put("vad", vad);


                    JSONObject prof = new JSONObject();
                    prof.put("enable", 0);
                    prof.put("output", logPath);
                    cfg.put("prof", prof);

                    JSONObject cloud = new JSONObject();
                    cloud.put("enable", 1);
                    cloud.put("connectTimeout", 30);
                    cloud.put("serverTimeout", 30);
                    cfg.put("cloud", cloud);


                } catch (JSONException e) {
                    // A JSON error abandons creation and leaves aiengine null.
                    return;
                }

                Engine.create(RazChinaApplication.getInstance().getApplicationContext(), cfg, new Engine.CreateCallback() {

                    @Override
                    public void onSuccess(Engine eng) {

                        aiengine = eng;
                        LogUtils.e("aiengine" + aiengine);
                    }

                    @Override
                    public void onFail(RetValue ret) {
                        LogUtils.e(ret.errId + ", " + ret.error);
                    }

                });
            }
        });
    }

    private Engine aiengine = null;
    public String recordSavePath;
    public String recordPcmFileName = "";
    public String recordMp3FileName = "";
    public String recordWavFileName = "";

    /**
     * Engine path: shows the recording UI, then on the worker thread after 200 ms configures a
     * cloud en.sent.score request for the lower-cased target text with VAD and speex audio,
     * records 16000 Hz mono 2-byte samples into mp3File_<index>.wav and starts the evaluation. A
     * missing engine, a failed start, an error and an evaluation result each end in
     * doResult(boolean, String) on the UI thread.
     */
    public void recordStartCS() {

        if (CheckAudioPmis.getRecordState() == 1) {
            LogUtils.e("有录音权限");
            llDodo.setVisibility(View.VISIBLE);
            savePath = getRecorderPath();
            recordFileName = recordFileNamePre + "_" + (mStackLayout.getCurrentItem()) + ".pcm";
            wvWave.setVisibility(View.VISIBLE);
            wvWave.startAnim();

            LogUtils.e("recordActionCS");
            recordSavePath = FileUtils.getAppCache(RazChinaApplication.getInstance().getApplicationContext(), "myvoice");
            recordPcmFileName = recordFileNamePre + "_" + (mStackLayout.getCurrentItem()) + ".pcm";
            recordMp3FileName = recordFileNamePre + "_" + (mStackLayout.getCurrentItem()) + ".mp3";
            recordWavFileName = recordFileNamePre + "_" + (mStackLayout.getCurrentItem()) + ".wav";

            runOnWorkerThread(new Runnable() {
                @Override
                public void run() {

                    LogUtils.e("click record buttosn");
                    // The pause and all Engine work run on the worker thread, so nothing here
                    // blocks the UI.
                    SystemClock.sleep(200);
                    final JSONObject cfg = new JSONObject();
                    JSONObject json = new JSONObject();
                    try {
                        String coreProvideStr = "cloud";
                        cfg.put("coreProvideType", coreProvideStr);

                        //vad
                        JSONObject vad = new JSONObject();
                        vad.put("vadEnable", 1);
                        vad.put("refDuration", 1);
                        vad.put("speechLowSeek", 50);
                        cfg.put("vad", vad);

                        //app
                        JSONObject app = new JSONObject();
                        app.put("userId", "android");
                        cfg.put("app", app);

                        //audio
                        JSONObject audio = new JSONObject();
                        audio.put("audioType", "wav");
                        audio.put("channel", 1);
                        audio.put("sampleBytes", 2);
                        audio.put("sampleRate", 16000);
                        audio.put("compress", "speex");
                        cfg.put("audio", audio);


                        json.put("coreType", "en.sent.score");

                        // The reference text must match how the target is compared elsewhere,
                        // lower-cased and trimmed.
                        json.put("refText", selectWord.wc_word.toLowerCase().trim());
                        json.put("attachAudioUrl", 1);


                        cfg.put("request", json);
                    } catch (JSONException e) {
                        return;
                    }

                    AudioSrc.InnerRecorder mInnerRecorder = new AudioSrc.InnerRecorder();
                    mInnerRecorder.recordParam.sampleBytes = 2;
                    mInnerRecorder.recordParam.sampleRate = 16000;
                    mInnerRecorder.recordParam.channel = 1;

                    File file = new File(recordSavePath);
                    File file_wav = new File(recordSavePath + "/" + recordWavFileName);
                    if (!file.exists()) {//判断文件夹是否存在
                        file.mkdirs();//如果不存在 就创建文件夹
                    }
                    try {
                        // An existing WAV is deleted without being recreated; when none exists an
                        // empty file is created.
                        if (file_wav.exists()) {
                            file_wav.delete();
                        } else {
                            file_wav.createNewFile();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    //录音
                    LogUtils.e("file" + file_wav);
                    mInnerRecorder.recordParam.saveFile = file_wav;
                    mInnerRecorder.recordParam.duration = 10000;


                    StringBuilder tokenId = new StringBuilder();
                    LogUtils.e("tokenId" + tokenId);
                    LogUtils.e("aiengine" + aiengine);
                    // Without an engine the attempt is graded wrong at once with empty text.
                    if (aiengine == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                doResult(false, "");
                            }
                        });
                        return;
                    }
                    RetValue retValue = aiengine.start(RazChinaApplication.getInstance().getApplicationContext(), mInnerRecorder, tokenId, cfg, new EvalResultListener() {
                            @Override
                            public void onError(String tokenId, EvalResult evalRet) {
                                LogUtils.e("record onError" + evalRet.text());

                                // On an error the session is cancelled and the attempt graded
                                // wrong with empty text.
                                aiengine.cancel();

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        doResult(false,"");

                                    }

                                });
                            }

                            @Override
                            public void onEvalResult(String tokenId, EvalResult evalRet) {
                                LogUtils.e("record EvalResult" + evalRet);
                                LogUtils.e("record EvalResult.recFilePath:" + evalRet.recFilePath());

                                LogUtils.e("record EvalResult.text:" + evalRet.text());

                                CSSentResultBean resultBean=JsonUtils.objectFromJson(evalRet.text(),CSSentResultBean.class);
                                boolean result=false;
                                String charX = "";
                                // Only the first detail counts: its charX becomes the text passed
                                // to commitErrorData and its score against GoodScore decides; a
                                // missing or empty details list is graded wrong with empty text.
                                if (resultBean != null && resultBean.getResult() != null&&resultBean.getResult().getDetails()!=null&&!resultBean.getResult().getDetails().isEmpty()) {
                                    charX = (resultBean.getResult().getDetails()).get(0).getCharX();
                                    if ((resultBean.getResult().getDetails()).get(0).getScore()>=GoodScore) {
                                        result=true;
                                    }
                                }

                                boolean finalResult = result;
                                String finalCharX = charX;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        doResult(finalResult, finalCharX);
                                    }
                                });
                            }

                            @Override
                            public void onBinResult(String tokenId, EvalResult evalRet) {
                                LogUtils.e("onBinResult" + evalRet);
                                LogUtils.e("onBinResult.recFilePath:" + evalRet.recFilePath());
                                LogUtils.e("onBinResult.text:" + evalRet.text());
                                LogUtils.e("onBinResult" + evalRet);
                            }

                            @Override
                            public void onVad(String tokenId, EvalResult evalRet) {
                                LogUtils.e("onVad" + evalRet);
                                LogUtils.e("onVad.recFilePath:" + evalRet.recFilePath());
                                LogUtils.e("onVad.text:" + evalRet.text());
                                LogUtils.e("onVad" + evalRet);
                                CSVadResultStatusBean baseResult = JsonUtils.objectFromJson(evalRet.text(), CSVadResultStatusBean.class);

                                // When the VAD result reports vad_status 2, the engine is stopped
                                // on the worker thread instead of recording until the set duration
                                // ends.
                                if(baseResult.getVad_status()==2){
                                    LogUtils.e("AIstopRecorderAction");
                                    runOnWorkerThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            RetValue rv = aiengine.stop();
                                            if (rv.errId != 0) {
                                                LogUtils.e("stop_errorid" + rv.errId);
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onSoundIntensity(String tokenId, EvalResult evalRet) {
                                LogUtils.e("onSoundIntensity" + evalRet);
                                LogUtils.e("onSoundIntensity.recFilePath:" + evalRet.recFilePath());
                                LogUtils.e("onSoundIntensity.text:" + evalRet.text());
                                LogUtils.e("onSoundIntensity" + evalRet);
                            }

                            @Override
                            public void onOther(String tokenId, EvalResult evalRet) {
                                LogUtils.e("onOther" + evalRet);
                                LogUtils.e("onOther.recFilePath:" + evalRet.recFilePath());
                                LogUtils.e("onOther.text:" + evalRet.text());
                                LogUtils.e("onOther" + evalRet);
                            }
                        });

                    // A non-zero errId from start means no callback will grade this attempt, so it
                    // is graded wrong here.
                    if (retValue.errId != 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                doResult(false, "");
                            }
                        });
                    }
                }
            });
        } else {
            ToastUtils.showToast("录音功能未授权，请授权后重试。 \n 授权方法：【设置】-【应用】-【权限管理】-【录音】");
        }
    }
    /**
     * Same screen updates and bookkeeping as the text-grading doResult, but takes the verdict
     * ready-made, does not check selectWord, and leaves status unchanged.
     */
    private void doResult(boolean isRight, String s) {
        llDodo.setVisibility(View.GONE);
        mAdapter.setResult(mStackLayout.getCurrentItem(), isRight);
        rlRead.setVisibility(View.VISIBLE);
        if (isRight) {
            String rightMap = "luyinsanhua.mp3";
            present.payMapToast2(rightMap);
            AnimationUtil.congxiaobianda(ivGood, 1, this, superLikeLayout);
            right = 1;
            tvDesc.setText("发音非常标准哦~");
            tvListen.setImageResource(R.drawable.btn_playmp3_false);
            tvRecord.setImageResource(R.drawable.btn_chonglufalse);
            tvNext.setImageResource(R.drawable.ic_nextcard);
            tvNext.setClickable(true);
            tvListen.setClickable(false);
            tvRecord.setClickable(false);
        } else {
            String errorMap = "bdspeech_recognition_error.mp3";
            present.payMapToast2(errorMap);
            tvDesc.setText("听听原声,再来一次吧~");
            tvListen.setImageResource(R.drawable.btn_playmp3_true);
            tvRecord.setImageResource(R.drawable.btn_chonglu);
            tvListen.setClickable(true);
            tvRecord.setClickable(true);
            if (recordCount >= 2) {
                tvNext.setClickable(true);
                tvNext.setImageResource(R.drawable.ic_nextcard);
            } else {
                tvNext.setClickable(false);
                recordCount++;
                tvNext.setImageResource(R.drawable.ic_nextcard_false);
            }
            String s1 = s;

            commitErrorData(s1);
        }
        cot++;
        addCommitResult();
        wvWave.setVisibility(View.GONE);
        wvWave.stopAnim();
    }

}

package com.obdetia.americanread.uiCommon.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.fashare.stack_layout.StackLayout;
import com.fashare.stack_layout.transformer.AngleTransformer;
import com.fashare.stack_layout.transformer.StackPageTransformer3;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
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
import com.obdetia.americanread.model.bean.CommitResultBean;
import com.obdetia.americanread.model.bean.ErrorWordCardBean;
import com.obdetia.americanread.model.bean.ErrorWordItemCardBean;
import com.obdetia.americanread.model.bean.ShankaBean;
import com.obdetia.americanread.model.bean.WordCardBean;
import com.obdetia.americanread.uiCommon.adapter.StackLayoutAdapter;
import com.obdetia.americanread.uiCommon.presenter.ToDoCardPresent;
import com.obdetia.americanread.uiCommon.ui.DoCardFanZhuanLinearLayou;
import com.obdetia.americanread.uiCommon.ui.DragView;
import com.obdetia.americanread.uiCommon.view.ToDoCardMvpView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function : 复习页面卡片堆栈
 */
public class ToDoCardActivity extends Activity implements ToDoCardMvpView, IStatus {

    @BindView(R.id.iv_back)
    ImageView ivBack;              //返回
    @BindView(R.id.wv_wave)
    WaveLineView wvWave;          //录音动画
    @BindView(R.id.tv_record)
    ImageView tvRecord;   //录音
    @BindView(R.id.tv_listen)
    ImageView tvListen;     //听
    @BindView(R.id.tv_next)
    ImageView tvNext;               //下一步
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.stack_layout)
    StackLayout mStackLayout;       //翻页层
    @BindView(R.id.rl_read)
    RelativeLayout rlRead;          //底部结果栏
    @BindView(R.id.tv_desc)
    TextView tvDesc;                //底部结果栏说明
    @BindView(R.id.tv_rkp0)
    TextView tvRkp0;
    @BindView(R.id.tv_rkp1)
    DragView tvRkp1;                //选1
    @BindView(R.id.tv_rkp2)
    DragView tvRkp2;                //选2
    @BindView(R.id.tv_rkp3)
    DragView tvRkp3;                //选3
    @BindView(R.id.tv_rkp4)
    DragView tvRkp4;                //选4
    @BindView(R.id.iv_good)
    ImageView ivGood;               //好棒
    @BindView(R.id.ll_result)
    RelativeLayout llResult;        //结果页
    @BindView(R.id.iv_tkp)
    ImageView ivTkp;
    @BindView(R.id.iv_dkp)
    ImageView ivDkp;
    @BindView(R.id.iv_rkp)
    ImageView ivRkp;
    @BindView(R.id.iv_qzkp)
    ImageView ivQzkp;
    @BindView(R.id.iv_sc)
    ImageView ivSc;
    @BindView(R.id.tv_nlk)
    TextView tvNlk;
    @BindView(R.id.rl_dfxx)
    RelativeLayout rlDfxx;
    @BindView(R.id.tv_qxz)
    TextView tvQxz;
    @BindView(R.id.rl_dodo)
    RelativeLayout rlDodo;          //录音中
    @BindView(R.id.ll_dodo)
    LinearLayout llDodo;            //录音中
    @BindView(R.id.super_like_layout)
    SuperLikeLayout superLikeLayout;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.tv_df)
    TextView tvDf;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.srl_refresh)
    RelativeLayout srlRefresh;


    @BindView(R.id.rl_state2)
    DoCardFanZhuanLinearLayou rlState2;

    @BindView(R.id.tv_state2_result)
    TextView tvState2Result;
    @BindView(R.id.iv_qh)
    ImageView ivQh;
    @BindView(R.id.iv_ctdc)
    ImageView ivCtdc;
    @BindView(R.id.rl_state2_top)
    RelativeLayout rlState2Top;
    @BindView(R.id.rl_state2_bottom)
    RelativeLayout rlState2Bottom;


    /**
     * Prefix for the recognizer's output file; start() appends the current card index and ".pcm",
     * so the third card records to "mp3File_2.pcm".
     */
    private static String recordFileNamePre = "mp3File";//要识别的录音文件名
    private WordCardBean selectWord;                    //选中的单词

    /**
     * top1..right1 are written by the worker thread in getFirst(View) and only used to build the
     * "left_right_top_bottom" string sent as message 123.
     */
    private int top1 = 0;
    private int bottom1 = 0;
    private int left1 = 0;
    private int right1 = 0;
    /**
     * Attempts made on the current card; reset to 0 on every swipe and copied into commitData by
     * addCommitResult.
     */
    private int cot = 0;
    /**
     * Set to 1 once the current card is answered correctly or revealed; reset on swipe and stored
     * with cot in commitData.
     */
    private int right = 0;

    /**
     * Screen factor from uiUtils.getScalingX; every design-pixel size in initView and initAdapter
     * is multiplied by it, e.g. a 421 px choice width becomes 315 at 0.75.
     */
    private float scaling;
    /**
     * Design-pixel position of the recording indicator; initAdapter derives the Y value from the
     * measured stack bottom.
     */
    private int llDodoX, llDodoY;
    /**
     * Read from the "word" member of the saved user-key JSON; doResult looks up the target word in
     * it and matches the recognized text against "-text-" inside the returned string.
     */
    private JSONObject jsonWord;                         //训练词汇

    /**
     * Pool for distractor choices, reloaded from the saved ShankaBean on every getData call; drawn
     * words are removed so one round never repeats a word.
     */
    private List<WordCardBean> wordCardList;            //总可选卡片
    /**
     * The answer choices for the current card in slot order; slot i is shown on tvRkp(i+1), and
     * message 122 carries the slot index.
     */
    private List<WordCardBean> shaiXuanDaAn;            //可选卡片
    private List<WordCardBean> shaiXuanList;            //当前页面使用数据
    /**
     * Full copy of the incoming list, untouched by swiping; passed to the next mode, used by
     * addAllCommitResult and as the card count in the success rate.
     */
    private List<WordCardBean> oldshaiXuanList = new ArrayList<>();    //当前页面使用数据
    /**
     * 1 while card audio is playing; play() sets it, and it is cleared through setPlayIng or one
     * second after a correct answer. Record, listen, next and reveal clicks ignore input while it
     * is 1.
     */
    int playIng = 0;
    private StackLayoutAdapter mAdapter;
    //语音
    protected MyRecognizer myRecognizer;
    /**
     * File name for the current recording, rebuilt in start() for each card.
     */
    private String recordFileName = "";
    protected boolean enableOffline;                    //离线
    private String savePath;                             //保存路径
    /**
     * Recognizer state code. 2 means idle, 8001 means just started and 10 means stopping;
     * startRecord uses it to pick the next action, and handleMsg overwrites it with listener
     * codes.
     */
    protected int status = 2;                           //录音状态
    /**
     * Underscore-joined modes done so far in this chain of screens, e.g. "0_2_" after mode 0 and
     * then mode 2.
     */
    private String alreadyDone;
    /**
     * Misrecognitions keyed by target word, each with a list of distinct recognized strings and
     * their counts; submitted by changeMoshi when mode 1 is in the trail.
     */
    private Map<String, ErrorWordCardBean> errorList = new HashMap<>();

    //模式：0-iv_tkp/1-iv_dkp/2-iv_rkp/3-iv_qzkp
    private int state;
    /**
     * Number of choices made (messages 122 and 124) over the whole screen; never reset, and used
     * as the denominator of the success rate.
     */
    int doneCount;
    /**
     * Created during field initialisation on the main thread, so every message is handled there.
     * The same handler is given to the recognizer listener, the logger, the drag views, the
     * adapter and rlState2.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handleMsg(msg);
        }
    };
    /**
     * Stack bottom measured by getFirst() on a worker thread; it stays 0 until then, and
     * initAdapter falls back to a fixed position.
     */
    private int bottom;
    private ToDoCardPresent present;

    /**
     * Set when the last card is swiped away; changeUI then keeps the favourite button hidden.
     */
    boolean over = false;                       //做完了

    /**
     * Recomputed from preferences by resetIsLocked on each changeUI call.
     */
    private boolean isLocked = true;

    /**
     * Mode-2 layout: 0 shows the draggable choices over the stack, 1 shows the rlState2 panel.
     * Persisted in preferences so later screens reuse it.
     */
    int state2Type = 0;
    /**
     * Failed recordings on the current card, reset on swipe; doResult enables the next button once
     * it reaches 2.
     */
    private int recordCount;

    /**
     * One row per answered word, upserted by wc_id in addCommitResult and submitted through
     * present.commitData after the last card.
     */
    private List<CommitResultBean> commitData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws; the fullscreen
        // flag is also applied before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_todocard);
        ButterKnife.bind(this);

        // Restores the mode-2 layout choice the learner last used.
        state2Type = sharedPref.getPrefInstance().getDoCardType();
        String usrKeyTime = sharedPref.getPrefInstance().getUsrKeyTime();
        // A parse failure only leaves jsonWord null, so doResult skips the hint lookup.
        if (!"".equals(usrKeyTime)) {
            try {
                JSONObject obj = new JSONObject(usrKeyTime);
                jsonWord = (JSONObject) obj.get("word");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Starts a delayed worker that later measures the stack and rebuilds the adapter on the UI
        // thread.
        getFirst();

        commitData.clear();
        Intent intent = getIntent();
        state = intent.getIntExtra("state", 0);
        alreadyDone = intent.getStringExtra("alreadyDone");
        if (alreadyDone == null) {
            alreadyDone = "";
        }
        // Appends the current mode to the trail before any card is answered, so changeMoshi always
        // sees it.
        alreadyDone += state + "_";
        // The launching intent must supply this list; it is copied into oldshaiXuanList here,
        // before swiping changes anything.
        shaiXuanList = (List<WordCardBean>) intent.getSerializableExtra("shaiXuanList");
        oldshaiXuanList.addAll(shaiXuanList);
        present = new ToDoCardPresent(this, this);

        try {
            initView();

            // initView creates mAdapter, so it must run before this line, and getData needs
            // selectWord. Any exception here is caught and the screen is closed.
            selectWord = mAdapter.getData().get(mStackLayout.getCurrentItem());

            // Only the quiz mode needs answer choices; getData relies on selectWord, which is set
            // on the line above.
            if (state == 2) {
                getData();
            }
            setData();
            state2TypeChange();
        } catch (Exception e) {
            Log.e("eeeee", "把偶从了", e);
            finish();
        }

    }


    /**
     * Waits 500 ms on a worker thread so the stack has been laid out, reads its bottom, then
     * rebuilds the adapter on the UI thread so the indicator position uses the measured value.
     * This replaces the mAdapter created earlier in initView.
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
                            // Skips the rebuild when the screen is already closing within the 500
                            // ms.
                            if (!isFinishing()) initAdapter();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Every mode except 3 locks manual scrolling and plays the first card. Cards then advance only
     * through toNext or the answer flow, while mode 3 leaves scrolling as configured and plays
     * only on reveal.
     */
    private void setData() {
        if (state == 0) {
            mStackLayout.setCanScrool(false);
            play();
        } else if (state == 1) {
            mStackLayout.setCanScrool(false);
            play();
        } else if (state == 2) {
            //认读
            mStackLayout.setCanScrool(false);
            play();
            // Measures the stack so the drag views know where a drop counts.
            getFirst(mStackLayout);

            // In the flipped layout the word is shown for 2 s and then cleared.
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
     * Builds the four choices for selectWord and puts them on the drag labels. In the flipped
     * layout it also shows the word from 2 s to 3.5 s after the call.
     */
    private void getData() {
        String shankaData = sharedPref.getPrefInstance().getShankaData();
        if (!commonUtils.isEmpty(shankaData)) {
            ShankaBean shankaBean = JsonUtils.objectFromJson(shankaData, ShankaBean.class);
            if (shankaBean != null) {
                wordCardList = shankaBean.wordCardList;
            }
        }
        if (wordCardList != null) {
            if (shaiXuanDaAn == null) {
                shaiXuanDaAn = new ArrayList<>();
            }
            shaiXuanDaAn.clear();
            if (state == 2) {
                // Up to three random draws. A draw that hits the selected word's wc_id is skipped
                // without a retry, so fewer than three distractors may be added.
                for (int i = 0; i < 3; i++) {
                    if (wordCardList.isEmpty()) {
                        break;
                    }
                    int i1 = new Random().nextInt(wordCardList.size());
                    if (!wordCardList.get(i1).wc_id.equals(selectWord.wc_id)) {
                        shaiXuanDaAn.add(wordCardList.get(i1));
                        wordCardList.remove(i1);
                    }
                }
                // Inserts the right answer at a random slot from 0 to size inclusive; with three
                // distractors, nextInt(4) can place it in any of the four slots.
                int i1 = new Random().nextInt(shaiXuanDaAn.size() + 1);
                shaiXuanDaAn.add(i1, selectWord);
                // The flipped panel gets the same choices and the answer.
                rlState2.setData(shaiXuanDaAn, selectWord);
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


                    if (selectWord != null) {
                        try {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (selectWord != null && selectWord.wc_word != null && tvState2Result != null) {
                                        tvState2Result.setText("" + selectWord.wc_word);
                                    }
                                }
                            }, 2000);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (tvState2Result != null) {
                                        tvState2Result.setText("");
                                    }
                                }
                            }, 500 + 3000);
                        } catch (Exception e) {
                        }
                    }
                }

            }
        }
        // Without a saved pool on the first call, no list exists and the labels keep their layout
        // text.
        if (shaiXuanDaAn == null) {
            return;
        }
        // Fills only as many labels as there are choices; extra labels keep their previous text.
        if (shaiXuanDaAn.size() > 0) {
            tvRkp1.setText(shaiXuanDaAn.get(0).wc_word);
        }
        if (shaiXuanDaAn.size() > 1)
            tvRkp2.setText(shaiXuanDaAn.get(1).wc_word);
        if (shaiXuanDaAn.size() > 2)
            tvRkp3.setText(shaiXuanDaAn.get(2).wc_word);
        if (shaiXuanDaAn.size() > 3)
            tvRkp4.setText(shaiXuanDaAn.get(3).wc_word);
    }

    /**
     * Creates the recognizer once, wiring its listener and the logger to the shared handler, and
     * then asks for any missing permissions.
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
     * The result is ignored; start() checks the recording permission itself on every attempt.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Single dispatch point for every message posted to handler by the recognizer, the drag views,
     * rlState2 and the worker threads.
     */
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            // Recognizer progress codes are only stored, so startRecord can decide whether to stop
            // or cancel.
            case 2:
            case 3:
            case 4:
            case 5:
                status = msg.what;
                break;
            case 6:
                //识别结束， 回调临时识别结果
                if (msg.arg2 == 1) {
                    doResult(msg);
                }
                status = msg.what;
                break;

            // A choice was dropped, and obj is its slot index. cot and doneCount rise before the
            // bounds checks, so an out-of-range index still counts as an attempt.
            case 122:
                cot++;
                doneCount++;
                if (shaiXuanDaAn == null) {
                    return;
                }
                if ((int) msg.obj >= shaiXuanDaAn.size()) {
                    return;
                }
                final WordCardBean pop = shaiXuanDaAn.get((int) msg.obj);
                // Compares by word text, not wc_id, so a distractor spelled like the answer also
                // counts as right.
                if (pop.wc_word.equals(selectWord.wc_word)) {
                    mAdapter.setAnswer(msg.obj, pop.wc_word, true);
                    right = 1;
                    present.payMapToast2("luyinsanhua.mp3");
                    ivQh.setVisibility(View.GONE);
                    ivCtdc.setVisibility(View.GONE);
                    // After a right answer, dragging is disabled and the switch buttons hidden
                    // until the next swipe. After 1 s, playIng is cleared so toNext is not
                    // ignored.
                    tvRkp1.setCancTraw(false);
                    tvRkp2.setCancTraw(false);
                    tvRkp3.setCancTraw(false);
                    tvRkp4.setCancTraw(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playIng = 0;
                            toNext();
                        }
                    }, 1000);
                } else {
                    mAdapter.setAnswer(msg.obj, pop.wc_word, false);
                    present.payMapToast2("bdspeech_recognition_error.mp3");
                }
                // The dropped label is hidden whether the answer was right or wrong, so a wrong
                // choice cannot be tried twice.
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
            // Counts an attempt without a slot lookup or answer check; right stays as it was.
            case 124:
                cot++;
                doneCount++;
                addCommitResult();
                break;
            // Bounds string "left_right_top_bottom" from getFirst(View), giving every drag view
            // the drop area.
            case 123:
                String s = (String) msg.obj;
                tvRkp1.setLeftRightTopBottom1(s);
                tvRkp2.setLeftRightTopBottom1(s);
                tvRkp3.setLeftRightTopBottom1(s);
                tvRkp4.setLeftRightTopBottom1(s);
                break;

            case 110:
                // 声音改变
                wvWave.setVolume((Integer) msg.obj);
                break;

            case 125:
                ivQh.setVisibility(View.GONE);
                ivCtdc.setVisibility(View.GONE);
                break;
            // Same kind of string plus each view's slot index, so the view can report which slot
            // it is.
            case 121:
                String s1 = (String) msg.obj;
                tvRkp1.setLeftRightTopBottom(s1, 0);
                tvRkp2.setLeftRightTopBottom(s1, 1);
                tvRkp3.setLeftRightTopBottom(s1, 2);
                tvRkp4.setLeftRightTopBottom(s1, 3);

                break;
            case 120:
                //识别结束， 回调临时识别结果
                doResult(msg);
                break;
            // Replay request; it only acts in mode 0.
            case 10101:
                if (state == 0) {
                    play();
                }
                break;
        }
    }

    /**
     * Requests, with request code 123, only the permissions not yet granted; when all are granted,
     * nothing is requested.
     */
    private void initPermission() {
        String[] permissions = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        ArrayList<String> toApplyList = new ArrayList<String>();

        for (String perm : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                toApplyList.add(perm);
                // 进入到这里代表没有权限.

            }
        }
        String[] tmpList = new String[toApplyList.size()];
        if (!toApplyList.isEmpty()) {
            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 123);
        }

    }

    private void initView() {
        if (wvWave != null) {
            wvWave.setMoveSpeed(350);
        }
        // Must be read first, since every size below is multiplied by it.
        scaling = uiUtils.getScalingX(this);

        if (tvRecord != null) {
            uiUtils.setViewLayoutMargin(tvRecord, (int) (70 * scaling), 0, (int) (70 * scaling), 0);
        }
        if (rlDodo != null) {
            uiUtils.setViewWidth(rlDodo, (int) (520 * scaling));
        }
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
        // The quiz mode uses a shorter stack to leave room for the choices below it; screens
        // scaling under 0.8 get a smaller top margin and height.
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

        // Creates mAdapter at once, so onCreate can read the first card before getFirst() rebuilds
        // it.
        initAdapter();
        mStackLayout.setOnSwipeListener(new StackLayout.OnSwipeListener() {


            @Override
            public void onSwiped(View view, int i, boolean toRight, int performance) {
                // Clears the swiped card's state and lets the stack settle before the next card is
                // prepared.
                mAdapter.setSwipe(mStackLayout.getCurrentItem(), -1, null, false, false);
                mStackLayout.doViewReleased0();

                // Re-enables the choices and switch buttons that a right answer disabled.
                if (state == 2) {
                    tvRkp1.setCancTraw(true);
                    tvRkp2.setCancTraw(true);
                    tvRkp3.setCancTraw(true);
                    tvRkp4.setCancTraw(true);
                    ivQh.setVisibility(View.VISIBLE);
                    if (rlState2.getVisibility() == View.VISIBLE) {
                        ivCtdc.setVisibility(View.VISIBLE);
                    }
                }

                if (shaiXuanList == null) {
                    return;
                }
                // getCurrentItem has already moved past the swiped card. An index inside the list
                // means another card exists; otherwise the session is over.
                if (shaiXuanList.size() > mStackLayout.getCurrentItem()) {
                    selectWord = shaiXuanList.get(mStackLayout.getCurrentItem());
                    // In the flipped layout, playback waits 1.5 s; mode 3 plays only when the card
                    // is revealed.
                    if (state2Type == 0) {

                        if (state != 3) {
                            play();
                        }
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (state != 3) {
                                    play();
                                }
                            }
                        }, 1500);
                    }

                } else {
                    // In mode 3, the rows gathered by reveals are replaced with one zero row per
                    // card before all of them are submitted.
                    over = true;
                    if (state == 3) {
                        addAllCommitResult();
                    }
                    present.commitData(commitData);
                }
                // Per-card counters restart for the new card.
                cot = 0;
                right = 0;
                recordCount=0;
                changeUI();
            }
        });
        present.setDatas(state, mAdapter, mStackLayout);

        tvRkp1.setHandler(handler);
        tvRkp2.setHandler(handler);
        tvRkp3.setHandler(handler);
        tvRkp4.setHandler(handler);
    }

    /**
     * Refreshes the favourite or warning button after the card or lock state changes.
     */
    private void changeUI() {
        resetIsLocked();
        if (!selectWord.isSc) {
            ivSc.setImageResource(R.drawable.ic_scfalse);
        } else {
            ivSc.setImageResource(R.drawable.ic_sctrue);
        }
        // The favourite button appears in mode 0 only for unlocked users; mode 3 reuses the same
        // view as its reveal button with a warning icon.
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
     * Role "student_tch" is never locked. Any other user is locked when the saved expiry day count
     * is negative, e.g. -1 locks and 0 unlocks.
     */
    public void resetIsLocked() {
        if (sharedPref.getPrefInstance().getUsrRole().equals("student_tch")) {
            isLocked = false;
        } else {
            if (sharedPref.getPrefInstance().getUsrExpDaycot() < 0) {
                //锁定
                isLocked = true;
            } else {
                //未锁定
                isLocked = false;
            }
        }
    }

    /**
     * Called once from initView and again from getFirst() after measuring. Each call builds a new
     * adapter over shaiXuanList and adds the page transformers to the stack.
     */
    private void initAdapter() {
        mStackLayout.setAdapter(mAdapter = new StackLayoutAdapter(handler, shaiXuanList, this, state, scaling));

        llDodoX = 283;
        // Without a measured bottom, a fixed 1460 is used. With one, e.g. 1600, the indicator Y is
        // 1390; either value is then multiplied by scaling.
        if (bottom == 0) {
            llDodoY = 1460;
        } else {
            llDodoY = bottom - 210;
        }
        mStackLayout.addPageTransformer(new StackPageTransformer3(0.5f, 0.85f, 3), new AngleTransformer(-45, 0));
        uiUtils.setViewLayoutMargin(llDodo, (int) (llDodoX * scaling), (int) (llDodoY * scaling), 0, 0);
        // The hint view sits 50 design px right of the indicator and 100 above it.
        uiUtils.setViewLayoutMargin(tvRkp0, (int) ((llDodoX + 50) * scaling), (int) ((llDodoY - 100) * scaling), 0, 0);
    }

    @OnClick({R.id.iv_back2, R.id.tv_record, R.id.tv_listen, R.id.iv_go, R.id.iv_back, R.id.iv_tkp, R.id.tv_next, R.id.iv_dkp, R.id.iv_rkp, R.id.iv_qzkp, R.id.iv_sc, R.id.iv_qh, R.id.iv_ctdc})
    public void click(View view) {
        switch (view.getId()) {
            // Toggles the mode-2 layout and saves it. Going back to the drag layout clears the
            // shown answer through setAnswer(-1). The word is then shown for 3 s while its audio
            // replays.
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
                        if (tvState2Result != null) {
                            tvState2Result.setText("");
                        }
                    }
                }, 3000);

                break;
            // Replays the word and shows it for 2 s, a hint for the flipped layout.
            case R.id.iv_ctdc:
                play();
                tvState2Result.setText(selectWord.wc_word);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tvState2Result != null) {
                            tvState2Result.setText("");
                        }
                    }
                }, 2000);
                break;
            case R.id.iv_back:
            case R.id.iv_back2:
                finish();
                break;

            // Both buttons replay the current card's remote audio rather than record. They are
            // ignored while audio is playing, and the result bar is hidden.
            case R.id.tv_record:
            case R.id.tv_listen:
                if (playIng != 1) {
                    selectWord = shaiXuanList.get(mStackLayout.getCurrentItem());
                    present.playMp32(httpUrlsParms.RSC_URL + selectWord.wc_audio);
                    rlRead.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_next:
                if (!isFinishing()) {
                    toNext();
                }
                break;

            // Each mode button restarts the screen in that mode through toNextMoshi.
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

            // Outside mode 3 this toggles the favourite through the presenter. In mode 3 it
            // reveals the card, counts one attempt and marks it right.
            case R.id.iv_sc:
                if (state != 3) {

                    present.clickSC(selectWord);
                } else {
                    if (playIng != 1) {
                        play();
                        mAdapter.setIsShow(true);
                        cot++;
                        right = 1;
                        addCommitResult();
                    }
                }
                break;
        }
    }

    /**
     * Only mode 2 has two layouts. Type 0 shows the stack with drag choices; type 1 hides them and
     * shows the flipped panel with its hint button.
     */
    private void state2TypeChange() {
        if (state != 2) {
            return;
        }
        if (state2Type == 0) {
            tvRkp1.setVisibility(View.VISIBLE);
            tvRkp2.setVisibility(View.VISIBLE);
            tvRkp3.setVisibility(View.VISIBLE);
            tvRkp4.setVisibility(View.VISIBLE);
            rlState2.setVisibility(View.GONE);
            ivCtdc.setVisibility(View.GONE);
            mStackLayout.setVisibility(View.VISIBLE);
            ivQh.setImageResource(R.drawable.ic_chang);
            rlState2Bottom.setVisibility(View.GONE);
        } else {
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
     * Restarts this activity in the newly set mode with the full original list, so the new mode
     * begins at the first card. finish() leaves only one instance on the stack.
     */
    private void toNextMoshi() {
        if (alreadyDone == null) {
            alreadyDone = "";
        }
        Intent intent = new Intent();
        intent.setClass(this, ToDoCardActivity.class);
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
     * Releases the recognizer and wave view, then drops references. Pending play() callbacks check
     * shaiXuanList for null, so clearing it here makes them no-ops.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        present.onDestroy();
        if (myRecognizer != null) myRecognizer.release();
        if (wvWave != null) wvWave.release();
        wordCardList = null;
        shaiXuanDaAn = null;
        selectWord = null;
        shaiXuanList = null;
        oldshaiXuanList = null;
        present = null;
        errorList = null;
        state = 0;
    }

    /**
     * 获取录音文件保存地址
     *
     * @return 返回String
     */
    private String getRecorderPath() {
        return FileUtils.getAppCache(this, "myvoice");
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (wvWave != null) wvWave.onResume();

    }

    /**
     * Marks audio as playing at once, but reads the current card 100 ms later, so the card chosen
     * is the one current when the delay fires.
     */
    private void play() {
        if (playIng != 1) {
            playIng = 1;
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shaiXuanList != null && shaiXuanList.size() > 0) {
                    int currentItem = mStackLayout.getCurrentItem();
                    if (currentItem < shaiXuanList.size()) {
                        selectWord = shaiXuanList.get(currentItem);
                        present.toPlay(selectWord);
                    }

                }
            }
        }, 100);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wvWave != null) wvWave.onPause();
    }


    /**
     * Ignored while audio plays. Otherwise the current card slides out to the left, the stack
     * advances, and in mode 2 the next card's choices are built.
     */
    @Override
    public void toNext() {
        if (playIng != 1) {

            setViewVisibleGone(mStackLayout.getChildViewAt(mStackLayout.getCurrentItem()), 0);
            mStackLayout.doViewReleased();
            rlRead.setVisibility(View.GONE);
            if (state == 2) {
                // An index equal to the list size means no card is left, so every choice label is
                // hidden instead of rebuilt.
                if (shaiXuanList.size() == mStackLayout.getCurrentItem()) {
                    tvRkp0.setVisibility(View.GONE);
                    tvRkp1.setVisibility(View.GONE);
                    tvRkp2.setVisibility(View.GONE);
                    tvRkp3.setVisibility(View.GONE);
                    tvRkp4.setVisibility(View.GONE);

                } else {
                    try {
                        selectWord = shaiXuanList.get(mStackLayout.getCurrentItem());
                        getData();
                    } catch (Exception e) {

                    }
                }
            }
        }
    }


    public void setPlayIng(int playIng) {
        this.playIng = playIng;
    }

    /**
     * Each call moves the recognizer one step: idle 2 starts and sets 8001, a second call stops
     * and sets 10, a third cancels and returns to 2. Listener codes 3 to 6 also lead to stop.
     */
    public void startRecord() {
        // 按识别状态切换：开始、停止或取消识别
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

    /**
     * The toast uses the old isSc: "取消收藏" when it was set, "收藏成功" otherwise. The flag is then set
     * from !b.
     */
    public void changeScResult(boolean b) {
        if (selectWord.isSc) {
            Toast.makeText(this, "取消收藏", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
        }
        selectWord.isSc = !b;
        changeUI();

    }

    private void start() {

        // Recording only starts when CheckAudioPmis reports state 1; any other value only shows
        // the settings hint toast.
        if (CheckAudioPmis.getRecordState() == 1) {
            LogUtils.e("有录音权限");
            llDodo.setVisibility(View.VISIBLE);
            savePath = getRecorderPath();
            // The output file is named by card index, so a new attempt on the same card overwrites
            // the last recording.
            recordFileName = recordFileNamePre + "_" + (mStackLayout.getCurrentItem()) + ".pcm";
            Map<String, Object> params = new HashMap<>();
            params.put("pid", "1737");
            params.put("accept-audio-volume", true);
            params.put("vad.endpoint-timeout", "1000");
            params.put("accept-audio-data", true);
            params.put("outfile", savePath + recordFileName);
            // Runs an asynchronous check on the same params; message 100 carries the checker, and
            // its error message is read under its lock.
            new AutoCheck(getApplicationContext(), new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 100) {
                        AutoCheck autoCheck = (AutoCheck) msg.obj;
                        synchronized (autoCheck) {
                            autoCheck.obtainErrorMessage();
                        }
                    }
                }
            }, enableOffline).checkAsr(params);

            // The recognizer is created lazily on the first recording.
            if (myRecognizer == null) {
                init();
            }
            myRecognizer.start(params);
            wvWave.setVisibility(View.VISIBLE);
            wvWave.startAnim();
        } else {
            ToastUtils.showToast("录音功能未授权，请授权后重试。 \n 授权方法：【设置】-【应用】-【权限管理】-【录音】");
        }
    }

    /**
     * Decides whether the recognized text matches the card word, updates the card and result bar,
     * and records the attempt. Matching is case-insensitive after trimming.
     */
    private void doResult(Message msg) {
        String result = msg.obj.toString().toLowerCase().trim();
        String word = selectWord.wc_word.toLowerCase().trim();
        Boolean distogList = false;
        // Full match first: result "the apple" contains word "apple".
        if (result.contains(word)) {
            distogList = true;
        } else {
            // Otherwise only the first tokens are compared, e.g. result "ice cube" against word
            // "ice cream" both reduce to "ice" and match.
            String[] split = result.split(" ");
            if (split.length > 0) {
                result = split[0];
            }
            String[] split1 = word.split(" ");
            if (split1.length > 0) {
                word = split1[0];
            }
            String criticism = "";
            if (jsonWord != null) {
                try {
                    criticism = jsonWord.getString(word);
                } catch (JSONException e) {

                }
            }
            String hint = "";
            if (!commonUtils.isEmpty(criticism)) {
                LogUtils.e("tihz  " + criticism);
                hint = criticism;
            }
            // Also accepted: a hint string containing "-result-", or the full word containing the
            // result, e.g. word "sunflower" with result "sun".
            if (result.equals(word) || hint.contains("-" + result + "-") || selectWord.wc_word.toLowerCase().trim().contains(result)) {
                distogList = true;
            }
        }

        status = msg.what;
        llDodo.setVisibility(View.GONE);
        mAdapter.setResult(mStackLayout.getCurrentItem(), distogList);
        rlRead.setVisibility(View.VISIBLE);
        if (!distogList) {
            present.payMapToast2("bdspeech_recognition_error.mp3");
            tvDesc.setText("听听原声,再来一次吧~");
            tvListen.setImageResource(R.drawable.btn_playmp3_true);
            tvRecord.setImageResource(R.drawable.btn_chonglu);
            tvListen.setClickable(true);
            tvRecord.setClickable(true);
            // The next button unlocks on the third failure. On the first failure count goes 0 to
            // 1, on the second 1 to 2, both still locked, and on the third count 2 enables it.
            if (recordCount >= 2) {
                tvNext.setClickable(true);
                tvNext.setImageResource(R.drawable.ic_nextcard);
            } else {
                tvNext.setClickable(false);
                recordCount++;
                tvNext.setImageResource(R.drawable.ic_nextcard_false);
            }
            //记录错误的识别结果
            commitErrorData(result);
        } else {
            present.payMapToast2("luyinsanhua.mp3");
            AnimationUtil.congxiaobianda(ivGood, 1, this, superLikeLayout);
            right = 1;
            tvDesc.setText("发音非常标准哦~");
            tvListen.setImageResource(R.drawable.btn_playmp3_false);
            tvRecord.setImageResource(R.drawable.btn_chonglufalse);
            tvNext.setImageResource(R.drawable.ic_nextcard);
            tvNext.setClickable(true);
            tvListen.setClickable(false);
            tvRecord.setClickable(false);
        }
        // Every recognition counts as an attempt, right or wrong.
        cot++;
        addCommitResult();
        wvWave.setVisibility(View.GONE);
        wvWave.stopAnim();
    }

    /**
     * Counts distinct wrong results per target word. A result containing "错误码" is skipped, so
     * those entries never reach errorList.
     */
    private void commitErrorData(String result) {
        if (result.contains("错误码")) {
            return;
        }
        if (errorList.get(selectWord.wc_word) == null) {
            ErrorWordCardBean errorWordCardBean = new ErrorWordCardBean();
            errorWordCardBean.word = selectWord.wc_word;
            List<ErrorWordItemCardBean> list = new ArrayList<>();
            ErrorWordItemCardBean errorWordItemCardBean = new ErrorWordItemCardBean();
            errorWordItemCardBean.name = result;
            errorWordItemCardBean.num = 1;
            list.add(errorWordItemCardBean);
            errorWordCardBean.list = list;

            errorList.put(selectWord.wc_word, errorWordCardBean);
        } else {
            ErrorWordCardBean errorWordCardBean = errorList.get(selectWord.wc_word);
            List<ErrorWordItemCardBean> list = errorWordCardBean.list;
            ErrorWordItemCardBean errorWordItemCardBean = null;
            // Scans the whole list; the last entry with the same text is the one incremented.
            for (ErrorWordItemCardBean bean : list) {
                if (bean.name.equals(result)) {
                    errorWordItemCardBean = bean;
                }
            }
            if (errorWordItemCardBean != null) {
                errorWordItemCardBean.num++;
            } else {
                ErrorWordItemCardBean errorWordItemCardBean1 = new ErrorWordItemCardBean();
                errorWordItemCardBean1.name = result;
                errorWordItemCardBean1.num = 1;
                list.add(errorWordItemCardBean1);
            }
            errorList.put(selectWord.wc_word, errorWordCardBean);
        }
    }

    private void cancel() {
        myRecognizer.cancel();
    }

    private void stop() {
        myRecognizer.stop();
    }

    /**
     * Shows the four choices, then after 500 ms reads the view's bounds on a worker thread. The
     * bounds go to handler as message 123, so the drag views are updated on the main thread.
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
                    Message msg = handler.obtainMessage();
                    msg.what = 123;
                    msg.obj = (left1 + "_" + right1 + "_" + top1 + "_" + bottom1);
                    handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Builds the end-of-session panel from the mode trail: each finished mode's button is hidden.
     * Mode 1 in the trail submits the collected misrecognitions.
     */
    public void changeMoshi() {
        //处理自行查看或切换完毕后的结果对结果进行分析
        if (alreadyDone != null) {
            // String.split drops the trailing empty piece, so "0_2_" gives two entries, and a
            // length of 4 means all four modes are done.
            String[] split = alreadyDone.split("_");
            for (String aSplit : split) {
                int i = Integer.parseInt(aSplit);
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
            // With every mode done, the screen closes, except in mode 2, which still shows its
            // score.
            if (split.length == 4 && state != 2) {
                finish();
            } else {
                llResult.setVisibility(View.VISIBLE);
            }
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
            // Cards divided by choices made, times 100, rounded half up: 8 cards over 10 choices
            // shows 80%.
            Double someNumber = (double) oldshaiXuanList.size() / (double) doneCount * 100;
            //四舍五入取整
            BigDecimal bigDecimal = new BigDecimal(someNumber).setScale(0, BigDecimal.ROUND_HALF_UP);


            tvDf.setText("成功率: " + bigDecimal + "%");
            String[] split = alreadyDone.split("_");
            if (alreadyDone != null) {
                // With all four modes done, the tvQxz view is hidden.
                if (split.length == 4) {
                    tvQxz.setVisibility(View.GONE);
                }
            }
        } else {
            rlDfxx.setVisibility(View.GONE);

        }


    }

    /**
     * Flag 0 slides the view out to the left and hides it; any other flag shows it with the return
     * animation.
     */
    private void setViewVisibleGone(View viewByPosition, int flag) {
        if (viewByPosition == null) {
            return;
        }
        if (flag == 0) {
            viewByPosition.setAnimation(AnimationUtil.moveToViewLeft2(this));
            viewByPosition.setVisibility(View.GONE);

        } else {
            viewByPosition.setAnimation(AnimationUtil.moveToViewHLocation());
            viewByPosition.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Upserts the current word's row by wc_id with the latest cot and right, so one word never
     * gets two rows. type is state+1, giving 1 to 4 for modes 0 to 3.
     */
    public void addCommitResult() {
        Boolean add = false;
        for (CommitResultBean finalWord : commitData) {
            if (finalWord.wc_id.equals(selectWord.wc_id)) {

                finalWord.cot = cot;
                finalWord.right = right;
                finalWord.wc_id = selectWord.wc_id;
                finalWord.wc_word = selectWord.wc_word;
                finalWord.type = state + 1;

                add = true;
            }
        }
        if (!add) {
            if (selectWord != null) {
                CommitResultBean CommitResultBean = new CommitResultBean();
                CommitResultBean.cot = cot;
                CommitResultBean.right = right;
                CommitResultBean.wc_id = selectWord.wc_id;
                CommitResultBean.wc_word = selectWord.wc_word;
                CommitResultBean.type = state + 1;
                commitData.add(CommitResultBean);
            }
        }
    }

    /**
     * Replaces every recorded row with one zero row per original card; mode 3 uses this before its
     * final submit.
     */
    void addAllCommitResult() {
        commitData.clear();
        for (WordCardBean finalWord : oldshaiXuanList) {
            CommitResultBean CommitResultBean = new CommitResultBean();
            CommitResultBean.cot = 0;
            CommitResultBean.right = 0;
            CommitResultBean.wc_id = finalWord.wc_id;
            CommitResultBean.wc_word = finalWord.wc_word;
            CommitResultBean.type = state + 1;
            commitData.add(CommitResultBean);
        }
    }

    /**
     * Lets the presenter record the current card's attempt through the same upsert.
     */
    @Override
    public void toAddCommitResult() {
        addCommitResult();
    }

    /**
     * Presenter callback to lock or unlock manual swiping of the stack.
     */
    @Override
    public void csetCanScrool(boolean b) {
        mStackLayout.setCanScrool(b);

    }

    /**
     * Presenter callback that shows the bottom result bar.
     */
    @Override
    public void showRead() {
        rlRead.setVisibility(View.VISIBLE);
    }
}

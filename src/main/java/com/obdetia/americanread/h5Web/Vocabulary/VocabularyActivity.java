/*
 * Runs a timed spelling drill. It loads a word list for the resource named in the launch intent,
 * then shows one word per page with a picture, an optional sentence and spoken audio, and the
 * learner types the answer on an on-screen keyboard into customView. Enter, whether pressed or
 * fired by the countdown, stores the text in inputArry at nowPage and then either advances or
 * opens a per-page result dialog, which can advance through handler message 32000. On the last
 * page the answers are scored and posted, and the returned gold is shown in a result dialog whose
 * handler can close, replay in review mode or share. nowPage stays -1 until the list loads, and
 * that blocks key actions.
 */
package com.obdetia.americanread.h5Web.Vocabulary;

import android.app.ProgressDialog;
import android.graphics.drawable.Animatable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.RazChinaApplication;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.Dialog_ShowResult;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.GetShareRcs;
import com.obdetia.americanread.model.bean.GetVocabularyBean;
import com.obdetia.americanread.model.bean.GetVocabularyBean_WordItem;
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.ui.AssessContentPopWindow;
import com.obdetia.americanread.uiCommon.ui.AutoFitTextView;
import com.obdetia.americanread.uiCommon.ui.CustomWordWarView;
import com.obdetia.americanread.uiCommon.ui.Dialog_Vacabulary_PageResult;
import com.obdetia.americanread.uiCommon.utils.ShareUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VocabularyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.llyLeft)
    LinearLayout llyLeft;
    @BindView(R.id.fvSpeaker)
    SimpleDraweeView fvSpeaker;
    @BindView(R.id.fvEyer)
    SimpleDraweeView fvEyer;
    @BindView(R.id.fvAnnouncer)
    SimpleDraweeView fvAnnouncer;
    @BindView(R.id.rlyLeftSpeaker)
    RelativeLayout rlyLeftSpeaker;
    @BindView(R.id.tvHintWord)
    AutoFitTextView tvHintWord;
    /**
     * Holds the typed answer. Letter keys append with setInputText, Delete calls cancelInputText,
     * Enter reads getAllInputText, and each page passes it the expected word through
     * setCorrectText.
     */
    @BindView(R.id.customView)
    CustomWordWarView customView;
    @BindView(R.id.llyKeyMain)
    LinearLayout llyKeyMain;
    @BindView(R.id.fvBack)
    SimpleDraweeView fvBack;
    @BindView(R.id.fvAudio)
    SimpleDraweeView fvAudio;
    @BindView(R.id.fvHint)
    SimpleDraweeView fvHint;
    @BindView(R.id.ivBigger)
    ImageView ivBigger;
    @BindView(R.id.tvCountDown)
    TextView tvCountDown;
    @BindView(R.id.tvPageNum)
    TextView tvPageNum;
    @BindView(R.id.fvWordImg)
    SimpleDraweeView fvWordImg;
    @BindView(R.id.tvSentence)
    TextView tvSentence;
    @BindView(R.id.tvInputWords)
    TextView tvInputWords;
    @BindView(R.id.btKeyQ)
    Button btKeyQ;
    @BindView(R.id.btKeyW)
    Button btKeyW;
    @BindView(R.id.btKeyE)
    Button btKeyE;
    @BindView(R.id.btKeyR)
    Button btKeyR;
    @BindView(R.id.btKeyT)
    Button btKeyT;
    @BindView(R.id.btKeyY)
    Button btKeyY;
    @BindView(R.id.btKeyU)
    Button btKeyU;
    @BindView(R.id.btKeyI)
    Button btKeyI;
    @BindView(R.id.btKeyO)
    Button btKeyO;
    @BindView(R.id.btKeyP)
    Button btKeyP;
    @BindView(R.id.btKeyA)
    Button btKeyA;
    @BindView(R.id.btKeyS)
    Button btKeyS;
    @BindView(R.id.btKeyD)
    Button btKeyD;
    @BindView(R.id.btKeyF)
    Button btKeyF;
    @BindView(R.id.btKeyG)
    Button btKeyG;
    @BindView(R.id.btKeyH)
    Button btKeyH;
    @BindView(R.id.btKeyJ)
    Button btKeyJ;
    @BindView(R.id.btKeyK)
    Button btKeyK;
    @BindView(R.id.btKeyL)
    Button btKeyL;
    @BindView(R.id.btKeyZ)
    Button btKeyZ;
    @BindView(R.id.btKeyX)
    Button btKeyX;
    @BindView(R.id.btKeyC)
    Button btKeyC;
    @BindView(R.id.btKeyV)
    Button btKeyV;
    @BindView(R.id.btKeyB)
    Button btKeyB;
    @BindView(R.id.btKeyN)
    Button btKeyN;
    @BindView(R.id.btKeyM)
    Button btKeyM;
    @BindView(R.id.btKeyEnter)
    Button btKeyEnter;
    @BindView(R.id.btKeySpace)
    Button btKeySpace;
    @BindView(R.id.btKeyDel)
    Button btKeyDel;
    @BindView(R.id.btKeyComma)
    Button btKeyComma;
    /**
     * Case switch for the keyboard: checked makes letter keys type capitals, and
     * OnNewCheckedChangeListener swaps the key backgrounds to match; unchecked types lowercase.
     */
    @BindView(R.id.tbtSwitch)
    ToggleButton tbtSwitch;

    /**
     * Scale factor read from uiUtils preferences; every pixel size in initView is a design size
     * times this value, e.g. 450 * 1.5 gives a 675 px left column.
     */
    private float scaling;
    private int screenHeight;
    /**
     * Used only to size the keyboard keys, from the width left over beside the left column.
     */
    private int screenWidth;
    private String usr_id;
    /**
     * Launch parameters parsed from the "rscmsg" extra; they supply rsc_id for loading, islook for
     * review mode, ishomework to choose which save request runs, and the fields used when sharing.
     */
    private H5PostData postData;
    /**
     * GIF assets for the speaking and blinking figures; initNowPageView picks the girl or boy pair
     * from each item's item_sex.
     */
    private Uri womanUriSpeak, womanUriEye, manUriSpeak, manUriEye;
    /**
     * Replaced for every played page by palyNowPageAudio on a worker thread; reads and swaps are
     * synchronized on the activity so a player belonging to an earlier page is never started.
     */
    private MediaPlayer mPlayer;
    private GetVocabularyBean itemBean;
    private RequestHandle requestSaveReadRecored;
    private RequestHandle requestSaveHomeWorkRecored;
    private RequestHandle requestGetVocabulary;
    /**
     * Index of the current word in itemBean's list; -1 until the list loads, and Enter,
     * replay-audio and enlarge-image clicks do nothing while it is negative.
     */
    private int nowPage = -1;
    /**
     * One typed answer per word, sized to the word list on load and on replay; slot nowPage is
     * written when Enter is handled, and the last-page scoring compares every slot with its word.
     */
    private String[] inputArry;
    /**
     * At most one countdown is live: initNowPageView cancels the old one before starting a new
     * one, and Enter cancels it too.
     */
    private TimerCountDown timerCountDown;
    private Dialog_Vacabulary_PageResult dialogPageResult;
    private ProgressDialog mDialog;
    /**
     * Main-thread handler shared with the per-page result dialog and used for delayed UI posts
     * (hint hiding, audio start); onDestroy removes everything still queued on it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message code 32000 is acted on, and it moves the drill on exactly like a
            // correct answer; any other code is ignored.
            if (msg.what == 32000) {
                GoToNextPage();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A missing or empty "rscmsg" extra ends the activity with a toast before any view setup,
        // so initView and initData only run once postData has been parsed.
        String postRescMsg =getIntent().getExtras().getString("rscmsg", "");
        if(commonUtils.isEmpty(postRescMsg)) {
            Toast.makeText(this, "资源打开失败，请重试", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        postData=JsonUtils.objectFromJson(postRescMsg,H5PostData.class);
        // initView must run before initData, because the load response path writes to views and
        // reads scaling, both set up here.
        initView();
        initData();
    }

    private void initView() {
        womanUriSpeak = Uri.parse("asset://com.obdetia.americanread/gif/vocabulary_gifgirl_speak.gif");
        womanUriEye = Uri.parse("asset://com.obdetia.americanread/gif/vocabulary_gifgirl_eye.gif");
        manUriSpeak = Uri.parse("asset://com.obdetia.americanread/gif/vocabulary_gifboy_speak.gif");
        manUriEye = Uri.parse("asset://com.obdetia.americanread/gif/vocabulary_gifboy_eye.gif");
        // Scale and screen size come from saved preferences rather than from measuring the
        // display, so these values must already have been stored for layout to be correct.
        scaling = uiUtils.getPrefScal(this);
        screenHeight = uiUtils.getPrefHeight(this);
        screenWidth = uiUtils.getPrefWidth(this);
        usr_id= sharedPref.getPrefInstance().getUsrId();

        // 450 design units is the left column width; the same 450 * scaling is subtracted again in
        // keyViewSize, so the two must change together.
        uiUtils.setViewWidth(llyLeft, (int) (450 * scaling));

        uiUtils.setViewWidth(fvBack, (int) (150 * scaling));
        uiUtils.setViewHeight(fvBack, (int) (95 * scaling));
        // Text sizes are given in raw pixels (COMPLEX_UNIT_PX) so they scale with scaling rather
        // than with the system font setting.
        tvCountDown.setTextSize(TypedValue.COMPLEX_UNIT_PX, 70 * scaling);

        //控制fresco控件的宽度
        uiUtils.setViewWidth(fvSpeaker, (int) (264 * scaling));
        uiUtils.setViewWidth(fvEyer, (int) (264 * scaling));
        uiUtils.setViewWidth(fvAnnouncer, (int) (264 * scaling));

        tvHintWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, 80 * scaling);
        uiUtils.setViewLayoutMargin(tvHintWord, 0, (int) (60 * scaling), 0, (int) (60 * scaling));

        uiUtils.setViewWidth(fvAudio, (int) (120 * scaling));
        uiUtils.setViewHeight(fvAudio, (int) (120 * scaling));
        uiUtils.setViewWidth(fvHint, (int) (120 * scaling));
        uiUtils.setViewHeight(fvHint, (int) (120 * scaling));

        tvPageNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, 52 * scaling);
        uiUtils.setViewWidth(ivBigger, (int) (80 * scaling));
        uiUtils.setViewHeight(ivBigger, (int) (80 * scaling));

        tvSentence.setTextSize(TypedValue.COMPLEX_UNIT_PX, 44 * scaling);

        tvInputWords.setTextSize(TypedValue.COMPLEX_UNIT_PX, 80 * scaling);
        uiUtils.setViewHeight(tvInputWords, (int) (130 * scaling));

        // Key side is 83% of the width beside the left column, split over 10 keys for the
        // ten-letter top row; e.g. screenWidth 1920 and scaling 1.0 give (1920 - 450) * 0.83 / 10
        // = 122 px after truncation.
        int keyViewSize = (int) ((double) (screenWidth - (int) (450 * scaling)) * 0.83 / (double) 10);

        // Every letter key is a square of keyViewSize, so all three rows line up on one grid.
        uiUtils.setViewWidth(btKeyA, keyViewSize);
        uiUtils.setViewHeight(btKeyA, keyViewSize);
        uiUtils.setViewWidth(btKeyB, keyViewSize);
        uiUtils.setViewHeight(btKeyB, keyViewSize);
        uiUtils.setViewWidth(btKeyC, keyViewSize);
        uiUtils.setViewHeight(btKeyC, keyViewSize);
        uiUtils.setViewWidth(btKeyD, keyViewSize);
        uiUtils.setViewHeight(btKeyD, keyViewSize);
        uiUtils.setViewWidth(btKeyE, keyViewSize);
        uiUtils.setViewHeight(btKeyE, keyViewSize);
        uiUtils.setViewWidth(btKeyF, keyViewSize);
        uiUtils.setViewHeight(btKeyF, keyViewSize);
        uiUtils.setViewWidth(btKeyG, keyViewSize);
        uiUtils.setViewHeight(btKeyG, keyViewSize);
        uiUtils.setViewWidth(btKeyH, keyViewSize);
        uiUtils.setViewHeight(btKeyH, keyViewSize);
        uiUtils.setViewWidth(btKeyI, keyViewSize);
        uiUtils.setViewHeight(btKeyI, keyViewSize);
        uiUtils.setViewWidth(btKeyJ, keyViewSize);
        uiUtils.setViewHeight(btKeyJ, keyViewSize);
        uiUtils.setViewWidth(btKeyK, keyViewSize);
        uiUtils.setViewHeight(btKeyK, keyViewSize);
        uiUtils.setViewWidth(btKeyL, keyViewSize);
        uiUtils.setViewHeight(btKeyL, keyViewSize);
        uiUtils.setViewWidth(btKeyM, keyViewSize);
        uiUtils.setViewHeight(btKeyM, keyViewSize);
        uiUtils.setViewWidth(btKeyN, keyViewSize);
        uiUtils.setViewHeight(btKeyN, keyViewSize);
        uiUtils.setViewWidth(btKeyO, keyViewSize);
        uiUtils.setViewHeight(btKeyO, keyViewSize);
        uiUtils.setViewWidth(btKeyP, keyViewSize);
        uiUtils.setViewHeight(btKeyP, keyViewSize);
        uiUtils.setViewWidth(btKeyQ, keyViewSize);
        uiUtils.setViewHeight(btKeyQ, keyViewSize);
        uiUtils.setViewWidth(btKeyR, keyViewSize);
        uiUtils.setViewHeight(btKeyR, keyViewSize);
        uiUtils.setViewWidth(btKeyS, keyViewSize);
        uiUtils.setViewHeight(btKeyS, keyViewSize);
        uiUtils.setViewWidth(btKeyT, keyViewSize);
        uiUtils.setViewHeight(btKeyT, keyViewSize);
        uiUtils.setViewWidth(btKeyU, keyViewSize);
        uiUtils.setViewHeight(btKeyU, keyViewSize);
        uiUtils.setViewWidth(btKeyV, keyViewSize);
        uiUtils.setViewHeight(btKeyV, keyViewSize);
        uiUtils.setViewWidth(btKeyW, keyViewSize);
        uiUtils.setViewHeight(btKeyW, keyViewSize);
        uiUtils.setViewWidth(btKeyX, keyViewSize);
        uiUtils.setViewHeight(btKeyX, keyViewSize);
        uiUtils.setViewWidth(btKeyY, keyViewSize);
        uiUtils.setViewHeight(btKeyY, keyViewSize);
        uiUtils.setViewWidth(btKeyZ, keyViewSize);
        uiUtils.setViewHeight(btKeyZ, keyViewSize);

        uiUtils.setViewWidth(btKeyDel, keyViewSize);
        uiUtils.setViewHeight(btKeyDel, keyViewSize);
        // Wider keys are multiples of keyViewSize: with 122 px, space is 562 px wide, comma 81,
        // enter 207, and the case switch is a 134 px square.
        uiUtils.setViewWidth(btKeySpace, (int)(keyViewSize*4.61));
        uiUtils.setViewHeight(btKeySpace, keyViewSize);
        uiUtils.setViewWidth(btKeyComma, (int)(keyViewSize*0.67));
        uiUtils.setViewHeight(btKeyComma, keyViewSize);
        uiUtils.setViewWidth(btKeyEnter, (int)(keyViewSize*1.7));
        uiUtils.setViewHeight(btKeyEnter, keyViewSize);

        uiUtils.setViewWidth(tbtSwitch, (int)(keyViewSize*1.1));
        uiUtils.setViewHeight(tbtSwitch, (int)(keyViewSize*1.1));
        //按键 监听
        btKeyA.setOnClickListener(this);
        btKeyB.setOnClickListener(this);
        btKeyC.setOnClickListener(this);
        btKeyD.setOnClickListener(this);
        btKeyE.setOnClickListener(this);
        btKeyF.setOnClickListener(this);
        btKeyG.setOnClickListener(this);
        btKeyH.setOnClickListener(this);
        btKeyI.setOnClickListener(this);
        btKeyJ.setOnClickListener(this);
        btKeyK.setOnClickListener(this);
        btKeyL.setOnClickListener(this);
        btKeyM.setOnClickListener(this);
        btKeyN.setOnClickListener(this);
        btKeyO.setOnClickListener(this);
        btKeyP.setOnClickListener(this);
        btKeyQ.setOnClickListener(this);
        btKeyR.setOnClickListener(this);
        btKeyS.setOnClickListener(this);
        btKeyT.setOnClickListener(this);
        btKeyU.setOnClickListener(this);
        btKeyV.setOnClickListener(this);
        btKeyW.setOnClickListener(this);
        btKeyX.setOnClickListener(this);
        btKeyY.setOnClickListener(this);
        btKeyZ.setOnClickListener(this);
        btKeyDel.setOnClickListener(this);
        btKeyEnter.setOnClickListener(this);
        btKeySpace.setOnClickListener(this);
        btKeyComma.setOnClickListener(this);
        fvAudio.setOnClickListener(this);
        fvHint.setOnClickListener(this);
        ivBigger.setOnClickListener(this);
        fvBack.setOnClickListener(this);
        // The listener only changes backgrounds; the case actually typed is read from
        // tbtSwitch.isChecked at each click.
        tbtSwitch.setOnCheckedChangeListener(new OnNewCheckedChangeListener());
    }

    /**
     * Share state: shareType is set by hanlderResult before showShare runs, and shareRcs is
     * fetched once and kept, so the second showShare call skips the request.
     */
    private String shareType;
    private GetShareRcs shareRcs;
    private String shareLogo = "";
    private RequestHandle repuestGetShareRcs;

    private void initData() {
        //分享Logo
        shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/" + "ico_vacabulary.png";
        // Only the load starts here; the drill itself begins in onResponseVocabulary when the
        // response arrives.
        requestGetVocabulary(postData.getRsc_id());
    }

    /**
     * Dispatches by view identity. Letter keys append one character whose case follows tbtSwitch,
     * Space appends a blank, and the comma key appends an apostrophe.
     */
    @Override
    public void onClick(View v) {
        if (v == btKeyDel) {
            customView.cancelInputText();
        } else if (v == btKeyEnter) {
            LogUtils.e("btKeyEnter  " + customView.getAllInputText());
            // The countdown is stopped first so its onFinish cannot fire a second Enter while the
            // result dialog is open or the next page is loading.
            if(timerCountDown!=null) {
                timerCountDown.cancel();
            }
            String tData=customView.getAllInputText();
            // A negative nowPage means no word list yet, so Enter is ignored without touching
            // inputArry.
            if(nowPage>=0) {
                // The answer is stored before the check so the last-page scoring sees it whether
                // or not it was right.
                inputArry[nowPage]=tData;
                GetVocabularyBean_WordItem entryData = itemBean.getWordlist().get(nowPage);
                // Exact, case-sensitive String.equals: typing "Apple" for "apple" counts as wrong
                // and opens the result dialog instead of advancing.
                if(tData.equals(entryData.getItem_word())){
                    GoToNextPage();
                }else {
                    // The dialog gets the item, the typed text and handler; from here the drill
                    // only moves on when a 32000 message reaches handler.
                    dialogPageResult = new Dialog_Vacabulary_PageResult(this, entryData, tData, handler);
                    dialogPageResult.show();
                }
            }

        } else if (v == btKeySpace) {
            customView.setInputText(" ");
        } else if (v == btKeyComma) {
            // This key inserts an apostrophe, not a comma.
            customView.setInputText("'");
        } else if (v == btKeyA) {
            // Each letter branch checks the toggle at click time, so changing case mid-word
            // affects only the letters typed after the change.
            if (tbtSwitch.isChecked()) {
                customView.setInputText("A");
            } else {
                customView.setInputText("a");
            }
        } else if (v == btKeyB) {
            if (tbtSwitch.isChecked()) {
                customView.setInputText("B");
            } else {
                customView.setInputText("b");
            }
        } else if (v == btKeyC) {
            if (tbtSwitch.isChecked()) {
                customView.setInputText("C");
            } else {
                customView.setInputText("c");
            }
        } else if (v == btKeyD) {
            if (tbtSwitch.isChecked()) {
                customView.setInputText("D");
            } else {
                customView.setInputText("d");
            }
        } else if (v == btKeyE) {
            if (tbtSwitch.isChecked()) {
                customView.setInputText("E");
            } else {
                customView.setInputText("e");
            }
        } else if (v == btKeyF) {
            if (tbtSwitch.isChecked()) {
                customView.setInputText("F");
            } else {
                customView.setInputText("f");
            }
        } else if (v == btKeyG) {
            if (tbtSwitch.isChecked()) {
                customView.setInputText("G");
            } else {
                customView.setInputText("g");
            }
        } else if (v == btKeyH) {
            if (tbtSwitch.isChecked()) {
                customView.setInputText("H");
            } else {
                customView.setInputText("h");
            }
        } else if (v == btKeyI) {
            if (tbtSwitch.isChecked()) {
                customView.setInputText("I");
            } else {
                customView.setInputText("i");
            }
        } else if (v == btKeyJ) {
            if (tbtSwitch.isChecked()) {
                customView.setInputText("J");
            } else {
                customView.setInputText("j");
            }
        } else if (v == btKeyK) {
            if (tbtSwitch.isChecked()) {
                customView.setInputText("K");
            } else {
                customView.setInputText("k");
            }
        } else if (v == btKeyL) {
            if (tbtSwitch.isChecked()) {
                customView.setInputText("L");
            } else {
                customView.setInputText("l");
            }
        } else if (v == btKeyM) {
            if (tbtSwitch.isChecked()) {
                customView.setInputText("M");
            } else {
                customView.setInputText("m");
            }
        } else if (v == btKeyN) {
            if (tbtSwitch.isChecked()) {
                customView.setInputText("N");
            } else {
                customView.setInputText("n");
            }
        } else if (v == btKeyO) {
            if (tbtSwitch.isChecked()) {
                customView.setInputText("O");
            } else {
                customView.setInputText("o");
            }
        } else if (v == btKeyP) {
            if (tbtSwitch.isChecked()) {
                customView.setInputText("P");
            } else {
                customView.setInputText("p");
            }
        } else if (v == btKeyQ) {
            if (tbtSwitch.isChecked()) {
                customView.setInputText("Q");
            } else {
                customView.setInputText("q");
            }
        } else if (v == btKeyR) {
            if (tbtSwitch.isChecked()) {
                customView.setInputText("R");
            } else {
                customView.setInputText("r");
            }
        } else if (v == btKeyS) {
            if (tbtSwitch.isChecked()) {
                customView.setInputText("S");
            } else {
                customView.setInputText("s");
            }
        } else if (v == btKeyT) {
            if (tbtSwitch.isChecked()) {
                customView.setInputText("T");
            } else {
                customView.setInputText("t");
            }
        } else if (v == btKeyU) {
            if (tbtSwitch.isChecked()) {
                customView.setInputText("U");
            } else {
                customView.setInputText("u");
            }
        } else if (v == btKeyV) {
            if (tbtSwitch.isChecked()) {
                customView.setInputText("V");
            } else {
                customView.setInputText("v");
            }
        } else if (v == btKeyW) {
            if (tbtSwitch.isChecked()) {
                customView.setInputText("W");
            } else {
                customView.setInputText("w");
            }
        } else if (v == btKeyX) {
            if (tbtSwitch.isChecked()) {
                customView.setInputText("X");
            } else {
                customView.setInputText("x");
            }
        } else if (v == btKeyY) {
            if (tbtSwitch.isChecked()) {
                customView.setInputText("Y");
            } else {
                customView.setInputText("y");
            }
        } else if (v == btKeyZ) {
            if (tbtSwitch.isChecked()) {
                customView.setInputText("Z");
            } else {
                customView.setInputText("z");
            }
        } else if (v == fvAudio) {
            if (nowPage >= 0) {
                // Replays the current word with a 200 ms start delay, shorter than the 400 ms used
                // on page change and the 1000 ms used on the first page.
                palyNowPageAudio(200);
            }
        } else if (v == fvHint) {
            // Shows the answer for 2 seconds; a press while it is already visible does nothing, so
            // presses during the 2 seconds do not queue extra hide callbacks.
            if(tvHintWord.getVisibility()!=View.VISIBLE){
                tvHintWord.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvHintWord.setVisibility(View.INVISIBLE);
                    }
                },2000);
            }
        } else if (v == ivBigger) {
            if (nowPage >= 0) {
                GetVocabularyBean_WordItem entryData = itemBean.getWordlist().get(nowPage);
                // Opens the current picture in a popup anchored to the bottom of the left column,
                // using the same RSC_URL + item_image address as fvWordImg.
                AssessContentPopWindow assessContentPopWindow = new AssessContentPopWindow(this, httpUrlsParms.RSC_URL+entryData.getItem_image(), false);
                assessContentPopWindow.showAtLocation(llyLeft, Gravity.BOTTOM, 0, 0);
                assessContentPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.toumingdu6));
            }
        } else if (v == fvBack) {
            // Leaves without scoring or saving anything.
            finish();
        }
    }

    private void onResponseVocabulary() {
        // The drill starts only with a non-empty list; otherwise nowPage stays -1, so the keyboard
        // and buttons stay inert, and a toast is shown.
        if(itemBean!=null && itemBean.getWordlist()!=null && itemBean.getWordlist().size()>0) {
            nowPage=0;
            inputArry=new String[itemBean.getWordlist().size()];
            initNowPageView();
            // The first page waits 1000 ms before speaking, longer than the 400 ms on later pages.
            palyNowPageAudio(1000);
        }else {
            Toast.makeText(this,"数据获取异常，请重试！",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On any page but the last it advances (new view, new timer, audio after 400 ms). On the last
     * index it ends the drill: review mode shows the result dialog with gold "0", otherwise the
     * answers are scored and posted. A nowPage outside the list does nothing.
     */
    private void GoToNextPage() {
        if(nowPage>=0 && nowPage<itemBean.getWordlist().size()) {
            if (nowPage == itemBean.getWordlist().size() - 1) {
                //最后一页
                LogUtils.e("LAST PAGE");
                // islook is 1 either from the launch data or after the replay case in
                // hanlderResult, so a replayed run never posts another record.
                if(postData.getIslook()==1){
                    showDialog = new Dialog_ShowResult(this, hanlderResult, "0", true, true, false);
                    showDialog.show();
                }else {
                    int wellDoneCount = 0;
                    int wrongCount = 0;
                    // Uses the same exact-match rule as Enter; e.g. 5 words with 3 exact matches
                    // give wellDoneCount 3 and wrongCount 2.
                    for (int i = 0; i < itemBean.getWordlist().size(); i++) {
                        GetVocabularyBean_WordItem entryData = itemBean.getWordlist().get(i);
                        if(inputArry[i].equals(entryData.getItem_word())){
                            wellDoneCount++;
                        }else {
                            wrongCount++;
                        }
                    }

                    // ishomework "1" selects the homework save and any other value saves a reading
                    // record; both success paths end in OnShowResultDialog with the returned gold.
                    if (postData.getIshomework().equals("1")) {
                        requestSaveHomeWorkRecored( usr_id, postData.getRsc_type(), postData.getData_id(), wellDoneCount, wrongCount);
                    } else {
                        requestSaveReadRecored( postData.getData_type(), postData.getData_id(), postData.getRsc_type(), postData.getRsc_id(), usr_id, wellDoneCount, wrongCount);
                    }
                }
            } else {
                // The index changes before initNowPageView and palyNowPageAudio because both read
                // the item at nowPage.
                nowPage++;
                initNowPageView();
                palyNowPageAudio(400);
            }
        }
    }

    //初始页面数据
    private void initNowPageView() {
        GetVocabularyBean_WordItem entryData = itemBean.getWordlist().get(nowPage);
        // The hint starts hidden on each page and its size is reset to 80 design units before the
        // new word is set.
        tvHintWord.setVisibility(View.INVISIBLE);
        tvHintWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, 80 * scaling);
        tvHintWord.setText(entryData.getItem_word());

        // The label shows 30 at once. The timer runs 30300 ms so the first onTick, with about 30.3
        // s left, still reads 30 (30300 / 1000 = 30) instead of jumping to 29.
        tvCountDown.setText("30");
        // The previous page's timer is cancelled first so only one countdown can reach onFinish.
        if(timerCountDown!=null) {
            timerCountDown.cancel();
        }
        timerCountDown=new TimerCountDown(30300,1000);
        timerCountDown.start();

        // The sentence row is removed from layout (GONE) when the item has no sentence, not just
        // hidden.
        if(!commonUtils.isEmpty(entryData.getItem_sen())) {
            tvSentence.setText(entryData.getItem_sen());
            tvSentence.setVisibility(View.VISIBLE);
        }else {
            tvSentence.setVisibility(View.GONE);
        }
        fvWordImg.setImageURI(Uri.parse(httpUrlsParms.RSC_URL+entryData.getItem_image()));

        tvPageNum.setText((nowPage+1) + "/" + itemBean.getWordlist().size());

        // customView is given the expected word for the page.
        customView.setCorrectText(entryData.getItem_word());

        // Until audio is prepared only the small announcer icon shows; palyNowPageAudio later
        // reveals the speaking and blinking GIFs.
        fvEyer.setVisibility(View.GONE);
        fvSpeaker.setVisibility(View.GONE);
        fvAnnouncer.setVisibility(View.VISIBLE);

        // item_sex 0 picks the girl icon and GIFs and any other value the boy set;
        // setOldController lets Fresco reuse the existing controller instead of building a new
        // view state.
        if(entryData.getItem_sex()==0){
            //女性
            fvAnnouncer.setImageURI(Uri.parse("res://com.obdetia.americanread/" + R.drawable.vocabulary_voiceicon_small_girl));
            AbstractDraweeController draweeController1 = Fresco.newDraweeControllerBuilder().setUri(womanUriSpeak).setAutoPlayAnimations(true).setOldController(fvSpeaker.getController()).build();
            fvSpeaker.setController(draweeController1);
            AbstractDraweeController draweeController2 = Fresco.newDraweeControllerBuilder().setUri(womanUriEye).setAutoPlayAnimations(true).setOldController(fvEyer.getController()).build();
            fvEyer.setController(draweeController2);
        }else {
            //男性
            fvAnnouncer.setImageURI(Uri.parse("res://com.obdetia.americanread/" + R.drawable.vocabulary_voiceicon_small_boy));
            AbstractDraweeController draweeController1 = Fresco.newDraweeControllerBuilder().setUri(manUriSpeak).setAutoPlayAnimations(true).setOldController(fvSpeaker.getController()).build();
            fvSpeaker.setController(draweeController1);
            AbstractDraweeController draweeController2 = Fresco.newDraweeControllerBuilder().setUri(manUriEye).setAutoPlayAnimations(true).setOldController(fvEyer.getController()).build();
            fvEyer.setController(draweeController2);
        }
    }

    //播放音频
    private void palyNowPageAudio(final long delayMins) {
        // The item is read on the calling thread, so a later change of nowPage does not change
        // which audio this call loads.
        final GetVocabularyBean_WordItem entryData = itemBean.getWordlist().get(nowPage);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The same lock guards the start check in onPrepared, so replacing the player here
                // and starting it there cannot overlap.
                synchronized (VocabularyActivity.this) {
                if (mPlayer != null) {
                    // The previous page's player is released before the field is replaced, so only
                    // one player holds audio resources at a time.
                    mPlayer.release();
                }
                mPlayer = new MediaPlayer();
                mPlayer.reset();
                try {
                    String url="";

                    // Word audio is used when present, and sentence audio only when the item has
                    // no word audio.
                    if(!commonUtils.isEmpty(entryData.getItem_wordaudio())){
                        url=httpUrlsParms.RSC_URL+entryData.getItem_wordaudio();
                    }else if(!commonUtils.isEmpty(entryData.getItem_senaudio())){
                        url=httpUrlsParms.RSC_URL+entryData.getItem_senaudio();
                    }
                    mPlayer.setDataSource(url);
                    mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(final MediaPlayer mp) {
                            LogUtils.e("MediaPlayer onPrepared  ");
                            // View changes from the prepare callback go through handler, which was
                            // created with the activity and posts to the main thread.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    fvEyer.setVisibility(View.VISIBLE);
                                    fvSpeaker.setVisibility(View.VISIBLE);
                                    fvAnnouncer.setVisibility(View.VISIBLE);
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            synchronized (VocabularyActivity.this) {
                                                // If another page or a replay has replaced the
                                                // player in the meantime, this older player is not
                                                // started.
                                                if (mp == mPlayer) {
                                                    mp.start();
                                                }
                                            }
                                            fvEyer.setVisibility(View.VISIBLE);
                                            fvSpeaker.setVisibility(View.VISIBLE);
                                            fvAnnouncer.setVisibility(View.GONE);
                                        }
                                    }, delayMins);
                                }
                            }, 100);

                        }
                    });
                    mPlayer.prepareAsync();
                    mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            LogUtils.e("MediaPlayer onCompletion  ");
                                // Completion can arrive off the UI thread, so the views are
                                // updated through runOnUiThread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        fvEyer.setVisibility(View.VISIBLE);
                                        fvSpeaker.setVisibility(View.GONE);
                                        fvAnnouncer.setVisibility(View.GONE);
                                        // The blinking animation is restarted so the figure keeps
                                        // moving after the speech ends.
                                        Animatable animatable = fvEyer.getController().getAnimatable();
                                        if (animatable != null) {
                                            animatable.start();
                                        }
                                    }
                                });
                        }
                    });
                } catch (Exception e) {
                    // Any failure while setting up the player is only logged; the page goes on
                    // without audio and the announcer icon stays up.
                    LogUtils.e("Exception  " +e.toString());
                }
                }
            }
        }).start();
    }

    /**
     * Shows the final result with the gold returned by a save request; the review-mode call in
     * GoToNextPage passes "0" and false for the last flag instead.
     */
    private void OnShowResultDialog(String gold) {
        showDialog = new Dialog_ShowResult(this, hanlderResult, gold, true, true, true);
        showDialog.show();
    }

    private Dialog_ShowResult showDialog;
    /**
     * Receives the choices made in the final result dialog: 1001 closes, 1002 replays from page 0
     * in review mode, and 2001 to 2003 pick a share target and start showShare.
     */
    private Handler hanlderResult = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001://关闭弹框并且返回
                    finish();
                    break;
                case 1002://关闭弹框，从第一页重新查看
                    // Setting islook to 1 makes the last page of the replay show the dialog again
                    // without posting another record.
                    postData.setIslook(1);
                    nowPage=0;
                    // Fresh empty answers for the replay; initNowPageView also restarts the
                    // countdown.
                    inputArry=new String[itemBean.getWordlist().size()];
                    initNowPageView();
                    palyNowPageAudio(1000);
                    break;
                case 2001:
                    // The platform NAME constants from ShareSDK tell ShareUtils which target to
                    // share to.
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

    //展示当前分享
    private void showShare() {
        if (null == shareRcs) {
            // Only homework shares pass data_id; other shares send null for it.
            if (postData.getIshomework().equals("1")) {
                repuestGetShareRcs(postData.getRsc_type(), 0, postData.getRsc_id(), postData.getData_id(), usr_id);
            } else {
                repuestGetShareRcs(postData.getRsc_type(), 0, postData.getRsc_id(), null, usr_id);
            }
        } else {
            String rscType = postData.getRsc_type();
            // Types beginning with EXERCISE or BOOKQUIZ are all sent as "EXERCISE"; e.g.
            // "BOOKQUIZ_X" becomes "EXERCISE", and any other type is sent as it is.
            if (rscType.startsWith("EXERCISE")||rscType.startsWith("BOOKQUIZ")) {
                rscType = "EXERCISE";
            }
            // key=value pairs joined with '&' in a fixed order, mixing resource data, the fetched
            // file URL and the user and organisation fields from sharedPref.
            String params = "rsc_title=" + postData.getRsc_name()
                    + "&rsc_type=" + rscType + "&picurl=" + shareLogo
                    + "&audiourl=" + shareRcs.getFileurl()
                    + "&username=" + sharedPref.getPrefInstance().getUsrName()
                    + "&org_name=" + sharedPref.getPrefInstance().getUserOrgName()
                    + "&org_logo=" + sharedPref.getPrefInstance().getUserOrgimg()
                    + "&org_type=" + commonUtils.ifOrgStu()
                    + "&org_id=" + sharedPref.getPrefInstance().getUserOrgid();
            String shareLogoText = shareLogo;
            // Only the roles "student_rgst" and "student_nor" count as student; every other role
            // string gives false.
            boolean isStudent = sharedPref.getPrefInstance().getUsrRole().equals("student_rgst") || sharedPref.getPrefInstance().getUsrRole().equals("student_nor");
            ShareUtils.ShowShare(this, rscType, shareType, "一起来RAZ课堂学习英语吧！", shareLogoText, params, isStudent);
            // The activity closes as soon as the share is handed off.
            finish();
        }
    }

    //点击分享获取分享专用内容
    private void repuestGetShareRcs(String rsc_type, Integer data_type, String rsc_id, String data_id, String usr_id) {
        mDialog = uiUtils.showProgressDialog("正在加载数据，请稍候...", this, mDialog);
        if (!httpConnectUtils.isOpenNetwork(this)) {
            uiUtils.closeProgressDialog(mDialog);
            Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        repuestGetShareRcs = httpConnectUtils.getShareRcs(this, rsc_type, data_type, rsc_id, data_id, usr_id, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                uiUtils.closeProgressDialog(mDialog);
                LogUtils.e("repuestGetUserInfo   " + response.toString());
                try {
                    if (response.getInt("resultCode") == 0) {
                        String jsonData = response.toString();
                        LogUtils.e("repuestGetShareRcs  " + jsonData);
                        shareRcs = JsonUtils.objectFromJson(jsonData, GetShareRcs.class);
                        showShare();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorObject, JSONArray errorArray, String responseString, Throwable throwable) {
                // The base failure handling runs first, then the progress dialog closes and a
                // service_error toast is shown.
                super.onNewFailure(statusCode, headers, errorObject, errorArray, responseString, throwable);
                uiUtils.closeProgressDialog(mDialog);
                Toast.makeText(VocabularyActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the word list. The progress dialog closes on every path; resultCode 0 parses the full
     * response into itemBean and starts the drill, another code shows a toast, and a JSONException
     * is only logged.
     */
    private void requestGetVocabulary(String rsc_id) {
        mDialog = uiUtils.showProgressDialog("正在加载数据，请稍候...", this, mDialog);
        if (!httpConnectUtils.isOpenNetwork(this)) {
            uiUtils.closeProgressDialog(mDialog);
            Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        requestGetVocabulary = httpConnectUtils.getVocabulary(this, rsc_id, new NewJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                uiUtils.closeProgressDialog(mDialog);
                LogUtils.e("requestGetVocabulary: " + response.toString());
                try {
                    if (response.getInt("resultCode") == 0) {
                        // The whole response object, not a nested field, is mapped onto
                        // GetVocabularyBean.
                        itemBean = JsonUtils.objectFromJson(response.toString(), GetVocabularyBean.class);
                        onResponseVocabulary();
                    }else {
                        Toast.makeText(VocabularyActivity.this,"数据获取失败",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNewFailure(int statusCode, Header[] headers, JSONObject errorObject, JSONArray errorArray, String responseString, Throwable throwable) {
                uiUtils.closeProgressDialog(mDialog);
                Toast.makeText(VocabularyActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the counts as a reading record. Toasts in the callbacks use the application context
     * rather than the activity. On resultCode 0 the "gold" string opens the result dialog; a
     * missing field throws JSONException and shows an error toast instead.
     */
    public void requestSaveReadRecored(String datatype, String bookid, String rsctype, String rscid, String usrid, int good, int wrong) {
        mDialog = uiUtils.showProgressDialog("数据提交中，请稍候...", this, mDialog);
        if (!httpConnectUtils.isOpenNetwork(this)) {
            uiUtils.closeProgressDialog(mDialog);
            Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        requestSaveReadRecored = httpConnectUtils.saveReadRecored(RazChinaApplication.getInstance().getApplicationContext(), datatype, bookid, rsctype, rscid, usrid, good, wrong, 0, new
                NewJsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                        uiUtils.closeProgressDialog(mDialog);
                        LogUtils.e("requestSaveReadRecored: " + response.toString());
                        try {
                            if (response.getInt("resultCode") == 0) {
                                String gold = response.getString("gold");
                                OnShowResultDialog(gold);
                            }else {
                                Toast.makeText(RazChinaApplication.getInstance().getApplicationContext(),"数据提交失败",Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(RazChinaApplication.getInstance().getApplicationContext(),"数据提交异常",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNewFailure(int statusCode, Header[] headers, JSONObject errorObject, JSONArray errorArray, String responseString, Throwable throwable) {
                        uiUtils.closeProgressDialog(mDialog);
                        Toast.makeText(RazChinaApplication.getInstance().getApplicationContext(), R.string.service_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Posts the counts as a homework record, with the same progress, offline and result handling
     * as requestSaveReadRecored, and shows the returned gold on success.
     */
    public void requestSaveHomeWorkRecored(String usr_id, String rsctype, String dataid, int good, int wrong) {
        mDialog = uiUtils.showProgressDialog("数据提交中，请稍候...", this, mDialog);
        if (!httpConnectUtils.isOpenNetwork(this)) {
            uiUtils.closeProgressDialog(mDialog);
            Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        requestSaveHomeWorkRecored = httpConnectUtils.saveHomeWorkRecored(RazChinaApplication.getInstance().getApplicationContext(), usr_id, dataid, good, wrong, 0, null, null, new
                NewJsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                        uiUtils.closeProgressDialog(mDialog);
                        LogUtils.e("repuestSaveHomeWorkRecored: " + response.toString());
                        try {
                            if (response.getInt("resultCode") == 0) {
                                String gold = response.getString("gold");
                                OnShowResultDialog(gold);
                            }else {
                                Toast.makeText(RazChinaApplication.getInstance().getApplicationContext(),"数据提交失败",Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(RazChinaApplication.getInstance().getApplicationContext(),"数据提交异常",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNewFailure(int statusCode, Header[] headers, JSONObject errorObject, JSONArray errorArray, String responseString, Throwable throwable) {
                        uiUtils.closeProgressDialog(mDialog);
                        Toast.makeText(RazChinaApplication.getInstance().getApplicationContext(), R.string.service_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Swaps all 26 letter key backgrounds between the big and small letter images so the keys show
     * the case that will be typed.
     */
    class OnNewCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                btKeyA.setBackgroundResource(R.drawable.vocabulary_keybig_a);
                btKeyB.setBackgroundResource(R.drawable.vocabulary_keybig_b);
                btKeyC.setBackgroundResource(R.drawable.vocabulary_keybig_c);
                btKeyD.setBackgroundResource(R.drawable.vocabulary_keybig_d);
                btKeyE.setBackgroundResource(R.drawable.vocabulary_keybig_e);
                btKeyF.setBackgroundResource(R.drawable.vocabulary_keybig_f);
                btKeyG.setBackgroundResource(R.drawable.vocabulary_keybig_g);
                btKeyH.setBackgroundResource(R.drawable.vocabulary_keybig_h);
                btKeyI.setBackgroundResource(R.drawable.vocabulary_keybig_i);
                btKeyJ.setBackgroundResource(R.drawable.vocabulary_keybig_j);
                btKeyK.setBackgroundResource(R.drawable.vocabulary_keybig_k);
                btKeyL.setBackgroundResource(R.drawable.vocabulary_keybig_l);
                btKeyM.setBackgroundResource(R.drawable.vocabulary_keybig_m);
                btKeyN.setBackgroundResource(R.drawable.vocabulary_keybig_n);
                btKeyO.setBackgroundResource(R.drawable.vocabulary_keybig_o);
                btKeyP.setBackgroundResource(R.drawable.vocabulary_keybig_p);
                btKeyQ.setBackgroundResource(R.drawable.vocabulary_keybig_q);
                btKeyR.setBackgroundResource(R.drawable.vocabulary_keybig_r);
                btKeyS.setBackgroundResource(R.drawable.vocabulary_keybig_s);
                btKeyT.setBackgroundResource(R.drawable.vocabulary_keybig_t);
                btKeyU.setBackgroundResource(R.drawable.vocabulary_keybig_u);
                btKeyV.setBackgroundResource(R.drawable.vocabulary_keybig_v);
                btKeyW.setBackgroundResource(R.drawable.vocabulary_keybig_w);
                btKeyX.setBackgroundResource(R.drawable.vocabulary_keybig_x);
                btKeyY.setBackgroundResource(R.drawable.vocabulary_keybig_y);
                btKeyZ.setBackgroundResource(R.drawable.vocabulary_keybig_z);
            } else {
                btKeyA.setBackgroundResource(R.drawable.vocabulary_keysmall_a);
                btKeyB.setBackgroundResource(R.drawable.vocabulary_keysmall_b);
                btKeyC.setBackgroundResource(R.drawable.vocabulary_keysmall_c);
                btKeyD.setBackgroundResource(R.drawable.vocabulary_keysmall_d);
                btKeyE.setBackgroundResource(R.drawable.vocabulary_keysmall_e);
                btKeyF.setBackgroundResource(R.drawable.vocabulary_keysmall_f);
                btKeyG.setBackgroundResource(R.drawable.vocabulary_keysmall_g);
                btKeyH.setBackgroundResource(R.drawable.vocabulary_keysmall_h);
                btKeyI.setBackgroundResource(R.drawable.vocabulary_keysmall_i);
                btKeyJ.setBackgroundResource(R.drawable.vocabulary_keysmall_j);
                btKeyK.setBackgroundResource(R.drawable.vocabulary_keysmall_k);
                btKeyL.setBackgroundResource(R.drawable.vocabulary_keysmall_l);
                btKeyM.setBackgroundResource(R.drawable.vocabulary_keysmall_m);
                btKeyN.setBackgroundResource(R.drawable.vocabulary_keysmall_n);
                btKeyO.setBackgroundResource(R.drawable.vocabulary_keysmall_o);
                btKeyP.setBackgroundResource(R.drawable.vocabulary_keysmall_p);
                btKeyQ.setBackgroundResource(R.drawable.vocabulary_keysmall_q);
                btKeyR.setBackgroundResource(R.drawable.vocabulary_keysmall_r);
                btKeyS.setBackgroundResource(R.drawable.vocabulary_keysmall_s);
                btKeyT.setBackgroundResource(R.drawable.vocabulary_keysmall_t);
                btKeyU.setBackgroundResource(R.drawable.vocabulary_keysmall_u);
                btKeyV.setBackgroundResource(R.drawable.vocabulary_keysmall_v);
                btKeyW.setBackgroundResource(R.drawable.vocabulary_keysmall_w);
                btKeyX.setBackgroundResource(R.drawable.vocabulary_keysmall_x);
                btKeyY.setBackgroundResource(R.drawable.vocabulary_keysmall_y);
                btKeyZ.setBackgroundResource(R.drawable.vocabulary_keysmall_z);
            }
        }
    }

    /**
     * Cancels the countdown so onFinish cannot fire Enter after destruction, removes pending
     * handler posts such as delayed audio starts and hint hiding, then releases the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(timerCountDown!=null) {
            timerCountDown.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        ReleasePlayer();
    }

    /**
     * Leaves mPlayer null once the current player has been released; palyNowPageAudio creates a
     * new one when audio is next needed.
     */
    public void ReleasePlayer() {
        if (mPlayer != null) {
            if (mPlayer != null) {
                mPlayer.release();
            }
            mPlayer = new MediaPlayer();
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Per-page countdown: onTick shows whole seconds left, truncated (12999 ms shows 12), and
     * onFinish shows 0 and acts as an Enter press, so an unanswered page is judged on whatever was
     * typed.
     */
    class TimerCountDown extends CountDownTimer {

        public TimerCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvCountDown.setText(""+millisUntilFinished/1000);
        }

        @Override
        public void onFinish() {
            tvCountDown.setText("0");
            // Fires Enter only while nowPage is below the list size.
            if(itemBean.getWordlist().size()>nowPage) {
                onClick(btKeyEnter);
            }
        }
    }

    /**
     * Layout id for this screen, supplied to BaseActivity through this override.
     */
    @Override
    protected int setChildView() {
        return R.layout.activity_vocabulary;
    }
}

/*
 * Runs a phonics lesson screen for one letter. It loads the lesson from the server and plays the
 * letter's two intro animations with their audio. Then the learner steps left and right through
 * example cards, each playing a word clip and then a sentence clip while the sentence's words turn
 * red one by one. The field index drives the flow: -1 is the letter intro, 0 to size-1 pick a
 * card, and pressing right on the last card scores the session. The field play (1 or 2) tells the
 * shared MediaPlayer callbacks which clip just ran, so a finished word clip chains into its
 * sentence clip. At the end, reading time is checked against a minimum, a read record is saved,
 * and the decoded reply picks a collected-word card, completion events or the result page.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.Dialog_ShowResult;
import com.obdetia.americanread.common.utils.AnimationUtil;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.EventBusPostBean;
import com.obdetia.americanread.model.bean.EventBusYuYinBean;
import com.obdetia.americanread.model.bean.GetPhonic;
import com.obdetia.americanread.model.bean.H5PostData;
import com.obdetia.americanread.model.bean.PhonicSentenceBean;
import com.obdetia.americanread.model.bean.ReadBookResult;
import com.obdetia.americanread.model.bean.WeiXinLogin;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.ui.WarningDialog;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * ButterKnife fills the bound views in onCreate, so they are null before that call. The activity
 * is its own click listener for the back and arrow buttons.
 */
public class PhonicActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_start_zi)
    TextView tvStartZi;
    @BindView(R.id.tv_world)
    TextView tvWorld;
    @BindView(R.id.tv_world_jz)
    TextView tvWorldJz;
    @BindView(R.id.tv_sj)
    TextView tvSj;
    @BindView(R.id.iv_dl_face)
    ImageView ivDlFace;
    @BindView(R.id.rl_dlkp)
    RelativeLayout rlDlkp;
    @BindView(R.id.rl_zi)
    RelativeLayout rlZi;
    @BindView(R.id.iv_gif_head)
    GifImageView ivGifHead;
    @BindView(R.id.iv_gif_head2)
    GifImageView ivGifHead2;
    @BindView(R.id.ll_center)
    RelativeLayout llCenter;
    @BindView(R.id.ll_bjgm)
    LinearLayout llBjgm;
    @BindView(R.id.iv_goleft)
    ImageView ivGoleft;
    @BindView(R.id.iv_goright)
    ImageView ivGoright;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_pager)
    TextView tvPager;
    @BindView(R.id.rl_count)
    RelativeLayout rlCount;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_line1)
    TextView tvLine1;
    @BindView(R.id.tv_line2)
    TextView tvLine2;
    @BindView(R.id.tv_line3)
    TextView tvLine3;
    @BindView(R.id.tv_line4)
    TextView tvLine4;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.rl_body_center)
    RelativeLayout rlBodyCenter;
    @BindView(R.id.tv_word)
    TextView tvWord;
    String usr_id;
    /**
     * Parsed lesson from the getPhonics response; doResult and the audio URLs read from it, so it
     * must be set before doResult runs.
     */
    private GetPhonic itemBean;
    /**
     * Example cards of the lesson, indexed by index; the last position (size - 1) marks the end of
     * the lesson.
     */
    private List<PhonicSentenceBean> sentenceBeenList;
    /**
     * Card currently on screen; the completion listener reads its sentence audio after the word
     * clip ends.
     */
    private PhonicSentenceBean sentenceBean;
    private ProgressDialog mDialog;
    /**
     * Taken from postData in initData; data_type also selects the share and reread options on the
     * result page and is sent as rsc_type when sharing.
     */
    String data_type, data_orgn_type, data_orgn_id;
    private String exeid;
    private H5PostData postData;
    /**
     * Screen factor from uiUtils that initView multiplies every design size by.
     */
    private float scaling;
    /**
     * Request parameters reused for the getPhonics call; put overwrites earlier values for the
     * same keys.
     */
    HashMap<String, String> params = new HashMap<String, String>();
    /**
     * -1 shows the letter intro; 0 to size-1 is the card being shown. The arrows change it, and
     * the reread path sets it back to -1.
     */
    int index = -1;
    private WarningDialog dialog;
    /**
     * Read from the launching intent; when true, showResult reports result code 122 and closes
     * instead of showing any result.
     */
    private boolean isPunchClock;
    private String phonics_capital, phonics_lowercase;
    /**
     * Cleared on each successful load and set by the first doResult call.
     */
    boolean capitalPlayEnd;
    /**
     * Runs the word-highlight timer; setTvWorldJzColor removes any pending tick before starting a
     * new run.
     */
    private Handler mHandler;
    /**
     * Words of the sentence being highlighted, shared between setTvWorldJzColor and mTimerTask.
     */
    private String[] split;
    private String share_Type;
    private String shareType;
    private String shareLogo;

    /**
     * Drops the result dialog reference, stops and frees the player, and cancels any pending
     * getPhonics or save-record request.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != showDialog) {
            showDialog = null;
        }
        try {
            if (mPlayer != null) {
                // stop() can throw IllegalStateException when the player was never started or is
                // already released. The inner catch lets release() still run in that case.
                try {
                    mPlayer.stop();
                } catch (Exception e) {
                }
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception e) {
        }
        if (repuestSaveReadRecored != null) {
            repuestSaveReadRecored.cancel(true);
        }
        if (requestGetVocabulary != null) {
            requestGetVocabulary.cancel(true);
        }
    }


    /**
     * startTime is set when the lesson loads. endTime is set only when the last card's sentence
     * clip finishes; getPoint uses the current time when it is still null.
     */
    private Date startTime, endTime;
    /**
     * Least reading time, in seconds, for the session to earn points.
     */
    private int miniTimeS = 30;
    /**
     * Score text: "0" for a too-short read, "999" in look mode, or otherwise the raw save-record
     * reply, which showResult decodes from Base64.
     */
    private String Point = "0";
    private Dialog_ShowResult showDialog;
    /**
     * The single active player; playMp3 releases the previous one before creating a new one.
     */
    private MediaPlayer mPlayer;

    @Override
    protected int setChildView() {
        return R.layout.activity_phonic;
    }

    /**
     * Order matters. Views are bound before the intent is read, and postData must be parsed before
     * initView and initData run. An empty "rscmsg" extra shows a toast and closes the screen
     * before any request is made.
     */
    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        ButterKnife.bind(PhonicActivity.this);
        isPunchClock = getIntent().getExtras().getBoolean("isPunchClock");
        String rscmsg = getIntent().getExtras().getString("rscmsg", "");

        if (commonUtils.isEmpty(rscmsg)) {
            Toast.makeText(this, "资源打开失败，请重试", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        exeid = sharedPref.getPrefInstance().getExekey();
        usr_id = sharedPref.getPrefInstance().getUsrId();
        postData = JsonUtils.objectFromJson(rscmsg, H5PostData.class);

        initView();
        initData();
    }

    /**
     * Sizes are design values times scaling. For example, with scaling 0.5 the arrow buttons
     * become 80 by 80 and the centre area 570 by 359. Arrow click listeners are wired here.
     */
    private void initView() {
        scaling = uiUtils.getScaling(this);
        uiUtils.setViewHeight(rlTitle, (int) (150 * scaling));
        uiUtils.setViewWidth(ivGoleft, (int) (160 * scaling));
        uiUtils.setViewHeight(ivGoleft, (int) (160 * scaling));
        uiUtils.setViewWidth(ivGoright, (int) (160 * scaling));
        uiUtils.setViewHeight(ivGoright, (int) (160 * scaling));
        uiUtils.setViewWidth(llCenter, (int) (1140 * scaling));
        uiUtils.setViewHeight(llCenter, (int) (718 * scaling));
        uiUtils.setViewHeight(ivGifHead, (int) (558 * scaling));
        uiUtils.setViewWidth(ivGifHead, (int) (414 * scaling));
        uiUtils.setViewHeight(ivGifHead2, (int) (558 * scaling));
        uiUtils.setViewWidth(ivGifHead2, (int) (414 * scaling));
        uiUtils.setViewLayoutMargin(tvLine2, 0, (int) (182 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(tvLine3, 0, (int) (182 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(tvLine4, 0, (int) (182 * scaling), 0, 0);
        uiUtils.setViewLayoutMargin(ivGoleft, (int) (30 * scaling), 0, (int) (30 * scaling), 0);
        uiUtils.setViewLayoutMargin(ivGoright, (int) (30 * scaling), 0, (int) (30 * scaling), 0);
        ivBack.setOnClickListener(this);
        ivGoleft.setOnClickListener(this);
        ivGoright.setOnClickListener(this);
    }

    /**
     * Share link; showShare replaces it with the full link before each share.
     */
    String url = "https://app.kids-books.example/";

    /**
     * Copies the routing fields out of postData and creates the Handler for the highlight timer
     * before the lesson request starts.
     */
    private void initData() {
        data_type = postData.getRsc_type();
        data_orgn_type = postData.getData_type();
        data_orgn_id = postData.getData_id();
        islook = postData.getIslook();
        shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_vacabulary.png";

        mHandler = new Handler();
        requestGetPhonic(postData.getRsc_id());
    }

    /**
     * With no network, the progress dialog closes and a toast is shown, and nothing else happens.
     * Otherwise the user id and resource id are posted to getPhonics.
     */
    private void requestGetPhonic(String id) {
        mDialog = uiUtils.showProgressDialog("正在加载数据，请稍候...", this, mDialog);
        if (!httpConnectUtils.isOpenNetwork(this)) {
            uiUtils.closeProgressDialog(mDialog);
            Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();

        } else {
            params.put("usr_id", usr_id);
            params.put("phonics_id", postData.getRsc_id());
            requestGetVocabulary = httpConnectUtils.requestData(this, params, "mob/getPhonics.ctl", new NewJsonHttpResponseHandler() {
                // 请求成功时返回的JSONObject对象
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse, JSONObject response) {
                    uiUtils.closeProgressDialog(mDialog);
                    try {
                        // Only resultCode 0 fills the lesson and starts playback. Other codes
                        // leave the dialog closed and the screen empty. A missing key throws
                        // JSONException, which is only logged.
                        if (response.getInt("resultCode") == 0) {
                            itemBean = JsonUtils.objectFromJson(response.toString(), GetPhonic.class);
                            sentenceBeenList = itemBean.getSentence();
                            phonics_capital = itemBean.getPhonics_capital();
                            phonics_lowercase = itemBean.getPhonics_lowercase();
                            capitalPlayEnd = false;
                            // The reading timer starts once the lesson data arrives, not when the
                            // screen opens.
                            startTime = new Date();
                            doResult();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // 请求失败时返回String类型对象
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    uiUtils.closeProgressDialog(mDialog);
                    Toast.makeText(PhonicActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Handle of the getPhonics request, kept so onDestroy can cancel it.
     */
    private RequestHandle requestGetVocabulary;

    /**
     * Plays the letter intro. The first animation and pron1 start at once. After 3.5 seconds, the
     * second animation goes into the second GIF view and pron2 starts with play set to 2.
     * Completion of that clip then shows the right arrow.
     */
    private void doResult() {
        tvStartZi.setText(" / " + itemBean.getPhonics_lowercase() + " / ");
        // Both animation ids come from the capital letter; a letter outside A to Z leaves them 0.
        final int[] playIds = getPlayIdUp(phonics_capital);
        if (capitalPlayEnd) {
            int playId = playIds[1];
        } else {
            capitalPlayEnd = true;
            int playId = playIds[0];
        }
        try {
            // Loading a GIF that fails with IOException skips the whole intro, including both
            // audio clips.
            GifDrawable gifFromResource = new GifDrawable(getResources(), playIds[0]);
            ivGifHead.setImageDrawable(gifFromResource);
            play = 1;
            playMp3(itemBean.getPhonics_pron1());
            // This Runnable is not tied to the activity. It still fires 3.5 seconds later, and
            // playMp3 then releases the player set up for pron1 if that clip is still running.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GifDrawable gifFromResource = null;
                    try {
                        gifFromResource = new GifDrawable(getResources(), playIds[1]);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    ivGifHead2.setImageDrawable(gifFromResource);
                    play = 2;
                    playMp3(itemBean.getPhonics_pron2());
                }
            }, 3500);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps an exact uppercase letter "A" to "Z" to two GIF resources: an "up_" animation and a
     * second one. Any other string, such as "a" or "AB", returns {0, 0}. A null string throws
     * NullPointerException.
     */
    private int[] getPlayIdUp(String str) {
        int[] playIds = {0, 0};
        //播放读音流程
        //A
        if (str.equals("A")) {
            playIds[0] = R.drawable.up_a_gif;
            playIds[1] = R.drawable.aa_gif;
            //B
        } else if (str.equals("B")) {
            playIds[0] = R.drawable.up_b_gif;
            playIds[1] = R.drawable.bb_gif;
        }
        //C
        else if (str.equals("C")) {
            playIds[0] = R.drawable.up_c_gif;
            playIds[1] = R.drawable.cc_gif;
        }
        //D
        else if (str.equals("D")) {
            playIds[0] = R.drawable.up_d_gif;
            playIds[1] = R.drawable.dd_gif;
        }

        //E
        else if (str.equals("E")) {
            playIds[0] = R.drawable.up_e_gif;
            playIds[1] = R.drawable.ee_gif;
        }
        //F
        else if (str.equals("F")) {
            playIds[0] = R.drawable.up_f_gif;
            playIds[1] = R.drawable.ff_gif;
        }
        //G
        else if (str.equals("G")) {
            playIds[0] = R.drawable.up_g_gif;
            playIds[1] = R.drawable.gg_gif;
        }
        //H
        else if (str.equals("H")) {
            playIds[0] = R.drawable.up_h_gif;
            playIds[1] = R.drawable.hh_gif;
        }
        //I
        else if (str.equals("I")) {
            playIds[0] = R.drawable.up_i_gif;
            playIds[1] = R.drawable.ii_gif;
        }
        //J
        else if (str.equals("J")) {
            playIds[0] = R.drawable.up_j_gif;
            playIds[1] = R.drawable.jj_gif;
        }
        //K
        else if (str.equals("K")) {
            playIds[0] = R.drawable.up_k_gif;
            playIds[1] = R.drawable.kk_gif;
        }
        //L
        else if (str.equals("L")) {
            playIds[0] = R.drawable.up_l_gif;
            playIds[1] = R.drawable.ll_gif;
        }
        //M
        else if (str.equals("M")) {
            playIds[0] = R.drawable.up_m_gif;
            playIds[1] = R.drawable.mm_gif;
        }
        //N
        else if (str.equals("N")) {
            playIds[0] = R.drawable.up_n_gif;
            playIds[1] = R.drawable.nn_gif;
        }
        //O
        else if (str.equals("O")) {
            playIds[0] = R.drawable.up_o_gif;
            playIds[1] = R.drawable.oo_gif;
        }
        //P
        else if (str.equals("P")) {
            playIds[0] = R.drawable.up_p_gif;
            playIds[1] = R.drawable.pp_gif;
        }
        //Q
        else if (str.equals("Q")) {
            playIds[0] = R.drawable.up_q_gif;
            playIds[1] = R.drawable.qq_gif;
        }
        //R
        else if (str.equals("R")) {
            playIds[0] = R.drawable.up_r_gif;
            playIds[1] = R.drawable.rr_gif;
        }
        //S
        else if (str.equals("S")) {
            playIds[0] = R.drawable.up_s_gif;
            playIds[1] = R.drawable.ss_gif;
        }
        //T
        else if (str.equals("T")) {
            playIds[0] = R.drawable.up_t_gif;
            playIds[1] = R.drawable.tt_gif;
        }
        //U
        else if (str.equals("U")) {
            playIds[0] = R.drawable.up_u_gif;
            playIds[1] = R.drawable.uu_gif;
        }
        //V
        else if (str.equals("V")) {
            playIds[0] = R.drawable.up_v_gif;
            playIds[1] = R.drawable.vv_gif;
        }
        //W
        else if (str.equals("W")) {
            playIds[0] = R.drawable.up_w_gif;
            playIds[1] = R.drawable.ww_gif;
        }
        //X
        else if (str.equals("X")) {
            playIds[0] = R.drawable.up_x_gif;
            playIds[1] = R.drawable.xx_gif;
        }
        //Y
        else if (str.equals("Y")) {
            playIds[0] = R.drawable.up_y_gif;
            playIds[1] = R.drawable.yy_gif;
        }
        //Z
        else if (str.equals("Z")) {
            playIds[0] = R.drawable.up_z_gif;
            playIds[1] = R.drawable.zz_gif;
        }
        // Index 0 feeds ivGifHead and index 1 feeds ivGifHead2 in doResult.
        return playIds;
    }

    //1 第一段音频（音标/word） 2 第二段音频（音标/例句）
    int play = 2;

    /**
     * Plays a clip from a URL or path without blocking. Preparation and both listeners run through
     * callbacks, and any setup error is only logged. The caller sets play before calling, because
     * both listeners read it.
     */
    private void playMp3(String path) {
        try {
            // Only one clip plays at a time. Starting a new one cuts off the clip before it.
            if (mPlayer != null) {
                mPlayer.release();
            }
            mPlayer = new MediaPlayer();
            mPlayer.reset();
            mPlayer.setDataSource(path);
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // If the activity is closing when preparation ends, the player is freed
                    // instead of started, so no sound plays after leaving.
                    if (!PhonicActivity.this.isFinishing()) {
                        mp.start();
                    } else {
                        mp.release();
                        return;
                    }
                    // On a card, the word clip (play 1) turns the word red, and the sentence clip
                    // starts the timed highlight using the clip length. Nothing is coloured on the
                    // intro.
                    if (index != -1) {
                        //如果不是音标，则word变红
                        if (play == 1) {
                            tvWorld.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            setTvWorldJzColor(mp.getDuration(), tvWorldJz);
                        }
                    }
                }
            });
            // On a card, finishing the word clip switches play to 2 and starts the sentence clip,
            // so each card plays word then sentence. On the intro, only the second clip's end
            // shows the arrows.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //控制显示隐藏上一页下一页
                    if (index == -1) {
                        if (play == 2) {
                            ivGoleft.setVisibility(View.VISIBLE);
                            ivGoright.setVisibility(View.VISIBLE);
                            // Here index is -1, so this test fails and the left arrow is hidden.
                            // Only the right arrow appears after the intro.
                            if (index != -1 && index != 0) {
                                ivGoleft.setVisibility(View.VISIBLE);
                            } else {
                                ivGoleft.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        tvWorld.setTextColor(getResources().getColor(R.color.black));
                        tvWorldJz.setTextColor(getResources().getColor(R.color.black));
                        if (play == 1) {
                            //将句子播放
                            play = 2;
                            playMp3(sentenceBean.getPhonicsex_senaudio());
                        } else {
                            // 播放完毕
                            if (index == sentenceBeenList.size() - 1) {
                                // Marks the end of reading when the last card's sentence finishes;
                                // getPoint measures time up to this point.
                                endTime = new Date();
                            }
                        }

                    }
                }
            });
            // Returns at once; playback starts in onPrepared.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ticks left in the current highlight run, one per word.
     */
    int textAllTime;
    /**
     * Milliseconds between highlight ticks: clip length divided by word count, with integer
     * division.
     */
    private int dange;
    /**
     * Position of the word shown red on the next render.
     */
    int redPosi;

    /**
     * Each tick redraws the sentence with the word at redPosi in red and the rest black, moves
     * redPosi on, and reposts itself. Example: 3 words and 3000 ms give dange 1000. Word 0 is red
     * at once, word 1 at 1 s, word 2 at 2 s, all black at 3 s, and the run stops at 4 s when
     * textAllTime is 0.
     */
    private Runnable mTimerTask = new Runnable() {
        @Override
        public void run() {
            if (textAllTime > 0) {
                textAllTime--;
                String text = "";
                for (int i = 0; i < split.length; i++) {
                    if (i == redPosi) {
                        text += ("<font color=\"#e93232\"> " + split[i] + " </font>");
                    } else {
                        text += ("<font color=\"#000000\"> " + split[i] + " </font> ");
                    }
                }
                redPosi++;
                tvWorldJz.setText(Html.fromHtml(text));
                mHandler.postDelayed(mTimerTask, dange);
            }
        }
    };

    /**
     * Starts the word-by-word highlight for the sentence currently shown in tv. It splits the
     * plain text on single spaces, paints word 0 red at once, and schedules mTimerTask. split
     * always has at least one element, so the division cannot be by zero.
     */
    private void setTvWorldJzColor(int time, TextView tv) {
        // Cancels the previous card's highlight run so two runs don't fight over the same view.
        mHandler.removeCallbacks(mTimerTask);
        split = tv.getText().toString().split(" ");
        textAllTime = split.length;
        dange = time / split.length;
        redPosi = 0;
        String text = "";
        for (int i = 0; i < split.length; i++) {
            if (i == redPosi) {
                text += ("<font color=\"#e93232\"> " + split[i] + " </font>");
            } else {
                text += ("<font color=\"#000000\"> " + split[i] + " </font> ");
            }
        }
        redPosi++;
        tv.setText(Html.fromHtml(text));
        mHandler.postDelayed(mTimerTask, dange);
    }

    /**
     * From postData; 1 means look mode, in which the session is scored "999" without saving a read
     * record. A reread also sets it to 1.
     */
    int islook;

    /**
     * Left and right move index, show the card body, refresh the image, word and sentence, and
     * start the word clip with play 1. The left arrow is hidden at index 0, which keeps a left
     * press from moving index below 0.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_goleft:
                //取需要显示的数据正常显示
                index--;
                // After the intro, the first right press takes index from -1 to 0. The card body
                // is shown from that point on.
                if (index > -1) {
                    rlBodyCenter.setVisibility(View.VISIBLE);
                }
                ivGoleft.setVisibility(View.VISIBLE);
                ivGoright.setVisibility(View.VISIBLE);
                if (index != -1 && index != 0) {
                    ivGoleft.setVisibility(View.VISIBLE);
                } else {
                    ivGoleft.setVisibility(View.GONE);
                }
                //更换图片
                sentenceBean = sentenceBeenList.get(index);
                // The word and sentence are set as plain text before playback, so
                // setTvWorldJzColor later splits the plain sentence.
                Glide.with(this).load(sentenceBean.getPhonicsex_image()).into(ivFace);
                tvWorld.setText(sentenceBean.getPhonicsex_word());
                tvWorldJz.setText(sentenceBean.getPhonicsex_sen());
                play = 1;
                playMp3(sentenceBean.getPhonicsex_wordaudio());
                break;
            case R.id.iv_goright:
                //取需要显示的数据正常显示
                if (index == sentenceBeenList.size() - 1) {
                    // On the last card, right does not advance; it ends the lesson and scores it.
                    getPoint();
                } else {
                    index++;
                    if (index > -1) {
                        rlBodyCenter.setVisibility(View.VISIBLE);
                    }
                    ivGoleft.setVisibility(View.VISIBLE);
                    ivGoright.setVisibility(View.VISIBLE);
                    if (index != -1 && index != 0) {
                        ivGoleft.setVisibility(View.VISIBLE);
                    } else {
                        ivGoleft.setVisibility(View.GONE);
                    }
                    //更换图片
                    sentenceBean = sentenceBeenList.get(index);
                    Glide.with(this).load(sentenceBean.getPhonicsex_image()).into(ivFace);
                    tvWorld.setText(sentenceBean.getPhonicsex_word());
                    tvWorldJz.setText(sentenceBean.getPhonicsex_sen());
                    play = 1;
                    playMp3(sentenceBean.getPhonicsex_wordaudio());
                }

                break;
        }
    }

    /**
     * Handle of the save-record request, cancelled in onDestroy.
     */
    private RequestHandle repuestSaveReadRecored;


    /**
     * Example: 95 seconds of reading passes the 30-second check and is rounded up to 2 minutes.
     * Under 30 seconds, Point becomes "0" and a toast is shown, but nothing is saved and the
     * screen stays.
     */
    private void getPoint() {
        if (islook == 1) {
            Point = "999";
            showResult();
        } else {
            //积分
            Date end = endTime != null ? endTime : new Date();
            // Difference in whole seconds. startTime is set by a successful lesson load, which
            // must come first.
            int time = (int) ((end.getTime() - startTime.getTime()) / 1000);
            if (time < miniTimeS) {
                Point = "0";
                Toast.makeText(PhonicActivity.this, "阅读太快了，认真阅读才给积分哦", Toast.LENGTH_SHORT).show();
            } else {
                int readTim = (int) (Math.ceil((double) time / 60));
                savaReadRecord(data_orgn_type, data_orgn_id, postData.getRsc_type(), postData.getRsc_id(), usr_id, readTim);
            }
        }

    }

    /**
     * On success, the reply text becomes Point, is posted to EventBus as an EventBusPostBean, and
     * showResult runs. Both failure overloads just close the dialog and show a toast, so the
     * learner can press right again to retry.
     */
    private void savaReadRecord(String data_orgn_type, String data_orgn_id, String rsc_type, String rsc_id, String usr_id, Integer readTim) {
        repuestSaveReadRecored = httpConnectUtils.saveReadRecored(this, data_orgn_type, data_orgn_id, rsc_type, rsc_id, usr_id, readTim, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LogUtils.e("repuestSaveReadRecored : " + responseString);
                uiUtils.closeProgressDialog(mDialog);
                Point = responseString;
                EventBusPostBean ebp = new EventBusPostBean(Point);
                EventBus.getDefault().post(ebp);
                showResult();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                uiUtils.closeProgressDialog(mDialog);
                Toast.makeText(PhonicActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                uiUtils.closeProgressDialog(mDialog);
                Toast.makeText(PhonicActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Guests get a login prompt; its first listener opens LoginActivity, and both listeners close
     * this screen. Otherwise the decoded reply decides whether to show the collected-word card or
     * the score flow.
     */
    private void showResult() {
        if (staticParms.ifGuest) {
            dialog = new WarningDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    startActivity(new Intent(PhonicActivity.this, LoginActivity.class));
                    finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                }
            }, "提示", "登录后有更多精彩内容哦!", "关闭", "登录");
            dialog.show();
        } else {
            if (isPunchClock) {
                setResult(122);
                finish();
            } else {
                try {
                    // Point is decoded from Base64 and then parsed as ReadBookResult JSON. Any
                    // failure is swallowed, leaving readResult as it was (null on first use),
                    // which leads to doResultPoints.
                    readResult = JsonUtils.objectFromJson(new String(Base64.decode(Point.getBytes(), Base64.DEFAULT)), ReadBookResult.class);
                } catch (Exception e) {
                }
                if (readResult != null) {
                    // A collected word shows the card with its word and image. In this branch
                    // doResultPoints is not called.
                    if (readResult.getIscollect() == 1) {
                        AnimationUtil.setViewVisibleGone(rlDlkp, 1, this);
                        tvWord.setText(readResult.getCollect().wc_word);
                        Glide.with(this).load(httpUrlsParms.RSC_URL + readResult.getCollect().wc_img).into(ivDlFace);
                    } else {
                        rlDlkp.setVisibility(View.GONE);
                        doResultPoints();
                    }
                } else {
                    doResultPoints();
                }
            }

        }
    }

    /**
     * Message 110 replays the letter intro; the reread path in showResultHandler sends it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 110:
                    doResult();
                    break;
            }
        }
    };
    /**
     * Decoded save-record reply; showResult sets it, and doResultPoints reads the score and
     * completion flags from it.
     */
    ReadBookResult readResult = null;

    /**
     * In look mode the score is "999". Otherwise it comes from readResult; a null readResult
     * throws, which is caught here and leaves points empty. If the stored read-last flag is set
     * and the reply marks the day finished, a survey due or the course finished, "doOver" and the
     * score are posted on EventBus and the screen closes. In every other case the result page
     * opens.
     */
    private void doResultPoints() {

        boolean ifShare = uiUtils.h5JudgeShare(data_type);
        boolean ifReread = uiUtils.h5JudgeReread(data_type);
        String points = "";

        if (islook == 1) {
            points = "999";
            showDialog = new Dialog_ShowResult(this, showResultHandler, "999", false, true, false);

        } else {
            try {
                String score = "" + readResult.getScore();
                showDialog = new Dialog_ShowResult(this, showResultHandler, score, ifShare, ifReread, true);
                points = score;
            } catch (Exception e) {
            }
        }
        //增加判断改课程是否已学完
        if (sharedPref.getPrefInstance().getIsReadLast()) {
            if (readResult != null) {
                if (readResult.getDay_finished() == 1) {
                    EventBusYuYinBean eb = new EventBusYuYinBean("doOver");
                    EventBus.getDefault().post(eb);
                    EventBusPostBean ebp = new EventBusPostBean(points + "");
                    EventBus.getDefault().post(ebp);
                    this.finish();
                } else if (readResult.getDay_show_survey() == 1) {
                    EventBusYuYinBean eb = new EventBusYuYinBean("doOver");
                    EventBus.getDefault().post(eb);
                    EventBusPostBean ebp = new EventBusPostBean(points + "");
                    EventBus.getDefault().post(ebp);
                    this.finish();
                } else if (readResult.getCourse_finished() == 1) {
                    EventBusYuYinBean eb = new EventBusYuYinBean("doOver");
                    EventBus.getDefault().post(eb);
                    EventBusPostBean ebp = new EventBusPostBean(points + "");
                    EventBus.getDefault().post(ebp);
                    this.finish();
                } else {
                    toResultPage(ifShare, ifReread, points + "");
                }
            } else {
                toResultPage(ifShare, ifReread, points + "");
            }
        } else {
            toResultPage(ifShare, ifReread, points + "");
        }
    }

    /**
     * Opens the result page with the share and reread options, the score text, the resource id and
     * the whole postData. putExtra for postData needs it to be Serializable or Parcelable.
     */
    private void toResultPage(boolean ifShare, boolean ifReread, String points) {
        Intent intent = new Intent(PhonicActivity.this, H5CourseShowResultActivity.class);
        intent.putExtra("ifShare", ifShare);
        intent.putExtra("ifReread", ifReread);
        intent.putExtra("points", points);
        intent.putExtra("book_id", postData.getRsc_id());
        intent.putExtra("H5PostData", postData);
        startActivity(intent);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * "nextOne" closes the screen. "chongdu" sends message 1002 to start a reread.
     */
    @Subscribe
    public void onMessage(EventBusYuYinBean event) {
        if (event != null) {
            if ("nextOne".equals(event.result)) {
                this.finish();
            }
            if ("chongdu".equals(event.result)) {
                showResultHandler.sendEmptyMessage(1002);
            }
        }
    }

    /**
     * 1001 closes the screen. 1002 rereads: look mode is set so the next finish skips saving,
     * index goes back to the intro, and message 110 replays it. Codes 2001 to 2003 only record
     * which share platform was chosen.
     */
    private Handler showResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    PhonicActivity.this.finish();
                    break;
                case 1002://重读
                    LogUtils.e("重读");
                    islook = 1;
                    index = -1;
                    handler.sendEmptyMessage(110);
                    break;
                case 2001:
                    shareType = QQ.NAME;
                    break;
                case 2002://wechat
                    shareType = Wechat.NAME;
                    break;
                case 2003:
                    shareType = WechatMoments.NAME;
                    break;
            }

        }
    };

    /**
     * Codes from the login/share event: "1003" closes the screen, and "1004" to "1006" pick a
     * share platform and open sharing. A null code throws NullPointerException.
     */
    @Subscribe
    public void onMessage(WeiXinLogin event) {
        if (event != null) {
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

    /**
     * Builds the share link and opens the share sheet for the platform chosen in shareType.
     * Example: data_type "3" and user "amy" encode "rsc_type=3&username=amy" as the actiondatas
     * value. NO_WRAP keeps the Base64 free of line breaks inside the query string.
     */
    private void showShare() {
        share_Type = data_type;
        String name = sharedPref.getPrefInstance().getUsrName();
        // A null or empty user name falls back to the user id in the link.
        if (name == null || "".equals(name)) {
            name = sharedPref.getPrefInstance().getUsrId();
        }
        url = "https://app.kids-books.example/mobileh5/SHARE/shareReadV2CN.html?actiondatas="
                + Base64.encodeToString(("rsc_type=" + share_Type + "&username=" + name).getBytes(), Base64.NO_WRAP);
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 指定分享平台
        oks.setPlatform(shareType);

        // title标题
        oks.setTitle(getResources().getString(R.string.app_name));
        // titleUrl 标题跳转链接
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText("一起来RAZ中国学习英语吧！");
        // 分享图片

        shareLogo = httpUrlsParms.SHARE_LOGOURL + "img/ico_razcn.png";
        // The logo set in initData is replaced by a fixed share image just before sharing.
        oks.setImageUrl(shareLogo);
        oks.setUrl(url);
        oks.setSiteUrl("www.kids-books.example");
        // 启动分享GUI
        oks.show(this);
    }
}

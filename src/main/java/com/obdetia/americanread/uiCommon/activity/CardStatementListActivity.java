/*
 * Shows a grid of word cards taken from one of four lists in the launching intent. Four tab images
 * switch between the lists. A tapped card opens an enlarged detail view with its picture, word and
 * audio. The adapter posts messages to handler: what 101 toggles the card's saved state through
 * clickSC, and any other value opens the detail view through fadeXY2, which animates in and then
 * plays the audio. clickSC calls the delete or the save endpoint depending on isSc, and flips the
 * flag on success. playMp3 replaces any previous MediaPlayer and starts playback once it is
 * prepared. onDestroy cancels the last request and frees the player.
 */
package com.obdetia.americanread.uiCommon.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.RequestHandle;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.ShankaBean;
import com.obdetia.americanread.model.bean.ShankaStatementBean;
import com.obdetia.americanread.model.bean.WordCardBean;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;
import com.obdetia.americanread.uiCommon.adapter.CardAdapter;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardStatementListActivity extends BaseActivity {

    /**
     * Runs mTimerTask. It is separate from handler, which receives the adapter's messages.
     */
    private Handler mHandler;
    private MediaPlayer mPlayer;
    ShankaBean bean;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.card_yzw)
    ImageView cardYzw;
    @BindView(R.id.card_wzw)
    ImageView cardWzw;
    @BindView(R.id.card_fybz)
    ImageView cardFybz;
    @BindView(R.id.card_fybuz)
    ImageView cardFybuz;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_qh)
    LinearLayout llQh;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.iv_sc)
    ImageView ivSc;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.rl_count)
    CardView rlCount;
    @BindView(R.id.rl_card_count)
    RelativeLayout rlCardCount;


    /**
     * Screen scaling factor from uiUtils. Every size in setHW is a design value multiplied by it.
     */
    private float scaling;
    private RequestHandle requestData;
    private String usr_id;
    /**
     * Reused for every clickSC request. usr_id and wc_id are overwritten each time.
     */
    private HashMap<String, String> params = new HashMap<>();
    CardAdapter adapter;

    /**
     * Saved cards from the ShankaBean extra. clickSC removes entries from it when a card is
     * unsaved.
     */
    private List<WordCardBean> cltUsrList;


    private String STATEMENT = "STATEMENT";

    ShankaStatementBean statementBean;
    /**
     * The list currently shown in the grid, picked from statementBean by index.
     */
    private List<WordCardBean> shaiXuanList;

    /**
     * Countdown in seconds, decremented by mTimerTask. onPrepared starts playback only while it is
     * above zero.
     */
    int recordAllTime;
    /**
     * Selected tab, 0 to 3. It comes from the intent extra "index" (default 0) and then from tab
     * clicks.
     */
    int index;
    /**
     * msg.obj is always cast to WordCardBean and stored as item before the branch, so both paths
     * act on the card the adapter sent.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            item = (WordCardBean) msg.obj;
            if (msg.what == 101) {
                clickSC(item);
            } else {
                rlCardCount.setVisibility(View.VISIBLE);
                fadeXY2();
            }


        }
    };

    /**
     * Card shown in the detail view. The iv_sc and rl_count clicks and the end of the opening
     * animation all read it.
     */
    WordCardBean item;
    boolean isStartPlay, isplaying;

    @Override
    protected int setChildView() {
        return R.layout.activity_card_statement;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come before setHW, which sizes the bound views.
        ButterKnife.bind(this);
        usr_id = sharedPref.getPrefInstance().getUsrId();
        scaling = uiUtils.getScalingX(this);
        mHandler = new Handler();
        // statementBean must be present, because changeIndex reads its lists without a null check
        // for index 0 to 3.
        statementBean = (ShankaStatementBean) getIntent().getSerializableExtra(STATEMENT);
        bean = (ShankaBean) getIntent().getSerializableExtra("ShankaBean");
        index = getIntent().getIntExtra("index", 0);
        setHW();
    }

    private void setHW() {
        // The adapter receives the activity's handler, which is how grid taps come back to this
        // class.
        adapter = new CardAdapter(this, scaling, handler);
        gridView.setAdapter(adapter);

        // Example: with scaling 0.5 the tab strip becomes 130 px tall, and each tab image becomes
        // 125 by 44 px.
        uiUtils.setViewHeight(llQh, (int) (260 * scaling));
        uiUtils.setViewHeight(cardYzw, (int) (88 * scaling));
        uiUtils.setViewWidth(cardYzw, (int) (250 * scaling));
        uiUtils.setViewHeight(cardWzw, (int) (88 * scaling));
        uiUtils.setViewWidth(cardWzw, (int) (250 * scaling));
        uiUtils.setViewHeight(cardFybz, (int) (88 * scaling));
        uiUtils.setViewWidth(cardFybz, (int) (250 * scaling));
        uiUtils.setViewHeight(cardFybuz, (int) (88 * scaling));
        uiUtils.setViewWidth(cardFybuz, (int) (250 * scaling));
        uiUtils.setViewLayoutMargin(gridView, 0, (int) (28 * scaling), 0, 0);

        // The picture area keeps its 465:780 width-to-height ratio at any scaling.
        uiUtils.setViewHeight(ivFace, (int) (780 * scaling));
        uiUtils.setViewWidth(ivFace, (int) (465 * scaling));

        uiUtils.setViewHeight(rlCount, (int) (550 * scaling));
        uiUtils.setViewWidth(rlCount, (int) (340 * scaling));

        uiUtils.setViewLayoutMargin(tvWord, 0, 0, 0
                , (int) (35 * scaling));

        uiUtils.setViewHeight(ivSc, (int) (88 * scaling));
        uiUtils.setViewWidth(ivSc, (int) (88 * scaling));


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the grid is reloaded for the current index each time the
        // activity returns to the front.
        changeIndex();
    }

    /**
     * Marks exactly one tab image as selected and takes the matching list from statementBean. An
     * index outside 0 to 3 keeps the previous list and tab state.
     */
    private void changeIndex() {
        if (index == 0) {
            cardFybuz.setSelected(false);
            cardYzw.setSelected(true);
            cardWzw.setSelected(false);
            cardFybz.setSelected(false);
            shaiXuanList = statementBean.getWordCardStyList();
        } else if (index == 1) {
            cardFybuz.setSelected(false);
            cardWzw.setSelected(true);
            cardFybz.setSelected(false);
            cardYzw.setSelected(false);
            shaiXuanList = statementBean.getWordCardUnStyList();
        } else if (index == 2) {
            cardFybuz.setSelected(false);
            cardFybz.setSelected(true);
            cardWzw.setSelected(false);
            cardYzw.setSelected(false);
            shaiXuanList = statementBean.getWordCardAudRtList();
        } else if (index == 3) {
            cardFybuz.setSelected(true);
            cardFybz.setSelected(false);
            cardWzw.setSelected(false);
            cardYzw.setSelected(false);
            shaiXuanList = statementBean.getWordCardAudErList();
        }

        // cltUsrList is replaced only when a ShankaBean was passed; otherwise it keeps its earlier
        // value.
        if (bean != null) {
            cltUsrList = bean.cltUsrList;
        }

        if (cltUsrList != null) {

            // Compares every shown card with every saved card by wc_id. For 20 shown and 5 saved
            // cards that is 100 comparisons. Each saved entry is flagged, matching shown cards are
            // flagged, and flags already true are not cleared here.
            for (WordCardBean shaiXuan : shaiXuanList) {
                for (WordCardBean cltUsr : cltUsrList) {
                    cltUsr.isSc = true;
                    if (shaiXuan.wc_id.equals(cltUsr.wc_id)) {
                        shaiXuan.isSc = true;
                    }
                }
            }

        }

        adapter.setDatas(shaiXuanList);

    }

    @OnClick({R.id.iv_back, R.id.card_yzw, R.id.card_wzw
            , R.id.card_fybz, R.id.card_fybuz, R.id.iv_sc
            ,R.id.rl_count,R.id.rl_card_count})
    public void clickView(View v) {
        // One handler serves all the bound views, chosen by view id.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            // Each tab sets index and reloads the grid through changeIndex.
            case R.id.card_yzw:
                index = 0;
                changeIndex();
                break;
            case R.id.card_wzw:
                index = 1;
                changeIndex();
                break;
            case R.id.card_fybz:
                index = 2;
                changeIndex();
                break;
            case R.id.card_fybuz:
                index = 3;
                changeIndex();
                break;
            // Toggles the saved state of the card currently in the detail view.
            case R.id.iv_sc:
                clickSC(item);
                break;
            // Tapping the backdrop closes the detail view with the reverse animation.
            case R.id.rl_card_count:
                fadeXY3();
                break;
            case R.id.rl_count:
                // Ignored while isplaying is true. It is set when playback starts and cleared
                // on completion.
                if (!isplaying )
                playMp3(httpUrlsParms.RSC_URL + item.wc_audio);
                break;
        }
    }




    /**
     * Fills the detail view from item. Over 600 ms it grows rlCount from 0.4 to 2.8 scale and
     * fades rlCardCount in. The audio starts only when the fade ends.
     */
    public void fadeXY2() {
        // The save icon reflects item.isSc at the moment the view opens.
        if (item.isSc) {
            ivSc.setImageResource(R.drawable.ic_dasc);
        } else {
            ivSc.setImageResource(R.drawable.ic_dasc_false);
        }
        tvWord.setText(item.wc_word);
        try {
            // Names ending in "gif" load as animated GIFs, and anything else loads as a still
            // image; both cache the source on disk. Any exception here, such as a null wc_img, is
            // swallowed, so the animation still runs.
            if (item.wc_img.endsWith("gif")) {
                Glide.with(this).load(httpUrlsParms.RSC_URL + item.wc_img).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivFace);

            } else {
                Glide.with(this).load(httpUrlsParms.RSC_URL + item.wc_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivFace);
            }
        } catch (Exception e) {

        }
        ObjectAnimator cxAnim1 = ObjectAnimator
                .ofFloat(rlCount, "scaleX", 0.4f, 2.8f);
        ObjectAnimator cyAnim1 = ObjectAnimator
                .ofFloat(rlCount, "scaleY", 0.4f, 2.8f);
        ObjectAnimator cyAnim2 = ObjectAnimator
                .ofFloat(rlCardCount, "alpha", 0f, 1f);
        //动画执行123
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(cxAnim1).with(cyAnim1).with(cyAnim2);

        //动画时间
        animSet.setDuration(600);

        //动画开始执行
        animSet.start();
        // The listener is on the alpha animator. All three animators run together for the same 600
        // ms, so its end marks the end of the opening.
        cyAnim2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {


            }

            @Override
            public void onAnimationEnd(Animator animation) {

                playMp3(httpUrlsParms.RSC_URL + item.wc_audio);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


    }


    /**
     * Reverses fadeXY2: shrinks rlCount from 2.8 to 0.4 and fades rlCardCount out over 600 ms. It
     * then sets rlCardCount to GONE, so it no longer takes part in layout or touches.
     */
    public void fadeXY3() {
        if (rlCardCount == null) {
            return;
        }
        ObjectAnimator cxAnim1 = ObjectAnimator
                .ofFloat(rlCount, "scaleX", 2.8f, 0.4f);
        ObjectAnimator cyAnim1 = ObjectAnimator
                .ofFloat(rlCount, "scaleY", 2.8f, 0.4f);
        ObjectAnimator cyAnim2 = ObjectAnimator
                .ofFloat(rlCardCount, "alpha", 1f, 0f);
        //动画执行123
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(cxAnim1).with(cyAnim1).with(cyAnim2);

        //动画时间
        animSet.setDuration(600);

        //动画开始执行
        animSet.start();
        cyAnim2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {


            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rlCardCount.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


    }

    /**
     * Sends the request to the delete endpoint when the card is already saved, and to the save
     * endpoint otherwise. wcId.isSc flips only after the server returns resultCode 0, so a failed
     * call leaves the icon and the grid unchanged.
     */
    public void clickSC(final WordCardBean wcId) {
        params.put("usr_id", usr_id);
        params.put("wc_id", wcId.wc_id);
        String url;
        if (wcId.isSc) {
            url = httpUrlsParms.deleteUserWordCard;
        } else {
            url = httpUrlsParms.saveUserWordCard;
        }

        // The handle is kept so onDestroy can cancel it. Each new call overwrites it, so only the
        // latest request is cancelled.
        requestData = httpConnectUtils.requestData(this, params, url,
                new NewJsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject err, JSONObject msg) {
                        try {

                            int resultCode = msg.getInt("resultCode");
                            if (resultCode == 0) {
                                // The toast is chosen before the flag flips, so it reflects the
                                // action just completed.
                                if (wcId.isSc) {
                                    Toast.makeText(CardStatementListActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(CardStatementListActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                                }
                                if (wcId.isSc) {
                                    wcId.isSc = false;
                                    if (cltUsrList != null) {
                                        // Walking backwards lets remove(i) drop every matching
                                        // entry without skipping the element that shifts into slot
                                        // i.
                                        for (int i = cltUsrList.size() - 1; i >= 0; i--) {
                                            if (wcId.wc_id.equals(cltUsrList.get(i).wc_id)) {
                                                cltUsrList.remove(i);
                                            }
                                        }
                                    }
                                } else {
                                    wcId.isSc = true;
                                }
                                // The icon follows item, the card in the detail view, which can
                                // differ from wcId when the toggle came from the grid.
                                if (item.isSc) {
                                    ivSc.setImageResource(R.drawable.ic_dasc);
                                } else {
                                    ivSc.setImageResource(R.drawable.ic_dasc_false);
                                }
                                // Redraws the grid so its save markers match the new flags.
                                adapter.notifyDataSetChanged();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNewFailure(int statusCode,
                                             Header[] headers, JSONObject err, JSONArray errArray,
                                             String errMsg, Throwable throwable) {
                        super.onNewFailure(statusCode, headers, err,
                                errArray, errMsg, throwable);

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestData != null) {
            // Passing true allows an in-flight request to be interrupted.
            requestData.cancel(true);
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Releases any previous player first, so only one clip plays at a time. A new player loads the
     * path asynchronously. onPrepared starts it only if the activity is not finishing and the
     * countdown has not reached zero, which limits how long a slow load can take to start. Errors
     * such as a bad path are printed, and the clip is skipped.
     */
    public void playMp3(String path) {

        isStartPlay = false;
        if (mPlayer != null) {
            mPlayer.release();
            isplaying = false;
        }
        try {
            mPlayer = new MediaPlayer();
            mPlayer.reset();
            mPlayer.setDataSource(path);
            // Example: starting from 5, mTimerTask brings the count to 4 after 1 s and to 0 after
            // 5 s, so preparation must finish within about five seconds.
            recordAllTime = 5;
            // Removing the pending task first stops a replay from running two countdowns at once.
            mHandler.removeCallbacks(mTimerTask);
            mHandler.postDelayed(mTimerTask, 1000);
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    // If the activity is finishing, the prepared player is released instead of
                    // started.
                    if (!CardStatementListActivity.this.isFinishing()) {
                        if (recordAllTime > 0) {
                            isStartPlay = true;
                            isplaying = true;
                            mPlayer.start();
                        }
                    } else {
                        mPlayer.release();
                    }
                }
            });


            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Clearing the flag lets a tap on rl_count replay the clip.
                    isplaying = false;
                }
            });

            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decrements recordAllTime once a second and stops rescheduling when it reaches zero. playMp3
     * resets the count to 5 before each clip.
     */
    private Runnable mTimerTask = new Runnable() {
        @Override
        public void run() {
            recordAllTime--;
            if (recordAllTime == 0) {
                return;
            }
            mHandler.postDelayed(mTimerTask, 1000);
        }
    };
}

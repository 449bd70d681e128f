/*
 * Shows the result of an exercise in a full-screen, non-cancelable dialog. It shows the gold score
 * unless the score is missing or a sentinel, the correct-rate percentage, and an optional
 * horizontal list of items. A bottom area can also show text and play audio, both taken from
 * shared preferences. The constructor sets the content view, binds views with ButterKnife, then
 * runs initHW, initData and initAdapter in that order, because each needs the bound views. Buttons
 * send message codes to the caller's Handler without dismissing. The two bottom choices post
 * EventBus events and finish the hosting Activity. The audio player is released on dismiss, on
 * completion, on failure and on those two choices.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.h5Web.Exercise.ExerciseMainTtitleAdapter;
import com.obdetia.americanread.model.bean.EventBusYuYinBean;
import com.obdetia.americanread.model.bean.GetExercisesBean_item;
import com.obdetia.americanread.model.bean.WeiXinLogin;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
在 展示练习结果的弹窗
 */
public class Dialog_ShowExerciseResult extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {
    /**
     * These fields are filled by ButterKnife.bind(this) in the constructor, and are null before
     * that call.
     */
    @BindView(R.id.rlyRedRstScore)
    RelativeLayout rlyRedRstScore;
    @BindView(R.id.llyTitle)
    LinearLayout llyTitle;
    @BindView(R.id.rlyCurrentRate)
    RelativeLayout rlyCurrentRate;
    @BindView(R.id.fvRedRstBack)
    SimpleDraweeView fvRedRstBack;
    @BindView(R.id.fvRedRstShare)
    SimpleDraweeView fvRedRstShare;
    @BindView(R.id.tvRedRstNote)
    TextView tvRedRstNote;
    @BindView(R.id.tvRedRstGold)
    TextView tvRedRstGold;
    @BindView(R.id.tvRedRstAdd)
    TextView tvRedRstAdd;
    @BindView(R.id.tvCurrectRate)
    TextView tvCurrectRate;
    @BindView(R.id.tvCurrectWarn)
    TextView tvCurrectWarn;
    @BindView(R.id.rlyRedRstLight)
    RelativeLayout rlyRedRstLight;
    @BindView(R.id.fvRedRstGold)
    SimpleDraweeView fvRedRstGold;
    @BindView(R.id.rlyShare)
    RelativeLayout rlyShare;
    @BindView(R.id.llyShare)
    LinearLayout llyShare;
    @BindView(R.id.fvWeixin)
    SimpleDraweeView fvWeixin;
    @BindView(R.id.fvWechat)
    SimpleDraweeView fvWechat;
    @BindView(R.id.fvQQ)
    SimpleDraweeView fvQQ;
    @BindView(R.id.rcyViewHeader)
    RecyclerView rcyViewHeader;
    @BindView(R.id.btDone)
    Button btDone;

    @BindView(R.id.rl_xt)
    RelativeLayout rlXt;
    @BindView(R.id.ll_bottom)
    RelativeLayout llBottom;
    @BindView(R.id.iv_kaka)
    ImageView ivKaka;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    @BindView(R.id.faceView_xt)
    SimpleDraweeView faceViewXt;
    @BindView(R.id.faceView_close)
    SimpleDraweeView faceViewClose;

    /**
     * Makes initData start the audio at most once per dialog instance.
     */
    private boolean filst = true;
    private Context context;
    private Handler handler;
    private String score;
    /**
     * Shown with a suffix; 80 becomes "80 %".
     */
    private int currectRate;
    private List<GetExercisesBean_item> titleList;
    /**
     * When it equals 1, initHW hides the note, the score panel and the share button.
     */
    private int islook;
    private ExerciseMainTtitleAdapter titleAdapter;
    private String usr_id;
    private MediaPlayer mPlayer;
    /**
     * Set true once the player is prepared and false when playback completes.
     */
    private boolean playIng;
    /**
     * Read from preferences in initHW; true shows the close choice, false shows the next choice.
     */
    private boolean isLast;


    private float scaling;
    private int screenWidth;

    public Dialog_ShowExerciseResult(Context context, Handler handler, String score, int currectRate, List<GetExercisesBean_item> titleList, int islook) {
        super(context, R.style.customDialog);
        this.context = context;
        this.handler = handler;
        this.score = score;
        this.currectRate = currectRate;
        this.titleList = titleList;
        this.islook = islook;
        usr_id = sharedPref.getPrefInstance().getUsrId();

        scaling = uiUtils.getScaling(context);
        screenWidth = uiUtils.getScreenWidth(context);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_show_ebook_exercise_result, null);

        // The content view must be set before ButterKnife.bind, which looks up the annotated views
        // in it. The init methods must follow bind because they use those fields.
        setCancelable(false);
        setOnDismissListener(this);
        setContentView(view);

        ButterKnife.bind(this);
        initHW();
        initData();
        initAdapter();
    }

    /**
     * Chooses between the rlClose and rlXt bottom choices, scales sizes and text, wires click
     * listeners and applies the islook rule.
     */
    private void initHW() {
        isLast = sharedPref.getPrefInstance().getIsReadLast2();
        if (isLast) {
            rlClose.setVisibility(View.VISIBLE);
            rlXt.setVisibility(View.GONE);
        } else {
            rlClose.setVisibility(View.GONE);
            rlXt.setVisibility(View.VISIBLE);
        }

        uiUtils.setViewHeight(llyTitle, (int) (114 * scaling));
        uiUtils.setViewWidth(btDone, (int) (140 * scaling));
        uiUtils.setViewHeight(btDone, (int) (88 * scaling));

        uiUtils.setViewHeight(fvRedRstBack, (int) (108 * scaling));
        uiUtils.setViewWidth(fvRedRstShare, (int) (146 * scaling));
        uiUtils.setViewHeight(fvRedRstShare, (int) (118 * scaling));
        uiUtils.setViewLayoutMargin(fvRedRstShare, 0, 0, (int) (40 * scaling), (int) (40 * scaling));

        // COMPLEX_UNIT_PX uses the value as raw pixels, so with scaling 0.5 the note text is
        // (int)(31.0) = 31 px.
        tvRedRstNote.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (62 * scaling));
        uiUtils.setViewHeight(tvRedRstGold, (int) (445 * scaling));
        tvRedRstGold.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (104 * scaling));
        tvCurrectRate.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (104 * scaling));
        tvCurrectWarn.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (52 * scaling));

        uiUtils.setViewWidth(rlyRedRstLight, (int) (445 * scaling));
        uiUtils.setViewHeight(rlyRedRstLight, (int) (445 * scaling));
        uiUtils.setViewWidth(fvRedRstGold, (int) (142 * scaling));
        uiUtils.setViewHeight(fvRedRstGold, (int) (135 * scaling));
        tvRedRstAdd.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (104 * scaling));

        uiUtils.setViewWidth(llyShare, (int) (500 * scaling));
        uiUtils.setViewHeight(llyShare, (int) (170 * scaling));
        uiUtils.setViewLayoutMargin(llyShare, 0, 0, (int) (20 * scaling), (int) (165 * scaling));

        uiUtils.setViewWidth(fvWeixin, (int) (122 * scaling));
        uiUtils.setViewHeight(fvWeixin, (int) (140 * scaling));
        uiUtils.setViewWidth(fvWechat, (int) (122 * scaling));
        uiUtils.setViewHeight(fvWechat, (int) (140 * scaling));
        uiUtils.setViewWidth(fvQQ, (int) (122 * scaling));
        uiUtils.setViewHeight(fvQQ, (int) (140 * scaling));

        uiUtils.setViewLayoutMargin(rlyCurrentRate, (int) (230 * scaling), 0, (int) (230 * scaling), 0);

        // rlyShare gets a listener too, so tapping the share overlay hides it again; see onClick.
        fvRedRstBack.setOnClickListener(this);
        fvRedRstShare.setOnClickListener(this);
        fvWeixin.setOnClickListener(this);
        fvWechat.setOnClickListener(this);
        fvQQ.setOnClickListener(this);
        rlyShare.setOnClickListener(this);
        btDone.setOnClickListener(this);

        // This runs before initData, which can also hide rlyRedRstScore; hiding it twice has no
        // extra effect.
        if (islook == 1) {
            tvRedRstNote.setVisibility(View.INVISIBLE);
            rlyRedRstScore.setVisibility(View.GONE);
            fvRedRstShare.setVisibility(View.GONE);
        }
    }

    /**
     * A score of null, "", "999" or "0" hides the score panel; any other value, such as "15", is
     * written into tvRedRstGold. tvRedRstNote ends up INVISIBLE in every branch.
     */
    private void initData() {
        if (score != null) {
            if (!"".equals(score) && !"999".equals(score) && !"0".equals(score)) {
                tvRedRstNote.setVisibility(View.INVISIBLE);
                tvRedRstGold.setText(score);
            } else {
                tvRedRstNote.setVisibility(View.INVISIBLE);
                rlyRedRstScore.setVisibility(View.GONE);
            }
        } else {
            tvRedRstNote.setVisibility(View.INVISIBLE);
            rlyRedRstScore.setVisibility(View.GONE);
        }
        tvCurrectRate.setText(currectRate + " %");


        String audio = sharedPref.getPrefInstance().getCourseReadKaka_audio();
        String text = sharedPref.getPrefInstance().getCourseReadKaka_Word();
        // If the preference flag is true, the bottom area is hidden regardless of the audio.
        // Otherwise an empty audio path hides it, and any other path shows the text and plays
        // RSC_URL + path.
        boolean lesson = sharedPref.getPrefInstance().getNewPhonicCourseItem();
        if (lesson) {
            //英音字母课不显示kaka
            llBottom.setVisibility(View.GONE);
        } else {
            if ("".equals(audio)) {
                llBottom.setVisibility(View.GONE);
            } else {
                llBottom.setVisibility(View.VISIBLE);
                tvResult.setText(text);
                // filst is cleared before playback starts, so a later call to initData will not
                // start a second player.
                if (filst) {
                    filst = false;
                    String temp = httpUrlsParms.RSC_URL + audio;
                    playMp3(temp);
                }
            }
        }
    }

    /**
     * When the list is null or empty, the RecyclerView gets no layout manager or adapter and shows
     * nothing.
     */
    private void initAdapter() {
        if (titleList != null && titleList.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            titleAdapter = new ExerciseMainTtitleAdapter(context);
            rcyViewHeader.setLayoutManager(layoutManager);
            rcyViewHeader.setAdapter(titleAdapter);
            titleAdapter.setDatas(titleList);
            titleAdapter.setIfResult(true, true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * No branch dismisses the dialog, so closing it is left to the Handler's owner. Back sends
     * 1001 and Done sends 1002. fvQQ sends 2001, fvWeixin sends 2002 and fvWechat sends 2003. The
     * share button only shows the rlyShare overlay, and tapping the overlay hides it.
     */
    @Override
    public void onClick(View view) {
        if (view == fvRedRstBack) {
            handler.sendEmptyMessage(1001);
        } else if (view == fvRedRstShare) {
            LogUtils.e("SHARE");
            rlyShare.setVisibility(View.VISIBLE);

        } else if (view == fvQQ) {
            handler.sendEmptyMessage(2001);
        } else if (view == fvWeixin) {
            handler.sendEmptyMessage(2002);
        } else if (view == fvWechat) {
            handler.sendEmptyMessage(2003);
        } else if (view == rlyShare) {
            rlyShare.setVisibility(View.GONE);

        } else if (view == btDone) {
            handler.sendEmptyMessage(1002);
        }
    }


    /**
     * Releasing here stops any audio still playing when the dialog closes by any path.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        LogUtils.e("onDismiss");
        releasePlayer();
    }

    /**
     * After the dialog is shown, its window is stretched to match the parent in both directions,
     * anchored at the bottom, and the decor padding is cleared so the layout reaches the edges.
     */
    @Override
    public void show() {
        super.show();

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);

    }


    /**
     * Prepares asynchronously so the UI thread is not blocked. When ready, playback starts only if
     * the Activity is not finishing; otherwise the player is released. An exception during setup
     * releases the player at once.
     */
    private void playMp3(String audioAddress) {
        try {
            mPlayer = new MediaPlayer();
            mPlayer.reset();
            mPlayer.setDataSource(audioAddress);
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Casts context to Activity, so the dialog must be built with an Activity
                    // context or this throws a ClassCastException.
                    if (!((Activity) context).isFinishing()) {
                        mPlayer.start();
                    } else {
                        mPlayer.release();
                    }
                    playIng = true;
                }
            });
            // prepareAsync returns at once; the completion listener is set right after, before
            // playback can begin.
            mPlayer.prepareAsync();
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playIng = false;
                    releasePlayer();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            releasePlayer();
        }
    }

    /**
     * The null check and the reset to null make repeated calls harmless, since dismiss,
     * completion, failure and clickView can all reach this.
     */
    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Bound by ButterKnife to the two bottom choices and releases audio first. rl_xt posts
     * EventBusYuYinBean("nextOne"), and rl_close posts a WeiXinLogin whose code is "1003". Either
     * choice then finishes the hosting Activity instead of dismissing the dialog directly.
     */
    @OnClick({R.id.rl_xt, R.id.rl_close})
    public void clickView(View v) {
        releasePlayer();
        switch (v.getId()) {
            case R.id.rl_xt:
                EventBusYuYinBean yuYinBean = new EventBusYuYinBean("nextOne");
                EventBus.getDefault().post(yuYinBean);
                ((Activity) context).finish();
                break;


            case R.id.rl_close:
                WeiXinLogin weiXinLogin = new WeiXinLogin();
                weiXinLogin.code = "1003";
                EventBus.getDefault().post(weiXinLogin);
                ((Activity) context).finish();
                break;
        }
    }
}

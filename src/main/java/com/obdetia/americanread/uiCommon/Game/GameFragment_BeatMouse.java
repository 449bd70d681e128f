/*
 * Runs a whack-a-mole quiz page by page: each page shows a prompt image with four word-bearing
 * moles, and the player must hit the mole whose letter A to D matches the page's answer. A
 * java.util.Timer repeatedly pops up a random subset of the four moles on the UI thread. A tap
 * stops the timer, plays a hand swing, then judges the hit. A wrong hit retracts the moles and
 * restarts the timer on the same page. A right hit flies a highlight image to the screen centre
 * and then moves to the next page or, after the last page, hands the results to the presenter. The
 * clickIng and audioInit flags and the shared animator fields tie these callbacks together, and
 * builder must supply the presenter before the view is resumed.
 */
package com.obdetia.americanread.uiCommon.Game;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.GetGameBeatmouseBean;
import com.obdetia.americanread.model.bean.GetGameBeatmouseBean_Item;
import com.obdetia.americanread.uiCommon.ui.AutoFitTextView;
import com.obdetia.americanread.uiCommon.ui.Dialog_Game_BeatMouse_Start;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 打地鼠
 */
public class GameFragment_BeatMouse extends Fragment implements View.OnClickListener {

    /**
     * ButterKnife binds these in onCreateView and releases them in onDestroyView; each of the four
     * slots has a tappable button, a container that slides vertically, a word label and a
     * wrong-answer icon, numbered 1 to 4 to match answers A to D.
     */
    @BindView(R.id.rlyPageNum)
    LinearLayout rlyPageNum;
    @BindView(R.id.rlyTitle)
    RelativeLayout rlyTitle;
    @BindView(R.id.tvNowPage)
    TextView tvNowPage;
    @BindView(R.id.tvAllPage)
    TextView tvAllPage;
    @BindView(R.id.fvImg)
    SimpleDraweeView fvImg;
    @BindView(R.id.fvAudio)
    SimpleDraweeView fvAudio;
    @BindView(R.id.llyMouseMain)
    LinearLayout llyMouseMain;
    @BindView(R.id.btMouse1)
    Button btMouse1;
    @BindView(R.id.rlyMouse1)
    RelativeLayout rlyMouse1;
    @BindView(R.id.tvWord1)
    AutoFitTextView tvWord1;
    @BindView(R.id.fvWrong1)
    SimpleDraweeView fvWrong1;
    @BindView(R.id.btMouse2)
    Button btMouse2;
    @BindView(R.id.rlyMouse2)
    RelativeLayout rlyMouse2;
    @BindView(R.id.tvWord2)
    AutoFitTextView tvWord2;
    @BindView(R.id.fvWrong2)
    SimpleDraweeView fvWrong2;
    @BindView(R.id.btMouse3)
    Button btMouse3;
    @BindView(R.id.rlyMouse3)
    RelativeLayout rlyMouse3;
    @BindView(R.id.tvWord3)
    AutoFitTextView tvWord3;
    @BindView(R.id.fvWrong3)
    SimpleDraweeView fvWrong3;
    @BindView(R.id.btMouse4)
    Button btMouse4;
    @BindView(R.id.rlyMouse4)
    RelativeLayout rlyMouse4;
    @BindView(R.id.tvWord4)
    AutoFitTextView tvWord4;
    @BindView(R.id.fvWrong4)
    SimpleDraweeView fvWrong4;
    @BindView(R.id.fvBack)
    SimpleDraweeView fvBack;
    @BindView(R.id.fvDragBg)
    SimpleDraweeView fvDragBg;
    @BindView(R.id.fvClick)
    SimpleDraweeView fvClick;
    @BindView(R.id.fvClickRight)
    SimpleDraweeView fvClickRight;
    @BindView(R.id.rlyClickRight)
    RelativeLayout rlyClickRight;
    @BindView(R.id.rlyClikable)
    RelativeLayout rlyClikable;


    /**
     * Returned by ButterKnife.bind and released in onDestroyView before the animators are torn
     * down.
     */
    private Unbinder unbinder;
    /**
     * Scale factors read from stored preferences; every design-pixel size in initView is
     * multiplied by one of them, mostly scalingY, so the layout keeps its proportions across
     * screens.
     */
    private float scalingX, scalingY;
    /**
     * Zero-based index into beatBean's item list; shown to the player as nowPage + 1 and advanced
     * only by AutoNextPage.
     */
    private int nowPage = 0;
    /**
     * Screen size in pixels, used to aim the correct-answer image at the centre of the screen.
     */
    private int screenWidth, screenHeight;
    private GameContract.Presenter itemPresenter;
    private GetGameBeatmouseBean beatBean;
    private Dialog_Game_BeatMouse_Start startDialog;
    private ObjectAnimator animatorTrans1, animatorTrans2, animatorTrans3, animatorTrans4,
            rightAnimatorTransX, rightAnimatorTransY,
            rightAnimatorScalX, rightAnimatorScalY;
    private ValueAnimator rightAnimatorAlpha;
    private AnimatorSet animatorSetTrans, rightAnimatorSet1, rightAnimatorSet2,rightAnimatorSet3;
    private ObjectAnimator clickAnimatorScal;
    /**
     * translationY of a fully retracted slot, set to 408 * scalingY in initView, while 0 is fully
     * raised; with scalingY 1.5 a hidden slot sits 612 px below its layout position.
     */
    private float transY = 0;
    /**
     * Duration in ms of one pop-up animation; the timer period adds 200 to it, so a new round
     * starts every 2200 ms.
     */
    private static long acitonTime = 2000;
    /**
     * Slot indexes 0 to 3 chosen to pop up in the current round, rebuilt on each AnimtorTask tick.
     */
    private List<Integer> actionItemList;
    /**
     * Cancelled on every hit and in onDestroyView; a cancelled java.util.Timer cannot schedule
     * again, so startAnimator replaces it with a new instance.
     */
    private Timer timer;
    /**
     * Slots left over from the previous round's draw; AnimtorTask shows them in the next round, so
     * any slot left out of one round pops up in the following one.
     */
    private List<Integer> randomListTemp = new ArrayList<>();

    /**
     * 按钮互斥
     */
    boolean clickIng;
    /**
     * 音频是否初始化完成，防止没读完就开始播放下一个
     */
    boolean audioInit;

    /**
     * Stores the presenter that plays audio and records results, and returns this for chaining; it
     * must run before onResume, which calls the presenter without a null check.
     */
    public GameFragment_BeatMouse builder (GameContract.Presenter itemPresenter) {
        this.itemPresenter = itemPresenter;
        return GameFragment_BeatMouse.this;
    }

    /**
     * Inflates and binds the layout, reads the scale and screen size before initView needs them,
     * then shows the start dialog, which is handed this fragment's handler.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_beatmouse, container, false);
        unbinder =  ButterKnife.bind(this, view);
        scalingX = uiUtils.getPrefScalX(getContext());
        scalingY = uiUtils.getPrefScal(getContext());
        screenWidth = uiUtils.getPrefWidth(getContext());
        screenHeight = uiUtils.getPrefHeight(getContext());
        initView();
        startDialog = new Dialog_Game_BeatMouse_Start(getContext(), handler);
        startDialog.show();//显示dialog
        return view;
    }
    /**
     * Restarts the game's background audio each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        itemPresenter.PlayAudioBg("GAME_BEATMOUSE");
    }
    /**
     * Sizes and places the header, prompt image, audio button, slots and hand images from
     * design-pixel values scaled to the device, creates the first timer, and registers this
     * fragment as the click listener for the four mole buttons, the back button, the overlay and
     * the audio button.
     */
    private void initView() {
        //头部 页数
        uiUtils.setViewWidth(rlyPageNum, (int)(230 * scalingY));
        uiUtils.setViewHeight(rlyPageNum, (int)(89 * scalingY));
        uiUtils.setViewLayoutMargin(rlyPageNum, (int)(600 * scalingY), 0, 0, 0);
        tvNowPage.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40 * scalingY);
        tvAllPage.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40 * scalingY);
        //底部
        uiUtils.setViewWidth(fvImg, (int)(470 * scalingY));
        uiUtils.setViewHeight(fvImg, (int)(470 * scalingY));
        uiUtils.setViewLayoutMargin(fvImg, 0, (int)(50 * scalingY), (int)(520 * scalingX), 0);
        uiUtils.setViewWidth(fvAudio, (int)(152 * scalingY));
        uiUtils.setViewHeight(fvAudio, (int)(152 * scalingY));
        uiUtils.setViewLayoutMargin(fvAudio, 0, (int)(40 * scalingY), (int)(240 * scalingX), 0);
        //地鼠部分总体
        uiUtils.setViewHeight(llyMouseMain, (int)(560 * scalingY));
        llyMouseMain.setPadding(0, 0, 0, (int)(152 * scalingX));
        //地鼠按钮
        uiUtils.setViewWidth(btMouse1, (int)(288 * scalingY));
        uiUtils.setViewWidth(btMouse2, (int)(288 * scalingY));
        uiUtils.setViewWidth(btMouse3, (int)(288 * scalingY));
        uiUtils.setViewWidth(btMouse4, (int)(288 * scalingY));
        //答错图标
        uiUtils.setViewWidth(fvWrong1, (int)(288 * scalingY));
        uiUtils.setViewWidth(fvWrong2, (int)(288 * scalingY));
        uiUtils.setViewWidth(fvWrong3, (int)(288 * scalingY));
        uiUtils.setViewWidth(fvWrong4, (int)(288 * scalingY));
        //文字
        uiUtils.setViewHeight(tvWord1, (int)(110 * scalingY));
        uiUtils.setViewHeight(tvWord2, (int)(110 * scalingY));
        uiUtils.setViewHeight(tvWord3, (int)(110 * scalingY));
        uiUtils.setViewHeight(tvWord4, (int)(110 * scalingY));
        uiUtils.setViewWidth(tvWord1, (int)(240 * scalingY));
        uiUtils.setViewWidth(tvWord2, (int)(240 * scalingY));
        uiUtils.setViewWidth(tvWord3, (int)(240 * scalingY));
        uiUtils.setViewWidth(tvWord4, (int)(240 * scalingY));
        //拍打手
        uiUtils.setViewHeight(fvDragBg, (int)(267 * scalingY));
        uiUtils.setViewWidth(fvClick, (int)(261 * scalingY));
        uiUtils.setViewHeight(fvClick, (int)(452 * scalingY));
        //正确打印
        uiUtils.setViewWidth(fvClickRight, (int)(288 * scalingY));
        uiUtils.setViewHeight(fvClickRight, (int)(288 * scalingY));

        // Computed here, after scalingY is known, since every slide animation starts or ends at
        // this value.
        transY = 408 * scalingY;

        // Gives the field an instance so that timer.cancel in animatorClick and onDestroyView has
        // something to cancel before startAnimator first schedules rounds.
        timer = new Timer();

        //设置控件监听
        btMouse1.setOnClickListener(this);
        btMouse2.setOnClickListener(this);
        btMouse3.setOnClickListener(this);
        btMouse4.setOnClickListener(this);
        fvBack.setOnClickListener(this);
        rlyClikable.setOnClickListener(this);
        fvAudio.setOnClickListener(this);
    }
    /**
     * Dispatches taps by comparing the view against the bound fields.
     */
    @Override
    public void onClick(View view) {
        if (view == fvAudio) {
            // Replays the prompt audio only when the previous playback is marked finished;
            // audioInit is cleared before playing and set again by BeatMouseReadOver or
            // startAnimator, so repeated taps during playback are ignored.
            if (audioInit) {
                if (beatBean != null && beatBean.getItemList() != null && beatBean.getItemList().size() > 0) {
                    audioInit = false;
                    itemPresenter.PlayAudio("GAME_BEATMOUSE", 2, beatBean.getItemList().get(nowPage).getAudio());
                }
            }
        } else if (view == btMouse1) {
            // clickIng lets only one hit run at a time; it stays set through the swing, the
            // judgement and the retract, and is cleared after a wrong hit or when the next page is
            // reset.
            if (!clickIng) {
                clickIng = true;
                int[] location = new int[2] ;
                // The wrong-answer icon's screen coordinates serve as this slot's position for
                // placing the hand.
                fvWrong1.getLocationOnScreen(location);
                animatorClick(location, 1);
            }
        } else if (view == btMouse2) {
            if (!clickIng) {
                clickIng = true;
                int[] location = new int[2] ;
                fvWrong2.getLocationOnScreen(location);
                animatorClick(location,2);
            }
        } else if (view == btMouse3) {
            if (!clickIng) {
                clickIng = true;
                int[] location = new int[2] ;
                fvWrong3.getLocationOnScreen(location);
                animatorClick(location,3);
            }
        } else if (view == btMouse4) {
            if (!clickIng) {
                clickIng = true;
                int[] location = new int[2] ;
                fvWrong4.getLocationOnScreen(location);
                animatorClick(location,4);
            }
        } else if (view == rlyClikable) {
            // 遮罩层，仅拦截点击
        } else if (view == fvBack) {
            // Back closes the whole host activity.
            getActivity().finish();
        }
    }
    /**
     * Entry point for the loaded game data: stores it and shows the page at nowPage, the first
     * page unless nowPage was already advanced. It does not start the rounds; startAnimator does
     * that.
     */
    public void AllPageInit(GetGameBeatmouseBean beatBean) {
        this.beatBean = beatBean;
        NowPageInit();
    }
    /**
     * Called after the correct-answer animation ends. On the last page it submits results and
     * plays the result audio. Otherwise it moves to the next page and posts message 10001 so the
     * handler plays that page's prompt audio. The timer stays cancelled here, so rounds resume
     * only when startAnimator is called again.
     */
    private void AutoNextPage() {
        // With 5 items the last index is 4, so a correct hit on page index 4 ends the game.
        if (nowPage == beatBean.getItemList().size() - 1) {
            LogUtils.e("AutoNextPage  提交结果");
            itemPresenter.POnSubmitResult_PuzzleBobble();
            itemPresenter.PlayResultAudio("GAME_BEATMOUSE");
        } else {
            nowPage ++ ;
            NowPageInit();
            //这里需要播放音频
            handler.sendEmptyMessage(10001);
        }

    }
    /**
     * Fills the page from item nowPage and resets all slots to hidden; does nothing when the data
     * is missing or nowPage is past the end of the list.
     */
    private void NowPageInit () {
        if (beatBean != null && beatBean.getItemList() != null && beatBean.getItemList().size() > nowPage) {
            GetGameBeatmouseBean_Item item = beatBean.getItemList().get(nowPage);
            // The prompt image path is appended to the resource base URL.
            Glide.with(getActivity()).load(httpUrlsParms.RSC_URL + item.getTop_title()).diskCacheStrategy(DiskCacheStrategy.RESULT).into(fvImg);
            tvWord1.setText(item.getItemA());
            tvWord2.setText(item.getItemB());
            tvWord3.setText(item.getItemC());
            tvWord4.setText(item.getItemD());
            // The counter shows a one-based page number against the total, e.g. nowPage 2 with 5
            // items shows 3 and 5.
            tvNowPage.setText(String.valueOf(nowPage+1));
            tvAllPage.setText(String.valueOf(beatBean.getItemList().size()));
            animtorMouseInit();
        }
    }
    /**
     * Marks audio as ready and, if the current page exists, schedules AnimtorTask at once and then
     * every 200 + acitonTime ms, i.e. 2200 ms.
     */
    public void startAnimator () {
        audioInit = true;
        if (beatBean != null && beatBean.getItemList() != null && beatBean.getItemList().size() > nowPage) {
            // A new Timer is needed because the previous one was cancelled on the last hit.
            timer = new Timer();
            timer.schedule(new AnimtorTask(), 0, 200 + acitonTime);
        }
    }

    /**
     * Marks the prompt audio as finished so the audio button may replay it.
     */
    public void BeatMouseReadOver() {
        audioInit = true;
    }

    /**
     * Starts a hit on slot clikNum (1 to 4) at the given screen location. It plays the hit sound,
     * raises the overlay so further taps are swallowed, stops new rounds and the current pop-up,
     * and swings the hand image before judging.
     */
    private void animatorClick (int[] location, int clikNum) {
        itemPresenter.PlayRightAudio("GAME_BEATMOUSE");
        rlyClikable.setVisibility(View.VISIBLE);
        // Cancelling the timer keeps AnimtorTask from popping up a new round while this hit is
        // resolved.
        timer.cancel();
        if (animatorSetTrans != null && animatorSetTrans.isStarted()) {
            animatorSetTrans.cancel();
        }
        // Offsets of 128 and 115 design pixels place the hand right of and above the slot's
        // top-left corner; e.g. with scalingY 1, a slot at (300, 700) puts the hand at (428, 585).
        fvClick.setX(location[0] + 128 * scalingY);
        fvClick.setY(location[1] - 115 * scalingY);
        fvClick.setVisibility(View.VISIBLE);
        // Rotates the hand 40 degrees counter-clockwise and back within 300 ms, pivoting at (144,
        // 350) design pixels inside the image.
        clickAnimatorScal = ObjectAnimator.ofFloat(fvClick, "rotation", 0f, -40f, 0f);
        fvClick.setPivotX((144f * scalingY));
        fvClick.setPivotY((350f * scalingY));
        fvClick.invalidate();
        clickAnimatorScal.setDuration(300);
        clickAnimatorScal.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // isVisible skips the follow-up work if the animation ends after the fragment is
                // no longer visible.
                if (isVisible()) {
                    fvClick.setVisibility(View.GONE);
                    judgeClick(clikNum);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        clickAnimatorScal.start();
    }
    /**
     * Maps slots 1 to 4 to letters A to D and compares each letter with the page answer
     * upper-cased, so an answer of "b" matches slot 2. Nothing happens if there are no items.
     */
    private void judgeClick (int clickNum) {
        if (clickNum == 1) {
            if (beatBean != null && beatBean.getItemList().size() > 0) {
                if ("A".equals(beatBean.getItemList().get(nowPage).getAnswer().toUpperCase())) {
                    //答对了！
                    onClickRight(btMouse1, clickNum);
                } else {
                    //答错了
                    onClickWrong(rlyMouse1, fvWrong1, clickNum);
                }
            }
        } else if (clickNum == 2) {
            if (beatBean != null && beatBean.getItemList().size() > 0) {
                if ("B".equals(beatBean.getItemList().get(nowPage).getAnswer().toUpperCase())) {
                    //答对了！
                    onClickRight(btMouse2, clickNum);
                } else {
                    //答错了
                    onClickWrong(rlyMouse2, fvWrong2, clickNum);
                }
            }
        } else if (clickNum == 3) {
            if (beatBean != null && beatBean.getItemList().size() > 0) {
                if ("C".equals(beatBean.getItemList().get(nowPage).getAnswer().toUpperCase())) {
                    //答对了！
                    onClickRight(btMouse3, clickNum);
                } else {
                    //答错了
                    onClickWrong(rlyMouse3, fvWrong3, clickNum);
                }
            }
        } else if (clickNum == 4) {
            if (beatBean != null && beatBean.getItemList().size() > 0) {
                if ("D".equals(beatBean.getItemList().get(nowPage).getAnswer().toUpperCase())) {
                    //答对了！
                    onClickRight(btMouse4, clickNum);
                } else {
                    //答错了
                    onClickWrong(rlyMouse4, fvWrong4, clickNum);
                }
            }
        }
    }
    /**
     * Records the page with false, marks the hit button selected, and retracts the slots before
     * the correct-answer animation.
     */
    private void onClickRight (View view, int clickNum) {
        itemPresenter.POnCollectResult(nowPage, false);
        view.setSelected(true);
        //图片飞起
        animatorClickOver(true, clickNum);
    }
    /**
     * Records the page with true, hides the hit slot's container and shows its wrong-answer icon;
     * AnimtorTask restores both on the next round.
     */
    private void onClickWrong (View view, View viewResult, int clickNum) {
        itemPresenter.POnCollectResult(nowPage, true);
        view.setVisibility(View.INVISIBLE);
        viewResult.setVisibility(View.VISIBLE);
        animatorClickOver(false, clickNum);
    }
    /**
     * Flies the highlight image from the hit slot to the screen centre while the overlay's
     * background darkens, then advances the page.
     */
    private void animatorClickRight (int clickNum) {
        int[] location = new int[2] ;
        if (clickNum == 1) {
            fvWrong1.getLocationOnScreen(location);
        } else if (clickNum == 2) {
            fvWrong2.getLocationOnScreen(location);
        } else if (clickNum == 3) {
            fvWrong3.getLocationOnScreen(location);
        } else if (clickNum == 4) {
            fvWrong4.getLocationOnScreen(location);
        }

        fvClickRight.setX(location[0]);
        fvClickRight.setY(location[1] + 120 * scalingY);
        rlyClickRight.setVisibility(View.VISIBLE);
        // The end point centres the 288-by-288 image by subtracting half its size, 144; on a
        // 1920-wide screen with scalingY 1 it ends at x 816.
        rightAnimatorTransX = ObjectAnimator.ofFloat(fvClickRight,"translationX",
                location[0], (screenWidth / 2 - 144 * scalingY));
        rightAnimatorTransY = ObjectAnimator.ofFloat(fvClickRight,"translationY",
                location[1] + 120 * scalingY, (screenHeight / 2 - 144 * scalingY));
        rightAnimatorScalX = ObjectAnimator.ofFloat(fvClickRight,"scaleX",
                1f,1.5f);
        rightAnimatorScalY = ObjectAnimator.ofFloat(fvClickRight,"scaleY",
                1f,1.5f);
        // ArgbEvaluator blends each colour channel separately; plain int interpolation would pass
        // through unrelated colours between transparent and half-opaque black.
        rightAnimatorAlpha = ObjectAnimator.ofInt(rlyClickRight, "backgroundColor", 0x00000000, 0x80000000);
        rightAnimatorAlpha.setEvaluator(new ArgbEvaluator());
        rightAnimatorSet1 = new AnimatorSet();
        rightAnimatorSet1.playTogether(rightAnimatorTransX, rightAnimatorTransY);
        rightAnimatorSet1.setDuration(800);
        rightAnimatorSet2 = new AnimatorSet();
        rightAnimatorSet2.playTogether(rightAnimatorScalX, rightAnimatorScalY, rightAnimatorAlpha);
        rightAnimatorSet2.setDuration(500);
        rightAnimatorSet3 = new AnimatorSet();
        // The image moves first for 800 ms, then grows to 1.5 times its size while the background
        // darkens for 500 ms, 1300 ms in all.
        rightAnimatorSet3.play(rightAnimatorSet1).before(rightAnimatorSet2);
        rightAnimatorSet3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restores the overlay and image to their starting state so the next correct hit
                // begins from scale 1 on a clear background, then advances.
                if (isVisible()) {
                    rlyClickRight.setVisibility(View.GONE);
                    rlyClickRight.setBackgroundColor(0x00000000);
                    fvClickRight.setScaleX(1f);
                    fvClickRight.setScaleY(1f);
                    AutoNextPage();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        rightAnimatorSet3.start();

    }
    /**
     * Slides all four slots from wherever they are to the retracted position in 400 ms. It then
     * either plays the correct-answer animation or, after a wrong hit, reopens input and restarts
     * rounds on the same page.
     */
    private void animatorClickOver (boolean ifRight, int clickPosi) {
        // Starting from the current translationY avoids a jump, since the cancelled pop-up may
        // have left a slot part way up.
        animatorTrans1 = ObjectAnimator.ofFloat(rlyMouse1,"translationY",rlyMouse1.getTranslationY(), transY);
        animatorTrans2 = ObjectAnimator.ofFloat(rlyMouse2,"translationY",rlyMouse2.getTranslationY(), transY);
        animatorTrans3 = ObjectAnimator.ofFloat(rlyMouse3,"translationY",rlyMouse3.getTranslationY(), transY);
        animatorTrans4 = ObjectAnimator.ofFloat(rlyMouse4,"translationY",rlyMouse4.getTranslationY(), transY);
        animatorSetTrans = new AnimatorSet();
        animatorSetTrans.playTogether(animatorTrans1,animatorTrans2,animatorTrans3,animatorTrans4);
        animatorSetTrans.setDuration(400);
        animatorSetTrans.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isVisible()) {
                    if (ifRight) {
                        animatorClickRight(clickPosi);
                    } else {
                        clickIng = false;
                        // startAnimator creates a fresh timer; the overlay stays up until its
                        // first tick hides it.
                        startAnimator();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSetTrans.start();
    }

    /**
     * 彩排和每页初始化之前的 位置重置，以及隐藏
     */
    private void animtorMouseInit () {
        // Clears the selection and enables all buttons so a new page starts unmarked.
        btMouse1.setSelected(false);
        btMouse1.setEnabled(true);
        btMouse2.setSelected(false);
        btMouse2.setEnabled(true);
        btMouse3.setSelected(false);
        btMouse3.setEnabled(true);
        btMouse4.setSelected(false);
        btMouse4.setEnabled(true);
        // A zero-length animation from transY to transY snaps every slot into the retracted
        // position.
        animatorTrans1 = ObjectAnimator.ofFloat(rlyMouse1,"translationY",transY, transY);
        animatorTrans2 = ObjectAnimator.ofFloat(rlyMouse2,"translationY",transY, transY);
        animatorTrans3 = ObjectAnimator.ofFloat(rlyMouse3,"translationY",transY, transY);
        animatorTrans4 = ObjectAnimator.ofFloat(rlyMouse4,"translationY",transY, transY);
        animatorSetTrans = new AnimatorSet();
        animatorSetTrans.playTogether(animatorTrans1,animatorTrans2,animatorTrans3,animatorTrans4);
        animatorSetTrans.setDuration(0);
        animatorSetTrans.start();
        // When the set reports its end, clickIng is cleared, which reopens input after a correct
        // hit.
        animatorSetTrans.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                clickIng = false;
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
     * Runs on the Timer's background thread and posts each round's work to the UI thread, since
     * views may only be touched there.
     */
    class AnimtorTask extends TimerTask {
        @Override
        public void run() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any exception thrown inside is caught and ignored, so a failing round is
                    // skipped.
                    try {
                        if (rlyClikable != null) {
                            rlyClikable.setVisibility(View.GONE);
                        }
                        // Undoes a previous wrong hit before choosing which slots pop up:
                        // containers visible, icons hidden, buttons unselected.
                        rlyMouse1.setVisibility(View.VISIBLE);
                        rlyMouse2.setVisibility(View.VISIBLE);
                        rlyMouse3.setVisibility(View.VISIBLE);
                        rlyMouse4.setVisibility(View.VISIBLE);
                        btMouse1.setSelected(false);
                        btMouse2.setSelected(false);
                        btMouse3.setSelected(false);
                        btMouse4.setSelected(false);
                        fvWrong1.setVisibility(View.INVISIBLE);
                        fvWrong2.setVisibility(View.INVISIBLE);
                        fvWrong3.setVisibility(View.INVISIBLE);
                        fvWrong4.setVisibility(View.INVISIBLE);
                        // 生成个随机数字list
                        actionItemList = new ArrayList<>();
                        // Picks slots in pairs of rounds. When nothing is left over, the pool is
                        // refilled with 0 to 3 and 1 to 4 distinct slots are drawn from it at
                        // random; the next round shows exactly the slots left over and empties the
                        // pool. E.g. drawing [3, 0] leaves [1, 2] for the next round; drawing all
                        // four leaves nothing, so the following round draws afresh.
                        if (randomListTemp == null || randomListTemp.size() == 0 ||
                                randomListTemp.size() == 4) {
                            randomListTemp = new ArrayList<>();
                            randomListTemp.add(0);
                            randomListTemp.add(1);
                            randomListTemp.add(2);
                            randomListTemp.add(3);
                            Random random = new Random();
                            int temp = random.nextInt(4);
                            // temp is 0 to 3, so the loop draws temp + 1 slots, removing each one
                            // from the pool so none repeats.
                            for (int i = 0; i <= temp;i++) {
                                int index = random.nextInt(randomListTemp.size());
                                actionItemList.add(randomListTemp.get(index));
                                randomListTemp.remove(index);

                            }
                        } else {
                            for (Integer i : randomListTemp) {
                                actionItemList.add(i);
                            }
                            randomListTemp = new ArrayList<>();
                        }
                        animatorStart();
                    }catch (Exception e) {

                    }
                }
            });
        }
    }



    /**
     * 打地鼠开始的动画
     */
    private void animatorStart () {
        LogUtils.e("animatorStart  " + JsonUtils.jsonFromObject(actionItemList));
        //初始化动画
        animatorTrans1 = ObjectAnimator.ofFloat(rlyMouse1,"translationY",transY, 0, 0, transY);
        // Keyframes transY, 0, 0, transY raise a slot, hold it fully up, then sink it back within
        // one acitonTime.
        animatorTrans2 = ObjectAnimator.ofFloat(rlyMouse2,"translationY",transY, 0, 0, transY);
        animatorTrans3 = ObjectAnimator.ofFloat(rlyMouse3,"translationY",transY, 0, 0, transY);
        animatorTrans4 = ObjectAnimator.ofFloat(rlyMouse4,"translationY",transY, 0, 0, transY);
        // All four slots animate, but only those listed in actionItemList are made visible;
        // invisible containers can be neither seen nor tapped.
        rlyMouse1.setVisibility(View.INVISIBLE);
        rlyMouse2.setVisibility(View.INVISIBLE);
        rlyMouse3.setVisibility(View.INVISIBLE);
        rlyMouse4.setVisibility(View.INVISIBLE);
        for (Integer i : actionItemList) {
            if (i == 0) {
                rlyMouse1.setVisibility(View.VISIBLE);
            }
            if (i == 1) {
                rlyMouse2.setVisibility(View.VISIBLE);
            }
            if (i == 2) {
                rlyMouse3.setVisibility(View.VISIBLE);
            }
            if (i == 3) {
                rlyMouse4.setVisibility(View.VISIBLE);
            }
        }
        animatorSetTrans = new AnimatorSet();
        animatorSetTrans.playTogether(animatorTrans1,animatorTrans2,animatorTrans3,animatorTrans4);
        animatorSetTrans.setDuration(acitonTime);
        // The 300 ms start delay plus the 2000 ms duration is 100 ms longer than the 2200 ms timer
        // period.
        animatorSetTrans.setStartDelay(300);
        animatorSetTrans.start();
    }

    /**
     * Tears down in order: dismisses the start dialog, unbinds the views, removes and cancels the
     * animators, and stops the timer so no further rounds are posted.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (startDialog != null && startDialog.isShowing()) {
            startDialog.dismiss();
        }
        unbinder.unbind();
        destroyAnimtor();
        timer.cancel();
    }

    /**
     * Listeners are removed before cancel because cancel also reports the end to listeners, which
     * would otherwise run judging, page or round code after the views are unbound.
     */
    private void destroyAnimtor () {
        if (animatorSetTrans != null) {
            animatorSetTrans.removeAllListeners();
            animatorSetTrans.cancel();
            animatorSetTrans = null;
        }
        if (animatorTrans1 != null) {
            animatorTrans1.removeAllListeners();
            animatorTrans1.cancel();
            animatorTrans1 = null;
        }
        if (animatorTrans2 != null) {
            animatorTrans2.removeAllListeners();
            animatorTrans2.cancel();
            animatorTrans2 = null;
        }
        if (animatorTrans3 != null) {
            animatorTrans3.removeAllListeners();
            animatorTrans3.cancel();
            animatorTrans3 = null;
        }
        if (animatorTrans4 != null) {
            animatorTrans4.removeAllListeners();
            animatorTrans4.cancel();
            animatorTrans4 = null;
        }
        if (rightAnimatorTransX != null) {
            rightAnimatorTransX.removeAllListeners();
            rightAnimatorTransX.cancel();
            rightAnimatorTransX = null;
        }
        if (rightAnimatorTransY != null) {
            rightAnimatorTransY.removeAllListeners();
            rightAnimatorTransY.cancel();
            rightAnimatorTransY = null;
        }
        if (rightAnimatorScalX != null) {
            rightAnimatorScalX.removeAllListeners();
            rightAnimatorScalX.cancel();
            rightAnimatorScalX = null;
        }
        if (rightAnimatorScalY != null) {
            rightAnimatorScalY.removeAllListeners();
            rightAnimatorScalY.cancel();
            rightAnimatorScalY = null;
        }
        if (rightAnimatorAlpha != null) {
            rightAnimatorAlpha.removeAllListeners();
            rightAnimatorAlpha.cancel();
            rightAnimatorAlpha = null;
        }
        if (rightAnimatorSet1 != null) {
            rightAnimatorSet1.removeAllListeners();
            rightAnimatorSet1.cancel();
            rightAnimatorSet1 = null;
        }
        if (rightAnimatorSet2 != null) {
            rightAnimatorSet2.removeAllListeners();
            rightAnimatorSet2.cancel();
            rightAnimatorSet2 = null;
        }
        if (rightAnimatorSet3 != null) {
            rightAnimatorSet3.removeAllListeners();
            rightAnimatorSet3.cancel();
            rightAnimatorSet3 = null;
        }
    }
    /**
     * Created on the main thread, so its messages run there. 10001 plays the current page's prompt
     * audio and clears audioInit until playback is reported finished; 10002 closes the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10001) {
                if (beatBean != null && beatBean.getItemList() != null && beatBean.getItemList().size() > 0) {
                    audioInit = false;
                    itemPresenter.PlayAudio("GAME_BEATMOUSE", 1, beatBean.getItemList().get(nowPage).getAudio());
                }
            }  else if (msg.what == 10002) {
                getActivity().finish();
            }
        }
    };

}

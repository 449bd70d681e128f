/*
 * Runs one multiple-choice round for each item of a GetGamePuzzleBobbleBean. Four bubbles show the
 * item's options, and the player drags the btAlt handle, which stretches and turns the string, bow
 * and crossbow images, then releases it over a bubble. On release the bubble's letter A–D is
 * compared with the item's answer, and doJudgeAnimator flies the shrinking bow to that bubble. It
 * then hands off to doRightAnimator, which moves on through AutoNextPage, or to doErrorAnimator,
 * which redraws the same page with NowPageInit. The presenter passed to builder plays every sound
 * and receives results, while the Handler turns message 10001 into playing the current item's
 * audio and 10002 into closing the activity.
 */
package com.obdetia.americanread.uiCommon.Game;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.GetGamePuzzleBobbleBean;
import com.obdetia.americanread.model.bean.GetGamePuzzleBobbleBean_Item;
import com.obdetia.americanread.uiCommon.ui.Dialog_Game_PuzzleBobble_Start;
import com.obdetia.americanread.uiCommon.ui.StrokeTextView2;

import java.util.ArrayList;
import java.util.List;

public class GameFragment_PuzzleBobble extends Fragment implements View.OnClickListener {

    /**
     * Drag handler for btAlt. Each gesture runs DOWN, then MOVE, then UP, and the press position
     * and handle position saved on DOWN are read by every later MOVE of the same gesture.
     */
    class NewOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Bubble screen positions are captured only once, on the first press, since
                    // getLocationOnScreen reports real values only after layout. Later presses
                    // reuse the four entries, indexed 0 to 3 for bubbles 1 to 4.
                    if (bubbleList == null || bubbleList.size() == 0) {
                        int[] posi1 = new int[2];
                        btBubble1.getLocationOnScreen(posi1);
                        bubbleList.add(posi1);

                        int[] posi2 = new int[2];
                        btBubble2.getLocationOnScreen(posi2);
                        bubbleList.add(posi2);

                        int[] posi3 = new int[2];
                        btBubble3.getLocationOnScreen(posi3);
                        bubbleList.add(posi3);

                        int[] posi4 = new int[2];
                        btBubble4.getLocationOnScreen(posi4);
                        bubbleList.add(posi4);

                        LogUtils.e("bubbleList   " + JsonUtils.jsonFromObject(bubbleList));
                    }
                    //获取正常的X Y
                    normalX = v.getX();
                    normalY = v.getY();
                    //获取点击的X Y
                    clickX = event.getRawX();
                    clickY = event.getRawY();

                    // The string's length is the distance from the string view to the handle, less
                    // 107 × scalingMin, which is half of the 214 × scalingMin handle size set in
                    // initView. The string therefore stops near the handle's edge rather than at
                    // its centre.
                    uiUtils.setViewWidth(ivLine,
                            (int) (Math.hypot(normalX - ivLine.getX() + (scalingMin * 107), ivLine.getY() - normalY + (scalingMin * 107)) - scalingMin * 107));
                    ivLine.setVisibility(View.VISIBLE);
                    ivLine.invalidate();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Translation is the finger's offset from the press point, so the handle keeps
                    // its grab point under the finger. A press at raw (500, 800) followed by a
                    // move to (450, 700) shifts the handle by (-50, -100).
                    v.setTranslationX(event.getRawX() - clickX);
                    v.setTranslationY(event.getRawY() - clickY);

                    uiUtils.setViewWidth(ivLine,
                            (int) (Math.hypot((v.getX() - ivLine.getX() + (scalingMin * 107)), (ivLine.getY() - v.getY() + (scalingMin * 107))) - (scalingMin * 107)));
                    ivLine.invalidate();

                    //根据拖动位置计算弓弦的旋转角度
                    double tan = Math.atan((screenHeight + (scalingMin * 59) - (scalingMin * 33) - (v.getY() + (scalingMin * 107))) /
                            (v.getX() + (scalingMin * 107) - (scalingMin * 290)));

                    float degree = (float) ((tan * (-180)) / Math.PI);
                    LogUtils.e("degree  " + degree);
                    // atan only covers -90° to 90°, so a positive result (handle left of the
                    // anchor) is moved into the upper-left half-plane. For the handle up-right at
                    // 45°, the degree is -45. For the handle up-left, atan gives -45°, the degree
                    // becomes 45 and then -135. The final angle stays in the range -180 to 0.
                    if (degree > 0) {
                        degree = degree - 180;
                    }
                    ivLine.setRotation(degree);
                    ivBow.setRotation(degree);
                    // The crossbow follows the bow with a fixed offset: degree - crossDegree, that
                    // is degree + 41.22.
                    ivCrossBow.setRotation(degree - crossDegree);

                    // Hit tests run only after the four positions have been captured on DOWN.
                    if (bubbleList.size() == 4) {
                        //气泡1判断
                        int[] posi1 = bubbleList.get(0);
                        // Bubble 1 is a 334 × scalingMin square, and a hit needs the raw finger
                        // point inside that square inset by 33 × scalingMin on each side. With
                        // scalingMin 1 and the bubble at (100, 200), x must lie in 133–401 and y
                        // in 233–501.
                        if (posi1[0] + (scalingMin * 33) <= event.getRawX()
                                && event.getRawX() <= posi1[0] + (scalingMin * 334) - (scalingMin * 33)
                                && posi1[1] + (scalingMin * 33) <= event.getRawY()
                                && event.getRawY() <= posi1[1] + (scalingMin * 334) - (scalingMin * 33)) {
                            btBubble1.setSelected(true);
                        } else {
                            btBubble1.setSelected(false);
                        }


                        //气泡2判断
                        int[] posi2 = bubbleList.get(1);
                        // Bubbles 2 and 4 use the 384 size and a 44 inset, matching the larger
                        // containers sized in initView.
                        if (posi2[0] + (scalingMin * 44) <= event.getRawX()
                                && event.getRawX() <= posi2[0] + (scalingMin * 384) - (scalingMin * 44)
                                && posi2[1] + (scalingMin * 44) <= event.getRawY()
                                && event.getRawY() <= posi2[1] + (scalingMin * 384) - (scalingMin * 44)) {
                            btBubble2.setSelected(true);
                        } else {
                            btBubble2.setSelected(false);
                        }

                        //气泡3判断
                        int[] posi3 = bubbleList.get(2);
                        if (posi3[0] + (scalingMin * 33) <= event.getRawX()
                                && event.getRawX() <= posi3[0] + (scalingMin * 334) - (scalingMin * 33)
                                && posi3[1] + (scalingMin * 33) <= event.getRawY()
                                && event.getRawY() <= posi3[1] + (scalingMin * 334) - (scalingMin * 33)) {
                            btBubble3.setSelected(true);
                        } else {
                            btBubble3.setSelected(false);
                        }

                        //气泡4判断
                        int[] posi4 = bubbleList.get(3);
                        if (posi4[0] + (scalingMin * 44) <= event.getRawX()
                                && event.getRawX() <= posi4[0] + (scalingMin * 384) - (scalingMin * 44)
                                && posi4[1] + (scalingMin * 44) <= event.getRawY()
                                && event.getRawY() <= posi4[1] + (scalingMin * 384) - (scalingMin * 44)) {
                            btBubble4.setSelected(true);
                        } else {
                            btBubble4.setSelected(false);
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    ivLine.setVisibility(View.INVISIBLE);
                    // Selection flags set during the last MOVE decide the outcome, so a release
                    // only counts if the finger was over a bubble on its final move.
                    if (btBubble1.isSelected() || btBubble2.isSelected() || btBubble3.isSelected() || btBubble4.isSelected()) {
                        //如果松开的时候选中状态，进行判断动画

                        GetGamePuzzleBobbleBean_Item itemBean = bubbleBean.getItemList().get(nowPage);
                        // Checked in order 1 to 4, so the first selected bubble wins. The chosen
                        // view, its container and its saved position are stored for the animators
                        // that follow.
                        if (btBubble1.isSelected()) {
                            btClick = btBubble1;
                            rlyClick = rlyBubble1;
                            clickPosi = bubbleList.get(0);
                            clickCha = (scalingMin * 33);
                            // The answer is upper-cased before comparison, so a stored "a" also
                            // matches bubble 1.
                            if ("A".equals(itemBean.getAnswer().toUpperCase())) {
                                doJudgeAnimator(true);
                            } else {
                                doJudgeAnimator(false);
                            }
                        } else if (btBubble2.isSelected()) {
                            btClick = btBubble2;
                            rlyClick = rlyBubble2;
                            clickPosi = bubbleList.get(1);
                            clickCha = (scalingMin * 44);

                            if ("B".equals(itemBean.getAnswer().toUpperCase())) {
                                doJudgeAnimator(true);
                            } else {
                                doJudgeAnimator(false);
                            }
                        } else if (btBubble3.isSelected()) {
                            btClick = btBubble3;
                            rlyClick = rlyBubble3;
                            clickPosi = bubbleList.get(2);
                            clickCha = (scalingMin * 33);

                            if ("C".equals(itemBean.getAnswer().toUpperCase())) {
                                doJudgeAnimator(true);
                            } else {
                                doJudgeAnimator(false);
                            }
                        } else if (btBubble4.isSelected()) {
                            btClick = btBubble4;
                            rlyClick = rlyBubble4;
                            clickPosi = bubbleList.get(3);
                            clickCha = (scalingMin * 44);

                            if ("D".equals(itemBean.getAnswer().toUpperCase())) {
                                doJudgeAnimator(true);
                            } else {
                                doJudgeAnimator(false);
                            }
                        }
                    } else {
                        // Released away from every bubble: the handle and the three images are
                        // animated back to their rest pose.
                        doLocalInit();
                    }
                    break;
            }
            // Returning false leaves the Button's own touch handling in place. Because a Button is
            // clickable, it still claims the gesture, so MOVE and UP keep arriving here.
            return false;
        }
    }

    private Unbinder unbinder;
    private GameContract.Presenter itemPresenter;
    private GetGamePuzzleBobbleBean bubbleBean;
    /**
     * Screen scale factors read from preferences. Every layout constant in this class is a design
     * value multiplied by scalingMin.
     */
    private float scalingX, scalingY, scalingMin;
    private int screenWidth, screenHeight;
    private float crossDegree = -41.22f;//旋转的时候，弩和弓的夹角
    /**
     * Written by initDegree() and used by doLocalInit as the target angle of the return animation.
     */
    private float initDegree;//加一个初始化旋转角度
    /**
     * Zero-based index into the bean's item list. It only advances in AutoNextPage, so a wrong
     * answer replays the same page.
     */
    private int nowPage = 0;


    @BindView(R.id.rlyTitle)
    RelativeLayout rlyTitle;
    @BindView(R.id.fvBack)
    SimpleDraweeView fvBack;
    @BindView(R.id.btKaKa)
    Button btKaKa;
    @BindView(R.id.ivLine)
    ImageView ivLine;
    @BindView(R.id.ivBow)
    ImageView ivBow;
    @BindView(R.id.ivCrossBow)
    ImageView ivCrossBow;
    @BindView(R.id.btAlt)
    Button btAlt;
    @BindView(R.id.btAudio)
    Button btAudio;
    @BindView(R.id.rlyPageNum)
    LinearLayout rlyPageNum;
    @BindView(R.id.tvNowPage)
    TextView tvNowPage;
    @BindView(R.id.tvAllPage)
    TextView tvAllPage;

    @BindView(R.id.btBubble1)
    ImageView btBubble1;
    @BindView(R.id.ll_tvBubble1)
    LinearLayout ll_tvBubble1;
    @BindView(R.id.rlyBubble1)
    RelativeLayout rlyBubble1;

    @BindView(R.id.btBubble2)
    ImageView btBubble2;
    @BindView(R.id.ll_tvBubble2)
    LinearLayout ll_tvBubble2;
    @BindView(R.id.rlyBubble2)
    RelativeLayout rlyBubble2;

    @BindView(R.id.btBubble3)
    ImageView btBubble3;
    @BindView(R.id.ll_tvBubble3)
    LinearLayout ll_tvBubble3;
    @BindView(R.id.rlyBubble3)
    RelativeLayout rlyBubble3;

    @BindView(R.id.btBubble4)
    ImageView btBubble4;
    @BindView(R.id.ll_tvBubble4)
    LinearLayout ll_tvBubble4;
    @BindView(R.id.rlyBubble4)
    RelativeLayout rlyBubble4;

    @BindView(R.id.viewMask)
    View viewMask;

    @BindView(R.id.fvSuccess)
    SimpleDraweeView fvSuccess;


    //移动气泡过程中
    float clickX, clickY;


    /**
     * Animator fields shared by doLocalInit, doJudgeAnimator, doRightAnimator and doErrorAnimator.
     * Each call overwrites them, so destroyAnimtor cancels whatever each field holds last.
     */
    private ObjectAnimator animTransX;
    private ObjectAnimator animTransY;
    private ObjectAnimator animRotation1;
    private ObjectAnimator animRotation2;
    private ObjectAnimator animRotation3;
    private ObjectAnimator animScalX;
    private ObjectAnimator animScalY;
    private AnimatorSet animatorTransSet;

    //游戏启动的dialog
    private Dialog_Game_PuzzleBobble_Start startDialog;

    /**
     * Messages sent here run on the thread that created the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Marks the audio button as playing, then asks the presenter for the current item's
            // clip. onAuidoOver clears the mark.
            if (msg.what == 10001) {
                //弹起静止状态与音频播放状态同步
                if (bubbleBean != null && bubbleBean.getItemList() != null && bubbleBean.getItemList().size() > 0) {
                    btAudio.setSelected(true);
                    itemPresenter.PlayAudio("GAME_PUZZLEBOBBLE", 1, bubbleBean.getItemList().get(nowPage).getAudio());
                }
            } else if (msg.what == 10002) {
                getActivity().finish();
            }
        }
    };

    /**
     * Chosen-bubble state written on release and read by doJudgeAnimator, doRightAnimator and
     * doErrorAnimator.
     */
    private ImageView btClick;
    private RelativeLayout rlyClick;
    private int[] clickPosi;
    private float clickCha;
    /**
     * Handle position at press time; only the string-length calculation on DOWN uses it.
     */
    float normalX;
    float normalY;

    /**
     * Screen positions of the four bubble images, filled lazily on the first press.
     */
    List<int[]> bubbleList = new ArrayList<>();

    /**
     * Stores the presenter and returns this for chaining. It must run before the fragment resumes,
     * since onResume calls the presenter.
     */
    public GameFragment_PuzzleBobble builder(GameContract.Presenter presenter) {
        itemPresenter = presenter;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_puzzlebobble, container, false);
        unbinder = ButterKnife.bind(this, view);

        scalingX = uiUtils.getPrefScalX(getContext());
        scalingY = uiUtils.getPrefScal(getContext());
        scalingMin = uiUtils.getPrefMinScal(getContext());
        screenWidth = uiUtils.getPrefWidth(getContext());
        screenHeight = uiUtils.getPrefHeight(getContext());

        initView();

        // The start dialog receives the handler, which is the only path in this class that sends
        // message 10002.
        startDialog = new Dialog_Game_PuzzleBobble_Start(getContext(), handler);
        startDialog.show();
        startDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back on the start dialog closes the whole activity instead of just the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().finish();
                    return true;
                } else {
                    return false;
                }
            }
        });
        return view;
    }

    /**
     * Sizes and places every view from design units times scalingMin, so proportions hold on any
     * screen.
     */
    private void initView() {
        //下面
        uiUtils.setViewWidth(rlyPageNum, (int) (230 * scalingMin));
        uiUtils.setViewHeight(rlyPageNum, (int) (132 * scalingMin));
        tvNowPage.setTextSize(TypedValue.COMPLEX_UNIT_PX, 80 * scalingMin);
        tvAllPage.setTextSize(TypedValue.COMPLEX_UNIT_PX, 80 * scalingMin);

        //正中间
        //弩
        uiUtils.setViewWidth(ivCrossBow, (int) (385 * scalingMin));
        uiUtils.setViewHeight(ivCrossBow, (int) (405 * scalingMin));
        uiUtils.setViewLayoutMargin(ivCrossBow, (int) (252 * scalingMin), 0, 0, -(int) (127 * scalingMin));
        // The crossbow turns around a point near its lower-left, at (38, 304) design units.
        ivCrossBow.setPivotX(38 * scalingMin);
        ivCrossBow.setPivotY(304 * scalingMin);

        //弓
        uiUtils.setViewWidth(ivBow, (int) (461 * scalingMin));
        uiUtils.setViewHeight(ivBow, (int) (65 * scalingMin));
        uiUtils.setViewLayoutMargin(ivBow, (int) (290 * scalingMin), 0, 0, -(int) (59 * scalingMin));
        // Bow and string pivot at their left end and vertical middle (33 of 65), so rotation
        // swings them around the anchor used in the angle maths.
        ivBow.setPivotX(1f);
        ivBow.setPivotY(33 * scalingMin);

        //弦
        uiUtils.setViewWidth(ivLine, screenWidth * 2);
        uiUtils.setViewHeight(ivLine, (int) (65 * scalingMin));
        uiUtils.setViewLayoutMargin(ivLine, (int) (290 * scalingMin), 0, 0, -(int) (59 * scalingMin));
        ivLine.setPivotX(1f);
        ivLine.setPivotY(33 * scalingMin);

        uiUtils.setViewWidth(btKaKa, (int) (437 * scalingMin));
        uiUtils.setViewHeight(btKaKa, (int) (435 * scalingMin));

        //正下方
        uiUtils.setViewWidth(btAudio, (int) (305 * scalingMin));
        uiUtils.setViewHeight(btAudio, (int) (252 * scalingMin));
        //正左下
        uiUtils.setViewWidth(btAlt, (int) (214 * scalingMin));
        uiUtils.setViewHeight(btAlt, (int) (214 * scalingMin));

        //气泡四周+-间距
        uiUtils.setViewLayoutMargin(ll_tvBubble1, (int) (30 * scalingMin), 0, (int) (30 * scalingMin), 0);
        uiUtils.setViewLayoutMargin(ll_tvBubble2, (int) (40 * scalingMin), 0, (int) (40 * scalingMin), 0);
        uiUtils.setViewLayoutMargin(ll_tvBubble3, (int) (30 * scalingMin), 0, (int) (30 * scalingMin), 0);
        uiUtils.setViewLayoutMargin(ll_tvBubble4, (int) (40 * scalingMin), 0, (int) (40 * scalingMin), 0);


        // Container sizes of 334 and 384 match the hit-test squares used during dragging.
        uiUtils.setViewWidth(rlyBubble1, (int) (334 * scalingMin));
        uiUtils.setViewHeight(rlyBubble1, (int) (334 * scalingMin));
        uiUtils.setViewLayoutMargin(rlyBubble1, 0, (int) (18 * scalingMin), (int) (843 * scalingMin), 0);

        uiUtils.setViewWidth(rlyBubble2, (int) (384 * scalingMin));
        uiUtils.setViewHeight(rlyBubble2, (int) (384 * scalingMin));
        uiUtils.setViewLayoutMargin(rlyBubble2, 0, (int) (29 * scalingMin), (int) (435 * scalingMin), 0);

        uiUtils.setViewWidth(rlyBubble3, (int) (334 * scalingMin));
        uiUtils.setViewHeight(rlyBubble3, (int) (334 * scalingMin));
        uiUtils.setViewLayoutMargin(rlyBubble3, 0, (int) (253 * scalingMin), (int) (91 * scalingMin), 0);

        uiUtils.setViewWidth(rlyBubble4, (int) (384 * scalingMin));
        uiUtils.setViewHeight(rlyBubble4, (int) (384 * scalingMin));
        uiUtils.setViewLayoutMargin(rlyBubble4, 0, 0, (int) (65 * scalingMin), (int) (117 * scalingMin));

        // Success animation loaded from assets through Fresco; it plays automatically whenever
        // fvSuccess is shown.
        Uri uri = Uri.parse("asset://com.obdetia.americanread/gif/game_pao_dismiss.gif");
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)//设置自动播放动画
                .build();
        fvSuccess.setController(controller);

        /** 拖动监听*/
        btAlt.setOnTouchListener(new NewOnTouchListener());
        fvBack.setOnClickListener(this);
        btAudio.setOnClickListener(this);
        // Registering a listener makes viewMask clickable. While visible it absorbs taps, and
        // onClick has no branch for it.
        viewMask.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resets the aiming angle each time the fragment returns to the foreground, then starts
        // background audio.
        initDegree();
        itemPresenter.PlayAudioBg("GAME_PUZZLEBOBBLE");
    }


    @Override
    public void onClick(View v) {
        if (v == fvBack) {
            getActivity().finish();
        } else if (v == btAudio && !btAudio.isSelected()) {//重放不需要提交结果
            handler.sendEmptyMessage(10001);
        }
    }

    /**
     * @param bean
     * @describe 设置全部页面关键词
     */
    public void AllPageInit(GetGamePuzzleBobbleBean bean) {
        // Stores the whole round and draws the page nowPage points to.
        this.bubbleBean = bean;
        NowPageInit();
    }


    /**
     * 音频播放完毕
     */
    public void onAuidoOver() {
        // Skips the view update once the fragment is no longer visible.
        if (isVisible()) {
            btAudio.setSelected(false);
        }
    }


    private void AutoNextPage() {
        // On the last page, results are submitted and the result sound plays. Otherwise the next
        // page is drawn and its audio started.
        if (nowPage == bubbleBean.getItemList().size() - 1) {
            //提交结果
            LogUtils.e("AutoNextPage  " + "提交结果");
            itemPresenter.POnSubmitResult_PuzzleBobble();
            itemPresenter.PlayResultAudio("GAME_PUZZLEBOBBLE");
        } else {
            nowPage++;
            NowPageInit();
            handler.sendEmptyMessage(10001);
        }
    }

    private void NowPageInit() {
        // Does nothing when there is no bean, no list, or nowPage is past the end.
        if (bubbleBean != null && bubbleBean.getItemList() != null && bubbleBean.getItemList().size() > nowPage) {
            btKaKa.setSelected(false);
            btKaKa.setEnabled(true);

            // Restores the rest angle and undoes the bow's flight and shrink from doJudgeAnimator.
            initDegree();//每次都需要重置角度
            ivBow.setTranslationY(0);
            ivBow.setTranslationX(0);
            ivBow.setScaleX(1);
            ivBow.setScaleY(1);
            ivBow.setVisibility(View.VISIBLE);


            // Re-enables all four bubbles, including one disabled by doErrorAnimator.
            btBubble1.setSelected(false);
            btBubble1.setEnabled(true);

            btBubble2.setSelected(false);
            btBubble2.setEnabled(true);

            btBubble3.setSelected(false);
            btBubble3.setEnabled(true);

            btBubble4.setSelected(false);
            btBubble4.setEnabled(true);

            rlyBubble1.setVisibility(View.VISIBLE);
            rlyBubble2.setVisibility(View.VISIBLE);
            rlyBubble3.setVisibility(View.VISIBLE);
            rlyBubble4.setVisibility(View.VISIBLE);

            // Hides the mask and returns the handle to its starting place, so the page can be
            // played again.
            viewMask.setVisibility(View.GONE);
            btAlt.setVisibility(View.VISIBLE);
            btAlt.setTranslationX(0);
            btAlt.setTranslationY(0);

            GetGamePuzzleBobbleBean_Item itemBean = bubbleBean.getItemList().get(nowPage);

            initTextview(itemBean.getItemA(), ll_tvBubble1);
            initTextview(itemBean.getItemB(), ll_tvBubble2);
            initTextview(itemBean.getItemC(), ll_tvBubble3);
            initTextview(itemBean.getItemD(), ll_tvBubble4);

            //显示当前页码和总页数
            tvNowPage.setText(String.valueOf(nowPage + 1));
            tvAllPage.setText(String.valueOf(bubbleBean.getItemList().size()));
        }
    }


    private void initTextview(String text, LinearLayout layout) {
        // Cleared first so redrawing the same page does not stack words.
        layout.removeAllViews();
        // Each space-separated word becomes its own text view. For example, "ice cream" gives two
        // views.
        String[] devideText = text.split(" ");

        for (String str : devideText) {
            View viewAdd = LayoutInflater.from(getActivity()).inflate(R.layout.lay_stroke_ext_view, null);
            StrokeTextView2 tvBubble3 = viewAdd.findViewById(R.id.tvBubble3);
            tvBubble3.setText(str);
            // Fixed pixel sizes that are not scaled: 38 for three or more words, 43 for two, 49
            // for one.
            if (devideText.length >= 3) {
                tvBubble3.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38);
            } else if (devideText.length >= 2 && devideText.length < 3) {
                tvBubble3.setTextSize(TypedValue.COMPLEX_UNIT_PX, 43);
            } else {
                tvBubble3.setTextSize(TypedValue.COMPLEX_UNIT_PX, 49);
            }
            tvBubble3.invalidate();

            layout.addView(viewAdd);
        }

    }

    /**
     * 初始化角度，保证进入画面和气泡落地时的需要
     */
    private void initDegree() {
        // Rest angle aims from the anchor toward the screen centre. For a 1920 × 1080 screen with
        // scalingMin 1, atan(565 / 670) ≈ 40.1°, which gives a rotation of about -40.1.
        double tanInit = Math.atan((screenHeight / 2 + (scalingMin * 58) - (33 * scalingMin)) /
                (screenWidth / 2 - (scalingMin * 290)));

        float degree = (float) ((tanInit * (-180)) / Math.PI);

        LogUtils.e("degree  " + degree + "    " + ivLine.getY() + "    " + btAlt.getY());
        initDegree = degree;
        ivLine.setRotation(degree);
        ivBow.setRotation(degree);
        ivCrossBow.setRotation(degree - crossDegree);
    }


    private void doLocalInit() {
        // The mask blocks taps for the 600 ms return animation.
        viewMask.setVisibility(View.VISIBLE);
        // Each animation starts from the current drag pose and ends at zero translation and the
        // rest angles.
        animTransX = ObjectAnimator.ofFloat(btAlt, "translationX", btAlt.getTranslationX(), 0);
        animTransY = ObjectAnimator.ofFloat(btAlt, "translationY", btAlt.getTranslationY(), 0);

        animRotation1 = ObjectAnimator.ofFloat(ivLine, "rotation", ivLine.getRotation(), initDegree);
        animRotation2 = ObjectAnimator.ofFloat(ivBow, "rotation", ivBow.getRotation(), initDegree);
        animRotation3 = ObjectAnimator.ofFloat(ivCrossBow, "rotation", ivCrossBow.getRotation(), initDegree - crossDegree);

        animatorTransSet = new AnimatorSet();
        animatorTransSet.playTogether(animTransX, animTransY, animRotation1, animRotation2, animRotation3);
        animatorTransSet.setDuration(600);
        animatorTransSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isVisible()) {
                    viewMask.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorTransSet.start();
    }

    private void doErrorAnimator() {
        // Reports the wrong answer for this page before the shake starts.
        itemPresenter.PlayErrorAudio("GAME_PUZZLEBOBBLE");
        itemPresenter.POnCollectResult(nowPage, true);

        // Disables the chosen bubble during the shake.
        btClick.setSelected(false);
        btClick.setEnabled(false);

        // Thirteen keyframes give three ±20 px shakes in 300 ms.
        animTransX = ObjectAnimator.ofFloat(btClick, "translationX"
                , 0, 20, 0, -20, 0, 20, 0, -20, 0, 20, 0, -20, 0);
        animTransX.setDuration(300);
        animTransX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the shake, the bow stays hidden and btKaKa is set off until NowPageInit
                // runs.
                if (isVisible()) {
                    btKaKa.setSelected(false);
                    btKaKa.setEnabled(false);
                    ivBow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // A 0-to-0 animation used as a 300 ms pause. At its end, NowPageInit redraws the same page
        // because nowPage is unchanged.
        animTransY = ObjectAnimator.ofFloat(btClick, "translationY", 0, 0);
        animTransY.setDuration(300);
        animTransY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isVisible()) {
                    NowPageInit();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        animatorTransSet = new AnimatorSet();
        animatorTransSet.playSequentially(animTransX, animTransY);
        animatorTransSet.start();
    }

    private void doRightAnimator() {
        itemPresenter.PlayRightAudio("GAME_PUZZLEBOBBLE");
        // Reports the right answer for this page before the success effect plays.
        itemPresenter.POnCollectResult(nowPage, false);

        ivBow.setVisibility(View.GONE);
        // INVISIBLE keeps the container's layout space, so the other bubbles do not move.
        rlyClick.setVisibility(View.INVISIBLE);

        uiUtils.setViewWidth(fvSuccess, btClick.getWidth());
        uiUtils.setViewHeight(fvSuccess, btClick.getHeight());

        // The bubble's screen position is used directly as the GIF's translation.
        fvSuccess.setTranslationX(clickPosi[0]);
        fvSuccess.setTranslationY(clickPosi[1]);
        fvSuccess.setVisibility(View.VISIBLE);

        // A 500 ms pause while the GIF plays. Its end hides the GIF and sets btKaKa on.
        animTransX = ObjectAnimator.ofFloat(rlyClick, "translationX", 0, 0);
        animTransX.setDuration(500);
        animTransX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isVisible()) {
                    fvSuccess.setVisibility(View.GONE);
                    btKaKa.setEnabled(true);
                    btKaKa.setSelected(true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // A second 500 ms pause, after which AutoNextPage moves on, giving about one second from
        // hit to next page.
        animTransY = ObjectAnimator.ofFloat(btClick, "translationY", 0, 0);
        animTransY.setDuration(500);
        animTransY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isVisible()) {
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

        animatorTransSet = new AnimatorSet();
        animatorTransSet.playSequentially(animTransX, animTransY);
        animatorTransSet.start();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed here so the dialog does not outlive the view.
        if (startDialog != null && startDialog.isShowing()) {
            startDialog.dismiss();
        }
        startDialog = null;
        // Views are unbound before the animators are stopped, and destroyAnimtor removes listeners
        // first so no end callback touches them.
        unbinder.unbind();
        destroyAnimtor();
    }

    private void destroyAnimtor() {
        // Listeners are removed before cancel() because cancel() also fires onAnimationEnd, which
        // would start the next step on a destroyed view.
        if (animTransX != null) {
            animTransX.removeAllListeners();
            animTransX.cancel();
            animTransX = null;
        }

        if (animTransY != null) {
            animTransY.removeAllListeners();
            animTransY.cancel();
            animTransY = null;
        }

        if (animRotation1 != null) {
            animRotation1.removeAllListeners();
            animRotation1.cancel();
            animRotation1 = null;
        }

        if (animRotation2 != null) {
            animRotation2.removeAllListeners();
            animRotation2.cancel();
            animRotation2 = null;
        }
        if (animRotation3 != null) {
            animRotation3.removeAllListeners();
            animRotation3.cancel();
            animRotation3 = null;
        }

        if (animScalX != null) {
            animScalX.removeAllListeners();
            animScalX.cancel();
            animScalX = null;
        }

        if (animScalY != null) {
            animScalY.removeAllListeners();
            animScalY.cancel();
            animScalY = null;
        }

        if (animatorTransSet != null) {
            animatorTransSet.removeAllListeners();
            animatorTransSet.cancel();
            animatorTransSet = null;
        }
    }


    private void doJudgeAnimator(boolean ifRight) {

        // Hides the handle and blocks taps until the result animation chain resets the page.
        btAlt.setVisibility(View.GONE);
        viewMask.setVisibility(View.VISIBLE);

        LogUtils.e("doJudgeAnimator   " + ivBow.getRotation() + "   " + Math.sin(ivBow.getRotation() * (Math.PI / 180)) + "      " + Math.sin(Math.PI / 6));

        //弓平移到所选气泡的中心并缩小
        int[] bowPosi = new int[2];
        ivBow.getLocationOnScreen(bowPosi);
        // Moves the midpoint of the rotated bow onto the bubble's centre. At -40° with a 461 px
        // bow, the horizontal half-span is 461 × cos 40° / 2 ≈ 176.6 px.
        animTransX = ObjectAnimator.ofFloat(ivBow, "translationX", 0
                , (float) ((clickPosi[0] + (btClick.getWidth() / 2))
                        - (bowPosi[0] + (ivBow.getWidth() * Math.cos(Math.abs(ivBow.getRotation()) * (Math.PI / 180)) / 2))));

        // The vertical midpoint is the bow's half height minus its rotated half-span upward: 461 ×
        // sin 40° / 2 ≈ 148.2 px at -40°.
        animTransY = ObjectAnimator.ofFloat(ivBow, "translationY", 0
                , (float) ((clickPosi[1] + (btClick.getHeight() / 2))
                        - (bowPosi[1] + (ivBow.getHeight() / 2) - (ivBow.getWidth() * Math.sin(Math.abs(ivBow.getRotation()) * (Math.PI / 180)) / 2))));

        // The bow shrinks to half size while flying, over the shared 800 ms.
        animScalX = ObjectAnimator.ofFloat(ivBow, "scaleX", 1f, 0.5f);
        animScalY = ObjectAnimator.ofFloat(ivBow, "scaleY", 1f, 0.5f);

        animatorTransSet = new AnimatorSet();
        animatorTransSet.playTogether(animTransX, animTransY, animScalX, animScalY);
        animatorTransSet.setDuration(800);
        animatorTransSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Chooses the right or wrong branch only after the flight ends, and only if the
                // fragment is still visible.
                if (isVisible()) {
                    if (ifRight) {
                        //移动和缩放完毕后执行正确的动画
                        doRightAnimator();
                    } else {
                        doErrorAnimator();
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
        animatorTransSet.start();


    }


}

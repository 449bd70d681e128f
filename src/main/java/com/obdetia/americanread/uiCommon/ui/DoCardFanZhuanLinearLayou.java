/*
 * A card-choosing LinearLayout that inflates a two-by-two grid of flippable word cards plus one
 * large card, sizes them from the screen, and loads each card's image with Glide. setHW stores the
 * Handler that receives progress messages and must run before any tap, and setData then supplies
 * up to four candidate words and the target word. A tap on a card whose word matches the target
 * sends message 125, fades all four cards out and grows the large card, then sends 122 with the
 * card index. A wrong card flips to its back face, and 122 is sent halfway through the flip. The
 * shared canCLick gate, the per-card isClick flags, clickIndex and image1/image2 link the tap
 * handler to the animation listeners.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.WordCardBean;

import java.util.List;

public class DoCardFanZhuanLinearLayou extends LinearLayout {

    /**
     * Set by init and used for Glide loads; fadeXY3 casts it to Activity, so the host must be an
     * Activity.
     */
    Context context;
    @BindView(R.id.iv_face0)
    ImageView ivFace0;
    @BindView(R.id.iv_face00)
    ImageView ivFace00;
    @BindView(R.id.card_count0)
    RelativeLayout cardCount0;
    @BindView(R.id.card_count00)
    CardView cardCount00;
    @BindView(R.id.rl_card_count0)
    RelativeLayout rl_card_count0;
    @BindView(R.id.iv_face1)
    ImageView ivFace1;
    @BindView(R.id.iv_face11)
    ImageView ivFace11;
    @BindView(R.id.card_count1)
    RelativeLayout cardCount1;
    @BindView(R.id.rl_card_count01)
    RelativeLayout rlCardCount01;
    @BindView(R.id.card_count11)
    CardView cardCount11;
    @BindView(R.id.iv_face22)
    ImageView ivFace22;
    @BindView(R.id.iv_face3)
    ImageView ivFace3;
    @BindView(R.id.card_count2)
    RelativeLayout cardCount2;
    @BindView(R.id.rl_card_count02)
    RelativeLayout rlCardCount02;
    @BindView(R.id.card_count22)
    CardView cardCount22;
    @BindView(R.id.iv_face33)
    ImageView ivFace33;
    @BindView(R.id.iv_face4)
    ImageView ivFace4;
    @BindView(R.id.card_count3)
    RelativeLayout cardCount3;
    @BindView(R.id.rl_card_count03)
    RelativeLayout rlCardCount03;
    @BindView(R.id.card_count33)
    CardView cardCount33;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.rl_card_count)
    RelativeLayout rlCardCount;
    private DisplayMetrics dm;

    // Horizontal flip: shrink to zero width, then grow back
    private ScaleAnimation sato0 = new ScaleAnimation(1, 0, 1, 1, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
    /**
     * Grows a face back from zero width to full width; the end listener of sato0 starts it on the
     * face that has just become visible, so the two halves make a 500 ms flip.
     */
    private ScaleAnimation sato1 = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);

    /**
     * Screen width and height in pixels, filled in by setHW.
     */
    private float with;
    private float height;


    /**
     * Candidate words; entry i belongs to card i, and the list may hold fewer than four entries.
     */
    List<WordCardBean> shaiXuanDaAn;
    /**
     * The target word: a tapped card is correct when its wc_word equals this one's, and its image
     * goes on the large card.
     */
    WordCardBean selectWord;

    /**
     * Receives messages 122 and 125; only setHW assigns it, so a tap or animation end before setHW
     * has no handler to post to.
     */
    Handler handler;

    public DoCardFanZhuanLinearLayou(Context context) {
        super(context);
    }

    public DoCardFanZhuanLinearLayou(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DoCardFanZhuanLinearLayou(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Both flip halves last 250 ms, and the listener set here runs whenever a wrong-card shrink
     * ends.
     */
    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.linearlayou_do_card, this);
        ButterKnife.bind(this);

        sato0.setDuration(250);
        sato1.setDuration(250);

        sato0.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The front is still showing, so the back is shown and grown; for example, card 0
                // with cardCount0 visible ends with cardCount00 visible and cardCount0 gone.
                if (image1.getVisibility() == View.VISIBLE) {
                    image1.setAnimation(null);
                    showImage1(image2, image1);
                    image2.startAnimation(sato1);
                } else {
                    image2.setAnimation(null);
                    showImage1(image1, image2);
                    image1.startAnimation(sato1);
                }
                // Reports the finished wrong flip with the tapped index boxed as the message
                // object, then reopens taps for the other cards.
                Message msg = handler.obtainMessage();
                msg.what = 122;
                msg.obj = clickIndex;
                handler.sendMessage(msg);
                canCLick = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Front (image1) and back (image2) of the card being flipped, set in click just before sato0
     * starts and read in its end listener. Because sato0 is shared, canCLick keeps it to one flip
     * at a time.
     */
    View image1;
    View image2;

    // Sizes the cards from the screen size and the given scale factor
    public void setHW(float fitScala, Handler handler) {
        this.handler = handler;

        dm = context.getResources().getDisplayMetrics();
        with = dm.widthPixels;
        height = dm.heightPixels;

        float cardHeight = height - 470 * fitScala;
        float cardWidth = with - 150 * fitScala;

        int cardH = (int) cardHeight / 2;
        int cardW = (int) cardWidth / 2;

        uiUtils.setViewHeight(rl_card_count0, cardH);
        uiUtils.setViewWidth(rl_card_count0, cardW);
        uiUtils.setViewHeight(rlCardCount01, cardH);
        uiUtils.setViewWidth(rlCardCount01, cardW);

        // In each row the outer margins are 50 and the inner ones 25, which adds up to the 150
        // taken off the width.
        uiUtils.setViewLayoutMargin(rl_card_count0, (int) (50 * fitScala), 0, (int) (25 * fitScala), 0);
        uiUtils.setViewLayoutMargin(rlCardCount01, (int) (25 * fitScala), 0, (int) (50 * fitScala), 0);

        uiUtils.setViewHeight(rlCardCount02, cardH);
        uiUtils.setViewWidth(rlCardCount02, cardW);

        uiUtils.setViewHeight(rlCardCount03, cardH);
        uiUtils.setViewWidth(rlCardCount03, cardW);
        // The lower two cards also get a top margin of 50 to separate the rows.
        uiUtils.setViewLayoutMargin(rlCardCount02, (int) (50 * fitScala), (int) (50 * fitScala), (int) (25 * fitScala), 0);
        uiUtils.setViewLayoutMargin(rlCardCount03, (int) (25 * fitScala), (int) (50 * fitScala), (int) (50 * fitScala), 0);

        uiUtils.setViewHeight(rlCardCount, cardH);
        uiUtils.setViewWidth(rlCardCount, cardW);

        // The face images are fixed squares of 420 * fitScala and do not depend on the card size.
        uiUtils.setViewHeight(ivFace0, (int) (420 * fitScala));
        uiUtils.setViewWidth(ivFace0, (int) (420 * fitScala));

        uiUtils.setViewHeight(ivFace1, (int) (420 * fitScala));
        uiUtils.setViewWidth(ivFace1, (int) (420 * fitScala));

        uiUtils.setViewHeight(ivFace4, (int) (420 * fitScala));
        uiUtils.setViewWidth(ivFace4, (int) (420 * fitScala));

        uiUtils.setViewHeight(ivFace, (int) (420 * fitScala));
        uiUtils.setViewWidth(ivFace, (int) (420 * fitScala));
        uiUtils.setViewHeight(ivFace3, (int) (420 * fitScala));
        uiUtils.setViewWidth(ivFace3, (int) (420 * fitScala));

        // Pushes the large card's image 100 * fitScala down from its top.
        uiUtils.setViewLayoutMargin(ivFace, 0, (int) (100 * fitScala), 0, 0);

    }

    /**
     * Resets the per-card flags and the gate and stores the words. When the large card is still
     * showing from a correct answer, it shrinks and fades it at 400 ms and brings the grid back at
     * 600 ms. Otherwise the grid is restored at once.
     */
    public void setData(List<WordCardBean> shaiXuanDaAn, WordCardBean selectWord) {
        isClick0 = false;
        isClick1 = false;
        isClick2 = false;
        isClick3 = false;
        canCLick = true;

        this.selectWord = selectWord;
        this.shaiXuanDaAn = shaiXuanDaAn;

        if (rlCardCount.getVisibility() == View.VISIBLE) {
            // new Handler() binds to the calling thread's Looper, so setData must run on a thread
            // that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fadeXY3();
                }
            }, 400);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fadeint(rlCardCount02);
                    fadeint(rlCardCount03);
                    fadeint(rlCardCount01);
                    fadeint(rl_card_count0);

                    // Each card goes back to front visible and back gone, which undoes any flips
                    // from the last round.
                    setViewVsible(cardCount0, 1);
                    setViewVsible(cardCount00, 0);

                    setViewVsible(cardCount1, 1);
                    setViewVsible(cardCount11, 0);

                    setViewVsible(cardCount2, 1);
                    setViewVsible(cardCount22, 0);

                    setViewVsible(cardCount3, 1);
                    setViewVsible(cardCount33, 0);
                }
            }, 600);
        } else {

            rlCardCount02.setVisibility(VISIBLE);
            rlCardCount03.setVisibility(VISIBLE);
            rlCardCount01.setVisibility(VISIBLE);
            rl_card_count0.setVisibility(VISIBLE);

            cardCount0.setVisibility(VISIBLE);
            cardCount00.setVisibility(GONE);

            cardCount1.setVisibility(VISIBLE);
            cardCount11.setVisibility(GONE);

            cardCount2.setVisibility(VISIBLE);
            cardCount22.setVisibility(GONE);

            cardCount3.setVisibility(VISIBLE);
            cardCount33.setVisibility(GONE);

            rlCardCount.setVisibility(GONE);

            // On this path the target image is loaded immediately; on the delayed path fadeXY3
            // loads it once its fade ends.
            srcImg(selectWord, ivFace);
        }

        // Only the first four entries are used. Entry 2 goes to ivFace3 and entry 3 to ivFace4,
        // and a card with no entry keeps whatever image it already held.
        if (shaiXuanDaAn.size() > 0) {
            srcImg(shaiXuanDaAn.get(0), ivFace0);
        }
        if (shaiXuanDaAn.size() > 1) {
            srcImg(shaiXuanDaAn.get(1), ivFace1);
        }

        if (shaiXuanDaAn.size() > 2) {
            srcImg(shaiXuanDaAn.get(2), ivFace3);
        }

        if (shaiXuanDaAn.size() > 3) {
            srcImg(shaiXuanDaAn.get(3), ivFace4);
        }
    }

    /**
     * A flag of 1 makes the view visible and any other value makes it gone; a null view is
     * ignored.
     */
    private void setViewVsible(View view, int vijisble) {
        if (view != null) {
            if (vijisble == 1) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(GONE);
            }
        }
    }

    /**
     * Builds the URL as RSC_URL plus wc_img and caches the source data on disk. Paths ending in
     * "gif" load as animated GIFs, and wc_img must be non-null.
     */
    public void srcImg(WordCardBean bean, ImageView iv) {
        if (bean.wc_img.endsWith("gif")) {
            Glide.with(context).load(httpUrlsParms.RSC_URL + bean.wc_img).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
        } else {
            Glide.with(context).load(httpUrlsParms.RSC_URL + bean.wc_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
        }
    }


    /**
     * Each card accepts one tap per round; only setData clears these flags.
     */
    boolean isClick0;
    boolean isClick1;
    boolean isClick2;
    boolean isClick3;
    /**
     * Index of the card tapped last, sent as the object of message 122.
     */
    int clickIndex;
    /**
     * False while a flip or a correct-answer sequence runs. The end of sato0, the early return for
     * an empty card, or setData reopens it, so after a correct answer taps stay closed until the
     * next setData.
     */
    boolean canCLick = true;

    /**
     * Card 0 calls get(0) without a size check, so the list needs at least one entry before card 0
     * is tapped.
     */
    @OnClick({R.id.rl_card_count0, R.id.rl_card_count01, R.id.rl_card_count02, R.id.rl_card_count03})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_card_count0:
                if (!isClick0 && canCLick) {
                    isClick0 = true;
                    canCLick = false;
                    clickIndex = 0;

                    // The correct branch sends 125 right away and fades out the four cards. After
                    // 300 ms it shows the large card and runs fadeXY2, which sends 122 when its
                    // growth ends.
                    if (selectWord.wc_word.equals(shaiXuanDaAn.get(0).wc_word)) {
                        fadeOut(rlCardCount02);
                        fadeOut(rlCardCount03);
                        fadeOut(rlCardCount01);
                        fadeOut(rl_card_count0);
                        Message msg = handler.obtainMessage();
                        msg.what = 125;
                        handler.sendMessage(msg);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (rlCardCount != null) {
                                    rlCardCount.setVisibility(VISIBLE);
                                    fadeXY2();
                                }
                            }
                        }, 300);
                    } else {
                        // Both branches store the same front and back, and only the face that
                        // shrinks differs; the end listener then shows whichever face image1's
                        // visibility says is hidden.
                        if (cardCount0.getVisibility() == View.VISIBLE) {
                            image1 = cardCount0;
                            image2 = cardCount00;
                            cardCount0.startAnimation(sato0);
                        } else {
                            image1 = cardCount0;
                            image2 = cardCount00;
                            cardCount00.startAnimation(sato0);
                        }
                    }
                }
                break;
            case R.id.rl_card_count01:
                if (!isClick1 && canCLick) {
                    isClick1 = true;
                    canCLick = false;
                    clickIndex = 1;
                    // The card has no word, so the gate reopens, but isClick1 stays set and this
                    // card ignores taps until setData.
                    if (shaiXuanDaAn.size() <= 1) {
                        canCLick = true;
                        return;
                    }
                    // Here 125 is queued before the fades start; it is handled on a later pass of
                    // the Looper either way.
                    if (selectWord.wc_word.equals(shaiXuanDaAn.get(1).wc_word)) {
                        Message msg = handler.obtainMessage();
                        msg.what = 125;
                        handler.sendMessage(msg);
                        fadeOut(rlCardCount02);
                        fadeOut(rlCardCount03);
                        fadeOut(rl_card_count0);
                        fadeOut(rlCardCount01);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (rlCardCount != null) {
                                    rlCardCount.setVisibility(VISIBLE);
                                    fadeXY2();
                                }
                            }
                        }, 300);
                    } else {
                        if (cardCount1.getVisibility() == View.VISIBLE) {
                            image1 = cardCount1;
                            image2 = cardCount11;
                            cardCount1.startAnimation(sato0);
                        } else {
                            image1 = cardCount1;
                            image2 = cardCount11;
                            cardCount11.startAnimation(sato0);
                        }
                    }
                }
                break;
            case R.id.rl_card_count02:
                if (!isClick2 && canCLick) {
                    isClick2 = true;
                    canCLick = false;
                    clickIndex = 2;

                    // Same as card 1: with fewer than three words this card stops responding for
                    // the round.
                    if (shaiXuanDaAn.size() <= 2) {
                        canCLick = true;
                        return;
                    }

                    if (selectWord.wc_word.equals(shaiXuanDaAn.get(2).wc_word)) {
                        Message msg = handler.obtainMessage();
                        msg.what = 125;
                        handler.sendMessage(msg);
                        fadeOut(rlCardCount03);
                        fadeOut(rl_card_count0);
                        fadeOut(rlCardCount01);
                        fadeOut(rlCardCount02);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (rlCardCount != null) {
                                    rlCardCount.setVisibility(VISIBLE);
                                    fadeXY2();
                                }
                            }
                        }, 300);
                    } else {
                        // Wrong answer on card 2 flips between cardCount2 and cardCount22.
                        if (cardCount2.getVisibility() == View.VISIBLE) {
                            image1 = cardCount2;
                            image2 = cardCount22;
                            cardCount2.startAnimation(sato0);
                        } else {
                            image1 = cardCount2;
                            image2 = cardCount22;
                            cardCount22.startAnimation(sato0);
                        }
                    }
                }
                break;
            case R.id.rl_card_count03:
                if (!isClick3 && canCLick) {
                    isClick3 = true;
                    canCLick = false;
                    clickIndex = 3;

                    // With fewer than four words, card 3 stops responding for the round.
                    if (shaiXuanDaAn.size() <= 3) {
                        canCLick = true;
                        return;
                    }

                    if (selectWord.wc_word.equals(shaiXuanDaAn.get(3).wc_word)) {
                        Message msg = handler.obtainMessage();
                        msg.what = 125;
                        handler.sendMessage(msg);
                        fadeOut(rl_card_count0);
                        fadeOut(rlCardCount01);
                        fadeOut(rlCardCount02);
                        fadeOut(rlCardCount03);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (rlCardCount != null) {
                                    rlCardCount.setVisibility(VISIBLE);
                                    fadeXY2();
                                }
                            }
                        }, 300);
                    } else {
                        // Wrong answer on card 3 flips between cardCount3 and cardCount33.
                        if (cardCount3.getVisibility() == View.VISIBLE) {
                            image1 = cardCount3;
                            image2 = cardCount33;
                            cardCount3.startAnimation(sato0);
                        } else {
                            image1 = cardCount3;
                            image2 = cardCount33;
                            cardCount33.startAnimation(sato0);
                        }
                    }
                }
                break;
        }
    }


    /**
     * Shows the first view and removes the second from layout.
     */
    private void showImage1(View image1, View image2) {
        image1.setVisibility(View.VISIBLE);
        image2.setVisibility(View.GONE);
    }


    /**
     * 淡出
     *
     * @param view
     */
    public static void fadeOut(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        AlphaAnimation fa = new AlphaAnimation(1.0f, 0.0f);
        fa.setDuration(500);
        view.startAnimation(fa);
        view.setVisibility(View.GONE);
    }

    /**
     * Scales the large card from 1 to 1.8 on both axes while its alpha goes from 0 to 1, all over
     * 400 ms. The listener is added after start but still sees the end, which comes on a later
     * frame, and then sends 122 with clickIndex.
     */
    public void fadeXY2() {
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(rlCardCount, "scaleX", 1f, 1.8f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(rlCardCount, "scaleY", 1f, 1.8f);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(rlCardCount, "alpha", 0F, 1F);

        AnimatorSet animSet = new AnimatorSet();
        animSet.play(anim1).with(anim2).with(anim3);

        animSet.setDuration(400);
        animSet.start();
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Message msg = handler.obtainMessage();
                msg.what = 122;
                msg.obj = clickIndex;
                handler.sendMessage(msg);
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
     * Reverses fadeXY2 over 1200 ms; the listener is on the alpha animator alone.
     */
    public void fadeXY3() {
        if (rlCardCount == null) {
            return;
        }
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(rlCardCount, "scaleX", 1.8f, 1f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(rlCardCount, "scaleY", 1.8f, 1f);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(rlCardCount, "alpha", 1F, 0f);

        AnimatorSet animSet = new AnimatorSet();
        animSet.play(anim1).with(anim2).with(anim3);

        animSet.setDuration(1200);
        animSet.start();
        anim3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The new target image is loaded only while the Activity is alive, and the large
                // card is hidden in both cases.
                if (!((Activity) context).isDestroyed()) {
                    srcImg(selectWord, ivFace);
                }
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
     * Fades a card in over 800 ms; the view is set visible at once, so it takes taps during the
     * fade, and a null view is ignored.
     */
    private void fadeint(View view) {
        if (view == null) {
            return;
        }
        AlphaAnimation fa = new AlphaAnimation(0.0f, 1.0f);
        fa.setDuration(800);
        view.startAnimation(fa);
        view.setVisibility(View.VISIBLE);
    }

}

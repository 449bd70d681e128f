package com.obdetia.americanread.common.utils;

import android.content.Context;

import com.obdetia.americanread.common.ui.slike.SuperLikeLayout;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * View animations for panels and cards: slides in and out from each side, the zoom used to show
 * and hide the collect card, and the "small to large" praise pop.
 */
public class AnimationUtil {
    private static final long DURATION = 500;

    /** Slides the view from its place down out of sight. */
    public static Animation moveToViewBottom() {
        return slide(0f, 0f, 0f, 1f);
    }

    /** Slides the view up from below into its place. */
    public static Animation moveBottomToView() {
        return slide(0f, 0f, 1f, 0f);
    }

    /** Slides the view from its place out to the right. */
    public static Animation moveToViewRight() {
        return slide(0f, 1f, 0f, 0f);
    }

    /** Slides the view in from the right into its place. */
    public static Animation moveToViewHLocation() {
        return slide(1f, 0f, 0f, 0f);
    }

    /** Slides the view from its place out to the left. */
    public static Animation moveToViewLeft() {
        return slide(0f, -1f, 0f, 0f);
    }

    /** Slides the view in from the left into its place. */
    public static Animation moveToViewHLeftLocation() {
        return slide(-1f, 0f, 0f, 0f);
    }

    /** Moves the view a whole screen width to the left, so a narrow card leaves the screen too. */
    public static Animation moveToViewLeft2(Context context) {
        return screenSlide(context, 0f, -1f);
    }

    /** Same as moveToViewLeft2, used by the exercise pages. */
    public static Animation moveToViewLeft3(Context context) {
        return screenSlide(context, 0f, -1f);
    }

    /** Brings the view in from a screen width to the right into its place. */
    public static Animation moveToViewHLocation3(Context context) {
        return screenSlide(context, 1f, 0f);
    }

    /**
     * Type 0 shrinks and fades the view out, then hides it (GONE); any other type shows it and
     * zooms it in from nothing.
     */
    public static void setViewVisibleGone(View view, int type, Context context) {
        long duration = context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
        AnimationSet set = new AnimationSet(true);
        if (type == 0) {
            set.addAnimation(new ScaleAnimation(1f, 0f, 1f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
            set.addAnimation(new AlphaAnimation(1f, 0f));
        } else {
            set.addAnimation(new ScaleAnimation(0f, 1f, 0f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
            set.addAnimation(new AlphaAnimation(0f, 1f));
        }
        set.setDuration(duration);
        view.setAnimation(set);
        view.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * "From small to large": shows the view and grows it from nothing to full size, count times,
     * then hides it again; likeLayout shows its praise burst over it.
     */
    public static void congxiaobianda(final View view, int count, Context context, SuperLikeLayout likeLayout) {
        ScaleAnimation grow = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        grow.setDuration(context.getResources().getInteger(android.R.integer.config_longAnimTime));
        grow.setRepeatCount(Math.max(0, count - 1));
        grow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.setVisibility(View.VISIBLE);
        view.startAnimation(grow);
        likeLayout.launch(view);
    }

    /** A translation in fractions of the view's own size. */
    private static Animation slide(float fromX, float toX, float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    /** A horizontal translation in fractions of the screen width. */
    private static Animation screenSlide(Context context, float fromX, float toX) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        TranslateAnimation animation = new TranslateAnimation(fromX * width, toX * width, 0f, 0f);
        animation.setDuration(DURATION);
        return animation;
    }
}

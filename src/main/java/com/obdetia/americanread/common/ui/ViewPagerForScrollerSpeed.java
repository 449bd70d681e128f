/*
 * The constructor swaps ViewPager's private scroller, through reflection, for a SpeedScroller that
 * uses ViewPager's own interpolator. Every page animation then lasts the scroller's duration
 * field, which setSpeed sets. If the reflection fails, scroller stays null, the stock animation
 * remains and setSpeed does nothing. scanScroll gates both touch methods, so swipes can be turned
 * off.
 */
package com.obdetia.americanread.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A ViewPager whose page-change animation lasts a set time (0 = at once), and whose swiping can
 * be switched off.
 */
public class ViewPagerForScrollerSpeed extends ViewPager {
    private boolean scanScroll = true;
    private SpeedScroller scroller;

    public ViewPagerForScrollerSpeed(Context context) {
        this(context, null);
    }

    public ViewPagerForScrollerSpeed(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // Reads the library's private members by name.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            scroller = new SpeedScroller(context, (Interpolator) interpolator.get(null));
            field.set(this, scroller);
        } catch (Exception e) {
            // On failure the stock scroller stays in place.
            scroller = null;
        }
    }

    /** The duration in ms of the next page changes. */
    public void setSpeed(int speed) {
        if (scroller != null) {
            scroller.duration = speed;
        }
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When false, super is not called, so the pager neither intercepts nor handles drags,
        // while children still receive touches.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }

    private static class SpeedScroller extends Scroller {
        /**
         * Used until setSpeed changes it.
         */
        int duration = 250;

        SpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
            // The duration that ViewPager passes in is replaced, so every page change lasts the
            // same time whatever the distance or fling speed.
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}

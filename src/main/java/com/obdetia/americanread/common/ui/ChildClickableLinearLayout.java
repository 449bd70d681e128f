/*
 * Leaves touches to its children but takes a gesture once it drags sideways past the system touch
 * slop; with child clicks turned off, it takes and consumes every event itself.
 */
package com.obdetia.americanread.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * LinearLayout twin of ChildClickableRelativeLayout: with setChildClickable(false) it takes every touch from its children.
 */
public class ChildClickableLinearLayout extends LinearLayout {
    private float touchDownX;
    private boolean mScrolling;
    private boolean childClickable=true;



    public ChildClickableLinearLayout(Context context) {
        super(context);
    }

    public ChildClickableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildClickableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChildClickableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                mScrolling = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Only the horizontal distance from the down point counts, and moving back inside
                // the slop clears the flag again.
                if (Math.abs(touchDownX - ev.getX()) >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mScrolling = true;
                } else {
                    mScrolling = false;
                }
                break;

            case MotionEvent.ACTION_UP:
                mScrolling = false;
                break;
        }
        // With children clickable, only a drag is taken: with a slop of 24, down at x=100 and a
        // move to x=70 give 30 ≥ 24, so the rest of the gesture comes here.
        return childClickable ? mScrolling : !childClickable;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the whole gesture here while children are off; otherwise the event
        // passes up to the parent.
        return childClickable?false : true;
    }

    public void setChildClickable(boolean childClickable) {
        this.childClickable = childClickable;
    }
}

package com.obdetia.americanread.uiCommon.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that starts locked. It scrolls only after setScrollingEnabled(true).
 */
public class LockableScrollView extends ScrollView {

    public LockableScrollView(Context context) {
        super(context);
    }

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // true if we can scroll (not locked)
    // false if we cannot scroll (locked)
    private boolean mScrollable = false;

    public void setScrollingEnabled(boolean enabled) {
        mScrollable = enabled;
    }

    public boolean isScrollable() {
        return mScrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // while locked, a touch-down is not consumed
                if(mScrollable)
                return super.onTouchEvent(ev);
                // Here mScrollable is false. Not consuming the down means the rest of the gesture
                // is not delivered here, so the default branch cannot scroll either.
                return mScrollable;
            default:
                return super.onTouchEvent(ev);
        }

    }

    /**
     * While locked it never intercepts, so children still receive every touch.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Don't do anything with intercepted touch events if we are not scrollable
        if (!mScrollable)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }

}

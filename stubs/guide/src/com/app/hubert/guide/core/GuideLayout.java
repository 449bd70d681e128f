// Part of the NewbieGuide replacement: the overlay that shows one guide page. It dims the
// activity's content except for the page's highlights, shows the page's layout on top, sends a
// tap on a highlight to that highlight's listener, and moves to the next page on a tap elsewhere
// (when the page is cancelable everywhere) or on a tap of one of the page's dismissing views.
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;

import java.util.Map;

class GuideLayout extends FrameLayout {

    /**
     * The overlay is always dimmed with this colour, which is the library's default. The library's
     * GuidePage can set its own background colour, but this GuidePage has no setter for it.
     */
    private static final int DIM_COLOR = 0xb2000000;
    private final Controller controller;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GuidePage page;

    GuideLayout(Context context, Controller controller) {
        super(context);
        this.controller = controller;
        setWillNotDraw(false);
        setClickable(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    void setPage(GuidePage page) {
        this.page = page;
        removeAllViews();
        View view = page.getLayoutView();
        if (view == null && page.getLayoutRes() != 0) {
            view = LayoutInflater.from(getContext()).inflate(page.getLayoutRes(), this, false);
        }
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
            for (int id : page.getClickToDismissIds()) {
                View dismiss = view.findViewById(id);
                if (dismiss != null) {
                    dismiss.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            controller.showNextPage();
                        }
                    });
                }
            }
        }
        invalidate();
    }

    /** The highlight's rectangle in this overlay's coordinates. */
    private RectF boundsOf(Object target) {
        if (target instanceof RectF) {
            return (RectF) target;
        }
        View view = (View) target;
        int[] viewAt = new int[2], overlayAt = new int[2];
        view.getLocationOnScreen(viewAt);
        getLocationOnScreen(overlayAt);
        float left = viewAt[0] - overlayAt[0], top = viewAt[1] - overlayAt[1];
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(DIM_COLOR);
        if (page != null) {
            for (Object target : page.getHighlights().keySet()) {
                canvas.drawRect(boundsOf(target), clearPaint);
            }
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && page != null) {
            for (Map.Entry<Object, HighlightOptions> entry : page.getHighlights().entrySet()) {
                View.OnClickListener listener = entry.getValue().getOnClickListener();
                if (listener != null && boundsOf(entry.getKey()).contains(event.getX(), event.getY())) {
                    listener.onClick(entry.getKey() instanceof View ? (View) entry.getKey() : this);
                    return true;
                }
            }
            if (page.isEverywhereCancelable()) {
                controller.showNextPage();
            }
        }
        return true;
    }
}

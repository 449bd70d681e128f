package com.obdetia.americanread.common.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * The e-book WebView that turns pages by swipes. It reports to the handler given in setHandler:
 * 123 when a touch starts (remember the page), 125 for a swipe to the left (next page), 126 for a
 * swipe to the right (previous page), 124 for a swipe to the right on page 1 (stay on it). A swipe
 * is a horizontal move of a fifth of the screen width; anything shorter scrolls the view back.
 */
public class ScrollWebView extends WebView {
    private Handler handler;
    private int screenWidth;
    private int nowPage = 1;
    private float downX;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHandler(Handler handler, int screenWidth) {
        this.handler = handler;
        this.screenWidth = screenWidth;
    }

    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }

    /** Scrolls back to the page's left edge, after a swipe that turned no page. */
    public void scroView() {
        scrollTo(0, getScrollY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        if (handler == null) return result;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                handler.sendEmptyMessage(123);
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (dx < -screenWidth / 5f) {
                    handler.sendEmptyMessage(125);
                } else if (dx > screenWidth / 5f) {
                    handler.sendEmptyMessage(nowPage <= 1 ? 124 : 126);
                } else {
                    scroView();
                }
                break;
        }
        return result;
    }
}

/*
 * Lays adapter items out left to right from a pixel offset, currentX, and on a full layout creates
 * only the items that fall inside the view's width. scrollTo clamps and stores the offset, then
 * requests layout. scrollT animates the offset with a Scroller, calling scrollTo about every 16
 * ms, and a drag from the GestureDetector calls scrollTo with the drag distance. onLayout rebuilds
 * the children from the adapter when refill is set or the bounds changed; otherwise it only
 * remeasures the existing children. The width of position 0 is used as the slot width for every
 * item.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list that lays its items out side by side and is scrolled to a pixel offset by the code
 * (scrollTo) or by a drag; a tap on an item reports an item click.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Pixel offset of the content's left edge, kept at 0 or more by scrollTo.
     */
    private int currentX;
    /**
     * Adapter position of the leftmost child after the last rebuild. onSingleTapUp adds a child
     * index to it to get the tapped position.
     */
    private int firstPosition;
    /** Set when the offset or the data changed: the next layout takes the items from the adapter again. */
    private boolean refill = true;
    /**
     * Any change in the adapter's data forces a rebuild on the next layout.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refill = true;
            requestLayout();
        }
    };
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // forceFinished makes computeScrollOffset return false, which ends the loop
                // scrollT posted, so touching down stops an animated scroll.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the last move's distance and is positive when the finger moves
                // left. The offset grows by that amount, so the content follows the finger.
                scrollTo(currentX + (int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // The child is found by x alone, so a tap between or past the items returns
                    // false and reports no click.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        int position = firstPosition + i;
                        performItemClick(child, position, adapter.getItemId(position));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering from the old adapter stops its changes from triggering layouts here. The
        // new adapter is registered straight away, so it cannot be null.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        refill = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /** Shows the items from pixel offset x on. */
    public void scrollTo(int x) {
        currentX = Math.max(0, x);
        refill = true;
        requestLayout();
    }

    /** Scrolls to pixel offset x over the given time in ms. */
    public void scrollT(int x, int duration) {
        // The Scroller only computes positions. The posted runnable reads each one and applies it
        // through scrollTo until the scroll ends; for example, 0 to 300 over 300 ms takes about 19
        // steps of 16 ms.
        scroller.startScroll(currentX, 0, x - currentX, 0, duration);
        post(new Runnable() {
            @Override
            public void run() {
                if (scroller.computeScrollOffset()) {
                    scrollTo(scroller.getCurrX());
                    postDelayed(this, 16);
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!changed && !refill) {
            // only an item asked (e.g. its picture arrived): lay the same items out again
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each child is remeasured with unlimited width and at most the view's height,
                // then kept at its left edge. An item whose content grew therefore widens in place
                // without shifting its neighbours.
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.AT_MOST));
                child.layout(child.getLeft(), 0, child.getLeft() + child.getMeasuredWidth(), child.getMeasuredHeight());
            }
            return;
        }
        refill = false;
        // Each full layout drops all children and asks the adapter for fresh views, passing no
        // view to reuse.
        removeAllViewsInLayout();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int height = bottom - top;
        // Position 0 is built only to measure it, and every slot takes its width.
        int itemWidth = measureItem(0, height).getMeasuredWidth();
        if (itemWidth <= 0) {
            return;
        }
        // With itemWidth 100 and currentX 250, the first position is 2 and it is placed at x -50,
        // half cut off on the left. The clamp keeps the first position inside the adapter when the
        // offset runs past the end.
        int first = firstPosition = Math.min(currentX / itemWidth, adapter.getCount() - 1);
        // The loop stops after the last item, or when the next slot would start at or beyond the
        // right edge.
        for (int position = first, x = first * itemWidth - currentX; position < adapter.getCount() && x < right - left; position++, x += itemWidth) {
            View child = measureItem(position, height);
            // addViewInLayout with true adds the child without requesting another layout from
            // inside this one.
            addViewInLayout(child, -1, child.getLayoutParams() != null ? child.getLayoutParams() : generateDefaultLayoutParams(), true);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    private View measureItem(int position, int height) {
        View child = adapter.getView(position, null, this);
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        return child;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first. The detector still sees every event, so drags and taps
        // work even when a child handles the touch.
        boolean handled = super.dispatchTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev) || handled;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Items without their own parameters wrap their width and fill the height.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }
}

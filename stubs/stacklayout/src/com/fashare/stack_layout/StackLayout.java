// Replacement for the StackLayout card stack (in the app's customised form, with setCanScrool and
// doViewReleased0), written from the app's callers (ToDoCardActivity, ToDoCardActivity2,
// StackLayoutAdapter, ToDoCardPresent): the adapter's cards lie stacked, the current one on top;
// dragging the top card sideways past a third of the width, or doViewReleased(), throws it off to
// that side and the next card comes to the top. The page transformers place each card from its
// position: 0 for the top card, 1, 2, ... for the cards below it, and from 0 down to -1 for the
// top card while it is dragged away.
package com.fashare.stack_layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StackLayout extends FrameLayout {

    /** Cards kept as views: the top card and the ones right below it. */
    private static final int KEPT_CARDS = 4;

    private final SparseArray<ViewHolder> holders = new SparseArray<>();
    private final List<PageTransformer> transformers = new ArrayList<>();
    private final int touchSlop;
    private Adapter adapter;
    private OnSwipeListener onSwipeListener;
    private int currentItem;
    private boolean canScroll = true;
    private float downX, downY;
    private boolean dragging;

    public StackLayout(Context context) {
        this(context, null);
    }

    public StackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.layout = null;
        }
        this.adapter = adapter;
        adapter.layout = this;
        removeAllViews();
        holders.clear();
        currentItem = 0;
        bindCards();
    }

    public void addPageTransformer(PageTransformer... pageTransformers) {
        transformers.addAll(Arrays.asList(pageTransformers));
        placeCards(0, false);
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    /** Position of the top card; equals the item count once every card has been swiped. */
    public int getCurrentItem() {
        return currentItem;
    }

    /** The view of the card at this adapter position, or null when it is not in the stack. */
    public View getChildViewAt(int position) {
        ViewHolder holder = holders.get(position);
        return holder == null ? null : holder.itemView;
    }

    public void setCanScrool(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /** Throws the top card off to the left, as a drag released past the threshold does. */
    public void doViewReleased() {
        if (holders.get(currentItem) != null) {
            swipeTop(true, 0);
        }
    }

    /** Puts the cards back at their resting places, as a drag released short of the threshold does. */
    public void doViewReleased0() {
        ViewHolder top = holders.get(currentItem);
        if (top != null) {
            top.itemView.setTranslationX(0);
            top.itemView.setTranslationY(0);
        }
        placeCards(0, false);
    }

    /** Makes and binds the views of the cards from the top one down, and drops the others. */
    void bindCards() {
        int end = Math.min(adapter.getItemCount(), currentItem + KEPT_CARDS);
        for (int i = holders.size() - 1; i >= 0; i--) {
            int position = holders.keyAt(i);
            if (position < currentItem || position >= end) {
                removeView(holders.valueAt(i).itemView);
                holders.removeAt(i);
            }
        }
        for (int position = currentItem; position < end; position++) {
            ViewHolder holder = holders.get(position);
            if (holder == null) {
                holder = adapter.onCreateViewHolder(this, 0);
                holders.put(position, holder);
                addView(holder.itemView);
            }
            adapter.onBindViewHolder(holder, position);
        }
        for (int position = end - 1; position >= currentItem; position--) {
            holders.get(position).itemView.bringToFront();
        }
        placeCards(0, false);
    }

    /** Runs the transformers over the cards while the top one is the given part (0..1) of the way out. */
    private void placeCards(float progress, boolean swipeLeft) {
        for (int i = 0; i < holders.size(); i++) {
            int depth = holders.keyAt(i) - currentItem;
            float position = depth == 0 ? -progress : depth - progress;
            for (PageTransformer transformer : transformers) {
                transformer.transformPage(holders.valueAt(i).itemView, position, swipeLeft);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canScroll || holders.get(currentItem) == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = event.getX() - downX;
            dragging = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewHolder top = holders.get(currentItem);
        if (!canScroll || top == null) {
            return false;
        }
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                top.itemView.setTranslationX(dx);
                top.itemView.setTranslationY((event.getY() - downY) / 3);
                placeCards(Math.min(1f, Math.abs(dx) / getWidth()), dx < 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                float progress = Math.min(1f, Math.abs(dx) / getWidth());
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 3f) {
                    swipeTop(dx < 0, progress);
                } else {
                    doViewReleased0();
                }
                return true;
        }
        return true;
    }

    /** Flies the top card out from the given progress; the next card is current at once. */
    private void swipeTop(final boolean left, float fromProgress) {
        final int position = currentItem;
        final View swiped = holders.get(position).itemView;
        holders.remove(position);
        currentItem++;
        final float startX = swiped.getTranslationX();
        final float endX = (left ? -1.5f : 1.5f) * Math.max(getWidth(), swiped.getWidth());
        final ValueAnimator animator = ValueAnimator.ofFloat(fromProgress, 1f);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                float part = fromProgressPart(progress);
                swiped.setTranslationX(startX + (endX - startX) * part);
                for (PageTransformer transformer : transformers) {
                    transformer.transformPage(swiped, -progress, left);
                }
                // the cards below move up one place as the top one leaves
                for (int i = 0; i < holders.size(); i++) {
                    int depth = holders.keyAt(i) - currentItem + 1;
                    for (PageTransformer transformer : transformers) {
                        transformer.transformPage(holders.valueAt(i).itemView, depth - progress, left);
                    }
                }
            }

            private float fromProgressPart(float progress) {
                return fromProgress >= 1f ? 1f : (progress - fromProgress) / (1f - fromProgress);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(swiped);
                bindCards();
                if (onSwipeListener != null) {
                    onSwipeListener.onSwiped(swiped, position, left, adapter.getItemCount() - currentItem);
                }
            }
        });
        animator.start();
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        StackLayout layout;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (layout != null) {
                layout.bindCards();
            }
        }
    }

    public static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public interface OnSwipeListener {
        /** swipedPosition is the adapter position of the card thrown off, itemsLeft the cards still stacked. */
        void onSwiped(View swipedView, int swipedPosition, boolean swipedLeft, int itemsLeft);
    }

    public abstract static class PageTransformer {
        /** position: 0 top card, 1.. the cards below it, 0..-1 the top card on its way out. */
        public abstract void transformPage(View view, float position, boolean swipeLeft);
    }
}

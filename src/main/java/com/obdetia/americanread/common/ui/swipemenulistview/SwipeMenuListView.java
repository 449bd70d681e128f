/*
 * Lets each list row slide left under the finger to show a button menu, and asks for the next page
 * when scrolling stops at the last row. setAdapter wraps the caller's adapter so every row view
 * sits inside a MenuRow. Touch handling uses the slop and the direction of the drag to decide
 * whether a gesture is a swipe, moves that row while it is, and on release snaps it open or shut.
 * At most one row is recorded in openRow, and a press on any other row slides it shut. The pull-up
 * callback fires until changeBottmMsg sets allLoaded.
 */
package com.obdetia.americanread.common.ui.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows slide left under the finger to show the menu that the SwipeMenuCreator
 * builds (a BaseSwipListAdapter may refuse it for some rows); a menu button reports to the
 * OnMenuItemClickListener, and the menu closes unless the listener returns true. Coming to rest
 * at the last row calls the MyPullUpListViewCallBack (load the next page), until changeBottmMsg
 * says all is loaded; initBottomView adds a footer that tells which.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /** @return true to keep the menu open */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface MyPullUpListViewCallBack {
        void scrollBottomState();
    }

    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private MyPullUpListViewCallBack pullUpCallBack;
    private ListAdapter swipAdapter;
    private TextView bottomView;
    private boolean allLoaded;
    private float downX, downY;
    private int startOffset;
    private boolean swiping;
    private MenuRow touchRow, openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only when scrolling settles with the last list position visible, which is
                // the footer once one is added. After changeBottmMsg, or with an empty list,
                // nothing is asked.
                if (scrollState == SCROLL_STATE_IDLE && pullUpCallBack != null && !allLoaded
                        && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
                    pullUpCallBack.scrollBottomState();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setMyPullUpListViewCallBack(MyPullUpListViewCallBack pullUpCallBack) {
        this.pullUpCallBack = pullUpCallBack;
    }

    /** Adds the footer that asks to pull up for more. */
    public void initBottomView() {
        bottomView = new TextView(getContext());
        bottomView.setText("上拉加载更多");
        bottomView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        bottomView.setPadding(pad, pad, pad, pad);
        // Added with no data and not selectable, so tapping the footer does nothing.
        addFooterView(bottomView, null, false);
    }

    /** All pages are loaded: no more pull-up calls, and the footer says so. */
    public void changeBottmMsg() {
        allLoaded = true;
        if (bottomView != null) {
            bottomView.setText("已全部加载");
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The unwrapped adapter is kept so startsSwipe can ask a BaseSwipListAdapter whether a row
        // may swipe.
        swipAdapter = adapter;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The press is recorded here as well as in onTouchEvent, because a child that takes the
        // press keeps it from reaching onTouchEvent. A second call for the same press changes
        // nothing.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            handleDown(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsSwipe(ev)) {
            // Taking the stream from the child here sends the rest of the gesture to onTouchEvent,
            // which moves the row.
            swiping = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && startsSwipe(ev)) {
                    swiping = true;
                    // The list's own touch handling is cancelled so the drag does not also scroll
                    // or press the row, and parents are told not to take the gesture.
                    cancelListTouch(ev);
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (swiping) {
                    // The row follows the finger from where it started. With startOffset 0, a
                    // press at x 500 dragged to x 380 gives offset 120, which setOffset clamps to
                    // 0..menuWidth.
                    touchRow.setOffset((int) (startOffset + downX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // Snaps to whichever end is nearer. With a 240 px menu, offset 130 opens it to
                    // 240 and offset 100 closes it to 0.
                    boolean open = touchRow.offset > touchRow.menuWidth / 2;
                    touchRow.smoothTo(open ? touchRow.menuWidth : 0);
                    openRow = open ? touchRow : null;
                    // Cancelling instead of passing the release on keeps the list from reporting a
                    // click on the row.
                    cancelListTouch(ev);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void handleDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        int position = pointToPosition((int) downX, (int) downY);
        // Child indexes count from the first visible position, hence the subtraction. Any child
        // that is not a MenuRow, such as the footer, leaves touchRow null.
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        touchRow = child instanceof MenuRow ? (MenuRow) child : null;
        // Pressing anywhere but the open row slides that row shut.
        if (openRow != null && openRow != touchRow) {
            openRow.smoothTo(0);
            openRow = null;
        }
        // Dragging an open row continues from its current offset instead of jumping back to 0.
        startOffset = touchRow == null ? 0 : touchRow.offset;
    }

    private boolean startsSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        // A swipe needs a row with a menu, and a horizontal move that is past the touch slop and
        // larger than the vertical move. With a BaseSwipListAdapter, that adapter must also allow
        // swiping for the row's position.
        return touchRow != null && touchRow.menuWidth > 0 && dx > touchSlop && dx > Math.abs(ev.getY() - downY)
                && (!(swipAdapter instanceof BaseSwipListAdapter)
                || ((BaseSwipListAdapter) swipAdapter).getSwipEnableByPosition(touchRow.position));
    }

    private void cancelListTouch(MotionEvent ev) {
        // A copy is changed instead of ev, so the caller's event stays as it was; recycle returns
        // the copy to the pool.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    /** One row: the adapter's view over its menu, which lies off the right edge until swiped in. */
    private class MenuRow extends FrameLayout {
        final SwipeMenu menu;
        final LinearLayout menuView;
        int menuWidth;
        int position;
        /**
         * How far the content is slid left, from 0 when closed to menuWidth when open.
         */
        int offset;
        View content;
        ValueAnimator animator;

        MenuRow(Context context, SwipeMenu menu) {
            super(context);
            this.menu = menu;
            menuView = new LinearLayout(context);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView button = new TextView(context);
                button.setBackground(item.getBackground());
                button.setText(item.getTitle());
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                button.setTextColor(item.getTitleColor());
                button.setGravity(Gravity.CENTER);
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The menu slides shut after a click unless a listener returns true; with
                        // no listener it always shuts.
                        if (onMenuItemClickListener == null
                                || !onMenuItemClickListener.onMenuItemClick(position, MenuRow.this.menu, index)) {
                            smoothTo(0);
                            if (openRow == MenuRow.this) openRow = null;
                        }
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
                menuWidth += item.getWidth();
            }
            // The menu sits against the right edge, and setOffset then moves it right by the
            // hidden width.
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
            setOffset(0);
        }

        void setContent(View view) {
            if (view != content) {
                if (content != null) removeView(content);
                content = view;
                // Index 0 draws the content first, so the menu view stays on top of it.
                addView(view, 0);
            }
            // A reused row is closed at once, with any running slide stopped, so it does not show
            // another row's open menu.
            if (animator != null) animator.cancel();
            setOffset(0);
        }

        void setOffset(int value) {
            offset = Math.max(0, Math.min(menuWidth, value));
            if (content != null) content.setTranslationX(-offset);
            // Content and menu move together. At offset 0 the menu lies a full menuWidth past the
            // right edge; at offset menuWidth it sits in place and the content is shifted left by
            // the same amount.
            menuView.setTranslationX(menuWidth - offset);
        }

        void smoothTo(int target) {
            if (animator != null) animator.cancel();
            animator = ValueAnimator.ofInt(offset, target).setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setOffset((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
        }
    }

    /** Wraps each row of the given adapter in a MenuRow. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row;
            if (convertView instanceof MenuRow) {
                row = (MenuRow) convertView;
                // setContent resets a reused row to closed, so it can no longer stand as the open
                // row.
                if (row == openRow) openRow = null;
                row.setContent(adapter.getView(position, row.content, parent));
            } else {
                SwipeMenu menu = new SwipeMenu();
                // The creator runs only for new rows; a recycled row keeps the menu it was built
                // with, whatever position it now shows.
                if (menuCreator != null) menuCreator.create(menu);
                row = new MenuRow(getContext(), menu);
                row.setContent(adapter.getView(position, null, parent));
            }
            row.position = position;
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}

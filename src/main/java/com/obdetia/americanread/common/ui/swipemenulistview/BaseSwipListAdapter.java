/*
 * Base adapter for the swipe menu list that lets each row say whether it can be swiped, and every
 * row is swipeable unless a subclass overrides the check.
 */
package com.obdetia.americanread.common.ui.swipemenulistview;

import android.widget.BaseAdapter;

public abstract class BaseSwipListAdapter extends BaseAdapter {

    public boolean getSwipEnableByPosition(int position) {
        return true;
    }

}

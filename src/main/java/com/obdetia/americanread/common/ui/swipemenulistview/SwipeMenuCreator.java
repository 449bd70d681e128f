/*
 * Callback that a caller implements to fill in a given swipe menu.
 */
package com.obdetia.americanread.common.ui.swipemenulistview;

public interface SwipeMenuCreator {

    public void create(SwipeMenu menu);

}

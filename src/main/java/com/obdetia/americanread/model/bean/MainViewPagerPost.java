/*
 * Serializable message for the main pager. Each constructor sets one of reload flag, page index or
 * tab name, and leaves the others at false, 0 or null.
 */
package com.obdetia.americanread.model.bean;

import java.io.Serializable;

public class MainViewPagerPost implements Serializable {
    public boolean isReload;
    public int index;
    public String tab;
    public MainViewPagerPost(boolean isReload) {
        this.isReload = isReload;
    }

    public MainViewPagerPost(int index) {
        this.index = index;
    }
    public MainViewPagerPost(String tab) {
        this.tab = tab;
    }
}

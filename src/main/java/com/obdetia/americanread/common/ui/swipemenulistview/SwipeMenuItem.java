/*
 * Holds the look of one swipe-menu button, which SwipeMenuListView reads once when it builds that
 * button for a new row.
 */
package com.obdetia.americanread.common.ui.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * One button of a SwipeMenu: its background, width in px, title, title size (sp) and colour.
 */
public class SwipeMenuItem {
    private Drawable background;
    /**
     * Width in px. The row's menu width is the sum of these, so a menu whose items all keep the
     * default 0 cannot be swiped open.
     */
    private int width;
    private String title;
    /**
     * Applied in sp.
     */
    private int titleSize = 16;
    private int titleColor = Color.WHITE;

    public SwipeMenuItem(Context context) {
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}

// Replacement for the NewbieGuide page, written from the app's callers: the highlighted views or
// rectangles of one guide step, each with its options, the layout shown over them (a layout
// resource or an inflated view, with the ids of the views in it that close the page), and
// whether a tap anywhere closes the page.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public class GuidePage {

    private final Map<Object, HighlightOptions> highlights = new LinkedHashMap<>();
    private boolean everywhereCancelable = true;
    private int layoutRes;
    private View layoutView;
    private int[] clickToDismissIds = new int[0];

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }

    public GuidePage addHighLightWithOptions(View view, HighlightOptions options) {
        highlights.put(view, options);
        return this;
    }

    public GuidePage addHighLightWithOptions(RectF rect, HighlightOptions options) {
        highlights.put(rect, options);
        return this;
    }

    public GuidePage setLayoutRes(int layoutRes, int... clickToDismissIds) {
        this.layoutRes = layoutRes;
        this.clickToDismissIds = clickToDismissIds;
        return this;
    }

    public GuidePage setLayoutView(View layoutView, int... clickToDismissIds) {
        this.layoutView = layoutView;
        this.clickToDismissIds = clickToDismissIds;
        return this;
    }

    /** Keys are the highlighted Views or RectFs, in the order they were added. */
    public Map<Object, HighlightOptions> getHighlights() {
        return highlights;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public View getLayoutView() {
        return layoutView;
    }

    public int[] getClickToDismissIds() {
        return clickToDismissIds;
    }
}

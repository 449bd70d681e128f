// Replacement for the NewbieGuide controller, written from the app's callers: shows the guide's
// pages one after the other as an overlay over the activity's content, and takes it away on
// remove() or after the last page.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.view.ViewGroup;

import com.app.hubert.guide.model.GuidePage;

import java.util.List;

public class Controller {

    private final Activity activity;
    private final List<GuidePage> pages;
    private GuideLayout layout;
    private int index;

    Controller(Activity activity, List<GuidePage> pages) {
        this.activity = activity;
        this.pages = pages;
    }

    void show() {
        if (pages.isEmpty()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        layout = new GuideLayout(activity, this);
        content.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        index = 0;
        layout.setPage(pages.get(0));
    }

    /** Moves on to the next page, or removes the guide after the last one. */
    void showNextPage() {
        if (++index < pages.size()) {
            layout.setPage(pages.get(index));
        } else {
            remove();
        }
    }

    public void remove() {
        if (layout != null && layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        layout = null;
    }
}

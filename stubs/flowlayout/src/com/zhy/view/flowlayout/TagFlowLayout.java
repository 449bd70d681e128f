// Replacement for the zhy TagFlowLayout, written from the app's callers (EbookActivity,
// RecordGenduFragment, MyCardActivity, NewEbookActivity and their bindings): a FlowLayout whose
// tags come from a TagAdapter. Each tag view is the adapter's, so taps and selection are the ones
// the adapter's views handle (BiaoQianAdapter toggles its selection, RecordErroAdapter reports the
// touched word); no caller sets a layout-level tag listener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.layout = null;
        }
        this.adapter = adapter;
        adapter.layout = this;
        showTags();
    }

    @SuppressWarnings("unchecked")
    void showTags() {
        removeAllViews();
        for (int i = 0; i < adapter.datas.size(); i++) {
            addView(adapter.getView(this, i, adapter.datas.get(i)));
        }
    }
}

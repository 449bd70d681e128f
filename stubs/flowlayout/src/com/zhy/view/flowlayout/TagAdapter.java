// Replacement for the zhy TagAdapter, written from the app's subclasses (BiaoQianAdapter,
// RecordErroAdapter): holds the tag data, makes one view per tag through getView, and has the
// TagFlowLayout it is set on rebuild its tags when notifyDataChanged is called.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    final List<T> datas;
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (layout != null) {
            layout.showTags();
        }
    }
}

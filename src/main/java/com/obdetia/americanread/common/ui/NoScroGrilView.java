package com.obdetia.americanread.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that does not scroll: it measures to the full height of all its rows, for use inside
 * a ScrollView.
 */
public class NoScroGrilView extends GridView {

    public NoScroGrilView(Context context) {
        super(context);
    }

    public NoScroGrilView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}

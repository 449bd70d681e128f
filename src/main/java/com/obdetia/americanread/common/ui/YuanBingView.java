package com.obdetia.americanread.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import org.xclcharts.view.GraphicalView;

/**
 * Base of the pie-chart views: a chart view (render(Canvas) left to the subclass) with the padding
 * a pie needs around it for its outside labels.
 */
public abstract class YuanBingView extends GraphicalView {

    public YuanBingView(Context context) {
        super(context);
    }

    public YuanBingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YuanBingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Left, top, right, bottom padding in px for a pie with its labels. */
    protected int[] getPieDefaultSpadding() {
        float density = getResources().getDisplayMetrics().density;
        return new int[]{(int) (20 * density), (int) (40 * density), (int) (20 * density), (int) (20 * density)};
    }
}

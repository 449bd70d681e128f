package com.obdetia.americanread.uiCommon.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.obdetia.americanread.common.ui.WaveLineView;

/**
 * The wave of RecordDialog: the recording wave under the name and start() that dialog uses.
 */
public class WaveView extends WaveLineView {

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        startAnim();
    }
}

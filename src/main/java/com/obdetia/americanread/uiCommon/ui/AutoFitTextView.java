/*
 * Keeps text within its width by refitting whenever the text, the requested size or the width
 * changes. maxSize holds the last requested size in pixels, and refit only shrinks from it, one
 * pixel at a time, down to an 8 px floor.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView whose text shrinks, from the size set last, until each line fits the view's width.
 */
public class AutoFitTextView extends TextView {
    private static final float MIN_SIZE_PX = 8;
    private float maxSize;

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts from the size set by the XML attributes or the default, in pixels.
        maxSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        maxSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        // maxSize is recorded before super, so refit starts from the newly requested size rather
        // than from a size it shrank earlier.
        super.setTextSize(unit, size);
        refit(getWidth());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change can change the fit, so a height-only change is ignored.
        if (w != oldw) refit(w);
    }

    private void refit(int width) {
        int avail = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Before layout the width is 0, so the fit waits for onSizeChanged.
        if (maxSize <= 0 || avail <= 0) return;
        Paint paint = new Paint(getPaint());
        float size = maxSize;
        paint.setTextSize(size);
        for (String line : getText().toString().split("\n")) {
            // size carries over from line to line, so the widest line decides the size for all
            // lines. For example, a 40 px line in a 30 px space drops a pixel at a time until it
            // fits or reaches 8.
            while (size > MIN_SIZE_PX && paint.measureText(line) > avail) {
                size -= 1;
                paint.setTextSize(size);
            }
        }
        // super is called in pixels so the override does not overwrite maxSize. The equality check
        // avoids a needless relayout.
        if (size != getTextSize()) super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}

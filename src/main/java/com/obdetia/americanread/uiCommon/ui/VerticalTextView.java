/*
 * TextView that shows its text turned a quarter turn. It measures as normal horizontal text,
 * reports the swapped size to its parent, swaps the frame back, and rotates the canvas when
 * drawing.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class VerticalTextView extends TextView {
    final boolean topDown;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final int gravity = getGravity();
        // Bottom gravity becomes top gravity with bottom-up drawing; any other gravity reads
        // top-down.
        if(Gravity.isVertical(gravity) && (gravity&Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM){
            setGravity((gravity&Gravity.HORIZONTAL_GRAVITY_MASK)|Gravity.TOP);
            topDown=false;
        }
        else
            topDown=true;
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text measured 300 wide and 50 tall is reported as 50 by 300.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override protected boolean setFrame(int l, int t, int r, int b) {
        // Turns the parent's 50 by 300 slot back into a 300 by 50 frame, so the text is laid out
        // horizontally.
        return super.setFrame(l, t, l+(b-t), t+(r-l));
    }

    @Override public void draw(Canvas canvas) {
        if (topDown) {
            // Top-down shifts by the height and rotates 90 degrees; bottom-up shifts by the width
            // and rotates -90 degrees.
            canvas.translate(getHeight(), 0);
            canvas.rotate(90);
        } else {
            canvas.translate(0, getWidth());
            canvas.rotate(-90);
        }

        // Intersects the inherited clip and limits drawing to this view's rotated bounds.
        canvas.clipRect(0, 0, getWidth(), getHeight());
        super.draw(canvas);
    }

}

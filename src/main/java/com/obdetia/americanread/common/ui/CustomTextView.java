package com.obdetia.americanread.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 动态调整textview内文字的字号
 */
public class CustomTextView extends TextView {


    private float cTextSize;
    private Paint testPaint;
    private float maxTextSize;


    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = this.getTextSize();

    }




    /**
     * Starting from the initial size, shrinks 1px per step until the text fits the width minus horizontal padding. For
     * example, a 40px size measuring 300px against 260px available steps down until the measured
     * width is ≤ 260. Empty text measures 0 and keeps the initial size.
     */
    private void refitText(String text, int textWidth) {
        if (textWidth > 0) {
            testPaint  = new Paint();
            testPaint .set(this.getPaint());
            testPaint.setTextSize(maxTextSize);
            int availableWidth = textWidth - this.getPaddingLeft()
                    - this.getPaddingRight();

            Rect bounds = new Rect();
            testPaint.getTextBounds(text, 0, text.length(), bounds);
            //获取字符串文本的实际尺寸大小，放到bounds中


            int trySize = bounds.width();


            cTextSize = maxTextSize;

            while (trySize > availableWidth) {
                cTextSize -= 1;
                testPaint.setTextSize(cTextSize);
                trySize = (int) testPaint.measureText(text);
            }


            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, cTextSize);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs on every draw, so the size is refitted whenever the text or the width changes.
        refitText(this.getText().toString(), this.getWidth());
    }


}

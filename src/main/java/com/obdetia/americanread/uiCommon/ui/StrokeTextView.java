/*
 * Outlined text view. A hidden second TextView, built with the same attributes, gets a stroke
 * paint and is drawn over this view's normal text on the same canvas. Layout params, measuring and
 * layout are mirrored to it so it fills the same box. onDraw copies the current text across before
 * drawing it.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.LogUtils;

public class StrokeTextView extends TextView {
    /**
     * Never added to a view hierarchy; it draws only when onDraw calls it.
     */
    private TextView borderText = null;


    public StrokeTextView(Context context) {
        super(context);
        borderText = new TextView(context);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderText = new TextView(context, attrs);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderText = new TextView(context, attrs, defStyle);
        init();
    }

    public void init() {
        TextPaint tp = borderText.getPaint();
        // Stroke style paints only the glyph outlines, 10 px wide, in the toumingdu5 color.
        tp.setStrokeWidth(10);
        tp.setStyle(Paint.Style.STROKE);
        borderText.setTextColor(getResources().getColor(R.color.toumingdu5));
        borderText.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        borderText.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measuring with the same specs gives the outline copy the same size as this view.
        borderText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();//非常重要，用来更新描边的字体//
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidate();//非常重要，用来更新描边的字体//
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        invalidate();//非常重要，用来更新描边的字体//
    }

    @Override
    public void setTextSize(int unit,float size){
        super.setTextSize(unit,size);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The copy receives this view's bounds, so its text lines up with the text drawn by
        // super.onDraw.
        borderText.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence tt = borderText.getText();
        // When the text has changed it is copied over and another draw is scheduled, so the
        // outline catches up on the next frame.
        if (tt == null || !tt.equals(this.getText())) {
            borderText.setText(getText());
            postInvalidate();
        }
        LogUtils.e("onDraw  getTextSize "+getTextSize());
        // The outline text is 5 px larger than this view's text, so 40 px text gets a 45 px
        // outline.
        borderText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getTextSize()+5);
        borderText.setGravity(getGravity());
        borderText.draw(canvas);
    }

}

/*
 * Draws text with an outline by keeping a second TextView, painted in stroke style, behind this
 * one. That companion is never added to a view hierarchy; every measure, layout and draw pass is
 * mirrored onto it by hand. The text is copied across in onMeasure and the bounds in onLayout. In
 * onDraw the outline is drawn first, so the normal filled text lands on top of it.
 */
package com.obdetia.americanread.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdetia.americanread.R;

public class PhobicStrokeTextView extends TextView {
    /**
     * Built from the same context, attributes and style as this view, so its font and size match
     * before the stroke is applied.
     */
    private TextView borderText = null;

    public PhobicStrokeTextView(Context context) {
        super(context);
        borderText = new TextView(context);
        init();
    }

    public PhobicStrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderText = new TextView(context, attrs);
        init();
    }

    public PhobicStrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderText = new TextView(context, attrs, defStyle);
        init();
    }

    /**
     * The stroke is 14 px wide and white. Gravity is copied only here, so a later setGravity on
     * this view is not mirrored onto the outline.
     */
    public void init() {
        TextPaint tp = borderText.getPaint();
        tp.setStrokeWidth(14);
        tp.setStyle(Paint.Style.STROKE);
        borderText.setTextColor(getResources().getColor(R.color.white));
        /**
         * 设置文字显示位置
         */
        borderText.setGravity(getGravity());
    }

    /**
     * 设置布局参数
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        borderText.setLayoutParams(params);
    }

    /**
     * 设置相同的文本内容
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence tt = borderText.getText();
        // Text is copied only when it differs, so repeated measure passes do not reset the
        // companion each time.
        if (tt == null || !tt.equals(this.getText())) {
            borderText.setText(getText());
            this.postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        borderText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 调整自身位置
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        borderText.layout(l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: drawing the outline after super.onDraw would cover the fill with the
        // white stroke.
        borderText.draw(canvas);
        super.onDraw(canvas);
    }

}

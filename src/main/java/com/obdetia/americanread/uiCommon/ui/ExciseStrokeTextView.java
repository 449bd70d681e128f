/*
 * Draws text with a black outline by keeping a second, unattached TextView built from the same
 * attributes. That view's paint draws strokes only, 6 px wide, in the font from the asset
 * brlnsr.TTF. The outer view copies its text into the inner one when measuring and passes on its
 * layout params, measure specs and layout bounds. In onDraw the outline is painted first and the
 * normal text is drawn over it.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdetia.americanread.R;

@SuppressLint("AppCompatCustomView")
public class ExciseStrokeTextView extends TextView {//描边效果
    /**
     * Never added to a parent; this view drives its measure, layout and draw by hand.
     */
    private TextView borderText = null;

    public ExciseStrokeTextView(Context context) {
        super(context);
        borderText = new TextView(context);
        init();
    }

    public ExciseStrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderText = new TextView(context, attrs);
        init();
    }

    public ExciseStrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderText = new TextView(context, attrs, defStyle);
        init();
    }

    public void init() {
        TextPaint tp = borderText.getPaint();
        tp.setStrokeWidth(6);  // 描边宽度
        tp.setStyle(Paint.Style.STROKE);  // 对文字只描边
        borderText.setTextColor(getResources().getColor(R.color.black));  // 描边颜色
        // createFromAsset throws a RuntimeException if the asset is missing; only the outline gets
        // this font, and the outer text keeps its own typeface.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
                "brlnsr.TTF");
        borderText.setTypeface(typeface);

        // Gravity is copied once here; later setGravity calls on this view do not reach the
        // outline.
        borderText.setGravity(getGravity());
    }

    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        borderText.setLayoutParams(params);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence tt = borderText.getText();
        // The text is copied only when it differs, and a redraw is then requested so the outline
        // matches.
        if (tt == null || !tt.equals(this.getText())) {
            borderText.setText(getText());
            this.postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 描边
        borderText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        borderText.layout(left, top, right, bottom);
    }

    protected void onDraw(Canvas canvas) {

        // The outline goes first so the filled text covers the inner half of the stroke.
        borderText.draw(canvas);//背景层
        super.onDraw(canvas);//字体渲染层
    }


}

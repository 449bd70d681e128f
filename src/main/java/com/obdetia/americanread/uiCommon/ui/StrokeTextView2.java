/*
 * Outlined text view that draws its text twice through TextView's own onDraw. The first pass uses
 * the outer color with a 5 px bold fill-and-stroke paint, and the second draws the inner color on
 * top with no stroke. Colors are switched by setting TextView's private current-color field
 * through reflection, together with the paint color. refitText shrinks the text size, measuring
 * with a copy of the paint, until a string fits a given width.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import com.obdetia.americanread.R;

import java.lang.reflect.Field;

public class StrokeTextView2 extends TextView {
    int mInnerColor, mOuterColor;
    private boolean m_bDrawSideLine = true;

    private int ItmeBslength;
    private String imteB;
    /**
     * The view's own drawing paint, changed between the two passes; it is assigned after the
     * superclass constructor runs, so it is non-null.
     */
    TextPaint m_TextPaint = this.getPaint();
    // the original text size
    private float mDefaultTextSize;

    /**
     * Copy made in initAttr and used only for measuring in refitText, so size trials leave the
     * drawing paint untouched.
     */
    private Paint mTextPaint;

    public StrokeTextView2(Context context, int outerColor, int innerColor) {
        super(context);
        this.mInnerColor = innerColor;
        this.mOuterColor = outerColor;
        initAttr();
    }

    public StrokeTextView2 (Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        // Styleable index 0 holds the inner color and index 1 the outer color.
        mInnerColor = a.getColor(0, 0xFFFFFF);
        mOuterColor= a.getColor(1, 0xFFFFFF);
        a.recycle();
        initAttr();
    }

    private void initAttr() {
        mTextPaint = new Paint();
        mTextPaint.set(this.getPaint());
        mDefaultTextSize = this.getTextSize();
    }

    public StrokeTextView2 (Context context, AttributeSet attrs, int defStyle, int outerColor, int innerColor) {
        super(context, attrs, defStyle);
        this.mInnerColor = innerColor;
        this.mOuterColor = outerColor;
        initAttr();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // m_bDrawSideLine starts true and nothing in this class changes it, so both passes run.
        if(m_bDrawSideLine) {
            //绘制外环
            this.setTextColorUseReflection(mOuterColor);
            m_TextPaint.setStrokeWidth(5);
            m_TextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            m_TextPaint.setFakeBoldText(true);
            m_TextPaint.setShadowLayer(1, 0, 0, 0);
            super.onDraw(canvas);

            //绘制文字
            this.setTextColorUseReflection(mInnerColor);
            m_TextPaint.setStrokeWidth(0);
            m_TextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            m_TextPaint.setFakeBoldText(false);
            m_TextPaint.setShadowLayer(0, 0, 0, 0);
        }

        // Second pass, or the only pass when the side line is off.
        super.onDraw(canvas);
    }

    /**
     * 使用反射来修改字体颜色
     * @param color
     */
    private void setTextColorUseReflection(int color) {
        Field textColor;
        try {
            // Writing the field directly changes the color for the next draw without calling
            // setTextColor, which in TextView requests another redraw. Reflection errors are only
            // printed, and the paint color is still set below.
            textColor = TextView.class.getDeclaredField("mCurTextColor");
            textColor.setAccessible(true);
            textColor.set(this,color);
            textColor.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        m_TextPaint.setColor(color);
    }

    public void refitText(String text, int textWidth) {
        Log.e("refit","refit:"+text+"width:"+textWidth);
        // A non-positive width leaves the size unchanged.
        if (textWidth > 0) {
            // Width left for text after padding: textWidth 200 with 10 px padding on each side
            // leaves 180.
            int availableWidth = textWidth - this.getPaddingLeft()
                    - this.getPaddingRight();
            // Trials start from the size captured at construction, not the current size, so a
            // later call can make the text larger again.
            float trySize = mDefaultTextSize;
            mTextPaint.setTextSize(trySize);
            float addwidth=mTextPaint.measureText(text);
            // When ItmeBslength is positive the first check measures imteB; each shrink step then
            // measures text.
            if(ItmeBslength>0) {
                addwidth=mTextPaint.measureText(imteB);
            }
            // Shrinks 1 px per step: starting at 40 px, with text measuring 220 against 180, it
            // tries 39, 38 and so on until the width fits.
            while ((addwidth > availableWidth)) {
                trySize-=1;
                mTextPaint.setTextSize(trySize);
                addwidth  = mTextPaint.measureText(text);
            }
            // Applies the result in pixels.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
            this.invalidate();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start,
                                 int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setItmeBslength(int ItmeBslength,String imteB) {
        this.ItmeBslength = ItmeBslength;
        this.imteB = imteB;
    }
}

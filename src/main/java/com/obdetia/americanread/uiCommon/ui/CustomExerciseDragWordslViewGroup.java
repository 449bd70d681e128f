/*
 * Shows a bank of word chips for the drag exercise. setText splits a string at "|" into one
 * TextView per word, sized to its text, and onLayout flows the chips in rows, centering them when
 * they all fit on one row. Selection is kept in each chip's selected state, switched per index by
 * onViewSelected and onViewCancel, per word by refulshWord, and for the whole bank by
 * refulshWordsUi from a list of words. setText raises ifNeedRefulsh, onLayout places the chips and
 * records heightViewGroup, and onDraw requests one more layout so that onMeasure reports the new
 * height.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.uiUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomExerciseDragWordslViewGroup extends ViewGroup {
    private String textString = "";
    private float scaling;
    private int heightViewGroup;
    /**
     * Base chip height in pixels, before scaling.
     */
    private int viewHeigth = 110;
    private boolean ifNeedRefulsh = false;
    private List<TextView> tvList = new ArrayList<>();
    /**
     * Last non-empty list given to refulshWordsUi, reused when it is called with an empty or null
     * list.
     */
    private List<String> selectedWordList = new ArrayList<>();

    public CustomExerciseDragWordslViewGroup(Context context) {
        super(context);
        init();
        heightViewGroup = 100;
    }

    public CustomExerciseDragWordslViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        heightViewGroup = 100;
    }

    public CustomExerciseDragWordslViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        heightViewGroup = 100;
    }

    private void init() {
        scaling = uiUtils.getPrefScal(getContext());
        // mPaint only measures text, at 48*scaling like the chips' text, so each chip's width can
        // follow its word.
        mPaint = new Paint();
        mPaint.setTextSize(48 * scaling);
        // Without this the ViewGroup would skip onDraw, and the layout refresh would never finish.
        setWillNotDraw(false);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LogUtils.e("CustomExerciseDragWordslViewGroup onMeasure  ");
        // Children are measured so onLayout can read their sizes; the height spec is ignored in
        // favour of heightViewGroup.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int widthSize = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int heightSize = heightViewGroup;
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        LogUtils.e("CustomExerciseDragWordslViewGroup onLayout   ");
        // While the flag is clear, the chips keep their previous positions.
        if (!ifNeedRefulsh) {
            return;
        }
        heightViewGroup = 100;
        int childCount = getChildCount();
        int paddingY = 0;
        int paddingX = 0;
        int previewMeasureHeight = 0;
        int nowChildBottom = b;
        List<Rect> couList = new ArrayList<>();
        Rect rect;
        boolean ifCouNewLine = false;
        for (int i = 0; i < childCount; ++i) {
            View childAt = this.getChildAt(i);
            int childMeasureWidth = childAt.getMeasuredWidth();
            int childMeasureHeight = childAt.getMeasuredHeight();
            // The gap and row spacing are a fixed 30 px, not scaled like the chip sizes.
            paddingX = i != 0 ? paddingX + 30 : paddingX;
            int nowChildRight = paddingX + childMeasureWidth;
            // A chip that would reach the right edge starts a new row below the tallest chip of
            // the current row plus 30. Even the first chip takes this branch if it alone is too
            // wide, which moves it down 30 px.
            if (paddingX + childMeasureWidth < getWidth()) {
                nowChildBottom = paddingY + childMeasureHeight;
            } else {
                paddingY += previewMeasureHeight + 30;
                nowChildBottom = paddingY + childMeasureHeight;
                previewMeasureHeight = 0;
                nowChildRight = childMeasureWidth;
                paddingX = 0;
                ifCouNewLine = true;
            }
            
            paddingX = paddingX + childMeasureWidth;
            previewMeasureHeight = previewMeasureHeight > childMeasureHeight ? previewMeasureHeight : childMeasureHeight;
            // Positions are collected first because centering needs the right edge of the last
            // chip before any chip is placed.
            couList.add(new Rect(paddingX-childMeasureWidth, paddingY,nowChildRight, nowChildBottom));
            LogUtils.e("CustomExerciseDragWordslViewGroup onLayout  " +getWidth()+"   "+ (paddingX - childMeasureWidth) + "   " + paddingY + "   " + nowChildRight + "   " + nowChildBottom + "  childMeasureWidth:" + childMeasureWidth + "  childMeasureHeight:" + childMeasureHeight);
        }
        // If any row wrapped, every row stays left-aligned.
        if(ifCouNewLine){
            for (int i = 0; i < couList.size(); i++) {
                View view = getChildAt(i);
                rect = couList.get(i);
                view.layout(rect.left, rect.top,rect.right, rect.bottom);
            }
        }else if (!couList.isEmpty()) {
            // a single line is centered horizontally
            Rect rect1 = couList.get(couList.size()-1);
            if(getWidth()>rect1.right){
                // Example: width 1000 with chips 200 and 300 wide gives computed spans 0–200 and
                // 230–530. endMargin is (1000−530)/2 = 235, so the chips are placed at 235–435 and
                // 465–765.
                int endMargin = (getWidth()-rect1.right)/2;
                for (int i = 0; i < couList.size(); i++) {
                    View view = getChildAt(i);
                    rect = couList.get(i);
                    view.layout(rect.left+endMargin, rect.top,rect.right+endMargin, rect.bottom);
                }
            }else {
                for (int i = 0; i < couList.size(); i++) {
                    View view = getChildAt(i);
                    rect = couList.get(i);
                    view.layout(rect.left, rect.top,rect.right, rect.bottom);
                }
            }
        }
        // Adds 30 px below the last row; with no chips this starts from b, the bottom edge passed
        // in.
        nowChildBottom += 30;
        heightViewGroup = nowChildBottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(ifNeedRefulsh) {
            // requestLayout only schedules a pass, so clearing the flag right after still lets
            // that pass measure with the new height while onLayout leaves the chips in place.
            requestLayout();
            ifNeedRefulsh = false;
        }
        LogUtils.e("CustomExerciseDragWordslViewGroup  onDraw");
    }

    private Paint mPaint;


    public void setText(String textString){

        if (this.textString.equals(textString)) return;
        this.textString = textString;
        String reg = "\\|";
        // Splits on a literal "|" and trims each word, so "apple | pear" gives chips "apple" and
        // "pear".
        String[] list = textString.split(reg);
        this.removeAllViews();
        tvList = new ArrayList<>();
        for (int i = 0; i < list.length; i++) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.xml_select_exs_worditem);
            TextView view = new TextView(getContext());
            view.setText(list[i].trim());
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * scaling);
            view.setTextColor(Color.WHITE);
            view.setGravity(Gravity.CENTER);
            view.setBackground(drawable);
            // Width is the measured text width plus a fixed 70 px, and height is 110*scaling; a
            // word measuring 120 px gets a 190 px wide chip.
            view.setLayoutParams(new ViewGroup.LayoutParams((int)(mPaint.measureText(list[i].trim())+70), (int) (viewHeigth * scaling)));
            this.addView(view);
            tvList.add(view);
        }
        ifNeedRefulsh = true;
        requestLayout();
    }




    /**
     * 获取当前单词的位置信息(所有单词)
     */
    public List<Rect> getShowWordsPosi() {
        LogUtils.e("getShowWordsPosi  ");
        // Screen rectangles of each chip, in setText order.
        List<Rect> list = new ArrayList<Rect>();
        if(tvList!=null&&tvList.size()>0){
            for (TextView wordView : tvList) {

                int[] location = new int[2];
                wordView.getLocationOnScreen(location);
                Rect r = new Rect(location[0],location[1],location[0]+wordView.getWidth(),location[1]+wordView.getHeight());
                list.add(r);
            }
        }
        return list;
    }

    public List<Rect> getShowWordsPosi2() {
        LogUtils.e("getShowWordsPosi  ");
        // The same rectangles in window coordinates; these differ from the screen ones when the
        // window is offset on the screen.
        List<Rect> list = new ArrayList<Rect>();
        if(tvList!=null&&tvList.size()>0){
            for (TextView wordView : tvList) {

                int[] location = new int[2];
                wordView.getLocationInWindow(location);
                Rect r = new Rect(location[0],location[1],location[0]+wordView.getWidth(),location[1]+wordView.getHeight());
                list.add(r);
            }
        }
        return list;
    }

    /**
     * 单词选中状态
     * @return  单词内容
     */
    public String onViewSelected(int position) {
        if(tvList!=null&&tvList.size()>0){
            // position must be a valid index or List.get throws; "" comes back only when there are
            // no chips.
            TextView selTv = tvList.get(position);
            selTv.setSelected(true);
            return selTv.getText().toString();
        }
        return "";

    }

    /**
     * 单词取消选中状态
     */
    public void onViewCancel(int position) {
        if(tvList!=null&&tvList.size()>0){
            TextView selTv = tvList.get(position);
            selTv.setSelected(false);
        }
    }

    /**
     * 刷新单词状态
     */
    public void refulshWord(String word) {
        if(tvList!=null&&tvList.size()>0){
            for (TextView tv:tvList
                 ) {
                // Only the first chip whose text equals word is deselected, so duplicate words are
                // cleared one at a time.
                if(word.equals(tv.getText().toString())){
                    tv.setSelected(false);
                    break;
                }
            }

        }

    }

    /**
     * 刷新单词ui
     */
    public void refulshWordsUi(List<String> list){
        if(tvList==null || tvList.size()<=0){
            return;
        }
        // A non-empty list replaces the remembered selection, while an empty or null one reapplies
        // the remembered list, so this method cannot clear every selection.
        if(list!=null && list.size()>0) {
            selectedWordList = list;
        }else {
            list = selectedWordList;
        }
        for (TextView tv:tvList
             ) {
            // Chips whose non-empty text is in the list are selected and all others deselected, so
            // duplicate words are selected together.
            if(!commonUtils.isEmpty(tv.getText().toString()) && list.contains(tv.getText().toString())){
                tv.setSelected(true);
            }else {
                tv.setSelected(false);
            }
        }
    }
   

}

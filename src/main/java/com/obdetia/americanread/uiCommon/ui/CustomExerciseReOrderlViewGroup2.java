/*
 * Shows a comma-separated list of words as coloured TextView chips that wrap into rows, and lets
 * the user drag a chip to reorder the list. Each setter rebuilds tvList and the children, then
 * raises ifNeedRefulsh so that onLayout positions the chips and stores the total height. onDraw
 * then clears the flag and requests a second layout, so onMeasure can report that height. Drag
 * handling must run in order: onViewSelected, then any number of onTempViewUpdate or onViewMove
 * calls, then onViewPut. Those calls share rscPosi, rscTv and tempPosi, and each returns or
 * rebuilds the comma-joined order through updateView.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.uiUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomExerciseReOrderlViewGroup2 extends ViewGroup {
    private List<TextView> tvList;
    private boolean ifNeedRefulsh = false;
    /**
     * Height reported by onMeasure; it starts at 140 px and is replaced by the height computed in
     * the most recent flagged onLayout pass.
     */
    private int heightViewGroup = 140;
    private int viewHeigth = 140;//----------tvHeight
    private String textString = "";
    private Paint mPaint;
    private float scaling;
    /**
     * Text size in px before scaling; init gives mPaint the same scaled size as the chips, so
     * mPaint.measureText predicts each chip's text width.
     */
    private int fontSize = 54;
    private int rscPosi = -1;//-------------拖拽view 对应的List中的坐标记录
    private TextView rscTv;
    private int tempPosi = -1;//-------------被拖拽view 预停留的坐标

    public int getTempPosi() {//-------------被拖拽view 预停留的坐标
        return tempPosi;
    }

    public void setTempPosi(int tempPosi) {
        this.tempPosi = tempPosi;
    }

    public CustomExerciseReOrderlViewGroup2(Context context) {
        super(context);
        tvList = new ArrayList<>();
        init();
    }

    public CustomExerciseReOrderlViewGroup2(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvList = new ArrayList<>();
        init();
    }

    public CustomExerciseReOrderlViewGroup2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tvList = new ArrayList<>();
        init();
    }

    private void init() {
        scaling = uiUtils.getPrefScal(getContext());
        mPaint = new Paint();
        mPaint.setTextSize(fontSize * scaling);
        // Without this, onDraw would not run for a ViewGroup, and the second layout pass that
        // applies the new height would never be requested.
        setWillNotDraw(false);
    }

    /**
     * Width follows the parent's spec, while height ignores heightMeasureSpec and uses
     * heightViewGroup, which stays one layout pass behind until onDraw requests another. Children
     * are measured first because onLayout reads their measured sizes.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LogUtils.e("CustomExerciseReOrderlViewGroup onMeasure  ");
        //为子View进行测量
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int widthResult = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);//宽固定

        setMeasuredDimension(widthResult, heightViewGroup);
    }

    /**
     * Lays chips left to right with 30 px gaps and wraps to a new row when a chip would reach the
     * right edge. Example with width 500 and three 200x140 chips: the first is at 0–200, the
     * second at 230–430, and the third (460–660) wraps to top 170, spanning 0–200 with bottom 310.
     * The stored height is then 310+30=340. Runs only while ifNeedRefulsh is set.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (ifNeedRefulsh) {
            {
                int mPading = 30;//每个子View 之间的间隔
                // 当前行的高度
                int lineHeight = 0;

                int childCount = getChildCount();
                LogUtils.e("CustomExerciseReOrderlViewGroup onLayout  " + childCount);
                //所有子View 的高度
                int allHeight = 0;
                // 每个子View 的宽度
                int childMeasureWidth = 0;
                // 每个子View 的高度
                int childMeasureHeight = 0;
                // 每个子View 的左边，上面，右边，底边
                int childLeft, childTop, childRight, childBottom;
                childLeft = 0;
                childTop = 0;
                for (int i = 0; i < childCount; i++) {
                    //获取子View  每个View 的宽度和高度
                    View childView = getChildAt(i);
                    childMeasureWidth = childView.getMeasuredWidth();
                    childMeasureHeight = childView.getMeasuredHeight();
                    if (i != 0) childLeft += mPading;
                    // 每个childView 的左上右下
                    childRight = childLeft + childMeasureWidth;
                    // A chip whose right edge equals the width also wraps, because the test is
                    // strict.
                    if (childRight < getWidth()) {
                        childBottom = childTop + childMeasureHeight;
                    } else {
                        // 放不下时换行
                        lineHeight += mPading;
                        // lineHeight holds the tallest chip of the finished row plus the 30 px
                        // gap, so the next row starts below it. It is reset to 0 so the new row
                        // measures its own tallest chip.
                        childTop += lineHeight;
                        childRight = 0 + childMeasureWidth;
                        childBottom = childTop + childMeasureHeight;
                        childLeft = 0;
                        lineHeight = 0;
                    }
                    int nextLeft = childLeft + childMeasureWidth;
                    if (childMeasureHeight > lineHeight)
                        lineHeight = childMeasureHeight;
                    if (childBottom > allHeight)
                        allHeight = childBottom;
                    LogUtils.e("CustomExerciseReOrderlViewGroup onLayout  " + childLeft + "   " + childTop + "   " + childRight + "   " + childBottom + "  childMeasureWidth:" + childMeasureWidth + "  childMeasureHeight:" + childMeasureHeight);
                    childView.layout(childLeft, childTop, childRight, childBottom);
                    childLeft = nextLeft;
                }
                // Adds a bottom margin of one gap after the lowest chip.
                allHeight += mPading;
                heightViewGroup = allHeight;
            }
        }
    }

    /**
     * This draw follows the flagged layout. Clearing the flag before requestLayout means the next
     * onMeasure picks up the new heightViewGroup and the next onLayout leaves the chips where they
     * are.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ifNeedRefulsh) {
            ifNeedRefulsh = false;
            requestLayout();
        }
    }

    /**
     * Does nothing if the text equals the current one, so repeated calls keep any order the user
     * has dragged. Words are trimmed, and each becomes a chip with the same background.
     */
    public void setText(String text) {
        if (this.textString.equals(text)) return;
        this.textString = text;//同时须通知其修改对应的TextView
        String[] srcStr = text.split(",");
        removeAllViews();
        tvList = new ArrayList<>();
        for (int i = 0; i < srcStr.length; i++) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_ass_main_bg1);
            TextView tv = new TextView(getContext());
            tv.setText(srcStr[i].trim());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * scaling);
            tv.setTextColor(Color.WHITE);//cons_ass_main_bg1
            tv.setGravity(Gravity.CENTER);
            tv.setBackground(drawable);
            // Chip width is the measured text width plus 100 px of padding; height is viewHeigth
            // scaled, for example 140*1.5=210 px.
            tv.setLayoutParams(new ViewGroup.LayoutParams((int) (mPaint.measureText((srcStr[i].trim())) + 100), (int) (viewHeigth * scaling)));
            addView(tv);
            tvList.add(tv);
        }
        ifNeedRefulsh = true;
        requestLayout();
    }

    /**
     * Builds one chip per word of answer, not of text. A chip gets the bg1 background when the
     * input word at the same index matches after trimming; otherwise, or when the input is
     * shorter, it gets bg4. Example: answer "a,b,c" with input "a,c" gives a, b and c the
     * backgrounds bg1, bg4 and bg4, and adds the wrong icon. An empty answer yields a single empty
     * chip.
     */
    public void setText(String answer, String text) {
        this.textString = commonUtils.isEmpty(answer) ? "" : answer;//同时须通知其修改对应的TextView
        String[] inputStr = text.split(",");
        String[] srcStr = textString.split(",");
        removeAllViews();
        tvList = new ArrayList<>();
        boolean isAllRight = true;
        for (int i = 0; i < srcStr.length; i++) {
            Drawable drawable = null;

            if (inputStr.length > i) {
                if (srcStr[i].trim().trim().equals(inputStr[i].trim().trim())) {
                    drawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_ass_main_bg1);
                } else {
                    drawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_ass_main_bg4);
                    isAllRight = false;
                }
            } else {
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_ass_main_bg4);
                isAllRight = false;
            }
            TextView tv = new TextView(getContext());
            tv.setText(srcStr[i].trim().trim());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * scaling);
            tv.setTextColor(Color.WHITE);//cons_ass_main_bg1
            tv.setGravity(Gravity.CENTER);
            tv.setBackground(drawable);
            tv.setLayoutParams(new ViewGroup.LayoutParams((int) (mPaint.measureText((srcStr[i].trim())) + 100), (int) (viewHeigth * scaling)));
            addView(tv);
            tvList.add(tv);
        }
        // The icon is a child view but is not added to tvList, so the position and result methods
        // ignore it.
        if (isAllRight) {
            ImageView iv = new ImageView(getContext());
            iv.setLayoutParams(new ViewGroup.LayoutParams((int) (70 * scaling), (int) (70 * scaling)));
            iv.setBackgroundResource(R.drawable.exercise_right);
            addView(iv);
        } else {
            ImageView iv = new ImageView(getContext());
            iv.setLayoutParams(new ViewGroup.LayoutParams((int) (70 * scaling), (int) (70 * scaling)));
            iv.setBackgroundResource(R.drawable.exercise_wrong);
            addView(iv);
        }
        ifNeedRefulsh = true;
        requestLayout();
    }


    /**
     * Shows every word with the bg1 background and always appends the right icon. Displayed text
     * keeps surrounding spaces, but the width is measured on the trimmed word.
     */
    public void setResultText(String text) {
        this.textString = text;//同时须通知其修改对应的TextView
        String[] srcStr = text.split(",");
        removeAllViews();
        tvList = new ArrayList<>();
        for (int i = 0; i < srcStr.length; i++) {
            Drawable drawable = null;
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_ass_main_bg1);
            TextView tv = new TextView(getContext());
            tv.setText(srcStr[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * scaling);
            tv.setTextColor(Color.WHITE);//cons_ass_main_bg1
            tv.setGravity(Gravity.CENTER);
            tv.setBackground(drawable);
            tv.setLayoutParams(new ViewGroup.LayoutParams((int) (mPaint.measureText((srcStr[i].trim())) + 100), (int) (viewHeigth * scaling)));
            addView(tv);
            tvList.add(tv);
        }
        ImageView iv = new ImageView(getContext());
        iv.setLayoutParams(new ViewGroup.LayoutParams((int) (70 * scaling), (int) (70 * scaling)));
        iv.setBackgroundResource(R.drawable.exercise_right);
        addView(iv);
        ifNeedRefulsh = true;
        requestLayout();
    }

    /**
     * Returns screen-coordinate bounds of the chips in tvList order, so an index into this list is
     * the posi that the drag methods expect. Valid only after the chips have been laid out.
     */
    public List<Rect> getShowWordsPosi() {
        LogUtils.e("getShowWordsPosi  ");
        List<Rect> posiRects = new ArrayList<>();
        if (tvList != null && tvList.size() > 0) {
            for (TextView tv : tvList) {
                int[] location = new int[2];
                tv.getLocationOnScreen(location);
                posiRects.add(new Rect(location[0], location[1], location[0] + tv.getWidth(), location[1] + tv.getHeight()));
            }
        }
        return posiRects;
    }

    /**
     * Same as getShowWordsPosi, but the coordinates are relative to the window rather than the
     * screen.
     */
    public List<Rect> getShowWordsPosi2() {
        LogUtils.e("getShowWordsPosi  ");
        List<Rect> posiRects = new ArrayList<>();
        if (tvList != null && tvList.size() > 0) {
            for (TextView tv : tvList) {
                int[] location = new int[2];
                tv.getLocationInWindow(location);
                posiRects.add(new Rect(location[0], location[1], location[0] + tv.getWidth(), location[1] + tv.getHeight()));
            }
        }
        return posiRects;
    }


    /**
     * Starts a drag: it hides the chip at posi and records it, leaving it in tvList at the same
     * index so a later preview can move it. posi must be a valid index. With an empty list nothing
     * is recorded and "" is returned.
     */
    public String onViewSelected(int posi) {
        String result = "";
        if (tvList != null && tvList.size() > 0) {
            rscPosi = posi;
            rscTv = tvList.get(posi);
            tempPosi = posi;
            rscTv.setVisibility(INVISIBLE);
            result = rscTv.getText().toString();
        }
        return result;
    }

    /**
     * Moves the hidden chip to preview index posi and re-adds the children. Example: with [A,B,C]
     * and A selected, posi 2 removes index 0 to give [B,C], then inserts A at 2 to give [B,C,A].
     * If onViewMove had already removed it, the chip is only inserted. posi may be at most the
     * list size after the removal.
     */
    public boolean onTempViewUpdate(int posi) {
        if (posi == tempPosi) return false;//位置相同不做任何设置
        if (tempPosi >= 0)
            tvList.remove(tempPosi);
        tvList.add(posi, rscTv);
        tempPosi = posi;
        updateView();
        return true;
    }

    /**
     * Takes the hidden chip out of tvList and sets tempPosi to -1, which marks it as being outside
     * any slot. Returns false if it was already out.
     */
    public boolean onViewMove() {
        LogUtils.e("onViewMove  ");
        if (tempPosi >= 0) {
            tvList.remove(tempPosi);
            tempPosi = -1;
            updateView();
            return true;
        }
        return false;
    }

    /**
     * Ends the drag. A chip that is outside any slot goes back to its original index rscPosi;
     * otherwise it stays at its last preview index. It then becomes visible again, all drag state
     * is reset, and the new comma-joined order is returned. It needs an earlier onViewSelected,
     * because rscTv is dereferenced.
     */
    public String onViewPut() {
        LogUtils.e("onViewPut  ");
        if (tempPosi < 0)
            tvList.add(rscPosi, rscTv);
        rscTv.setVisibility(VISIBLE);
        tempPosi = -1;
        rscTv = null;
        rscPosi = -1;
        String result = updateView();
        return result;
    }


    /**
     * Joins the chip texts in current tvList order with commas and no trailing comma; an empty
     * list gives "".
     */
    public String getResult() {
        String result = "";
        if (tvList != null && tvList.size() > 0) {
            for (int i = 0; i < tvList.size(); i++) {
                TextView tv = tvList.get(i);
                if (i < tvList.size() - 1)
                    result += tv.getText().toString() + ",";
                else result += tv.getText().toString();
            }
        }
        return result;
    }

    /**
     * Replaces the children with the chips in tvList order, so a result icon added by the
     * two-argument setText or by setResultText is not re-added. Builds the same comma-joined
     * string as getResult and flags a relayout.
     */
    private String updateView() {
        LogUtils.e("updateView");
        removeAllViews();
        String result = "";
        for (TextView tv : tvList) {
            LogUtils.e("     " + tv.getText());
            addView(tv);
            result += tv.getText().toString() + ",";
        }
        ifNeedRefulsh = true;
        requestLayout();
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

}

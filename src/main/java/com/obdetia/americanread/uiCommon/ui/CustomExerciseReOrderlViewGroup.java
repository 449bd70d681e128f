/*
 * Shows a word-ordering exercise as a wrapped row of rounded word chips that a caller can reorder
 * by dragging. setText builds one chip per comma-separated word into tvList. The two result
 * methods rebuild the chips to show an answer plus a right or wrong icon. While ifNeedRefulsh is
 * set, onLayout flows the children with 30-px gaps and stores the height that onDraw's follow-up
 * requestLayout makes onMeasure report. A drag runs as onViewSelected, then any number of
 * onTempViewUpdate or onViewMove calls, then onViewPut; each change reorders tvList, and
 * updateView re-adds the chips in that order.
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.uiUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomExerciseReOrderlViewGroup extends ViewGroup {
    private float scaling;
    /**
     * Last comma list shown; setText(String) skips rebuilding when given the same string, and the
     * result methods overwrite it too.
     */
    private String textString = "";
    private boolean ifNeedRefulsh = false;
    /**
     * Paint with the chips' font size, used only to measure word widths when sizing chips.
     */
    private Paint mPaint;
    /**
     * Chips in display order; updateView keeps child index equal to list index, so positions
     * passed to the drag methods are indexes into this list.
     */
    private List<TextView> tvList = new ArrayList<TextView>();
    /**
     * Index the held chip had when onViewSelected picked it; onViewPut reinserts it there if it
     * was taken out. -1 when no drag is active.
     */
    private int rscPosi=-1;
    /**
     * Current index of the held chip in tvList, or -1 when it is not in the list (after onViewMove
     * or outside a drag).
     */
    private int tempPosi=-1;
    /**
     * Height reported by onMeasure; starts at 110 and is replaced by each flagged layout.
     */
    private int heightViewGroup=110;
    /**
     * Unscaled chip height in px, multiplied by scaling for every chip.
     */
    private int viewHeigth=110;
    private TextView rscTv;
    /**
     * Unscaled font size in px for both the chips and mPaint.
     */
    private int fontSize=54;

    public int getTempPosi() {
        return tempPosi;
    }

    public void setTempPosi(int tempPosi) {
        this.tempPosi = tempPosi;
    }

    public CustomExerciseReOrderlViewGroup(Context context) {
        super(context);
        init();
    }

    public CustomExerciseReOrderlViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomExerciseReOrderlViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init()
    {
        scaling= uiUtils.getPrefScal(getContext());
        mPaint = new Paint();
        mPaint.setTextSize(fontSize*scaling);
        // Needed so that onDraw runs and can request the second layout pass.
        setWillNotDraw(false);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LogUtils.e("CustomExerciseReOrderlViewGroup onMeasure  ");
        measureChildren(widthMeasureSpec,heightMeasureSpec);
        int sizeData[]={heightViewGroup};
        int childContentWidth=getSuggestedMinimumWidth();
        setMeasuredDimension(getDefaultSize(childContentWidth,widthMeasureSpec), sizeData[0] );
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if(ifNeedRefulsh) {
            int childCount = getChildCount();
            LogUtils.e("CustomExerciseReOrderlViewGroup onLayout  "+childCount);
            int childLeft = 0;
            int childTop = 0;
            int childRight=0;
            int childBottommDiall = 0;
            int maxBottom = 0;
            int lineMaxHeight = 0;
            int childMeasureWidth = 0;
            int childMeasureHeight = 0;
            int childSpace = 30;
            for (int i = 0; i < childCount; i++) {
                View childAt = getChildAt(i);
                childMeasureWidth = childAt.getMeasuredWidth();
                childMeasureHeight = childAt.getMeasuredHeight();
                // Every chip after the first gets a 30-px gap before the fit test; a chip that
                // wraps drops the gap and starts at 0.
                if(i!=0)
                {
                    childLeft+=childSpace;
                }
                // E.g. with width 1000 and 300-px chips at scaling 1: chips land at 0, 330 and 660
                // (660+300=960 fits); the fourth would end at 1290, so it wraps to left 0 and top
                // 110+30=140.
                if(childLeft + childMeasureWidth < getWidth())
                {
                    childRight =  childLeft + childMeasureWidth;
                    childBottommDiall =  childTop +  childMeasureHeight;
                }
                else
                {
                    lineMaxHeight += childSpace;
                    childTop +=  lineMaxHeight;
                    childLeft = 0;
                    childRight =  childLeft + childMeasureWidth;
                    childBottommDiall =  childTop + childMeasureHeight;
                    lineMaxHeight = 0;
                }
                if (childMeasureHeight > lineMaxHeight) {
                    lineMaxHeight = childMeasureHeight;
                }
                // The height comes from the greatest bottom, not the last child's, since the
                // trailing icon can be shorter than the chips on its line.
                if (childBottommDiall > maxBottom) {
                    maxBottom = childBottommDiall;
                }
                LogUtils.e("CustomExerciseReOrderlViewGroup onLayout  "+childLeft+"   "+childTop+"   "+childRight+"   "+childBottommDiall+"  childMeasureWidth:"+childMeasureWidth+"  childMeasureHeight:"+childMeasureHeight);
                childAt.layout(childLeft,childTop,childRight, childBottommDiall);
                childLeft +=  childMeasureWidth;
            }
            // In the example above, bottom 140+110=250 plus 30 gives a height of 280.
            maxBottom+=childSpace;
            heightViewGroup=maxBottom;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(ifNeedRefulsh)
        {
            ifNeedRefulsh=false;
            requestLayout();
        }
    }

    /**
     * Builds one white-text chip per comma-separated word with the default background.
     */
    public void setText(String textString)
    {
        // Equal text returns before removeAllViews, so repeating the current string leaves an
        // ongoing drag and its chips untouched.
        if(this.textString.equals(textString))
        {
            return;
        }
        this.textString=textString;
        String dataArr[] = this.textString.split(",");
        int textViewWidth;
        this.removeAllViews();
        tvList=new ArrayList<TextView>();
        Drawable drawable;
        for(int i=0;i<dataArr.length;i++)
        {
            drawable = ContextCompat.getDrawable(getContext(),R.drawable.shape_ass_main_bg1);
            TextView tv = new TextView(getContext());
            tv.setText(dataArr[i].trim());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,fontSize* scaling);
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER);
            tv.setBackground(drawable);
            // mPaint has the chip's text size, so this is the word's text width plus 70 px of
            // padding.
            textViewWidth=  (int)(mPaint.measureText(dataArr[i].trim())+70);
            tv.setLayoutParams(new ViewGroup.LayoutParams(textViewWidth, (int)(viewHeigth* scaling)));
            this.addView(tv);
            tvList.add(tv);

        }
        ifNeedRefulsh=true;
        requestLayout();
    }
    /**
     * Shows the user's order with each chip compared against the correct word at the same
     * position: a trimmed match gets background bg1, and anything else, including user words
     * beyond the end of rightAns, gets bg4. E.g. "I,am,ok" against "I,ok,am" gives "I" bg1, the
     * other two bg4, and the wrong icon.
     */
    public void setText(String usrAns,String rightAns)
    {
        boolean isRight=true;
        usrAns=commonUtils.isEmpty(usrAns)?"":usrAns;
        String arrUAns[] =usrAns.split(",");
        String arrRAns[] =rightAns.split(",");
        this.textString=usrAns;
        int textViewWidth;
        this.removeAllViews();
        tvList=new ArrayList<TextView>();
        Drawable drawable;
        for(int i=0;i<arrUAns.length;i++)
        {
            if(arrRAns.length>i)
            {
                if (arrUAns[i].trim().trim().equals(arrRAns[i].trim().trim()))
                {
                    drawable = ContextCompat.getDrawable(getContext(),R.drawable.shape_ass_main_bg1);
                }
                else
                {
                    isRight=false;
                    drawable = ContextCompat.getDrawable(getContext(),R.drawable.shape_ass_main_bg4);
                }
            }
            else
            {
                isRight=false;
                drawable = ContextCompat.getDrawable(getContext(),R.drawable.shape_ass_main_bg4);
            }
            TextView tv = new TextView(getContext());
            tv.setText(arrUAns[i].trim().trim());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,fontSize* scaling);
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER);
            tv.setBackground(drawable);
            textViewWidth=  (int)(mPaint.measureText(arrUAns[i].trim())+70);
            tv.setLayoutParams(new ViewGroup.LayoutParams(textViewWidth, (int)(viewHeigth* scaling)));
            this.addView(tv);
            tvList.add(tv);
        }
        // The icon is added as the last child but not to tvList, so onLayout places it after the
        // last chip, wrapping if it does not fit.
        ImageView iv=new ImageView(getContext());
        iv.setLayoutParams(new ViewGroup.LayoutParams((int)(70* scaling),(int)(70* scaling)));
        if(isRight)
        {
            iv.setBackgroundResource(R.drawable.exercise_right);
        }
        else
        {
            iv.setBackgroundResource(R.drawable.exercise_wrong);
        }
        this.addView(iv);
        ifNeedRefulsh=true;
        requestLayout();
    }
    /**
     * Shows the given order as default chips with the right icon; the chip text is not trimmed
     * here, though its width is measured on the trimmed word.
     */
    public void setResultText(String textString)
    {

        this.textString=textString;
        String dataArr[] = this.textString.split(",");
        int textViewWidth;
        this.removeAllViews();
        tvList=new ArrayList<TextView>();
        Drawable drawable;
        for(int i=0;i<dataArr.length;i++)
        {
            drawable = ContextCompat.getDrawable(getContext(),R.drawable.shape_ass_main_bg1);
            TextView tv = new TextView(getContext());
            tv.setText(dataArr[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,fontSize* scaling);
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER);
            tv.setBackground(drawable);
            textViewWidth=  (int)(mPaint.measureText(dataArr[i].trim())+70);
            tv.setLayoutParams(new ViewGroup.LayoutParams(textViewWidth, (int)(viewHeigth* scaling)));
            this.addView(tv);
            tvList.add(tv);

        }
        ImageView iv=new ImageView(getContext());
        iv.setLayoutParams(new ViewGroup.LayoutParams((int)(70* scaling),(int)(70* scaling)));
        iv.setBackgroundResource(R.drawable.exercise_right);
        this.addView(iv);
        ifNeedRefulsh=true;
        requestLayout();
    }
    /**
     * Screen-coordinate bounds of each chip in tvList order, including a held chip that is still
     * in the list but invisible; getShowWordsPosi2 returns the same in window coordinates.
     */
    public List<Rect> getShowWordsPosi()
    {
        LogUtils.e("getShowWordsPosi  ");
        List<Rect> list=new ArrayList<Rect>();
        if(tvList!=null&&tvList.size()>0) {
            int location[]=new int[2];
            for (TextView textView:tvList) {

                textView.getLocationOnScreen(location);
                list.add(new Rect(location[0],location[1],location[0]+textView.getWidth(),location[1]+textView.getHeight()));

            }
        }
        return list;
    }
    public List<Rect> getShowWordsPosi2()
    {
        LogUtils.e("getShowWordsPosi  ");
        List<Rect> list=new ArrayList<Rect>();
        if(tvList!=null&&tvList.size()>0) {
            int location[]=new int[2];
            for (TextView textView:tvList) {

                textView.getLocationInWindow(location);
                list.add(new Rect(location[0],location[1],location[0]+textView.getWidth(),location[1]+textView.getHeight()));

            }
        }
        return list;
    }
    /**
     * Starts a drag: hides the chip at rscPosi but leaves it in tvList, so its slot stays open,
     * and returns its word. Returns "" and changes nothing when there are no chips.
     */
    public String onViewSelected(int rscPosi){
        String res="";
        if(tvList!=null&&tvList.size()>0){
            this.rscPosi=rscPosi;
            rscTv=tvList.get(rscPosi);
            tempPosi=rscPosi;
            rscTv.setVisibility(INVISIBLE);
            res=rscTv.getText().toString();
        }
        return res;
    }
    /**
     * Moves the held chip to index tempPosi and rebuilds the children; returns false when it is
     * already there, so no rebuild happens. E.g. [A,B,C,D] with B held at 1 and tempPosi 3:
     * removing gives [A,C,D], and inserting gives [A,C,D,B].
     */
    public boolean onTempViewUpdate(int tempPosi){
        if(tempPosi==this.tempPosi){
            return false;
        }
        else if(this.tempPosi>=0){
            // The new index applies to the list after removal, so the chips between the old and
            // new slots shift by one.
            tvList.remove(this.tempPosi);
            tvList.add(tempPosi,rscTv);
            this.tempPosi=tempPosi;
        }
        else {
            // After onViewMove the chip is not in the list, so it is only inserted.
            tvList.add(tempPosi,rscTv);
            this.tempPosi=tempPosi;
        }
        updateView();
        return true;
    }
    /**
     * Takes the held chip out of tvList and closes its gap; returns false if it was already out.
     */
    public boolean onViewMove(){
        LogUtils.e("onViewMove  ");
        if(this.tempPosi>=0) {
            tvList.remove(this.tempPosi);
            this.tempPosi=-1;
            updateView();
            return true;
        }
        else {
            return false;
        }
    }
    /**
     * Ends a drag and must follow onViewSelected, since it uses rscTv. A chip that is out of the
     * list returns to its original index; otherwise it stays at its last temporary index. Returns
     * the new order as a comma list.
     */
    public String onViewPut(){
        LogUtils.e("onViewPut  ");
        String res="";
        if(tempPosi<0)
        {
            tvList.add(this.rscPosi,rscTv);
        }
        rscTv.setVisibility(VISIBLE);
        tempPosi=-1;
        rscTv=null;
        rscPosi=-1;
        res=updateView();
        return res;
    }
    /**
     * Joins chip texts in tvList order with commas and no trailing comma; returns "" when there
     * are no chips.
     */
    public String getResult()
    {
        String res="";
        if(tvList!=null&&tvList.size()>0)
        {

            for (int j=0;j<tvList.size();j++) {
                TextView tv=tvList.get(j);
                if(j<tvList.size()-1) {
                    res+=tv.getText().toString()+",";
                }
                else
                {
                    res+=tv.getText().toString();
                }
            }

        }
        return res;
    }
    /**
     * Re-adds the children from tvList so that child order matches the list, and returns their
     * words comma-joined, e.g. "A,C,D,B".
     */
    private String updateView(){
        LogUtils.e("updateView");
        String res="";
        this.removeAllViews();
        for (TextView tv : tvList) {
            LogUtils.e("     "+tv.getText());
            this.addView(tv);
            res+=tv.getText().toString()+",";
        }
        ifNeedRefulsh=true;
        requestLayout();
        // Strips the comma appended after the last word; an empty list returns "".
        if(res.endsWith(","))
        {
            res=res.substring(0,res.length()-1);
        }
        return res;
    }
}

/*
 * Builds a fill-in-the-blank exercise from one string: setText cuts it at "$" signs, turning
 * numeric segments into inflated answer slots and every other segment into plain text pieces, and
 * lays all children out left to right in wrapped rows. Layout takes two passes. setText raises
 * ifNeedRefulsh, onLayout places the children and computes heightViewGroup, and onDraw then clears
 * the flag and requests one more layout so that onMeasure reports that height. tvList, tvRightList
 * and ivList are parallel, with one entry per slot in text order, and getShowWordsPosi,
 * setTextItem and setTestResult all address slots by that index.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.uiUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomExerciseDragTextViewGroup extends ViewGroup {
    /**
     * Last string passed to setText; a call with an identical string returns early without
     * rebuilding the children.
     */
    private String textString = "";
    private float scaling;
    /**
     * Height that onMeasure reports. It starts at 100 px, and onLayout replaces it with the bottom
     * of the last row plus 80*scaling, which takes effect on the next measure.
     */
    private int heightViewGroup;
    private boolean ifResult = false;
    /**
     * Set by setText and cleared in onDraw. While it is false, onLayout returns without touching
     * the children, so they keep the positions from the last full pass.
     */
    private boolean ifNeedRefulsh = false;
    /**
     * Input text view of each slot, in text order; index i here, in tvRightList and in ivList
     * refers to the same inflated item.
     */
    private List<TextView> tvList = new ArrayList<>();
    private List<TextView> tvRightList = new ArrayList<>();
    private List<ImageView> ivList = new ArrayList<>();
    /**
     * Numbers parsed from the numeric segments, one per slot in the same order.
     */
    private List<Integer> rightAnsList;

    public CustomExerciseDragTextViewGroup(Context context) {
        super(context);
        init();
        heightViewGroup = 100;
        rightAnsList   = new ArrayList<>();
    }

    public CustomExerciseDragTextViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        heightViewGroup = 100;
        rightAnsList    = new ArrayList<>();
    }


    public CustomExerciseDragTextViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        heightViewGroup = 100;
        rightAnsList    = new ArrayList<>();
    }

    private void init() {
        scaling = uiUtils.getPrefScal(getContext());
        // ViewGroups skip onDraw by default; without this the onDraw step that finishes the
        // two-pass refresh would never run.
        setWillNotDraw(false);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LogUtils.e("CustomExerciseDragTextViewGroup onMeasure  ");
        // Children are measured first so that onLayout can read their measured sizes; the group's
        // own height ignores the height spec and uses heightViewGroup.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int widthSize = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int heightSize = heightViewGroup;
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        LogUtils.e("CustomExerciseDragTextViewGroup onLayout  ");
        if (!ifNeedRefulsh) {
            return;
        }
        heightViewGroup = 100;
        int childCount = getChildCount();
        int paddingY = 0;
        int paddingX = 0;
        int previewMeasureHeight = 0;
        // With no children the loop never runs, and this start value feeds the final height
        // directly.
        int nowChildBottom = b;
        // a text ending with "##" forces the next child onto a new line
        boolean ifishuanhang = false;
        for (int i = 0; i < childCount; ++i) {
            View childAt = this.getChildAt(i);

            String text = "";
            if (childAt instanceof TextView) {
                // The tag, set by setText, keeps the raw segment with its "##" marker, while the
                // visible text is stripped of "##" just below. Reading the tag keeps the break
                // check working on later layout passes. Inflated slot items are not TextViews, so
                // their text stays empty and they never force a break.
                String textCon = childAt.getTag() instanceof String ? (String) childAt.getTag() : ((TextView) childAt).getText().toString();
                text = textCon;
                textCon = textCon.replace("##", "");
                ((TextView) childAt).setText(textCon);
            }
            int childMeasureWidth = childAt.getMeasuredWidth();
            int childMeasureHeight = childAt.getMeasuredHeight();
            if (i != 0) {
                // A gap of 20*scaling goes before every child except the first; it is added before
                // the wrap test, so it counts toward whether the child fits.
                paddingX += (int)(20 * scaling);
            }

            // Example with scaling 1, width 1000 and children 300, 400 and 400 px wide and 160
            // high: the first sits at 0–300 and the second at 320–720. The third would reach
            // 740+400=1140 ≥ 1000, so it wraps to x 0–400 with top 0+160+30=190.
            int nowChildRight = paddingX + childMeasureWidth;

            // A forced break after a "##" text starts a new row even when the child would still
            // fit; the new row begins below the tallest child of the current row plus 30*scaling.
            if (ifishuanhang) {
                LogUtils.e("换行1");
                paddingY += previewMeasureHeight + (int)(30 * scaling);
                nowChildBottom = paddingY + childMeasureHeight;
                previewMeasureHeight = 0;
                nowChildRight = childMeasureWidth;
                paddingX = 0;

            } else if (paddingX + childMeasureWidth >= getWidth()) {
                LogUtils.e("换行2");
                paddingY += previewMeasureHeight +  (int)(30 * scaling);
                nowChildBottom = paddingY + childMeasureHeight;
                previewMeasureHeight = 0;
                nowChildRight = childMeasureWidth;
                paddingX = 0;
            } else {
                nowChildBottom = paddingY + childMeasureHeight;
            }
            // This is evaluated after the child is placed, so the marker affects only the next
            // child.
            ifishuanhang = text.endsWith("##");

            // paddingX now holds this child's right edge, which is why the layout call uses
            // paddingX-childMeasureWidth as its left.
            paddingX = paddingX + childMeasureWidth;
            previewMeasureHeight = previewMeasureHeight > childMeasureHeight ? previewMeasureHeight : childMeasureHeight;
            LogUtils.e("CustomExerciseDragTextViewGroup onLayout  " + (paddingX - childMeasureWidth) + "   " + paddingY + "   " + nowChildRight + "   " + nowChildBottom + "  childMeasureWidth:" + childMeasureWidth + "  childMeasureHeight:" + childMeasureHeight+"     " +text);
            childAt.layout(paddingX-childMeasureWidth, paddingY, nowChildRight, nowChildBottom);
        }
        // The extra 80*scaling leaves room below the last row; onMeasure picks this up only on the
        // following measure pass.
        heightViewGroup = nowChildBottom  + (int)(80 * scaling);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtils.e("CustomExerciseDragTextViewGroup  onDraw  ");
        if(ifNeedRefulsh){
            // The flag is cleared before requestLayout, so the pass it triggers measures with the
            // new heightViewGroup while onLayout leaves the children where they are. The refresh
            // therefore stops after one extra round.
            ifNeedRefulsh = false;
            requestLayout();
        }
    }



    public void setText(String textString){
        LogUtils.e("CustomExerciseDragTextViewGroup  setText  "+textString);
        if (this.textString.equals(textString)) return;
        this.textString = textString;
        String reg = "\\$";
        String[] list = textString.split(reg);
        this.removeAllViews();
        // Fresh lists replace the old ones, so slot indices restart at 0 together with the removed
        // children.
        tvList = new ArrayList<>();
        tvRightList = new ArrayList<>();
        ivList = new ArrayList<>();
        rightAnsList = new ArrayList<>();
        for (int i = 0; i < list.length; i++) {
            if(commonUtils.isNumeric(list[i])) {
                // The item is inflated without a parent, so its root gets no layout params from
                // XML. The sizes of the item, its input area and its judgment icon are set
                // explicitly below, each scaled from a base pixel value.
                LinearLayout llyItem = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.exercise_drag_item, null, false);
                llyItem.setLayoutParams(new LayoutParams((int)(460*scaling),(int)(160*scaling)));
                TextView tvAns = llyItem.findViewById(R.id.tvRight);
                RelativeLayout rlyInput = llyItem.findViewById(R.id.rlyItem);
                TextView tv = llyItem.findViewById(R.id.tvInput);
                ImageView iv = llyItem.findViewById(R.id.ivJudge);
                rlyInput.setLayoutParams(new LinearLayout.LayoutParams((int) (460*scaling), (int)(110*scaling)));
                tv.setLayoutParams(new RelativeLayout.LayoutParams((int) (460*scaling), (int) (110*scaling)));
                RelativeLayout.LayoutParams layoutParams  = (RelativeLayout.LayoutParams)iv.getLayoutParams();
                layoutParams.width = (int) (70*scaling);
                layoutParams.height = (int) (70*scaling);
                iv.setLayoutParams(layoutParams);
                tvAns.setTextSize(TypedValue.COMPLEX_UNIT_PX,48* scaling);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,48* scaling);
                this.addView(llyItem);
                tvList.add(tv);
                tvRightList.add(tvAns);
                ivList.add(iv);
                rightAnsList.add(Integer.valueOf(list[i]));
            }else {
                String[] list2;
                if(list[i].contains("\r\n")){
                    // Each "\r\n" becomes "##&&", and the split on "&&" leaves "##" at the end of
                    // every piece before a line break. For example, "Hello\r\nWorld" gives
                    // "Hello##" and "World", so onLayout starts "World" on a new row.
                    list[i] = list[i].replace("\r\n","##&&");
                    list2 = list[i].split("&&");
                }else {
                    list2 = new String[]{list[i]};
                }
                for (String s:list2) {
                    TextView view = new TextView(getContext());
                    view.setText((s+"").toString());
                    view.setTag(s);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * scaling);
                    view.setTextColor(0xFFA13C35);
                    view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    // Text pieces get the same 160*scaling height as the slots, with 50*scaling
                    // top padding pushing the text down within that height.
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (160 * scaling)));
                    view.setPadding(0, (int) (50 * scaling), 0, 0);
                    this.addView(view);
                }

            }
        }
        ifNeedRefulsh = true;
        requestLayout();
    }




    /**
     * 获取当前单词的位置信息(所有单词)
     */
    public List<Rect> getShowWordsPosi() {
        LogUtils.e("getShowWordsPosi  ");
        // Screen rectangles of each slot's input view, in slot order. Before the views are laid
        // out their width and height are 0, which gives empty rectangles.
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

    /**
     * 获取EXs内word的集合
     */
    public List<String> setTextItem(String word, int position) {
        LogUtils.e("setTextItem   "+word);
        List<String> list = new ArrayList<>();
        if(tvList!=null&&tvList.size()>0){
            // List.get throws IndexOutOfBoundsException when position is outside the slot range.
            TextView selTv = tvList.get(position);
            selTv.setText(word);
            // The returned list skips empty slots, so its indices match slot indices only when no
            // earlier slot is empty; slots "cat", "" and "dog" give ["cat", "dog"].
            for (TextView item : tvList) {
                if(item.getText()!=null&&!commonUtils.isEmpty(item.getText().toString())){
                    list.add(item.getText().toString());
                }
            }
        }
        return list;
    }

    public void setTestResult(String userAns,String rightAnswer){
        if(commonUtils.isEmpty(userAns)){
            userAns  = "";
        }
        LogUtils.e("setTestResult  userAns:" + userAns+"      rightAnswer:"+rightAnswer);
        String reg = ",";
        // String.split drops trailing empty strings, so "a,b," yields two answers.
        String[] userAnsList = userAns.split(reg);
        String[] rightAnsList = rightAnswer.split(reg);
        if(tvList!=null&&tvList.size()>0){


            for (int i = 0; i < tvList.size(); i++) {
                String tempUserAns = "";
                // Slots beyond the answer array get an empty answer, which is always judged wrong.
                if(userAnsList.length-1 >=i){
                    tempUserAns = userAnsList[i];
                }
                // setTextItem writes the answer into the slot; the list it returns is not needed
                // here.
                setTextItem(tempUserAns, i);
                String tempRightAns = "";
                if(rightAnsList.length-1 >=i){
                    tempRightAns = rightAnsList[i];
                }
                boolean ifRight = false;
                // A slot counts as right only when both answers are non-empty and exactly equal.
                // For user "3,5" against "3,4", slot 0 is right, and slot 1 is wrong and shows
                // "4".
                if(commonUtils.isEmpty(tempUserAns) || commonUtils.isEmpty(tempRightAns) )  {
                    ifRight = false;
                }else {
                    if(tempUserAns.equals(tempRightAns))
                        ifRight = true;
                }


                // On a right answer the expected-answer label is hidden; on a wrong one it is
                // shown with the expected text.
                if(ifRight){
                    tvRightList.get(i).setVisibility(View.INVISIBLE);
                    ivList.get(i).setBackgroundResource(R.drawable.exercise_right);
                }else{
                    tvRightList.get(i).setVisibility(View.VISIBLE);
                    tvRightList.get(i).setText(tempRightAns);
                    ivList.get(i).setBackgroundResource(R.drawable.exercise_wrong);
                }
                // The judgment icon is made visible in both cases.
                ivList.get(i).setVisibility(View.VISIBLE);
            }

        }
    }




}

/*
 * Lays out a fill-in-the-blank sentence as flowing word TextViews, with an inflated answer box at
 * each "____" in the text and a hidden correct-answer label at the end. setText rebuilds all
 * children and keeps each box's EditText and result icon in two parallel lists indexed by blank.
 * It also sets ifNeedRefulsh, so the next onLayout places the children in wrapped lines and stores
 * the total height. onDraw then clears the flag and requests one more layout, so that onMeasure
 * reports that height. setTextHis, addListener and setTextResult act on the blanks of the last
 * setText call; setTextResult marks each blank right or wrong and reveals the label.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.uiUtils;

import java.util.ArrayList;
import java.util.List;

import org.xclcharts.common.DensityUtil;

public class CustomExerciseFillViewGroup extends ViewGroup {
    /**
     * Last full exercise text given to setText, where each "____" marks a blank.
     */
    private String textString = "";
    /**
     * Scale factor from uiUtils.getPrefScal; it multiplies the pixel sizes of boxes, icons and
     * fonts.
     */
    private float scaling;
    /**
     * True from setText until the next onDraw; onLayout positions children only while it is set,
     * so later layout passes keep the earlier positions.
     */
    private boolean ifNeedRefulsh = false;
    private View.OnFocusChangeListener focusChangeListener;
    private TextWatcher textWatcher;
    /**
     * EditText of each blank in text order; index k is blank k, matching ivList and the k-th
     * comma-separated answer in setTextResult.
     */
    private List<EditText> editTextList = new ArrayList<EditText>();
    private List<ImageView> ivList = new ArrayList<ImageView>();
    /**
     * Height reported by onMeasure; it is 100 until the first flagged layout replaces it with the
     * bottom of the last child plus 10.
     */
    private int heightViewGroup=100;
    /**
     * The correct-answer label that setText adds as the last child and setTextResult shows.
     */
    private TextView tvCurrentText;

    public CustomExerciseFillViewGroup(Context context) {
        super(context);
        init();
    }

    public CustomExerciseFillViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomExerciseFillViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor; setWillNotDraw(false) is needed because a ViewGroup skips
     * onDraw by default, and onDraw is where the second layout pass is requested.
     */
    private void init()
    {
        scaling= uiUtils.getPrefScal(getContext());
        setWillNotDraw(false);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LogUtils.e("CustomExerciseFillViewGroup onMeasure  ");
        measureChildren(widthMeasureSpec,heightMeasureSpec);
        int sizeData[]={heightViewGroup};
        int childContentWidth=getSuggestedMinimumWidth();
        setMeasuredDimension(getDefaultSize(childContentWidth,widthMeasureSpec), sizeData[0] );
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if(ifNeedRefulsh) {
            int childCount = getChildCount();
            LogUtils.e("CustomExerciseFillViewGroup onLayout  "+childCount);
            int childMeasureWidth;
            int childMeasureHeight;
            int childLeft = 0;
            int childTop = 0;
            int childRight;
            // Ends as the bottom of the last child placed; that child is the answer label on its
            // own line, so this is the content bottom.
            int childBottommDiall = b;
            int lineMaxHeight = 0;
            String childText;
            // set when the next child has to start a new line
            boolean isLastLineFull = false;

            for (int i = 0; i < childCount; i++) {
                childText="";
                View childAt = getChildAt(i);
                // Inflated blank boxes are RelativeLayouts, not TextViews, so their childText
                // stays empty and they never force the next child onto a new line.
                if(childAt instanceof TextView)
                {
                    TextView tv=(TextView)childAt;
                    childText=tv.getTag() instanceof String ? (String) tv.getTag() : tv.getText().toString();
                    // The "##" marker is removed from the display here, so the line break is
                    // decided from childText, which is read from the tag that keeps the marker.
                    tv.setText(childText.replace("##",""));
                }
                childMeasureWidth = childAt.getMeasuredWidth();
                childMeasureHeight = childAt.getMeasuredHeight();
                // The last child is the answer label, which therefore always starts a new line.
                if (i == childCount - 1) {
                    isLastLineFull = true;
                }
                // A child stays on the current line only if it ends strictly left of the right
                // edge; e.g. with width 1000, childLeft 900 and a 100-px word, 1000 is not less
                // than 1000, so the word wraps.
                if(!isLastLineFull&&  ( childLeft + childMeasureWidth < getWidth()))
                {
                    childRight =  childLeft + childMeasureWidth;
                    childBottommDiall =  childTop +  childMeasureHeight;
                }
                else
                {
                    lineMaxHeight += 10;
                    childTop +=  lineMaxHeight;
                    childLeft = 0;
                    childRight =  childLeft + childMeasureWidth;
                    childBottommDiall =  childTop + childMeasureHeight;
                    lineMaxHeight = 0;
                }
                // Decides for the next child: a word whose tag ends in "##" was the last word
                // before a \r\n in the text.
                isLastLineFull=childText.trim().endsWith("##");
                if (childMeasureHeight > lineMaxHeight) {
                    lineMaxHeight = childMeasureHeight;
                }
                LogUtils.e("CustomExerciseFillViewGroup onLayout  "+childLeft+"   "+childTop+"   "+childRight+"   "+childBottommDiall+"  childMeasureWidth:"+childMeasureWidth+"  childMeasureHeight:"+childMeasureHeight);
                childAt.layout(childLeft,childTop,childRight, childBottommDiall);
                childLeft +=  childMeasureWidth;
            }
            // Stored for the onMeasure that onDraw's requestLayout triggers.
            heightViewGroup=childBottommDiall+10;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtils.e("CustomExerciseFillViewGroup  onDraw");
        // Clearing the flag before requestLayout makes the follow-up pass a single re-measure with
        // the new height rather than an endless loop.
        if(ifNeedRefulsh)
        {
            ifNeedRefulsh=false;
            requestLayout();
        }
    }

    /**
     * Rebuilds all children from textString: each "____" becomes an input box, each
     * space-separated word a TextView, and each \r\n a forced line break. tips is a
     * comma-separated list whose k-th entry sizes blank k. ifListener chooses whether fcListener
     * and textWatcher are attached to the new boxes.
     */
    public void setText(String tips,String textString, View.OnFocusChangeListener fcListener, TextWatcher textWatcher, boolean ifListener)
    {
        this.focusChangeListener=fcListener;
        this.textWatcher=textWatcher;
        this.textString=textString;
        String tipsArr[] =tips.split(",");
        int textViewWidth;
        int etWidth;
        // The -1 limit keeps empty trailing segments, so a text ending in "____" still yields its
        // last blank; n blanks give n+1 segments.
        String dataArr[] = this.textString.split("____", -1);
        LogUtils.e("CustomExerciseFillViewGroup setText  "+dataArr.length );
        this.removeAllViews();
        editTextList=new ArrayList<EditText>();
        ivList=new ArrayList<ImageView>();
        tvCurrentText=null;
        for(int i=0;i<dataArr.length;i++)
        {
            // Each segment after the first is preceded by the blank that separated it from the
            // previous one, so blank i-1 goes before segment i's words.
            if(i!=0)
            {
                // Box width is the tip's trimmed length times 12 dp; e.g. tip "apple", at a
                // density where 12 dp is 36 px, gives a 180-px box and a 204-px EditText. Blanks
                // without a tip fall back to 500 px.
                if (tipsArr.length >= i) {
                    textViewWidth = tipsArr[i - 1].trim().length()* DensityUtil.dip2px(getContext(),12);
                    etWidth = tipsArr[i - 1].trim().length() * DensityUtil.dip2px(getContext(), 12)+DensityUtil.dip2px(getContext(),8);
                } else {
                    textViewWidth = 500;
                    etWidth = 500;
                }
                LayoutInflater inflater= LayoutInflater.from(getContext());
                RelativeLayout rl=(RelativeLayout)inflater.inflate(R.layout.exercise_fill_item,null);
                EditText et= (EditText) rl.findViewById(R.id.etItem);
                ImageView iv=(ImageView)rl.findViewById(R.id.ivCurrect);
                ViewGroup.LayoutParams layoutParamsl = new ViewGroup.LayoutParams(textViewWidth, (int)(125*scaling));

                rl.setLayoutParams(layoutParamsl);

                RelativeLayout.LayoutParams layoutParamsEt = new RelativeLayout.LayoutParams(etWidth, (int)(100*scaling));
                // The negative 8-dp left margin, with the 8 dp added to etWidth, makes the
                // EditText start 8 dp left of its box while its right edge stays at the box's
                // right edge.
                layoutParamsEt.setMargins(-DensityUtil.dip2px(getContext(),8),0,0,0);
                et.setLayoutParams(layoutParamsEt);

                RelativeLayout.LayoutParams layoutParamsIv = (RelativeLayout.LayoutParams)iv.getLayoutParams();
                layoutParamsIv.width=(int)(70* scaling);
                layoutParamsIv.height=(int)(70* scaling);
                layoutParamsIv.setMargins(0,0,(int)(8* scaling),0);
                iv.setLayoutParams(layoutParamsIv);

                et.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                et.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
                et.setTextSize(TypedValue.COMPLEX_UNIT_PX,55* scaling);
                et.setTextColor(Color.parseColor("#a13c35"));
                et.setMaxLines(1);
                this.addView(rl);
                editTextList.add(et);
                ivList.add(iv);
                if (ifListener) {
                    // The tag is the zero-based blank index, so the one focus listener shared by
                    // all boxes can read which blank a callback is for.
                    et.setTag(i - 1);
                    et.setOnFocusChangeListener(this.focusChangeListener);
                    et.addTextChangedListener(this.textWatcher);
                }
                else
                {
                    et.setTag(i - 1);
                    et.setOnFocusChangeListener(null);
                    et.removeTextChangedListener(this.textWatcher);
                }

            }
            // Removes underscores left over from runs that are not exactly four long; e.g. five
            // underscores split into a blank plus a stray "_" that is dropped here.
            dataArr[i] =dataArr[i].replaceAll("_","");
            String textArr[];
            if(dataArr[i].contains("\r\n")){
                // Each line break becomes "##" at the end of the line plus an "&&" split point; "a
                // b\r\nc" gives lines "a b##" and "c", so the word "b##" later forces "c" onto a
                // new line.
                dataArr[i] =dataArr[i].replace("\r\n","##&&");
                textArr = dataArr[i].split("&&");
            }
            else
            {
                textArr =new String[1];
                textArr[0]=dataArr[i];
            }
            int textLen=textArr.length;
            for(int j = 0;j<textLen;j++)
            {
                // Splitting "" on a space returns one empty string, so even an empty segment adds
                // one TextView holding a single space.
                String dataArr2[] = textArr[j].split(" ");
                for (int k = 0; k < dataArr2.length; k++) {
                    TextView tv = new TextView(getContext());
                    tv.setText(dataArr2[k]+" ");
                    // The tag keeps the raw word with any "##", so onLayout can still find the
                    // marker after it strips the text.
                    tv.setTag(dataArr2[k]+" ");
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,52* scaling);
                    tv.setTextColor(Color.parseColor("#a13c35"));
                    tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int)(100 * scaling)));
                    tv.setGravity(Gravity.BOTTOM);
                    this.addView(tv);

                }
            }
        }
        TextView tv = new TextView(getContext());
        tv.setText("正确答案： ");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,52* scaling);
        tv.setTextColor(Color.parseColor("#20ad85"));
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(200* scaling)));
        tv.setGravity(Gravity.BOTTOM);
        this.addView(tv);
        // Invisible rather than gone, so the label still takes its own line and the view's height
        // already leaves room for the answers.
        tv.setVisibility(View.INVISIBLE);
        tvCurrentText=tv;

        ifNeedRefulsh=true;
        requestLayout();
    }
    /**
     * Prefills blank etPosi with a saved answer; an index at or beyond the number of blanks is
     * ignored.
     */
    public void setTextHis(int etPosi,String strHis)
    {
        if(editTextList!=null&&editTextList.size()>0&&editTextList.size()>etPosi)
        {
            editTextList.get(etPosi).setText(strHis);
        }
    }

    /**
     * The fields are overwritten before any removal, so detaching with ifListener false removes
     * only the watcher passed in this call; to detach, pass the same TextWatcher that was
     * attached.
     */
    public void addListener(View.OnFocusChangeListener fcListener, TextWatcher textWatcher,boolean ifListener)
    {
        this.focusChangeListener=fcListener;
        this.textWatcher=textWatcher;
        if(editTextList!=null&&editTextList.size()>0)
        {
            for (EditText editText : editTextList) {
                if (ifListener) {
                    editText.setOnFocusChangeListener(this.focusChangeListener);
                    editText.addTextChangedListener(this.textWatcher);
                }
                else
                {
                    editText.setOnFocusChangeListener(null);
                    editText.removeTextChangedListener(this.textWatcher);
                }

            }
        }
    }
    /**
     * Compares the comma-separated user and correct answers blank by blank and locks every box. A
     * blank is right only when its user answer is non-empty and equals the correct one after
     * trimming; missing entries count as empty. E.g. usrAns "cat,,dog" against "cat,bird,dog"
     * marks blanks 0 and 2 right and blank 1 wrong.
     */
    public void setTextResult(String usrAns,String rightAns)
    {
        LogUtils.e("setTextResult   usrAns:"+usrAns+"    rightAns:"+rightAns);
        boolean isRight=false;
        usrAns=commonUtils.isEmpty(usrAns)?"":usrAns;
        // String.split drops trailing empty entries, so "cat," yields one answer and every later
        // blank reads as empty.
        String arrUAns[] =usrAns.split(",");
        String arrRAns[] =rightAns.split(",");
        if(editTextList!=null&&editTextList.size()>0)
        {
            for(int i=0;i<editTextList.size();i++) {
                isRight=false;
                String strUAns="";
                String strRans="";
                if(arrUAns!=null&&(arrUAns.length-1)>=i) {
                    strUAns = arrUAns[i];
                }
                if(arrRAns!=null&&(arrRAns.length-1)>=i) {
                    strRans = arrRAns[i];
                }
                if(!commonUtils.isEmpty(strUAns)&&strUAns.trim().equals(strRans.trim()))
                {
                    isRight=true;
                }

                if(isRight) {
                    editTextList.get(i).setText(strUAns);
                    ivList.get(i).setBackgroundResource(R.drawable.exercise_right);
                }
                else
                {
                    editTextList.get(i).setText(strUAns);
                    ivList.get(i).setBackgroundResource(R.drawable.exercise_wrong);
                }
                ivList.get(i).setVisibility(View.VISIBLE);
                editTextList.get(i).setEnabled(false);
            }
            // The label shows the whole correct-answer string as given, commas included.
            tvCurrentText.setText("正确答案："+rightAns);
            tvCurrentText.setVisibility(View.VISIBLE);
        }
    }
    public List<EditText> getEditTextList()
    {
        return editTextList;
    }
}

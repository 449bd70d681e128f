/*
 * Draws a spelling slot for each character of correctText: an underline that is replaced by a
 * typed letter as letters are entered. setCorrectText resets the input and sets ifNew. onMeasure
 * sizes one slot per character, shrinking the slots and the text to fit maxWidth. The next onDraw
 * computes the letter and underline coordinates and draws only the underlines. Later draws reuse
 * those coordinates, printing each entered letter in order and hiding the underline beneath it.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.uiUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomWordWarView extends View {
    private String correctText;//正确的字串
    private List<String> inputTextList = new ArrayList<>();//所有填过空的字
    private Paint paint;
    private Paint linePaint;
    private float[] posText;
    private float[] posLine;
    private float[] newPosLine;
    private boolean ifNew = false;
    /**
     * Slot width in px; 100 by default and reduced in onMeasure when the word would exceed
     * maxWidth.
     */
    private int preWordWidth = 100;//每个单词的宽度
    private float preWordScaling = 1;//缩放尺度
    private int maxWidth;//本控件可用的最大宽度

    public CustomWordWarView(Context context) {
        super(context);
        init();
    }

    public CustomWordWarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomWordWarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs, defStyleAttr);
        init();
    }
    private void init(){
        // Available width is the preferred screen width minus 450 scaled units and a further 50
        // px.
        maxWidth=uiUtils.getPrefWidth(getContext())-(int)(uiUtils.getPrefScal(getContext())*450)-50;
        paint=new Paint();
        paint.setTextSize(60);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);

        linePaint=new Paint();
        linePaint.setColor(Color.BLACK);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(10);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }
    public void setCorrectText(String text){
        correctText=text;
        inputTextList=new ArrayList<>();
        ifNew=true;
        requestLayout();
    }
    public void setInputText(String word){
        if(!commonUtils.isEmpty(correctText)&&correctText.length()>0){
            // Input beyond one letter per slot is ignored, so the list never exceeds correctText's
            // length.
            if(inputTextList.size()<correctText.length()) {//只有小于正确的字长度的时候，才接受
                inputTextList.add(word);
                invalidate();
            }
        }
    }
    public void cancelInputText(){
        if(!commonUtils.isEmpty(correctText)&&correctText.length()>0){
            if(inputTextList!=null&&inputTextList.size()>0) {//至少有一个的时候取消
                inputTextList.remove(inputTextList.size() - 1);
                invalidate();
            }
        }
    }
    /**
     * Concatenates the entries with no separator, in entry order; with no input it returns "".
     */
    public String getAllInputText(){
        String result="";
        if(inputTextList!=null&&inputTextList.size()>0){
            for(String cr:inputTextList){
                result+=cr;
            }
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LogUtils.e("onMeasure");
        if(!commonUtils.isEmpty(correctText)){
            preWordWidth=100;//每个单词的宽度
            preWordScaling=1;
            paint.setTextSize(60);
            // Example: maxWidth 800 with 10 characters gives 1000>800, so the slot becomes
            // 800/10=80 px with scale 0.8. The text size then drops one px at a time until "W"
            // measures at most 0.8*60=48 px.
            if(correctText.length()*preWordWidth>maxWidth){
                preWordWidth=maxWidth/correctText.length();
                preWordScaling=preWordWidth/(float)100;
                LogUtils.e("缩放后的 preWordWidth:"+preWordWidth+"   preWordScaling:"+preWordScaling);
                boolean measureW=false;
                while (!measureW){
                    if(paint.measureText("W")>preWordScaling*60)
                    paint.setTextSize(paint.getTextSize()-1);
                    else measureW=true;
                    LogUtils.e("缩放后的 TextSize:"+paint.getTextSize());
                }
            }
            // Height keeps the height super just measured. With empty correctText, super's
            // measurement stands.
            setMeasuredDimension(preWordWidth*correctText.length(), getMeasuredHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        LogUtils.e("onSizeChanged");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Positions are recomputed only after setCorrectText; letters sit 15 scaled px into each
        // slot on baseline 70, and underlines span 10 to 70 scaled px at y 85. Those y values are
        // not scaled.
        if(ifNew){
            if(!commonUtils.isEmpty(correctText)){
                //当参数有变动的时候，重新计算字和框的位置
                LogUtils.e("onDraw New"+correctText);
                posText=new float[correctText.length()*2];
                posLine=new float[correctText.length()*4];
                newPosLine=new float[correctText.length()*4];
                //从左到右依次计算
                for(int i=0;i<correctText.length();i++){
                    posText[i*2]=i*preWordWidth+15*preWordScaling;
                    posText[i*2+1]=70;
                    posLine[i*4]=i*preWordWidth+10*preWordScaling;
                    posLine[i*4+1]=85;
                    posLine[i*4+2]=i*preWordWidth+10*preWordScaling+60*preWordScaling;
                    posLine[i*4+3]=85;
                }
                canvas.drawLines(posLine,linePaint);
            }
            ifNew=false;
        }
        else if(!commonUtils.isEmpty(correctText)&&correctText.length()>0){
            // Works on a copy so that posLine keeps every underline for later draws, after letters
            // are removed. posLine must already exist, which the ifNew draw guarantees for a word
            // set through setCorrectText.
            newPosLine=posLine.clone();
            //不需要重新创建
            if(inputTextList!=null&&inputTextList.size()>0){
                char[] unicodeChars = new char[inputTextList.size()];
                for(int ta=0;ta<inputTextList.size();ta++){
                    // Only the first character of each entry is drawn, and each filled slot's
                    // underline becomes a zero-length segment at the origin.
                    unicodeChars[ta] = inputTextList.get(ta).charAt(0);
                    //将横线长度先置零   0 1  2  3
                    newPosLine[ta*4]=0;
                    newPosLine[ta*4+1]=0;
                    newPosLine[ta*4+2]=0;
                    newPosLine[ta*4+3]=0;
                }
                canvas.drawPosText(unicodeChars,0, unicodeChars.length,posText,paint);
            }
            canvas.drawLines(newPosLine,linePaint);
        }
    }
}

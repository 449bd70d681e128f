/*
 * A TextView the user can drag with a finger, which either snaps into one answer slot or springs
 * back. Each move shifts the view by the finger's step through layout(). On release, the last
 * dragged rectangle is tested against the slot: the position from setLeftRightTopBottom plus the
 * offset from setLeftRightTopBottom1. On a hit the view takes the slot's rectangle and, if a
 * handler was set, a message with what 122 and obj set to the answer index is sent. On a miss the
 * view returns to the home position taken at touch-down.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 界面拖拽控件 进入的时候设置边界值，位置值，放下位置对象图片应该放的index值 放开后加上handler回调
 */
public class DragView extends TextView {
    /**
     * Last raw screen coordinates of the finger; they are reset after each move, so each move's
     * delta is measured from the previous event, not from the first touch.
     */
    private int startX;
    private int startY;
    /**
     * Bounds from the most recent move; ACTION_UP tests these, so a release with no move in
     * between uses the previous drag's values, or zeros at first.
     */
    private int lasttop0;
    private int lastleft0;
    private int lastright0;
    private int lastbottom0;
    private int top0,left0,right0,bottom0;
    private int top2,left2,right2,bottom2;
    Handler handler;
    private int with0,height0;
    private int index;

    /**
     * Home position, filled by getFirst() and again at each touch-down.
     */
    private int top1,left1,right1,bottom1;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getFirst();
    }

    public DragView(Context context) {
        super(context);
        getFirst();
    }
    public DragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getFirst();
    }

    // 延迟记录初始位置，放开未命中时用于归位
    private void getFirst(){
        // Reads the bounds on a background thread after 500 ms, once layout has probably run; each
        // ACTION_DOWN overwrites the same fields with fresh values.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    left1=getLeft();
                    right1=getRight();
                    top1=getTop();
                    bottom1=getBottom();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }
    private boolean canTraw=true;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-relative, so they do not shift as the view itself
                // moves under the finger.
                startX = (int) event.getRawX();
                startY = (int) event.getRawY();
                left1 = getLeft();
                right1 = getRight();
                top1 = getTop();
                bottom1 = getBottom();
                break;
            case MotionEvent.ACTION_MOVE:
                int newX = (int) event.getRawX();
                int newY = (int) event.getRawY();
                // Example: startX 100 and newX 112 give dX 12, so the view moves 12 px right on
                // this event.
                int dX = newX - startX;
                int dY = newY - startY;

                int l = getLeft();
                int r = getRight();
                int t = getTop();
                int b = getBottom();

                // 更新textview的位置
                lastleft0 = l + dX;
                lasttop0 = t + dY;
                lastright0 = r + dX;
                lastbottom0 = b + dY;

                // With dragging turned off the bounds are still computed, so the drop test on
                // release still uses them.
                if (canTraw) {
                    layout(lastleft0, lasttop0, lastright0, lastbottom0);
                }

                startX = (int) event.getRawX();
                startY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Vertical hit, with slot top T = top0 + top2 and height height0: true if the
                // view's top or bottom lies strictly inside (T, T + height0). Example: T 200,
                // height0 100, lasttop0 250 gives -50 < 0 and 50 > 0, so a hit.
                if((top0+top2-lasttop0<0&&top0+top2+height0-lasttop0>0)||(lastbottom0-top0-top2>0&&lastbottom0-top0-top2-height0<0)){

                    // Horizontal hit: the left edge must lie strictly within one slot width of the
                    // slot's left L. Example: L 300, with0 80, lastleft0 350 gives 430 > 300 and
                    // 350 < 380.
                    if(lastleft0+with0>left0+left2&&lastleft0<left0+left2+with0){
                        gogogo();
                    }else{
                        layout(left1,top1,right1,bottom1);
                    }


                }else{
                    layout(left1,top1,right1,bottom1);
                }

                break;
        }
        // Consuming every event keeps the following MOVE and UP events coming to this view.
        return true;
    }

    private void gogogo(){
        layout(left0+left2,top0+top2,left0+left2+with0,top0+top2+height0);
        if(handler!=null){
            Message msg=handler.obtainMessage();
            // 122 marks a drop in the receiving handler; index travels boxed in obj.
            msg.what=122;
            msg.obj=index;
            handler.sendMessage(msg);
        }
    }
    /**
     * 设置答案位置和 图片将要 归位到的位置 输入参数为"_"分隔的左右上下值 以及答案index
     */
    public void setLeftRightTopBottom(String s,int index){
        // Expects at least four "_"-separated integers; fewer parts throw
        // ArrayIndexOutOfBoundsException and non-numbers throw NumberFormatException.
        String[] ss= s.split("_");
        // A zero keeps the earlier value. Example: "10_90_20_60" gives with0 80 and height0 40,
        // while "0_0_0_0" leaves the slot unchanged.
        if(Integer.parseInt(ss[0])!=0){
            left0=Integer.parseInt(ss[0]);
        }
        if(Integer.parseInt(ss[1])!=0){
            right0=Integer.parseInt(ss[1]);
        }
        if(Integer.parseInt(ss[2])!=0){
            top0=Integer.parseInt(ss[2]);
        }
        if(Integer.parseInt(ss[3])!=0){
            bottom0=Integer.parseInt(ss[3]);
        }
        with0=right0-left0;
        height0=bottom0-top0;
        this.index=index;
    }
    /**
     * 设置答案区域的偏移位置 输入参数为"_"分隔的左右上下值
     */
    public void setLeftRightTopBottom1(String s){
        String[] ss= s.split("_");
        // Unlike the setter above, zeros are stored here as given.
        left2=Integer.parseInt(ss[0]);
        right2=Integer.parseInt(ss[1]);
        top2=Integer.parseInt(ss[2]);
        bottom2=Integer.parseInt(ss[3]);
    }

    /**
     * 放下完成后回调的handler
     */
    public  void setHandler(Handler handler){
        this.handler=handler;
    }

    /**
     * Only stops the view from moving; the drop test on release still runs.
     */
    public void setCancTraw(boolean canTraw) {
        this.canTraw = canTraw;
    }

}

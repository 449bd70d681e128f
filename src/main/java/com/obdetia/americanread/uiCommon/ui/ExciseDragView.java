/*
 * A draggable TextView with several drop areas, each registered under an integer key. Moves shift
 * the view by the finger's step, as in a plain drag. On release, getTopBottom2 scans the areas. On
 * a hit the view hides itself and, if a handler is set, sends what 122 with arg1 = answer (pos +
 * 1) and arg2 = the hit area's key. On a miss the view returns to the home position recorded at
 * touch-down.
 */
package com.obdetia.americanread.uiCommon.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 界面拖拽控件 进入的时候设置边界值，位置值，放下位置对象图片应该放的index值 放开后加上handler回调
 */
public class ExciseDragView extends TextView {
    private int startX;
    private int startY;
    private int lasttop0;
    private int lastleft0;
    private int lastright0;
    private int lastbottom0;
    private int top0, left0, right0, bottom0;
    private int top22, left22, right22, bottom22;
    Handler handler;
    private int with0, height0;
    private int index;
    /**
     * Each call to setLeftRightTopBottom1 builds a new array, so the map's entries never share
     * storage.
     */
    int[] newLrtb;
    /**
     * Area key to {left, right, top, bottom}; HashMap gives no set iteration order, so if areas
     * overlap, which key wins is not fixed by the order they were added.
     */
    Map<Integer, int[]> lrtbList = new HashMap<Integer, int[]>();

    private int top1, left1, right1, bottom1;

    /**
     * 1-based answer number sent as arg1; set by setHandler.
     */
    int answer;

    public ExciseDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getFirst();
    }

    public ExciseDragView(Context context) {
        super(context);
        getFirst();
    }

    public ExciseDragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getFirst();
    }

    // 延迟记录初始位置，放开未命中时用于归位
    private void getFirst() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    left1 = getLeft();
                    right1 = getRight();
                    top1 = getTop();
                    bottom1 = getBottom();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    private boolean canTraw = true;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates stay stable while the view is moved by layout().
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

                // The candidate bounds are updated even when dragging is off, so the drop test
                // still sees them.
                if (canTraw) {
                    layout(lastleft0, lasttop0, lastright0, lastbottom0);
                }

                startX = (int) event.getRawX();
                startY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // A hit also leaves index set to the hit area's key, which gogogo sends.
                if (getTopBottom2()) {
                    gogogo();
                } else {
                    layout(left1, top1, right1, bottom1);
                }

                break;
        }
        return true;
    }

    private void gogogo() {
        // GONE removes the view from layout as well as hiding it, so it takes no space once
        // dropped.
        this.setVisibility(GONE);
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = 122;
            msg.arg1 = answer;
            msg.arg2 = index;
            handler.sendMessage(msg);
        }
    }

    /**
     * 设置答案位置和 图片将要 归位到的位置 输入参数为"_"分隔的左右上下值 以及答案index
     */
    public void setLeftRightTopBottom(String s, int index) {
        // The index set here is overwritten on every release by the scan in getTopBottom2.
        String[] ss = s.split("_");
        // Zero parts keep the previous value; fewer than four parts throw
        // ArrayIndexOutOfBoundsException.
        if (Integer.parseInt(ss[0]) != 0) {
            left0 = Integer.parseInt(ss[0]);
        }
        if (Integer.parseInt(ss[1]) != 0) {
            right0 = Integer.parseInt(ss[1]);
        }
        if (Integer.parseInt(ss[2]) != 0) {
            top0 = Integer.parseInt(ss[2]);
        }
        if (Integer.parseInt(ss[3]) != 0) {
            bottom0 = Integer.parseInt(ss[3]);
        }
        with0 = right0 - left0;
        height0 = bottom0 - top0;
        this.index = index;
    }

    /**
     * 添加一个放置区域 输入参数为"_"分隔的左右上下值 以及区域的index
     */
    public void setLeftRightTopBottom1(String s, int i) {
        String[] ss = s.split("_");

        // Order is left, right, top, bottom; putting the same key again replaces that area.
        newLrtb = new int[]{Integer.parseInt(ss[0]), Integer.parseInt(ss[1]), Integer.parseInt(ss[2]), Integer.parseInt(ss[3])};
        lrtbList.put(i, newLrtb);
    }

    // 判断放开的位置是否落在某个放置区域内，命中时index为该区域
    private boolean getTopBottom2() {
        // With no areas the loop never runs and false is returned, so the view springs back.
        for (Map.Entry<Integer, int[]> entry : lrtbList.entrySet()) {
            left22 = entry.getValue()[0];
            right22 = entry.getValue()[1];
            top22 = entry.getValue()[2];
            bottom22 = entry.getValue()[3];
            // index is set before testing, so after a true return it names the hit area; after
            // false it holds the last key scanned.
            index = entry.getKey();

            // The left edge must lie strictly inside the area's horizontal span. Example: area 100
            // to 300 with lastleft0 150 passes.
            if (lastleft0 > left22 && lastleft0 < right22) {
                // Hit if the view spans the area's bottom edge, or its own bottom lies strictly
                // inside the area. Example: top22 400, bottom22 500, lasttop0 450, lastbottom0 520
                // gives 20 > 0 and -50 < 0.
                if ((lastbottom0 - bottom22 > 0 && lasttop0 - bottom22 < 0) ||
                        (lastbottom0 - top22 > 0 && bottom22 - lastbottom0 > 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 设置放下完成后回调的handler 以及答案序号
     */
    public void setHandler(Handler handler, int pos) {
        this.handler = handler;
        // pos is taken as zero-based; pos 0 gives arg1 = 1.
        answer = pos + 1;
    }

    public void setCancTraw(boolean canTraw) {
        this.canTraw = canTraw;
    }

}

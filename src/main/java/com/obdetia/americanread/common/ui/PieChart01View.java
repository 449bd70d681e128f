/*
 * Pie chart of a reading record's course counts across eight categories, built on XCL-Charts'
 * PieChart. setSource turns the counts into whole-number percentages, appends eight slices and
 * applies label and legend styling. A background thread, started by each constructor, opens the
 * pie in 10-degree steps and turns on click listening at the end. After that, taps toggle which
 * slice is selected. chartData is shared between that thread and the UI-thread calls (setSource,
 * touch handling).
 */
package com.obdetia.americanread.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.obdetia.americanread.R;
import com.obdetia.americanread.model.bean.ReadBookResult;

import java.util.ArrayList;

import org.xclcharts.chart.PieChart;
import org.xclcharts.chart.PieData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.event.click.ArcPosition;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.plot.PlotLegend;

public class PieChart01View extends YuanBingView implements Runnable {
    private String TAG = "PieChart01View";
    private PieChart chart = new PieChart();

    private ArrayList<PieData> chartData = new ArrayList<PieData>();


    /**
     * -1 means no slice has been tapped yet; otherwise it is an index into chartData.
     */
    private int mSelectedID = -1;


    public PieChart01View(Context context) {
        super(context);
        initView();
    }

    public PieChart01View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PieChart01View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // The animation starts at construction, whether or not data or a size has been set yet.
        new Thread(this).start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The chart range follows the view size, so the pie is laid out for the current bounds.
        chart.setChartRange(w, h);
    }

    private void chartRender() {
        try {
            //设置绘图区默认缩进px值,留置空间显示Axis,Axistitle....
            int[] ltrb = getPieDefaultSpadding();

            DensityUtil.dip2px(getContext(), 100);
            // Only the left, top and right default paddings are used; the bottom padding is forced
            // to 0.
            chart.setPadding(ltrb[0], ltrb[1], ltrb[2], 0);

            //设置标签显示模式
            chart.setLabelStyle(XEnum.SliceLabelStyle.BROKENLINE);

            chart.getLabelPaint().setColor(Color.WHITE);
            chart.getLabelPaint().setTextSize(34);
            chart.getLabelBrokenLine().getLabelLinePaint().setColor(Color.WHITE);
            chart.getLabelBrokenLine().getPointPaint().setColor(Color.WHITE);
            chart.getLabelBrokenLine().setBrokenStartPoint(3);


            //设定图例显示
            PlotLegend legend = chart.getPlotLegend();
            legend.hide();
            legend.setType(XEnum.LegendType.COLUMN);
            legend.setHorizontalAlign(XEnum.HorizontalAlign.LEFT);
            legend.setVerticalAlign(XEnum.VerticalAlign.MIDDLE);
            legend.hideBox();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Applies styling only. The slices reach the chart through setDataSource in the animation
     * thread.
     */
    public void chartDataSet() {

        chartRender();

    }

    @Override
    public void render(Canvas canvas) {
        try {
            // Drawing errors are logged, so a bad frame does not crash the view.
            chart.render(canvas);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public void run() {
        try {
            chartAnimation();
        } catch (Exception e) {
            // Restores the interrupt flag; the animation simply stops.
            Thread.currentThread().interrupt();
        }
    }

    private void chartAnimation() {
        try {
            chart.setDataSource(chartData);
            //间隔循环时间,动画效果有影响
            int sSleepTime = 40;
            int angle = 10;
            // With angle 10 the loop runs i = 1..35, sweeping 10° to 350° at 40 ms a step (about
            // 1.4 s). postInvalidate is used because this runs off the UI thread.
            for (int i = 1; i < (360 / angle); ++i) {
                Thread.sleep(sSleepTime);
                chart.setTotalAngle(angle * i);
                // On the last step (i = 35) the 350° is replaced by a full 360°. Click listening
                // is enabled only here, so taps during the sweep are ignored by triggerClick.
                if ((360 / angle) - 1 == i) {
                    chart.setTotalAngle(360.f);
                    chart.ActiveListenItemClick();
                    chart.getArcBorderPaint().setColor(getResources().getColor(R.color.Font19));
                    chart.getArcBorderPaint().setStrokeWidth(0);
                }
                postInvalidate();
            }
        } catch (Exception e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // true is always returned, so this view receives the whole gesture. Only an ACTION_UP
        // inside the plot area counts as a slice tap.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (chart.isPlotClickArea(event.getX(), event.getY())) {
                triggerClick(event.getX(), event.getY());
            }
        }
        return true;
    }

    /**
     * 触发监听
     */
    private void triggerClick(float x, float y) {

        if (!chart.getListenItemClickStatus()) return;

        ArcPosition record = chart.getPositionRecord(x, y);
        // A null record means the point fell outside every slice.
        if (null == record) return;

        // The record's data ID is used as an index into chartData, in the order setSource added
        // the slices.
        PieData pData = chartData.get(record.getDataID());

        //点中相同的，取反当前状态
        if (record.getDataID() == mSelectedID) {
            boolean flag = chartData.get(mSelectedID).getSelected();
            chartData.get(mSelectedID).setSelected(!flag);
        } else //点中不同的，原来的设定为false,当前的设定为true
        {
            if (mSelectedID >= 0) {
                chartData.get(mSelectedID).setSelected(false);
            }
            pData.setSelected(true);
        }

        // Trace: tapping slice 2 selects it; tapping 2 again deselects it, and mSelectedID stays
        // 2; tapping 4 next sets 2 to false and 4 to true.
        mSelectedID = record.getDataID();
        refreshChart();
    }

    /**
     * Meant to be called once per view. The eight getBaiFenBi calls must run in index order 0 to
     * 7, because the last slice's value depends on zongfen, which the first seven build up.
     */
    public void setSource(ReadBookResult source){
        double a = getBaiFenBi(source,0);
        // The label shows the percentage through doubleTrans1; for example, a value of 50.0 shows
        // "50%".
        PieData item1 = new PieData("绘本阅读", doubleTrans1(a)+"%", a, Color.rgb(255, 235, 64));
        chartData.add(item1);
        double b = getBaiFenBi(source,1);
        PieData item2 = new PieData("绘本录音", doubleTrans1(b)+"%", b, Color.rgb(250, 147, 3));
        chartData.add(item2);
        double c = getBaiFenBi(source,2);
        PieData item3 = new PieData("自然拼读", doubleTrans1(c)+"%", c, Color.rgb(255, 194, 8));
        chartData.add(item3);
        double d = getBaiFenBi(source,3);
        PieData item4 = new PieData("会话学习", doubleTrans1(d)+"%", d, Color.rgb(138, 195, 78));
        chartData.add(item4);
        double e = getBaiFenBi(source,4);
        PieData item5 = new PieData("词汇学习", doubleTrans1(e)+"%", e, Color.rgb(63, 81, 189));
        chartData.add(item5);
        double f = getBaiFenBi(source,5);
        PieData item6 = new PieData("阅读理解", doubleTrans1(f)+"%", f, Color.rgb(5, 147, 133));
        chartData.add(item6);
        double g = getBaiFenBi(source,6);
        PieData item7 = new PieData("口语表达", doubleTrans1(g)+"%", g, Color.rgb(158, 158, 160));
        chartData.add(item7);
        double h = getBaiFenBi(source,7);
        PieData item8 = new PieData("音乐欣赏", doubleTrans1(h)+"%", h,  Color.rgb(0, 171, 254));

        chartData.add(item8);
        chartDataSet();
    }

    /**
     * Trace: book 3, audio 1, music 2, rest 0 gives sum 6. Index 0 is round(50.0) = 50 and index 1
     * is round(16.67) = 17, so zongfen is 67 and index 7 gets 100 - 67 = 33. With sum 0, each
     * division gives NaN, Math.round(NaN) is 0, and index 7 returns 0.
     */
    private double getBaiFenBi(ReadBookResult source, int index) {
        double result = 0;
        int sum = 0;
        sum = source.getCourse_book_num()
                + source.getCourse_audio_num()
                + source.getCourse_phonic_num()
                + source.getCourse_cnv_num()
                + source.getCourse_word_num()
                + source.getCourse_quiz_num()
                + source.getCourse_cust_num()
                + source.getCourse_music_num();
        // There is no case for index 7; the music share is never divided out and comes only from
        // the remainder below.
        switch (index) {
            case 0:
                result = source.getCourse_book_num() / (double) sum;
                break;
            case 1:
                result = source.getCourse_audio_num() / (double) sum;
                break;
            case 2:
                result = source.getCourse_phonic_num() / (double) sum;
                break;
            case 3:
                result = source.getCourse_cnv_num() / (double) sum;
                break;
            case 4:
                result = source.getCourse_word_num() / (double) sum;
                break;
            case 5:
                result = source.getCourse_quiz_num() / (double) sum;
                break;
            case 6:
                result = source.getCourse_cust_num() / (double) sum;
                break;
        }
        // the last slice takes the remainder so the rounded percentages add up to 100
        if(index != 7) {
            result = Math.round(result * 100);
            zongfen+=result;
        }else{
            result = sum == 0 ? 0 : 100-zongfen;
        }
        return result;
    }
    /**
     * The running total of the rounded percentages for indices 0 to 6, read when index 7 is
     * computed. It is never reset.
     */
    double zongfen = 0;
    /**
     * Whole-valued doubles print without ".0" (50.0 becomes "50"); any other value prints as is
     * (33.5 stays "33.5").
     */
    public static String doubleTrans1(double d) {
        if (d % 1.0 == 0) {
            return String.valueOf((long) d);
        } else {
            return String.valueOf(d);
        }
    }

}

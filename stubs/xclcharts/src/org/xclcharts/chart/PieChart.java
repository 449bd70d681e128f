// Replacement for XCL-Charts' PieChart, written from the app's caller (PieChart01View): draws
// the PieData slices clockwise from the right, each taking its percentage of totalAngle (which
// the caller raises step by step to 360 to open the pie), with a border around each slice and
// its label at the end of a broken line drawn out of it. Once item clicks are listened for, the
// place of each slice drawn is kept, so that getPositionRecord finds the slice under a point.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import org.xclcharts.event.click.ArcPosition;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.plot.LabelBrokenLine;
import org.xclcharts.renderer.plot.PlotLegend;

import java.util.ArrayList;
import java.util.List;

public class PieChart {

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LabelBrokenLine labelBrokenLine = new LabelBrokenLine();
    private final PlotLegend plotLegend = new PlotLegend();
    private final List<ArcPosition> positions = new ArrayList<>();
    private XEnum.SliceLabelStyle labelStyle = XEnum.SliceLabelStyle.BROKENLINE;
    private List<PieData> dataSource = new ArrayList<>();
    private float width, height;
    private float paddingLeft, paddingTop, paddingRight, paddingBottom;
    private float totalAngle = 360f;
    private boolean listenItemClick;

    public PieChart() {
        arcBorderPaint.setStyle(Paint.Style.STROKE);
        arcBorderPaint.setColor(0xffffffff);
        labelPaint.setTextSize(18);
    }

    public void setChartRange(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setPadding(float left, float top, float right, float bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public void setLabelStyle(XEnum.SliceLabelStyle style) {
        labelStyle = style;
    }

    public Paint getLabelPaint() {
        return labelPaint;
    }

    public LabelBrokenLine getLabelBrokenLine() {
        return labelBrokenLine;
    }

    public PlotLegend getPlotLegend() {
        return plotLegend;
    }

    public Paint getArcBorderPaint() {
        return arcBorderPaint;
    }

    public void setDataSource(List<PieData> dataSource) {
        this.dataSource = dataSource;
    }

    public void setTotalAngle(float totalAngle) {
        this.totalAngle = totalAngle;
    }

    public void ActiveListenItemClick() {
        listenItemClick = true;
    }

    public boolean getListenItemClickStatus() {
        return listenItemClick;
    }

    /** Whether the point lies in the plot area, the chart range less the padding. */
    public boolean isPlotClickArea(float x, float y) {
        return x >= paddingLeft && x <= width - paddingRight && y >= paddingTop && y <= height - paddingBottom;
    }

    /** The slice drawn under the point, or null. */
    public ArcPosition getPositionRecord(float x, float y) {
        for (ArcPosition position : positions) {
            if (position.contains(x, y)) {
                return position;
            }
        }
        return null;
    }

    public boolean render(Canvas canvas) {
        float plotWidth = width - paddingLeft - paddingRight, plotHeight = height - paddingTop - paddingBottom;
        if (plotWidth <= 0 || plotHeight <= 0 || dataSource == null) {
            return false;
        }
        float cx = paddingLeft + plotWidth / 2f, cy = paddingTop + plotHeight / 2f;
        // the labels' lines reach out to 1.3 radius, their text beyond
        float radius = Math.min(plotWidth, plotHeight) / 2f / 1.5f;
        positions.clear();
        float angle = 0;
        for (int i = 0; i < dataSource.size(); i++) {
            PieData data = dataSource.get(i);
            float sweep = (float) (data.getPercentage() * totalAngle / 100f);
            if (sweep <= 0) {
                continue;
            }
            double middle = Math.toRadians(angle + sweep / 2f);
            float cos = (float) Math.cos(middle), sin = (float) Math.sin(middle);
            float x = cx, y = cy;
            if (data.getSelected()) {
                x += radius * 0.1f * cos;
                y += radius * 0.1f * sin;
            }
            RectF oval = new RectF(x - radius, y - radius, x + radius, y + radius);
            slicePaint.setColor(data.getColor());
            canvas.drawArc(oval, angle, sweep, true, slicePaint);
            canvas.drawArc(oval, angle, sweep, true, arcBorderPaint);
            if (listenItemClick) {
                positions.add(new ArcPosition(i, x, y, radius, angle, sweep));
            }
            if (labelStyle == XEnum.SliceLabelStyle.BROKENLINE) {
                drawBrokenLineLabel(canvas, data.getLabel(), x, y, radius, cos, sin);
            }
            angle += sweep;
        }
        return true;
    }

    private void drawBrokenLineLabel(Canvas canvas, String label, float x, float y, float radius, float cos, float sin) {
        if (label == null || label.isEmpty()) {
            return;
        }
        float start = radius - radius / labelBrokenLine.getBrokenStartPoint();
        float bend = radius * 1.15f, side = cos >= 0 ? 1 : -1;
        float x1 = x + start * cos, y1 = y + start * sin, x2 = x + bend * cos, y2 = y + bend * sin;
        float x3 = x2 + side * radius * 0.15f;
        Path line = new Path();
        line.moveTo(x1, y1);
        line.lineTo(x2, y2);
        line.lineTo(x3, y2);
        canvas.drawPath(line, labelBrokenLine.getLabelLinePaint());
        canvas.drawCircle(x1, y1, 4, labelBrokenLine.getPointPaint());
        labelPaint.setTextAlign(side > 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
        canvas.drawText(label, x3 + side * 4, y2 + labelPaint.getTextSize() / 3f, labelPaint);
    }
}

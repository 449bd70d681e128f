// Replacement for XCL-Charts' broken-line slice label settings, written from the app's caller
// (PieChart01View): the paints of the line and of the dot it starts from, and where it starts:
// brokenStartPoint n puts the start 1/n of the radius in from the slice's outer edge.
package org.xclcharts.renderer.plot;

import android.graphics.Paint;

public class LabelBrokenLine {

    private final Paint labelLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float brokenStartPoint = 3f;

    public LabelBrokenLine() {
        labelLinePaint.setStyle(Paint.Style.STROKE);
        labelLinePaint.setStrokeWidth(2);
    }

    public Paint getLabelLinePaint() {
        return labelLinePaint;
    }

    public Paint getPointPaint() {
        return pointPaint;
    }

    public void setBrokenStartPoint(float brokenStartPoint) {
        this.brokenStartPoint = brokenStartPoint;
    }

    public float getBrokenStartPoint() {
        return brokenStartPoint;
    }
}

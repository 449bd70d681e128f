// Replacement for MPAndroidChart's PieChart, written from the app's caller (ReadReportActivity and
// its binding): draws the data set's entries as slices of a ring, clockwise from the top, each
// slice's share of the circle its share of the sum of the values, with the hole in the middle
// filled with the hole colour and the values written inside or outside the slices (outside: on
// the end of a value line). It draws no description or legend (the caller switches both off)
// and has no touch rotation (the caller switches it off).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends View {

    /**
     * The description and legend only hold the caller's settings, since onDraw never reads them,
     * whereas MPAndroidChart draws both while they are enabled.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] extraOffsets = new float[4];
    private PieData data;
    private float holeRadiusPercent = 50f;
    /**
     * This flag is only stored, because nothing here handles touches, whereas MPAndroidChart lets
     * the user spin the pie by dragging while rotation is enabled.
     */
    private boolean rotationEnabled = true;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        holePaint.setColor(0xffffffff);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setHoleColor(int color) {
        holePaint.setColor(color);
    }

    /** Radius of the hole, in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    /** Room left around the pie, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setData(PieData data) {
        this.data = data;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn without data, whereas MPAndroidChart writes its no-data text in the
        // middle of the view.
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        float total = 0;
        for (PieEntry entry : set.getEntries()) {
            total += entry.getValue();
        }
        if (total <= 0) {
            return;
        }
        float left = getPaddingLeft() + dp(extraOffsets[0]), top = getPaddingTop() + dp(extraOffsets[1]);
        float right = getWidth() - getPaddingRight() - dp(extraOffsets[2]);
        float bottom = getHeight() - getPaddingBottom() - dp(extraOffsets[3]);
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float radius = Math.min(right - left, bottom - top) / 2f;
        if (outside) {
            // leaves room for the value lines and their text
            radius /= 1f + set.getValueLinePart1Length() + set.getValueLinePart2Length();
        }
        float cx = (left + right) / 2f, cy = (top + bottom) / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float spaceAngle = (float) Math.toDegrees(dp(set.getSliceSpace()) / radius);
        float angle = 270f;
        for (int i = 0; i < set.getEntries().size(); i++) {
            float sweep = set.getEntries().get(i).getValue() / total * 360f;
            slicePaint.setColor(set.getColor(i));
            if (sweep > spaceAngle) {
                canvas.drawArc(oval, angle + spaceAngle / 2f, sweep - spaceAngle, true, slicePaint);
            }
            angle += sweep;
        }
        float holeRadius = radius * holeRadiusPercent / 100f;
        if (holeRadius > 0) {
            // Only the solid hole is drawn, whereas MPAndroidChart by default also draws a
            // half-transparent circle just around the hole.
            canvas.drawCircle(cx, cy, holeRadius, holePaint);
        }
        drawValues(canvas, set, total, cx, cy, radius, holeRadius, outside);
    }

    private void drawValues(Canvas canvas, PieDataSet set, float total, float cx, float cy,
                            float radius, float holeRadius, boolean outside) {
        valuePaint.setColor(data.getValueTextColor());
        valuePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, data.getValueTextSize(),
                getResources().getDisplayMetrics()));
        linePaint.setColor(set.getValueLineColor());
        float angle = 270f;
        for (PieEntry entry : set.getEntries()) {
            float sweep = entry.getValue() / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            float cos = (float) Math.cos(middle), sin = (float) Math.sin(middle);
            // The formatter always gets the percentage, whereas MPAndroidChart passes it the
            // percentage only after setUsePercentValues(true) and the raw entry value otherwise.
            float percent = entry.getValue() / total * 100f;
            String text = data.getValueFormatter() != null
                    ? data.getValueFormatter().getFormattedValue(percent) : String.valueOf(entry.getValue());
            if (!outside) {
                float r = (radius + holeRadius) / 2f;
                canvas.drawText(text, cx + r * cos, cy + r * sin + valuePaint.getTextSize() / 3f, valuePaint);
                continue;
            }
            float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
            float r2 = radius * (1f + set.getValueLinePart1Length());
            float x2 = cx + r2 * cos, y2 = cy + r2 * sin;
            float x3 = x2 + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
            Path line = new Path();
            line.moveTo(cx + r1 * cos, cy + r1 * sin);
            line.lineTo(x2, y2);
            line.lineTo(x3, y2);
            canvas.drawPath(line, linePaint);
            valuePaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(text, x3 + (cos >= 0 ? 4 : -4), y2 + valuePaint.getTextSize() / 3f, valuePaint);
            valuePaint.setTextAlign(Paint.Align.CENTER);
        }
    }
}

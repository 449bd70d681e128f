// Replacement for XCL-Charts' slice position record, written from the app's caller
// (PieChart01View): where a slice was drawn, and the index of its PieData.
package org.xclcharts.event.click;

public class ArcPosition {

    private final int dataID;
    private final float cx, cy, radius, startAngle, sweepAngle;

    public ArcPosition(int dataID, float cx, float cy, float radius, float startAngle, float sweepAngle) {
        this.dataID = dataID;
        this.cx = cx;
        this.cy = cy;
        this.radius = radius;
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }

    public int getDataID() {
        return dataID;
    }

    /** Whether the point lies in this slice. */
    public boolean contains(float x, float y) {
        float dx = x - cx, dy = y - cy;
        if (dx * dx + dy * dy > radius * radius) {
            return false;
        }
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) - startAngle + 720) % 360;
        return angle <= sweepAngle;
    }
}

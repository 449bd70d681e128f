// Replacement for XCL-Charts' pie slice, written from the app's caller (PieChart01View): the
// slice's name, its label, its share in percent of the circle, its colour and whether it is
// selected (a selected slice is drawn moved out of the pie).
package org.xclcharts.chart;

public class PieData {

    private final String key;
    private final String label;
    private final double percentage;
    private final int color;
    private boolean selected;

    public PieData(String key, String label, double percentage, int color) {
        this.key = key;
        this.label = label;
        this.percentage = percentage;
        this.color = color;
    }

    public String getLabel() {
        return label;
    }

    public double getPercentage() {
        return percentage;
    }

    public int getColor() {
        return color;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

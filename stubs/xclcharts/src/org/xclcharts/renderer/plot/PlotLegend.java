// Replacement for XCL-Charts' legend settings, written from the app's caller (PieChart01View),
// which hides the legend and its box; PieChart draws no legend while it is hidden.
package org.xclcharts.renderer.plot;

import org.xclcharts.renderer.XEnum;

public class PlotLegend {

    private boolean visible = true;
    private boolean boxVisible = true;
    private XEnum.LegendType type = XEnum.LegendType.COLUMN;
    private XEnum.HorizontalAlign horizontalAlign = XEnum.HorizontalAlign.LEFT;
    private XEnum.VerticalAlign verticalAlign = XEnum.VerticalAlign.MIDDLE;

    public void hide() {
        visible = false;
    }

    public void hideBox() {
        boxVisible = false;
    }

    public void setType(XEnum.LegendType type) {
        this.type = type;
    }

    public void setHorizontalAlign(XEnum.HorizontalAlign align) {
        horizontalAlign = align;
    }

    public void setVerticalAlign(XEnum.VerticalAlign align) {
        verticalAlign = align;
    }
}

// Replacement for XCL-Charts' XEnum, written from the app's caller (PieChart01View): the settings
// it names for slice labels and the legend.
package org.xclcharts.renderer;

public class XEnum {

    /** Label on a line drawn out from the slice. */
    public enum SliceLabelStyle { BROKENLINE }

    /** Legend entries one under the other. */
    public enum LegendType { COLUMN }

    public enum HorizontalAlign { LEFT }

    public enum VerticalAlign { MIDDLE }
}

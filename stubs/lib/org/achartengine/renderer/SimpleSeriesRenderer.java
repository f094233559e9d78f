/* Stand-in for AChartEngine 1.2.0 (not served by any registry here): keeps what it is given; draws nothing. */
package org.achartengine.renderer;

import java.text.NumberFormat;

public class SimpleSeriesRenderer {
    private int color;
    private NumberFormat chartValuesFormat;

    public void setColor(int color) { this.color = color; }
    public int getColor() { return color; }
    public void setChartValuesFormat(NumberFormat format) { chartValuesFormat = format; }
}

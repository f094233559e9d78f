/* Stand-in for AChartEngine 1.2.0 (org.achartengine, not served here): the members the dashboards call; the chart is a plain view that keeps what it is given. */
package org.achartengine.renderer;

import java.text.NumberFormat;

public class SimpleSeriesRenderer {
    private int color;
    private NumberFormat format;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setChartValuesFormat(NumberFormat format) {
        this.format = format;
    }
}

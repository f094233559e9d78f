/* Stand-in for AChartEngine 1.2.0 (org.achartengine, not served here): the members the dashboards call; the chart is a plain view that keeps what it is given. */
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

public class DefaultRenderer {
    private final List<SimpleSeriesRenderer> renderers = new ArrayList<>();

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return renderers.size();
    }

    /**
     * These setters ignore their arguments in this stub; AChartEngine's renderer keeps the
     * settings for drawing.
     */
    public void setShowLabels(boolean show) {
    }

    public void setDisplayValues(boolean display) {
    }

    public void setLabelsColor(int color) {
    }

    public void setLabelsTextSize(float size) {
    }

    public void setShowLegend(boolean show) {
    }

    public void setPanEnabled(boolean enabled) {
    }

    public void setZoomEnabled(boolean enabled) {
    }
}

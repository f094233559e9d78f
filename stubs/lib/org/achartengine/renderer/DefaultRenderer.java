/* Stand-in for AChartEngine 1.2.0 (not served by any registry here): keeps what it is given; draws nothing. */
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

public class DefaultRenderer {
    private final List<SimpleSeriesRenderer> renderers = new ArrayList<>();
    private boolean showLabels, displayValues, showLegend, panEnabled, zoomEnabled;
    private int labelsColor;
    private float labelsTextSize;

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) { renderers.add(renderer); }
    public int getSeriesRendererCount() { return renderers.size(); }
    public void setShowLabels(boolean show) { showLabels = show; }
    public void setDisplayValues(boolean display) { displayValues = display; }
    public void setLabelsColor(int color) { labelsColor = color; }
    public void setLabelsTextSize(float size) { labelsTextSize = size; }
    public void setShowLegend(boolean show) { showLegend = show; }
    public void setPanEnabled(boolean enabled) { panEnabled = enabled; }
    public void setZoomEnabled(boolean enabled) { zoomEnabled = enabled; }
}

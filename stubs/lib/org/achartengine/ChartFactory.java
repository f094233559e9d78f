/* Stand-in for AChartEngine 1.2.0 (org.achartengine, not served here): the members the dashboards call; the chart is a plain view that keeps what it is given. */
package org.achartengine;

import android.content.Context;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class ChartFactory {
    public static GraphicalView getPieChartView(Context context, CategorySeries series, DefaultRenderer renderer) {
        // This stub does not check that the series and renderer match; AChartEngine throws
        // IllegalArgumentException for null arguments or mismatched counts.
        return new GraphicalView(context, series, renderer);
    }
}

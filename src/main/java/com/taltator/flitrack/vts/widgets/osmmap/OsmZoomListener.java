/*
 * Keeps the osmdroid map's scale bar in step with zooming. On each zoom event it looks up the
 * scale view through the fragment's cache and updates it from the new zoom level and the latitude
 * of the map centre.
 */
package com.taltator.flitrack.vts.widgets.osmmap;

import com.github.pengrad.mapscaleview.MapScaleView;

import app.network.FilterViewIds;

import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.views.MapView;

public final class OsmZoomListener implements org.osmdroid.events.MapListener {
    final OsmMapFragment fragment;

    OsmZoomListener(OsmMapFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public boolean onScroll(org.osmdroid.events.ScrollEvent event) {
        // Returning false leaves scroll and zoom events unconsumed for any other listeners.
        return false;
    }

    @Override
    public boolean onZoom(org.osmdroid.events.ZoomEvent event) {
        if (event != null) {
            MapScaleView mapScaleView= ((MapScaleView)this.fragment.findCachedView(FilterViewIds.mapScaleView));
            float zoom = (float) event.getZoomLevel();
            MapView source = event.getSource();
            Intrinsics.checkExpressionValueIsNotNull(source,"event.source");
            mapScaleView.update(zoom, source.getMapCenter().getLatitude());
        }
        return false;
    }

}

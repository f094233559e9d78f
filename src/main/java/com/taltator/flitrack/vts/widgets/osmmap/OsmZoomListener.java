package com.taltator.flitrack.vts.widgets.osmmap;

import com.github.pengrad.mapscaleview.MapScaleView;

import app.network.FilterViewIds;

import d.c.b.j;

import org.osmdroid.views.MapView;

/**
 * Keeps the scale bar in line with the osmdroid zoom level. Both handlers return false, so the
 * event is never consumed.
 */
public final class OsmZoomListener implements g.d.d.c_2 {
    final OsmMapFragment fragment;

    OsmZoomListener(OsmMapFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public boolean a(g.d.d.d_2 event) {
        return false;
    }

    @Override
    public boolean a(g.d.d.e_2 event) {
        if (event != null) {
            // Assumes the layout has a scale view; if it does not, this is null and the call below
            // throws.
            MapScaleView mapScaleView= ((MapScaleView)this.fragment.findCachedView(FilterViewIds.mapScaleView));
            float zoom = (float) event.b();
            MapView source = event.a();
            j.a(source,"event.source");
            mapScaleView.a(zoom, source.getLatitudeSpanDouble());
        }
        return false;
    }

}

package com.taltator.flitrack.vts.widgets.osmmap;

import android.util.Log;

import d.c.b.j;

import org.osmdroid.views.MapView;
import org.osmdroid.views.b.h_2;

/**
 * Forwards a cluster marker click to the renderer's listener, if one is set.
 */
final class ClusterMarkerClickListener implements h_2.a_2 {
    final ClusterIconRenderer renderer;
    final g.d.b.a.e_2 cluster;

    ClusterMarkerClickListener(ClusterIconRenderer renderer, g.d.b.a.e_2 cluster) {
        this.renderer = renderer;
        this.cluster = cluster;
    }

    @Override
    public final boolean a(h_2 marker, MapView mapView) {
        Log.e("SIZE", cluster.c() + "");

        ClusterIconRenderer.ClusterClickListener clusClick = ClusterIconRenderer.getClusterClickListener(this.renderer);
        if(clusClick!=null){
            j.a(marker,"marker");
            j.a(mapView,"mapView1");
            clusClick.onClusterClick(marker,mapView,this.cluster);
        }
        // Always returns true, claiming the click even when no listener is set.
        return true;
    }
}

/*
 * Handles taps on one cluster marker. It logs the cluster size, then passes the marker, map view
 * and bound cluster to the renderer's ClusterClickListener, looked up at tap time.
 */
package com.taltator.flitrack.vts.widgets.osmmap;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

final class ClusterMarkerClickListener implements Marker.OnMarkerClickListener {
    final ClusterIconRenderer renderer;
    final org.osmdroid.bonuspack.clustering.StaticCluster cluster;

    ClusterMarkerClickListener(ClusterIconRenderer renderer, org.osmdroid.bonuspack.clustering.StaticCluster cluster) {
        this.renderer = renderer;
        this.cluster = cluster;
    }

    @Override
    public final boolean onMarkerClick(Marker marker, MapView mapView) {
        Log.e("SIZE", cluster.getSize() + "");

        // Null until setClusterClickListener is called; until then a tap is only logged.
        ClusterIconRenderer.ClusterClickListener clusClick = ClusterIconRenderer.getClusterClickListener(this.renderer);
        if(clusClick!=null){
            Intrinsics.checkExpressionValueIsNotNull(marker,"marker");
            Intrinsics.checkExpressionValueIsNotNull(mapView,"mapView1");
            clusClick.onClusterClick(marker,mapView,this.cluster);
        }
        // Returns true even when no listener is set, so every cluster tap is reported as handled.
        return true;
    }
}

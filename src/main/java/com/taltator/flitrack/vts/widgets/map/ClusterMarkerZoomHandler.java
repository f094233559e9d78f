/*
 * Zooms an osmdroid map to fit a tapped cluster. It collects each member marker's position, builds
 * a bounding box around all of them, and animates the map to that box with a 100-pixel border. It
 * holds no state, so one instance can serve any map.
 */
package com.taltator.flitrack.vts.widgets.map;

import java.util.ArrayList;

import org.osmdroid.views.MapView;

import com.taltator.flitrack.vts.widgets.osmmap.ClusterIconRenderer.ClusterClickListener;

public final class ClusterMarkerZoomHandler implements ClusterClickListener {
    ClusterMarkerZoomHandler() {}

    @Override
    public void onClusterClick(org.osmdroid.views.overlay.Marker marker, MapView mapView, org.osmdroid.bonuspack.clustering.StaticCluster cluster) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(marker, "marker");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(mapView, "mapView");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(cluster, "cluster");
        // Positions of every marker in the cluster, in cluster order.
        ArrayList arrayList = new ArrayList();
        int count = cluster.getSize();
        for (int i = 0; i < count; i++) {
            org.osmdroid.views.overlay.Marker item = cluster.getItem(i);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(item, "cluster.getItem(i)");
            arrayList.add(item.getPosition());
        }
        mapView.zoomToBoundingBox(org.osmdroid.util.BoundingBox.fromGeoPoints(arrayList), true, 100);
    }
}

/*
 * Handles taps on osmdroid cluster icons for BaseMapFragment. Depending on a string check, it
 * either zooms the map to fit every marker in the cluster, or collects each member marker's title
 * and hands the list to the fragment's vehicle-ids callback. On the callback path the titles act
 * as the vehicle identifiers. A null marker, map view or cluster makes the handler fail at once.
 */
package com.taltator.flitrack.vts.widgets.map;

import java.util.ArrayList;

import org.osmdroid.views.MapView;

import com.taltator.flitrack.vts.widgets.osmmap.ClusterIconRenderer.ClusterClickListener;

public final class ClusterClickHandler implements ClusterClickListener {
    final BaseMapFragment mapFragment;

    ClusterClickHandler(BaseMapFragment obj) {
        this.mapFragment = obj;
    }

    @Override
    public void onClusterClick(org.osmdroid.views.overlay.Marker marker, MapView mapView, org.osmdroid.bonuspack.clustering.StaticCluster cluster) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(marker, "marker");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(mapView, "mapView");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(cluster, "cluster");
        // Holds the titles and is filled only on the callback path. Both loops share the index i
        // starting at 0, which works because only one branch runs.
        ArrayList arrayList = new ArrayList();
        int i = 0;
        // One build zooms to the cluster; the others pass the items to the fragment's callback.
        if ("com.example.fleetapp".contains("partnerbrand")) {
            ArrayList arrayList2 = new ArrayList();
            int c = cluster.getSize();
            while (i < c) {
                org.osmdroid.views.overlay.Marker item = cluster.getItem(i);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(item, "cluster.getItem(i)");
                arrayList2.add(item.getPosition());
                i++;
            }
            mapView.zoomToBoundingBox(org.osmdroid.util.BoundingBox.fromGeoPoints(arrayList2), true, 100);
            return;
        }
        int c2 = cluster.getSize();
        while (i < c2) {
            org.osmdroid.views.overlay.OverlayWithIW item2 = cluster.getItem(i);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(item2, "cluster.getItem(i)");
            arrayList.add(item2.getTitle());
            i++;
        }
        // The callback is read at tap time, so the fragment can set or replace it after
        // registering this handler. With no callback set, the tap does nothing.
        kotlin.jvm.functions.Function1<ArrayList<String>, kotlin.Unit> vehicleIdsCallback = this.mapFragment.getVehicleIdsCallback();
        if (vehicleIdsCallback != null) {
            kotlin.Unit qVar = vehicleIdsCallback.invoke(arrayList);
        }
    }
}

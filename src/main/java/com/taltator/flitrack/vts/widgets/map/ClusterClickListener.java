package com.taltator.flitrack.vts.widgets.map;

import java.util.ArrayList;

import org.osmdroid.views.MapView;

import com.taltator.flitrack.vts.widgets.osmmap.ClusterIconRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles clicks on cluster markers of a {@link BaseMapFragment}'s osmdroid map: either hands the
 * clicked items' ids to the fragment's vehicle ids callback or zooms the map to the cluster's items.
 */
public final class ClusterClickListener implements ClusterIconRenderer.ClusterClickListener {

    final BaseMapFragment owner;

    ClusterClickListener(BaseMapFragment baseMapFragment) {
        owner = baseMapFragment;
    }

    @Override
    public void onClusterClick(org.osmdroid.views.overlay.Marker marker, MapView mapView, org.osmdroid.bonuspack.clustering.StaticCluster cluster) {

        // Only filled and used on the branded path; the zoom path below builds its own point list.
        ArrayList<String> clickItems = new ArrayList<>();
        // Branded builds pass the clicked items to the callback instead of zooming
        if (com.taltator.indiabesttrack.vts.BuildConfig.APPLICATION_ID.contains("sampletrack")) {
            int size = cluster.getSize();

            for (int i = 0; i < size; i++) {
                org.osmdroid.views.overlay.OverlayWithIW item = cluster.getItem(i);
                clickItems.add(item.getTitle());
            }
            // The ids are collected even when no callback is set, in which case the click does
            // nothing.
            Function1<ArrayList<String>, Unit> vehicleIdsCallback = owner.getVehicleIdsCallback();
            if (vehicleIdsCallback != null) {
                vehicleIdsCallback.invoke(clickItems);
            }
            // Returning here skips the zoom, so branded builds never move the map on a cluster
            // click.
            return;
        }

        ArrayList clusterPoints = new ArrayList<>();
        int size = cluster.getSize();

        for (int i = 0; i < size; i++) {
            org.osmdroid.views.overlay.Marker item = cluster.getItem(i);
            clusterPoints.add(item.getPosition());
        }

        // Bounds cover every item position in the cluster, so the zoom fits all of them.
        org.osmdroid.util.BoundingBox mergedBounds = org.osmdroid.util.BoundingBox.fromGeoPoints(clusterPoints);
        // The value 100 is passed to the map as a border around the bounds.
        mapView.zoomToBoundingBox(mergedBounds, true, 100);
    }
}

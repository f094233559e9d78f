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
    public void onClusterClick(org.osmdroid.views.b.h_2 marker, MapView mapView, g.d.b.a.e_2 cluster) {

        // Only filled and used on the branded path; the zoom path below builds its own point list.
        ArrayList<String> clickItems = new ArrayList<>();
        // Branded builds pass the clicked items to the callback instead of zooming
        if (d.h.f_2.a("com.example.tracker.app", "partnerbrand", false, 2, null)) {
            int size = cluster.c();

            for (int i = 0; i < size; i++) {
                org.osmdroid.views.b.k item = cluster.a(i);
                clickItems.add(item.h());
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
        int size = cluster.c();

        for (int i = 0; i < size; i++) {
            org.osmdroid.views.b.h_2 item = cluster.a(i);
            clusterPoints.add(item.l());
        }

        // Bounds cover every item position in the cluster, so the zoom fits all of them.
        g.d.g.b_2 mergedBounds = g.d.g.b_2.a(clusterPoints);
        // The value 100 is passed to the map as a border around the bounds.
        mapView.a(mergedBounds, true, 100);
    }
}

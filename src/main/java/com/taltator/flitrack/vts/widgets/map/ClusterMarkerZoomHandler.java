package com.taltator.flitrack.vts.widgets.map;

import java.util.ArrayList;

import org.osmdroid.views.MapView;

import com.taltator.flitrack.vts.widgets.osmmap.ClusterIconRenderer.ClusterClickListener;

public final class ClusterMarkerZoomHandler implements ClusterClickListener {
    ClusterMarkerZoomHandler() {}

    /**
     * Fits the camera to all item positions in the cluster, animated, with 100 of padding.
     */
    @Override
    public void onClusterClick(org.osmdroid.views.b.h_2 marker, MapView mapView, g.d.b.a.e_2 cluster) {
        d.c.b.j.b(marker, "marker");
        d.c.b.j.b(mapView, "mapView");
        d.c.b.j.b(cluster, "cluster");
        ArrayList arrayList = new ArrayList();
        int count = cluster.c();
        for (int i = 0; i < count; i++) {
            org.osmdroid.views.b.h_2 item = cluster.a(i);
            d.c.b.j.a(item, "cluster.getItem(i)");
            arrayList.add(item.l());
        }
        mapView.a(g.d.g.b_2.a(arrayList), true, 100);
    }
}

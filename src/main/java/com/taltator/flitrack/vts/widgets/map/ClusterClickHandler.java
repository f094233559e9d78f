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
    public void onClusterClick(org.osmdroid.views.b.h_2 marker, MapView mapView, g.d.b.a.e_2 cluster) {
        d.c.b.j.b(marker, "marker");
        d.c.b.j.b(mapView, "mapView");
        d.c.b.j.b(cluster, "cluster");
        ArrayList arrayList = new ArrayList();
        int i = 0;
        // One build zooms to the cluster; the others pass the items to the fragment's callback.
        if (d.h.f_2.a("com.example.fleetapp", "partnerbrand", false, 2, null)) {
            ArrayList arrayList2 = new ArrayList();
            int c = cluster.c();
            while (i < c) {
                org.osmdroid.views.b.h_2 item = cluster.a(i);
                d.c.b.j.a(item, "cluster.getItem(i)");
                arrayList2.add(item.l());
                i++;
            }
            mapView.a(g.d.g.b_2.a(arrayList2), true, 100);
            return;
        }
        // The callback receives an empty list for a cluster with no items.
        int c2 = cluster.c();
        while (i < c2) {
            org.osmdroid.views.b.k item2 = cluster.a(i);
            d.c.b.j.a(item2, "cluster.getItem(i)");
            arrayList.add(item2.h());
            i++;
        }
        d.c.a.b_2<ArrayList<String>, d.q> vehicleIdsCallback = this.mapFragment.getVehicleIdsCallback();
        if (vehicleIdsCallback != null) {
            d.q qVar = vehicleIdsCallback.a(arrayList);
        }
    }
}

package com.taltator.flitrack.vts.widgets.googlemap;

import android.content.Context;

import b.d.d.a.a.a_2;
import b.d.d.a.a.b.f_2;
import b.d.d.a.a.d_2;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.extra.ImageLoader;
import com.taltator.flitrack.vts.widgets.map.VehicleInfo;

import d.c.b.j;

/**
 * Draws vehicles one by one or as clusters. Clustering can be switched off at runtime.
 */
public final class VehicleClusterRenderer extends f_2<VehicleInfo> {

    private final ImageLoader iconFactory;
    private boolean clusteringEnabled = true;

    public VehicleClusterRenderer(Context context, GoogleMap map, d_2<VehicleInfo> clusterManager) {
        super(context, map, clusterManager);
        j.b(context, "context");
        j.b(map, "map");
        j.b(clusterManager, "clusterManager");
        this.iconFactory = new ImageLoader(context);
    }

    @Override
    protected int a(a_2<VehicleInfo> cluster) {
        j.b(cluster, "cluster");
        // The cluster's bucket is its exact item count, not a rounded range.
        return cluster.a().size();
    }

    @Override
    protected String a(int bucket) {
        String clusterText = super.a(bucket);
        j.a((Object) clusterText, "super.getClusterText(bucket)");
        // Removes the "+" from the library's bucket label, so the count shows without a suffix.
        return d.h.f_2.a(clusterText, "+", "", false, 4, null);
    }

    @Override
    protected void a(VehicleInfo data, MarkerOptions markerOptions) {
        super.a(data, markerOptions);
        // A null item or null marker options throws here.
        if (data == null) {
            j.a();
            throw null;
        }
        String vehicleType = data.getVehicleType();
        String vehicleStatus = data.getVehicleStatus();
        float angle = data.getAngle();
        if (markerOptions == null) {
            j.a();
            throw null;
        }
        markerOptions.a(true);

        BitmapDescriptor mIcon = null;
        // Vehicles get a rotated icon drawn from type, status and number. Other items get an icon
        // looked up by id.
        if(data.getType() == AppConstants.TYPE_VEHICLE){
            if (AppUtils.isNullOrEmpty(vehicleType)) {
                // A vehicle without a type is drawn unrotated.
                angle = 0f;
            }
            // The rotation is baked into the bitmap, so the marker itself stays at zero.
            markerOptions.a(0f);
            mIcon = BitmapDescriptorFactory.a(iconFactory.getVehicleIcon(vehicleType, vehicleStatus, data.getVehicleNumber(), angle));
        }else {
            mIcon = BitmapDescriptorFactory.a(iconFactory.getVehicleIconById(data.getVehicleId()+""));
        }
        markerOptions.icon(mIcon);
    }

    public final void setClusteringEnabled(boolean enabled) {
        this.clusteringEnabled = enabled;
    }

    @Override
    protected boolean b(a_2<VehicleInfo> cluster) {
        j.b(cluster, "cluster");
        // Clusters form only while enabled and only with more than 3 items; 3 or fewer always show
        // as single markers.
        return this.clusteringEnabled && cluster.b() > 3;
    }
}

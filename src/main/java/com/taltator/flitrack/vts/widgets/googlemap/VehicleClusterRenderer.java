/*
 * Draws vehicle markers and clusters for the Google map clustering library. Single items get a
 * flat marker whose bitmap comes from ImageLoader: either a vehicle icon built from type, status,
 * number and angle, or an icon looked up by id. Clusters show an exact item count and form only
 * when enabled and holding more than three items.
 */
package com.taltator.flitrack.vts.widgets.googlemap;

import android.content.Context;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.clustering.ClusterManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.extra.ImageLoader;
import com.taltator.flitrack.vts.widgets.map.VehicleInfo;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleClusterRenderer extends DefaultClusterRenderer<VehicleInfo> {

    private final ImageLoader iconFactory;
    private boolean clusteringEnabled = true;

    public VehicleClusterRenderer(Context context, GoogleMap map, ClusterManager<VehicleInfo> clusterManager) {
        super(context, map, clusterManager);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(map, "map");
        Intrinsics.checkParameterIsNotNull(clusterManager, "clusterManager");
        this.iconFactory = new ImageLoader(context);
    }

    @Override
    protected int getBucket(Cluster<VehicleInfo> cluster) {
        Intrinsics.checkParameterIsNotNull(cluster, "cluster");
        // Using the exact size as the bucket makes the label show the exact count rather than a
        // rounded range.
        return cluster.getItems().size();
    }

    @Override
    protected String getClusterText(int bucket) {
        String clusterText = super.getClusterText(bucket);
        Intrinsics.checkExpressionValueIsNotNull(clusterText, "super.getClusterText(bucket)");
        // The base text may end in "+"; stripping it turns a 57-item cluster's text into plain
        // "57".
        return clusterText.replace("+", "");
    }

    @Override
    protected void onBeforeClusterItemRendered(VehicleInfo data, MarkerOptions markerOptions) {
        super.onBeforeClusterItemRendered(data, markerOptions);
        if (data == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String vehicleType = data.getVehicleType();
        String vehicleStatus = data.getVehicleStatus();
        float angle = data.getAngle();
        if (markerOptions == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Flat markers lie on the map surface and turn with it.
        markerOptions.flat(true);

        BitmapDescriptor mIcon = null;
        if(data.getType() == AppConstants.TYPE_VEHICLE){
            if (AppUtils.isNullOrEmpty(vehicleType)) {
                angle = 0f;
            }
            // Rotation stays 0 because the heading is drawn into the bitmap through angle; an
            // empty vehicleType forces that angle to 0.
            markerOptions.rotation(0f);
            mIcon = BitmapDescriptorFactory.fromBitmap(iconFactory.getVehicleIcon(vehicleType, vehicleStatus, data.getVehicleNumber(), angle));
        }else {
            // Non-vehicle items keep the default rotation and get an icon keyed by the id as a
            // string.
            mIcon = BitmapDescriptorFactory.fromBitmap(iconFactory.getVehicleIconById(data.getVehicleId()+""));
        }
        markerOptions.icon(mIcon);
    }

    public final void setClusteringEnabled(boolean enabled) {
        this.clusteringEnabled = enabled;
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<VehicleInfo> cluster) {
        Intrinsics.checkParameterIsNotNull(cluster, "cluster");
        // Example: 4 items form a cluster while 3 are drawn separately; after
        // setClusteringEnabled(false) every item is drawn separately, since the flag is read at
        // each render decision.
        return this.clusteringEnabled && cluster.getSize() > 3;
    }
}

// Stand-in for osmbonuspack's org.osmdroid.bonuspack.clustering.MarkerClusterer (JitPack only, not served here):
// an overlay that keeps markers, groups them per zoom level and draws one marker per group.
package org.osmdroid.bonuspack.clustering;

import android.graphics.Canvas;
import android.view.MotionEvent;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

import java.util.ArrayList;

public abstract class MarkerClusterer extends Overlay {
    protected ArrayList<Marker> mItems = new ArrayList<>();
    protected ArrayList<StaticCluster> mClusters = new ArrayList<>();
    protected double mLastZoomLevel = -1;

    public void add(Marker marker) {
        mItems.add(marker);
        mLastZoomLevel = -1;
    }

    public ArrayList<Marker> getItems() {
        mLastZoomLevel = -1;
        return mItems;
    }

    public void invalidate() {
        mLastZoomLevel = -1;
    }

    public abstract ArrayList<StaticCluster> clusterer(MapView mapView);

    public abstract Marker buildClusterMarker(StaticCluster cluster, MapView mapView);

    /**
     * Unlike osmbonuspack, whose MarkerClusterer leaves renderer abstract, this stub fills it in:
     * a cluster of one shows its own marker, and any larger cluster gets buildClusterMarker's.
     */
    public void renderer(ArrayList<StaticCluster> clusters, Canvas canvas, MapView mapView) {
        for (StaticCluster cluster : clusters) {
            if (cluster.getSize() == 1) {
                cluster.setMarker(cluster.getItem(0));
            } else {
                cluster.setMarker(buildClusterMarker(cluster, mapView));
            }
        }
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow) {
            return;
        }
        if (mapView.getZoomLevelDouble() != mLastZoomLevel && !mapView.isAnimating()) {
            mClusters = clusterer(mapView);
            renderer(mClusters, canvas, mapView);
            mLastZoomLevel = mapView.getZoomLevelDouble();
        }
        for (StaticCluster cluster : mClusters) {
            cluster.getMarker().draw(canvas, mapView.getProjection());
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        for (int i = mClusters.size() - 1; i >= 0; i--) {
            if (mClusters.get(i).getMarker().onSingleTapConfirmed(event, mapView)) {
                return true;
            }
        }
        return false;
    }
}

// Stand-in for osmbonuspack's org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer (JitPack only, not served
// here): groups the markers that lie within a radius in screen pixels of a group's first marker.
package org.osmdroid.bonuspack.clustering;

import android.content.Context;
import android.graphics.Point;

import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Marker;

import java.util.ArrayList;

public class RadiusMarkerClusterer extends MarkerClusterer {
    protected int mRadiusInPixels = 100;
    public float mAnchorU = Marker.ANCHOR_CENTER;
    public float mAnchorV = Marker.ANCHOR_CENTER;

    /**
     * The context is ignored in this stub; osmbonuspack loads the default cluster icon from it.
     */
    public RadiusMarkerClusterer(Context context) {
        super();
    }

    public void setRadius(int radius) {
        mRadiusInPixels = radius;
        invalidate();
    }

    @Override
    public ArrayList<StaticCluster> clusterer(MapView mapView) {
        ArrayList<StaticCluster> clusters = new ArrayList<>();
        ArrayList<Marker> left = new ArrayList<>(mItems);
        Projection projection = mapView.getProjection();
        while (!left.isEmpty()) {
            Marker first = left.remove(0);
            StaticCluster cluster = new StaticCluster(first.getPosition());
            cluster.add(first);
            Point p1 = projection.toPixels(first.getPosition(), null);
            for (int i = left.size() - 1; i >= 0; i--) {
                Point p2 = projection.toPixels(left.get(i).getPosition(), null);
                double dx = p1.x - p2.x;
                double dy = p1.y - p2.y;
                if (Math.sqrt(dx * dx + dy * dy) <= mRadiusInPixels) {
                    cluster.add(left.remove(i));
                }
            }
            clusters.add(cluster);
        }
        return clusters;
    }

    @Override
    public Marker buildClusterMarker(StaticCluster cluster, MapView mapView) {
        // Unlike osmbonuspack, which draws the group's size on its cluster icon, this marker has
        // no icon of its own and shows no count.
        Marker marker = new Marker(mapView);
        marker.setPosition(cluster.getPosition());
        marker.setAnchor(mAnchorU, mAnchorV);
        return marker;
    }
}

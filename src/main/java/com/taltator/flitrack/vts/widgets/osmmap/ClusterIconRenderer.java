/*
 * Builds osmdroid markers for radius-based clusters, each showing its item count on a colored
 * circle. buildClusterMarker places a marker at the cluster position and sets its bitmap from
 * createClusterIcon. That method layers a fill oval colored by getClusterColor inside an outline
 * oval and prints the size with IconGenerator. Each marker also gets a ClusterMarkerClickListener,
 * which forwards taps to the ClusterClickListener registered here.
 */
package com.taltator.flitrack.vts.widgets.osmmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.ViewGroup;

import com.google.maps.android.ui.IconGenerator;
import com.google.maps.android.ui.SquareTextView;
import com.taltator.indiabesttrack.vts.R;

import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public final class ClusterIconRenderer extends org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer {

    public interface ClusterClickListener {
        void onClusterClick(Marker marker, MapView mapView, org.osmdroid.bonuspack.clustering.StaticCluster stationCluster);
    }

    private ClusterClickListener clusterClickListener;

    private final Context context;
    /**
     * Pixels per dp, used to scale the label padding and outline width; at density 2.0 they become
     * 24 px and 6 px.
     */
    private final float density;

    public ClusterIconRenderer(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        Resources res = this.context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(res,"context.resources");
        this.density = res.getDisplayMetrics().density;

    }

    private final SquareTextView createClusterLabel(Context context, int size) {
        SquareTextView textView = new SquareTextView(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(lp);
        // IconGenerator writes the icon text into the view with this id, so the label must carry
        // it.
        textView.setId(R.id.amu_text);
        int twelveDpi = (int) (12 * this.density);
        textView.setPadding(twelveDpi, twelveDpi, twelveDpi, twelveDpi);
        return textView;
    }


    private final int getClusterColor(int size) {
        // Hue falls from about 220 for tiny clusters to 0 at 300 items or more. Size 0 gives 220,
        // and size 150 leaves hue 150, giving 220 * 22500 / 90000 = 55. Larger sizes are capped at
        // 300; saturation and value stay at 1 and 0.6.
        float hue = 300.0f - Math.min((float)size, 300.0f);
        float maxHue = 90000.0f;
        int hsvColor = Color.HSVToColor(new float[]{(float)(220) * (hue * hue / maxHue), 1.0f, 0.6f});
        return hsvColor;
    }


    private final Bitmap createClusterIcon(int size) {
        IconGenerator iconGenerator = new IconGenerator(this.context);
        ShapeDrawable ss = new ShapeDrawable(new OvalShape());
        Paint ssP = ss.getPaint();
        Intrinsics.checkExpressionValueIsNotNull(ssP,"ss.paint");
        ssP.setColor(this.getClusterColor(size));

        final ShapeDrawable outline = new ShapeDrawable(new OvalShape());
        final Paint outlineP = outline.getPaint();
        Intrinsics.checkExpressionValueIsNotNull(outlineP,"outline.paint");
        outlineP.setColor(-2130706433);


        final LayerDrawable outlinLayer = new LayerDrawable(new Drawable[]{outline, ss});
        int strokeWidth = (int) (this.density * 3);
        // Insetting the fill layer by the stroke width leaves the outline showing as a ring around
        // it.
        outlinLayer.setLayerInset(1, strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        iconGenerator.setContentView(this.createClusterLabel(this.context,size));

        iconGenerator.setTextAppearance(R.style.amu_ClusterIcon_TextAppearance);
        iconGenerator.setBackground((Drawable)outlinLayer);

        // The printed text is the item count as a string.
        Bitmap mBitmap = iconGenerator.makeIcon(size + "");
        Intrinsics.checkExpressionValueIsNotNull(mBitmap,"iconGenerator.makeIcon(size.toString() + \"\")");
        return mBitmap;
    }

    @Override
    public Marker buildClusterMarker(org.osmdroid.bonuspack.clustering.StaticCluster cluster, MapView mapView) {
        Intrinsics.checkParameterIsNotNull(cluster, "cluster");
        Intrinsics.checkParameterIsNotNull(mapView, "mapView");
        Marker marker = new Marker(mapView);
        marker.setTitle("Cluster");
        marker.setPosition(cluster.getPosition());
        // With no info window, a tap only reaches the click listener.
        marker.setInfoWindow((org.osmdroid.views.overlay.infowindow.MarkerInfoWindow) null);

        // The anchor comes from the parent clusterer's mAnchorU and mAnchorV fields.
        marker.setAnchor(mAnchorU, mAnchorV);

        Resources res = this.context.getResources();
        marker.setIcon((Drawable)(new BitmapDrawable(res, this.createClusterIcon(cluster.getSize()))));
        // Each marker gets its own listener bound to its own cluster.
        marker.setOnMarkerClickListener((Marker.OnMarkerClickListener)(new ClusterMarkerClickListener((ClusterIconRenderer)this, cluster)));
        return marker;
    }

    public final void setClusterClickListener(ClusterClickListener setClusterClick) {
        Intrinsics.checkParameterIsNotNull(setClusterClick, "setClusterClick");
        clusterClickListener = setClusterClick;
    }

    /**
     * ClusterMarkerClickListener calls this at tap time, so a listener set after the markers were
     * built still receives their taps.
     */
    public static final ClusterClickListener getClusterClickListener(ClusterIconRenderer renderer) {
        return renderer.clusterClickListener;
    }
}

package com.taltator.flitrack.vts.widgets.osmmap;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.network.FilterViewIds;

import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.extra.MapTileSourceFactory;
import com.taltator.flitrack.vts.models.MapTypeBean;
import com.taltator.indiabesttrack.vts.R;

import d.c.b.g_2;
import d.c.b.j;

import g.d.f.l;

import java.io.File;
import java.util.HashMap;

import org.osmdroid.views.MapView;
import org.osmdroid.views.b.n;

/**
 * Hosts an osmdroid MapView and applies the saved tile source before handing the view to the
 * callback.
 */
public final class OsmMapFragment extends Fragment {

    public static final Companion Companion = new Companion(null);
    private OsmMapReadyCallback onMapReadyCallback;

    @Override
    public void U() {
        super.U();
        Log.d("osmBaseFrag", "onDestroy");
    }

    @Override
    public void W() {
        super.W();
        Log.d("osmBaseFrag", "onDetach");
        if((MapView)findCachedView(FilterViewIds.mapView)!=null){
            if (((MapView)findCachedView(FilterViewIds.mapView)) != null) {
               ((MapView)findCachedView(FilterViewIds.mapView)).h();
            }
        }
        clearViewCache();
    }

    @Override
    public void Y() {
        if((MapView)findCachedView(FilterViewIds.mapView)!=null){
            if (((MapView)findCachedView(FilterViewIds.mapView)) != null) {
               ((MapView)findCachedView(FilterViewIds.mapView)).i();
            }
        }
        super.Y();
    }

    @Override
    public void Z() {
        // The map view is notified only after the superclass resume has run.
        super.Z();
        if((MapView)findCachedView(FilterViewIds.mapView)!=null){
            if (((MapView)findCachedView(FilterViewIds.mapView)) != null) {
               ((MapView)findCachedView(FilterViewIds.mapView)).j();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle saveInstanceState) {
        j.b(inflater, "inflater");
        return inflater.inflate(R.layout.lay_osm_map_view, container, false);
    }



    public final void setOnMapReadyCallback(OsmMapReadyCallback onMapReadyCallback) {
        j.b(onMapReadyCallback, "onMapReadyCallback");
        this.onMapReadyCallback = onMapReadyCallback;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        Log.d("osmBaseFrag", "onActivityCreated");

        ((MapView)this.findCachedView(FilterViewIds.mapView)).a(new OsmZoomListener((OsmMapFragment)this));
        if((MapView)this.findCachedView(FilterViewIds.mapView)!=null) {
            // Without a ready callback, no zoom, tile or overlay setup happens at all.
            if (onMapReadyCallback != null) {
                // zoom the map out to its minimum zoom level
                MapView mapView = ((MapView)this.findCachedView(FilterViewIds.mapView));
                j.a(mapView,"mapView");
                g.d.a.b_2 controller = mapView.getController();
                MapView mapZoomView = ((MapView) this.findCachedView(FilterViewIds.mapView));
                j.a(mapZoomView, "mapView");
                controller.a(mapZoomView.getMinZoomLevel());
                MapView mapTilesView = (MapView)this.findCachedView(FilterViewIds.mapView);
                j.a(mapTilesView,"mapView");
                mapTilesView.getTileProvider().a();
                g.d.f.i provider = new l(this.p());
                AppPreferences appPrefManager = new AppPreferences(this.p());
                // The map-provider preference is parsed from JSON. Id 4 selects a context-specific
                // tile source; every other id, or no parsed value, uses the default source.
                MapTypeBean userMapType = new b.d.c.q().a(appPrefManager.getMapProvider(),MapTypeBean.class);
                g.d.f.b.d_2 tileSourceDiffer = MapTileSourceFactory.Companion.getDefaultTileSource();
                if (userMapType != null) {
                    int mapId = userMapType.getMapId();
                    if(mapId == 3){
                        tileSourceDiffer = MapTileSourceFactory.Companion.getDefaultTileSource();
                    }else if(mapId == 4){
                        tileSourceDiffer = MapTileSourceFactory.Companion.getTileSource(this.p());
                    }else{
                        tileSourceDiffer = MapTileSourceFactory.Companion.getDefaultTileSource();
                    }

                }
                provider.a(tileSourceDiffer);

                // The overlay uses its own provider, so this tile source is drawn above the map's
                // base tiles.
                n transluentOverlay = new n(provider , this.p());
                MapView mapOverlayView = (MapView)this.findCachedView(FilterViewIds.mapView);
                j.a(mapOverlayView,"mapView");
                mapOverlayView.getOverlays().add(transluentOverlay);
                // The callback gets the map only after zoom, tiles and overlay are in place.
                OsmMapReadyCallback callback  = this.onMapReadyCallback;
                if (callback != null) {
                    MapView mapReadyView = (MapView)this.findCachedView(FilterViewIds.mapView);
                    j.a(mapReadyView,"mapView");
                    callback.onMapViewReady(
                            mapReadyView);
                }
            }
        }
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        this.h(true);
        Log.d("osmBaseFrag", "onCreate");
        g.d.c.c_2 conf = g.d.c.a_2.a();
        j.a(conf,"Configuration.getInstance()");
        conf.a (new File(Environment.getExternalStorageDirectory(), "osmdroid"));
        g.d.c.c_2 conf2 = g.d.c.a_2.a();
        j.a(conf2,"Configuration.getInstance()");
        conf2.b (new File(Environment.getExternalStorageDirectory(), "osmdroid/tiles"));
    }

    public static final class Companion {
        private Companion() {}

        public Companion(g_2 constructorMarker) {
            this();
        }
    }

    private HashMap viewCache;

    /**
     * Same caching rule as in the Google map fragment: no root view means null and nothing is
     * cached.
     */
    public View findCachedView(int id) {
        if(viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view;
        if((view = (View)viewCache.get(id)) == null) {
            View rootView;
            if((rootView = this.K()) == null) {
                return null;
            }

            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    public void clearViewCache() {
        if(viewCache != null) {
            viewCache.clear();
        }
    }
}

/*
 * Hosts an osmdroid MapView and wires it up once the activity exists. onCreate points the shared
 * osmdroid configuration at folders on external storage, and onCreateView inflates the map layout.
 * onActivityCreated adds a zoom listener, resets zoom and tiles, layers an extra tile overlay
 * chosen from saved preferences, then hands the view to the OsmMapReadyCallback. The pause, resume
 * and destroy-view hooks forward to the MapView, reached through an id-keyed view cache that is
 * cleared when the view is destroyed.
 */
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

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.tileprovider.MapTileProviderBasic;

import java.io.File;
import java.util.HashMap;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.TilesOverlay;

public final class OsmMapFragment extends Fragment {

    /**
     * Stateless companion instance; its class has no members besides constructors.
     */
    public static final Companion Companion = new Companion(null);
    private OsmMapReadyCallback onMapReadyCallback;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("osmBaseFrag", "onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("osmBaseFrag", "onDetach");
        // Detaching the MapView has to happen before clearViewCache, which drops the cached
        // reference used to reach it.
        if((MapView)findCachedView(FilterViewIds.mapView)!=null){
            if (((MapView)findCachedView(FilterViewIds.mapView)) != null) {
               ((MapView)findCachedView(FilterViewIds.mapView)).onDetach();
            }
        }
        clearViewCache();
    }

    @Override
    public void onPause() {
        // The MapView pauses before the fragment's own pause, and resumes after the fragment's
        // resume.
        if((MapView)findCachedView(FilterViewIds.mapView)!=null){
            if (((MapView)findCachedView(FilterViewIds.mapView)) != null) {
               ((MapView)findCachedView(FilterViewIds.mapView)).onPause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if((MapView)findCachedView(FilterViewIds.mapView)!=null){
            if (((MapView)findCachedView(FilterViewIds.mapView)) != null) {
               ((MapView)findCachedView(FilterViewIds.mapView)).onResume();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle saveInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // The layout must hold the views whose ids are read through findCachedView, including the
        // scale view that OsmZoomListener updates.
        return inflater.inflate(R.layout.lay_osm_map_view, container, false);
    }



    /**
     * Must be set before onActivityCreated, the only place it is read; without it the zoom reset,
     * tile overlay and ready notification are all skipped.
     */
    public final void setOnMapReadyCallback(OsmMapReadyCallback onMapReadyCallback) {
        Intrinsics.checkParameterIsNotNull(onMapReadyCallback, "onMapReadyCallback");
        this.onMapReadyCallback = onMapReadyCallback;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("osmBaseFrag", "onActivityCreated");

        ((MapView)this.findCachedView(FilterViewIds.mapView)).addMapListener(new OsmZoomListener((OsmMapFragment)this));
        if((MapView)this.findCachedView(FilterViewIds.mapView)!=null) {
            if (onMapReadyCallback != null) {
                // zoom the map out to its minimum zoom level
                MapView mapView = ((MapView)this.findCachedView(FilterViewIds.mapView));
                Intrinsics.checkExpressionValueIsNotNull(mapView,"mapView");
                org.osmdroid.api.IMapController controller = mapView.getController();
                MapView mapZoomView = ((MapView) this.findCachedView(FilterViewIds.mapView));
                Intrinsics.checkExpressionValueIsNotNull(mapZoomView, "mapView");
                // Starts at the view's minimum zoom level, fully zoomed out.
                controller.setZoom(mapZoomView.getMinZoomLevel());
                MapView mapTilesView = (MapView)this.findCachedView(FilterViewIds.mapView);
                Intrinsics.checkExpressionValueIsNotNull(mapTilesView,"mapView");
                // Clearing the base provider's cache makes its tiles load again.
                mapTilesView.getTileProvider().clearTileCache();
                org.osmdroid.tileprovider.MapTileProviderBase provider = new MapTileProviderBasic(this.getContext());
                AppPreferences appPrefManager = new AppPreferences(this.getContext());
                // The preference is stored as a JSON MapTypeBean; when it parses to null, the
                // default tile source is kept. Example: mapId 4 picks the context-specific source
                // from MapTileSourceFactory, while 3 or any other id uses the default.
                MapTypeBean userMapType = new com.google.gson.Gson().fromJson(appPrefManager.getMapProvider(),MapTypeBean.class);
                org.osmdroid.tileprovider.tilesource.ITileSource tileSourceDiffer = MapTileSourceFactory.Companion.getDefaultTileSource();
                if (userMapType != null) {
                    int mapId = userMapType.getMapId();
                    if(mapId == 3){
                        tileSourceDiffer = MapTileSourceFactory.Companion.getDefaultTileSource();
                    }else if(mapId == 4){
                        tileSourceDiffer = MapTileSourceFactory.Companion.getTileSource(this.getContext());
                    }else{
                        tileSourceDiffer = MapTileSourceFactory.Companion.getDefaultTileSource();
                    }

                }
                provider.setTileSource(tileSourceDiffer);

                // The second provider's tiles are drawn as an overlay on top of the MapView's own
                // tiles.
                TilesOverlay transluentOverlay = new TilesOverlay(provider , this.getContext());
                MapView mapOverlayView = (MapView)this.findCachedView(FilterViewIds.mapView);
                Intrinsics.checkExpressionValueIsNotNull(mapOverlayView,"mapView");
                mapOverlayView.getOverlays().add(transluentOverlay);
                OsmMapReadyCallback callback  = this.onMapReadyCallback;
                if (callback != null) {
                    MapView mapReadyView = (MapView)this.findCachedView(FilterViewIds.mapView);
                    Intrinsics.checkExpressionValueIsNotNull(mapReadyView,"mapView");
                    // The callback runs last, once the listener, zoom and overlay are in place.
                    callback.onMapViewReady(
                            mapReadyView);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment as contributing items to the options menu.
        this.setHasOptionsMenu(true);
        Log.d("osmBaseFrag", "onCreate");
        org.osmdroid.config.IConfigurationProvider conf = org.osmdroid.config.Configuration.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(conf,"Configuration.getInstance()");
        // Configuration is a process-wide singleton, so these paths apply to every osmdroid map in
        // the app, not just this fragment.
        conf.setOsmdroidBasePath (new File(Environment.getExternalStorageDirectory(), "osmdroid"));
        org.osmdroid.config.IConfigurationProvider conf2 = org.osmdroid.config.Configuration.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(conf2,"Configuration.getInstance()");
        conf2.setOsmdroidTileCache (new File(Environment.getExternalStorageDirectory(), "osmdroid/tiles"));
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    private HashMap viewCache;

    /**
     * Returns null, without caching, while no view exists. Otherwise it stores the findViewById
     * result by id, and a stored null still counts as a miss on the next call.
     */
    public View findCachedView(int id) {
        if(viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view;
        if((view = (View)viewCache.get(id)) == null) {
            View rootView;
            if((rootView = this.getView()) == null) {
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

/*
 * Hosts a Google map inside a fragment and applies stored display preferences to it. onAttach
 * loads the preferences and onCreateView inflates the layout and swaps a fresh SupportMapFragment
 * into its container. The map library later calls onMapReady, which sets traffic, compass and map
 * type, hands the map to the registered MapReadyCallback and installs the camera-idle listener.
 * findCachedView keeps view lookups by id until onDestroyView clears them, and MapIdleListener
 * reaches both that cache and the ready callback through this fragment.
 */
package com.taltator.flitrack.vts.widgets.googlemap;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.indiabesttrack.vts.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass.
 */
public final class GoogleMapFragment extends Fragment implements OnMapReadyCallback {

    private Context context;
    private AppPreferences mapSettings;

    private MapReadyCallback callback;
    private Function0<Unit> readyCallback;

    /**
     * Runs on every view creation, so each new view gets its own map fragment; commit only
     * schedules the replace, and getMapAsync defers onMapReady until the map exists.
     */
    private void setUpMap() {
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.baseMapContainer, mapFragment);
        fragmentTransaction.commit();
        mapFragment.getMapAsync((OnMapReadyCallback) this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; clearing them keeps the next view from
        // receiving stale references.
        clearViewCache();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View layout = inflater.inflate(R.layout.lay_base_google_map, container, false);
            this.setUpMap();
        return layout;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        this.context = context;
        // onMapReady depends on this; with mapSettings still null it throws before touching the
        // map.
        mapSettings = new AppPreferences(context);
    }

    /**
     * Read once in onMapReady, so a callback set after the map is ready is not called for the
     * current map.
     */
    public final void setCallback(MapReadyCallback callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.callback = callback;
    }

    /**
     * MapIdleListener reads this on every camera idle, so it fires repeatedly rather than once;
     * null disables it.
     */
    public final void setReadyCallback(Function0<Unit> callback) {
        this.readyCallback = callback;
    }

    public final Function0<Unit> getReadyCallback() {
        return this.readyCallback;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Intrinsics.checkParameterIsNotNull(googleMap, "googleMap");
        Boolean isTrafficLayer;
        if(mapSettings!=null){
            isTrafficLayer = mapSettings.isTrafficLayer();
        }else{
            isTrafficLayer = null;
        }
        if(isTrafficLayer==null){
            Intrinsics.throwNpe();
            throw null;
        }
        googleMap.setTrafficEnabled(isTrafficLayer.booleanValue());
        UiSettings uiSettings = googleMap.getUiSettings();
        Intrinsics.checkExpressionValueIsNotNull(uiSettings,"googleMap.uiSettings");
        uiSettings.setCompassEnabled(false);
        try {
            if (mapSettings != null) {
                // Positions 1 and 2 pass straight through, 3 and 4 are swapped when turned into
                // map types, and any other position leaves the map's type unchanged; exceptions
                // here are only printed.
                switch (mapSettings.getMapTypePosition()) {
                    case 1:
                        googleMap.setMapType(1);
                        break;
                    case 2:
                        googleMap.setMapType(2);
                        break;
                    case 3:
                        googleMap.setMapType(4);
                        break;
                    case 4:
                        googleMap.setMapType(3);
                }
            }else{
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The caller's callback runs after the preferences are applied, so any settings it makes
        // take precedence.
        MapReadyCallback mapReadyCallback = this.callback;
        if (mapReadyCallback != null) {
            mapReadyCallback.onMapReady(googleMap);
        }
        googleMap.setOnCameraIdleListener(new MapIdleListener(this, googleMap));

    }

    private HashMap viewCache;

    /**
     * Returns null while the fragment has no view, and does not cache that result; a null from
     * findViewById is stored, but because a stored null reads as a miss, the next call looks it up
     * again.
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

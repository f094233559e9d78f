/*
 * Loads the user's vehicles once the map is ready, picks one to track, and asks the server for
 * vehicles within RANGE_KM of it; the POI button switches the list to points of interest instead.
 * Each step sends an Rx request on the io thread and hands the reply to an observer class on the
 * main thread, and those observers reach back through the static accessors. A route request draws
 * a polyline and a destination marker, and resetRoute removes them before the list shows new
 * content.
 */
package com.taltator.flitrack.vts.fragments;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.FilterViewIds;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.taltator.flitrack.vts.adapters.NearbyVehicleAdapter;
import com.taltator.flitrack.vts.models.LiveTrackingItem;
import com.taltator.flitrack.vts.models.PoiBean;
import com.taltator.flitrack.vts.models.WayPointItem;
import com.taltator.flitrack.vts.widgets.map.BaseMapFragment;
import com.taltator.flitrack.vts.widgets.map.VehicleInfo;
import com.taltator.flitrack.vts.widgets.map.VehicleInfoItem;
import com.taltator.indiabesttrack.vts.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Nearby vehicles: the user's vehicles on the map, one of them tracked (the first, or the one
 * searched by number); the list shows the vehicles near it or the points of interest, and a tap on a
 * row draws the route to it.
 */
public class PoiFragment extends BaseMapFragment {

    /**
     * The search radius sent to getNearbyVehicles and handed out by getRange.
     */
    private static final int RANGE_KM = 10;

    private ArrayList<LiveTrackingItem> trackingItems = new ArrayList<>();
    /**
     * The centre of the nearby search. It is kept across refreshes and changes only on the first
     * list or after a search.
     */
    private LiveTrackingItem trackedItem;
    private ArrayList<PoiBean> poiList = new ArrayList<>();
    private NearbyVehicleAdapter nearbyAdapter;
    /**
     * The destination marker for each vehicle on the drawn route. resetRoute removes them all from
     * the map.
     */
    private final Map<VehicleInfo, Object> markerMap = new HashMap<>();
    /**
     * The markers currently selected, compared by identity with the markerMap values.
     */
    private final Set<Object> selectedMarkers = new HashSet<>();
    private Object routeLine;
    private int selectedId;
    private LatLng currentLatLng;
    /**
     * Set between onMapReady and onMapRelease; refreshTracking does nothing outside that window.
     */
    private boolean mapReady;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poi, container, false);
        nearbyAdapter = new NearbyVehicleAdapter(new VehicleItemClickHandler(this));
        RecyclerView list = view.findViewById(R.id.rvNearby);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(nearbyAdapter);
        view.findViewById(R.id.imgPoiMenu).setOnClickListener(new DrawerToggleClickListener(this));
        view.findViewById(R.id.btnNearby).setOnClickListener(v -> refreshTracking(this));
        view.findViewById(R.id.btnPoi).setOnClickListener(v -> fetchPoiList());
        ((SearchView) view.findViewById(FilterViewIds.searchViewToolbar)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                for (LiveTrackingItem item : trackingItems) {
                    // Matches the exact vehicle number, ignoring case and with the query trimmed;
                    // the first match wins.
                    if (item.getVehicleNumber().equalsIgnoreCase(query.trim())) {
                        trackedItem = item;
                        refreshTracking(PoiFragment.this);
                        return true;
                    }
                }
                // With no match a message is shown. True is returned either way, so the search
                // view does no default handling.
                showMessage(getAppContext().getString(R.string.nodata_available));
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone never starts a search.
                return false;
            }
        });
        setOnReadyCallback(new AsyncTaskLauncher(this));
        setTitle(getAppContext().getString(R.string.near_by_vehicle));
        return view;
    }

    @Override
    protected int getLayoutId() {
        // This is a view id, not a layout resource: the container the map is placed in.
        return R.id.poiMapContainer;
    }

    @Override
    public void onMapReady() {
        mapReady = true;
        fetchTracking();
    }

    @Override
    public void onMapRelease() {
        mapReady = false;
    }

    private void fetchTracking() {
        // When offline, a notice is shown and the map is left as it is.
        if (!isNetworkAvailable()) {
            showNoInternet();
            return;
        }
        getApiService().getNearbyTracking("getNearbyTrackingData", getHelper().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveTrackingObserver(this, this));
    }

    private void fetchPoiList() {
        getApiService().getPoiList("getPoiList", getHelper().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PoiResponseCallback(this, this));
    }

    void drawRoute(WayPointItem route, VehicleInfo destination) {
        ArrayList<LatLng> points = new ArrayList<>();
        // Each route point is read as a map with numeric lat and lon values, such as {lat=12.9,
        // lon=77.6}.
        for (Object point : route.getRoutes()) {
            Map<?, ?> latLng = (Map<?, ?>) point;
            points.add(new LatLng(((Number) latLng.get("lat")).doubleValue(), ((Number) latLng.get("lon")).doubleValue()));
        }
        // Blue and 8 wide; kept in routeLine so resetRoute can remove it.
        routeLine = addPolyLine(Color.BLUE, 8, points);
        // The marker is anchored at its centre and stored against the destination, so
        // setMarkerSelected can find its position.
        markerMap.put(destination, addInfoMarker(destination.getVehicleNumber(), destination.getVehicleStatus(), "",
                destination.getPosition(), R.drawable.nearby_vehicles, 0.5f, 0.5f, 0f));
        // The camera fits the whole route with 80 padding.
        fitBounds(80, points, true);
    }

    void setMarkerSelected(Object marker, boolean selected) {
        if (selected) {
            selectedMarkers.add(marker);
            for (Map.Entry<VehicleInfo, Object> entry : markerMap.entrySet()) {
                // Zooms to level 15 on the vehicle whose route marker was selected.
                if (entry.getValue() == marker) animateCameraWithZoom(entry.getKey().getPosition(), 15);
            }
        } else {
            selectedMarkers.remove(marker);
        }
    }

    boolean isMarkerSelected(Object marker) {
        return selectedMarkers.contains(marker);
    }

    public void showError() {
        showErrorMessage();
    }

    static void setTrackingItems(PoiFragment fragment, ArrayList<LiveTrackingItem> items) {
        fragment.trackingItems = items;
        // The first vehicle is taken only when nothing is tracked yet; a later list keeps the
        // current choice.
        if (fragment.trackedItem == null && !items.isEmpty()) fragment.trackedItem = items.get(0);
    }

    static LiveTrackingItem getTrackedItem(PoiFragment fragment) {
        return fragment.trackedItem;
    }

    /**
     * Puts the user's vehicles on the map, centres it on the tracked one and asks for the vehicles
     * near it.
     */
    static void refreshTracking(PoiFragment fragment) {
        // Needs both a tracked vehicle and a live map; a call before either is present simply
        // returns.
        if (fragment.trackedItem == null || !fragment.mapReady) return;
        // The old route and the clusters are removed first, so the markers are drawn afresh.
        resetRoute(fragment);
        fragment.resetClusters();
        // The bounds cover every vehicle and are built again for each marker.
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LiveTrackingItem item : fragment.trackingItems) {
            bounds.include(new LatLng(item.getLat(), item.getLon()));
        }
        for (LiveTrackingItem item : fragment.trackingItems) {
            fragment.addGeoFenceMarker(bounds.build(), new VehicleInfoItem(item.getVehicleId(), item.getVehicleNumber(),
                    item.getVehiclestatus(), item.getVehicletype(), (int) item.getAngle(), com.taltator.flitrack.vts.extra.AppConstants.TYPE_VEHICLE,
                    new LatLng(item.getLat(), item.getLon())));
        }
        // Kept so callbacks can read it through getCurrentLatLng; the camera zooms to level 12 on
        // the tracked vehicle.
        fragment.currentLatLng = new LatLng(fragment.trackedItem.getLat(), fragment.trackedItem.getLon());
        fragment.animateCameraWithZoom(fragment.currentLatLng, 12);
        // The nearby search uses the tracked vehicle's id and RANGE_KM.
        fragment.getApiService().getNearbyVehicles("getNearbyVehicles", fragment.getHelper().getUserId(),
                fragment.trackedItem.getVehicleId(), RANGE_KM)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NearbyVehiclesObserver(fragment, fragment));
    }

    static NearbyVehicleAdapter getNearbyAdapter(PoiFragment fragment) {
        return fragment.nearbyAdapter;
    }

    static void setPoiList(PoiFragment fragment, ArrayList<PoiBean> pois) {
        fragment.poiList = pois;
    }

    static void showPoiList(PoiFragment fragment) {
        // The route is cleared before the list switches to points of interest.
        resetRoute(fragment);
        fragment.nearbyAdapter.setPois(fragment.poiList);
    }

    static Map<VehicleInfo, Object> getMarkerMap(PoiFragment fragment) {
        return fragment.markerMap;
    }

    static int getSelectedVehicleId(PoiFragment fragment) {
        return fragment.selectedId;
    }

    static LatLng getCurrentLatLng(PoiFragment fragment) {
        return fragment.currentLatLng;
    }

    static int getRange(PoiFragment fragment) {
        return RANGE_KM;
    }

    static void resetRoute(PoiFragment fragment) {
        // The polyline and markers come off the map before the references and the selection are
        // dropped. A selectedId of 0 means no selection.
        if (fragment.routeLine != null) fragment.removePolyline(fragment.routeLine);
        fragment.routeLine = null;
        for (Object marker : fragment.markerMap.values()) fragment.removeMarker(marker);
        fragment.markerMap.clear();
        fragment.selectedMarkers.clear();
        fragment.selectedId = 0;
    }

    static void setSelectedId(PoiFragment fragment, int id) {
        fragment.selectedId = id;
    }

    static void requestRoute(PoiFragment fragment, VehicleInfo destination, LatLng from) {
        // Progress is shown before the route request, which runs from the given point to the
        // destination's position.
        fragment.showProgress(true);
        LatLng to = destination.getPosition();
        fragment.getApiService().getRoute("getRoute", from.latitude, from.longitude, to.latitude, to.longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WayPointObserver(fragment, destination));
    }

    /**
     * Refreshes the vehicles' places once the map is up (AsyncTaskLauncher starts it).
     */
    class LiveTrackingTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread once the empty background step ends, and fetches the
            // vehicles again.
            fetchTracking();
        }
    }
}

/*
 * Shows live weapon positions on a map and a tooltip sheet for the selected marker. After
 * onResume, a Timer fires immediately and then every configured interval, and on the UI thread it
 * requests live positions through WeaponTrackingCallback. Once a vehicle is selected, the timer
 * also reloads its tooltip through WeaponTrackingTooltipCallback. Tapping a marker records the
 * selected vehicle and swaps the marker for a status icon. Tapping the map clears the selection
 * and collapses the sheet. A live-tracking flag in AppPreferences is set on resume and cleared
 * when the timer stops, and updateTitle reads that flag to decide whether to show the vehicle
 * title.
 */
package com.taltator.flitrack.vts.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.extra.MarkerIconGenerator;
import com.taltator.flitrack.vts.extra.NetworkUtils;
import com.taltator.flitrack.vts.main.DriverActivity;
import com.taltator.flitrack.vts.main.PlayBackActivity;
import com.taltator.flitrack.vts.models.LiveTrackingModel;
import com.taltator.flitrack.vts.widgets.BaseMapFragment;
import com.taltator.indiabesttrack.vts.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

public class WeaponTracking extends BaseMapFragment implements GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapClickListener, View.OnClickListener {
    /**
     * Maps each marker on the map to the model it was drawn from. clearVehicleMarkers removes the
     * markers from the map and empties this table together.
     */
    Hashtable<Marker, LiveTrackingModel> vehicleMarkers;
    ArrayList<Polyline> routeLines;
    private FragmentActivity activity;
    private Timer refreshTimer;
    private TimerTask refreshTask;
    private MarkerIconGenerator markerIcons;
    /**
     * A vehicleId of 0 means no vehicle has been chosen yet. RefreshTask skips tooltip reloads in
     * that case.
     */
    int vehicleId;
    boolean vehicleSelected;
    String vehicleNumber = "";
    String dataReceivedTime = "";
    String travelDuration = "";
    String travelDistance = "";
    String stopDuration = "";
    String location = "";
    String speed = "";
    ProgressBar progressBar;
    ViewGroup viewToolTip;
    TextView tvDuration, tvDistance, tvSpeed, tvStandBy, tvLocation;
    FloatingActionButton fabSoldier;
    FloatingActionButton fabPlayBack;
    private String vehicleType;
    LatLngBounds.Builder boundsBuilder;
    boolean refreshing;
    LatLng lastPosition;
    AppPreferences settings;
    private BottomSheetBehavior bottomSheet;
    String driverInfo;
    /**
     * Holds the disposable from the latest tooltip request, stored by the callback's onSubscribe
     * and disposed in onDestroy. Each new request overwrites it.
     */
    Disposable subscription;


    private void fetchLiveTrackingData() {
            // The call is enqueued asynchronously with only the user id set and every other filter
            // passed as null. WeaponTrackingCallback receives the result with this fragment.
            try {
                getApiService().getLiveTrackingData("getLiveTrackingData",

                        getSession().getUserId(), null, null,
                        null, null, null, null, null, null, null).enqueue(new WeaponTrackingCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Removes each marker from the map, then empties the table, so no entry is left pointing at a
     * removed marker.
     */
    final void clearVehicleMarkers() {
        if (vehicleMarkers.size() > 0) {
            ArrayList<Marker> markers = new ArrayList<>(vehicleMarkers.keySet());
            for (int i = 0; i < markers.size(); i++) {
                markers.get(i).remove();
            }
            markers.clear();
            vehicleMarkers.clear();
        }
    }

    private void clearRouteLines() {
        if (routeLines.size() > 0) {
            for (Polyline line : routeLines) {
                line.remove();
            }
            routeLines.clear();
        }
    }

    /**
     * The live-tracking flag is cleared first so that updateTitle stops writing vehicle titles. If
     * this runs a second time, as with onStop followed by onDestroy, the fields are already null;
     * the resulting exception is caught and printed after the flag has been set.
     */
    private void stopRefreshTimer() {
        try {
            settings.setLiveTrackingOpen(false);
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTask.cancel();
            refreshTimer = null;
            refreshTask = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The icon is drawn from the vehicle's type, status and number and centred on the position by
     * the 0.5, 0.5 anchor. The model is stored as the tag so onMarkerClick can read it back.
     */
    Marker createVehicleMarker(LiveTrackingModel model) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(model.getPosition());
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(markerIcons.createMarkerIcon(model.getVehicleType(),
                model.getVehicleStatus(),
                model.getVehicleNo(),
                0.0f)));
        markerOptions.anchor(0.5f, 0.5f);
        Marker marker = googleMap.addMarker(markerOptions);
        marker.setTag(model);
        return marker;
    }


    /**
     * Uses the status icon for the type and status and keeps the default anchor, unlike
     * createVehicleMarker. The tag again carries the model.
     */
    Marker createStatusMarker(LiveTrackingModel model) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(model.getPosition());
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(getVehicleIcons().getStatusIcon(
                model.getVehicleType(),
                model.getVehicleStatus())));
        Marker marker = googleMap.addMarker(markerOptions);
        marker.setTag(model);
        return marker;
    }



    private void fetchToolTipData(String vehicleId) {
        try {
            if (isConnected()) {
                // The request runs on an io thread and is observed on the main thread, so the
                // callback can update views directly. Nothing is sent when isConnected is false.
                getApiService().getToolTipData("getToolTipData", getSession().getUserId(), vehicleId, "WEAPON").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WeaponTrackingTooltipCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void setSheetExpanded(boolean expanded) {
        // Returns early when the sheet is already in the requested state, so setState is called
        // only on a real change. With a peek height of 0, the collapsed state hides the sheet.
        if (expanded) {
            if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED)
                return;
        } else {
            if (bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED)
                return;
        }
        bottomSheet.setState(expanded ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Passing true shows the vehicle number and data time, but only while the live-tracking flag
     * is set. An empty time clears the subtitle. Passing false restores the generic tracking
     * title. Nothing happens before onAttach has stored the activity.
     */
    final void updateTitle(boolean vehicle) {
        if (activity != null) {
            ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (bar != null) {
                if (vehicle) {
                    if (settings.isLiveTrackingOpen()) {
                        bar.setTitle(vehicleNumber);
                        if (!dataReceivedTime.equals("")) {
                            bar.setSubtitle(dataReceivedTime);
                        } else {
                            bar.setSubtitle((CharSequence) null);
                        }

                    }
                } else {
                    bar.setTitle(R.string.tracking);
                    bar.setSubtitle((CharSequence) null);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending tooltip request is disposed so its callback no longer touches this
        // fragment's views.
        if (subscription != null)subscription.dispose();
        stopRefreshTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitle(false);
        setSheetExpanded(false);
        settings.setLiveTrackingOpen(true);
        if (refreshTimer != null) refreshTimer.cancel();
        refreshTimer = new Timer();
        refreshTask = new RefreshTask();
        refreshTimer.scheduleAtFixedRate(refreshTask, 0, settings.getRefreshInterval());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_trackinng_weapon, container, false);
        // Binding must come before BottomSheetBehavior.from, because viewToolTip is assigned by
        // the binding. settings and markerIcons use the activity stored in onAttach, which runs
        // before onCreateView.
        ButterKnife.bind(this,view);
        bottomSheet = BottomSheetBehavior.from(viewToolTip);
        bottomSheet.setPeekHeight(0);
        settings = new AppPreferences(activity);
        // This timer is never scheduled. onResume cancels it and starts the one that actually
        // runs.
        refreshTimer = new Timer();
        refreshTask = new RefreshTask();
        markerIcons = new MarkerIconGenerator(activity);
        vehicleMarkers = new Hashtable<>();
        routeLines = new ArrayList<>();
        boundsBuilder = new LatLngBounds.Builder();
        fabPlayBack.setOnClickListener(this);
        fabSoldier.setOnClickListener(this);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        // The host is stored before super.onAttach and is cast to FragmentActivity, so this
        // fragment requires that kind of host.
        activity = (FragmentActivity) context;
        super.onAttach(context);
    }


    @Override
    public void onMapClick(LatLng latLng) {
        clearRouteLines();
        vehicleSelected = false;
        setSheetExpanded(false);
        updateTitle(false);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        try {
            if (marker.getTag() != null) {
                vehicleSelected = true;
                LiveTrackingModel model = (LiveTrackingModel) marker.getTag();
                // Another vehicle's route is cleared before the new one is selected.
                if (vehicleId != model.getVehicleId()) {
                    clearRouteLines();
                }
                vehicleId = model.getVehicleId();
                lastPosition = model.getPosition();
                vehicleNumber = model.getVehicleNo();
                vehicleType = model.getVehicleType();
                updateTitle(true);
                marker.remove();
                vehicleMarkers.put(createStatusMarker(model), model);
                // The progress bar is shown only when a tooltip request is about to be made.
                // WeaponTrackingTooltipCallback hides it again.
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    progressBar.setVisibility(View.VISIBLE);
                    fetchToolTipData(vehicleId + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopRefreshTimer();
    }

    /**
     * Runs on the Timer's background thread and posts its work to the UI thread, where the fetch
     * calls and view changes happen.
     */
    private class RefreshTask extends TimerTask {
        @Override
        public void run() {
            activity.runOnUiThread(() -> {
                Log.e("TIMER", "TIMER");
                if (isConnected()) {
                    fetchLiveTrackingData();
                    if (vehicleId != 0 && vehicleSelected) {
                        fetchToolTipData(vehicleId + "");
                    }
                }
            });

        }
    }

    @Override
    public void onClick(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.fabPlayBack:
                i = new Intent(activity, PlayBackActivity.class);
                i.putExtra("vehicletype", vehicleType);
                i.putExtra("vehicleId", vehicleId);
                startActivity(i);
                break;
            case R.id.fabSoldier:
                // driverInfo is null until a tooltip has loaded, so a tap before that shows the
                // not-available message.
                if (driverInfo == null || driverInfo.contains("NONUMBER")) {
                    showToast(getHostContext().getString(R.string.soldier_mobile_number_is_not_available));
                } else {
                    i = new Intent(activity, DriverActivity.class);
                    i.putExtra("DRIVER_INFO", driverInfo);
                    startActivity(i);
                }
                break;
        }
    }

    @Override
    protected void initMapListeners() {
        googleMap.setOnMarkerClickListener((GoogleMap.OnMarkerClickListener) this);
        googleMap.setOnMapClickListener((GoogleMap.OnMapClickListener) this);

    }
}

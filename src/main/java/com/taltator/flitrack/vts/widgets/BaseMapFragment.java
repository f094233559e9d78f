/*
 * Puts a new SupportMapFragment into the layout's R.id.mapContainer whenever the view is created,
 * and waits for the map asynchronously. It then stores the map in googleMap and lets the subclass
 * attach its listeners. It also hands out one lazily made ImageHelper.
 */
package com.taltator.flitrack.vts.widgets;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.taltator.flitrack.vts.extra.ImageHelper;
import com.taltator.indiabesttrack.vts.R;

/**
 * A screen fragment around a Google map put into its mapContainer; subclasses add their map listeners
 * once the map is ready.
 */
public abstract class BaseMapFragment extends BaseFragment implements OnMapReadyCallback {

    public GoogleMap googleMap;
    private ImageHelper vehicleIcons;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        // The subclass layout must contain R.id.mapContainer; replace drops any map left over from
        // an earlier view.
        getChildFragmentManager().beginTransaction().replace(R.id.mapContainer, mapFragment).commit();
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // googleMap stays null until this callback. It is set before initMapListeners so
        // subclasses can use it there.
        this.googleMap = googleMap;
        initMapListeners();
    }

    protected abstract void initMapListeners();

    public ImageHelper getVehicleIcons() {
        if (vehicleIcons == null) {
            // requireContext throws when the fragment is not attached. After the first call, the
            // same helper is reused.
            vehicleIcons = new ImageHelper(requireContext());
        }
        return vehicleIcons;
    }
}

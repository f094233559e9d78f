/*
 * Shows a single stop position on the map, with the vehicle number as the marker title and a
 * map-type picker. onCreate reads the position from the intent and asks the base class to build
 * the map. The marker, camera and spinner are set up in setMapUI. updateMapType passes a type
 * change on to the base class's refresh.
 */
package com.taltator.flitrack.vts.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.taltator.flitrack.vts.adapters.MapTypeAdapter;
import com.taltator.flitrack.vts.models.MapTypeBean;
import com.taltator.flitrack.vts.widgets.map.BaseMapActivity;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one stop of a daily-travel report on the map: extras "vehicleNo", "latitude", "longitude".
 */
public class StoppageMap extends BaseMapActivity {

    private String vehicleNo;
    private LatLng stopPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stooppage_map);
        vehicleNo = getIntent().getStringExtra("vehicleNo");
        // Missing coordinates default to 0, so an intent without them puts the marker at latitude
        // 0, longitude 0.
        stopPosition = new LatLng(getIntent().getDoubleExtra("latitude", 0),
                getIntent().getDoubleExtra("longitude", 0));
        setVehicleTitle(vehicleNo);
        initializeMap(false);
    }

    @Override
    protected int getLayoutId() {
        // Returns the id of the view that holds the map, not a layout resource.
        return R.id.mapContainer;
    }

    @Override
    public void setMapUI() {
        addTitledMarker(vehicleNo, stopPosition, R.drawable.ic_stoppage_marker, 0.5f, 1f, 0f);
        moveCameraToLocation(stopPosition);
        setupMapTypeSpinner();
    }

    private void setupMapTypeSpinner() {
        // The provider list is stored as JSON in the preferences. A null result, a null list or an
        // empty list makes the method return before the spinner is shown.
        MapTypeBean mapTypeBean = new Gson().fromJson(getAppPreferences().getMapProvider(), MapTypeBean.class);
        if (mapTypeBean == null || mapTypeBean.getTypes() == null || mapTypeBean.getTypes().isEmpty()) {
            return;
        }
        Spinner spinnerMapType = findViewById(R.id.spinnerMapType);
        spinnerMapType.setVisibility(View.VISIBLE);
        List<String> mapTypes = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < mapTypeBean.getTypes().size(); i++) {
            MapTypeBean.TypesEntity type = mapTypeBean.getTypes().get(i);
            mapTypes.add(type.getTypeName());
            // The stored value is compared with each type id. If several match, the last one wins;
            // if none matches, the first entry stays selected.
            if (type.getTypeId() == getAppPreferences().getMapTypePosition()) {
                selected = i;
            }
        }
        MapTypeAdapter mapTypeAdapter = new MapTypeAdapter(this);
        // mapTypes is built in the same order as getTypes(), so a spinner position is also the
        // index of that type in the bean's list.
        spinnerMapType.setAdapter(mapTypeAdapter);
        mapTypeAdapter.setItems(mapTypes);
        spinnerMapType.setSelection(selected);
        // The listener is attached only after the initial selection has been set.
        spinnerMapType.setOnItemSelectedListener(new StoppageMapTypeSelectListener(this, mapTypeBean));
    }

    public void updateMapType() {
        refreshMapType();
    }
}

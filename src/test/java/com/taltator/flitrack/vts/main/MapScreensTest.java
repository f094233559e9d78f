/*
 * Robolectric tests of the osmdroid map screens AlertMap and StoppageMap, with map provider data
 * stored in AppPreferences before each test. markerAt finds a marker overlay by exact coordinates,
 * and openAlert builds an alert and starts AlertMap with it as the data extra. The tests check the
 * alert's info window, the map-type spinner writing back to preferences, the stop marker plus an
 * added vehicle in the cluster overlay, and the fallback when no provider data is stored.
 */
package com.taltator.flitrack.vts.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.models.AlertDetailItem;
import com.taltator.flitrack.vts.widgets.map.BaseMapActivity;
import com.taltator.flitrack.vts.widgets.map.VehicleInfoItem;
import com.taltator.indiabesttrack.vts.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

    /**
     * One provider with two map types. Preferences store a typeId, so a stored 3 is Street at
     * spinner index 0, and choosing index 1 saves 4 for Satellite.
     */
    private static final String OSM_MAPS =
            "{\"mapId\":3,\"mapName\":\"OSM\",\"types\":[{\"typeId\":3,\"typeName\":\"Street\"},{\"typeId\":4,\"typeName\":\"Satellite\"}]}";

    private AppPreferences preferences;

    @Before
    public void setUp() {
        preferences = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        preferences.setMapProviderData(OSM_MAPS);
        preferences.setMapTypePosition(3);
    }

    private static Marker markerAt(BaseMapActivity activity, double lat, double lon) {
        for (Overlay overlay : activity.mapView.getOverlays()) {
            // Coordinates are compared with ==, so callers must pass the exact doubles the screen
            // was given.
            if (overlay instanceof Marker && ((Marker) overlay).getPosition().getLatitude() == lat
                    && ((Marker) overlay).getPosition().getLongitude() == lon) {
                return (Marker) overlay;
            }
        }
        // Fails the test rather than returning null when no marker sits at that point.
        throw new AssertionError("no marker at " + lat + "," + lon);
    }

    private AlertMap openAlert() {
        AlertDetailItem alert = new AlertDetailItem();
        alert.vehicle_number = "MH12AB1234";
        alert.location = "Pune station";
        alert.alert_datetime = "14-12-2026 10:15";
        alert.connected_entity = "Over speed";
        alert.ignition_type = "ON";
        alert.LAT = 18.5289;
        alert.LON = 73.8744;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertMap.class).putExtra("data", alert);
        AlertMap activity = Robolectric.buildActivity(AlertMap.class, intent).setup().get();
        // Idling the main looper runs the work the activity posted during setup before any marker
        // is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void alertMapShowsTheAlertAtItsPositionWithItsTime() {
        AlertMap activity = openAlert();
        Marker marker = markerAt(activity, 18.5289, 73.8744);
        View window = marker.getInfoWindow().getView();
        assertEquals("14-12-2026 10:15", ((TextView) window.findViewById(R.id.tv_alertdatetime)).getText().toString());
        // The alert type line joins connected_entity and ignition_type with a tab, a dash and a
        // tab.
        assertEquals("Over speed\t-\tON", ((TextView) window.findViewById(R.id.tv_alerttype)).getText().toString());
        assertEquals("Pune station", ((TextView) window.findViewById(R.id.tv_location)).getText().toString());
    }

    @Test
    public void mapTypeSpinnerSavesTheChosenType() {
        AlertMap activity = openAlert();
        Spinner spinner = activity.findViewById(R.id.spinnerMapType);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(0, spinner.getSelectedItemPosition());
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing index 1 stores its typeId, 4, not the index.
        assertEquals(4, preferences.getMapTypePosition());
    }

    @Test
    public void stoppageMapShowsTheStopAndVehiclesGivenToIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoppageMap.class)
                .putExtra("vehicleNo", "MH12AB1234").putExtra("latitude", 18.52).putExtra("longitude", 73.85);
        StoppageMap activity = Robolectric.buildActivity(StoppageMap.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("MH12AB1234", markerAt(activity, 18.52, 73.85).getTitle());

        // A vehicle added after setup goes into the cluster overlay rather than becoming a plain
        // marker, and its marker title is the id 7, not the vehicle number.
        activity.addVehicleOnMap(null, new VehicleInfoItem(7, "KA01X9", "RUNNING", "car", 90, 1, new LatLng(18.6, 73.9)));
        assertTrue(activity.mapView.getOverlays().contains(activity.getOsmClusterRender()));
        Marker vehicle = activity.getOsmClusterRender().getItems().get(0);
        assertEquals(18.6, vehicle.getPosition().getLatitude(), 0);
        assertEquals("7", vehicle.getTitle());
    }

    @Test
    public void withoutMapDataTheStopIsShownOnOsmAndNoMapTypeIsOffered() {
        // With the provider data emptied, the stop marker is still drawn and the map-type spinner
        // is hidden.
        preferences.setMapProviderData("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoppageMap.class)
                .putExtra("vehicleNo", "MH12AB1234").putExtra("latitude", 18.52).putExtra("longitude", 73.85);
        StoppageMap activity = Robolectric.buildActivity(StoppageMap.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        markerAt(activity, 18.52, 73.85);
        assertEquals(View.GONE, activity.findViewById(R.id.spinnerMapType).getVisibility());
    }
}

/*
 * Checks, under Robolectric, that a map fragment hosted in a plain activity finishes its map
 * set-up and then shows a vehicle as an osmdroid marker. HostedMap gives the fragment a bare
 * FrameLayout as its view and records the onMapReady callback in a flag. The test stores an OSM
 * map provider in AppPreferences and then adds the fragment. It runs the main looper so queued
 * set-up work completes, and only then adds a vehicle and inspects the cluster overlay. The order
 * matters: the preference is written before the fragment exists, and the flag means something only
 * after the looper has been idled.
 */
package com.taltator.flitrack.vts.widgets.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;
import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.indiabesttrack.vts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.overlay.Marker;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseMapFragmentTest {

    public static class HostedMap extends BaseMapFragment {
        /**
         * Set by onMapReady; the test reads it to learn that map set-up reached its callback.
         */
        boolean ready;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Replaces the fragment's own layout with an empty frame that carries the mapContainer
            // id, so a lookup of that id in the fragment's view finds a container; nothing is
            // inflated.
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.setId(R.id.mapContainer);
            return frame;
        }

        @Override
        protected int getLayoutId() {
            return R.id.mapContainer;
        }

        @Override
        public void onMapReady() {
            ready = true;
        }

        @Override
        public void onMapRelease() {
        }
    }

    @Test
    public void fragmentHostShowsGivenVehiclesOnOsm() {
        // Provider JSON with mapName OSM and a single Street type. It is written before the
        // activity and fragment are created, so it is already stored whenever the fragment reads
        // it. The checks below use osmdroid types, which the test expects this choice to produce.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setMapProviderData(
                "{\"mapId\":3,\"mapName\":\"OSM\",\"types\":[{\"typeId\":3,\"typeName\":\"Street\"}]}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HostedMap map = new HostedMap();
        // commitNow attaches the fragment synchronously, so its view exists by the time the looper
        // is idled next.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, map).commitNow();
        // Runs everything queued on the paused main looper, such as callbacks posted during map
        // set-up; without it, ready may still be false here.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.ready);

        // The vehicle has id 7 at latitude 18.6, longitude 73.9. The test expects this call to put
        // it into the OSM cluster overlay and to put that overlay on the map view.
        map.addGeoFenceMarker(null, new VehicleInfoItem(7, "KA01X9", "RUNNING", "car", 90,
                AppConstants.TYPE_VEHICLE, new LatLng(18.6, 73.9)));
        assertTrue(map.mapView.getOverlays().contains(map.getOsmClusterRender()));
        // This is the only vehicle added, so it is expected as item 0. Its title should be the id
        // 7 as text and its longitude exactly 73.9, hence the zero delta.
        Marker vehicle = map.getOsmClusterRender().getItems().get(0);
        assertEquals(73.9, vehicle.getPosition().getLongitude(), 0);
        assertEquals("7", vehicle.getTitle());
    }
}

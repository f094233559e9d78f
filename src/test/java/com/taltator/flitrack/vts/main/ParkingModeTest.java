/*
 * Robolectric tests of parking mode opened from the drawer, run on a fixed 360×640 dp screen. They
 * check that the stub's objects appear both as list rows and as cluster items on the map. Parking
 * a stopped vehicle must start ParkingService, which notifies once the stub moves the vehicle.
 * Objects without a position in the stub's states must leave both list and map, and a server that
 * cannot be reached must be reported.
 */
package com.taltator.flitrack.vts.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltator.flitrack.vts.main.parkingmode.ParkingMapActivity;
import com.taltator.flitrack.vts.main.parkingmode.ParkingService;
import com.taltator.flitrack.vts.widgets.map.BaseMapActivity;
import com.taltator.indiabesttrack.vts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.server.StandIn;
import stub.server.StandInData;

/** J15 parking mode from the drawer: the objects listed and on the map (and gone when no longer listed), a stopped vehicle parked, its move notified. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ParkingModeTest {

    @Test
    public void aStoppedVehicleParkedFromTheMapIsNotifiedWhenItMoves() {
        Screens parking = Screens.loggedIn().drawer("Parking mode").follow("ParkingMapActivity");
        RecyclerView rows = (RecyclerView) parking.view("rvObject");
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(3, ((BaseMapActivity) parking.current).getOsmClusterRender().getItems().size());

        // The RecyclerView gets an explicit 600×2000 measure and layout so its rows exist as child
        // views that can be searched.
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 600, 2000);
        View stopped = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_object_no)).getText().toString().equals("MH12EF9012")) stopped = row;
        }
        // If no row shows MH12EF9012, this line fails with a NullPointerException.
        assertTrue(stopped.findViewById(R.id.sw_park).isEnabled());
        stopped.findViewById(R.id.sw_park).performClick();
        StandIn.settle();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ParkingService.class.getName(), started.getComponent().getClassName());
        // Moving vehicle 3's latitude in the stub is what the service then reports as leaving its
        // parking place.
        StandIn.start().data().find("vehicleStates", "VEHICLE_ID", "3").addProperty("LAT", "18.6000");
        Service service = Robolectric.buildService(ParkingService.class).create().get();
        // The service is created by the test and handed the captured intent by hand.
        service.onStartCommand(started, 0, 1);
        StandIn.settle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        boolean notified = false;
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            notified |= "MH12EF9012 has left its parking place".equals(notification.extras.getString(Notification.EXTRA_TEXT));
        }
        assertTrue(notified);
    }

    @Test
    public void vehiclesNoLongerListedLeaveTheParkingMap() {
        Screens parking = Screens.loggedIn().drawer("Parking mode").follow("ParkingMapActivity");
        StandInData data = StandIn.start().data();
        // Removing LAT from all three vehicle states leaves every object without a position, so
        // after the refetch both the list and the cluster must be empty.
        for (String id : new String[]{"1", "2", "3"}) data.find("vehicleStates", "VEHICLE_ID", id).remove("LAT");
        ((ParkingMapActivity) parking.current).fetchParkingData();
        StandIn.settle();
        assertEquals(0, ((RecyclerView) parking.view("rvObject")).getAdapter().getItemCount());
        assertEquals(0, ((BaseMapActivity) parking.current).getOsmClusterRender().getItems().size());
    }

    @Test
    public void anUnreachableServerIsToldOnTheParkingMap() {
        Screens screens = Screens.loggedIn();
        // Port 1 on the local host becomes the server URL after login but before the screen opens,
        // so the screen's request fails and the error toast appears.
        System.setProperty("vts.server.url", "http://127.0.0.1:1/");
        screens.drawer("Parking mode").follow("ParkingMapActivity");
        assertEquals(screens.current.getString(R.string.oops_something_wrong_server), Screens.toast());
        assertEquals(0, ((RecyclerView) screens.view("rvObject")).getAdapter().getItemCount());
    }
}

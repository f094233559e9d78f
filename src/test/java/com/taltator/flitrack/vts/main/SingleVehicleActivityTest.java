/*
 * Tests build SingleVehicleActivity from a LiveTrackingItem that Gson makes from a vehicles row of
 * the TrackingServer's data. Editing that row before open changes what the screen receives, and
 * editing it afterwards changes what later server replies carry. setUp starts StandIn, keeps its
 * TrackingServer and saves server settings and a login that point at it, so the settings and
 * command requests reach that server. One test swaps RxJava's computation scheduler for a
 * TestScheduler so the activity's timed work can be stepped by hand.
 */
package com.taltator.flitrack.vts.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.models.LiveTrackingItem;
import com.taltator.indiabesttrack.vts.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stub.server.StandIn;
import stub.server.TrackingServer;

/** J10: one vehicle's view with its tooltip from the server, its settings, and the immobilize command. */
@RunWith(RobolectricTestRunner.class)
public class SingleVehicleActivityTest {

    private Application app;
    /**
     * Returned by StandIn.start; used both to seed rows and to read back what the app wrote.
     */
    private TrackingServer server;

    @Before
    public void setUp() {
        server = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        AppPreferences preferences = AppPreferences.getInstance(app);
        preferences.clearAll();
        // commandHost() comes from this test's TrackingServer, so screens that read the saved
        // server settings address it.
        preferences.saveServerSettings("demo", "demo", server.commandHost(), "1");
        preferences.saveLoginDetails("101", 1, "demo", "ADMIN", "1", "demo@123", "+05:30",
                "14-12-2026 10:00:00", "24", "dd-MM-yyyy", "1212", false, false, false, "", "", "", "", false);
    }

    /**
     * Changes made to the row before this call appear in the item, as the first test relies on.
     * Gson maps fields by name, so fields the row lacks keep their defaults.
     */
    private SingleVehicleActivity open(String vehicleId) {
        JsonObject row = server.data().find("vehicles", "vehicleId", vehicleId);
        LiveTrackingItem item = new Gson().fromJson(row, LiveTrackingItem.class);
        Intent intent = new Intent(app, SingleVehicleActivity.class).putExtra("openTooltipModel", item);
        SingleVehicleActivity activity = Robolectric.buildActivity(SingleVehicleActivity.class, intent).setup().get();
        StandIn.settle();
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheVehiclesNumberLocationAndSpeedFromTheServer() {
        JsonObject row = server.data().find("vehicles", "vehicleId", "1");
        // The row is edited in place before open, so the item the activity receives carries these
        // values.
        row.addProperty("location", "India Gate, New Delhi");
        row.addProperty("speed", "55");
        row.remove("isImmobilize");  // as the status list opens it: no device options, no commands
        SingleVehicleActivity activity = open("1");

        assertEquals("KA01AB1234", text(activity, R.id.tv_vehicle_number));
        assertEquals("India Gate, New Delhi", text(activity, R.id.tv_location));
        assertEquals("55", text(activity, R.id.tv_speed));
        assertEquals("RUNNING", text(activity, R.id.tv_status));
        // Without isImmobilize the button is GONE, not just disabled.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_immobilize).getVisibility());
    }

    @Test
    public void settingsDialogRefusesAnOverSpeedAboveTheLimitAndSavesAValidOne() {
        SingleVehicleActivity activity = open("1");
        activity.findViewById(R.id.btn_vehicle_setting).performClick();
        EditText speed = activity.settingsDialog.findViewById(R.id.et_over_speed);

        // 250 is above the 200 limit, so save shows the toast, keeps the dialog open and saves
        // nothing.
        speed.setText("250");
        activity.settingsDialog.findViewById(R.id.btn_setting_save).performClick();
        assertEquals("Over speed must be smaller than 200", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.settingsDialog.isShowing());

        speed.setText("120");
        // Turning mobileSwitch off checks that save writes to both places: the local isShowMobile
        // preference and user 101's row on the server.
        activity.mobileSwitch.setChecked(false);
        activity.settingsDialog.findViewById(R.id.btn_setting_save).performClick();
        StandIn.settle();
        assertFalse(activity.settingsDialog.isShowing());
        assertEquals(120, AppPreferences.getInstance(app).getOverSpeed());
        assertFalse(AppPreferences.getInstance(app).isShowMobile());
        assertFalse(server.data().find("users", "userId", "101").get("showMobile").getAsBoolean());
    }

    @Test
    public void immobilizeCommandIsSentAndListedInTheHistory() {
        SingleVehicleActivity vehicle = open("1");
        // The tap only records an intent. Its IMEI extra is checked, and the intent is then built
        // into ImmobilizeActivity by hand.
        vehicle.findViewById(R.id.btn_immobilize).performClick();
        Intent next = shadowOf(vehicle).getNextStartedActivity();
        assertEquals("865000000000001", next.getStringExtra("imeiNo"));
        ImmobilizeActivity activity = Robolectric.buildActivity(ImmobilizeActivity.class, next).setup().get();
        StandIn.settle();
        assertEquals("Turn ON Immobilize", ((Button) activity.findViewById(R.id.btn_imb)).getText().toString());

        // After sending, the status line changes and the button is disabled, so it cannot be
        // tapped again on this screen.
        activity.findViewById(R.id.btn_imb).performClick();
        StandIn.settle();
        assertEquals("Status - Command sent to the device", text(activity, R.id.tv_imb_msg));
        assertFalse(activity.findViewById(R.id.btn_imb).isEnabled());

        activity.findViewById(R.id.img_imb_history).performClick();
        StandIn.settle();
        RecyclerView history = activity.findViewById(R.id.rv_history);
        // Exactly one history entry: the command just sent.
        assertEquals(1, history.getAdapter().getItemCount());
    }

    @Test
    public void theMarkerMovesAlongTheNewPointsToTheVehiclesNewPosition() {
        // Every use of the computation scheduler now goes to clock, so timers advance only when
        // the test advances them. The handler is set before open so the activity's timers are
        // created on it, and it is reset in finally so later tests get real schedulers even when
        // an assertion fails.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            SingleVehicleActivity activity = open("1");
            // triggerActions runs the actions due at time zero without moving the clock.
            clock.triggerActions();
            StandIn.settle();
            JsonObject row = server.data().find("vehicles", "vehicleId", "1");
            // The assertions imply the vehicle started at latitude 13.0358; the row now places it
            // 0.01 degrees north with a later insertedTime.
            row.addProperty("lat", 13.0458);
            row.addProperty("insertedTime", "D0 00:31:00");
            row.addProperty("location", "Yelahanka, Bengaluru");
            // Across 10 s, then 25 s, then 45 s: at 25 s the marker is part-way, strictly between
            // the old and new latitudes, with a polyline drawn; by 45 s it rests exactly on the
            // new point and shows the new location text.
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            StandIn.settle();

            clock.advanceTimeBy(15, TimeUnit.SECONDS);
            StandIn.settle();
            assertTrue(activity.vehicleLatLng.latitude > 13.0358 && activity.vehicleLatLng.latitude < 13.0458);
            assertFalse(activity.polyLines.isEmpty());
            clock.advanceTimeBy(20, TimeUnit.SECONDS);
            StandIn.settle();
            assertEquals(13.0458, activity.vehicleLatLng.latitude, 1e-9);
            assertEquals("Yelahanka, Bengaluru", text(activity, R.id.tv_location));
        } finally {
            RxJavaPlugins.reset();
        }
    }
}

/*
 * Robolectric tests for adding a GPS device through AddDeviceActivity against the StandIn stub,
 * plus static helpers that other tests in this package reuse. login starts the stub and saves an
 * admin's details. await polls a condition while advancing the main looper. devices reads the
 * stored device list straight through ApiClient. Each cascading spinner in the form loads its
 * entries only after the previous choice, so fillForm waits between selections before the save is
 * tried.
 */
package com.taltator.flitrack.vts.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.app.core.network.ApiClient;
import com.google.gson.JsonObject;
import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.remote.DashboardResponse;
import com.taltator.indiabesttrack.vts.R;

import app.SpinnerSelectionShadow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.server.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SpinnerSelectionShadow.class)
public class AddDeviceActivityTest {

    private AddDeviceActivity activity;

    /** Logs user 101 (an admin of reseller 1) in against the stand-in. */
    static void login() {
        StandIn.start();
        new AppPreferences(RuntimeEnvironment.getApplication()).saveLoginDetails("101", 1, "demo", "ADMIN", "1",
                "demo@123", "+05:30", "", "24", "dd-MM-yyyy", "", false, false, false, "", "", "", "", false);
    }

    static void await(BooleanSupplier done) {
        // Each of at most 1000 rounds advances the main looper by 20 ms of virtual time and sleeps
        // 10 ms of real time so background requests can finish. The worst case is about 10 s of
        // real time, after which the final assert fails with "timed out".
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static List<JsonObject> devices() throws Exception {
        // Queries the stub directly for user 101 rather than reading the screen, so assertions see
        // what was actually stored. A null body would fail here with a NullPointerException.
        DashboardResponse reply = ApiClient.create("http://server.invalid/")
                .getGpsDeviceData("getGpsDeviceData", "101", null, null, null, 0, null).execute().body();
        return reply.data;
    }

    @Before
    public void setUp() {
        login();
        activity = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
        // Waits for more than one reseller entry because fillForm selects index 1.
        await(() -> activity.spReseller.getAdapter().getCount() > 1);
    }

    /** Reseller, company, branch, vehicle, vehicle model, SIM and device model; the IMEI is the caller's. */
    private void fillForm(String imei) {
        activity.spReseller.setSelection(1);
        // Company index 2 and the later branch index 2 each need at least three entries, and the
        // device-model list must be loaded before the item click below.
        await(() -> activity.spCompany.getAdapter().getCount() > 2 && activity.actDeviceModel.getAdapter().getCount() > 0);
        activity.spCompany.setSelection(2);
        await(() -> activity.spBranch.getAdapter().getCount() > 2);
        activity.spBranch.setSelection(2);
        activity.edVehicleNumber.setText("KA05XY9999");
        activity.spVehicleModel.setSelection(1);
        activity.edSimNumber.setText("9000000001");
        activity.edImei.setText(imei);
        // Calls the activity's item-click handler directly with position 0. The form is ready only
        // once the two ports this leads to are loaded.
        activity.onItemClick(null, null, 0, 0);
        await(() -> activity.portItems.size() == 2);
    }

    @Test
    public void addingADeviceWithTheRequiredFieldsListsIt() throws Exception {
        fillForm("111122223333444");
        activity.findViewById(R.id.btn_save).performClick();
        await(activity::isFinishing);

        // The stub starts with two devices (the other test asserts that count), so the new one
        // sits at index 2.
        JsonObject added = devices().get(2);
        assertEquals("KA05XY9999", added.get("VEHICLENUMBER").getAsString());
        assertEquals("111122223333444", added.get("IMEINUMBER").getAsString());
        assertEquals("Head Office", added.get("LOCATION").getAsString());
        assertEquals("TK103", added.get("DEVICEMODEL").getAsString());
    }

    @Test
    public void aMissingImeiShowsItsMessageAndSavesNothing() throws Exception {
        fillForm("");
        activity.findViewById(R.id.btn_save).performClick();
        // A single idle runs the posted UI work, and the device count staying at 2 shows nothing
        // reached the stub.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.enter_imei_number), activity.edImei.getError().toString());
        assertFalse(activity.isFinishing());
        assertEquals(2, devices().size());
    }
}

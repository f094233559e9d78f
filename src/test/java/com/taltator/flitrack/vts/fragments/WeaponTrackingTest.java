/*
 * Drives the WeaponTracking fragment under Robolectric. setUp starts StandIn, clears and refills
 * the preferences singleton with a login, and attaches the fragment to a BaseActivity whose
 * toolbar is the action bar. select mimics a marker tap by setting the fragment's fields and
 * cycling pause and resume, which reruns its refresh. The tests then read the tooltip views, the
 * bottom-sheet state, toasts and started intents.
 */
package com.taltator.flitrack.vts.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.main.DriverActivity;
import com.taltator.flitrack.vts.remote.DashboardResponse;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import stub.server.StandIn;

/** J14: a selected unit's tooltip from the server, and its soldier (driver) screen. */
@RunWith(RobolectricTestRunner.class)
public class WeaponTrackingTest {

    private BaseActivity host;
    private WeaponTracking fragment;

    @Before
    public void setUp() {
        // Started before the activity is built, because setup() below already runs the host
        // through its lifecycle.
        StandIn.start();
        AppPreferences preferences = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        // AppPreferences is a singleton shared across tests, so it is cleared first and no earlier
        // login leaks into this one.
        preferences.clearAll();
        preferences.saveLoginDetails("101", 1, "demo", "ADMIN", "1", "demo@123", "+05:30",
                "14-12-2026 10:00:00", "24", "dd-MM-yyyy", "1212", false, false, false, "", "", "", "", false);
        // setup() takes the activity through create, start and resume before the fragment is
        // added.
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The container needs a generated id because the fragment transaction adds by view id.
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        Toolbar toolbar = new Toolbar(host);
        container.addView(toolbar);
        host.setContentView(container);
        // Making the toolbar the support action bar is what lets the test later read the unit's
        // title through getSupportActionBar().
        host.setSupportActionBar(toolbar);
        fragment = new WeaponTracking();
        // commitNow attaches the fragment synchronously, so getView() is already non-null when a
        // test begins.
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
    }

    /** What tapping the unit's marker selects; the refresh then asks the server for its tooltip. */
    private void select(int vehicleId) throws InterruptedException {
        // Written straight into the fragment's fields, as a marker tap would set them.
        fragment.vehicleId = vehicleId;
        fragment.vehicleSelected = true;
        // Pausing then resuming reruns the fragment's refresh, which now sees vehicleSelected set.
        fragment.onPause();
        fragment.onResume();
        // Real time passes here rather than looper time. Only afterwards is StandIn settled,
        // before any assertion reads the views.
        Thread.sleep(200);
        StandIn.settle();
    }

    /**
     * Assumes the id names a TextView inside the fragment's view; any other view type throws
     * ClassCastException.
     */
    private String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void aSelectedUnitShowsItsTooltip() throws Exception {
        select(1);
        assertEquals("Hebbal, Bengaluru", text(R.id.tv_location));
        // Distance is expected without a unit, while speed carries a km/h suffix.
        assertEquals("58.4", text(R.id.tv_distance));
        assertEquals("42km/h", text(R.id.tv_speed));
        assertEquals("KA01AB1234", host.getSupportActionBar().getTitle());
    }

    @Test
    public void anEmptyTooltipReplyLeavesTheSheetClosed() throws Exception {
        select(1);
        // The sheet is collapsed and the looper idled for a second so its state is settled before
        // the reply arrives.
        fragment.setSheetExpanded(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DashboardResponse empty = new DashboardResponse();
        empty.status = "SUCCESS";
        empty.data = new ArrayList<>();
        // The callback is called directly with a SUCCESS reply whose data list is empty, bypassing
        // any request. The sheet must stay collapsed.
        new WeaponTrackingTooltipCallback(fragment).onSuccess(empty);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(fragment.viewToolTip).getState());
    }

    @Test
    public void theSoldierButtonOpensTheDriverOrSaysThereIsNoNumber() throws Exception {
        // Unit 2 has no soldier number: clicking gives a toast, and getNextStartedActivity returns
        // null.
        select(2);
        fragment.getView().findViewById(R.id.fabSoldier).performClick();
        assertEquals("Soldier mobile number is not available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        // Reselecting unit 1 in the same test shows that the button's outcome follows the current
        // selection.
        select(1);
        fragment.getView().findViewById(R.id.fabSoldier).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(DriverActivity.class.getName(), started.getComponent().getClassName());
        // Built from the captured intent so the extras reach DriverActivity just as they would on
        // a real start.
        DriverActivity driver = Robolectric.buildActivity(DriverActivity.class, started).setup().get();
        assertEquals("Ravi Kumar", ((TextView) driver.findViewById(R.id.tv_driver_name)).getText().toString());
        assertEquals("9876500001", ((TextView) driver.findViewById(R.id.tv_driver_number)).getText().toString());
        driver.findViewById(R.id.img_call).performClick();
        // The call icon starts an intent whose data is a tel: URI built from the driver's number.
        assertEquals("tel:9876500001", shadowOf(driver).getNextStartedActivity().getData().toString());
    }
}

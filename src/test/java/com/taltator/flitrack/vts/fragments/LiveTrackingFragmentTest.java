/*
 * Adds LiveTrackingFragment to a bare BaseActivity after saving a demo login, then checks the
 * vehicles it loads, the group filter, a refresh tick and the opening of one vehicle. RxJava's
 * computation scheduler is swapped for a TestScheduler, so time on that scheduler moves only when
 * the test advances the clock. tearDown resets the plugins so that other tests get the real
 * schedulers back. Vehicle numbers are read from the fragment's vehicleItems list.
 */
package com.taltator.flitrack.vts.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltator.flitrack.vts.adapters.LiveTrackingVehicleListAdapter;
import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.main.SingleVehicleActivity;
import com.taltator.flitrack.vts.models.LiveTrackingItem;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.flitrack.vts.widgets.map.VehicleInfoItem;
import com.taltator.indiabesttrack.vts.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import stub.server.StandIn;
import stub.server.TrackingServer;

/** J9: the live map shows the user's vehicles, filters them, refreshes them and opens one. */
@RunWith(RobolectricTestRunner.class)
public class LiveTrackingFragmentTest {

    private TrackingServer server;
    private final TestScheduler clock = new TestScheduler();
    private BaseActivity host;
    private LiveTrackingFragment fragment;

    @Before
    public void setUp() {
        server = StandIn.start();
        // The handler must be set before the fragment is created, so that any interval it
        // schedules on the computation scheduler runs on this clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        AppPreferences preferences = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        preferences.clearAll();
        preferences.saveLoginDetails("101", 1, "demo", "ADMIN", "1", "demo@123", "+05:30",
                "14-12-2026 10:00:00", "24", "dd-MM-yyyy", "1212", false, false, false, "", "", "", "", false);
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        fragment = new LiveTrackingFragment();
        // commitNow attaches the fragment at once, so its views exist before StandIn.settle() runs
        // and before the tests look them up.
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        StandIn.settle();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Joins the vehicle numbers in list order with single spaces; trim drops the trailing space,
     * and an empty list gives an empty string.
     */
    private static String numbers(LiveTrackingFragment fragment) {
        StringBuilder text = new StringBuilder();
        for (VehicleInfoItem item : fragment.vehicleItems) text.append(item.getVehicleNumber()).append(' ');
        return text.toString().trim();
    }

    @Test
    public void showsTheUsersVehiclesOnTheMapAndInTheList() {
        assertEquals("KA01AB1234 KA02CD5678 MH12EF9012", numbers(fragment));
        assertEquals(3, LiveTrackingFragment.getVehicleAdapter(fragment).getItemCount());
    }

    @Test
    public void filteringByAGroupShowsOnlyItsVehicles() {
        fragment.findView(R.id.img_live_filter).performClick();
        StandIn.settle();
        assertEquals(View.VISIBLE, fragment.findView(R.id.filterPanel).getVisibility());
        fragment.findView(R.id.btnGroup).performClick();
        StandIn.settle();
        ListView groups = (ListView) fragment.findView(R.id.lvGroup);
        // Position 2 of the group list is Cars, and performItemClick with a null view selects it
        // by position alone.
        assertEquals("Cars", groups.getItemAtPosition(2));
        groups.performItemClick(null, 2, 2);
        fragment.findView(R.id.btnDone).performClick();
        StandIn.settle();

        assertEquals("KA02CD5678", numbers(fragment));
        // Pressing Done both applies the filter and closes the panel.
        assertEquals(View.GONE, fragment.findView(R.id.filterPanel).getVisibility());
    }

    @Test
    public void aRefreshTickPicksUpAMovedVehicle() {
        // Vehicle 1's latitude is changed in the server data before the tick, so the next refresh
        // must bring back the new value.
        server.data().find("vehicles", "vehicleId", "1").addProperty("lat", 13.1);
        // Advancing the clock by exactly the saved refresh interval must trigger one refresh.
        clock.advanceTimeBy(AppPreferences.getInstance(host).getRefreshInterval(), TimeUnit.MILLISECONDS);
        StandIn.settle();

        LiveTrackingItem moved = LiveTrackingFragment.findItem(fragment, 1);
        assertEquals(13.1, moved.getLat(), 1e-9);
        // The new latitude must reach both the loaded item and the first entry of vehicleItems.
        assertEquals(13.1, fragment.vehicleItems.get(0).getPosition().latitude, 1e-9);
        assertEquals(0f, moved.getAngle(), 1f);
    }

    @Test
    public void tappingAVehicleInTheListOpensItsView() {
        fragment.findView(R.id.img_live_vehicle_list).performClick();
        assertTrue(LiveTrackingFragment.getVehicleListDialog(fragment).isShowing());
        LiveTrackingVehicleListAdapter adapter = LiveTrackingFragment.getVehicleAdapter(fragment);
        RecyclerView list = LiveTrackingFragment.getVehicleListDialog(fragment).findViewById(R.id.rv_vehicle_list);
        // A row holder is created and bound at position 1 directly, without waiting for a layout
        // pass, so there is a view to click; position 1 must be the vehicle with id 2.
        LiveTrackingVehicleListAdapter.VehicleHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 1);
        row.itemView.performClick();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SingleVehicleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, ((LiveTrackingItem) started.getSerializableExtra("openTooltipModel")).getVehicleId());
        // Opening a vehicle also dismisses the list dialog.
        assertTrue(!LiveTrackingFragment.getVehicleListDialog(fragment).isShowing());
    }
}

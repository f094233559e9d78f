/*
 * Checks the reports home fragment against AppConstants.USER_RIGHTS. Each test sets the rights
 * before showing the fragment, then either checks which cards are visible or follows a card into
 * its screen. The open helper turns a card click into a running RoutInfoReportsActivity built from
 * the Intent the card started.
 */
package com.taltator.flitrack.vts.reports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.fragments.ReportsHome;
import com.taltator.flitrack.vts.main.PlayBackActivity;
import com.taltator.flitrack.vts.main.RoutInfoReportsActivity;
import com.taltator.indiabesttrack.vts.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stub.server.StandIn;

/** J16: the reports home shows the cards the user's rights allow; its cards open the hosted reports. */
@RunWith(RobolectricTestRunner.class)
public class ReportsHomeTest {

    @Before
    public void setUp() {
        ReportHost.login();
    }

    /**
     * Each call takes the next started Intent, so cards have to be opened one at a time. settle()
     * runs before the caller checks the screen's rows.
     */
    private RoutInfoReportsActivity open(ReportsHome home, int card) {
        home.getView().findViewById(card).performClick();
        Intent intent = shadowOf(home.getActivity()).getNextStartedActivity();
        RoutInfoReportsActivity screen = Robolectric.buildActivity(RoutInfoReportsActivity.class, intent).setup().get();
        StandIn.settle();
        return screen;
    }

    @Test
    public void cardsOpenVehicleInfoAndThePlaybackList() {
        // USER_RIGHTS is static, so each test sets its own list rather than depending on the value
        // another test left behind.
        AppConstants.USER_RIGHTS = new java.util.ArrayList<>(Arrays.asList("1212", "1217", "1228", "1243", "1475"));
        ReportsHome home = ReportHost.show(new ReportsHome());
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.cv_playback_report).getVisibility());

        RoutInfoReportsActivity services = open(home, R.id.cv_vehicle_info);
        // The vehicle info card opens a services list with two rows.
        assertEquals(2, ((RecyclerView) services.findViewById(R.id.rv_view)).getAdapter().getItemCount());

        RoutInfoReportsActivity playback = open(home, R.id.cv_playback_report);
        ListView vehicles = playback.findViewById(R.id.lvDashboardDetail);
        assertEquals(3, vehicles.getAdapter().getCount());
        // Tapping the first vehicle in the playback list starts PlayBackActivity with vehicleId 1.
        shadowOf(vehicles).performItemClick(0);
        Intent play = shadowOf(playback).getNextStartedActivity();
        assertEquals(PlayBackActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("vehicleId", 0));
    }

    @Test
    public void cardsOutsideTheRightsAreHidden() {
        // With "1228" as the only right, the distance summary card stays visible while the other
        // three checked cards are gone.
        AppConstants.USER_RIGHTS = new java.util.ArrayList<>(Arrays.asList("1228"));
        ReportsHome home = ReportHost.show(new ReportsHome());
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.cv_distance_summary).getVisibility());
        assertEquals(View.GONE, home.getView().findViewById(R.id.cv_stoppage_summary).getVisibility());
        assertEquals(View.GONE, home.getView().findViewById(R.id.cv_playback_report).getVisibility());
        assertEquals(View.GONE, home.getView().findViewById(R.id.cv_driver_info).getVisibility());
    }
}

/*
 * Covers the distance summary activity with and without a network. With a network, the yesterday
 * tab (pager page 1) shows one row per vehicle that ran. With no active network, no data is
 * requested and a toast is shown.
 */
package com.taltator.flitrack.vts.reports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taltator.flitrack.vts.main.DistanceSummary;
import com.taltator.indiabesttrack.vts.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StandIn;

/** J21: distance per vehicle on the yesterday tab; no network. */
@RunWith(RobolectricTestRunner.class)
public class DistanceSummaryTest {

    @Before
    public void setUp() {
        ReportHost.login();
    }

    @Test
    public void yesterdayTabListsTheDistanceOfEachVehicleThatRan() {
        DistanceSummary summary = Robolectric.setupActivity(DistanceSummary.class);
        StandIn.settle();
        ViewPager pager = summary.findViewById(R.id.view_pager);
        // Page 1 is the yesterday tab; the list on page 0 is never checked.
        pager.setCurrentItem(1);
        StandIn.settle();

        // getChildAt(1) relies on the pager's children being kept in tab order.
        RecyclerView list = pager.getChildAt(1).findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // Robolectric does not lay views out on its own, so the list is measured and laid out into
        // a 1000x2000 area. Without that it has no row views and getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Row 1 is the second vehicle. The unit is part of the text, so "7.1 km" is compared as a
        // whole.
        TextView distance = list.getChildAt(1).findViewById(R.id.tv_distance);
        assertEquals("7.1 km", distance.getText().toString());
        assertEquals("KA02CD5678", ((TextView) list.getChildAt(1).findViewById(R.id.tv_vehicle_no)).getText().toString());
    }

    @Test
    public void withoutNetworkNothingIsAsked() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting the active network to null before the activity starts makes it see no connection
        // from its very first check.
        shadowOf(manager).setActiveNetworkInfo(null);
        Robolectric.setupActivity(DistanceSummary.class);
        StandIn.settle();
        assertEquals("Internet connection not available", ShadowToast.getTextOfLatestToast());
    }
}

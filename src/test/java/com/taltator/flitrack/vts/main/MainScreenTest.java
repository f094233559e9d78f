/*
 * Exercises the main screen end to end through the Screens helper. Each test starts from
 * Screens.loggedIn(), opens drawer items, taps views by their id names, and checks list counts,
 * texts, toasts and started screens. Some tests edit the records behind StandIn between steps, so
 * that the next load or session check sees changed data. prefs() reads the same AppPreferences
 * singleton the app writes to.
 */
package com.taltator.flitrack.vts.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.models.DashboardDetailItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StandIn;

/** J4 main screen, J5 logout, J7 dashboard, J8 vehicle status list. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static AppPreferences prefs() {
        return AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theDashboardCountsVehiclesAndAStateListsThem() {
        Screens screens = Screens.loggedIn().drawer("Dashboard");
        // Each counter shows the count, a newline, then its label. The expected 3 total, 1 running
        // and 0 inactive come from the vehicles StandIn holds.
        assertEquals("3\nTotal", ((TextView) screens.view("txtTotal")).getText().toString());
        assertEquals("1\nRunning", ((TextView) screens.view("txtRunning")).getText().toString());
        assertEquals("0\nInactive", ((TextView) screens.view("txtInactive")).getText().toString());

        // Tapping a counter opens the detail list filtered to that state, so Running yields
        // exactly one row.
        screens.tap("txtRunning");
        ListView list = (ListView) screens.view("lvDashboardDetail");
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(screens.shows("KA01AB1234"));

        screens.back().tap("txtTotal");
        list = (ListView) screens.view("lvDashboardDetail");
        assertEquals(3, list.getAdapter().getCount());
        // Typing Pune into edSearch narrows the three rows to one, and the same adapter reports
        // the new count.
        screens.type("edSearch", "Pune");
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(screens.shows("MH12EF9012"));
    }

    @Test
    public void eachListedVehicleKeepsItsOwnPositionAndOpensOnTheMap() {
        Screens screens = Screens.loggedIn().drawer("Dashboard");
        // These edits are made after the dashboard opens but before txtTotal is tapped, so only
        // the list built by that tap reflects them.
        com.google.gson.JsonArray states = StandIn.start().data().list("vehicleStates");
        states.get(0).getAsJsonObject().addProperty("IMEINO", "356307042441013");
        // The third vehicle loses both coordinates. Its item must then read "0.0" for each, rather
        // than null or a neighbour's position.
        states.get(2).getAsJsonObject().remove("LAT");
        states.get(2).getAsJsonObject().remove("LON");
        screens.tap("txtTotal");
        ListView list = (ListView) screens.view("lvDashboardDetail");
        DashboardDetailItem first = (DashboardDetailItem) list.getAdapter().getItem(0);
        // The first row must carry its own LON from the source record, even though its IMEINO was
        // changed.
        assertEquals(states.get(0).getAsJsonObject().get("LON").getAsString(), first.getLon());
        DashboardDetailItem third = (DashboardDetailItem) list.getAdapter().getItem(2);
        assertEquals("0.0", third.getLat());
        assertEquals("0.0", third.getLon());
        // Clicks row 0 with a null view and expects SingleVehicleActivity to be started.
        list.performItemClick(null, 0, 0);
        assertEquals("SingleVehicleActivity", screens.startedScreen());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndBackAsksTwice() {
        Screens screens = Screens.loggedIn();
        // Settings starts a separate activity, whereas Vehicle Status shows lvDashboardDetail in
        // place.
        screens.drawer("Settings");
        assertEquals("SettingActivity", screens.startedScreen());
        screens.drawer("Vehicle Status");
        assertTrue(screens.view("lvDashboardDetail").isShown());

        screens.drawer("Support");
        assertEquals("SupportNormalUserActivity", screens.startedScreen());

        // A single back press only shows the toast; the activity is not finishing, so a second
        // press is needed to exit.
        screens.back();
        assertEquals("Press back again to exit", Screens.toast());
        assertFalse(screens.current.isFinishing());
    }

    @Test
    public void logoutFromTheDrawerGoesBackToLogin() {
        Screens screens = Screens.loggedIn();
        screens.tap("txtLogout");
        // The positive button confirms the logout dialog.
        screens.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("LoginActivity", screens.startedScreen());
        // Logout clears the logged-in flag but keeps activation, so the next start goes to login
        // rather than activation.
        assertFalse(prefs().isLoggedIn());
        assertTrue(prefs().isActivated());
    }

    @Test
    public void aSessionTheServerNoLongerAcceptsEndsAtTheNextCheck() {
        Screens screens = Screens.loggedIn();
        // Changing demo's password in StandIn makes the stored credentials fail. pauseAndResume
        // then triggers the check, which shows the toast and returns to LoginActivity.
        StandIn.start().data().find("users", "userName", "demo").addProperty("password", "changed");
        screens.pauseAndResume();
        assertEquals("Invalid user name or password", Screens.toast());
        assertEquals("LoginActivity", screens.startedScreen());
    }

    @Test
    public void nearbyVehiclesListsTheVehiclesNearTheTrackedOneAndThePlaces() {
        Screens screens = Screens.loggedIn().drawer("Nearby Vehicles");
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) screens.view("rvNearby");
        // At first only one vehicle is listed. btnPoi adds places to the same adapter, which
        // raises the count to two and shows Central depot.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(screens.shows("KA02CD5678"));
        screens.tap("btnPoi");
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(screens.shows("Central depot"));
    }

    @Test
    public void supportWithoutAContactOpensTheServersSupportPage() {
        Screens screens = Screens.loggedIn();
        // Re-saves the login with empty strings in two positions and "1310" in place of "1212".
        // Support then leads to SupportContactActivity instead of its usual screen.
        prefs().saveLoginDetails("101", 1, "demo", "ADMIN", "1", "demo@123", "", "", "24", "dd-MM-yyyy",
                "1310", false, false, false, "", "", "", "", false);
        screens.drawer("Support").follow("SupportContactActivity");
        android.webkit.WebView page = (android.webkit.WebView) screens.view("webview_support");
        // The page loaded is the base URL from preferences with "support" appended.
        assertEquals(prefs().getBaseUrl() + "support", org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl());
    }
}

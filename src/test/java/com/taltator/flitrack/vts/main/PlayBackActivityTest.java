/*
 * Tests open PlayBackActivity with an intent that carries a vehicle id and a start and end time in
 * epoch milliseconds. StandIn answers the activity's requests, and the tests then check the loaded
 * path, the stop markers, the clock and distance labels, the toasts and the settings dialog. setUp
 * runs before each test, so every test starts with a fresh StandIn and the same single saved
 * login. The geofence test reaches the same screen another way: it taps a trip row's icon in a
 * report fragment hosted by ReportHost and opens the intent that tap recorded. The tests read the
 * activity's package-visible fields (playPathList, stopMap, marker, settingsDialog) directly.
 */
package com.taltator.flitrack.vts.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.masterreport.ReportHost;
import com.taltator.indiabesttrack.vts.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.tripfilter.GeofenceTripSummaryFragment;
import stub.server.StandIn;

/** J11: a vehicle's stored track played for a date range, and the playback settings. */
@RunWith(RobolectricTestRunner.class)
public class PlayBackActivityTest {

    /** The stand-in's data has today's track of KA01AB1234 at 00:00 .. 00:10. */
    private static final String TODAY = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());

    /**
     * Assigned in setUp and used both for AppPreferences and as the context of the intents built
     * in open.
     */
    private Application app;

    @Before
    public void setUp() {
        // StandIn starts before any preferences are touched, and clearAll drops whatever an
        // earlier test saved, so every value read back later comes only from the login saved next
        // or from the test itself.
        StandIn.start();
        app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance(app).clearAll();
        AppPreferences.getInstance(app).saveLoginDetails("101", 1, "demo", "ADMIN", "1", "demo@123", "+05:30",
                "14-12-2026 10:00:00", "24", "dd-MM-yyyy", "1212", false, false, false, "", "", "", "", false);
    }

    /**
     * Both times are parsed with minute precision in the JVM's default timezone, so a string such
     * as TODAY + " 00:09" becomes a millisecond extra. A malformed string makes parse throw
     * ParseException, which is why callers declare throws Exception. setup() drives the activity
     * to resumed, and settle lets StandIn's replies arrive before the activity is returned.
     */
    private PlayBackActivity open(String from, String to) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH);
        Intent intent = new Intent(app, PlayBackActivity.class)
                .putExtra("vehicletype", "CAR")
                .putExtra("vehicleId", 1)
                .putExtra(AppConstants.EXTRA_START_MILLIS, format.parse(from).getTime())
                .putExtra(AppConstants.EXTRA_END_MILLIS, format.parse(to).getTime());
        PlayBackActivity activity = Robolectric.buildActivity(PlayBackActivity.class, intent).setup().get();
        StandIn.settle();
        return activity;
    }

    /**
     * Reads a view's current text by id; an id that is not a TextView fails with
     * ClassCastException.
     */
    private static String text(PlayBackActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void playsTheStoredTrackFromTheFirstPointToTheLastAndEnds() throws Exception {
        // A one-hour window covers the whole ten-minute track, so all six points load: one every
        // two minutes, 00:00, 00:02 and so on up to 00:10, as the watcher below confirms.
        PlayBackActivity activity = open(TODAY + " 00:00", TODAY + " 01:00");
        assertEquals("KA01AB1234", activity.getSupportActionBar().getTitle());
        assertEquals(6, activity.playPathList.size());
        assertEquals(1, activity.stopMap.size());
        // the camera animations keep the clock running while it plays: it has played once by now
        assertEquals(TODAY + " 00:10:00", text(activity, R.id.tv_date_time));
        assertEquals("2.1 km", text(activity, R.id.tv_km));
        // After the automatic first run ends, the finished toast shows, play is unchecked, the
        // tooltip panel is invisible and the marker field is null.
        assertEquals("Playback finished", ShadowToast.getTextOfLatestToast());
        CheckBox play = activity.findViewById(R.id.tg_play);
        assertFalse(play.isChecked());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.panel_top_tool_tip).getVisibility());
        assertNull(activity.marker);

        // The watcher records every clock value in order, so the second run can be checked step by
        // step rather than only by its final text.
        List<String> shown = new ArrayList<>();
        ((TextView) activity.findViewById(R.id.tv_date_time)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { shown.add(s.toString()); }
        });
        // Clicking the unchecked box starts a new run. Seven simulated seconds of main-looper time
        // are enough for all six steps to fire, and the clock moves two minutes per point.
        play.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(Arrays.asList(TODAY + " 00:00:00", TODAY + " 00:02:00", TODAY + " 00:04:00",
                TODAY + " 00:06:00", TODAY + " 00:08:00", TODAY + " 00:10:00"), shown);
        // After the last point the box unchecks itself again, the same end state as the first run.
        assertFalse(play.isChecked());
    }

    @Test
    public void aGeofenceTripsPlaybackIconPlaysTheTripsTrack() {
        // login() restarts StandIn and saves user 101 again, replacing what setUp saved, before
        // the fragment is shown.
        ReportHost.login();
        GeofenceTripSummaryFragment fragment = new GeofenceTripSummaryFragment();
        View root = ReportHost.show(fragment).getWindow().getDecorView();
        // The filter start is set to yesterday at midnight through the static accessor, so the
        // query covers yesterday's trips in StandIn's data.
        GeofenceTripSummaryFragment.getFromCalendar(fragment).setTime(ReportHost.yesterday(0, 0).getTime());
        ListView vehicles = root.findViewById(R.id.lvVehicle);
        // The first vehicle row is clicked so that the filter is applied to that vehicle.
        vehicles.performItemClick(vehicles.getChildAt(0), 0, 0);
        root.findViewById(R.id.btnFilterApply).performClick();
        StandIn.settle();
        // Child 14 of the first trip row holds the playback icon. Tapping it only records the next
        // intent on the fragment's host, and that intent is then built into a real activity.
        RecyclerView trips = root.findViewById(R.id.recyclerView);
        ((ViewGroup) trips.getChildAt(0)).getChildAt(14).findViewById(android.R.id.icon).performClick();

        PlayBackActivity activity = ReportHost.open(PlayBackActivity.class, ReportHost.next(fragment.requireActivity()));
        // The trip's track has 5 points, and the clock label starts at the trip's first point,
        // yesterday at 09:10:00, formatted with seconds to match the label.
        assertEquals(5, activity.playPathList.size());
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
        assertEquals(format.format(ReportHost.yesterday(9, 10).getTime()), text(activity, R.id.tv_date_time));
    }

    @Test
    public void aRangeWithFewerThanTwoPointsHasNoPlayback() throws Exception {
        // Starting at 00:09 leaves only the 00:10 point inside the range. With a single point no
        // path can be played, so the no-data toast shows and play stays unchecked.
        PlayBackActivity activity = open(TODAY + " 00:09", TODAY + " 01:00");

        assertEquals("Playback data is not available", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) activity.findViewById(R.id.tg_play)).isChecked());
    }

    @Test
    public void settingsDialogShowsTheSavedValuesAndRefusesALongStoppage() throws Exception {
        // Both values are saved before open, so the dialog's fields must be filled from
        // AppPreferences and not from defaults.
        AppPreferences.getInstance(app).setStoppagePointDuration(10);
        AppPreferences.getInstance(app).setOverSpeed(70);
        PlayBackActivity activity = open(TODAY + " 00:00", TODAY + " 01:00");
        activity.findViewById(R.id.img_playback_setting).performClick();
        EditText stoppage = activity.settingsDialog.findViewById(R.id.et_stoppage_duration);
        EditText speed = activity.settingsDialog.findViewById(R.id.et_over_speed);
        assertEquals("10", stoppage.getText().toString());
        assertEquals("70", speed.getText().toString());

        // 301 is one above the 300-minute limit, so submit shows the toast, keeps the dialog open
        // and leaves the saved duration at 10.
        stoppage.setText("301");
        activity.settingsDialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("Stoppage time must be at most 300 minutes", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.settingsDialog.isShowing());
        assertEquals(10, AppPreferences.getInstance(app).getStoppagePointDuration());

        // Values within the limits are saved and the dialog closes; settle lets work started by
        // the submit finish before the dialog and the preferences are checked.
        stoppage.setText("20");
        speed.setText("90");
        activity.settingsDialog.findViewById(R.id.btn_submit).performClick();
        StandIn.settle();
        assertFalse(activity.settingsDialog.isShowing());
        assertEquals(20, AppPreferences.getInstance(app).getStoppagePointDuration());
        assertEquals(90, AppPreferences.getInstance(app).getOverSpeed());
    }
}

/*
 * Static helpers let report tests run a fragment outside the app's own navigation. login resets
 * preferences to user 101 on a fresh StandIn, and show attaches the fragment to a bare
 * BaseActivity. next takes the intent a screen recorded, and open builds that screen from it.
 * Every helper that creates screens settles StandIn before returning.
 */
package com.taltator.flitrack.vts.masterreport;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.widgets.BaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import stub.server.StandIn;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the stand-in with user 101 logged in, a report fragment in a host, the next screen it starts. */
public final class ReportHost {

    private ReportHost() {
    }

    public static void login() {
        StandIn.start();
        AppPreferences preferences = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        preferences.clearAll();
        preferences.saveLoginDetails("101", 1, "demo", "ADMIN", "1", "demo@123", "+05:30", "14-12-2026 10:00:00",
                "HH:mm:ss", "dd-MM-yyyy", "1212", true, true, true, "", "", "", "", false);
    }

    public static BaseActivity show(Fragment fragment) {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view exists as soon as show
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        StandIn.settle();
        return host;
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        StandIn.settle();
        return activity;
    }

    public static Intent next(Activity from) {
        // Removes the recorded intent; a second call returns the next one started, or null.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Yesterday at the given time (the stand-in's data is relative to today). */
    public static Calendar yesterday(int hour, int minute) {
        // Seconds and milliseconds are zeroed so the result compares equal to dates a screen
        // builds from the same hour and minute.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}

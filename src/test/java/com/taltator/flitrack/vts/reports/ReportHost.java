/*
 * A bare activity that hosts one report fragment in a frame under a toolbar, plus the static
 * helpers the report tests use. Tests call login first, then show to attach a fragment, then pick
 * to set a date in the slide date picker. A test follows each step that may load data with
 * StandIn.settle() before it checks anything.
 */
package com.taltator.flitrack.vts.reports;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.slideDatePicker.SlideDatePicker;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import stub.server.StandIn;

import static org.robolectric.Shadows.shadowOf;

/** Test host for a report fragment (as MainActivity hosts it: a toolbar as action bar, a frame), logged in as demo. */
public class ReportHost extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that the AppCompat Toolbar built afterwards
        // gets it; an AppCompat support action bar needs an AppCompat theme.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        // The frame takes the id that show places each fragment into.
        frame.setId(R.id.frame_rout_info);
        Toolbar toolbar = new Toolbar(this);
        frame.addView(toolbar);
        setContentView(frame);
        // Installing the toolbar as the support action bar means fragments and activities can set
        // titles and menu items on it.
        setSupportActionBar(toolbar);
    }

    public static void login() {
        StandIn.start();
        // Stores a demo login in AppPreferences. The comma-separated codes are the same five that
        // ReportsHomeTest puts into AppConstants.USER_RIGHTS.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).saveLoginDetails("101", 1, "demo", "ADMIN", "1",
                "demo@123", "+05:30", "14-12-2026 10:00:00", "HH:mm", "dd-MM-yyyy", "1212,1217,1228,1243,1475", true,
                false, false, "Support", "", "", "", false);
    }

    public static <F extends Fragment> F show(F fragment) {
        // Each call builds a fresh host, so two calls to show give two unrelated activities.
        ReportHost host = Robolectric.setupActivity(ReportHost.class);
        // commitNow attaches the fragment synchronously, so its view exists by the time show
        // returns.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.frame_rout_info, fragment).commitNow();
        StandIn.settle();
        return fragment;
    }

    /** Taps the date button, sets the open picker to daysAgo at hour:minute and confirms. */
    public static void pick(FragmentActivity activity, View dateButton, int daysAgo, int hour, int minute) {
        dateButton.performClick();
        // Idling the main looper lets the picker dialog fragment be added before it is looked up
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        SlideDatePicker.PickerDialog picker = (SlideDatePicker.PickerDialog)
                activity.getSupportFragmentManager().findFragmentByTag(SlideDatePicker.TAG);
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        Calendar day = Calendar.getInstance();
        // Calendar arithmetic rolls over months and years, so daysAgo 1 on the 1st of a month
        // gives the last day of the month before.
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        // The DatePicker is found by walking the decor view, then its parent layout is read by
        // index: child 1 is the date picker and child 2 is the time picker. Any change in that
        // order breaks these casts.
        ViewGroup layout = (ViewGroup) find(dialog.getWindow().getDecorView(), DatePicker.class).getParent();
        ((DatePicker) layout.getChildAt(1)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) layout.getChildAt(2)).setHour(hour);
        ((TimePicker) layout.getChildAt(2)).setMinute(minute);
        // The positive button confirms the choice, and the idle that follows runs whatever work
        // the confirm posted before the test goes on.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first search that returns the first view of the given type, the starting view
     * included, or null when none matches.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

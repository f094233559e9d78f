package com.taltator.flitrack.vts.reports;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.server.StandIn;

/** Test host for a report fragment (as MainActivity hosts it: a toolbar as action bar, a frame), logged in as demo. */
public class ReportHost extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(R.id.frame_rout_info);
        Toolbar toolbar = new Toolbar(this);
        frame.addView(toolbar);
        setContentView(frame);
        setSupportActionBar(toolbar);
    }

    public static void login() {
        StandIn.start();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).saveLoginDetails("101", 1, "demo", "ADMIN", "1",
                "demo@123", "+05:30", "14-12-2026 10:00:00", "HH:mm", "dd-MM-yyyy", "1212,1217,1228,1243,1475", true,
                false, false, "Support", "", "", "", false);
    }

    public static <F extends Fragment> F show(F fragment) {
        ReportHost host = Robolectric.setupActivity(ReportHost.class);
        host.getSupportFragmentManager().beginTransaction().replace(R.id.frame_rout_info, fragment).commitNow();
        StandIn.settle();
        return fragment;
    }
}

/*
 * Hosts one report or info screen, chosen by the intent's "ScreenName" extra, by placing the
 * matching fragment in the frame_rout_info container. The four known names map to driver info,
 * dashboard detail, vehicle service info and stoppage summary. Stoppage summary also receives the
 * caller's optional vehicleId. The keyboard is hidden whenever the activity pauses.
 */
package com.taltator.flitrack.vts.main;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.fragments.DriverInfoFragment;
import com.taltator.flitrack.vts.reports.DashboardDetailFragment;
import com.taltator.flitrack.vts.reports.StoppageSummaryReport;
import com.taltator.flitrack.vts.reports.VehicleServiceInfo;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;

public class RoutInfoReportsActivity extends BaseActivity {

    @BindView(R.id.frame_rout_info)
    FrameLayout frameRoutInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_info_reports);
        ButterKnife.bind(this);
        initToolbar();
        showBackButton();
        // A missing extra gives null, and a switch on a null String throws NullPointerException.
        // An unknown name matches no case and leaves the frame empty.
        String screen = getIntent().getStringExtra("ScreenName");
        switch (screen) {
            case "driverInfo":
                // replace removes any fragment already in the container, so the frame holds a
                // single fragment.
                androidx.fragment.app.FragmentTransaction t2 = getSupportFragmentManager().beginTransaction();
                t2.replace(R.id.frame_rout_info, new DriverInfoFragment());
                t2.commit();
                break;
            case "playback":
                androidx.fragment.app.FragmentTransaction t3 = getSupportFragmentManager().beginTransaction();
                t3.replace(R.id.frame_rout_info, new DashboardDetailFragment());
                t3.commit();
                break;
            case "vehicleInfo":
                androidx.fragment.app.FragmentTransaction t4 = getSupportFragmentManager().beginTransaction();
                t4.replace(R.id.frame_rout_info, new VehicleServiceInfo());
                t4.commit();
                break;
            case "stoppageSummary":
                StoppageSummaryReport stoppageSummaryReport = new StoppageSummaryReport();
                Bundle bundle_stoppageSummary = new Bundle();

                // The key is copied only when present, so the fragment sees no vehicleId key
                // rather than a null value.
                if (getIntent().getStringExtra("vehicleId") != null) {
                    bundle_stoppageSummary.putString("vehicleId", getIntent().getStringExtra("vehicleId"));
                }

                // Arguments are set before the transaction adds the fragment.
                stoppageSummaryReport.setArguments(bundle_stoppageSummary);

                androidx.fragment.app.FragmentTransaction t5 = getSupportFragmentManager().beginTransaction();
                t5.replace(R.id.frame_rout_info, stoppageSummaryReport);
                t5.commit();
                break;

        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Passes the frame as the view used to hide the keyboard when the screen loses focus.
        AppUtils.hideKeyboard(getApplicationContext(), frameRoutInfo);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }
}

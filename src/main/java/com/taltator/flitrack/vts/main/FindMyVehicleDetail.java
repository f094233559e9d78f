/*
 * Shows the vehicle picked in FindMyVehicle from the extras "vehicleNumber", "location" and
 * "time". The number becomes the toolbar title, and the other two fill text views. The logout
 * button reaches triggerLogoutDialog through FindMyVehicleClickListener. The dialog's "yes" goes
 * through FindMyVehicleDialogClickListener, and triggerLogout then posts the logout request, whose
 * reply goes to DetailLogoutCallback. The helpers are static and take the activity, so those
 * listener classes can drive it.
 */
package com.taltator.flitrack.vts.main;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;

/**
 * The vehicle picked in FindMyVehicle: its number, where and when it was last reported; logout.
 */
public class FindMyVehicleDetail extends BaseActivity {

    Dialog logoutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_my_vehicle_detail);
        initToolbar();
        showBackButton();
        // A missing extra yields null, which the title and the text views show as empty.
        setToolbarTitle(getIntent().getStringExtra("vehicleNumber"));
        ((TextView) findViewById(R.id.tvDetailLocation)).setText(getIntent().getStringExtra("location"));
        ((TextView) findViewById(R.id.tvDetailTime)).setText(getIntent().getStringExtra("time"));
        findViewById(R.id.btnDetailLogout).setOnClickListener(new FindMyVehicleClickListener(this));
    }

    static void triggerLogoutDialog(FindMyVehicleDetail activity) {
        // The dialog is kept in logoutDialog. "No" has no listener, so it only dismisses.
        activity.logoutDialog = new AlertDialog.Builder(activity, R.style.MyDialogStyle)
                .setTitle(R.string.log_out)
                .setMessage(R.string.are_you_sure_want_to_log_out)
                .setPositiveButton(R.string.yes, new FindMyVehicleDialogClickListener(activity))
                .setNegativeButton(R.string.no, null)
                .show();
    }

    static void triggerLogout(FindMyVehicleDetail activity) {
        // Progress is shown before the request, and DetailLogoutCallback receives the reply.
        activity.setProgress(true);
        activity.getApiService().logout("doLogout", activity.getHelper().getUserId(), "VTS",
                activity.getHelper().getProjectId(), "Logout", "0", "Overview", 0, activity.getHelper().getSessionId())
                .enqueue(new DetailLogoutCallback(activity));
    }
}

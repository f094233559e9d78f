/*
 * Lets the user pick one of their vehicles from an autocomplete list loaded from the server and
 * see where it was last reported. onCreate wires the search box, the find image and the logout
 * button, then requests the vehicle list when the network is available. Observers and listeners
 * outside this class drive the rest through the static helpers and fetchToolTip. These are
 * setVehicles for the list, setSelectedTooltipItem for the fetched tooltip, and triggerLogout once
 * logout is confirmed. The find image opens FindMyVehicleDetail only after a tooltip item has been
 * set.
 */
package com.taltator.flitrack.vts.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AlertDialog;

import app.network.FilterViewIds;

import com.taltator.flitrack.vts.models.LiveTrackingVehicleFind;
import com.taltator.flitrack.vts.models.TooltipItem;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Find my vehicle: pick one of the user's vehicles by its number and see where it was last
 * reported ("At <location> at <time>"); the picture opens its detail. Logout from here too.
 */
public class FindMyVehicle extends BaseActivity {

    ArrayAdapter<LiveTrackingVehicleFind> adapter;
    int vehicleId;
    Dialog logoutDialog;
    private TooltipItem selectedTooltipItem;
    private String selectedTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_my_vehicle);
        initToolbar();
        setToolbarTitle(getString(R.string.find_my_vehicle));
        AutoCompleteTextView search = findViewById(FilterViewIds.tvAutoComplete);
        // With threshold 1, suggestions appear after the first typed character.
        search.setThreshold(1);
        search.setOnItemClickListener(new VehicleFindClickListener(this));
        findViewById(FilterViewIds.ivFindVehicle).setOnClickListener(view -> {
            // Until a tooltip reply has set selectedTooltipItem, tapping the find image does
            // nothing.
            if (selectedTooltipItem == null) {
                return;
            }
            // The vehicle number is read from the search text at tap time, not from the item that
            // was picked.
            startActivity(
                new Intent(this, FindMyVehicleDetail.class)
                        .putExtra("vehicleNumber", search.getText().toString())
                        .putExtra("location", selectedTooltipItem.getLOCATION())
                        .putExtra("time", selectedTime));
        });
        findViewById(R.id.btnFindLogout).setOnClickListener(view -> {
            // The dialog is kept in logoutDialog. Its "no" button has no listener and only
            // dismisses.
            logoutDialog = new AlertDialog.Builder(this, R.style.MyDialogStyle)
                    .setTitle(R.string.log_out)
                    .setMessage(R.string.are_you_sure_want_to_log_out)
                    .setPositiveButton(R.string.yes, new RetryClickListener(this))
                    .setNegativeButton(R.string.no, null)
                    .show();
        });
        // Loading is switched on before the request and switched off again in setVehicles.
        if (isNetworkAvailable()) {
            setLoading(true);
            getApiService().getFindMyVehicleList("getFindMyVehicleList", getHelper().getUserId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new VehicleListObserver(this));
        } else {
            showNoInternet();
        }
    }

    /**
     * Static so outside observers can call it with the activity. Each call builds a new adapter,
     * replacing any earlier list. Suggestions show each vehicle's toString.
     */
    static void setVehicles(FindMyVehicle activity, ArrayList<LiveTrackingVehicleFind> vehicles) {
        activity.setLoading(false);
        activity.adapter = new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, vehicles);
        ((AutoCompleteTextView) activity.findViewById(FilterViewIds.tvAutoComplete)).setAdapter(activity.adapter);
    }

    /**
     * selectedTime is stored before the request, so it already holds the new time while the reply
     * is pending. selectedTooltipItem is not touched here.
     */
    void fetchToolTip(int latestVehicleId, String insertedTime) {
        selectedTime = insertedTime;
        setLoading(true);
        getApiService().getFindMyVehicleTooltip("getFindMyVehicleTooltip", getHelper().getUserId(), latestVehicleId, "find")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TooltipObserver(this, insertedTime));
    }

    static void setSelectedTooltipItem(FindMyVehicle activity, TooltipItem item) {
        activity.selectedTooltipItem = item;
    }

    static TooltipItem getSelectedTooltipItem(FindMyVehicle activity) {
        return activity.selectedTooltipItem;
    }

    static void triggerLogout(FindMyVehicle activity) {
        // Progress is shown before the request, and LogoutCallback3 receives the reply.
        activity.setProgress(true);
        // The fixed arguments, from "VTS" to 0, are positional. They are the same as in
        // FindMyVehicleDetail.triggerLogout.
        activity.getApiService().logout("doLogout", activity.getHelper().getUserId(), "VTS",
                activity.getHelper().getProjectId(), "Logout", "0", "Overview", 0, activity.getHelper().getSessionId())
                .enqueue(new LogoutCallback3(activity));
    }
}

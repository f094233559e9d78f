/*
 * Fills the vehicle filter once the vehicle list has loaded. It reopens the filter controls and
 * rebuilds the fragment's vehicle name and id lists from the response. It then binds the names to
 * a multi-select list and checks again the vehicles from the last applied filter.
 */
package app.tripfilter;

import kotlin.jvm.internal.Intrinsics;

import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;

import app.network.FilterViewIds;
import app.presenter.BaseCallback;
import app.presenter.LoadView;
import com.taltator.flitrack.vts.remote.ApiResponse;

import com.taltator.flitrack.vts.models.VehicleItem;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;
import android.view.View;

public final class VehicleCallback extends BaseCallback<ApiResponse<ArrayList<VehicleItem>>> {

    final GeofenceTripSummaryFragment fragment;

    VehicleCallback(GeofenceTripSummaryFragment fragment, LoadView view) {
        super(view);
        this.fragment = fragment;
    }



    @Override
    public void handleResult(ApiResponse<ArrayList<VehicleItem>> response) {
        // The vehicle and apply buttons both become clickable once a successful vehicle response
        // arrives.
        Button button = (Button) fragment.getCachedView(FilterViewIds.btnVehicle);
        Intrinsics.checkExpressionValueIsNotNull(button, "btnVehicle");
        button.setClickable(true);
        button = (Button) fragment.getCachedView(FilterViewIds.btnFilterApply);
        Intrinsics.checkExpressionValueIsNotNull(button, "btnFilterApply");
        button.setClickable(true);
        // Panel and overlay are shown before the data is checked, so a null list below still
        // leaves them visible.
        LinearLayout filterPanel = (LinearLayout) fragment.getCachedView(FilterViewIds.filterPanel);
        Intrinsics.checkExpressionValueIsNotNull(filterPanel, "filterPanel");
        filterPanel.setVisibility(View.VISIBLE);
        AppCompatImageView overlay = (AppCompatImageView) fragment.getCachedView(FilterViewIds.ivOverlay);
        Intrinsics.checkExpressionValueIsNotNull(overlay, "ivOverlay");
        overlay.setVisibility(View.VISIBLE);
        // Both lists are emptied before refilling, so reloading adds no duplicates, and they stay
        // aligned by index. For example, vehicles A with id 7 and B with id 9 give names [A, B]
        // and ids ["7", "9"].
        GeofenceTripSummaryFragment.getVehicleNames(fragment).clear();
        GeofenceTripSummaryFragment.getVehicleIds(fragment).clear();
        ArrayList<VehicleItem> vehicles;
        if (response != null) {
            vehicles = response.getData();
        } else {
            vehicles = null;
        }
        // A null response or a null data list throws a NullPointerException here, after both lists
        // were already cleared.
        if(vehicles == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            for (VehicleItem vehicle : vehicles) {
                GeofenceTripSummaryFragment.getVehicleNames(fragment).add(vehicle.getVehicleName());
                GeofenceTripSummaryFragment.getVehicleIds(fragment).add(String.valueOf(vehicle.getVehicelId()));
            }

            ListView vehicleList = (ListView) fragment.getCachedView(FilterViewIds.lvVehicle);
            Intrinsics.checkExpressionValueIsNotNull(vehicleList, "lvVehicle");
            vehicleList.setVisibility(View.VISIBLE);
            ((Button)fragment.getCachedView(FilterViewIds.btnVehicle)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rotatedrawable, 0);
            // The adapter is built on the names list, so each row's position matches the same
            // position in the ids list.
            GeofenceTripSummaryFragment.setVehicleArrayAdapter(fragment, new ArrayAdapter(GeofenceTripSummaryFragment.getHostActivity(fragment), R.layout.lay_live_track_filter, android.R.id.text1, GeofenceTripSummaryFragment.getVehicleNames(fragment)));
            ListView choiceList = (ListView) fragment.getCachedView(FilterViewIds.lvVehicle);
            Intrinsics.checkExpressionValueIsNotNull(choiceList, "lvVehicle");
            // Multiple choice lets several vehicles be checked at once.
            choiceList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            ListView adapterList = (ListView) fragment.getCachedView(FilterViewIds.lvVehicle);
            Intrinsics.checkExpressionValueIsNotNull(adapterList, "lvVehicle");
            adapterList.setAdapter(GeofenceTripSummaryFragment.getVehicleArrayAdapter(fragment));
            // Re-check the vehicles chosen in the last applied filter
            if(GeofenceTripSummaryFragment.getAppliedVehicleIds(fragment) != null) {
                String appliedIds = GeofenceTripSummaryFragment.getAppliedVehicleIds(fragment);
                ListView checkedList = (ListView) fragment.getCachedView(FilterViewIds.lvVehicle);
                Intrinsics.checkExpressionValueIsNotNull(checkedList, "lvVehicle");
                fragment.checkVehiclesInList(appliedIds, checkedList);
            }

        }
    }
}

/*
 * Handles the vehicle list response for the live tracking filter panel. It re-enables the filter
 * buttons and shows the panel and overlay. It rebuilds the fragment's parallel vehicleNames and
 * vehicleIds lists behind a leading "All" entry, collapses the group and branch lists, and opens
 * the vehicle list in multiple-choice mode with a new adapter. It then restores checked rows
 * depending on which filters are set. onComplete hides the filter progress bar after the
 * BaseCallback completion work.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.network.FilterViewIds;
import com.taltator.flitrack.vts.remote.ApiResponse;
import app.presenter.BaseCallback;
import app.presenter.LoadView;

import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.models.VehicleItem;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class VehicleFilterCallback extends BaseCallback<ApiResponse<ArrayList<VehicleItem>>> {

    final LiveTrackingFragment fragment;

    VehicleFilterCallback(LiveTrackingFragment liveTrackingFragment_, LoadView view) {
        super(view);
        fragment = liveTrackingFragment_;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // GONE removes the progress bar from layout here, while handleResult only makes it
        // INVISIBLE.
        ProgressBar progressBar = (ProgressBar) fragment._$_findCachedViewById(FilterViewIds.pbFilter);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void handleResult(ApiResponse<ArrayList<VehicleItem>> arrayListApiResponse) {
        ProgressBar progressBar = (ProgressBar) fragment._$_findCachedViewById(FilterViewIds.pbFilter);
        progressBar.setVisibility(View.INVISIBLE);

        Button button = (Button) fragment._$_findCachedViewById(FilterViewIds.btnCompany);
        button.setClickable(true);


        button = (Button) fragment._$_findCachedViewById(FilterViewIds.btnGroup);
        button.setClickable(true);


        button = (Button) fragment._$_findCachedViewById(FilterViewIds.btnBranch);
        button.setClickable(true);


        button = (Button) fragment._$_findCachedViewById(FilterViewIds.btnVehicle);
        button.setClickable(true);


        AppPreferences helper = fragment.getHelper();
        // The Done button is made clickable again only when the preferences report this exact
        // package name. For any other package it keeps its current state.
        if ("com.taltator.gpsdeskretail.vts".equals(helper.getPackageName())) {
            button = (Button) fragment._$_findCachedViewById(FilterViewIds.btnDone);
            button.setClickable(true);
        }

        RelativeLayout relativeLayout = (RelativeLayout) fragment._$_findCachedViewById(FilterViewIds.filterPanel);
        relativeLayout.setVisibility(View.VISIBLE);

        ImageView imageView = (ImageView) fragment._$_findCachedViewById(FilterViewIds.ivOverlay);
        imageView.setVisibility(View.VISIBLE);

        ArrayList<String> arrayList = fragment.vehicleNames;
        arrayList.clear();

        // vehicleNames and vehicleIds are parallel: index i in one matches index i in the other.
        // Index 0 is "All" with id "0", so real vehicles start at index 1.
        arrayList = fragment.vehicleIds;
        arrayList.clear();
        fragment.vehicleIds.add("0");
        fragment.vehicleNames.add("All");

        Iterable arrayList2;
        // A null response leaves arrayList2 null, and the iterator call below then throws
        // NullPointerException. A null data list throws explicitly, so neither case reaches the
        // list setup.
        if (arrayListApiResponse != null) {

            ArrayList<VehicleItem> items = arrayListApiResponse.getData();

            if (items == null) {
                throw new NullPointerException();
            }
            arrayList2 = items;
        } else {
            arrayList2 = null;
        }

        Iterator iterator = arrayList2.iterator();
        while (iterator.hasNext()) {
            VehicleItem vehicleItem = (VehicleItem) iterator.next();
            fragment.vehicleNames.add(vehicleItem.getVehicleName());
            // Ids are stored as strings so both lists share the ArrayList<String> type.
            fragment.vehicleIds.add(String.valueOf(vehicleItem.getVehicelId()));
        }
        ListView listView = (ListView) fragment._$_findCachedViewById(FilterViewIds.lvGroup);
        // The group and branch lists are collapsed with down arrows, while the vehicle list is
        // expanded with the rotated arrow.
        listView.setVisibility(View.GONE);

        ((Button) fragment._$_findCachedViewById(FilterViewIds.btnGroup)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
        listView = (ListView) fragment._$_findCachedViewById(FilterViewIds.lvBranch);
        listView.setVisibility(View.GONE);

        ((Button) fragment._$_findCachedViewById(FilterViewIds.btnBranch)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
        listView = (ListView) fragment._$_findCachedViewById(FilterViewIds.lvVehicle);
        listView.setVisibility(View.VISIBLE);

        ((Button) fragment._$_findCachedViewById(FilterViewIds.btnVehicle)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rotatedrawable, 0);


        // The adapter wraps vehicleNames itself, so row positions match indexes in vehicleIds.
        fragment.setVehicleAdapter(new ArrayAdapter<>(fragment.getActivityContext(), R.layout.lay_live_track_filter, android.R.id.text1, fragment.vehicleNames));
        listView = (ListView) fragment._$_findCachedViewById(FilterViewIds.lvVehicle);
        // Several vehicles can be checked.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        ListView listView3 = (ListView) fragment._$_findCachedViewById(FilterViewIds.lvVehicle);
        listView3.setAdapter(fragment.getVehicleAdapter());


        // With all three filters set, the selection is restored and the method returns without
        // touching row 0. Otherwise the inner test reduces to company != null, which restores the
        // selection and then falls through. With no company filter, only row 0 is set.
        if (fragment.getCompanyFilter() == null || fragment.getGroupFilter() == null || fragment.getBranchFilter() == null) {

            if (fragment.getCompanyFilter() != null && fragment.getGroupFilter() != null || fragment.getCompanyFilter() != null) {
                String selectedVehicleName = fragment.getSelectedVehicle();
                ListView listView4 = (ListView) fragment._$_findCachedViewById(FilterViewIds.lvVehicle);
                fragment.restoreSelection(selectedVehicleName, listView4);
            }

        } else {

            String selectedVehicleName = fragment.getSelectedVehicle();
            ListView listView4 = (ListView) fragment._$_findCachedViewById(FilterViewIds.lvVehicle);
            fragment.restoreSelection(selectedVehicleName, listView4);
            return;
        }


        ListView listView7 = (ListView) fragment._$_findCachedViewById(FilterViewIds.lvVehicle);
        ListView listView8 = (ListView) fragment._$_findCachedViewById(FilterViewIds.lvVehicle);
        // Row 0, "All", is checked only when areAllItemsChecked reports every vehicle row checked
        // in the current list.
        listView7.setItemChecked(0, fragment.areAllItemsChecked(listView8, fragment.vehicleNames));
    }
}

/*
 * Fills LiveTrackingFragment's group filter from the group list response. It rebuilds the parallel
 * groupIds and groupNames lists with "All"/"0" first, then shows lvGroup as a multiple-choice list
 * backed by groupNames and hides the company list. A saved selection is restored. With no groups
 * it shows a toast and resets the button arrow. onComplete hides the filter progress bar after the
 * base class finishes.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.network.FilterViewIds;
import app.presenter.BaseCallback;
import app.presenter.LoadView;
import com.taltator.flitrack.vts.remote.ApiResponse;

import com.taltator.flitrack.vts.models.GroupItem;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;
import android.view.Gravity;

public final class GroupCallback extends BaseCallback<ApiResponse<ArrayList<GroupItem>>> {
    final LiveTrackingFragment owner;

    GroupCallback(LiveTrackingFragment owner, LoadView view) {
        super(view);
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        ProgressBar pbFilter = (ProgressBar) owner.findView(FilterViewIds.pbFilter);
        pbFilter.setVisibility(View.GONE);
    }

    @Override
    public void handleResult(ApiResponse<ArrayList<GroupItem>> response) {
        // Both lists are cleared together so that index i in groupNames always matches index i in
        // groupIds.
        owner.getGroupIds().clear();
        owner.getGroupNames().clear();
        ArrayList<GroupItem> groups;
        Integer groupCount;
        if (response != null && (groups = response.getData()) != null) {
            groupCount = groups.size();
        } else {
            groupCount = null;
        }
        // When the response or its data is null, groupCount is null and the no-group message
        // is shown.
        if (groupCount != null && groupCount.intValue() > 0) {
            ListView lvCompany = (ListView) owner.findView(FilterViewIds.lvCompany);
            lvCompany.setVisibility(View.GONE);
            // Index 0 is the "All" entry with id "0"; real groups start at index 1.
            owner.getGroupIds().add("0");
            owner.getGroupNames().add("All");
            ArrayList data = response.getData();
            for (GroupItem groupItem : (ArrayList<GroupItem>) data) {
                String groupName = groupItem.getGroupName();
                // A name already in the list gets one trailing space, e.g. a second "Trucks"
                // becomes "Trucks ". The two rows then differ in the adapter.
                if (owner.getGroupNames().contains(groupName)) {
                    groupName = groupName + " ";
                }
                owner.getGroupNames().add(groupName);
                owner.getGroupIds().add(String.valueOf(groupItem.getGroupId()));
            }
            ListView lvGroup = (ListView) owner.findView(FilterViewIds.lvGroup);
            lvGroup.setVisibility(View.VISIBLE);
            ((Button) owner.findView(FilterViewIds.btnGroup)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rotatedrawable, 0);
            // The adapter uses the fragment's groupNames list itself, so later changes to that
            // list are what the adapter shows.
            owner.groupAdapter = new ArrayAdapter<String>(owner.getAppContext(), R.layout.lay_live_track_filter, android.R.id.text1, owner.getGroupNames());
            ListView lvGroup2 = (ListView) owner.findView(FilterViewIds.lvGroup);
            lvGroup2.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            ListView lvGroup3 = (ListView) owner.findView(FilterViewIds.lvGroup);
            lvGroup3.setAdapter(owner.groupAdapter);
            // The condition holds whenever savedGroupId is non-null; savedGroupName is not needed.
            // The selection is applied only after the adapter is set.
            if (owner.savedGroupId != null && owner.savedGroupName != null || owner.savedGroupId != null) {
                String selection = owner.savedGroupSelection;
                ListView lvGroup4 = (ListView) owner.findView(FilterViewIds.lvGroup);
                owner.applyGroupSelection(selection, lvGroup4);
            }
            ListView listView = (ListView) owner.findView(FilterViewIds.lvGroup);
            ListView lvGroup6 = (ListView) owner.findView(FilterViewIds.lvGroup);
            // The "All" row's check state is set from isItemChecked's result for the current list.
            listView.setItemChecked(0, owner.isItemChecked(lvGroup6, owner.getGroupNames()));
            // Returns here so the no-group toast below runs only when there are no groups or the
            // response or data is null.
            return;
        }
        Toast toast = Toast.makeText(owner.getAppContext(), owner.getAppContext().getString(R.string.no_group_available), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.END, 50, 0);
        toast.show();
        ((Button) owner.findView(FilterViewIds.btnGroup)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
    }
}

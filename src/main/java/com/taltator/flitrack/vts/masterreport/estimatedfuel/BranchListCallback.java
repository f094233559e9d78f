/*
 * Handles the branch list response for the estimated fuel filter panel by rebuilding the
 * fragment's parallel lists of branch names and ids, with an "All" entry first. With data, it
 * hides the company and fuel consumption lists and shows the branch list as a multi-choice list.
 * It then restores earlier selections and sets the "All" row from the check state of the rest.
 * With an empty response, it shows a short toast, empties both lists and resets the branch button
 * arrow.
 */
package com.taltator.flitrack.vts.masterreport.estimatedfuel;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.taltator.flitrack.vts.models.BranchItem;
import com.taltator.indiabesttrack.vts.R;

import app.network.FilterViewIds;
import app.presenter.BaseCallback;
import app.presenter.LoadView;
import com.taltator.flitrack.vts.remote.ApiResponse;

import java.util.ArrayList;
import android.view.Gravity;

public final class BranchListCallback extends BaseCallback<ApiResponse<ArrayList<BranchItem>>> {
    final EstimatedFuelFragment fragment;

    @Override
    public void handleResult(ApiResponse<ArrayList<BranchItem>> apiResponse) {
        // A null response leaves the panel and both lists untouched.
        if(apiResponse != null){
            if (apiResponse.getData().size() > 0) {
                // Names and ids are cleared together and refilled in the same order, so index n in
                // one list matches index n in the other, with index 0 holding "All" and id "0".
                EstimatedFuelFragment.getBranchIds(fragment).clear();
                EstimatedFuelFragment.getBranchNames(fragment).clear();
                EstimatedFuelFragment.getBranchIds(fragment).add("0");
                EstimatedFuelFragment.getBranchNames(fragment).add("All");
                ListView listView = (ListView)this.fragment.findCachedView(FilterViewIds.lvCompany);
                listView.setVisibility(View.GONE);
                listView = (ListView)this.fragment.findCachedView(FilterViewIds.lvFuelConsumption);
                listView.setVisibility(View.GONE);
                ListView branchList = (ListView)this.fragment.findCachedView(FilterViewIds.lvBranch);
                branchList.setVisibility(View.VISIBLE);
                ((Button)this.fragment.findCachedView(FilterViewIds.btnBranch)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rotatedrawable, 0);
                ((Button)this.fragment.findCachedView(FilterViewIds.btnFuelConsumption)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rotatedrawable, 0);

                for (BranchItem codes : apiResponse.getData()) {
                    String branchName = codes.getBranchName();
                    if (EstimatedFuelFragment.getBranchNames(fragment).contains(branchName)) {
                        // A name already present gets a trailing space so rows stay distinct. For
                        // example, two branches named "North" show as "North" and "North ", each
                        // with its own id at the same index.
                        branchName = branchName + " ";
                    }
                    EstimatedFuelFragment.getBranchNames(fragment).add(branchName);
                    EstimatedFuelFragment.getBranchIds(fragment).add(String.valueOf(codes.getBranchId()));
                }

                // The adapter built from branch names is stored through setCompanyAdapter and then
                // set on the branch list.
                EstimatedFuelFragment.setCompanyAdapter(fragment, new ArrayAdapter<>(EstimatedFuelFragment.getActivity(fragment), R.layout.lay_live_track_filter, android.R.id.text1, EstimatedFuelFragment.getBranchNames(fragment)));
                branchList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                branchList.setAdapter(EstimatedFuelFragment.getCompanyAdapter(fragment));
                if (EstimatedFuelFragment.getSelectedBranchName(fragment) != null) {
                    String selectedBranch = EstimatedFuelFragment.getSelectedBranchName(fragment);
                    // Rows are re-checked in the new list only when a branch was selected earlier.
                    fragment.checkListItems(selectedBranch, branchList);
                }

                // Row 0 is checked or unchecked according to allItemsChecked over the rebuilt
                // names.
                branchList.setItemChecked(0, this.fragment.allItemsChecked(branchList, EstimatedFuelFragment.getBranchNames(fragment)));
            } else {
                Toast toast = Toast.makeText(EstimatedFuelFragment.getActivity(fragment), EstimatedFuelFragment.getActivity(fragment).getString(R.string.no_branch_available), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.END, 50, 0);
                toast.show();
                EstimatedFuelFragment.getBranchIds(fragment).clear();
                EstimatedFuelFragment.getBranchNames(fragment).clear();
                ((Button)this.fragment.findCachedView(FilterViewIds.btnBranch)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
            }

        }
    }
    BranchListCallback(EstimatedFuelFragment fragment, LoadView view) {
        super(view);
        this.fragment = fragment;
    }
}

/*
 * Handles the company list response for the estimated fuel filter panel by refilling the
 * fragment's parallel company name and id lists, with "All" and id "0" first. It shows the names
 * in a multi-choice list and makes the company and apply buttons clickable. It then re-checks the
 * stored selection and sets the "All" row from the rest. A null or empty response leaves
 * everything as it was.
 */
package com.taltator.flitrack.vts.masterreport.estimatedfuel;

import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.taltator.flitrack.vts.models.CompanyItem;

import app.network.FilterViewIds;
import app.presenter.BaseCallback;
import app.presenter.LoadView;
import com.taltator.flitrack.vts.remote.ApiResponse;

import java.util.ArrayList;
import android.view.View;

public final class CompanyListCallback extends BaseCallback<ApiResponse<ArrayList<CompanyItem>>> {
    final EstimatedFuelFragment fragment;

    @Override
    public void handleResult(ApiResponse<ArrayList<CompanyItem>> apiResponse) {
        if(apiResponse != null){
            if (apiResponse.getData().size() > 0) {
                // Both lists are cleared before refilling so repeated responses do not stack
                // entries, and the n-th name matches the n-th id.
                EstimatedFuelFragment.getCompanyNames(fragment).clear();
                EstimatedFuelFragment.getCompanyIds(fragment).clear();
                EstimatedFuelFragment.getCompanyIds(fragment).add("0");
                EstimatedFuelFragment.getCompanyNames(fragment).add("All");
                for(CompanyItem codes : apiResponse.getData()){
                    EstimatedFuelFragment.getCompanyNames(fragment).add(codes.getCompanyName());
                    EstimatedFuelFragment.getCompanyIds(fragment).add(String.valueOf(codes.getCompanyId()));
                }
                // The company name adapter is stored through setBranchAdapter and then set on the
                // company list.
                EstimatedFuelFragment.setBranchAdapter(fragment, new ArrayAdapter<>(fragment.requireActivity(), android.R.layout.simple_list_item_multiple_choice, EstimatedFuelFragment.getCompanyNames(fragment)));
                ListView listView = (ListView)this.fragment.findCachedView(FilterViewIds.lvCompany);
                listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                listView.setAdapter(EstimatedFuelFragment.getBranchAdapter(fragment));
                // The names list holds at least "All" here, so both buttons become clickable on
                // each non-empty response.
                if (EstimatedFuelFragment.getCompanyNames(fragment).size() > 0) {
                    Button button = (Button)this.fragment.findCachedView(FilterViewIds.btnCompany);
                    button.setClickable(true);
                    button = (Button)this.fragment.findCachedView(FilterViewIds.btnFilterApply);
                    button.setClickable(true);
                }

                String selectedCompany = EstimatedFuelFragment.getSelectedCompanyName(fragment);
                fragment.checkListItems(selectedCompany, listView);
                // Row 0's check state follows allItemsChecked over the company names.
                listView.setItemChecked(0, this.fragment.allItemsChecked(listView, EstimatedFuelFragment.getCompanyNames(fragment)));
            }
        }
    }
    CompanyListCallback(EstimatedFuelFragment fragment, LoadView view) {
        super(view);
        this.fragment = fragment;
    }
}

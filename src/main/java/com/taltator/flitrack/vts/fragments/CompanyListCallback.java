/*
 * Rebuilds the fragment's company name and id lists from a company-list response and opens the
 * filter panel with its overlay. Both lists restart with "All" and id "0" at index 0. They then
 * get one entry per company in response order, so positions match across the two lists. Any
 * exception in handleResult is caught and printed, so a null response leaves the lists holding
 * only the "All" entry. onComplete hides the progress bar again after the request.
 */
package com.taltator.flitrack.vts.fragments;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.network.FilterViewIds;
import com.taltator.flitrack.vts.models.CompanyItem;
import app.presenter.BaseCallback;
import app.presenter.LoadView;
import com.taltator.flitrack.vts.remote.ApiResponse;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class CompanyListCallback extends BaseCallback<ApiResponse<ArrayList<CompanyItem>>> {
   final LiveTrackingFragment fragment;

   CompanyListCallback(LiveTrackingFragment fragment, LoadView loadView) {
      super(loadView);
      this.fragment = fragment;
   }

   @Override
   public void onComplete() {
      // INVISIBLE rather than GONE, so the bar still takes up its layout space.
      super.onComplete();
      ProgressBar progressBar = (ProgressBar)this.fragment.findCachedViewById(FilterViewIds.pbFilter);
      Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbFilter");
      // INVISIBLE, so the bar keeps its layout space.
      progressBar.setVisibility(View.INVISIBLE);
   }

   @Override
   public void handleResult(ApiResponse<ArrayList<CompanyItem>> response) {
      // Everything below runs inside the catch, so a failure after the panel is shown leaves the
      // panel visible with partly built lists.
      try {
         ProgressBar progressBar = (ProgressBar)this.fragment.findCachedViewById(FilterViewIds.pbFilter);
         Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbFilter");
         progressBar.setVisibility(View.INVISIBLE);
         RelativeLayout filterPanel = (RelativeLayout)this.fragment.findCachedViewById(FilterViewIds.filterPanel);
         Intrinsics.checkExpressionValueIsNotNull(filterPanel, "filterPanel");
         filterPanel.setVisibility(View.VISIBLE);
         ImageView overlay = (ImageView)this.fragment.findCachedViewById(FilterViewIds.ivOverlay);
         Intrinsics.checkExpressionValueIsNotNull(overlay, "ivOverlay");
         overlay.setVisibility(View.VISIBLE);
         LiveTrackingFragment.getCompanyNames(this.fragment).clear();
         LiveTrackingFragment.getCompanyIds(this.fragment).clear();
         // "All" with id "0" is added before any company, so company k ends up at index k+1 in
         // both lists.
         LiveTrackingFragment.getCompanyIds(this.fragment).add("0");
         LiveTrackingFragment.getCompanyNames(this.fragment).add("All");
         ArrayList<CompanyItem> companies;
         if (response != null) {
            companies = response.getData();
         } else {
            companies = null;
         }

         if (companies != null) {
            Iterator<CompanyItem> iterator = companies.iterator();

            while(iterator.hasNext()) {
               CompanyItem item = iterator.next();
               String companyName = item.getCompanyName();
               // A repeated name gets one trailing space, e.g. "Acme" twice becomes "Acme" and
               // "Acme ".
               if (LiveTrackingFragment.getCompanyNames(this.fragment).contains(companyName)) {
                  StringBuilder builder = new StringBuilder();
                  builder.append(companyName);
                  builder.append(" ");
                  companyName = builder.toString();
               }

               LiveTrackingFragment.getCompanyNames(this.fragment).add(companyName);
               LiveTrackingFragment.getCompanyIds(this.fragment).add(String.valueOf(item.getCompanyId()));
            }
         } else {
            // Null data throws here; the catch below logs it and leaves just the "All" entry.
            Intrinsics.throwNpe();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}

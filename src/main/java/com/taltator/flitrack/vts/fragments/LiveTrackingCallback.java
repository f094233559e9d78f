/*
 * Handles a live-tracking response for LiveTrackingFragment. An empty data list shows a no-data
 * message and leaves the screen as it is. A non-empty list resets the angle and the session
 * filter, then closes the filter panel and overlay. It then draws the vehicles and starts the
 * auto-refresh.
 */
package com.taltator.flitrack.vts.fragments;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.network.FilterViewIds;
import com.taltator.flitrack.vts.models.LiveTrackingItem;
import app.presenter.BaseCallback;
import app.presenter.LoadView;
import com.taltator.flitrack.vts.remote.ApiResponse;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class LiveTrackingCallback extends BaseCallback<ApiResponse<ArrayList<LiveTrackingItem>>> {
   final LiveTrackingFragment fragment;

   LiveTrackingCallback(LiveTrackingFragment fragment, LoadView loadView) {
      super(loadView);
      this.fragment = fragment;
   }

   @Override
   public void handleResult(ApiResponse<ArrayList<LiveTrackingItem>> response) {
      // A null response throws here; null data throws on the size call below.
      Intrinsics.checkParameterIsNotNull(response, "response");
      if (response.getData().size() == 0) {
         this.fragment.showMessage(LiveTrackingFragment.getContextOf(this.fragment).getString(R.string.nodata_available));
      } else {
         // The angle goes back to 0 before the vehicles are drawn.
         LiveTrackingFragment.setAngle(this.fragment, (float)0);
         this.fragment.getSession().resetFilter();
         RelativeLayout filterPanel = (RelativeLayout)this.fragment.findCachedViewById(FilterViewIds.filterPanel);
         Intrinsics.checkExpressionValueIsNotNull(filterPanel, "filterPanel");
         filterPanel.setVisibility(View.GONE);
         ImageView overlay = (ImageView)this.fragment.findCachedViewById(FilterViewIds.ivOverlay);
         Intrinsics.checkExpressionValueIsNotNull(overlay, "ivOverlay");
         overlay.setVisibility(View.GONE);
         // Vehicles are drawn first, and only then does the auto-refresh start.
         LiveTrackingFragment.showVehicles(this.fragment);
         LiveTrackingFragment.startAutoRefresh(this.fragment);
      }

   }
}

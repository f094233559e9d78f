/*
 * Retrofit callback for the dashboard counts request started by DashboardFragment4. Every HTTP
 * response marks the initial load as done, clears the stored filter state and stops the loading
 * animation. A body whose status is "SUCCESS" copies the counts from its first data object into
 * the fragment's string fields and then calls showCounts. Any other body shows a server-error
 * message. A network failure stops the animation, logs the error and shows the same message.
 */
package com.taltator.flitrack.vts.fragments;

import android.util.Log;

import com.google.gson.JsonObject;
import com.taltator.flitrack.vts.remote.DashboardResponse;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DashboardDataCallback2 implements Callback<DashboardResponse> {
   final DashboardFragment4 fragment;

   DashboardDataCallback2(DashboardFragment4 fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onFailure(Call<DashboardResponse> call, Throwable error) {
      // Stops the circle animation that loadDashboard started, even though no counts arrive.
      this.fragment.circleImage.clearAnimation();
      StringBuilder builder = new StringBuilder();
      builder.append("");
      builder.append(error.getMessage());
      Log.e("getDashboardData", builder.toString());
      this.fragment.showMessage(this.fragment.getBaseActivity().getString(R.string.oops_something_wrong_server));
   }

   @Override
   public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
      // Once false, later onResume calls send null action, project, view and time zone.
      this.fragment.initialLoad = false;
      this.fragment.getSession().setFilterState("");
      this.fragment.circleImage.clearAnimation();
      Log.e("getDashboardData", "" + String.valueOf(response.body()));

      try {
         DashboardResponse body = response.body();
         BaseFragment target;
         String message;
         if (body != null) {
            // A null status throws here; the catch logs it and shows "error".
            if (body.status.equals("SUCCESS")) {
               // Empty data still calls showCounts, which then shows the previous values, "0" on
               // first load.
               if (body.data.size() > 0) {
                  JsonObject counts = body.data.get(0);
                  // A missing key makes get return null and throws; the catch turns that into the
                  // "error" message.
                  this.fragment.runningCount = counts.get("RUNNING").getAsString();
                  this.fragment.stopCount = counts.get("STOP").getAsString();
                  this.fragment.inactiveCount = counts.get("INACTIVE").getAsString();
                  this.fragment.idleCount = counts.get("IDLE").getAsString();
                  this.fragment.noDataCount = counts.get("NODATA").getAsString();
                  this.fragment.totalCount = counts.get("TOTAL").getAsString();
                  this.fragment.alertCount = counts.get("ALERTS").getAsString();
               }

               this.fragment.showCounts();
               return;
            }
            target = this.fragment;
            message = this.fragment.getBaseActivity().getString(R.string.oops_something_wrong_server);
         } else {
            target = this.fragment;
            message = this.fragment.getBaseActivity().getString(R.string.oops_something_wrong_server);
         }
         // Both the non-success and the null-body paths end here with the server-error string.
         target.showMessage(message);
      } catch (Exception e) {
         Log.e("dashboard", "msg", e);
         this.fragment.showMessage("error");
      }
   }
}

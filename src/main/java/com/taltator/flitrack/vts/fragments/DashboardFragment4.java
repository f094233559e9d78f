/*
 * Dashboard screen showing vehicle counts by state, each as a large number above a label.
 * loadDashboard hides the labels, starts a loading animation and enqueues the request with
 * DashboardDataCallback2. That callback writes the count fields and calls showCounts to reveal and
 * fill the labels. onResume sends "Open" on the first load and nulls afterwards; a swipe refresh
 * sends "Reset". Tapping a count with a non-zero value opens the vehicle list filtered by that
 * status. Tapping the alert image opens the alert report. applyClickRestrictions removes these tap
 * handlers when the user's rights lack the matching codes.
 */
package com.taltator.flitrack.vts.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.extra.NetworkUtils;
import com.taltator.flitrack.vts.main.MainActivity;
import com.taltator.flitrack.vts.reports.AlertReport;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

public class DashboardFragment4 extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
   private TextView alertLabel;
   private ImageView alertImage;
   ImageView circleImage;
   private TextView dasAlertText;
   private TextView idleText;
   private TextView inactiveText;
   private TextView noDataText;
   /**
    * Count fields hold the server values as strings; they start at "0" and are overwritten by the
    * callback.
    */
   String stopCount = "0";
   private TextView stopText;
   String runningCount = "0";
   String inactiveCount = "0";
   String idleCount = "0";
   String noDataCount = "0";
   String totalCount = "0";
   String alertCount = "0";
   /**
    * True until the first response arrives; it picks the parameters used on resume.
    */
   boolean initialLoad = true;
   private SwipeRefreshLayout swipeRefresh;
   private TextView totalText;
   private TextView runningText;

   private void setCountLabel(TextView view, String count, String label) {
      // For count "12" and label "Running" the text is "12\nRunning", and only the first two
      // characters get the 50-pixel size.
      SpannableString text = new SpannableString(count + "\n" + label);
      text.setSpan(new AbsoluteSizeSpan(50), 0, count.length(), 33);
      view.setText(text);
   }

   final void showCounts() {
      this.totalText.setVisibility(View.VISIBLE);
      this.runningText.setVisibility(View.VISIBLE);
      this.idleText.setVisibility(View.VISIBLE);
      this.inactiveText.setVisibility(View.VISIBLE);
      this.noDataText.setVisibility(View.VISIBLE);
      this.stopText.setVisibility(View.VISIBLE);
      this.dasAlertText.setVisibility(View.VISIBLE);
      this.alertLabel.setVisibility(View.VISIBLE);
      this.dasAlertText.setText(this.alertCount);
      // A non-numeric total makes parseInt throw NumberFormatException; the callback's catch then
      // shows "error".
      this.getSession().setTotalVehicles(Integer.parseInt(this.totalCount));
      this.setCountLabel(this.totalText, this.totalCount, this.getBaseActivity().getString(R.string.total));
      this.setCountLabel(this.runningText, this.runningCount, this.getBaseActivity().getString(R.string.running));
      this.setCountLabel(this.inactiveText, this.inactiveCount, this.getBaseActivity().getString(R.string.inactive));
      this.setCountLabel(this.idleText, this.idleCount, this.getBaseActivity().getString(R.string.idle));
      this.setCountLabel(this.stopText, this.stopCount, this.getBaseActivity().getString(R.string.stop));
      this.setCountLabel(this.noDataText, this.noDataCount, this.getBaseActivity().getString(R.string.no_data));
   }

   private void loadDashboard(String action, String projectId, String view, int pageIndex, String timeZone) {
      Animation animation = AnimationUtils.loadAnimation(this.getBaseActivity(), R.anim.dashboard_loading);
      this.circleImage.setAnimation(animation);
      animation.start();
      // Labels stay hidden until showCounts runs, so old numbers are not shown during a load.
      this.totalText.setVisibility(View.INVISIBLE);
      this.runningText.setVisibility(View.INVISIBLE);
      this.idleText.setVisibility(View.INVISIBLE);
      this.inactiveText.setVisibility(View.INVISIBLE);
      this.noDataText.setVisibility(View.INVISIBLE);
      this.stopText.setVisibility(View.INVISIBLE);
      this.dasAlertText.setVisibility(View.INVISIBLE);
      this.alertLabel.setVisibility(View.INVISIBLE);

      try {
         // The first three constant arguments are fixed for every dashboard call; only the last
         // five vary with the caller.
         this.getApiService().getDashboardData("getDashboardData", this.getSession().getUserId(), null, false, action, projectId, view, pageIndex, timeZone).enqueue(new DashboardDataCallback2(this));
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private boolean hasData(String count) {
      // Only the exact string "0" counts as empty; it also shows the no-data snackbar before
      // returning false.
      if (count.equals("0")) {
         AppUtils.showSnackbar(this.circleImage, this.getBaseActivity().getString(R.string.nodata_available));
         return false;
      } else {
         return true;
      }
   }

   @Override
   public void onResume() {
      super.onResume();

      try {
         if (this.isNetworkConnected()) {
            if (this.initialLoad) {
               // The first load sends "Open" with the session's project and time zone; later
               // resumes send nulls and page 0.
               this.loadDashboard("Open", this.getSession().getProjectId(), "Overview", 0, this.getSession().getTimeZone());
            } else {
               this.loadDashboard(null, null, null, 0, null);
            }
         } else {
            this.showNetworkError();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.dashboard, container, false);
      this.setTitle(this.getBaseActivity().getString(R.string.DASHBOARD));

      this.circleImage = view.findViewById(R.id.imgCircle);
      this.alertImage = view.findViewById(R.id.imgAlert);
      this.totalText = view.findViewById(R.id.txtTotal);
      this.runningText = view.findViewById(R.id.txtRunning);
      this.idleText = view.findViewById(R.id.txtIdle);
      this.inactiveText = view.findViewById(R.id.txtInactive);
      this.noDataText = view.findViewById(R.id.txtNodata);
      this.stopText = view.findViewById(R.id.txtStop);
      this.dasAlertText = view.findViewById(R.id.txtDasAlert);
      this.alertLabel = view.findViewById(R.id.lblAlert);
      // Every count label gets a click listener here; applyClickRestrictions below may remove
      // them.
      this.totalText.setOnClickListener(this);
      this.runningText.setOnClickListener(this);
      this.idleText.setOnClickListener(this);
      this.inactiveText.setOnClickListener(this);
      this.noDataText.setOnClickListener(this);
      this.stopText.setOnClickListener(this);
      this.alertImage.setOnClickListener(this);
      this.swipeRefresh = view.findViewById(R.id.swipeRefresh);
      SwipeRefreshLayout refreshLayout = this.swipeRefresh;
      // The null check skips refresh setup when the layout has no swipeRefresh view.
      if (refreshLayout != null) {
         refreshLayout.setColorSchemeColors(ResourcesCompat.getColor(this.getResources(), R.color.mapBlue, null), ResourcesCompat.getColor(this.getResources(), R.color.mapGreen, null), ResourcesCompat.getColor(this.getResources(), R.color.mapYellow, null));
         this.swipeRefresh.setOnRefreshListener(this);
      }

      this.applyClickRestrictions();
      return view;
   }

   @Override
   public void onAttach(Context context) {
      // The activity is stored before super.onAttach, so it is set for any base-class code that
      // runs there.
      this.activity = (FragmentActivity) context;
      super.onAttach(context);
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
   }

   @Override
   public void onRefresh() {
      try {
         if (this.isNetworkConnected()) {
            this.loadDashboard("Reset", this.getSession().getProjectId(), "Overview", 0, this.getSession().getTimeZone());
         } else {
            this.showNetworkError();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The swipe spinner stops at once; the circle animation shows progress until the response
      // arrives.
      this.swipeRefresh.setRefreshing(false);
   }

   @Override
   public void onClick(View view) {
      String status = "";
      Bundle bundle = new Bundle();
      switch(view.getId()) {
         case R.id.imgAlert:
         case R.id.txtDasAlert:
            // The alert count comes from the displayed text, trimmed, not from alertCount.
            if (this.hasData(this.dasAlertText.getText().toString().trim())) {
               if (NetworkUtils.isNetworkAvailable((Context) this.getBaseActivity())) {
                  this.startActivity(new Intent(this.getBaseActivity(), AlertReport.class));
               } else {
                  NetworkUtils.showNetworkDialog(this.getBaseActivity());
               }
            }
            break;
         case R.id.txtIdle:
            if (this.hasData(this.idleCount)) {
               status = "IDLE";
            }
            break;
         case R.id.txtInactive:
            if (this.hasData(this.inactiveCount)) {
               status = "INACTIVE";
            }
            break;
         case R.id.txtNodata:
            if (this.hasData(this.noDataCount)) {
               status = "NODATA";
            }
            break;
         case R.id.txtRunning:
            if (this.hasData(this.runningCount)) {
               status = "RUNNING";
            }
            break;
         case R.id.txtStop:
            if (this.hasData(this.stopCount)) {
               status = "STOP";
            }
            break;
         case R.id.txtTotal:
            // Total navigates even when its count is "0", since it skips the hasData check.
            status = "TOTAL";
            break;
         default:
            break;
      }

      // An empty status means a zero count, the alert branch or an unknown id, so nothing is
      // opened.
      if (!status.isEmpty()) {
         bundle.putString("status", status);
         bundle.putBoolean(AppConstants.IS_FROM_DASHBOARD, true);
         MainActivity.getInstance().showFragment(AppConstants.VEHICLE_LIST, bundle, true);
      }

   }

   public void applyClickRestrictions() {
      // The rights list lacks code "1243": all six count labels lose their click listeners.
      if (!AppConstants.userRights.contains("1243")) {
         this.totalText.setOnClickListener(null);
         this.runningText.setOnClickListener(null);
         this.idleText.setOnClickListener(null);
         this.inactiveText.setOnClickListener(null);
         this.noDataText.setOnClickListener(null);
         this.stopText.setOnClickListener(null);
      }

      // The rights list lacks code "1212": the alert image loses its listener.
      if (!AppConstants.userRights.contains("1212")) {
         this.alertImage.setOnClickListener(null);
      }

   }
}

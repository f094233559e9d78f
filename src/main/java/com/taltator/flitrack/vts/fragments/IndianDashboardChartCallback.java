/*
 * Handles the dashboard status-count response for IndianDashboard: it copies six counts from the
 * first data row into the dashboard's string fields, writes them to the count labels, and rebuilds
 * a pie chart from the counts that are not "0". Each slice is that count's share of TOTAL, with a
 * fixed color per status, and the new chart view replaces whatever the chart container held. Both
 * callbacks hide the progress bar. A failed call, a null body or a non-SUCCESS status shows the
 * server-error message. Any exception in the response path, such as a missing key or an unparsable
 * number, is printed and ends the remaining updates.
 */
package com.taltator.flitrack.vts.fragments;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.google.gson.JsonObject;
import com.taltator.indiabesttrack.vts.R;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import android.graphics.Color;

/**
 * Keeps a reference to one IndianDashboard and works only on that dashboard's fields and views.
 */
class IndianDashboardChartCallback implements Callback<DashboardResponse> {

    final IndianDashboard dashboard;

    IndianDashboardChartCallback(IndianDashboard dashboard) {
        this.dashboard = dashboard;
    }


    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
        dashboard.getHomeActivity().setSubtitle("");
        dashboard.initialLoad = false;
        dashboard.progressBar.setVisibility(View.INVISIBLE);
        Log.e("getDashboardData", "" + response.body());
        try {
            DashboardResponse post = response.body();
            if (post != null) {
                if (post.status.equals("SUCCESS")) {
                    // With an empty data list, the chart and labels are built from the counts
                    // stored by an earlier response. Those fields must already hold strings,
                    // because equals is called on them below.
                    if (post.data.size() > 0) {
                        JsonObject element = post.data.get(0);
                        dashboard.runningStatus = element.get("RUNNING").getAsString();
                        dashboard.ignOffStatus = element.get("STOP").getAsString();
                        dashboard.inActiveStatus = element.get("INACTIVE").getAsString();
                        dashboard.idleStatus = element.get("IDLE").getAsString();
                        dashboard.dataStatus = element.get("NODATA").getAsString();
                        dashboard.totalStatus = element.get("TOTAL").getAsString();
                    }
                    CategorySeries mSeries = new CategorySeries(
                            "Android version distribution as on October 1, 2012");
                    // colors is filled in step with mSeries, so colors.get(i) is the color of
                    // slice i. The renderer loop depends on this pairing.
                    List<Integer> colors = new ArrayList<>();
                    double value;
                    // A slice is the count's fraction of the total. For example, RUNNING "3" with
                    // TOTAL "12" adds 0.25, which the percent format shows as 25%. Only a count
                    // that is exactly "0" is skipped, so neither a slice nor a color is added for
                    // it.
                    if (!dashboard.runningStatus.equals("0")) {
                        value = Double.parseDouble(dashboard.runningStatus);
                        // TOTAL is parsed as an int, so a non-integer total throws and ends in the
                        // catch block. A TOTAL of "0" with a nonzero count yields Infinity from
                        // the double division instead of throwing.
                        double total = Integer.parseInt(dashboard.totalStatus);
                        mSeries.add("", (value / total));
                        colors.add(ContextCompat.getColor(dashboard.getActivityContext(), R.color.piegreen));
                    }
                    if (!dashboard.ignOffStatus.equals("0")) {
                        value = Double.parseDouble(dashboard.ignOffStatus);
                        double total = Integer.parseInt(dashboard.totalStatus);
                        mSeries.add("", (value / total));
                        colors.add(ContextCompat.getColor(dashboard.getActivityContext(), R.color.piered));
                    }

                    if (!dashboard.idleStatus.equals("0")) {
                        value = Double.parseDouble(dashboard.idleStatus);
                        double total = Integer.parseInt(dashboard.totalStatus);
                        mSeries.add("", (value / total));
                        colors.add(ContextCompat.getColor(dashboard.getActivityContext(), R.color.pieyellow));
                    }
                    if (!dashboard.inActiveStatus.equals("0")) {
                        value = Double.parseDouble(dashboard.inActiveStatus);
                        double total = Integer.parseInt(dashboard.totalStatus);
                        mSeries.add("", (value / total));
                        colors.add(ContextCompat.getColor(dashboard.getActivityContext(), R.color.pieblue));
                    }
                    if (!dashboard.dataStatus.equals("0")) {
                        value = Double.parseDouble(dashboard.dataStatus);
                        double total = Integer.parseInt(dashboard.totalStatus);
                        mSeries.add("", (value / total));
                        colors.add(ContextCompat.getColor(dashboard.getActivityContext(), R.color.pieblack));
                    }
                    // The labels show the raw strings, including counts that were left out of the
                    // chart because they are zero.
                    dashboard.movingText.setText(dashboard.runningStatus);
                    dashboard.ignOffText.setText(dashboard.ignOffStatus);
                    dashboard.idleText.setText(dashboard.idleStatus);
                    dashboard.noDataText.setText(dashboard.dataStatus);
                    dashboard.totalText.setText(dashboard.totalStatus);
                    dashboard.inActiveText.setText(dashboard.inActiveStatus);
                    // Instantiating a renderer for the Pie.
                    DefaultRenderer mRenderer = new DefaultRenderer();
                    // Adding colors to the series slices.
                    for (int i = 0; i < mSeries.getItemCount(); i++) {
                        // One SimpleSeriesRenderer is added per slice. The DefaultRenderer
                        // settings get the same values on every pass, and with no slices none of
                        // them is set.
                        SimpleSeriesRenderer r = new SimpleSeriesRenderer();

                        r.setColor(colors.get(i));
                        mRenderer.setShowLabels(false);
                        mRenderer.setDisplayValues(true);
                        mRenderer.setLabelsColor(Color.WHITE);
                        mRenderer.setLabelsTextSize(20.0F);
                        mRenderer.setShowLegend(false);
                        mRenderer.setPanEnabled(false);
                        mRenderer.setZoomEnabled(false);
                        // The percent instance formats a slice value of 0.25 as "25%".
                        r.setChartValuesFormat(NumberFormat
                                .getPercentInstance());
                        mRenderer.addSeriesRenderer(r);

                    }
                    // rootView must already contain a RelativeLayout with id chart, or the lookup
                    // or cast fails and the handler stops in the catch block.
                    RelativeLayout chartContainer = (RelativeLayout) dashboard.rootView.findViewById(R.id.chart);
                    // The old chart is removed first so that repeated responses replace the pie
                    // instead of stacking views.
                    chartContainer.removeAllViews();
                    GraphicalView mChartView = ChartFactory.getPieChartView(dashboard.getActivityContext(),
                            mSeries, mRenderer);
                    chartContainer.addView(mChartView);
                } else {
                    dashboard.showMessage(dashboard.getActivityContext().getString(R.string.oops_something_wrong_server));
                }
            } else {
                dashboard.showMessage(dashboard.getActivityContext().getString(R.string.oops_something_wrong_server));
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        dashboard.progressBar.setVisibility(View.INVISIBLE);
        Log.e("getDashboardData", "" + t.getMessage());
        dashboard.showMessage(dashboard.getActivityContext().getString(R.string.oops_something_wrong_server));
    }
}

/*
 * Shows vehicle status counts as styled labels and as a pie chart of their shares, with a separate
 * alert count. onCreateView binds the views with ButterKnife, sets the title and sends the "Open"
 * request; swipe-to-refresh sends "Reset". The request runs on an io thread and delivers on the
 * main thread to an AnsDashboardObserver that is given this fragment. The int count fields feed
 * updateCounts, which draws the labels and the chart, and the click handlers, which open the
 * detail screen through MainActivity or open the alert report, gated by user rights and zero
 * counts.
 */
package com.taltator.flitrack.vts.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.snackbar.Snackbar;
import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.main.MainActivity;
import com.taltator.flitrack.vts.reports.AlertReport;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;
import java.util.List;

public class AnsDashboard extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * These views, pieChart, pbDashboard and swipeRefresh are used right after ButterKnife.bind in
     * onCreateView and are assigned nowhere else in this class.
     */
    TextView tvIdle;
    TextView tvInactive;
    TextView tvStop;
    TextView tvTotalAlert;
    TextView tvRunning;
    AppCompatImageView ivIdle;
    AppCompatImageView ivInactive;
    AppCompatImageView ivStop;
    AppCompatImageView ivRunning;
    TextView tvNoData;
    AppCompatImageView ivNoData;
    ImageView ivAlert;
    TextView tvAlert;
    PieChart pieChart;
    private Unbinder unbinder;
    ProgressBar pbDashboard;
    /**
     * Disposed in onDestroyView when non-null, ending the subscription it holds.
     */
    io.reactivex.disposables.Disposable disposable;

    SwipeRefreshLayout swipeRefresh;

    /**
     * Counts start at 0; updateCounts draws them, and onViewClicked refuses to open a status whose
     * count is 0.
     */
    int stopCount = 0;
    int runningCount = 0;
    int inactiveCount = 0;
    int idleCount = 0;
    int noDataCount = 0;
    int totalCount = 0;
    int alertCount = 0;


    /**
     * For count "12" and status "Running" the text is "12\nRunning", with the first two characters
     * bold at 40 px and the status in the view's own style.
     */
    private void setCountText(TextView textView, String count, String status) {
        Spannable span;
        String spanText = count + "\n" + status;
        span = new SpannableString(spanText);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        span.setSpan(new AbsoluteSizeSpan(40), 0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(boldSpan, 0, count.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(span);
    }

    private void setupPieChart(ArrayList<com.github.mikephil.charting.data.PieEntry> entries, int totalCount) {
        // Removes any child views before the chart is rebuilt.
        pieChart.removeAllViews();
        String countText = "" + totalCount;
        String totalText = getHostContext().getString(R.string.total);
        // For total 25 and a total string "Total" this gives "25\nTOTAL"; the second white span
        // runs from the newline onward, its end adding one for the newline, so it reaches the end
        // when the upper-cased label keeps its length.
        SpannableString span = new SpannableString(countText +
                "\n" + getHostContext().getString(R.string.total).toUpperCase());

        ForegroundColorSpan foregroundSpanOne = new ForegroundColorSpan(Color.WHITE);
        ForegroundColorSpan foregroundSpanTwo = new ForegroundColorSpan(Color.WHITE);
        span.setSpan(foregroundSpanOne,
                0, countText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(foregroundSpanTwo,
                countText.length(), (countText.length() + totalText.length() + 1),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // The count is drawn at 100 px and the newline and label at 50 px, and the whole center
        // text is underlined.
        span.setSpan(new AbsoluteSizeSpan(100), 0, countText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(50), countText.length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new UnderlineSpan(), 0, span.length(), 0);
        pieChart.setCenterText(span);
        pieChart.setHoleColor(Color.parseColor("#454444"));

        pieChart.getDescription().setEnabled(false);
        pieChart.getLegend().setEnabled(false);

        // Colors are applied to slices by index, so this order must match the entry order in
        // updateCounts: running, stop, idle, inactive, no data.
        List<Integer> colors = new ArrayList<>();
        colors.add(androidx.core.content.ContextCompat.getColor(getHostContext(), R.color.cMoving));
        colors.add(androidx.core.content.ContextCompat.getColor(getHostContext(), R.color.cStop));
        colors.add(androidx.core.content.ContextCompat.getColor(getHostContext(), R.color.cIdle));
        colors.add(androidx.core.content.ContextCompat.getColor(getHostContext(), R.color.cInActive));
        colors.add(androidx.core.content.ContextCompat.getColor(getHostContext(), R.color.cNoData));
        com.github.mikephil.charting.data.PieDataSet dataSet = new com.github.mikephil.charting.data.PieDataSet(entries, null);
        pieChart.setHighlightPerTapEnabled(false);
        dataSet.setColors(colors);
        pieChart.setDrawHoleEnabled(true);
        // The hole covers 84 percent of the radius, leaving a thin ring around the center text.
        pieChart.setHoleRadius(84);
        com.github.mikephil.charting.data.PieData data = new com.github.mikephil.charting.data.PieData();
        data.setDataSet(dataSet);
        data.setValueTextColor(Color.WHITE);
        // Slice values are not drawn, so the value text color has no visible effect.
        data.setDrawValues(false);
        pieChart.setData(data);
        // Slices sweep in over 1400 ms with ease-in-out easing.
        pieChart.animateY(1400, com.github.mikephil.charting.animation.Easing.EasingOption.EaseInOutQuad);
        pieChart.invalidate();
        pieChart.notifyDataSetChanged();
    }

    /**
     * Returns the share as a percent, e.g. 5 of 20 gives 25.0; with total 0 the float division
     * gives NaN or infinity instead of throwing.
     */
    private float percentage(int number, int total) {
        return (number * 100f) / total;
    }

    /**
     * Without a network this method does nothing, not even the message. Once a request is sent,
     * the five labels stay hidden and the bar visible until updateCounts shows the labels again.
     */
    private void fetchDashboard(String loadFor) {
        if(isInternetAvailable()) {
            if(pbDashboard!= null) {
                tvRunning.setVisibility(View.INVISIBLE);
                tvIdle.setVisibility(View.INVISIBLE);
                tvInactive.setVisibility(View.INVISIBLE);
                tvNoData.setVisibility(View.INVISIBLE);
                tvStop.setVisibility(View.INVISIBLE);
                pbDashboard.setVisibility(View.VISIBLE);
                try {
                    // The request runs on an io thread and its result is delivered on the main
                    // thread, where AnsDashboardObserver, given this fragment, can touch views.
                    getApiService().getDashboardDataObservable("getDashboardData",
                            getSessionHelper().getToken(), null, false, loadFor, getSessionHelper().getUserId(),
                            "Overview", 0, getSessionHelper().getBaseDate())
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new AnsDashboardObserver(this));
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            } else
                showNoInternetMessage();
        }
    }




    /**
     * Shows the labels again, stores the total in the session, then draws the labels, the alert
     * count and the chart from the int count fields.
     */
    final void updateCounts() {

        tvRunning.setVisibility(View.VISIBLE);
        tvIdle.setVisibility(View.VISIBLE);
        tvInactive.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.VISIBLE);
        tvStop.setVisibility(View.VISIBLE);
        tvAlert.setVisibility(View.VISIBLE);

        getSessionHelper().setTotalVehicleCount(totalCount);
        setCountText(tvRunning, String.valueOf(runningCount), getHostContext().getString(R.string.running));
        setCountText(tvInactive, String.valueOf(inactiveCount), getHostContext().getString(R.string.inactive));
        setCountText(tvIdle, String.valueOf(idleCount), getHostContext().getString(R.string.idle));

        setCountText(tvStop, String.valueOf(stopCount), getHostContext().getString(R.string.stop));
        setCountText(tvNoData, String.valueOf(noDataCount), getHostContext().getString(R.string.no_data));

        Spannable span;
        // The alert count is bold, 40 px and underlined, unlike the status labels.
        String spanText = String.valueOf(alertCount);
        span = new SpannableString(spanText);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        span.setSpan(new AbsoluteSizeSpan(40), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(boldSpan, 0, span.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new UnderlineSpan(), 0, span.length(), 0);
        tvAlert.setText(span);

        // The same bold StyleSpan is set on this title too; the title is not resized.
        SpannableString spannableString = new SpannableString(getHostContext().getString(R.string.total_alert));
        spannableString.setSpan(boldSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTotalAlert.setText(spannableString);
        // Each entry is a status share of totalCount; the second argument is data attached to the
        // entry, not a label. For running 6, stop 2, idle 1, inactive 1 and no data 0 out of 10,
        // the slices are 60, 20, 10, 10 and 0, and they add up to 100 only when the five counts
        // add up to the total.
        ArrayList<com.github.mikephil.charting.data.PieEntry> entries = new ArrayList<>();
        entries.add(new com.github.mikephil.charting.data.PieEntry(percentage(runningCount, totalCount), 1));
        entries.add(new com.github.mikephil.charting.data.PieEntry(percentage(stopCount, totalCount), 2));
        entries.add(new com.github.mikephil.charting.data.PieEntry(percentage(idleCount, totalCount), 3));
        entries.add(new com.github.mikephil.charting.data.PieEntry(percentage(inactiveCount, totalCount), 4));
        entries.add(new com.github.mikephil.charting.data.PieEntry(percentage(noDataCount, totalCount), 5));
        setupPieChart(entries, totalCount);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subscription is disposed and the bindings cleared only when each exists, so a view
        // that failed to build does not throw here.
        if (disposable != null)
            disposable.dispose();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup cont, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ans_dashboard, cont, false);
        // Binding comes first because swipeRefresh is used on the next lines.
        unbinder = ButterKnife.bind(this, view);
        setToolbarTitle(getHostContext().getString(R.string.DASHBOARD));

        swipeRefresh.setOnRefreshListener(this);
        // The first load is sent each time the view is built.
        fetchDashboard("Open");
        return view;
    }

    @Override
    public void onAttach(Context context) {
        // The context is cast and stored in the inherited hostActivity before super.onAttach; a
        // context that is not a FragmentActivity throws ClassCastException.
        this.hostActivity = (androidx.fragment.app.FragmentActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onRefresh() {
        fetchDashboard("Reset");
        // The swipe spinner stops at once; pbDashboard shows the load instead.
        swipeRefresh.setRefreshing(false);
    }







    /**
     * Without right "1212" the tap does nothing. The zero check reads the alert label's text,
     * which holds alertCount once updateCounts has run.
     */
    public void onAlertClicked(View anchor) {
        if (AppConstants.userRights.contains("1212")) {
            if (tvAlert.getText().toString().trim().equals("0")) {
                Snackbar.make(anchor, getHostContext().getString(R.string.nodata_available), Snackbar.LENGTH_SHORT).show();
            } else if (isInternetAvailable()) {
                startActivity(new Intent(getActivity(), AlertReport.class));
            } else
                showNoInternetMessage();
        }
    }

    /**
     * Needs a network, then right "1243"; without the right nothing happens. A zero count shows a
     * snackbar and returns before any navigation.
     */
    public void onViewClicked(View anchor) {
        if (isInternetAvailable()) {
            if (AppConstants.userRights.contains("1243")) {
                String status;
                androidx.fragment.app.Fragment fragment = new DashboardDetailFragment();
                getSessionHelper().setFilter("");
                Bundle args = new Bundle();
                args.putBoolean(AppConstants.IS_FROM_DASHBOARD, true);
                fragment.setArguments(args);
                // An id outside these six cases leaves args without a status key and still
                // navigates.
                switch (anchor.getId()) {

                    case R.id.iv_total:
                        if (totalCount == 0) {
                            AppUtils.showSnackbar(anchor, getHostContext().getString(R.string.nodata_available));
                            return;
                        }
                        status = "TOTAL";
                        args.putString("status", status);

                        break;
                    case R.id.iv_running:
                        if (runningCount == 0) {
                            AppUtils.showSnackbar(anchor, getHostContext().getString(R.string.nodata_available));
                            return;
                        }
                        status = "RUNNING";
                        args.putString("status", status);
                        break;
                    case R.id.iv_idle:
                        if (idleCount == 0) {
                            AppUtils.showSnackbar(anchor, getHostContext().getString(R.string.nodata_available));
                            return;
                        }
                        status = "IDLE";
                        args.putString("status", status);
                        break;
                    case R.id.iv_stop:
                        if (stopCount == 0) {
                            AppUtils.showSnackbar(anchor, getHostContext().getString(R.string.nodata_available));
                            return;
                        }
                        status = "STOP";
                        args.putString("status", status);
                        break;
                    case R.id.iv_inactive:
                        if (inactiveCount == 0) {
                            AppUtils.showSnackbar(anchor, getHostContext().getString(R.string.nodata_available));
                            return;
                        }
                        status = "INACTIVE";
                        args.putString("status", status);
                        break;
                    case R.id.iv_no_data:
                        if (noDataCount == 0) {
                            AppUtils.showSnackbar(anchor, getHostContext().getString(R.string.nodata_available));
                            return;
                        }
                        status = "NODATA";
                        args.putString("status", status);
                        break;
                }
                // Opens the dashboard detail screen through the MainActivity instance with args.
                MainActivity.getInstance().showFragment(AppConstants.DASHBOARD_DETAIL, args, true);
            }
        } else {
            showNoInternetMessage();
        }
    }

}

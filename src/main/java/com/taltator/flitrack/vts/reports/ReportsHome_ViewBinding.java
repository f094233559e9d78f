/*
 * ButterKnife view binding for ReportsHome. For each of six card ids it looks up the view, checks
 * it is a CardView, stores it in the fragment, keeps its own reference, and attaches a debouncing
 * click listener that forwards to onViewClicked. unbind first nulls the fragment's fields, then
 * uses the kept references to detach the listeners. Every card follows the same steps, so adding a
 * card means repeating all of them, including the matching lines in unbind.
 */
package com.taltator.flitrack.vts.reports;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltator.indiabesttrack.vts.R;

public class ReportsHome_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private ReportsHome target;

    /**
     * Kept apart from the fragment's fields because unbind nulls those fields first and still
     * needs these views to remove their listeners.
     */
    private View distanceSummaryView;
    private View stoppageSummaryView;
    private View vehicleInfoView;
    private View driverInfoView;
    private View alertReportView;
    private View playbackReportView;

    public ReportsHome_ViewBinding(final ReportsHome target, View source) {
        this.target = target;

        // Reused for each card in turn; each card's own field below keeps that card's reference.
        View view;
        // findRequiredView throws if the id is absent, and castView then throws if the view is not
        // a CardView; the quoted text names the field and method in either error.
        view = Utils.findRequiredView(source, R.id.cv_distance_summary, "field 'cvDistanceSummary' and method 'onViewClicked'");
        target.cvDistanceSummary = Utils.castView(view, R.id.cv_distance_summary, "field 'cvDistanceSummary'", CardView.class);
        distanceSummaryView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another
        // one before the first has finished posting, so a quick double tap gives one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six cards call the same method with the tapped view, so that method can tell
                // them apart only through the view passed in.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_stoppage_summary, "field 'cvStoppageSummary' and method 'onViewClicked'");
        target.cvStoppageSummary = Utils.castView(view, R.id.cv_stoppage_summary, "field 'cvStoppageSummary'", CardView.class);
        stoppageSummaryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_vehicle_info, "field 'cvVehicleInfo' and method 'onViewClicked'");
        target.cvVehicleInfo = Utils.castView(view, R.id.cv_vehicle_info, "field 'cvVehicleInfo'", CardView.class);
        vehicleInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_driver_info, "field 'cvDriverInfo' and method 'onViewClicked'");
        target.cvDriverInfo = Utils.castView(view, R.id.cv_driver_info, "field 'cvDriverInfo'", CardView.class);
        driverInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_alert_report, "field 'cvAlertReport' and method 'onViewClicked'");
        target.cvAlertReport = Utils.castView(view, R.id.cv_alert_report, "field 'cvAlertReport'", CardView.class);
        alertReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_playback_report, "field 'cvPlaybackReport' and method 'onViewClicked'");
        target.cvPlaybackReport = Utils.castView(view, R.id.cv_playback_report, "field 'cvPlaybackReport'", CardView.class);
        playbackReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReportsHome target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields are cleared first; the listener removal below works only through
        // the views stored in this binding.
        target.cvDistanceSummary = null;
        target.cvStoppageSummary = null;
        target.cvVehicleInfo = null;
        target.cvDriverInfo = null;
        target.cvAlertReport = null;
        target.cvPlaybackReport = null;

        // Removing each listener releases the anonymous listener and, through it, the captured
        // fragment.
        distanceSummaryView.setOnClickListener(null);
        distanceSummaryView = null;
        stoppageSummaryView.setOnClickListener(null);
        stoppageSummaryView = null;
        vehicleInfoView.setOnClickListener(null);
        vehicleInfoView = null;
        driverInfoView.setOnClickListener(null);
        driverInfoView = null;
        alertReportView.setOnClickListener(null);
        alertReportView = null;
        playbackReportView.setOnClickListener(null);
        playbackReportView = null;
    }
}

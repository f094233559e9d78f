/*
 * Binds ReportsHome's six report cards. For each card id it finds the required view, casts it into
 * the fragment's CardView field, keeps the view, and attaches a click listener built from this
 * binding and the fragment. unbind reverses all of this: it clears the fragment's fields and the
 * kept views and removes their listeners. ReportsHome gets this object from ButterKnife.bind and
 * calls unbind in onDestroyView.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.indiabesttrack.vts.R;

public class ReportsHome_ViewBinding implements Unbinder {
    /**
     * A null target marks a binding that has already been cleared, and unbind checks it first.
     */
    private ReportsHome target;

    /**
     * The views are kept here as well as in the fragment, so unbind can still remove their
     * listeners after the fragment's fields are nulled.
     */
    private View viewDistanceSummary, viewStoppageSummary, viewVehicleInfo, viewDriverInfo, viewAlertReport, viewPlaybackReport;

    public ReportsHome_ViewBinding(ReportsHome reportsHome, View source) {
        this.target = reportsHome;
        // findRequiredView throws IllegalStateException with this description when the id is
        // missing from the layout. castView throws if the view is not a CardView, so a layout
        // change fails at bind time rather than on first use.
        View view = Utils.findRequiredView(source, R.id.cv_distance_summary, "field 'cvDistanceSummary' and method 'onViewClicked'");
        reportsHome.cvDistanceSummary = Utils.castView(view, R.id.cv_distance_summary, "field 'cvDistanceSummary'", CardView.class);
        this.viewDistanceSummary = view;
        // Each listener receives both this binding and the fragment.
        view.setOnClickListener(new ReportsHomeClick1(this, reportsHome));
        View view2 = Utils.findRequiredView(source, R.id.cv_stoppage_summary, "field 'cvStoppageSummary' and method 'onViewClicked'");
        reportsHome.cvStoppageSummary = Utils.castView(view2, R.id.cv_stoppage_summary, "field 'cvStoppageSummary'", CardView.class);


        this.viewStoppageSummary = view2;
        view2.setOnClickListener(new ReportsHomeClick2(this, reportsHome));
        View view3 = Utils.findRequiredView(source, R.id.cv_vehicle_info, "field 'cvVehicleInfo' and method 'onViewClicked'");
        reportsHome.cvVehicleInfo = Utils.castView(view3, R.id.cv_vehicle_info, "field 'cvVehicleInfo'", CardView.class);


        this.viewVehicleInfo = view3;
        view3.setOnClickListener(new ReportsHomeClick3(this, reportsHome));
        View view4 = Utils.findRequiredView(source, R.id.cv_driver_info, "field 'cvDriverInfo' and method 'onViewClicked'");
        reportsHome.cvDriverInfo = Utils.castView(view4, R.id.cv_driver_info, "field 'cvDriverInfo'", CardView.class);
        this.viewDriverInfo = view4;
        view4.setOnClickListener(new ReportsHomeClick4(this, reportsHome));

        View view5 = Utils.findRequiredView(source, R.id.cv_alert_report, "field 'cvAlertReport' and method 'onViewClicked'");
        reportsHome.cvAlertReport = Utils.castView(view5, R.id.cv_alert_report, "field 'cvAlertReport'", CardView.class);
        this.viewAlertReport = view5;
        view5.setOnClickListener(new ReportsHomeClick5(this, reportsHome));

        // The playback card is bound and gets a listener like the others, even though ReportsHome
        // hides it until rights allow it.
        View view6 = Utils.findRequiredView(source, R.id.cv_playback_report, "field 'cvPlaybackReport' and method 'onViewClicked'");
        reportsHome.cvPlaybackReport = Utils.castView(view6, R.id.cv_playback_report, "field 'cvPlaybackReport'", CardView.class);
        viewPlaybackReport = view6;
        view6.setOnClickListener(new ReportsHomeClick6(this, reportsHome));

    }

    @Override
    public void unbind() {
        ReportsHome reportsHome = this.target;
        // A second unbind takes this branch and fails, because target was cleared on the first
        // call.
        if (reportsHome == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared before anything else, so any later call to unbind throws.
            this.target = null;
            reportsHome.cvDistanceSummary = null;
            reportsHome.cvStoppageSummary = null;
            reportsHome.cvVehicleInfo = null;
            reportsHome.cvDriverInfo = null;
            reportsHome.cvAlertReport = null;
            reportsHome.cvPlaybackReport = null;
            // Each listener is removed before its view reference is dropped; otherwise the view
            // would keep a listener holding the fragment.
            this.viewDistanceSummary.setOnClickListener(null);
            this.viewDistanceSummary = null;
            this.viewStoppageSummary.setOnClickListener(null);
            this.viewStoppageSummary = null;
            this.viewVehicleInfo.setOnClickListener(null);
            this.viewVehicleInfo = null;
            this.viewDriverInfo.setOnClickListener(null);
            this.viewDriverInfo = null;
            this.viewAlertReport.setOnClickListener(null);
            this.viewAlertReport = null;
            this.viewPlaybackReport.setOnClickListener(null);
            this.viewPlaybackReport = null;
        }


    }
}

/*
 * Reacts to state changes of the single-vehicle screen's bottom sheet by adjusting the marquee
 * text, the map's bottom padding and the camera. On expand, the padding equals the sheet layout's
 * height. On collapse, it equals the header height plus the spinner height. In both cases the
 * camera then moves to the vehicle position if one is known. Package-name checks decide whether
 * the marquee text switches between single-line scrolling and wrapped text. Other states do
 * nothing, and onSlide only checks its argument.
 */
package com.taltator.flitrack.vts.main;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;


import kotlin.jvm.internal.Intrinsics;

public final class SingleVehicleBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    final SingleVehicleActivity activity;

    SingleVehicleBottomSheetCallback(SingleVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlide(View view, float f) {
        Intrinsics.checkParameterIsNotNull(view, "p0");
    }

    @Override
    @SuppressLint("SwitchIntDef")
    public void onStateChanged(View view, int it) {
        // Assigned only in the collapsed branch, on the path where the header and spinner are both
        // non-null.
        int bottomPadding;
        Intrinsics.checkParameterIsNotNull(view, "bottomSheet");
        switch (it) {
            // While dragging, for this package, while the list panel is visible the sheet is
            // forced back to expanded, so it cannot be dragged shut.
            case BottomSheetBehavior.STATE_DRAGGING:

                if ("com.taltator.indiabesttrack.vts".contains("sigvts")) {
                    ViewGroup listPanel = SingleVehicleActivity.getListPanel(this.activity);
                    if (listPanel != null) {
                        if (listPanel.getVisibility() == View.VISIBLE) {
                            SingleVehicleActivity.getBottomSheetBehavior(this.activity).setState(BottomSheetBehavior.STATE_EXPANDED);
                            return;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                return;
            case BottomSheetBehavior.STATE_EXPANDED:
                // This check reads the running package name, unlike the literal comparisons in the
                // other branches.
                if (Intrinsics.areEqual(this.activity.getPackageName(), "com.taltator.tracknsync.vts")) {
                    TextView marqueeView = SingleVehicleActivity.getMarqueeTextView(this.activity);
                    if (marqueeView != null) {
                        // When expanded, the marquee text is wrapped and deselected, so it stops
                        // scrolling.
                        marqueeView.setSingleLine(false);
                    }
                    TextView marqueeView2 = SingleVehicleActivity.getMarqueeTextView(this.activity);
                    if (marqueeView2 != null) {
                        marqueeView2.setSelected(false);
                    }
                }
                // Calls setState with the state that was just reported.
                SingleVehicleActivity.getBottomSheetBehavior(this.activity).setState(BottomSheetBehavior.STATE_EXPANDED);
                // Padding changes only when a vehicle position exists; a null sheet layout then
                // throws NullPointerException.
                if (SingleVehicleActivity.getVehicleLatLng(this.activity) != null) {
                    ViewGroup sheetLayout = SingleVehicleActivity.getBottomSheetLayout(this.activity);
                    if (sheetLayout != null) {
                        // Example: a 600-pixel sheet layout gives setMapPadding(0, 0, 0, 600).
                        this.activity.setMapPadding(0, 0, 0, sheetLayout.getHeight());
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                // The camera moves after the padding update; with no position the method returns
                // without moving.
                if (SingleVehicleActivity.getVehicleLatLng(this.activity) != null) {
                    LatLng latLng = SingleVehicleActivity.getVehicleLatLng(this.activity);
                    if (latLng != null) {
                        this.activity.moveCameraTo(latLng);
                        return;
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    return;
                }
            case BottomSheetBehavior.STATE_COLLAPSED:

                if ("com.taltator.indiabesttrack.vts".equalsIgnoreCase("com.taltator.tracknsync.vts")) {
                    TextView marqueeView3 = SingleVehicleActivity.getMarqueeTextView(this.activity);
                    if (marqueeView3 != null) {
                        // Collapsing restores single-line, selected text, which a TextView needs
                        // before it will run its marquee.
                        marqueeView3.setSingleLine(true);
                    }
                    TextView marqueeView4 = SingleVehicleActivity.getMarqueeTextView(this.activity);
                    if (marqueeView4 != null) {
                        marqueeView4.setSelected(true);
                    }
                    // The peek height is recomputed by PeekHeightRunnable, posted 250 ms later on
                    // the sheet view.
                    view.postDelayed(new PeekHeightRunnable(this), 250);
                }
                if (SingleVehicleActivity.getVehicleLatLng(this.activity) != null) {
                    ViewGroup header = SingleVehicleActivity.getHeaderLayout(this.activity);
                    if (header != null) {
                        // Example: a 120-pixel header and a 48-pixel spinner give a bottom padding
                        // of 168.
                        int height = header.getHeight();
                        Spinner spinner = SingleVehicleActivity.getSpinner(this.activity);
                        if (spinner != null) {
                            bottomPadding = height + spinner.getHeight();
                        } else {
                            // A missing header or spinner throws NullPointerException.
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    this.activity.setMapPadding(0, 0, 0, bottomPadding);
                }
                if (SingleVehicleActivity.getVehicleLatLng(this.activity) != null) {
                    LatLng latLng2 = SingleVehicleActivity.getVehicleLatLng(this.activity);
                    if (latLng2 != null) {
                        this.activity.moveCameraTo(latLng2);
                        return;
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    return;
                }
            // Hidden, settling and half-expanded states change nothing.
            default:
                return;
        }
    }
}

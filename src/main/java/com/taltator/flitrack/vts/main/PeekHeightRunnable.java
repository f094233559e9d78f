package com.taltator.flitrack.vts.main;

/**
 * Posted by the collapsed-state branch of the bottom sheet callback, so it runs after the marquee
 * text has switched back to one line.
 */
final class PeekHeightRunnable implements Runnable {
    final SingleVehicleBottomSheetCallback owner;

    PeekHeightRunnable(SingleVehicleBottomSheetCallback callback) {
        owner = callback;
    }

    // Peek height covers the header layout plus the spinner below it.
    public final void run() {
        SingleVehicleActivity.getBottomSheetBehavior(owner.activity).setPeekHeight(SingleVehicleActivity.getHeaderLayout(owner.activity).getHeight() + SingleVehicleActivity.getSpinner(owner.activity).getHeight());
    }
}

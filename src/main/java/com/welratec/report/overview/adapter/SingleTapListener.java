/*
 * Reports every single tap-up as handled, so GestureDetector.onTouchEvent returns true for a
 * finished tap.
 */
package com.welratec.report.overview.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    SingleTapListener() {
    }
}

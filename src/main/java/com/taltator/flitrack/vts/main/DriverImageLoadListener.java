/*
 * Glide request listener for the driver photo on the driver screen. A successful load and a failed
 * load both hide the progress bar.
 */
package com.taltator.flitrack.vts.main;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.taltator.indiabesttrack.vts.R;

class DriverImageLoadListener implements RequestListener<Drawable> {
    final DriverActivity activity;

    DriverImageLoadListener(DriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(Drawable p0, Object p1, Target<Drawable> p2, DataSource p3, boolean p4) {
        activity.imgDriver.setImageResource(R.drawable.driver_image);
        activity.pbProgress.setVisibility(View.INVISIBLE);
        // Returning false, here and in onLoadFailed, lets Glide go on with its normal handling of
        // the target.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException p0, Object p1, Target<Drawable> p2, boolean p3) {
        activity.pbProgress.setVisibility(View.INVISIBLE);
        return false;
    }
}

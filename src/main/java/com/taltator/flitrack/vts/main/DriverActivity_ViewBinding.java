package com.taltator.flitrack.vts.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.indiabesttrack.vts.R;

/**
 * Connects DriverActivity to its layout. The constructor looks up the image, progress bar and two
 * text views by id and stores them in the activity's fields. Taps on the call image are routed
 * through DriverViewClickListener. unbind reverses this exactly once, nulling those fields and
 * detaching the click listener.
 */
public class DriverActivity_ViewBinding implements Unbinder {
    private DriverActivity target;

    private View viewCall;

    public DriverActivity_ViewBinding(final DriverActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted field description goes into the message.
        target.imgDriver = Utils.findRequiredViewAsType(source, R.id.img_driver, "field 'imgDriver'", ImageView.class);
        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
        target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
        target.tvDriverNumber = Utils.findRequiredViewAsType(source, R.id.tv_driver_number, "field 'tvDriverNumber'", TextView.class);
        // The call image is kept in viewCall only so unbind can remove its listener later.
        viewCall = Utils.findRequiredView(source, R.id.img_call, "method 'onViewClicked'");
        viewCall.setOnClickListener(new DriverViewClickListener(this, target));
    }

    @Override
    public void unbind() {
        DriverActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws here instead of touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgDriver = null;
        target.pbProgress = null;
        target.tvDriverName = null;
        target.tvDriverNumber = null;

        viewCall.setOnClickListener(null);
        viewCall = null;
    }
}

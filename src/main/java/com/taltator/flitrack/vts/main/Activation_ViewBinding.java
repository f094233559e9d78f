/*
 * Binds Activation's layout views for ButterKnife. The constructor looks up three required views
 * in the source view and stores them in the activity's fields. unbind clears those fields and can
 * run only once.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.indiabesttrack.vts.R;

public class Activation_ViewBinding implements Unbinder {
    private Activation target;

    public Activation_ViewBinding(Activation target, View source) {
        this.target = target;
        // Throws if the id is missing or the view has a different type; the quoted field name
        // appears in that error.
        target.panelServerName = Utils.findRequiredViewAsType(source, R.id.panel_server_name, "field 'panelServerName'", ViewGroup.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
        target.rgStartUp = Utils.findRequiredViewAsType(source, R.id.rgStartUp, "field 'rgStartUp'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        Activation target = this.target;
        // The first unbind nulls target, so any later call ends up here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.panelServerName = null;
            target.imgLogo = null;
            target.rgStartUp = null;
        }
    }
}

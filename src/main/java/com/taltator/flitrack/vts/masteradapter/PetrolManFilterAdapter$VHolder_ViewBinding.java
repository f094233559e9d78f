/*
 * Looks up a filter row's radio button when the holder is built and clears that reference on
 * unbind.
 */
package com.taltator.flitrack.vts.masteradapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;

import com.taltator.indiabesttrack.vts.R;

public class PetrolManFilterAdapter$VHolder_ViewBinding implements Unbinder {
    private PetrolManFilterAdapter.VHolder target;

    public PetrolManFilterAdapter$VHolder_ViewBinding(PetrolManFilterAdapter.VHolder target, View source) {
        this.target = target;
        // Throws if the layout has no view with this id or the view is not a RadioButton; the
        // string names the field in that error.
        target.rb = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rb_petrol_man_filter, "field 'rb'", RadioButton.class);
    }

    @Override
    public void unbind() {
        PetrolManFilterAdapter.VHolder target = this.target;
        // A second unbind finds the target already nulled and fails instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rb = null;
    }
}

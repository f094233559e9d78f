/*
 * Looks up the five views that MasterPetrolManSummary uses in its inflated layout and clears them
 * again on unbind. Each lookup is required, so a missing id or a view of the wrong type fails
 * during binding, and the error message names the field.
 */
package com.taltator.flitrack.vts.masterreport.petrolman;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welratec.report.overview.FixTableLayout;
import com.taltator.indiabesttrack.vts.R;

public class MasterPetrolManSummary_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, so a second unbind throws IllegalStateException instead of clearing
	 * the fields twice.
	 */
	private MasterPetrolManSummary target;

	public MasterPetrolManSummary_ViewBinding(MasterPetrolManSummary target, View source) {
		this.target = target;

		target.fixTableLayout = Utils.findRequiredViewAsType(source, R.id.fixTableLayout, "field 'fixTableLayout'", FixTableLayout.class);
		target.btnDate = Utils.findRequiredViewAsType(source, R.id.btnDate, "field 'btnDate'", Button.class);
		target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'recyclerView'", RecyclerView.class);
		target.panelFilter = Utils.findRequiredViewAsType(source, R.id.panelFilter, "field 'panelFilter'", ConstraintLayout.class);
	}

	@Override
	public void unbind() {
		MasterPetrolManSummary target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// From here on the fragment's view fields are null, so code that runs later must not use
		// them.
		target.fixTableLayout = null;
		target.btnDate = null;
		target.edSearch = null;
		target.recyclerView = null;
		target.panelFilter = null;
	}
}

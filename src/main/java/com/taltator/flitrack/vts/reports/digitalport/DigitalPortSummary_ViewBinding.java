/*
 * Binds the eight views that DigitalPortSummary reads from its layout and clears them on unbind.
 * Each lookup checks that the id exists and casts the view to the field's type. A missing or
 * mismatched view therefore fails during the bind call in onCreateView rather than later. Until
 * unbind, the fragment's view fields are non-null.
 */
package com.taltator.flitrack.vts.reports.digitalport;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.indiabesttrack.vts.R;

public class DigitalPortSummary_ViewBinding implements Unbinder {
  private DigitalPortSummary target;

  public DigitalPortSummary_ViewBinding(DigitalPortSummary target, View source) {
    this.target = target;

    target.btnFromDate = Utils.findRequiredViewAsType(source, R.id.btnFromDate, "field 'btnFromDate'", Button.class);
    target.btnToDate = Utils.findRequiredViewAsType(source, R.id.btnToDate, "field 'btnToDate'", Button.class);
    target.btnApply = Utils.findRequiredViewAsType(source, R.id.btnApply, "field 'btnApply'", Button.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.rvDigitalPort = Utils.findRequiredViewAsType(source, R.id.rv_digital_port, "field 'rvDigitalPort'", RecyclerView.class);
    target.ivOverlay = Utils.findRequiredViewAsType(source, R.id.iv_overlay, "field 'ivOverlay'", ImageView.class);
    target.filterPanel = Utils.findRequiredViewAsType(source, R.id.filter_panel, "field 'filterPanel'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    DigitalPortSummary target = this.target;
    // Each binding can be released once. DigitalPortSummary.onDestroyView calls this, and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment's view fields are null, so any code that runs after
    // onDestroyView must not touch them.
    target.btnFromDate = null;
    target.btnToDate = null;
    target.btnApply = null;
    target.edSearch = null;
    target.tvNoData = null;
    target.rvDigitalPort = null;
    target.ivOverlay = null;
    target.filterPanel = null;
  }
}

/*
 * Binds the seven views of a DigitalPortListView from its inflated layout and releases them again.
 * The constructor looks up each view by id in source and casts it to the field's type.
 * Utils.findRequiredViewAsType fails if a required id is absent or has another type. unbind nulls
 * the same fields, so afterwards the list view holds none of these views.
 */
package com.taltator.flitrack.vts.reports.digitalport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.indiabesttrack.vts.R;

public class DigitalPortListView_ViewBinding implements Unbinder {
  private DigitalPortListView target;

  public DigitalPortListView_ViewBinding(DigitalPortListView target, View source) {
    this.target = target;

    target.tvPortName = Utils.findRequiredViewAsType(source, R.id.tv_port_name, "field 'tvPortName'", AppCompatTextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvOpenDuration = Utils.findRequiredViewAsType(source, R.id.tv_open_duration, "field 'tvOpenDuration'", TextView.class);
    target.tvCloseDuration = Utils.findRequiredViewAsType(source, R.id.tv_close_duration, "field 'tvCloseDuration'", TextView.class);
    target.ivPort = Utils.findRequiredViewAsType(source, R.id.iv_port, "field 'ivPort'", ImageView.class);
  }

  @Override
  public void unbind() {
    DigitalPortListView target = this.target;
    // A second unbind call throws, so each binding can be released only once. target is cleared
    // before the fields, so a repeated call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPortName = null;
    target.imgArrow = null;
    target.tvOpen = null;
    target.tvClose = null;
    target.tvOpenDuration = null;
    target.tvCloseDuration = null;
    target.ivPort = null;
  }
}

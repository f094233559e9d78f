/*
 * Connects the object-number text view of a ParkingViolationObjectAdapter.VHNormal row to its
 * field, and sets the field back to null on unbind.
 */
package com.taltator.flitrack.vts.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.indiabesttrack.vts.R;

public class ParkingViolationObjectAdapter$VHNormal_ViewBinding implements Unbinder {
  private ParkingViolationObjectAdapter.VHNormal target;

  public ParkingViolationObjectAdapter$VHNormal_ViewBinding(
      ParkingViolationObjectAdapter.VHNormal target, View source) {
    this.target = target;

    // Throws an error naming tvObjectNo if the row has no such view or it is not an
    // AppCompatTextView.
    target.tvObjectNo = Utils.findRequiredViewAsType(source, R.id.tv_object_no, "field 'tvObjectNo'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ParkingViolationObjectAdapter.VHNormal target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvObjectNo = null;
  }
}

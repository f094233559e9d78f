/*
 * Wires the six views of a parking-object row into the fields of a ParkingObjectAdapter.VHNormal
 * holder, and sets those fields back to null on unbind.
 */
package com.taltator.flitrack.vts.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.indiabesttrack.vts.R;

public class ParkingObjectAdapter$VHNormal_ViewBinding implements Unbinder {
  private ParkingObjectAdapter.VHNormal target;

  public ParkingObjectAdapter$VHNormal_ViewBinding(ParkingObjectAdapter.VHNormal target,
      View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the row layout lacks that id or the view has
    // a different type, so the layout and the holder must stay in step.
    target.ivObject = Utils.findRequiredViewAsType(source, R.id.iv_object, "field 'ivObject'", AppCompatImageView.class);
    target.tvObjectNo = Utils.findRequiredViewAsType(source, R.id.tv_object_no, "field 'tvObjectNo'", AppCompatTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    target.swPark = Utils.findRequiredViewAsType(source, R.id.sw_park, "field 'swPark'", SwitchCompat.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", ViewGroup.class);
    // bgBlink is looked up as a plain View, so only its presence is checked, not its type.
    target.bgBlink = Utils.findRequiredView(source, R.id.bg_blink, "field 'bgBlink'");
  }

  @Override
  public void unbind() {
    ParkingObjectAdapter.VHNormal target = this.target;
    // Unbinding works once only: target is nulled right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivObject = null;
    target.tvObjectNo = null;
    target.tvAddress = null;
    target.swPark = null;
    target.lay = null;
    target.bgBlink = null;
  }
}

/*
 * Binds EditGpsDevice's views into its fields and attaches one listener class to each of its five
 * clickable views. Each clickable view is also kept in a field of this binding, so unbind can
 * detach its listener later. The port button and the blur image are both fields and click targets,
 * so they are found once and then cast. The bottom sheet itself is not bound here; the activity
 * finds it in onCreate. unbind clears every bound field and listener exactly once and throws if
 * called again.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.indiabesttrack.vts.R;

/**
 * Binds the views of EditGpsDevice; save, cancel, the port button and the two sheet closers go to
 * onClick.
 */
public class EditGpsDevice_ViewBinding implements Unbinder {
    private EditGpsDevice target;

    private View btnSaveView;
    private View btnCancelView;
    private View btnPortView;
    private View imgSelectPortView;
    private View imgBlurView;

    public EditGpsDevice_ViewBinding(EditGpsDevice target, View source) {
        this.target = target;

        // One local holds each clickable view in turn while its field and listener are set.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tbPortAllocation = Utils.findRequiredViewAsType(source, R.id.tb_port_allocation, "field 'tbPortAllocation'", Toolbar.class);
        target.tvDeviceDetail = Utils.findRequiredViewAsType(source, R.id.tv_device_detail, "field 'tvDeviceDetail'", TextView.class);
        target.tvDeviceModel = Utils.findRequiredViewAsType(source, R.id.tv_device_model, "field 'tvDeviceModel'", TextView.class);
        target.edVehicleNumber = Utils.findRequiredViewAsType(source, R.id.ed_vehicle_number, "field 'edVehicleNumber'", AppCompatEditText.class);
        target.edSimNumber = Utils.findRequiredViewAsType(source, R.id.ed_sim_number, "field 'edSimNumber'", AppCompatEditText.class);
        target.edImei = Utils.findRequiredViewAsType(source, R.id.ed_imei_number, "field 'edImei'", AppCompatEditText.class);
        target.spTimeZone = Utils.findRequiredViewAsType(source, R.id.sp_time_zone, "field 'spTimeZone'", AppCompatSpinner.class);
        target.rvPortAllocation = Utils.findRequiredViewAsType(source, R.id.rv_port_allocation, "field 'rvPortAllocation'", RecyclerView.class);
        // findRequiredView throws if the layout lacks the id. The quoted description, naming the
        // field or method, goes into the message.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        btnSaveView = view;
        // Each listener instance is given both this binding and the activity.
        view.setOnClickListener(new EditGpsDeviceClickActionOne(this, target));
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        btnCancelView = view;
        view.setOnClickListener(new EditGpsDeviceClickActionTwo(this, target));
        // btn_port_allocation is looked up once, because the same view is both the btnPort field
        // and a click target.
        view = Utils.findRequiredView(source, R.id.btn_port_allocation, "field 'btnPort' and method 'onClick'");
        // castView throws if the view is not a Button, so the layout must declare it as one.
        target.btnPort = Utils.castView(view, R.id.btn_port_allocation, "field 'btnPort'", Button.class);
        btnPortView = view;
        view.setOnClickListener(new EditGpsDeviceClickActionThree(this, target));
        view = Utils.findRequiredView(source, R.id.img_select_port, "method 'onClick'");
        imgSelectPortView = view;
        view.setOnClickListener(new EditGpsDeviceClickActionFour(this, target));
        // img_blur gets the same treatment as the port button: field and click target from one
        // lookup.
        view = Utils.findRequiredView(source, R.id.img_blur, "field 'imgBlur' and method 'onClick'");
        target.imgBlur = Utils.castView(view, R.id.img_blur, "field 'imgBlur'", ImageView.class);
        imgBlurView = view;
        view.setOnClickListener(new EditGpsDeviceClickActionFive(this, target));
    }

    @Override
    public void unbind() {
        EditGpsDevice target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a repeated unbind hits the guard
        // above.
        this.target = null;

        target.toolbar = null;
        target.tbPortAllocation = null;
        target.tvDeviceDetail = null;
        target.tvDeviceModel = null;
        target.edVehicleNumber = null;
        target.edSimNumber = null;
        target.edImei = null;
        target.spTimeZone = null;
        target.rvPortAllocation = null;
        target.btnPort = null;
        target.imgBlur = null;

        // Detaching each listener stops taps on these views from reaching the activity after
        // unbind. The references are then dropped.
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnPortView.setOnClickListener(null);
        btnPortView = null;
        imgSelectPortView.setOnClickListener(null);
        imgSelectPortView = null;
        imgBlurView.setOnClickListener(null);
        imgBlurView = null;
    }
}

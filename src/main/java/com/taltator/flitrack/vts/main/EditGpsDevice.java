/*
 * Edits one GPS device, read from the Serializable extra "GpsDeviceItem", and sends the changes to
 * the server. onCreate fills the form from the item and parses its JSON port specification into
 * assignedPorts. If online, it then starts two loads: the time zones through RxJava and the
 * model's port specification through an enqueued call. The port sheet is a bottom sheet hidden at
 * zero peek height. The port button opens it with a blur overlay, and the blur, the tick image or
 * Back close it. save checks the three fields, the network and a chosen time zone, then posts the
 * form together with portAdapter.getPortDataJson().
 */
package com.taltator.flitrack.vts.main;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.taltator.flitrack.vts.adapters.PortAllocationAdapter;
import com.taltator.flitrack.vts.adapters.PortSpinnerAdapter;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.models.AddDeviceSpinnerItem;
import com.taltator.flitrack.vts.models.GpsDeviceItem;
import com.taltator.flitrack.vts.models.PortAllocationItem;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Edits one GPS device of the list (extra "GpsDeviceItem"): its vehicle number, SIM, IMEI, time
 * zone and port allocation. Ports the device already uses are marked in the port sheet.
 */
public class EditGpsDevice extends BaseActivity {

    Toolbar toolbar, tbPortAllocation;
    TextView tvDeviceDetail, tvDeviceModel;
    AppCompatEditText edVehicleNumber, edSimNumber, edImei;
    AppCompatSpinner spTimeZone;
    Button btnPort;
    ImageView imgBlur;
    RecyclerView rvPortAllocation;
    /**
     * Controls the port sheet. The code uses only the expanded and collapsed states.
     */
    BottomSheetBehavior bottomSheet;
    GpsDeviceItem deviceDetail;
    PortSpinnerAdapter timeZoneAdapter;
    PortAllocationAdapter portAdapter;
    /**
     * The port button opens the sheet only when this list is non-empty.
     */
    ArrayList<PortAllocationItem> portList = new ArrayList<>();
    /** Property name -> {port name, device port specification id} of the ports already assigned. */
    Map<String, String[]> assignedPorts = new HashMap<>();
    String languageCode = "en";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_gps_device);
        ButterKnife.bind(this);
        // deviceDetail must be present, because the lines below read it without a null check.
        deviceDetail = (GpsDeviceItem) getIntent().getSerializableExtra("GpsDeviceItem");
        setupToolbar();
        showBackButton();
        setToolbarTitle(getString(R.string.edit_device));
        bottomSheet = BottomSheetBehavior.from(findViewById(R.id.view_port_specification));
        // A peek height of 0 hides the collapsed sheet entirely, so it is seen only when expanded.
        bottomSheet.setPeekHeight(0);
        tbPortAllocation.setTitle(getString(R.string.port_specification));
        timeZoneAdapter = new PortSpinnerAdapter(this);
        spTimeZone.setAdapter(timeZoneAdapter);
        portAdapter = new PortAllocationAdapter(this, true);
        rvPortAllocation.setAdapter(portAdapter);

        tvDeviceDetail.setText(deviceDetail.getDeviceName() + " - " + deviceDetail.getCompany());
        tvDeviceModel.setText(deviceDetail.getDeviceModel());
        edVehicleNumber.setText(deviceDetail.getVehicleNumber());
        edSimNumber.setText(deviceDetail.getSimNumber());
        edImei.setText(deviceDetail.getImeiNumber());
        // The button shows the count of already assigned ports before any network reply. For
        // example, two parsed entries give the port label followed by (2).
        readAssignedPorts(deviceDetail.getPortSpecification());
        updatePortButtonText(assignedPorts.size());

        // Offline, neither load starts. The time zone spinner then has no items, and save stops at
        // its INVALID_POSITION check.
        if (isInternetAvailable()) {
            loadTimeZones();
            loadPortSpecification();
        } else {
            showToast(getString(R.string.no_internet));
        }
    }

    /**
     * Expects a JSON array of objects with PROPERTYNAME, PORTNAME and DEVICEPORTSPECIFICATIONID.
     * Entries are keyed by property name, so a repeated property keeps the last one. A null or
     * malformed string, or a missing key, ends the loop, and entries read before it are kept.
     */
    private void readAssignedPorts(String portSpecification) {
        try {
            JSONArray ports = new JSONArray(portSpecification);
            for (int i = 0; i < ports.length(); i++) {
                JSONObject port = ports.getJSONObject(i);
                assignedPorts.put(port.getString("PROPERTYNAME"), new String[]{
                        port.getString("PORTNAME"), port.getString("DEVICEPORTSPECIFICATIONID")});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadTimeZones() {
        // Runs the request on the IO scheduler and delivers the result on the main thread, so the
        // callback can touch views.
        getApiService().getTimeZones("getTimeZoneData")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EditGpsDeviceTimeZoneCallback(this));
    }

    private void loadPortSpecification() {
        showProgress(true);
        getApiService().getPortSpecification("getPortSpecification", deviceDetail.getDeviceModelId())
                .enqueue(new EditGpsDevicePortLoader(this));
    }

    /**
     * Selects the first item whose id, as text, or whose name equals value. For example, "5"
     * matches an item with id 5. If nothing matches, the current selection is left unchanged. The
     * spinner's adapter must be a PortSpinnerAdapter, or the cast throws.
     */
    void selectSpinnerValue(Spinner spinner, String value) {
        ArrayList<AddDeviceSpinnerItem> items = ((PortSpinnerAdapter) spinner.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (String.valueOf(items.get(i).getId()).equals(value) || items.get(i).getName().equals(value)) {
                spinner.setSelection(i);
                break;
            }
        }
    }

    void onRequestFailed() {
        showMessage(getString(R.string.oops_something_wrong_server));
    }

    private void updatePortButtonText(int total) {
        // Builds the label followed by "(" + total + ")", for example the port label then (3).
        btnPort.setText(getString(R.string.port_specification).concat("(" + total).concat(")"));
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                save(view);
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_port_allocation:
                // The sheet opens only once the port list has entries. Otherwise a toast says the
                // model data is not available.
                if (portList.size() != 0) {
                    imgBlur.setVisibility(View.VISIBLE);
                    bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else
                    showToast(getString(R.string.device_model_data_not_available));
                break;
            // The tick image and the blur share one close path. After closing, the count shown
            // comes from portAdapter.countPendingChanges(), not from assignedPorts.
            case R.id.img_select_port:
            case R.id.img_blur:
                imgBlur.setVisibility(View.GONE);
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                updatePortButtonText(portAdapter.countPendingChanges());
                break;
            default:
                break;
        }
    }

    private void save(View view) {
        // The checks short-circuit at the first empty field, so only one field message is shown
        // per tap.
        if (!AppUtils.validateField(edVehicleNumber, getString(R.string.enter_vehicle_number), view)
                || !AppUtils.validateField(edSimNumber, getString(R.string.enter_valid_sim_number), view)
                || !AppUtils.validateField(edImei, getString(R.string.enter_imei_number), view))
            return;
        if (!isInternetAvailable()) {
            showNoInternetMessage();
            return;
        }
        int timeZonePosition = spTimeZone.getSelectedItemPosition();
        // An empty spinner reports INVALID_POSITION. This is answered with the same server-error
        // message as a failed request.
        if (timeZonePosition == Spinner.INVALID_POSITION) {
            onRequestFailed();
            return;
        }
        // The time zone is sent as its id in text form, not as its name.
        String timeZone = String.valueOf(timeZoneAdapter.getItem(timeZonePosition).getId());
        showProgress(true);
        // Arguments are positional and must follow updateDevice's parameter order. The text fields
        // are trimmed through text(), and the fixed literals are sent as they stand.
        getApiService().updateDevice("setUpdateDeviceData",
                deviceDetail.getDeviceId(),
                deviceDetail.getVehicleId(),
                text(edVehicleNumber),
                text(edSimNumber),
                text(edImei),
                portAdapter.getPortDataJson(),
                timeZone,
                getSessionHelper().getCreatedBy(),
                "Update",
                "1131",
                "Detail",
                0,
                getSessionHelper().getProjectId()).enqueue(new EditGpsDeviceCallback(this));
    }

    /**
     * A null Editable gives an empty string. Trimming means " AB12 " is sent as "AB12".
     */
    private static String text(AppCompatEditText editText) {
        Editable editable = editText.getText();
        return editable == null ? "" : editable.toString().trim();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open port sheet and hides the overlay. Only a Back with the sheet
        // closed leaves the screen.
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            imgBlur.setVisibility(View.GONE);
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }
}

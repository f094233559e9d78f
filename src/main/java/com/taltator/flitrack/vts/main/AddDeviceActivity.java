/*
 * Runs an add-device form. On start it requests reseller details and time zones. Each spinner
 * selection stores an id in a field and may clear the spinners below it and fetch the next level:
 * a reseller leads to companies, device models and themes, and a company leads to locations and
 * users. Picking a device model from the autocomplete list records its id and name and requests
 * its port specification, which is edited in a bottom sheet. Saving checks the form top to bottom
 * and sends one insert request built from the stored ids, trimmed field text, the expiry date and
 * the port adapter's JSON; network replies go to callback objects that receive this activity.
 */
package com.taltator.flitrack.vts.main;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.taltator.flitrack.vts.adapters.PortAllocationAdapter;
import com.taltator.flitrack.vts.adapters.PortSpinnerAdapter;
import com.taltator.flitrack.vts.adapters.DeviceModelAdapter;
import com.taltator.flitrack.vts.extra.NetworkUtils;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.models.AddDeviceSpinnerItem;
import com.taltator.flitrack.vts.models.PortAllocationItem;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.flitrack.vts.widgets.LockableBottomSheetBehavior;
import com.taltator.flitrack.vts.widgets.PasswordEditText;
import com.taltator.indiabesttrack.vts.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddDeviceActivity extends BaseActivity implements
        AdapterView.OnItemSelectedListener,
        View.OnClickListener, AdapterView.OnItemClickListener,
        TextWatcher, View.OnFocusChangeListener {

    /**
     * Spinner adapters whose lists start with a Select placeholder of id 0; the company list also
     * has an Add new entry of id 0 right after it.
     */
    private PortSpinnerAdapter companyAdapter, resellerAdapter;
    /**
     * Keeps the Java default 0 until the user group spinner reports a selection, and is sent
     * unchanged in the insert request.
     */
    private int userGroupId;
    /**
     * Set only when an entry is picked from the device model dropdown; used both for the port
     * specification request and for the insert request.
     */
    private int deviceModelId;
    /**
     * Set to 0 whenever the user spinner is on its Select placeholder, otherwise to the selected
     * user's id.
     */
    private int userId;
    /**
     * Taken from the branch spinner's selected item; passed to the user lookup and to the insert
     * request.
     */
    private int branchId;
    /**
     * Both Select and Add new carry id 0, so choosing Add new sends company id 0 together with the
     * typed company name.
     */
    int companyId;
    private int vehicleModelId;
    private int themeId;
    /**
     * apiDateFormat uses a fixed year-month-day pattern with the time always written as zeros;
     * displayDateFormat uses the date pattern stored in the session.
     */
    private SimpleDateFormat apiDateFormat, displayDateFormat;
    /**
     * Holds the last picked expiry date, so the picker reopens on it; it is replaced with a fresh
     * calendar when the licence box is unchecked.
     */
    private Calendar calendar;
    /**
     * Null while no expiry date is picked or after the licence box is unchecked; otherwise the
     * picked date in apiDateFormat.
     */
    private String expireDate;
    private Context appContext;
    private DeviceModelAdapter deviceModelAdapter;
    /**
     * Starts as the session's reseller id and is replaced by the selected reseller's id as text,
     * for example id 12 becomes "12" and the placeholder becomes "0".
     */
    String resellerId;
    PortSpinnerAdapter timeZoneAdapter;
    Toolbar toolbar, tbPortAllocation;
    AppCompatSpinner spReseller, spCompany,
            spBranch, spUser, spTheme, spUserGroup,
            spVehicleModel, spTimeZone;
    AppCompatAutoCompleteTextView actDeviceModel;
    AppCompatEditText edMobileNumber, edSimNumber, edImei;
    ImageView imgBlur, imgSelectPort;
    ViewGroup panelReseller, panelCompany, panelExpireDate,
            panelAddUser, panelBranchName, panelCompanyName;
    PasswordEditText edCompany, edLoginId, edPassword,
            edReTypePassword, edBranch, edVehicleNumber,
            edExpireDate;
    AppCompatCheckBox chVehicleLicence;
    Button btnCancel, btnPort;
    String language = "en";
    /**
     * Name of the model last picked from the dropdown, empty until then; save and the port button
     * both require the typed text to equal it.
     */
    private String selectedDeviceModel = "";
    PortSpinnerAdapter branchAdapter, userAdapter, themeAdapter;
    private PortSpinnerAdapter userGroupAdapter, vehicleModelAdapter;
    NestedScrollView scrollView;
    BottomSheetBehavior bottomSheet;
    RecyclerView rvPortAllocation;
    PortAllocationAdapter portAdapter;
    /**
     * Checked before the port sheet is expanded and cleared whenever the device model text becomes
     * empty.
     */
    ArrayList<PortAllocationItem> portItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_device_activity);
        appContext = this;
        // Binding must follow setContentView and come before the bound views are used, starting
        // with tbPortAllocation a few lines below.
        ButterKnife.bind(this);
        calendar = AppUtils.getCalendar(this);
        calendar = AppUtils.getCalendar(this);
        apiDateFormat = AppUtils.getDateFormat(this, "yyyy-MM-dd 00:00:00");
        displayDateFormat = AppUtils.getDateFormat(this, getSessionHelper().getDateFormat());
        // A peek height of 0 makes the collapsed sheet disappear entirely instead of showing a
        // strip.
        bottomSheet = BottomSheetBehavior.from(findViewById(R.id.view_port_specification));
        bottomSheet.setPeekHeight(0);
        // The callback toggles the toolbar and the overlay image as the sheet opens and closes.
        bottomSheet.setBottomSheetCallback(new SheetCallback());
        tbPortAllocation.setTitle(getString(R.string.port_specification));
        setupToolbar();
        showBackButton();
        setToolbarTitle(getString(R.string.add_device));
        resellerAdapter = new PortSpinnerAdapter(this);
        branchAdapter = new PortSpinnerAdapter(this);
        companyAdapter = new PortSpinnerAdapter(this);
        themeAdapter = new PortSpinnerAdapter(this);
        userAdapter = new PortSpinnerAdapter(this);
        userGroupAdapter = new PortSpinnerAdapter(this);
        vehicleModelAdapter = new PortSpinnerAdapter(this);
        timeZoneAdapter = new PortSpinnerAdapter(this);
        deviceModelAdapter = new DeviceModelAdapter(this);
        portAdapter = new PortAllocationAdapter(this, false);
        portItems = new ArrayList<>();
        spReseller.setAdapter(resellerAdapter);
        spCompany.setAdapter(companyAdapter);
        spBranch.setAdapter(branchAdapter);
        spUser.setAdapter(userAdapter);
        spTheme.setAdapter(themeAdapter);
        spTimeZone.setAdapter(timeZoneAdapter);
        spUserGroup.setAdapter(userGroupAdapter);
        spVehicleModel.setAdapter(vehicleModelAdapter);
        // A threshold of 1 lets the dropdown filter as soon as one character is typed.
        actDeviceModel.setThreshold(1);
        actDeviceModel.setAdapter(deviceModelAdapter);
        rvPortAllocation.setAdapter(portAdapter);
        // Only the save button is registered with onClick here.
        findViewById(R.id.btn_save).setOnClickListener(this);
        // The watcher wipes port data when the text is emptied, and the focus listener opens the
        // dropdown.
        actDeviceModel.addTextChangedListener(this);
        actDeviceModel.setOnFocusChangeListener(this);
        Log.e("AddDevice", getSessionHelper().getResellerId() + "  : ResellerId");
        // Starting from the session reseller gives the load calls a value before any reseller is
        // selected.
        resellerId = getSessionHelper().getResellerId();
        // Shows the port button with a count of zero until port changes are made.
        updatePortButtonText(0);
        // Without a connection the activity closes at once, because every list on the form comes
        // from the server.
        if (isInternetAvailable()) {
            loadResellerDetails();
            loadTimeZones();
        } else {
            showToast(getString(R.string.no_internet));
            finish();
        }

    }

    /**
     * Loads resellers, device models and vehicle models for the current user.
     */
    private void loadResellerDetails() {
        showProgress(true);
        // The reply is handled by AddDeviceDataCallback, which receives this activity; the request
        // is queued, not run on the calling thread.
        getApiService().getResellerDetails("getGpsDeviceResellerDeviceModelVehicleModel",
                getSessionHelper().getUserId(),
                getSessionHelper().getResellerId(),
                "Open",
                "1131",
                "Detail",
                0,
                getSessionHelper().getProjectId()).enqueue(new AddDeviceDataCallback(this));
    }

    /**
     * @param deviceModelId - device model Id
     *                      this method is used to load port specification by using selected device model id
     */
    private void loadPortSpecification(String deviceModelId) {
        showProgress(true);
        // Called after a device model is picked; the reply goes to PortAllocationCallback.
        getApiService().getPortSpecification("getPortSpecification", deviceModelId).enqueue(new PortAllocationCallback(this));
    }


    /**
     * Opens a date picker seeded from calendar, so after one pick it reopens on that same date.
     */
    void onClickExpireDate(View view) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The listener writes the picked day back into calendar and produces two strings: one for
        // the API and one for the visible field.
        DatePickerDialog dialog = new DatePickerDialog(this, (datePicker, year1, month1, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year1);
            calendar.set(Calendar.MONTH, month1);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            expireDate = apiDateFormat.format(calendar.getTime());
            edExpireDate.setText(displayDateFormat.format(calendar.getTime()));
            Log.e("Seeeeee", expireDate);
        }, year, month, day);
        // The dialog itself is passed as the positive-button listener; DatePickerDialog handles
        // that button by calling the date-set listener above.
        dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, getString(R.string.ok), dialog);
        // The null listener is cast to choose the DialogInterface overload; the negative button
        // only dismisses.
        dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                (DialogInterface.OnClickListener) null);
        dialog.show();
    }

    /**
     * Checking the box only reveals the expiry panel; unchecking also clears the stored date, the
     * field and the calendar so an old date cannot be sent.
     */
    void onChekedVehicleLicence(CompoundButton compoundButton, boolean b) {
        if (b) {
            panelExpireDate.setVisibility(View.VISIBLE);
        } else {
            expireDate = null;
            edExpireDate.setText(null);
            panelExpireDate.setVisibility(View.GONE);
            calendar = AppUtils.getCalendar(this);

        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open port sheet and only leaves the activity when the sheet is
        // not expanded.
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    public void onClickCancel() {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Any exception during validation or while building the request is logged and swallowed,
        // leaving the form as it is.
        try {
            if (view.getId() == R.id.btn_save) {
                // Stays null while checks pass; the first check that fails sets it, the later
                // blocks are skipped, and the message is shown by the snackbar at the end.
                String errorString = null;
                // The reseller is required only when its panel is visible.
                if (panelReseller.getVisibility() == View.VISIBLE) {
                    if (getSpinnerItemName(spReseller, spReseller.getSelectedItemPosition()).
                            equals(getResources().getString(R.string.select)))
                        errorString = getString(R.string.select_reseller);
                }

                if (errorString == null) {
                    if (panelCompany.getVisibility() == View.VISIBLE) {
                        // Select is an error; Add new instead requires the company name field, and
                        // validateField failing returns at once.
                        if (getSpinnerItemName(spCompany, spCompany.getSelectedItemPosition()).
                                equals(getResources().getString(R.string.select)))
                            errorString = getString(R.string.select_company);
                        else if (getSpinnerItemName(spCompany, spCompany.getSelectedItemPosition()).
                                equals(getResources().getString(R.string.add_new)))
                            if (!AppUtils.validateField(edCompany,
                                    getString(R.string.enter_company_name), view))
                                return;
                    }
                }
                if (errorString == null) {
                    // The branch is checked whether or not the company panel is shown, using the
                    // same Select and Add new rules.
                    if (getSpinnerItemName(spBranch, spBranch.getSelectedItemPosition()).
                            equals(getResources().getString(R.string.select)))
                        errorString = getString(R.string.select_branch);
                    else if (getSpinnerItemName(spBranch, spBranch.getSelectedItemPosition()).
                            equals(getResources().getString(R.string.add_new)))
                        if (!AppUtils.validateField(edBranch,
                                getString(R.string.enter_branch_name), view))
                            return;
                }


                if (errorString == null) {
                    // The vehicle number is checked before the vehicle model; getSpinnerItemName
                    // falls through to the vehicle model adapter for this spinner.
                    if (!AppUtils.validateField(edVehicleNumber, getString(R.string.enter_vehicle_number), view))
                        return;
                    if (getSpinnerItemName(spVehicleModel, spVehicleModel.getSelectedItemPosition()).
                            equals(getResources().getString(R.string.select)))
                        errorString = getString(R.string.select_vehicle_model);
                    else {
                        if (!AppUtils.validateField(edSimNumber, getString(R.string.enter_valid_sim_number), view))
                            return;
                        if (!AppUtils.validateField(edImei, getString(R.string.enter_imei_number), view))
                            return;
                        if (!AppUtils.validateField(actDeviceModel, getString(R.string.select_device_model), view))
                            return;
                        // Editing the text after picking a model breaks the match and blocks
                        // saving, so deviceModelId always belongs to the name shown.
                        if (!selectedDeviceModel.equals(actDeviceModel.getText().toString().trim())) {
                            AppUtils.showToast(appContext, getString(R.string.select_device_model));
                            return;
                        }
                        // The expiry date is required only with the licence box checked, and this
                        // failure uses a toast and returns instead of the snackbar.
                        if (chVehicleLicence.isChecked()) {
                            Editable expire = edExpireDate.getText();
                            assert expire != null;
                            if (expire.toString().trim().equals("")) {
                                errorString = getString(R.string.select_expire_date);
                                showToast(errorString);
                                return;
                            }
                        }

                        // Every text field is read even when its panel is hidden, so hidden fields
                        // send their trimmed, possibly empty, text.
                        Editable branchText = edBranch.getText();
                        assert branchText != null;
                        String branchName = branchText.toString().trim();
                        Editable company = edCompany.getText();
                        assert company != null;
                        String companyName = company.toString().trim();
                        Editable loginId = edLoginId.getText();
                        assert loginId != null;
                        String loginName = loginId.toString().trim();
                        Editable password = edPassword.getText();
                        assert password != null;
                        String passwordStr = password.toString().trim();
                        Editable mobileNumber = edMobileNumber.getText();
                        assert mobileNumber != null;
                        String mobileNo = mobileNumber.toString().trim();
                        Editable vehicleNumber = edVehicleNumber.getText();
                        assert vehicleNumber != null;
                        String vehicleNo = vehicleNumber.toString().trim();
                        Editable simNumber = edSimNumber.getText();
                        assert simNumber != null;
                        String simseral = simNumber.toString().trim();
                        Editable imei = edImei.getText();
                        assert imei != null;
                        String imeistr = imei.toString().trim();
                        // The time zone id comes from the adapter item at the spinner's current
                        // position.
                        String timeZoneStr = String.valueOf(timeZoneAdapter.getItem(spTimeZone.getSelectedItemPosition()).getId());


                        if (isInternetAvailable()) {
                            showProgress(true);
                            // Ids come from fields set by earlier selections, names and numbers
                            // from the trimmed text above, and port data from the port adapter as
                            // JSON; the reply goes to AddDeviceCallback.
                            getApiService().addDevice("setAddDeviceData",
                                    resellerId,
                                    companyId,
                                    companyName,
                                    branchId,
                                    branchName,
                                    userId,
                                    loginName,
                                    passwordStr,
                                    mobileNo,
                                    themeId,
                                    userGroupId,
                                    vehicleNo,
                                    vehicleModelId,
                                    simseral,
                                    imeistr,
                                    deviceModelId,
                                    getSessionHelper().getCreatedBy(),
                                    expireDate,
                                    portAdapter.getPortDataJson(),
                                    timeZoneStr,
                                    "Insert",
                                    "1131",
                                    "Detail",
                                    0,
                                    getSessionHelper().getProjectId()).enqueue(new AddDeviceCallback(this));
                        } else showNoInternetMessage();
                        // Returning here keeps the snackbar below from running with a null message
                        // after a request or the no-internet notice.
                        return;
                    }
                }
                // Reached only when one of the spinner checks set errorString.
                AppUtils.showSnackbar(view, errorString);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("e", e.getLocalizedMessage(), e);
        }
    }

    final void loadLocations() {
        // Requests locations for the current companyId; the reply goes to LocationListCallback.
        getApiService().getLocations("getLocation", companyId).enqueue(new LocationListCallback(this));
    }

    final void loadUsers() {
        try {
            // Users are requested for the current reseller, company and branch; a failure while
            // building the call is only printed.
            getApiService().getUsers("getUsers", resellerId, companyId, branchId).enqueue(new UserListCallback(this));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void loadCompanies() {
        showProgress(true);
        // The reply goes to AddDeviceResultCallback.
        getApiService().getCompanies("getCompany", getSessionHelper().getUserId(),
                String.valueOf(resellerId)).enqueue(new AddDeviceResultCallback(this));
    }

    final void loadThemes() {
        // Themes are requested for the current reseller; the reply goes to ThemeListCallback.
        getApiService().getThemes("getVTSTheme", resellerId).enqueue(new ThemeListCallback(this));
    }

    /**
     * Builds Select and Add new, then one item per array element from COMPANYID and COMPANYNAME.
     * For one element with id 7 the list is Select(0), Add new(0), then that company(7) at
     * position 2; on a parse error the adapter keeps its previous items.
     */
    final void populateCompanies(String response) {
        ArrayList<AddDeviceSpinnerItem> itemList = new ArrayList<>();
        itemList.add(new AddDeviceSpinnerItem(0, getResources().getString(R.string.select)));
        itemList.add(new AddDeviceSpinnerItem(0, getResources().getString(R.string.add_new)));
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObj = jsonArray.getJSONObject(i);
                itemList.add(new AddDeviceSpinnerItem(jObj.getInt("COMPANYID"),
                        jObj.getString("COMPANYNAME")));
            }
            companyAdapter.setItems(itemList);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same pattern as populateCompanies with only the Select placeholder, reading RESELLERID and
     * RESELLERNAME.
     */
    final void populateResellers(String response) {
        ArrayList<AddDeviceSpinnerItem> itemList = new ArrayList<>();
        itemList.add(new AddDeviceSpinnerItem(0, getResources().getString(R.string.select)));
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObj = jsonArray.getJSONObject(i);
                itemList.add(new AddDeviceSpinnerItem(jObj.getInt("RESELLERID"),
                        jObj.getString("RESELLERNAME")));
            }
            resellerAdapter.setItems(itemList);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * A null response leaves the list as it was; otherwise the adapter is cleared first, so a
     * parse error leaves it empty.
     */
    final void populateVehicleModels(String response) {
        if (response != null) {
            vehicleModelAdapter.clearItems();
            ArrayList<AddDeviceSpinnerItem> items = new ArrayList<>();
            items.add(new AddDeviceSpinnerItem(0, getResources().getString(R.string.select)));
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    items.add(new AddDeviceSpinnerItem(jsonObject.getInt("VEHICLEMODELID"), jsonObject.getString("VEHICLEMODEL")));
                }
                vehicleModelAdapter.setItems(items);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Dispatches on the spinner's view id; each branch stores the selected id in its field, and
     * the reseller and company branches also reset the spinners below them.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view,
                               int position, long l) {
        String selectedItem;
        switch (adapterView.getId()) {
            case R.id.sp_reseller: {
                // The placeholder has id 0, so selecting it sets resellerId to "0".
                resellerId = resellerAdapter.getItem(position).getId() + "";
                selectedItem = resellerAdapter.getItem(position).getName();
                // Dependent lists are cleared before any reload, so choosing the placeholder
                // leaves them empty.
                branchAdapter.clearItems();
                userAdapter.resetToDefault();
                companyAdapter.clearItems();
                spBranch.setSelection(0);
                spUser.setSelection(0);
                spCompany.setSelection(0);
                userGroupAdapter.clearAll();
                // Lists load only for a real reseller; when offline, the reseller spinner is moved
                // back to the placeholder instead.
                if (!selectedItem.equals(getResources().getString(R.string.select))) {
                    if (NetworkUtils.isNetworkAvailable(appContext)) {
                        loadCompanies();
                        loadDeviceModels();
                        loadThemes();
                    } else {
                        AppUtils.showToast(appContext, getString(R.string.internet_connection_not_available));
                        spReseller.setSelection(0);
                    }
                }
                break;
            }
            case R.id.sp_company: {
                selectedItem = companyAdapter.getItem(position).getName();
                // Select and Add new both give companyId 0; only a real company triggers the
                // location and user loads.
                companyId = companyAdapter.getItem(position).getId();
                branchAdapter.clearItems();
                userAdapter.resetToDefault();
                spBranch.setSelection(0);
                spUser.setSelection(0);
                if (selectedItem.equalsIgnoreCase(getResources().getString(R.string.select))) {
                    panelCompanyName.setVisibility(View.GONE);
                } else if (selectedItem.equalsIgnoreCase
                        (getResources().getString(R.string.add_new))) {
                    panelCompanyName.setVisibility(View.VISIBLE);
                } else {
                    panelCompanyName.setVisibility(View.GONE);
                    if (NetworkUtils.isNetworkAvailable(appContext)) {
                        loadLocations();
                        loadUsers();
                    } else {
                        AppUtils.showToast(appContext, getString(R.string.internet_connection_not_available));
                        spCompany.setSelection(0);
                    }

                }
                break;
            }
            case R.id.sp_branch: {
                selectedItem = branchAdapter.getItem(position).getName();
                // branchId is taken before the name checks, so the placeholder and Add new both
                // store their own id.
                branchId = branchAdapter.getItem(position).getId();
                if (selectedItem.equalsIgnoreCase(getResources().getString(R.string.select))) {
                    spBranch.setSelection(0);
                    panelBranchName.setVisibility(View.GONE);
                } else if (selectedItem.equalsIgnoreCase
                        (getResources().getString(R.string.add_new))) {
                    panelBranchName.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.sp_user: {
                // The placeholder maps to userId 0 whatever id its item carries.
                if (userAdapter.getItem(position).getName().
                        equalsIgnoreCase(getResources().getString(R.string.select))) {
                    userId = 0;
                } else
                    userId = userAdapter.getItem(position).getId();
                break;
            }
            case R.id.sp_user_group: {
                userGroupId = userGroupAdapter.getItem(position).getId();
                break;
            }
            case R.id.sp_theme: {
                themeId = themeAdapter.getItem(position).getId();
                break;
            }
            case R.id.sp_vehicle_model: {
                vehicleModelId = vehicleModelAdapter.getItem(position).getId();
                break;
            }
            default:
                //do nothing
                break;
        }
    }

    /**
     * Maps the company, reseller, branch and user spinners to their adapters; any other spinner
     * falls through to the vehicle model adapter, which the vehicle model check in onClick relies
     * on.
     */
    private String getSpinnerItemName(Spinner spinner, int position) {
        switch (spinner.getId()) {
            case R.id.sp_company:
                return companyAdapter.getItem(position).getName();
            case R.id.sp_reseller:
                return resellerAdapter.getItem(position).getName();
            case R.id.sp_branch:
                return branchAdapter.getItem(position).getName();
            case R.id.sp_user:
                return userAdapter.getItem(position).getName();


        }
        return vehicleModelAdapter.getItem(position).getName();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Left Empty
    }

    /**
     * Selects the first item with id 0, which is the Select placeholder in lists built above, and
     * leaves the selection unchanged when none exists; the spinner's adapter must be a
     * PortSpinnerAdapter or the cast throws.
     */
    void selectDefaultItem(Spinner spinner) {
        ArrayList<AddDeviceSpinnerItem> items = ((PortSpinnerAdapter) spinner.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == 0) {
                spinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * this method is used to load the list of device models of the selected reseller
     */
    private void loadDeviceModels() {
        showProgress(true);
        // Device models are requested for the current reseller; the reply goes to
        // DeviceAddCallback.
        getApiService().getDeviceModels("getGPSDeviceModel", resellerId).enqueue(new DeviceAddCallback(this));
    }

    /**
     * Unlike the spinner lists, no placeholder is added. Clearing the autocomplete text fires
     * onTextChanged with empty text, which also wipes port data and resets the port count to 0.
     */
    final void populateDeviceModels(String response) {
        if (response != null) {
            deviceModelAdapter.clearItems();
            ArrayList<AddDeviceSpinnerItem> items = new ArrayList<>();

            try {
                JSONArray jsonArray = new JSONArray(response);
                items.clear();
                if (actDeviceModel.getText().length() > 0)
                    actDeviceModel.setText(null);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    items.add(new AddDeviceSpinnerItem(jsonObject.getInt("DEVICEMODELID"), jsonObject.getString("DEVICEMODEL")));
                }
                deviceModelAdapter.setItems(items);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (isInternetAvailable()) {
            AddDeviceSpinnerItem item = deviceModelAdapter.getItem(position);
            deviceModelId = item.getId();
            actDeviceModel.setText(item.getName());
            selectedDeviceModel = item.getName();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(actDeviceModel.getWindowToken(), 0);
            loadPortSpecification(String.valueOf(deviceModelId));
        } else {
            // When offline the text is cleared instead, which also wipes any port data.
            actDeviceModel.setText(null);
            showNoInternetMessage();
        }
    }

    /**
     * Opening the dropdown is posted so it runs after the current touch is handled; returning
     * false lets the touch continue to the view.
     */
    public boolean onTouchDeviceModel() {
        actDeviceModel.post(() -> {
            actDeviceModel.showDropDown();
            actDeviceModel.requestFocus();

        });
        return false;
    }

    /**
     * @param hidden - visibility of toolbar
     *               this method sets toolbar hidden based on value
     */
    void setToolbarHidden(boolean hidden) {
        (hidden ? toolbar : toolbar).setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        /* Left Blank */
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Only a completely empty text clears port data; partial edits keep it but still fail the
        // name match until a model is picked again.
        if (charSequence.toString().equals("")) {
            portAdapter.clearItems();
            portItems.clear();
            updatePortButtonText(0);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        /* Left Blank*/
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            actDeviceModel.showDropDown();
        }
    }

    /**
     * The port button opens the sheet only while the picked model still matches the text and port
     * items exist; tapping the overlay or the select-port image collapses the sheet and refreshes
     * the count.
     */
    void onMyButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_port_allocation:
                if (selectedDeviceModel.equals(actDeviceModel.getText().toString().trim())) {
                    if (portItems.size() != 0)
                        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                    else
                        AppUtils.showToast(appContext, getString(R.string.device_model_data_not_available));
                } else AppUtils.showToast(appContext, getString(R.string.select_device_model));
                break;
            case R.id.img_select_port:
            case R.id.img_blur:
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                updatePortButtonText(portAdapter.countPendingChanges());
                break;
            default:
                //do nothing
                break;
        }

    }

    /**
     * @param total - total number of changes
     *              this method is used to update text of port button based on total
     */
    private void updatePortButtonText(int total) {
        // For a total of 3 the button reads the port_specification string followed by "(3)".
        btnPort.setText(getString(R.string.port_specification).concat("(" + total).concat(")"));
    }

    /**
     * Keeps the toolbar, overlay and port count in step with the sheet's state.
     */
    private class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_COLLAPSED:
                    // On collapse the toolbar returns, the overlay hides and the button shows the
                    // adapter's current count of pending port changes.
                    setToolbarHidden(false);
                    imgBlur.animate().alpha(0.4F).setDuration(250).start();
                    imgBlur.setVisibility(View.GONE);
                    updatePortButtonText(portAdapter.countPendingChanges());
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    setToolbarHidden(true);
                    imgBlur.animate().alpha(0.4F).setDuration(250).start();
                    imgBlur.setVisibility(View.VISIBLE);
                    // BottomSheetBehavior.from returns the behavior set on the view, so the lock
                    // applies only when the layout declares the lockable subclass.
                    if (AddDeviceActivity.this.bottomSheet instanceof LockableBottomSheetBehavior)
                        ((LockableBottomSheetBehavior) AddDeviceActivity.this.bottomSheet).setLocked(true);
                    break;
                case BottomSheetBehavior.STATE_DRAGGING:
                    // dragging snaps the sheet back to expanded
                    AddDeviceActivity.this.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSlide(View view, float v) {
            /*Left Blank */
        }
    }

    public void loadTimeZones() {
        if (isInternetAvailable()) {
            // The request runs on the io scheduler and its result is delivered on the main thread
            // to AddDeviceTimeZoneCallback; when offline a message is shown and the activity stays
            // open.
            getApiService().getTimeZones("getTimeZoneData")
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AddDeviceTimeZoneCallback(this));
        } else {
            showMessage(getString(R.string.no_internet));
        }
    }

}

/*
 * Settings screen where each row opens its own dialog: change password, startup screen, port
 * selection and logout, each sending a request whose callback class handles the reply. Rows are
 * shown or hidden from the stored session data when the screen is created. The map-type spinner
 * saves the choice locally and, only on a real change, sets RESULT_OK so the caller can react. The
 * logout switch only opens a confirmation; on No or with no network it is set back to off.
 */
package com.taltator.flitrack.vts.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.main.parkingmode.ParkingService;
import com.taltator.flitrack.vts.models.MapTypeBean;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Settings: change password, map type, start-up screen, ports shown, and log out. A change of map
 * type returns RESULT_OK so that the main screen reloads live tracking.
 */
public class SettingActivity extends BaseActivity {

    /**
     * Holds the logout confirmation dialog.
     */
    Dialog dialog;
    Dialog changePasswordDialog;
    Dialog portDialog;
    Dialog startupScreenDialog;
    CompoundButton logoutSwitch;
    String messageMode;
    /**
     * Id of the screen picked in the startup dialog, held while its update request is in flight.
     */
    String startupScreen;
    SettingPortAdapter portAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initToolbar();
        showBackButton();
        setToolbarTitle(getString(R.string.SETTINGS));
        View changePassword = findViewById(R.id.tvChangePassword);
        changePassword.setVisibility(getHelper().isShowChangePassword() ? View.VISIBLE : View.GONE);
        changePassword.setOnClickListener(view -> showChangePasswordDialog());
        findViewById(R.id.tvStartupScreen).setOnClickListener(view -> showStartupScreenDialog());
        View portInfo = findViewById(R.id.tvPortInfo);
        // Port settings appear only when the stored port string is not empty.
        portInfo.setVisibility(TextUtils.isEmpty(getHelper().getPortInfo()) ? View.GONE : View.VISIBLE);
        portInfo.setOnClickListener(view -> showPortDialog());
        logoutSwitch = findViewById(R.id.swLogout);
        logoutSwitch.setOnCheckedChangeListener((button, checked) -> {
            // Only switching on opens the dialog, so setting the switch back to off from code
            // doesn't open it again.
            if (checked) showLogoutDialog();
        });
        setupMapTypes();
    }

    private void setupMapTypes() {
        Spinner spinner = findViewById(R.id.spMapType);
        MapTypeBean bean = getGson().fromJson(getHelper().getMapProviderData(), MapTypeBean.class);
        // A missing or unparsable type list hides the spinner completely.
        if (bean == null || bean.getTypes() == null) {
            spinner.setVisibility(View.GONE);
            return;
        }
        List<String> names = new ArrayList<>();
        int selected = 0;
        for (MapTypeBean.TypesEntity type : bean.getTypes()) {
            // names.size() is read before the add, so it is this type's index: a match on the
            // third type gives 2.
            if (type.getTypeId() == getHelper().getMapTypePosition()) selected = names.size();
            names.add(type.getTypeName());
        }
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        // The listener is attached after the initial selection is set.
        spinner.setSelection(selected, false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int typeId = bean.getTypes().get(position).getTypeId();
                // A selection callback for the type already saved changes nothing, so only a real
                // change stores the id and sets the result.
                if (typeId != getHelper().getMapTypePosition()) {
                    getHelper().setMapTypePosition(typeId);
                    setResult(Activity.RESULT_OK, new Intent());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    void showChangePasswordDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_change_password, null);
        EditText oldPassword = view.findViewById(R.id.edOldPassword);
        EditText newPassword = view.findViewById(R.id.edNewPassword);
        EditText confirmPassword = view.findViewById(R.id.edConfirmPassword);
        changePasswordDialog = new AlertDialog.Builder(this).setTitle(R.string.change_password).setView(view)
                .setNegativeButton(R.string.cancel, null).create();
        // The button sits inside the custom view rather than on the dialog, so a failed check
        // shows a toast and leaves the dialog open.
        view.findViewById(R.id.btnChangePassword).setOnClickListener(button -> {
            String oldText = oldPassword.getText().toString().trim();
            String newText = newPassword.getText().toString().trim();
            if (TextUtils.isEmpty(oldText) || TextUtils.isEmpty(newText)) {
                showToast(getString(R.string.please_enter_password));
            } else if (!newText.equals(confirmPassword.getText().toString().trim())) {
                showToast(getString(R.string.password_not_match));
            } else if (!isInternetAvailable()) {
                showNoInternet();
            } else {
                showProgress(true);
                getApiService().changePassword("changePassword", getHelper().getUserId(), oldText, newText)
                        .enqueue(new PasswordChangeCallback(this));
            }
        });
        changePasswordDialog.show();
    }

    void showStartupScreenDialog() {
        List<String> ids = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Only screens the user has rights to are listed; ids and titles are parallel lists, so
        // the picked index works for both.
        for (String id : AppConstants.RIGHTS_SCREEN_MAP.keySet()) {
            if (getHelper().getUserRights().contains(id)) {
                ids.add(id);
                titles.add(AppConstants.RIGHTS_SCREEN_MAP.get(id));
            }
        }
        startupScreenDialog = new AlertDialog.Builder(this).setTitle(R.string.startup_screen)
                .setSingleChoiceItems(titles.toArray(new String[0]), ids.indexOf(getHelper().getDefaultScreenId()), (d, which) -> {
                    startupScreen = ids.get(which);
                    showProgress(true);
                    getApiService().updateSetting("updateSetting", getHelper().getUserId(), "startup_screen", startupScreen)
                            .enqueue(new SettingUpdateCallback(this, "startup_screen"));
                }).create();
        startupScreenDialog.show();
    }

    void showPortDialog() {
        // The stored string is split on commas, one row per entry: "a,b" gives two rows.
        portAdapter = new SettingPortAdapter(this, Arrays.asList(getHelper().getPortInfo().split(",")));
        ListView list = new ListView(this);
        list.setAdapter(portAdapter);
        portDialog = new AlertDialog.Builder(this).setTitle(R.string.port_info).setView(list)
                .setPositiveButton(R.string.save, null).create();
        // The positive button's listener is replaced once the dialog is shown, because getButton
        // works only then and this keeps Save from closing the dialog before the request runs.
        portDialog.setOnShowListener(d -> ((AlertDialog) portDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            showProgress(true);
            getApiService().updateSetting("updateSetting", getHelper().getUserId(), "port_info", portAdapter.getSelectedPorts())
                    .enqueue(new SettingUpdateCallback(this, "port_info"));
        }));
        portDialog.show();
    }

    void showLogoutDialog() {
        // Not cancelable, so the user has to answer Yes or No and the switch can't stay on with no
        // dialog.
        dialog = new AlertDialog.Builder(this, R.style.MyDialogStyle)
                .setTitle(R.string.log_out)
                .setMessage(R.string.are_you_sure_want_to_log_out)
                .setPositiveButton(R.string.yes, (d, which) -> {
                    if (isInternetAvailable()) {
                        showProgress(true);
                        getApiService().logout("doLogout", getHelper().getUserId(), "VTS", getHelper().getProjectId(),
                                "Logout", "0", "Overview", 0, getHelper().getSessionId()).enqueue(new LogoutCallback(this));
                    } else {
                        // Without network, the switch is set back to off, because no logout
                        // happens.
                        logoutSwitch.setChecked(false);
                        showMessage(getString(R.string.no_internet));
                    }
                })
                .setNegativeButton(R.string.no, (d, which) -> logoutSwitch.setChecked(false))
                .setCancelable(false)
                .create();
        dialog.show();
    }

    void stopBackgroundService() {
        // Stops the background ParkingService.
        stopService(new Intent(this, ParkingService.class));
    }
}

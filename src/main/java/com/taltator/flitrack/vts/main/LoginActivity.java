/*
 * Logs a user in. btnLogin checks the name, the password and the network, then disables the
 * button. It fetches a push token first unless tokenReady is set. proceedLogin checks connectivity
 * again, and doLogin sends the request with the session's push token. The token observer and the
 * reply callbacks are separate classes handed this activity. Users saved in the local
 * DatabaseHelper fill the name suggestions, and picking one fills in its stored password. Screen
 * info from a reply is merged into AppConstants.RIGHTS_SCREEN_MAP. showLoginMessage opens
 * MainActivity once the user confirms.
 */
package com.taltator.flitrack.vts.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.database.DatabaseHelper;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.NetworkUtils;
import com.taltator.flitrack.vts.fcm.PushTokenSource;
import com.taltator.flitrack.vts.models.AutoCorrectItem;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

/**
 * Login screen: user name and password, remember me, the users saved on this device offered as
 * the name is typed, and a link back to the activation screen to change the server.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Points to the most recently created LoginActivity. Nothing in this class clears it.
     */
    @SuppressLint("StaticFieldLeak")
    static LoginActivity instance;
    AutoCompleteTextView edtUserName;
    EditText edtPassword;
    CheckBox rememberMe;
    DatabaseHelper credentialStore;
    /**
     * When true, btnLogin skips fetching a push token. resetLoginState sets it back to false.
     */
    boolean tokenReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        instance = this;
        credentialStore = new DatabaseHelper(this);
        // The suggestion list shows each saved user's toString.
        ArrayList<AutoCorrectItem> users = credentialStore.getUsers();
        edtUserName.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, users));
        edtUserName.setThreshold(1);
        // Choosing a suggestion copies that user's stored password into the password field.
        edtUserName.setOnItemClickListener((parent, view, position, id) ->
                edtPassword.setText(((AutoCorrectItem) parent.getItemAtPosition(position)).getPassword()));
    }

    void btnLogin() {
        String userName = edtUserName.getText().toString().trim();
        String password = edtPassword.getText().toString().trim();
        // Name, password and network are checked in that order, and only the first failing message
        // is shown.
        if (TextUtils.isEmpty(userName)) {
            showMessage(getString(R.string.please_enter_user_name));
        } else if (TextUtils.isEmpty(password)) {
            showMessage(getString(R.string.please_enter_password));
        } else if (!isInternetAvailable()) {
            showNoInternet();
        } else {
            // The button stays disabled through the asynchronous steps, so repeat taps start no
            // second login. resetLoginState enables it again.
            setLoginEnabled(false);
            showProgress(true);
            if (tokenReady) {
                proceedLogin();
            } else {
                new PushTokenSource(this).getToken().subscribe(new FcmTokenObserver(this));
            }
        }
    }

    /**
     * With the push token in hand the login goes on only while the device is online.
     */
    void proceedLogin() {
        // With no scheduler given, isInternetAvailable runs synchronously on the calling thread at
        // subscribe time.
        Single.fromCallable(this::isInternetAvailable).subscribe(new LoginTokenCallback(this, new NetworkUtils()));
    }

    void doLogin() {
        showProgress(true);
        // Name and password are re-read from the fields and trimmed at this moment. The remaining
        // arguments are positional literals and the session's push token.
        getApiService().login("doLogin", edtUserName.getText().toString().trim(),
                edtPassword.getText().toString().trim(), getHelper().getProjectId(), "", "2.6.17",
                "com.taltator.indiabesttrack.vts", "android", false, false, getSession().getFcmToken(), null, null, 0,
                null, "16")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginApiCallback(this));
    }

    void onClickChangeServer() {
        // Clears the helper's stored data before returning to Activation. finish keeps Back from
        // coming back to this screen.
        getHelper().clearAll();
        openActivity(Activation.class);
        finish();
    }

    void setLoginEnabled(boolean enabled) {
        findViewById(R.id.btnLogin).setEnabled(enabled);
    }

    void resetLoginState() {
        tokenReady = false;
        setLoginEnabled(true);
    }

    void onLoginCompleted() {
        // The remember-me choice is saved when the login completes, not when the button is tapped.
        getHelper().setRememberMe(rememberMe.isChecked());
    }

    /**
     * The screen info of the login reply names, by right id, the screens the server offers this
     * user: they join the screens the drawer and the home screen are chosen from.
     */
    void updateScreenRights(String screenInfo) {
        applyScreenInfo(screenInfo);
    }

    static void applyScreenInfo(String screenInfo) {
        // Null or empty info leaves the map unchanged. Otherwise each key is copied in,
        // overwriting an existing entry of the same key. A value that is not a primitive throws,
        // ending the loop with earlier entries kept.
        if (TextUtils.isEmpty(screenInfo)) return;
        try {
            JsonObject screens = JsonParser.parseString(screenInfo).getAsJsonObject();
            for (Map.Entry<String, com.google.gson.JsonElement> entry : screens.entrySet()) {
                AppConstants.RIGHTS_SCREEN_MAP.put(entry.getKey(), entry.getValue().getAsString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void updateMenuRights(String screenInfo) {
        // Ignores its argument and replaces USER_RIGHTS with a new list copied from the helper's
        // rights.
        AppConstants.USER_RIGHTS = new ArrayList<>(getHelper().getUserRights());
    }

    void showLoginMessage(String message, boolean acceptTerms) {
        // The dialog cannot be cancelled, so its one button is the only way on. The button reads
        // "accept" when acceptTerms is set and "ok" otherwise. Either way it opens MainActivity,
        // clears the sub action and finishes this screen.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(getString(acceptTerms ? R.string.accept : R.string.ok), (dialog, which) -> {
                    openActivity(MainActivity.class);
                    getHelper().setSubAction("");
                    finish();
                })
                .show();
    }

    void showAlert(String message) {
        // This alert is cancellable and its button only dismisses it, so the user stays on the
        // login screen.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), (dialog, which) -> dialog.dismiss())
                .show();
    }
}

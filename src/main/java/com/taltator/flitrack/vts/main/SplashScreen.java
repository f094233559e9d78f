/*
 * Picks the first screen at launch from the stored flags and connectivity, and for a remembered
 * login sends the stored credentials to the server before anything else opens. The decision runs
 * once in onCreate. The package-private methods below are what the login observer calls back into,
 * so the observer and this activity share the loading state and the preferences. The main screen
 * opens only from the licence dialog's OK button, and the splash finishes after that.
 */
package com.taltator.flitrack.vts.main;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * The launcher. Not activated: the activation screen; activated without a remembered login: the
 * login screen; a remembered login is checked with the server first (SplashLoginObserver).
 */
public class SplashScreen extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Activation is checked before the remember-me flag, so an install that is not activated
        // never reaches login, even if a login was remembered.
        if (!getAppPreferences().isActivated()) {
            navigateTo(Activation.class);
            finish();
        } else if (!getAppPreferences().isRememberMe()) {
            goToLogin();
        } else if (!isInternetAvailable()) {
            // Without a connection the stored login can't be checked, so the user is sent to
            // manual login with a notice instead of being let in.
            showError(getString(R.string.please_turn_on_internet));
            goToLogin();
        } else {
            // The indicator is turned off again in navigateAfterLogin.
            showLoading(true);
            // The request runs on an IO thread and its result is delivered on the main thread, so
            // the observer can touch views and start activities directly.
            getApiService().login("doLogin",
                    getAppPreferences().getUserName(), getAppPreferences().getPassword(), getAppPreferences().getProjectId(),
                    getAppPreferences().getUserId(), "2.6.17", "com.taltator.indiabesttrack.vts", "android", false, false,
                    null, null, null, 0, null, "16")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SplashLoginObserver(this));
        }
    }

    void goToLogin() {
        // Finishing removes the splash from the back stack, so Back on the login screen leaves the
        // app instead of coming back here.
        navigateTo(LoginActivity.class);
        finish();
    }

    void saveLoginDetails() {
        getAppPreferences().setLanguage(language);
    }

    void applyScreenInfo(String screenInfo) {
        LoginActivity.applyScreenInfo(screenInfo);
    }

    void applyStartupScreenInfo(String screenInfo) {
        // Copies the rights kept in the preferences into a new list held in the shared static
        // field.
        AppConstants.USER_RIGHTS = new ArrayList<>(getAppPreferences().getUserRights());
    }

    void navigateAfterLogin() {
        showLoading(false);
    }

    /**
     * The server's message on a successful check (a licence about to run out, ...) is shown before
     * the main screen opens.
     */
    void showLicenceWarning(String message) {
        // The dialog can't be cancelled, so OK is the only way on. Its handler opens the main
        // screen, sets the stored sub-action to an empty string and finishes the splash.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                    navigateTo(MainActivity.class);
                    getAppPreferences().setSubAction("");
                    finish();
                })
                .show();
    }
}

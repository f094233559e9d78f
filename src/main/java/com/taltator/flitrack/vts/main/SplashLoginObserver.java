/*
 * RxJava observer for the login check that runs from SplashScreen. It switches on the response
 * status. SUCCESS stores the session, user rights, screen info and map settings in preferences and
 * static AppConstants fields, then navigates on. BLOCK and UPDATE show dialogs that cannot be
 * dismissed, and any other status shows a message and returns to login. An exception anywhere in
 * onNext lands in the outer catch, which shows "error" and goes to login.
 */
package com.taltator.flitrack.vts.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;


import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.models.LoginDetail;
import com.taltator.flitrack.vts.models.LoginDetailUserRights;
import com.taltator.flitrack.vts.remote.ApiResponse;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

class SplashLoginObserver implements Observer<ApiResponse<ArrayList<LoginDetail>>> {
    final SplashScreen splash;

    SplashLoginObserver(SplashScreen splash) {
        this.splash = splash;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Handles the login check result: SUCCESS stores the session, UPDATE and BLOCK show a dialog,
     * anything else shows the server message and goes back to login.
     *
     * @param loginResponse the login check response
     */
    @Override
    public void onNext(ApiResponse<ArrayList<LoginDetail>> loginResponse) {
        try {
            splash.showLoading(false);
            // With no response at all, the error is shown and login opens at once; the status
            // switch is never reached.
            if (loginResponse == null) {
                splash.showLoading(false);
                splash.showError(splash.getString(R.string.oops_something_wrong_server));
                splash.goToLogin();
                return;
            }
            String status = loginResponse.getStatus();
            // Java's switch on a null String throws NullPointerException, so a missing status ends
            // in the outer catch: "error" is shown and login opens.
            switch (status) {
                case "SUCCESS":
                    // The server's language replaces the splash language and is applied before the
                    // session is saved.
                    if (loginResponse.language != null) {
                        splash.language = loginResponse.language;
                        splash.applyLanguage();
                    }
                    splash.saveLoginDetails();
                    // Only the first element of data is read. An empty list makes get(0) throw,
                    // which ends in the outer catch. If data is null, this branch ends without
                    // navigating anywhere.
                    if (loginResponse.getData() != null) {
                        LoginDetail responseData = loginResponse.getData().get(0);
                        AppConstants.privacyPolicyUrl = responseData.getPrivacyPolicyUrl();
                        splash.getAppPreferences().setShowChangePassword(responseData.isShowChangePassword());
                        LoginDetailUserRights userRights = responseData.getUserRights();
                        splash.getAppPreferences().setSmooth(responseData.isSmooth());
                        // The password comes from the stored preferences, not from the response.
                        // The group id goes through Integer.valueOf, so a non-numeric value throws
                        // NumberFormatException. A null userRights object throws when its date
                        // format is read. Both cases end in the outer catch.
                        splash.getAppPreferences().saveUserSession(
                                responseData.getUserId(),
                                Integer.valueOf(responseData.getUserGroupId()),
                                responseData.getUserName(),
                                responseData.getUserType(),
                                responseData.getReSellerId(),
                                splash.getAppPreferences().getPassword(),
                                responseData.getTimeZone(),
                                responseData.getServerTime(),
                                AppUtils.parseTimeFormat(responseData.getTimeFormate()),
                                userRights.getsUserDateFormate(),
                                userRights.getsUserLevelRights(),
                                responseData.isGeofence(),
                                responseData.isBatteryVoltage(),
                                responseData.isBatteryPercentage(),
                                responseData.getSupportName(),
                                responseData.getSupportEmail(),
                                responseData.getSupportMobile(),
                                responseData.getSupportLogo(),
                                responseData.isShowSupportDetail()

                        );
                        // Screen info is kept in two places: the static AppConstants field and, a
                        // few lines below, preferences.
                        AppConstants.screenInfo = responseData.getScreenInfo();
                        if (loginResponse.getData().get(0).getMaps() != null) {
                            // The map provider data is stored as a JSON string made with the
                            // splash's Gson. It is saved only when the first entry has maps.
                            String mapResult = splash.getGson().toJson(loginResponse.getData().get(0).getMaps());
                            splash.getAppPreferences().setMapProviderData(mapResult);
                        }
                        AppUtils appUtils = new AppUtils(splash);
                        appUtils.fetchUserRights();
                        splash.applyScreenInfo(AppConstants.screenInfo);
                        splash.applyStartupScreenInfo(AppConstants.screenInfo);
                        splash.getAppPreferences().setScreenRights(responseData.getScreenInfo());
                        String startupScreen = responseData.getStartupScreen();
                        // An empty startup screen keeps the start position already stored. A null
                        // value would throw here.
                        if (!startupScreen.equalsIgnoreCase("")) {
                            splash.getAppPreferences().setStartUpPosition(startupScreen);
                        }
                        // navigateAfterLogin runs whether or not a message follows. A message
                        // leads to the licence warning, and no message opens MainActivity, clears
                        // the sub action and finishes the splash.
                        splash.navigateAfterLogin();
                        if (loginResponse.getMessage() != null) {
                            String message = loginResponse.getMessage();
                            if (!splash.language.equals("en")) {
                                // This branch differs from the default branch below: an
                                // unsupported language still shows the original message. The
                                // alternate message is used only for a supported non-English
                                // language that has one.
                                if (AppUtils.isLanguageSupported(splash.language) && loginResponse.alternateMessage != null) {
                                    message = loginResponse.alternateMessage;
                                }

                            }
                            splash.showLicenceWarning(message);
                        } else {
                            splash.navigateTo(MainActivity.class);
                            splash.getAppPreferences().setSubAction("");
                            splash.finish();
                        }
                    }
                    break;

                // BLOCK shows a dialog that cannot be cancelled; its only button finishes the
                // splash and goes to login. If building the dialog throws, the error is only
                // printed and the splash stays on screen.
                case "BLOCK":
                    try {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(splash);
                        alertDialog.setCancelable(false);
                        alertDialog.setTitle(loginResponse.title);
                        alertDialog.setMessage(loginResponse.getMessage());
                        alertDialog.setPositiveButton(loginResponse.closeButtonText, (dialog, index) -> {
                            splash.finish();
                            splash.goToLogin();

                        });
                        AlertDialog alert = alertDialog.create();
                        alert.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // The UPDATE button first tries a market URI. If no activity handles that URI, it
                // opens the https store page instead, and either way the splash is then finished.
                case "UPDATE":
                    try {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(splash);
                        alertDialog.setCancelable(false);
                        alertDialog.setTitle(loginResponse.title);
                        alertDialog.setMessage(loginResponse.getMessage());
                        alertDialog.setPositiveButton(loginResponse.updateButtonText, (dialog, which) -> {
                            try {
                                splash.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.taltator.indiabesttrack.vts")));
                            } catch (ActivityNotFoundException anfe) {
                                splash.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.taltator.indiabesttrack.vts")));
                            }
                            splash.finish();
                        });
                        AlertDialog alert = alertDialog.create();
                        alert.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // An empty message falls back to the generic server string, and a null message
                // throws into the outer catch. The language is only stored here, not applied. A
                // non-English language without support shows no toast, but goToLogin always runs.
                default:
                    String message = loginResponse.getMessage();
                    if (message.equals("")) {
                        message = splash.getResources().getString(R.string.oops_something_wrong_server);
                    }
                    if (loginResponse.language != null) {
                        splash.language = loginResponse.language;
                    }
                    if (!splash.language.equals("en")) {
                        if (AppUtils.isLanguageSupported(splash.language)) {
                            if (loginResponse.alternateMessage != null) {
                                message = loginResponse.alternateMessage;
                            }
                            splash.showToast(message);
                        }
                    } else {
                        splash.showToast(message);
                    }
                    splash.goToLogin();
                    break;
            }
        } catch (Exception e) {
            // The loading indicator is hidden again here because the exception may have been
            // thrown before or after earlier UI steps.
            e.printStackTrace();
            splash.showLoading(false);
            splash.showError("error");
            splash.goToLogin();
        }
    }

    /**
     * Called when the login request fails.
     *
     * @param e contain error reason
     */
    @Override
    public void onError(Throwable e) {
        splash.showLoading(false);
        splash.showError(splash.getString(R.string.oops_something_wrong_server));
        splash.goToLogin();
    }

    @Override
    public void onComplete() {

    }
}

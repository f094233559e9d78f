/*
 * RxJava observer for the periodic login re-check in MainActivity. A SUCCESS status leaves
 * everything as it is. Any other status shows the server's message, cancels the session timer, and
 * then either logs out through doLogout or, with no active session, resets preferences and opens
 * LoginActivity. A null response or a stream error goes to handleLoginError.
 */
package com.taltator.flitrack.vts.main;


import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.models.LoginDetail;
import com.taltator.flitrack.vts.remote.ApiResponse;

import java.util.ArrayList;

class MainLoginObserver implements Observer<ApiResponse<ArrayList<LoginDetail>>> {
    final MainActivity activity;

    MainLoginObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ApiResponse<ArrayList<LoginDetail>> loginResponse) {
        if (loginResponse != null) {
            String status = loginResponse.getStatus();
            if (status.equalsIgnoreCase("SUCCESS")) {
                //do-nothing
            } else {
                String message = loginResponse.message;
                // A language sent by the server replaces the activity's language before the
                // message is chosen.
                if (loginResponse.language != null) {
                    activity.language = loginResponse.language;
                }
                // For a non-English language, the toast appears only if AppUtils supports that
                // language, and alternateMessage is preferred when present. An unsupported
                // language shows no toast. English always shows the plain message.
                if (!activity.language.equals("en")) {
                    if (AppUtils.isLanguageSupported(activity.language)) {
                        message = loginResponse.alternateMessage != null ? loginResponse.alternateMessage : message;
                        activity.showToast(message);
                    }
                } else {
                    activity.showToast(message);
                }
                if (activity.sessionTimer != null) {
                    activity.sessionTimer.cancel();
                }
                // The logout request is sent only when a session is active. Otherwise preferences
                // are cleared, the server setting is kept, and the app goes straight to login.
                if (activity.isSessionActive()) {
                    activity.doLogout();
                } else {
                    activity.getAppPreferences().resetKeepingServer();
                    activity.navigateTo(LoginActivity.class);
                }
            }
        } else {
            activity.handleLoginError();
        }

    }

    @Override
    public void onError(Throwable e) {
        activity.handleLoginError();
    }

    @Override
    public void onComplete() {

    }
}

/*
 * Handles the login-details stream from RxJava for the main screen. A SUCCESS status with data
 * applies the first entry's screen rights, storing them both in preferences and in the static
 * AppConstants field. It then refreshes the menu and opens the home screen. Any other status shows
 * a server-error toast, and a stream error goes to handleError.
 */
package com.taltator.flitrack.vts.main;


import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.models.LoginDetail;
import com.taltator.flitrack.vts.remote.ApiResponse;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

class MainLoginCallback implements Observer<ApiResponse<ArrayList<LoginDetail>>> {

    final MainActivity activity;

    MainLoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(ApiResponse<ArrayList<LoginDetail>> listApiResponse) {

        if (listApiResponse.getStatus().equalsIgnoreCase("SUCCESS")) {
            // An empty data list still counts as success: the server message is shown, and the
            // flow continues only if the activity allows it.
            if (listApiResponse.getData().size() == 0) {
                String calendar = listApiResponse.message;
                activity.showMessage(calendar);

                if (activity.canContinue()) {
                    activity.continueFlow();
                }
                return;
            }
            LoginDetail loginDetail = listApiResponse.getData().get(0);

            activity.loadUserDetails();

            activity.getHelper().setScreenRights(loginDetail.getScreenInfo());
            AppConstants.screenInfo = loginDetail.getScreenInfo();
            activity.applyScreenInfo();

            activity.updateMenu();
            activity.openHomeScreen();

        } else {
            activity.makeToast(activity.getString(R.string.oops_something_wrong_server));
        }

    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onError(Throwable e) {
        activity.handleError();
    }
}

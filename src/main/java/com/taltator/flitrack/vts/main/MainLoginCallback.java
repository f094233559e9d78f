package com.taltator.flitrack.vts.main;

import app.network.response.ApiResponse;

import c.b.m;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.models.LoginDetail;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

/**
 * Receives the login response and sets up the main screen from the first LoginDetail in it.
 */
class MainLoginCallback implements m<ApiResponse<ArrayList<LoginDetail>>> {

    final MainActivity activity;

    MainLoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(ApiResponse<ArrayList<LoginDetail>> listApiResponse) {

        if (listApiResponse.getStatus().equalsIgnoreCase("SUCCESS")) {
            LoginDetail loginDetail = listApiResponse.getData().get(0);

            if (listApiResponse.getData().size() == 0) {
                String calendar = listApiResponse.message;
                activity.showMessage(calendar);

                if (activity.canContinue()) {
                    activity.continueFlow();
                }
            }

            // This step and the ones after it run on every SUCCESS response, whether or not the
            // message branch above ran.
            activity.loadUserDetails();

            activity.getHelper().setScreenInfo(loginDetail.getScreenInfo());
            AppConstants.SCREEN_INFO = loginDetail.getScreenInfo();
            activity.applyScreenInfo();

            activity.updateMenu();
            activity.openHomeScreen();

        } else {
            // Any status other than SUCCESS, compared without regard to case, shows the generic
            // server error toast.
            activity.makeToast(activity.getString(R.string.oops_something_wrong_server));
        }

    }

    @Override
    public void a(c.b.b.b_2 disposable) {

    }

    @Override
    public void a(Throwable e) {
        // Stream errors are passed to the activity instead of being handled here.
        activity.handleError();
    }
}

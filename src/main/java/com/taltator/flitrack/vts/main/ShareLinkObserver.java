/*
 * Handles the reply to a share-link request for the single-vehicle screen. A successful reply's
 * data object supplies SMS and EMAIL texts and an optional share_link. The link is stored on the
 * activity, the share title and link views are updated, and the share options are shown with the
 * two texts. A reply without a status shows a server error, and a failed one shows a retry
 * message.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;
import android.widget.TextView;

import com.taltator.flitrack.vts.remote.ApiResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taltator.indiabesttrack.vts.R;

import kotlin.jvm.internal.Intrinsics;

public final class ShareLinkObserver implements Observer<ApiResponse<JsonObject>> {



    @Override
    public void onSubscribe(Disposable d) {
        Intrinsics.checkParameterIsNotNull(d, "d");
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(ApiResponse<JsonObject> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // A null status is treated as a server fault and is checked before isSuccess.
        if (response.getStatus() != null) {

            if (response.isSuccess()) {
                JsonObject object = response.getData();
                // SMS and EMAIL must both be present; a missing key makes the not-null check
                // throw.
                JsonElement smsElement = object.get("SMS");
                Intrinsics.checkExpressionValueIsNotNull(smsElement, "`object`.get(\"SMS\")");
                String sms = smsElement.getAsString();

                JsonElement emailElement = object.get("EMAIL");
                Intrinsics.checkExpressionValueIsNotNull(emailElement, "`object`.get(\"EMAIL\")");
                String email = emailElement.getAsString();

                // Without share_link the activity keeps whatever link it held before, and that
                // link is shown below.
                if(object.has("share_link"))
                    SingleVehicleActivity.setShareLink(activity,
                            " " + object.get("share_link").getAsString());

                SingleVehicleActivity activity = ShareLinkObserver.this.activity;
                TextView tvShare = SingleVehicleActivity.getShareTitleView(activity);
                tvShare.setText(activity.getString(R.string.share));
                TextView tvVehicleDetails = SingleVehicleActivity.getShareLinkView(activity);
                tvVehicleDetails.setText(SingleVehicleActivity.getShareLink(activity));
                // tvAdd is the same link view fetched again.
                TextView tvAdd = SingleVehicleActivity.getShareLinkView(activity);
                // The link view shows only when its text is longer than one character. Example: a
                // share_link of "" becomes " ", length 1, so the view is GONE.
                tvAdd.setVisibility((tvVehicleDetails.length() > 1) ? View.VISIBLE : View.GONE);

                SingleVehicleActivity.showShareOptions(ShareLinkObserver.this.activity,
                        sms, email);
            } else {
                activity.showMessage(activity.getString(R.string.try_again));
            }
        } else {
            activity.showMessage(activity.getString(R.string.oops_something_wrong_server));
        }
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        // Only the error path hides progress; onNext leaves it unchanged.
        activity.showProgress(false);
        activity.showMessage(activity.getString(R.string.oops_something_wrong_server));
    }

    /**
     * Set once in the constructor and used by every callback.
     */
    final SingleVehicleActivity activity;

    ShareLinkObserver(SingleVehicleActivity singleVehicleActivity) {
        this.activity = singleVehicleActivity;
    }

}

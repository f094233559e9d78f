/*
 * Handles the server reply to a contact-visibility update. On SUCCESS it stores the requested
 * mobile and mail flags in the helper and shows or hides the matching label and value views. Any
 * other status, or a stream error, shows the general server error. Progress is hidden first in
 * both cases.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import com.taltator.indiabesttrack.vts.R;

import kotlin.jvm.internal.Intrinsics;

public final class SingleVehicleStatusCallback implements Observer<DashboardResponse> {
	final SingleVehicleActivity activity;
	/**
	 * The requested visibility is fixed when the callback is created and applied only if the
	 * server accepts it.
	 */
	final boolean showMobile;
	final boolean showMail;

	SingleVehicleStatusCallback(SingleVehicleActivity activity, boolean showMobile, boolean showMail) {
		this.activity = activity;
		this.showMobile = showMobile;
		this.showMail = showMail;
	}

	@Override public void onNext(DashboardResponse apiResult) {
		activity.showProgress(false);
		// Intrinsics.areEqual compares safely when the status is null, so a missing status falls
		// to the error branch.
		if (Intrinsics.areEqual(apiResult.status, "SUCCESS")) {
			activity.getHelper().setShowMobile(showMobile);
			activity.getHelper().setShowMail(showMail);
			// Each view is updated only if its getter returns non-null.
			if (SingleVehicleActivity.getMobileView(activity) != null) {
				// GONE removes the view from the layout instead of leaving empty space.
				SingleVehicleActivity.getMobileView(activity).setVisibility(showMobile ? View.VISIBLE : View.GONE);
			}
			if (SingleVehicleActivity.getMailView(activity) != null) {
				SingleVehicleActivity.getMailView(activity).setVisibility(showMail ? View.VISIBLE : View.GONE);
			}
			if (SingleVehicleActivity.getMobileValueView(activity) != null) {
				SingleVehicleActivity.getMobileValueView(activity).setVisibility(showMobile ? View.VISIBLE : View.GONE);
			}
			if (SingleVehicleActivity.getMailValueView(activity) != null) {
				SingleVehicleActivity.getMailValueView(activity).setVisibility(showMail ? View.VISIBLE : View.GONE);
			}
		} else {
			activity.showMessage(activity.getString(R.string.oops_something_wrong_server));
		}
	}

	@Override public void onSubscribe(Disposable d) {
	}

	@Override public void onError(Throwable e) {
		activity.showProgress(false);
		activity.showMessage(activity.getString(R.string.oops_something_wrong_server));
	}

	@Override public void onComplete() {
	}
}

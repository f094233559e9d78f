/*
 * Handles the login API reply by turning its status string into a result code: 0 for SUCCESS, 1
 * for UPDATE, 2 for BLOCK and -1 for anything else. For success it applies the language, resets
 * the login state and stores the first LoginDetail in the helper and in AppConstants. It then
 * either shows the server's message or opens MainActivity and finishes the login screen. Other
 * statuses show an alert and enable login again. UPDATE and BLOCK fall past the try block into
 * non-cancelable dialogs. Exceptions thrown while the reply is processed enable login again and
 * show a generic error.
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

class LoginApiCallback implements Observer<ApiResponse<ArrayList<LoginDetail>>> {
	final LoginActivity activity;

	LoginApiCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onSubscribe(Disposable d) {
	}

	@Override
	public void onNext(ApiResponse<ArrayList<LoginDetail>> loginDetailApiResponse) {
		// The result is declared outside the try block so the dialog code after the catch can read
		// it.
		int result;
		try {
			activity.showProgress(false);
			if (loginDetailApiResponse == null) {
				activity.showProgress(false);
				activity.showMessage(activity.getString(R.string.oops_something_wrong_server));
				activity.setLoginEnabled(true);
				return;
			}

			String status = loginDetailApiResponse.getStatus();
			// A null status makes the String switch throw a NullPointerException, which the catch
			// below turns into the generic error.
			result = -1;
			switch (status) {
				case "SUCCESS":
					result = 0;
					break;
				case "UPDATE":
					result = 1;
					break;
				case "BLOCK":
					result = 2;
					break;
				default:
					break;
			}

			if (result == 0) {
				if (loginDetailApiResponse.language != null) {
					activity.language = loginDetailApiResponse.language;
					activity.applyLanguage();
				}

				activity.resetLoginState();
				// Only the first data entry is used. When data is null, the success branch returns
				// without opening any screen.
				if (loginDetailApiResponse.getData() != null) {
					LoginDetail detail = loginDetailApiResponse.getData().get(0);
					AppConstants.privacyPolicyUrl = detail.getPrivacyPolicyUrl();
					activity.getHelper().setShowChangePassword(detail.isShowChangePassword());
					LoginDetailUserRights rights = detail.getUserRights();
					activity.getHelper().setSmooth(detail.isSmooth());
					// The password is kept only when the remember box exists and is checked. This
					// copy is untrimmed, while the one passed to saveLoginDetails is trimmed.
					if (activity.rememberMe != null && activity.rememberMe.isChecked()) {
						activity.credentialStore.saveUser(detail.getUserName(), activity.edtPassword.getText().toString());
					}

					activity.getHelper().saveLoginDetails(detail.getUserId(), Integer.valueOf(detail.getUserGroupId()).intValue(),
							detail.getUserName(), detail.getUserType(), detail.getReSellerId(),
							activity.edtPassword.getText().toString().trim(), detail.getTimeZone(),
							detail.getServerTime(), AppUtils.convertTimeFormat(detail.getTimeFormate()),
							rights.getsUserDateFormate(), rights.getsUserLevelRights(),
							detail.isGeofence(), detail.isBatteryVoltage(), detail.isBatteryPercentage(),
							detail.getSupportName(), detail.getSupportEmail(), detail.getSupportMobile(),
							detail.getSupportLogo(), detail.isShowSupportDetail());
					// Screen info is kept both in the static AppConstants field and in the helper,
					// and the screen and menu rights are rebuilt from it.
					AppConstants.screenInfo = detail.getScreenInfo();
					activity.getHelper().setScreenRights(detail.getScreenInfo());
					activity.getHelper().setPortInfo(detail.getPortInfo());
					activity.updateScreenRights(AppConstants.screenInfo);
					activity.updateMenuRights(AppConstants.screenInfo);
					// The map provider object is turned into a JSON string with Gson so the helper
					// can store it as text.
					if (loginDetailApiResponse.getData().get(0).getMaps() != null) {
						String mapProviderData = activity.getGson().toJson(loginDetailApiResponse.getData().get(0).getMaps());
						activity.getHelper().setMapProviderData(mapProviderData);
					}

					new AppUtils(activity).setup();
					String startUpAt = detail.getStartupScreen();
					// An empty startup screen leaves the stored start position as it was.
					if (!startUpAt.equalsIgnoreCase("")) {
						activity.getHelper().setStartUpPosition(startUpAt);
					}

					activity.onLoginCompleted();
					boolean acceptTerms = detail.isAcceptTerms();
					// When the server sends a message, showLoginMessage receives it together with
					// the accept-terms flag and this method returns. Otherwise MainActivity opens
					// directly.
					if (loginDetailApiResponse.getMessage() != null) {
						String message = loginDetailApiResponse.getMessage();
						// Prefer the translated message for supported non-English languages
						String shownMessage = !activity.language.equals("en") && AppUtils.isLanguageSupported(activity.language)
								&& loginDetailApiResponse.alternateMessage != null
								? loginDetailApiResponse.alternateMessage : message;
						activity.showLoginMessage(shownMessage, acceptTerms);
						return;
					}

					activity.openActivity(MainActivity.class);
					activity.getHelper().setSubAction("");
					LoginActivity.instance.finish();
				}
				return;
			}

			// Only the unknown-status case (-1) gets here; UPDATE and BLOCK go on past the catch.
			if (result != 1 && result != 2) {
				String errorMessage = loginDetailApiResponse.getMessage();
				// An empty server message is replaced with the general server error. A null
				// message throws and reaches the catch.
				if (errorMessage.equals("")) {
					errorMessage = activity.getResources().getString(R.string.oops_something_wrong_server);
				}

				if (loginDetailApiResponse.language != null) {
					activity.language = loginDetailApiResponse.language;
				}

				// For a non-English language that AppUtils does not support, no alert is shown,
				// but login is still enabled again.
				if (!activity.language.equals("en")) {
					if (AppUtils.isLanguageSupported(activity.language)) {
						if (loginDetailApiResponse.alternateMessage != null) {
							errorMessage = loginDetailApiResponse.alternateMessage;
						}
						activity.showAlert(errorMessage);
					}
				} else {
					activity.showAlert(errorMessage);
				}

				activity.setLoginEnabled(true);
				return;
			}
		} catch (Exception error) {
			error.printStackTrace();
			activity.showProgress(false);
			activity.showMessage("error");
			activity.setLoginEnabled(true);
			return;
		}

		if (result == 2) {
			try {
				// The dialog is built on the static LoginActivity.instance, and it cannot be
				// dismissed except through its button.
				AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.instance);
				builder.setCancelable(false);
				builder.setTitle(loginDetailApiResponse.title);
				builder.setMessage(loginDetailApiResponse.getMessage());
				// The close button finishes the login activity, so a blocked user cannot go on.
				builder.setPositiveButton(loginDetailApiResponse.closeButtonText, (dialog, which) -> activity.finish());
				builder.create().show();
			} catch (Exception error) {
				error.printStackTrace();
			}
			return;
		}

		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.instance);
			builder.setCancelable(false);
			builder.setTitle(loginDetailApiResponse.title);
			builder.setMessage(loginDetailApiResponse.getMessage());
			// The update button first tries the market scheme. If no app handles it, it opens the
			// web store page, and the activity finishes either way.
			builder.setPositiveButton(loginDetailApiResponse.updateButtonText, (dialog, which) -> {
				try {
					activity.startActivity(new Intent("android.intent.action.VIEW",
							Uri.parse("market://details?id=com.taltator.indiabesttrack.vts")));
				} catch (ActivityNotFoundException notFound) {
					activity.startActivity(new Intent("android.intent.action.VIEW",
							Uri.parse("https://play.google.com/store/apps/details?id=com.taltator.indiabesttrack.vts")));
				}
				activity.finish();
			});
			builder.create().show();
		} catch (Exception error) {
			error.printStackTrace();
		}
	}

	@Override
	public void onError(Throwable e) {
		// A stream error hides progress, shows the general server error and lets the user try to
		// log in again.
		activity.showProgress(false);
		activity.showMessage(activity.getString(R.string.oops_something_wrong_server));
		activity.setLoginEnabled(true);
	}
}

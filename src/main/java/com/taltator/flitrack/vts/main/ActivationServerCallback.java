/*
 * Handles the server-lookup reply during activation and decides whether to move on to login, try
 * another base URL or report a failure. On success it reads the first data entry's server name, IP
 * address, optional sender id and server URL, points the helper at that URL, saves the settings
 * and opens LoginActivity. A reply that cannot be retried reports an invalid server name. A reply
 * that can be retried advances activation.startUpIndex through ServerConfig.urls and calls
 * checkConnectStatus again for each one. ServerState.pendingCall is cleared on every non-null
 * reply.
 */
package com.taltator.flitrack.vts.main;

import com.google.gson.JsonObject;
import app.network.ServerConfig;
import app.network.api.ServerState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.taltator.flitrack.vts.remote.DashboardResponse;
import com.taltator.indiabesttrack.vts.R;

class ActivationServerCallback implements Observer<DashboardResponse> {
	final Activation activation;
	final String username;

	ActivationServerCallback(Activation activation, String username) {
		this.activation = activation;
		this.username = username;
	}

	@Override
	public void onNext(DashboardResponse dashboardResponse) {
		// The general server error is the default message; only the non-retryable branch replaces
		// it with the invalid-server text.
		int msg = R.string.oops_something_wrong_server;
		if (dashboardResponse != null) {
			if (dashboardResponse.isSuccess()) {
				activation.showProgress(false);
				// Only the first entry of data is used; an empty list is reported as an error.
				if (dashboardResponse.data.size() == 0) {
					ServerState.pendingCall = null;
					activation.showMessage(activation.getString(msg));
					return;
				}
				JsonObject entry = dashboardResponse.data.get(0);
				// SERVERNAME, IPADDRESS and SERVERURL are read without a presence check; only
				// SENDERID has a fallback.
				String servername = entry.get("SERVERNAME").getAsString();
				String sipaddress = entry.get("IPADDRESS").getAsString();
				String sendorid = entry.has("SENDERID") ? entry.get("SENDERID").getAsString() : "YOUR_SENDER_ID";
				ServerState.serverUrl = entry.get("SERVERURL").getAsString();
				// The helper gets the new base URL before the settings are saved, so later calls
				// made from LoginActivity use this server.
				activation.getHelper().setBaseUrl(ServerState.serverUrl);
				ServerState.pendingCall = null;
				activation.getHelper().saveServerSettings(username.trim(), servername, sipaddress, sendorid);
				activation.openActivity(LoginActivity.class);
				// Finishing removes the activation screen from the back stack once the login
				// screen is open.
				activation.finish();
				return;
			} else if (!dashboardResponse.canRetry()) {
				ServerState.pendingCall = null;
				activation.showProgress(false);
				// The failure handler gets the static Activation.instance, not the activation
				// field.
				ServerState.handleFailure(Activation.instance);
				msg = R.string.invalid_server_name;
			} else {
				ServerState.pendingCall = null;
				// Try the next fallback base URL before giving up
				if (activation.startUpIndex < ServerConfig.urls.length) {
					activation.getHelper().setBaseUrl(ServerConfig.urls[activation.startUpIndex]);
					++activation.startUpIndex;
					activation.checkConnectStatus(activation.serverName);
					return;
				} else {
					activation.showProgress(false);
					// The index is reset so that a later activation attempt starts again from the
					// first fallback URL.
					activation.startUpIndex = 0;
					ServerState.handleFailure(Activation.instance);
				}
			}
		} else {
			activation.showProgress(false);
		}
		activation.showMessage(activation.getString(msg));
	}

	@Override
	public void onSubscribe(Disposable d) {
	}

	@Override
	public void onError(Throwable e) {
	}

	@Override
	public void onComplete() {
	}
}

/*
 * Handles the Retrofit reply to saving an edited GPS device. It hides the progress indicator. On a
 * SUCCESS status it shows a toast and closes the screen. Otherwise it shows the server's message,
 * or a generic server-error toast.
 */
package com.taltator.flitrack.vts.main;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EditGpsDeviceCallback implements Callback<DashboardResponse> {

    final EditGpsDevice device;

    EditGpsDeviceCallback(EditGpsDevice editGpsDevice) {
        device = editGpsDevice;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {

        try {
            device.showProgress(false);
            DashboardResponse resp = response.body();

            if (resp != null) {
                // The status check is case-sensitive. A null status throws here and ends up in the
                // catch below, which only logs it.
                if (resp.status.equals("SUCCESS")) {
                    device.makeToast(device.getString(R.string.device_data_updated_successfully));
                    device.finish();

                } else {

                    if (resp.message != null) {
                        String msg = resp.message;

                        // A language sent by the server replaces the one the screen already holds,
                        // and it stays in that field for later replies.
                        if (resp.language != null)
                            device.languageCode = resp.language;

                        // For English the primary message is shown. For other languages the
                        // alternate message is preferred when present. If the language is not
                        // supported, nothing is shown at all.
                        if (!device.languageCode.equals("en")) {
                            if (AppUtils.isLanguageSupported(device.languageCode)) {

                                if (resp.alternateMessage != null)
                                    msg = resp.alternateMessage;
                                device.showMessage(msg);
                            }

                        } else {
                            device.showMessage(msg);
                        }

                    } else {
                        device.makeToast(device.getString(R.string.oops_something_wrong_server));
                    }
                }

            } else {
                device.makeToast(device.getString(R.string.oops_something_wrong_server));
            }
        } catch (Exception e) {
            // Exceptions are only logged here; the progress indicator was already hidden at the
            // start of the try block.
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        device.showProgress(false);
        device.makeToast(device.getString(R.string.oops_something_wrong_server));
    }
}

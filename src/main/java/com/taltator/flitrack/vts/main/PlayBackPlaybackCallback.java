/*
 * Turns the Retrofit playback reply into the playback screen's data and starts playback. On a
 * SUCCESS status it first clears any earlier path, stops and marker, and resets the map. It then
 * reads the first data object: the vehicle number, a speed limit saved to preferences, the PATH
 * points into the path list, and the STOPPAGE points into the stop map. Playback starts only when
 * there are at least two path points. Every other case shows a toast.
 */
package com.taltator.flitrack.vts.main;

import android.util.Log;

import com.taltator.flitrack.vts.remote.DashboardResponse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taltator.flitrack.vts.models.PlayPathItem;
import com.taltator.flitrack.vts.models.PlayStopItem;
import com.taltator.indiabesttrack.vts.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Map;

public final class PlayBackPlaybackCallback implements Callback<DashboardResponse> {

    final PlayBackActivity activity;

    PlayBackPlaybackCallback(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {

        try {
            activity.showProgress(false);
            DashboardResponse resp = response.body();

            if (resp != null) {
                // Because the literal comes first in equals, a null status falls to the
                // server-error toast instead of throwing.
                if ("SUCCESS".equals(resp.status)) {


                    // Old data is cleared only when a path was loaded before, so a first load
                    // skips the map reset.
                    if (PlayBackActivity.getPlayPathList(activity).size() > 0) {
                        PlayBackActivity.getPlayPathList(activity).clear();
                        PlayBackActivity.getStopMap(activity).clear();
                        PlayBackActivity.setPlaybackMarker(activity, null);
                        PlayBackActivity.resetPlaybackMap(activity);
                    }

                    if (resp.data.size() > 0) {

                        int i;
                        JsonObject jsonObject = resp.data.get(0);
                        JsonArray dataArray = jsonObject.getAsJsonArray("PATH");
                        JsonArray stopArray = jsonObject.getAsJsonArray("STOPPAGE");
                        // Only the first VECHICLEINFO entry is read, for its VehicleNumber; a
                        // missing key or array throws and is caught below.
                        JsonElement vehicle = jsonObject.getAsJsonArray("VECHICLEINFO").get(0);
                        String vehicleNumber = vehicle.getAsJsonObject().get("VehicleNumber").getAsString();
                        int speedLimit;
                        // Without a speed_limit field, the default depends on the app's package
                        // name: 120 for one specific package and 60 for any other.
                        if (!jsonObject.has("speed_limit")) {
                            speedLimit = "com.taltator.dsntracking.vts".equals(activity.getPackageName()) ? 120 : 60;
                        } else {
                            speedLimit = jsonObject.get("speed_limit").getAsInt();
                        }
                        activity.getHelper().setSpeedLimit(speedLimit);

                        activity.setVehicleNumber(vehicleNumber);

                        // At least two path points are needed. With only one, for example
                        // dataArray.size() == 1, the unavailable-data toast shows and playback
                        // does not start.
                        if (dataArray.size() > 1) {
                            for (i = 0; i < dataArray.size(); i++) {
                                PlayPathItem model = activity.getGson().fromJson(dataArray.get(i).toString(), PlayPathItem.class);
                                PlayBackActivity.getPlayPathList(activity).add(model);
                            }

                            if (stopArray.size() > 0) {
                                for (i = 0; i < stopArray.size(); i++) {
                                    PlayStopItem stopModel = activity.getGson().fromJson(stopArray.get(i).toString(), PlayStopItem.class);
                                    // Stops are keyed by their millis string, so if two stops
                                    // share the same millis, only the later one is kept.
                                    Map stopMap = PlayBackActivity.getStopMap(activity);
                                    String millis = stopModel.getMillis();
                                    stopMap.put(millis, stopModel);
                                }
                            }

                            // Playback starts only after both the path list and the stop map are
                            // filled.
                            PlayBackActivity.startPlayback(activity);

                        } else {
                            activity.makeToast(activity.getString(R.string.playback_data_is_not_available));
                        }
                    } else {
                        activity.makeToast(activity.getString(R.string.playback_data_is_not_available));
                    }

                } else {
                    activity.makeToast(activity.getString(R.string.oops_something_wrong_server));
                }

            } else {
                activity.makeToast(activity.getString(R.string.oops_something_wrong_server));
            }
        } catch (Exception e) {
            // Parse errors and missing fields end up here: they are logged and a plain toast is
            // shown, and the progress indicator is already hidden.
            e.printStackTrace();
            activity.makeToast("error");
            Log.e("e", "error in get playback data " + e.getLocalizedMessage(), e);
        }

    }

    @Override
    public void onFailure(Call<DashboardResponse> call, Throwable t) {
        activity.showProgress(false);
        activity.makeToast(activity.getString(R.string.oops_something_wrong_server));
    }
}

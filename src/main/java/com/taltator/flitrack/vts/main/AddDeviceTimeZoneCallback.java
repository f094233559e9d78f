/*
 * Receives the time-zone list from a single-value RxJava request and loads it into the add-device
 * activity's time-zone spinner. A failed status or a stream error goes to the activity's
 * handleError. On success, each bean becomes a spinner item built from its value and name. The
 * adapter gets the whole list at once, and then the default entry is selected.
 */
package com.taltator.flitrack.vts.main;

import com.taltator.flitrack.vts.remote.ApiResponse;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.taltator.flitrack.vts.models.AddDeviceSpinnerItem;
import com.taltator.flitrack.vts.models.TimeZoneBean;

import java.util.ArrayList;

class AddDeviceTimeZoneCallback implements SingleObserver<ApiResponse<ArrayList<TimeZoneBean>>> {

    final AddDeviceActivity activity;

    AddDeviceTimeZoneCallback(AddDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onSuccess(ApiResponse<ArrayList<TimeZoneBean>> listApiResponse) {

        if (listApiResponse.isSuccess()) {

            ArrayList<AddDeviceSpinnerItem> list = new ArrayList<>();


            // An empty list leaves the adapter and the selection untouched and shows no error.
            if (listApiResponse.getData().size() > 0) {

                for (TimeZoneBean item : listApiResponse.getData()) {
                    list.add(new AddDeviceSpinnerItem(item.getTimezoneValue(), item.getTimezoneName()));
                }

                activity.timeZoneAdapter.setItems(list);
                activity.selectDefaultItem(activity.spTimeZone);

            }

        } else {
            activity.handleError();
        }

    }

    @Override
    public void onError(Throwable e) {
        activity.handleError();
    }
}

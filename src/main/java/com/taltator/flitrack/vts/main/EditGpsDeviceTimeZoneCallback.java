/*
 * Receives the time-zone list from an RxJava Single and fills EditGpsDevice's time-zone spinner,
 * making one spinner item from each TimeZoneBean's value and name. After the items are set, it
 * selects the device's saved time zone in the spinner.
 */
package com.taltator.flitrack.vts.main;

import com.taltator.flitrack.vts.remote.ApiResponse;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.taltator.flitrack.vts.models.AddDeviceSpinnerItem;
import com.taltator.flitrack.vts.models.TimeZoneBean;

import java.util.ArrayList;

class EditGpsDeviceTimeZoneCallback implements SingleObserver<ApiResponse<ArrayList<TimeZoneBean>>>{

    final EditGpsDevice editGpsDevice;

    EditGpsDeviceTimeZoneCallback(EditGpsDevice editGpsDevice) {
        this.editGpsDevice = editGpsDevice;
    }


    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(ApiResponse<ArrayList<TimeZoneBean>> apiResult) {

        if (apiResult.isSuccess()) {
            ArrayList<AddDeviceSpinnerItem> spinnerList = new ArrayList<>();


            // A successful but empty list changes nothing and reports no error.
            if (apiResult.getData().size() > 0) {

                for (TimeZoneBean obj : apiResult.getData()) {
                    spinnerList.add(new AddDeviceSpinnerItem(obj.getTimezoneValue(), obj.getTimezoneName()));
                }

                editGpsDevice.timeZoneAdapter.setItems(spinnerList);

                // This selection runs after setItems, so the saved time zone is looked for among
                // the entries that have just been loaded.
                editGpsDevice.selectSpinnerValue(editGpsDevice.spTimeZone, editGpsDevice.deviceDetail.getTimezone());

            }
        } else {

            // An unsuccessful result goes to the same onRequestFailed path as a stream error.
            editGpsDevice.onRequestFailed();

        }
    }

    @Override
    public void onError(Throwable e) {
        editGpsDevice.onRequestFailed();
    }

}

/*
 * RxJava observer for a VehicleServiceInfo request. It stores the Disposable on the info object
 * and hides its progress bar on each result. A SUCCESS status with rows fills the adapter, and a
 * SUCCESS status with no rows shows tvNoData. A different status, an exception while handling the
 * result, or a stream error calls showServerError.
 */
package com.taltator.flitrack.vts.reports;

import android.view.View;

import com.taltator.flitrack.vts.remote.ApiResponse;

import com.taltator.flitrack.vts.models.VehicleServiceBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

class VehicleServiceCallback implements Observer<ApiResponse<ArrayList<VehicleServiceBean>>> {

    final VehicleServiceInfo info;

    VehicleServiceCallback(VehicleServiceInfo info) {
        this.info = info;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Kept on VehicleServiceInfo so it can dispose of the request.
        info.disposable = d;
    }

    @Override
    public void onNext(ApiResponse<ArrayList<VehicleServiceBean>> response) {
        try {
            info.progressBar.setVisibility(View.INVISIBLE);
            // Case-sensitive match; a status of "success" takes the server-error branch.
            if (response.getStatus().equals("SUCCESS")) {
                ArrayList<VehicleServiceBean> data = response.getData();
                if (data.size() > 0) {
                    info.tvNoData.setVisibility(View.GONE);
                    info.adapter.setItems(data);
                } else {
                    info.tvNoData.setVisibility(View.VISIBLE);

                }
            } else {
                info.showServerError();

            }
        } catch (Exception e) {
            e.printStackTrace();
            info.showServerError();


        }

    }

    @Override
    public void onError(Throwable t) {
        // Stream errors go to the same server-error display as a non-SUCCESS status.
        info.showServerError();
    }

    @Override
    public void onComplete() {

    }
}

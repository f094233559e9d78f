/*
 * RxJava SingleObserver for the driver list request of DriverInfoFragment. onSubscribe stores the
 * Disposable in the fragment so the fragment can dispose the request. onSuccess and onError both
 * stop the swipe spinner and hide the progress bar, and a successful, non-empty list is handed to
 * the adapter.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;

import com.taltator.flitrack.vts.remote.ApiResponse;

import com.taltator.flitrack.vts.models.DriverBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

class DriverCallback implements SingleObserver<ApiResponse<ArrayList<DriverBean>>> {

    final DriverInfoFragment fragment;

    DriverCallback(DriverInfoFragment fragment) {

        this.fragment = fragment;
    }


    @Override
    public void onSuccess(ApiResponse<ArrayList<DriverBean>> value) {
        if (fragment.swipeRefresh.isRefreshing()) {
            fragment.swipeRefresh.setRefreshing(false);
        }
        fragment.progressBar.setVisibility(View.INVISIBLE);
        // The status comparison is case-sensitive; any other status shows the fragment's error
        // message.
        if(value.getStatus().equals("SUCCESS")){
            ArrayList<DriverBean> localItems = value.getData();
            // An empty list leaves the adapter's previous rows in place and shows no message.
            if(localItems.size()>0){
                fragment.adapter.setItems(localItems);
            }
        } else {
            fragment.showErrorMessage();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.disposable = d;
    }

    @Override
    public void onError(Throwable e) {
        if (fragment.swipeRefresh.isRefreshing()) {
            fragment.swipeRefresh.setRefreshing(false);
        }
        fragment.progressBar.setVisibility(View.INVISIBLE);

    }

}

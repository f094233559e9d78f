/*
 * RxJava observer for a tooltip request about a vehicle in FindMyVehicle. onNext turns loading
 * off, stores each returned item as the selected tooltip and writes its location with the given
 * dateTime into the location text in blue. It then shows the find-vehicle icon. onError only turns
 * loading off and logs.
 */
package com.taltator.flitrack.vts.main;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.network.FilterViewIds;
import com.taltator.flitrack.vts.remote.ApiResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.taltator.flitrack.vts.models.TooltipItem;

import java.util.ArrayList;
import android.graphics.Color;

public final class TooltipObserver implements Observer<ApiResponse<ArrayList<TooltipItem>>> {
    
    final FindMyVehicle vehicle;
    
    /**
     * Appended verbatim after the location, giving text of the form "At <location> at <dateTime>".
     */
    final String dateTime;
    
    TooltipObserver(FindMyVehicle vehicle, String dateTime) {
        super();
        this.vehicle = vehicle;
        this.dateTime = dateTime;
    }
    
    @Override
    public void onComplete() {
    }
    
    @Override
    @SuppressLint(value = "SetTextI18n") public void onNext(ApiResponse<ArrayList<TooltipItem>> response) {
        vehicle.setLoading(false);
        // Each item overwrites the selection and the text, so with several items only the last one
        // remains. With an empty list the text is left as it was.
        for (TooltipItem t : response.getData()) {
            FindMyVehicle.setSelectedTooltipItem(vehicle, t);
            TextView textView = (AppCompatTextView) vehicle.getCachedView(FilterViewIds.tvLocation);
            textView.setText("At " + FindMyVehicle.getSelectedTooltipItem(vehicle)
                    .getLOCATION() + " at " + dateTime);
            ((AppCompatTextView) vehicle.getCachedView(FilterViewIds.tvLocation))
                    .setTextColor(Color.BLUE);
        }
        // Shown after the loop whatever the item count, including when no items came back.
        ImageView ivFindVehicle = (AppCompatImageView) vehicle.getCachedView(FilterViewIds.ivFindVehicle);
        
        ivFindVehicle.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onSubscribe(Disposable d) {
    }
    
    @Override
    public void onError(Throwable e) {
        vehicle.setLoading(false);
        // Log.e throws on a null message
        Log.e("FindMyVehicleDetail", String.valueOf(e.getMessage()));
    }
}

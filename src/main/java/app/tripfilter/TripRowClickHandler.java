/*
 * Kotlin two-argument lambda run when a trip row is tapped. It opens PlayBackActivity for that
 * row's vehicle and time window, passing the vehicle type, speed unit, numeric id and start and
 * end millis as extras.
 */
package app.tripfilter;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.main.PlayBackActivity;
import com.taltator.flitrack.vts.models.GeofenceTripSummaryModel;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class TripRowClickHandler extends Lambda implements Function2 {

    final GeofenceTripSummaryFragment fragment;

    TripRowClickHandler(GeofenceTripSummaryFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object position, Object data) {
        // Position is unboxed but not used; only the row data shapes the intent.
        invoke(((Number) position).intValue(), (GeofenceTripSummaryModel) data);
        return Unit.INSTANCE;
    }

    public final void invoke(int position, GeofenceTripSummaryModel data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intent intent = new Intent(fragment.getSafeContext(), PlayBackActivity.class);
        intent.putExtra("vehicletype", data.getVehicleType());
        intent.putExtra(AppConstants.SPEED_UNIT, data.getSpeedUnit());
        // The id and the millis arrive as strings and are parsed here; non-numeric text throws
        // NumberFormatException before the activity starts.
        intent.putExtra("vehicleId", Integer.parseInt(data.getVehicleId()));
        intent.putExtra(AppConstants.EXTRA_START_MILLIS, Long.parseLong(data.getStartMillis()));
        intent.putExtra(AppConstants.EXTRA_END_MILLIS, Long.parseLong(data.getEndMillis()));
        // The receiving screen must read this exact key.
        intent.putExtra("isFromGrofenceTrip", true);
        fragment.startActivity(intent);
    }
}

package app.tripfilter;

import android.content.Intent;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.main.PlayBackActivity;
import com.taltator.flitrack.vts.models.GeofenceTripSummaryModel;

import d.c.b.k;
import d.q;

final class TripRowClickHandler extends k implements d.c.a.c_2 {

    final GeofenceTripSummaryFragment fragment;

    TripRowClickHandler(GeofenceTripSummaryFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object a(Object position, Object data) {
        invoke(((Number) position).intValue(), (GeofenceTripSummaryModel) data);
        return q.a;
    }

    public final void invoke(int position, GeofenceTripSummaryModel data) {
        d.c.b.j.b(data, "data");
        Intent intent = new Intent(fragment.getSafeContext(), PlayBackActivity.class);
        intent.putExtra("vehicletype", data.getVehicleType());
        intent.putExtra(" ", data.getSpeedUnit());
        intent.putExtra("vehicleId", Integer.parseInt(data.getVehicleId()));
        intent.putExtra(AppConstants.EXTRA_START_MILLIS, Long.parseLong(data.getStartMillis()));
        intent.putExtra(AppConstants.EXTRA_END_MILLIS, Long.parseLong(data.getEndMillis()));
        intent.putExtra("isFromGrofenceTrip", true);
        fragment.startActivity(intent);
    }
}

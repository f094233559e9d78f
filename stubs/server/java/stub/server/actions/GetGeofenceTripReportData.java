package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

import static stub.server.actions.MasterReportData.*;

/** The geofence-to-geofence trips of the chosen vehicles (vehicleIds) that start in the range. */
public class GetGeofenceTripReportData implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonArray rows = new JsonArray();
        for (JsonObject trip : rows(data, "geofenceTrips", request)) {
            long start = time(s(trip, "start"));
            long end = time(s(trip, "end"));
            if (!matches(request.get("vehicleIds"), s(trip, "vehicleId")) || !within(start, request)) continue;
            JsonObject row = StandInData.without(trip, "userId", "start", "end");
            row.addProperty("startTime", text(start, FORMAT));
            row.addProperty("endTime", text(end, FORMAT));
            row.addProperty("startMillis", String.valueOf(start));
            row.addProperty("endMillis", String.valueOf(end));
            rows.add(row);
        }
        return Replies.success(rows);
    }
}

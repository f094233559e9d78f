package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Fuel level readings of one vehicle in the range (FuelGraphItem), from its track points. */
public class GetFuelGraph implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        long[] range = ReportData.range(request);
        JsonArray rows = new JsonArray();
        for (JsonObject point : ReportData.points(data, request.get("vehicleId"), range[0], range[1])) {
            if (!point.has("fuel")) continue;
            long time = ReportData.when(point);
            JsonObject row = new JsonObject();
            row.addProperty("time", time);
            row.addProperty("dateTime", ReportData.text(time, ReportData.FORMAT));
            row.addProperty("fuel", point.get("fuel").getAsDouble());
            rows.add(row);
        }
        return Replies.success(rows);
    }
}

package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Alerts of the user's vehicles in the range (AlertDetailItem), newest last. */
public class GetAlertReport implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        long[] range = ReportData.range(request);
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : ReportData.vehicles(request, data)) {
            for (JsonObject alert : ReportData.inRange(data, "alerts", ReportData.s(vehicle, "vehicleId"), range[0], range[1], "time")) {
                JsonObject row = new JsonObject();
                row.addProperty("vehicle_number", ReportData.vehicleNo(vehicle));
                row.addProperty("location", ReportData.s(alert, "location"));
                row.addProperty("alert_datetime", ReportData.text(ReportData.time(ReportData.s(alert, "time")), ReportData.FORMAT));
                row.addProperty("connected_entity", ReportData.s(alert, "type"));
                row.addProperty("ignition_type", ReportData.s(alert, "ignition"));
                row.addProperty("LAT", alert.get("lat").getAsDouble());
                row.addProperty("LON", alert.get("lon").getAsDouble());
                rows.add(row);
            }
        }
        return Replies.success(rows);
    }
}

package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Travel summary: per vehicle with track points in the range, what its points add up to (TravelSummaryItem). */
public class GetTravelSummary implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        long[] range = ReportData.range(request);
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : ReportData.vehicles(request, data)) {
            String id = ReportData.s(vehicle, "vehicleId");
            List<JsonObject> points = ReportData.points(data, id, range[0], range[1]);
            if (points.isEmpty()) continue;
            ReportData.Stats stats = ReportData.stats(points);
            long span = range[1] - range[0];
            JsonObject row = new JsonObject();
            row.addProperty("vehicleId", vehicle.get("vehicleId").getAsInt());
            row.addProperty("vehicleNumber", ReportData.vehicleNo(vehicle));
            row.addProperty("company", ReportData.companyName(data, vehicle));
            row.addProperty("vehicleType", ReportData.vehicleType(vehicle));
            row.addProperty("distance", ReportData.one(stats.km));
            row.addProperty("runningTime", ReportData.hm(stats.runningMs));
            row.addProperty("idleTime", ReportData.hm(stats.idleMs));
            row.addProperty("stopTime", ReportData.hm(stats.stopMs));
            row.addProperty("inactiveTime", ReportData.hm(Math.max(0, span - stats.runningMs - stats.idleMs - stats.stopMs)));
            row.addProperty("avgSpeed", ReportData.one(stats.avgSpeed()));
            row.addProperty("maxSpeed", ReportData.one(stats.maxSpeed));
            row.addProperty("alert", String.valueOf(ReportData.alertCount(data, id, range[0], range[1])));
            row.addProperty("speedunit", "km/h");
            rows.add(row);
        }
        return Replies.success(rows);
    }
}

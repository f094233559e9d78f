package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/**
 * Stoppage (and distance) summary: per vehicle with track points in the range, its distance, times, stops and
 * alerts (VEHICLE_NUMBER, RUNNINGDISTANCE, TOTALSTOP, DISTANCEUNIT, ...).
 */
public class GetStopPageSummary implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        long[] range = ReportData.range(request);
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : ReportData.vehicles(request, data)) {
            String id = ReportData.s(vehicle, "vehicleId");
            List<JsonObject> points = ReportData.points(data, id, range[0], range[1]);
            if (points.isEmpty()) continue;
            ReportData.Stats stats = ReportData.stats(points);
            JsonObject row = new JsonObject();
            row.addProperty("VEHICLE_ID", vehicle.get("vehicleId").getAsInt());
            row.addProperty("VEHICLE_NUMBER", ReportData.vehicleNo(vehicle));
            row.addProperty("VEHICLE_TYPE", ReportData.vehicleType(vehicle));
            row.addProperty("COMPANY", ReportData.companyName(data, vehicle));
            row.addProperty("RUNNINGDISTANCE", ReportData.one(stats.km));
            row.addProperty("DISTANCEUNIT", "km");
            row.addProperty("RUNNINGTIME", ReportData.hm(stats.runningMs));
            row.addProperty("IDELTIME", ReportData.hm(stats.idleMs));
            row.addProperty("STOPTIME", ReportData.hm(stats.stopMs));
            row.addProperty("AVGSPEED", ReportData.one(stats.avgSpeed()));
            row.addProperty("MAXSPEED", ReportData.one(stats.maxSpeed));
            row.addProperty("ALERT", String.valueOf(ReportData.alertCount(data, id, range[0], range[1])));
            row.addProperty("TOTALSTOP", String.valueOf(stats.stops));
            rows.add(row);
        }
        return Replies.success(rows);
    }
}

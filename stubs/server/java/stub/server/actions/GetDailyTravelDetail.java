package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Daily travel of one vehicle: its track points in the range with the distance run up to each. */
public class GetDailyTravelDetail implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        long[] range = ReportData.range(request);
        JsonObject vehicle = data.find("vehicles", "vehicleId", request.get("vehicleId"));
        JsonArray rows = new JsonArray();
        if (vehicle == null) return Replies.success(rows);
        List<JsonObject> points = ReportData.points(data, ReportData.s(vehicle, "vehicleId"), range[0], range[1]);
        for (int i = 0; i < points.size(); i++) {
            JsonObject point = points.get(i);
            ReportData.Stats stats = ReportData.stats(points.subList(0, i + 1));
            JsonObject row = new JsonObject();
            row.addProperty("VEHICLE_ID", vehicle.get("vehicleId").getAsInt());
            row.addProperty("COMPANY", ReportData.companyName(data, vehicle));
            row.addProperty("VEHICLETYPE", ReportData.vehicleType(vehicle));
            row.addProperty("VEHICLE_NUMBER", ReportData.vehicleNo(vehicle));
            row.addProperty("IGNITION", ReportData.ignition(point) ? "ON" : "OFF");
            row.addProperty("DATETIME", ReportData.text(ReportData.when(point), ReportData.FORMAT));
            row.addProperty("DISTANCE", ReportData.one(stats.km));
            row.addProperty("AVGSPEED", ReportData.one(stats.avgSpeed()));
            row.addProperty("LOCATION", ReportData.s(point, "location"));
            row.addProperty("LAT", point.get("lat").getAsDouble());
            row.addProperty("LON", ReportData.lon(point));
            rows.add(row);
        }
        return Replies.success(rows);
    }
}

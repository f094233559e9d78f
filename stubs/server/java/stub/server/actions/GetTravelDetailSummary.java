package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Travel of one vehicle day by day in the range (DATE, RUNNINGDISTANCE, RUNNINGTIME, IDELTIME, ...). */
public class GetTravelDetailSummary implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        long[] range = ReportData.range(request);
        JsonObject vehicle = data.find("vehicles", "vehicleId", request.get("vehicleId"));
        JsonArray rows = new JsonArray();
        if (vehicle == null) return Replies.success(rows);
        String id = ReportData.s(vehicle, "vehicleId");
        for (long day = ReportData.time(ReportData.text(range[0], "dd-MM-yyyy") + " 00:00:00"); day <= range[1]; day += 86400000L) {
            long from = Math.max(day, range[0]), to = Math.min(day + 86399999L, range[1]);
            List<JsonObject> points = ReportData.points(data, id, from, to);
            if (points.isEmpty()) continue;
            ReportData.Stats stats = ReportData.stats(points);
            JsonObject row = new JsonObject();
            row.addProperty("DATE", ReportData.text(day, "dd-MM-yyyy"));
            row.addProperty("RUNNINGDISTANCE", ReportData.one(stats.km));
            row.addProperty("RUNNINGTIME", ReportData.hm(stats.runningMs));
            row.addProperty("IDELTIME", ReportData.hm(stats.idleMs));
            row.addProperty("STOPTIME", ReportData.hm(stats.stopMs));
            row.addProperty("INACTIVETIME", ReportData.hm(Math.max(0, to - from - stats.runningMs - stats.idleMs - stats.stopMs)));
            row.addProperty("AVGSPEED", ReportData.one(stats.avgSpeed()));
            row.addProperty("MAXSPEED", ReportData.one(stats.maxSpeed));
            row.addProperty("ALERT", String.valueOf(ReportData.alertCount(data, id, from, to)));
            row.addProperty("VEHICLE_NUMBER", ReportData.vehicleNo(vehicle));
            row.addProperty("COMPANY", ReportData.companyName(data, vehicle));
            row.addProperty("VEHICLE_TYPE", ReportData.vehicleType(vehicle));
            rows.add(row);
        }
        return Replies.success(rows);
    }
}

package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Machine hours of the user's vehicles per day of the range (MachineItems); the range comes as epoch millis. */
public class GetVehicleReportSatcop implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        long[] range = ReportData.range(request);
        JsonArray rows = new JsonArray();
        long firstDay = ReportData.time(ReportData.text(range[0], "dd-MM-yyyy") + " 00:00:00");
        for (long day = firstDay; day <= range[1]; day += 86400000L) {
            long from = Math.max(day, range[0]), to = Math.min(day + 86399999L, range[1]);
            for (JsonObject vehicle : ReportData.vehicles(request, data)) {
                List<JsonObject> points = ReportData.points(data, ReportData.s(vehicle, "vehicleId"), from, to);
                if (points.isEmpty()) continue;
                ReportData.Stats stats = ReportData.stats(points);
                JsonObject row = new JsonObject();
                row.addProperty("vehicleNo", ReportData.vehicleNo(vehicle));
                row.addProperty("workingHour", ReportData.hm(stats.runningMs));
                row.addProperty("idleHour", ReportData.hm(stats.idleMs));
                row.addProperty("inactiveHour", ReportData.hm(Math.max(0, to - from - stats.runningMs - stats.idleMs)));
                row.addProperty("machineHour", ReportData.hm(stats.runningMs + stats.idleMs));
                row.addProperty("dateMillies", ReportData.when(points.get(0)));
                rows.add(row);
            }
        }
        return Replies.success(rows);
    }
}

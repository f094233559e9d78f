package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/**
 * The user's vehicles: VEHICLEID, VEHICLENO, VEHICLETYPE (daily travel list, fuel graph) and, for the playback list,
 * VEHICLE_ID, VEHICLE_NUMBER, VEHICLETYPE with the state and place of the last track point (VEHICLESTATUS, LOCATION);
 * vehicelId, vehicleName for the live-tracking filter. Narrowed by companyId / branchId / groupId.
 */
public class GetVehicleList implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : ReportData.vehicles(request, data)) {
            JsonObject row = new JsonObject();
            row.addProperty("VEHICLEID", vehicle.get("vehicleId").getAsInt());
            row.addProperty("VEHICLENO", ReportData.vehicleNo(vehicle));
            row.addProperty("VEHICLETYPE", ReportData.vehicleType(vehicle));
            row.addProperty("vehicelId", vehicle.get("vehicleId").getAsInt());
            row.addProperty("vehicleName", ReportData.vehicleNo(vehicle));
            row.addProperty("VEHICLE_ID", vehicle.get("vehicleId").getAsInt());
            row.addProperty("VEHICLE_NUMBER", ReportData.vehicleNo(vehicle));
            List<JsonObject> points = ReportData.points(data, ReportData.s(vehicle, "vehicleId"), 0, Long.MAX_VALUE);
            JsonObject last = points.isEmpty() ? null : points.get(points.size() - 1);
            row.addProperty("VEHICLESTATUS", last == null ? "NODATA" : !ReportData.ignition(last) ? "STOP"
                    : ReportData.speed(last) > 0 ? "RUNNING" : "IDLE");
            row.addProperty("LOCATION", last == null ? "" : ReportData.s(last, "location"));
            rows.add(row);
        }
        return Replies.success(rows);
    }
}

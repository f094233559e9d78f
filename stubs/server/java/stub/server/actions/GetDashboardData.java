package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/**
 * Dashboard: with a "status" (the vehicle status list: TOTAL or RUNNING, STOP, IDLE, INACTIVE, NODATA) the user's
 * vehicles in it; without, one row of counts per status, the total and the user's alerts.
 */
public class GetDashboardData implements Action {

    static final String[] STATES = {"RUNNING", "STOP", "IDLE", "INACTIVE", "NODATA"};

    @Override
    public Object answer(Request request, StandInData data) {
        String userId = request.get("userId");
        if (data.find("users", "userId", userId) == null) return Replies.fail("Unknown user");
        List<JsonObject> vehicles = MainData.vehicleRows(data, userId);
        String status = request.get("status");
        if (status != null) {
            JsonArray rows = new JsonArray();
            for (JsonObject row : vehicles) {
                if (status.equalsIgnoreCase("TOTAL") || row.get("VEHICLESTATUS").getAsString().equalsIgnoreCase(status)) {
                    rows.add(row);
                }
            }
            return Replies.success(rows);
        }
        JsonObject counts = new JsonObject();
        for (String state : STATES) {
            int count = 0;
            for (JsonObject row : vehicles) {
                if (row.get("VEHICLESTATUS").getAsString().equalsIgnoreCase(state)) count++;
            }
            counts.addProperty(state, count);
        }
        counts.addProperty("TOTAL", vehicles.size());
        int alerts = 0;
        for (JsonObject row : vehicles) {
            for (JsonElement alert : data.list("alerts")) {
                if (alert.getAsJsonObject().get("vehicleId").getAsString().equals(row.get("VEHICLE_ID").getAsString())) alerts++;
            }
        }
        counts.addProperty("ALERTS", alerts);
        return Replies.successOne(counts);
    }
}

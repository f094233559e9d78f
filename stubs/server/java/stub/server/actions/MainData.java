package stub.server.actions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stub.server.StandInData;

/** The user's vehicles joined to their last report (vehicleStates), as the main screens read them. */
final class MainData {

    private MainData() {
    }

    /** One row per vehicle of the user: its last report's keys plus VEHICLE_NUMBER, VEHICLETYPE and VEHICLESTATUS (its status). */
    static List<JsonObject> vehicleRows(StandInData data, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data.filter("vehicles", "userId", userId)) {
            JsonObject vehicle = element.getAsJsonObject();
            String id = vehicle.get("vehicleId").getAsString();
            JsonObject state = data.find("vehicleStates", "VEHICLE_ID", id);
            JsonObject row = state == null ? new JsonObject() : state.deepCopy();
            row.addProperty("VEHICLE_ID", vehicle.get("vehicleId").getAsInt());
            row.addProperty("VEHICLE_NUMBER", vehicle.get("vehicleNo").getAsString());
            row.addProperty("VEHICLETYPE", vehicle.get("vehicleType").getAsString());
            row.addProperty("VEHICLESTATUS", vehicle.has("status") ? vehicle.get("status").getAsString() : "NODATA");
            if (state == null) row.addProperty("LOCATION", "");
            row.addProperty("DATA_RECEIVED_TIME", ReportData.date(ReportData.s(row, "DATA_RECEIVED_TIME")));
            rows.add(row);
        }
        return rows;
    }

    /** Metres between two points (equirectangular; fine for the short distances of parking). */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double x = Math.toRadians(lon2 - lon1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double y = Math.toRadians(lat2 - lat1);
        return Math.sqrt(x * x + y * y) * 6371000;
    }
}

package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Nearby vehicles: the user's other vehicles within "range" km of the vehicle "vehicleId", nearest first. */
public class GetNearbyVehicles implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonObject tracked = null;
        java.util.List<JsonObject> vehicles = MainData.vehicleRows(data, request.get("userId"));
        for (JsonObject vehicle : vehicles) {
            if (vehicle.get("VEHICLE_ID").getAsString().equals(request.get("vehicleId"))) tracked = vehicle;
        }
        if (tracked == null || !tracked.has("LAT")) return Replies.fail("Unknown vehicle");
        double range = request.getInt("range", 10) * 1000.0;
        java.util.List<JsonObject> near = new java.util.ArrayList<>();
        for (JsonObject vehicle : vehicles) {
            if (vehicle == tracked || !vehicle.has("LAT")) continue;
            double metres = MainData.metres(tracked.get("LAT").getAsDouble(), tracked.get("LON").getAsDouble(),
                    vehicle.get("LAT").getAsDouble(), vehicle.get("LON").getAsDouble());
            if (metres > range) continue;
            JsonObject row = new JsonObject();
            row.addProperty("vehicleId", vehicle.get("VEHICLE_ID").getAsInt());
            row.addProperty("vehicleNo", vehicle.get("VEHICLE_NUMBER").getAsString());
            row.addProperty("vehicleType", vehicle.get("VEHICLETYPE").getAsString());
            row.addProperty("vehicleStatus", vehicle.get("VEHICLESTATUS").getAsString());
            row.addProperty("location", vehicle.get("LOCATION").getAsString());
            row.addProperty("lat", vehicle.get("LAT").getAsDouble());
            row.addProperty("lon", vehicle.get("LON").getAsDouble());
            row.addProperty("distance", Math.round(metres / 100) / 10.0);
            near.add(row);
        }
        near.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        JsonArray rows = new JsonArray();
        near.forEach(rows::add);
        return Replies.success(rows);
    }
}

package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Nearby vehicles: the user's vehicles with a last reported place (vehicleId, vehicleNumber, lat, lon, ...). */
public class GetNearbyTrackingData implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : MainData.vehicleRows(data, request.get("userId"))) {
            if (!vehicle.has("LAT")) continue;
            JsonObject row = new JsonObject();
            row.addProperty("vehicleId", vehicle.get("VEHICLE_ID").getAsInt());
            row.addProperty("vehicleNumber", vehicle.get("VEHICLE_NUMBER").getAsString());
            row.addProperty("lat", vehicle.get("LAT").getAsDouble());
            row.addProperty("lon", vehicle.get("LON").getAsDouble());
            row.addProperty("insertedTime", vehicle.get("DATA_RECEIVED_TIME").getAsString());
            row.addProperty("vehicletype", vehicle.get("VEHICLETYPE").getAsString());
            row.addProperty("vehiclestatus", vehicle.get("VEHICLESTATUS").getAsString());
            row.addProperty("location", vehicle.get("LOCATION").getAsString());
            row.addProperty("speed", vehicle.get("SPEED").getAsString());
            row.addProperty("angle", 0);
            rows.add(row);
        }
        return Replies.success(rows);
    }
}

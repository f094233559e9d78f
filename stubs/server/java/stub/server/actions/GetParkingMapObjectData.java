package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Parking mode: the user's vehicles with their last position, status and address. */
public class GetParkingMapObjectData implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : MainData.vehicleRows(data, request.get("userId"))) {
            if (!vehicle.has("LAT")) continue;
            JsonObject row = new JsonObject();
            row.addProperty("objectId", vehicle.get("VEHICLE_ID").getAsInt());
            row.addProperty("objectName", vehicle.get("VEHICLE_NUMBER").getAsString());
            row.addProperty("objectStatus", vehicle.get("VEHICLESTATUS").getAsString());
            row.addProperty("address", vehicle.get("LOCATION").getAsString());
            row.addProperty("lat", vehicle.get("LAT").getAsDouble());
            row.addProperty("lon", vehicle.get("LON").getAsDouble());
            row.addProperty("entryTm", vehicle.get("DATA_RECEIVED_TIME").getAsString());
            rows.add(row);
        }
        return Replies.success(rows);
    }
}

package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Parking mode: of the parked vehicles (object_id, lat, lon), those now more than 100 m from where they were parked. */
public class GetParkingViolation implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonArray rows = new JsonArray();
        String parked = request.get("parkingObjects");
        if (parked == null || parked.isEmpty()) return Replies.success(rows);
        for (JsonElement element : JsonParser.parseString(parked).getAsJsonArray()) {
            JsonObject object = element.getAsJsonObject();
            String id = object.get("object_id").getAsString();
            JsonObject state = data.find("vehicleStates", "VEHICLE_ID", id);
            JsonObject vehicle = data.find("vehicles", "vehicleId", id);
            if (state == null || vehicle == null) continue;
            double metres = MainData.metres(object.get("lat").getAsDouble(), object.get("lon").getAsDouble(),
                    state.get("LAT").getAsDouble(), state.get("LON").getAsDouble());
            if (metres > 100) {
                JsonObject row = new JsonObject();
                row.addProperty("OBJECTID", vehicle.get("vehicleId").getAsInt());
                row.addProperty("OBJECTNAME", vehicle.get("vehicleNo").getAsString());
                rows.add(row);
            }
        }
        return Replies.success(rows);
    }
}

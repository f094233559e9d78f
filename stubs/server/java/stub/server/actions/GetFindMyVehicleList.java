package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Find my vehicle: the user's vehicles, each with its number and the time of its last report. */
public class GetFindMyVehicleList implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : MainData.vehicleRows(data, request.get("userId"))) {
            JsonObject row = new JsonObject();
            row.addProperty("vehicleId", vehicle.get("VEHICLE_ID").getAsInt());
            row.addProperty("vehicleNumber", vehicle.get("VEHICLE_NUMBER").getAsString());
            row.addProperty("insertedTime", vehicle.get("DATA_RECEIVED_TIME").getAsString());
            rows.add(row);
        }
        return Replies.success(rows);
    }
}

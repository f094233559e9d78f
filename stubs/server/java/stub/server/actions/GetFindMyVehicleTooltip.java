package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Find my vehicle: where the picked vehicle was last reported (LOCATION, LAT, LON, VEHICLESTATUS, VEHICLETYPE). */
public class GetFindMyVehicleTooltip implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : MainData.vehicleRows(data, request.get("userId"))) {
            if (vehicle.get("VEHICLE_ID").getAsString().equals(request.get("vehicleId"))) rows.add(vehicle);
        }
        return Replies.success(rows);
    }
}

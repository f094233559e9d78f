package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Weapon tracking's live rows: VEHICLE_ID, VEHICLE_NUMBER, VEHICLESTATUS, VEHICLETYPE, LAT, LON of the user's units. */
public class GetLiveTrackingData implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : Vehicles.ofUser(data, request.get("userId"), request.get("companyId"),
                request.get("branchId"), request.get("groupId"), request.get("vehicleIds"))) {
            JsonObject vehicle = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("VEHICLE_ID", vehicle.get("vehicleId"));
            row.add("VEHICLE_NUMBER", vehicle.get("vehicleNumber"));
            row.add("VEHICLESTATUS", vehicle.get("vehiclestatus"));
            row.add("VEHICLETYPE", vehicle.get("vehicletype"));
            row.add("LAT", vehicle.get("lat"));
            row.add("LON", vehicle.get("lon"));
            rows.add(row);
        }
        return Replies.success(rows);
    }
}

package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** The user's vehicles (vehicelId, vehicleName) of the chosen companies, branches and groups. */
public class GetVehicleList implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : Vehicles.ofUser(data, request.get("userId"), request.get("companyId"),
                request.get("branchId"), request.get("groupId"), null)) {
            JsonObject vehicle = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("vehicelId", vehicle.get("vehicleId"));
            row.add("vehicleName", vehicle.get("vehicleNumber"));
            rows.add(row);
        }
        return Replies.success(rows);
    }
}

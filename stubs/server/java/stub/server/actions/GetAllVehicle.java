package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

import static stub.server.actions.MasterReportData.*;

/** The user's vehicles (vehicles), as the vehicle filter lists them: vehicleId, vehicleName. */
public class GetAllVehicle implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : rows(data, "vehicles", request)) {
            JsonObject row = new JsonObject();
            row.addProperty("vehicleId", vehicle.get("vehicleId").getAsInt());
            row.addProperty("vehicleName", s(vehicle, "vehicleNo"));
            rows.add(row);
        }
        return Replies.success(rows);
    }
}

package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** The user's vehicles (VEHICLEID, VEHICLENO, VEHICLETYPE) for the daily travel list and the fuel graph. */
public class GetVehicleList implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : ReportData.vehicles(request, data)) {
            JsonObject row = new JsonObject();
            row.addProperty("VEHICLEID", vehicle.get("vehicleId").getAsInt());
            row.addProperty("VEHICLENO", ReportData.s(vehicle, "vehicleNo"));
            row.addProperty("VEHICLETYPE", ReportData.s(vehicle, "vehicleType"));
            rows.add(row);
        }
        return Replies.success(rows);
    }
}

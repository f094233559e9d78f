package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Locale;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** The commands sent to a vehicle's device, of one type (I immobilize, S security), newest first. */
public class GetImmobilizeAndSecurityHistory implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonObject vehicle = data.find("vehicles", "vehicleId", request.get("vehicleId"));
        if (vehicle == null) return Replies.fail("Unknown vehicle");
        String type = request.get("type", "I");
        java.util.ArrayList<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement element : data.list("commands")) {
            JsonObject command = element.getAsJsonObject();
            if (!command.get("imei").getAsString().equals(vehicle.get("imeiNo").getAsString())
                    || !command.get("type").getAsString().equals(type)) continue;
            JsonObject user = data.find("users", "userId", command.get("userId").getAsString());
            JsonObject row = new JsonObject();
            row.add("command", command.get("command"));
            row.addProperty("commandType", "I".equals(type) ? "Immobilize" : "Security");
            row.addProperty("status", "Sent");
            row.addProperty("userName", user == null ? "" : user.get("userName").getAsString());
            row.addProperty("sendTime", new SimpleDateFormat(Vehicles.DATE_TIME, Locale.ENGLISH)
                    .format(command.get("time").getAsLong()));
            rows.add(0, row);
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) list.add(row);
        return Replies.success(list);
    }
}

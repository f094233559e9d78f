package stub.server.actions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/**
 * The immobilize and security state of a vehicle: "inactive" without the device option, "send" once a command
 * has gone to the device (list "commands", written by sendCommand), "--" before any command.
 */
public class GetCommandStatus implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonObject vehicle = data.find("vehicles", "vehicleId", request.get("vehicleId"));
        if (vehicle == null) return Replies.fail("Unknown vehicle");
        JsonObject status = new JsonObject();
        status.add("statusImmobilize", status(data, vehicle, "I", "isImmobilize", "immobilize"));
        status.add("statusSecurity", status(data, vehicle, "S", "isSecurity", "security"));
        return Replies.success(status);
    }

    private static JsonObject status(StandInData data, JsonObject vehicle, String type, String option, String state) {
        JsonObject status = new JsonObject();
        status.add("currentStatus", vehicle.get(state));
        if (!"TRUE".equalsIgnoreCase(vehicle.get(option).getAsString())) {
            status.addProperty("status", "inactive");
            status.addProperty("message", "Not available on this device");
            status.addProperty("lastAction", "--");
            status.addProperty("switchEnable", false);
            return status;
        }
        JsonObject last = null;
        for (JsonElement element : data.list("commands")) {
            JsonObject command = element.getAsJsonObject();
            if (command.get("imei").getAsString().equals(vehicle.get("imeiNo").getAsString())
                    && command.get("type").getAsString().equals(type)) last = command;
        }
        status.addProperty("status", last == null ? "--" : "send");
        status.addProperty("message", last == null ? "No command sent" : "Command sent to the device");
        status.addProperty("lastAction", last == null ? "--" : last.get("command").getAsString());
        status.addProperty("switchEnable", last == null);
        return status;
    }
}

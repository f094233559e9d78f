package stub.server.actions;

import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Request;
import stub.server.StandInData;

/**
 * The device-command endpoint (port 2131): "imei,type,command,M,userId" (type I = immobilize, S = security).
 * The command is kept in the list "commands" (what the device would be told) and "ok" is answered.
 */
public class SendCommand implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        String line = request.get("data", "");
        String[] parts = line.split(",");
        if (parts.length < 5 || parts[0].isEmpty()) return "error";
        JsonObject command = new JsonObject();
        command.addProperty("imei", parts[0]);
        command.addProperty("type", parts[1]);
        command.addProperty("command", parts[2]);
        command.addProperty("userId", parts[4]);
        command.addProperty("time", System.currentTimeMillis());
        data.list("commands").add(command);
        return "ok";
    }
}

package stub.server.actions;

import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/**
 * Activation: the server name the user typed -> SERVERNAME, IPADDRESS (this stand-in's device-command address),
 * SENDERID and SERVERURL (this stand-in).
 */
public class GetToConnectStatus implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonObject server = data.find("servers", "SERVERNAME", request.get("serverName"));
        if (server == null) return Replies.fail("Invalid server name");
        JsonObject row = server.deepCopy();
        row.addProperty("IPADDRESS", request.commandHost());
        row.addProperty("SERVERURL", request.serverUrl());
        return Replies.successOne(row);
    }
}

package stub.server.actions;

import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** The texts to share a vehicle's location by SMS and e-mail, and a link to it. */
public class GetShareLocation implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonObject vehicle = data.find("vehicles", "vehicleId", request.get("vehicleId"));
        if (vehicle == null) return Replies.fail("Unknown vehicle");
        String where = vehicle.get("vehicleNumber").getAsString() + " is at " + vehicle.get("location").getAsString();
        String link = request.serverUrl() + "share/" + vehicle.get("vehicleId").getAsString();
        JsonObject share = new JsonObject();
        share.addProperty("SMS", where + " " + link);
        share.addProperty("EMAIL", where + ". Follow it live: " + link);
        share.addProperty("share_link", link);
        return Replies.success(share);
    }
}

package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Saves the user's "show geofences" option (isGeofence 1 / 0); the login reply's geofence flag follows it. */
public class UpdateGeofenceSetting implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonObject user = data.find("users", "userId", request.get("userId"));
        if (user == null) return Replies.fail("Unknown user");
        user.addProperty("geofence", "1".equals(request.get("isGeofence")));
        return Replies.success(new JsonArray());
    }
}

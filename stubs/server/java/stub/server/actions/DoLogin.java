package stub.server.actions;

import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Login (and the session re-check): user name and password against the users; the user's LoginDetail. */
public class DoLogin implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonObject user = data.find("users", "userName", request.get("userName"));
        if (user == null || !user.get("password").getAsString().equals(request.get("password"))) {
            return Replies.fail("Invalid user name or password");
        }
        if (user.has("loginStatus")) {
            // the server turns this account away (BLOCK) or asks for a newer app first (UPDATE)
            JsonObject reply = Replies.fail(user.get("loginMessage").getAsString());
            reply.addProperty("status", user.get("loginStatus").getAsString());
            reply.addProperty("title", user.get("loginTitle").getAsString());
            reply.addProperty("closeButtonText", "Close");
            reply.addProperty("updateButtonText", "Update");
            return reply;
        }
        JsonObject session = new JsonObject();
        session.addProperty("userId", user.get("userId").getAsString());
        session.addProperty("token", request.get("fcmToken", ""));
        data.list("sessions").add(session);
        JsonObject detail = StandInData.without(user, "password", "licenceWarning");
        detail.addProperty("serverTime", Vehicles.now());
        JsonObject reply = Replies.successOne(detail);
        // a message on a successful login is the licence warning shown before the main screen
        reply.remove("message");
        if (user.has("licenceWarning")) reply.addProperty("message", user.get("licenceWarning").getAsString());
        return reply;
    }
}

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
        JsonObject session = new JsonObject();
        session.addProperty("userId", user.get("userId").getAsString());
        session.addProperty("token", request.get("fcmToken", ""));
        data.list("sessions").add(session);
        return Replies.successOne(StandInData.without(user, "password"));
    }
}

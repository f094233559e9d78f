package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Logout: ends the user's sessions. */
public class DoLogout implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        String userId = request.get("userId");
        if (data.find("users", "userId", userId) == null) return Replies.fail("Unknown user");
        JsonArray sessions = data.list("sessions");
        for (int i = sessions.size() - 1; i >= 0; i--) {
            JsonElement session = sessions.get(i);
            if (session.getAsJsonObject().get("userId").getAsString().equals(userId)) sessions.remove(i);
        }
        return Replies.success(new JsonArray());
    }
}

package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Settings: the user's start-up screen ("startup_screen") or the ports shown ("port_info"). */
public class UpdateSetting implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonObject user = data.find("users", "userId", request.get("userId"));
        if (user == null) return Replies.fail("Unknown user");
        String type = request.get("type", "");
        if (type.equals("startup_screen")) {
            user.addProperty("startupScreen", request.get("value", ""));
        } else if (type.equals("port_info")) {
            user.addProperty("portInfo", request.get("value", ""));
        } else {
            return Replies.fail("Unknown setting");
        }
        return Replies.success(new JsonArray());
    }
}

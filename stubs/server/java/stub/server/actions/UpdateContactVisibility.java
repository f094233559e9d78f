package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Saves whether the driver's mobile number and mail are shown (showMobile / showMail 1 / 0). */
public class UpdateContactVisibility implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonObject user = data.find("users", "userId", request.get("userId"));
        if (user == null) return Replies.fail("Unknown user");
        user.addProperty("showMobile", "1".equals(request.get("showMobile")));
        user.addProperty("showMail", "1".equals(request.get("showMail")));
        return Replies.success(new JsonArray());
    }
}

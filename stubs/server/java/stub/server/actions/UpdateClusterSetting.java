package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Saves whether the user's live map clusters its vehicles (isCluster 1 / 0). */
public class UpdateClusterSetting implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonObject user = data.find("users", "userId", request.get("userId"));
        if (user == null) return Replies.fail("Unknown user");
        user.addProperty("cluster", "1".equals(request.get("isCluster")));
        return Replies.success(new JsonArray());
    }
}

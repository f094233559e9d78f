package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** The users of a company, as USERID / USERNAME rows. */
public class GetUsers implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : data.filter("users", "companyId", request.get("companyId"))) {
            JsonObject user = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("USERID", user.get("userId"));
            row.add("USERNAME", user.get("userName"));
            rows.add(row);
        }
        return Replies.success(rows);
    }
}

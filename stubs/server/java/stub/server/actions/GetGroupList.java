package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** The groups (groupId, groupName) of the chosen companies and branches (all when none is chosen). */
public class GetGroupList implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : data.list("groups")) {
            JsonObject row = element.getAsJsonObject();
            if (Vehicles.selected(row, "companyId", request.get("companyIds"))
                    && Vehicles.selected(row, "branchId", request.get("branchIds"))) rows.add(row);
        }
        return Replies.success(rows);
    }
}

package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** The branches (branchId, branchName) of the chosen companies (all when none is chosen). */
public class GetBranchList implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : data.list("branches")) {
            if (Vehicles.selected(element.getAsJsonObject(), "companyId", request.get("companyIds"))) rows.add(element);
        }
        return Replies.success(rows);
    }
}

package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** The branches (branch_id, branch_name) of the chosen companies. */
public class GetBranch implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : data.list("branches")) {
            JsonObject branch = element.getAsJsonObject();
            if (ReportData.matches(request.get("companyId"), ReportData.s(branch, "companyId"))) rows.add(branch);
        }
        return Replies.success(rows);
    }
}

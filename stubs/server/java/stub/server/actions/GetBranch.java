package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** The branches (branch_id, branch_name) of the chosen companies; stored as branch_id / branch_name or branchId / branchName. */
public class GetBranch implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : data.list("branches")) {
            JsonObject branch = element.getAsJsonObject();
            if (!ReportData.matches(request.get("companyId"), ReportData.s(branch, "companyId"))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("branch_id", ReportData.s(branch, branch.has("branch_id") ? "branch_id" : "branchId"));
            row.addProperty("branch_name", ReportData.s(branch, branch.has("branch_name") ? "branch_name" : "branchName"));
            rows.add(row);
        }
        return Replies.success(rows);
    }
}

package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** The vehicle groups (GROUPID, GROUPNAME) of the chosen companies and branches; stored as GROUPID / GROUPNAME or groupId / groupName. */
public class GetGroup implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : data.list("groups")) {
            JsonObject group = element.getAsJsonObject();
            if (ReportData.matches(request.get("companyId"), ReportData.s(group, "companyId"))
                    && ReportData.matches(request.get("branchId"), ReportData.s(group, "branchId"))) {
                JsonObject row = new JsonObject();
                row.addProperty("GROUPID", ReportData.s(group, group.has("GROUPID") ? "GROUPID" : "groupId"));
                row.addProperty("GROUPNAME", ReportData.s(group, group.has("GROUPNAME") ? "GROUPNAME" : "groupName"));
                rows.add(row);
            }
        }
        return Replies.success(rows);
    }
}

package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

import static stub.server.actions.MasterReportData.*;

/** The railway employees' duties that start in the range, with their stop count and detail range. */
public class GetRailwayEmployeeSummary implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonArray rows = new JsonArray();
        for (JsonObject duty : rows(data, "railwayEmployees", request)) {
            long start = time(s(duty, "start"));
            if (!within(start, request)) continue;
            JsonObject row = StandInData.without(duty, "userId", "start", "end", "stops");
            int stops = duty.getAsJsonArray("stops").size();
            row.addProperty("actualStartTime", text(start, FORMAT));
            row.addProperty("stoppageCount", stops);
            row.addProperty("detailStartTime", stops == 0 ? "--" : text(start, FORMAT));
            row.addProperty("detailEndTime", stops == 0 ? "--" : text(time(s(duty, "end")), FORMAT));
            rows.add(row);
        }
        return Replies.success(rows);
    }
}

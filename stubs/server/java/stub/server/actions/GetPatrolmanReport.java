package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

import static stub.server.actions.MasterReportData.*;

/** The patrolmen's rows of one day (date, "dd-MM-yyyy"), narrowed to one exception unless the filter is "0". */
public class GetPatrolmanReport implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        String day = request.get("date", "");
        String filter = request.get("filter", "0");
        JsonArray rows = new JsonArray();
        for (JsonObject row : rows(data, "patrolmen", request)) {
            if (!text(time(s(row, "day")), "dd-MM-yyyy").equals(day)) continue;
            if (!"0".equals(filter) && !filter.equals(s(row, "exception"))) continue;
            rows.add(StandInData.without(row, "userId", "day", "exception"));
        }
        return Replies.success(rows);
    }
}

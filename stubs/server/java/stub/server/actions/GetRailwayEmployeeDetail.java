package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

import static stub.server.actions.MasterReportData.*;

/** The stops of one employee's vehicle (vehicleId) in the range. */
public class GetRailwayEmployeeDetail implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonArray rows = new JsonArray();
        for (JsonObject duty : rows(data, "railwayEmployees", request)) {
            if (!s(duty, "vehicleId").equals(request.get("vehicleId"))) continue;
            for (JsonElement element : duty.getAsJsonArray("stops")) {
                JsonObject stop = element.getAsJsonObject();
                long start = time(s(stop, "start"));
                long end = time(s(stop, "end"));
                if (!within(start, request)) continue;
                JsonObject row = new JsonObject();
                row.addProperty("stopNo", rows.size() + 1);
                row.addProperty("startTime", text(start, "HH:mm:ss"));
                row.addProperty("stopDuration", duration(end - start));
                row.addProperty("endTime", text(end, "HH:mm:ss"));
                row.addProperty("location", s(stop, "location"));
                rows.add(row);
            }
        }
        return Replies.success(rows);
    }
}

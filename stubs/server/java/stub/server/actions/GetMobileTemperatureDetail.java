package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

import static stub.server.actions.MasterReportData.*;

/** One row per day for one object and port (objectId, portId): its readings of that day in the range added up. */
public class GetMobileTemperatureDetail implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        for (JsonObject reading : rows(data, "temperatureReadings", request)) {
            long time = time(s(reading, "time"));
            if (!s(reading, "objectId").equals(request.get("objectId")) || !s(reading, "portId").equals(request.get("portId"))
                    || !within(time, request)) continue;
            days.computeIfAbsent(text(time, "dd-MM-yyyy"), k -> new ArrayList<>()).add(reading);
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> day : days.entrySet()) {
            JsonObject row = TemperatureReadings.summary(day.getValue());
            row.addProperty("date", day.getKey());
            row.addProperty("millis", time(s(day.getValue().get(0), "time")));
            rows.add(row);
        }
        return Replies.success(rows);
    }
}

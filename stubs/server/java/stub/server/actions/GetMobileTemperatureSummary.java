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

/** One row per object and port: its temperature readings in the range added up. */
public class GetMobileTemperatureSummary implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject reading : rows(data, "temperatureReadings", request)) {
            if (!within(time(s(reading, "time")), request)) continue;
            groups.computeIfAbsent(s(reading, "objectId") + "/" + s(reading, "portId"), k -> new ArrayList<>()).add(reading);
        }
        JsonArray rows = new JsonArray();
        for (List<JsonObject> readings : groups.values()) {
            JsonObject row = TemperatureReadings.summary(readings);
            row.addProperty("objectId", s(readings.get(0), "objectId"));
            row.addProperty("portId", readings.get(0).get("portId").getAsInt());
            row.addProperty("objectName", s(readings.get(0), "objectName"));
            rows.add(row);
        }
        return Replies.success(rows);
    }
}

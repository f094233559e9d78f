package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

import static stub.server.actions.MasterReportData.*;

/** The readings of one object and port (objectId, portId) in the range, one row each. */
public class GetMobileTemperatureDetailSummary implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonArray rows = new JsonArray();
        for (JsonObject reading : rows(data, "temperatureReadings", request)) {
            long time = time(s(reading, "time"));
            if (!s(reading, "objectId").equals(request.get("objectId")) || !s(reading, "portId").equals(request.get("portId"))
                    || !within(time, request)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("time", text(time, "HH:mm:ss"));
            row.addProperty("temperatureValue", d(reading, "temperature"));
            row.addProperty("acStatus", s(reading, "ac"));
            row.addProperty("ignitionStatus", s(reading, "ignition"));
            row.addProperty("speed", d(reading, "speed"));
            row.addProperty("location", s(reading, "location"));
            rows.add(row);
        }
        return Replies.success(rows);
    }
}

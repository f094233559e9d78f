package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

import static stub.server.actions.MasterReportData.*;

/** The trips of one object (objectId) in the range, with their fuel. */
public class GetEstimatedFuelDetailReport implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonObject object = data.find("fuelObjects", "objectId", request.get("objectId"));
        if (object == null) return Replies.fail("Unknown object");
        JsonArray rows = new JsonArray();
        for (JsonElement element : object.getAsJsonArray("trips")) {
            JsonObject trip = element.getAsJsonObject();
            long start = time(s(trip, "start"));
            long end = time(s(trip, "end"));
            if (!within(start, request)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("date", text(start, "dd-MM-yyyy"));
            row.addProperty("startTime", text(start, "HH:mm"));
            row.addProperty("startLocation", s(trip, "startLocation"));
            row.addProperty("endTime", text(end, "HH:mm"));
            row.addProperty("endLocation", s(trip, "endLocation"));
            row.addProperty("distance", d(trip, "distance"));
            row.addProperty("workingDuration", duration(end - start));
            row.addProperty("fuelConsumption", d(trip, "fuel"));
            rows.add(row);
        }
        return Replies.success(rows);
    }
}

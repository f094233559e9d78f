package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/**
 * A vehicle's stored track between fromDate and toDate: PATH points (km = distance along the path from its first
 * point), STOPPAGE rows, VECHICLEINFO, speed_limit.
 */
public class GetPlaybackData implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonObject vehicle = data.find("vehicles", "vehicleId", request.get("vehicleId"));
        if (vehicle == null) return Replies.fail("Unknown vehicle");
        long[] range = ReportData.range(request);
        String id = request.get("vehicleId");
        JsonObject playback = new JsonObject();
        JsonArray path = dated(ReportData.points(data, id, range[0], range[1]), "tm");
        double km = 0;
        for (int i = 0; i < path.size(); i++) {
            JsonObject point = path.get(i).getAsJsonObject();
            if (i > 0) km += ReportData.km(path.get(i - 1).getAsJsonObject(), point);
            point.addProperty("km", ReportData.one(km));
        }
        playback.add("PATH", path);
        playback.add("STOPPAGE", dated(ReportData.inRange(data, "stops", id, range[0], range[1], "ARRIVAL"),
                "millis", "ARRIVAL", "DEPARTURE"));
        JsonObject info = new JsonObject();
        info.add("VehicleNumber", vehicle.get("vehicleNumber"));
        JsonArray infos = new JsonArray();
        infos.add(info);
        playback.add("VECHICLEINFO", infos);
        playback.addProperty("speed_limit", 80);
        return Replies.successOne(playback);
    }

    /** Copies of the rows with the times under keys as dates. */
    private static JsonArray dated(List<JsonObject> rows, String... keys) {
        JsonArray answered = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject copy = row.deepCopy();
            for (String key : keys) copy.addProperty(key, ReportData.date(ReportData.s(row, key)));
            answered.add(copy);
        }
        return answered;
    }
}

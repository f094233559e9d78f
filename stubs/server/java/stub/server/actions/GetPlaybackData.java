package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** A vehicle's stored track between fromDate and toDate: PATH points, STOPPAGE rows, VECHICLEINFO, speed_limit. */
public class GetPlaybackData implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonObject vehicle = data.find("vehicles", "vehicleId", request.get("vehicleId"));
        if (vehicle == null) return Replies.fail("Unknown vehicle");
        long from = Vehicles.millis(request.get("fromDate"));
        long to = Vehicles.millis(request.get("toDate"));
        JsonObject playback = new JsonObject();
        playback.add("PATH", within(data.filter("tracks", "vehicleId", request.get("vehicleId")), "tm", from, to));
        playback.add("STOPPAGE", within(data.filter("stops", "vehicleId", request.get("vehicleId")), "ARRIVAL", from, to));
        JsonObject info = new JsonObject();
        info.add("VehicleNumber", vehicle.get("vehicleNumber"));
        JsonArray infos = new JsonArray();
        infos.add(info);
        playback.add("VECHICLEINFO", infos);
        playback.addProperty("speed_limit", 80);
        return Replies.successOne(playback);
    }

    private static JsonArray within(JsonArray rows, String key, long from, long to) {
        JsonArray selected = new JsonArray();
        for (JsonElement element : rows) {
            long time = Vehicles.millis(element.getAsJsonObject().get(key).getAsString());
            if (time >= from && time <= to) selected.add(element);
        }
        return selected;
    }
}

package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Request;
import stub.server.StandInData;

/** Nearby vehicles: a route between two places, as points ("routes": [{lat, lon}, ...]) every tenth of the way. */
public class GetRoute implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        double fromLat = Double.parseDouble(request.get("fromLat"));
        double fromLon = Double.parseDouble(request.get("fromLon"));
        double toLat = Double.parseDouble(request.get("toLat"));
        double toLon = Double.parseDouble(request.get("toLon"));
        JsonArray points = new JsonArray();
        for (int i = 0; i <= 10; i++) {
            JsonObject point = new JsonObject();
            point.addProperty("lat", fromLat + (toLat - fromLat) * i / 10);
            point.addProperty("lon", fromLon + (toLon - fromLon) * i / 10);
            points.add(point);
        }
        JsonObject reply = new JsonObject();
        reply.add("routes", points);
        reply.addProperty("errorMessage", "");
        return reply;
    }
}

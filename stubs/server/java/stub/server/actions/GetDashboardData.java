package stub.server.actions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Dashboard counts: the user's vehicles by state (RUNNING, STOP, IDLE, INACTIVE, NODATA), TOTAL, and ALERTS of them. */
public class GetDashboardData implements Action {

    static final String[] STATES = {"RUNNING", "STOP", "IDLE", "INACTIVE", "NODATA"};

    @Override
    public Object answer(Request request, StandInData data) {
        String userId = request.get("userId");
        if (data.find("users", "userId", userId) == null) return Replies.fail("Unknown user");
        JsonObject counts = new JsonObject();
        for (String state : STATES) counts.addProperty(state, 0);
        Set<String> vehicleIds = new HashSet<>();
        for (JsonElement element : data.filter("vehicles", "userId", userId)) {
            JsonObject vehicle = element.getAsJsonObject();
            vehicleIds.add(vehicle.get("vehicleId").getAsString());
            String state = vehicle.has("status") ? vehicle.get("status").getAsString() : "NODATA";
            counts.addProperty(state, counts.get(state).getAsInt() + 1);
        }
        int alerts = 0;
        for (JsonElement alert : data.list("alerts")) {
            if (vehicleIds.contains(alert.getAsJsonObject().get("vehicleId").getAsString())) alerts++;
        }
        counts.addProperty("TOTAL", vehicleIds.size());
        counts.addProperty("ALERTS", alerts);
        return Replies.successOne(counts);
    }
}

package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Digital ports of the user's vehicles with how often each switched on and off in the range. */
public class GetDigitalPortSummary implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        long[] range = ReportData.range(request);
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : ReportData.vehicles(request, data)) {
            String id = ReportData.s(vehicle, "vehicleId");
            List<JsonObject> events = ReportData.inRange(data, "portEvents", id, range[0], range[1], "onTime");
            if (events.isEmpty()) continue;
            JsonArray ports = new JsonArray();
            for (JsonObject event : events) {
                JsonObject port = null;
                for (JsonElement element : ports) {
                    if (element.getAsJsonObject().get("portNo").getAsInt() == event.get("portNo").getAsInt()) port = element.getAsJsonObject();
                }
                if (port == null) {
                    port = new JsonObject();
                    port.addProperty("port", ReportData.s(event, "port"));
                    port.addProperty("portNo", event.get("portNo").getAsInt());
                    port.addProperty("count", 0);
                    ports.add(port);
                }
                port.addProperty("count", port.get("count").getAsInt() + 1);
                port.addProperty("events", port.get("count").getAsInt() + " ON / " + port.get("count").getAsInt() + " OFF");
            }
            JsonObject row = new JsonObject();
            row.addProperty("vehicleId", vehicle.get("vehicleId").getAsInt());
            row.addProperty("vehicleNo", ReportData.vehicleNo(vehicle));
            row.add("ports", ports);
            rows.add(row);
        }
        return Replies.success(rows);
    }
}

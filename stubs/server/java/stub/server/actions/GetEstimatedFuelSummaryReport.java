package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

import static stub.server.actions.MasterReportData.*;

/** Estimated fuel per object over the range: distance, working time and fuel of its trips (fuelObjects). */
public class GetEstimatedFuelSummaryReport implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        String basedOn = "1".equals(request.get("fuelConsumptionId")) ? "Distance"
                : "2".equals(request.get("fuelConsumptionId")) ? "Duration" : null;
        JsonArray rows = new JsonArray();
        for (JsonObject object : rows(data, "fuelObjects", request)) {
            if (!matches(request.get("companyId"), s(object, "companyId")) || !matches(request.get("branchId"), s(object, "branchId"))
                    || basedOn != null && !basedOn.equals(s(object, "basedOn"))) continue;
            double distance = 0, fuel = 0;
            long working = 0;
            int trips = 0;
            for (JsonElement element : object.getAsJsonArray("trips")) {
                JsonObject trip = element.getAsJsonObject();
                long start = time(s(trip, "start"));
                if (!within(start, request)) continue;
                trips++;
                distance += d(trip, "distance");
                fuel += d(trip, "fuel");
                working += time(s(trip, "end")) - start;
            }
            if (trips == 0) continue;
            JsonObject row = new JsonObject();
            row.addProperty("objectId", s(object, "objectId"));
            row.addProperty("objectNumber", s(object, "objectNumber"));
            row.addProperty("company", s(object, "company"));
            row.addProperty("branch", s(object, "branch"));
            row.addProperty("distance", round(distance, 1));
            row.addProperty("workingDuration", duration(working));
            row.addProperty("avgFuel", fuel == 0 ? 0 : round(distance / fuel, 2));
            row.addProperty("basedOn", s(object, "basedOn"));
            row.addProperty("fuelConsumption", round(fuel, 1));
            rows.add(row);
        }
        return Replies.success(rows);
    }
}

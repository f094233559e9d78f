package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** RF-ID card reads on the user's vehicles in the range (RfIdItem). */
public class GetRfIdReport implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        long[] range = ReportData.range(request);
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : ReportData.vehicles(request, data)) {
            for (JsonObject read : ReportData.inRange(data, "rfidReads", ReportData.s(vehicle, "vehicleId"), range[0], range[1], "time")) {
                JsonObject row = new JsonObject();
                row.addProperty("vehicleNo", ReportData.vehicleNo(vehicle));
                row.addProperty("rfidNo", ReportData.s(read, "rfidNo"));
                row.addProperty("personName", ReportData.s(read, "personName"));
                row.addProperty("swipeTime", ReportData.text(ReportData.time(ReportData.s(read, "time")), ReportData.FORMAT));
                row.addProperty("location", ReportData.s(read, "location"));
                rows.add(row);
            }
        }
        return Replies.success(rows);
    }
}

package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** The on / off switchings of one port of one vehicle in the range (DigitalPortDetailItemNew). */
public class GetDigitalPortDetail implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        long[] range = ReportData.range(request);
        JsonArray rows = new JsonArray();
        for (JsonObject event : ReportData.inRange(data, "portEvents", request.get("vehicleId"), range[0], range[1], "onTime")) {
            if (!ReportData.s(event, "portNo").equals(request.get("portNo"))) continue;
            long on = ReportData.time(ReportData.s(event, "onTime")), off = ReportData.time(ReportData.s(event, "offTime"));
            JsonObject row = new JsonObject();
            row.addProperty("portName", ReportData.s(event, "port"));
            row.addProperty("onTime", ReportData.text(on, ReportData.FORMAT));
            row.addProperty("offTime", ReportData.text(off, ReportData.FORMAT));
            row.addProperty("duration", ReportData.hm(off - on));
            row.addProperty("location", ReportData.s(event, "location"));
            rows.add(row);
        }
        return Replies.success(rows);
    }
}

package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** GPS device list: the devices the user created, those whose vehicle number or IMEI contains "search" when given. */
public class GetGpsDeviceData implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        String search = request.get("search", "").toLowerCase(Locale.ROOT);
        JsonArray rows = new JsonArray();
        for (JsonElement element : data.filter("gpsDevices", "CREATEDBY", request.get("userId"))) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("VEHICLENUMBER").getAsString().toLowerCase(Locale.ROOT).contains(search)
                    || row.get("IMEINUMBER").getAsString().contains(search)) {
                rows.add(row);
            }
        }
        return Replies.success(rows);
    }
}

package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

import stub.server.StandInData;

/** What the vehicle actions share: the user's vehicles selected by comma-separated id lists, dates. */
final class Vehicles {

    static final String DATE_TIME = "dd-MM-yyyy HH:mm:ss";

    private Vehicles() {
    }

    /** True when ids is empty (no filter) or lists the row's value of key. */
    static boolean selected(JsonObject row, String key, String ids) {
        if (ids == null || ids.trim().isEmpty()) return true;
        return row.has(key) && Arrays.asList(ids.replace(" ", "").split(",")).contains(row.get(key).getAsString());
    }

    static JsonArray ofUser(StandInData data, String userId, String companyIds, String branchIds, String groupIds,
                            String vehicleIds) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : data.filter("vehicles", "userId", userId)) {
            JsonObject row = element.getAsJsonObject();
            if (selected(row, "companyId", companyIds) && selected(row, "branchId", branchIds)
                    && selected(row, "groupId", groupIds) && selected(row, "vehicleId", vehicleIds)) {
                JsonObject copy = row.deepCopy();
                copy.addProperty("insertedTime", ReportData.date(ReportData.s(row, "insertedTime")));
                rows.add(copy);
            }
        }
        return rows;
    }

    static String now() {
        return new SimpleDateFormat(DATE_TIME, Locale.ENGLISH).format(System.currentTimeMillis());
    }
}

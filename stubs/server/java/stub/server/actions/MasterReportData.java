package stub.server.actions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stub.server.Request;
import stub.server.StandInData;

/**
 * What the master report actions share: times in the data are "dd-MM-yyyy HH:mm:ss" or relative to the day the
 * stand-in runs on ("D-1 08:00:00" = yesterday 08:00), the request's range, and the user's rows of a list in it.
 */
final class MasterReportData {

    static final String FORMAT = "dd-MM-yyyy HH:mm:ss";

    private MasterReportData() {
    }

    static long time(String text) {
        return ReportData.time(text);
    }

    static String text(long millis, String pattern) {
        return ReportData.text(millis, pattern);
    }

    static boolean within(long millis, Request request) {
        long from = time(request.get("fromDate", "01-01-1970 00:00:00"));
        long to = time(request.get("toDate", "31-12-2999 23:59:59"));
        return millis >= from && millis <= to;
    }

    /** True when the comma-separated ids are absent or hold "0" (All) or the id. */
    static boolean matches(String ids, String id) {
        return ReportData.matches(ids, id);
    }

    static List<JsonObject> rows(StandInData data, String list, Request request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data.filter(list, "userId", request.get("userId"))) {
            rows.add(element.getAsJsonObject());
        }
        return rows;
    }

    static String s(JsonObject row, String key) {
        return ReportData.s(row, key);
    }

    static double d(JsonObject row, String key) {
        return row.has(key) ? row.get(key).getAsDouble() : 0;
    }

    static double round(double value, int places) {
        double scale = Math.pow(10, places);
        return Math.round(value * scale) / scale;
    }

    /** A duration as "HH:mm". */
    static String duration(long millis) {
        long minutes = millis / 60000;
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes / 60, minutes % 60);
    }
}

package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import stub.server.Request;
import stub.server.StandInData;

/**
 * What the report actions share: the user's vehicles narrowed by company / branch / group, the track points of a
 * vehicle in a range, and what they add up to (distance, running / idle / stop time, stops, speeds). Times in the
 * data are "dd-MM-yyyy HH:mm:ss" or relative to the day the stand-in runs on ("D-1 08:00:00" = yesterday 08:00).
 * Vehicles carry vehicleNo / vehicleType (or vehicleNumber / vehicletype); track points time, lat, lon, speed,
 * ignition (or tm, lat, lng, spd, sts as the playback reads them).
 */
final class ReportData {

    static final String FORMAT = "dd-MM-yyyy HH:mm:ss";

    private ReportData() {
    }

    static long time(String text) {
        try {
            if (text.startsWith("D")) {
                String[] parts = text.substring(1).split(" ");
                String[] hms = parts.length > 1 ? parts[1].split(":") : new String[]{"0", "0", "0"};
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, parts[0].isEmpty() ? 0 : Integer.parseInt(parts[0]));
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hms[0]));
                calendar.set(Calendar.MINUTE, Integer.parseInt(hms[1]));
                calendar.set(Calendar.SECOND, Integer.parseInt(hms[2]));
                calendar.set(Calendar.MILLISECOND, 0);
                return calendar.getTimeInMillis();
            }
            return new SimpleDateFormat(text.length() > 10 ? FORMAT : "dd-MM-yyyy", Locale.ENGLISH).parse(text).getTime();
        } catch (ParseException | RuntimeException e) {
            return -1;
        }
    }

    static String text(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(millis);
    }

    /** A time of the data as the app reads it: a relative one ("D-1 08:00:00") as its date, others as they are. */
    static String date(String text) {
        return text.startsWith("D") ? text(time(text), FORMAT) : text;
    }

    /** The request's range: fromDate / toDate as text (or as epoch millis). */
    static long[] range(Request request) {
        return new long[]{when(request.get("fromDate")), when(request.get("toDate"))};
    }

    private static long when(String value) {
        if (value == null) return -1;
        return value.matches("\\d{9,}") ? Long.parseLong(value) : time(value);
    }

    /** True when the comma-separated ids are absent or hold "0" (All) or the id. */
    static boolean matches(String ids, String id) {
        if (ids == null || ids.isEmpty()) return true;
        List<String> list = Arrays.asList(ids.split(","));
        return list.contains("0") || list.contains(id);
    }

    /** The user's vehicles within the request's companyId / branchId / groupId (and vehicleIds when given). */
    static List<JsonObject> vehicles(Request request, StandInData data) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data.filter("vehicles", "userId", request.get("userId"))) {
            JsonObject vehicle = element.getAsJsonObject();
            if (matches(request.get("companyId"), s(vehicle, "companyId")) && matches(request.get("branchId"), s(vehicle, "branchId"))
                    && matches(request.get("groupId"), s(vehicle, "groupId")) && matches(request.get("vehicleIds"), s(vehicle, "vehicleId"))) {
                rows.add(vehicle);
            }
        }
        return rows;
    }

    static String s(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    static String vehicleNo(JsonObject vehicle) {
        return vehicle.has("vehicleNo") ? s(vehicle, "vehicleNo") : s(vehicle, "vehicleNumber");
    }

    static String vehicleType(JsonObject vehicle) {
        return vehicle.has("vehicleType") ? s(vehicle, "vehicleType") : s(vehicle, "vehicletype");
    }

    static long when(JsonObject point) {
        return time(point.has("time") ? s(point, "time") : s(point, "tm"));
    }

    static double speed(JsonObject point) {
        String speed = point.has("speed") ? s(point, "speed") : s(point, "spd");
        return speed.isEmpty() ? 0 : Double.parseDouble(speed);
    }

    static boolean ignition(JsonObject point) {
        return point.has("ignition") ? point.get("ignition").getAsBoolean() : !"STOP".equalsIgnoreCase(s(point, "sts"));
    }

    static double lon(JsonObject point) {
        return point.get(point.has("lon") ? "lon" : "lng").getAsDouble();
    }

    static String companyName(StandInData data, JsonObject vehicle) {
        JsonObject company = data.find("companies", "COMPANYID", s(vehicle, "companyId"));
        return company == null ? "" : s(company, "COMPANYNAME");
    }

    /** Rows of list for the vehicle whose "time" (or timeKey) lies in the range, in time order. */
    static List<JsonObject> inRange(StandInData data, String list, String vehicleId, long from, long to, String timeKey) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data.filter(list, "vehicleId", vehicleId)) {
            long t = time(s(element.getAsJsonObject(), timeKey));
            if (t >= from && t <= to) rows.add(element.getAsJsonObject());
        }
        rows.sort((a, b) -> Long.compare(time(s(a, timeKey)), time(s(b, timeKey))));
        return rows;
    }

    static List<JsonObject> points(StandInData data, String vehicleId, long from, long to) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data.filter("tracks", "vehicleId", vehicleId)) {
            long t = when(element.getAsJsonObject());
            if (t >= from && t <= to) rows.add(element.getAsJsonObject());
        }
        rows.sort((a, b) -> Long.compare(when(a), when(b)));
        return rows;
    }

    /** What a run of track points adds up to. */
    static final class Stats {
        double km, runningKm;
        double maxSpeed;
        long runningMs, idleMs, stopMs;
        int stops;

        double avgSpeed() {
            return runningMs == 0 ? 0 : runningKm / (runningMs / 3600000.0);
        }
    }

    static Stats stats(List<JsonObject> points) {
        Stats stats = new Stats();
        for (int i = 0; i < points.size(); i++) {
            JsonObject point = points.get(i);
            double speed = speed(point);
            boolean ignition = ignition(point);
            stats.maxSpeed = Math.max(stats.maxSpeed, speed);
            if (i == 0) continue;
            JsonObject previous = points.get(i - 1);
            long gap = when(point) - when(previous);
            double km = km(previous, point);
            stats.km += km;
            if (!ignition(previous)) stats.stopMs += gap;
            else if (speed(previous) > 0) {
                stats.runningMs += gap;
                stats.runningKm += km;
            } else stats.idleMs += gap;
            if (!ignition && ignition(previous)) stats.stops++;
        }
        return stats;
    }

    static double km(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(a.get("lat").getAsDouble()), lat2 = Math.toRadians(b.get("lat").getAsDouble());
        double dLat = lat2 - lat1, dLon = Math.toRadians(lon(b) - lon(a));
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    static String hm(long millis) {
        long minutes = millis / 60000;
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes / 60, minutes % 60);
    }

    static String one(double value) {
        return String.format(Locale.ENGLISH, "%.1f", value);
    }

    static int alertCount(StandInData data, String vehicleId, long from, long to) {
        return inRange(data, "alerts", vehicleId, from, to, "time").size();
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }
}

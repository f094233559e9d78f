package stub.server.actions;

import com.google.gson.JsonObject;

import java.util.List;

import static stub.server.actions.MasterReportData.*;

/** What the temperature report levels add up from readings: average, lowest and highest value, distance, ends. */
final class TemperatureReadings {

    private TemperatureReadings() {
    }

    static JsonObject summary(List<JsonObject> readings) {
        double sum = 0, min = Double.MAX_VALUE, max = -Double.MAX_VALUE, distance = 0;
        for (JsonObject reading : readings) {
            double value = d(reading, "temperature");
            sum += value;
            min = Math.min(min, value);
            max = Math.max(max, value);
            distance += d(reading, "km");
        }
        JsonObject row = new JsonObject();
        row.addProperty("avgTemp", round(sum / readings.size(), 1));
        row.addProperty("minTemp", min);
        row.addProperty("maxTemp", max);
        row.addProperty("distance", round(distance, 1));
        row.addProperty("startLocation", s(readings.get(0), "location"));
        row.addProperty("endLocation", s(readings.get(readings.size() - 1), "location"));
        return row;
    }

}

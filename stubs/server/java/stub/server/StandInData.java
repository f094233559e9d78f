package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The data the stand-in holds: data.json's top-level object, one list per kind (servers, users, vehicles...). */
public final class StandInData {

    private final JsonObject root;

    private StandInData(JsonObject root) {
        this.root = root;
    }

    static StandInData load(String file) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        return new StandInData(JsonParser.parseString(text).getAsJsonObject());
    }

    /** The list under name (created empty when the file has none, so writes can add to it). */
    public JsonArray list(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    public JsonObject object(String name) {
        if (!root.has(name)) root.add(name, new JsonObject());
        return root.getAsJsonObject(name);
    }

    /** The first row of list whose key equals value (compared as text, case-insensitively), or null. */
    public JsonObject find(String list, String key, String value) {
        if (value == null) return null;
        for (JsonElement element : list(list)) {
            JsonObject row = element.getAsJsonObject();
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().equalsIgnoreCase(value.trim())) {
                return row;
            }
        }
        return null;
    }

    /** The rows of list whose key equals value. */
    public JsonArray filter(String list, String key, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : list(list)) {
            JsonObject row = element.getAsJsonObject();
            if (value != null && row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().equalsIgnoreCase(value.trim())) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** A copy of row without the named keys (e.g. a user without its password). */
    public static JsonObject without(JsonObject row, String... keys) {
        JsonObject copy = row.deepCopy();
        for (String key : keys) copy.remove(key);
        return copy;
    }
}

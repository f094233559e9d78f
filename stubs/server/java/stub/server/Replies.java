package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The reply envelope the app reads (remote.ApiResponse / remote.DashboardResponse): status, message, data. */
public final class Replies {

    /**
     * DoLogin overwrites this status with the user's loginStatus, so the app can also see values
     * other than these two.
     */
    public static final String SUCCESS = "SUCCESS";
    public static final String FAIL = "FAIL";

    private Replies() {
    }

    public static JsonObject success(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", SUCCESS);
        // An empty message rather than none. DoLogin removes it and puts it back only when there
        // is a licence warning to show.
        reply.addProperty("message", "");
        reply.addProperty("language", "en");
        // Null data becomes an empty array, so success(null) still carries "data": [].
        reply.add("data", data == null ? new JsonArray() : data);
        return reply;
    }

    /** data as a one-element list: most replies carry their object in a list. */
    public static JsonObject successOne(JsonElement item) {
        JsonArray list = new JsonArray();
        list.add(item);
        return success(list);
    }

    public static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", FAIL);
        reply.addProperty("message", message);
        reply.addProperty("alternateMessage", message);
        reply.addProperty("language", "en");
        // A failed reply still carries an empty data array, so data is an array in every reply.
        reply.add("data", new JsonArray());
        return reply;
    }
}

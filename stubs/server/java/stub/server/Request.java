package stub.server;

import java.util.Map;

/** The fields of one request (form fields and query parameters). */
public final class Request {

    private final String action;
    private final Map<String, String> fields;
    private final TrackingServer server;

    Request(String action, Map<String, String> fields, TrackingServer server) {
        this.action = action;
        this.fields = fields;
        this.server = server;
    }

    public String action() {
        return action;
    }

    /** The field's value, or null when the request didn't carry it. */
    public String get(String name) {
        return fields.get(name);
    }

    public String get(String name, String fallback) {
        String value = fields.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public int getInt(String name, int fallback) {
        String value = fields.get(name);
        try {
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The stand-in's own base URL (what getToConnectStatus hands out as SERVERURL). */
    public String serverUrl() {
        return server.url();
    }

    /** The address of the stand-in's device-command endpoint (what getToConnectStatus hands out as IPADDRESS). */
    public String commandHost() {
        return server.commandHost();
    }
}

package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the vehicle-tracking server the app talks to. The real server commands the tracked GPS devices and
 * can't be had, so this plain JDK HttpServer answers the app's actions from one JSON file (stubs/server/data.json:
 * servers, users, vehicles with positions, tracks, stops, alerts, devices, ...) held in memory; writes change
 * what it holds, never the file.
 *
 * Every request is a form-encoded POST (or a GET with the same query fields) to /service whose field "action"
 * names what to do (see com.common.app.core.network.ApiService). The action is answered by the class
 * stub.server.actions.&lt;Action&gt; (the action name with its first letter upper-cased, e.g. doLogin -> DoLogin),
 * one small class per action: add an action by adding its class. An unknown action gets status "FAIL".
 *
 * The device-command endpoint (ImmobilizeActivity: "http://" + IPADDRESS + ":2131") is served on
 * 127.0.0.1:2131 (another loopback address when that is taken) by the same dispatcher; a request there without an
 * action is the action "sendCommand".
 */
public final class TrackingServer {

    public static final int COMMAND_PORT = 2131;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final String dataFile;
    private HttpServer server;
    private HttpServer commandServer;
    private StandInData data;

    public TrackingServer(String dataFile) {
        this.dataFile = dataFile;
    }

    /** Starts on 127.0.0.1:port (0 = a free port) and the device-command endpoint on port 2131. */
    public synchronized TrackingServer start(int port) throws IOException {
        data = StandInData.load(dataFile);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, null));
        server.start();
        // Another run may hold 127.0.0.1:2131: then the next loopback address that is free is used (and handed
        // out as IPADDRESS by getToConnectStatus).
        for (int host = 1; host < 255 && commandServer == null; host++) {
            try {
                commandServer = HttpServer.create(new InetSocketAddress("127.0.0." + host, COMMAND_PORT), 0);
            } catch (BindException e) {
                commandServer = null;
            }
        }
        if (commandServer != null) {
            commandServer.createContext("/", exchange -> answer(exchange, "sendCommand"));
            commandServer.start();
        }
        return this;
    }

    /** The address of the device-command endpoint (port 2131), e.g. 127.0.0.1. */
    public String commandHost() {
        return commandServer == null ? "127.0.0.1" : commandServer.getAddress().getAddress().getHostAddress();
    }

    /** The base URL the app is pointed at, e.g. http://127.0.0.1:40123/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public StandInData data() {
        return data;
    }

    /** Forgets every write: the data is read from the file again. */
    public synchronized void reset() throws IOException {
        data = StandInData.load(dataFile);
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (commandServer != null) commandServer.stop(0);
        server = null;
        commandServer = null;
    }

    private void answer(HttpExchange exchange, String defaultAction) throws IOException {
        byte[] body;
        int code = 200;
        try {
            Map<String, String> fields = new LinkedHashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), fields);
            parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), fields);
            String action = fields.containsKey("action") ? fields.get("action") : defaultAction;
            Object reply;
            synchronized (this) {
                reply = dispatch(action, new Request(action, fields, this));
            }
            body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            code = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object dispatch(String action, Request request) {
        if (action == null || action.isEmpty()) return Replies.fail("no action");
        Class<?> type;
        try {
            type = Class.forName("stub.server.actions." + Character.toUpperCase(action.charAt(0)) + action.substring(1));
        } catch (ClassNotFoundException e) {
            return Replies.fail("unknown action " + action);
        }
        try {
            Action handler = (Action) type.getDeclaredConstructor().newInstance();
            return handler.answer(request, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}

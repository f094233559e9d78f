package stub.server;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Starts the tracking server's stand-in once per JVM and points the app at it: the system property
 * vts.server.url (read by ApiClient) is set to its URL. Each start() call also resets its data to the file's, so
 * a test begins with the data of stubs/server/data.json (or of -Dvts.server.data=FILE).
 */
public final class StandIn {

    private static TrackingServer server;

    private StandIn() {
    }

    public static synchronized TrackingServer start() {
        try {
            if (server == null) {
                server = new TrackingServer(System.getProperty("vts.server.data", "stubs/server/data.json")).start(0);
                Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
            } else {
                server.reset();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("vts.server.url", server.url());
        return server;
    }
}

package stub.server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Starts the tracking server's stand-in once per JVM and points the app at it: the system property
 * vts.server.url (read by ApiClient) is set to its URL. Each start() call also resets its data to the file's, so
 * a test begins with the data of stubs/server/data.json (or of -Dvts.server.data=FILE), and ends what the previous
 * test left polling on RxJava's schedulers (a screen's interval never disposed would keep sending its requests).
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
                Schedulers.shutdown();
                Schedulers.start();
                server.reset();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("vts.server.url", server.url());
        return server;
    }

    /**
     * Lets the app's requests to the stand-in finish: runs the main looper until the server has been quiet for
     * 150 ms (counted from this call too, so a request just queued gets out) and the main looper has nothing
     * left to run (at most 10 s). Use it after a click or a start that sends a request.
     */
    public static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long since = System.currentTimeMillis();
        long deadline = since + 10000;
        while (System.currentTimeMillis() < deadline) {
            main.idle();
            if (server.isQuiet(150, since) && main.isIdle()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}

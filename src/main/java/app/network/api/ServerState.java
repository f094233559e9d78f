package app.network.api;

import android.content.Context;

import com.taltator.flitrack.vts.extra.AppPreferences;

/**
 * The server the activation screen is looking up: the URL the last lookup answered with and the
 * call still under way. A failed lookup forgets the base URL the fallback addresses had set.
 */
public final class ServerState {

    public static String serverUrl;
    public static Object pendingCall;

    private ServerState() {
    }

    public static void handleFailure(Context context) {
        serverUrl = null;
        pendingCall = null;
        new AppPreferences(context).setBaseUrl("");
    }
}

/*
 * Keeps the URL that activation resolved and the lookup still in flight in shared static fields,
 * and clears both together on failure.
 */
package app.network.api;

import android.content.Context;

import io.reactivex.disposables.Disposable;

/**
 * What activation has found out about the server: the URL the server name resolved to, and the lookup still
 * running (if any).
 */
public final class ServerState {

    public static String serverUrl;

    public static Disposable pendingCall;

    private ServerState() {
    }

    /** The lookup failed for good: nothing found is kept and no lookup is left running. */
    public static void handleFailure(Context context) {
        serverUrl = null;
        // Disposing before dropping the reference stops the running lookup; nulling the field
        // alone would leave it running.
        if (pendingCall != null) {
            pendingCall.dispose();
            pendingCall = null;
        }
    }
}

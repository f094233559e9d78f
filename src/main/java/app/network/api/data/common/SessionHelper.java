/*
 * Clears the remembered server state by handing off to ServerState.
 */
package app.network.api.data.common;

import android.content.Context;

import app.network.api.ServerState;

/** Session state held in memory beside the saved preferences. */
public final class SessionHelper {

    private SessionHelper() {
    }

    /** Forgets the server found by a previous activation and any request still running for it. */
    public static void reset(Context context) {
        // Same effect as a failed lookup: serverUrl becomes null and any pending call is disposed.
        ServerState.handleFailure(context);
    }
}

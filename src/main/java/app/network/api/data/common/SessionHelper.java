package app.network.api.data.common;

import android.content.Context;

import com.taltator.flitrack.vts.extra.AppPreferences;

/**
 * The session kept on the device: reset() forgets it all (user, rights, server), so that nothing of
 * a previous activation or login is used again.
 */
public final class SessionHelper {

    private SessionHelper() {
    }

    public static void reset(Context context) {
        new AppPreferences(context).clearAll();
    }
}

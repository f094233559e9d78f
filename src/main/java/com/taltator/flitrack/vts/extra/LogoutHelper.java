/*
 * Logs out by resetting the stored session through AppPreferences, keeping the server settings,
 * and then reapplying the language through LocaleHelper.
 */
package com.taltator.flitrack.vts.extra;

import android.app.Activity;
import android.content.Context;

public class LogoutHelper {

    /** Clears the user's saved session (the server settings stay) and goes back to the given language. */
    public void clearAppData(Context context, String language) {
        // The reset runs before setLocale, and setLocale saves the language again after it.
        AppPreferences.getInstance(context).resetKeepingServer();
        new LocaleHelper().setLocale(context, language);
    }

    public void logoutUser(Activity activity, String language) {
        clearAppData(activity, language);
    }
}

/*
 * Applies a chosen language in three steps. It saves the language in AppPreferences, makes it the
 * JVM default locale, and rewrites the configuration of the context's resources so later lookups
 * through that context use it.
 */
package com.taltator.flitrack.vts.extra;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleHelper {

    /** Saves the language and switches the context's resources (and the default locale) to it. */
    public Context setLocale(Context context, String language) {
        // Null or empty falls back to "en", and that fallback is also what gets saved.
        if (language == null || language.isEmpty()) language = "en";
        AppPreferences.getInstance(context).setLanguage(language);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Copies the current configuration so that only the locale and the layout direction
        // change. The layout direction follows the locale, so right-to-left languages mirror the
        // layout.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // Returns the same context it was given, now with updated resources.
        return context;
    }
}

/*
 * Starts the privacy, support and permission activities under Robolectric and checks what each one
 * shows and which intent it fires. setUp clears all preferences before each test, so every screen
 * reads only the login or language that the test saves itself. The privacy page is opened twice,
 * with and without an active network. The support screen is opened with full, partial and cleared
 * contacts. The permission list is laid out by hand so that its rows exist to be clicked.
 */
package com.taltator.flitrack.vts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.main.PermissionActivity;
import com.taltator.flitrack.vts.main.PrivacyPolicy;
import com.taltator.flitrack.vts.main.SupportNormalUserActivity;
import com.taltator.indiabesttrack.vts.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** J31: privacy page and support screen; the permission list in the saved language. */
@RunWith(RobolectricTestRunner.class)
public class CoreScreensTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance(app).clearAll();
    }

    /**
     * Saves a complete login with a fixed support name and varying mail and mobile, so tests can
     * pass empty values and see which groups hide.
     */
    private void saveLogin(String supportMail, String supportMobile) {
        AppPreferences.getInstance(app).saveLoginDetails("7", 2, "driver1", "User", "3", "secret", "IST",
                "2024-01-01 10:00:00", "HH:mm:ss", "dd-MM-yyyy", "1475,1780", true, false, false,
                "Support Desk", supportMail, supportMobile, "", true);
    }

    @Test
    public void privacyPageLoadsTheLoginsUrlOrSaysThereIsNoNetwork() {
        // The URL is a static field set before the activity is created, and the assertion below
        // expects the page to load exactly this value.
        AppConstants.privacyPolicyUrl = "http://127.0.0.1:9/privacy.html";
        PrivacyPolicy page = Robolectric.setupActivity(PrivacyPolicy.class);
        WebView webView = page.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1:9/privacy.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Privacy Policy", page.getSupportActionBar().getTitle());

        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the same page must load nothing and show a toast instead.
        shadowOf(manager).setActiveNetworkInfo(null);
        page = Robolectric.setupActivity(PrivacyPolicy.class);
        assertNull(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("Internet connection not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void supportScreenShowsTheSavedContactsAndOpensMailAndDialer() {
        saveLogin("help@example.test", "9876543210");
        SupportNormalUserActivity screen = Robolectric.setupActivity(SupportNormalUserActivity.class);
        assertEquals("Support Desk", ((TextView) screen.findViewById(R.id.tvSupportPersonName)).getText().toString());
        assertEquals("help@example.test", ((TextView) screen.findViewById(R.id.tvSupportMailValue)).getText().toString());
        assertEquals("9876543210", ((TextView) screen.findViewById(R.id.tvSupportMobileValue)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.groupMail).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.groupMobile).getVisibility());

        screen.findViewById(R.id.viewMailClick).performClick();
        // getNextStartedActivity hands out each started intent once, so the mail check and the
        // dial check each read their own intent.
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@example.test", mail.getDataString());

        screen.findViewById(R.id.tvSupportMobile).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876543210", dial.getDataString());
    }

    @Test
    public void supportScreenHidesEmptyContacts() {
        // An empty mobile hides both its group and its label, while the mail group stays visible.
        saveLogin("help@example.test", "");
        SupportNormalUserActivity screen = Robolectric.setupActivity(SupportNormalUserActivity.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.groupMail).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.groupMobile).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tvSupportMobile).getVisibility());

        // After clearAll no mail is saved, so the mail group and its label are hidden too.
        AppPreferences.getInstance(app).clearAll();
        screen = Robolectric.setupActivity(SupportNormalUserActivity.class);
        assertEquals(View.GONE, screen.findViewById(R.id.groupMail).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tvSupportEmail).getVisibility());
    }

    @Test
    public void permissionListFollowsTheSavedLanguageAndOpensAppSettings() {
        AppPreferences.getInstance(app).setLanguage("hi");
        PermissionActivity screen = Robolectric.setupActivity(PermissionActivity.class);
        // Saving "hi" must change both the activity's resource locale and the JVM default locale.
        assertEquals("hi", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("hi", Locale.getDefault().getLanguage());

        RecyclerView list = screen.findViewById(R.id.rv_permission_list);
        // The list is measured and laid out by hand in a 480 by 800 area, so its rows exist as
        // children for getChildAt to return.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(3, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        // Idling the main looper runs anything the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // The default locale is put back to English because the screen changed it for the whole
        // process, and the change would otherwise carry into later tests.
        Locale.setDefault(Locale.ENGLISH);
    }
}

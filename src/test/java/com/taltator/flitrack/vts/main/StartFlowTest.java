/*
 * Each test drives the app from the launcher through Screens, so activation, login and the start
 * check run as a person would trigger them, with every reply coming from StandIn. Saved values are
 * read back through AppPreferences to check what each step stored. Some tests overwrite the saved
 * login between launches so that the next start check gets a different reply. Screens.launch
 * restarts StandIn, but the saved preferences carry over within a test, which is what lets a later
 * launch see an earlier login.
 */
package com.taltator.flitrack.vts.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;

import com.taltator.flitrack.vts.extra.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1 start, J2 activation, J3 login: from the launcher against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private static AppPreferences prefs() {
        return AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstStartActivatesThenLogsInToTheMainScreen() {
        Screens screens = Screens.loggedIn();
        // The Dashboard text shows the main screen loaded, and the saved server name and user id
        // show that activation and login both stored their results.
        assertTrue(screens.shows("Dashboard"));
        assertEquals("demo", prefs().getServerName());
        assertEquals("101", prefs().getUserId());
    }

    @Test
    public void activationRefusesAnEmptyAndAnUnknownServerName() {
        Screens screens = Screens.launch().follow("Activation");
        // Two spaces count as empty, so the name is trimmed before the check. "nowhere" is then
        // refused as unknown, and neither refusal starts a screen.
        screens.type("edActivationKey", "  ").tap("btnActive");
        assertEquals("Please enter the server name", Screens.toast());
        screens.type("edActivationKey", "nowhere").tap("btnActive");
        assertEquals("Invalid server name", Screens.toast());
        assertNull(screens.startedScreen());
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        Screens screens = Screens.launch().follow("Activation").type("edActivationKey", "demo").tap("btnActive")
                .follow("LoginActivity");
        screens.tap("btnLogin");
        assertEquals("Please enter the user name", Screens.toast());
        screens.type("edtUserName", "demo").tap("btnLogin");
        assertEquals("Please enter the password", Screens.toast());
        screens.type("edtPassword", "wrong").tap("btnLogin");
        // A wrong password is reported in an alert, not a toast, and the login button stays
        // enabled for another try.
        assertEquals("Invalid user name or password", Screens.dialogMessage());
        assertNull(screens.startedScreen());
        assertTrue(screens.view("btnLogin").isEnabled());
    }

    @Test
    public void aRememberedLoginIsCheckedAtStartAndItsUserOffered() {
        Screens.loggedIn();
        // The second launch finds the remembered login and starts MainActivity directly, skipping
        // Activation and LoginActivity.
        Screens screens = Screens.launch();
        assertEquals("MainActivity", screens.startedScreen());

        // Without remember me the launch goes to LoginActivity, and the user name field offers the
        // earlier user as its first suggestion.
        prefs().setRememberMe(false);
        screens = Screens.launch().follow("LoginActivity");
        AutoCompleteTextView name = (AutoCompleteTextView) screens.view("edtUserName");
        assertEquals("demo", name.getAdapter().getItem(0).toString());
    }

    @Test
    public void theStartCheckShowsBlockUpdateAndLicenceReplies() {
        Screens screens = Screens.loggedIn();
        // The saved login is overwritten with user 104, so the next launch's start check gets the
        // blocked reply.
        prefs().saveLoginDetails("104", 2, "blocked", "USER", "1", "block@123", "", "", "24", "dd-MM-yyyy", "",
                false, false, false, "", "", "", "", false);
        screens = Screens.launch();
        assertEquals("This account has been blocked. Please contact support.", Screens.dialogMessage());
        // The blocked alert must have a positive button, and tapping it leads to LoginActivity.
        assertFalse(Screens.dialog().isShowing() && Screens.dialog().getButton(DialogInterface.BUTTON_POSITIVE) == null);
        screens.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("LoginActivity", screens.startedScreen());

        // User 105 gets the update reply; only its message is checked.
        prefs().saveLoginDetails("105", 2, "oldapp", "USER", "1", "update@123", "", "", "24", "dd-MM-yyyy", "",
                false, false, false, "", "", "", "", false);
        Screens.launch();
        assertEquals("Please update the app to go on.", Screens.dialogMessage());

        // User 103 gets a licence warning that still lets the user go on: its positive button
        // leads to MainActivity.
        prefs().saveLoginDetails("103", 2, "expiring", "USER", "1", "renew@123", "", "", "24", "dd-MM-yyyy", "",
                false, false, false, "", "", "", "", false);
        screens = Screens.launch();
        assertEquals("Your licence runs out in 5 days. Please renew it.", Screens.dialogMessage());
        screens.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("MainActivity", screens.startedScreen());
    }

    @Test
    public void changeServerGoesBackToActivation() {
        Screens screens = Screens.launch().follow("Activation").type("edActivationKey", "demo").tap("btnActive")
                .follow("LoginActivity");
        // Changing server both starts Activation and clears the saved activation flag.
        screens.tap("tvChangeServer");
        assertEquals("Activation", screens.startedScreen());
        assertFalse(prefs().isActivated());
    }
}

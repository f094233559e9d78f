/*
 * Exercises three core rules. AppPreferences.resetKeepingServer keeps the activation and server
 * settings while clearing the login. AppUtils.isValidDateRange rejects a reversed range, or one
 * longer than seven days, and shows a toast. SlideDatePicker caps the chosen moment at its maximum
 * date. The picker test shows the dialog through an activity's fragment manager, idles the main
 * looper so the fragment commits, presses the positive button and reads the date its listener
 * stored.
 */
package com.taltator.flitrack.vts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.main.PrivacyPolicy;
import com.taltator.flitrack.vts.slideDatePicker.DatePickerListener;
import com.taltator.flitrack.vts.slideDatePicker.SlideDatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void resetKeepingServerKeepsTheServerAndClearsTheUser() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences preferences = AppPreferences.getInstance(app);
        preferences.setBaseUrl("http://127.0.0.1:8080/");
        preferences.saveServerSettings("demo", "Demo Server", "127.0.0.1", "S1");
        preferences.saveLoginDetails("7", 2, "driver1", "User", "3", "secret", "IST", "", "HH:mm:ss",
                "dd-MM-yyyy", "1475", true, false, false, "Desk", "a@b.test", "123", "", true);
        // The sub-action is set as well, to show that the reset also clears values outside the
        // login details.
        preferences.setSubAction("Running");

        preferences.resetKeepingServer();

        assertEquals("http://127.0.0.1:8080/", preferences.getBaseUrl());
        assertEquals("demo", preferences.getServerName());
        assertEquals("127.0.0.1", preferences.getIpAddress());
        assertTrue(preferences.isActivated());
        assertFalse(preferences.isLoggedIn());
        assertEquals("", preferences.getUserId());
        assertEquals("", preferences.getPassword());
        assertEquals("", preferences.getSupportMail());
        assertEquals("", preferences.getSubAction());
        assertTrue(preferences.getUserRights().isEmpty());

        // Unlike the reset, clearAll also drops the activation.
        preferences.clearAll();
        assertFalse(preferences.isActivated());
    }

    @Test
    public void dateRangeMustEndAfterItsStartAndSpanAtMostSevenDays() {
        Application app = RuntimeEnvironment.getApplication();
        Calendar from = Calendar.getInstance();
        Calendar to = (Calendar) from.clone();

        // To is one hour before from, so the range is reversed.
        to.add(Calendar.HOUR, -1);
        assertFalse(AppUtils.isValidDateRange(from, to, app));
        assertEquals("To date must be greater than from date", ShadowToast.getTextOfLatestToast());

        to.setTimeInMillis(from.getTimeInMillis());
        to.add(Calendar.DAY_OF_MONTH, 8);
        // Both argument orders of isValidDateRange are called, context last above and context
        // first here, and both must apply the same rule.
        assertFalse(AppUtils.isValidDateRange(app, from, to));
        assertEquals("Date difference must not be more than seven days", ShadowToast.getTextOfLatestToast());

        // Going back from eight days to seven is accepted, so a span of exactly seven days stays
        // within the limit.
        to.add(Calendar.DAY_OF_MONTH, -1);
        assertTrue(AppUtils.isValidDateRange(from, to, app));
    }

    @Test
    public void datePickerReportsTheChosenMomentWithinItsLimits() {
        PrivacyPolicy host = Robolectric.setupActivity(PrivacyPolicy.class);
        Calendar max = Calendar.getInstance();
        max.set(2024, Calendar.MARCH, 10, 12, 0, 0);
        Calendar initial = (Calendar) max.clone();
        // The initial date is two days past the maximum, so the test passes only if the picker
        // clamps it down to max.
        initial.add(Calendar.DAY_OF_MONTH, 2);
        Date[] chosen = new Date[1];

        new SlideDatePicker.Builder(host.getSupportFragmentManager())
                .setListener(new SelectedListener(chosen))
                .setDate(initial.getTime())
                .setMode(1)
                .setIs24HourTime(true)
                .setMaxDate(max.getTime())
                .setColor(0xFF1B9FCF)
                .build().show();
        shadowOf(Looper.getMainLooper()).idle();
        SlideDatePicker.PickerDialog dialog = (SlideDatePicker.PickerDialog)
                host.getSupportFragmentManager().findFragmentByTag(SlideDatePicker.TAG);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Dividing by 60000 compares whole minutes, so any seconds or milliseconds the picker
        // keeps or drops do not matter.
        assertEquals(max.getTimeInMillis() / 60000, chosen[0].getTime() / 60000);
    }

    /**
     * Stores the reported date in a one-element array that the test reads afterwards, since a
     * local variable cannot be assigned from inside the listener.
     */
    static class SelectedListener extends DatePickerListener {

        final Date[] chosen;

        SelectedListener(Date[] chosen) {
            this.chosen = chosen;
        }

        @Override
        public void onDateSelected(Date date) {
            chosen[0] = date;
        }
    }
}

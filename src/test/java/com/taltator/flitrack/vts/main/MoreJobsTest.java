/*
 * Robolectric tests for jobs outside the main screens: a push message becoming a notification that
 * opens the app, changing the password in settings, logging out from settings, finding a vehicle,
 * and parking mode notifying when a parked vehicle moves. notifications reads everything posted
 * through the shadow NotificationManager. service builds and creates a Service by class name
 * through reflection. Services are created directly, and onStartCommand is called by hand with the
 * intent the app tried to start, so the work they do can be observed.
 */
package com.taltator.flitrack.vts.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.taltator.flitrack.vts.roomdatabase.AppDatabase;
import com.taltator.flitrack.vts.roomdatabase.entity.ParkingObjectDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stub.server.StandIn;

/** J6 push notification, J13 find my vehicle, J15 parking mode, J30 settings. */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @SuppressWarnings("unchecked")
    private static Service service(String className) throws Exception {
        // A wrong class name fails here with ClassNotFoundException.
        return Robolectric.buildService((Class<? extends Service>) Class.forName(className)).create().get();
    }

    @Test
    public void aPushMessageIsNotifiedAndOpensTheMainScreen() throws Exception {
        Screens screens = Screens.loggedIn();
        Object receiver = service("com.taltator.flitrack.vts.fcm.FirebaseMessegingReceiver");
        RemoteMessage message = new RemoteMessage.Builder("server").addData("title", "Over speed")
                .addData("body", "KA01AB1234 over 80 km/h").build();
        // onMessageReceived is looked up and invoked reflectively, since the receiver is only
        // known by its class name here.
        receiver.getClass().getMethod("onMessageReceived", RemoteMessage.class).invoke(receiver, message);
        Notification notification = notifications().get(0);
        assertEquals("KA01AB1234 over 80 km/h", notification.extras.getString(Notification.EXTRA_TEXT));

        // The intent saved in the notification's PendingIntent is opened as a tap would open it,
        // and MainActivity then starts AlertReport.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        screens.open(tap);
        assertEquals("MainActivity", screens.current.getClass().getSimpleName());
        assertEquals("AlertReport", screens.startedScreen());
    }

    @Test
    public void settingsChangeThePasswordForTheNextLogin() {
        Screens screens = Screens.loggedIn().drawer("Settings").follow("SettingActivity");
        screens.tap("tvChangePassword");
        Screens.dialogType("edOldPassword", "wrong");
        Screens.dialogType("edNewPassword", "new@123");
        Screens.dialogType("edConfirmPassword", "new@123");
        Screens.dialogTap("btnChangePassword");
        assertEquals("The old password is wrong", Screens.toast());

        // The new and confirm fields keep their earlier values, so only the old password is
        // corrected before retrying.
        Screens.dialogType("edOldPassword", "demo@123");
        Screens.dialogTap("btnChangePassword");
        // Logging in again with the new password and reaching MainActivity shows the change was
        // stored in the stub.
        screens.follow("LoginActivity").type("edtUserName", "demo").type("edtPassword", "new@123").tap("btnLogin");
        assertEquals("MainActivity", screens.startedScreen());
    }

    @Test
    public void logoutFromSettingsGoesBackToActivation() {
        Screens screens = Screens.loggedIn().drawer("Settings").follow("SettingActivity");
        screens.tap("swLogout");
        screens.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Unlike logout from the drawer, logout from settings leads to Activation.
        assertEquals("Activation", screens.startedScreen());
    }

    @Test
    public void findMyVehicleTellsWhereThePickedVehicleIs() {
        Screens screens = Screens.loggedIn().openScreen("com.taltator.flitrack.vts.main.FindMyVehicle");
        AutoCompleteTextView search = (AutoCompleteTextView) screens.view("tvAutoComplete");
        assertEquals(3, search.getAdapter().getCount());
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        StandIn.settle();
        // The expected text uses today's date in dd-MM-yyyy, so the stub's reported time must fall
        // on the current day, at 00:58:00.
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
        assertEquals("At Yelahanka, Bengaluru at " + today + " 00:58:00", ((TextView) screens.view("tvLocation")).getText().toString());
        assertTrue(screens.view("ivFindVehicle").isShown());

        screens.tap("btnFindLogout");
        screens.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("LoginActivity", screens.startedScreen());
    }

    @Test
    public void aParkedVehicleThatMovesIsNotified() throws Exception {
        ParkingObjectDetail parked = new ParkingObjectDetail();
        parked.objectId = 1;
        parked.objectNumber = "KA01AB1234";
        parked.isSelected = true;
        parked.lat = 12.9716;
        parked.lon = 77.5946;
        // Room rejects main-thread database work unless it is allowed, so the insert runs on a
        // worker thread that is joined before login.
        Thread insert = new Thread(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).parkingObjectDao().insert(parked));
        insert.start();
        insert.join();
        Screens.loggedIn();
        // Logging in with a selected parked object makes the app start ParkingService, and the
        // test captures that intent to run the service with it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.taltator.flitrack.vts.main.parkingmode.ParkingService", started.getComponent().getClassName());

        Service parking = service(started.getComponent().getClassName());
        parking.onStartCommand(started, 0, 1);
        StandIn.settle();
        boolean notified = false;
        // Other notifications may be present, so any one with the expected text passes.
        for (Notification notification : notifications()) {
            notified |= "KA01AB1234 has left its parking place".equals(notification.extras.getString(Notification.EXTRA_TEXT));
        }
        assertTrue(notified);
    }
}

/*
 * Receives Firebase Cloud Messaging data messages and reads their "title" and "body" entries. If
 * the stored preferences say the user is logged in with notifications enabled, it posts a
 * notification built by NotificationHelper and then sends an empty "notificationData" broadcast.
 * The preferences and the helper are created in onCreate, which the service runs before delivering
 * any message.
 */
package com.taltator.flitrack.vts.fcm;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.taltator.flitrack.vts.extra.AppPreferences;

public class FirebaseMessegingReceiver extends FirebaseMessagingService {

    /**
     * Holds the id of the most recently posted notification; it is static, so every instance
     * shares it and it can be read without one.
     */
    public static int lastNotificationId;
    private AppPreferences settings;
    private NotificationHelper notificationHelper;

    static void sendNotificationDataBroadcast(Context context) {
        Intent intent1 = new Intent("notificationData");
        context.sendBroadcast(intent1);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.e("FCM", "Call onMessageReceived\n" + remoteMessage);
        String title = remoteMessage.getData().get("title");
        String message = remoteMessage.getData().get("body");

        // Both checks run after the payload is read, so a message that arrives while logged out or
        // with notifications off produces neither the notification nor the broadcast.
        if (!settings.isLoggedIn() || !settings.isNotificationEnabled())
            return;

        showNotification(title, message);
        sendNotificationDataBroadcast(getApplicationContext());
    }

    public void showNotification(String title, String message) {
        try {
            NotificationCompat.Builder notificationBuilder = notificationHelper.buildNotification(settings, title, message);
            // The cast keeps only the low 32 bits of the epoch milliseconds, so the id can be
            // negative; notify accepts any int.
            lastNotificationId = (int) System.currentTimeMillis();
            NotificationManager notificationManager = notificationHelper.getNotificationManager();
            notificationManager.notify(lastNotificationId, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        settings = new AppPreferences(this);
        notificationHelper = new NotificationHelper(this);
    }
}

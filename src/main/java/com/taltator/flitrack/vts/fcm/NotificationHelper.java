/*
 * Builds notifications on one channel, "com.taltator.flitrack.vts.ANDROID", which the constructor
 * registers on Android 8.0 and later so that builders using that id have a channel to post to.
 * buildNotification makes a tappable alert that opens MainActivity, follows the sound and
 * vibration preferences and shows the title and message in a custom layout.
 * buildViolationNotification makes a plain alert with the parking-violation title that always
 * sounds and vibrates. The NotificationManager is fetched once and then cached.
 */
package com.taltator.flitrack.vts.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.main.MainActivity;
import com.taltator.indiabesttrack.vts.R;

public class NotificationHelper extends ContextWrapper {

    private NotificationManager notificationManager;

    public NotificationHelper(Context base) {
        super(base);
        // NotificationChannel exists only from API 26, so older devices skip channel creation and
        // use the builder's own sound, vibration and priority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel2();
        }
    }

    public NotificationCompat.Builder buildNotification(AppPreferences settings, String title, String message) {

        NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), "com.taltator.flitrack.vts.ANDROID");
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("openFromNotificationBar", true);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification from here share one
        // PendingIntent, whose extras are refreshed each time; Android 12 and later require an
        // explicit mutability flag.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The first value is the delay before vibrating, and after it on and off times alternate:
        // wait 500 ms, vibrate 500, pause 500, vibrate 500, pause 500.
        long[] pattern = {500, 500, 500, 500, 500};
        notification.setSmallIcon(R.mipmap.ic_launcher);

        // The system notification tone is the default. Below, a custom sound is used only when
        // sound is also on, this default is used when only sound is on, and no sound is set when
        // sound is off. On API 26+ the channel's settings take precedence over the builder's
        // sound, vibration and priority.
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        notification.setTicker("" + getApplicationContext().getString(R.string.app_name));
        notification.setWhen(System.currentTimeMillis());
        notification.setContentText(message);
        // The standard title is always the app name; the title argument appears only in the custom
        // layout below.
        notification.setContentTitle(getString(R.string.app_name));
        notification.setPriority(NotificationCompat.PRIORITY_HIGH);

        //sound
        if (settings.isSound() && settings.isCustomSoundEnabled()) {
            soundUri = Uri.parse(settings.getCustomSound());
            notification.setSound(soundUri);
        } else if (settings.isSound()) {
            notification.setSound(soundUri);
        }

        //vibration
        if (settings.isVibrate())
            notification.setVibrate(pattern);

        RemoteViews smallView = new RemoteViews(getPackageName(), R.layout.lay_notify_view);
        smallView.setImageViewResource(R.id.iv_appicon, R.mipmap.ic_launcher);
        smallView.setTextViewText(R.id.tv_title, title);
        smallView.setTextViewText(R.id.tv_msg, message);

        notification.setContentIntent(contentIntent);
        notification.setOnlyAlertOnce(true);
        // setContent replaces the standard collapsed view with lay_notify_view, where the icon,
        // title and message were filled in above.
        notification.setContent(smallView);
        notification.setAutoCancel(true);
        return notification;

    }

    public NotificationCompat.Builder buildViolationNotification(String text) {

        NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), "com.taltator.flitrack.vts.ANDROID");

        long[] pattern = {500, 500, 500, 500, 500};
        notification.setSmallIcon(R.mipmap.ic_launcher);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        notification.setTicker("" + getApplicationContext().getString(R.string.app_name));
        notification.setWhen(System.currentTimeMillis());
        notification.setContentText(text);
        notification.setContentTitle(getApplicationContext().getString(R.string.parking_violation));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification.setPriority(NotificationCompat.PRIORITY_HIGH);
        }
        // Unlike buildNotification, sound and vibration here ignore the user's preferences, and no
        // content intent is set.
        notification.setSound(soundUri);
        notification.setVibrate(pattern);
        notification.setOnlyAlertOnce(true);
        notification.setAutoCancel(true);
        return notification;

    }

    public void createNotificationChannel2() {
        NotificationChannel notificationChannel = new NotificationChannel("com.taltator.flitrack.vts.ANDROID", "ANDROID CHANNEL",
                NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        notificationChannel.setLightColor(Color.GREEN);
        // VISIBILITY_PRIVATE hides the notification's content on a secure lock screen.
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        getNotificationManager().createNotificationChannel(notificationChannel);
    }

    public NotificationManager getNotificationManager() {
        // The manager is fetched lazily and cached; on API 26+ the constructor's channel creation
        // makes the first call.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

}

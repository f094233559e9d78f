/*
 * A foreground service that polls the server on a fixed interval while parking mode is on.
 * onStartCommand posts the ongoing notification and starts a single RxJava interval. Each tick
 * sends the user's stored parking objects through Retrofit, and ParkingViolationCallback calls
 * notifyViolation once for each returned row. The timer runs until onDestroy disposes it and
 * removes the ongoing notification.
 */
package com.taltator.flitrack.vts.main.parkingmode;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.common.app.core.network.ApiClient;
import com.common.app.core.network.ApiService;
import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.fcm.NotificationHelper;
import com.taltator.indiabesttrack.vts.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Parking mode: while vehicles are parked (their ids and places in the preferences), asks the
 * server every minute whether one of them has left its place, and notifies each one that has.
 */
public class ParkingService extends Service {

    /**
     * Id of the ongoing foreground notification; violation notifications get time-based ids
     * instead.
     */
    static final int NOTIFICATION_ID = 2301;
    static final long CHECK_INTERVAL_SECONDS = 60;

    AppPreferences helper;
    NotificationHelper notificationHelper;
    private Disposable timer;

    @Override
    public void onCreate() {
        super.onCreate();
        helper = new AppPreferences(this);
        notificationHelper = new NotificationHelper(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.taltator.flitrack.vts.ANDROID")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.PARKING_MODE))
                .setContentText(getString(R.string.parking_mode_on));
        // Called on every start command, so the service is in the foreground before the timer is
        // touched.
        startForeground(NOTIFICATION_ID, builder.build());
        // Later start commands reuse the running timer, so checks never pile up.
        if (timer == null) {
            // With an initial delay of 0 the first check runs at once, then every 60 seconds.
            // Ticks are moved to the main thread before checkViolations runs.
            timer = Observable.interval(0, CHECK_INTERVAL_SECONDS, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> checkViolations());
        }
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    void checkViolations() {
        // A new client is built on every tick, so a changed base URL in the preferences is used
        // from the next check on.
        ApiService api = ApiClient.create(helper.getBaseUrl());
        api.getParkingViolation("getParkingViolation", helper.getUserId(), helper.getParkingObjects())
                .enqueue(new ParkingViolationCallback(this));
    }

    void notifyViolation(String text) {
        NotificationManager manager = notificationHelper.getNotificationManager();
        // Casting the current time in milliseconds to int gives each notification its own id, so
        // several violations show side by side instead of replacing one another. The cast wraps
        // around, so an id can be negative.
        manager.notify((int) System.currentTimeMillis(), notificationHelper.buildViolationNotification(text).build());
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that comes before any start command.
        if (timer != null) timer.dispose();
        // Passing true also removes the ongoing notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported.
        return null;
    }
}

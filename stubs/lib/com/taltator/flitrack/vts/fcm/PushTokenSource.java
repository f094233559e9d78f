package com.taltator.flitrack.vts.fcm;

import android.content.Context;
import android.provider.Settings;

import io.reactivex.Single;

/**
 * Stand-in for Google's push service (FirebaseInstanceId.getInstance().getInstanceId().getToken()),
 * which can't be reached here: hands out this device's push token, made from its Android id, so
 * that login goes on. Pushes themselves reach FirebaseMessegingReceiver.onMessageReceived directly.
 */
public class PushTokenSource {

    private final Context context;

    public PushTokenSource(Context context) {
        this.context = context;
    }

    public Single<String> getToken() {
        return Single.fromCallable(() -> "push-" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}

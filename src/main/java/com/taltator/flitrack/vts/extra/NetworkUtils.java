/*
 * Checks connectivity and tells the user when there is none. isNetworkAvailable is the single test
 * behind isOnline and isConnected. The show methods report the same string resource either as a
 * short toast or as a dialog with one OK button.
 */
package com.taltator.flitrack.vts.extra;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.taltator.indiabesttrack.vts.R;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        // A null context, a missing service or no active network all read as offline instead of
        // throwing.
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Connected here means an active network that reports itself connected. It says nothing
        // about whether any server can be reached.
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static void showNetworkError(Activity activity) {
        Toast.makeText(activity, activity.getString(R.string.internet_connection_not_available), Toast.LENGTH_SHORT).show();
    }

    public static void showNotConnected(FragmentActivity activity) {
        showNetworkError(activity);
    }

    public static void showNetworkDialog(Activity activity) {
        // The OK button has a null listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.internet_connection_not_available)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void showFailure(Activity activity) {
        showNetworkError(activity);
    }
}

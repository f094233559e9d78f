/*
 * Handles the server reply to a logout started from FindMyVehicle, following the same steps as
 * DetailLogoutCallback. A SUCCESS status dismisses the dialog, resets stored data except the
 * server, clears notifications, runs LogoutHelper and moves to the login screen. Other statuses, a
 * null body and network failures show a message after the progress indicator is cleared.
 */
package com.taltator.flitrack.vts.main

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.Log
import com.taltator.flitrack.vts.remote.DashboardResponse
import com.taltator.flitrack.vts.extra.LogoutHelper
import com.taltator.indiabesttrack.vts.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LogoutCallback3(private val vehicle: FindMyVehicle) : Callback<DashboardResponse?> {

    override fun onResponse(
        call: Call<DashboardResponse?>,
        response: Response<DashboardResponse?>
    ) {
        val dashboardResponse = response.body()
        vehicle.setProgress(false)
        Log.e("Logout", dashboardResponse.toString() + "")
        // Exceptions from the dialog, helper or message calls are printed rather than thrown.
        try {
            val msg = when {
                dashboardResponse == null -> {
                    vehicle.getString(R.string.oops_something_wrong_server)
                }

                dashboardResponse.status == "SUCCESS" -> {
                    vehicle.logoutDialog?.dismiss()
                    vehicle.helper.resetKeepingServer()
                    (vehicle.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
                    try {
                        val locale = Resources.getSystem().configuration.locale
                        LogoutHelper().logoutUser(vehicle, locale.language)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Only this activity is finished. Activities below it stay, and LoginActivity
                    // is started with no flags onto the same task.
                    vehicle.finish()
                    vehicle.startActivity(Intent(vehicle, LoginActivity::class.java))
                    return
                }

                else -> vehicle.getString(R.string.try_again)
            }
            vehicle.showMessage(msg)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onFailure(call: Call<DashboardResponse?>, t: Throwable) {
        vehicle.setProgress(false)
        vehicle.showMessage(vehicle.getString(R.string.oops_something_wrong_server))
    }
}

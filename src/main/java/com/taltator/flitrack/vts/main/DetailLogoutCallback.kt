/*
 * Handles the server reply to a logout started from FindMyVehicleDetail. Every outcome first
 * clears the progress indicator. A SUCCESS status dismisses the logout dialog, resets stored data
 * while keeping the server setting, cancels all notifications and runs LogoutHelper. It then
 * finishes the task's affine activities and opens LoginActivity as a fresh top. A null body gives
 * the server error message, any other status gives the retry message, and a transport failure
 * gives the server error message.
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

class DetailLogoutCallback(private val detail: FindMyVehicleDetail) : Callback<DashboardResponse?> {

    override fun onResponse(
        call: Call<DashboardResponse?>,
        response: Response<DashboardResponse?>
    ) {
        val dashboardResponse = response.body()
        detail.setProgress(false)
        Log.e("Logout", dashboardResponse.toString() + "")
        try {
            val msg = when {
                dashboardResponse == null -> {
                    detail.getString(R.string.oops_something_wrong_server)
                }

                dashboardResponse.status == "SUCCESS" -> {
                    detail.logoutDialog?.dismiss()
                    detail.helper.resetKeepingServer()
                    (detail.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
                    try {
                        // This reads the device-wide system locale, not any locale override made
                        // by the app, and passes only its language code, such as "en".
                        val locale = Resources.getSystem().configuration.locale
                        // A failure here is only printed, so the local logout and the move to the
                        // login screen still happen.
                        LogoutHelper().logoutUser(detail, locale.language)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // finishAffinity closes this activity and the ones below it with the same
                    // affinity, and NEW_TASK with CLEAR_TOP then starts the login screen.
                    detail.finishAffinity()
                    detail.startActivity(
                        Intent(detail, LoginActivity::class.java).addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        )
                    )
                    // Returning skips showMessage because the activity is already finishing.
                    return
                }

                else -> detail.getString(R.string.try_again)
            }
            detail.showMessage(msg)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onFailure(call: Call<DashboardResponse?>, t: Throwable) {
        detail.setProgress(false)
        detail.showMessage(detail.getString(R.string.oops_something_wrong_server))
    }
}

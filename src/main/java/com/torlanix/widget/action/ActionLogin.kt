/*
 * Handles a widget click by sending a user without a login session to the login page, and does
 * nothing when a session exists. The login URI carries an rt query parameter holding an https
 * address assembled from getLabel() and getHint() of the shared GsonHolder.config object.
 */
package com.torlanix.widget.action

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import app.location.AccountGate
import com.torlanix.base.config.ConfigManager
import api2.GsonHolder

internal class ActionLogin: ActionCallback {

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        // When already signed in, the callback returns without starting anything.
        if (!AccountGate.hasLoginSession()) {
            with(GsonHolder.config) {
                val uri = Uri.Builder()
                    .scheme(ConfigManager.getScheme())
                    .authority(ConfigManager.getAppServer2())
                    .path("/V2/Login/Index")
                    .appendQueryParameter("rt", "https://${getLabel()}?shopId=${getHint()}")
                    .build()

                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    // Only NEW_TASK is set here, unlike the barcode and invoice actions, so the
                    // existing task is not cleared.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }

                context.startActivity(intent)
            }
        }
    }
}

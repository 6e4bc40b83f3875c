/*
 * Handles a widget click by opening the app's root URI, built from the configured scheme and
 * server host with path "/". The intent carries a string extra with the value SetInvoiceCarrier,
 * keyed by the simple name of WelcomeWidgetAction, and the activity is started in a new, cleared
 * task.
 */
package com.torlanix.widget.action

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.torlanix.base.config.ConfigManager
import com.torlanix.utils.WelcomeWidgetAction

internal class ActionSetInvoiceCarrier:ActionCallback {

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        val uri = Uri.Builder()
            .scheme(ConfigManager.getScheme())
            .authority(ConfigManager.getAppServer2())
            .path("/")
            .build()

        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            // The key is the class's simple name, so whatever reads this extra has to use the same
            // name, and renaming that class changes the key.
            putExtra(WelcomeWidgetAction::class.simpleName, "SetInvoiceCarrier")
            // NEW_TASK is needed when the context is not an activity, and CLEAR_TASK clears the
            // target task first.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        context.startActivity(intent)
    }
}

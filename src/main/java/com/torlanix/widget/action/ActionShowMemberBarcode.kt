/*
 * Builds the same root URI as the invoice-carrier action and differs only in the extra value,
 * ShowMemberBarcode. The value is put under the WelcomeWidgetAction simple-name key, and the view
 * intent is started in a new, cleared task.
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

/**
 * Opens the app's root URI with an extra asking it to show the member barcode.
 */
internal class ActionShowMemberBarcode: ActionCallback {

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        val uri = Uri.Builder()
            .scheme(ConfigManager.getScheme())
            .authority(ConfigManager.getAppServer2())
            .path("/")
            .build()

        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            // The value is a plain string literal rather than a shared constant, so a misspelling
            // is not caught at compile time.
            putExtra(WelcomeWidgetAction::class.simpleName, "ShowMemberBarcode")
            // This uses the same flag pair as the invoice-carrier action.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        context.startActivity(intent)
    }
}

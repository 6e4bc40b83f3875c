/*
 * Handles a widget click by building a URI from the configured scheme and server host with a fixed
 * path. It then starts a view intent for that URI with flags that open it as a new, cleared task.
 */
package com.torlanix.widget.action

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.torlanix.base.config.ConfigManager

internal class ActionGotoBrivaNor: ActionCallback {

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        val uri = Uri.Builder()
            .scheme(ConfigManager.getScheme())
            .authority(ConfigManager.getAppServer2())
            .path("/V2/VipMember/Index")
            .build()

        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            // NEW_TASK is required when the context passed in is not an activity, and CLEAR_TASK
            // removes the target task's existing activities before it starts.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        context.startActivity(intent)
    }
}

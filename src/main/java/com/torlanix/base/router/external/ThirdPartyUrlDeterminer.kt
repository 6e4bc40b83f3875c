package com.torlanix.base.router.external

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.route.login.AppRoutes
import com.torlanix.base.config.ConfigManager
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/**
 * Links with another app's scheme (line://, market://, a payment app ...) are handed to that app
 * in a new task. Web links, phone links and the app's own scheme are left to the other
 * determiners.
 */
class ThirdPartyUrlDeterminer : UrlDeterminer() {

    override fun matches(target: String): Boolean {
        val scheme = Uri.parse(target).scheme?.lowercase() ?: return false
        return scheme != "http" && scheme != "https" && scheme != "tel" &&
            scheme != ConfigManager.getScheme().lowercase()
    }

    override fun route(context: Context, target: String): RouteMeta =
        AppRoutes.externalDestinationRoute(
            dataUrl = target,
            flags = Intent.FLAG_ACTIVITY_NEW_TASK,
            action = Intent.ACTION_VIEW
        )
}

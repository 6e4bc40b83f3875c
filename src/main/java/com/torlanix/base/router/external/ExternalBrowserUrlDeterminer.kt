package com.torlanix.base.router.external

import android.content.Context
import android.content.Intent
import app.route.login.AppRoutes
import app.startup3.AppContextHolder
import com.google.gson.Gson
import com.torlanix.base.config.ExternalBrowserListConfig
import com.torlanix.base.config.StringListTypeToken
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/**
 * Web links that the shop wants opened in the external browser: those starting with one of the
 * URLs of the external-browser list (stored as a JSON string list in ExternalBrowserListConfig).
 */
class ExternalBrowserUrlDeterminer : UrlDeterminer() {

    private fun externalBrowserUrls(): List<String> {
        val json = ExternalBrowserListConfig(AppContextHolder.context).externalBrowserListPrefs
        if (json.isBlank()) return emptyList()
        return try {
            Gson().fromJson<ArrayList<String>>(json, StringListTypeToken().type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    override fun matches(target: String): Boolean =
        (target.startsWith("http://", ignoreCase = true) || target.startsWith("https://", ignoreCase = true)) &&
            externalBrowserUrls().any { it.isNotBlank() && target.startsWith(it, ignoreCase = true) }

    override fun route(context: Context, target: String): RouteMeta =
        AppRoutes.externalDestinationRoute(
            dataUrl = target,
            flags = Intent.FLAG_ACTIVITY_NEW_TASK,
            action = Intent.ACTION_VIEW
        )
}

package com.torlanix.module.login.router

import android.content.Context
import android.net.Uri
import com.torlanix.base.config.ConfigManager
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.work.ConfigFlags
import app.modules.ModuleRegistry
import app.route.login.AppRoutes

/**
 * Matches login/index URLs while [ConfigFlags] is enabled and routes to the login page,
 * which redirects to /v2/official/{shopId} after login.
 */
object LoginUrlDeterminer : UrlDeterminer() {

    private val LOGIN_INDEX_REGEX = Regex(".*(?i)login/index.*")

    override fun matches(target: String): Boolean {
        return try {
            val uri = Uri.parse(target)
            if (!ConfigFlags.isEnabled()) return false
            val path = uri.path ?: return false
            path.matches(LOGIN_INDEX_REGEX)
        } catch (e: Exception) {
            false
        }
    }

    override fun route(context: Context, target: String): RouteMeta {
        ModuleRegistry.couponService.getEnabledState().onSessionReset()
        // Redirect to the official account URL: /v2/official/{shopId}
        val cleanUrl = "${ConfigManager.getOfficialShopUrl()}/v2/official/${ConfigManager.getShopId()}"
        return AppRoutes.loginMainRoute(redirectOnLoginSuccesUrl = cleanUrl)
    }
}

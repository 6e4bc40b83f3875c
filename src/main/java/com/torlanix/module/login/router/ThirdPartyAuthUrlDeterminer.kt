/*
 * Turns deep links whose scheme equals the configured app scheme exactly and whose host contains
 * "ThirdPartyAuth" in any case into a login route. access_token is passed as the token and state
 * as the post-login redirect. A missing parameter is passed as null, and any exception yields no
 * match or a null route.
 */
package com.torlanix.module.login.router

import android.content.Context
import android.net.Uri
import com.torlanix.base.config.ConfigManager
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.route.login.AppRoutes

/**
 * Handles [app scheme]://ThirdPartyAuth?access_token=...&state=...
 */
object ThirdPartyAuthUrlDeterminer : UrlDeterminer() {

    override fun matches(target: String): Boolean {
        return try {
            val uri = Uri.parse(target)
            uri.scheme == ConfigManager.getScheme() &&
                uri.host?.contains("ThirdPartyAuth", true) == true
        } catch (e: Exception) {
            false
        }
    }

    override fun route(context: Context, target: String): RouteMeta? {
        return try {
            val uri = Uri.parse(target)
            val accessToken = uri.getQueryParameter("access_token")
            val state = uri.getQueryParameter("state")
            AppRoutes.loginMainRoute(token = accessToken, redirectOnLoginSuccesUrl = state)
        } catch (e: Exception) {
            null
        }
    }
}

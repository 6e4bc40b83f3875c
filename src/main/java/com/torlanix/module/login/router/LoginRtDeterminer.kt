/*
 * Turns login-index URLs that carry an rt parameter into a login route that opens rt after a
 * successful login. matches accepts "/V2/Login/Index" anywhere in the path, in any letter case,
 * but only when rt is present; any parsing exception counts as no match. When the URL's Action
 * value marks an employee referral code, route also queues a LoginStatusCheckInterceptor. That
 * interceptor opens rt through the registry's URL routing, or as a web page when nothing resolves.
 */
package com.torlanix.module.login.router

import android.content.Context
import android.net.Uri
import com.torlanix.base.router.LoginStatusCheckInterceptor
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import com.torlanix.utils.AppNavigator
import app.modules.ModuleHolder
import app.image.RefereeLinkHandler
import app.route.login.AppRoutes

/**
 * Handles login URLs (…/V2/Login/Index) that contain an `rt` (redirect-to) query parameter.
 */
object LoginRtDeterminer : UrlDeterminer() {

    private val LOGIN_INDEX_REGEX = Regex(".*(?i)/V2/Login/Index.*")

    override fun matches(target: String): Boolean {
        return try {
            val uri = Uri.parse(target)
            val path = uri.path ?: return false
            // An empty value such as "rt=" still matches, since getQueryParameter returns null
            // only when the parameter is absent.
            path.matches(LOGIN_INDEX_REGEX) && uri.getQueryParameter("rt") != null
        } catch (e: Exception) {
            false
        }
    }

    override fun route(context: Context, target: String): RouteMeta {
        val rt = Uri.parse(target).getQueryParameter("rt")
        val meta = AppRoutes.loginMainRoute(redirectOnLoginSuccesUrl = rt)
        meta.withInfo {
            // The lookbehind takes the word characters that follow "Action=", matched
            // case-insensitively, anywhere in the full URL.
            val linkType = with(RefereeLinkHandler) { target.findLinkType("(?<=(?i)Action=)(\\w+)") }
            if (linkType == RefereeLinkHandler.ReferralLinkType.EMPLOYEE_REFERRAL_CODE) {
                pendingRoutes.add(LoginStatusCheckInterceptor())
                addInterceptor(LoginStatusCheckInterceptor::class) {
                    config.enterAction = { routeMeta ->
                        val ctx = routeMeta.context
                        val url = rt
                        val action = ModuleHolder.registry?.resolveUrlRoute(url)
                        if (action != null) {
                            action.navigate(ctx)
                        } else {
                            AppNavigator.openWebUrl(ctx, url, false)
                        }
                    }
                }
            }
        }
        return meta
    }
}

/*
 * Opens InviteCodeFragment for trusted URLs whose path contains "/myaccount/invitingfriends" in
 * any letter case. Anything may follow that text, and the URL itself is not passed on.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.router.routes.ContentRedirectRoutes
import app.image.UrlMatchers

object InviteCodeUrlDeterminer : UrlDeterminer() {
    private val urlPattern = ".*/myaccount/invitingfriends(.*)".toRegex(RegexOption.IGNORE_CASE)

    override fun matches(target: String) =
        UrlMatchers.isTrustedUrl(target) && UrlDeterminers.matchesPath(target, urlPattern)

    override fun route(context: Context, target: String): RouteMeta? {
        return ContentRedirectRoutes.openFragment("com.torlanix.base.router.args.InviteCodeFragment")
    }
}

/*
 * Sends trusted URLs whose path has "/fsevent/" followed by a number and a slash to the
 * FeverSocial web fragment. The full URL is stored under "extraUrl" in the route's bundle.
 */
package com.torlanix.router

import android.content.Context
import android.os.Bundle
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.putArgIn
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.router.routes.WebRoutes
import app.image.UrlMatchers

object FeverSocialUrlDeterminer : UrlDeterminer() {
    /**
     * The pattern needs a slash after the number, and anything or nothing may follow it, so
     * "/fsevent/12/" fits.
     */
    private val urlPattern = ".*/fsevent/\\d+/(.*|)".toRegex(RegexOption.IGNORE_CASE)
    override fun matches(target: String) =
        UrlMatchers.isTrustedUrl(target) && UrlDeterminers.matchesPath(target, urlPattern)

    override fun route(context: Context, target: String): RouteMeta {
        FeverSocialWebFragmentArgs(target)
        val bundle = Bundle()
        putArgIn(String::class.java, bundle, target, "extraUrl")
        return WebRoutes.routeWithArgs(bundle, "com.torlanix.base.router.args.FeverSocialWebFragment")
    }
}

/*
 * Sends any trusted URL whose path contains "/v2/location/bindingfavoritelocation", in any letter
 * case, to the binding favorite location web fragment, with the full URL passed on unchanged.
 */
package com.torlanix.router

import android.content.Context
import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.putArgIn
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.router.routes.WebRoutes
import app.image.UrlMatchers

object BindingFavoriteLocationUrlDeterminer : UrlDeterminer() {
    private val urlPattern = ".*/v2/location/bindingfavoritelocation.*".toRegex(RegexOption.IGNORE_CASE)

    override fun route(context: Context, target: String): RouteMeta? {
        val bundle = Bundle()
        // The whole target is stored under "extraUrl", so the fragment receives the same address
        // that was matched.
        putArgIn(String::class.java, bundle, target, "extraUrl")
        return WebRoutes.routeWithArgs(bundle, "com.torlanix.base.router.args.BindingFavoriteLocationFragment")
    }

    override fun matches(target: String): Boolean =
        UrlMatchers.isTrustedUrl(target) && UrlDeterminers.matchesPath(target, urlPattern)
}

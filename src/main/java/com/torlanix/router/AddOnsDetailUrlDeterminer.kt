/*
 * Turns a trusted add-ons sale page URL into an in-app route. matches accepts the URL when its
 * path fits urlPattern, and route reads the sale code from that path. It then binds the code as
 * AddOnsDetailWebArgs onto the route found for the AddOnsDetailWeb path.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.AddOnsDetailWebArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import java.net.URL
import router2.getMatchedGroup
import app.routing.AddOnsDetailWebArgsBinder
import app.image.UrlMatchers

object AddOnsDetailUrlDeterminer : UrlDeterminer() {
    /**
     * The code group takes non-whitespace characters other than '/' and '?', so
     * "/AddOnsSalePage/Index/A12/x" yields "A12".
     */
    private val urlPattern = ".*/AddOnsSalePage/Index/(?<code>[\\d\\S&&[^/?]]+)(?:/.*|)".toRegex(RegexOption.IGNORE_CASE)
    override fun matches(target: String) =
        UrlMatchers.isTrustedUrl(target) && UrlDeterminers.matchesPath(target, urlPattern)

    override fun route(context: Context, target: String): RouteMeta? {
        val matcher = urlPattern.toPattern().matcher(URL(target).path)

        val code = matcher.getMatchedGroup("code") ?: return null
        val extras = AddOnsDetailWebArgs(code)
        val routeMeta = NyRouter.findRouteByPath("com.torlanix.base.router.args.AddOnsDetailWeb")
        routeMeta.applyExtras(AddOnsDetailWebArgsBinder(extras))
        return routeMeta
    }
}

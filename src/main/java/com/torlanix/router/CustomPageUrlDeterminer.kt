/*
 * Routes trusted custom page URLs whose path has a segment after "/page/". When ConfigManager
 * reports stamp points enabled and the URL carries a stampinfo query value, the route opens the
 * stamp point web page with that value. Otherwise the page hash is read from the path and handed
 * to CustomPageFragment through ContentFragmentHolderActivity.
 */
package com.torlanix.router

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.cms.CustomPageFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.routing.ContentRedirectActivityArgsBinder
import app.routing.RouteMetaFactory
import app.image.UrlMatchers
import app.image.toLowerCaseLocale

object CustomPageUrlDeterminer : UrlDeterminer() {

    override fun matches(target: String): Boolean =
        UrlMatchers.isTrustedUrl(target) && UrlDeterminers.matchesPath(target, ".*/page/([\\d\\S&&[^/]]+)(/.*|)".toRegex(RegexOption.IGNORE_CASE))

    override fun route(context: Context, target: String): RouteMeta? {
        // The target is lower-cased before parsing, so the key "stampinfo" matches whatever its
        // case in the URL. As a result the stamp value reaches the stamp page lower-cased.
        val uri = Uri.parse(target.toLowerCaseLocale())

        val stampInfo = uri.getQueryParameter("stampinfo")
        if (ConfigManager.isStampPointEnabled() && !stampInfo.isNullOrEmpty()) {
            val extra = Bundle().apply {
                putString("directToInfo", stampInfo)
            }
            return RouteMetaFactory.webViewContentActivityRoute(WebActivityArgs("com.torlanix.base.router.args.StampPointPageWebFragment", targetArguments = extra))
        } else {
            val extras = ContentRedirectActivityArgs(
                targetName = CustomPageFragment::class.java.name,
                targetArguments = Bundle().apply {
                    // The original target is parsed again so the hash keeps its case: the segment
                    // after "/page/", as in "/xx/page/ABC" yielding "ABC".
                    putString("CustomPageHashCode", Uri.parse(target).pathSegments.let { it[it.indexOfLast { s -> s.equals("page", true) } + 1] })
                }
            )
            val routeMeta = NyRouter.findRouteByPath("com.torlanix.ContentFragmentHolderActivity")
            routeMeta.applyExtras(ContentRedirectActivityArgsBinder(extras))
            // ContentRedirectInfoSetter is applied to the same RouteMeta after the custom page
            // arguments have been bound.
            routeMeta.applyExtras(ContentRedirectInfoSetter)
            return routeMeta
        }
    }
}

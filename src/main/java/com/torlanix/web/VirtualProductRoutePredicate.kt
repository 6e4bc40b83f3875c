/*
 * Decides whether a route passes the interceptor filter: only virtual product routes whose
 * targetPage is a RedirectTarget other than EVoucherList or NFTList are rejected.
 */
package com.torlanix.web

import com.torlanix.nineyirouter.RouteMeta
import app.redirect.RedirectTarget

internal object VirtualProductRoutePredicate : (RouteMeta) -> Boolean {
    override fun invoke(route: RouteMeta): Boolean = when (route.key) {
        "com.torlanix.base.router.args.virtualproduct.VirtualProduct" -> (route.args["targetPage"] as? RedirectTarget)?.let {
            when (it) {
                RedirectTarget.EVoucherList, RedirectTarget.NFTList -> true
                else -> false
            }
        } ?: true

        else -> true
    }
}

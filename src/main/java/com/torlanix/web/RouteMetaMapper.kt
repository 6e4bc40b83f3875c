/*
 * Rebuilds a route as a web route, keeping its original arguments and key.
 */
package com.torlanix.web

import app.router.routes.webRoute
import com.torlanix.nineyirouter.RouteMeta

internal object RouteMetaMapper : (RouteMeta) -> RouteMeta {
    override fun invoke(entry: RouteMeta): RouteMeta = webRoute(
        entry.args,
        entry.key
    )
}

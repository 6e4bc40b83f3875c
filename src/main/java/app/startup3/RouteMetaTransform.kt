/*
 * Rewrites a route into a content-redirect route with the same key and args and the value 4.
 */
package app.startup3

import app.router.routes.ContentRedirectRoutes
import com.torlanix.nineyirouter.RouteMeta

object RouteMetaTransform : (RouteMeta) -> RouteMeta {
    override fun invoke(meta: RouteMeta): RouteMeta =
        ContentRedirectRoutes.openContentRedirect(meta.key, meta.args, 4)
}

package routes

import android.os.Bundle
import app.route.login.AppRoutes
import app.router.routes.openContentRedirect
import com.torlanix.nineyirouter.RouteMeta

/**
 * Route that opens [fragmentClassName] (a route key) in the content holder activity with the
 * given [arguments].
 */
fun openContentRedirect(fragmentClassName: String, arguments: Bundle = Bundle()): RouteMeta =
    AppRoutes.openContentRedirect(fragmentClassName, arguments)

/*
 * Looks up this string as a router path and returns null for an unknown-type route instead of an
 * action.
 */
package router

import com.torlanix.nineyirouter.NyRouter

fun String.findRoute(): RouteNavigationAction? {
    val route = NyRouter.findRouteByPath(this)

    return if (route.isUnknownType()) {
        null
    } else {
        RouteNavigationAction(route)
    }
}

/*
 * Supplies the login routing XML and the middlewares: URL determiners first, then notification
 * ones. The getter builds a fresh list on every access.
 */
package com.torlanix.module.login.router

import determiner.RouteDeterminer
import app.login.LoginRoutingIds
import app.router3.RouteProvider

class LoginRouteModule : RouteProvider() {

    override val xmlResId: Int
        get() = LoginRoutingIds.routing_login

    override val middlewares: List<RouteDeterminer<*>>
        get() = ArrayList<RouteDeterminer<*>>().apply {
            addAll(LoginUrlDeterminers.urlDeterminers)
            addAll(LoginDeterminerRegistry.determiners)
        }
}

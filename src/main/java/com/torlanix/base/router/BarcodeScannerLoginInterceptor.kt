/*
 * Sends users to login before a route when no session exists and the store variant is Poya; in
 * every other case the route is left alone.
 */
package com.torlanix.base.router

import app.location.AccountGate
import app.route.login.AppRoutes
import app.router.InterceptorPredicate
import app.router.interceptor.InterceptorChain.RouteCallback
import app.config2.StoreVariant
import com.torlanix.base.config.ConfigManager
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor

class BarcodeScannerLoginInterceptor : RouteInterceptor() {
    override fun shouldApply(route: RouteMeta, beforeStart: InterceptorPredicate): Boolean {
        if (AccountGate.hasLoginSession()) return false
        // The variant is read from ConfigManager through its lazy accessor.
        return ConfigManager.getStoreVariantLazy().value == StoreVariant.Poya
    }

    override fun enterAction(route: RouteMeta, callback: RouteCallback) {
        // The interceptor's enterRoute is preferred as the route carried into login, falling back
        // to the requested route. The callback is not proceeded here.
        val loginRoute = enterRoute ?: route
        val request = AppRoutes.loginMainRoute(routeMeta = loginRoute)
        request.navigate(route.context)
    }
}

/*
 * Replaces a route with the main activity route, carrying the requested route as its instant
 * destination.
 */
package com.torlanix.base.router

import app.router.interceptor.InterceptorChain.RouteCallback
import app.routing.RouteMetaFactory
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor
import router.SingleTopRouteInfo

class StartWithMainInterceptor : RouteInterceptor() {

    override fun enterAction(route: RouteMeta, callback: RouteCallback) {
        // The original route travels inside MainActivityArgs, and the main route with single-top
        // extras is what continues down the chain.
        val target = RouteMetaFactory.mainActivityRoute(MainActivityArgs(instantDestination = route))
        target.applyExtras(SingleTopRouteInfo)
        callback.proceed(target)
    }
}

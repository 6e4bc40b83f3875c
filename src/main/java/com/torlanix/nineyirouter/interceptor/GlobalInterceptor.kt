package com.torlanix.nineyirouter.interceptor

import app.router.interceptor.InterceptorChain.RouteCallback
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor

/**
 * An interceptor registered once at router init (RouteRegistry.init) that runs after the
 * route's own interceptors on every navigation. Routes to the main activity skip it, so a global
 * interceptor that redirects to the main screen cannot loop.
 */
abstract class GlobalInterceptor : RouteInterceptor() {
    /** Route keys of the main activity, which this interceptor lets through untouched. */
    abstract fun getMainActivityPath(): List<String>

    abstract fun applyGlobalInterceptor(route: RouteMeta, callback: RouteCallback)

    final override fun enterAction(route: RouteMeta, callback: RouteCallback) {
        if (route.key in getMainActivityPath()) {
            callback.proceed(route)
        } else {
            applyGlobalInterceptor(route, callback)
        }
    }
}

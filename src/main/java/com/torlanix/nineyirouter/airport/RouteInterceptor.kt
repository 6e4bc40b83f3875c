package com.torlanix.nineyirouter.airport

import app.route.RouteInterceptorConfig
import app.router.InterceptorPredicate
import app.router3.RouteLauncher
import app.router.interceptor.InterceptorChain.RouteCallback
import com.torlanix.nineyirouter.RouteMeta

/**
 * One step of the routing interceptor chain. app.router.interceptor.InterceptorChain sets [config]
 * (the per-route RouteInterceptorConfig, or null), asks [shouldApply], stores the config's
 * transform result in [transformed], and then runs [enterAction]; an interceptor continues the
 * chain by calling RouteCallback.proceed, or stops it by not calling it.
 */
abstract class RouteInterceptor {
    /** Per-route config of this interceptor, set by the chain before each use. */
    var config: RouteInterceptorConfig? = null

    /** The route produced by the config's transform for the current route, or null. */
    var transformed: RouteMeta? = null

    /** Route to go to once the interceptor's own flow (e.g. login) is done; null means the intercepted one. */
    val enterRoute: RouteMeta?
        get() = transformed

    /** The config whose enterAction is told when the interceptor hands the route back to its caller. */
    val loginCheckListener: RouteInterceptorConfig?
        get() = config

    /**
     * Whether this interceptor runs for [route]. By default it applies unless the route's config
     * predicate says otherwise.
     */
    open fun shouldApply(route: RouteMeta, beforeStart: InterceptorPredicate): Boolean =
        beforeStart(route)

    abstract fun enterAction(route: RouteMeta, callback: RouteCallback)

    /** Runs [enterAction] with a callback that resumes the chain through [launcher]. */
    fun intercept(route: RouteMeta, launcher: RouteLauncher) {
        enterAction(route, object : RouteCallback {
            override fun proceed(route: RouteMeta) {
                launcher.launch(route)
            }
        })
    }
}

/*
 * Launcher handed to the interceptor chain. launch checks required arguments, builds a handler for
 * the route's target type through NyRouterEngine.createNavigator, and navigates with the caller's
 * callback wrapped in RouteInterceptorCaller. onError reports the constructor's route as lost and
 * logs the exception message.
 */
package com.torlanix.nineyirouter

import android.content.Context
import app.router.RouteTargetType
import app.router3.RouteCallback
import app.router3.RouteInterceptorCaller
import app.router3.RouteLauncher
import router2.RouterListener

/**
 * Router Callback implementation
 */

class NavigationCallback(
    private val context: Context,
    private val engine: NyRouterEngine,
    private val route: RouteMeta,
    private val callback: RouteCallback?
) : RouteLauncher {

    /**
     * Any non-optional argument whose value reads back as null throws before navigation starts.
     * Other target types, or a null handler, launch nothing and notify no callback.
     */
    override fun launch(route: RouteMeta) {
        for (requiredArg in route.argsRequired) {
            if (!requiredArg.optional && route.args.get(requiredArg.name) == null) {
                throw IllegalArgumentException("${requiredArg.name} is required")
            }
        }
        when (route.type) {
            RouteTargetType.ACTIVITY,
            RouteTargetType.FRAGMENT,
            RouteTargetType.DESTINATION -> {
                val navigator = NyRouterEngine.createNavigator(route)
                navigator?.let {
                    val routeCallback = RouteInterceptorCaller(
                        callback
                    )
                    it.navigate(
                        route = route,
                        context = context,
                        callback = routeCallback
                    )
                }
            }
            else -> Unit
        }
    }

    /**
     * Uses the route given at construction, not the one passed to launch.
     */
    fun onError(exception: Exception) {
        callback?.onRouteLost(route)
        RouterListener.RouterListenerDefaults.startRouter(
            NyRouterEngine.logger,
            "Navigation failed, termination by interceptor : ${exception.message}"
        )
    }
}

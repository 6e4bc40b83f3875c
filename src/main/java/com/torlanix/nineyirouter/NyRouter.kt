/*
 * Static lookups that turn a string resource, a path or an arbitrary object into a RouteMeta, plus
 * a builder that collects RouteStored entries from a DestinationGroup block. Each lookup calls
 * getInstance on both this class and NyRouterEngine, so both initialized flags must be true or
 * InitException is thrown. They also read NyRouterEngine.context and routerService. Resource and
 * path misses return the instance's defaultRoute, while object lookups return null.
 */
package com.torlanix.nineyirouter

import android.os.Bundle
import androidx.annotation.StringRes
import app.router.RouteRegistry
import app.router.RouteTargetType
import app.router3.RouteStored
import app.routing.builder.DestinationGroup
import com.torlanix.nineyirouter.exception.InitException
import determiner.RouteDeterminer

class NyRouter {

    /**
     * Placeholder of type UNKNOWN built from empty strings, zero, an empty Bundle and empty lists,
     * returned on misses so those lookups never yield null.
     */
    val defaultRoute =
        RouteMeta(
            "",
            RouteTargetType.UNKNOWN,
            "",
            0,
            Bundle(),
            emptyList(),
            emptyList(),
            null
        )

    companion object {

        @Volatile
        var initialized = false

        @Volatile
        private var instance: NyRouter? = null

        // Resolves the resource with NyRouterEngine.context and looks the text up in
        // RouteRegistry. A null context, a null string or an unregistered key all give
        // defaultRoute.
        @JvmStatic
        fun findRouteByResId(@StringRes resId: Int): RouteMeta {
            val router = getInstance()

            NyRouterEngine.getInstance()
            val value = NyRouterEngine.context?.getString(resId)
            val context = NyRouterEngine.context

            val routeMeta =
                if (context != null && value != null) {
                    RouteRegistry.getRouteMeta(value)
                } else {
                    null
                }

            return routeMeta ?: router.defaultRoute
        }

        @JvmStatic
        fun findRouteByPath(path: String): RouteMeta {
            return findRoute(getInstance(), path)
        }

        // Runs the block on a fresh DestinationGroup for packageName and returns what it
        // collected, without needing initialization.
        fun buildRouteGroup(
            packageName: String,
            createAction: DestinationGroup.() -> Unit
        ): List<RouteStored> {
            val group = DestinationGroup(packageName)
            group.createAction()
            return group.destinations
        }

        // Every call takes the class lock, so the instance is created once even with concurrent
        // callers.
        @JvmStatic
        fun getInstance(): NyRouter {
            if (!initialized) {
                throw InitException("NyRouter::Init::Invoke init(context) first!")
            }

            synchronized(NyRouter::class.java) {
                if (instance == null) {
                    instance = NyRouter()
                }
                return instance as NyRouter
            }
        }

        // An empty path throws HandlerException from findRouteMeta before any determiner runs. For
        // determiners [A: no match, B: route r1, C: route r2] the result is r1.
        private fun findRoute(router: NyRouter, path: String): RouteMeta {
            NyRouterEngine.getInstance()

            // Look up a registered route key first
            val routeMeta: RouteMeta? = NyRouterEngine.findRouteMeta(path)
            if (routeMeta != null) {
                return routeMeta
            }

            // Otherwise ask the determiners, falling back to the default route
            NyRouterEngine.getInstance()
            val determinerService = NyRouterEngine.routerService.determinerService
            // Throws IllegalArgumentException when the engine context is unset. Only a registry
            // miss reaches this point.
            val context = requireNotNull(
                NyRouterEngine.context
            )
            // The map runs matches on every determiner before picking, so each one is queried
            // even after an earlier match.
            return determinerService.determiners
                .map { determiner ->
                    if (!determiner.matches(path)) {
                        return@map null
                    }
                    determiner.route(context, path)
                }
                .firstOrNull { it != null }
                ?: router.defaultRoute
        }

        // Only type determiners whose targetClass equals the exact runtime class of param are
        // tried, so a subclass instance skips a determiner registered for its parent. Because the
        // type argument is erased, filterIsInstance keeps every RouteDeterminer. A null param
        // filters everything out and returns null, as does a case where no determiner routes.
        @JvmStatic
        fun <T : Any> findRouteFor(param: T?): RouteMeta? {
            getInstance()
            NyRouterEngine.getInstance()

            val determinerService = NyRouterEngine.routerService.determinerService
            val context = requireNotNull(
                NyRouterEngine.context
            )

            return determinerService.typeDeterminers
                .filterIsInstance<RouteDeterminer<Any>>()
                .filter {
                    if (param == null) {
                        return@filter false
                    }
                    it.targetClass() == param::class
                }
                .map { determiner ->
                    if (!determiner.matches(param!!)) {
                        return@map null
                    }
                    determiner.route(context, param!!)
                }
                .firstOrNull { it != null }
        }
    }
}

/*
 * Process-wide routing core. Its companion keeps the fallback context, the lateinit routerService,
 * the logger and the initialized flag, resolves keys in RouteRegistry and builds a handler per
 * target type. An instance sorts determiners into routerService and drives navigation: it checks
 * the route, navigates the parent first for fragments lacking a container id, orders the
 * interceptors, then launches through NavigationCallback or hands the chain to the interceptor
 * service.
 */
package com.torlanix.nineyirouter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.route2.ActivityRouteHandler
import app.route2.FragmentRouteHandler
import app.route2.RouteHandler
import app.router.RouteRegistry
import app.router.RouteTargetType
import app.router.interceptor.InterceptorChain
import app.router3.RouteCallback
import app.router3.RouteDestinationLauncher
import app.router3.RouteInfoBundleLambda
import app.router3.RouterService
import com.torlanix.nineyirouter.exception.HandlerException
import com.torlanix.nineyirouter.exception.InitException
import com.torlanix.nineyirouter.service.UrlDeterminer
import determiner.RouteDeterminer
import router2.NoOpRouterListener
import router2.RouterListener

class NyRouterEngine {

    companion object {

        @Volatile
        var initialized = false
        /**
         * Fallback used when navigate gets a null context, and the context NyRouter lookups use.
         * Unlike initialized, it is not volatile.
         */
        var context: Context? = null
        /**
         * Reading this before assignment throws UninitializedPropertyAccessException.
         */
        lateinit var routerService: RouterService
        @JvmField
        var logger: RouterListener = NoOpRouterListener()

        @Volatile
        private var instance: NyRouterEngine? = null

        /**
         * An empty path throws HandlerException with code 0. Otherwise the registry's answer,
         * possibly null, is returned.
         */
        internal fun findRouteMeta(path: String): RouteMeta? {
            return if (TextUtils.isEmpty(path)) {
                throw HandlerException("Parameter is invalid!", 0)
            } else {
                RouteRegistry.getRouteMeta(path)
            }
        }

        /**
         * ACTIVITY applies each routeActions entry to a new ActivityRouteHandler, and FRAGMENT
         * applies each resultActions entry to a new FragmentRouteHandler, in list order, so an
         * action such as ContentIdAction can set containerId. DESTINATION gets a bare
         * RouteDestinationLauncher and other types get null.
         */
        internal fun createNavigator(routeMeta: RouteMeta): RouteHandler? {
            try {
                val routeTargetType = routeMeta.type
                val extras = routeMeta.extrasBuilder

                when (routeTargetType) {
                    RouteTargetType.ACTIVITY -> {
                        return ActivityRouteHandler()
                            .apply {
                                for (
                                implementation in
                                extras.routeActions
                                ) {
                                    implementation(this)
                                }
                            }
                    }

                    RouteTargetType.FRAGMENT -> {
                        return FragmentRouteHandler()
                            .apply {
                                for (
                                implementation in
                                extras.resultActions
                                ) {
                                    implementation(this)
                                }
                            }
                    }

                    RouteTargetType.DESTINATION -> {
                        return RouteDestinationLauncher()
                    }

                    else ->
                        return null
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                return null
            }
        }

        fun getInstance(): NyRouterEngine {
            if (!initialized) {
                throw InitException("NyRouterCore::Init::Invoke init(context) first!")
            }

            synchronized(NyRouterEngine::class.java) {
                if (instance == null) {
                    instance = NyRouterEngine()
                }
                return instance as NyRouterEngine
            }
        }
    }

    /**
     * Registers a provider's determiners: URL determiners answer paths, the others their own
     * target types (see NyRouter.findRouteByPath and findRouteFor).
     */
    fun addRouteDeterminers(determiners: List<RouteDeterminer<*>>) {
        val service = routerService.determinerService
        determiners.forEach {
            if (it is UrlDeterminer) {
                service.determiners.add(it)
            } else {
                service.typeDeterminers.add(it)
            }
        }
    }

    fun navigate(
        context: Context?,
        route: RouteMeta,
        callback: RouteCallback?
    ) {
        // An explicit context wins. When both it and the stored one are null, requireNotNull
        // throws IllegalArgumentException.
        val mContext = context ?: requireNotNull(NyRouterEngine.context)
        route.context = mContext

        // Unknown routes end here with onRouteInterrupted and never reach onRouteFound or
        // interceptors.
        if (route.isUnknownType()) {
            callback?.onRouteInterrupted(route)
            return
        }

        callback?.onRouteFound(route)

        // This handler is only inspected for its container id. NavigationCallback.launch builds
        // its own, so the actions run again there.
        val navigator = createNavigator(route)

        // A fragment with no container id must be shown through a parent route. The checks below
        // throw outside the try block, so their errors reach the caller rather than onError.
        if (navigator is FragmentRouteHandler &&
            navigator.containerId == 0
        ) {
            val parentTransInfo = route.parentTransInfo
            val hasParent = parentTransInfo != null
            val className = route.name

            if (!hasParent) {
                throw IllegalArgumentException(
                    "$className fragment navigation should have parent or content id"
                )
            }

            // Uses the context argument rather than mContext, so a null argument fails here even
            // when the stored context is set. The route also may not name the activity's own
            // class.
            val activity = context as? Activity
            if (activity == null || (hasParent && className == activity::class.java.name)) {
                throw IllegalArgumentException(
                    "$className parent activity should have content id in"
                )
            }

            val routeType = route.type
            if (routeType != RouteTargetType.FRAGMENT || parentTransInfo == null) {
                throw IllegalArgumentException(
                    "route type needs to be fragment and parent should not be null\n" +
                        "$className route type = $routeType, parent info = $parentTransInfo"
                )
            }

            getInstance()
            val parentTransKey = parentTransInfo.key
            val parentMeta = findRouteMeta(parentTransKey)
                ?: throw IllegalArgumentException(
                    "Parent key $parentTransKey not found for $className"
                )
            val parentBundle = RouteInfoBundleLambda(route)
            parentMeta.applyExtras(parentBundle)
            // The child, wrapped in RouteInfoBundleLambda, was applied to the parent's extras, and
            // the parent is navigated recursively with the same callback. Execution then
            // continues, so the child still runs its own interceptor chain and launch afterwards.
            navigate(context, parentMeta, callback)
        }
        val routeCallback = NavigationCallback(
            mContext,
            this,
            route,
            callback
        )
        val interceptorService = routerService.interceptorService
        val interceptorNames = interceptorService.interceptors
        val globalInterceptors = interceptorNames.map(InterceptorChain::loadInterceptor)
        val chain = route.extrasBuilder.routeInterceptors
        // Destination interceptors come first, then the route's own chain, then the global ones:
        // destInterceptors [D], chain [C] and global [G] give [D, C, G].
        val interceptors = route.destInterceptors.map(InterceptorChain::loadInterceptor) +
            (chain + globalInterceptors)
        // The plus calls built a new list, so clearing leaves interceptors intact. A later
        // navigate of the same RouteMeta no longer sees those per-route interceptors.
        chain.clear()

        try {
            // With no interceptors the route launches directly. Otherwise the service starts at
            // index 0 with the NavigationCallback as launcher.
            if (interceptors.isEmpty()) {
                routeCallback.launch(route)
            } else {
                interceptorService.proceed(
                    0,
                    route,
                    interceptors,
                    routeCallback
                )
            }
        } catch (ex: Exception) {
            // Exceptions thrown while launching or starting the chain, including launch's
            // missing-argument error, become onRouteLost plus a log entry.
            routeCallback.onError(ex)
        }
    }
}

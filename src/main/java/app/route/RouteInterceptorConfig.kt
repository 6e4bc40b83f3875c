package app.route

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor
import kotlin.reflect.KClass

/**
 * Config holder for the route interceptor identified by [key].
 *
 * Provides three optional hooks:
 * 1) [predicate] tests a RouteMeta
 * 2) [transform] converts RouteMeta to another RouteMeta
 * 3) [enterAction] runs side effects for a RouteMeta
 */
class RouteInterceptorConfig(
    val key: KClass<out RouteInterceptor>
) {
    /**
     * Each hook is nullable and starts unset, so any caller must treat null as "not configured"
     * and skip that step.
     */
    var enterAction: ((RouteMeta) -> Unit)? = null
    var transform: ((RouteMeta) -> RouteMeta)? = null
    var predicate: ((RouteMeta) -> Boolean)? = null
}

/*
 * Tests the stored meta, not the argument, with the interceptor's configured predicate. A missing
 * config or predicate yields true.
 */
package app.router

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor

class InterceptorPredicate(
    val interceptor: RouteInterceptor,
    val meta: RouteMeta
) : (RouteMeta) -> Boolean {
    override fun invoke(routeMeta: RouteMeta): Boolean {
        return interceptor.config?.predicate?.invoke(meta) ?: true
    }
}

/*
 * Pairs an interceptor class key with a new config created for the same key.
 */
package app.route

import com.torlanix.nineyirouter.airport.RouteInterceptor
import kotlin.reflect.KClass

class RouteInterceptorEntry(val key: KClass<out RouteInterceptor>) {
    val config = RouteInterceptorConfig(key)
}

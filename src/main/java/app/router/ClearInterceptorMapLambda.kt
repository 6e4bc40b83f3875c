/*
 * Passes RouteRegistry's routeMap, not interceptorMap, to the given consumer.
 */
package app.router

object ClearInterceptorMapLambda : (RouteMapConsumer) -> Unit {
    override fun invoke(consumer: RouteMapConsumer) {
        consumer.accept(RouteRegistry.routeMap)
    }
}

/*
 * Passes the shared RouteRegistry.routeMap to the given consumer's accept.
 */
package app.router

object ClearRouteMapLambda : (RouteMapConsumer) -> Unit {
    override fun invoke(consumer: RouteMapConsumer) {
        consumer.accept(RouteRegistry.routeMap)
    }
}

/*
 * Copies the container id fixed at construction onto each FragmentRouteHandler it is applied to.
 */
package app.routing

import app.route2.FragmentRouteHandler

class FragmentIdBinder(
    private val containerId: Int
) : Function1<FragmentRouteHandler, Unit> {
    override fun invoke(handler: FragmentRouteHandler) {
        handler.containerId = containerId
    }
}

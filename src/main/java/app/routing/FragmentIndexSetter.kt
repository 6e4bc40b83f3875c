/*
 * When invoked, writes the constructor's index into the handler's containerId, replacing any
 * earlier value.
 */
package app.routing

import app.route2.FragmentRouteHandler

class FragmentIndexSetter(private val index: Int) : Function1<FragmentRouteHandler, Unit> {
    override fun invoke(handler: FragmentRouteHandler) {
        handler.containerId = index
    }
}

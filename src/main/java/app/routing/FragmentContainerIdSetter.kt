/*
 * Route handler option that sets the fragment container id to the given value.
 */
package app.routing

import app.route2.FragmentRouteHandler

class FragmentContainerIdSetter(val value: Int) : (FragmentRouteHandler) -> Unit {
    override fun invoke(fragmentRouteHandler: FragmentRouteHandler) {
        fragmentRouteHandler.containerId = value
    }
}

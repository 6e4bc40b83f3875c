/*
 * Function object that writes the constructor's fragmentKind value into a handler's containerId.
 */
package app.routing

import app.route2.FragmentRouteHandler

class FragmentKindSetter(private val fragmentKind: Int) : (FragmentRouteHandler) -> Unit {

    override fun invoke(target: FragmentRouteHandler) {
        target.containerId = this.fragmentKind
    }
}

/*
 * Function object that copies its fragmentType value into a FragmentRouteHandler's containerId
 * field.
 */
package app.routing

import app.route2.FragmentRouteHandler

class FragmentTypeSetter(private val fragmentType: Int) : (FragmentRouteHandler) -> Unit {

    override fun invoke(target: FragmentRouteHandler) {
        target.containerId = this.fragmentType
    }
}

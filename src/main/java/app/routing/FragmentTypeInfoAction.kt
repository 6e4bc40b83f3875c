/*
 * Attaches a FragmentTypeSetter carrying the same value to a RouteInfo's result actions.
 */
package app.routing

import app.router3.RouteInfo

class FragmentTypeInfoAction(private val fragmentType: Int) : (RouteInfo) -> Unit {

    override fun invoke(target: RouteInfo) {
        target.addResultAction(FragmentTypeSetter(this.fragmentType))
    }
}

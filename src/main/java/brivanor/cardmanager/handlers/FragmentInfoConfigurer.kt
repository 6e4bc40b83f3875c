/*
 * Registers MemberBindCardFragmentConfigurer as a result action on whatever RouteInfo it is
 * applied to.
 */
package brivanor.cardmanager.handlers

import app.router3.RouteInfo

object FragmentInfoConfigurer : (RouteInfo) -> Unit {

    operator override fun invoke(_this: RouteInfo) {
        _this.addResultAction(MemberBindCardFragmentConfigurer)
    }
}

/*
 * Configures a fragment route handler to add the fragment to a back stack named
 * "MemberBindCardFragment" in AddStack mode.
 */
package brivanor.cardmanager.handlers

import app.route2.FragmentRouteHandler

object MemberBindCardFragmentConfigurer : (FragmentRouteHandler) -> Unit {

    override operator fun invoke(_this: FragmentRouteHandler) {
        _this.backStackName = "MemberBindCardFragment"
        _this.backStackMode = FragmentRouteHandler.BackStackMode.AddStack
    }
}

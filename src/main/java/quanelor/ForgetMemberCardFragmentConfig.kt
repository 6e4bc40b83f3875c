/*
 * Route setup that adds the destination to the back stack named ForgetMemberCardFragment. One
 * shared instance is created on first use.
 */
package quanelor

import app.route2.FragmentRouteHandler

class ForgetMemberCardFragmentConfig: (FragmentRouteHandler) -> Unit {
    override fun invoke(handler: FragmentRouteHandler) {
        handler.backStackName = "ForgetMemberCardFragment"
        handler.backStackMode = FragmentRouteHandler.BackStackMode.AddStack
    }

    companion object {
        val instance by lazy { ForgetMemberCardFragmentConfig() }
    }
}

/*
 * Route setup that adds the destination to the back stack named VerifyCodeFragment. One shared
 * instance is created on first use.
 */
package quanelor

import app.route2.FragmentRouteHandler

class VerifyCodeFragmentConfig: (FragmentRouteHandler) -> Unit {
    override fun invoke(handler: FragmentRouteHandler) {
        handler.backStackName = "VerifyCodeFragment"
        handler.backStackMode = FragmentRouteHandler.BackStackMode.AddStack
    }

    companion object {
        val instance by lazy { VerifyCodeFragmentConfig() }
    }
}

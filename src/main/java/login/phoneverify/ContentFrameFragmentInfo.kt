/*
 * Configures a fragment route handler to show its fragment in the content_frame container with
 * bottom enter and pop-exit animations, adding the transaction to the back stack.
 */
package login.phoneverify

import app.resource.ids.AnimRes
import app.route2.FragmentRouteHandler
import app.wallet.ui.IdResources

object ContentFrameFragmentInfo : ((FragmentRouteHandler) -> Unit) {
    override fun invoke(handler: FragmentRouteHandler) {
        handler.containerId = IdResources.content_frame
        handler.enterAnim = AnimRes.enter_bottom
        handler.exitAnim = AnimRes.none_anim
        handler.popEnterAnim = 0
        handler.popExitAnim = AnimRes.leave_bottom
        handler.backStackMode = FragmentRouteHandler.BackStackMode.AddStack
    }
}

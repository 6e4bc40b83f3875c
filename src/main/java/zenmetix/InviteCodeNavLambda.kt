/*
 * Navigates to the invite code content redirect route, using the helper's context rather than the
 * context passed to invoke.
 */
package zenmetix

import android.content.Context
import app.router.routes.ContentRedirectRoutes

class InviteCodeNavLambda(private val args: BrivaNorHelper) : (Context) -> Unit {
    override fun invoke(context: Context) {
        ContentRedirectRoutes.openContentRedirect("com.torlanix.base.router.args.InviteCodeFragment")
            .navigate(args.context, null)
    }
}

/*
 * Opens the point swap relay web route with an empty argument bundle. It navigates from
 * host.context and ignores the context that is passed in.
 */
package zenmetix

import android.content.Context
import android.os.Bundle
import app.router.routes.WebRoutes

internal class PointSwapRouteAction(
    private val host: BrivaNorHelper,
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        WebRoutes.webRoute(Bundle(), "com.torlanix.base.router.args.PointSwapRelayWebView").navigate(host.context, null)
    }
}

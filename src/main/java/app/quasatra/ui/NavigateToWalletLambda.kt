/*
 * Navigates to the navigation page activity route with applyRouteFlags applied as extras, passing
 * no callback.
 */
package app.quasatra.ui

import android.content.Context
import app.routing.RouteMetaFactory

class NavigateToWalletLambda(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        RouteMetaFactory.navigationPageActivityRoute()
            .applyExtras(applyRouteFlags)
            .navigateWithCallback(context, null)
    }
}

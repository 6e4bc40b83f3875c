/*
 * Wraps a RouteMeta as an ActivityAction that never requires login and navigates with no callback.
 */
package router

import android.content.Context
import app.navigation.ActivityAction
import com.torlanix.nineyirouter.RouteMeta

class RouteNavigationAction(val route: RouteMeta) : ActivityAction {
    override fun isLoginRequired(): Boolean =
        false

    override fun navigate(context: Context) {
        route.navigateWithCallback(context, null)
    }
}

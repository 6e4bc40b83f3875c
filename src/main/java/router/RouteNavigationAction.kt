package router

import android.content.Context
import app.action.ActivityAction
import com.torlanix.nineyirouter.RouteMeta

class RouteNavigationAction(val route: RouteMeta) : ActivityAction {
    /**
     * Always false, so this action is never held back by the limited-state check.
     */
    override val isCheckLimitedState: Boolean
        get() = false

    override fun navigate(context: Context) {
        route.navigateWithCallback(context, null)
    }
}

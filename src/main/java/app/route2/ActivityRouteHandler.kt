/*
 * Starts the Activity class named by a route. It builds the Intent from the route's arguments plus
 * optional flags, action and request code, then applies transition animations and passes the route
 * to the callback. Values set on the handler take precedence over the route's own values where
 * both exist.
 */
package app.route2

import router2.RouterListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.torlanix.nineyirouter.NyRouterEngine
import com.torlanix.nineyirouter.RouteMeta
import app.router3.RouteInterceptorCaller

class ActivityRouteHandler : RouteHandler {
    var enterAnim = -1
    var exitAnim = -1

    private var flags: Int? = null
    fun setFlags(flags: Int) {
        this.flags = flags
    }

    var action: String? = null
    var requestCode: Int? = null
    override fun navigate(
        route: RouteMeta,
        context: Context,
        callback: RouteInterceptorCaller
    ) {
        val handlerClass = Class.forName(route.name)
        val target = Intent(context, handlerClass)
        val extras = route.args

        target.putExtras(extras)
        // add activity flag for next activity
        if (flags != null) {
            // Handler flags win; otherwise the route's requestCode is used as the flag set.
            target.flags = flags!!
        } else if (route.requestCode != null) {
            target.flags = route.requestCode!!
        }
        val callByActivity = context is Activity
        // add new task flag for activity start from router context
        if (!callByActivity) {
            // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // set target activity action
        action?.run {
            target.action = this
        }

        // A negative request code means a plain start. For example, a null handler code with a
        // route code of -1 goes to startActivity, while 0 or above asks for a result.
        val realRequestCode = requestCode ?: route.extrasBuilder.requestCode
        if (realRequestCode >= 0) {
            if (callByActivity) {
                ActivityCompat.startActivityForResult(
                    (context as Activity),
                    target,
                    realRequestCode,
                    extras
                )
            } else {
                // a result can only be delivered to an activity, so nothing is started here
                val logger = NyRouterEngine.logger
                RouterListener.RouterListenerDefaults.startRouter(logger, "NyRouter")
            }
        } else {
            ContextCompat.startActivity(context, target, extras)
        }

        // use the current route cursor and mark as animation if absent
        if (enterAnim == -1) {
            enterAnim = route.cursor
        }
        if (exitAnim == -1) {
            exitAnim = route.mark
        }

        if (-1 != enterAnim && -1 != exitAnim && callByActivity) {
            (context as Activity).overridePendingTransition(enterAnim, exitAnim)
        }
        callback(route)
    }
}

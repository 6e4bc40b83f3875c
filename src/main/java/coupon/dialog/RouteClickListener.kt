/*
 * A dialog button click navigates to the stored route using the context. The SelectFirstTabAction
 * is wrapped in a RouteCallback, so it receives the route when onRouteArrived is called.
 */
package coupon.dialog

import android.content.Context
import android.content.DialogInterface
import com.torlanix.nineyirouter.RouteMeta
import coupon.main.SelectFirstTabAction

//region Click Listeners
class RouteClickListener(
    val route: RouteMeta,
    val context: Context,
    val callback: SelectFirstTabAction,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        route.navigateWithCallback(context, RouteCallback(callback))
    }
}

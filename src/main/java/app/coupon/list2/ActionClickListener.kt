package app.coupon.list2

import android.content.DialogInterface
import android.content.Intent
import app.debugmenu.SwitchDebugHolder
import app.route.login.AppRoutes
import app.routing.RouteMetaFactory
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.module.coupon.ui.list.CouponListView
import androidx.fragment.app.Fragment

/**
 * Confirm action of several dialogs; kind selects what target is: 0 a CouponListView (the login
 * prompt before claiming a coupon: opens login), 1 a pay-ready Fragment (back to home from the
 * pay finish page), any other value a SwitchDebugHolder (turns the debug switch off). A mismatched
 * target throws on the cast.
 */
class ActionClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val couponListView = target as CouponListView
                AppRoutes.loginRoute().navigate(couponListView.context)
            }
            1 -> {
                val fragment = target as Fragment
                // A detached fragment has no context, so the click does nothing then.
                val context = fragment.context ?: return
                // CLEAR_TOP closes the pay screens above the main activity.
                RouteMetaFactory.mainActivityRoute(
                    MainActivityArgs(null),
                ).applyExtras {
                    addRouteAction { setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
                }.navigate(context)
            }
            else -> {
                val holder = target as SwitchDebugHolder
                // Acts as if the debug switch was turned off.
                holder.switchDebugItem.execute.invoke(false)
            }
        }
    }
}

/*
 * Shows a login prompt titled with the category's message; its only button hands the route to
 * RouteClickListener along with a fallback that selects the first tab.
 */
package coupon.main

import android.app.AlertDialog
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.nineyirouter.RouteMeta
import coupon2.CouponCategory
import coupon.dialog.RouteClickListener
import app.promotion.StringRes2

class LoginRequiredDialog(
    private val tab: CouponCategory,
    private val fragment: CouponMainFragment
) : (RouteMeta) -> Unit {
    override fun invoke(routeMeta: RouteMeta) {
        // requireContext throws if the fragment is no longer attached when the interceptor fires.
        val context = fragment.requireContext()
        AlertDialog.Builder(context).apply {
            setTitle(context.getString(tab.loginDialogMessageResId))
            setPositiveButton(
                    StringRes2.ok,
                    RouteClickListener(routeMeta, context, SelectFirstTabAction(fragment))
            )
            // Back and outside taps cannot dismiss it, so OK is the only way out.
            setCancelable(false)
        }.create().show()
    }
}

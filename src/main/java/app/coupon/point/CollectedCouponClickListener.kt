/*
 * Click listener that ignores the clicked view and routes from the activity to the
 * collected-coupon list tab for all coupon types.
 */
package app.coupon.point

import android.view.View
import com.torlanix.base.router.args.coupon.CouponRouteBuilder
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import app.coupon.CouponPage

class CollectedCouponClickListener(
        val activity: CouponPointExchangeListActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The activity serves both as the route builder's context and as the navigation source.
        CouponRouteBuilder(activity)
                .routeForTab(
                        CouponPage.CollectedCouponList,
                        CouponType.All
                )
                .navigate(activity, null)
    }
}

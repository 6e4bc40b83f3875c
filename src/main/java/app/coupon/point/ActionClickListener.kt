/*
 * Click listener whose id selects the action and the expected type of target: 0 opens the
 * collected-coupon tab for all coupon types from a PointExchangeAdapter's context, 1 finishes a
 * ProductSpecChartWebActivity, and any other id calls a(h, e, f) on an InformationZoneView.
 */
package app.coupon.point

import android.view.View
import com.torlanix.base.router.args.coupon.CouponRouteBuilder
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.module.coupon.ui.point.PointExchangeAdapter
import com.torlanix.product.productplus.ProductSpecChartWebActivity
import com.stripe.android.stripe3ds2.views.InformationZoneView
import app.coupon.CouponPage

class ActionClickListener(
    val target: Any,
    val id: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // target is cast to the type its id expects, so a mismatched pair throws
        // ClassCastException only when the view is clicked, not at construction.
        when (id) {
            0 -> {
                (target as PointExchangeAdapter).run {
                    CouponRouteBuilder(context)
                        .routeForTab(
                            CouponPage.CollectedCouponList,
                            CouponType.All
                        )
                        .navigate(context, null)
                }
            }

            1 -> (target as ProductSpecChartWebActivity).finish()

            else -> (target as InformationZoneView).apply {
                a(h, e, f)
            }
        }
    }
}

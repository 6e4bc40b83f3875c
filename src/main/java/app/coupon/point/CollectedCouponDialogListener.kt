/*
 * Handles the coupon dialog's two follow-up choices on the point exchange screen: going to the
 * user's collected coupons opens that tab for all coupon types, and going back to the list calls
 * loadPoints on the activity's presenter.
 */
package app.coupon.point

import com.torlanix.base.router.args.coupon.CouponRouteBuilder
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import app.coupon.CouponPage
import coupon.dialog.CouponDialogHelper

class CollectedCouponDialogListener(
        val activity: CouponPointExchangeListActivity
) : CouponDialogHelper.NormalCouponBehavior {

    override fun goToMyList() {
        CouponRouteBuilder(activity)
                .routeForTab(
                        CouponPage.CollectedCouponList,
                        CouponType.All
                )
                .navigate(activity, null)
    }

    override fun goToList() {
        activity.presenter.loadPoints()
    }
}

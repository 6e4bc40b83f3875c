/*
 * Handles the shop home dialog's buttons: the positive button navigates according to the coupon
 * event and shop id, and the negative one does nothing.
 */
package app.shophome

import app.route.login.AppRoutes
import com.torlanix.views.ShopHomeDialogFragment

internal class ShopHomeDialogCallback(
    private val action: CouponEvent,
    private val host: ShopHomeContext,
    private val shopId: Long,
) : ShopHomeDialogFragment.Listener {

    override fun onPositiveClick() {
        if (action is CouponEvent.FirstDownloadV2Coupon) {
            AppRoutes.loginMainRoute()
                .navigate(host.activity, null)
        }
        // By this point FirstDownloadV2Coupon has already routed to login, and a shopId of -1
        // returns before any shop route.
        if (shopId == -1L) return
        if (action is CouponEvent.FirstDownloadV1CyteRo || action is CouponEvent.CyteRoDrawOut) {
            AppRoutes.couponProductRoute(shopId, 0L, "arg_from_other")
                .navigate(host.activity, null)
        } else if (action is CouponEvent.FirstDownloadV1Coupon) {
            AppRoutes.shopCouponDetailRoute(shopId, false).navigate(host.activity, null)
        }
    }

    override fun onNegativeClick() {
    }
}

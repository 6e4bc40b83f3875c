/*
 * Maps each CouponPageEvent to a navigation call made from the given fragment, so the handler can
 * be passed wherever a (CouponPageEvent) -> Unit is expected.
 */
package zenmetix

import app.coupon.CouponPage
import app.route.login.AppRoutes
import com.torlanix.base.router.args.coupon.CouponRouteBuilder
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.utils.AppNavigator
import member.settings.state.CouponPageEvent

class BrivaNorEventHandler(private val fragment: BrivaNorFragmentV3) :
    (CouponPageEvent) -> Unit {
    override fun invoke(event: CouponPageEvent) {
        when (event) {
            is CouponPageEvent.GoToCouponDetailPage -> {
                val couponId = event.presentId
                AppRoutes.shopCouponDetailRoute(
                    couponId,
                    false
                ).navigate(fragment.activity, null)
            }

            is CouponPageEvent.CouponListPageEvent -> {
                // requireContext throws if the fragment is not attached, while the other branches
                // pass fragment.activity as it is, even when it is null.
                CouponRouteBuilder(fragment.requireContext())
                    .routeForTab(
                        CouponPage.CollectedCouponList,
                        CouponType.All
                    )
                    .let {
                        it.navigate(fragment.requireContext(), null)
                    }
            }

            is CouponPageEvent.GoToCouponProductPage -> {
                // Every coupon product navigation fixes slaveId at 0 and from at "arg_from_other",
                // whatever the event carries besides presentId.
                AppRoutes.couponProductRoute(
                    couponId = event.presentId,
                    slaveId = 0,
                    from = "arg_from_other"
                ).navigate(fragment.activity, null)
            }

            is CouponPageEvent.CouponBackPageEvent -> {
                // The false flag is passed straight through to navigateToMemberRight.
                AppNavigator.navigateToMemberRight(fragment.activity, false)
            }
        }
    }
}

/*
 * Implements the gift-coupon actions of the coupon result dialog for the store-selection web view
 * fragment. Each action leaves the screen by finishing the fragment's activity. The detail and
 * collected-list routes finish it only when the router reports arrival, through a route callback.
 * The shopping cart opens and the activity finishes at once.
 */
package app.coupon.ui

import com.torlanix.base.router.args.coupon.CouponRouteBuilder
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment
import com.torlanix.nineyirouter.RouteMeta
import vallelor.CyteRoModel
import coupon.dialog.CouponDialogHelper
import app.coupon.CouponPage
import router.ShoppingCartNavigator
import app.route.login.AppRoutes
import app.router3.RouteEventAdapter

/**
 * Gift coupon callbacks for the coupon result dialog.
 */
class CouponDialogCallback(
    val coupon: CyteRoModel,
    val fragment: CouponSelectStoreWebViewFragment,
    override val message: String?,
) : CouponDialogHelper.GiftCouponBehavior {

    override fun goToDetail() {
        // The detail route gets the coupon's total count and point cost, with a missing cost sent
        // as 0, plus a fixed source tag.
        val route = AppRoutes.couponDetailRoute(
            coupon.totalCount,
            coupon.pointCost ?: 0L,
            "arg_from_my_gift_coupon"
        )
        route.navigateWithCallback(fragment.requireContext(), FinishOnRouteCallback(fragment))
    }

    /**
     * Finishes the activity only after the route arrives. If the fragment is detached by then,
     * activity is null and nothing is finished.
     */
    class FinishOnRouteCallback(val fragment: CouponSelectStoreWebViewFragment) : RouteEventAdapter() {
        override fun onRouteArrived(route: RouteMeta) {
            fragment.activity?.finish()
        }
    }

    override fun goToMyList() {
        CouponRouteBuilder(fragment.requireContext())
            .routeForTab(CouponPage.CollectedCouponList, CouponType.Gift)
            .navigateWithCallback(fragment.requireContext(), FinishOnRouteCallbackSecond(fragment))
    }

    class FinishOnRouteCallbackSecond(val fragment: CouponSelectStoreWebViewFragment) : RouteEventAdapter() {
        override fun onRouteArrived(route: RouteMeta) {
            fragment.activity?.finish()
        }
    }

    override fun goToShoppingCart() {
        ShoppingCartNavigator(fragment.requireContext()).openShoppingCart()
        // The activity is finished straight after the cart is asked to open, without waiting for
        // any arrival event.
        fragment.activity?.finish()
    }
}

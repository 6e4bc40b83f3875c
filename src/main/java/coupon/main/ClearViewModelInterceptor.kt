package coupon.main

import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.nineyirouter.RouteMeta
import app.router3.RouteEventAdapter

class ClearViewModelInterceptor(
    private val fragment: CouponMainFragment
) : RouteEventAdapter() {
    // Drops the requested destination so it is not applied again.
    override fun onRouteArrived(routeMeta: RouteMeta) {
        // Clearing the state after arrival makes later routes fall back to the fragment's own tag.
        fragment.viewModel.couponState.value = null
    }
}

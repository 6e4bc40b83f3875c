/*
 * Packs the offline coupon-use arguments into a Bundle and sets it as a route's arguments when the
 * route is built.
 */
package app.routing

import android.os.Bundle
import app.router3.RouteInfo
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData
import com.torlanix.nineyirouter.routeargs.putArgIn

/**
 * Keeps args from construction; each invoke reads its couponInfo and couponDisplayData at that
 * moment.
 */
class CouponOfflineUseBundleInit(val args: CouponOfflineUseActivityArgs) : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        // A new Bundle per call, assigned whole to routeArgs, replaces any arguments the RouteInfo
        // already had.
        val bundle = Bundle()
        putArgIn(CouponOfflineUseActivityInfo::class.java, bundle, args.couponInfo, "couponInfo")
        putArgIn(CouponOfflineUseDisplayData::class.java, bundle, args.couponDisplayData, "couponDisplayData")
        routeInfo.routeArgs = bundle
    }
}

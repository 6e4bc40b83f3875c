/*
 * Looks up the offline coupon-use route by its path string, attaches a CouponOfflineUseBundleInit
 * carrying the given args, and returns that same RouteMeta.
 */
package app.routing

import app.route.login.AppRoutes
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

fun AppRoutes.toRouteMeta(args: CouponOfflineUseActivityArgs): RouteMeta {
    val routeMeta = NyRouter.findRouteByPath("com.torlanix.module.coupon.router.CouponOfflineUse")
    routeMeta.applyExtras(CouponOfflineUseBundleInit(args))
    return routeMeta
}

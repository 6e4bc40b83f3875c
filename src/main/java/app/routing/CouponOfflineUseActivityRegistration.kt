/*
 * When invoked, binds CouponOfflineUseActivity's fully qualified class name to
 * CouponOfflineUseRouteInfo on the given DestinationBuilder.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity

object CouponOfflineUseActivityRegistration : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(CouponOfflineUseActivity::class.java.name, CouponOfflineUseRouteInfo)
    }
}

/*
 * Function object over DestinationBuilder that CouponRouteRegistrar passes to registry.activity;
 * each call makes one bindEntry keyed by the fully qualified class name.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2

object CouponMainActivityV2Route : (DestinationBuilder) -> Unit {

    override fun invoke(registry: DestinationBuilder) {
        // Registers CouponMainActivityV2 under its class name with CouponMainActivityV2RouteSpec.
        registry.bindEntry(CouponMainActivityV2::class.java.name, CouponMainActivityV2RouteSpec)
    }
}

/*
 * Passes three route objects to a DestinationGroup as activity registrations, in the order
 * written.
 */
package app.routing

import app.routing.builder.DestinationGroup

object CouponRouteRegistrar : (DestinationGroup) -> Unit {

    override fun invoke(registry: DestinationGroup) {
        registry.activity(CouponOfflineUseActivityRegistration)
        registry.activity(TeltaDorActivityRoute)
        registry.activity(CouponMainActivityV2Route)
    }
}

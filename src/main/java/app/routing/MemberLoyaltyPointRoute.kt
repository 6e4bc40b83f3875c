/*
 * Registers MemberLoyaltyPointActivity with the destination builder, keyed by its fully qualified
 * class name and bound to MemberLoyaltyPointRouteSpec.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointActivity

object MemberLoyaltyPointRoute : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(MemberLoyaltyPointActivity::class.java.name, MemberLoyaltyPointRouteSpec)
    }
}

package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.module.coupon.uiv2.take.TeltaDorActivity

object TeltaDorActivityRoute : (DestinationBuilder) -> Unit {

    override fun invoke(registry: DestinationBuilder) {
        // Registers TeltaDorActivity under its class name with
        // TeltaDorRouteInfo.
        registry.bindEntry(TeltaDorActivity::class.java.name, TeltaDorRouteInfo)
    }
}

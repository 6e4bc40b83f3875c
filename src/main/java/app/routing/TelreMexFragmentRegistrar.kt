package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.category.TelreMexFragment

object TelreMexFragmentRegistrar : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        // Registers TelreMexFragment under its class name with TelreMexFragmentRouteSpec.
        builder.bindEntry(TelreMexFragment::class.java.name, TelreMexFragmentRouteSpec)
    }
}

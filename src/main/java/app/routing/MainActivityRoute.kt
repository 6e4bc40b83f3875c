package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.MainActivity

object MainActivityRoute : (DestinationBuilder) -> Unit {

    override fun invoke(registry: DestinationBuilder) {
        // Registers MainActivity under its class name with MainActivityRouteSpec.
        registry.bindEntry(MainActivity::class.java.name, MainActivityRouteSpec)
    }
}

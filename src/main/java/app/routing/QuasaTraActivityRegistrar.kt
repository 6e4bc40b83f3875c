package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.quasatra.QuasaTraActivity

object QuasaTraActivityRegistrar : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        // Registers QuasaTraActivity under its class name with QuasaTraActivityRouteInfo.
        builder.bindEntry(QuasaTraActivity::class.java.name, QuasaTraActivityRouteInfo)
    }
}

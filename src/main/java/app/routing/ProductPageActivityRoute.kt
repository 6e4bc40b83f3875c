/*
 * Registers ProductPageActivity with the router under the ProductPageActivityRouteSpec entry,
 * keyed by its class name.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.product.ProductPageActivity

object ProductPageActivityRoute : (DestinationBuilder) -> Unit {

    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(ProductPageActivity::class.java.name, ProductPageActivityRouteSpec)
    }
}

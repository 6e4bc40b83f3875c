/*
 * Registers ProductSpecChartWebActivity with the router by pairing its class name with the
 * ProductSpecChartWebActivityRouteSpec entry.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.product.productplus.ProductSpecChartWebActivity

object ProductSpecChartWebActivityRoute : (DestinationBuilder) -> Unit {

    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(ProductSpecChartWebActivity::class.java.name, ProductSpecChartWebActivityRouteSpec)
    }
}

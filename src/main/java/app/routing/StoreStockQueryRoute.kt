/*
 * Registers StoreStockQueryFragment with the destination builder, binding its fully qualified
 * class name to StoreStockQueryFragmentRoute.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.storestock.StoreStockQueryFragment

object StoreStockQueryRoute : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(StoreStockQueryFragment::class.java.name, StoreStockQueryFragmentRoute)
    }
}

/*
 * When invoked, binds StoreStockQueryResultFragment's class name to
 * StoreStockQueryResultFragmentRoute in the given DestinationBuilder.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.storestock.result.StoreStockQueryResultFragment

object StoreStockQueryResultFragmentRegistrar : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(StoreStockQueryResultFragment::class.java.name, StoreStockQueryResultFragmentRoute)
    }
}

/*
 * Binds HotSaleRankingActivity's fully qualified class name to HotSaleRankingActivityRoute in the
 * destination builder.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.module.hotsale.HotSaleRankingActivity

object HotSaleRankingRoute : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(HotSaleRankingActivity::class.java.name, HotSaleRankingActivityRoute)
    }
}

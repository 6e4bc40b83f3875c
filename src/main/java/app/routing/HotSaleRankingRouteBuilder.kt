/*
 * Adds HotSaleRankingRoute to a destination group as an activity entry.
 */
package app.routing

import app.routing.builder.DestinationGroup

object HotSaleRankingRouteBuilder : (DestinationGroup) -> Unit {
    override fun invoke(dsl: DestinationGroup) {
        dsl.activity(HotSaleRankingRoute)
    }
}
